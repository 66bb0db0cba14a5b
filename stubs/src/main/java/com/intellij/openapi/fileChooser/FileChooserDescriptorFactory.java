package com.intellij.openapi.fileChooser;

/** Stand-in for com.intellij.openapi.fileChooser.FileChooserDescriptorFactory: only what this project calls, see stubs/README.md. */
public class FileChooserDescriptorFactory {
  /**
   * Null here; IntelliJ returns a descriptor for choosing one folder.
   */
  public static <R> R createSingleFolderDescriptor() { return null; }
  public static FileChooserDescriptor createSingleFileNoJarsDescriptor() { return new FileChooserDescriptor(); }
  public static FileChooserDescriptor createAllButJarContentsDescriptor() { return new FileChooserDescriptor(); }
  public static FileChooserDescriptor createSingleFileOrFolderDescriptor() { return new FileChooserDescriptor(); }
}
