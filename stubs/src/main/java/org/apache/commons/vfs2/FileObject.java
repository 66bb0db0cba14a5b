package org.apache.commons.vfs2;

import java.net.URL;

/** Stand-in for the file system library's file (see stubs/README.md). */
public interface FileObject {
  FileName getName();

  URL getURL() throws FileSystemException;

  boolean exists() throws FileSystemException;

  boolean isHidden() throws FileSystemException;

  boolean isSymbolicLink() throws FileSystemException;

  FileType getType() throws FileSystemException;

  FileObject getParent() throws FileSystemException;

  FileSystem getFileSystem();

  FileObject[] getChildren() throws FileSystemException;

  FileObject resolveFile(String path) throws FileSystemException;

  FileObject resolveFile(String name, NameScope scope) throws FileSystemException;

  boolean delete() throws FileSystemException;

  int delete(FileSelector selector) throws FileSystemException;

  void createFolder() throws FileSystemException;

  void createFile() throws FileSystemException;

  void moveTo(FileObject destFile) throws FileSystemException;

  FileContent getContent() throws FileSystemException;

  void close() throws FileSystemException;

  void refresh() throws FileSystemException;

  /** The server's own path of this file (the root's is the folder a connection starts in). */
  String getCurrentDir() throws FileSystemException;

  /** Sets the Unix permission bits of this file. */
  void setPermissions(int permissions) throws FileSystemException;
}
