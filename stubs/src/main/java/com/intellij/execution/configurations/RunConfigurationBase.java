package com.intellij.execution.configurations;

import com.intellij.openapi.project.Project;

import com.intellij.openapi.util.InvalidDataException;
import com.intellij.openapi.util.WriteExternalException;
import org.jdom.Element;

/** Stand-in for com.intellij.execution.configurations.RunConfigurationBase: only what this project calls, see stubs/README.md. */
public class RunConfigurationBase extends RunConfiguration {
  private Project myProject;
  private ConfigurationFactory myFactory;
  private String myName;

  public RunConfigurationBase() {}

  protected RunConfigurationBase(Project project, ConfigurationFactory factory, String name) {
    myProject = project;
    myFactory = factory;
    myName = name;
  }

  public ConfigurationFactory getFactory() { return myFactory; }
  public void setName(String name) { myName = name; }
  public void writeExternal(Element p0) throws WriteExternalException { }
  public void readExternal(Element p0) throws InvalidDataException { }
  public <R> R getName() { return (R)myName; }
  public <R> R getProject() { return (R)myProject; }
}
