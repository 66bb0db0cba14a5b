// Generated from this project's calls; remove this line before editing by hand.
package com.intellij.execution.junit;

import com.intellij.execution.Location;
import com.intellij.execution.RunnerAndConfigurationSettings;
import com.intellij.execution.actions.ConfigurationContext;
import com.intellij.execution.configurations.ConfigurationType;
import com.intellij.openapi.module.Module;
import com.intellij.psi.PsiElement;

/** Stand-in for com.intellij.execution.junit.RuntimeConfigurationProducer: only what this project calls, see stubs/README.md. */
public class RuntimeConfigurationProducer {
  public Object TEST_SCRIPT;
  public RuntimeConfigurationProducer() {}
  public RuntimeConfigurationProducer(ConfigurationType p0) {}
  public <R> R getTestType() { return null; }
  public <R> R getConfigurationFactory() { return null; }
  public void setModule(Module p0) { }
  public PsiElement getSourceElement() { return null; }
  protected RunnerAndConfigurationSettings findExistingByElement(Location p0, RunnerAndConfigurationSettings[] p1, ConfigurationContext p2) { return null; }
  protected RunnerAndConfigurationSettings createConfigurationByElement(Location p0, ConfigurationContext p1) { return null; }
  public <R> R getContainingFile() { return null; }
  public <R> R getVirtualFile() { return null; }
  public Object getParentContainer() { return null; }
  public <R> R getProject() { return null; }
}
