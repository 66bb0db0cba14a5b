// Generated from this project's calls; remove this line before editing by hand.
package com.jetbrains.plugins.webDeployment.actions;

import com.intellij.ide.diff.DirDiffSettings;

/** Written from its callers in this project: only the members that they use. */
public class SyncLocalVsRemoteAction {
  public static boolean isExcludedFileHidden(DirDiffSettings p0) { return false; }
}
