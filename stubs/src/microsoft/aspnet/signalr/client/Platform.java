package microsoft.aspnet.signalr.client;

import microsoft.aspnet.signalr.client.http.android.AndroidPlatformComponent;

/**
 * Stand-in for the ASP.NET SignalR Java client (stubs/). The stand-in client talks plain
 * HttpURLConnection on every platform, so the loaded component is only kept.
 */
public class Platform {
    private static AndroidPlatformComponent component;

    public static void loadPlatformComponent(AndroidPlatformComponent platformComponent) {
        component = platformComponent;
    }
}
