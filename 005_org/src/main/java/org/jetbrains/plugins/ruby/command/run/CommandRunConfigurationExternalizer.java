/*
 * Persists the three user-entered strings of a gem command run configuration (gem name, executable
 * name and executable arguments) as named options inside a JDOM element, through one shared
 * instance. writeExternal stores each value under its constant key, and readExternal turns the
 * element back into a key-to-value map and feeds each entry to the matching setter, so both
 * methods must use the same three keys.
 */
package org.jetbrains.plugins.ruby.command.run;

import java.util.Map;

import org.jdom.Element;
import org.jetbrains.annotations.NonNls;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.plugins.ruby.settings.SettingsExternalizer;

public class CommandRunConfigurationExternalizer extends SettingsExternalizer {
    private static final CommandRunConfigurationExternalizer instance = new CommandRunConfigurationExternalizer();

    @NonNls
    public static final String COMMAND_CONFIG_SETTINGS_ID = "COMMAND_CONFIG_SETTINGS_ID";

    @NonNls
    public static final String GEM_NAME = "GEM_NAME";

    @NonNls
    public static final String EXECUTABLE_NAME = "EXECUTABLE_NAME";

    @NonNls
    public static final String EXECUTABLE_ARGS = "EXECUTABLE_ARGS";

    public static CommandRunConfigurationExternalizer getInstance() {
        return instance;
    }

    @NotNull
    public String getID() {
        return COMMAND_CONFIG_SETTINGS_ID;
    }

    public void readExternal(CommandRunConfiguration configuration, Element element) {
        // Each setter receives whatever the map holds for its key, which is null when the key was
        // never written.
        final Map<String, String> options = buildOptionsByElement(element);

        configuration.setGemName(options.get(GEM_NAME));
        configuration.setExecutableName(options.get(EXECUTABLE_NAME));
        configuration.setExecutableArguments(options.get(EXECUTABLE_ARGS));
    }

    public void writeExternal(CommandRunConfiguration configuration, Element element) {
        writeOption(GEM_NAME, configuration.getGemName(), element);
        writeOption(EXECUTABLE_NAME, configuration.getExecutableName(), element);
        writeOption(EXECUTABLE_ARGS, configuration.getExecutableArguments(), element);
    }
}
