/*
 * Builds the tabbed JavaScript code style panel: the constructor binds it to the JavaScript
 * language, and initTabs keeps the tabs the base class adds, then appends a JSCodeStylePanel for
 * the same settings.
 */
package com.intellij.lang.javascript.formatter;

import com.intellij.application.options.TabbedLanguageCodeStylePanel;
import com.intellij.lang.javascript.JavaScriptSupportLoader;
import com.intellij.psi.codeStyle.CodeStyleSettings;

public class JavaScriptCodeStyleMainPanel extends TabbedLanguageCodeStylePanel {
  protected JavaScriptCodeStyleMainPanel(CodeStyleSettings currentSettings, CodeStyleSettings settings) {
    super(JavaScriptSupportLoader.JAVASCRIPT.getLanguage(), currentSettings, settings);
  }

  @Override
  protected void initTabs(final CodeStyleSettings settings) {
    super.initTabs(settings);
    addTab(new JSCodeStylePanel(settings));
  }
}
