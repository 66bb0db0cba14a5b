// Stand-in for the host's com.intellij.ui.components.JBTabbedPane: a tabbed pane.
package com.intellij.ui.components;

import javax.swing.JTabbedPane;

public class JBTabbedPane extends JTabbedPane {
  public JBTabbedPane() { }
  public JBTabbedPane(int tabPlacement) { super(tabPlacement); }
}
