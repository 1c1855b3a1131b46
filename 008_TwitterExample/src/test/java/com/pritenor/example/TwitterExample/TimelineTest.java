/*
 * Runs Timeline, SendTweet and TwitterSupport against TwitterStandIn, a local HTTP server started
 * fresh for each test on the port of the twitter4j.restBaseURL property, so tokens and statuses
 * never carry over between tests. signIn plays the OAuth round the browser would: it waits for the
 * authorize page to be started, fetches it without following the redirect and hands the Location
 * callback back to Timeline as a new intent. The tests check that the token is stored, that the
 * timeline lists statuses newest first and refreshes, and that a tweet is posted while an empty
 * one gives no toast.
 */
package com.pritenor.example.TwitterExample;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.ListAdapter;
import android.widget.TextView;
import java.net.HttpURLConnection;
import java.net.URI;
import java.net.URL;
import java.util.function.BooleanSupplier;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;
import twitterstub.TwitterStandIn;

@RunWith(RobolectricTestRunner.class)
public class TimelineTest {
    private TwitterStandIn standIn;

    @Before
    public void startStandIn() throws Exception {
        standIn = new TwitterStandIn(URI.create(System.getProperty("twitter4j.restBaseURL")).getPort());
    }

    @After
    public void stopStandIn() {
        standIn.stop();
    }

    /**
     * Starts Timeline with no stored token and plays the browser: it opens the authorize page and hands its redirect back.
     * The stand-in answers nothing while the screen starts and takes the redirect, so neither may wait for it.
     */
    private Timeline signIn() throws Exception {
        ActivityController<Timeline> controller;
        synchronized (standIn) {
            controller = Robolectric.buildActivity(Timeline.class).setup();
        }
        ShadowActivity screen = shadowOf(controller.get());
        await(() -> screen.peekNextStartedActivity() != null);
        HttpURLConnection page = (HttpURLConnection) new URL(screen.getNextStartedActivity().getData().toString()).openConnection();
        // Not following the redirect keeps the 302 reply, whose Location is the callback with
        // oauth_token and oauth_verifier.
        page.setInstanceFollowRedirects(false);
        Uri callback = Uri.parse(page.getHeaderField("Location"));
        synchronized (standIn) {
            controller.pause().stop().newIntent(new Intent(Intent.ACTION_VIEW, callback));
            controller.restart().start().resume();
        }
        await(() -> ShadowToast.shownToastCount() > 0);
        return controller.get();
    }

    /** Idles the main looper until the worker threads have done what is awaited. */
    private static void await(BooleanSupplier done) throws InterruptedException {
        // At most 200 tries of 25 ms, about 5 seconds; on timeout it returns quietly and the
        // caller's assertions report the failure.
        for (int wait = 0; wait < 200 && !done.getAsBoolean(); wait++) {
            Thread.sleep(25);
            ShadowLooper.idleMainLooper();
        }
    }

    /** Waits for the worker thread's fetch to bind a list other than the one shown before. */
    private ListAdapter awaitList(Timeline timeline, ListAdapter before) throws InterruptedException {
        // Compared by identity: a new adapter object means a new fetch was bound; with before null
        // the first bound adapter ends the wait.
        await(() -> timeline.getListAdapter() != before);
        return timeline.getListAdapter();
    }

    private static String row(ListAdapter list, int position) {
        View row = list.getView(position, null, null);
        return ((TextView) row.findViewById(R.id.username)).getText() + ": "
                + ((TextView) row.findViewById(R.id.message)).getText();
    }

    @Test
    public void signInStoresTheToken() throws Exception {
        signIn();
        assertNotNull(PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication())
                .getString("token", null));
        assertEquals("인증이 완료되었습니다.", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void timelineShowsEachStatusAndRefreshes() throws Exception {
        signIn();
        TwitterSupport poster = new TwitterSupport(RuntimeEnvironment.getApplication());
        poster.getAuthToken();
        poster.updateStatus("first");
        poster.updateStatus("second");
        Timeline timeline = Robolectric.setupActivity(Timeline.class);
        ListAdapter list = awaitList(timeline, null);
        assertEquals(2, list.getCount());
        assertEquals("user1: second", row(list, 0));
        assertEquals("user1: first", row(list, 1));

        poster.updateStatus("third");
        // Item 1 refreshes the list, as item 0 opens the compose screen below.
        timeline.onOptionsItemSelected(new RoboMenuItem(1));
        list = awaitList(timeline, list);
        assertEquals(3, list.getCount());
        assertEquals("user1: third", row(list, 0));
    }

    @Test
    public void sendPostsTheTweetAndEmptyIsRefused() throws Exception {
        Timeline timeline = signIn();
        ListAdapter list = awaitList(timeline, null);
        timeline.onOptionsItemSelected(new RoboMenuItem(0));
        Intent compose = shadowOf(timeline).getNextStartedActivity();
        assertEquals(SendTweet.class.getName(), compose.getComponent().getClassName());
        SendTweet send = Robolectric.buildActivity(SendTweet.class, compose).setup().get();
        ((TextView) send.findViewById(R.id.tweetText)).setText("hello");
        // The counter shows the length of hello, 5.
        assertEquals("5", ((TextView) send.findViewById(R.id.textCount)).getText().toString());
        synchronized (standIn) {
            send.findViewById(R.id.sendTweetButton).performClick();
        }
        // One more idle runs any main-thread post still queued once finishing is seen, before the
        // toast is read.
        await(send::isFinishing);
        ShadowLooper.idleMainLooper();
        assertEquals("트윗이 전송되었습니다.", ShadowToast.getTextOfLatestToast());
        assertTrue(send.isFinishing());

        timeline.onOptionsItemSelected(new RoboMenuItem(1));
        assertEquals("user1: hello", row(awaitList(timeline, list), 0));

        int toasts = ShadowToast.shownToastCount();
        // Reusing the compose intent gives a screen whose tweet field is left empty.
        SendTweet empty = Robolectric.buildActivity(SendTweet.class, compose).setup().get();
        empty.findViewById(R.id.sendTweetButton).performClick();
        await(empty::isFinishing);
        ShadowLooper.idleMainLooper();
        // No new toast and a finished screen is what an empty send must give.
        assertEquals(toasts, ShadowToast.shownToastCount());
        assertTrue(empty.isFinishing());
    }
}
