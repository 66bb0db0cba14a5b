package org.jetbrains.plugins.ruby.gem.ui;

import com.intellij.util.NullableFunction;

import java.util.Collection;

import org.jetbrains.plugins.ruby.gem.GemInfo;

/**
 * Runs once loading ends: unlocks searching and re-checks the OK action; the result itself is not
 * used.
 */
class LoadingFinishedCallback implements NullableFunction<Collection<GemInfo>, Object> {
   final AddGemDialog this$0;

   LoadingFinishedCallback(AddGemDialog dialog) {
      this.this$0 = dialog;
   }

   @Override
   public Object fun(Collection<GemInfo> gemInfos) {
      // The search field is turned back on here, whatever the result.
      this.this$0.searchField.setEnabled(true);
      this.this$0.updateOkAction();
      return null;
   }
}
