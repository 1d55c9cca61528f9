// Stand-in for the Freshchat SDK's FreshchatUser (support-chat service; not served by a registry
// and not rebuilt here): the user's name, email and phone that the app hands to the chat.
package com.freshchat.consumer.sdk;

public class FreshchatUser {

    private String firstName = "";
    private String lastName = "";
    private String email = "";
    private String phoneCountryCode = "";
    private String phone = "";

    public FreshchatUser setFirstName(String firstName) {
        this.firstName = firstName;
        return this;
    }

    public FreshchatUser setLastName(String lastName) {
        this.lastName = lastName;
        return this;
    }

    public FreshchatUser setEmail(String email) {
        this.email = email;
        return this;
    }

    public FreshchatUser setPhone(String countryCode, String phone) {
        this.phoneCountryCode = countryCode;
        this.phone = phone;
        return this;
    }

    /** How the conversations screen names the user. */
    String describe() {
        String name = (firstName + " " + lastName).trim();
        String contact = (email + " " + phoneCountryCode + phone).trim();
        return contact.isEmpty() ? name : name + " (" + contact + ")";
    }
}
