/*
 * Settings page for Sass code style. The tabbed language panel is built for the Sass language over
 * the current and edited settings, and initTabs adds only the indent tab, so the page shows no
 * other tabs.
 */
package org.jetbrains.plugins.sass.settings;

import com.intellij.application.options.TabbedLanguageCodeStylePanel;
import com.intellij.psi.codeStyle.CodeStyleSettings;

import org.jetbrains.plugins.sass.SASSLanguage;

/**
 * The Sass code style page: the indent options of the language (Sass nests by indentation only).
 */
final class SASSCodeStylePanel extends TabbedLanguageCodeStylePanel {
  public SASSCodeStylePanel(final CodeStyleSettings currentSettings, final CodeStyleSettings settings) {
    super(SASSLanguage.INSTANCE, currentSettings, settings);
  }

  protected void initTabs(final CodeStyleSettings settings) {
    addIndentOptionsTab(settings);
  }
}
