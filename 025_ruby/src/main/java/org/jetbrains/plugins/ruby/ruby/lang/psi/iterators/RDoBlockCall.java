package org.jetbrains.plugins.ruby.ruby.lang.psi.iterators;

import com.intellij.formatting.Block;
import com.intellij.navigation.ItemPresentation;
import com.intellij.psi.PsiElement;
import com.intellij.psi.PsiElementVisitor;

/** Written from its callers in this project: only the members that they use. */
public interface RDoBlockCall extends PsiElement {
  default void accept(PsiElementVisitor p0) { }
  default <R> R getCall() { return null; }
  default ItemPresentation getPresentation() { return null; }
  default Block getBlock() { return null; }
  default org.jetbrains.plugins.ruby.ruby.lang.psi.RPsiElement getLoopBody() { return null; }
}
