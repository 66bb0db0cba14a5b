// Stand-in for the host's com.intellij.openapi.vfs.VirtualFileWrapper: a local file that may not exist yet.
package com.intellij.openapi.vfs;

import java.io.File;

public class VirtualFileWrapper {
  private final File myFile;

  public VirtualFileWrapper(File file) { myFile = file; }

  public File getFile() { return myFile; }
  public boolean exists() { return myFile.exists(); }

  /** The file in the local file system, made first when asked and missing. */
  public VirtualFile getVirtualFile(boolean createIfNotExist) {
    if (createIfNotExist && !myFile.exists()) {
      try {
        File parent = myFile.getParentFile();
        if (parent != null) parent.mkdirs();
        myFile.createNewFile();
      }
      catch (java.io.IOException e) {
        return null;
      }
    }
    return LocalFileSystem.getInstance().findFileByIoFile(myFile);
  }
}
