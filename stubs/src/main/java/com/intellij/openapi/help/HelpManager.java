// Generated from this project's calls; remove this line before editing by hand.
package com.intellij.openapi.help;

/** Stand-in for com.intellij.openapi.help.HelpManager: only what this project calls, see stubs/README.md. */
public class HelpManager {
  public static HelpManager getInstance() { return null; }
}
