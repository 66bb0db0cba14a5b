// Generated from this project's calls; remove this line before editing by hand.
package com.jetbrains.plugins.webDeployment.actions.createproject;

/** Written from its callers in this project: only the members that they use. */
public class AddServerStep {
  public static final Object ID = null;
  public AddServerStep() {}
  public AddServerStep(CreateProjectModel p0) {}
}
