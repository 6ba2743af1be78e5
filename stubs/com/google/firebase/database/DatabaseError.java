/*
 * Replacement for Firebase Realtime Database: the error a listener's onCancelled receives.
 */
package com.google.firebase.database;

public class DatabaseError {
    private final String message;

    DatabaseError(String message) {
        this.message = message;
    }

    public String getMessage() {
        return message;
    }
}
