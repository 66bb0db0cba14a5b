/*
 * In the platform FilePath is an interface, but this stub is a concrete class.
 */
package com.intellij.openapi.vcs;

import com.intellij.openapi.fileTypes.FileType;
import com.intellij.openapi.fileTypes.FileTypeManager;
import com.intellij.openapi.vfs.VirtualFile;

/** Stand-in for com.intellij.openapi.vcs.FilePath: a path in a revision, with the local file if there is one. */
public class FilePath {
  private final String myPath;
  private final VirtualFile myFile;

  public FilePath(String path, VirtualFile file) {
    myPath = path;
    myFile = file;
  }

  public String getPath() { return myPath; }
  public String getName() { return myPath.substring(myPath.lastIndexOf('/') + 1); }
  public FileType getFileType() { return FileTypeManager.getInstance().getFileTypeByFileName(getName()); }
  public VirtualFile getVirtualFile() { return myFile; }
}
