/*
 * Holds the shared dialect instances and answers which dialect a file has, from its extension, and
 * whether a file is of the Flex or Bindows kinds.
 */
package com.intellij.lang.javascript;

import com.intellij.lang.Language;
import com.intellij.lang.javascript.json.JSONLanguageDialect;
import com.intellij.openapi.fileTypes.LanguageFileType;
import com.intellij.openapi.project.Project;
import com.intellij.openapi.vfs.VirtualFile;
import com.intellij.psi.PsiElement;
import com.intellij.psi.PsiFile;

/** The JavaScript dialects and file type, and the look-up of a file's dialect. */
public class JavaScriptSupportLoader {
  public static final LanguageFileType JAVASCRIPT = JavaScriptFileType.INSTANCE;
  public static final JSLanguageDialect ECMA_SCRIPT_L4 = new ECMAL4LanguageDialect();
  public static final JSLanguageDialect GWT_DIALECT = new GwtLanguageDialect();
  public static final ECMA6LanguageDialect ECMA_SCRIPT_6 = new ECMA6LanguageDialect();
  /**
   * TypeScript and JS in HTML are anonymous JSLanguageDialect subclasses with no class of their
   * own.
   */
  public static final JSLanguageDialect TYPESCRIPT = new JSLanguageDialect("TypeScript", DialectOptionHolder.TS, "ts") {};
  public static final JSLanguageDialect JS_IN_HTML_DIALECT = new JSLanguageDialect("JS in HTML", DialectOptionHolder.JS, "js") {};

  /**
   * Only these dialects are found by extension, in this order; ECMAScript 6, GWT and JS in HTML
   * are never returned by getLanguageDialect.
   */
  private static final JSLanguageDialect[] DIALECTS_BY_EXTENSION = {ECMA_SCRIPT_L4, TYPESCRIPT, JSONLanguageDialect.JSON};

  /** The dialect whose files have the extension, or null for plain JavaScript and unknown extensions. */
  public static JSLanguageDialect getLanguageDialect(String extension) {
    if (extension == null) return null;
    for (JSLanguageDialect dialect : DIALECTS_BY_EXTENSION) {
      // Case is ignored, so "TS" and "ts" both give TYPESCRIPT.
      if (extension.equalsIgnoreCase(dialect.getFileExtension())) return dialect;
    }
    return null;
  }

  public static Language getLanguageDialect(VirtualFile file, Project project) {
    // Only the file's extension decides, through the lookup above.
    return file == null ? null : getLanguageDialect(file.getExtension());
  }

  public static boolean isFlexMxmFile(PsiFile file) {
    // Unlike the check below, this one is case-sensitive: "Main.MXML" does not count.
    return file != null && file.getName() != null && file.getName().endsWith(".mxml");
  }

  public static boolean isMxmlOrFxgFile(VirtualFile file) {
    String extension = file == null ? null : file.getExtension();
    return "mxml".equalsIgnoreCase(extension) || "fxg".equalsIgnoreCase(extension);
  }

  /** A Bindows application file: XML whose root tag is Application. */
  public static boolean isBindowsFile(PsiElement element) {
    PsiFile file = element == null ? null : element.getContainingFile();
    if (file == null || file.getName() == null || !file.getName().endsWith(".xml")) return false;
    String text = file.getText();
    // Any "<Application" in the text counts, wherever it stands, and the file's whole text is read
    // for this.
    return text != null && text.contains("<Application");
  }
}
