/*
 * Hosts MainActivity in Robolectric through a JUnit test method. It then walks the view tree
 * depth-first and prints the text of each shown TextView.
 */
package com.Ixmelia.Phone.Monitor.the.television.activities;

import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The app's start, not a test: starts MainActivity as the launcher does, with Robolectric as its
 * host, and prints what its screen shows. Run it with the README's start command.
 */
@RunWith(RobolectricTestRunner.class)
public class MainLauncher {

	@Test
	public void start() {
		MainActivity main = Robolectric.setupActivity(MainActivity.class);
		System.out.println("MainActivity shows:");
		print(main.getWindow().getDecorView());
	}

	private static void print(View view) {
		// Buttons are TextViews, so they pass this check and get the [button] prefix. isShown is
		// false under any hidden ancestor, but the children are still visited.
		if (view.isShown() && view instanceof TextView) {
			System.out.println((view instanceof Button ? "  [button] " : "  ") + ((TextView) view).getText());
		}
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				print(((ViewGroup) view).getChildAt(i));
			}
		}
	}
}
