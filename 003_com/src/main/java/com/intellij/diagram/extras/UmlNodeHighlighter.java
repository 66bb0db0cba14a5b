/*
 * Reacts to node selection: given the selected nodes and the data model it returns a list of
 * nodes, and it is told of selection changes through the builder.
 */
package com.intellij.diagram.extras;

import com.intellij.diagram.DiagramBuilder;
import com.intellij.diagram.DiagramDataModel;
import com.intellij.diagram.DiagramNode;
import java.util.List;

public interface UmlNodeHighlighter<T> {
  List<DiagramNode<T>> onNodeSelected(List<DiagramNode<T>> selectedNodes, DiagramDataModel<T> model);
  void selectionChanged(DiagramBuilder builder);
}
