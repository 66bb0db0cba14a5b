/*
 * Reads from the directory-diff settings whether excluded items are hidden in the
 * local-versus-remote comparison.
 */
package com.jetbrains.plugins.webDeployment.actions;

import com.intellij.ide.diff.DirDiffSettings;

/** Synchronisation of local files with a server: the comparison's options kept in its settings. */
public class SyncLocalVsRemoteAction {
  /** Key of the settings' option: excluded items are left out of the comparison rather than shown as excluded. */
  public static final String HIDE_EXCLUDED = "hide excluded";

  public static boolean isExcludedFileHidden(DirDiffSettings settings) {
    // Absent or non-Boolean values read as false, so hiding is off unless set to TRUE.
    return Boolean.TRUE.equals(settings.customSettings.get(HIDE_EXCLUDED));
  }
}
