/*
 * Code style panel for Slim whose only tab holds the indent options. The current and edited
 * settings are passed to the tabbed base panel.
 */
package org.jetbrains.plugins.slim.settings;

import com.intellij.application.options.TabbedLanguageCodeStylePanel;
import com.intellij.psi.codeStyle.CodeStyleSettings;

import org.jetbrains.plugins.slim.SlimLanguage;

final class SlimCodeStylePanel extends TabbedLanguageCodeStylePanel {
  public SlimCodeStylePanel(final CodeStyleSettings currentSettings, final CodeStyleSettings settings) {
    super(SlimLanguage.INSTANCE, currentSettings, settings);
  }

  protected void initTabs(final CodeStyleSettings settings) {
    addIndentOptionsTab(settings);
  }
}
