/*
 * Robolectric tests for CreateActivity's two buttons. The reply test clicks callActivity and
 * checks through the package manager that the recorded request resolves to NewActivity. It then
 * builds NewActivity from that request, clicks its finish button and hands the called screen's
 * result code and intent back to the caller with receiveResult, since Robolectric passes no result
 * between activities by itself. Another test feeds back a cancelled result with no data and
 * expects the result text unchanged; the last expects callActivity2 to start an ACTION_VIEW intent
 * for a web address.
 */
package com.pritenor.example.CreateActivity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.widget.TextView;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

@RunWith(RobolectricTestRunner.class)
public class CreateActivityTest {
    private final CreateActivity activity = Robolectric.setupActivity(CreateActivity.class);

    private TextView result() {
        return (TextView) activity.findViewById(R.id.result);
    }

    /** Starts the TEST_ACTION activity as the manifest resolves it and returns it with its request. */
    private ShadowActivity.IntentForResult callTestActivity() {
        activity.findViewById(R.id.callActivity).performClick();
        ShadowActivity.IntentForResult request = shadowOf(activity).getNextStartedActivityForResult();
        // Resolving a copy of the request fails the test if the manifest stops routing this action
        // to NewActivity.
        assertEquals(NewActivity.class.getName(), activity.getPackageManager()
                .resolveActivity(new Intent(request.intent), 0).activityInfo.name);
        return request;
    }

    @Test
    public void reply() {
        ShadowActivity.IntentForResult request = callTestActivity();
        NewActivity called = Robolectric.buildActivity(NewActivity.class, new Intent(request.intent)).setup().get();
        called.findViewById(R.id.finishActivity).performClick();
        shadowOf(activity).receiveResult(request.intent, shadowOf(called).getResultCode(),
                shadowOf(called).getResultIntent());
        // 100 and Hello are the two extras NewActivity's finish button puts in its result.
        assertEquals("숫자 : 100 문자열 : Hello", result().getText().toString());
    }

    @Test
    public void cancelledReplyLeavesResult() {
        String before = result().getText().toString();
        shadowOf(activity).receiveResult(callTestActivity().intent, Activity.RESULT_CANCELED, null);
        assertEquals(before, result().getText().toString());
    }

    @Test
    public void callActivity2OpensWebPage() {
        activity.findViewById(R.id.callActivity2).performClick();
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, started.getAction());
        assertEquals(Uri.parse("http://www.google.com"), started.getData());
    }
}
