/*
 * Names of the RSpec controller and model generators, marked as not for localization.
 */
package org.jetbrains.plugins.ruby.rspec.actions.generators;

import org.jetbrains.annotations.NonNls;

public interface RSpecSpecialGeneratorsNames {
  @NonNls
  String GENERATOR_CONTROLLER = "rspec_controller";
  @NonNls
  String GENERATOR_MODEL = "rspec_model";

}
