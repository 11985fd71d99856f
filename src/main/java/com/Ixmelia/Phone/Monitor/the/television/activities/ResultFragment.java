/*
 * Shows one friend's scan result in a dialog, reading a Myfriend from the serializable "myfriend"
 * argument. The name goes into the title and the name field, and the violence, bomb and kill
 * values fill their own text views. OK dismisses the dialog and then calls
 * MainActivity.setContent.
 */
package com.Ixmelia.Phone.Monitor.the.television.activities;

import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.Ixmelia.Phone.Monitor.the.television.R;
import com.Ixmelia.Phone.Monitor.the.television.models.Myfriend;

public class ResultFragment extends DialogFragment {

	private Button btnOK ;
	private TextView tvFriendName ;
	private TextView tvFriendViolence ;
	private TextView tvFriendBomb ;
	private TextView tvFriendKill ;
	
	/**
	 * Holds this fragment so the anonymous click listener can dismiss it.
	 */
	DialogFragment dialogFragment;
	Myfriend myfriend ;
	
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {

		View view = inflater.inflate(R.layout.fragment_result , container);
		dialogFragment = this ;
		
		btnOK = (Button) view.findViewById(R.id.btnOK);
		tvFriendName = (TextView) view.findViewById(R.id.tvFriendName) ;
		tvFriendViolence = (TextView) view.findViewById(R.id.tvFriendViolence) ;
		tvFriendBomb = (TextView) view.findViewById(R.id.tvFriendBomb) ;
		tvFriendKill = (TextView) view.findViewById(R.id.tvFriendKill) ;

		// Requires the "myfriend" argument. ScannerActivity.displayFriend puts it in before it
		// shows this dialog.
		myfriend = (Myfriend) getArguments().getSerializable("myfriend") ;
		
		

		// The title joins the localized found message and the friend's full name with " : ".
		getDialog().setTitle(getResources().getString(R.string.a_terrorist_found) + " : " +myfriend.fullName() );
		tvFriendName.setText(myfriend.fullName());
		tvFriendViolence.setText(myfriend.getViolence());
		tvFriendBomb.setText(myfriend.getBomb());
		tvFriendKill.setText(myfriend.getKill());
		
		btnOK.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {	
				
				dialogFragment.dismiss();
				// Runs after dismiss, so the main content is set once this dialog is gone.
				MainActivity.setContent();				
			}
		});
		
		return view;
	}
	
}
