/*
 * Translates between local paths and remote URLs by prefix matching against its own copy of the
 * mappings. findRemoteUrl goes from a file to its URL and findFile goes back; both take the first
 * matching mapping in list order. updateRemoteUrlMapping swaps in new mappings when the user edits
 * them during a session and tells the caller whether anything changed.
 */
package com.intellij.javascript.debugger.execution;

import com.intellij.javascript.debugger.impl.DebuggableFileFinder;
import com.intellij.javascript.debugger.scripts.ScriptInfo;
import com.intellij.openapi.project.Project;
import com.intellij.openapi.vfs.LocalFileSystem;
import com.intellij.openapi.vfs.VirtualFile;
import com.jetbrains.javascript.debugger.Url;
import com.jetbrains.javascript.debugger.Urls;

import java.util.ArrayList;
import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Finds files through the remote URL mappings of a remote debug configuration: a local folder
 * mapped to an URL covers every file under it. Files outside every mapping are not debuggable.
 */
public class RemoteDebuggingFileFinder implements DebuggableFileFinder {
  /**
   * Not final because updateRemoteUrlMapping replaces it with a fresh copy; the list itself is
   * never changed in place.
   */
  private List<RemoteJavaScriptDebugConfiguration.RemoteUrlMappingBean> myMappings;

  public RemoteDebuggingFileFinder(@NotNull List<RemoteJavaScriptDebugConfiguration.RemoteUrlMappingBean> mappings) {
    // Copied, so later changes to the caller's list don't affect the finder until
    // updateRemoteUrlMapping is called.
    myMappings = new ArrayList<RemoteJavaScriptDebugConfiguration.RemoteUrlMappingBean>(mappings);
  }

  /** Returns whether the mappings changed. */
  public boolean updateRemoteUrlMapping(@NotNull List<RemoteJavaScriptDebugConfiguration.RemoteUrlMappingBean> mappings) {
    // List equality uses RemoteUrlMappingBean.equals, so the same pairs in the same order count as
    // unchanged, while a reordering counts as a change.
    if (myMappings.equals(mappings)) {
      return false;
    }
    myMappings = new ArrayList<RemoteJavaScriptDebugConfiguration.RemoteUrlMappingBean>(mappings);
    return true;
  }

  @Nullable
  private String findRemoteUrl(@NotNull VirtualFile file) {
    String path = file.getPath();
    for (RemoteJavaScriptDebugConfiguration.RemoteUrlMappingBean mapping : myMappings) {
      String local = trimSlash(mapping.localFilePath);
      if (path.equals(local)) {
        // An exact match returns the stored URL unchanged, trailing slash included.
        return mapping.remoteUrl;
      }
      if (path.startsWith(local + "/")) {
        return trimSlash(mapping.remoteUrl) + path.substring(local.length());
      }
    }
    return null;
  }

  private static String trimSlash(String s) {
    return s.endsWith("/") ? s.substring(0, s.length() - 1) : s;
  }

  @Override
  public boolean isDebuggable(@NotNull VirtualFile file) {
    return findRemoteUrl(file) != null;
  }

  @Nullable
  @Override
  public VirtualFile findFile(@NotNull Url url, @NotNull String rawUrl, @NotNull Project project) {
    // The URL is compared in its decoded text form against each mapping's remoteUrl.
    String urlText = url.toDecodedForm(true);
    for (RemoteJavaScriptDebugConfiguration.RemoteUrlMappingBean mapping : myMappings) {
      String remote = trimSlash(mapping.remoteUrl);
      String localPath = null;
      if (urlText.equals(remote)) {
        localPath = mapping.localFilePath;
      }
      else if (urlText.startsWith(remote + "/")) {
        localPath = trimSlash(mapping.localFilePath) + urlText.substring(remote.length());
      }
      if (localPath != null) {
        VirtualFile file = LocalFileSystem.getInstance().findFileByPath(localPath);
        // A mapped path that doesn't exist is passed over, so a later mapping of the same URL can
        // still match.
        if (file != null) {
          return file;
        }
      }
    }
    // When no mapping hits, a file URL still resolves to its own path; any other URL gives null.
    return url.isInLocalFileSystem() ? LocalFileSystem.getInstance().findFileByPath(url.getPath()) : null;
  }

  @Nullable
  @Override
  public VirtualFile findFile(@NotNull ScriptInfo scriptInfo, @NotNull Project project) {
    Url url = scriptInfo.getIdeaUrl();
    return url == null ? null : findFile(url, scriptInfo.getUrl(), project);
  }

  @NotNull
  @Override
  public Url getRemoteUrl(@NotNull VirtualFile file) {
    String remoteUrl = findRemoteUrl(file);
    // A file outside every mapping falls back to its own file URL.
    return Urls.newFromIdea(remoteUrl != null ? remoteUrl : file.getUrl());
  }

  @Override
  public boolean showNonDebuggableFileNotification(@NotNull VirtualFile file) {
    return !isDebuggable(file);
  }

  @Override
  public boolean canSetRemoteUrl(@NotNull VirtualFile file, @NotNull Project project) {
    return file.isInLocalFileSystem();
  }
}
