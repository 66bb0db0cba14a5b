/*
 * The concrete Rails facet; it adds nothing to BaseRailsFacet.
 */
package org.jetbrains.plugins.ruby.rails.facet.versions;

import com.intellij.facet.Facet;
import com.intellij.openapi.module.Module;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import org.jetbrains.plugins.ruby.rails.facet.configuration.BaseRailsFacetConfiguration;

/** The Rails facet that RailsFacetType makes: a module holding a Rails application. */
public class RailsFacet extends BaseRailsFacet {
  /**
   * Called by RailsFacetType.createFacet, which passes itself as the type.
   */
  public RailsFacet(@NotNull RailsFacetType type, @NotNull Module module, @NotNull String name,
                    @NotNull BaseRailsFacetConfiguration configuration, @Nullable Facet underlyingFacet) {
    super(type, module, name, configuration, underlyingFacet);
  }
}
