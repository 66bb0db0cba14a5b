package com.intellij.platform;

import com.intellij.openapi.project.Project;
import com.intellij.openapi.project.ProjectManager;
import com.intellij.openapi.vfs.VirtualFile;

/** Stand-in for com.intellij.platform.PlatformProjectOpenProcessor: opens a folder as a new project of the host. */
public class PlatformProjectOpenProcessor {
  private static final PlatformProjectOpenProcessor ourInstance = new PlatformProjectOpenProcessor();

  public static PlatformProjectOpenProcessor getInstance() { return ourInstance; }

  /** The project of the folder, opened: its base path is the folder, and the project manager lists it. */
  public Project doOpenProject(VirtualFile baseDir, Project projectToClose, boolean forceOpenInNewFrame) {
    // projectToClose and forceOpenInNewFrame are ignored: no frame opens and no project closes,
    // unlike the platform.
    Project project = new Project();
    project.setBasePath(baseDir.getPath());
    ProjectManager.getInstance().projectOpened(project);
    return project;
  }
}
