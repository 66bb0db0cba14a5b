// Generated from this project's calls; remove this line before editing by hand.
package com.intellij.openapi.command;

/** Stand-in for com.intellij.openapi.command.CommandProcessor: only what this project calls, see stubs/README.md. */
public class CommandProcessor {
  public static CommandProcessor getInstance() { return null; }
}
