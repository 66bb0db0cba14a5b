/*
 * Exposes the Ruby code generation options as a RubyCodeStyleGenerationConfigurable bound to the
 * given settings; originalSettings is not passed to it. getLanguage ties the provider to Ruby, and
 * hasSettingsPage declines a standalone page.
 */
package org.jetbrains.plugins.ruby.settings;

import com.intellij.lang.Language;
import com.intellij.openapi.application.ApplicationBundle;
import com.intellij.openapi.options.Configurable;
import com.intellij.psi.codeStyle.CodeStyleSettings;
import com.intellij.psi.codeStyle.CodeStyleSettingsProvider;
import com.intellij.psi.codeStyle.DisplayPriority;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.plugins.ruby.ruby.lang.RubyLanguage;

public class RubyGenerationSettingsProvider extends CodeStyleSettingsProvider {
  @NotNull
  public Configurable createSettingsPage(CodeStyleSettings settings, CodeStyleSettings originalSettings) {
    return new RubyCodeStyleGenerationConfigurable(settings);
  }

  public String getConfigurableDisplayName() {
    return ApplicationBundle.message("title.code.generation");
  }

  public DisplayPriority getPriority() {
    return DisplayPriority.CODE_SETTINGS;
  }

  /**
   * Returning false, together with getLanguage returning RubyLanguage.INSTANCE, makes
   * RubyCodeStyleMainPanel.initTabs add this provider through createTab.
   */
  public boolean hasSettingsPage() {
    return false;
  }

  public Language getLanguage() {
    return RubyLanguage.INSTANCE;
  }

}
