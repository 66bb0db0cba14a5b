/*
 * Keeps the application-wide list of web server configurations, which the platform saves through
 * getState and restores through loadState, and exports as the "webServers" options file. getState
 * hands out clones and setServers and addServer store clones, so a caller editing its own objects
 * does not change what is stored. getServers(false) returns a read-only view of the live list, and
 * getServers(true) returns a new list holding the live objects that need transfer. Of the
 * mutators, only addServer publishes a deployment config change on the message bus.
 */
package com.jetbrains.plugins.webDeployment.config;

import com.intellij.openapi.application.ApplicationManager;
import com.intellij.openapi.application.PathManager;
import com.intellij.openapi.components.ExportableComponent;
import com.intellij.openapi.components.PersistentStateComponent;
import com.intellij.openapi.components.Storage;
import com.intellij.openapi.util.text.StringUtil;
import com.intellij.ultimate.PluginVerifier;
import com.intellij.ultimate.UltimateVerifier;
import com.intellij.util.xmlb.annotations.AbstractCollection;
import com.jetbrains.plugins.webDeployment.DeploymentConfigChangeListener;
import com.jetbrains.plugins.webDeployment.WDBundle;
import com.jetbrains.plugins.webDeployment.WebDeploymentTopics;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.jetbrains.annotations.NotNull;

/**
 * Persistent web server configuration manager
 */
@com.intellij.openapi.components.State(
    name = "WebServers",
    storages = {
        @Storage(
            file = "$APP_CONFIG$/webServers.xml"
        )
    }
)
public class WebServersConfigManagerImpl extends WebServersConfigManager implements PersistentStateComponent<WebServersConfigManagerImpl.State>, ExportableComponent {
  public WebServersConfigManagerImpl(UltimateVerifier verifier) {
    PluginVerifier.verifyUltimatePlugin(verifier);
  }

  // Serialized form of the component; the servers are written as direct children, without an
  // enclosing collection tag.
  public static class State {
    @AbstractCollection(surroundWithTag = false)
    public List<WebServerConfig> servers = new ArrayList<WebServerConfig>();
  }

  // holds persisted servers
  private State myState = new State();

  @Override
  public State getState() {
    // Each server is cloned so the platform serializes a snapshot that later edits to myState
    // cannot alias.
    State state = new State();
    for (WebServerConfig server : myState.servers) {
      state.servers.add(server.clone());
    }
    return state;
  }

  @Override
  public void loadState(State state) {
    // The loaded state is adopted without copying, and any server with an empty id gets a fresh
    // one, so every server has an id after loading.
    myState = state;
    for (WebServerConfig server : myState.servers) {
      if (StringUtil.isEmpty(server.getId())) {
        server.setId(WebServerConfig.getNextId());
      }
    }
  }

  @Override
  public List<WebServerConfig> getServers(boolean remoteOnly) {
    // The filtered list is new and mutable, but its elements are the stored objects, not copies.
    if (remoteOnly) {
      List<WebServerConfig> result = new ArrayList<WebServerConfig>();
      for (WebServerConfig server : myState.servers) {
        if (server.needsTransfer()) {
          result.add(server);
        }
      }
      return result;
    }
    // The view is backed by the stored list, so it reflects later setServers or addServer calls.
    return Collections.unmodifiableList(myState.servers);
  }

  @Override
  public void setServers(List<WebServerConfig> servers) {
    // Clones are built before clearing, so passing the view returned by getServers(false) still
    // works; clearing first would empty that view and lose every server.
    List<WebServerConfig> copies = new ArrayList<WebServerConfig>();
    for (WebServerConfig server : servers) {
      copies.add(server.clone());
    }
    myState.servers.clear();
    myState.servers.addAll(copies);
  }

  @Override
  public void addServer(WebServerConfig newServer) {
    // The clone is stored before listeners are notified synchronously, so they already see the new
    // server.
    myState.servers.add(newServer.clone());
    ((DeploymentConfigChangeListener)ApplicationManager.getApplication().getMessageBus().
        syncPublisher(WebDeploymentTopics.DEPLOYMENT_CONFIG)).deploymentConfigChanged();
  }

  @NotNull
  @Override
  public File[] getExportFiles() {
    File[] files = new File[] { PathManager.getOptionsFile("webServers")};
    return files;
  }

  @NotNull
  @Override
  public String getPresentableName() {
    return WDBundle.message("web.servers.exportable.component.name");
  }
}
