/*
 * Screen for composing and sending a tweet. It shows a live character count and posts the text
 * through TwitterSupport when the button is pressed. onCreate creates a TwitterSupport and loads
 * the stored access token into it. It then wires a TextWatcher that updates the counter and a
 * click listener that sends the text on a worker thread and closes the screen.
 */
package com.pritenor.example.TwitterExample;

import android.app.Activity;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import twitter4j.TwitterException;

public class SendTweet extends Activity {
	

	private Button sendTweetButton;
	private TextView textCount;
	private EditText tweetText;
	private TwitterSupport support;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.send_tweet);
		
		textCount = (TextView)findViewById(R.id.textCount);
		tweetText = (EditText)findViewById(R.id.tweetText);
		sendTweetButton = (Button)findViewById(R.id.sendTweetButton);
		
		support = new TwitterSupport(
				SendTweet.this);
		// This must run before any updateStatus call, because it creates the Twitter instance that
		// updateStatus uses.
		support.getAuthToken();
		
		tweetText.addTextChangedListener(new TextWatcher() {

			@Override
			public void afterTextChanged(Editable edit) {
				// The counter shows the Editable's length in chars, so typing "hello" displays 5.
				textCount.setText(String.valueOf(edit.length()));
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {
				
			}

			@Override
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {
				
			}
		});
		
		sendTweetButton.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				final String message = tweetText.getText().toString();
				new Thread(new Runnable() {
					
					@Override
					public void run() {
						try {
							support.updateStatus(message);
							runOnUiThread(new Runnable() {
								
								@Override
								public void run() {
									Toast.makeText(SendTweet.this, "트윗이 전송되었습니다.", Toast.LENGTH_SHORT).show();
								}
							});
						} catch (TwitterException e) {
							e.printStackTrace();
						}
						
						// The screen closes whether or not sending worked; on TwitterException only the
						// stack trace is printed and no toast appears.
						finish();
					}
				}).start();
			}
		});
		
	}

}
