package com.intellij.vcsUtil;

import com.intellij.openapi.project.Project;
import com.intellij.openapi.vcs.AbstractVcs;
import com.intellij.openapi.vcs.ProjectLevelVcsManager;
import com.intellij.openapi.vfs.VirtualFile;

/** Stand-in for com.intellij.vcsUtil.VcsUtil: only what this project calls, see stubs/README.md. */
public class VcsUtil {
  public static AbstractVcs getVcsFor(Project project, VirtualFile file) {
    return ProjectLevelVcsManager.getInstance(project).getVcsFor(file);
  }
}
