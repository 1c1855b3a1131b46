/*
 * Drives MySMS2 through its two fields and send button and reads what Robolectric's SmsManager
 * shadow recorded. To stand in for the radio, the recorded sent PendingIntent is fired with a
 * result code and the toast shown by its receiver is read back: RESULT_OK must give the sent
 * message and RESULT_ERROR_RADIO_OFF the text RADIO_OFF.
 */
package com.pritenor.example.MySMS2;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.telephony.SmsManager;
import android.widget.EditText;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowSmsManager;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MySMS2Test {
    private final MySMS2 activity = Robolectric.setupActivity(MySMS2.class);

    private ShadowSmsManager.TextSmsParams send(String number, String message) {
        ((EditText) activity.findViewById(R.id.number)).setText(number);
        ((EditText) activity.findViewById(R.id.message)).setText(message);
        activity.findViewById(R.id.send).performClick();
        // The shadow keeps the last sent message, so this is only meaningful after a click that
        // passed MySMS2's empty-field check.
        return shadowOf(SmsManager.getDefault()).getLastSentTextMessageParams();
    }

    /** Plays the radio: delivers the sent intent with the result code, as the system does. */
    private String deliverSent(ShadowSmsManager.TextSmsParams sms, int resultCode) throws Exception {
        sms.getSentIntent().send(resultCode);
        // The broadcast's receiver runs on the main looper, so it must be idled before the toast
        // is read.
        ShadowLooper.idleMainLooper();
        return ShadowToast.getTextOfLatestToast();
    }

    @Test
    public void sendsAndReportsSent() throws Exception {
        ShadowSmsManager.TextSmsParams sms = send("01012345678", "안녕");
        assertEquals("01012345678", sms.getDestinationAddress());
        assertEquals("안녕", sms.getText());
        assertEquals("메시지 전송 완료", deliverSent(sms, Activity.RESULT_OK));
    }

    @Test
    public void reportsErrorCode() throws Exception {
        assertEquals("RADIO_OFF", deliverSent(send("010", "x"), SmsManager.RESULT_ERROR_RADIO_OFF));
    }
}
