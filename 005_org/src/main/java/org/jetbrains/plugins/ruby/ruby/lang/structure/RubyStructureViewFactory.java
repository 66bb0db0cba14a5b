/*
 * Creates the structure view builder for Ruby files by asking each registered
 * RubyFileStructureViewProvider in turn and returning the first non-null builder.
 */
package org.jetbrains.plugins.ruby.ruby.lang.structure;

import com.intellij.ide.structureView.StructureViewBuilder;
import com.intellij.lang.PsiStructureViewFactory;
import com.intellij.psi.PsiFile;

import org.jetbrains.plugins.ruby.ruby.lang.psi.RFile;

public class RubyStructureViewFactory implements PsiStructureViewFactory {

    public StructureViewBuilder getStructureViewBuilder(final PsiFile psiFile) {
        if (psiFile instanceof RFile) {
            for (final RubyFileStructureViewProvider provider : RubyFileStructureViewProvider.EP_NAME.getExtensions()) {
                final StructureViewBuilder builder = provider.createStructureViewBuilder((RFile) psiFile);
                if (builder != null) {
                    return builder;
                }
            }
        }
        // Reached for non-Ruby files, or when every provider returns null; the factory throws
        // rather than returning null.
        throw new UnsupportedOperationException("Feature should be provided by extension point");
    }
}
