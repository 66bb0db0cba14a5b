/*
 * A JavaScript literal expression that can be asked which kind of literal it is.
 */
package com.intellij.lang.javascript.psi;

public interface JSLiteralExpression extends JSExpression {
  boolean isQuotedLiteral();
  boolean isRegExpLiteral();

  boolean isOctalLiteral();

  boolean isHexLiteral();

  boolean isNumericLiteral();
}
