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

  /**
   * The project's SDK: the first SDK the host set up; none for a project whose .idea/misc.xml gives the
   * ProjectRootManager component no project-jdk-name (a project without an SDK), until one is set.
   */
  public com.intellij.openapi.projectRoots.Sdk getProjectSdk() {
    Boolean withoutSdk = myProject == null ? Boolean.FALSE : myProject.getUserData(WITHOUT_SDK);
    if (withoutSdk == null) myProject.putUserData(WITHOUT_SDK, withoutSdk = namesNoSdk(myProject.getBasePath()));
    if (withoutSdk) return null;
    com.intellij.openapi.projectRoots.Sdk[] sdks = com.intellij.openapi.projectRoots.ProjectJdkTable.getInstance().getAllJdks();
    return sdks.length > 0 ? sdks[0] : null;
  }

  public void setProjectSdk(com.intellij.openapi.projectRoots.Sdk sdk) {
    if (myProject != null) myProject.putUserData(WITHOUT_SDK, sdk == null);
    // The SDK is moved to the front of the application-wide table, so every project not marked as
    // without an SDK switches to it; IntelliJ changes only this project's SDK.
    setSdk(sdk);
  }

  private static final com.intellij.openapi.util.Key<Boolean> WITHOUT_SDK = com.intellij.openapi.util.Key.create("project without an SDK");

  private static boolean namesNoSdk(String basePath) {
    java.io.File misc = new java.io.File(String.valueOf(basePath), ".idea/misc.xml");
    if (basePath == null || !misc.isFile()) return false;
    try {
      for (Object component : new org.jdom.input.SAXBuilder().build(misc).getRootElement().getChildren("component")) {
        org.jdom.Element element = (org.jdom.Element)component;
        if ("ProjectRootManager".equals(element.getAttributeValue("name"))) return element.getAttributeValue("project-jdk-name") == null;
      }
    }
    catch (org.jdom.JDOMException | java.io.IOException e) {
      throw new IllegalStateException(misc + ": " + e, e);
    }
    return false;
  }

  static void setSdk(com.intellij.openapi.projectRoots.Sdk sdk) {
    if (sdk != null) com.intellij.openapi.projectRoots.ProjectJdkTable.getInstance().makeFirst(sdk);
  }
}
