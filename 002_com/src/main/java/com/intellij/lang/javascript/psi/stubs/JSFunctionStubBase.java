/*
 * Gathers the declaration facts shared by all function-like stubs, names and return type as text
 * plus boolean flags, with the PSI element type left generic.
 */
package com.intellij.lang.javascript.psi.stubs;

import com.intellij.psi.PsiElement;

/** The stub of a function-like element: the facts of its declaration. */
public interface JSFunctionStubBase<T extends PsiElement> extends JSStubElement<T> {
  String getName();

  String getQualifiedName();

  String getReturnTypeString();

  boolean isGetProperty();

  boolean isSetProperty();

  boolean isConstructor();

  boolean isReferencesArguments();
}
