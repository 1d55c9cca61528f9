package microsoft.aspnet.signalr.client;

/** Stand-in for the ASP.NET SignalR Java client (stubs/): the states of a HubConnection. */
public enum ConnectionState {
    Connecting, Connected, Reconnecting, Disconnected
}
