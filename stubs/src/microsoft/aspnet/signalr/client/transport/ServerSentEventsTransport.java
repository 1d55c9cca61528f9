package microsoft.aspnet.signalr.client.transport;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import microsoft.aspnet.signalr.client.LogLevel;
import microsoft.aspnet.signalr.client.Logger;

/**
 * Stand-in for the ASP.NET SignalR Java client (stubs/): the HTTP half of the stand-in hub
 * protocol described in HubConnection. It reads the server's event stream and posts hub calls.
 */
public class ServerSentEventsTransport {
    private final Logger logger;
    private volatile HttpURLConnection stream;

    public ServerSentEventsTransport(Logger logger) {
        this.logger = logger;
    }

    /** Opens the long-lived event stream; a reply other than 200 is a refusal. */
    public BufferedReader open(String url) throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        connection.setConnectTimeout(10000);
        // The server writes a keep-alive line every 15 s, so 45 s of silence means a lost stream.
        connection.setReadTimeout(45000);
        connection.setRequestProperty("Accept", "text/event-stream");
        stream = connection;
        int code = connection.getResponseCode();
        if (code != HttpURLConnection.HTTP_OK) {
            connection.disconnect();
            throw new IOException("hub refused the connection: HTTP " + code);
        }
        logger.log("event stream open: " + url, LogLevel.Information);
        return new BufferedReader(new InputStreamReader(connection.getInputStream(), "UTF-8"));
    }

    /** The data of the next event, or null once the stream has ended. */
    public String readEvent(BufferedReader in) throws IOException {
        StringBuilder data = new StringBuilder();
        String line;
        while ((line = in.readLine()) != null) {
            if (line.isEmpty()) {
                if (data.length() > 0) {
                    return data.toString();
                }
            } else if (line.startsWith("data:")) {
                data.append(line.substring(5).trim());
            }
        }
        return null;
    }

    /** Drops the event stream; the reading thread then sees its end. */
    public void close() {
        HttpURLConnection connection = stream;
        if (connection != null) {
            connection.disconnect();
        }
    }

    /** Posts one hub call as JSON; a reply other than 200 fails it with the server's text. */
    public void send(String url, String json) throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        try {
            connection.setConnectTimeout(10000);
            connection.setReadTimeout(30000);
            connection.setRequestMethod("POST");
            connection.setDoOutput(true);
            connection.setRequestProperty("Content-Type", "application/json; charset=utf-8");
            try (OutputStream out = connection.getOutputStream()) {
                out.write(json.getBytes("UTF-8"));
            }
            int code = connection.getResponseCode();
            if (code != HttpURLConnection.HTTP_OK) {
                throw new IOException("hub call refused: HTTP " + code);
            }
            connection.getInputStream().close();
        } finally {
            connection.disconnect();
        }
    }
}
