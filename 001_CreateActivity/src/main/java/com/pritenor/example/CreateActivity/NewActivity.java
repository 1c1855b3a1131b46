/*
 * Answers the action com.pritenor.action.TEST_ACTION: its finish button returns RESULT_OK with an
 * integer and a string extra to the caller, then closes.
 */
package com.pritenor.example.CreateActivity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

public class NewActivity extends Activity {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.newlayout);

        findViewById(R.id.finishActivity).setOnClickListener(new View.OnClickListener(){
        	public void onClick(View v){
        		Intent data = new Intent();
        		data.putExtra("data_int", 100);
        		data.putExtra("data_string", "Hello");
        		setResult(RESULT_OK, data);
        		finish();
        	}
        });
    }
}
