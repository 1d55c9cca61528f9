/*
 * Declares an empty Firebase messaging service subclass holding only a log tag.
 */
package com.calvefen.whatyoulost.notificationService;

import com.google.firebase.messaging.FirebaseMessagingService;

public class FirebaseID extends FirebaseMessagingService {
    private static final String TAG = "FirebaseIDService";


}
