package microsoft.aspnet.signalr.client.hubs;

/** Stand-in for the ASP.NET SignalR Java client (stubs/): a hub method with four arguments. */
public interface SubscriptionHandler4<E1, E2, E3, E4> {
    void run(E1 p1, E2 p2, E3 p3, E4 p4);
}
