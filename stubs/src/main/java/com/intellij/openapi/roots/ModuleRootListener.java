// Stand-in for the host's com.intellij.openapi.roots.ModuleRootListener.
package com.intellij.openapi.roots;

/** Told before and after the roots (content, sources, libraries, SDK) of a project's modules change. */
public interface ModuleRootListener extends java.util.EventListener {
  default void beforeRootsChange(ModuleRootEvent event) { }
  default void rootsChanged(ModuleRootEvent event) { }
}
