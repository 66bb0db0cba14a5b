package com.intellij.psi.util;

/** Stand-in for com.intellij.psi.util.PsiFormatUtilBase: option bits for formatting PSI elements as text, and their tests. */
public class PsiFormatUtilBase {
  public static final int SHOW_NAME = 0x0001;
  public static final int SHOW_TYPE = 0x0002;
  public static final int TYPE_AFTER = 0x0004;
  public static final int SHOW_PARAMETERS = 0x0100;
  public static final int SHOW_FQ_NAME = 0x0400;

  public static boolean testOption(int options, int option) {
    return (options & option) != 0;
  }

  public static boolean testAll(int options, int... optionsToTest) {
    for (int option : optionsToTest) {
      if ((options & option) == 0) return false;
    }
    return true;
  }

  public static void appendSpaceIfNeeded(StringBuilder buffer) {
    if (buffer.length() != 0 && !Character.isWhitespace(buffer.charAt(buffer.length() - 1))) buffer.append(' ');
  }
}
