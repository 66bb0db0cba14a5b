/*
 * Edits one diagram node when it is called with that node.
 */
package com.intellij.diagram.extras;

import com.intellij.diagram.DiagramNode;

public interface EditNodeHandler<T> {
  void doEdit(DiagramNode<T> node);
}
