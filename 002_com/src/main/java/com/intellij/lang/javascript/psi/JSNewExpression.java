/*
 * A new-call expression that can also expose an array-initializing type element and a TypeScript
 * array type, each possibly null.
 */
package com.intellij.lang.javascript.psi;

import com.intellij.lang.javascript.psi.ecma6.TypeScriptArrayType;
import com.intellij.psi.PsiElement;

import org.jetbrains.annotations.Nullable;

public interface JSNewExpression extends JSCallExpression {
  @Nullable
  PsiElement getArrayInitializingType();

  @Nullable
  TypeScriptArrayType getTypeScriptArrayType();
}
