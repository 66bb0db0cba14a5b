/*
 * The platform's AbstractVcs is abstract, but this stub is a plain class.
 */
package com.intellij.openapi.vcs;

import com.intellij.openapi.project.Project;
import com.intellij.openapi.vcs.history.VcsRevisionNumber;
import com.intellij.openapi.vcs.versionBrowser.CommittedChangeList;
import com.intellij.openapi.vfs.VirtualFile;

/** Stand-in for com.intellij.openapi.vcs.AbstractVcs: a version control system of the host (the stand-in host has none). */
public class AbstractVcs {
  private final Project myProject;
  private final String myName;

  public AbstractVcs(Project project, String name) {
    myProject = project;
    myName = name;
  }

  public Project getProject() { return myProject; }
  public String getName() { return myName; }
  /** The committed change list of the file's revision; null when it cannot be loaded. */
  public CommittedChangeList loadRevisions(VirtualFile file, VcsRevisionNumber number) { return null; }
  public Object getCommittedChangesProvider() { return null; }
}
