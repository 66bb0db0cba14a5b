// Generated from this project's calls; remove this line before editing by hand.
package com.intellij.psi.tree;

import com.intellij.lang.ASTNode;
import com.intellij.lang.Language;

/** Stand-in for com.intellij.psi.tree.IFileElementType: only what this project calls, see stubs/README.md. */
public class IFileElementType {
  public IFileElementType() {}
  public IFileElementType(Language p0) {}
  public <R> R getLanguage() { return null; }
  public ASTNode parseContents(ASTNode p0) { return null; }
}
