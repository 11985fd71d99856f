/*
 * Stand-in for the ActiveAndroid ORM, which no registry reached here serves (see README): the
 * start of a SELECT over a Model's table.
 */
package com.activeandroid.query;

import com.activeandroid.Model;

public class Select {

	public Select all() {
		return this;
	}

	public From from(Class<? extends Model> type) {
		return new From(type);
	}
}
