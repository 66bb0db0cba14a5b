/*
 * Static helpers for diagram actions: finding the builder in an event's data context, running
 * commands and callbacks, and printing notifications to standard output.
 */
package com.intellij.diagram;

import com.intellij.diagram.actions.PopupCallback;
import com.intellij.openapi.actionSystem.AnAction;
import com.intellij.openapi.actionSystem.AnActionEvent;
import com.intellij.openapi.ui.popup.JBPopupFactory;
import com.intellij.psi.PsiElement;
import com.intellij.ui.awt.RelativePoint;

/** Actions on a diagram; the diagram's builder comes from the event's data context. */
public abstract class DiagramAction extends AnAction {
  /**
   * Gives null when the context has no "GRAPH_BUILDER" entry or the entry is not a DiagramBuilder.
   */
  public static DiagramBuilder getBuilder(AnActionEvent e) {
    Object builder = e.getDataContext().getData("GRAPH_BUILDER");
    return builder instanceof DiagramBuilder ? (DiagramBuilder)builder : null;
  }

  /**
   * Runs the command at once on the calling thread and returns when it finishes.
   */
  public static void performCommand(DiagramBuilder builder, Runnable command, String name, String groupId, PsiElement... affected) {
    command.run();
  }

  /**
   * The callback runs first and the builder updates afterwards, so the diagram shows the
   * callback's changes.
   */
  public static Runnable createCallback(final DiagramBuilder builder, final PopupCallback callback) {
    return new Runnable() {
      public void run() {
        callback.run();
        builder.update();
      }
    };
  }

  /**
   * Both variants only print the message, whatever node, builder or point they are given.
   */
  public static void showNotification(String message, DiagramNode node, DiagramBuilder builder) {
    System.out.println(message);
  }

  public static void showNotification(String message, RelativePoint point) {
    System.out.println(message);
  }
}
