/*
 * Describes one Capistrano task by its name, an optional description, and whether that description
 * is present.
 */
package org.jetbrains.plugins.ruby.tasks.capistrano.task;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/** A task of the project's Capistrano setup, as "cap -vT" lists it: its name (e.g. "deploy:setup") and description. */
public interface CapistranoTask {
  @NotNull
  String getName();

  /**
   * Null when the listing gave no description.
   */
  @Nullable
  String getDescription();

  /** Whether the listing gave the task a description (tasks without one are internal helpers). */
  boolean isDescriptionProvided();
}
