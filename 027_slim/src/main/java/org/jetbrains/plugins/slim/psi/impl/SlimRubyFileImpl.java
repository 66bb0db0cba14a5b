/*
 * Ruby PSI file for the Ruby code inside a Slim template, built on a Slim view provider with the
 * Ruby-in-Slim root element type. It counts as up to date only while the view provider for its
 * virtual file still returns this object as the Ruby-language PSI. It resolves its Ruby file
 * through the original file's view provider.
 */
package org.jetbrains.plugins.slim.psi.impl;

import com.intellij.openapi.vfs.VirtualFile;
import com.intellij.psi.FileViewProvider;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import org.jetbrains.plugins.ruby.ruby.lang.RubyLanguage;
import org.jetbrains.plugins.ruby.ruby.lang.psi.RFile;
import org.jetbrains.plugins.ruby.ruby.lang.psi.impl.RPsiFileBase;
import org.jetbrains.plugins.slim.psi.SlimFileViewProvider;
import org.jetbrains.plugins.slim.psi.SlimRubyFile;
import org.jetbrains.plugins.slim.ruby.SlimRubyElementTypes;

public final class SlimRubyFileImpl extends RPsiFileBase implements SlimRubyFile {
  public SlimRubyFileImpl(FileViewProvider viewProvider) {
    super(SlimRubyElementTypes.RUBY_DECLARATIONS_IN_SLIM_ROOT, SlimRubyElementTypes.RUBY_DECLARATIONS_IN_SLIM_ROOT, viewProvider);
  }

  @NotNull
  @Override
  public SlimFileViewProvider getViewProvider() {
    //noinspection ConstantConditions
    return (SlimFileViewProvider)super.getViewProvider();
  }

  @Override
  protected boolean isPsiUpToDate(@NotNull final VirtualFile vFile) {
    // The assert fails if no view provider is registered for the file.
    final FileViewProvider viewProvider = myManager.findViewProvider(vFile);
    assert viewProvider != null;
    return viewProvider.getPsi(RubyLanguage.INSTANCE) == this;
  }

  public String toString() {
    return "SlimRubyFile:" + getName();
  }

  @Nullable
  @Override
  public String getPresentableLocation() {
    // Null means no location text is shown next to the file name.
    return null;
  }

  @Override
  protected RFile getRFile() {
    // Using getOriginalFile makes a non-physical copy resolve to the original file's Ruby PSI
    // instead of its own.
    return (RFile)getOriginalFile().getViewProvider().getPsi(RubyLanguage.INSTANCE);
  }
}
