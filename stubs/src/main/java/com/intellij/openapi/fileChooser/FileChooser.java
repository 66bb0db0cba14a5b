package com.intellij.openapi.fileChooser;

/** Stand-in for com.intellij.openapi.fileChooser.FileChooser: only what this project calls, see stubs/README.md. */
public class FileChooser {
  /** The stand-in host has no file chooser: nothing is chosen. */
  public static com.intellij.openapi.vfs.VirtualFile chooseFile(FileChooserDescriptor descriptor, com.intellij.openapi.project.Project project, com.intellij.openapi.vfs.VirtualFile toSelect) { return null; }
  public static com.intellij.openapi.vfs.VirtualFile chooseFile(FileChooserDescriptor descriptor, java.awt.Component parent, com.intellij.openapi.project.Project project, com.intellij.openapi.vfs.VirtualFile toSelect) { return null; }
  public static com.intellij.openapi.vfs.VirtualFile[] chooseFiles(FileChooserDescriptor descriptor, com.intellij.openapi.project.Project project, com.intellij.openapi.vfs.VirtualFile toSelect) { return new com.intellij.openapi.vfs.VirtualFile[0]; }
  public static com.intellij.openapi.vfs.VirtualFile[] chooseFiles(FileChooserDescriptor descriptor, java.awt.Component parent, com.intellij.openapi.project.Project project, com.intellij.openapi.vfs.VirtualFile toSelect) { return new com.intellij.openapi.vfs.VirtualFile[0]; }
  /**
   * The callback is never called here; IntelliJ calls it with the chosen files after the dialog
   * closes with a selection.
   */
  public static void chooseFiles(FileChooserDescriptor descriptor, com.intellij.openapi.project.Project project, java.awt.Component parent, com.intellij.openapi.vfs.VirtualFile toSelect, com.intellij.util.Consumer<java.util.List<com.intellij.openapi.vfs.VirtualFile>> callback) { }
}
