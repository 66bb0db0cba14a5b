// Generated from this project's calls; remove this line before editing by hand.
package com.intellij.psi.impl.source.tree;

import com.intellij.psi.impl.source.xml.XmlTagImpl;
import com.intellij.util.CharTable;

/** Stand-in for com.intellij.psi.impl.source.tree.SharedImplUtil: only what this project calls, see stubs/README.md. */
public class SharedImplUtil {
  /**
   * Always null in this stub, whereas IntelliJ looks up the tree's char table.
   */
  public static CharTable findCharTableByTree(XmlTagImpl p0) { return null; }
}
