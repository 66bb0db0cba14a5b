// Generated from this project's calls; remove this line before editing by hand.
package com.intellij.notification;

import javax.swing.event.HyperlinkEvent;

/** Stand-in for com.intellij.notification.NotificationListener: only what this project calls, see stubs/README.md. */
public class NotificationListener {
  public Object myProject;
  /**
   * Does nothing here; the platform's NotificationListener is an interface with this method
   * abstract.
   */
  public void hyperlinkUpdate(Notification p0, HyperlinkEvent p1) { }
}
