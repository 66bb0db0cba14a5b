/*
 * Supplies language-level code style data for Sass. It gives the language the settings apply to, a
 * preview snippet, default common settings with a two-space indent, and a smart indent editor for
 * the indent options. The snippet depends on indentation for nesting, so it shows directly what
 * the indent settings change.
 */
package org.jetbrains.plugins.sass.settings;

import com.intellij.application.options.IndentOptionsEditor;
import com.intellij.application.options.SmartIndentOptionsEditor;
import com.intellij.lang.Language;
import com.intellij.psi.codeStyle.CommonCodeStyleSettings;
import com.intellij.psi.codeStyle.LanguageCodeStyleSettingsProvider;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.plugins.sass.SASSLanguage;

public class SASSLanguageCodeStyleSettingsProvider extends LanguageCodeStyleSettingsProvider {
    @NotNull
    public Language getLanguage() {
        return SASSLanguage.INSTANCE;
    }

    @Override
    public String getCodeSample(@NotNull LanguageCodeStyleSettingsProvider.SettingsType settingsType) {
        // Every settings type gets the same sample. It nests a selector (td.ln under table.hl) and
        // a property namespace (font: with family, weight and size), so a change in indent size is
        // visible at two depths.
        return "table.hl\n" +
               "  margin: 2em 0\n" +
               "  td.ln\n" +
               "    text-align: right\n" +
               "\n" +
               "li\n" +
               "  font:\n" +
               "    family: serif\n" +
               "    weight: bold\n" +
               "    size: 1.2em";
    }

    @Override
    public CommonCodeStyleSettings getDefaultCommonSettings() {
        final CommonCodeStyleSettings defaultSettings = new CommonCodeStyleSettings(SASSLanguage.INSTANCE);
        // initIndentOptions supplies the indent options object that the next line edits. Only
        // INDENT_SIZE is overridden, to 2; the other indent values keep their defaults.
        final CommonCodeStyleSettings.IndentOptions indentOptions = defaultSettings.initIndentOptions();
        indentOptions.INDENT_SIZE = 2;
        return defaultSettings;
    }

    @Override
    public IndentOptionsEditor getIndentOptionsEditor() {
        return new SmartIndentOptionsEditor();
    }
}
