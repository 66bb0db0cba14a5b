/*
 * Wires a file chooser that selects a single file to a text field with a browse button.
 */
package org.jetbrains.plugins.ruby.support;

import com.intellij.openapi.fileChooser.FileChooserDescriptor;
import com.intellij.openapi.fileChooser.FileChooserDescriptorFactory;
import com.intellij.openapi.project.Project;
import com.intellij.openapi.ui.TextFieldWithBrowseButton;

public class ConfigurationUIUtil {
  /**
   * All members are static, so no instances are created.
   */
  private ConfigurationUIUtil() {
  }

  /**
   * One title serves both the descriptor and the browse dialog, and the descriptor is returned so
   * callers can configure it further.
   */
  public static FileChooserDescriptor addFileChooser(final String title, final TextFieldWithBrowseButton field, final Project project) {
    final FileChooserDescriptor executableFiles = FileChooserDescriptorFactory.createSingleFileNoJarsDescriptor();
    executableFiles.setTitle(title);
    field.addBrowseFolderListener(title, null, project, executableFiles);
    return executableFiles;
  }
}
