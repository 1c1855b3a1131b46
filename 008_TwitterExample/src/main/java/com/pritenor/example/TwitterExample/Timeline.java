/*
 * Main list screen showing the user's friends timeline. onResume picks the path: with no stored
 * token it starts the browser OAuth flow on a worker thread, whose callback arrives in onNewIntent
 * and is exchanged on another for a saved access token, after which the timeline loads. With a
 * stored token it loads that token and fetches the timeline on a worker thread, turning each
 * Status into a username/message map in list. It then posts a message to handler so refreshList
 * binds list to the rows. The options menu opens SendTweet or fetches again.
 */
package com.pritenor.example.TwitterExample;

import android.app.Dialog;
import android.app.ListActivity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.SimpleAdapter;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import twitter4j.Status;
import twitter4j.TwitterException;

public class Timeline extends ListActivity {

	/** Message Identifier for tweets handling. */
	private static final int 
			MSG_GET_TIMELINE_COMPLETED = 0, /* Timeline successfully received */
			MSG_AUTH_COMPLETED = 1; /* Access Token saved */
	
	
	/** Indicating Progress Dialog */
	private static final int PROGRESS_DIALOG = 0;
	
	/** Indicating menu item sequence */
	private static final int MENU_SEND_TWEET = 0, MENU_REFRESH = 1;
	
	private TwitterSupport support;
	private List<Status> timeline;
	private SimpleAdapter adapter;
	private ArrayList<HashMap<String, String>> list;
	private ProgressDialog mProgressDialog;
	/** Set by onNewIntent so that the onResume right after it leaves the sign-in to its worker. */
	private boolean authorizing;
	
	
	/**
	 * Created with the activity on the main thread, so handleMessage runs there; the worker thread
	 * only posts message ids for it to act on.
	 */
	private Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case MSG_GET_TIMELINE_COMPLETED :
				refreshList();
				break;
			case MSG_AUTH_COMPLETED :
				Toast.makeText(Timeline.this, "인증이 완료되었습니다.", 
						Toast.LENGTH_LONG).show();
				support.getAuthToken();
				requestTimeline();
				break;
			}
		}
	};
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.main);
		
		support = new TwitterSupport(this);
		
		
	}
	
	
	@Override
	public void onResume() {
		super.onResume();
		
		// Once onNewIntent's worker has saved a token, later resumes find it and take the else
		// branch, so the timeline loads without asking again.
		if (authorizing) {
			authorizing = false;
		} else if (support.isAuthRequired()) {
			new Thread(new Runnable() {
				
				@Override
				public void run() {
					support.requestAuthToken();
				}
			}).start();
		} else {
			Log.i("TwitterExample", "Getting Auth Data...");
			support.getAuthToken();
			requestTimeline();
		}
	}
	
	private void requestTimeline() {
		showDialog(PROGRESS_DIALOG);
		
		new Thread(new Runnable() {
			
			@Override
			public void run() {
				getTimeline();
				// The message is posted only after getTimeline returns, so refreshList reads a
				// fully built list.
				handler.sendEmptyMessage(MSG_GET_TIMELINE_COMPLETED);
				dismissDialog(PROGRESS_DIALOG);
			}
		}).start();
	}

	private void getTimeline() {
		timeline = null;
		// A fresh list replaces the old one on each fetch. If getTimeline throws, the list stays
		// empty and the screen shows no rows.
		list = new ArrayList<HashMap<String, String>>();
		try {
			timeline = support.getTimeline();
			for (Status status : timeline) {
				HashMap<String, String> item = new HashMap<String, String>();
				item.put("username", status.getUser().getScreenName());
				item.put("message", status.getText());
				list.add(item);
				
			}
		} catch (TwitterException e) {
			e.printStackTrace();
		}
	}
	
	private void refreshList() {
		// These keys match the ones put into each map in getTimeline and pair by position with
		// R.id.username and R.id.message in the row layout.
		String[] from = new String[]{"username", "message"};
		adapter = new SimpleAdapter(
				this, 
				list, 
				R.layout.row, 
				from, 
				new int[]{R.id.username, R.id.message});
		setListAdapter(adapter);
	}
	
	
	@Override
	protected Dialog onCreateDialog(int id) {
		super.onCreateDialog(id);
		
		// Only PROGRESS_DIALOG builds a dialog; any other id falls through to null.
		switch (id) {
		case PROGRESS_DIALOG : 
			mProgressDialog = new ProgressDialog(Timeline.this);
			mProgressDialog.setMessage("타임라인 수신중...");
			
			return mProgressDialog;
		}
		
		return null;
	}
	
	
	@Override
	public void onNewIntent(final Intent intent) {
		super.onNewIntent(intent);
		
		authorizing = true;
		new Thread(new Runnable() {
			
			@Override
			public void run() {
				try {
					// The intent data is the callback URI carrying oauth_verifier. This relies on the
					// twitter and requestToken set by requestAuthToken in this same TwitterSupport
					// instance.
					support.saveAccessToken(intent.getData());
					handler.sendEmptyMessage(MSG_AUTH_COMPLETED);
				} catch (TwitterException e) {
					e.printStackTrace();
					// As the onResume before would have: sign in again.
					support.requestAuthToken();
				}
			}
		}).start();
	}
	
	
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		super.onCreateOptionsMenu(menu);
		
		// The item ids passed here are the MENU constants that onOptionsItemSelected switches on.
		menu.add(0, MENU_SEND_TWEET, 0, "트윗 작성");
		menu.add(1, MENU_REFRESH, 0, "새로고침");
		
		
		return true;
	}
	
	@Override 
	public boolean onOptionsItemSelected(MenuItem item) {
		super.onOptionsItemSelected(item);
		
		switch (item.getItemId()) {
		case MENU_SEND_TWEET :
			startActivity(new Intent(Timeline.this, SendTweet.class));
			return true;
		case MENU_REFRESH :
			requestTimeline();
			return true;
		}
		return false;
	}
}
