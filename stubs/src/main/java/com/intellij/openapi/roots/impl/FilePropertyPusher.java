package com.intellij.openapi.roots.impl;

import com.intellij.openapi.project.Project;

/** Stand-in for com.intellij.openapi.roots.impl.FilePropertyPusher: only what this project calls, see stubs/README.md. */
public interface FilePropertyPusher<T> {
  /** The user data key under which the pushed value is kept on a file. */
  default com.intellij.openapi.util.Key<T> getFileDataKey() { return null; }

  default void afterRootsChanged(Project p0) { }
  public static class Engine {
  }
}
