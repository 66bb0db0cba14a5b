/*
 * Registers the top-level "Ruby" code style page. The anonymous configurable builds a
 * RubyCodeStyleMainPanel from its current settings and from the settings passed to createPanel. It
 * reports the same help topic string that RubyCodeStyleGenerationConfigurable uses.
 */
package org.jetbrains.plugins.ruby.settings;

import com.intellij.application.options.CodeStyleAbstractConfigurable;
import com.intellij.application.options.CodeStyleAbstractPanel;
import com.intellij.openapi.options.Configurable;
import com.intellij.psi.codeStyle.CodeStyleSettings;
import com.intellij.psi.codeStyle.CodeStyleSettingsProvider;
import com.intellij.psi.codeStyle.DisplayPriority;
import com.intellij.util.PlatformUtils;

import org.jetbrains.annotations.NotNull;

public class RubyCodeStyleSettingsProvider extends CodeStyleSettingsProvider {
  @NotNull
  public Configurable createSettingsPage(CodeStyleSettings settings, final CodeStyleSettings originalSettings) {
    return new CodeStyleAbstractConfigurable(settings, originalSettings, "Ruby") {
      protected CodeStyleAbstractPanel createPanel(CodeStyleSettings settings) {
        return new RubyCodeStyleMainPanel(getCurrentSettings(), settings);
      }

        public String getHelpTopic() {
        return "reference.settingsdialog.rubycodestyle";
      }
    };
  }

  public String getConfigurableDisplayName() {
    return "Ruby";
  }

  public DisplayPriority getPriority() {
    // When PlatformUtils.isRubyMine reports the Ruby-specific IDE, the page gets
    // KEY_LANGUAGE_SETTINGS priority; otherwise it gets the ordinary LANGUAGE_SETTINGS priority.
    return PlatformUtils.isRubyMine() ? DisplayPriority.KEY_LANGUAGE_SETTINGS : DisplayPriority.LANGUAGE_SETTINGS;
  }
}
