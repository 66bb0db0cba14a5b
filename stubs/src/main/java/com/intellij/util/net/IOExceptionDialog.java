// Generated from this project's calls; remove this line before editing by hand.
package com.intellij.util.net;

/** Stand-in for com.intellij.util.net.IOExceptionDialog: only what this project calls, see stubs/README.md. */
public class IOExceptionDialog {
  /**
   * Shows nothing and returns null; the host shows an error dialog.
   */
  public static <R> R showErrorDialog(String p0, String p1) { return null; }
}
