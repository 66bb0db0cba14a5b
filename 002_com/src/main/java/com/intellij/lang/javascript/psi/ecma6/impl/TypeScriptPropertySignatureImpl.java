/*
 * Represents one property signature inside a TypeScript object type. The name is the first child
 * whose type is in the property-name token set, and getName, getNameIdentifier and setName all go
 * through findNameIdentifier. The optional flag and the declared type are read from the other
 * children, and during resolve the signature offers only itself.
 */
package com.intellij.lang.javascript.psi.ecma6.impl;

import com.intellij.lang.ASTNode;
import com.intellij.lang.javascript.JSTokenTypes;
import com.intellij.lang.javascript.psi.JSElementVisitor;
import com.intellij.lang.javascript.psi.ecma6.TypeScriptPropertySignature;
import com.intellij.lang.javascript.psi.ecma6.TypeScriptType;
import com.intellij.lang.javascript.psi.impl.JSChangeUtil;
import com.intellij.lang.javascript.psi.impl.JSElementImpl;
import com.intellij.psi.PsiElement;
import com.intellij.psi.PsiElementVisitor;
import com.intellij.psi.ResolveState;
import com.intellij.psi.scope.PsiScopeProcessor;
import com.intellij.psi.util.PsiTreeUtil;
import com.intellij.util.IncorrectOperationException;

import org.jetbrains.annotations.NonNls;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class TypeScriptPropertySignatureImpl extends JSElementImpl implements TypeScriptPropertySignature {

  public TypeScriptPropertySignatureImpl(ASTNode node) {
    super(node);
  }

  @Override
  public void accept(@NotNull PsiElementVisitor visitor) {
    if (visitor instanceof JSElementVisitor) ((JSElementVisitor)visitor).visitTypeScriptPropertySignature(this);
    else super.accept(visitor);
  }

  @Override
  public boolean isOptional() {
    // A property counts as optional exactly when it has a question-mark token child.
    return findChildByType(JSTokenTypes.QUEST) != null;
  }

  @Override
  public TypeScriptType getType() {
    // Returns the first child that is a TypeScriptType, or null when no type is written.
    return PsiTreeUtil.getChildOfType(this, TypeScriptType.class);
  }

  @Override
  @Nullable
  public ASTNode findNameIdentifier() {
    return getNode().findChildByType(JSTokenTypes.JS_PROPERTY_NAME_TOKENS_SET);
  }

  @Override
  @Nullable
  public PsiElement getNameIdentifier() {
    ASTNode node = findNameIdentifier();
    return node != null ? node.getPsi() : null;
  }

  @Override
  public String getName() {
    ASTNode node = findNameIdentifier();
    // Returns the raw token text. Unlike the module element, this returns null rather than an
    // empty string when there is no name.
    return node != null ? node.getText() : null;
  }

  @Override
  public PsiElement setName(@NotNull @NonNls String name) throws IncorrectOperationException {
    ASTNode nameIdentifier = findNameIdentifier();
    if (nameIdentifier != null) {
      // The new name node is built with the old node's element type, so the kind of name token
      // stays the same.
      final ASTNode nameElement = JSChangeUtil.createNameIdentifier(getProject(), name, nameIdentifier.getElementType());
      // When there is no name node the rename does nothing and still returns this.
      getNode().replaceChild(nameIdentifier, nameElement);
    }
    return this;
  }


  @Override
  public boolean processDeclarations(@NotNull PsiScopeProcessor processor,
                                     @NotNull ResolveState state,
                                     PsiElement lastParent,
                                     @NotNull PsiElement place) {
    // A signature declares nothing nested, so only the signature itself goes to the processor.
    return processor.execute(this, state);
  }
}
