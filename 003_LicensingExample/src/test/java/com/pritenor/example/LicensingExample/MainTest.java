/*
 * Checks that each license check on Main is refused: with READ_PHONE_STATE granted, every click of
 * check_license must add exactly one toast reading Don't allow, so after click 1 the count is 1
 * and after click 2 it is 2.
 */
package com.pritenor.example.LicensingExample;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MainTest {
    @Test
    public void eachCheckIsRefused() {
        // Granted as an install grants the permissions the manifest declares.
        shadowOf(RuntimeEnvironment.getApplication())
                .grantPermissions(Manifest.permission.READ_PHONE_STATE);
        ActivityController<Main> controller = Robolectric.buildActivity(Main.class).setup();
        for (int check = 1; check <= 2; check++) {
            controller.get().findViewById(R.id.check_license).performClick();
            // The checker posts its answer to the main looper, so the toast exists only after
            // idling.
            ShadowLooper.idleMainLooper();
            assertEquals(check, ShadowToast.shownToastCount());
            assertEquals("Don't allow", ShadowToast.getTextOfLatestToast());
        }
        controller.pause().stop().destroy();
    }
}
