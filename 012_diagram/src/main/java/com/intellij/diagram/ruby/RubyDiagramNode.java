/*
 * Wraps one Ruby class or module as a node of the Ruby provider. Its label is the container's name
 * with its location, bolded through HTML.
 */
package com.intellij.diagram.ruby;

import com.intellij.diagram.PsiDiagramNode;

import org.jetbrains.plugins.ruby.ruby.lang.psi.holders.RContainer;
import org.jetbrains.plugins.ruby.ruby.presentation.RContainerPresentationUtil;

public class RubyDiagramNode extends PsiDiagramNode<RContainer> {
  public RubyDiagramNode(RContainer psiElement) {
    super(psiElement, RubyDiagramProvider.getInstance());
  }

  @Override
  public String getName() {
    return "<html><b>" + RContainerPresentationUtil.getContainerNameWithLocation(getElement(), false) + "</b></html>";
  }

}
