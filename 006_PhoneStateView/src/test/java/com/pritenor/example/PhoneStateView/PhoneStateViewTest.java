/*
 * Starts PhoneStateView with READ_PHONE_STATE granted and fakes the phone's values through
 * Robolectric's TelephonyManager shadow. It then changes service and call state through the same
 * shadow and reads the text of the screen's content view. The text holds eight lines in a fixed
 * order: number, operator, MCC+MNC, IMEI, Sim S/N, SIM operator, service state and call state. One
 * test checks that a state change rebuilds all lines and that unmatched states leave their old
 * label; the other checks that no change shows while the screen is stopped and that changes show
 * again after restart.
 */
package com.pritenor.example.PhoneStateView;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.telephony.ServiceState;
import android.telephony.TelephonyManager;
import android.widget.TextView;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowTelephonyManager;

@RunWith(RobolectricTestRunner.class)
public class PhoneStateViewTest {
    private ActivityController<PhoneStateView> controller;
    private ShadowTelephonyManager phone;

    @Before
    public void startOnAPhone() {
        // Granted as an install grants the permissions the manifest declares.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        // The values below are set after the screen is up, so the text shows them only once a
        // later state change rebuilds it.
        controller = Robolectric.buildActivity(PhoneStateView.class).setup();
        phone = shadowOf(controller.get().getSystemService(TelephonyManager.class));
        phone.setLine1Number("01012345678");
        phone.setNetworkOperatorName("Operator");
        phone.setNetworkOperator("45005");
        phone.setDeviceId("355000000000001");
        phone.setSimSerialNumber("8982000000");
        phone.setSimOperatorName("SimOperator");
    }

    private String text() {
        // Idling first runs any callback still queued on the main looper before the text is read.
        ShadowLooper.idleMainLooper();
        return ((TextView) shadowOf(controller.get()).getContentView()).getText().toString();
    }

    private void serviceState(int state) {
        ServiceState serviceState = new ServiceState();
        serviceState.setState(state);
        phone.setServiceState(serviceState);
    }

    @Test
    public void stateChangesRebuildTheText() {
        serviceState(ServiceState.STATE_IN_SERVICE);
        phone.setCallState(TelephonyManager.CALL_STATE_RINGING, "0101111");
        assertEquals("Number : 01012345678\nOperator : Operator\nMCC+MNC : 45005\nIMEI : 355000000000001"
                + "\nSim S/N : 8982000000\nSIM Operator : SimOperator\nService state : In service"
                + "\nCall state : Ringing", text());

        // Unmatched states keep the last text while the rest is read again.
        phone.setLine1Number("01099999999");
        serviceState(-1);
        phone.setCallState(-1, null);
        assertEquals("Number : 01099999999", text().split("\n")[0]);
        // A limit of 7 keeps the first six lines apart and leaves the last two as one piece at
        // index 6.
        assertEquals("Service state : In service\nCall state : Ringing", text().split("\n", 7)[6]);
    }

    @Test
    public void noUpdatesWhileStoppedAndUpdatesAgainOnRestart() {
        phone.setCallState(TelephonyManager.CALL_STATE_OFFHOOK, null);
        assertEquals("Call state : offHook", text().split("\n")[7]);
        controller.pause().stop();
        phone.setCallState(TelephonyManager.CALL_STATE_IDLE, null);
        assertEquals("Call state : offHook", text().split("\n")[7]);
        controller.restart().resume();
        phone.setCallState(TelephonyManager.CALL_STATE_RINGING, null);
        assertEquals("Call state : Ringing", text().split("\n")[7]);
    }
}
