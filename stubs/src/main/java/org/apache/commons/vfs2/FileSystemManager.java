package org.apache.commons.vfs2;

/** Stand-in for the file system library's manager (see stubs/README.md). */
public interface FileSystemManager {
  FileObject resolveFile(String name) throws FileSystemException;

  FileObject resolveFile(String name, FileSystemOptions options) throws FileSystemException;

  void closeFileSystem(FileSystem fileSystem);

  org.apache.commons.vfs2.cache.SoftRefFilesCache getFilesCache();
}
