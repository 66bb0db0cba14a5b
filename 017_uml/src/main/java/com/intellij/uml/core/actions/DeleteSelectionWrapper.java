/*
 * Removes a single diagram node by handing it to the model's removeNode, with generic checks
 * suppressed because both arguments are raw types.
 */
package com.intellij.uml.core.actions;

import com.intellij.diagram.DiagramDataModel;
import com.intellij.diagram.DiagramNode;

/** Removes diagram nodes from their data model. */
public class DeleteSelectionWrapper {
  private DeleteSelectionWrapper() {
  }

  @SuppressWarnings("unchecked")
  public static void deleteNode(DiagramNode node, DiagramDataModel model) {
    model.removeNode(node);
  }
}
