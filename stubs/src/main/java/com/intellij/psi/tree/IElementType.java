// Generated from this project's calls; remove this line before editing by hand.
package com.intellij.psi.tree;

import com.intellij.lang.ASTFactory;
import com.intellij.lang.ASTNode;
import com.intellij.lang.Language;

/** Stand-in for com.intellij.psi.tree.IElementType: only what this project calls, see stubs/README.md. */
public class IElementType {
  public Object DEFAULT;
  public IElementType() {}
  public IElementType(String p0, Object p1) {}
  public ASTNode createLeafNode(CharSequence p0) { return null; }
  public Language getLanguage() { return null; }
  public ASTFactory forLanguage(Language p0) { return null; }
}
