// Generated from this project's calls; remove this line before editing by hand.
package com.jetbrains.plugins.webDeployment.actions.createproject;

import com.jetbrains.plugins.webDeployment.config.PublishConfig;

/** Written from its callers in this project: only the members that they use. */
public class CreateProjectModel {
  public static final Object Scenario = null;
  public Object scenario;
  public Object localPath;
  public Object webPath;
  public Object projectName;
  public <R> R getServer() { return null; }
  public <R> R getServerPath() { return null; }
  public PublishConfig getConfig() { return null; }
  public <R> R getActionPaths() { return null; }
  public static class Scenario {
  }
}
