/*
 * Lets the user save two text fields into two preference stores and shows the stored values again
 * each time the screen resumes. One store is private to this activity through getPreferences. The
 * other is the file named "pref", which SharedPreferencesExample also writes under the same key
 * "value", so the shared field shows whichever activity saved last. onCreate must run first,
 * because it binds the views and creates the stores and editors that the save listener and
 * onResume use.
 */
package com.pritenor.example.SharedPreferenceExample;

import android.app.Activity;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

public class Activity2 extends Activity{
	
	private SharedPreferences prvPref;
	private SharedPreferences sharedPref;

	private SharedPreferences.Editor prvEditor;
	private SharedPreferences.Editor sharedEditor;
	
	private EditText privateText;
	private EditText sharedText;
	private Button saveButton;
	private Button finishButton;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity2);
		
		privateText = (EditText)findViewById(R.id.activity2_prvate);
		sharedText = (EditText)findViewById(R.id.activity2_shared);
		saveButton = (Button)findViewById(R.id.activity2_saveButton);
		finishButton = (Button)findViewById(R.id.activity2_closeActivity);
		
		// 각각의 SharedPreference를 생성합니다.
		// 예제에서는 getPreference() 메소드를 사용하여 액티비티마다 사용할 수 있는 SharedPreference를 생성하고
		// getSharedPreference() 메소드를 사용하여 pref 라는 이름의 SharedPreference를 생성합니다.
		prvPref = getPreferences(MODE_PRIVATE);
		// The name "pref" is what ties this store to the one the launching activity uses.
		sharedPref = getSharedPreferences("pref", MODE_PRIVATE);
		
		// 각각의 SharedPreference에 대한 에디터를 생성합니다.
		prvEditor = prvPref.edit();
		// Each editor is made once and reused; values put on it stay pending until commit is
		// called on it.
		sharedEditor = sharedPref.edit();
		
		/**
		 * 저장 버튼 설정
		 * 에디트 텍스트에 있는 내용을 키와 값의 쌍으로 SharedPreference에 담기 위함.
		 */
		saveButton.setOnClickListener(new View.OnClickListener(){
			public void onClick(View v){
				String prvValue = privateText.getText().toString();
				String sharedValue = sharedText.getText().toString();
				
				//SharePreference Editor를 이용하여, SharedPreference에 키와 값을 추가
				//commit 메소드를 통하여 값을 확정
				prvEditor.putString("value", prvValue);
				// Both stores use the same key, so each save replaces the earlier value rather
				// than adding a new entry.
				sharedEditor.putString("value", sharedValue);
				prvEditor.commit();
				sharedEditor.commit();
				
				Toast.makeText(Activity2.this, "Saved", Toast.LENGTH_SHORT).show();
			}
		});
		
		// 종료 버튼 설정.
		finishButton.setOnClickListener(new View.OnClickListener(){
			public void onClick(View v){
				// Closing returns to the launching activity, whose onResume then reloads the
				// shared value just saved here.
				finish();
			}
		});
	}
	
	public void onResume(){
		super.onResume();
		
		//SharePreference에 있는 키와 값 쌍은 getString 메소드를 통해 얻을 수 있다.
		// getString 역시 해당 키가 존재하지 않을 경우를 위해 디폴트 값을 설정해 둔다.
		String prvValue = prvPref.getString("value", "");
		// This runs on first display and after every return to this screen, so the fields show the
		// committed values; the empty default leaves a field blank when nothing has been saved
		// yet.
		String sharedValue = sharedPref.getString("value", "");
		
		//각각의 값을 에디트 텍스트에 지정
		privateText.setText("" + prvValue);
		sharedText.setText("" + sharedValue);
	}
}
