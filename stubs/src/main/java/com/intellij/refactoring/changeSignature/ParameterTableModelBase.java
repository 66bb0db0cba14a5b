package com.intellij.refactoring.changeSignature;

import com.intellij.openapi.fileTypes.FileType;
import com.intellij.openapi.project.Project;
import com.intellij.psi.PsiCodeFragment;
import com.intellij.psi.PsiElement;
import com.intellij.util.ui.ColumnInfo;
import java.util.ArrayList;
import java.util.List;
import javax.swing.table.AbstractTableModel;
import javax.swing.table.TableCellEditor;
import javax.swing.table.TableCellRenderer;

/** Stand-in for com.intellij.refactoring.changeSignature.ParameterTableModelBase: the rows (one per parameter) of the change signature dialog. */
public abstract class ParameterTableModelBase<P, TableItem> extends AbstractTableModel {
  protected final PsiElement myTypeContext;
  protected final PsiElement myDefaultValueContext;
  private final ColumnInfo[] myColumns;
  private final List<TableItem> myItems = new ArrayList<TableItem>();

  public ParameterTableModelBase(PsiElement typeContext, PsiElement defaultValueContext, ColumnInfo... columns) {
    myTypeContext = typeContext;
    myDefaultValueContext = defaultValueContext;
    myColumns = columns;
  }

  /** The row of the parameter; a null parameter makes a new, empty row. */
  protected abstract TableItem createRowItem(P parameterInfo);

  public List<TableItem> getItems() { return myItems; }


  public void addRow() {
    myItems.add(createRowItem(null));
    fireTableRowsInserted(myItems.size() - 1, myItems.size() - 1);
  }

  public ColumnInfo[] getColumnInfos() { return myColumns; }

  @Override
  public int getRowCount() { return myItems.size(); }

  @Override
  public int getColumnCount() { return myColumns.length; }

  @Override
  public String getColumnName(int column) { return myColumns[column].getName(); }

  /**
   * Cells are never editable and never written through this model, because AbstractTableModel's
   * isCellEditable always answers false and its setValueAt does nothing. IntelliJ's version
   * instead asks each column whether the cell can be edited and passes new values to it.
   */
  @Override
  @SuppressWarnings("unchecked")
  public Object getValueAt(int row, int column) { return myColumns[column].valueOf(myItems.get(row)); }

  /** A column whose renderer and editor the subclass makes per row. */
  public static class ColumnInfoBase<P, TableItem, Aspect> extends ColumnInfo<TableItem, Aspect> {
    public ColumnInfoBase(String name) { super(name); }

    protected TableCellRenderer doCreateRenderer(TableItem item) { return null; }

    protected TableCellEditor doCreateEditor(TableItem item) { return null; }

    @Override
    public TableCellRenderer getRenderer(TableItem item) { return doCreateRenderer(item); }

    @Override
    public TableCellEditor getEditor(TableItem item) { return doCreateEditor(item); }
  }

  /** The parameter's type, as a code fragment. */
  public static class TypeColumn<P, TableItem extends ParameterTableModelItemBase<P>> extends ColumnInfoBase<P, TableItem, PsiCodeFragment> {
    protected final Project myProject;
    protected final FileType myFileType;

    public TypeColumn(Project project, FileType fileType, String title) {
      super(title);
      myProject = project;
      myFileType = fileType;
    }

    @Override
    public PsiCodeFragment valueOf(TableItem item) { return item.typeCodeFragment; }

    @Override
    public boolean isCellEditable(TableItem item) { return true; }
  }

  /** The parameter's name. */
  public static class NameColumn<P, TableItem extends ParameterTableModelItemBase<P>> extends ColumnInfoBase<P, TableItem, String> {
    protected final Project myProject;

    public NameColumn(Project project, String title) {
      super(title);
      myProject = project;
    }

    @Override
    public String valueOf(TableItem item) {
      // Gives null unless the parameter is a ParameterInfo. IntelliJ's column requires every
      // parameter to be one and returns its name.
      return item.parameter instanceof ParameterInfo ? ((ParameterInfo)item.parameter).<String>getName() : null;
    }

    @Override
    public boolean isCellEditable(TableItem item) { return true; }
  }

  /** The value callers pass for an added parameter, as a code fragment. */
  public static class DefaultValueColumn<P, TableItem extends ParameterTableModelItemBase<P>> extends ColumnInfoBase<P, TableItem, PsiCodeFragment> {
    protected final Project myProject;
    protected final FileType myFileType;

    public DefaultValueColumn(Project project, FileType fileType, String title) {
      super(title);
      myProject = project;
      myFileType = fileType;
    }

    @Override
    public PsiCodeFragment valueOf(TableItem item) { return item.defaultValueCodeFragment; }

    @Override
    public boolean isCellEditable(TableItem item) { return true; }
  }
}
