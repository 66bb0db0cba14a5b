// Generated from this project's calls; remove this line before editing by hand.
package com.intellij.lang.javascript.flex;

import com.intellij.lang.javascript.psi.JSElement;
import com.intellij.lang.javascript.psi.JSExpression;
import com.intellij.lang.javascript.psi.JSFunctionExpression;
import com.intellij.lang.javascript.refactoring.FormatFixer;
import com.intellij.psi.PsiElement;

/** Written from its callers in this project: only the members that they use. */
public class ImportUtils {
  public static boolean isAnonymousEventHandler(JSFunctionExpression p0) { return false; }
  public static boolean shortReferenceIsAmbiguousOrUnequal(String p0, PsiElement p1, String p2, boolean p3) { return false; }
  public static <R> R importAndShortenReference(String p0, JSExpression p1, boolean p2, boolean p3) { return null; }
  public static FormatFixer insertImportStatements(Object p0, Object p1) { return null; }
  public static PsiElement findLBrace(JSElement p0) { return null; }
  public static void doImport(Object p0, String p1, boolean p2) { }
}
