// Stand-in for the Places SDK's client, returned by Places.createClient; the app makes no call
// on it.
package com.google.android.libraries.places.api.net;

public class PlacesClient {

    private final String apiKey;

    public PlacesClient(String apiKey) {
        this.apiKey = apiKey;
    }
}
