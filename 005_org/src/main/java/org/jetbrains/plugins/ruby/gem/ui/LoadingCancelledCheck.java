/*
 * Callback form of the dialog's loadingCancelled flag. The flag is read on every call, so a cancel
 * set later is seen, and the argument is ignored.
 */
package org.jetbrains.plugins.ruby.gem.ui;

import com.intellij.util.Function;

/**
 * Reports whether the user cancelled the gem loading.
 */
class LoadingCancelledCheck implements Function<Object, Boolean> {
   final AddGemDialog dialog;

   LoadingCancelledCheck(AddGemDialog dialog) {
      this.dialog = dialog;
   }

   @Override
   public Boolean fun(Object o) {
      return this.dialog.loadingCancelled;
   }
}
