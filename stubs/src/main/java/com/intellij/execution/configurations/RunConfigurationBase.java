package com.intellij.execution.configurations;

import com.intellij.openapi.project.Project;

import com.intellij.openapi.util.InvalidDataException;
import com.intellij.openapi.util.WriteExternalException;
import org.jdom.Element;

/** Stand-in for com.intellij.execution.configurations.RunConfigurationBase: only what this project calls, see stubs/README.md. */
public class RunConfigurationBase extends RunConfiguration implements Cloneable {
  @Override
  public RunConfiguration clone() {
    try {
      return (RunConfiguration)super.clone();
    }
    catch (CloneNotSupportedException e) {
      throw new IllegalStateException(e);
    }
  }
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
  public String getName() { return myName; }
  public ConfigurationType getType() { return myFactory == null ? null : myFactory.getType(); }
  public Project getProject() { return myProject; }
  private final java.util.Map<com.intellij.openapi.util.Key<?>, Object> myCopyableUserData = new java.util.concurrent.ConcurrentHashMap<com.intellij.openapi.util.Key<?>, Object>();
  /** User data that goes along when the configuration is copied. */
  public <T> T getCopyableUserData(com.intellij.openapi.util.Key<T> key) { return (T)myCopyableUserData.get(key); }
  public <T> void putCopyableUserData(com.intellij.openapi.util.Key<T> key, T value) {
    if (value == null) myCopyableUserData.remove(key); else myCopyableUserData.put(key, value);
  }
  public javax.swing.Icon getIcon() { ConfigurationType type = getType(); return type == null ? null : type.getIcon(); }
}
