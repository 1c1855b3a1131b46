/*
 * Checks that clicking callActivity starts an explicit intent naming NewActivity, then builds
 * NewActivity from that same intent through setup, so an exception while it creates, starts or
 * resumes fails the test.
 */
package com.pritenor.example.CreateActivity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class CreateActivityTest {
    @Test
    public void callActivityOpensNewActivity() {
        CreateActivity activity = Robolectric.setupActivity(CreateActivity.class);
        activity.findViewById(R.id.callActivity).performClick();
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(NewActivity.class.getName(), started.getComponent().getClassName());
        Robolectric.buildActivity(NewActivity.class, started).setup();
    }
}
