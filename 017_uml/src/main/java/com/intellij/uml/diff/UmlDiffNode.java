/*
 * Diagram node wrapping a UmlDiffElement, which supplies its name, icon and identity, and always
 * bound to the shared DiffUmlProvider instance.
 */
package com.intellij.uml.diff;

import com.intellij.diagram.DiagramNodeBase;

import javax.swing.Icon;

import org.jetbrains.annotations.NotNull;

public class UmlDiffNode extends DiagramNodeBase<UmlDiffElement> {
  private final UmlDiffElement myElement;

  public UmlDiffNode(UmlDiffElement element) {
    super(DiffUmlProvider.INSTANCE);
    myElement = element;
  }

  public String getName() {
    return myElement.getNodeName();
  }

  public Icon getIcon() {
    return myElement.getIcon();
  }

  @NotNull
  public UmlDiffElement getIdentifyingElement() {
    return myElement;
  }
}
