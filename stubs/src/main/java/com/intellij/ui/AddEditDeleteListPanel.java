package com.intellij.ui;

import java.awt.BorderLayout;
import java.util.List;
import javax.swing.BorderFactory;
import javax.swing.DefaultListModel;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JScrollPane;

/** Stand-in for com.intellij.ui.AddEditDeleteListPanel: a titled list of items that the user adds, edits and deletes. */
public abstract class AddEditDeleteListPanel<T> extends JPanel {
  protected final DefaultListModel myListModel = new DefaultListModel();
  protected final JList myList = new JList(myListModel);

  public AddEditDeleteListPanel(String title, List<T> initialList) {
    super(new BorderLayout());
    if (initialList != null) for (T item : initialList) myListModel.addElement(item);
    if (title != null) setBorder(BorderFactory.createTitledBorder(title));
    // Only the list is shown here; IntelliJ's panel also adds add, edit and remove buttons.
    add(new JScrollPane(myList), BorderLayout.CENTER);
  }

  /** Asks the user for a new item; null when cancelled. */
  protected abstract T findItemToAdd();

  /** Asks the user for the item's new value; null when cancelled. */
  protected T editSelectedItem(T item) { return item; }

  @SuppressWarnings("unchecked")
  public void addItem() {
    T item = findItemToAdd();
    if (item != null) myListModel.addElement(item);
  }


}
