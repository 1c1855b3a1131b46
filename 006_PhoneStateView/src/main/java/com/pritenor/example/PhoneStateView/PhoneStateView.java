/*
 * Shows the phone's line number, operator, device and SIM identifiers and its current service and
 * call state in one TextView, refreshing it on each telephony change. onCreate registers the
 * listener for service and call state. Each callback sets one of two string fields and calls
 * update, which rereads the other values from TelephonyManager and rebuilds the whole text. onStop
 * unregisters the listener and onRestart registers it again.
 */
package com.pritenor.example.PhoneStateView;

import android.app.Activity;
import android.os.Bundle;
import android.telephony.PhoneStateListener;
import android.telephony.ServiceState;
import android.telephony.TelephonyManager;
import android.widget.TextView;

public class PhoneStateView extends Activity
{
	private TextView stateText;
	private TelephonyManager telManager;
	/**
	 * Stays null until the first service callback, so update prints "null" for it until then.
	 */
	private String serviceState;
	/**
	 * Stays null until the first call-state callback, printed as "null" before that.
	 */
	private String callState;
	private PhoneStateListener listener = new PhoneStateListener()
	{
		@Override
		public void onServiceStateChanged(ServiceState state)
		{
			// A state not matched here leaves serviceState at its previous text.
			switch(state.getState())
			{
				case ServiceState.STATE_IN_SERVICE:
					serviceState = "In service";
					break;
				case ServiceState.STATE_OUT_OF_SERVICE:
					serviceState = "Out of service";
					break;
				case ServiceState.STATE_EMERGENCY_ONLY:
					serviceState = "Emergency only";
					break;
				case ServiceState.STATE_POWER_OFF:
					serviceState = "Radio off";
			}
			PhoneStateView.this.update();
		}
		@Override
		public void onCallStateChanged(int state, String incomingNumber)
		{
			// An unmatched state keeps the previous callState value.
			switch(state)
			{
				case TelephonyManager.CALL_STATE_IDLE:
					callState = "Idle";
					break;
				case TelephonyManager.CALL_STATE_RINGING:
					callState = "Ringing";
					break;
				case TelephonyManager.CALL_STATE_OFFHOOK:
					callState = "offHook";
					break;
			}
			PhoneStateView.this.update();
		}
	};
	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		// Created before listen is called, since callbacks call update, which writes to stateText.
		stateText = new TextView(this);
		telManager = (TelephonyManager)getSystemService(TELEPHONY_SERVICE);
		telManager.listen(listener,PhoneStateListener.LISTEN_SERVICE_STATE | PhoneStateListener.LISTEN_CALL_STATE);
		setContentView(stateText);
	}
	private void update()
	{
		StringBuilder strBuilder = new StringBuilder();
		strBuilder.append("Number : " + telManager.getLine1Number())
		.append("\nOperator : " +telManager.getNetworkOperatorName())
		.append("\nMCC+MNC : " + telManager.getNetworkOperator())
		.append("\nIMEI : " + telManager.getDeviceId())
		.append("\nSim S/N : " + telManager.getSimSerialNumber())
		.append("\nSIM Operator : " + telManager.getSimOperatorName())
		.append("\nService state : " + serviceState)
		.append("\nCall state : " + callState);
		stateText.setText(strBuilder.toString());
	}
	@Override
	public void onStop()
	{
		super.onStop();
		// LISTEN_NONE stops both callbacks, so update no longer runs while the activity is stopped.
		telManager.listen(listener, PhoneStateListener.LISTEN_NONE);
	}
	@Override
	public void onRestart()
	{
		super.onRestart();
		telManager.listen(listener,PhoneStateListener.LISTEN_SERVICE_STATE | PhoneStateListener.LISTEN_CALL_STATE);
	}
}
