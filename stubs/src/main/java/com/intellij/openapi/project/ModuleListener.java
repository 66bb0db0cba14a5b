// Stand-in for the host's com.intellij.openapi.project.ModuleListener.
package com.intellij.openapi.project;

import com.intellij.openapi.module.Module;

/** Told when modules are added to or removed from a project. */
public interface ModuleListener extends java.util.EventListener {
  default void moduleAdded(Project project, Module module) { }
  default void beforeModuleRemoved(Project project, Module module) { }
  default void moduleRemoved(Project project, Module module) { }
}
