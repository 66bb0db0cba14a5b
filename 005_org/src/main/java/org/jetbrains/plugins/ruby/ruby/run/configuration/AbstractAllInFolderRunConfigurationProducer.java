package org.jetbrains.plugins.ruby.ruby.run.configuration;

import com.intellij.execution.Location;
import com.intellij.execution.RunnerAndConfigurationSettings;
import com.intellij.execution.configurations.ConfigurationType;
import com.intellij.openapi.module.Module;
import com.intellij.psi.PsiDirectory;

/** Written from its callers in this project: only the members that they use. */
public class AbstractAllInFolderRunConfigurationProducer {
  public Object ALL_IN_FOLDER;
  public AbstractAllInFolderRunConfigurationProducer() {}
  public AbstractAllInFolderRunConfigurationProducer(ConfigurationType p0, Class p1) {}
  public <R> R getConfigurationFactory() { return null; }
  public void setModule(Module p0) { }
  protected String getFolderPath(AbstractRubyTestsRunConfigurationParams p0) { return null; }
  protected RunnerAndConfigurationSettings createRunConfiguration(PsiDirectory p0, Location p1) { return null; }
  public <R> R getProject() { return null; }
  /** A folder configuration is offered for a directory inside a module with Ruby support. */
  protected boolean isApplicable(com.intellij.psi.PsiElement element, Module module) {
    return element instanceof PsiDirectory && module != null && org.jetbrains.plugins.ruby.ruby.RModuleUtil.hasRubySupport(module);
  }
}
