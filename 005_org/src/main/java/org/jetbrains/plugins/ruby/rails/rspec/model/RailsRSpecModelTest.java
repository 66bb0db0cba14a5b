// Generated from this project's calls; remove this line before editing by hand.
package org.jetbrains.plugins.ruby.rails.rspec.model;

import org.jetbrains.plugins.ruby.rails.model.RailsItem;

/** Written from its callers in this project: only the members that they use. */
public class RailsRSpecModelTest {
  public static <R> R fromModel(RailsItem p0) { return null; }
}
