/*
 * Dialog form for creating, editing or deleting one friend. onAttach casts the host activity to
 * SaveFriendListener. onCreateView looks up the friend whose id came in the friend_id argument: a
 * null result means add mode with a blank Myfriend and a hidden delete button, anything else means
 * update mode. The fields are filled from that object, and Save copies them back only after both
 * names pass validation. Save and Delete write through DataManager, notify the listener, dismiss
 * and call MainActivity.setContent, while Cancel skips both the write and the callback.
 */
package com.Ixmelia.Phone.Monitor.the.television.activities;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;

import com.Ixmelia.Phone.Monitor.the.television.R;
import com.Ixmelia.Phone.Monitor.the.television.models.DataManager;
import com.Ixmelia.Phone.Monitor.the.television.models.Myfriend;

public class SaveFriendFragment extends DialogFragment {

	/**
	 * The host implements this so it can refresh after a change. MyfriendsActivity reloads its
	 * list in it.
	 */
	public interface SaveFriendListener {
	     public void onDialogClick(DialogFragment dialog);
	}
	
	private Button btnCancel ;
	private Button btnSaveFriend ;
	private Button btnDeleteFriend ;
	private EditText etFirstname ;
	private EditText etLastname ;
	private CheckBox cbActive ;
	private Activity activity ;
	private DataManager dataManager ;
	Myfriend myfriend ;
	/**
	 * Set in onAttach, which runs before onCreateView, so the click handlers can rely on it.
	 */
	SaveFriendListener mListener ;
	DialogFragment dialogFragment;
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {

		View view = inflater.inflate(R.layout.fragment_friend , container);
		activity = getActivity() ;
		dataManager = new DataManager();
		dialogFragment = this ;


		etFirstname = (EditText) view.findViewById(R.id.etFirstname);
		etLastname = (EditText) view.findViewById(R.id.etLastname);
		cbActive = (CheckBox) view.findViewById(R.id.cbActivated);
		btnSaveFriend = (Button) view.findViewById(R.id.btnSave);
		btnDeleteFriend = (Button) view.findViewById(R.id.btnDelete);
		btnCancel = (Button) view.findViewById(R.id.btnCancel);
		
		// MyfriendsActivity passes 0 for a new friend and a row id otherwise. Any id that finds no
		// friend leads to add mode.
		myfriend = dataManager.findMyFriend(getArguments().getLong("friend_id"));
		if(myfriend == null)
		{
			myfriend = new Myfriend() ;
			getDialog().setTitle(getResources().getString(R.string.form_add_friend_title));
			// INVISIBLE hides the button but keeps its space in the layout. A new, unsaved friend
			// therefore has no delete action.
			btnDeleteFriend.setVisibility(View.INVISIBLE);
		}else{
			getDialog().setTitle(getResources().getString(R.string.form_update_friend_title));
		}
		// For a new Myfriend this shows whatever default field values the object holds.
		fillForm();
		
		
		btnSaveFriend.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {				
				// On invalid input the dialog stays open, with error marks on the empty fields.
				if(validate_data_form())
				{
					myfriend.firstname = etFirstname.getText().toString() ;
					myfriend.lastname  = etLastname.getText().toString() ;
					if(cbActive.isChecked())
					{
						myfriend.active = true ;
					}else{
						myfriend.active = false ;
					}
					// The same call stores both new and existing friends. It receives the object
					// that was looked up or freshly created.
					dataManager.saveMyFriend(myfriend);
					// Notifying the host triggers its reload of the friend list before this dialog
					// closes.
					mListener.onDialogClick(SaveFriendFragment.this);
					dialogFragment.dismiss();

					MainActivity.setContent();				
				}
			}
		});
		
		btnDeleteFriend.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				dataManager.deleteMyFriend(myfriend);
				mListener.onDialogClick(SaveFriendFragment.this);
				dialogFragment.dismiss();
				
				MainActivity.setContent();				
			}
		});

		btnCancel.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {        
				MainActivity.setContent();
				dialogFragment.dismiss();
			}
		});
		return view;
	}
	
	/**
	 * Checks both fields and flags every empty one instead of stopping at the first. The text is
	 * not trimmed, so a name of spaces passes. Example: an empty first name with "Smith" as the
	 * last name marks only the first field and returns false.
	 */
	private boolean validate_data_form()
	{
		boolean response = true ;
		if(etFirstname.getText().toString().equals(""))
		{
			response = false ;
			etFirstname.setError(activity.getResources().getString(R.string.invalid_name));
		}
		if(etLastname.getText().toString().equals(""))
		{
			response = false ;
			etLastname.setError(activity.getResources().getString(R.string.invalid_name));
		}
		return response ;
	}
	
	private void fillForm()
	{
		etFirstname.setText(myfriend.firstname);
		etLastname.setText(myfriend.lastname);
		if(myfriend.active)
		{
			cbActive.setChecked(true);
		}else{
			cbActive.setChecked(false);
		}
	}

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		try {            
			// A host that does not implement the interface fails here, and the message names that
			// activity.
			mListener =  (SaveFriendListener) activity;
	    } catch (ClassCastException e) {
	    	 throw new ClassCastException(activity.toString()+ " must implement SaveFriendListener");
	    }
	}
}
