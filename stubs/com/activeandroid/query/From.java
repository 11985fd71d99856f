/*
 * Stand-in for the ActiveAndroid ORM, which no registry reached here serves (see README): runs
 * the SELECT on SQLite, with the where clause's values bound as parameters (booleans as 1/0).
 */
package com.activeandroid.query;

import com.activeandroid.Model;

import java.util.List;

public class From {

	private final Class<? extends Model> type;
	private String where;
	private String[] arguments;

	From(Class<? extends Model> type) {
		this.type = type;
	}

	public From where(String clause, Object... args) {
		where = clause;
		arguments = new String[args.length];
		for (int i = 0; i < args.length; i++) {
			arguments[i] = args[i] instanceof Boolean ? ((Boolean) args[i] ? "1" : "0") : String.valueOf(args[i]);
		}
		return this;
	}

	public <T extends Model> List<T> execute() {
		return Model.query(type, where, arguments);
	}

	/**
	 * The first matching row, or null when none matches.
	 */
	public <T extends Model> T executeSingle() {
		// Reads every matching row and keeps the first, while ActiveAndroid's executeSingle limits
		// the query to one row.
		List<T> rows = execute();
		return rows.isEmpty() ? null : rows.get(0);
	}
}
