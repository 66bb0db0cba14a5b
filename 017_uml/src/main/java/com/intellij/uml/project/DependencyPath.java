/*
 * Holds an array of modules as one dependency path and returns that same array reference from
 * getPaths.
 */
package com.intellij.uml.project;

import com.intellij.openapi.module.Module;

public class DependencyPath {
  private final Module[] path;

  public DependencyPath(Module[] path) {
    this.path = path;
  }

  public Module[] getPaths() {
    return path;
  }
}
