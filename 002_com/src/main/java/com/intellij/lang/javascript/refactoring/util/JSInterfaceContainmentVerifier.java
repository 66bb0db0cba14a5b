package com.intellij.lang.javascript.refactoring.util;

import com.intellij.lang.javascript.psi.JSFunction;

/** Tells whether a method is declared in one of the interfaces checked for the refactoring. */
public interface JSInterfaceContainmentVerifier {
  boolean checkedInterfacesContain(JSFunction method);
}
