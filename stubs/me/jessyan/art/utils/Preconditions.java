package me.jessyan.art.utils;

/**
 * Stand-in for MVPArt's argument checks (MVPArt is not served here).
 */
public final class Preconditions {
    public static <T> T checkNotNull(T reference) {
        if (reference == null) {
            throw new NullPointerException();
        }
        return reference;
    }
}
