/*
 * Tests the launch screen with the local server started for the app's config_url. One test lets
 * the config load and expects MainActivity to open with the config set. Another installs a
 * different signing certificate and expects the splash to stay up with the mismatch message and a
 * visible link. A third feeds SignatureVerifier three configs directly and checks the results in
 * order. signWith changes the package's signing certificate through Robolectric shadows, and
 * settle idles the main looper in real time until an activity start shows up.
 */
package com.app.cimacloud.Server_MO.Activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.content.pm.Signature;
import android.content.pm.SigningInfo;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.app.cimacloud.R;
import com.app.cimacloud.Server_MO.MyApplication;

import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowSigningInfo;

import app.ads.AppConfig;
import app.ads.SignatureVerifier;
import standin.StandInServer;

@RunWith(RobolectricTestRunner.class)
public class SplachScreenTest {

    /**
     * Set before each test from the Robolectric application and shared by the helpers.
     */
    private Application app;

    @Before
    public void startStandIn() throws Exception {
        app = RuntimeEnvironment.getApplication();
        // Runs before every test, so each splash finds a server at the configured URL.
        StandInServer.startFor(app.getString(R.string.config_url));
    }

    @Test
    public void launcherLoadsConfigFromStandInAndOpensMain() throws Exception {
        ActivityController<Splach_Screen> splash = Robolectric.buildActivity(Splach_Screen.class).setup();
        // settle waits up to 15000 ms, idling the main looper every 20 ms, for the splash to start
        // the next activity.
        Intent next = settle(15000);

        assertNotNull("nothing was opened", next);
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertNotNull(((MyApplication) app).config);
        assertTrue(splash.get().isFinishing());
    }

    @Test
    public void signatureMismatchKeepsTheSplashAndOffersTheSite() throws Exception {
        signWith(new Signature(new byte[] {1, 2, 3, 4}));

        ActivityController<Splach_Screen> splash = Robolectric.buildActivity(Splach_Screen.class).setup();
        // With the other certificate installed, no activity may start within 4000 ms.
        assertNull(settle(4000));

        Splach_Screen screen = splash.get();
        // screenState is static, so it is read through the class, and it must equal 2 after this
        // path.
        assertEquals(2, Splach_Screen.screenState);
        assertFalse(screen.isFinishing());
        assertEquals(app.getString(R.string.signature_mismatch),
                ((TextView) screen.findViewById(R.id.splash_message)).getText().toString());
        assertEquals(View.VISIBLE, screen.findViewById(R.id.splash_link).getVisibility());
    }

    @Test
    public void signatureVerifierComparesFingerprintsWithoutColonsOrCase() throws Exception {
        Signature cert = new Signature(new byte[] {9, 8, 7});
        signWith(cert);
        List<Boolean> results = new ArrayList<>();
        SignatureVerifier verifier = new SignatureVerifier(app, results::add);
        AppConfig config = new AppConfig();

        // The three configs carry, in order, this certificate's value in lower case, the value for
        // different bytes, and an empty string. The callback adds one Boolean per call, so the
        // expected list matches that order.
        config.signature = com.bumptech.glide.d_2.a(cert.toByteArray()).toLowerCase();
        verifier.onConfigLoaded(config);
        config.signature = com.bumptech.glide.d_2.a(new byte[] {9, 8, 6});
        verifier.onConfigLoaded(config);
        config.signature = "";
        verifier.onConfigLoaded(config);

        assertEquals(List.of(false, true, false), results);
    }

    /** Makes cert this package's signing certificate, as the package manager reports it. */
    private void signWith(Signature cert) {
        SigningInfo info = new SigningInfo();
        ((ShadowSigningInfo) Shadow.extract(info)).setSignatures(new Signature[] {cert});
        // Replacing signingInfo on the package manager's own package info makes later lookups for
        // this package report cert.
        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).signingInfo = info;
    }

    /** Runs the main looper along with real time until an activity is started or timeout passes. */
    private Intent settle(long timeoutMillis) throws InterruptedException {
        Intent next = null;
        // The loop ends at the first started activity or at the deadline, and returns null when
        // nothing started.
        for (long end = System.currentTimeMillis() + timeoutMillis; next == null && System.currentTimeMillis() < end; ) {
            // Sleeping 20 ms between looper idles lets work on other threads progress in real
            // time.
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
            next = shadowOf(app).getNextStartedActivity();
        }
        return next;
    }
}
