package com.intellij.lang.javascript.parsing;

import com.intellij.lang.PsiBuilder;

/** Placeholder: the JavaScript grammar rules are not written yet (no parser job); only the shape its callers need. */
public class FunctionParsing {
  /** Set while parsing declarations whose methods must have no body (TypeScript interfaces and declare blocks). */
  public static final com.intellij.openapi.util.Key<String> methodsEmptinessKey = com.intellij.openapi.util.Key.create("methodsEmptinessKey");
  public static void parseParameterList(PsiBuilder p0, boolean p1) { }
  public static void parseAttributesList(PsiBuilder p0) { }
}
