package com.intellij.ui;

import com.intellij.openapi.project.Project;
import java.util.ArrayList;
import java.util.List;
import javax.swing.DefaultListModel;
import javax.swing.JComponent;
import javax.swing.JList;
import javax.swing.JPanel;
import java.awt.BorderLayout;

/**
 * Stand-in for com.intellij.ui.PathsChooserComponent: a list of paths that the user edits (add and remove go through
 * the processor) on a working copy; apply writes the copy into the given list, reset reads it back.
 */
public class PathsChooserComponent {
  /** Decides on adding and removing a path, and does it on the list. */
  public interface PathProcessor {
    boolean addPath(List<String> paths, String path);
    default boolean removePath(List<String> paths, String path) { return paths.remove(path); }
  }

  private final List<String> myInitialCollection;
  private final List<String> myWorkingCollection;
  private final PathProcessor myProcessor;
  private final DefaultListModel myListModel = new DefaultListModel();
  private final JPanel myContentPane = new JPanel(new BorderLayout());

  public PathsChooserComponent(List<String> collection, PathProcessor processor) {
    this(collection, processor, null);
  }

  /**
   * The project is ignored here; IntelliJ's component hands it to its file chooser.
   */
  public PathsChooserComponent(List<String> collection, PathProcessor processor, Project project) {
    myInitialCollection = collection;
    myWorkingCollection = new ArrayList<String>(collection);
    myProcessor = processor;
    // Only the list is shown; IntelliJ's component adds toolbar buttons that choose a file and
    // call the processor.
    myContentPane.add(new JList(myListModel), BorderLayout.CENTER);
    updateList();
  }

  public JComponent getContentPane() { return myContentPane; }

  /** The paths as edited. */
  public List<String> getValues() { return myWorkingCollection; }

  /** What the user's "add" does with the chosen path. */
  public boolean addPath(String path) {
    boolean added = myProcessor.addPath(myWorkingCollection, path);
    updateList();
    return added;
  }

  /** What the user's "remove" does with the selected path. */
  public boolean removePath(String path) {
    boolean removed = myProcessor.removePath(myWorkingCollection, path);
    updateList();
    return removed;
  }

  public boolean isModified() { return !myWorkingCollection.equals(myInitialCollection); }

  public void apply() {
    myInitialCollection.clear();
    myInitialCollection.addAll(myWorkingCollection);
  }

  public void reset() {
    myWorkingCollection.clear();
    myWorkingCollection.addAll(myInitialCollection);
    updateList();
  }

  @SuppressWarnings("unchecked")
  private void updateList() {
    myListModel.clear();
    for (String path : myWorkingCollection) myListModel.addElement(path);
  }
}
