/*
 * Handles a new selection in the driver-jars combo box of DataSourcePropertiesDialog. It records
 * the item in the dialog, drops the dialog's cached resource provider and driver maps, recomputes
 * the possible driver classes with true, and then shows the jar info for the item.
 */
package com.intellij.javaee.module.view.dataSource;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JComboBox;

class DriverJarsSelectionListener implements ActionListener {
  final DataSourcePropertiesDialog dialog;

  DriverJarsSelectionListener(DataSourcePropertiesDialog dialog) {
    this.dialog = dialog;
  }

  public void actionPerformed(ActionEvent e) {
    // The event source must be a JComboBox; its selected item, which may be null, becomes the
    // dialog's current selection.
    final Object item = ((JComboBox)e.getSource()).getSelectedItem();
    // Reference comparison skips repeated events for the same selection, avoiding needless cache
    // clearing.
    if (dialog.myCurrentSelection == item) return;
    dialog.myCurrentSelection = item;
    // Cached provider and driver maps belong to the old selection and must be cleared before
    // recomputing driver classes.
    dialog.myResourceProvider = null;
    dialog.myContainsDriverMap.clear();
    dialog.myImplementsDriverMap.clear();
    dialog.updatePossibleDriverClasses(true);
    dialog.updateJarInfo(item);
  }
}
