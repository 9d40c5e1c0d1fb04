/*
 * Hosts every early screen in the one R.id.container slot and swaps fragments there. onCreate
 * shows the splash and registers on the activity-scoped event bus. Fragments post
 * XViewFragmentEvent, and onXViewFragmentEvent picks the next screen: the guide, or the main
 * screen, which is the container left empty. Back goes first to the fragment on top. Registration
 * in onCreate is paired with unregistration in onDestroy.
 */
package com.jalralio.zhaochuanwang;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;

import com.blankj.utilcode.util.SPUtils;
import com.jalralio.zhaochuanwang.splash.GuideFragment;
import com.jalralio.zhaochuanwang.splash.SplashFragment;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import me.jessyan.armscomponent.commonres.xview.XViewSupportFragment;
import me.yokeyword.eventbusactivityscope.EventBusActivityScope;

/**
 * Opens with the splash; the guide follows on the first start, then the main screen.
 */
public class MainActivity extends FragmentActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.main_activity_main);
        EventBusActivityScope.getDefault(this).register(this);
        // A recreated activity gets its fragments back from the fragment manager, so adding here
        // again would stack a second splash on the restored one.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction().add(R.id.container, SplashFragment.newInstance()).commit();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onXViewFragmentEvent(XViewFragmentEvent event) {
        // Only a splash end (type 1) before the guide flag is stored leads to the guide. Any other
        // case goes to the main screen: a guide end (type 2), or a splash end once the flag is
        // true. This class reads the flag but never writes it.
        if (event.getType() == 1 && !SPUtils.getInstance("sp_app_data").getBoolean("spIsGuide")) {
            getSupportFragmentManager().beginTransaction().replace(R.id.container, GuideFragment.newInstance()).commit();
        } else {
            showMain();
        }
    }

    /**
     * The main screen is the empty container, so removing the top fragment is the whole step, and
     * a container that is already empty is left as it is.
     */
    private void showMain() {
        Fragment top = getSupportFragmentManager().findFragmentById(R.id.container);
        if (top != null) {
            getSupportFragmentManager().beginTransaction().remove(top).commit();
        }
    }

    @Override
    public void onBackPressed() {
        Fragment top = getSupportFragmentManager().findFragmentById(R.id.container);
        // A fragment that returns true keeps the activity from finishing. Fragments of other types
        // always fall through to the default back handling.
        if (top instanceof XViewSupportFragment && ((XViewSupportFragment) top).onBackPressedSupport()) {
            return;
        }
        super.onBackPressed();
    }

    @Override
    protected void onDestroy() {
        EventBusActivityScope.getDefault(this).unregister(this);
        super.onDestroy();
    }
}
