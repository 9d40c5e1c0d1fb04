package com.billy.cc.core.component;

/**
 * Stand-in for the CC library's component interface (the library is not served here).
 */
public interface IComponent {
    String getName();

    boolean onCall(CC cc);
}
