// Generated from this project's calls; remove this line before editing by hand.
package com.intellij.ide;

import com.intellij.openapi.vfs.VirtualFile;

/** Stand-in for com.intellij.ide.IconProvider: only what this project calls, see stubs/README.md. */
public class IconProvider {
  public VirtualFile getVirtualFile() { return null; }
}
