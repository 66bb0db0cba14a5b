/*
 * A property of an object literal, either `name: value` or a getter/setter written `get name()
 * {}`. Accessor detection drives where the name sits: with an accessor it follows the get/set
 * keyword, otherwise it is the first real child. Names written as string literals lose their
 * quotes.
 */
package com.intellij.lang.javascript.psi.impl;
import com.intellij.lang.javascript.psi.JSElementVisitor;
import com.intellij.psi.PsiElementVisitor;

import com.intellij.lang.javascript.psi.JSProperty;

import com.intellij.lang.ASTNode;
import com.intellij.lang.javascript.psi.JSElement;

/** Written from its callers in this project: only the members that they use. */
public class JSPropertyImpl extends JSElementImpl implements JSProperty {
  @Override
  public void accept(PsiElementVisitor visitor) {
    if (visitor instanceof JSElementVisitor) ((JSElementVisitor)visitor).visitJSProperty(this);
    else super.accept(visitor);
  }

  public JSPropertyImpl(ASTNode node) {
    super(node);
  }

  @Override
  public com.intellij.psi.PsiElement getNameIdentifier() {
    // Skip leading comments and whitespace to reach the first real token.
    com.intellij.psi.PsiElement first = getFirstChild();
    while (first instanceof com.intellij.psi.PsiComment || first instanceof com.intellij.psi.PsiWhiteSpace) first = first.getNextSibling();
    // In `get foo() {}` the first token is the keyword, so the name is the next real sibling.
    if (isGetProperty() || isSetProperty()) {
      first = first.getNextSibling();
      while (first instanceof com.intellij.psi.PsiComment || first instanceof com.intellij.psi.PsiWhiteSpace) first = first.getNextSibling();
    }
    return first;
  }

  @Override
  public String getName() {
    com.intellij.psi.PsiElement identifier = getNameIdentifier();
    // Returns null when the property has no children at all.
    if (identifier == null) return null;
    String text = identifier.getText();
    // A quoted name is stripped of its quotes, so `'foo': 1` gives foo. The length check keeps
    // texts shorter than two characters as they are.
    return com.intellij.lang.javascript.JSTokenTypes.STRING_LITERALS.contains(identifier.getNode().getElementType()) && text.length() >= 2 ? text.substring(1, text.length() - 1) : text;
  }

  @Override
  public com.intellij.lang.javascript.psi.JSExpression getValue() {
    // The first expression child: `1` in `a: 1`, or the function in `get a() {}`.
    return findChildByClass(com.intellij.lang.javascript.psi.JSExpression.class);
  }

  @Override
  public boolean isGetProperty() {
    return isAccessor("get");
  }

  @Override
  public boolean isSetProperty() {
    return isAccessor("set");
  }

  private boolean isAccessor(String word) {
    com.intellij.psi.PsiElement first = getFirstChild();
    // All three must hold: the first child's text is the word, the value is a function expression,
    // and the very next sibling is no colon. So `get: function() {}` is an ordinary property named
    // get, while `get x() {}` is an accessor.
    return first != null && word.equals(first.getText()) && getValue() instanceof com.intellij.lang.javascript.psi.JSFunctionExpression
           && first.getNextSibling() != null && first.getNextSibling().getNode().getElementType() != com.intellij.lang.javascript.JSTokenTypes.COLON;
  }
}
