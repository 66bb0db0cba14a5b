// Generated from this project's calls; remove this line before editing by hand.
package org.intellij.lang.annotations;

/** Stand-in for org.intellij.lang.annotations.Language: only what this project calls, see stubs/README.md. */
public @interface Language {
  String value() default "";
}
