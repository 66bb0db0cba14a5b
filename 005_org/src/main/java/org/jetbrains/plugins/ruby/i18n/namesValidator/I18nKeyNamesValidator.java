/*
 * Checks translation key names for rename: no name counts as a keyword, and a valid identifier is
 * one or more segments of letters, digits or underscores joined by single dots.
 */
package org.jetbrains.plugins.ruby.i18n.namesValidator;

import com.intellij.lang.refactoring.NamesValidator;
import com.intellij.openapi.project.Project;

import java.util.regex.Pattern;

public class I18nKeyNamesValidator implements NamesValidator {
  private final static Pattern dottedKeyPattern = Pattern.compile("\\.[a-zA-Z0-9_]+(\\.[a-zA-Z0-9_]+)*");
  private final static Pattern keyPattern = Pattern.compile("[a-zA-Z0-9_]+(\\.[a-zA-Z0-9_]+)*");

  public boolean isKeyword(String name, Project project) {
    return false;
  }

  public boolean isIdentifier(String name, Project project) {
    return isPossibleKeyName(name);
  }

  public static boolean isPossibleKeyName(String s) {
    return isPossibleKeyName(s, false);
  }

  /**
   * With fullPath set, a single leading dot is also accepted, so ".title" passes only then; "a..b"
   * and "a." fail in both modes.
   */
  public static boolean isPossibleKeyName(String s, boolean fullPath) {
    if (fullPath && dottedKeyPattern.matcher(s).matches()) return true;

    return keyPattern.matcher(s).matches();
  }
}
