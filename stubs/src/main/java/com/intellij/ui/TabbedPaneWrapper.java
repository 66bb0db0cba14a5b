// Generated from this project's calls; remove this line before editing by hand.
package com.intellij.ui;

import com.intellij.openapi.options.UnnamedConfigurable;
import javax.swing.JPanel;
import javax.swing.event.ChangeListener;

/** Stand-in for com.intellij.ui.TabbedPaneWrapper: only what this project calls, see stubs/README.md. */
public class TabbedPaneWrapper {
  public TabbedPaneWrapper() {}
  public TabbedPaneWrapper(UnnamedConfigurable p0) {}
  public void addTab(String p0, JPanel p1) { }
  public <R> R getComponent() { return null; }
  public void addChangeListener(ChangeListener p0) { }
  public <R> R getSelectedIndex() { return null; }
  public void setSelectedIndex(int p0) { }
}
