// Stand-in for Play services' ApiException (plain stand-in): an error with its Status.
package com.google.android.gms.common.api;

public class ApiException extends Exception {
    protected final Status mStatus;

    public ApiException(Status status) {
        // The message is the bare code, while Play services also appends the status message.
        super(String.valueOf(status.getStatusCode()));
        this.mStatus = status;
    }

    public Status getStatus() {
        return mStatus;
    }
}
