// Generated from this project's calls; remove this line before editing by hand.
package a.j.b;

import a.geom.Insets;
import a.j.NodeLabel;
import a.layout.LabelModel;
import java.util.List;

import a.j.GraphBase;

/** Written from its callers in this project: only the members that they use. */
public class f extends GraphBase {
  /**
   * The getters return double or Insets, but the matching setters further down take Object, so the
   * compiler does not hold a setter to its getter's type.
   */
  public double getDefaultMinimumColumnWidth() { return 0; }
  public double getDefaultColumnWidth() { return 0; }
  public double getDefaultMinimumRowHeight() { return 0; }
  public double getDefaultRowHeight() { return 0; }
  public boolean isAutoResizeTable() { return false; }
  public Insets getDefaultColumnInsets() { return null; }
  public Insets getDefaultRowInsets() { return null; }
  /**
   * The table layout is both a ColumnList and a RowList, so one object can go wherever either list
   * is expected, such as to both element readers in NodeSerializer.
   */
  public TableLayout getTableLayout() { return null; }
  public void setAutoResizeTable(boolean p0) { }
  public void setDefaultColumnInsets(Object p0) { }
  public void setDefaultRowInsets(Object p0) { }
  public void setDefaultColumnWidth(Object p0) { }
  public void setDefaultMinimumColumnWidth(Object p0) { }
  public void setDefaultRowHeight(Object p0) { }
  public void setDefaultMinimumRowHeight(Object p0) { }
  /**
   * The label's type comes from the caller's assignment.
   */
  public <R> R createNodeLabel() { return null; }
  public static class TableLayout implements ColumnList, RowList {
    public Insets getInsets() { return null; }
    public void setInsets(Insets p0) { }
    public List getColumns() { return null; }
    public List getRows() { return null; }
  }
  /**
   * A column is itself a ColumnList, so a column can stand where a list of columns is expected,
   * which lets columns nest under one another.
   */
  public static class ColumnNode implements ColumnList {
    public double getMinimumWidth() { return 0; }
    public double getWidth() { return 0; }
    public void setMinimumWidth(double p0) { }
    public void setWidth(double p0) { }
    public Insets getInsets() { return null; }
    public void setInsets(Insets p0) { }
    public List getColumns() { return null; }
  }
  /**
   * A row is itself a RowList, so rows can nest in the same way columns do.
   */
  public static class RowNode implements RowList {
    public double getMinimumHeight() { return 0; }
    public double getHeight() { return 0; }
    public void setMinimumHeight(double p0) { }
    public void setHeight(double p0) { }
    public Insets getInsets() { return null; }
    public void setInsets(Insets p0) { }
    public List getRows() { return null; }
  }
  /**
   * addColumn is a default method, so TableLayout and ColumnNode get it without declaring it.
   */
  public interface ColumnList {
    default ColumnNode addColumn() { return null; }
  }
  /**
   * addRow is a default method, so TableLayout and RowNode get it without declaring it.
   */
  public interface RowList {
    default RowNode addRow() { return null; }
  }
  /**
   * The parameter that create returns and that isInside and getVerticalPosition read is typed
   * Object, so a parameter of another kind still compiles here.
   */
  public static class ColumnLabelParam implements LabelModel {
    public ColumnLabelParam(double p0) {}
    public double getOffset() { return 0; }
    public static Object create(ColumnNode p0, boolean p1, double p2) { return null; }
    public static ColumnNode getColumn(NodeLabel p0) { return null; }
    public static boolean isInside(Object p0) { return false; }
    public static double getVerticalPosition(Object p0) { return 0; }
  }
  /**
   * Mirrors ColumnLabelParam for rows, except that the position read back is horizontal instead of
   * vertical.
   */
  public static class RowLabelParam implements LabelModel {
    public RowLabelParam(double p0) {}
    public double getOffset() { return 0; }
    public static Object create(RowNode p0, boolean p1, double p2) { return null; }
    public static RowNode getRow(NodeLabel p0) { return null; }
    public static boolean isInside(Object p0) { return false; }
    public static double getHorizontalPosition(Object p0) { return 0; }
  }
}
