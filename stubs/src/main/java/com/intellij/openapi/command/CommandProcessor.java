package com.intellij.openapi.command;

/** Stand-in for com.intellij.openapi.command.CommandProcessor: only what this project calls, see stubs/README.md. */
public class CommandProcessor {
  private static final CommandProcessor INSTANCE = new CommandProcessor();

  public static CommandProcessor getInstance() { return INSTANCE; }

  /** The stand-in runs commands at once, so none is ever in progress afterwards. */
  public boolean isUndoTransparentActionInProgress() { return false; }
  /**
   * Null even while executeCommand runs; the host returns the running command.
   */
  public Object getCurrentCommand() { return null; }
  public void addAffectedFiles(com.intellij.openapi.project.Project project, com.intellij.openapi.vfs.VirtualFile[] files) { }

  /** Runs the command at once (no undo stack here). */
  public void executeCommand(com.intellij.openapi.project.Project project, Runnable command, String name, Object groupId) {
    command.run();
  }
}
