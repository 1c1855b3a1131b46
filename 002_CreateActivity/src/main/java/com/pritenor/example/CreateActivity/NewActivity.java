/*
 * The screen that CreateActivity opens; it only shows its own layout.
 */
package com.pritenor.example.CreateActivity;

import android.app.Activity;
import android.os.Bundle;

public class NewActivity extends Activity {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.newlayout);
    }
}
