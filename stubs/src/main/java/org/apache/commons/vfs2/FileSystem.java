package org.apache.commons.vfs2;

/** Stand-in for the file system library's file system (see stubs/README.md). */
public interface FileSystem {
  FileObject getRoot() throws FileSystemException;

  FileName getRootName();

  String getRootURI();

  FileSystemOptions getFileSystemOptions();

  FileObject resolveFile(FileName name) throws FileSystemException;

  FileObject resolveFile(String name) throws FileSystemException;

  double getLastModTimeAccuracy();
}
