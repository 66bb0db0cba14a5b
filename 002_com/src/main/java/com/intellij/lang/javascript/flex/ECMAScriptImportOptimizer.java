/*
 * Gives fixed results for any file: processFile returns a Runnable that does nothing, and
 * executeNoFormat returns null.
 */
package com.intellij.lang.javascript.flex;

import com.intellij.psi.PsiFile;

/** Written from its callers in this project: only the members that they use. */
public class ECMAScriptImportOptimizer {
  public static <R> R executeNoFormat(PsiFile p0) { return null; }
  public Runnable processFile(PsiFile p0) { return () -> { }; }
}
