/*
 * Every answer depends on the element type of the literal's first child token. The hex and octal
 * tests add a look at the leading characters of the text, and they hold only when the literal is
 * numeric.
 */
package com.intellij.lang.javascript.psi.impl;

import com.intellij.lang.ASTNode;
import com.intellij.lang.javascript.JSTokenTypes;
import com.intellij.lang.javascript.psi.JSLiteralExpression;
import com.intellij.psi.tree.IElementType;

/** A literal: its kind is the type of its single token, its radix is read from the text. */
public class JSLiteralExpressionImpl extends JSExpressionImpl implements JSLiteralExpression {
  public JSLiteralExpressionImpl(ASTNode node) {
    super(node);
  }

  private IElementType getLiteralTokenType() {
    // A literal with no children has no token type. The result is then null, so every kind test
    // answers false.
    ASTNode child = getNode().getFirstChildNode();
    return child == null ? null : child.getElementType();
  }

  @Override
  public boolean isQuotedLiteral() {
    return JSTokenTypes.STRING_LITERALS.contains(getLiteralTokenType());
  }

  @Override
  public boolean isRegExpLiteral() {
    return getLiteralTokenType() == JSTokenTypes.REGEXP_LITERAL;
  }

  @Override
  public boolean isNumericLiteral() {
    return getLiteralTokenType() == JSTokenTypes.NUMERIC_LITERAL;
  }

  @Override
  public boolean isHexLiteral() {
    String text = getText();
    // The text needs at least one character after the `0x` prefix. `0x1F` passes, while `0x` alone
    // or `0.5` do not.
    return isNumericLiteral() && text.length() > 2 && text.charAt(0) == '0' && (text.charAt(1) == 'x' || text.charAt(1) == 'X');
  }

  @Override
  public boolean isOctalLiteral() {
    String text = getText();
    // A leading zero followed by a digit counts as octal. `017` and `08` pass, while `0`, `0.5`
    // and `0x1` do not.
    return isNumericLiteral() && text.length() > 1 && text.charAt(0) == '0' && Character.isDigit(text.charAt(1));
  }
}
