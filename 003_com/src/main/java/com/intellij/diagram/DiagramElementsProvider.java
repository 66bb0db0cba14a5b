/*
 * Gives related elements of an element, with a name, shortcut, ordering and an optional progress
 * message.
 */
package com.intellij.diagram;

import com.intellij.openapi.actionSystem.ShortcutSet;
import com.intellij.openapi.project.Project;
import java.util.Comparator;

public interface DiagramElementsProvider<T> {
  DiagramElementsProvider[] EMPTY_ARRAY = new DiagramElementsProvider[0];

  T[] getElements(T element, Project project);
  String getName();
  String getHeaderName(T element, Project project);
  ShortcutSet getShortcutSet();
  Comparator<? super T> getComparator();
  boolean showProgress();
  String getProgressMessage();
  boolean isEnabledOn(T element);
}
