package com.jetbrains.javascript.debugger;

import com.intellij.openapi.extensions.ExtensionPointName;
import com.intellij.openapi.project.Project;
import com.intellij.openapi.vfs.VirtualFile;

/** Stand-in for com.jetbrains.javascript.debugger.FileUrlMapper: only what this project calls, see stubs/README.md. */
public abstract class FileUrlMapper {
  public static final ExtensionPointName<FileUrlMapper> EP_NAME = ExtensionPointName.create("com.jetbrains.fileUrlMapper");
  /** The project's file an URL stands for, or null. */
  public abstract VirtualFile getFile(Url url, Project project);
}
