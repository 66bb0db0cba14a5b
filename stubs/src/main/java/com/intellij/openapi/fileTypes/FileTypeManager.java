// Generated from this project's calls; remove this line before editing by hand.
package com.intellij.openapi.fileTypes;

import com.intellij.openapi.vfs.VirtualFile;

/** Stand-in for com.intellij.openapi.fileTypes.FileTypeManager: only what this project calls, see stubs/README.md. */
public class FileTypeManager {
  public static FileTypeManager getInstance() { return null; }
  public boolean isFileIgnored(VirtualFile p0) { return false; }
}
