/*
 * A Swing action for the connection test of DataSourcePropertiesDialog; AbstractAction stores name
 * as its NAME value, which buttons built from the action show as their text.
 */
package com.intellij.javaee.module.view.dataSource;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

/**
 * Swing action whose only effect is asking the dialog to test its connection; name is the button
 * label.
 */
class TestConnectionAction extends AbstractAction {
  final DataSourcePropertiesDialog dialog;

  TestConnectionAction(DataSourcePropertiesDialog dialog, String name) {
    super(name);
    this.dialog = dialog;
  }

  public void actionPerformed(ActionEvent e) {
    dialog.testConnection();
  }
}
