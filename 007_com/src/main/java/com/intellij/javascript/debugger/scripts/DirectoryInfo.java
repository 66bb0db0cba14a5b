/*
 * Represents a directory in the script tree: a name, the URL built up to it, and no script info.
 * Its children live in a map keyed by node name. ScriptManager fills and prunes that map, and
 * FileNode reads it through the FileInfo overrides.
 */
package com.intellij.javascript.debugger.scripts;

import gnu.trove.THashMap;

import java.util.Collection;
import java.util.Map;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

class DirectoryInfo extends FileInfo {
  /**
   * A file's key may carry a ":line:column" suffix, so two scripts from one URL can sit side by
   * side.
   */
  final Map<String, FileInfo> children = new THashMap<String, FileInfo>();

  DirectoryInfo(@NotNull String name, @NotNull String url) {
    super(name, url, null);
  }

  @Override
  public boolean hasChildren() {
    return !children.isEmpty();
  }

  @Override
  public boolean isFile() {
    return false;
  }

  @Nullable
  @Override
  public FileInfo getSingleChild() {
    // Returns a child only when there is exactly one, so FileNode can fold chains of directories.
    return children.size() == 1 ? children.values().iterator().next() : null;
  }

  @Override
  public FileInfo[] getChildren() {
    if (children.isEmpty()) {
      return FileInfo.EMPTY_ARRAY;
    }
    else {
      Collection<FileInfo> children = this.children.values();
      //noinspection SSBasedInspection
      return children.toArray(new FileInfo[children.size()]);
    }
  }

  @Nullable
  DirectoryInfo findChildAndRemoveIfFile(@NotNull String name, boolean isFile) {
    if (isFile) {
      children.remove(name);
      return null;
    }
    else {
      return (DirectoryInfo)children.get(name);
    }
  }

  public void clear() {
    children.clear();
  }
}
