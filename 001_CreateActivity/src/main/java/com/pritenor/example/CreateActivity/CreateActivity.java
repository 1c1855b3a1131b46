/*
 * Shows a screen with two buttons: one starts another activity through an implicit action string
 * and waits for its reply, the other opens a web page in a viewer app. When the called activity
 * returns successfully, its integer and string extras are shown in the result text view.
 */
package com.pritenor.example.CreateActivity;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

public class CreateActivity extends Activity {
	private Button callActivityButton, openWebPageButton;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.main);
        
        //액티비티를 호출하는 버튼
        callActivityButton = (Button) findViewById(R.id.callActivity);
        callActivityButton.setOnClickListener(new View.OnClickListener(){
        	public void onClick(View v){
        		// 암묵적 인텐트를 통해 테스트 액티비티를 호출
        		Intent intent = new Intent ("com.pritenor.action.TEST_ACTION");
        		// Request code 0 is the value onActivityResult checks, so the reply is matched to
        		// this call.
        		startActivityForResult(intent, 0);
        	}
        });
        
        //브라우저를 호출하는 버튼
        openWebPageButton = (Button) findViewById (R.id.callActivity2);
        openWebPageButton.setOnClickListener(new View.OnClickListener(){
        	public void onClick(View v){
        		Intent intent = new Intent (Intent.ACTION_VIEW);
        		intent.setData(Uri.parse("http://www.google.com"));
				startActivity (intent);
        	}
        });
    }
    
    protected void onActivityResult(int requestCode, int resultCode, Intent data){
    	super.onActivityResult(requestCode, resultCode, data);
    	// A cancelled return or any other request code leaves the text view unchanged.
    	if(requestCode==0 && resultCode==RESULT_OK){
    		TextView tv = (TextView) findViewById(R.id.result);
    		
    		StringBuilder sb = new StringBuilder();
    		// If "data_int" is missing, -1 is shown; a missing "data_string" appends "null".
    		sb.append("숫자 : ").append(data.getIntExtra("data_int", -1));
    		sb.append(" 문자열 : ").append(data.getStringExtra("data_string"));
    		
    		tv.setText (sb.toString());
    	}
    }
}
