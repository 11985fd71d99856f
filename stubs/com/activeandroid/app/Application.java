/*
 * Stand-in for the ActiveAndroid ORM, which no registry reached here serves (see README): the
 * application class the manifest names, which opens the app's SQLite database at start.
 */
package com.activeandroid.app;

import com.activeandroid.Model;

public class Application extends android.app.Application {

	@Override
	public void onCreate() {
		super.onCreate();
		Model.initialize(this);
	}
}
