package com.intellij.util.xmlb.annotations;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/** Stand-in for com.intellij.util.xmlb.annotations.Tag: the XML tag a bean or property is written as. */
@Retention(RetentionPolicy.RUNTIME)
public @interface Tag {
  String value() default "";
}
