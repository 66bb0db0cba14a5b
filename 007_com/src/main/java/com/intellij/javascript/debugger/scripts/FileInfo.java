/*
 * Models a script-tree entry as a name, a URL and the ScriptInfo of a loaded script. The default
 * answers describe a leaf, and DirectoryInfo overrides them.
 */
package com.intellij.javascript.debugger.scripts;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

class FileInfo {
  /**
   * Shared empty result, so leaves allocate nothing when asked for children.
   */
  public static final FileInfo[] EMPTY_ARRAY = new FileInfo[0];

  private final String name;
  private final String url;
  /**
   * Null for directories; FileNode.navigateToSource asserts it is set.
   */
  @Nullable private final ScriptInfo info;

  FileInfo(@NotNull String name, @NotNull String url, @Nullable ScriptInfo info) {
    this.name = name;
    this.url = url;
    this.info = info;
  }

  @Nullable
  ScriptInfo getInfo() {
    return info;
  }

  @NotNull
  public String getUrl() {
    return url;
  }

  @NotNull
  public String getName() {
    return name;
  }

  public boolean hasChildren() {
    return false;
  }

  public FileInfo[] getChildren() {
    return EMPTY_ARRAY;
  }

  @Nullable
  public FileInfo getSingleChild() {
    return null;
  }

  public boolean isFile() {
    return true;
  }
}
