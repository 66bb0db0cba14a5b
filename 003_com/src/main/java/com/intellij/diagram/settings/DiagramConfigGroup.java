/*
 * A named group of settings built by chaining addElement, which keeps insertion order and accepts
 * duplicates.
 */
package com.intellij.diagram.settings;

import java.util.ArrayList;
import java.util.List;

public class DiagramConfigGroup {
  private final String myName;
  private final List<DiagramConfigElement> myElements = new ArrayList<DiagramConfigElement>();

  public DiagramConfigGroup(String name) { myName = name; }

  public String getName() { return myName; }

  public DiagramConfigGroup addElement(DiagramConfigElement element) {
    myElements.add(element);
    return this;
  }

  /**
   * Returns a new array each time, so changing the array does not change the group.
   */
  public DiagramConfigElement[] getElements() { return myElements.toArray(new DiagramConfigElement[myElements.size()]); }
}
