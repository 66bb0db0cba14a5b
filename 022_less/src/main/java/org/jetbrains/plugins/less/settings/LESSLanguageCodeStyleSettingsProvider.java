/*
 * Supplies LESS defaults to the code style settings: the sample text shown in the preview, the
 * default common settings, and the indent options editor. Each method returns a newly built value.
 */
package org.jetbrains.plugins.less.settings;

import com.intellij.application.options.IndentOptionsEditor;
import com.intellij.application.options.SmartIndentOptionsEditor;
import com.intellij.lang.Language;
import com.intellij.psi.codeStyle.CommonCodeStyleSettings;
import com.intellij.psi.codeStyle.LanguageCodeStyleSettingsProvider;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.plugins.less.LESSLanguage;

public class LESSLanguageCodeStyleSettingsProvider extends LanguageCodeStyleSettingsProvider {
  @Override
  @NotNull
  public Language getLanguage() {
    return LESSLanguage.INSTANCE;
  }

  @Override
  public String getCodeSample(@NotNull SettingsType settingsType) {
    // The same sample is returned for every settings type. It covers a variable, two guarded
    // overloads of one mixin (one with a default parameter), mixin calls, function calls and a
    // nested rule, so the preview shows how each is formatted.
    return "@base: #f938ab;\n"
           + "\n"
           + ".box-shadow(@style, @c) when (iscolor(@c)) {\n"
           + "  box-shadow:         @style @c;\n"
           + "  -webkit-box-shadow: @style @c;\n"
           + "  -moz-box-shadow:    @style @c;\n"
           + "}\n"
           + ".box-shadow(@style, @alpha: 50%) when (isnumber(@alpha)) {\n"
           + "  .box-shadow(@style, rgba(0, 0, 0, @alpha));\n"
           + "}\n"
           + ".box { \n"
           + "  color: saturate(@base, 5%);\n"
           + "  border-color: lighten(@base, 30%);\n"
           + "  div { .box-shadow(0 0 5px, 30%) }\n"
           + "}";
  }

  @Override
  public CommonCodeStyleSettings getDefaultCommonSettings() {
    final CommonCodeStyleSettings common = new CommonCodeStyleSettings(LESSLanguage.INSTANCE);
    // initIndentOptions attaches indent options to the fresh settings. Only the indent size is
    // changed, to 2; the other indent fields keep the library defaults.
    final CommonCodeStyleSettings.IndentOptions options = common.initIndentOptions();
    options.INDENT_SIZE = 2;
    return common;
  }

  @Override
  public IndentOptionsEditor getIndentOptionsEditor() {
    // A new editor is created on each call, which supplies the indent controls shown on the LESS
    // page.
    return new SmartIndentOptionsEditor();
  }
}
