// Generated from this project's calls; remove this line before editing by hand.
package com.intellij.execution.ui;

import com.intellij.openapi.util.Key;

/** Stand-in for com.intellij.execution.ui.ConsoleViewContentType: only what this project calls, see stubs/README.md. */
public class ConsoleViewContentType {
  public static final Object ERROR_OUTPUT = null;
  public static final Object NORMAL_OUTPUT = null;
  public static final ConsoleViewContentType SYSTEM_OUTPUT = null;
  public static <R> R getConsoleViewType(Key p0) { return null; }
}
