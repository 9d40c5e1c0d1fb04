package com.billy.cc.core.component;

/**
 * Stand-in for the CC library's interface: a component that tells whether an action runs on the
 * main thread.
 */
public interface IMainThread {
    Boolean shouldActionRunOnMainThread(String actionName, CC cc);
}
