// Stand-in of the ActiveAndroid ORM over Android's SQLite: marks a Model field as a stored column.
package com.activeandroid.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.FIELD)
public @interface Column {
    /** Column name; when empty the field name is used. */
    String name() default "";
}
