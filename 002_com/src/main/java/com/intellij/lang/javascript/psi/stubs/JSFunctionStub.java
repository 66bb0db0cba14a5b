/*
 * Adds four boolean facts about a function declaration to the facts shared by all function-like
 * stubs.
 */
package com.intellij.lang.javascript.psi.stubs;

import com.intellij.lang.javascript.psi.JSFunction;

/** The stub of a function declaration. */
public interface JSFunctionStub extends JSFunctionStubBase<JSFunction> {
  boolean isDeprecated();

  boolean isReferencesThis();

  boolean isOverride();

  boolean constructorCanBeInvokedWithoutNew();
}
