// Generated from this project's calls; remove this line before editing by hand.
package com.intellij.ui;

/** Stand-in for com.intellij.ui.SimpleTextAttributes: only what this project calls, see stubs/README.md. */
public class SimpleTextAttributes {
  public static final Object EXCLUDED_ATTRIBUTES = null;
  public static final Object STYLE_ITALIC = null;
}
