/*
 * Drives the CC components through CC calls against the Robolectric Application and reads the
 * intents they start from the shadow application. The tests cover opening MainActivity, opening it
 * as a new task that carries the call, opening a web URL, and failure for an unknown component or
 * action.
 */
package com.jalralio.zhaochuanwang;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;

import com.billy.cc.core.component.CC;
import com.billy.cc.core.component.remote.RemoteCC;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Collections;

@RunWith(RobolectricTestRunner.class)
public class ComponentTest {
    /**
     * Every call passes this Application context rather than an activity, so the components have
     * to add NEW_TASK to start anything.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    /**
     * Every call carries the same "url" param; only JumpWeb reads it, and the other actions ignore
     * it.
     */
    private boolean call(String component, String action) {
        return CC.obtainBuilder(component).setActionName(action).setContext(app)
                .setParams(Collections.singletonMap("url", "https://example.org/a")).build().call().isSuccess();
    }

    @Test
    public void openMainActivityStartsMainActivity() {
        assertTrue(call("ComponentMain", "OpenMainActivity"));
        // getNextStartedActivity removes the oldest recorded intent, so each test reads the intent
        // its own call started.
        assertEquals(MainActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void openMainAppStartsMainActivityInNewTaskWithTheCall() {
        assertTrue(call("ComponentMain", "OpenMainApp"));
        Intent intent = shadowOf(app).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), intent.getComponent().getClassName());
        int flags = Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP;
        // Masking checks both bits and ignores any other flags. If only NEW_TASK were set, the
        // masked value would be NEW_TASK alone and would not equal the pair.
        assertEquals(flags, intent.getFlags() & flags);
        // The intent has to carry the call record and the call id as two extras, and both must
        // name the same call.
        RemoteCC remote = (RemoteCC) intent.getSerializableExtra("cc_extra_remote_cc");
        assertEquals(remote.callId, intent.getStringExtra("cc_extra_call_id"));
    }

    @Test
    public void jumpWebOpensTheUrl() {
        assertTrue(call("ComponentApp", "JumpWeb"));
        Intent intent = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        assertEquals("https://example.org/a", intent.getDataString());
    }

    @Test
    public void unknownComponentOrActionFails() {
        // Both cases fail: first a component name nobody registered, then a real component asked
        // for an action it does not know.
        assertFalse(call("ComponentNone", "OpenMainActivity"));
        assertFalse(call("ComponentMain", "None"));
    }
}
