// Generated from this project's calls; remove this line before editing by hand.
package com.intellij.lang.javascript.parsing;

import com.intellij.lang.PsiBuilder;
import com.intellij.psi.tree.IElementType;

/** Written from its callers in this project: only the members that they use. */
public class ExpressionParsing {
  public static void parseJSON(PsiBuilder p0) { }
  public static void parseType(PsiBuilder p0) { }
  public static void tryParseType(PsiBuilder p0) { }
  public static void buildTokenElement(IElementType p0, PsiBuilder p1) { }
  public static void parseQualifiedTypeName(PsiBuilder p0) { }
  public static void parsePrimaryExpression(PsiBuilder p0) { }
}
