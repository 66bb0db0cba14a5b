/*
 * Declares an internal IDE file type for files with the "ids" extension, treated as binary and
 * read-only, with a fixed name, description and workspace icon.
 */
package com.intellij.j2ee.openapi.impl;

import com.intellij.icons.AllIcons;
import com.intellij.openapi.fileTypes.InternalFileType;
import com.intellij.openapi.vfs.VirtualFile;

import javax.swing.Icon;

import org.jetbrains.annotations.NonNls;
import org.jetbrains.annotations.NotNull;

public class DataSourceStorageFileType implements InternalFileType {
  @NonNls public static final String DEFAULT_EXTENSION = "ids";

  @NotNull
  public String getName() {
    return "DATASOURCE_STORAGE";
  }

  @NotNull
  public String getDescription() {
    return "Data Source Storage";
  }

  @NotNull
  public String getDefaultExtension() {
    return DEFAULT_EXTENSION;
  }

  public Icon getIcon() {
    return AllIcons.Nodes.IdeaWorkspace;
  }

  public boolean isBinary() {
    return true;
  }

  public boolean isReadOnly() {
    return true;
  }

  /**
   * The file and content arguments are ignored, so every such file reports UTF-8.
   */
  public String getCharset(@NotNull VirtualFile file, byte[] content) {
    return "UTF-8";
  }
}
