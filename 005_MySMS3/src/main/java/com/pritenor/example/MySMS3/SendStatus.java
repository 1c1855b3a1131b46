/*
 * Turns the result code of a received broadcast into a short toast naming the SMS send outcome.
 */
package com.pritenor.example.MySMS3;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.telephony.SmsManager;
import android.widget.Toast;

public class SendStatus extends BroadcastReceiver {

	@Override
	public void onReceive(Context context, Intent intent) {

		// Starts empty, so any result code not matched below still shows a toast, just a blank
		// one.
		String message = new String();
		
		// The result code is the one the broadcast's sender set, not anything carried in the
		// intent extras.
		switch (getResultCode()) {
			case Activity.RESULT_OK :
				message = "메시지 전송 완료";
				break;
			case SmsManager.RESULT_ERROR_GENERIC_FAILURE :
				message = "RESULT_ERROR_GENERIC_FAULURE";
				break;
			case SmsManager.RESULT_ERROR_RADIO_OFF :
				message = "RADIO_OFF";
				break;
			case SmsManager.RESULT_ERROR_NULL_PDU :
				message = "NULL_PDU";
				break;
			case SmsManager.RESULT_ERROR_NO_SERVICE :
				message = "NO_SERVICE";
				break;
		}
		
		// The context passed to onReceive is used directly.
		Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
		
	}

}
