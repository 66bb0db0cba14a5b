/*
 * The LESS code style settings page, built on the platform's tabbed language panel. initTabs adds
 * only the indent options tab, so that is the one tab the page shows.
 */
package org.jetbrains.plugins.less.settings;

import com.intellij.application.options.TabbedLanguageCodeStylePanel;
import com.intellij.psi.codeStyle.CodeStyleSettings;

import org.jetbrains.plugins.less.LESSLanguage;

/**
 * The LESS code style page: the indent options of the language.
 */
final class LESSCodeStylePanel extends TabbedLanguageCodeStylePanel {
  public LESSCodeStylePanel(final CodeStyleSettings currentSettings, final CodeStyleSettings settings) {
    super(LESSLanguage.INSTANCE, currentSettings, settings);
  }

  protected void initTabs(final CodeStyleSettings settings) {
    addIndentOptionsTab(settings);
  }
}
