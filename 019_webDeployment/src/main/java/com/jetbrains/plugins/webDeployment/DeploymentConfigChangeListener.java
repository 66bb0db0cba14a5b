/*
 * Three callbacks, one for each kind of change; none is given details of what changed.
 */
package com.jetbrains.plugins.webDeployment;

import java.util.EventListener;

/** Told when the deployment servers, the project's deployment options or its excluded paths change. */
public interface DeploymentConfigChangeListener extends EventListener {
  void deploymentConfigChanged();

  void optionsChanged();

  void excludedPathsChanged();
}
