// Generated from this project's calls; remove this line before editing by hand.
package com.intellij.codeInsight.hint;

import javax.swing.JComponent;

/** Stand-in for com.intellij.codeInsight.hint.HintUtil: only what this project calls, see stubs/README.md. */
public class HintUtil {
  public static JComponent createInformationLabel(String p0) { return null; }
}
