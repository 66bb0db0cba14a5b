/*
 * Two-way mapping used by debug processes. getRemoteUrl and isDebuggable go from a project file to
 * a browser URL, and the two findFile methods go from a URL or a loaded script back to a project
 * file. canSetRemoteUrl and showNonDebuggableFileNotification tell whether the user can edit the
 * mapping by hand.
 */
package com.intellij.javascript.debugger.impl;

import com.intellij.javascript.debugger.scripts.ScriptInfo;
import com.intellij.openapi.project.Project;
import com.intellij.openapi.vfs.VirtualFile;
import com.jetbrains.javascript.debugger.Url;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Maps between the project's files and the URLs the browser loads them from.
 */
public interface DebuggableFileFinder {
  /** Whether breakpoints in the file can be sent to the browser, i.e. the file has a known remote URL. */
  boolean isDebuggable(@NotNull VirtualFile file);

  /**
   * Null when no project file matches. RemoteDebuggingFileFinder and DebuggableFileFinderImpl
   * don't read rawUrl.
   */
  @Nullable
  VirtualFile findFile(@NotNull Url url, @NotNull String rawUrl, @NotNull Project project);

  @Nullable
  VirtualFile findFile(@NotNull ScriptInfo scriptInfo, @NotNull Project project);

  /** The URL the browser loads the file from. */
  @NotNull
  Url getRemoteUrl(@NotNull VirtualFile file);

  /** Whether the user should be told that breakpoints in this non-debuggable file will not work. */
  boolean showNonDebuggableFileNotification(@NotNull VirtualFile file);

  /** Whether the user may map this file to a remote URL by hand. */
  boolean canSetRemoteUrl(@NotNull VirtualFile file, @NotNull Project project);
}
