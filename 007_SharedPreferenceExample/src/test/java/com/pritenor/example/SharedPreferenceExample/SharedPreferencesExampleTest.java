/*
 * Tests the two screens that keep one private value each and one value they share. The first test
 * saves on SharedPreferencesExample and expects a new instance to show both values. The second
 * saves on the main screen, launches Activity2 and expects it to show only the shared value, then
 * saves new values there and closes it. It then expects the restarted main screen to keep its own
 * private value with Activity2's shared one, and a fresh Activity2 to show its own saved values.
 */
package com.pritenor.example.SharedPreferenceExample;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class SharedPreferencesExampleTest {
    private static TextView field(Activity activity, int id) {
        return (TextView) activity.findViewById(id);
    }

    private static void save(Activity activity, int privateId, String privateValue, int sharedId,
            String sharedValue, int saveId) {
        field(activity, privateId).setText(privateValue);
        field(activity, sharedId).setText(sharedValue);
        activity.findViewById(saveId).performClick();
        // Each save must confirm with a Saved toast.
        assertEquals("Saved", ShadowToast.getTextOfLatestToast());
    }

    private static void assertFields(Activity activity, int privateId, String privateValue, int sharedId,
            String sharedValue) {
        assertEquals(privateValue, field(activity, privateId).getText().toString());
        assertEquals(sharedValue, field(activity, sharedId).getText().toString());
    }

    @Test
    public void savedValuesShowOnARecreatedScreen() {
        save(Robolectric.setupActivity(SharedPreferencesExample.class), R.id.main_prvate, "mine",
                R.id.main_shared, "ours", R.id.main_saveButton);
        assertFields(Robolectric.setupActivity(SharedPreferencesExample.class), R.id.main_prvate, "mine",
                R.id.main_shared, "ours");
    }

    @Test
    public void activity2SharesOnlyItsSharedValue() {
        ActivityController<SharedPreferencesExample> main =
                Robolectric.buildActivity(SharedPreferencesExample.class).setup();
        save(main.get(), R.id.main_prvate, "mine", R.id.main_shared, "ours", R.id.main_saveButton);
        main.get().findViewById(R.id.main_lauchButton).performClick();
        Intent launched = shadowOf(main.get()).getNextStartedActivity();
        assertEquals(Activity2.class.getName(), launched.getComponent().getClassName());
        // Main is paused and stopped as it would be while Activity2 covers it.
        main.pause().stop();

        Activity2 second = Robolectric.buildActivity(Activity2.class, launched).setup().get();
        // An empty private field shows that main's mine does not leak into Activity2.
        assertFields(second, R.id.activity2_prvate, "", R.id.activity2_shared, "ours");
        save(second, R.id.activity2_prvate, "its own", R.id.activity2_shared, "theirs", R.id.activity2_saveButton);
        second.findViewById(R.id.activity2_closeActivity).performClick();
        assertTrue(second.isFinishing());

        // Main is only restarted, not recreated, so it must show theirs without a new onCreate.
        main.restart().start().resume();
        assertFields(main.get(), R.id.main_prvate, "mine", R.id.main_shared, "theirs");
        // Its private value its own sits apart from main's mine, which stayed unchanged above.
        assertFields(Robolectric.setupActivity(Activity2.class), R.id.activity2_prvate, "its own",
                R.id.activity2_shared, "theirs");
    }
}
