// Stand-in for a Play services api call wrapper (plain stand-in; holds its arguments).
package com.google.android.gms.common.api.internal;

import com.google.android.gms.tasks.TaskCompletionSource;

public class RegisterListenerCall {
    public final RegistrationMethods methods;
    public final TaskCompletionSource source;

    public RegisterListenerCall(RegistrationMethods methods, TaskCompletionSource source) {
        this.methods = methods;
        this.source = source;
    }
}
