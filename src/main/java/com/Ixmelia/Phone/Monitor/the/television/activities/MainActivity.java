/*
 * Builds the main screen and makes its two buttons, in the app font from Commun, start
 * ScannerActivity and MyfriendsActivity. onCreate keeps this instance in a static field and
 * creates the shared ADSNetwork before it calls setContent. setContent may be called again later
 * to rebuild the screen, and it needs that field set first.
 */
package com.Ixmelia.Phone.Monitor.the.television.activities;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import com.Ixmelia.Phone.Monitor.the.television.R;
import com.Ixmelia.Phone.Monitor.the.television.commun.ADSNetwork;
import com.Ixmelia.Phone.Monitor.the.television.commun.Commun;

/**
 * Main screen: one button opens the scanner, one opens My friends. The dialogs put this screen
 * back with setContent().
 */
public class MainActivity extends Activity {

	public static final String ADMOB_BANNER = "ca-app-pub-3940256099942544/6300978111";

	public static final String ADMOB_INTERSTITIAL = "ca-app-pub-3940256099942544/1033173712";

	public static ADSNetwork adsNetwork;

	private static MainActivity activity;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		activity = this;
		adsNetwork = new ADSNetwork(this);
		setContent();
	}

	public static void setContent() {
		// Inflating again replaces every view, so each call looks up the buttons and gives them
		// listeners anew.
		activity.setContentView(R.layout.activity_main);
		Typeface face = Commun.getFace(activity);
		opens(R.id.btnScanner, ScannerActivity.class, face);
		opens(R.id.btnMyFriends, MyfriendsActivity.class, face);
	}

	private static void opens(int buttonId, final Class<? extends Activity> screen, Typeface face) {
		Button button = (Button) activity.findViewById(buttonId);
		button.setTypeface(face);
		button.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				activity.startActivity(new Intent(activity, screen));
			}
		});
	}
}
