/*
 * An immutable Capistrano task whose identity is its name alone. toString gives the name, so lists
 * and combos show it directly.
 */
package org.jetbrains.plugins.ruby.tasks.capistrano.task;

import com.intellij.openapi.util.text.StringUtil;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/** A Capistrano task read from the listing; tasks are equal when their names are. */
public class CapistranoTaskImpl implements CapistranoTask {
  private final String myName;
  private final String myDescription;

  public CapistranoTaskImpl(@NotNull final String name, @Nullable final String description) {
    myName = name;
    myDescription = description;
  }

  @NotNull
  public String getName() {
    return myName;
  }

  @Nullable
  public String getDescription() {
    return myDescription;
  }

  public boolean isDescriptionProvided() {
    // Null, empty and whitespace-only descriptions all count as missing, so " " gives false.
    return !StringUtil.isEmptyOrSpaces(myDescription);
  }

  @Override
  public boolean equals(final Object o) {
    // Descriptions play no part, so two tasks with the same name and different descriptions are
    // equal; hashCode uses only the name to match.
    return this == o || o instanceof CapistranoTaskImpl && myName.equals(((CapistranoTaskImpl)o).myName);
  }

  @Override
  public int hashCode() {
    return myName.hashCode();
  }

  @Override
  public String toString() {
    return myName;
  }
}
