package com.intellij.ide.presentation;

/** Stand-in for com.intellij.ide.presentation.VirtualFilePresentation: only what this project calls, see stubs/README.md. */
public class VirtualFilePresentation {
  public static javax.swing.Icon getIcon(com.intellij.openapi.vfs.VirtualFile file) { return file == null ? null : file.getFileType().getIcon(); }
}
