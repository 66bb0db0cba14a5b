package org.jetbrains.plugins.ruby.gem.ui;

import com.intellij.ui.DoubleClickListener;

import java.awt.event.MouseEvent;

/**
 * Double-clicking a row acts like pressing install.
 */
class InstallOnDoubleClickListener extends DoubleClickListener {
   final AddGemDialog this$0;

   InstallOnDoubleClickListener(AddGemDialog dialog) {
      this.this$0 = dialog;
   }

   protected boolean onDoubleClick(MouseEvent event) {
      // The action is given a null event, so it must not rely on one.
      this.this$0.installAction.actionPerformed(null);
      return true;
   }
}
