package com.intellij.ui;

/** Stand-in for com.intellij.ui.ColoredTableCellRenderer: only what this project calls, see stubs/README.md. */
public class ColoredTableCellRenderer extends SimpleColoredComponent {
}
