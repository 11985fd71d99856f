/*
 * Checks the scanner screen under Robolectric with recorded sound players and a looper clock moved
 * by hand. Every MediaPlayer the code creates is kept by its shadow and reports a length of 60000
 * ms. later() advances the main looper to fire the screen's timers. Each test seeds one inactive
 * friend, adds Ann and Bob as active ones where needed, and opens the scanner from MainActivity's
 * button. Points are counted as the children of rlScanner beyond the layout's own four, and result
 * dialogs are found through the ResultFragment tag "RESULT".
 */
package com.Ixmelia.Phone.Monitor.the.television.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.Ixmelia.Phone.Monitor.the.television.R;
import com.Ixmelia.Phone.Monitor.the.television.models.DataManager;
import com.Ixmelia.Phone.Monitor.the.television.models.Myfriend;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowMediaPlayer.State;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ScannerActivityTest {

	/** The scanner layout's own children: two bars, the status and New search. */
	private static final int LAYOUT_CHILDREN = 4;

	/**
	 * Shadows in creation order; sounds() filters them by raw resource.
	 */
	private final List<ShadowMediaPlayer> players = new ArrayList<ShadowMediaPlayer>();
	private MainActivity main;
	private ActivityController<ScannerActivity> controller;
	private ScannerActivity scanner;

	@Before
	public void setUp() {
		ShadowChoreographer.setPaused(true);
		// Every source reports a duration of 60000 ms and no preparation delay, so sounds are
		// prepared at once.
		ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(60000, 0));
		ShadowMediaPlayer.setCreateListener((player, shadow) -> players.add(shadow));
		// Present in every test, so no inactive friend may ever be shown as a point: two active
		// friends must give exactly two points.
		new DataManager().saveMyFriend(new Myfriend("Cy", "Dee", false));
	}

	@Test
	public void eachActiveFriendAppearsAsAPointThenTheScanEnds() {
		addActiveFriends();
		openScanner();
		assertEquals("Looking for terrorists…", status());
		assertEquals(View.INVISIBLE, newSearch().getVisibility());
		ShadowMediaPlayer loop = sounds(R.raw.scanner).get(0);
		assertEquals(State.STARTED, loop.getState());

		// Nothing may appear in the first 900 ms. The test does not fix when the first point
		// appears, so it steps one second at a time until one does.
		later(900);
		assertEquals(0, points());
		while (points() == 0) {
			later(1000);
		}
		assertEquals("A terrorist was found", status());
		// Each point shown so far must have played one found sound.
		assertEquals(points(), sounds(R.raw.found).size());

		// 30 s more must bring both active friends and end the scan: both points are shown, the
		// loop is stopped, New search is visible and the result sound has started.
		later(30000);
		assertEquals(2, points());
		assertEquals(2, sounds(R.raw.found).size());
		assertEquals(R.drawable.green_point, shadowOf(point(0).getDrawable()).getCreatedFromResId());
		assertEquals("All terrorists were found", status());
		assertEquals(View.VISIBLE, newSearch().getVisibility());
		assertEquals(State.STOPPED, loop.getState());
		assertEquals(State.STARTED, sounds(R.raw.result).get(0).getState());
	}

	@Test
	public void noActiveFriendStartsNothing() {
		openScanner();
		later(30000);
		assertEquals(0, points());
		// With no active friend the scan never starts: the status stays an empty string, and the
		// loop sound is prepared but never started.
		assertEquals("", status());
		assertEquals(View.INVISIBLE, newSearch().getVisibility());
		assertEquals(State.PREPARED, sounds(R.raw.scanner).get(0).getState());
	}

	@Test
	public void tappingAPointShowsItsResultAndAnInterstitialEveryThirdTime() {
		addActiveFriends();
		openScanner();
		later(30000);
		// Baseline of Ads log lines, since interstitials may already have shown while the screens
		// opened.
		int ads = ShadowLog.getLogsForTag("Ads").size();

		Dialog result = tapPoint();
		String name = text(result, R.id.tvFriendName);
		assertTrue(name.equals("Ann Lee") || name.equals("Bob Ray"));
		assertEquals("A terrorist was found : " + name, shadowOf(result).getTitle());
		assertTrue(text(result, R.id.tvFriendViolence).matches("[0-5]/5"));
		assertTrue(text(result, R.id.tvFriendBomb).matches("Yes|No"));
		assertTrue(text(result, R.id.tvFriendKill).matches("Yes|No"));
		// The first tap on a point shows an interstitial.
		assertEquals(ads + 1, ShadowLog.getLogsForTag("Ads").size());

		// Kept to prove that OK rebuilds MainActivity's screen: after the click, the button lookup
		// must return a new view.
		View mainScreen = main.findViewById(R.id.btnScanner);
		result.findViewById(R.id.btnOK).performClick();
		later(100);
		assertFalse(result.isShowing());
		assertNotSame(mainScreen, main.findViewById(R.id.btnScanner));

		// Taps two and three add no interstitial and tap four adds one, so one shows on taps 1, 4,
		// 7 and so on.
		closeResult(tapPoint());
		closeResult(tapPoint());
		assertEquals(ads + 1, ShadowLog.getLogsForTag("Ads").size());
		tapPoint();
		assertEquals(ads + 2, ShadowLog.getLogsForTag("Ads").size());
	}

	@Test
	public void newSearchStartsTheScannerAgain() {
		addActiveFriends();
		openScanner();
		later(30000);
		newSearch().performClick();

		// New search finishes this scanner and starts a new ScannerActivity.
		assertTrue(scanner.isFinishing());
		Intent again = shadowOf(scanner).getNextStartedActivity();
		assertEquals(ScannerActivity.class.getName(), again.getComponent().getClassName());
		// The restarted screen is built from that intent and must start scanning afresh, with New
		// search hidden again.
		scanner = Robolectric.buildActivity(ScannerActivity.class, again).setup().get();
		assertEquals("Looking for terrorists…", status());
		assertEquals(View.INVISIBLE, newSearch().getVisibility());
	}

	@Test
	public void backStopsTheSoundAndTheTimers() {
		addActiveFriends();
		openScanner();
		scanner.onBackPressed();

		// END means the loop player was released; the 30 s that follow must then produce no points
		// and no further sounds, so the timers were stopped.
		assertEquals(State.END, sounds(R.raw.scanner).get(0).getState());
		assertTrue(scanner.isFinishing());
		later(30000);
		assertEquals(0, points());
		assertTrue(sounds(R.raw.found).isEmpty());
		assertTrue(sounds(R.raw.result).isEmpty());
	}

	@Test
	public void leavingTheScreenReleasesTheSoundAndStopsTheTimers() {
		addActiveFriends();
		openScanner();
		// The same release and timer stop must happen when the screen is only taken through its
		// lifecycle to destroy, without pressing back.
		controller.pause().stop().destroy();

		assertEquals(State.END, sounds(R.raw.scanner).get(0).getState());
		later(30000);
		assertTrue(sounds(R.raw.found).isEmpty());
		assertTrue(sounds(R.raw.result).isEmpty());
	}

	private static void addActiveFriends() {
		new DataManager().saveMyFriend(new Myfriend("Ann", "Lee", true));
		new DataManager().saveMyFriend(new Myfriend("Bob", "Ray", true));
	}

	private void openScanner() {
		main = Robolectric.setupActivity(MainActivity.class);
		main.findViewById(R.id.btnScanner).performClick();
		// The controller is kept so that a test can drive the lifecycle later.
		controller = Robolectric.buildActivity(ScannerActivity.class, shadowOf(main).getNextStartedActivity()).setup();
		scanner = controller.get();
	}

	private static void later(long millis) {
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
	}

	private List<ShadowMediaPlayer> sounds(int rawId) {
		List<ShadowMediaPlayer> sounds = new ArrayList<ShadowMediaPlayer>();
		for (ShadowMediaPlayer player : players) {
			if (player.getSourceResId() == rawId) {
				sounds.add(player);
			}
		}
		return sounds;
	}

	private String status() {
		return ((TextView) scanner.findViewById(R.id.tvScanningStatus)).getText().toString();
	}

	private View newSearch() {
		return scanner.findViewById(R.id.btnNewSearch);
	}

	private int points() {
		// This works only because points are added after the layout's own four children.
		return ((RelativeLayout) scanner.findViewById(R.id.rlScanner)).getChildCount() - LAYOUT_CHILDREN;
	}

	private ImageView point(int index) {
		// Each point is a RelativeLayout whose first child is the tappable image.
		RelativeLayout point = (RelativeLayout) ((RelativeLayout) scanner.findViewById(R.id.rlScanner)).getChildAt(LAYOUT_CHILDREN + index);
		return (ImageView) point.getChildAt(0);
	}

	private Dialog tapPoint() {
		point(0).performClick();
		later(100);
		// The 100 ms let the fragment transaction run, so that the lookup by tag finds the dialog.
		return ((ResultFragment) scanner.getSupportFragmentManager().findFragmentByTag("RESULT")).getDialog();
	}

	private static void closeResult(Dialog result) {
		result.findViewById(R.id.btnOK).performClick();
		later(100);
	}

	private static String text(Dialog dialog, int viewId) {
		return ((TextView) dialog.findViewById(viewId)).getText().toString();
	}
}
