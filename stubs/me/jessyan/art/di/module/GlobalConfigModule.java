package me.jessyan.art.di.module;

/**
 * Stand-in for MVPArt's global options; the app sets none of them.
 */
public class GlobalConfigModule {
    public static class Builder {
    }
}
