// Generated from this project's calls; remove this line before editing by hand.
package com.intellij.diagram.extras;

import com.intellij.diagram.DiagramBuilder;
import com.intellij.diagram.DiagramElementsProvider;
import com.intellij.diagram.DiagramNode;
import com.intellij.diagram.actions.DiagramAddElementAction;
import com.intellij.diagram.extras.providers.DiagramDnDProvider;
import com.intellij.diagram.settings.DiagramConfigGroup;
import java.util.List;

/** Written from its callers in this project: only the members that they use. */
public class DiagramExtras<T> {
  public Object DEFAULT_ADD_HANDLER;
  public Object getData(String p0, List<DiagramNode<T>> p1, DiagramBuilder p2) { return null; }
  public DiagramDnDProvider<T> getDnDProvider() { return null; }
  public boolean useDefaultLayouter() { return false; }
  public DiagramElementsProvider<T>[] getElementsProviders() { return null; }
  public UmlNodeHighlighter<T> getNodeHighlighter() { return null; }
  public DiagramConfigGroup[] getAdditionalDiagramSettings() { return null; }
  public DiagramAddElementAction getAddElementHandler() { return null; }
  public boolean isExpandCollapseActionsImplemented() { return false; }
}
