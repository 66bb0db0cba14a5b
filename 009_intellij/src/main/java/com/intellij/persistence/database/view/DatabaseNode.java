/*
 * Tree node for one database element in the database view, such as a data source, schema, table,
 * column, procedure or key. update builds the label from getElementName and adds a gray suffix
 * chosen by element kind; whether names are flattened comes from the view options of the nearest
 * ProjectNode ancestor. calcData answers navigation and PSI element requests, trying the element's
 * delegate, then the element's virtual file, then a DbElement matched from table data. Equality
 * and hash code depend only on the wrapped element, through ComparableObjectCheck.
 */
package com.intellij.persistence.database.view;

import com.intellij.ide.projectView.PresentationData;
import com.intellij.ide.util.treeView.NodeDescriptor;
import com.intellij.ide.util.treeView.PresentableNodeDescriptor;
import com.intellij.javaee.dataSource.DatabaseTableData;
import com.intellij.javaee.dataSource.DatabaseTableFieldData;
import com.intellij.javaee.dataSource.SQLUtil;
import com.intellij.openapi.actionSystem.DataKey;
import com.intellij.openapi.actionSystem.DataSink;
import com.intellij.openapi.actionSystem.LangDataKeys;
import com.intellij.openapi.actionSystem.PlatformDataKeys;
import com.intellij.openapi.actionSystem.TypeSafeDataProvider;
import com.intellij.openapi.fileEditor.OpenFileDescriptor;
import com.intellij.openapi.project.Project;
import com.intellij.openapi.util.text.StringUtil;
import com.intellij.persistence.DatabaseMessages;
import com.intellij.persistence.database.DatabaseElementInfo;
import com.intellij.persistence.database.DatabaseParameterInfo;
import com.intellij.persistence.database.DatabaseProcedureInfo;
import com.intellij.persistence.database.DatabaseTableKeyInfo;
import com.intellij.persistence.database.DatabaseTypedElementInfo;
import com.intellij.persistence.database.DbImplUtil;
import com.intellij.persistence.database.DbUtil;
import com.intellij.persistence.database.dialects.DatabaseDialect;
import com.intellij.persistence.database.editor.DatabaseEditorHelper;
import com.intellij.persistence.database.psi.DbCatalogElement;
import com.intellij.persistence.database.psi.DbColumnElement;
import com.intellij.persistence.database.psi.DbDataSourceElement;
import com.intellij.persistence.database.psi.DbElement;
import com.intellij.persistence.database.psi.DbProcedureElement;
import com.intellij.persistence.database.psi.DbPsiFacade;
import com.intellij.persistence.database.psi.DbSchemaElement;
import com.intellij.persistence.database.psi.DbTableElement;
import com.intellij.persistence.database.vfs.DatabaseElementVirtualFileImpl;
import com.intellij.pom.Navigatable;
import com.intellij.ui.JBColor;
import com.intellij.ui.SimpleTextAttributes;
import com.intellij.util.ui.update.ComparableObject;
import com.intellij.util.ui.update.ComparableObjectCheck;

import java.util.List;

import javax.swing.Icon;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class DatabaseNode extends PresentableNodeDescriptor implements TypeSafeDataProvider, ComparableObject {
  /**
   * Shared zero-length array, so callers need not allocate an empty one.
   */
  public static final DatabaseNode[] EMPTY_ARRAY = new DatabaseNode[0];

  private final DbElement myElement;

  public DatabaseNode(final DbElement element, final NodeDescriptor parent) {
    super(element.getProject(), parent);
    myElement = element;
  }

  /**
   * Precondition: the node must sit under a ProjectNode; if the walk reaches the root without one,
   * the cast yields null and getViewOptions throws NullPointerException.
   */
  DatabaseViewOptions getOptions() {
    NodeDescriptor descriptor = getParentDescriptor();
    while (descriptor != null && !(descriptor instanceof ProjectNode)) {
      descriptor = descriptor.getParentDescriptor();
    }
    return ((ProjectNode)descriptor).getViewOptions();
  }

  public DbElement getElement() {
    return myElement;
  }

  @Nullable
  public static String getElementName(final DbElement element) {
    return getElementName(element, true);
  }

  /**
   * flatten selects the shorter names used in a flattened tree; the public overload always passes
   * true.
   */
  @Nullable
  private static String getElementName(final DbElement element, final boolean flatten) {
    // Invalid elements have no name; callers substitute a placeholder or an empty string.
    if (!element.isValid()) return null;

    // Columns are checked first, so they always show their bare name and are never qualified.
    if (element instanceof DbColumnElement) {
      return element.getName();
    }

    if (element instanceof DatabaseElementInfo) {
      final DbDataSourceElement dataSource = element.getDataSource();
      
      final List<DbCatalogElement> catalogs = dataSource.getCatalogs();
      // Qualify when flattening and the data source does not have exactly one catalog holding
      // exactly one schema; with a single schema the short name is unambiguous.
      final boolean shouldQualify =
        flatten && (catalogs.size() != 1 || catalogs.get(0).getSchemas().size() != 1);
      final String packagePrefix = flatten && element instanceof DatabaseProcedureInfo ? ((DatabaseProcedureInfo)element).getPackage() : null;

      // Example: with flatten on and one catalog holding two schemas, DbUtil's qualified name is
      // used; with one schema, a procedure in package "P" shows "P.proc"; with flatten off, the
      // plain name is shown.
      return shouldQualify ? DbUtil.getQualifiedName(element) :
             packagePrefix != null ? (packagePrefix + "." + element.getName()) :
             element.getName();
    }

    if (element instanceof DbSchemaElement) {
      // Schemas reverse the rule: bare name when flattened, qualified name otherwise.
      return flatten ? element.getName() : DbUtil.getQualifiedName(element);
    }
    return element.getName();
  }

  protected void update(final PresentationData presentation) {
    final DbElement element = getElement();
    // Invalid elements leave the previous presentation untouched.
    if (!element.isValid()) {
      return;
    }

    presentation.setChanged(true);

    final Icon icon = element.getIcon();
    presentation.setIcon(icon);

    final boolean flatten = getOptions().isFlatten();

    final String nodeText = getElementName(getElement(), flatten);
    // A null or empty name is replaced by the "node.noname" message; invalid nodes use a red waved
    // style.
    presentation.addText(new ColoredFragment(StringUtil.isNotEmpty(nodeText) ? nodeText : DatabaseMessages.message("node.noname"), null,
                                             isValid() ? SimpleTextAttributes.REGULAR_ATTRIBUTES :
                                             new SimpleTextAttributes(SimpleTextAttributes.STYLE_WAVED, getColor(), JBColor.RED)));
    presentation.setTooltip(getTooltip());

    if (element instanceof DbDataSourceElement) {
      final DbDataSourceElement dataSource = (DbDataSourceElement)element;

      final List<DbCatalogElement> catalogs = dataSource.getCatalogs();
      // This is the case where flattened child names omit the schema, so the data source label
      // shows the single schema's qualified name in gray parentheses instead.
      final boolean shouldQualify =
        flatten && catalogs.size() == 1 && catalogs.get(0).getSchemas().size() == 1;
      if (shouldQualify) {
        String textExt = DbUtil.getQualifiedName(catalogs.get(0).getSchemas().get(0));
        if (StringUtil.isNotEmpty(textExt)) {
          presentation.addText(" (" + textExt + ")", SimpleTextAttributes.GRAY_ITALIC_ATTRIBUTES);
        }
      }
    } else if (element instanceof DbSchemaElement) {
      presentation.addText(": schema", SimpleTextAttributes.GRAYED_ATTRIBUTES);
    } else if (element instanceof DbColumnElement) {
      // The column suffix is the dialect's type name in lower case, for example ": varchar" when
      // the dialect reports VARCHAR.
      final DatabaseDialect dialect = DbImplUtil.getDatabaseDialect(element);
      final String typeName = dialect.getTypeName((DbColumnElement)element);
      presentation.addText(": " + StringUtil.toLowerCase(typeName), SimpleTextAttributes.GRAYED_ATTRIBUTES);
      if (((DbColumnElement)element).isAutoIncrement()) {
        presentation.addText(" (auto increment)", SimpleTextAttributes.GRAYED_ATTRIBUTES);
      }
    } else if (element instanceof DbTableElement) {
      presentation.addText(": " + StringUtil.toLowerCase(((DbTableElement)element).getTableType().getTitle()), SimpleTextAttributes.GRAYED_ATTRIBUTES);
    } else if (element instanceof DbProcedureElement) {
      final DbProcedureElement procedure = (DbProcedureElement)element;
      final List<? extends DatabaseProcedureInfo.Prototype> prototypes = procedure.getPrototypes();
      // Only the first overload's signature is shown: three prototypes whose first takes INTEGER
      // and VARCHAR and returns INTEGER render as "(integer, varchar): integer and 2 more...", if
      // SQLUtil returns those type names.
      if (!prototypes.isEmpty()) {
        final StringBuilder sb = new StringBuilder();
        final DatabaseProcedureInfo.Prototype prototype = prototypes.get(0);
        final List<? extends DatabaseParameterInfo> parameters = prototype.getParameters();
        final DatabaseTypedElementInfo returnType = prototype.getReturnType();
        sb.append("(");
        boolean first = true;
        for (DatabaseParameterInfo parameter : parameters) {
          if (first) {
            first = false;
          } else {
            sb.append(", ");
          }
          sb.append(StringUtil.toLowerCase(SQLUtil.getJdbcTypeName(parameter, false)));
        }
        sb.append(")");

        // Procedures without a return type get no ": type" part.
        if (returnType != null) {
          sb.append(": ").append(StringUtil.toLowerCase(SQLUtil.getJdbcTypeName(returnType, false)));
        }

        if (prototypes.size() > 1) {
          sb.append(" and ").append(prototypes.size() - 1).append(" more...");
        }

        presentation.addText(sb.toString(), SimpleTextAttributes.GRAYED_ATTRIBUTES);
      }
    } else if (element instanceof DatabaseTableKeyInfo) {
      // Key nodes list their column names comma-separated without spaces, for example ":
      // (ID,NAME)".
      presentation.addText(": (" + StringUtil.join(((DatabaseTableKeyInfo)element).getColumnNames(), ",") + ")", SimpleTextAttributes.GRAYED_ATTRIBUTES);
    }
  }

  /**
   * No child is ever highlighted.
   */
  public PresentableNodeDescriptor getChildToHighlightAt(final int index) {
    return null;
  }

  public void calcData(final DataKey key, final DataSink sink) {
    // Navigation order: the delegate itself if it is navigatable; otherwise an editor for the
    // element's or its owning table's file; otherwise a DbElement matched from the delegate's
    // table data; otherwise the element itself.
    if (PlatformDataKeys.NAVIGATABLE.equals(key)) {
      DbElement element = getElement();
      final Object delegate = element.getDelegate();
      if (delegate instanceof Navigatable) {
        sink.put(PlatformDataKeys.NAVIGATABLE, (Navigatable)delegate);
      }
      else {
        // Elements directly under a table, such as columns, navigate to the table's file.
        element = element.getDbParent() instanceof DbTableElement ? element.getDbParent() : element;

        final DatabaseElementVirtualFileImpl virtualFile = DatabaseElementVirtualFileImpl.findFile(element);
        // The file is opened only when the editor helper reports table data or a definition for
        // it.
        if (virtualFile != null && (DatabaseEditorHelper.isTableDataAvailable(virtualFile) || DatabaseEditorHelper.isDefinitionAvailable(virtualFile))) {
          sink.put(PlatformDataKeys.NAVIGATABLE, new OpenFileDescriptor(virtualFile.getProject(), virtualFile));
        } else {
          final DbElement navigatable = getDbElement(getProject(), delegate);
          sink.put(PlatformDataKeys.NAVIGATABLE, navigatable == null ? element : navigatable);
        }
      }
    }
    else if (LangDataKeys.PSI_ELEMENT.equals(key)) {
      // The PSI element is always the wrapped element itself.
      sink.put(LangDataKeys.PSI_ELEMENT, getElement());
    }
  }

  /**
   * Resolves the data source by unique id, then the table by name, schema and catalog, then for
   * field data the column by name; returns null when the delegate is neither kind or any step
   * finds nothing.
   */
  @Nullable 
  private static DbElement getDbElement(final Project project, final Object delegate) {
    final DatabaseTableData table =
        delegate instanceof DatabaseTableData ? (DatabaseTableData) delegate :
        delegate instanceof DatabaseTableFieldData ? ((DatabaseTableFieldData) delegate).getTable() : null;

    if (table == null) return null;

    final DbDataSourceElement dataSource = DbPsiFacade.getInstance(project).findDataSource(table.getDataSource().getUniqueId());
    final DbTableElement tableElement = dataSource == null ? null : dataSource.findTable(table.getName(), table.getSchema(), table.getCatalog());
    // A delegate that differs from the table must be field data, so the cast to
    // DatabaseTableFieldData holds.
    if (tableElement != null && delegate != table) {
      return tableElement.findColumn(((DatabaseTableFieldData) delegate).getName());
    }
    return tableElement;
  }

  public boolean isValid() {
    return getElement().isValid();
  }

  @Nullable
  public String getTooltip() {
    return null;
  }

  /**
   * Weight is taken from the element.
   */
  public int getWeight() {
    return getElement().getWeight();
  }

  public String toString() {
    final DbElement element = getElement();
    // Null or invalid elements fall back to the superclass text; otherwise the name honors the
    // flatten option and a null name becomes "".
    if (element == null || !element.isValid()) {
      return super.toString();
    }
    final String elementName = DatabaseNode.getElementName(element, getOptions().isFlatten());
    return StringUtil.notNullize(elementName, "");
  }

  @NotNull
  public Object[] getEqualityObjects() {
    // Only the element takes part in equality, so two nodes for the same element are equal
    // whatever their parents.
    return new Object[] {myElement};
  }

  /**
   * Final, so subclasses cannot change equality away from getEqualityObjects.
   */
  public final boolean equals(final Object o) {
    return ComparableObjectCheck.equals(this, o);
  }

  public final int hashCode() {
    return ComparableObjectCheck.hashCode(this, super.hashCode());
  }
}
