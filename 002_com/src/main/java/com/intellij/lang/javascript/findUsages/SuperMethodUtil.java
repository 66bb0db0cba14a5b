/*
 * Picks the method a refactoring acts on. It never asks and always returns the method given, so a
 * caller never receives the null that would cancel.
 */
package com.intellij.lang.javascript.findUsages;

import com.intellij.lang.javascript.psi.JSFunction;

/** Asks whether to work on the method or on the super method it overrides. */
public class SuperMethodUtil {
  /**
   * The method to refactor: the one given, as the host here shows no question about a super method. Null would
   * cancel the refactoring.
   */
  public static JSFunction checkSuperMethod(JSFunction method, String actionName, String actionDescription) {
    return method;
  }
}
