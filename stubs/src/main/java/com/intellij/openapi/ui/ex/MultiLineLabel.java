package com.intellij.openapi.ui.ex;


/** Stand-in for com.intellij.openapi.ui.ex.MultiLineLabel: only what this project calls, see stubs/README.md. */
public class MultiLineLabel extends javax.swing.JLabel {
}
