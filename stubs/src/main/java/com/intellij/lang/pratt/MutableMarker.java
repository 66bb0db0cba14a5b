package com.intellij.lang.pratt;

import com.intellij.lang.PsiBuilder;
import com.intellij.psi.tree.IElementType;

import java.util.List;

/**
 * A builder marker whose result type may be set while parsing goes on. It also keeps the parser's
 * path (the stack of element types being parsed) in step: finishing or dropping the marker cuts
 * the path back to its length at the marker's start and, when finished, pushes the result type.
 */
public class MutableMarker {
  private enum Mode { READY, DROPPED, COMMITTED, ERROR }

  private final List<IElementType> myPath;
  private final int myInitialPathLength;
  private PsiBuilder.Marker myStartMarker;
  private IElementType myResultType;
  private Mode myMode = Mode.READY;

  public MutableMarker(List<IElementType> path, PsiBuilder.Marker startMarker, int initialPathLength) {
    myPath = path;
    myStartMarker = startMarker;
    myInitialPathLength = initialPathLength;
  }

  public boolean isCommitted() {
    return myMode == Mode.COMMITTED;
  }


  public boolean isError() {
    return myMode == Mode.ERROR;
  }

  public boolean isReady() {
    return myMode == Mode.READY;
  }

  public IElementType getResultType() {
    return myResultType;
  }

  public MutableMarker setResultType(IElementType type) {
    myResultType = type;
    return this;
  }

  /** Finishes the marker with its result type; without one the marker is dropped. */
  public void finish() {
    assert myMode == Mode.READY;
    if (myResultType == null) {
      drop();
      return;
    }
    myMode = Mode.COMMITTED;
    myStartMarker.done(myResultType);
    restorePath();
    myPath.add(myResultType);
  }

  /** A new marker before this one, e.g. to wrap the finished element as an operand. */
  public MutableMarker precede() {
    return new MutableMarker(myPath, myStartMarker.precede(), myInitialPathLength);
  }

  public void drop() {
    assert myMode == Mode.READY;
    myMode = Mode.DROPPED;
    myStartMarker.drop();
    restorePath();
  }

  public void rollback() {
    assert myMode == Mode.READY;
    myMode = Mode.DROPPED;
    myStartMarker.rollbackTo();
    restorePath();
  }

  public void error(String message) {
    assert myMode == Mode.READY;
    myMode = Mode.ERROR;
    myStartMarker.error(message);
    restorePath();
  }

  private void restorePath() {
    while (myPath.size() > myInitialPathLength) {
      myPath.remove(myPath.size() - 1);
    }
  }
}
