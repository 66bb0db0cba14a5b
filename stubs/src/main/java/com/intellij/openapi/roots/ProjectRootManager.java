package com.intellij.openapi.roots;

import com.intellij.openapi.project.Project;

/** Stand-in for com.intellij.openapi.roots.ProjectRootManager: only what this project calls, see stubs/README.md. */
public class ProjectRootManager {
  private final Project myProject;
  private ProjectRootManager(Project project) { myProject = project; }
  public static ProjectRootManager getInstance(Project project) { return new ProjectRootManager(project); }
  public ProjectFileIndex getFileIndex() { return new ProjectFileIndex(myProject); }
  /** The stand-in project has no content roots. */
  public com.intellij.openapi.vfs.VirtualFile[] getContentRoots() { return new com.intellij.openapi.vfs.VirtualFile[0]; }

  /** The project's SDK: the first SDK the host set up. */
  public com.intellij.openapi.projectRoots.Sdk getProjectSdk() {
    com.intellij.openapi.projectRoots.Sdk[] sdks = com.intellij.openapi.projectRoots.ProjectJdkTable.getInstance().getAllJdks();
    return sdks.length > 0 ? sdks[0] : null;
  }

  public void setProjectSdk(com.intellij.openapi.projectRoots.Sdk sdk) { setSdk(sdk); }

  static void setSdk(com.intellij.openapi.projectRoots.Sdk sdk) {
    if (sdk != null) com.intellij.openapi.projectRoots.ProjectJdkTable.getInstance().makeFirst(sdk);
  }
}
