// Generated from this project's calls; remove this line before editing by hand.
package com.jetbrains.plugins.webDeployment.ui;

/** Written from its callers in this project: only the members that they use. */
public interface RemoteDiffElement {
  default <R> R getConnection() { return null; }
  default <R> R getProject() { return null; }
}
