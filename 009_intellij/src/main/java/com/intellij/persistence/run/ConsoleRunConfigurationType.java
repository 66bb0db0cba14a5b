/*
 * Registers a run configuration type for the console, with one factory that builds template
 * ConsoleRunConfiguration objects with an empty name. Each template gets the type's VM parameters,
 * either assigned or appended to whatever the constructor set. getInstance finds the registered
 * instance among the configuration type extensions.
 */
package com.intellij.persistence.run;

import com.intellij.execution.configurations.ConfigurationFactory;
import com.intellij.execution.configurations.ConfigurationType;
import com.intellij.execution.configurations.RunConfiguration;
import com.intellij.icons.AllIcons;
import com.intellij.openapi.extensions.Extensions;
import com.intellij.openapi.project.Project;
import com.intellij.persistence.DatabaseMessages;
import com.intellij.util.containers.ContainerUtil;

import javax.swing.Icon;

import org.jetbrains.annotations.NonNls;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class ConsoleRunConfigurationType implements ConfigurationType {
    @NonNls
    public static final String ID = ConsoleRunConfigurationType.class.getName();
    private final ConfigurationFactory myFactory = new ConfigurationFactory(this) {
        public RunConfiguration createTemplateConfiguration(final Project project) {
            ConsoleRunConfiguration runConfiguration = new ConsoleRunConfiguration(project, this, "");
            // A null value is replaced; otherwise the type's parameters are appended with no
            // separator. Because getVmParameters returns "" when unset, the template's own value
            // then stays unchanged.
            if (runConfiguration.VM_PARAMETERS == null)
                runConfiguration.VM_PARAMETERS = getVmParameters();
            else
                runConfiguration.VM_PARAMETERS += getVmParameters();
            return runConfiguration;
        }
    };

    private String myVmParameters;

    @Nullable
    public static ConsoleRunConfigurationType getInstance() {
        // Returns null when no extension of this class is registered.
        return ContainerUtil.findInstance(Extensions.getExtensions(CONFIGURATION_TYPE_EP), ConsoleRunConfigurationType.class);
    }

    ConsoleRunConfigurationType() {
    }

    public String getDisplayName() {
        return DatabaseMessages.message("console.run.configuration.title");
    }

    public String getConfigurationTypeDescription() {
        return DatabaseMessages.message("console.run.configuration.type.description");
    }

    @Override
    public Icon getIcon() {
        return AllIcons.RunConfigurations.Ql_console;
    }

    @Override
    public ConfigurationFactory[] getConfigurationFactories() {
        // Builds a new one-element array on each call, always holding the same factory.
        return new ConfigurationFactory[]{myFactory};
    }

    @NotNull
    public String getId() {
        return ID;
    }

    public String getVmParameters() {
        // Null is lazily turned into "", so callers never receive null.
        if (myVmParameters == null) {
            myVmParameters = "";
        }

        return myVmParameters;
    }
}
