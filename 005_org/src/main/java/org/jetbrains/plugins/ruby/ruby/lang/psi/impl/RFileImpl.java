package org.jetbrains.plugins.ruby.ruby.lang.psi.impl;

import com.intellij.openapi.vfs.VirtualFile;
import com.intellij.psi.FileViewProvider;
import org.jetbrains.plugins.ruby.ruby.lang.parser.RubyParserDefinition;

/**
 * A Ruby source file (.rb and the other Ruby file names): its tree is a Ruby file node parsed at the file's language level.
 */
public class RFileImpl extends RPsiFileBase {
  public RFileImpl(final FileViewProvider viewProvider) {
    super(RubyParserDefinition.FILE, RubyParserDefinition.FILE, viewProvider);
  }

  /** The file's path, shown next to its name where files of the same name must be told apart. */
  public String getPresentableLocation() {
    final VirtualFile file = getVirtualFile();
    return file == null ? null : file.getPath();
  }

  public String toString() {
    return "RubyFile:" + getName();
  }
}
