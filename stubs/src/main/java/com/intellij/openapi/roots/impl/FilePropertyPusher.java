// Generated from this project's calls; remove this line before editing by hand.
package com.intellij.openapi.roots.impl;

import com.intellij.openapi.project.Project;

/** Stand-in for com.intellij.openapi.roots.impl.FilePropertyPusher: only what this project calls, see stubs/README.md. */
public interface FilePropertyPusher<T> {
  default void afterRootsChanged(Project p0) { }
  public static class Engine {
  }
}
