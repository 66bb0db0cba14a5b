/*
 * Supplies the default structure view for a Ruby file: a tree-based builder whose model is a
 * RubyStructureViewModel rooted at the given file.
 */
package org.jetbrains.plugins.ruby.ruby.lang.structure;

import com.intellij.ide.structureView.StructureViewBuilder;
import com.intellij.ide.structureView.StructureViewModel;
import com.intellij.ide.structureView.TreeBasedStructureViewBuilder;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.plugins.ruby.ruby.lang.psi.RFile;

public class DefaultRubyStructureViewProvider implements RubyFileStructureViewProvider {
    public StructureViewBuilder createStructureViewBuilder(@NotNull final RFile file) {
        return new TreeBasedStructureViewBuilder() {
            @NotNull
            public StructureViewModel createStructureViewModel() {
                // Each call builds a fresh model around the captured file, so no model state is
                // shared between calls.
                return new RubyStructureViewModel(file);
            }
        };
    }
}
