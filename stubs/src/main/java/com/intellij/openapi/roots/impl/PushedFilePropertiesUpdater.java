package com.intellij.openapi.roots.impl;

import com.intellij.openapi.project.Project;

/**
 * Stand-in for com.intellij.openapi.roots.impl.PushedFilePropertiesUpdater: pushes per-directory properties over a
 * project's roots. The stand-in keeps no project roots model, so there is no updater (callers then push nothing).
 */
public class PushedFilePropertiesUpdater {
  public static PushedFilePropertiesUpdater getInstance(Project project) {
    // Always null here; IntelliJ returns the project's updater.
    return null;
  }

  /** Pushes each pusher's values over the whole project. */
  public void pushAll(FilePropertyPusher<?>... pushers) {
  }
}
