package com.intellij.openapi.vcs;

import com.intellij.openapi.project.Project;
import com.intellij.openapi.vfs.VirtualFile;

/** Stand-in for com.intellij.openapi.vcs.FileStatusManager: with no version control every file is unchanged. */
public class FileStatusManager {
  private static final FileStatusManager ourInstance = new FileStatusManager();

  public static FileStatusManager getInstance(Project project) { return ourInstance; }

  /**
   * Always NOT_CHANGED, unlike the platform's real per-file status.
   */
  public FileStatus getStatus(VirtualFile file) { return FileStatus.NOT_CHANGED; }
}
