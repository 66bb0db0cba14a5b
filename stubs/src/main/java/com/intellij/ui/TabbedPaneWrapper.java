package com.intellij.ui;

import com.intellij.openapi.options.UnnamedConfigurable;
import javax.swing.JComponent;
import javax.swing.JPanel;
import javax.swing.JTabbedPane;
import javax.swing.event.ChangeListener;

/** Stand-in for com.intellij.ui.TabbedPaneWrapper: tabs of a Swing tabbed pane; only what this project calls, see stubs/README.md. */
public class TabbedPaneWrapper {
  private final JTabbedPane myTabbedPane = new JTabbedPane();
  public TabbedPaneWrapper() {}
  public TabbedPaneWrapper(UnnamedConfigurable p0) {}
  public void addTab(String title, JPanel component) { myTabbedPane.addTab(title, component); }
  public JComponent getComponent() { return myTabbedPane; }
  public void addChangeListener(ChangeListener listener) { myTabbedPane.addChangeListener(listener); }
  public int getSelectedIndex() { return myTabbedPane.getSelectedIndex(); }
  public void setSelectedIndex(int index) { myTabbedPane.setSelectedIndex(index); }
}
