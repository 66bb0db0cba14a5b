/*
 * A variable declared in a var, let or const statement. Name, initializer and written type are all
 * read from its children through JSPsiImplUtils, so renaming or retyping only changes the tree.
 * Its type comes from the written type if there is one, else from the initializer, and parameters
 * share exactly this path.
 */
package com.intellij.lang.javascript.psi.impl;
import com.intellij.lang.javascript.psi.JSElementVisitor;
import com.intellij.psi.PsiElementVisitor;
import com.intellij.psi.PsiElement;
import com.intellij.lang.javascript.JSTokenTypes;

import com.intellij.lang.javascript.psi.JSLocalVariable;

import com.intellij.lang.ASTNode;
import com.intellij.lang.javascript.psi.JSElement;

/** Written from its callers in this project: only the members that they use. */
public class JSLocalVariableImpl extends JSElementImpl implements JSLocalVariable {
  public JSLocalVariableImpl(ASTNode node) {
    super(node);
  }

  @Override
  public void accept(com.intellij.psi.PsiElementVisitor visitor) {
    // Variables and parameters both go to visitJSVariable, so a visitor handles both in one
    // method.
    if (visitor instanceof com.intellij.lang.javascript.psi.JSElementVisitor) ((com.intellij.lang.javascript.psi.JSElementVisitor)visitor).visitJSVariable(this);
    else super.accept(visitor);
  }

  @Override
  public com.intellij.psi.PsiElement getNameIdentifier() {
    return JSPsiImplUtils.nameIdentifier(this);
  }

  @Override
  public String getName() {
    // Returns null when the declaration has no identifier child.
    return JSPsiImplUtils.text(getNameIdentifier());
  }

  @Override
  public com.intellij.psi.PsiElement setName(String name) {
    // Throws IncorrectOperationException when there is no name token to replace.
    return JSPsiImplUtils.setName(this, name);
  }

  @Override
  public com.intellij.lang.javascript.psi.JSExpression getInitializer() {
    return JSPsiImplUtils.initializer(this);
  }

  @Override
  public boolean hasInitializer() {
    // True exactly when some expression child exists, since it reuses getInitializer.
    return getInitializer() != null;
  }

  @Override
  public String getInitializerText() {
    // Returns null for `var x;`, otherwise the initializer's source text as written.
    return JSPsiImplUtils.text(getInitializer());
  }

  @Override
  public com.intellij.psi.PsiElement getTypeElement() {
    return JSPsiImplUtils.typeElement(this);
  }

  @Override
  public String getTypeString() {
    // The written type's text, such as `string` for `var x: string`, or null when none is written.
    return JSPsiImplUtils.text(getTypeElement());
  }

  @Override
  public boolean isLocal() {
    // Any enclosing function counts, however deeply nested. A variable at file level, or only
    // inside blocks with no function around them, is not local.
    return com.intellij.psi.util.PsiTreeUtil.getParentOfType(this, com.intellij.lang.javascript.psi.JSFunction.class) != null;
  }

  @Override
  public boolean isConst() {
    // Decided by the declaring statement, so in `const a = 1, b = 2` both variables are const.
    return JSPsiImplUtils.isConst(this);
  }

  @Override
  public com.intellij.lang.javascript.psi.JSType getType() {
    // `var x: number = "s"` gets number from its written type. `var x = 1` gets the initializer's
    // type. `var x;` gets NO_TYPE.
    return JSPsiImplUtils.variableType(this);
  }
}
