/*
 * Optional diagram features for a provider, each switched off or empty by default. The defaults
 * are: no data for any data ID, no drag and drop, no highlighter, no edit handler, no element
 * providers, no extra settings, the default layouter on, expand and collapse off, and the shared
 * default add action. Several hooks return null here rather than an empty object.
 */
package com.intellij.diagram.extras;

import com.intellij.diagram.DiagramBuilder;
import com.intellij.diagram.DiagramElementsProvider;
import com.intellij.diagram.DiagramNode;
import com.intellij.diagram.actions.DiagramAddElementAction;
import com.intellij.diagram.actions.DiagramDefaultAddElementAction;
import com.intellij.diagram.extras.providers.DiagramDnDProvider;
import com.intellij.diagram.settings.DiagramConfigGroup;
import java.util.List;

public class DiagramExtras<T> {
  /**
   * Static, so every provider that keeps the default shares this one action instance.
   */
  public static final DiagramAddElementAction DEFAULT_ADD_HANDLER = new DiagramDefaultAddElementAction();

  public Object getData(String dataId, List<DiagramNode<T>> nodes, DiagramBuilder builder) { return null; }
  public DiagramDnDProvider<T> getDnDProvider() { return null; }
  public boolean useDefaultLayouter() { return true; }
  public DiagramElementsProvider<T>[] getElementsProviders() { return DiagramElementsProvider.EMPTY_ARRAY; }
  public UmlNodeHighlighter<T> getNodeHighlighter() { return null; }
  public DiagramConfigGroup[] getAdditionalDiagramSettings() { return new DiagramConfigGroup[0]; }
  public DiagramAddElementAction getAddElementHandler() { return DEFAULT_ADD_HANDLER; }
  public boolean isExpandCollapseActionsImplemented() { return false; }
  public EditNodeHandler<T> getEditNodeHandler() { return null; }
}
