// Generated from this project's calls; remove this line before editing by hand.
package com.intellij.ui.table;

/** Stand-in for com.intellij.ui.table.JBTable: only what this project calls, see stubs/README.md. */
public class JBTable {
}
