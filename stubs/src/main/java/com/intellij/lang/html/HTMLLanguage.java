// Generated from this project's calls; remove this line before editing by hand.
package com.intellij.lang.html;

/** Stand-in for com.intellij.lang.html.HTMLLanguage: only what this project calls, see stubs/README.md. */
public class HTMLLanguage {
  public static final Object INSTANCE = null;
}
