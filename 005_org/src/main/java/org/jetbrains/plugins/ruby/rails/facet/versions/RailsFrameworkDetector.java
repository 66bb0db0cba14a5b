/*
 * Passes the Rails facet type's id to its base detector, which ties detection to RailsFacet.
 */
package org.jetbrains.plugins.ruby.rails.facet.versions;

/** Detects a Rails application by its config/routes.rb and sets up the Rails facet. */
public class RailsFrameworkDetector extends BaseRailsFrameworkDetector<RailsFacet> {
  public RailsFrameworkDetector() {
    super(RailsFacetType.ID_STRING);
  }
}
