/*
 * Settings contract shared by the Test::Unit run configuration and its editor, which implements it
 * too, so a single copy routine can move values in either direction. The test type comes from the
 * parent interface.
 */
package org.jetbrains.plugins.ruby.testing.testunit.runConfigurations;

import org.jetbrains.plugins.ruby.ruby.run.configuration.AbstractRubyTestsRunConfigurationParams;

/** The settings of a Test::Unit run configuration: the folder (and file mask) or script, the test method, runner options, DRb. */
public interface RTestUnitRunConfigurationParams extends AbstractRubyTestsRunConfigurationParams {
  String getTestsFolderPath();

  String getTestScriptPath();

  String getTestMethodName();

  String getTestFileMask();

  String getRunnerOptions();

  void setTestsFolderPath(String path);

  void setTestScriptPath(String path);

  void setTestMethodName(String name);

  void setTestFileMask(String mask);

  void setRunnerOptions(String options);

  boolean isDrbEnabled();

  void setDrbEnabled(boolean enabled);
}
