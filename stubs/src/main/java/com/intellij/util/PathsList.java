// Stand-in for the host's com.intellij.util.PathsList.
package com.intellij.util;

import java.io.File;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/** Stand-in for com.intellij.util.PathsList: an ordered list of class path entries. */
public class PathsList {
  private final List<String> myPaths = new ArrayList<String>();

  public void add(String path) {
    if (path != null && !myPaths.contains(path)) myPaths.add(path);
  }

  public void addFirst(String path) {
    if (path == null) return;
    myPaths.remove(path);
    myPaths.add(0, path);
  }

  public void addAll(Collection<String> paths) {
    for (String path : paths) add(path);
  }

  public List<String> getPathList() {
    return new ArrayList<String>(myPaths);
  }

  public String getPathsString() {
    return String.join(File.pathSeparator, myPaths);
  }
}
