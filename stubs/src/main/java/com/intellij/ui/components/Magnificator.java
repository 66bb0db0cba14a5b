package com.intellij.ui.components;

import java.awt.Point;

/** Stand-in for com.intellij.ui.components.Magnificator: scales a component's content around a point (a gesture). */
public interface Magnificator {
  String CLIENT_PROPERTY_KEY = "JComponent.magnificator";

  Point magnify(double scale, Point at);
}
