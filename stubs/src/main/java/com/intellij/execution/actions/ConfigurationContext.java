// Generated from this project's calls; remove this line before editing by hand.
package com.intellij.execution.actions;

/** Stand-in for com.intellij.execution.actions.ConfigurationContext: only what this project calls, see stubs/README.md. */
public class ConfigurationContext {
  public <R> R getModule() { return null; }
  public com.intellij.openapi.project.Project getProject() { return null; }
}
