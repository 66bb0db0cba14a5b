// Generated from this project's calls; remove this line before editing by hand.
package com.intellij.ide.hierarchy;

/** Stand-in for com.intellij.ide.hierarchy.HierarchyBrowser: only what this project calls, see stubs/README.md. */
public class HierarchyBrowser {
}
