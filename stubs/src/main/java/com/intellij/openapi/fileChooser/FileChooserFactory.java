// Stand-in for the host's com.intellij.openapi.fileChooser.FileChooserFactory: makes file dialogs.
package com.intellij.openapi.fileChooser;

import com.intellij.openapi.project.Project;

public class FileChooserFactory {
  private static final FileChooserFactory ourInstance = new FileChooserFactory();

  public static FileChooserFactory getInstance() { return ourInstance; }

  /**
   * Ignores both arguments; IntelliJ's dialog uses them.
   */
  public FileSaverDialog createSaveFileDialog(FileSaverDescriptor descriptor, Project project) { return new FileSaverDialog(); }
}
