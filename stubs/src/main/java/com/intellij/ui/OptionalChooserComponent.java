package com.intellij.ui;

import com.intellij.openapi.util.Pair;
import java.util.ArrayList;
import java.util.List;
import javax.swing.JCheckBox;
import javax.swing.JComponent;
import javax.swing.JPanel;

/**
 * Stand-in for com.intellij.ui.OptionalChooserComponent: a list of values, each with a check box, edited on a working
 * copy; apply writes the copy into the initial list, reset reads it back. The stand-in shows nothing.
 */
public class OptionalChooserComponent<T> {
  private List<Pair<T, Boolean>> myInitialModel = new ArrayList<Pair<T, Boolean>>();
  private final ArrayList<Pair<T, Boolean>> myWorkingModel = new ArrayList<Pair<T, Boolean>>();
  private final JPanel myContentPane = new JPanel();

  public OptionalChooserComponent() {}
  public OptionalChooserComponent(List p0) {
    setInitialList(p0);
    reset();
  }
  public JCheckBox createCheckBox(T p0, boolean p1) { return null; }
  /**
   * Always 0 here; IntelliJ's gives the list's selected row.
   */
  public int getSelectedIndex() { return 0; }
  /** The values as edited, each with whether it is checked. */
  public ArrayList<Pair<T, Boolean>> getCurrentModel() { return myWorkingModel; }
  public void refresh() { }
  /**
   * Removes nothing here, unlike IntelliJ's, which drops the selected row.
   */
  public void removeSelected() { }
  public <R> R getList() { return null; }
  @SuppressWarnings("unchecked")
  public void setInitialList(List p0) { myInitialModel = p0; }
  public JComponent getContentPane() { return myContentPane; }
  public boolean isModified() { return !myWorkingModel.equals(myInitialModel); }
  public void apply() {
    myInitialModel.clear();
    myInitialModel.addAll(myWorkingModel);
  }
  public void reset() {
    myWorkingModel.clear();
    myWorkingModel.addAll(myInitialModel);
  }
}
