package org.jetbrains.plugins.ruby.erb;

import com.intellij.psi.tree.IElementType;

/** The composite element types of ERb templates. */
public class ERbElementTypes {
  /** An ERb tag (from its opening separator to its closing one) in the template's tree. */
  public static final IElementType RHTML_XML_TAG = new IElementType("RHTML_XML_TAG", ERbLanguage.RHTML);
}
