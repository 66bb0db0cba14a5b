package org.apache.commons.vfs2;

import java.io.InputStream;
import java.io.OutputStream;

/** Stand-in for the file system library's file content (see stubs/README.md). */
public interface FileContent {
  FileObject getFile();

  long getSize() throws FileSystemException;

  long getLastModifiedTime() throws FileSystemException;

  /** With accurate, the server is asked for the exact time where a listing gives a coarse one. */
  long getLastModifiedTime(boolean accurate) throws FileSystemException;

  void setLastModifiedTime(long modTime) throws FileSystemException;

  InputStream getInputStream() throws FileSystemException;

  OutputStream getOutputStream() throws FileSystemException;

  OutputStream getOutputStream(boolean append) throws FileSystemException;

  FileContentInfo getContentInfo() throws FileSystemException;

  void close() throws FileSystemException;
}
