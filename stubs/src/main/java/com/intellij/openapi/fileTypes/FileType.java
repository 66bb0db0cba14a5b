package com.intellij.openapi.fileTypes;

import com.intellij.openapi.vfs.VirtualFile;
import javax.swing.Icon;

/** Stand-in for com.intellij.openapi.fileTypes.FileType: only what this project calls, see stubs/README.md. */
public interface FileType {
  default String getName() { return null; }
  default String getDescription() { return null; }
  default String getDefaultExtension() { return null; }
  default Icon getIcon() { return null; }
  default boolean isBinary() { return false; }
  default boolean isReadOnly() { return false; }
  default String getCharset(VirtualFile p0, byte[] p1) { return null; }
}
