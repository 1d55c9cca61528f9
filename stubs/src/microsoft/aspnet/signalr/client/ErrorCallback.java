package microsoft.aspnet.signalr.client;

/** Stand-in for the ASP.NET SignalR Java client (stubs/): told of connection errors. */
public interface ErrorCallback {
    void onError(Throwable error);
}
