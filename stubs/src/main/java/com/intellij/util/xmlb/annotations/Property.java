/*
 * Declared without a retention, so this annotation is not visible through reflection, unlike
 * IntelliJ's, which is kept at runtime.
 */
package com.intellij.util.xmlb.annotations;

/** Stand-in for com.intellij.util.xmlb.annotations.Property: only what this project calls, see stubs/README.md. */
public @interface Property {
  boolean surroundWithTag() default true;
}
