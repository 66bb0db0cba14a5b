// Generated from this project's calls; remove this line before editing by hand.
package com.intellij.lang.javascript.documentation;

import com.intellij.lang.javascript.psi.JSFunction;
import com.intellij.lang.javascript.psi.JSNamedElement;
import com.intellij.lang.javascript.psi.jsdoc.JSDocComment;
import com.intellij.openapi.editor.Document;
import com.intellij.psi.PsiElement;
import gnu.trove.TIntHashSet;
import gnu.trove.TIntObjectHashMap;
import java.util.Collection;

/** Written from its callers in this project: only the members that they use. */
public class JSDocumentationUtils {
  public static boolean isDeprecated(PsiElement p0) { return false; }
  public static JSFunction findFunctionAppliedTo(JSDocComment p0) { return null; }
  public static TIntObjectHashMap<Object> checkDocCommentMatchesFunctionSignature(JSDocComment p0, JSFunction p1) { return null; }
  public static JSNamedElement findNamedElementAppliedTo(JSDocComment p0) { return null; }
  public static void createOrUpdateTagsInDocComment(PsiElement p0, Document p1, Collection p2, TIntObjectHashMap p3, TIntHashSet p4) { }
  public static String findReturnType(PsiElement p0) { return null; }
  public static String findType(PsiElement p0) { return null; }
  public static <R> R resolveDocElements(PsiElement p0) { return null; }
  public static String findContextType(JSNamedElement p0) { return null; }
  public static String doCapitalizeCommentTypeIfNeeded(String p0) { return null; }
  public static PsiElement findDocComment(Object p0) { return null; }
  public static String getPropertyName(String p0) { return null; }
  public static <R> R findFunctionComment(JSFunction p0) { return null; }
  public static <R> R getDocTag(Object p0) { return null; }
  public static class DocTag {
    public Object type;
  }
}
