package com.intellij.openapi.project;

/** Stand-in for com.intellij.openapi.project.DumbAware: only what this project calls, see stubs/README.md. */
public interface DumbAware {
  /**
   * IntelliJ's DumbAware is a marker interface; these defaults exist only in this stub.
   */
  default <R> R getUniqueId() { return null; }
  default <R> R getName() { return null; }
}
