package com.intellij.execution.configurations;

/** Stand-in for com.intellij.execution.configurations.ModuleRunProfile: a run profile tied to modules. */
public class ModuleRunProfile extends RunProfile {
  public com.intellij.openapi.module.Module[] getModules() { return com.intellij.openapi.module.Module.EMPTY_ARRAY; }
}
