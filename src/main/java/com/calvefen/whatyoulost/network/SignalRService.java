package com.calvefen.whatyoulost.network;

import android.app.Service;
import android.content.Intent;
import android.os.Binder;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.widget.Toast;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import java.util.concurrent.ExecutionException;

import microsoft.aspnet.signalr.client.Platform;
import microsoft.aspnet.signalr.client.SignalRFuture;
import microsoft.aspnet.signalr.client.http.android.AndroidPlatformComponent;
import microsoft.aspnet.signalr.client.hubs.HubConnection;
import microsoft.aspnet.signalr.client.hubs.HubProxy;
import microsoft.aspnet.signalr.client.hubs.SubscriptionHandler2;
import microsoft.aspnet.signalr.client.transport.ServerSentEventsTransport;

/**
 * Connects to the "PushNotification" hub on bind or start, shows each "broadcastMessage" as a
 * Toast and tells in-app screens to refresh. Every bind or start builds a fresh HubConnection and
 * replaces the previous fields.
 */
public class SignalRService extends Service {

    /*
    Service is an application component that can perform long - running operations in the background,
    and does not provide a user interface.
    */
    private HubConnection mHubConnection;
    private HubProxy mHubProxy;
    private Handler mHandler; // to display Toast message

    private final IBinder mBinder = new LocalBinder(); // Binder given to clients


    @Override
    public void onCreate() {
        super.onCreate();
        // Bound to the main looper so the hub callback can post Toast work to the UI thread,
        // whatever thread it is called on.
        mHandler = new Handler(Looper.getMainLooper());
    }

    /**
     * Class used for the client Binder.  Because we know this service always
     * runs in the same process as its clients, we don't need to deal with IPC.
     */
    public class LocalBinder extends Binder {
        public SignalRService getService() {
            // Return this instance of LocalService so clients can call public methods
            return SignalRService.this;
        }
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        int returnVal = super.onStartCommand(intent, flags, startId);

        // Same action as onBind() so a started service also connects
        startSignalR();
        return returnVal;
    }

    /**
     * Stops the connection from the latest startSignalR call, the only one still open.
     */
    @Override
    public void onDestroy() {
        //stop or destroy signalR connection
        mHubConnection.stop();
        super.onDestroy();
    }

    @Override
    public IBinder onBind(Intent intent) {
        /*
        return the communication channel to the service.
         */
        startSignalR();
        return mBinder;
    }

    /*
    Callback method used by client to send messages through the hub's "send" method.
     */
    public void sendMessage(String message) {
        // Needs startSignalR to have run first, because mHubProxy is set there. The returned
        // future is not awaited.
        mHubProxy.invoke("send", message);
    }
    public void sendMessage_To(String message, String name){
        // Same hub method "send", picked out by the extra recipient argument.
        mHubProxy.invoke("send",message, name);
    }

    /**
     * Blocks the calling thread until the connection has started or failed.
     */
    private void startSignalR() {
        // The Android platform component is loaded before the HubConnection is created.
        Platform.loadPlatformComponent(new AndroidPlatformComponent());

        //To connect with web server location, we need to pass some string which is web address of your signalR server.
        String serverUrl = "https://signalr-hub.example/";
        // A service both bound and started connects again; the earlier connection ends first.
        if (mHubConnection != null) {
            mHubConnection.stop();
        }
        mHubConnection = new HubConnection(serverUrl);
        //HubProxy(as channel) to send/receive messages to server
        String HUB_NAME = "PushNotification";
        mHubProxy = mHubConnection.createHubProxy(HUB_NAME);

        // Fixes the transport to server-sent events instead of letting the client negotiate one.
        ServerSentEventsTransport transport = new ServerSentEventsTransport(mHubConnection.getLogger());

        //To connect a fixed HTTP connection, server keeps on sending data.
        SignalRFuture<Void> signalRFuture = mHubConnection.start(transport);

        //Also, server can be sent message only after connection is established.
        try {
            // On interrupt or failure this returns early: no greeting is sent and no handler is
            // registered, but mHubProxy already points at the unstarted connection.
            signalRFuture.get();
        } catch (InterruptedException | ExecutionException e) {
            return;
        }

        // The greeting is sent only after start succeeded, and the receive handler is registered
        // after it.
        sendMessage("Hello from BNK!");
        // Receive message from server
        mHubProxy.on("broadcastMessage", new SubscriptionHandler2<String, String>() {
                    @Override
                    public void run(final String sender, final String message) {
                        // Run on UI
                        final String finalMsg = message.toString();
                        // To display received message in the screen
                        mHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                // The sender is ignored. After the Toast, an "updateUi" broadcast
                                // with no extras follows.
                                Toast.makeText(getApplicationContext(), finalMsg, Toast.LENGTH_SHORT).show();
                                sendMessageToActivity();
                            }
                        });
                    }
                }, String.class, String.class);
    }
    /**
     * The broadcast stays inside this app, so receivers must be registered with
     * LocalBroadcastManager for "updateUi".
     */
    private void sendMessageToActivity() {
        Intent intent = new Intent("updateUi");
        LocalBroadcastManager.getInstance(this).sendBroadcast(intent);
    }
}
