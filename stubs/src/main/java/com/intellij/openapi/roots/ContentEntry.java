package com.intellij.openapi.roots;

import java.util.ArrayList;
import java.util.List;

/** Stand-in for com.intellij.openapi.roots.ContentEntry: a content root of a module and its source folders (urls). */
public class ContentEntry {
  private final List<String> mySourceFolderUrls = new ArrayList<String>();
  private final List<String> myTestSourceFolderUrls = new ArrayList<String>();
  private final com.intellij.openapi.vfs.VirtualFile myFile;

  public ContentEntry() { this(null); }
  public ContentEntry(com.intellij.openapi.vfs.VirtualFile file) { myFile = file; }

  /** The content root. */
  public com.intellij.openapi.vfs.VirtualFile getFile() { return myFile; }

  private final List<String> myExcludeFolderUrls = new ArrayList<String>();
  public void addExcludeFolder(String url) { myExcludeFolderUrls.add(url); }
  public String[] getExcludeFolderUrls() { return myExcludeFolderUrls.toArray(new String[0]); }

  /**
   * This stub returns nothing; IntelliJ returns the SourceFolder it adds.
   */
  public void addSourceFolder(String url, boolean isTestSource) {
    (isTestSource ? myTestSourceFolderUrls : mySourceFolderUrls).add(url);
  }
}
