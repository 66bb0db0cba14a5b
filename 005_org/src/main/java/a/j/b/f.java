// Generated from this project's calls; remove this line before editing by hand.
package a.j.b;

import a.j.GraphBase;

/** Written from its callers in this project: only the members that they use. */
public class f extends GraphBase {
  public <R> R getDefaultMinimumColumnWidth() { return null; }
  public <R> R getDefaultColumnWidth() { return null; }
  public <R> R getDefaultMinimumRowHeight() { return null; }
  public <R> R getDefaultRowHeight() { return null; }
  public <R> R isAutoResizeTable() { return null; }
  public <R> R getDefaultColumnInsets() { return null; }
  public <R> R getDefaultRowInsets() { return null; }
  public TableLayout getTableLayout() { return null; }
  public void setAutoResizeTable(boolean p0) { }
  public void setDefaultColumnInsets(Object p0) { }
  public void setDefaultRowInsets(Object p0) { }
  public void setDefaultColumnWidth(Object p0) { }
  public void setDefaultMinimumColumnWidth(Object p0) { }
  public void setDefaultRowHeight(Object p0) { }
  public void setDefaultMinimumRowHeight(Object p0) { }
  public <R> R createNodeLabel() { return null; }
  public static class TableLayout implements ColumnList, RowList {
  }
  public static class ColumnNode implements ColumnList {
  }
  public static class RowNode implements RowList {
  }
  public interface ColumnList {
  }
  public interface RowList {
  }
  public static class ColumnLabelParam {
  }
  public static class RowLabelParam {
  }
}
