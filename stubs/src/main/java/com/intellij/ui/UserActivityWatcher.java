// Generated from this project's calls; remove this line before editing by hand.
package com.intellij.ui;

import javax.swing.JPanel;

/** Stand-in for com.intellij.ui.UserActivityWatcher: only what this project calls, see stubs/README.md. */
public class UserActivityWatcher {
  /**
   * Empty here, so listeners are never told of edits; IntelliJ watches the panel's components and
   * notifies listeners on each change.
   */
  public void register(JPanel p0) { }
  public void addUserActivityListener(UserActivityListener p0) { }
}
