// Stand-in for the host's com.intellij.openapi.wm.IdeFrame.
package com.intellij.openapi.wm;

/** Stand-in for com.intellij.openapi.wm.IdeFrame: a project's frame, with its status bar. */
public class IdeFrame {
  private final StatusBar myStatusBar = new StatusBar();

  public StatusBar getStatusBar() {
    return myStatusBar;
  }
}
