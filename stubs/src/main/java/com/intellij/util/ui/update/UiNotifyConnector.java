package com.intellij.util.ui.update;

import java.awt.event.HierarchyEvent;
import java.awt.event.HierarchyListener;
import javax.swing.JComponent;

/** Stand-in for com.intellij.util.ui.update.UiNotifyConnector: runs code when a component is shown. */
public class UiNotifyConnector implements com.intellij.openapi.Disposable {
  /** Runs the code once, when the component is first shown (at once if it is showing already). */
  public static void doWhenFirstShown(final JComponent component, final Runnable runnable) {
    if (component.isShowing()) {
      runnable.run();
      return;
    }
    component.addHierarchyListener(new HierarchyListener() {
      public void hierarchyChanged(HierarchyEvent e) {
        if ((e.getChangeFlags() & HierarchyEvent.SHOWING_CHANGED) != 0 && component.isShowing()) {
          component.removeHierarchyListener(this);
          runnable.run();
        }
      }
    });
  }
  private final java.awt.Component myComponent;
  private final Activatable myTarget;
  /**
   * Here showNotify runs only if the component is already showing, and hideNotify never runs; the
   * platform calls them on each show and hide.
   */
  public UiNotifyConnector(java.awt.Component component, Activatable target) { myComponent = component; myTarget = target; if (component.isShowing()) target.showNotify(); }
  public void dispose() { }
  public static class Once extends UiNotifyConnector { public Once(java.awt.Component component, Activatable target) { super(component, target); } }
}
