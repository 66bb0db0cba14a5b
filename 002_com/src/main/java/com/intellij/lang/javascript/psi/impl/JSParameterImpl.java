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
    super(stub, (IStubElementType)JSElementTypes.FORMAL_PARAMETER);
  }

  @Override
  public void accept(com.intellij.psi.PsiElementVisitor visitor) {
    if (visitor instanceof com.intellij.lang.javascript.psi.JSElementVisitor) ((com.intellij.lang.javascript.psi.JSElementVisitor)visitor).visitJSVariable(this);
    else super.accept(visitor);
  }

  @Override
  public boolean isRest() {
    return getNode().findChildByType(com.intellij.lang.javascript.JSTokenTypes.DOT_DOT_DOT) != null;
  }

  @Override
  public boolean isOptional() {
    return hasInitializer() || getNode().findChildByType(com.intellij.lang.javascript.JSTokenTypes.QUEST) != null;
  }

  @Override
  public com.intellij.psi.PsiElement getNameIdentifier() {
    return findChildByType(com.intellij.lang.javascript.JSTokenTypes.IDENTIFIER);
  }

  @Override
  public String getName() {
    com.intellij.psi.PsiElement identifier = getNameIdentifier();
    return identifier == null ? null : identifier.getText();
  }

  @Override
  public com.intellij.lang.javascript.psi.JSExpression getInitializer() {
    return findChildByClass(com.intellij.lang.javascript.psi.JSExpression.class);
  }

  @Override
  public boolean hasInitializer() {
    return getInitializer() != null;
  }

  @Override
  public String getInitializerText() {
    com.intellij.lang.javascript.psi.JSExpression initializer = getInitializer();
    return initializer == null ? null : initializer.getText();
  }

  @Override
  public com.intellij.psi.PsiElement getTypeElement() {
    return findChildByType(com.intellij.lang.javascript.JSElementTypes.TYPESCRIPT_TYPES);
  }

  @Override
  public String getTypeString() {
    com.intellij.psi.PsiElement type = getTypeElement();
    return type == null ? null : type.getText();
  }

  @Override
  public boolean isLocal() {
    return true;
  }

  @Override
  public boolean isConst() {
    com.intellij.psi.PsiElement statement = getParent();
    return statement != null && statement.getNode().findChildByType(com.intellij.lang.javascript.JSTokenTypes.CONST_KEYWORD) != null;
  }

  @Override
  public com.intellij.lang.javascript.psi.JSType getType() {
    String type = getTypeString();
    if (type != null) return com.intellij.lang.javascript.psi.JSTypeUtils.createType(type, new com.intellij.lang.javascript.psi.types.JSTypeSource(this));
    com.intellij.lang.javascript.psi.JSExpression initializer = getInitializer();
    return initializer == null ? com.intellij.lang.javascript.psi.JSType.NO_TYPE
                               : com.intellij.lang.javascript.psi.resolve.JSResolveUtil.getExpressionJSType(initializer, getContainingFile());
  }
}
