/*
 * The four line styles an edge can be drawn with; SOLID is the style the relationship adapter
 * falls back to.
 */
package com.intellij.diagram.presentation;

public enum DiagramLineType {
  SOLID, DASHED, DOTTED, DASH_DOT
}
