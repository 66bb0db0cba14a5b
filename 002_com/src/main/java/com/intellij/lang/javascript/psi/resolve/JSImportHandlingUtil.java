/*
 * Qualifies a short type name by walking from a context element up to its file. At each step it
 * checks that ancestor's direct children for import statements and parses their text into an
 * imported name.
 */
package com.intellij.lang.javascript.psi.resolve;

import com.intellij.lang.javascript.psi.ecmal4.JSImportStatement;
import com.intellij.psi.PsiElement;
import com.intellij.psi.PsiFile;

/** Qualifies short type names through the import statements that stand in the scopes around a place. */
public class JSImportHandlingUtil {
  /**
   * The qualified name that an import in a scope around context gives the short type name, e.g. "Sprite" under
   * "import flash.display.Sprite;" is "flash.display.Sprite". A qualified name, or one that no single-name import
   * names, comes back as it is.
   */
  public static String resolveTypeName(String type, PsiElement context) {
    // Null, empty and already dotted names are returned unchanged, without any scanning.
    if (type == null || context == null || type.length() == 0 || type.indexOf('.') >= 0) return type;
    for (PsiElement scope = context; scope != null; scope = scope.getParent()) {
      for (PsiElement child = scope.getFirstChild(); child != null; child = child.getNextSibling()) {
        if (child instanceof JSImportStatement) {
          String imported = importedName(child.getText());
          // The dot in the suffix keeps "Sprite" from matching an import of "a.MySprite". A
          // wildcard import such as "import a.*;" never ends with ".Sprite", so it leaves the name
          // short.
          if (imported != null && imported.endsWith("." + type)) return imported;
        }
      }
      // The file ends the walk, so nothing above it is searched.
      if (scope instanceof PsiFile) break;
    }
    return type;
  }

  /** The name an import statement's text brings in: "import a.b.C;" gives "a.b.C". */
  private static String importedName(String importText) {
    if (importText == null) return null;
    String text = importText.trim();
    if (!text.startsWith("import")) return null;
    text = text.substring("import".length()).trim();
    // E.g. "import a.b.C ;" trims to "a.b.C". A bare "import;" leaves nothing and gives null.
    if (text.endsWith(";")) text = text.substring(0, text.length() - 1).trim();
    return text.length() == 0 ? null : text;
  }
}
