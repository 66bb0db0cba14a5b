/*
 * Navigation helper for gutter icons. No targets does nothing, and one target is opened at once.
 * Several targets are listed in a popup shown at point, and the chosen entries are opened.
 */
package org.jetbrains.plugins.ruby.rails.codeInsight.daemon;

import com.intellij.openapi.ui.popup.JBPopupFactory;
import com.intellij.pom.Navigatable;
import com.intellij.ui.awt.RelativePoint;

import javax.swing.JList;
import javax.swing.ListCellRenderer;

/** Opens the targets of a gutter icon: a single one directly, several through a chooser popup. */
public class RailsLineMarkerNavigator {
  public static void openTargets(final Navigatable[] targets, final String title, final ListCellRenderer renderer,
                                 final RelativePoint point) {
    if (targets.length == 0) return;
    if (targets.length == 1) {
      targets[0].navigate(true);
      return;
    }
    // The list holds the targets themselves. The renderer draws them, and the callback casts them
    // back to Navigatable.
    final JList list = new JList(targets);
    list.setCellRenderer(renderer);
    JBPopupFactory.getInstance().createListPopupBuilder(list).setTitle(title).setItemChoosenCallback(new Runnable() {
      public void run() {
        // Every selected entry is opened, so a multiple selection opens several targets.
        for (Object selected : list.getSelectedValues()) {
          ((Navigatable)selected).navigate(true);
        }
      }
    }).createPopup().show(point);
  }
}
