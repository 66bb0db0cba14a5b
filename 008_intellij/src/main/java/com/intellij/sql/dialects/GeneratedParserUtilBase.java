// Generated from this project's calls; remove this line before editing by hand.
package com.intellij.sql.dialects;

import com.intellij.lang.PsiBuilder;
import com.intellij.psi.tree.IElementType;

/** Written from its callers in this project: only the members that they use. */
public class GeneratedParserUtilBase {
  public static class Parser {
    public boolean parse(PsiBuilder p0, int p1) { return false; }
    public <R> R parseStatementBlockBody(boolean p0, IElementType p1) { return null; }
    public <R> R consumeOptionalToken(IElementType p0) { return null; }
  }
}
