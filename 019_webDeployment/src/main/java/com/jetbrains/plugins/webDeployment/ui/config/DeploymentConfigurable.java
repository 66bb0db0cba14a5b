// Generated from this project's calls; remove this line before editing by hand.
package com.jetbrains.plugins.webDeployment.ui.config;

import com.intellij.openapi.project.Project;

/** Written from its callers in this project: only the members that they use. */
public class DeploymentConfigurable {
  public static void show(Cloneable p0, boolean p1, Project p2, int p3) { }
}
