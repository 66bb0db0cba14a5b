package com.intellij.sql.psi.fragments;

import com.intellij.lang.Language;
import com.intellij.psi.tree.IElementType;
import com.intellij.psi.tree.IFileElementType;

/**
 * Code fragments of SQL. Only the fragment's root element type is written so far (see
 * FragmentElementType); the fragment file itself still has to be joined to the host's file
 * creation.
 */
public class SqlCodeFragmentImpl {
  /**
   * The root type of a fragment: a file type of the dialect that stands for one element of the
   * wrapped type. Nodes of a fragment are built as nodes of the wrapped type.
   */
  public static class FragmentElementType extends IFileElementType {
    private final IElementType myElementType;

    public FragmentElementType(Language dialect, IElementType elementType) {
      super("SQL_FRAGMENT:" + elementType, dialect);
      myElementType = elementType;
    }

    public IElementType getElementType() {
      return myElementType;
    }
  }
}
