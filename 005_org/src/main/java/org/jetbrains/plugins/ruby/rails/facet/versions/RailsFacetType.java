/*
 * Registers the Rails facet kind under the id "ruby_on_rails" and creates its facets and their
 * default configurations.
 */
package org.jetbrains.plugins.ruby.rails.facet.versions;

import com.intellij.facet.Facet;
import com.intellij.facet.FacetType;
import com.intellij.facet.FacetTypeId;
import com.intellij.openapi.module.Module;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import org.jetbrains.plugins.ruby.rails.facet.configuration.BaseRailsFacetConfiguration;
import org.jetbrains.plugins.ruby.rails.facet.configuration.BaseRailsFacetConfigurationLowLevel;

/** The kind of the Rails facet: its settings start as a low-level configuration, given the application's root. */
public class RailsFacetType extends FacetType<RailsFacet, BaseRailsFacetConfiguration> {
  /**
   * Also passed by RailsFrameworkDetector to its base detector, which ties detection to this facet
   * type.
   */
  public static final String ID_STRING = "ruby_on_rails";
  public static final FacetTypeId<RailsFacet> ID = new FacetTypeId<RailsFacet>(ID_STRING);

  public RailsFacetType() {
    super(ID, ID_STRING, "Ruby on Rails", null);
  }

  @Override
  public BaseRailsFacetConfiguration createDefaultConfiguration() {
    // Always the low-level configuration, so new facets can keep the root path that
    // BaseRailsFacet.getProjectName reads.
    return new BaseRailsFacetConfigurationLowLevel();
  }

  @Override
  public RailsFacet createFacet(@NotNull Module module, String name, @NotNull BaseRailsFacetConfiguration configuration, @Nullable Facet underlyingFacet) {
    return new RailsFacet(this, module, name, configuration, underlyingFacet);
  }
}
