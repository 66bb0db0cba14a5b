// Stand-in for the host's com.intellij.openapi.fileChooser.impl.FileTreeStructure: the files a chooser shows.
package com.intellij.openapi.fileChooser.impl;

import com.intellij.ide.util.treeView.AbstractTreeStructure;
import com.intellij.openapi.fileChooser.FileChooserDescriptor;
import com.intellij.openapi.project.Project;

public class FileTreeStructure extends AbstractTreeStructure {
  /**
   * Keeps neither argument; IntelliJ's structure lists files from them.
   */
  public FileTreeStructure(Project project, FileChooserDescriptor chooserDescriptor) { }
}
