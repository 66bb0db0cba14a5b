/*
 * The shared settings as plain getters and setters, which AbstractRubyRunConfiguration implements
 * over its fields.
 */
package org.jetbrains.plugins.ruby.ruby.run.configuration;

import com.intellij.openapi.module.Module;
import com.intellij.openapi.projectRoots.Sdk;

import java.util.Map;

/**
 * Settings every Ruby run configuration shares: interpreter options, working directory, environment,
 * module and the SDK to use instead of the module's.
 */
public interface AbstractRubyRunConfigurationParams {
  String getRubyArgs();

  void setRubyArgs(String rubyArgs);

  String getWorkingDirectory();

  void setWorkingDirectory(String workingDirectory);

  Map<String, String> getEnvs();

  void setEnvs(Map<String, String> envs);

  boolean isPassParentEnvs();

  void setPassParentEnvs(boolean passParentEnvs);

  Module getModule();

  void setModule(Module module);

  boolean shouldUseAlternativeSdk();

  void setShouldUseAlternativeSdk(boolean useAlternativeSdk);

  String getAlternativeSdkPath();

  void setAlternativeSdkPath(String path);

  /**
   * In AbstractRubyRunConfiguration this keeps only the SDK's home path, through
   * setAlternativeSdkPath, and does not switch the alternative SDK on; setShouldUseAlternativeSdk
   * does that.
   */
  void setAlternativeSdk(Sdk sdk);
}
