package com.intellij.ide.util;

/** Stand-in for com.intellij.ide.util.NavigationItemListCellRenderer: a list renderer of navigation items (their text). */
public class NavigationItemListCellRenderer extends javax.swing.DefaultListCellRenderer {
}
