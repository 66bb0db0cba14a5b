package com.intellij.openapi.project;

import com.intellij.openapi.module.Module;

/** Stand-in for com.intellij.openapi.project.ModuleAdapter: a listener doing nothing, to override in part. */
public class ModuleAdapter implements ModuleListener {
  @Override public void moduleAdded(Project p0, Module p1) { }
  @Override public void beforeModuleRemoved(Project project, Module module) { }
  @Override public void moduleRemoved(Project project, Module module) { }
}
