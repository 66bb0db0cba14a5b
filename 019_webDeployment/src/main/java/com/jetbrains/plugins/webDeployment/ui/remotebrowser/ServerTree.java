package com.jetbrains.plugins.webDeployment.ui.remotebrowser;

import com.intellij.openapi.project.Project;
import com.intellij.ui.treeStructure.SimpleTree;
import com.jetbrains.plugins.webDeployment.config.WebServerConfig;

/** The tree of a server's folders and files in the server browser. */
public class ServerTree extends SimpleTree {
  private final Project myProject;
  private final WebServerConfig myServer;

  public ServerTree(Project project, WebServerConfig server, ServerTreeNode root) {
    myProject = project;
    myServer = server;
  }

  public WebServerConfig getServer() {
    return myServer;
  }
}
