/*
 * Keeps a set of hidden path strings for each server and answers whether a file is hidden. It does
 * this by matching the server's presentable path for that file against the set. Every method is
 * synchronized on the instance, so callers on different threads can share one manager.
 */
package com.jetbrains.plugins.webDeployment.ui;

import com.intellij.util.containers.MultiMap;
import com.intellij.util.containers.MultiMapBasedOnSet;
import com.jetbrains.plugins.webDeployment.config.WebServerConfig;

import org.apache.commons.vfs2.FileName;

public class HiddenPathsManager {

  /**
   * The set-based multimap keeps one copy of a path that is added twice for the same server.
   */
  private final MultiMap<WebServerConfig, String> myHiddenPaths = new MultiMapBasedOnSet<WebServerConfig, String>();

  public synchronized void addHiddenPath(WebServerConfig server, String path) {
    myHiddenPaths.putValue(server, path);
  }

  public synchronized void removeHiddenPath(WebServerConfig server, String path) {
    if (myHiddenPaths.containsKey(server))
      myHiddenPaths.removeValue(server, path);
  }

  public synchronized boolean isHidden(WebServerConfig server, FileName fileName) {
    return myHiddenPaths.get(server).contains(server.getPresentablePath(fileName));
  }
}
