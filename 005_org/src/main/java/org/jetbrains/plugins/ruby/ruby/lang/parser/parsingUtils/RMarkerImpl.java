/*
 * Wraps an IntelliJ PsiBuilder marker behind the RMarker interface, passing each call to the
 * wrapped marker while keeping the RBuilderImpl that created it.
 */
package org.jetbrains.plugins.ruby.ruby.lang.parser.parsingUtils;

import com.intellij.lang.PsiBuilder;
import com.intellij.psi.tree.IElementType;

import org.jetbrains.annotations.NotNull;

public class RMarkerImpl implements RMarker {
    @NotNull
    private final PsiBuilder.Marker marker;
    @NotNull
    private final RBuilderImpl builder;

    public RMarkerImpl(RBuilderImpl builder, PsiBuilder.Marker marker) {
        this.builder = builder;
        this.marker = marker;
    }

    @Override
    @NotNull
    public RMarker precede() {
        // The new marker is wrapped again with the same builder, so it is tied to that builder
        // just as this one is.
        return new RMarkerImpl(builder, marker.precede());
    }

    @Override
    public void drop() {
        marker.drop();
    }

    @Override
    public void rollbackTo() {
        marker.rollbackTo();
        // Only rollback moves the token position backwards, so only here is the builder asked to
        // invalidate its next tokens.
        builder.invalidateNextTokens();
    }

    @Override
    public void done(IElementType elementType) {
        marker.done(elementType);
    }

    @Override
    public void error(String s) {
        marker.error(s);
    }
}
