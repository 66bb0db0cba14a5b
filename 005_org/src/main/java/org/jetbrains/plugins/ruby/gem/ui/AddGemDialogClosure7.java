package org.jetbrains.plugins.ruby.gem.ui;

import com.intellij.util.Function;

/**
 * Reports whether the user cancelled the gem loading.
 */
class AddGemDialogClosure7 implements Function<Object, Boolean> {
   final AddGemDialog this$0;

   AddGemDialogClosure7(AddGemDialog dialog) {
      this.this$0 = dialog;
   }

   @Override
   public Boolean fun(Object o) {
      return this.this$0.loadingCancelled;
   }
}
