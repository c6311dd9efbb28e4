// Stand-in for Play services' Preconditions (working replacement): the checks work as their names say.
package com.google.android.gms.common.internal;

import android.text.TextUtils;

public class Preconditions {
    public static void checkArgument(boolean ok, Object message) {
        if (!ok) {
            throw new IllegalArgumentException(String.valueOf(message));
        }
    }

    public static String checkNotEmpty(String s) {
        if (TextUtils.isEmpty(s)) {
            throw new IllegalArgumentException("Given String is empty or null");
        }
        return s;
    }

    public static <T> T checkNotNull(T value) {
        if (value == null) {
            throw new NullPointerException("null reference");
        }
        return value;
    }

    public static <T> T checkNotNull(T value, Object message) {
        if (value == null) {
            throw new NullPointerException(String.valueOf(message));
        }
        return value;
    }

    public static void checkState(boolean ok, Object message) {
        if (!ok) {
            throw new IllegalStateException(String.valueOf(message));
        }
    }
}
