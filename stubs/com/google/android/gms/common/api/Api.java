// Stand-in for Play services' Api with its ApiOptions and NoOptions (plain stand-in).
package com.google.android.gms.common.api;

public class Api<O extends Api.ApiOptions> {
    public interface ApiOptions {
        interface NoOptions extends ApiOptions {
        }
    }
}
