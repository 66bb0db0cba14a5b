package com.intellij.ui;

import java.awt.Component;
import java.awt.Container;

/** Stand-in for com.intellij.ui.GuiUtils: helpers for Swing components. */
public class GuiUtils {
  /** Puts a Splitter holding the split pane's two components where the split pane was in its parent. */
  public static void replaceJSplitPaneWithIDEASplitter(javax.swing.JComponent root) {
    // Only the given component is replaced here, and only when it is a JSplitPane that has a
    // parent. IntelliJ's walks the component tree and replaces the split panes inside it.
    if (!(root instanceof javax.swing.JSplitPane) || root.getParent() == null) return;
    javax.swing.JSplitPane pane = (javax.swing.JSplitPane)root;
    Container parent = pane.getParent();
    com.intellij.openapi.ui.Splitter splitter =
      new com.intellij.openapi.ui.Splitter(pane.getOrientation() == javax.swing.JSplitPane.VERTICAL_SPLIT);
    Component first = pane.getLeftComponent();
    Component second = pane.getRightComponent();
    pane.removeAll();
    if (first instanceof javax.swing.JComponent) splitter.setFirstComponent((javax.swing.JComponent)first);
    if (second instanceof javax.swing.JComponent) splitter.setSecondComponent((javax.swing.JComponent)second);
    int index = java.util.Arrays.asList(parent.getComponents()).indexOf(pane);
    Object constraints = parent.getLayout() instanceof java.awt.BorderLayout ? ((java.awt.BorderLayout)parent.getLayout()).getConstraints(pane) : null;
    parent.remove(pane);
    if (constraints != null) parent.add(splitter, constraints, index); else parent.add(splitter, index);
  }

  /** Enables or disables the components and everything inside them. */
  public static void enableChildren(boolean enabled, Component... components) {
    for (Component component : components) {
      component.setEnabled(enabled);
      if (component instanceof Container) {
        enableChildren(enabled, ((Container)component).getComponents());
      }
    }
  }
  /** The text without its mnemonic marker: "Ignore &case" gives "Ignore case"; "&&" stands for one "&". */
  public static String getTextWithoutMnemonicEscaping(String text) { StringBuilder result = new StringBuilder(); for (int i = 0; i < text.length(); i++) { char c = text.charAt(i); if (c == 38) { if (i + 1 < text.length() && text.charAt(i + 1) == 38) { result.append(c); i++; } continue; } result.append(c); } return result.toString(); }
  public static int getDisplayedMnemonicIndex(String text) { int index = text.indexOf(38); while (index >= 0 && index + 1 < text.length() && text.charAt(index + 1) == 38) index = text.indexOf(38, index + 2); return index < 0 || index + 1 >= text.length() ? -1 : index; }
  public static char getDisplayedMnemonic(String text) { int index = getDisplayedMnemonicIndex(text); return index < 0 ? (char)0 : Character.toUpperCase(text.charAt(index + 1)); }
  /** Runs the runnable on the event thread and waits for it (here where it is called when that is the event thread). */
  public static void invokeAndWait(Runnable runnable) throws java.lang.reflect.InvocationTargetException, InterruptedException {
    if (java.awt.EventQueue.isDispatchThread() || java.awt.GraphicsEnvironment.isHeadless()) runnable.run();
    else java.awt.EventQueue.invokeAndWait(runnable);
  }
  public static void runOrInvokeAndWait(Runnable runnable) throws java.lang.reflect.InvocationTargetException, InterruptedException {
    invokeAndWait(runnable);
  }
}
