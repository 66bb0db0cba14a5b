// Generated from this project's calls; remove this line before editing by hand.
package com.intellij.openapi.options;

import com.intellij.openapi.fileChooser.FileChooserDescriptor;
import com.intellij.openapi.ui.TextComponentAccessor;
import com.intellij.openapi.ui.TextFieldWithBrowseButton;
import com.intellij.openapi.vfs.VirtualFile;
import javax.swing.JComponent;

/** Stand-in for com.intellij.openapi.options.UnnamedConfigurable: only what this project calls, see stubs/README.md. */
public interface UnnamedConfigurable {
  default JComponent createComponent() { return null; }
  default boolean isModified() { return false; }
  default void apply() throws ConfigurationException { }
  default void reset() { }
  default void disposeUIResources() { }
}
