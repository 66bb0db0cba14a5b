package org.jetbrains.plugins.ruby.gem.ui;

import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

/**
 * Refreshes description, version panel and OK state when the table selection settles.
 */
class GemSelectionListener implements ListSelectionListener {
   final AddGemDialog this$0;

   GemSelectionListener(AddGemDialog dialog) {
      this.this$0 = dialog;
   }

   @Override
   public void valueChanged(ListSelectionEvent e) {
      // Skips intermediate events during a drag or shift-select so the refresh runs once per final
      // selection.
      if (!e.getValueIsAdjusting()) {
         GemUiUtil.updateDescription(this.this$0.gemsTable, this.this$0.gemsModel, this.this$0.descriptionPane, this.this$0.infoLabel, this.this$0.versionPanel, this.this$0.detailsLabel);
         AddGemDialog.access$1600(this.this$0, this.this$0.gemsTable.getSelectedRows(), this.this$0.gemsModel);
         this.this$0.updateOkAction();
      }
   }
}
