// Stand-in for the host's org.jetbrains.plugins.cucumber.psi.GherkinScenario.
package org.jetbrains.plugins.cucumber.psi;

/** Stand-in for org.jetbrains.plugins.cucumber.psi.GherkinScenario: a scenario or a background of a feature. */
public interface GherkinScenario extends GherkinStepsHolder {
  default boolean isBackground() { return false; }
}
