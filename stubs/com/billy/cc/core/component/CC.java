package com.billy.cc.core.component;

import android.app.Application;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.Map;
import java.util.ServiceLoader;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.FutureTask;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Stand-in for the CC component-call library (not served here). init registers the components
 * that the app lists in META-INF/services/com.billy.cc.core.component.IComponent; a call finds its
 * component by name, runs onCall and returns the result sent for its call id.
 */
public class CC {
    private static final Map<String, IComponent> COMPONENTS = new ConcurrentHashMap<>();
    private static final Map<String, CCResult> RESULTS = new ConcurrentHashMap<>();
    private static final AtomicInteger CALL_IDS = new AtomicInteger();
    private static Application application;

    private final String componentName;
    private final String actionName;
    private final Context context;
    private final Map<String, Object> params;
    private final String callId = String.valueOf(CALL_IDS.incrementAndGet());

    private CC(Builder builder) {
        componentName = builder.componentName;
        actionName = builder.actionName;
        context = builder.context != null ? builder.context : application;
        params = builder.params;
    }

    public static void init(Application app) {
        application = app;
        for (IComponent component : ServiceLoader.load(IComponent.class, CC.class.getClassLoader())) {
            COMPONENTS.put(component.getName(), component);
        }
    }

    /**
     * This stand-in has no verbose log, debug mode or cross-app calls: the switches change nothing.
     */
    public static void enableVerboseLog(boolean enable) {
    }

    public static void enableDebug(boolean enable) {
    }

    public static void enableRemoteCC(boolean enable) {
    }

    public static Builder obtainBuilder(String componentName) {
        return new Builder(componentName);
    }

    public static void sendCCResult(String callId, CCResult result) {
        RESULTS.put(callId, result);
    }

    public CCResult call() {
        IComponent component = COMPONENTS.get(componentName);
        if (component == null) {
            return CCResult.error("no component named " + componentName);
        }
        FutureTask<Boolean> task = new FutureTask<>(() -> component.onCall(this));
        boolean onMain = component instanceof IMainThread
                && Boolean.TRUE.equals(((IMainThread) component).shouldActionRunOnMainThread(actionName, this));
        if (onMain && Looper.myLooper() != Looper.getMainLooper()) {
            new Handler(Looper.getMainLooper()).post(task);
        } else {
            task.run();
        }
        try {
            // The boolean that onCall returns is ignored here. In CC, a true return keeps the call
            // waiting for a result sent later; in this stub, a result not yet sent when onCall
            // returns gives a failed result at once.
            task.get();
        } catch (Exception e) {
            RESULTS.remove(callId);
            return CCResult.error(String.valueOf(e.getCause()));
        }
        CCResult result = RESULTS.remove(callId);
        return result != null ? result : CCResult.error("no result sent for " + actionName);
    }

    public String getComponentName() {
        return componentName;
    }

    public String getActionName() {
        return actionName;
    }

    public Context getContext() {
        return context;
    }

    public String getCallId() {
        return callId;
    }

    @SuppressWarnings("unchecked")
    public <T> T getParamItem(String key) {
        return params == null ? null : (T) params.get(key);
    }

    public static class Builder {
        private final String componentName;
        private String actionName;
        private Context context;
        private Map<String, Object> params;

        private Builder(String componentName) {
            this.componentName = componentName;
        }

        public Builder setActionName(String actionName) {
            this.actionName = actionName;
            return this;
        }

        public Builder setContext(Context context) {
            this.context = context;
            return this;
        }

        public Builder setParams(Map<String, Object> params) {
            this.params = params;
            return this;
        }

        public CC build() {
            return new CC(this);
        }
    }
}
