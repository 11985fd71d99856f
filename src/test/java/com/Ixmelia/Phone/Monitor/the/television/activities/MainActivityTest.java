/*
 * Checks under Robolectric that starting MainActivity creates the shared ADSNetwork and shows two
 * labelled buttons in a non-default typeface, each of which starts its own screen.
 */
package com.Ixmelia.Phone.Monitor.the.television.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Typeface;
import android.widget.Button;

import com.Ixmelia.Phone.Monitor.the.television.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

	@Test
	public void startShowsTwoButtonsThatOpenTheirScreens() {
		MainActivity main = Robolectric.setupActivity(MainActivity.class);
		assertNotNull(MainActivity.adsNetwork);

		Button scanner = (Button) main.findViewById(R.id.btnScanner);
		Button friends = (Button) main.findViewById(R.id.btnMyFriends);
		assertEquals("Scanner", scanner.getText().toString());
		assertEquals("My friends", friends.getText().toString());
		// This proves only that the font differs from the default one, not which font is set.
		assertNotSame(Typeface.DEFAULT, scanner.getTypeface());
		assertNotSame(Typeface.DEFAULT, friends.getTypeface());

		scanner.performClick();
		// getNextStartedActivity removes the intent it returns, so the next call sees only the
		// friends click.
		Intent opened = shadowOf(main).getNextStartedActivity();
		assertEquals(ScannerActivity.class.getName(), opened.getComponent().getClassName());
		friends.performClick();
		opened = shadowOf(main).getNextStartedActivity();
		assertEquals(MyfriendsActivity.class.getName(), opened.getComponent().getClassName());
	}
}
