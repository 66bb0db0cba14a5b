/*
 * PSI element for embedded JavaScript content, wrapping its AST node. A JSElementVisitor is sent
 * to visitJSEmbeddedContent; every other visitor is handed to JSElementImpl.accept, which calls
 * visitElement.
 */
package com.intellij.lang.javascript.psi.impl;
import com.intellij.lang.javascript.psi.JSElementVisitor;
import com.intellij.psi.PsiElementVisitor;

import com.intellij.lang.javascript.psi.JSEmbeddedContent;

import com.intellij.lang.ASTNode;
import com.intellij.lang.javascript.psi.JSElement;

/** Written from its callers in this project: only the members that they use. */
public class JSEmbeddedContentImpl extends JSElementImpl implements JSEmbeddedContent {
  @Override
  public void accept(PsiElementVisitor visitor) {
    if (visitor instanceof JSElementVisitor) ((JSElementVisitor)visitor).visitJSEmbeddedContent(this);
    else super.accept(visitor);
  }

  public JSEmbeddedContentImpl(ASTNode node) {
    super(node);
  }
}
