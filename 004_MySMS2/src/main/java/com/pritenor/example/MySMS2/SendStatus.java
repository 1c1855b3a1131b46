/*
 * Shows the outcome of an SMS send as a short toast: when a broadcast arrives, the receiver reads
 * the result code attached to it and maps the success code or one of four SmsManager error codes
 * to a fixed text.
 */
package com.pritenor.example.MySMS2;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.telephony.SmsManager;
import android.widget.Toast;

/**
 * <p>
 * 문자메시지 전송 상태를 출력하기 위한 브로드캐스트 리시버를 구현한 클래스.
 * </p>
 * <p>
 * The purpose of <code>SendStatus</code> class is show current status of sending SMS.
 * </p>
 * 
 * @see android.content.BroadcastReceiver
 */
public class SendStatus extends BroadcastReceiver {

    /* (non-Javadoc)
     * @see android.content.BroadcastReceiver#onReceive(android.content.Context, android.content.Intent)
     */
    @Override    
    public void onReceive(Context context, Intent intent) {
        // Any result code not matched below leaves this empty, so the toast then shows blank text.
        String message = new String();
        
        // The result code comes from the broadcast being handled, not from the intent's extras.
        switch(getResultCode()) {
        case Activity.RESULT_OK:
            message = "메시지 전송 완료";
            break;
        case SmsManager.RESULT_ERROR_GENERIC_FAILURE:
            message = "RESULT_ERROR_GENERIC_FAULURE";
            break;
        case SmsManager.RESULT_ERROR_RADIO_OFF:
            message = "RADIO_OFF";
            break;
        case SmsManager.RESULT_ERROR_NULL_PDU:
            message = "NULL_PDU";
            break;
        case SmsManager.RESULT_ERROR_NO_SERVICE:
            message = "NO_SERVICE";
            break;
        }
        
        // The toast is shown with the context handed to onReceive.
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
    }
    
}
