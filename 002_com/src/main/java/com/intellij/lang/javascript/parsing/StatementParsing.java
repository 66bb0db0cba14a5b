package com.intellij.lang.javascript.parsing;

import com.intellij.lang.PsiBuilder;

/** Placeholder: the JavaScript grammar rules are not written yet (no parser job); only the shape its callers need. */
public class StatementParsing {
  public enum BlockType { FUNCTION_BODY, PACKAGE_OR_CLASS_BODY, BLOCK }
  public static void parseBlockOrFunctionBody(PsiBuilder p0, BlockType p1) { }
  public static void parseStatement(PsiBuilder p0) { }
  public static void parseSourceElement(PsiBuilder p0) { }
  public static void forceCheckForSemicolon(PsiBuilder p0) { }
  public static void checkForSemicolon(PsiBuilder p0) { }
  public static void parseVarDeclaration(PsiBuilder p0, boolean p1) { }
}
