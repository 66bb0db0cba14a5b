// Generated from this project's calls; remove this line before editing by hand.
package com.intellij.lang.javascript.index;

import com.intellij.psi.PsiFile;
import com.intellij.util.Processor;

/** Written from its callers in this project: only the members that they use. */
public class JavaScriptIndex {
  public static boolean isFromPredefinedFile(PsiFile p0) { return false; }
  public static String getStringByIndexStatic(int p0) { return null; }
  public static int getIndexOfStatic(String p0) { return 0; }
  public static JavaScriptIndex getInstance(Object p0) { return null; }
  public void iterateParams(JSNamespace p0, Processor p1) { }
}
