/*
 * Declares the Gem Command run configuration type, with its display name, description, icon and
 * id, and owns one CommandRunConfigurationFactory that the constructor builds with this type as
 * its argument.
 */
package org.jetbrains.plugins.ruby.command.run;

import com.intellij.execution.configurations.ConfigurationFactory;
import com.intellij.execution.configurations.ConfigurationType;
import com.intellij.execution.configurations.ConfigurationTypeUtil;

import icons.RubyIcons;

import javax.swing.Icon;

import org.jetbrains.annotations.NotNull;

public class CommandRunConfigurationType implements ConfigurationType {
    private final CommandRunConfigurationFactory factory;

    public static CommandRunConfigurationType getInstance() {
        // Looks up the type instance the platform has registered instead of constructing a new
        // one, so callers share that instance's factory.
        return ConfigurationTypeUtil.findConfigurationType(CommandRunConfigurationType.class);
    }

    public String getDisplayName() {
        return "Gem Command";
    }

    public String getConfigurationTypeDescription() {
        return "Configuration of gem command";
    }

    public Icon getIcon() {
        return RubyIcons.Ruby.Rubygems;
    }

    @NotNull
    public String getId() {
        return "CommandRunConfigurationType";
    }

    public CommandRunConfigurationFactory getFactory() {
        return factory;
    }

    public CommandRunConfigurationType() {
        factory = new CommandRunConfigurationFactory(this);
    }

    public ConfigurationFactory[] getConfigurationFactories() {
        // Each call allocates a new one-element array, but it always wraps the same factory.
        return new ConfigurationFactory[]{factory};
    }
}
