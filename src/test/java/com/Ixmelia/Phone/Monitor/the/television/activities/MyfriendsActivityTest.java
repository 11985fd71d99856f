/*
 * Drives the friends screen the way a user reaches it, from MainActivity's button, over a database
 * seeded with Ann Lee (active) and Bob Ray (inactive). Tests check what the screen stored through
 * their own DataManager, and inspect the list rows, the SaveFriendFragment dialog found by the tag
 * "TAG", toasts and the adapter. AsyncTasks run inline, and each action is followed by settle().
 * That way the work the screen posts to the main looper has run, and the list has been laid out,
 * before anything is read.
 */
package com.Ixmelia.Phone.Monitor.the.television.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.database.DataSetObserver;
import android.os.Looper;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.Ixmelia.Phone.Monitor.the.television.R;
import com.Ixmelia.Phone.Monitor.the.television.models.DataManager;
import com.Ixmelia.Phone.Monitor.the.television.models.Myfriend;
import com.Ixmelia.Phone.Monitor.the.television.models.MyfriendListAdapter;
import com.google.android.gms.ads.AdView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;

@RunWith(RobolectricTestRunner.class)
public class MyfriendsActivityTest {

	private final DataManager dataManager = new DataManager();
	private MyfriendsActivity activity;
	private ListView list;
	/**
	 * Id of the seeded Ann row, used to read her back after edits and deletes.
	 */
	private Long annId;

	@Before
	public void openFromMainActivity() {
		// Any AsyncTask started under test runs its background work at once on the calling thread,
		// so only the looper work is left for settle().
		ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
		// Seeding order matters: rows come back in id order, so Ann is expected at position 0 and
		// Bob at position 1.
		annId = dataManager.saveMyFriend(new Myfriend("Ann", "Lee", true));
		dataManager.saveMyFriend(new Myfriend("Bob", "Ray", false));

		MainActivity main = Robolectric.setupActivity(MainActivity.class);
		main.findViewById(R.id.btnMyFriends).performClick();
		// Uses the intent that MainActivity's button started rather than a fresh one, so the
		// screen opens exactly as it does from the app.
		activity = Robolectric.buildActivity(MyfriendsActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
		settle();
		list = (ListView) activity.findViewById(R.id.lvShowFriendElement);
	}

	@Test
	public void listShowsBannerInterstitialAndOneRowPerFriend() {
		// The banner is expected as the first child of llShowListFriend, and it wraps the AdView
		// at its own index 0.
		LinearLayout banner = (LinearLayout) ((LinearLayout) activity.findViewById(R.id.llShowListFriend)).getChildAt(0);
		assertEquals(MainActivity.ADMOB_BANNER, ((AdView) banner.getChildAt(0)).getAdUnitId());
		// ADSNetwork logs under this tag when it shows an interstitial, as ADSNetworkTest checks,
		// so a line here means one was shown while the screen opened.
		assertFalse(ShadowLog.getLogsForTag("Ads").isEmpty());
		// The latest dialog is the loading ProgressDialog, which must already be dismissed once
		// the load has settled.
		ProgressDialog progress = (ProgressDialog) ShadowDialog.getLatestDialog();
		assertEquals("Loading…", shadowOf(progress).getMessage());
		assertFalse(progress.isShowing());
		// getChildCount counts laid-out rows, so it is only meaningful after the settle in setup.
		assertEquals(2, list.getChildCount());
		assertEquals("Ann Lee", rowName(0));
		assertEquals("Bob Ray", rowName(1));
	}

	@Test
	public void addSavesTheFriendAndReloadsTheList() {
		ArrayList<View> addItem = new ArrayList<View>();
		// The item is found by its visible text rather than by id, so this works wherever the menu
		// item is drawn; the next test uses clickMenuItem with the id.
		activity.getWindow().getDecorView().findViewsWithText(addItem, "Add a friend", View.FIND_VIEWS_WITH_TEXT);
		addItem.get(0).performClick();
		Dialog dialog = openDialog();
		assertEquals("Add a friend", shadowOf(dialog).getTitle());
		// Adding hides Delete as INVISIBLE, which keeps its space in the layout, unlike GONE.
		assertEquals(View.INVISIBLE, dialog.findViewById(R.id.btnDelete).getVisibility());

		fill(dialog, "Cy", "Dee");
		((CheckBox) dialog.findViewById(R.id.cbActivated)).setChecked(true);
		click(dialog, R.id.btnSave);

		// Index 2 is the new row, because findAllFriends returns the rows in id order after the
		// two seeded ones.
		Myfriend added = dataManager.findAllFriends().get(2);
		assertEquals("Cy Dee", added.fullName());
		assertTrue(added.active);
		assertFalse(dialog.isShowing());
		assertEquals("Cy Dee", rowName(2));
	}

	@Test
	public void saveWithAnEmptyNameShowsErrorsAndStoresNothing() {
		// Opens the same add dialog through the menu item's id instead of its text.
		shadowOf(activity).clickMenuItem(R.id.action_add_friend);
		Dialog dialog = openDialog();
		fill(dialog, "Cy", "");
		click(dialog, R.id.btnSave);
		// Only the empty field gets the error; the first name "Cy" stays without one.
		assertNull(((EditText) dialog.findViewById(R.id.etFirstname)).getError());
		assertEquals("Please enter a name", ((EditText) dialog.findViewById(R.id.etLastname)).getError().toString());
		assertEquals(2, dataManager.findAllFriends().size());

		// A failed save leaves the dialog open, so it can be filled again; each empty field is
		// checked on its own.
		fill(dialog, "", "Dee");
		click(dialog, R.id.btnSave);
		assertEquals("Please enter a name", ((EditText) dialog.findViewById(R.id.etFirstname)).getError().toString());
		assertTrue(dialog.isShowing());
		assertEquals(2, dataManager.findAllFriends().size());
	}

	@Test
	public void tappingARowEditsThatFriendAndDeleteRemovesIt() {
		// Row 0 is Ann, so the dialog must open prefilled with her first name and her active flag.
		Dialog dialog = tapRow(0);
		assertEquals("Update a friend", shadowOf(dialog).getTitle());
		assertEquals("Ann", ((EditText) dialog.findViewById(R.id.etFirstname)).getText().toString());
		assertTrue(((CheckBox) dialog.findViewById(R.id.cbActivated)).isChecked());

		fill(dialog, "Anna", "Lee");
		click(dialog, R.id.btnSave);
		// Same id and still two rows: the edit updated Ann's row and did not insert a second one.
		assertEquals("Anna Lee", dataManager.findMyFriend(annId).fullName());
		assertEquals(2, dataManager.findAllFriends().size());
		assertEquals("Anna Lee", rowName(0));

		// Deleting Ann moves Bob up to position 0.
		click(tapRow(0), R.id.btnDelete);
		assertNull(dataManager.findMyFriend(annId));
		assertEquals(1, list.getChildCount());
		assertEquals("Bob Ray", rowName(0));

		// Deleting the last friend leaves no child rows, so the adapter's item count is checked
		// instead.
		click(tapRow(0), R.id.btnDelete);
		assertTrue(dataManager.findAllFriends().isEmpty());
		assertEquals(0, list.getCount());
	}

	@Test
	public void cancelClosesTheDialogAndStoresNothing() {
		// Row 1 is Bob; the names typed next are thrown away by Cancel.
		Dialog dialog = tapRow(1);
		fill(dialog, "Zed", "Zed");
		click(dialog, R.id.btnCancel);

		assertFalse(dialog.isShowing());
		assertEquals("Bob Ray", dataManager.findAllFriends().get(1).fullName());
	}

	@Test
	public void favouriteButtonFlipsActiveAndStoresIt() {
		// Ann starts active, so the first tap turns her off and the second tap turns her back on.
		list.getChildAt(0).findViewById(R.id.btnFriendFavori).performClick();
		settle();
		assertFalse(dataManager.findMyFriend(annId).active);
		assertEquals("Friend removed from the scan", ShadowToast.getTextOfLatestToast());
		assertEquals(R.drawable.favori_off, background(0));

		list.getChildAt(0).findViewById(R.id.btnFriendFavori).performClick();
		settle();
		assertTrue(dataManager.findMyFriend(annId).active);
		assertEquals("Friend added to the scan", ShadowToast.getTextOfLatestToast());
		assertEquals(R.drawable.favori_on, background(0));
		// Only Ann is active after the two flips, because Bob was seeded inactive.
		assertEquals(1, dataManager.findAllActiveFriends().size());
	}

	@Test
	public void redrawingTheRowsSignalsNoFurtherChange() {
		// One notify must give exactly one onChanged. If drawing the rows notified again, the
		// count would grow past 1.
		MyfriendListAdapter adapter = (MyfriendListAdapter) list.getAdapter();
		final int[] changes = {0};
		adapter.registerDataSetObserver(new DataSetObserver() {
			@Override
			public void onChanged() {
				changes[0]++;
			}
		});
		adapter.notifyDataSetChanged();
		settle();
		assertEquals(1, changes[0]);
	}

	/** Runs what the main looper has due, and the frames (layout) of the next 100 ms. */
	private static void settle() {
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
	}

	private String rowName(int position) {
		settle();
		// A child index equals the list position only while the first visible row is row 0, which
		// holds for these short lists.
		return ((TextView) list.getChildAt(position).findViewById(R.id.tvFriendName)).getText().toString();
	}

	private int background(int position) {
		// getCreatedFromResId gives the resource the background was loaded from, so it can be
		// compared with favori_on and favori_off.
		return shadowOf(list.getChildAt(position).findViewById(R.id.btnFriendFavori).getBackground()).getCreatedFromResId();
	}

	private Dialog tapRow(int position) {
		// Passes the view, the position and the id, as a real tap does, so the screen's item click
		// listener gets the same arguments.
		list.performItemClick(list.getChildAt(position), position, list.getItemIdAtPosition(position));
		return openDialog();
	}

	private Dialog openDialog() {
		settle();
		// Settles first because the fragment is added through a transaction that runs on the
		// looper; before that, the lookup by "TAG" would find nothing.
		return ((SaveFriendFragment) activity.getSupportFragmentManager().findFragmentByTag("TAG")).getDialog();
	}

	private static void fill(Dialog dialog, String firstname, String lastname) {
		((EditText) dialog.findViewById(R.id.etFirstname)).setText(firstname);
		((EditText) dialog.findViewById(R.id.etLastname)).setText(lastname);
	}

	private static void click(Dialog dialog, int buttonId) {
		((Button) dialog.findViewById(buttonId)).performClick();
		// Settles so the dismissal, the store and the list reload that the click starts have
		// finished before the caller reads them.
		settle();
	}
}
