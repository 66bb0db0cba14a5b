/*
 * The platform asks this type for its factories and receives the single shared factory, which
 * builds each new template configuration bound to the given project. The name, description and
 * icon are fixed values shown to the user.
 */
package com.intellij.lang.puppet.run;

import com.intellij.execution.configurations.ConfigurationFactory;
import com.intellij.execution.configurations.ConfigurationType;
import com.intellij.execution.configurations.RunConfiguration;
import com.intellij.openapi.project.Project;
import icons.PuppetIcons;

import javax.swing.Icon;

import org.jetbrains.annotations.NotNull;

/**
 * The Puppet run configuration type: one factory, whose configurations apply a single manifest.
 */
public class PuppetConfigurationType implements ConfigurationType {

  /**
   * Created once per type instance and reused in every array that getConfigurationFactories
   * returns.
   */
  private final ConfigurationFactory myFactory = new ConfigurationFactory(this) {
    public RunConfiguration createTemplateConfiguration(Project project) {
      // The name matches PuppetRunConfiguration.suggestedName, so a new configuration counts as generated.
      return new PuppetRunConfiguration(project, this, "Unnamed");
    }
  };

  public String getDisplayName() {
    return "Puppet";
  }

  public String getConfigurationTypeDescription() {
    return "Puppet manifest";
  }

  public Icon getIcon() {
    return PuppetIcons.PuppetLogo;
  }

  @NotNull
  public String getId() {
    // The id identifies this type to the platform, so changing it would detach configurations
    // saved under the old id.
    return "PuppetRunConfiguration";
  }

  public ConfigurationFactory[] getConfigurationFactories() {
    return new ConfigurationFactory[]{myFactory};
  }
}
