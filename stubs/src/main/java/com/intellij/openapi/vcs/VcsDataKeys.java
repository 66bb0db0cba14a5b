package com.intellij.openapi.vcs;

import com.intellij.openapi.actionSystem.DataKey;
import com.intellij.openapi.vcs.history.VcsFileRevision;

/** Stand-in for com.intellij.openapi.vcs.VcsDataKeys: only what this project calls, see stubs/README.md. */
public class VcsDataKeys {
  public static final DataKey<VcsFileRevision> VCS_FILE_REVISION = DataKey.create("VCS_FILE_REVISION");
  public static final DataKey<VcsFileRevision[]> VCS_FILE_REVISIONS = DataKey.create("VCS_FILE_REVISIONS");
}
