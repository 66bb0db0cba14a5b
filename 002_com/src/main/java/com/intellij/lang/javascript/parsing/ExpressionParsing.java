package com.intellij.lang.javascript.parsing;

import com.intellij.lang.PsiBuilder;
import com.intellij.psi.tree.IElementType;

/** Placeholder: the JavaScript grammar rules are not written yet (no parser job); only the shape its callers need. */
public class ExpressionParsing {
  public static void parseJSON(PsiBuilder p0) { }
  public static void parseType(PsiBuilder p0) { }
  public static void tryParseType(PsiBuilder p0) { }
  public static void buildTokenElement(IElementType p0, PsiBuilder p1) { }
  public static boolean parseQualifiedTypeName(PsiBuilder p0) { return false; }
  public static void parsePrimaryExpression(PsiBuilder p0) { }
}
