// Stand-in for the Gherkin plug-in's org.jetbrains.plugins.cucumber.psi.GherkinPsiElementBase.
package org.jetbrains.plugins.cucumber.psi;

import com.intellij.extapi.psi.ASTWrapperPsiElement;
import com.intellij.lang.ASTNode;

/** Stand-in (Gherkin plug-in, not here): the base of the .feature file's elements. */
public class GherkinPsiElementBase extends ASTWrapperPsiElement implements GherkinPsiElement {
  public GherkinPsiElementBase(ASTNode node) {
    super(node);
  }

  /** The text of the first token of the type among the element's children, or null. */
  protected String childText(com.intellij.psi.tree.IElementType type) {
    ASTNode child = getNode().findChildByType(type);
    return child == null ? null : child.getText();
  }

  @Override
  public String toString() {
    return getNode().getElementType().toString();
  }
}
