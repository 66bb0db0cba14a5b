/*
 * Defines the "gem" facet kind. It creates empty configurations and GemFacet instances, offers the
 * facet only for modules whose type extends RubyModuleTypeBase, and supplies the Rubygems icon.
 */
package org.jetbrains.plugins.ruby.gem.application.facet;

import com.intellij.facet.Facet;
import com.intellij.facet.FacetType;
import com.intellij.facet.FacetTypeId;
import com.intellij.openapi.module.Module;
import com.intellij.openapi.module.ModuleType;

import icons.RubyIcons;

import javax.swing.Icon;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import org.jetbrains.plugins.ruby.ruby.module.RubyModuleTypeBase;

public class GemFacetType extends FacetType<GemFacet, GemFacetConfiguration> {
    /**
     * Typed id linking this facet type to GemFacet; the constructor passes the same "gem" string
     * as the type's id string.
     */
    public static final FacetTypeId<GemFacet> ID = new FacetTypeId<GemFacet>("gem");

    /**
     * Fetches the registered instance through the platform lookup; the private constructor leaves
     * creation to registration.
     */
    public static GemFacetType getInstance() {
        return findInstance(GemFacetType.class);
    }

    private GemFacetType() {
        // The null underlying type means this facet does not sit under another facet.
        super(ID, "gem", "Gem", null);
    }

    @Override
    public GemFacetConfiguration createDefaultConfiguration() {
        return new GemFacetConfiguration();
    }

    @Override
    public GemFacet createFacet(@NotNull Module module, String name, @NotNull GemFacetConfiguration configuration, @Nullable Facet underlyingFacet) {
        return new GemFacet(this, module, name, configuration, underlyingFacet);
    }

    @Override
    public boolean isSuitableModuleType(final ModuleType moduleType) {
        return moduleType instanceof RubyModuleTypeBase;
    }

    public Icon getIcon() {
        return RubyIcons.Ruby.Rubygems;
    }
}
