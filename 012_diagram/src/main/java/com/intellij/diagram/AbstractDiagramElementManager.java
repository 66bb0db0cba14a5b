// Generated from this project's calls; remove this line before editing by hand.
package com.intellij.diagram;

import com.intellij.diagram.presentation.DiagramState;
import com.intellij.openapi.actionSystem.DataContext;
import com.intellij.openapi.project.Project;
import com.intellij.ui.SimpleColoredText;
import java.util.Collection;
import javax.swing.Icon;

/** Written from its callers in this project: only the members that they use. */
public class AbstractDiagramElementManager<T> {
  public Object DEFAULT_TITLE_ATTR;
  public T findInDataContext(DataContext p0) { return null; }
  public String getElementTitle(T p0) { return null; }
  public String getElementDescription(T p0) { return null; }
  public String getEditorTitle(T p0, DiagramState p1, Collection<T> p2) { return null; }
  public <R> R getName() { return null; }
  public boolean isValid() { return false; }
  public Project getProject() { return null; }
  public Object[] getNodeElements(T p0) { return null; }
  public SimpleColoredText getPresentableType(Object p0) { return null; }
  public Icon getNodeElementIcon(Object p0, DiagramState p1) { return null; }
}
