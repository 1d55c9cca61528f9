/*
 * Holds the preferences file name, the keys stored in that file, and integer codes. Pref is an
 * inner class that serves only to group the keys, reached as Constants.Pref.KEY.
 */
package com.calvefen.whatyoulost.utility;

public class Constants {
    public static final String PREF_NAME="ifound";

    public class Pref {
        /**
         * A stored value under this key marks a logged-in user. Application.startSignalR()
         * connects only when it is present and sends its value as the auth token.
         */
        public static final String KEY = "Key";
        public static final String UserId = "UserId";
        public static final String Name = "Name";
        public static final String LastName = "lastName";
        public static final String Email = "Email";
        public static final String Password = "Password";
        public static final String Phone = "Phone";
        public static final String Dob = "Dob";
        public static final String Gender = "Gender";
        public static final String ProfileImage = "image";
        public static final String TutorialVisibility = "TutorialVisibility";
        public static final String MsgCount = "MsgCount";
        public static final String NotificationCount = "notificationCount";
        public static final String CartCount = "cartCount";
        public static final String FIREBASE_TOKEN = "firebase_token";


    }
    public static final int OFFER_ZONE=1;
    public static final int MY_ORDER=2;
    public static final int ADD_TESTIMONIAL=3;
    public static final int LISTED_PROPERTY=4;
    public static final int TC=7;
    public static final int PRIVACY=6;
    public static final int CONTACT_US=8;
    public static final int LOG_OUT=9;
    public static final int FACEBOOK=11;
    public static final int INSTAGRAM=12;
    public static final int SHAREAPP=13;
    /**
     * Shares the value 2 with MY_ORDER, so these two sets of codes must not be mixed in one
     * comparison.
     */
    public static final int RESULT_LOAD_IMAGE = 2;
}
