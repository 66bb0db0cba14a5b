// Generated from this project's calls; remove this line before editing by hand.
package com.jetbrains.plugins.webDeployment.config;

import java.io.File;
import java.util.List;

/** Written from its callers in this project: only the members that they use. */
public class WebServersConfigManager {
  public State getState() { return null; }
  public void loadState(State p0) { }
  public List<WebServerConfig> getServers(boolean p0) { return null; }
  public void setServers(List<WebServerConfig> p0) { }
  public void addServer(WebServerConfig p0) { }
  public File[] getExportFiles() { return null; }
  public String getPresentableName() { return null; }
}
