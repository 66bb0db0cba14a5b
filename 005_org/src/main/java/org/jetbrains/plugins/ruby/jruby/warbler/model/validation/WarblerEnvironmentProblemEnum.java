package org.jetbrains.plugins.ruby.jruby.warbler.model.validation;

/** The kinds of environment problem that keep Warbler from running, each with its own fix. */
public enum WarblerEnvironmentProblemEnum {
  /** The module's SDK is not a JRuby SDK. */
  WRONG_SDK,
  /** The Rails gem is not installed in the SDK. */
  RAILS_NOT_FOUND,
  /** The Warbler gem is not installed in the SDK. */
  WARBLER_NOT_FOUND
}
