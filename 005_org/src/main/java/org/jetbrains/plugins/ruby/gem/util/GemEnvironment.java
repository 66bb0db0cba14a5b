/*
 * Value pair of a group name and its gem names. The list is stored and returned as given, not
 * copied, so changes made by the caller show through.
 */
package org.jetbrains.plugins.ruby.gem.util;

import java.util.List;
import org.jetbrains.annotations.NotNull;

/** A group of a Gemfile (e.g. "development", "test") and the names of the gems listed in it. */
public class GemEnvironment {
  private final String myName;
  private final List<String> myGems;

  public GemEnvironment(@NotNull String name, @NotNull List<String> gems) {
    myName = name;
    myGems = gems;
  }

  @NotNull
  public String getName() {
    return myName;
  }

  @NotNull
  public List<String> getGems() {
    return myGems;
  }
}
