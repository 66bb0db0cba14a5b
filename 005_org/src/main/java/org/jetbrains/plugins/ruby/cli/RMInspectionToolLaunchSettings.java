/*
 * Holds one shared, process-wide record of a command-line inspection launch: whether it is
 * activated and which Gemfile was named; the flag starts as false and the path as null.
 */
package org.jetbrains.plugins.ruby.cli;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/** How the inspections were launched from the command line: not activated when the IDE runs as usual. */
public class RMInspectionToolLaunchSettings {
  private static final RMInspectionToolLaunchSettings INSTANCE = new RMInspectionToolLaunchSettings();

  private boolean myActivated;
  private String myGemFilePath;

  @NotNull
  public static RMInspectionToolLaunchSettings getInstance() {
    return INSTANCE;
  }

  public boolean isActivated() {
    return myActivated;
  }

  /** The Gemfile named on the command line, or null. */
  @Nullable
  public String getGemFilePath() {
    return myGemFilePath;
  }
}
