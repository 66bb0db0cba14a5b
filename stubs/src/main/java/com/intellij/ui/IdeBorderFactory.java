// Generated from this project's calls; remove this line before editing by hand.
package com.intellij.ui;

import java.awt.Insets;

/** Stand-in for com.intellij.ui.IdeBorderFactory: only what this project calls, see stubs/README.md. */
public class IdeBorderFactory {
  public static final Object TITLED_BORDER_TOP_INSET = null;
  public static <R> R createTitledBorder(String p0, boolean p1, Insets p2) { return null; }
}
