/*
 * Holds the text of one Warbler configuration problem, which is set by the constructor and then
 * only read.
 */
package org.jetbrains.plugins.ruby.jruby.warbler.model.validation;

import org.jetbrains.annotations.NotNull;

/**
 * Warbler configuration problem, containing problem message.
 */
public class WarblerConfigProblem {

  private String message;

  public WarblerConfigProblem(@NotNull final String message) {
    this.message = message;
  }

  public String getMessage() {
    return message;
  }
}
