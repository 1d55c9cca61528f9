package microsoft.aspnet.signalr.client;

/** Stand-in for the ASP.NET SignalR Java client (stubs/): log levels. */
public enum LogLevel {
    Critical, Information, Verbose
}
