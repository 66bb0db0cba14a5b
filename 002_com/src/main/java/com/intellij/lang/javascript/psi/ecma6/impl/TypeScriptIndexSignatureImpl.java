/*
 * PSI element for a TypeScript index signature that carries no name or type. getType,
 * findNameIdentifier and getNameIdentifier all return null. setName changes nothing and returns
 * null rather than this, so callers must check the result.
 */
package com.intellij.lang.javascript.psi.ecma6.impl;

import com.intellij.lang.ASTNode;
import com.intellij.lang.javascript.psi.ecma6.TypeScriptIndexSignature;
import com.intellij.lang.javascript.psi.ecma6.TypeScriptType;
import com.intellij.lang.javascript.psi.impl.JSElementImpl;
import com.intellij.psi.PsiElement;
import com.intellij.util.IncorrectOperationException;

import org.jetbrains.annotations.NonNls;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class TypeScriptIndexSignatureImpl extends JSElementImpl implements TypeScriptIndexSignature {
  public TypeScriptIndexSignatureImpl(ASTNode node) {
    super(node);
  }

  @Nullable
  public TypeScriptType getType() {
    return null;
  }

  @Nullable
  public ASTNode findNameIdentifier() {
    return null;
  }

  @Nullable
  public PsiElement getNameIdentifier() {
    return null;
  }

  public PsiElement setName(@NonNls @NotNull String name) throws IncorrectOperationException {
    return null;
  }
}
