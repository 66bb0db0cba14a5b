package com.intellij.openapi.vcs;

import com.intellij.openapi.project.Project;
import com.intellij.openapi.vfs.VirtualFile;

/** Stand-in for com.intellij.openapi.vcs.ProjectLevelVcsManager: the project's version control; the stand-in host has none. */
public class ProjectLevelVcsManager {
  private static final ProjectLevelVcsManager ourInstance = new ProjectLevelVcsManager();

  public static ProjectLevelVcsManager getInstance(Project project) { return ourInstance; }

  /**
   * Always null, while the platform gives the file's mapped VCS.
   */
  public AbstractVcs getVcsFor(VirtualFile file) { return null; }
  public AbstractVcs[] getAllActiveVcss() { return new AbstractVcs[0]; }
}
