package com.intellij.openapi.fileChooser;

/** Stand-in for com.intellij.openapi.fileChooser.FileChooser: only what this project calls, see stubs/README.md. */
public class FileChooser {
  /** The stand-in host has no file chooser: nothing is chosen. */
  public static com.intellij.openapi.vfs.VirtualFile chooseFile(FileChooserDescriptor descriptor, com.intellij.openapi.project.Project project, com.intellij.openapi.vfs.VirtualFile toSelect) { return null; }
}
