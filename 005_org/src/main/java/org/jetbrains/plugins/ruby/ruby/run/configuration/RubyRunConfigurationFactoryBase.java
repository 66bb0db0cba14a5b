package org.jetbrains.plugins.ruby.ruby.run.configuration;

import com.intellij.execution.configurations.ConfigurationFactory;
import com.intellij.execution.configurations.ConfigurationType;
import com.intellij.openapi.module.Module;
import com.intellij.openapi.project.Project;
import com.intellij.util.Function;
import java.util.Map;

/** Written from its callers in this project: only the members that they use. */
public class RubyRunConfigurationFactoryBase extends ConfigurationFactory {
  public RubyRunConfigurationFactoryBase() {}
  public RubyRunConfigurationFactoryBase(ConfigurationType p0) {}
  protected void initWithDefaultModule(AbstractRubyRunConfiguration p0, Module p1) { }
  public void setName(String p0) { }
  public Map getEnvs() { return null; }
  public void setWorkingDirectory(String p0) { }
  public AbstractRubyRunConfiguration fun(Project p0) { return null; }
  public void setFactoryMethod(Function p0) { }
}
