/*
 * Interpreter callback that sets a shared flag when an interpreted has_many or has_one call has an
 * :as option equal to the expected name. findPolymorphicOwner reads that flag after interpreting
 * each class.
 */
package org.jetbrains.plugins.ruby.rails.associations;

import com.intellij.openapi.util.Ref;

import org.jetbrains.plugins.ruby.ruby.interpret.PsiCallable;
import org.jetbrains.plugins.ruby.ruby.interpret.RCallArguments;

final class ForeignKeyCallProcessor implements PsiCallable {
  final String expectedForeignKey;
  final Ref wasFound;

  ForeignKeyCallProcessor(String expectedForeignKey, Ref wasFound) {
    this.expectedForeignKey = expectedForeignKey;
    this.wasFound = wasFound;
  }

  /**
   * Nothing here resets the flag, so each search needs a fresh Ref.
   */
  @Override
  public void processCall(RCallArguments arguments) {
    String command = arguments.getCommand();
    if (command.equals("has_many") || command.equals("has_one")) {
      String foreignKey = arguments.getOptionValue("as");
      if (foreignKey != null && foreignKey.equals(expectedForeignKey))
        wasFound.set(true);
    }
  }
}
