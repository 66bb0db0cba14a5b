/*
 * Base of producers that offer a configuration running all the tests of a folder. It keeps the
 * configuration type and class given at construction, takes the first factory of that type, and
 * accepts only directories in Ruby modules; subclasses choose the folder and build the
 * configuration.
 */
package org.jetbrains.plugins.ruby.ruby.run.configuration;

import com.intellij.execution.Location;
import com.intellij.execution.RunnerAndConfigurationSettings;
import com.intellij.execution.configurations.ConfigurationFactory;
import com.intellij.execution.configurations.ConfigurationType;
import com.intellij.openapi.module.Module;
import com.intellij.psi.PsiDirectory;

/**
 * Written from its callers in this project: only the members that they use.
 * Makes a run configuration of one type that runs all the tests of a folder.
 */
public abstract class AbstractAllInFolderRunConfigurationProducer {
  /**
   * May be null, in which case getConfigurationFactory gives null.
   */
  private final ConfigurationType myConfigurationType;
  /**
   * A raw Class, returned as given; nothing here checks it against the type's configurations.
   */
  private final Class myConfigurationClass;

  /** Producer of configurations of configurationType, whose configurations are of configurationClass. */
  public AbstractAllInFolderRunConfigurationProducer(ConfigurationType configurationType, Class configurationClass) {
    myConfigurationType = configurationType;
    myConfigurationClass = configurationClass;
  }

  /** The factory of the configuration type (its first one); null when the type has none. */
  public ConfigurationFactory getConfigurationFactory() {
    // A null type, a null factory array or an empty one all give null; when there are several
    // factories only the first is used.
    final ConfigurationFactory[] factories = myConfigurationType != null ? myConfigurationType.getConfigurationFactories() : null;
    return factories != null && factories.length > 0 ? factories[0] : null;
  }

  /** The class of the configurations this producer makes. */
  public Class getConfigurationClass() {
    return myConfigurationClass;
  }

  /** The folder whose tests the configuration runs. */
  protected abstract String getFolderPath(AbstractRubyTestsRunConfigurationParams params);

  /** A configuration running the tests of the directory; null when none can be made for it. */
  protected abstract RunnerAndConfigurationSettings createRunConfiguration(PsiDirectory directory, Location location);

  /** A folder configuration is offered for a directory inside a module with Ruby support. */
  protected boolean isApplicable(com.intellij.psi.PsiElement element, Module module) {
    // All three must hold: the element is a directory, the module is non-null, and the module has
    // Ruby support. A file, even inside a Ruby module, is refused.
    return element instanceof PsiDirectory && module != null && org.jetbrains.plugins.ruby.ruby.RModuleUtil.hasRubySupport(module);
  }
}
