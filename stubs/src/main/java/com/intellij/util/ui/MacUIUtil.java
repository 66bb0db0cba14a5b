// Generated from this project's calls; remove this line before editing by hand.
package com.intellij.util.ui;

/** Stand-in for com.intellij.util.ui.MacUIUtil: only what this project calls, see stubs/README.md. */
public class MacUIUtil {
  /**
   * Empty here; the platform hides the cursor on macOS while typing.
   */
  public static void hideCursor() { }
}
