package com.intellij.codeInsight.hint;

import javax.swing.JComponent;

/** Stand-in for com.intellij.codeInsight.hint.HintUtil: only what this project calls, see stubs/README.md. */
public class HintUtil {
  public static final java.awt.Color ERROR_COLOR = new java.awt.Color(255, 220, 220);
  public static final java.awt.Color INFORMATION_COLOR = new java.awt.Color(253, 254, 226);
  /**
   * Null here, while the platform builds a label.
   */
  public static JComponent createInformationLabel(String p0) { return null; }
}
