/*
 * Diagram node for a Rails model class. It wraps an RClass and ties it to the shared
 * RailsUmlDiagramProvider instance. It shows the container name with its location in bold HTML and
 * the Rails model-class icon.
 */
package com.intellij.diagram.rails;

import com.intellij.diagram.PsiDiagramNode;

import icons.RubyIcons;

import javax.swing.Icon;

import org.jetbrains.plugins.ruby.ruby.lang.psi.controlStructures.classes.RClass;
import org.jetbrains.plugins.ruby.ruby.lang.psi.holders.RContainer;
import org.jetbrains.plugins.ruby.ruby.presentation.RContainerPresentationUtil;

public class RailsUmlNode extends PsiDiagramNode<RClass> {
  public RailsUmlNode(RClass psiElement) {
    super(psiElement, RailsUmlDiagramProvider.getInstance());
  }

  @Override
  public String getName() {
    // For example, a name-with-location string S shows as "<html><b>S</b></html>". The element is
    // cast to RContainer before it is passed to the presentation helper.
    return "<html><b>" + RContainerPresentationUtil.getContainerNameWithLocation((RContainer)getElement(), false) + "</b></html>";
  }

  @Override
  public Icon getIcon() {
    return RubyIcons.Rails.ProjectView.Model_class;
  }
}
