package com.intellij.execution;

import com.intellij.openapi.project.Project;

/** Stand-in for com.intellij.execution.RunManager: only what this project calls, see stubs/README.md. */
public class RunManager {
  private static final java.util.Map<Project, RunManager> ourInstances = new java.util.WeakHashMap<Project, RunManager>();
  public static synchronized RunManager getInstance(Project project) {
    RunManager manager = ourInstances.get(project);
    if (manager == null) {
      manager = new RunManager();
      manager.myProject = project;
      ourInstances.put(project, manager);
    }
    return manager;
  }
  /** The saved configurations of the type: the stand-in keeps none. */
  public com.intellij.execution.configurations.RunConfiguration[] getConfigurations(com.intellij.execution.configurations.ConfigurationType type) {
    return new com.intellij.execution.configurations.RunConfiguration[0];
  }
  private Project myProject;
  private final java.util.Map<String, org.jdom.Element> myTemplates = new java.util.HashMap<String, org.jdom.Element>();

  /** The project's template of a configuration type (the host reads it from the project's settings). */
  public void setTemplate(String typeId, org.jdom.Element template) {
    myTemplates.put(typeId, template);
  }

  /** A new configuration of the factory, from its type's template where the project has one, named name (the stand-in does not keep it). */
  public RunnerAndConfigurationSettings createRunConfiguration(String name, com.intellij.execution.configurations.ConfigurationFactory factory) {
    com.intellij.execution.configurations.RunConfiguration configuration = factory.createTemplateConfiguration(myProject);
    org.jdom.Element template = factory.getType() == null ? null : myTemplates.get(factory.getType().getId());
    if (template != null && configuration instanceof com.intellij.execution.configurations.RunConfigurationBase) {
      try {
        ((com.intellij.execution.configurations.RunConfigurationBase)configuration).readExternal(template);
      }
      catch (Exception e) {
        throw new IllegalStateException("template of " + factory.getType().getId() + ": " + e, e);
      }
    }
    if (configuration instanceof com.intellij.execution.configurations.RunConfigurationBase) {
      ((com.intellij.execution.configurations.RunConfigurationBase)configuration).setName(name);
    }
    return new RunnerAndConfigurationSettings(configuration);
  }
}
