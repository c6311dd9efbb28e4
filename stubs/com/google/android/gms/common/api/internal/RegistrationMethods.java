// Stand-in for Play services' RegistrationMethods and its Builder (plain stand-in; they hold their
// arguments).
package com.google.android.gms.common.api.internal;

public class RegistrationMethods {
    public final RegisterListenerMethod register;
    public final UnregisterListenerMethod unregister;
    public final Runnable onSuspended;

    public RegistrationMethods(RegisterListenerMethod register, UnregisterListenerMethod unregister, Runnable onSuspended) {
        this.register = register;
        this.unregister = unregister;
        this.onSuspended = onSuspended;
    }

    /**
     * Play services' builder has setters and a checking build(); this has neither.
     */
    public static class Builder<A, L> {
        public Object register, unregister;
        public ListenerHolder<L> holder;
        public int methodKey;

        public Builder(Object unused) {
        }
    }
}
