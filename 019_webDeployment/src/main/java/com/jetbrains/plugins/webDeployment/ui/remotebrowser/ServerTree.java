/*
 * Extends the platform's simple tree with a data provider, so actions run on it find the tree, its
 * server, the deployment options and the selected remote files through data keys. The server and
 * options can be replaced after construction; until options are set, the project's own options are
 * returned.
 */
package com.jetbrains.plugins.webDeployment.ui.remotebrowser;

import com.intellij.openapi.actionSystem.DataProvider;
import com.intellij.openapi.actionSystem.PlatformDataKeys;
import com.intellij.openapi.project.Project;
import com.intellij.ui.treeStructure.SimpleTree;
import com.jetbrains.plugins.webDeployment.actions.WebDeploymentDataKeys;
import com.jetbrains.plugins.webDeployment.config.PublishConfig;
import com.jetbrains.plugins.webDeployment.config.WebServerConfig;

import java.util.ArrayList;
import java.util.List;

import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.TreePath;

import org.apache.commons.vfs2.FileObject;

/** The tree of a server's folders and files in the server browser; it hands its actions the selected remote items, their server and options. */
public class ServerTree extends SimpleTree implements DataProvider {
  private final Project myProject;
  private WebServerConfig myServer;
  private PublishConfig myConfig;

  public ServerTree(Project project, WebServerConfig server, ServerTreeNode root) {
    myProject = project;
    myServer = server;
  }

  public WebServerConfig getServer() {
    return myServer;
  }

  public void setServer(WebServerConfig server) {
    myServer = server;
  }

  public void setConfig(PublishConfig config) {
    myConfig = config;
  }

  public Object getData(String dataId) {
    if (WebDeploymentDataKeys.SERVER_TREE.is(dataId)) return this;
    if (WebDeploymentDataKeys.SERVER_CONFIG.is(dataId)) return myServer;
    // Options that were set win; otherwise the project's instance is used, and with no project the
    // unset null is returned.
    if (WebDeploymentDataKeys.PUBLISH_CONFIG.is(dataId)) return myConfig != null || myProject == null ? myConfig : PublishConfig.getInstance(myProject);
    if (PlatformDataKeys.PROJECT.is(dataId)) return myProject;
    if (WebDeploymentDataKeys.REMOTE_ITEMS.is(dataId)) {
      List<FileObject> files = new ArrayList<FileObject>();
      TreePath[] paths = getSelectionPaths();
      // getSelectionPaths gives null when nothing is selected, which is handled as an empty
      // selection.
      for (TreePath path : paths == null ? new TreePath[0] : paths) {
        Object node = path.getLastPathComponent();
        // The last component may be a DefaultMutableTreeNode wrapping the node or the node itself;
        // both are unwrapped the same way.
        Object element = node instanceof DefaultMutableTreeNode ? ((DefaultMutableTreeNode)node).getUserObject() : node;
        if (element instanceof ServerTreeNode && ((ServerTreeNode)element).getFileObject() != null) files.add(((ServerTreeNode)element).getFileObject());
      }
      // Null rather than an empty array when no selected node carries a file object, e.g. when
      // only error nodes are selected.
      return files.isEmpty() ? null : files.toArray(new FileObject[0]);
    }
    return null;
  }
}
