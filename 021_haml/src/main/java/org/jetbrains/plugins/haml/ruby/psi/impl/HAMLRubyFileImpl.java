/*
 * PSI file for the Ruby part of a HAML file, rooted at the Ruby-declarations-in-HAML element type.
 * It lives inside a HAML view provider and is looked up through that provider by Ruby language.
 */
package org.jetbrains.plugins.haml.ruby.psi.impl;

import com.intellij.openapi.vfs.VirtualFile;
import com.intellij.psi.FileViewProvider;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.plugins.haml.psi.HAMLFileViewProvider;
import org.jetbrains.plugins.haml.ruby.HAMLRubyElementTypes;
import org.jetbrains.plugins.haml.ruby.psi.HAMLRubyFile;
import org.jetbrains.plugins.ruby.ruby.lang.RubyLanguage;
import org.jetbrains.plugins.ruby.ruby.lang.psi.RFile;
import org.jetbrains.plugins.ruby.ruby.lang.psi.impl.RPsiFileBase;

public class HAMLRubyFileImpl extends RPsiFileBase implements HAMLRubyFile {
  public HAMLRubyFileImpl(final FileViewProvider viewProvider) {
    super(HAMLRubyElementTypes.RUBY_DECLARATIONS_IN_HAML_ROOT, HAMLRubyElementTypes.RUBY_DECLARATIONS_IN_HAML_ROOT, viewProvider);
  }

  @NotNull
  public HAMLFileViewProvider getViewProvider() {
    // The cast holds only while the file is created with a HAMLFileViewProvider.
    return (HAMLFileViewProvider) super.getViewProvider();
  }

  /**
   * Up to date only while the file's current view provider still returns this very instance for
   * the Ruby language.
   */
  protected boolean isPsiUpToDate(@NotNull final VirtualFile vFile) {
    final FileViewProvider provider = myManager.findViewProvider(vFile);
    assert provider != null;
    return provider.getPsi(RubyLanguage.INSTANCE) == this;
  }

  public String toString() {
    return "HAMLRubyFile:" + getName();
  }

  public String getPresentableLocation() {
      return null;
  }

  /**
   * Goes through the original file, so a copy made for completion or analysis resolves to the Ruby
   * PSI of the real file.
   */
  protected RFile getRFile() {
    return (RFile) getOriginalFile().getViewProvider().getPsi(RubyLanguage.INSTANCE);
  }
}
