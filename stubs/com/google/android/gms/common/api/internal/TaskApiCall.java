// Stand-in for Play services' TaskApiCall and its Builder (plain stand-in).
package com.google.android.gms.common.api.internal;

public class TaskApiCall {
    public static class Builder {
        public Object execute;
        public int methodKey;

        /**
         * Accepts a null execute; Play services' build() rejects one.
         */
        public TaskApiCall build() {
            return new TaskApiCall(execute, methodKey);
        }
    }

    public final Object call;
    public final int methodKey;

    public TaskApiCall(Object call, int methodKey) {
        this.call = call;
        this.methodKey = methodKey;
    }

    public static Builder builder() {
        return new Builder();
    }
}
