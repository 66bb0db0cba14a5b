/*
 * Getters and setters for the script path and argument string of a Ruby script configuration.
 */
package org.jetbrains.plugins.ruby.ruby.run.configuration.rubyScript;

public interface RubyRunConfigurationParams {
    public String getScriptPath();

  public String getScriptArgs();

  public void setScriptPath(String scriptPath);
  public void setScriptArgs(String scriptArgs);
}
