package com.intellij.util.io;

/** Stand-in for com.intellij.util.io.URLUtil: only what this project calls, see stubs/README.md. */
public class URLUtil {
  public static final String SCHEME_SEPARATOR = "://";

  /** True if url starts with a scheme: letters, digits, '+', '-' or '.' after a letter, then "://". */
  public static boolean containsScheme(String url) {
    int separator = url.indexOf(SCHEME_SEPARATOR);
    if (separator <= 0 || !Character.isLetter(url.charAt(0))) return false;
    for (int i = 1; i < separator; i++) {
      char c = url.charAt(i);
      if (!Character.isLetterOrDigit(c) && c != '+' && c != '-' && c != '.') return false;
    }
    return true;
  }
}
