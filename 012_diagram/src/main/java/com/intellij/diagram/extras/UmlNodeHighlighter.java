// Generated from this project's calls; remove this line before editing by hand.
package com.intellij.diagram.extras;

import com.intellij.diagram.DiagramBuilder;
import com.intellij.diagram.DiagramDataModel;
import com.intellij.diagram.DiagramNode;
import java.util.List;

/** Written from its callers in this project: only the members that they use. */
public interface UmlNodeHighlighter<T> {
  default List<DiagramNode<T>> onNodeSelected(List<DiagramNode<T>> p0, DiagramDataModel<T> p1) { return null; }
  default void selectionChanged(DiagramBuilder p0) { }
}
