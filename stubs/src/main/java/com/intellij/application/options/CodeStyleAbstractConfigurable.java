package com.intellij.application.options;

import com.intellij.openapi.options.Configurable;
import com.intellij.psi.codeStyle.CodeStyleSettings;

/** Stand-in for com.intellij.application.options.CodeStyleAbstractConfigurable: only what this project calls, see stubs/README.md. */
public class CodeStyleAbstractConfigurable implements Configurable {
  private final CodeStyleSettings mySettings;
  private final CodeStyleSettings myCloneSettings;
  private final String myDisplayName;

  public CodeStyleAbstractConfigurable(CodeStyleSettings settings, CodeStyleSettings cloneSettings, String displayName) {
    mySettings = settings;
    myCloneSettings = cloneSettings;
    myDisplayName = displayName;
  }

  public String getDisplayName() { return myDisplayName; }
  public CodeStyleSettings getCurrentSettings() { return mySettings; }
  protected CodeStyleAbstractPanel createPanel(CodeStyleSettings p0) { return null; }
  public String getHelpTopic() { return null; }
}
