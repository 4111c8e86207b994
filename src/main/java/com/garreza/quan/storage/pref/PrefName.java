/*
 * Marks a preference class with its SharedPreferences file name; runtime retention lets BasePref
 * read it through getAnnotation.
 */
package com.garreza.quan.storage.pref;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Target(value = {ElementType.TYPE})
@Retention(value = RetentionPolicy.RUNTIME)
public @interface PrefName {

    String value();

}
