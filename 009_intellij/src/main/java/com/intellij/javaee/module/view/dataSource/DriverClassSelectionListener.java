/*
 * Forwards a driver class selection to DataSourcePropertiesDialog and keeps nothing but a
 * reference to that dialog.
 */
package com.intellij.javaee.module.view.dataSource;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class DriverClassSelectionListener implements ActionListener {
  final DataSourcePropertiesDialog dialog;

  DriverClassSelectionListener(DataSourcePropertiesDialog dialog) {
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
