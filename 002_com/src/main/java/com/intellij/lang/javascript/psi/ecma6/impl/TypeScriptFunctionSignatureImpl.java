/*
 * PSI element for a TypeScript function signature, built from an AST node. Its name is the first
 * child token in the property-name token set. getName, getNameIdentifier, setName and
 * getQualifiedName all work from that one lookup, and renaming swaps the token in place. A
 * JSElementVisitor is sent to its signature-specific visit method; any other visitor goes to the
 * base class.
 */
package com.intellij.lang.javascript.psi.ecma6.impl;

import com.intellij.lang.ASTNode;
import com.intellij.lang.javascript.JSTokenTypes;
import com.intellij.lang.javascript.psi.JSElementVisitor;
import com.intellij.lang.javascript.psi.JSFunction;
import com.intellij.lang.javascript.psi.ecma6.TypeScriptFunctionSignature;
import com.intellij.lang.javascript.psi.ecmal4.JSAttributeList;
import com.intellij.lang.javascript.psi.impl.JSChangeUtil;
import com.intellij.lang.javascript.psi.impl.JSFunctionBaseImpl;
import com.intellij.lang.javascript.psi.stubs.JSFunctionStub;
import com.intellij.psi.PsiElement;
import com.intellij.psi.PsiElementVisitor;
import com.intellij.util.IncorrectOperationException;

import org.jetbrains.annotations.NonNls;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class TypeScriptFunctionSignatureImpl extends JSFunctionBaseImpl<JSFunctionStub, JSFunction> implements TypeScriptFunctionSignature {

  public TypeScriptFunctionSignatureImpl(ASTNode node) {
    super(node);
  }

  public void accept(@NotNull PsiElementVisitor visitor) {
    if (visitor instanceof JSElementVisitor) {
      ((JSElementVisitor)visitor).visitTypeScriptFunctionSignature(this);
    }
    else {
      super.accept(visitor);
    }
  }

  @Nullable
  public ASTNode findNameIdentifier() {
    return getNode().findChildByType(JSTokenTypes.JS_PROPERTY_NAME_TOKENS_SET);
  }

  @Nullable
  public PsiElement getNameIdentifier() {
    final ASTNode nameIdentifier = findNameIdentifier();
    return nameIdentifier != null? nameIdentifier.getPsi():null;
  }

  @Nullable
  public String getName() {
    final ASTNode nameIdentifier = findNameIdentifier();
    return nameIdentifier != null? nameIdentifier.getText():null;
  }

  /**
   * Returns this whether or not a name token was found, so a return value is no proof that the
   * rename happened.
   */
  public PsiElement setName(@NonNls @NotNull final String name) throws IncorrectOperationException {
    final ASTNode nameIdentifier = findNameIdentifier();

    if (nameIdentifier != null) {
      // A name token of the same type is swapped in under the old token's parent. With no name
      // token nothing changes, but this is still returned.
      nameIdentifier.getTreeParent().replaceChild(
        nameIdentifier,
        JSChangeUtil.createNameIdentifier(getProject(), name, nameIdentifier.getElementType())
      );
    }
    return this;
  }

  @Nullable
  public JSAttributeList getAttributeList() {
    // Always null, so callers must handle a signature with no attribute list.
    return null;
  }

  @Override
  public String getQualifiedName() {
    // The qualified name is only the token text, with no enclosing prefix. It is null when there
    // is no name token.
    return getName();
  }
}
