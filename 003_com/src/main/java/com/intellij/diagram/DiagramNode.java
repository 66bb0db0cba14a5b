/*
 * A diagram node, identified by the element it shows.
 */
package com.intellij.diagram;

import com.intellij.openapi.util.UserDataHolder;
import javax.swing.Icon;

public interface DiagramNode<T> extends UserDataHolder {
  T getIdentifyingElement();
  String getName();
  Icon getIcon();
  DiagramProvider<T> getProvider();
  String getTooltip();
}
