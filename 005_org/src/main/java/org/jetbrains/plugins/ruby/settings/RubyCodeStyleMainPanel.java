/*
 * Builds the tabbed Ruby code style page. It adds an indent options tab, then the
 * RubyCodeStylePanel tab, then one tab for each registered provider that belongs to Ruby and has
 * no settings page of its own.
 */
package org.jetbrains.plugins.ruby.settings;

import com.intellij.application.options.TabbedLanguageCodeStylePanel;
import com.intellij.openapi.extensions.Extensions;
import com.intellij.psi.codeStyle.CodeStyleSettings;
import com.intellij.psi.codeStyle.CodeStyleSettingsProvider;

import org.jetbrains.plugins.ruby.ruby.lang.RubyLanguage;

public class RubyCodeStyleMainPanel extends TabbedLanguageCodeStylePanel {
  protected RubyCodeStyleMainPanel(final CodeStyleSettings currentSettings, final CodeStyleSettings settings) {
    super(RubyLanguage.INSTANCE, currentSettings, settings);
  }

  protected void initTabs(final CodeStyleSettings settings) {
    addIndentOptionsTab(settings);
    addTab(new RubyCodeStylePanel(settings));
    for(CodeStyleSettingsProvider provider: Extensions.getExtensions(CodeStyleSettingsProvider.EXTENSION_POINT_NAME)) {
      // Providers are matched by identity with the RubyLanguage singleton.
      // RubyGenerationSettingsProvider, whose hasSettingsPage returns false, is picked up here.
      if (provider.getLanguage() == RubyLanguage.INSTANCE && !provider.hasSettingsPage()) {
        createTab(provider);
      }
    }
  }
}
