// Generated from this project's calls; remove this line before editing by hand.
package com.intellij.psi;

import com.intellij.openapi.util.TextRange;
import com.intellij.util.IncorrectOperationException;

/** Stand-in for com.intellij.psi.AbstractElementManipulator: only what this project calls, see stubs/README.md. */
public class AbstractElementManipulator<T> {
  public T handleContentChange(T p0, TextRange p1, String p2) throws IncorrectOperationException { return null; }
  public String getText() { return null; }
  public TextRange getRangeInElement(T p0) { return null; }
  public <R> R getElementType() { return null; }
  public <R> R getStartOffsetInParent() { return null; }
  public <R> R getNode() { return null; }
}
