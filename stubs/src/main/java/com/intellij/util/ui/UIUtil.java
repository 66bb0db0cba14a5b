package com.intellij.util.ui;

/** Stand-in for com.intellij.util.ui.UIUtil: only what this project calls, see stubs/README.md. */
public class UIUtil {
  /** A CSS rule giving the body the font and colour. */
  public static String displayPropertiesToCSS(java.awt.Font font, java.awt.Color fg) {
    StringBuilder rule = new StringBuilder("body {");
    if (font != null) rule.append(" font-family: ").append(font.getFamily()).append("; font-size: ").append(font.getSize()).append("pt;");
    if (fg != null) rule.append(String.format(" color: #%02x%02x%02x;", fg.getRed(), fg.getGreen(), fg.getBlue()));
    return rule.append(" }").toString();
  }
  /**
   * This stub gives a fixed 12-point Dialog font; the platform takes the label font from the look
   * and feel.
   */
  public static java.awt.Font getLabelFont() { return new java.awt.Font(java.awt.Font.DIALOG, java.awt.Font.PLAIN, 12); }
  /** Whether the dark look and feel is on: the stand-in host has the light one. */
  public static boolean isUnderDarcula() { return false; }
  /** The text with each single '&' (a mnemonic mark) removed and each "&&" turned into '&'. */
  public static String replaceMnemonicAmpersand(String value) {
    if (value == null || value.indexOf('&') < 0) return value;
    StringBuilder result = new StringBuilder();
    for (int i = 0; i < value.length(); i++) {
      char c = value.charAt(i);
      if (c == '&') {
        if (i + 1 < value.length() && value.charAt(i + 1) == '&') { result.append('&'); i++; }
      }
      else result.append(c);
    }
    return result.toString();
  }
  /** The text as HTML in the label font. */
  public static String wrapToHtmlWithLabelFont(String text) {
    return "<html><body style=\"font-family: Dialog;\">" + text + "</body></html>";
  }
  /**
   * The runnable never runs here; the platform runs it on the event thread, at once when already
   * on it.
   */
  public static void invokeLaterIfNeeded(Runnable p0) { }
  public static void drawLine(java.awt.Graphics g, int x1, int y1, int x2, int y2) { g.drawLine(x1, y1, x2, y2); }
  /** Makes a formatted field commit its text on focus loss; the stand-in leaves the field as it is. */
  public static void fixFormattedField(javax.swing.JFormattedTextField field) { }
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
  /**
   * A blank, transparent 16x16 image here, not the platform's warning icon; getBalloonErrorIcon
   * returns the same blank image.
   */
  public static javax.swing.Icon getBalloonWarningIcon() { return new javax.swing.ImageIcon(new java.awt.image.BufferedImage(16, 16, java.awt.image.BufferedImage.TYPE_INT_ARGB)); }
  /**
   * Always null here; the platform returns the tree's text colour.
   */
  public static <R> R getTreeForeground() { return null; }
  public static class ComponentStyle {
    /**
     * Null here; in the platform, ComponentStyle and FontColor are enums and these are their
     * constants.
     */
    public static final Object SMALL = null;
  }
  public static class FontColor {
    public static final Object BRIGHTER = null;
  }
  public static void setLineStyleAngled(javax.swing.JTree tree) { tree.putClientProperty("JTree.lineStyle", "Angled"); }
  /**
   * This colour and the next two are fixed here; the platform takes them from the look and feel.
   */
  public static java.awt.Color getInactiveTextColor() { return java.awt.Color.GRAY; }
  public static java.awt.Color getLabelForeground() { return java.awt.Color.BLACK; }
  public static java.awt.Color getTextFieldBackground() { return java.awt.Color.WHITE; }
  public static java.awt.image.BufferedImage createImage(int width, int height, int type) { return new java.awt.image.BufferedImage(width, height, type); }
  public static <T extends java.awt.Component> T findComponentOfType(javax.swing.JComponent parent, Class<T> cls) { if (parent == null) return null; if (cls.isInstance(parent)) return cls.cast(parent); for (java.awt.Component child : parent.getComponents()) { if (child instanceof javax.swing.JComponent) { T found = findComponentOfType((javax.swing.JComponent)child, cls); if (found != null) return found; } } return null; }
  public static void setEnabled(java.awt.Component component, boolean enabled, boolean recursively) { component.setEnabled(enabled); if (recursively && component instanceof java.awt.Container) for (java.awt.Component child : ((java.awt.Container)component).getComponents()) setEnabled(child, enabled, true); }
  public static boolean isFocusAncestor(java.awt.Component component) { java.awt.Component owner = java.awt.KeyboardFocusManager.getCurrentKeyboardFocusManager().getFocusOwner(); return owner != null && component != null && javax.swing.SwingUtilities.isDescendingFrom(owner, component); }
  public static <T> T getParentOfType(Class<? extends T> cls, java.awt.Component c) { for (java.awt.Component p = c; p != null; p = p.getParent()) if (cls.isInstance(p)) return (T)p; return null; }
  /** The information icon of balloons: the stand-in has no icon resources. */
  public static javax.swing.Icon getBalloonInformationIcon() { return null; }
  public static java.awt.Color getListBackground() { return javax.swing.UIManager.getColor("List.background"); }
  public static java.awt.Color getListForeground() { return javax.swing.UIManager.getColor("List.foreground"); }
  public static java.awt.Color getListSelectionBackground() { return javax.swing.UIManager.getColor("List.selectionBackground"); }
  public static java.awt.Color getListSelectionForeground() { return javax.swing.UIManager.getColor("List.selectionForeground"); }
  public static javax.swing.Icon getBalloonErrorIcon() { return getBalloonWarningIcon(); }
  public static void removeScrollBorder(javax.swing.JComponent component) { }
}
