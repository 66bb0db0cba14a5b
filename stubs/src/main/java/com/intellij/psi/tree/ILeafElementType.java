// Generated from this project's calls; remove this line before editing by hand.
package com.intellij.psi.tree;

/** Stand-in for com.intellij.psi.tree.ILeafElementType: only what this project calls, see stubs/README.md. */
public interface ILeafElementType {
}
