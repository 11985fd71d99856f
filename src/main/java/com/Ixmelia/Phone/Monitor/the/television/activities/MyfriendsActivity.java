/*
 * Shows the stored friends in a list and opens an add or edit dialog for them. onCreate places a
 * banner and shows an interstitial through MainActivity.adsNetwork, then starts a loadData task
 * that calls DataManager.findAllFriends off the UI thread and binds a fresh MyfriendListAdapter
 * when it finishes. The options menu and taps on list rows both open SaveFriendFragment with a
 * friend_id argument: 0 for a new entry, the row's id otherwise. When that dialog saves or
 * deletes, it calls back onDialogClick, which runs loadData again so the list reflects the change.
 */
package com.Ixmelia.Phone.Monitor.the.television.activities;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentActivity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.Ixmelia.Phone.Monitor.the.television.R;
import com.Ixmelia.Phone.Monitor.the.television.models.DataManager;
import com.Ixmelia.Phone.Monitor.the.television.models.Myfriend;
import com.Ixmelia.Phone.Monitor.the.television.models.MyfriendListAdapter;

import java.util.ArrayList;
import java.util.List;

public class MyfriendsActivity extends FragmentActivity  implements SaveFriendFragment.SaveFriendListener{

	/**
	 * Holds this activity so the adapter built inside loadData has a context.
	 */
	private Context context;
	/**
	 * A single progress dialog shared by every loadData run. onPreExecute shows it, and
	 * onPostExecute or onCancelled dismisses it.
	 */
	private ProgressDialog dialog;
	private List<Myfriend> friends = new ArrayList<Myfriend>();
	private DataManager dataManager;
	private ListView listView;
	private MyfriendListAdapter adapter;
	/**
	 * Counts dialog callbacks, rising by one on each onDialogClick. adsNumber is the divisor
	 * applied to it.
	 */
	private int adsCounter = 0 ;
	private int adsNumber = 3 ;
	
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.activity_friends);
		this.context = this;
		dataManager = new DataManager();
		
		dialog = new ProgressDialog(this.context);

		LinearLayout linLayout = (LinearLayout) findViewById(R.id.llShowListFriend);
		// Index 0 puts the banner before the layout's other children.
		linLayout.addView(MainActivity.adsNetwork.smartBanner(), 0);
		MainActivity.adsNetwork.showFullInterstitial();		
		
		listView = (ListView) findViewById(R.id.lvShowFriendElement);
		
		// doInBackground never reads the parameter array. The task runs for its effect on friends.
		new loadData().execute(new String[] { "" });
	}


	@Override
	protected void onResume() {
	    super.onResume();
	}
	

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.friends, menu);
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		
		DialogFragment newFragment;
		Bundle args;
		boolean response=false;
		
		if (item.getItemId() == R.id.action_add_friend) {
			
			args = new Bundle();
			// SaveFriendFragment passes this id to findMyFriend. When that lookup returns null,
			// the dialog opens in add mode with the delete button hidden.
			args.putLong("friend_id", 0);
			newFragment= new SaveFriendFragment();
			newFragment.setArguments(args);
			// Showing the dialog attaches it to this activity, so its onAttach cast to
			// SaveFriendListener succeeds here.
			newFragment.show(getSupportFragmentManager(), "TAG");
			response=true;
		}
		else
		{
			// Any other item goes to the framework's default handling, and its result is returned.
			response=super.onOptionsItemSelected(item);
		}
		return response;
	}

	/**
	 * SaveFriendFragment calls this after a save or delete. It reloads the whole list through a
	 * new loadData task so the edited or removed row shows, and advances adsCounter by one.
	 */
	@Override
	public void onDialogClick(DialogFragment dialog) {
		
		int adsPrint =  adsCounter % adsNumber ;
		adsCounter = adsCounter + 1 ;
		
		new loadData().execute(new String[] { "" });		
	}

	
	
	
	
	
	/**
	 * Loads the friends list in the background.
	 */
	private class loadData extends AsyncTask<String, Void, String> {
		@Override
		protected void onPreExecute() {
			dialog.setMessage(getResources().getString(R.string.loading_message));
			dialog.show();
		}

		@Override
		protected String doInBackground(String... params) {
			// friends is replaced on the background thread and only read in onPostExecute, on the
			// UI thread.
			friends = dataManager.findAllFriends();
			return null;
		}

		@Override
		protected void onCancelled() {
			dialog.dismiss();
		}

		@Override
		protected void onPostExecute(final String content) {

			dialog.dismiss();
			
			// A null result leaves the list view and its adapter as they were. An empty one clears
			// the list.
			if (friends != null) {
				// A new adapter is built on each load, so the list always matches the latest
				// friends result.
				adapter = new MyfriendListAdapter(context, friends);
				listView.setAdapter(adapter);
				// The listener is set again on each successful load.
				listView.setOnItemClickListener(new AdapterView.OnItemClickListener()
				{
					@Override
					public void onItemClick(AdapterView<?> parent, View view, int position, long id)
					{
						Bundle args;
						DialogFragment newFragment;
						// The position maps to a Myfriend because the adapter is built over
						// friends.
						Myfriend itemValue = (Myfriend) listView.getItemAtPosition(position);
						
						args = new Bundle();
						// The row's stored id makes SaveFriendFragment load that friend and open
						// in update mode with delete available.
						args.putLong("friend_id", itemValue.getId());

						newFragment= new SaveFriendFragment();
						newFragment.setArguments(args);
						newFragment.show(getSupportFragmentManager(), "TAG");
					}
				});
			}
		}
	}	
}
