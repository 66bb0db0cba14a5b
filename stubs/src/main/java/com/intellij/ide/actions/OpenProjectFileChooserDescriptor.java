// Generated from this project's calls; remove this line before editing by hand.
package com.intellij.ide.actions;

import com.intellij.openapi.fileChooser.FileChooserDescriptor;

/** Stand-in for com.intellij.ide.actions.OpenProjectFileChooserDescriptor: only what this project calls, see stubs/README.md. */
public class OpenProjectFileChooserDescriptor extends FileChooserDescriptor {
  public OpenProjectFileChooserDescriptor() {}
  /**
   * Ignores whether files, not only folders, may be chosen.
   */
  public OpenProjectFileChooserDescriptor(boolean p0) {}
}
