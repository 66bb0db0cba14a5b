/*
 * Supplies Slim defaults to the code style framework. These are the preview sample, an indent size
 * of 2 with the tab size taken from TAB_SIZE, and a smart indent options editor.
 */
package org.jetbrains.plugins.slim.settings;

import com.intellij.application.options.IndentOptionsEditor;
import com.intellij.application.options.SmartIndentOptionsEditor;
import com.intellij.lang.Language;
import com.intellij.psi.codeStyle.CommonCodeStyleSettings;
import com.intellij.psi.codeStyle.LanguageCodeStyleSettingsProvider;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.plugins.slim.SlimLanguage;

public final class SlimLanguageCodeStyleSettingsProvider extends LanguageCodeStyleSettingsProvider {

  /**
   * Read each time the default settings are built, so a change here only affects defaults created
   * afterwards.
   */
  public static int TAB_SIZE = 4;

  @NotNull
  public Language getLanguage() {
    return SlimLanguage.INSTANCE;
  }

  @Override
  public String getCodeSample(@NotNull final SettingsType settingsType) {
    // Each nesting level in the sample is two spaces deeper than the last. This matches the
    // default indent, so the preview reflects the indent options.
    return "#content\n" +
           "  h1\n" +
           "    h2\n" +
           "      | text text text\n" +
           "      | text text text\n" +
           "    my\n" +
           "      .middle.center\n" +
           "        text text text";
  }

  @Override
  public CommonCodeStyleSettings getDefaultCommonSettings() {
    final CommonCodeStyleSettings defaultSettings = new CommonCodeStyleSettings(SlimLanguage.INSTANCE);
    // Creates the indent options object, which the next lines then fill in.
    final CommonCodeStyleSettings.IndentOptions indentOptions = defaultSettings.initIndentOptions();
    indentOptions.INDENT_SIZE = 2;
    indentOptions.TAB_SIZE = TAB_SIZE;
    return defaultSettings;
  }

  @Override
  public IndentOptionsEditor getIndentOptionsEditor() {
    return new SmartIndentOptionsEditor();
  }
}
