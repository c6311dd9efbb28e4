// Stand-in for Play services' RegisterListenerMethod built by RegistrationMethods (plain stand-in).
package com.google.android.gms.common.api.internal;

/**
 * Abstract in Play services; this one only stores its arguments.
 */
public class RegisterListenerMethod {
    public final RegistrationMethods.Builder builder;
    public final ListenerHolder holder;
    public final Object features;
    public final boolean autoResolve;
    public final int methodKey;

    public RegisterListenerMethod(RegistrationMethods.Builder builder, ListenerHolder holder, Object features, boolean autoResolve, int methodKey) {
        this.builder = builder;
        this.holder = holder;
        this.features = features;
        this.autoResolve = autoResolve;
        this.methodKey = methodKey;
    }
}
