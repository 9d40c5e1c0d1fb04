/*
 * Answers CC calls made to "ComponentApp". For "JumpWeb" it builds an ACTION_VIEW intent from the
 * "url" param, starts it with the caller's context and sends success before returning.
 */
package com.jalralio.zhaochuanwang.cc;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.billy.cc.core.component.CC;
import com.billy.cc.core.component.CCResult;
import com.billy.cc.core.component.IComponent;

/**
 * CC callers reach this component as "ComponentApp". "JumpWeb" opens its "url" param.
 */
public class ComponentApp implements IComponent {
    @Override
    public boolean onCall(CC cc) {
        if ("JumpWeb".equals(cc.getActionName())) {
            Context context = cc.getContext();
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(cc.<String>getParamItem("url")));
            // An Application context, such as the one ComponentTest passes, can start an activity
            // only with NEW_TASK.
            if (!(context instanceof Activity)) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            }
            context.startActivity(intent);
            CC.sendCCResult(cc.getCallId(), CCResult.success());
            // False because the result was already sent while the call was still running.
            return false;
        }
        return true;
    }

    @Override
    public String getName() {
        return "ComponentApp";
    }
}
