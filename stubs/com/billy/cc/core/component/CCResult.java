package com.billy.cc.core.component;

/**
 * Stand-in for the CC library's call result (the library is not served here).
 */
public class CCResult {
    private final boolean success;

    private CCResult(boolean success) {
        this.success = success;
    }

    public static CCResult success() {
        return new CCResult(true);
    }

    public static CCResult error(String message) {
        return new CCResult(false);
    }

    public boolean isSuccess() {
        return success;
    }
}
