package com.intellij.util.xmlb.annotations;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/** Stand-in for com.intellij.util.xmlb.annotations.MapAnnotation: only what this project calls, see stubs/README.md. */
@Retention(RetentionPolicy.RUNTIME)
public @interface MapAnnotation {
  boolean surroundWithTag() default true;
  boolean surroundKeyWithTag() default true;
  boolean surroundValueWithTag() default true;
}
