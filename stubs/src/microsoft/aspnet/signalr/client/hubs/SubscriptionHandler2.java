package microsoft.aspnet.signalr.client.hubs;

/** Stand-in for the ASP.NET SignalR Java client (stubs/): a hub method with two arguments. */
public interface SubscriptionHandler2<E1, E2> {
    void run(E1 p1, E2 p2);
}
