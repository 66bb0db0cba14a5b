package com.intellij.openapi.help;

/** Stand-in for com.intellij.openapi.help.HelpManager: only what this project calls, see stubs/README.md. */
public class HelpManager {
  private static final HelpManager ourInstance = new HelpManager();
  public static HelpManager getInstance() { return ourInstance; }
  /** The stand-in host has no help viewer. */
  public void invokeHelp(String id) { }
}
