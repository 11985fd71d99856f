/*
 * Static helpers that load a font from the assets folder and read a typed value from the default
 * shared preferences.
 */
package com.Ixmelia.Phone.Monitor.the.television.commun;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.preference.PreferenceManager;

public class Commun {
	
	
	
	public static Typeface getFace(Context context) {
		return Typeface.createFromAsset(context.getAssets(),
				"fonts/poetsen/Poetsen.ttf");
	}
	
	
	
	
	public static Object getPreferenceValue(Context activity,
			String preferenceName, String valueType) {

		SharedPreferences sharedPrefs = PreferenceManager
				.getDefaultSharedPreferences(activity);

		// The type code picks the getter: s gives a String with an empty default, si a String
		// defaulting to "0", i an Integer, b a Boolean, f a Float and l a Long, which default to 0
		// or false. Any other code returns null, and a null code throws NullPointerException.
		return valueType.equals("s") ? sharedPrefs.getString(preferenceName,
				"") : valueType.equals("si") ? sharedPrefs.getString(
				preferenceName, "0") : valueType.equals("i") ? Integer.valueOf(sharedPrefs.getInt(preferenceName,0)) : valueType.equals("b")  ? Boolean.valueOf(sharedPrefs.getBoolean(preferenceName, false)) : valueType.equals("f")  ? (Object) Float.valueOf(sharedPrefs.getFloat(preferenceName, 0)) : valueType.equals("l")  ? Long.valueOf(sharedPrefs.getLong(preferenceName, 0)) : null;

	}
	
	
}
