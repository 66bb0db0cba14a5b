/*
 * Checks names typed into JavaScript refactorings against a dialect. isKeyword looks a name up in
 * a fixed keyword set, plus an extra set when the holder is the ECMA_4 dialect. isIdentifier
 * accepts any non-keyword whose characters follow Java's identifier rules.
 */
package com.intellij.lang.javascript.refactoring;

import com.intellij.lang.javascript.DialectOptionHolder;
import com.intellij.lang.refactoring.NamesValidator;
import com.intellij.openapi.project.Project;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

/** Keywords and identifiers of a JavaScript dialect, for checking names given in refactorings. */
public class JSNamesValidator implements NamesValidator {
  /**
   * Reserved in every dialect.
   */
  private static final Set<String> JS_KEYWORDS = new HashSet<String>(Arrays.asList(
    "break", "case", "catch", "continue", "debugger", "default", "delete", "do", "else", "finally", "for", "function", "if", "in",
    "instanceof", "new", "return", "switch", "this", "throw", "try", "typeof", "var", "void", "while", "with",
    "null", "true", "false", "class", "const", "enum", "export", "extends", "import", "super"));
  /**
   * Reserved only in the ECMA_4 dialect; "get" and "set" are listed here, but isKeyword lets them
   * through.
   */
  private static final Set<String> ECMA_4_KEYWORDS = new HashSet<String>(Arrays.asList(
    "as", "is", "package", "interface", "implements", "namespace", "use", "internal", "public", "private", "protected",
    "static", "override", "dynamic", "native", "final", "include", "get", "set"));

  protected final DialectOptionHolder myDialectOptionHolder;

  public JSNamesValidator(DialectOptionHolder dialectOptionHolder) {
    myDialectOptionHolder = dialectOptionHolder;
  }

  @Override
  public boolean isKeyword(String name, Project project) {
    if (JS_KEYWORDS.contains(name)) return true;
    // The dialect is compared by identity with the ECMA_4 constant, so any other holder, or null,
    // uses only the common set; "get" and "set" stay usable as names.
    return myDialectOptionHolder == DialectOptionHolder.ECMA_4 && ECMA_4_KEYWORDS.contains(name) && !"get".equals(name) && !"set".equals(name);
  }

  @Override
  public boolean isIdentifier(String name, Project project) {
    if (name == null || name.isEmpty() || isKeyword(name, project)) return false;
    // Java's identifier rules decide: "$x" and "_a1" pass, while "1a" and "my-name" fail.
    if (!Character.isJavaIdentifierStart(name.charAt(0))) return false;
    for (int i = 1; i < name.length(); i++) {
      if (!Character.isJavaIdentifierPart(name.charAt(i))) return false;
    }
    return true;
  }
}
