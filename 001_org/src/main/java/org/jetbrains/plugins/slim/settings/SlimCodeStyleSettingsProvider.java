/*
 * Registers the Slim code style settings page. createSettingsPage returns a configurable titled
 * with the language's display name, and its panel is a SlimCodeStylePanel.
 */
package org.jetbrains.plugins.slim.settings;

import com.intellij.application.options.CodeStyleAbstractConfigurable;
import com.intellij.application.options.CodeStyleAbstractPanel;
import com.intellij.openapi.options.Configurable;
import com.intellij.psi.codeStyle.CodeStyleSettings;
import com.intellij.psi.codeStyle.CodeStyleSettingsProvider;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.plugins.slim.SlimLanguage;

public final class SlimCodeStyleSettingsProvider extends CodeStyleSettingsProvider {

  @NotNull
  public Configurable createSettingsPage(final CodeStyleSettings settings,
                                         final CodeStyleSettings originalSettings) {
    return new CodeStyleAbstractConfigurable(settings, originalSettings, SlimLanguage.INSTANCE.getDisplayName()) {
      protected CodeStyleAbstractPanel createPanel(final CodeStyleSettings settings) {
        // getCurrentSettings() is passed as the current settings, and the framework-supplied
        // settings as the ones being edited.
        return new SlimCodeStylePanel(getCurrentSettings(), settings);
      }

      public String getHelpTopic() {
        // Help topic identifier that the settings dialog uses for this page.
        return "reference.settingsdialog.codestyle.slim";
      }
    };
  }

  public String getConfigurableDisplayName() {
    return SlimLanguage.INSTANCE.getDisplayName();
  }
}
