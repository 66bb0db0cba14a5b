package com.intellij.sql.psi.fragments;

import com.intellij.psi.tree.IElementType;
import com.intellij.sql.psi.SqlFile;

/**
 * A piece of SQL parsed on its own as one element (a table reference, a type, an expression)
 * rather than as a script.
 */
public interface SqlCodeFragment extends SqlFile {
  /** The element type the fragment's text is parsed as. */
  IElementType getElementType();
}
