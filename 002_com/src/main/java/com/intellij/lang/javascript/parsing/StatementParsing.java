// Generated from this project's calls; remove this line before editing by hand.
package com.intellij.lang.javascript.parsing;

import com.intellij.lang.PsiBuilder;

/** Written from its callers in this project: only the members that they use. */
public class StatementParsing {
  public static final Object BlockType = null;
  public static void parseStatement(PsiBuilder p0) { }
  public static void parseSourceElement(PsiBuilder p0) { }
  public static void forceCheckForSemicolon(PsiBuilder p0) { }
  public static void checkForSemicolon(PsiBuilder p0) { }
  public static void parseVarDeclaration(PsiBuilder p0, boolean p1) { }
}
