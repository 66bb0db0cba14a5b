/*
 * Holds the options kept between Rails generator runs; its one field is the environment that the
 * options pane fills in and saves back.
 */
package org.jetbrains.plugins.ruby.rails.actions.generators;

/** The options of Rails generator runs kept for a project; ENVIRONMENT is the Rails environment, "" for the default one. */
public class GeneratorOptions {
  public String ENVIRONMENT = "";
}
