/*
 * Holds the single StandardRailsPaths of a Rails facet; it is created with the configuration and
 * getPaths always returns that same instance, so changes made through it persist.
 */
package org.jetbrains.plugins.ruby.rails.facet.configuration;

import com.intellij.facet.FacetConfiguration;

/** The configuration of a Rails facet: where the parts of its Rails application lie. */
public class BaseRailsFacetConfiguration implements FacetConfiguration {
  private final StandardRailsPaths myPaths = new StandardRailsPaths();

  /** The folders and files of the Rails application. */
  public StandardRailsPaths getPaths() {
    return myPaths;
  }
}
