package microsoft.aspnet.signalr.client.hubs;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;

import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

import microsoft.aspnet.signalr.client.SignalRFuture;

/**
 * Stand-in for the ASP.NET SignalR Java client (stubs/): one hub of a HubConnection. on()
 * handlers run on the connection's reading thread, with the call's arguments converted by Gson
 * to the given classes; invoke() sends a call to the hub.
 */
public class HubProxy {
    private interface Call {
        void run(JsonArray args);
    }

    private static final Gson GSON = new Gson();
    private final HubConnection connection;
    private final String hubName;
    private final Map<String, List<Call>> handlers = new ConcurrentHashMap<>();

    HubProxy(HubConnection connection, String hubName) {
        this.connection = connection;
        this.hubName = hubName;
    }

    String getHubName() {
        return hubName;
    }

    public <E1> void on(String eventName, final SubscriptionHandler1<E1> handler, final Class<E1> c1) {
        add(eventName, args -> handler.run(arg(args, 0, c1)));
    }

    public <E1, E2> void on(String eventName, final SubscriptionHandler2<E1, E2> handler,
                            final Class<E1> c1, final Class<E2> c2) {
        add(eventName, args -> handler.run(arg(args, 0, c1), arg(args, 1, c2)));
    }

    public <E1, E2, E3, E4> void on(String eventName, final SubscriptionHandler4<E1, E2, E3, E4> handler,
                                    final Class<E1> c1, final Class<E2> c2, final Class<E3> c3, final Class<E4> c4) {
        add(eventName, args -> handler.run(arg(args, 0, c1), arg(args, 1, c2), arg(args, 2, c3), arg(args, 3, c4)));
    }

    public SignalRFuture<Void> invoke(String method, Object... args) {
        return connection.send(hubName, method, args);
    }

    /** Hands a server call to this hub's handlers of that method (names match case-insensitively). */
    void deliver(String method, JsonArray args) {
        List<Call> calls = handlers.get(method.toLowerCase());
        if (calls != null) {
            for (Call call : calls) {
                call.run(args);
            }
        }
    }

    private void add(String eventName, Call call) {
        handlers.computeIfAbsent(eventName.toLowerCase(), k -> new CopyOnWriteArrayList<>()).add(call);
    }

    private static <T> T arg(JsonArray args, int index, Class<T> type) {
        if (args == null || index >= args.size()) {
            return null;
        }
        JsonElement element = args.get(index);
        return GSON.fromJson(element, type);
    }
}
