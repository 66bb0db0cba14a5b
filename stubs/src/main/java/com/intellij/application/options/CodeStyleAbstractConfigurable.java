package com.intellij.application.options;

import com.intellij.openapi.options.Configurable;
import com.intellij.psi.codeStyle.CodeStyleSettings;

/** Stand-in for com.intellij.application.options.CodeStyleAbstractConfigurable: a code style page, its panel editing a copy of the settings. */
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
  /**
   * The host declares createPanel abstract; here it returns null, so createComponent gives null
   * and reset, isModified and apply do nothing.
   */
  protected CodeStyleAbstractPanel createPanel(CodeStyleSettings p0) { return null; }
  private CodeStyleAbstractPanel myPanel;
  public javax.swing.JComponent createComponent() {
    myPanel = createPanel(myCloneSettings);
    return myPanel == null ? null : myPanel.getPanel();
  }
  public void reset() { if (myPanel != null) myPanel.reset(mySettings); }
  public boolean isModified() { return myPanel != null && myPanel.isModified(mySettings); }
  public void apply() { if (myPanel != null) myPanel.apply(mySettings); }
  public String getHelpTopic() { return null; }
}
