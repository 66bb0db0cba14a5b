/*
 * Completion callback for gem loading that works directly on the dialog's fields. It ignores the
 * loaded collection and always returns null, which NullableFunction permits.
 */
package org.jetbrains.plugins.ruby.gem.ui;

import com.intellij.util.NullableFunction;

import java.util.Collection;

import org.jetbrains.plugins.ruby.gem.GemInfo;

/**
 * Runs once loading ends: unlocks searching and re-checks the OK action; the result itself is not
 * used.
 */
class LoadingFinishedCallback implements NullableFunction<Collection<GemInfo>, Object> {
   final AddGemDialog dialog;

   LoadingFinishedCallback(AddGemDialog dialog) {
      this.dialog = dialog;
   }

   @Override
   public Object fun(Collection<GemInfo> gemInfos) {
      // The search field is turned back on here, whatever the result.
      this.dialog.searchField.setEnabled(true);
      this.dialog.updateOkAction();
      return null;
   }
}
