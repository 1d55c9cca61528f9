package microsoft.aspnet.signalr.client.hubs;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.RejectedExecutionException;

import microsoft.aspnet.signalr.client.ConnectionState;
import microsoft.aspnet.signalr.client.ErrorCallback;
import microsoft.aspnet.signalr.client.LogLevel;
import microsoft.aspnet.signalr.client.Logger;
import microsoft.aspnet.signalr.client.SignalRFuture;
import microsoft.aspnet.signalr.client.transport.ServerSentEventsTransport;

/**
 * Stand-in for the ASP.NET SignalR Java client (stubs/): a hub connection speaking a small
 * protocol of its own with the stand-in server (stubs/server), not the SignalR wire protocol.
 * <ul>
 * <li>GET {url}signalr/connect?{query}&hubs={names}: a text/event-stream. Each event is a line
 * "data: JSON" and a blank line; the first is {"connectionId": id}, then every server call is
 * {"hub", "method", "args": [...]}. Lines starting with ':' keep the stream alive.</li>
 * <li>POST {url}signalr/send?{query}&connectionId={id} with a JSON body {"hub", "method", "args"}:
 * one client call; 200 means the hub took it.</li>
 * </ul>
 * start() completes its future with the first event (or fails it). A stream lost later is
 * re-opened up to three times (reconnected callback); after that, or on stop(), the connection
 * is Disconnected and the closed callback runs. POST {url}signalr/abort?{query}&connectionId={id}
 * makes the server end the stream (stop() uses it).
 */
public class HubConnection {
    private static final Gson GSON = new Gson();
    private static final int RECONNECT_ATTEMPTS = 3;

    private final String url;
    private final String queryString;
    private final Logger logger;
    private final Map<String, HubProxy> proxies = new LinkedHashMap<>();
    private final ExecutorService sender = Executors.newSingleThreadExecutor();
    private volatile ConnectionState state = ConnectionState.Disconnected;
    private volatile ServerSentEventsTransport transport;
    private volatile String connectionId;
    private volatile boolean stopped;
    private ErrorCallback onError;
    private Runnable onReconnected;
    private Runnable onClosed;
    private Runnable onConnected;

    public HubConnection(String url) {
        this(url, "", true, new Logger() {
            @Override
            public void log(String message, LogLevel level) {
            }
        });
    }

    public HubConnection(String url, String queryString, boolean useDefaultUrl, Logger logger) {
        String base = url.endsWith("/") ? url : url + "/";
        this.url = useDefaultUrl ? base + "signalr/" : base;
        this.queryString = queryString == null ? "" : queryString;
        this.logger = logger;
    }

    public Logger getLogger() {
        return logger;
    }

    public ConnectionState getState() {
        return state;
    }

    public HubProxy createHubProxy(String hubName) {
        HubProxy proxy = new HubProxy(this, hubName);
        proxies.put(hubName.toLowerCase(), proxy);
        return proxy;
    }

    public void error(ErrorCallback callback) {
        onError = callback;
    }

    public void reconnected(Runnable callback) {
        onReconnected = callback;
    }

    public void closed(Runnable callback) {
        onClosed = callback;
    }

    public void connected(Runnable callback) {
        onConnected = callback;
    }

    public SignalRFuture<Void> start(ServerSentEventsTransport clientTransport) {
        final SignalRFuture<Void> started = new SignalRFuture<>();
        transport = clientTransport;
        stopped = false;
        state = ConnectionState.Connecting;
        Thread reader = new Thread(() -> read(started), "signalr-stream");
        reader.setDaemon(true);
        reader.start();
        return started;
    }

    /** Leaves the hub: the server is asked to end the stream, which ends the reading thread. */
    public void stop() {
        if (stopped) {
            return;
        }
        stopped = true;
        boolean wasOpen = state != ConnectionState.Disconnected;
        state = ConnectionState.Disconnected;
        abort();
        sender.shutdown();
        if (wasOpen) {
            run(onClosed);
        }
    }

    /**
     * POST {url}signalr/abort: the server ends this connection's stream. It goes on the sending
     * thread, or on the calling one once that has shut down.
     */
    private void abort() {
        final String id = connectionId;
        if (id == null) {
            return;
        }
        Runnable call = () -> {
            try {
                transport.send(url + "abort?" + queryString + "&connectionId=" + encode(id), "{}");
            } catch (IOException e) {
                logger.log("hub abort: " + e, LogLevel.Information);
            }
        };
        try {
            sender.execute(call);
        } catch (RejectedExecutionException e) {
            call.run();
        }
    }

    /** The reading thread: opens the stream, dispatches its events and re-opens it when lost. */
    private void read(SignalRFuture<Void> started) {
        boolean everConnected = false;
        int attempts = 0;
        Throwable lastError = null;
        while (!stopped) {
            try {
                StringBuilder hubs = new StringBuilder();
                for (HubProxy proxy : proxies.values()) {
                    hubs.append(hubs.length() > 0 ? "," : "").append(proxy.getHubName());
                }
                BufferedReader in = transport.open(url + "connect?" + queryString + "&hubs=" + encode(hubs.toString()));
                String hello = transport.readEvent(in);
                if (hello == null) {
                    throw new IOException("hub closed the stream before connecting");
                }
                connectionId = JsonParser.parseString(hello).getAsJsonObject().get("connectionId").getAsString();
                if (stopped) {
                    abort();
                    started.triggerError(new IOException("stopped while connecting"));
                    break;
                }
                state = ConnectionState.Connected;
                attempts = 0;
                if (!everConnected) {
                    everConnected = true;
                    started.setResult(null);
                    run(onConnected);
                } else {
                    run(onReconnected);
                }
                String event;
                while ((event = transport.readEvent(in)) != null) {
                    dispatch(event);
                }
            } catch (IOException | RuntimeException e) {
                lastError = e;
                logger.log("hub stream: " + e, LogLevel.Critical);
                if (!everConnected) {
                    state = ConnectionState.Disconnected;
                    started.triggerError(e);
                    return;
                }
            }
            transport.close();
            if (stopped || ++attempts > RECONNECT_ATTEMPTS) {
                break;
            }
            state = ConnectionState.Reconnecting;
            try {
                Thread.sleep(1000);
            } catch (InterruptedException e) {
                break;
            }
        }
        if (!stopped) {
            stopped = true;
            state = ConnectionState.Disconnected;
            sender.shutdown();
            if (onError != null) {
                onError.onError(lastError != null ? lastError : new IOException("hub stream lost"));
            }
            run(onClosed);
        }
    }

    private void dispatch(String event) {
        try {
            JsonObject call = JsonParser.parseString(event).getAsJsonObject();
            HubProxy proxy = proxies.get(call.get("hub").getAsString().toLowerCase());
            if (proxy != null) {
                proxy.deliver(call.get("method").getAsString(), call.getAsJsonArray("args"));
            }
        } catch (RuntimeException e) {
            logger.log("hub event " + event + " failed: " + e, LogLevel.Critical);
        }
    }

    /** Sends one client call on the sending thread, so callers on the main thread never block. */
    SignalRFuture<Void> send(String hubName, String method, Object[] args) {
        final SignalRFuture<Void> result = new SignalRFuture<>();
        JsonObject call = new JsonObject();
        call.addProperty("hub", hubName);
        call.addProperty("method", method);
        call.add("args", args == null ? new JsonArray() : GSON.toJsonTree(args));
        final String json = call.toString();
        if (state != ConnectionState.Connected || sender.isShutdown()) {
            result.triggerError(new IllegalStateException("hub connection is " + state));
            return result;
        }
        try {
            sender.execute(() -> {
                try {
                    transport.send(url + "send?" + queryString + "&connectionId=" + encode(connectionId), json);
                    result.setResult(null);
                } catch (IOException e) {
                    result.triggerError(e);
                    if (onError != null) {
                        onError.onError(e);
                    }
                }
            });
        } catch (RejectedExecutionException e) {
            result.triggerError(e);
        }
        return result;
    }

    private static void run(Runnable callback) {
        if (callback != null) {
            callback.run();
        }
    }

    private static String encode(String value) {
        try {
            return URLEncoder.encode(value, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
    }
}
