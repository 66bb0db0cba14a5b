// Generated from this project's calls; remove this line before editing by hand.
package com.intellij.openapi.project;

import com.intellij.openapi.vfs.VirtualFile;

/** Stand-in for com.intellij.openapi.project.Project: only what this project calls, see stubs/README.md. */
public class Project {
  public <R> R getBasePath() { return null; }
  public boolean isDisposed() { return false; }
  public <R> R getLocationHash() { return null; }
  public VirtualFile getBaseDir() { return null; }
}
