/*
 * Represents a single TypeScript type in the syntax tree. Its only behaviour is visitor dispatch.
 */
package com.intellij.lang.javascript.psi.ecma6.impl;

import com.intellij.lang.ASTNode;
import com.intellij.lang.javascript.psi.JSElementVisitor;
import com.intellij.lang.javascript.psi.ecma6.TypeScriptSingleType;
import com.intellij.lang.javascript.psi.impl.JSElementImpl;
import com.intellij.psi.PsiElementVisitor;

import org.jetbrains.annotations.NotNull;

public class TypeScriptSingleTypeImpl extends JSElementImpl implements TypeScriptSingleType {

  public TypeScriptSingleTypeImpl(ASTNode node) {
    super(node);
  }

  @Override
  public void accept(@NotNull PsiElementVisitor visitor) {
    // Visitors that do not know the JavaScript tree fall back to the superclass accept.
    if (visitor instanceof JSElementVisitor) ((JSElementVisitor)visitor).visitTypeScriptSingleType(this);
    else super.accept(visitor);
  }
}
