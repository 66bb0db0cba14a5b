/*
 * The layout algorithms a diagram can use, each with a display name; fromString accepts either the
 * constant's name or its display name.
 */
package com.intellij.diagram.settings;

public enum DiagramLayout {
  HIERARCHIC_GROUP("Hierarchic Group"), HIERARCHIC("Hierarchic"), ORTHOGONAL("Orthogonal"), ORGANIC("Organic"),
  CIRCULAR("Circular"), TREE("Tree");

  private final String myPresentableName;

  DiagramLayout(String presentableName) { myPresentableName = presentableName; }

  public String getPresentableName() { return myPresentableName; }

  /** The layout with this name, or HIERARCHIC_GROUP for an unknown or null name. */
  public static DiagramLayout fromString(String name) {
    for (DiagramLayout layout : values()) {
      // Both forms must match exactly, including case: HIERARCHIC and Hierarchic both give
      // HIERARCHIC, but hierarchic falls back to HIERARCHIC_GROUP.
      if (layout.name().equals(name) || layout.myPresentableName.equals(name)) return layout;
    }
    return HIERARCHIC_GROUP;
  }
}
