package com.intellij.openapi.startup;

import com.intellij.openapi.project.Project;

/** Stand-in for com.intellij.openapi.startup.StartupManager: the start's project is initialized once it is made, so tasks run at once. */
public class StartupManager {
  private static final StartupManager INSTANCE = new StartupManager();

  public static StartupManager getInstance(Project project) {
    // One instance shared by all projects here; IntelliJ keeps one per project.
    return INSTANCE;
  }

  public void runWhenProjectIsInitialized(Runnable runnable) {
    runnable.run();
  }
}
