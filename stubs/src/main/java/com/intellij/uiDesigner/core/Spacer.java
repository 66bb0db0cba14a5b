package com.intellij.uiDesigner.core;

/** Stand-in for com.intellij.uiDesigner.core.Spacer: only what this project calls, see stubs/README.md. */
public class Spacer extends javax.swing.JComponent {
}
