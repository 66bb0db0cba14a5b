// Generated from this project's calls; remove this line before editing by hand.
package org.jetbrains.plugins.ruby.ruby.lang.structure;

import com.intellij.ide.structureView.StructureViewBuilder;
import org.jetbrains.plugins.ruby.ruby.lang.psi.RFile;

/** Written from its callers in this project: only the members that they use. */
public interface RubyFileStructureViewProvider {
  default StructureViewBuilder createStructureViewBuilder(RFile p0) { return null; }
  default <R> R getVirtualFile() { return null; }
}
