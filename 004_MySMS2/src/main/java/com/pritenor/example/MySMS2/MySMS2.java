/*
 * Start screen: sends the typed message to the typed number through SmsManager. The "sent"
 * broadcast of each message reaches SendStatus, which shows the outcome as a toast.
 */
package com.pritenor.example.MySMS2;

import android.app.Activity;
import android.app.PendingIntent;
import android.content.Intent;
import android.os.Bundle;
import android.telephony.SmsManager;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

public class MySMS2 extends Activity {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.main);

        final EditText numberText = (EditText) findViewById(R.id.number);
        final EditText messageText = (EditText) findViewById(R.id.message);
        findViewById(R.id.send).setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                String number = numberText.getText().toString();
                String message = messageText.getText().toString();
                // An empty number or message stops here with a prompt toast, so SmsManager is
                // never called with empty input.
                if (number.length() == 0 || message.length() == 0) {
                    Toast.makeText(MySMS2.this, "번호와 메시지를 입력하세요", Toast.LENGTH_SHORT).show();
                    return;
                }
                // Request code 0, flags 0 and the same explicit intent make every send reuse one
                // matching PendingIntent, so each message's sent broadcast goes to SendStatus.
                PendingIntent sentIntent = PendingIntent.getBroadcast(MySMS2.this, 0,
                        new Intent(MySMS2.this, SendStatus.class), 0);
                // The null service centre address uses the default one, and the null delivery
                // intent asks for no delivery report, only the sent one.
                SmsManager.getDefault().sendTextMessage(number, null, message, sentIntent, null);
            }
        });
    }
}
