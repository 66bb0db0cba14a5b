/*
 * Routes a double click to the dialog's installAction, which is read from the dialog at click
 * time.
 */
package org.jetbrains.plugins.ruby.gem.ui;

import com.intellij.ui.DoubleClickListener;

import java.awt.event.MouseEvent;

/**
 * Double-clicking a row acts like pressing install.
 */
class InstallOnDoubleClickListener extends DoubleClickListener {
   final AddGemDialog dialog;

   InstallOnDoubleClickListener(AddGemDialog dialog) {
      this.dialog = dialog;
   }

   protected boolean onDoubleClick(MouseEvent event) {
      // The action is given a null event, so it must not rely on one.
      this.dialog.installAction.actionPerformed(null);
      // Returning true reports the click as handled.
      return true;
   }
}
