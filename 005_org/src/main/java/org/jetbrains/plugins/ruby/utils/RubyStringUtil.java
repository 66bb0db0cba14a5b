package org.jetbrains.plugins.ruby.utils;

import org.jetbrains.annotations.NotNull;

public final class RubyStringUtil {

  private RubyStringUtil() {
  }

  /**
   * Converts string into the string which can be used in the regexp.
   * @param s input string
   * @return string with escaped non-alphanumeric characters
   */
  @NotNull
  public static String escapeToRegexp(@NotNull String s) {
    final StringBuilder result = new StringBuilder();
    for (int i = 0; i < s.length(); i++) {
      final char ch = s.charAt(i);
      // Letters (including non-ASCII), digits, space, underscore and double quote pass unchanged.
      // A newline becomes "\n", and any other character gets a backslash, so "a.b" becomes "a\.b".
      if (ch != ' ' && !Character.isLetter(ch) && !Character.isDigit(ch) && ch != '_' && ch != '"') {
        if (ch == '\n') {
          result.append("\\n");
        } else {
          result.append('\\').append(ch);
        }
      } else {
        result.append(ch);
      }
    }
    return result.toString();    
  }
}
