// Generated from this project's calls; remove this line before editing by hand.
package com.intellij.openapi.diff;

import com.intellij.openapi.project.Project;
import com.intellij.openapi.vfs.VirtualFile;

/** Stand-in for com.intellij.openapi.diff.FileContent: only what this project calls, see stubs/README.md. */
public class FileContent extends DiffContent {
  public FileContent() {}
  public FileContent(Project p0, VirtualFile p1) {}
  /**
   * Null here; the platform reports the file's size.
   */
  public <R> R getSize() { return null; }
  public long getLastModifiedTime(boolean p0) { return 0; }
}
