/*
 * Wraps twitter4j for OAuth login and two API calls, keeping the access token in default
 * SharedPreferences under "token" and "tokenSecret". requestAuthToken creates the Twitter instance
 * and a request token, then opens the authorization page. saveAccessToken must then run on the
 * same instance to exchange the returned verifier. getAuthToken rebuilds the instance from the
 * stored pair and must precede getTimeline or updateStatus, since both use the twitter field.
 */
package com.pritenor.example.TwitterExample;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.preference.PreferenceManager;
import android.util.Log;

import twitter4j.ResponseList;
import twitter4j.Status;
import twitter4j.Twitter;
import twitter4j.TwitterException;
import twitter4j.TwitterFactory;
import twitter4j.http.AccessToken;
import twitter4j.http.RequestToken;

public class TwitterSupport {

	private Twitter twitter;
	private RequestToken requestToken;
	private AccessToken accessToken;
	private Context context;


	private static final String CONSUMER_KEY = "YOUR_CONSUMER_KEY";
	private static final String CONSUMER_SECRET = "YOUR_CONSUMER_SECRET";

	private static final Uri CALLBACK_URL = Uri.parse("pritenor://authorize");

	
	public TwitterSupport(Context mCtx) {
		this.context = mCtx;
	}
	
	public boolean isAuthRequired() {
		SharedPreferences pref = PreferenceManager
				.getDefaultSharedPreferences(context);
		
		// Only "token" is checked; its presence alone counts as being logged in.
		return (pref.getString("token", null) == null);
	}
	
	public void requestAuthToken() {
		
		twitter = new TwitterFactory()
						.getOAuthAuthorizedInstance(CONSUMER_KEY, CONSUMER_SECRET);
		
		try {
			// The service redirects to CALLBACK_URL with an oauth_verifier parameter, and that URI
			// is what later reaches saveAccessToken.
			requestToken = twitter.getOAuthRequestToken(CALLBACK_URL.toString());
			Intent intent = new Intent(Intent.ACTION_VIEW);
			// FLAG_ACTIVITY_NO_HISTORY keeps the authorization page out of the back stack once the
			// user leaves it.
			intent.setData(Uri.parse(requestToken.getAuthorizationURL()))
					.setFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
			Log.d("TAG", Uri.parse(requestToken.getAuthorizationURL()).toString());
			context.startActivity(intent);
		} catch (TwitterException e) {
			e.printStackTrace();
		}
	}
	
	public void saveAccessToken(Uri data) throws TwitterException {
		
		Log.d("TwitterExample", "Saving Access Token..");
		
		String verifier = data.getQueryParameter("oauth_verifier");
		accessToken = twitter.getOAuthAccessToken(requestToken, verifier);
		
		SharedPreferences pref = PreferenceManager
				.getDefaultSharedPreferences(context);
		SharedPreferences.Editor edit = pref.edit();
		edit.putString("token", accessToken.getToken());
		edit.putString("tokenSecret", accessToken.getTokenSecret());
		// commit writes synchronously, so a following isAuthRequired call already sees the token.
		edit.commit();
	}
	
	public void getAuthToken() {
		SharedPreferences pref = PreferenceManager
				.getDefaultSharedPreferences(context);
		
		String token = pref.getString("token", null);
		String tokenSecret = pref.getString("tokenSecret", null);
		
		AccessToken auth = new AccessToken(token, tokenSecret);
		
		twitter = new TwitterFactory()
						.getOAuthAuthorizedInstance(
								CONSUMER_KEY, CONSUMER_SECRET, auth);
		
	}
	
	public ResponseList<Status> getTimeline() throws TwitterException {
		return twitter.getFriendsTimeline();
	}
	
	public void updateStatus(String message) throws TwitterException {
		twitter.updateStatus(message);
	}
	
}
