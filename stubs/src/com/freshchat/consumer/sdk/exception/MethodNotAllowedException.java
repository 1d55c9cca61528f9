// Stand-in for the Freshchat SDK's MethodNotAllowedException: thrown by Freshchat.setUser when
// the chat has not been initialised.
package com.freshchat.consumer.sdk.exception;

public class MethodNotAllowedException extends Exception {

    public MethodNotAllowedException(String message) {
        super(message);
    }
}
