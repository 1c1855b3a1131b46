/*
 * Entry screen that saves two text fields into an activity-private preference store and into the
 * shared "pref" store, then reloads both whenever it resumes. The launch button opens Activity2,
 * which writes the same key "value" to "pref". On return, this screen's shared field therefore
 * shows Activity2's last save, while its private field keeps its own value.
 */
package com.pritenor.example.SharedPreferenceExample;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

public class SharedPreferencesExample extends Activity {
    
	private SharedPreferences prvPref;
	private SharedPreferences sharedPref;

	private SharedPreferences.Editor prvEditor;
	private SharedPreferences.Editor sharedEditor;
	
	private EditText privateText;
	private EditText sharedText;
	private Button saveButton;
	private Button launchButton;
	
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.main);
        
        privateText = (EditText)findViewById(R.id.main_prvate);
        sharedText = (EditText)findViewById(R.id.main_shared);
        saveButton = (Button)findViewById(R.id.main_saveButton);
        launchButton = (Button)findViewById(R.id.main_lauchButton);

        prvPref = getPreferences(MODE_PRIVATE); //이 액티비티 전용 preference가 생성된다
        // Both activities open this name, so it is the only store they share; the store from
        // getPreferences is kept separately for each activity class.
        sharedPref = getSharedPreferences("pref",MODE_PRIVATE); //pref.xml 이라는 이름의 preference가 생성된다

        prvEditor = prvPref.edit();
        sharedEditor = sharedPref.edit();
        
        saveButton.setOnClickListener(new View.OnClickListener(){
            public void onClick(View v){
        		String prvValue = privateText.getText().toString();
        		
        		String sharedValue = sharedText.getText().toString();
        		
        	 	prvEditor.putString("value",prvValue);
        		sharedEditor.putString("value",sharedValue);
        		
        		prvEditor.commit();
        		// commit writes each editor's pending change to its store before the toast is
        		// shown.
        		sharedEditor.commit();
        		
        		Toast.makeText(SharedPreferencesExample.this, "Saved", Toast.LENGTH_SHORT).show();
        	}
        });
        launchButton.setOnClickListener(new View.OnClickListener(){
        	public void onClick(View v){
        		// This activity stays on the stack underneath, so finishing Activity2 brings it
        		// back through onResume, which rereads both stores.
        		startActivity(new Intent(SharedPreferencesExample.this,Activity2.class));
        	}
        });
    }

    public void onResume(){
    	super.onResume();
    	
    	String prvValue = prvPref.getString("value","");
    	
    	String sharedValue = sharedPref.getString("value","");
    	
    	privateText.setText(""+prvValue);
    	sharedText.setText(""+sharedValue);
    }
}
