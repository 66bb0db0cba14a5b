/*
 * Declared without a retention, so this annotation is not visible through reflection, unlike
 * IntelliJ's, which is kept at runtime.
 */
package com.intellij.util.xmlb.annotations;

/** Stand-in for com.intellij.util.xmlb.annotations.AbstractCollection: only what this project calls, see stubs/README.md. */
public @interface AbstractCollection {
  boolean surroundWithTag() default true;
  String elementTag() default "";
}
