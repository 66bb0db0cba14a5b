// Generated from this project's calls; remove this line before editing by hand.
package com.jetbrains.plugins.webDeployment.actions.createproject;

/** Written from its callers in this project: only the members that they use. */
public class ChooseWebPathStep {
  public static final Object ID = null;
  public ChooseWebPathStep() {}
  public ChooseWebPathStep(CreateProjectModel p0) {}
}
