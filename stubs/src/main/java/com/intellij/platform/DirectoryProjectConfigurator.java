// Generated from this project's calls; remove this line before editing by hand.
package com.intellij.platform;

import com.intellij.openapi.module.Module;
import com.intellij.openapi.project.Project;
import com.intellij.openapi.util.Ref;
import com.intellij.openapi.vfs.VirtualFile;

/** Stand-in for com.intellij.platform.DirectoryProjectConfigurator: only what this project calls, see stubs/README.md. */
public interface DirectoryProjectConfigurator {
  /**
   * Empty default here; platform configurators must implement this method.
   */
  default void configureProject(Project p0, VirtualFile p1, Ref<Module> p2) { }
  default <R> R getDefaultFacetName() { return null; }
}
