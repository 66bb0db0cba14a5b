// Generated from this project's calls; remove this line before editing by hand.
package org.jetbrains.plugins.cucumber;

/** Stand-in for org.jetbrains.plugins.cucumber.CucumberBundle: only what this project calls, see stubs/README.md. */
public class CucumberBundle {
  public static <R> R message(String p0) { return null; }
}
