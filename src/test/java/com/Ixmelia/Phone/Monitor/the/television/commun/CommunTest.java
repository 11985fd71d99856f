/*
 * Checks that Commun loads the app font and that getPreferenceValue reads a default shared
 * preference as the type its code names.
 */
package com.Ixmelia.Phone.Monitor.the.television.commun;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import android.content.Context;
import android.preference.PreferenceManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class CommunTest {

	private final Context context = RuntimeEnvironment.getApplication();

	@Test
	public void faceLoadsFromTheAppsFontAsset() {
		assertNotNull(Commun.getFace(context));
	}

	@Test
	public void preferenceValuesAreReadByTheirCode() {
		PreferenceManager.getDefaultSharedPreferences(context).edit().putString("name", "Ann").putString("count", "5")
				.putInt("int", 7).putBoolean("bool", true).putFloat("float", 1.5f).putLong("long", 9L).commit();

		// Codes: s reads a String, si a String holding a number, i an int, b a boolean, f a float
		// and l a long.
		assertEquals("Ann", Commun.getPreferenceValue(context, "name", "s"));
		assertEquals("5", Commun.getPreferenceValue(context, "count", "si"));
		assertEquals(7, Commun.getPreferenceValue(context, "int", "i"));
		assertEquals(true, Commun.getPreferenceValue(context, "bool", "b"));
		assertEquals(1.5f, Commun.getPreferenceValue(context, "float", "f"));
		assertEquals(9L, Commun.getPreferenceValue(context, "long", "l"));
		// An unknown code gives null even for a key that exists.
		assertNull(Commun.getPreferenceValue(context, "name", "x"));
		// Missing keys give an empty string for code s and "0" for code si.
		assertEquals("", Commun.getPreferenceValue(context, "none", "s"));
		assertEquals("0", Commun.getPreferenceValue(context, "none", "si"));
	}
}
