/*
 * Defines the run configuration type with two factories: local configurations first, remote ones
 * second. One shared instance is reachable through getTypeInstance, so callers can get the remote
 * factory without a lookup.
 */
package com.intellij.javascript.debugger.execution;

import com.intellij.execution.configurations.ConfigurationFactory;
import com.intellij.execution.configurations.ConfigurationType;
import com.intellij.execution.configurations.RunConfiguration;
import com.intellij.icons.AllIcons;
import com.intellij.openapi.project.Project;

import javax.swing.Icon;

/**
 * The "JavaScript Debug" run configuration type; its local factory makes configurations that debug a page of the project,
 * its remote factory remote debug configurations.
 */
public class JavascriptDebugConfigurationType implements ConfigurationType {
  /**
   * Created eagerly at class load; both factories pass this instance as their type.
   */
  private static final JavascriptDebugConfigurationType ourInstance = new JavascriptDebugConfigurationType();

  private final ConfigurationFactory myRemoteFactory = new ConfigurationFactory(this) {
    @Override
    public RunConfiguration createTemplateConfiguration(Project project) {
      return new RemoteJavaScriptDebugConfiguration(project, this);
    }
  };

  private final ConfigurationFactory myLocalFactory = new ConfigurationFactory(this) {
    @Override
    public RunConfiguration createTemplateConfiguration(Project project) {
      return new JavaScriptDebugConfiguration();
    }
  };

  public static JavascriptDebugConfigurationType getTypeInstance() {
    return ourInstance;
  }

  public ConfigurationFactory getRemoteFactory() {
    return myRemoteFactory;
  }

  @Override
  public String getDisplayName() {
    return "JavaScript Debug";
  }

  @Override
  public String getConfigurationTypeDescription() {
    return "JavaScript Debug configuration";
  }

  @Override
  public Icon getIcon() {
    return AllIcons.Nodes.Function;
  }

  @Override
  public String getId() {
    // Saved configurations refer to their type by this id, so changing it detaches existing ones.
    return "JavascriptDebugType";
  }

  @Override
  public ConfigurationFactory[] getConfigurationFactories() {
    // Returns a new array on each call, with the local factory first.
    return new ConfigurationFactory[]{myLocalFactory, myRemoteFactory};
  }
}
