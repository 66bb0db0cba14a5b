// Generated from this project's calls; remove this line before editing by hand.
package org.jetbrains.plugins.cucumber.psi.impl;

import com.intellij.openapi.project.Project;
import java.util.Set;

/** Stand-in for org.jetbrains.plugins.cucumber.psi.impl.GherkinStepImpl: only what this project calls, see stubs/README.md. */
public class GherkinStepImpl {
  public Project getProject() { return null; }
  public Set<String> getSubstitutedNameList() { return null; }
  public <R> R getContainingFile() { return null; }
}
