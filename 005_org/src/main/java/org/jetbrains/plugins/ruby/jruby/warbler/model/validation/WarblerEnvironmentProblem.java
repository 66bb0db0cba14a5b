/*
 * Bundles one environment problem: a message, a caption for an action that addresses it, and its
 * kind. All three are fixed at construction and only read through getters.
 */
package org.jetbrains.plugins.ruby.jruby.warbler.model.validation;

import org.jetbrains.annotations.NotNull;

/**
 * Helper class containing info about warbler's environment problems.
 */
public class WarblerEnvironmentProblem {
  private final String message;
  /**
   * Only the caption is kept here, so callers must choose the action itself, for example from
   * getType.
   */
  private final String fixActionCaption;
  private final WarblerEnvironmentProblemEnum type;

  public WarblerEnvironmentProblem(@NotNull final String message,
                                   @NotNull final String fixActionCaption,
                                   @NotNull final WarblerEnvironmentProblemEnum type) {
    this.message = message;
    this.fixActionCaption = fixActionCaption;
    this.type = type;
  }

  public String getMessage() {
    return message;
  }

  public WarblerEnvironmentProblemEnum getType() {
    return type;
  }

  public String getFixActionCaption() {
    return fixActionCaption;
  }
}
