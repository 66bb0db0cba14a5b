package com.intellij.openapi.vfs.pointers;

import com.intellij.openapi.vfs.VirtualFile;
import com.intellij.openapi.vfs.VirtualFileManager;
import java.util.ArrayList;
import java.util.List;

/** Stand-in for com.intellij.openapi.vfs.pointers.VirtualFilePointerContainer: a list of file URLs, resolved on demand. */
public class VirtualFilePointerContainer {
  private final List<String> myUrls = new ArrayList<String>();

  public void add(String url) {
    myUrls.add(url);
  }

  public String[] getUrls() {
    return myUrls.toArray(new String[0]);
  }

  /** The files of the URLs that exist now. */
  public VirtualFile[] getFiles() {
    List<VirtualFile> files = new ArrayList<VirtualFile>();
    for (String url : myUrls) {
      VirtualFile file = VirtualFileManager.getInstance().findFileByUrl(url);
      if (file != null) files.add(file);
    }
    return files.toArray(new VirtualFile[0]);
  }
}
