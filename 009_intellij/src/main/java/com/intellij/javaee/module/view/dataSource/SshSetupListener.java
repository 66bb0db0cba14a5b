/*
 * Forwards every action event, whatever its source, to DataSourcePropertiesDialog.setupSsh; the
 * event itself is never read.
 */
package com.intellij.javaee.module.view.dataSource;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Listener that delegates to the dialog's SSH setup; it keeps no state of its own.
 */
class SshSetupListener implements ActionListener {
  final DataSourcePropertiesDialog dialog;

  SshSetupListener(DataSourcePropertiesDialog dialog) {
    this.dialog = dialog;
  }

  public void actionPerformed(ActionEvent event) {
    dialog.setupSsh();
  }
}
