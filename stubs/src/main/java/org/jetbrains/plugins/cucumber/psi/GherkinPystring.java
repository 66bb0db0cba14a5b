// Generated from this project's calls; remove this line before editing by hand.
package org.jetbrains.plugins.cucumber.psi;

/** Stand-in for org.jetbrains.plugins.cucumber.psi.GherkinPystring: only what this project calls, see stubs/README.md. */
public class GherkinPystring {
  public <R> R getText() { return null; }
}
