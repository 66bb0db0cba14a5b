// Generated from this project's calls; remove this line before editing by hand.
package com.intellij.application.options;

import com.intellij.psi.codeStyle.CodeStyleSettings;

/** Stand-in for com.intellij.application.options.CodeStyleAbstractConfigurable: only what this project calls, see stubs/README.md. */
public class CodeStyleAbstractConfigurable {
  public <R> R getCurrentSettings() { return null; }
  protected CodeStyleAbstractPanel createPanel(CodeStyleSettings p0) { return null; }
  public String getHelpTopic() { return null; }
  public static class LESSCodeStylePanel {
  }
  public static class SASSCodeStylePanel {
  }
}
