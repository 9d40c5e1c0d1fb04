/*
 * Serves CC calls addressed to the name returned by getName, opening MainActivity in one of two
 * ways depending on the action name. Every action is handled on the main thread.
 */
package com.jalralio.zhaochuanwang.cc;

import android.content.Context;
import android.content.Intent;

import com.billy.cc.core.component.CC;
import com.billy.cc.core.component.CCResult;
import com.billy.cc.core.component.CCUtil;
import com.billy.cc.core.component.IComponent;
import com.billy.cc.core.component.IMainThread;
import com.billy.cc.core.component.remote.RemoteCC;
import com.jalralio.zhaochuanwang.MainActivity;

import me.jessyan.art.utils.LogUtils;

public class ComponentMain implements IComponent, IMainThread {
    @Override
    public boolean onCall(CC cc) {
        LogUtils.debugLongInfo("ComponentMain", Thread.currentThread().getName() + cc.toString());
        Context context = cc.getContext();
        switch (cc.getActionName()) {
            // Navigates through CCUtil with the call itself, sends success right away and returns
            // false.
            case "OpenMainActivity":
                CCUtil.navigateTo(cc, MainActivity.class);
                CC.sendCCResult(cc.getCallId(), CCResult.success());
                return false;

            // Starts MainActivity as a new task that clears any activities above an existing
            // instance, passing the call wrapped in RemoteCC and its call id as extras; success is
            // still sent here, before returning true.
            case "OpenMainApp":
                Intent intent = new Intent(context, MainActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                intent.putExtra("cc_extra_remote_cc", new RemoteCC(cc));
                intent.putExtra("cc_extra_call_id", cc.getCallId());
                context.startActivity(intent);
                CC.sendCCResult(cc.getCallId(), CCResult.success());
                return true;

            // Unknown action names send no result and fall through to return true.
            default:
                break;
        }
        return true;
    }

    /**
     * True for every action name, so both branches above start activities from the main thread.
     */
    @Override
    public Boolean shouldActionRunOnMainThread(String actionName, CC cc) {
        return true;
    }

    @Override
    public String getName() {
        return "ComponentMain";
    }
}
