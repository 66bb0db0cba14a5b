// Generated from this project's calls; remove this line before editing by hand.
package com.intellij.ui;

import com.intellij.openapi.util.Pair;
import java.util.ArrayList;
import java.util.List;
import javax.swing.JCheckBox;

/** Stand-in for com.intellij.ui.OptionalChooserComponent: only what this project calls, see stubs/README.md. */
public class OptionalChooserComponent<T> {
  public OptionalChooserComponent() {}
  public OptionalChooserComponent(List p0) {}
  public JCheckBox createCheckBox(T p0, boolean p1) { return null; }
  public int getSelectedIndex() { return 0; }
  public ArrayList<Pair<T, Boolean>> getCurrentModel() { return new ArrayList<Pair<T, Boolean>>(); }
  public void refresh() { }
  public void removeSelected() { }
  public <R> R getList() { return null; }
  public void setInitialList(List p0) { }
  public void reset() { }
}
