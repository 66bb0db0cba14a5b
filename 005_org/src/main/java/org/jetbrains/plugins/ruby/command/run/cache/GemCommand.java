/*
 * A value object that names one gem command. Equality and hashing use only the name, so a set of
 * commands keeps just one entry per name.
 */
package org.jetbrains.plugins.ruby.command.run.cache;

import org.jetbrains.annotations.NotNull;

public class GemCommand {
  private final String commandName;

  /**
   * The name must not be null, because equals and hashCode dereference it.
   */
  public GemCommand(@NotNull final String commandName) {
    this.commandName = commandName;
  }

  public String getCommandName() {
    return commandName;
  }

  @Override
  public boolean equals(Object o) {
    if (this == o) return true;
    if (o == null || getClass() != o.getClass()) return false;

    GemCommand that = (GemCommand)o;

    if (!commandName.equals(that.commandName)) return false;

    return true;
  }

  @Override
  public int hashCode() {
    return commandName.hashCode();
  }
}
