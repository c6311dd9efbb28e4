// Stand-in for Firebase's Validation (plain stand-in): the in-memory tree takes any value and path.
package com.google.firebase.database.core.utilities;

import com.google.firebase.database.core.Path;

public class Validation {
    /**
     * Accepts every value here, where Firebase throws a DatabaseException for values it can't
     * store.
     */
    public static void validateWritableObject(Object value) {
    }

    public static void validateWritablePath(Path path) {
    }
}
