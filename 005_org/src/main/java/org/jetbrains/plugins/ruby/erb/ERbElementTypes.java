package org.jetbrains.plugins.ruby.erb;

import com.intellij.psi.tree.IElementType;
import com.intellij.psi.tree.IFileElementType;

import org.jetbrains.plugins.ruby.erb.psi.impl.RubyCodeInERbType;

/** The composite element types of ERb templates. */
public class ERbElementTypes {
  /** An ERb tag (from its opening separator to its closing one) in the template's tree. */
  public static final IElementType RHTML_XML_TAG = new IElementType("RHTML_XML_TAG", ERbLanguage.RHTML);
  /** The root of the template's tree. */
  public static final IFileElementType RHTML_FILE = new IFileElementType("RHTML_FILE", ERbLanguage.RHTML);
  /** The root of the Ruby view: the code of all the tags, parsed as Ruby. */
  public static final IFileElementType RUBY_IN_ERB_ROOT = new RubyCodeInERbType("RUBY_CODE_IN_ERB_ROOT");
}
