/*
 * Stand-in for the ActiveAndroid ORM, which no registry reached here serves (see README): a
 * field of a Model stored in the column of this name.
 */
package com.activeandroid.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.FIELD)
public @interface Column {
	/**
	 * Required here; ActiveAndroid's Column gives name a default and has further attributes.
	 */
	String name();
}
