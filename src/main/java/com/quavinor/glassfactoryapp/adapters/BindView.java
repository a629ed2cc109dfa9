/*
 * Field annotation holding one int, kept in class files but not visible through runtime
 * reflection.
 */
package com.quavinor.glassfactoryapp.adapters;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.CLASS) @Target(ElementType.FIELD)
public @interface BindView {
    int value();
}
