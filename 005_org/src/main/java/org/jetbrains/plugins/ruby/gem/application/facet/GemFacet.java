/*
 * A facet that holds a GemFacetConfiguration for a module, plus a lookup that finds it among the
 * module's facets.
 */
package org.jetbrains.plugins.ruby.gem.application.facet;

import com.intellij.facet.Facet;
import com.intellij.facet.FacetManager;
import com.intellij.facet.FacetType;
import com.intellij.openapi.module.Module;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class GemFacet extends Facet<GemFacetConfiguration> {
    public GemFacet(@NotNull FacetType facetType,
                    @NotNull Module module,
                    @NotNull String facetName,
                    @NotNull GemFacetConfiguration configuration,
                    final Facet underlyingFacet) {
        super(facetType, module, facetName, configuration, underlyingFacet);
    }

    /**
     * Returns null for a disposed module before asking the FacetManager for anything. Otherwise it
     * walks the facets in the manager's order and returns the first GemFacet, or null if there is
     * none.
     */
    @Nullable
    public static GemFacet getInstance(@NotNull final Module module) {
        if (module.isDisposed()) {
            return null;
        }
        final FacetManager facetManager = FacetManager.getInstance(module);
        for (Facet facet : facetManager.getAllFacets()) {
            if (facet instanceof GemFacet) {
                return (GemFacet) facet;
            }
        }
        return null;
    }
}
