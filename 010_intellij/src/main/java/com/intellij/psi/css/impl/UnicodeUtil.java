/*
 * Replaces backslash escapes of one to six hex digits with the character they encode and leaves
 * the rest of the string as it is; null comes back as null.
 */
package com.intellij.psi.css.impl;

final class UnicodeUtil {

  private UnicodeUtil() {
  }

  static String transformUnicodes(String s) {
    if (s == null) {
      return null;
    }
    if (s.indexOf('\\') >= 0) {
      StringBuffer result = new StringBuffer();
      for (int i = 0; i < s.length(); i++) {
        char c = s.charAt(i);
        if (c == '\\') {
          int start = i + 1;
          int end = Math.min(start + 6, s.length());
          for (int j = start; j < end; j++) {
            char cj = s.charAt(j);
            // Scanning stops at the first character that is not a hex digit, so fewer than six
            // digits may be used.
            if (!isHex(cj) || Character.isWhitespace(cj)) {
              end = j;
              break;
            }
          }
          // For "\41 x", start is 1 and end stops at 3 on the space, so "41" parses to 'A'; the
          // space is not consumed and the result is "A x". A backslash with no hex digits after it
          // is kept as is.
          c = start == end ? '\\' : (char)Integer.parseInt(s.substring(start, end), 16);
          i = end - 1;
        }
        result.append(c);
      }
      s = result.toString();
    }
    return s;
  }

  private static boolean isHex(char c) {
    if (Character.isDigit(c)) {
      return true;
    }
    else {
      c = Character.toLowerCase(c);
      return 'a' <= c && c <= 'f';
    }
  }

}
