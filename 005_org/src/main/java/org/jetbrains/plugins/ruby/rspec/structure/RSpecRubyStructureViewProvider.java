/*
 * Supplies the RSpec structure view for a Ruby file, but only when the file's name marks it as an
 * RSpec test file.
 */
package org.jetbrains.plugins.ruby.rspec.structure;

import com.intellij.ide.structureView.StructureViewBuilder;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import org.jetbrains.plugins.ruby.rspec.RSpecUtil;
import org.jetbrains.plugins.ruby.ruby.lang.psi.RFile;
import org.jetbrains.plugins.ruby.ruby.lang.structure.RubyFileStructureViewProvider;

/**
 * Structure view provider for RSpec specs.
 */
public class RSpecRubyStructureViewProvider implements RubyFileStructureViewProvider {

  @Override
  @Nullable
  public StructureViewBuilder createStructureViewBuilder(@NotNull final RFile file) {
    // Returning null means this provider offers no builder for a file that is not named as a spec.
    if (!RSpecUtil.isFileWithRSpecTestFileName(file.getVirtualFile())) {
      return null;
    }
    return new RSpecStructureViewBuilder(file);
  }
}
