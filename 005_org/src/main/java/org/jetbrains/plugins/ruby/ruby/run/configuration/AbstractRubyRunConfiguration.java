package org.jetbrains.plugins.ruby.ruby.run.configuration;

import com.intellij.execution.ExecutionException;
import com.intellij.execution.configurations.ConfigurationFactory;
import com.intellij.execution.configurations.LogFileOptions;
import com.intellij.execution.configurations.RunConfiguration;
import com.intellij.execution.configurations.RunConfigurationModule;
import com.intellij.execution.configurations.RunProfileState;
import com.intellij.execution.runners.ExecutionEnvironment;
import com.intellij.openapi.module.Module;
import com.intellij.openapi.options.SettingsEditor;
import com.intellij.openapi.projectRoots.Sdk;
import com.intellij.openapi.util.InvalidDataException;
import com.intellij.openapi.util.WriteExternalException;
import java.util.List;
import org.jdom.Element;
import org.jetbrains.plugins.ruby.testing.SupportedTestFramework;

/** Written from its callers in this project: only the members that they use. */
public class AbstractRubyRunConfiguration<T> extends RunConfiguration {
  public AbstractRubyRunConfiguration() {}
  public AbstractRubyRunConfiguration(String p0, RunConfigurationModule p1, ConfigurationFactory p2) {}
  protected LogFileOptions getOptionsForPredefinedLogFile() { return null; }
  public Module getModule() { return null; }
  public <R> R getProject() { return null; }
  protected String getSerializationId() { return null; }
  protected AbstractRubyRunConfiguration createInstance() { return null; }
  public <R> R getFactory() { return null; }
  public <R> R getName() { return null; }
  public boolean isLaunchJavascriptDebugger() { return false; }
  public void setLaunchJavascriptDebugger(boolean p0) { }
  public String getRackupConfig() { return null; }
  public void setConfig(String p0) { }
  public <R> R asSysIndependentPath(String p0) { return null; }
  public String getPort() { return null; }
  public void setPort(String p0) { }
  public String getHost() { return null; }
  public String getServer() { return null; }
  public void setServer(String p0) { }
  public void setHost(String p0) { }
  protected SettingsEditor<T> createConfigurationEditor() { return null; }
  public void readExternal(Element p0) throws InvalidDataException { }
  public void writeExternal(Element p0) throws WriteExternalException { }
  protected RunProfileState createCommandLineState(ExecutionEnvironment p0) throws ExecutionException { return null; }
  protected void validateConfiguration(boolean p0) throws Exception { }
  public Sdk getSdk() { return null; }
  public String getWorkingDirectory() { return null; }
  public String getBrowserUrl() { return null; }
  public void setBrowserUrl(String p0) { }
  public SupportedTestFramework getTestFramework() { return null; }
  public void setTestFramework(SupportedTestFramework p0) { }
  public String getScriptPath() { return null; }
  public void setScriptPath(String p0) { }
  public String getScriptArgs() { return null; }
  public void setScriptArgs(String p0) { }
  public <R> R getMappingSettings() { return null; }
  public String getTaskName() { return null; }
  public String getTaskArgs() { return null; }
  public List<SupportedTestFramework> getAttachedTestFrameworks() { return null; }
  public void setTaskName(String p0) { }
  public void setTaskArgs(String p0) { }
  public void setAttachedTestFrameworks(List<SupportedTestFramework> p0) { }
  public boolean isOptionTraceEnabled() { return false; }
  public boolean isOptionDryrunEnabled() { return false; }
  public boolean isOptionPrereqsEnabled() { return false; }
  public void setOptionTrace(boolean p0) { }
  public void setOptionDryrun(boolean p0) { }
  public void setOptionPrereqs(boolean p0) { }
  public void checkConfiguration() { }
  public <R> R getEnvs() { return null; }
  public <R> R isPassParentEnvs() { return null; }
  public <R> R getRubyArgs() { return null; }
  public void setWorkingDirectory(String p0) { }
  public boolean shouldUseAlternativeSdk() { return false; }
}
