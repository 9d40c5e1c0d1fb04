package com.billy.cc.core.component.remote;

import com.billy.cc.core.component.CC;

import java.io.Serializable;

/**
 * Stand-in for the CC library's cross-app call record: the names and id of a call, carried in an
 * Intent.
 */
public class RemoteCC implements Serializable {
    public final String componentName;
    public final String actionName;
    public final String callId;

    public RemoteCC(CC cc) {
        componentName = cc.getComponentName();
        actionName = cc.getActionName();
        callId = cc.getCallId();
    }
}
