package com.intellij.ui;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import javax.swing.AbstractListModel;

/** Stand-in for com.intellij.ui.SortedListModel: a list model kept in the comparator's order. */
public class SortedListModel<T> extends AbstractListModel<T> {
  private final List<T> myItems = new ArrayList<T>();
  private final Comparator<? super T> myComparator;

  public SortedListModel(Comparator<? super T> comparator) {
    myComparator = comparator;
  }

  /** Adds the item in its place; returns its index. */
  public int add(T item) {
    int index = Collections.binarySearch(myItems, item, myComparator);
    if (index < 0) index = -index - 1;
    myItems.add(index, item);
    fireIntervalAdded(this, index, index);
    return index;
  }

  public void setAll(Collection<? extends T> items) {
    clear();
    for (T item : items) add(item);
  }

  public void clear() {
    int size = myItems.size();
    myItems.clear();
    if (size > 0) fireIntervalRemoved(this, 0, size - 1);
  }

  public void remove(int index) {
    myItems.remove(index);
    fireIntervalRemoved(this, index, index);
  }

  /** Removes the item where the model holds it. */
  public void remove(T item) {
    int index = myItems.indexOf(item);
    if (index >= 0) remove(index);
  }

  public List<T> getItems() { return Collections.unmodifiableList(myItems); }

  @Override
  public int getSize() { return myItems.size(); }

  @Override
  public T getElementAt(int index) { return myItems.get(index); }
}
