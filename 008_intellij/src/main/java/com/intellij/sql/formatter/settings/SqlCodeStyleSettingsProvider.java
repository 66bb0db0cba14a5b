/*
 * Plugs SQL into the code style system: it creates SqlCodeStyleSettings for a settings container
 * and a settings page whose panel is SqlCodeStyleMainPanel, titled with the SQL language's display
 * name.
 */
package com.intellij.sql.formatter.settings;

import com.intellij.application.options.CodeStyleAbstractConfigurable;
import com.intellij.application.options.CodeStyleAbstractPanel;
import com.intellij.openapi.options.Configurable;
import com.intellij.psi.codeStyle.CodeStyleSettings;
import com.intellij.psi.codeStyle.CodeStyleSettingsProvider;
import com.intellij.psi.codeStyle.CustomCodeStyleSettings;
import com.intellij.sql.psi.SqlLanguage;

import org.jetbrains.annotations.NotNull;

public class SqlCodeStyleSettingsProvider extends CodeStyleSettingsProvider {

  @Override
  public CustomCodeStyleSettings createCustomSettings(CodeStyleSettings settings) {
    return new SqlCodeStyleSettings(settings);
  }

  @Override
  @NotNull
  public Configurable createSettingsPage(final CodeStyleSettings settings, CodeStyleSettings originalSettings) {
    return new CodeStyleAbstractConfigurable(settings, originalSettings, getConfigurableDisplayName()) {
      @Override
      protected CodeStyleAbstractPanel createPanel(final CodeStyleSettings settings) {
        // The panel gets the current settings as well as the settings being edited.
        return new SqlCodeStyleMainPanel(getCurrentSettings(), settings);
      }

      @Override
      public String getHelpTopic() {
        // Help topic id for the SQL code style page.
        return "reference.settingsdialog.codestyle.sql";
      }
    };
  }

  @Override
  public String getConfigurableDisplayName() {
    return SqlLanguage.getInstance().getDisplayName();
  }
}
