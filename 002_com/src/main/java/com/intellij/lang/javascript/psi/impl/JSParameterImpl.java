/*
 * A function parameter, built either from a parse tree node or from a stub. Name, default value
 * and written type are read from its children through JSPsiImplUtils, exactly as for local
 * variables. On top of that it tells rest and optional parameters apart by the tokens it holds.
 */
package com.intellij.lang.javascript.psi.impl;

import com.intellij.lang.ASTNode;
import com.intellij.psi.stubs.IStubElementType;
import com.intellij.lang.javascript.JSElementTypes;
import com.intellij.lang.javascript.psi.stubs.JSParameterStub;
import com.intellij.lang.javascript.JSElementTypes;

import com.intellij.lang.javascript.psi.JSParameter;
import com.intellij.psi.stubs.StubBase;

/** Written from its callers in this project: only the members that they use. */
public class JSParameterImpl extends JSStubElementImpl<JSParameterStub> implements JSParameter {
  public JSParameterImpl(ASTNode node) {
    super(node);
  }

  public JSParameterImpl(JSParameterStub stub) {
    // Stub-built parameters always carry the FORMAL_PARAMETER element type.
    super(stub, (IStubElementType)JSElementTypes.FORMAL_PARAMETER);
  }

  @Override
  public void accept(com.intellij.psi.PsiElementVisitor visitor) {
    // Like local variables, parameters go to visitJSVariable, so one visitor method covers both.
    if (visitor instanceof com.intellij.lang.javascript.psi.JSElementVisitor) ((com.intellij.lang.javascript.psi.JSElementVisitor)visitor).visitJSVariable(this);
    else super.accept(visitor);
  }

  @Override
  public boolean isRest() {
    // A `...` token makes it a rest parameter, as in `(...args)`.
    return getNode().findChildByType(com.intellij.lang.javascript.JSTokenTypes.DOT_DOT_DOT) != null;
  }

  @Override
  public boolean isOptional() {
    // Either a default value or a `?` token makes it optional. `(a = 1)` and `(a?: T)` are
    // optional, `(a)` is not.
    return hasInitializer() || getNode().findChildByType(com.intellij.lang.javascript.JSTokenTypes.QUEST) != null;
  }

  @Override
  public com.intellij.psi.PsiElement getNameIdentifier() {
    return JSPsiImplUtils.nameIdentifier(this);
  }

  @Override
  public String getName() {
    return JSPsiImplUtils.text(getNameIdentifier());
  }

  @Override
  public com.intellij.psi.PsiElement setName(String name) {
    return JSPsiImplUtils.setName(this, name);
  }

  @Override
  public com.intellij.lang.javascript.psi.JSExpression getInitializer() {
    // The first expression child, which is `1` in `(a = 1)`. Returns null when there is no
    // default.
    return JSPsiImplUtils.initializer(this);
  }

  @Override
  public boolean hasInitializer() {
    return getInitializer() != null;
  }

  @Override
  public String getInitializerText() {
    return JSPsiImplUtils.text(getInitializer());
  }

  @Override
  public com.intellij.psi.PsiElement getTypeElement() {
    return JSPsiImplUtils.typeElement(this);
  }

  @Override
  public String getTypeString() {
    return JSPsiImplUtils.text(getTypeElement());
  }

  @Override
  public boolean isLocal() {
    // Always true, because a parameter belongs to its function.
    return true;
  }

  @Override
  public boolean isConst() {
    // Decided by looking for a const keyword among the children of the parent, which for a
    // parameter is its parameter list.
    return JSPsiImplUtils.isConst(this);
  }

  @Override
  public com.intellij.lang.javascript.psi.JSType getType() {
    // Written type first, else the default value's type, else NO_TYPE.
    return JSPsiImplUtils.variableType(this);
  }
}
