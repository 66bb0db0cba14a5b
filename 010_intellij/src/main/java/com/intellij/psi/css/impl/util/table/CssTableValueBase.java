/*
 * Holds the value, type, counts, prefix and parent/child links shared by both kinds of grammar
 * node. addChild and the removal methods keep each child's parent field in step with the child
 * list. Callers see the child list only read-only, so every change to the structure goes through
 * these methods.
 */
package com.intellij.psi.css.impl.util.table;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/** The tree and the counts shared by the table values; a node made from a type is a group. */
public abstract class CssTableValueBase<V extends CssTableValueBase<V, T>, T> implements CssTableValue<V, T> {
  private final T myValue;
  /**
   * DEFAULT unless the node is built from a type or set later.
   */
  private Type myType = Type.DEFAULT;
  /**
   * -1 means the table gave no count.
   */
  private int myMinCount = -1;
  private int myMaxCount = -1;
  private String myPrefix;
  private V myParent;
  /**
   * Only this class changes the list; callers get an unmodifiable view.
   */
  private final List<V> myChildren = new ArrayList<V>();

  protected CssTableValueBase(@Nullable T value) {
    myValue = value;
  }

  protected CssTableValueBase(@NotNull Type type) {
    myValue = null;
    myType = type;
  }

  @Nullable
  public T getValue() {
    return myValue;
  }

  @NotNull
  public Type getType() {
    return myType;
  }

  public void setType(@NotNull Type type) {
    myType = type;
  }

  public boolean isGroup() {
    // Here only a null value makes a group; subclasses redefine this.
    return myValue == null;
  }

  public int getMinCount() {
    return myMinCount;
  }

  public void setMinCount(int minCount) {
    myMinCount = minCount;
  }

  public int getMaxCount() {
    return myMaxCount;
  }

  public void setMaxCount(int maxCount) {
    myMaxCount = maxCount;
  }

  @Nullable
  public String getPrefix() {
    return myPrefix;
  }

  public void setPrefix(@Nullable String prefix) {
    myPrefix = prefix;
  }

  @Nullable
  public V getParent() {
    return myParent;
  }

  @NotNull
  public List<V> getChildren() {
    // A live read-only view: it reflects later addChild calls, and trying to modify it throws
    // UnsupportedOperationException.
    return Collections.unmodifiableList(myChildren);
  }

  /** Adds the child and returns it. */
  @SuppressWarnings("unchecked")
  public V addChild(@NotNull V child) {
    // Appends in order; returning the child allows chained building.
    myChildren.add(child);
    ((CssTableValueBase<V, T>)child).myParent = (V)this;
    return child;
  }

  public void removeChild(@NotNull V child) {
    // The parent is cleared only when the child was in the list.
    if (myChildren.remove(child)) ((CssTableValueBase<V, T>)child).myParent = null;
  }

  public void removeAllChildren() {
    // Parents are cleared before the list is emptied, while the children can still be reached.
    for (V child : myChildren) ((CssTableValueBase<V, T>)child).myParent = null;
    myChildren.clear();
  }

  @SuppressWarnings("unchecked")
  public void accept(@NotNull CssTableValueVisitor<V> visitor) {
    // Only this node is visited.
    visitor.visit((V)this);
  }

  public String toString() {
    // Groups print their type and children, such as OR[a, b]; leaves print their value, or "null".
    return isGroup() ? myType + myChildren.toString() : String.valueOf(myValue);
  }
}
