// Stand-in for Play services' Api with Api.ApiOptions (d_2) and NoOptions (d_2.c_2) (plain stand-in).
package com.google.android.gms.common.api;

public class Api<O extends Api.ApiOptions> {
    public interface ApiOptions {
        interface NoOptions extends ApiOptions {
        }
    }
}
