// Stand-in for com.google.android.gms.auth.GoogleAuthException (play-services-auth-base): an OAuth token request failed.
package com.google.android.gms.auth;

public class GoogleAuthException extends Exception {
    public GoogleAuthException(String message) {
        super(message);
    }
}
