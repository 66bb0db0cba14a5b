/*
 * Registers a remote Ruby debug run configuration type with the IDE's execution framework,
 * supplying its localized display name, description, icon and fixed id, and offering a single
 * factory that is created with this type as its owner.
 */
package org.jetbrains.plugins.ruby.ruby.run.configuration.remote;

import com.intellij.execution.configurations.ConfigurationFactory;
import com.intellij.execution.configurations.ConfigurationType;

import icons.RubyIcons;

import javax.swing.Icon;

import org.jetbrains.annotations.NonNls;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.plugins.ruby.RBundle;

public class RubyRemoteDebugConfigurationType implements ConfigurationType {

    /**
     * Created once per type instance; each call to getConfigurationFactories wraps this same
     * factory in a new one-element array.
     */
    private final RubyRemoteDebugConfigurationFactory factory = new RubyRemoteDebugConfigurationFactory(this);

    /**
     * Returned unchanged by getId.
     */
    @NonNls public static final String ID = "RubyRemoteDebugConfigurationType";


    @Override
    public String getDisplayName() {
        return RBundle.message("run.configuration.remote.debug.name");
    }

    @Override
    public String getConfigurationTypeDescription() {
        return RBundle.message("run.configuration.type.description");
    }

    @Override
    public Icon getIcon() {
        return RubyIcons.Ruby.Debugger.Ruby_remote;
    }

    @Override
    @NotNull
    public String getId() {
        return ID;
    }

    @Override
    public ConfigurationFactory[] getConfigurationFactories() {
        return new ConfigurationFactory[]{factory};
    }
}
