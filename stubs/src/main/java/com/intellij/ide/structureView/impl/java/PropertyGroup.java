// Generated from this project's calls; remove this line before editing by hand.
package com.intellij.ide.structureView.impl.java;

/** Stand-in for com.intellij.ide.structureView.impl.java.PropertyGroup: only what this project calls, see stubs/README.md. */
public class PropertyGroup {
}
