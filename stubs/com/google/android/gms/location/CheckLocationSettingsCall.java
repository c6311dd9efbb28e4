// Stand-in for the settings-check remote call of SettingsClient (plain stand-in; holds its argument).
package com.google.android.gms.location;

public class CheckLocationSettingsCall {
    public final Object request;

    public CheckLocationSettingsCall(Object request) {
        this.request = request;
    }
}
