// Generated from this project's calls; remove this line before editing by hand.
package com.jetbrains.plugins.webDeployment.config;

/** Written from its callers in this project: only the members that they use. */
public class DeploymentPathMapping {
  public <R> R getLocalPath() { return null; }
  public <R> R getDeployPath() { return null; }
  public <R> R getWebPath() { return null; }
}
