// Stand-in for Play services' ResolvableApiException (plain stand-in).
package com.google.android.gms.common.api;


public class ResolvableApiException extends ApiException {
    public ResolvableApiException(Status m) {
        super(m);
    }
}
