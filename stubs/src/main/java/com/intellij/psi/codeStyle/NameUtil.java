// Generated from this project's calls; remove this line before editing by hand.
package com.intellij.psi.codeStyle;

import java.util.List;

/** Stand-in for com.intellij.psi.codeStyle.NameUtil: only what this project calls, see stubs/README.md. */
public class NameUtil {
  public static String[] splitNameIntoWords(String p0) { return null; }
  public static List<String> nameToWords(String p0) { return null; }
}
