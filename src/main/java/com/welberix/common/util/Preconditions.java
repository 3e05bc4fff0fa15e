package com.welberix.common.util;

public class Preconditions {

    /**
     * Throws NullPointerException when reference is null, otherwise returns it.
     */
    public static <T> T checkNotNull(T reference) {
        if (reference == null) {
            throw new NullPointerException();
        }
        return reference;
    }
}
