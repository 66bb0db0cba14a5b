package com.intellij.util.ui;

/** Stand-in for com.intellij.util.ui.UIUtil: only what this project calls, see stubs/README.md. */
public class UIUtil {
  /** The text as HTML in the label font. */
  public static String wrapToHtmlWithLabelFont(String text) {
    return "<html><body style=\"font-family: Dialog;\">" + text + "</body></html>";
  }
  public static void invokeLaterIfNeeded(Runnable p0) { }
  /** Runs the runnable on the event thread and waits for it. */
  public static void invokeAndWaitIfNeeded(Runnable runnable) {
    if (javax.swing.SwingUtilities.isEventDispatchThread()) {
      runnable.run();
      return;
    }
    try {
      javax.swing.SwingUtilities.invokeAndWait(runnable);
    }
    catch (Exception e) {
      throw new RuntimeException(e);
    }
  }
  public static java.awt.Color getTableBackground() { return javax.swing.UIManager.getColor("Table.background"); }
  public static java.awt.Color getTableForeground() { return javax.swing.UIManager.getColor("Table.foreground"); }
  public static java.awt.Color getTableSelectionBackground() { return javax.swing.UIManager.getColor("Table.selectionBackground"); }
  public static java.awt.Color getTableSelectionForeground() { return javax.swing.UIManager.getColor("Table.selectionForeground"); }
  public static java.awt.Color getTableGridColor() { return javax.swing.UIManager.getColor("Table.gridColor"); }
  public static <R> R getBalloonWarningIcon() { return null; }
  public static <R> R getTreeForeground() { return null; }
  public static class ComponentStyle {
    public static final Object SMALL = null;
  }
  public static class FontColor {
    public static final Object BRIGHTER = null;
  }
}
