// Generated from this project's calls; remove this line before editing by hand.
package com.jetbrains.plugins.webDeployment;

import com.intellij.openapi.ui.MessageType;
import com.jetbrains.plugins.webDeployment.config.WebServerConfig;

/** Written from its callers in this project: only the members that they use. */
public interface ExecutionContext {
  default boolean isMultipleOperations() { return false; }
  default void showBalloon(String p0, MessageType p1) { }
  default void setServerSideModification(boolean p0) { }
  default boolean isCancellable() { return false; }
  default DeploymentMode getDeploymentMode() { return null; }
  default void scheduleForSelection(WebServerConfig.RemotePath p0, Object p1) { }
  default DeploymentRevisionTracker getRevisionTracker() { return null; }
  default void setCurrentFileFraction(double p0) { }
  default void setIgnoreOverwriting(boolean p0) { }
}
