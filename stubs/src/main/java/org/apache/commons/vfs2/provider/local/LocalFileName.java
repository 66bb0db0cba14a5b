package org.apache.commons.vfs2.provider.local;

import org.apache.commons.vfs2.FileName;
import org.apache.commons.vfs2.provider.AbstractFileName;

/** Stand-in (see stubs/README.md): the name of a file of this machine: its root ("/", or a drive) and the path under it. */
public class LocalFileName extends AbstractFileName {
  private final String myRootFile;

  public LocalFileName(String rootFile, String path) {
    super("file:///" + (rootFile.equals("/") ? "" : rootFile + "/"), path);
    myRootFile = rootFile;
  }

  public String getRootFile() {
    return myRootFile;
  }

  @Override
  public FileName createName(String path) {
    return new LocalFileName(myRootFile, path);
  }
}
