package org.apache.commons.vfs2;

/** Stand-in for the file system library's file selector (see stubs/README.md). */
public interface FileSelector {
  boolean includeFile(FileSelectInfo fileInfo) throws Exception;

  boolean traverseDescendents(FileSelectInfo fileInfo) throws Exception;
}
