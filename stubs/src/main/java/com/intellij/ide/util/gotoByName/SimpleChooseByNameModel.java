// Generated from this project's calls; remove this line before editing by hand.
package com.intellij.ide.util.gotoByName;

import javax.swing.ListCellRenderer;

/** Stand-in for com.intellij.ide.util.gotoByName.SimpleChooseByNameModel: only what this project calls, see stubs/README.md. */
public class SimpleChooseByNameModel {
  public String getCheckBoxName() { return null; }
  public String[] getNames(boolean p0) { return null; }
  public String[] getNames() { return null; }
  protected Object[] getElementsByName(String p0, String p1) { return null; }
  public ListCellRenderer getListCellRenderer() { return null; }
  public String getElementName(Object p0) { return null; }
  public static class CapistranoAction {
  }
}
