/*
 * Supplies the database view's tree. The project is the root, with data source elements below it.
 * Under each data source come either the children of its child elements or, in flatten mode, its
 * tables and procedures directly, followed by one ConnectionInfo leaf per active console run
 * configuration of a local data source. getChildElements and getParentElement must agree on each
 * element's parent, and createDescriptor turns each of the three element kinds into its node. The
 * commit methods delegate to PsiDocumentManager.
 */
package com.intellij.persistence.database.view;

import com.intellij.ide.projectView.PresentationData;
import com.intellij.ide.util.treeView.AbstractTreeStructure;
import com.intellij.ide.util.treeView.NodeDescriptor;
import com.intellij.ide.util.treeView.PresentableNodeDescriptor;
import com.intellij.javaee.module.view.dataSource.LocalDataSource;
import com.intellij.openapi.project.Project;
import com.intellij.openapi.util.ActionCallback;
import com.intellij.persistence.database.DatabaseColumnInfo;
import com.intellij.persistence.database.DatabaseProcedureInfo;
import com.intellij.persistence.database.DatabaseTableInfo;
import com.intellij.persistence.database.DatabaseTableKeyInfo;
import com.intellij.persistence.database.TableType;
import com.intellij.persistence.database.console.JdbcDriverManager;
import com.intellij.persistence.database.psi.DbCatalogElement;
import com.intellij.persistence.database.psi.DbDataSourceElement;
import com.intellij.persistence.database.psi.DbElement;
import com.intellij.persistence.database.psi.DbProjectElement;
import com.intellij.persistence.database.psi.DbPsiFacade;
import com.intellij.persistence.database.psi.DbTableElement;
import com.intellij.persistence.run.ConsoleRunConfiguration;
import com.intellij.psi.PsiDocumentManager;
import com.intellij.ui.SimpleTextAttributes;
import com.intellij.ui.treeStructure.SimpleElementNode;
import com.intellij.util.ArrayUtil;
import com.intellij.util.Function;
import com.intellij.util.containers.ContainerUtil;

import icons.DatabaseIcons;

import java.util.Collection;
import java.util.Collections;
import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

class DatabaseStructure extends AbstractTreeStructure {
  private final Project myProject;
  private final DatabaseViewOptions myViewOptions;

  public DatabaseStructure(final Project project, final DatabaseViewOptions viewOptions) {
    myProject = project;
    myViewOptions = viewOptions;
  }

  public Object getRootElement() {
    return myProject;
  }

  /**
   * A table info counts as a leaf only when its type is SEQUENCE; any other table may have
   * children.
   */
  public boolean isAlwaysLeaf(final Object element) {
    return element instanceof DatabaseColumnInfo ||
           element instanceof DatabaseTableKeyInfo||
           element instanceof DatabaseProcedureInfo ||
           element instanceof DatabaseTableInfo && ((DatabaseTableInfo)element).getTableType() == TableType.SEQUENCE ||
           element instanceof ConnectionInfo;
  }

  public Object[] getChildElements(final Object element) {
    if (element instanceof Project) {
      return DbPsiFacade.getInstance(myProject).getProjectElement().getDbChildren().toArray();
    }
    else if (element instanceof DbElement) {
      final DbElement dbElement = (DbElement)element;
      // An invalid element shows no children instead of querying stale data.
      if (!dbElement.isValid()) return ArrayUtil.EMPTY_OBJECT_ARRAY;
      if (dbElement instanceof DbDataSourceElement) {
        final Object delegate = ((DbElement)element).getDelegate();
        final List<?> children, connections;
        if (myViewOptions.isFlatten()) {
          children = ContainerUtil.concat(((DbDataSourceElement)dbElement).getTables(), ((DbDataSourceElement)dbElement).getProcedures());
        }
        else {
          // Outside flatten mode, the data source's children are skipped and their own children
          // are listed, which is why getParentElement maps a catalog parent back to the data
          // source.
          children = ContainerUtil.concat(dbElement.getDbChildren(), new Function<DbElement, Collection<? extends DbElement>>() {
            public Collection<? extends DbElement> fun(final DbElement dbElement) {
              return dbElement.getDbChildren();
            }
          });
        }
        // Connection nodes exist only for local data sources, one for each active configuration
        // reported by the driver manager.
        if (delegate instanceof LocalDataSource) {
          connections = ContainerUtil.map2List(
            JdbcDriverManager.getDriverManager(myProject).getActiveConfigurations((LocalDataSource)delegate),
            new Function<ConsoleRunConfiguration, Object>() {
              public Object fun(final ConsoleRunConfiguration configuration) {
                return new ConnectionInfo((DbDataSourceElement)dbElement, configuration);
              }
            });
        }
        else connections = Collections.emptyList();
        // Tree children come first, then connection nodes.
        return ContainerUtil.concat(children, connections).toArray();
      }
      else {
        final List<? extends DbElement> children = dbElement.getDbChildren();
        return children.toArray(new DbElement[children.size()]);
      }
    }
    else if (element instanceof ConnectionInfo) {
      return ArrayUtil.EMPTY_OBJECT_ARRAY;
    }
    else {
      // Any element kind not produced by this structure fails fast.
      throw new AssertionError(element);
    }
  }

  @Override
  public Object getParentElement(final Object element) {
    if (element instanceof Project) {
      return null;
    }
    else if (myViewOptions.isFlatten() && element instanceof DbElement &&
             (element instanceof DbTableElement || element instanceof DatabaseProcedureInfo)) {
      // This must match getChildElements; in flatten mode the parent of a table or procedure is its data source.
      return ((DbElement)element).getDataSource();
    }
    else if (element instanceof DbElement) {
      final DbElement parent = ((DbElement)element).getDbParent();
      // A catalog parent is replaced by its data source, and the project element by the project
      // root, matching the levels skipped in getChildElements.
      if (parent instanceof DbCatalogElement) return parent.getDataSource();
      else if (parent instanceof DbProjectElement) return parent.getProject();
      else return parent;
    }
    else if (element instanceof ConnectionInfo) {
      // A connection node's parent is the data source element it was created with in
      // getChildElements.
      return ((ConnectionInfo)element).myDataSource;
    }
    else {
      throw new AssertionError(element);
    }
  }

  @NotNull 
  public NodeDescriptor createDescriptor(final Object element, final NodeDescriptor parentDescriptor) {
    if (element instanceof Project) {
      final ProjectNode node = new ProjectNode((Project)element, parentDescriptor, myViewOptions);
      if (node != null) return node;
    }
    else if (element instanceof DbElement) {
      final DatabaseNode node = new DatabaseNode((DbElement)element, parentDescriptor);
      if (node != null) return node;
    }
    else if (element instanceof ConnectionInfo) {
      final ConnectionDescriptor descriptor = new ConnectionDescriptor((ConnectionInfo)element, parentDescriptor);
      if (descriptor != null) return descriptor;
    }
    else {
      throw new AssertionError(element);
    }
    throw new IllegalStateException();
  }

  /**
   * Children of every element are built in the background.
   */
  public boolean isToBuildChildrenInBackground(final Object element) {
    return true;
  }

  public void commit() {
    PsiDocumentManager.getInstance(myProject).commitAllDocuments();
  }

  public boolean hasSomethingToCommit() {
    return PsiDocumentManager.getInstance(myProject).hasUncommitedDocuments();
  }

  @NotNull
  public ActionCallback asyncCommit() {
    // A null callback from the commit is turned into an IllegalStateException to honour the
    // @NotNull contract.
    final ActionCallback callback = asyncCommitDocuments(myProject);
    if (callback != null) return callback;
    throw new IllegalStateException();
  }

  /**
   * Node for an active console connection: a connector icon, the run configuration's name, and a
   * grayed ": connected" suffix.
   */
  private static class ConnectionDescriptor extends SimpleElementNode<ConnectionInfo> {
    public ConnectionDescriptor(final ConnectionInfo connectionInfo, final NodeDescriptor parentDescriptor) {
      super(parentDescriptor.getProject(), parentDescriptor, connectionInfo);
    }

    @Override
    protected void update(final PresentationData presentation) {
      // The presentation is marked as changed on every update, and the text is rebuilt from the
      // configuration each time.
      presentation.setChanged(true);
      final ConsoleRunConfiguration runConfiguration = getElement().myConfiguration;
      presentation.setIcon(DatabaseIcons.Connector);
      presentation.addText(new PresentableNodeDescriptor.ColoredFragment(runConfiguration.getName(), SimpleTextAttributes.REGULAR_ATTRIBUTES));
      presentation.addText(": connected", SimpleTextAttributes.GRAYED_ATTRIBUTES);
    }

    @Override
    @Nullable
    protected String getNewNodeText() {
      // Returning null supplies no text for a new node.
      return null;
    }
  }
}
