package org.apache.commons.vfs2;

/** Stand-in for the file system library's content info (see stubs/README.md). */
public interface FileContentInfo {
  String getContentType();

  String getContentEncoding();
}
