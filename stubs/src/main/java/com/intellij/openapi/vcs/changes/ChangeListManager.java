package com.intellij.openapi.vcs.changes;

import com.intellij.openapi.project.Project;
import java.util.Collections;
import java.util.List;

/** Stand-in for com.intellij.openapi.vcs.changes.ChangeListManager: the stand-in host tracks no changes. */
public class ChangeListManager {
  private static final ChangeListManager ourInstance = new ChangeListManager();

  public static ChangeListManager getInstance(Project project) { return ourInstance; }

  /**
   * Always empty, while the platform lists the project's lists.
   */
  public List<LocalChangeList> getChangeLists() { return Collections.emptyList(); }
}
