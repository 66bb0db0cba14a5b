// Stand-in for the host's com.intellij.ui.CollectionListModel: a list model over a list of items.
package com.intellij.ui;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.List;
import javax.swing.AbstractListModel;

public class CollectionListModel<T> extends AbstractListModel {
  private final List<T> myItems;

  public CollectionListModel() { myItems = new ArrayList<T>(); }
  public CollectionListModel(Collection<? extends T> items) { myItems = new ArrayList<T>(items); }
  @SafeVarargs
  public CollectionListModel(T... items) { myItems = new ArrayList<T>(Arrays.asList(items)); }

  public int getSize() { return myItems.size(); }
  public T getElementAt(int index) { return myItems.get(index); }
  /**
   * Gives the live list here, which is unmodifiable in IntelliJ; changes made through it fire no
   * events.
   */
  public List<T> getItems() { return myItems; }

  public void add(T item) {
    myItems.add(item);
    fireIntervalAdded(this, myItems.size() - 1, myItems.size() - 1);
  }

  public void removeAll() {
    int size = myItems.size();
    myItems.clear();
    if (size > 0) fireIntervalRemoved(this, 0, size - 1);
  }
}
