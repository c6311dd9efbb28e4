// Stand-in for Play services' UnregisterListenerMethod built by RegistrationMethods (plain stand-in).
package com.google.android.gms.common.api.internal;

public class UnregisterListenerMethod {
    public final RegistrationMethods.Builder builder;
    public final ListenerHolder.ListenerKey key;

    public UnregisterListenerMethod(RegistrationMethods.Builder builder, ListenerHolder.ListenerKey key) {
        this.builder = builder;
        this.key = key;
    }
}
