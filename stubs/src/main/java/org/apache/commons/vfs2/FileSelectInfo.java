package org.apache.commons.vfs2;

/** Stand-in for the file system library's selection info (see stubs/README.md). */
public interface FileSelectInfo {
  FileObject getBaseFolder();

  FileObject getFile();

  int getDepth();
}
