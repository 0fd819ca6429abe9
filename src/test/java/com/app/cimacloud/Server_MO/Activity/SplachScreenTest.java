package com.app.cimacloud.Server_MO.Activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import com.app.cimacloud.R;
import com.app.cimacloud.Server_MO.MyApplication;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import standin.StandInServer;

@RunWith(RobolectricTestRunner.class)
public class SplachScreenTest {

    @Test
    public void launcherLoadsConfigFromStandInAndOpensMain() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        StandInServer.startFor(app.getString(R.string.config_url));

        ActivityController<Splach_Screen> splash = Robolectric.buildActivity(Splach_Screen.class).setup();
        Intent next = null;
        for (long end = System.currentTimeMillis() + 15000; next == null && System.currentTimeMillis() < end; ) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
            next = shadowOf(app).getNextStartedActivity();
        }

        assertNotNull("nothing was opened", next);
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertNotNull(((MyApplication) app).config);
        assertTrue(splash.get().isFinishing());
    }
}
