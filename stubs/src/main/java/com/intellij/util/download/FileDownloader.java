// Stand-in for the host's com.intellij.util.download.FileDownloader: downloads files; the stand-in host downloads nothing.
package com.intellij.util.download;

import com.intellij.openapi.vfs.VirtualFile;

public class FileDownloader {
  public VirtualFile[] download() { return null; }
  public void show() { }
  public boolean isOK() { return false; }
  private String myDirectory;
  public FileDownloader toDirectory(String directory) { myDirectory = directory; return this; }
}
