/*
 * Defines the contract of a permissions editor: its panel, the component to focus, change
 * notifications and a message line.
 */
package com.jetbrains.plugins.webDeployment.ui;

import javax.swing.JComponent;
import javax.swing.JPanel;
import javax.swing.event.ChangeListener;

/** An editor of Unix permissions (PermissionsEditorForm). */
public interface PermissionsEditor {
  JPanel getContentPane();

  JComponent getPreferredFocusedComponent();

  void addListener(ChangeListener listener);

  void showMessage(String text);
}
