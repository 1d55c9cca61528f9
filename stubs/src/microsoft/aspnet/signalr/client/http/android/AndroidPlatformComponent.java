package microsoft.aspnet.signalr.client.http.android;

/** Stand-in for the ASP.NET SignalR Java client (stubs/): marks the Android platform. */
public class AndroidPlatformComponent {
}
