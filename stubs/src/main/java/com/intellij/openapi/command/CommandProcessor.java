package com.intellij.openapi.command;

/** Stand-in for com.intellij.openapi.command.CommandProcessor: only what this project calls, see stubs/README.md. */
public class CommandProcessor {
  private static final CommandProcessor INSTANCE = new CommandProcessor();

  public static CommandProcessor getInstance() { return INSTANCE; }

  /** Runs the command at once (no undo stack here). */
  public void executeCommand(com.intellij.openapi.project.Project project, Runnable command, String name, Object groupId) {
    command.run();
  }
}
