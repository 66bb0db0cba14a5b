/*
 * Adds a Sass page to the code style settings. createSettingsPage builds an anonymous configurable
 * titled with the Sass language display name, and getConfigurableDisplayName returns that same
 * name. The page's panel is a SASSCodeStylePanel built from the configurable's current settings
 * and the settings passed to createPanel.
 */
package org.jetbrains.plugins.sass.settings;

import com.intellij.application.options.CodeStyleAbstractConfigurable;
import com.intellij.application.options.CodeStyleAbstractPanel;
import com.intellij.openapi.options.Configurable;
import com.intellij.psi.codeStyle.CodeStyleSettings;
import com.intellij.psi.codeStyle.CodeStyleSettingsProvider;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.plugins.sass.SASSLanguage;

public class SASSCodeStyleSettingsProvider extends CodeStyleSettingsProvider {
    @NotNull
    public Configurable createSettingsPage(CodeStyleSettings settings, CodeStyleSettings originalSettings) {
        // The anonymous configurable supplies two things: the panel factory and the help topic id
        // for the page.
        return new CodeStyleAbstractConfigurable(settings, originalSettings, SASSLanguage.INSTANCE.getDisplayName()) {
                    @Override
                    protected CodeStyleAbstractPanel createPanel(CodeStyleSettings settings) {
                        return new SASSCodeStylePanel(getCurrentSettings(), settings);
                    }

                    public String getHelpTopic() {
                        // The help topic key is returned as a fixed string.
                        return "reference.settingsdialog.codestyle.sass";
                    }
                };
    }

    public String getConfigurableDisplayName() {
        return SASSLanguage.INSTANCE.getDisplayName();
    }
}
