package com.intellij.javaee.module.view.dataSource;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class DataSourcePropertiesDialogClosure3 implements ActionListener {
  final DataSourcePropertiesDialog dialog;

  DataSourcePropertiesDialogClosure3(DataSourcePropertiesDialog dialog) {
    this.dialog = dialog;
  }

  /**
   * URL templates are refreshed before button state, so buttons see the updated templates.
   */
  public void actionPerformed(ActionEvent e) {
    dialog.updateUrlTemplates();
    dialog.updateButtons();
  }
}
