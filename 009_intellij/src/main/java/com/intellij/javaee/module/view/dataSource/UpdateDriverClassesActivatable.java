/*
 * Ties the driver-class refresh of DataSourcePropertiesDialog to visibility: each showNotify
 * recomputes the possible driver classes, and hideNotify does nothing.
 */
package com.intellij.javaee.module.view.dataSource;

import com.intellij.util.ui.update.Activatable;

class UpdateDriverClassesActivatable implements Activatable {
  final DataSourcePropertiesDialog dialog;

  UpdateDriverClassesActivatable(DataSourcePropertiesDialog dialog) {
    this.dialog = dialog;
  }

  /**
   * Recomputes driver classes whenever the component becomes visible, passing false unlike the
   * selection listener.
   */
  public void showNotify() {
    dialog.updatePossibleDriverClasses(false);
  }

  public void hideNotify() {
  }
}
