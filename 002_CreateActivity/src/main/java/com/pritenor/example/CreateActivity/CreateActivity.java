/*
 * Shows the main layout and opens NewActivity when its callActivity button is tapped.
 */
package com.pritenor.example.CreateActivity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

public class CreateActivity extends Activity {
    
    private Button callActivityButton;
    
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.main);
        
        // This lookup must follow setContentView, or findViewById finds no view and the listener
        // call fails.
        callActivityButton = (Button) findViewById(R.id.callActivity);
        callActivityButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
    			// CreateActivity.this supplies the context, because plain this here is the click
    			// listener.
    			Intent intent = new Intent(CreateActivity.this, NewActivity.class);
    			startActivity(intent);
            }
        });
    }
}
