// Generated from this project's calls; remove this line before editing by hand.
package org.jetbrains.plugins.ruby.rails.rspec.model;

import org.jetbrains.plugins.ruby.rails.model.RailsItem;

/** Written from its callers in this project: only the members that they use. */
public class RailsRSpecControllerTest {
  public static <R> R fromController(RailsItem p0) { return null; }
}
