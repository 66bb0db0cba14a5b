// Generated from this project's calls; remove this line before editing by hand.
package com.intellij.lang.javascript.parsing;

import com.intellij.lang.PsiBuilder;

/** Written from its callers in this project: only the members that they use. */
public class FunctionParsing {
  public static final Object methodsEmptinessKey = null;
  public static void parseParameterList(PsiBuilder p0, boolean p1) { }
  public static void parseAttributesList(PsiBuilder p0) { }
}
