/*
 * Handles the user side of remote URL mappings for one debug process. It prompts for a remote URL
 * or a local path, folds the answer into the mapping list, writes that list back to the session's
 * remote configuration if there is one, and pushes it to the debug process. It also remembers
 * which files it has already reported as unmapped, so each is reported once per helper.
 */
package com.intellij.javascript.debugger.impl;

import com.intellij.execution.configurations.RunProfile;
import com.intellij.javascript.debugger.execution.RemoteJavaScriptDebugConfiguration;
import com.intellij.openapi.diagnostic.Logger;
import com.intellij.openapi.ui.Messages;
import com.intellij.openapi.vfs.VirtualFile;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Lets the user map local files to remote URLs while debugging. New mappings go into the remote
 * debug configuration of the session and are handed to the debug process, which re-sends
 * breakpoints when they change.
 */
public class RemoteUrlMappingHelper {
  private static final Logger LOG = Logger.getInstance(RemoteUrlMappingHelper.class);

  private final JSDebugProcess<?> myDebugProcess;
  /**
   * Guarded by its own lock; it only grows during the helper's lifetime and is never cleared.
   */
  private final Set<VirtualFile> myNotifiedFiles = new HashSet<VirtualFile>();

  public RemoteUrlMappingHelper(@NotNull JSDebugProcess<?> debugProcess) {
    myDebugProcess = debugProcess;
  }

  /** Tells the user once per file that breakpoints in it will not work until it has a remote URL. */
  public void fireNonDebuggableFileNotification(@NotNull VirtualFile file) {
    synchronized (myNotifiedFiles) {
      // Set.add returns false for a file already present, which ends the call. Only the membership
      // test is locked, not the log write.
      if (!myNotifiedFiles.add(file)) {
        return;
      }
    }
    // The report is only an info-level log line; no dialog is shown.
    LOG.info("Remote URL is not specified for " + file.getPath() + ": breakpoints in it will not work");
  }

  public void showSetRemoteUrlDialog(@NotNull VirtualFile file) {
    String url = Messages.showInputDialog(myDebugProcess.getSession().getProject(), "Remote URL for " + file.getPath() + ":",
                                          "Specify Remote URL", null);
    // Cancel returns null and blank input is ignored; the URL is trimmed before use.
    if (url != null && !url.trim().isEmpty()) {
      addMapping(file.getPath(), url.trim());
    }
  }

  public void showSetLocalPathDialog(@NotNull String url, boolean isFile) {
    String path = Messages.showInputDialog(myDebugProcess.getSession().getProject(),
                                           "Local " + (isFile ? "file" : "folder") + " for " + url + ":", "Specify Local Path", null);
    if (path != null && !path.trim().isEmpty()) {
      // The URL is used as the caller gave it, without trimming.
      addMapping(path.trim(), url);
    }
  }

  private void addMapping(@NotNull String localPath, @NotNull String remoteUrl) {
    RemoteJavaScriptDebugConfiguration configuration = getConfiguration();
    // A fresh list is built rather than editing the configuration's own list, which setMappings
    // then replaces as a whole.
    List<RemoteJavaScriptDebugConfiguration.RemoteUrlMappingBean> mappings = new ArrayList<RemoteJavaScriptDebugConfiguration.RemoteUrlMappingBean>();
    if (configuration != null) {
      for (RemoteJavaScriptDebugConfiguration.RemoteUrlMappingBean bean : configuration.getSettings().getMappings()) {
        // Any earlier mapping of the same local path is dropped, so the new one replaces it and
        // moves to the end. Paths are compared exactly, so /a and /a/ count as different.
        if (!localPath.equals(bean.localFilePath)) {
          mappings.add(bean);
        }
      }
    }
    mappings.add(new RemoteJavaScriptDebugConfiguration.RemoteUrlMappingBean(localPath, remoteUrl));
    // Without a remote configuration, the mapping still reaches the debug process but is not
    // stored in any configuration.
    if (configuration != null) {
      configuration.getSettings().setMappings(mappings);
    }
    myDebugProcess.updateRemoteUrlMappings(mappings);
  }

  @Nullable
  private RemoteJavaScriptDebugConfiguration getConfiguration() {
    RunProfile profile = myDebugProcess.getSession().getRunProfile();
    // Any profile that is not a remote debug configuration gives null, so mappings made in a local
    // session are not saved.
    return profile instanceof RemoteJavaScriptDebugConfiguration ? (RemoteJavaScriptDebugConfiguration)profile : null;
  }
}
