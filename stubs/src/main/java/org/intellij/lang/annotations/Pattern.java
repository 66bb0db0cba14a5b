// Generated from this project's calls; remove this line before editing by hand.
package org.intellij.lang.annotations;

/** Stand-in for org.intellij.lang.annotations.Pattern: only what this project calls, see stubs/README.md. */
public @interface Pattern {
  String value() default "";
}
