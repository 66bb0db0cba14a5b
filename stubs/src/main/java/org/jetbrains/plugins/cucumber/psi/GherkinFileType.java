// Generated from this project's calls; remove this line before editing by hand.
package org.jetbrains.plugins.cucumber.psi;

/** Stand-in for org.jetbrains.plugins.cucumber.psi.GherkinFileType: only what this project calls, see stubs/README.md. */
public class GherkinFileType {
  public static final Object INSTANCE = null;
}
