/*
 * Presents several root elements as one container node on one side of a synchronisation. It has
 * only a name and its children and carries no content, size or timestamp of its own.
 */
package com.jetbrains.plugins.webDeployment.ui;

import com.intellij.ide.diff.DiffElement;

import java.util.List;

/** A side of a synchronisation made of several roots (the local folders of several mappings). */
public abstract class CompositeDiffElement<T> extends DiffElement<T> {
  private final String myName;
  private final List<? extends DiffElement> myRoots;

  protected CompositeDiffElement(String name, List<? extends DiffElement> roots) {
    myName = name;
    myRoots = roots;
  }

  /**
   * The name also serves as the path, as this node has no real location.
   */
  public String getPath() {
    return myName;
  }

  public String getName() {
    return myName;
  }

  /**
   * A value of -1 stands for "no size", and likewise for the timestamp below, since a composite
   * has neither.
   */
  public long getSize() {
    return -1;
  }

  public long getTimeStamp() {
    return -1;
  }

  public boolean isContainer() {
    return true;
  }

  /**
   * A new array is built from the roots on every call, so changing it does not affect the list.
   */
  public DiffElement[] getChildren() {
    return myRoots.toArray(new DiffElement[myRoots.size()]);
  }

  public byte[] getContent() {
    return null;
  }

  public T getValue() {
    return null;
  }

  /** The local side: the mappings' local folders. */
  public static class LocalCompositeDiffElement extends CompositeDiffElement<Object> {
    public LocalCompositeDiffElement(String name, List<LocalItemDiffElement> roots) {
      super(name, roots);
    }
  }
}
