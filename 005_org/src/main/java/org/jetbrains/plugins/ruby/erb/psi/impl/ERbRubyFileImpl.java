/*
 * The Ruby PSI file of an ERb view provider, with RUBY_IN_ERB_ROOT as both of its element types,
 * so Ruby code reads the tags' code as one Ruby file.
 */
package org.jetbrains.plugins.ruby.erb.psi.impl;

import com.intellij.psi.FileViewProvider;

import org.jetbrains.plugins.ruby.erb.ERbElementTypes;
import org.jetbrains.plugins.ruby.erb.psi.ERbRubyFile;
import org.jetbrains.plugins.ruby.ruby.lang.psi.impl.RPsiFileBase;

/** The Ruby view of an ERb template. */
public class ERbRubyFileImpl extends RPsiFileBase implements ERbRubyFile {
  public ERbRubyFileImpl(FileViewProvider viewProvider) {
    super(ERbElementTypes.RUBY_IN_ERB_ROOT, ERbElementTypes.RUBY_IN_ERB_ROOT, viewProvider);
  }

  public String getPresentableLocation() {
    return null;
  }

  public String toString() {
    return "ERbRubyFile:" + getName();
  }
}
