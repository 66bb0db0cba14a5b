// Generated from this project's calls; remove this line before editing by hand.
package com.intellij.openapi.options;

import com.intellij.openapi.vfs.VirtualFile;
import javax.swing.Icon;
import javax.swing.JComponent;

/** Stand-in for com.intellij.openapi.options.UnnamedConfigurable: only what this project calls, see stubs/README.md. */
public interface UnnamedConfigurable {
  default JComponent createComponent() { return null; }
  default boolean isModified() { return false; }
  default void reset() { }
  default void disposeUIResources() { }
  default Icon getIcon(int p0) { return null; }
  default Cloneable compute() { return null; }
  default void dispose() { }
  public static class BrowseMountedFolderActionListener<T> {
    protected void onFileChoosen(VirtualFile p0) { }
  }
}
