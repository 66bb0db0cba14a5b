/*
 * An immutable pair of a rake task's full command and its description, both non-null.
 */
package org.jetbrains.plugins.ruby.tasks.rake;

import org.jetbrains.annotations.NotNull;

/** A task rake lists ({@code rake -T}): its full command, e.g. "db:migrate", and its description. */
public class RakeCommand {
  private final String myFullCommand;
  private final String myDescription;

  public RakeCommand(@NotNull String fullCommand, @NotNull String description) {
    myFullCommand = fullCommand;
    myDescription = description;
  }

  @NotNull
  public String getFullCommand() {
    return myFullCommand;
  }

  @NotNull
  public String getDescription() {
    return myDescription;
  }
}
