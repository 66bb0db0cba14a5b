/*
 * Data keys through which the server browser passes its selection, server, options and tree to
 * actions. Actions read them from the data context.
 */
package com.jetbrains.plugins.webDeployment.actions;

import com.intellij.openapi.actionSystem.DataKey;
import com.jetbrains.plugins.webDeployment.config.PublishConfig;
import com.jetbrains.plugins.webDeployment.config.WebServerConfig;
import com.jetbrains.plugins.webDeployment.ui.remotebrowser.ServerTree;

import org.apache.commons.vfs2.FileObject;

/** What the server browser hands its actions: the selected remote items, their server, the options and the tree. */
public class WebDeploymentDataKeys {
  /**
   * An array, since the selection can hold several remote items.
   */
  public static final DataKey<FileObject[]> REMOTE_ITEMS = DataKey.create("WebDeployment.RemoteItems");
  public static final DataKey<WebServerConfig> SERVER_CONFIG = DataKey.create("WebDeployment.ServerConfig");
  public static final DataKey<PublishConfig> PUBLISH_CONFIG = DataKey.create("WebDeployment.PublishConfig");
  public static final DataKey<ServerTree> SERVER_TREE = DataKey.create("WebDeployment.ServerTree");
}
