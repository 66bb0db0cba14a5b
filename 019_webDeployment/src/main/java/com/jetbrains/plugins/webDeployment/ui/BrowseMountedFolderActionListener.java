/*
 * Customizes the folder browse button for a server's mounted folder. Once a folder is chosen, its
 * path is written straight into the text field in the platform's own separators.
 */
package com.jetbrains.plugins.webDeployment.ui;

import com.intellij.openapi.fileChooser.FileChooserDescriptor;
import com.intellij.openapi.project.Project;
import com.intellij.openapi.ui.ComponentWithBrowseButton;
import com.intellij.openapi.ui.TextComponentAccessor;
import com.intellij.openapi.ui.TextFieldWithBrowseButton;
import com.intellij.openapi.util.io.FileUtil;
import com.intellij.openapi.vfs.VirtualFile;

import javax.swing.JComponent;

/** Browses for the mounted folder of a server: the chosen folder's path goes into the field. */
public class BrowseMountedFolderActionListener<T extends JComponent> extends ComponentWithBrowseButton.BrowseFolderActionListener<T> {
  private final TextFieldWithBrowseButton myField;

  public BrowseMountedFolderActionListener(String title, String description, TextFieldWithBrowseButton field, Project project,
                                           FileChooserDescriptor descriptor, TextComponentAccessor<?> accessor) {
    super(title, description, field, project, descriptor, accessor);
    myField = field;
  }

  @Override
  protected void onFileChoosen(VirtualFile chosenFile) {
    myField.setText(FileUtil.toSystemDependentName(chosenFile.getPath()));
  }
}
