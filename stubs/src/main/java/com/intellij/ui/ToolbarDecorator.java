// Generated from this project's calls; remove this line before editing by hand.
package com.intellij.ui;

import com.intellij.codeInspection.ui.ListTable;

/** Stand-in for com.intellij.ui.ToolbarDecorator: only what this project calls, see stubs/README.md. */
public class ToolbarDecorator {
  public static <R> R createDecorator(ListTable p0) { return null; }
}
