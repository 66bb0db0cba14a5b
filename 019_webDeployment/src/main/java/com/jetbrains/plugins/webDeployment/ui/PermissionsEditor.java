// Generated from this project's calls; remove this line before editing by hand.
package com.jetbrains.plugins.webDeployment.ui;

import javax.swing.JComponent;
import javax.swing.JPanel;
import javax.swing.event.ChangeListener;

/** Written from its callers in this project: only the members that they use. */
public interface PermissionsEditor {
  default JPanel getContentPane() { return null; }
  default JComponent getPreferredFocusedComponent() { return null; }
  default void addListener(ChangeListener p0) { }
  default void showMessage(String p0) { }
}
