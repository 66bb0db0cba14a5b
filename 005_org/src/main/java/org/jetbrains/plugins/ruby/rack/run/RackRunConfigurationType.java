/*
 * Declares the "Rack" run configuration type. It owns a single RackRunConfigurationFactory,
 * created in the constructor and exposed both directly and as the only entry of
 * getConfigurationFactories.
 */
package org.jetbrains.plugins.ruby.rack.run;

import com.intellij.execution.configurations.ConfigurationFactory;
import com.intellij.execution.configurations.ConfigurationType;
import com.intellij.execution.configurations.ConfigurationTypeUtil;

import icons.RubyIcons;

import javax.swing.Icon;

import org.jetbrains.annotations.NotNull;

public class RackRunConfigurationType implements ConfigurationType {
    /**
     * Created once per type instance, with this type passed in as its owner.
     */
    private final RackRunConfigurationFactory configurationFactory;

    public RackRunConfigurationType() {
        configurationFactory = new RackRunConfigurationFactory(this);
    }

    /**
     * Looks up the registered instance instead of constructing a new one, so every caller shares
     * the same type and factory.
     */
    public static RackRunConfigurationType getInstance() {
        return ConfigurationTypeUtil.findConfigurationType(RackRunConfigurationType.class);
    }


    @Override
    public String getDisplayName() {
        return "Rack";
    }

    @Override
    public String getConfigurationTypeDescription() {
        return "Rack Application Configuration";
    }

    @Override
    public Icon getIcon() {
        return RubyIcons.Ruby.Configuration.Run_rack_task;
    }

    @Override
    @NotNull
    public String getId() {
        // The identifier the platform uses to tell this configuration type apart from others.
        return "RackRunConfigurationType";
    }

    public RackRunConfigurationFactory getFactory() {
        return configurationFactory;
    }

    @Override
    public ConfigurationFactory[] getConfigurationFactories() {
        // A new array on each call, always holding the same factory instance.
        return new ConfigurationFactory[]{configurationFactory};
    }
}
