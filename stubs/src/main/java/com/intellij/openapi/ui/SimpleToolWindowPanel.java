// Generated from this project's calls; remove this line before editing by hand.
package com.intellij.openapi.ui;

import javax.swing.JPanel;

/** Stand-in for com.intellij.openapi.ui.SimpleToolWindowPanel: only what this project calls, see stubs/README.md. */
public class SimpleToolWindowPanel {
  public Object getData(String p0) { return null; }
  public void setToolbar(JPanel p0) { }
  public void setContent(JPanel p0) { }
  public void setBorder(Object p0) { }
  public void queueUpdate() { }
}
