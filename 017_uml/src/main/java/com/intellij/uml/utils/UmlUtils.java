/*
 * Static helpers shared by the diagram actions.
 */
package com.intellij.uml.utils;

import com.intellij.diagram.DiagramBuilder;

/** Helpers shared by the diagram actions. */
public class UmlUtils {
  private UmlUtils() {
  }

  /** After the shown categories changed: the model is refreshed and the graph rebuilt and laid out. */
  public static void updateAfterCategoryChange(DiagramBuilder builder) {
    // The model must be refreshed first, or the update would draw from stale edges.
    builder.getDataModel().refreshDataModel();
    builder.update(true, true);
  }
}
