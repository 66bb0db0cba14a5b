package com.jetbrains.plugins.webDeployment.ui;

import com.intellij.testFramework.LightVirtualFile;

import org.apache.commons.vfs2.FileObject;

/** The downloaded content of a server's file, as a file an editor can open. */
public class RemoteVirtualFile extends LightVirtualFile {
  private final FileObject myRemoteFile;

  public RemoteVirtualFile(FileObject remoteFile, byte[] content, boolean writable) {
    super(remoteFile.getName().getBaseName(), (com.intellij.openapi.fileTypes.FileType)null, "");
    setContent(this, new String(content, getCharset()), false);
    myRemoteFile = remoteFile;
    setWritable(writable);
  }

  public FileObject getRemoteFile() {
    return myRemoteFile;
  }
}
