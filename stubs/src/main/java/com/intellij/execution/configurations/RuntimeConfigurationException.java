package com.intellij.execution.configurations;

/** Stand-in for com.intellij.execution.configurations.RuntimeConfigurationException: only what this project calls, see stubs/README.md. */
public class RuntimeConfigurationException extends RuntimeException {
  /**
   * Unchecked in this stub, unlike IntelliJ, where it extends the checked ConfigurationException.
   */
  public RuntimeConfigurationException() {}
  public RuntimeConfigurationException(String message) { super(message); }
}
