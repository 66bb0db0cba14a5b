package com.intellij.openapi.roots;

import java.util.ArrayList;
import java.util.List;

/** Stand-in for com.intellij.openapi.roots.ContentEntry: a content root of a module and its source folders (urls). */
public class ContentEntry {
  private final List<String> mySourceFolderUrls = new ArrayList<String>();
  private final List<String> myTestSourceFolderUrls = new ArrayList<String>();

  public void addSourceFolder(String url, boolean isTestSource) {
    (isTestSource ? myTestSourceFolderUrls : mySourceFolderUrls).add(url);
  }
}
