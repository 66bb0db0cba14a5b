/*
 * Wraps a DatabaseTableLongInfo as a table element under a schema element, exposing its name,
 * type, remarks, columns, keys and indices. Columns, foreign keys and indices are built lazily
 * into wrapper objects that point back to this table, and the primary key wrapper is cached in a
 * field. The accessors for columns, primary key, foreign keys and indices call checkValid first.
 * checkValid compares the modification stamp of the file holding the table data and drops all
 * those caches when the stamp has grown, so the next read rebuilds them. getDocumentation renders
 * remarks and a generated definition at once; when a connection is possible, it registers
 * getUpdatedDocumentation to supply a later version of the popup.
 */
package com.intellij.persistence.database.psi;

import com.intellij.javaee.dataSource.DataSource;
import com.intellij.openapi.editor.SyntaxHighlighterColors;
import com.intellij.openapi.util.AtomicClearableLazyValue;
import com.intellij.openapi.util.ClearableLazyValue;
import com.intellij.openapi.util.Getter;
import com.intellij.openapi.util.text.StringUtil;
import com.intellij.persistence.database.DatabaseColumnInfo;
import com.intellij.persistence.database.DatabaseForeignKeyInfo;
import com.intellij.persistence.database.DatabaseTableKeyInfo;
import com.intellij.persistence.database.DatabaseTableLongInfo;
import com.intellij.persistence.database.DbImplUtil;
import com.intellij.persistence.database.DbUtil;
import com.intellij.persistence.database.DdlBuilder;
import com.intellij.persistence.database.TableType;
import com.intellij.persistence.database.editor.DatabaseEditorHelper;
import com.intellij.persistence.run.HtmlValuesExtractor;
import com.intellij.psi.PsiElement;
import com.intellij.psi.PsiFile;
import com.intellij.util.Function;
import com.intellij.util.containers.ContainerUtil;

import icons.DatabaseIcons;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import javax.swing.Icon;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class DbTableElementImpl extends DbElementImpl implements DbTableElement {
  private final DbSchemaElement myParent;
  private final DatabaseTableLongInfo myTableData;
  private DbDatabaseTableKeyImpl myPrimaryKey;
  private final ClearableLazyValue<List<DbColumnElementImpl>> myColumns;
  private final ClearableLazyValue<List<DbDatabaseForeignKeyImpl>> myForeignKeys;
  private final ClearableLazyValue<List<DbDatabaseTableKeyImpl>> myIndices;
  /**
   * Last stamp seen by checkValid; it starts at 0, so table data that is not a PSI element (stamp
   * 0) never causes a drop.
   */
  private long myModificationStamp;

  protected DbTableElementImpl(final DbSchemaElement parent, final DatabaseTableLongInfo tableData) {
    super(parent.getContainingFile());
    myParent = parent;
    myTableData = tableData;
    // Each column wrapper gets its position in the info list, so the third column is created with
    // index 2.
    myColumns = new AtomicClearableLazyValue<List<DbColumnElementImpl>>() {
      @NotNull
      protected List<DbColumnElementImpl> compute() {
        final List<? extends DatabaseColumnInfo> infos = myTableData.getColumns();
        final List<DbColumnElementImpl> result = new ArrayList<DbColumnElementImpl>(infos.size());
        for (int i = 0; i < infos.size(); i++) {
          result.add(new DbColumnElementImpl(DbTableElementImpl.this, infos.get(i), i));
        }
        return result;
      }
    };
    myForeignKeys = new AtomicClearableLazyValue<List<DbDatabaseForeignKeyImpl>>() {
      @NotNull
      protected List<DbDatabaseForeignKeyImpl> compute() {
        return ContainerUtil.map2List(myTableData.getForeignKeys(), new Function<DatabaseForeignKeyInfo, DbDatabaseForeignKeyImpl>() {
          public DbDatabaseForeignKeyImpl fun(final DatabaseForeignKeyInfo info) {
            return new DbDatabaseForeignKeyImpl(DbTableElementImpl.this, info);
          }
        });
      }
    };
    myIndices = new AtomicClearableLazyValue<List<DbDatabaseTableKeyImpl>>() {
      @NotNull
      protected List<DbDatabaseTableKeyImpl> compute() {
        return ContainerUtil.map2List(myTableData.getIndices(), new Function<DatabaseTableKeyInfo, DbDatabaseTableKeyImpl>() {
          public DbDatabaseTableKeyImpl fun(final DatabaseTableKeyInfo info) {
            return new DbDatabaseTableKeyImpl(DbTableElementImpl.this, info);
          }
        });
      }
    };
  }

  protected void checkValid() {
    super.checkValid();
    // drop cached children once the underlying file has been modified
    final PsiFile containingFile = myTableData instanceof PsiElement ? ((PsiElement)myTableData).getContainingFile() : null;
    // Without a containing file the stamp is 0, which is never greater than the stored stamp, so
    // caches are kept.
    final long newStamp = containingFile == null ? 0 : containingFile.getModificationStamp();
    if (myModificationStamp < newStamp) {
      myModificationStamp = newStamp;
      // Resetting to null makes getPrimaryKey build a new wrapper from the current table data on
      // its next call.
      myPrimaryKey = null;
      myColumns.drop();
      myForeignKeys.drop();
      myIndices.drop();
    }
  }

  /**
   * Case sensitivity comes from the data source's delegate; any delegate that is not a DataSource
   * yields false.
   */
  public boolean isCaseSensitive() {
    final Object delegate = getDataSource().getDelegate();
    if (delegate instanceof DataSource) {
      return ((DataSource)delegate).isCaseSensitive();
    }
    return false;
  }

  @NotNull
  public List<DbElement> getDbChildren() {
    // Only columns and indices are children, in that order; foreign keys and the primary key are
    // reached through their own getters.
    final ArrayList<DbElement> result = new ArrayList<DbElement>();
    result.addAll(getColumns());
    result.addAll(getIndices());
    return result;
  }

  @NotNull
  public DbElementType getType() {
    return DbElementType.TABLE;
  }

  public DbSchemaElement getDbParent() {
    return myParent;
  }

  public String getName() {
    return myTableData.getName();
  }

  public String getSchema() {
    return myTableData.getSchema();
  }

  public String getCatalog() {
    return myTableData.getCatalog();
  }

  public String getTypeName() {
    return getTableType().getTitle();
  }

  @Nullable
  public Icon getIcon() {
    final TableType type = getTableType();
    // Checked in order: a view type wins first, then sequence, then index types, and anything else
    // shows the table icon.
    if (TableType.isView(type)) return DatabaseIcons.View;
    if (type == TableType.SEQUENCE) return DatabaseIcons.Sequence;
    if (TableType.isIndex(type)) return DatabaseIcons.Index;
    return DatabaseIcons.Table;
  }

  @NotNull
  public TableType getTableType() {
    return myTableData.getTableType();
  }

  public String getRemarks() {
    return myTableData.getRemarks();
  }

  @NotNull
  public List<DbColumnElementImpl> getColumns() {
    checkValid();
    return myColumns.getValue();
  }

  /**
   * Returns null when the table has no primary key; in that case the field stays null and the
   * lookup repeats on every call.
   */
  public DbTableKey getPrimaryKey() {
    checkValid();
    if (myPrimaryKey == null) {
      final DatabaseTableKeyInfo primaryKey = myTableData.getPrimaryKey();
      if (primaryKey != null) {
        myPrimaryKey = new DbDatabasePrimaryKeyImpl(this, primaryKey);
      }
    }
    return myPrimaryKey;
  }

  public DbColumnElement findColumn(final String name) {
    return (DbColumnElement)DbUtil.findColumn(this, name);
  }

  @NotNull
  public List<DbDatabaseForeignKeyImpl> getForeignKeys() {
    checkValid();
    return myForeignKeys.getValue();
  }

  @NotNull
  public List<DatabaseTableKeyInfo> getExportedKeys() {
    return Collections.emptyList();
  }

  @NotNull
  public List<DbDatabaseTableKeyImpl> getIndices() {
    checkValid();
    return myIndices.getValue();
  }

  public DatabaseTableLongInfo getDelegate() {
    return myTableData;
  }

  public StringBuilder getDocumentation() {
    final StringBuilder sb = super.getDocumentation();
    final DdlBuilder.Colored co = createDocBuilder(sb);

    final String remarks = getRemarks();
    if (StringUtil.isNotEmpty(remarks)) {
      co.plain("<br>").plain("-- " + remarks, SyntaxHighlighterColors.LINE_COMMENT);
    }

    final TableType type = getTableType();
    // Synonyms and sequences get no generated DDL block; every other table type is rendered
    // through the colored DDL builder.
    if (type != TableType.SYNONYM && type != TableType.SEQUENCE) {
      sb.append("<br><code><pre>");
      co.comment("-- auto-generated definition").newLine();
      co.element(this);
      sb.append("</pre></code>");
    }

    if (DbImplUtil.canConnectTo(this)) {
      // The prefix is captured before the "Connecting" placeholder is appended, so the updated
      // text built from it replaces the placeholder rather than following it.
      final String prefix = sb.toString();
      sb.append("<br><b>Connecting to database...</b>");
      updateDocPopup(this, new Getter<String>() {
        public String get() {
          return getUpdatedDocumentation(prefix);
        }
      });
    }
    return sb;
  }

  /**
   * Builds on the prefix and returns an empty string when nothing was added after it.
   */
  private String getUpdatedDocumentation(final String prefix) {
    final StringBuilder sb = new StringBuilder(prefix);
    if (DbImplUtil.isDataTable(this)) {
      sb.append("<br>");
      // Marks the position before the heading so that, if no rows load, the heading can be cut off
      // and replaced.
      final int marker = sb.length();
      sb.append("<b>First ").append(10).append(" rows:</b><br>");
      final int curLength = sb.length();
      DbImplUtil.tryLoadFirstNRows(this, sb, 10);
      // An empty table is detected only by the buffer length staying unchanged after the row load;
      // for example, a load that appends nothing leaves "Table is empty" in place of the heading.
      if (sb.length() == curLength) {
        sb.setLength(marker);
        sb.append("<b>Table is empty</b><br>");
      }
      else {
        HtmlValuesExtractor.insertStyleHeader(sb);
      }
    }

    if (DatabaseEditorHelper.isDefinitionAvailable(this)) {
      sb.append("<br>");
      try {
        sb.append("<b>Definition:</b><br><code><pre>");
        final StringBuilder defBuilder = new StringBuilder();
        DatabaseEditorHelper.loadDefinition(this, defBuilder);
        sb.append(DbImplUtil.sql2Html(getProject(), DbImplUtil.getSqlDialect(this), defBuilder));
        sb.append("</pre></code>");
      } 
      catch (Exception e) {
        // A failed definition load is written into the HTML as an error message instead of
        // propagating, after the "Definition:" heading already appended.
        DbImplUtil.exceptionToHtml(e, "Unable to load " + getTableType().getTitle() + " definition", sb);
      }
    }
    // If the table is not a data table and no definition is available, the buffer still equals the
    // prefix and "" is returned.
    return sb.length() == prefix.length() ? "" : sb.toString();
  }
}
