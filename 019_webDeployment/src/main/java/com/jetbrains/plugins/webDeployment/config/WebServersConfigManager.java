/*
 * Gives access to the application-wide list of deployment servers through the service lookup.
 * Implementations keep the list, and lookup by id is built on the full list.
 */
package com.jetbrains.plugins.webDeployment.config;

import com.intellij.openapi.components.ServiceManager;

import java.util.List;

import org.jetbrains.annotations.Nullable;

/** The deployment servers the user has set up (an application service). */
public abstract class WebServersConfigManager {
  public static WebServersConfigManager getInstance() {
    return ServiceManager.getService(WebServersConfigManager.class);
  }

  public abstract List<WebServerConfig> getServers(boolean remoteOnly);

  public abstract void setServers(List<WebServerConfig> servers);

  public abstract void addServer(WebServerConfig newServer);

  /**
   * This is a linear search over every server, not only remote ones, and the first server whose id
   * equals the given one wins. A null id matches nothing, so null is returned.
   */
  @Nullable
  public WebServerConfig findServer(String id) {
    for (WebServerConfig server : getServers(false)) {
      if (server.getId().equals(id)) return server;
    }
    return null;
  }
}
