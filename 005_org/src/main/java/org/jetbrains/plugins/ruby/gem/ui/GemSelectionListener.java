/*
 * Selection listener that reads everything from the dialog's fields. It refreshes the description
 * widgets from the gems table and model, passes the selected rows and the model to
 * AddGemDialog.access$1600, and then recomputes the OK action.
 */
package org.jetbrains.plugins.ruby.gem.ui;

import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

/**
 * Refreshes description, version panel and OK state when the table selection settles.
 */
class GemSelectionListener implements ListSelectionListener {
   final AddGemDialog dialog;

   GemSelectionListener(AddGemDialog dialog) {
      this.dialog = dialog;
   }

   @Override
   public void valueChanged(ListSelectionEvent e) {
      // Skips intermediate events during a drag or shift-select so the refresh runs once per final
      // selection.
      if (!e.getValueIsAdjusting()) {
         GemUiUtil.updateDescription(this.dialog.gemsTable, this.dialog.gemsModel, this.dialog.descriptionPane, this.dialog.infoLabel, this.dialog.versionPanel, this.dialog.detailsLabel);
         // Passes the whole array of selected rows, so a multi-row selection arrives in one call.
         AddGemDialog.access$1600(this.dialog, this.dialog.gemsTable.getSelectedRows(), this.dialog.gemsModel);
         this.dialog.updateOkAction();
      }
   }
}
