/*
 * Supplies the CoffeeScript statement surrounders (if, if/else, while, for, the three try forms
 * and function) on top of the JavaScript statement descriptor's selection handling.
 */
package org.bralarex.refactoring.surround;

import com.intellij.lang.javascript.surroundWith.JSStatementsSurroundDescriptor;
import com.intellij.lang.surroundWith.Surrounder;

import org.jetbrains.annotations.NotNull;

public class CoffeeScriptStatementsSurroundDescriptor extends JSStatementsSurroundDescriptor {
  /**
   * These are single shared instances, so a surrounder must keep no per-call state; the same array
   * is returned on every call.
   */
  private static final Surrounder[] SURROUNDERS = new Surrounder[]{
      new CoffeeScriptWithIfSurrounder(),
      new CoffeeScriptWithIfElseSurrounder(),
      new CoffeeScriptWithWhileSurrounder(),
      new CoffeeScriptWithForSurrounder(),
      new CoffeeScriptWithTryCatchSurrounder(),
      new CoffeeScriptWithTryFinallySurrounder(),
      new CoffeeScriptWithTryCatchFinallySurrounder(),
      new CoffeeScriptWithFunctionSurrounder()
  };

  @NotNull
  public Surrounder[] getSurrounders() {
    return SURROUNDERS;
  }

  public boolean isExclusive() {
    return true;
  }
}
