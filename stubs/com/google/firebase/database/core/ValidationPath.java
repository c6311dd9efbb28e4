// Stand-in for Firebase's ValidationPath (plain stand-in): the in-memory tree takes any value.
package com.google.firebase.database.core;

public class ValidationPath {
    /**
     * This never throws, unlike Firebase's checks on path depth and length.
     */
    public static void validateWithObject(Path path, Object value) {
    }
}
