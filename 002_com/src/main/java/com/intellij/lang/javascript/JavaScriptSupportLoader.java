// Generated from this project's calls; remove this line before editing by hand.
package com.intellij.lang.javascript;

import com.intellij.openapi.fileTypes.LanguageFileType;
import com.intellij.openapi.project.Project;
import com.intellij.openapi.vfs.VirtualFile;
import com.intellij.psi.PsiElement;
import com.intellij.psi.PsiFile;

/** Written from its callers in this project: only the members that they use. */
public class JavaScriptSupportLoader {
  public static final LanguageFileType JAVASCRIPT = null;
  public static final Object JS_IN_HTML_DIALECT = null;
  public static final Object ECMA_SCRIPT_L4 = null;
  public static final Object TYPESCRIPT = null;
  public static final Object GWT_DIALECT = null;
  public static final Object ECMA_SCRIPT_6 = null;
  public static PsiElement getLanguageDialect(VirtualFile p0, Project p1) { return null; }
  public static boolean isFlexMxmFile(PsiFile p0) { return false; }
  public static <R> R isBindowsFile(Object p0) { return null; }
  public static boolean isMxmlOrFxgFile(VirtualFile p0) { return false; }
}
