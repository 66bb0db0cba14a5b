/*
 * Serves sessions for local pages. Every local file is debuggable and is addressed by its own URL.
 * File URLs resolve straight to paths, and other URLs are offered to each FileUrlMapper extension
 * in turn. The runner passes the page's URL as baseUrl, which only getBaseUrl and toString read;
 * findIndexFile is a static helper for a page given as a directory.
 */
package com.jetbrains.javascript.debugger;

import com.intellij.javascript.debugger.impl.DebuggableFileFinder;
import com.intellij.javascript.debugger.scripts.ScriptInfo;
import com.intellij.openapi.project.Project;
import com.intellij.openapi.vfs.LocalFileSystem;
import com.intellij.openapi.vfs.VirtualFile;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Finder for a page opened from the project's files: the browser loads each local file by its
 * file URL, so the mapping between files and URLs is the identity. URLs that are not file URLs
 * are looked up by FileUrlMapper extensions.
 */
public class DebuggableFileFinderImpl implements DebuggableFileFinder {
  /**
   * Tried in this order, and the first existing child that is not a directory wins, so index.html
   * beats default.html.
   */
  private static final String[] INDEX_FILE_NAMES = {"index.html", "index.htm", "default.html", "default.htm"};

  private final Project project;
  private final Url baseUrl;

  public DebuggableFileFinderImpl(@NotNull Project project, @Nullable Url baseUrl) {
    this.project = project;
    this.baseUrl = baseUrl;
  }

  @Nullable
  public Url getBaseUrl() {
    return baseUrl;
  }

  /** The index page of a directory the browser was pointed at, or null. */
  @Nullable
  public static VirtualFile findIndexFile(@NotNull VirtualFile directory) {
    for (String name : INDEX_FILE_NAMES) {
      VirtualFile file = directory.findChild(name);
      if (file != null && !file.isDirectory()) {
        return file;
      }
    }
    return null;
  }

  @Override
  public boolean isDebuggable(@NotNull VirtualFile file) {
    // Any file outside the local file system is reported as not debuggable.
    return file.isInLocalFileSystem();
  }

  @Nullable
  @Override
  public VirtualFile findFile(@NotNull Url url, @NotNull String rawUrl, @NotNull Project project) {
    // File URLs skip the extensions and go by path; a missing file gives null.
    if (url.isInLocalFileSystem()) {
      return LocalFileSystem.getInstance().findFileByPath(url.getPath());
    }
    // Extensions are asked in registration order, and the first non-null answer is used.
    for (FileUrlMapper mapper : FileUrlMapper.EP_NAME.getExtensions()) {
      VirtualFile file = mapper.getFile(url, project);
      if (file != null) {
        return file;
      }
    }
    return null;
  }

  @Nullable
  @Override
  public VirtualFile findFile(@NotNull ScriptInfo scriptInfo, @NotNull Project project) {
    Url url = scriptInfo.getIdeaUrl();
    // A script without an IDE-side URL resolves to null.
    return url == null ? null : findFile(url, scriptInfo.getUrl(), project);
  }

  @NotNull
  @Override
  public Url getRemoteUrl(@NotNull VirtualFile file) {
    return Urls.newFromIdea(file.getUrl());
  }

  @Override
  public boolean showNonDebuggableFileNotification(@NotNull VirtualFile file) {
    // Never prompts about unmapped files, and canSetRemoteUrl below likewise never offers mapping
    // by hand.
    return false;
  }

  @Override
  public boolean canSetRemoteUrl(@NotNull VirtualFile file, @NotNull Project project) {
    return false;
  }

  @Override
  public String toString() {
    return "DebuggableFileFinderImpl[" + baseUrl + "]";
  }
}
