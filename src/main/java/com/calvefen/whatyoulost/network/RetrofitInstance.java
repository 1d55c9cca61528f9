package com.calvefen.whatyoulost.network;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Executor;

import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Builds the one ApiInterface the app uses. The server comes from the system property
 * "whatyoulost.server" (for example http://127.0.0.1:8085/), else the production host. Callbacks
 * run on the main thread, so listeners may touch views.
 */
public class RetrofitInstance {

    private static final String DEFAULT_BASE_URL = "https://server.example/";
    private static ApiInterface apiInterface;
    private static String apiBaseUrl;

    public RetrofitInstance() {
    }

    /**
     * The base URL of the server, ending in "/".
     */
    public static String getBaseUrl() {
        return getServer(DEFAULT_BASE_URL);
    }

    /**
     * The configured server, else the given production host (such as the store's), ending in "/".
     */
    public static String getServer(String productionHost) {
        String url = System.getProperty("whatyoulost.server", productionHost);
        return url.endsWith("/") ? url : url + "/";
    }

    public static synchronized ApiInterface getApiInstance() {
        String baseUrl = getBaseUrl();
        // Built again only when the setting has changed since the last call.
        if (apiInterface == null || !baseUrl.equals(apiBaseUrl)) {
            Executor mainThread = new Executor() {
                @Override
                public void execute(Runnable command) {
                    new Handler(Looper.getMainLooper()).post(command);
                }
            };
            OkHttpClient.Builder client = new OkHttpClient.Builder();
            final HttpUrl server = HttpUrl.get(baseUrl);
            if (!DEFAULT_BASE_URL.equals(baseUrl)) {
                // Calls with an absolute URL (the Places autocomplete) go to the same path on
                // the configured server, so nothing leaves this machine.
                client.addInterceptor(chain -> {
                    Request request = chain.request();
                    if (!request.url().host().equals(server.host())) {
                        HttpUrl url = request.url().newBuilder().scheme(server.scheme())
                                .host(server.host()).port(server.port()).build();
                        request = request.newBuilder().url(url).build();
                    }
                    return chain.proceed(request);
                });
            }
            apiInterface = new Retrofit.Builder()
                    .baseUrl(server)
                    .client(client.build())
                    .callbackExecutor(mainThread)
                    .addConverterFactory(GsonConverterFactory.create())
                    .build()
                    .create(ApiInterface.class);
            apiBaseUrl = baseUrl;
        }
        return apiInterface;
    }

}
