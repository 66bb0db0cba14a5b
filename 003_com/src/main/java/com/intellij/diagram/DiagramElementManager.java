/*
 * Maps a provider's elements to the diagram: finding them in a data context, deciding which may be
 * nodes, and naming, describing and showing them.
 */
package com.intellij.diagram;

import com.intellij.diagram.presentation.DiagramState;
import com.intellij.openapi.actionSystem.DataContext;
import com.intellij.ui.SimpleColoredText;
import java.util.Collection;
import javax.swing.Icon;

public interface DiagramElementManager<T> {
  T findInDataContext(DataContext context);
  Collection<T> findElementsInDataContext(DataContext context);
  /**
   * Takes a plain Object, so any candidate can be tested before it is cast to T.
   */
  boolean isAcceptableAsNode(Object element);
  Object[] getNodeElements(T parent);
  boolean canCollapse(T element);
  boolean isContainerFor(T container, T element);
  String getElementTitle(T element);
  SimpleColoredText getPresentableName(Object element, DiagramState presentation);
  SimpleColoredText getPresentableType(Object element);
  String getElementDescription(T element);
  Icon getNodeElementIcon(Object element, DiagramState presentation);
  String getEditorTitle(T element, DiagramState presentation, Collection<T> additionalElements);
  void setUmlProvider(DiagramProvider<T> provider);
  DiagramProvider<T> getUmlProvider();
}
