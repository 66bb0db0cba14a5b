/*
 * Declares the Thor run configuration type with its display name, description, icon and id. It
 * owns one factory, which is created in the constructor and given this type.
 * getConfigurationFactories returns that single factory in a new array on each call. getInstance
 * looks up the type instance registered with the platform instead of constructing a new one.
 */
package org.jetbrains.plugins.ruby.tasks.thor.run;

import com.intellij.execution.configurations.ConfigurationFactory;
import com.intellij.execution.configurations.ConfigurationType;
import com.intellij.execution.configurations.ConfigurationTypeUtil;

import icons.RubyIcons;

import javax.swing.Icon;

import org.jetbrains.annotations.NotNull;

public class ThorRunConfigurationType implements ConfigurationType {
  private final ThorRunConfigurationFactory factory;
  
  public ThorRunConfigurationType() {
    factory = new ThorRunConfigurationFactory(this);
  }

  public static ThorRunConfigurationType getInstance() {
    // A new ThorRunConfigurationType would build its own factory, so callers use the registered
    // instance to share its factory.
    return ConfigurationTypeUtil.findConfigurationType(ThorRunConfigurationType.class);
  }

  @Override
  public String getDisplayName() {
    return "Thor";
  }

  @Override
  public String getConfigurationTypeDescription() {
    return "Configuration of Thor task";
  }

  @Override
  public Icon getIcon() {
    return RubyIcons.Ruby.Nodes.Alias;
  }

  @Override
  @NotNull
  public String getId() {
    // Unlike the display name, this id identifies the type for stored configurations, so changing
    // it detaches configurations saved under the old id.
    return "ThorRunConfigurationType";
  }

  public ThorRunConfigurationFactory getFactory() {
    return factory;
  }

  @Override
  public ConfigurationFactory[] getConfigurationFactories() {
    return new ConfigurationFactory[] {factory};
  }
}
