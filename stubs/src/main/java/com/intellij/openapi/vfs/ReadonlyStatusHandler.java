// Generated from this project's calls; remove this line before editing by hand.
package com.intellij.openapi.vfs;

import com.intellij.openapi.project.Project;

/** Stand-in for com.intellij.openapi.vfs.ReadonlyStatusHandler: only what this project calls, see stubs/README.md. */
public class ReadonlyStatusHandler {
  public static ReadonlyStatusHandler getInstance(Project p0) { return null; }
  public void ensureFilesWritable(VirtualFile[] p0) { }
  public static class OperationStatus {
    public boolean hasReadonlyFiles() { return false; }
  }
}
