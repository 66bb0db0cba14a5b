// Generated from this project's calls; remove this line before editing by hand.
package com.intellij.execution.configurations;

/** Stand-in for com.intellij.execution.configurations.ModuleBasedConfiguration: only what this project calls, see stubs/README.md. */
public class ModuleBasedConfiguration<T> {
  public <R> R getProject() { return null; }
  public <R> R getFactory() { return null; }
  public <R> R getName() { return null; }
  public void checkConfiguration() throws RuntimeConfigurationException { }
  public interface RubyRemoteDebugConfigurationParams {
  }
}
