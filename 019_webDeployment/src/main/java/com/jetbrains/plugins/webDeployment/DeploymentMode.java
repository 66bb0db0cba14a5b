/*
 * Returned by ExecutionContext.getDeploymentMode, so operations can tell how their run began.
 */
package com.jetbrains.plugins.webDeployment;

/** How a deployment run was started: MANUAL by the user's action, CUSTOM set up by code (helper uploads). */
public enum DeploymentMode {
  MANUAL, CUSTOM
}
