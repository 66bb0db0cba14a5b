/*
 * Registers the LESS page in the code style settings: createSettingsPage builds a configurable
 * titled with the LESS language display name. Its panel is a LESSCodeStylePanel built from the
 * configurable's current settings and the settings passed to createPanel. The page also carries a
 * fixed help topic.
 */
package org.jetbrains.plugins.less.settings;

import com.intellij.application.options.CodeStyleAbstractConfigurable;
import com.intellij.application.options.CodeStyleAbstractPanel;
import com.intellij.openapi.options.Configurable;
import com.intellij.psi.codeStyle.CodeStyleSettings;
import com.intellij.psi.codeStyle.CodeStyleSettingsProvider;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import org.jetbrains.plugins.less.LESSLanguage;

public class LESSCodeStyleSettingsProvider extends CodeStyleSettingsProvider {
  @NotNull
  @Override
  public Configurable createSettingsPage(CodeStyleSettings settings, CodeStyleSettings originalSettings) {
    final CodeStyleAbstractConfigurable result =
      new CodeStyleAbstractConfigurable(settings, originalSettings, getConfigurableDisplayName()) {
        @Override
        protected CodeStyleAbstractPanel createPanel(final CodeStyleSettings settings) {
          // The anonymous configurable creates the panel lazily through this hook, using the
          // configurable's current settings.
          return new LESSCodeStylePanel(getCurrentSettings(), settings);
        }

        @Override
        @Nullable
        public String getHelpTopic() {
          // A fixed identifier that the settings dialog uses to open this page's help.
          return "reference.settingsdialog.codestyle.less";
        }
      };
    return result;
  }

  @Override
  public String getConfigurableDisplayName() {
    // The same display name is used as the page title in createSettingsPage.
    return LESSLanguage.INSTANCE.getDisplayName();
  }
}
