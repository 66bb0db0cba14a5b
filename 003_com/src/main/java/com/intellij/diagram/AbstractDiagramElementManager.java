/*
 * Base for diagram element managers, holding the defaults that subclasses may override. The
 * single-element lookup is widened to a collection, nodes have no children and cannot collapse,
 * and the editor title is the element title. The provider passed to setUmlProvider is kept for
 * later lookups.
 */
package com.intellij.diagram;

import com.intellij.diagram.presentation.DiagramState;
import com.intellij.openapi.actionSystem.DataContext;
import com.intellij.ui.SimpleColoredText;
import com.intellij.ui.SimpleTextAttributes;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import javax.swing.Icon;

public abstract class AbstractDiagramElementManager<T> implements DiagramElementManager<T> {
  public static final SimpleTextAttributes DEFAULT_TITLE_ATTR = SimpleTextAttributes.REGULAR_BOLD_ATTRIBUTES;
  private DiagramProvider<T> myProvider;

  /**
   * Gives an empty list when findInDataContext returns null, and otherwise a list of exactly one
   * element.
   */
  public Collection<T> findElementsInDataContext(DataContext context) {
    List<T> result = new ArrayList<T>();
    T element = findInDataContext(context);
    if (element != null) result.add(element);
    return result;
  }

  /**
   * By default a node shows no inner elements, does not collapse, and contains no other node.
   */
  public Object[] getNodeElements(T parent) { return new Object[0]; }
  public boolean canCollapse(T element) { return false; }
  public boolean isContainerFor(T container, T element) { return false; }
  public SimpleColoredText getPresentableType(Object element) { return null; }
  public Icon getNodeElementIcon(Object element, DiagramState presentation) { return null; }

  /**
   * The presentation and the additional elements are ignored, so the title of a diagram of several
   * elements is the first element's title.
   */
  public String getEditorTitle(T element, DiagramState presentation, Collection<T> additionalElements) {
    return getElementTitle(element);
  }

  /**
   * Holds null until a provider is set.
   */
  public void setUmlProvider(DiagramProvider<T> provider) { myProvider = provider; }
  public DiagramProvider<T> getUmlProvider() { return myProvider; }
}
