// Generated from this project's calls; remove this line before editing by hand.
package com.intellij.ide.structureView.impl;

/** Stand-in for com.intellij.ide.structureView.impl.StructureViewComposite: only what this project calls, see stubs/README.md. */
public class StructureViewComposite {
}
