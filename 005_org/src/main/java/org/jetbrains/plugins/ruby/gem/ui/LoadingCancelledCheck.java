package org.jetbrains.plugins.ruby.gem.ui;

import com.intellij.util.Function;

/**
 * Reports whether the user cancelled the gem loading.
 */
class LoadingCancelledCheck implements Function<Object, Boolean> {
   final AddGemDialog this$0;

   LoadingCancelledCheck(AddGemDialog dialog) {
      this.this$0 = dialog;
   }

   @Override
   public Boolean fun(Object o) {
      return this.this$0.loadingCancelled;
   }
}
