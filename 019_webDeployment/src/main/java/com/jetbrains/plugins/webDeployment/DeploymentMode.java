package com.jetbrains.plugins.webDeployment;

/** How a deployment run was started; CUSTOM is a run set up by code (helper uploads), not by the user. */
public enum DeploymentMode {
  CUSTOM
}
