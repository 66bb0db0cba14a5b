/*
 * Models a database data source whose schemas, tables and procedures come from DDL statements in a
 * set of SQL files, optionally layered on a parent data source found by ID. The file list is kept
 * as URLs until initFilePointers wraps them in a VirtualFilePointerContainer owned by a Disposable
 * registered with the project; dropFilePointers copies the URLs back and disposes it. Each query
 * merges the parent's results with statements gathered through processMyFiles, and returns an
 * empty list while pointers are not initialized. getState and loadState persist ID, name, parent
 * ID and URLs.
 */
package com.intellij.sql.database;

import com.intellij.openapi.Disposable;
import com.intellij.openapi.components.PersistentStateComponent;
import com.intellij.openapi.project.Project;
import com.intellij.openapi.util.Disposer;
import com.intellij.openapi.util.Iconable;
import com.intellij.openapi.vfs.VirtualFile;
import com.intellij.openapi.vfs.pointers.VirtualFilePointerContainer;
import com.intellij.openapi.vfs.pointers.VirtualFilePointerManager;
import com.intellij.persistence.database.DataSourceInfo;
import com.intellij.persistence.database.DatabaseProcedureInfo;
import com.intellij.persistence.database.DatabaseSchemaInfo;
import com.intellij.persistence.database.DatabaseTableLongInfo;
import com.intellij.persistence.database.psi.DbDataSourceElement;
import com.intellij.persistence.database.psi.DbElementType;
import com.intellij.persistence.database.psi.DbPsiFacade;
import com.intellij.psi.PsiElement;
import com.intellij.psi.PsiFile;
import com.intellij.psi.PsiManager;
import com.intellij.sql.psi.SqlAlterTableStatement;
import com.intellij.sql.psi.SqlCreateSchemaStatement;
import com.intellij.sql.psi.SqlCreateStatement;
import com.intellij.sql.psi.SqlStatement;
import com.intellij.sql.psi.impl.SqlFileImpl;
import com.intellij.sql.psi.impl.SqlImplUtil;
import com.intellij.util.ArrayUtil;
import com.intellij.util.Processor;
import com.intellij.util.containers.ContainerUtil;

import icons.DatabaseIcons;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.UUID;

import javax.swing.Icon;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class SqlDataSource implements DataSourceInfo, PersistentStateComponent<SqlDataSource.State>, Iconable {
  private final Project myProject;
  private String myName;
  private String myUniqueID;
  /**
   * The parent is stored by unique ID and resolved on each call through DbPsiFacade, so a parent
   * that cannot be found yields null.
   */
  private String myParentID;
  /**
   * Used while no container exists; once the container exists it is the source of URLs, and
   * dropFilePointers copies them back into this array.
   */
  private String[] myUrls = ArrayUtil.EMPTY_STRING_ARRAY;
  /**
   * Non-null exactly while file pointers are initialized, together with myContainer; setUrls and
   * setFiles use it as the flag for re-creating pointers.
   */
  private Disposable myDisposable;
  private VirtualFilePointerContainer myContainer;

  /**
   * No unique ID is assigned here; init() does that.
   */
  public SqlDataSource(String name, Project project, DataSourceInfo parent) {
    myName = name;
    myProject = project;
    myParentID = parent == null ? null : parent.getUniqueId();
  }

  /**
   * Generates a random UUID only if no ID exists yet, so an ID restored by loadState is kept.
   */
  public void init() {
    if (myUniqueID == null) {
      myUniqueID = UUID.randomUUID().toString();
    }
  }

  public String getName() {
    return myName;
  }

  @Override
  public String getUniqueId() {
    return myUniqueID;
  }

  @Override
  public String getDatabaseProductName() {
    // Product name and version come only from the parent; without one they are null.
    DataSourceInfo p = getParentDataSource();
    return p != null ? p.getDatabaseProductName() : null;
  }

  @Override
  public String getDatabaseProductVersion() {
    DataSourceInfo p = getParentDataSource();
    return p != null ? p.getDatabaseProductVersion() : null;
  }

  public void setName(String name) {
    myName = name;
  }

  @NotNull
  public String[] getUrls() {
    // Reads from the container while pointers exist, otherwise from the stored array.
    return myContainer != null ? myContainer.getUrls() : myUrls;
  }

  public VirtualFile[] getFiles() {
    return myContainer.getFiles();
  }

  /**
   * Drops the pointers and re-creates them only if they existed before, so an uninitialized source
   * just stores the new array.
   */
  public void setUrls(@NotNull String[] urls) {
    boolean armed = myDisposable != null;
    dropFilePointers();
    myUrls = urls;
    if (armed) {
      initFilePointers();
    }
  }

  public void setParent(DataSourceInfo parent) {
    myParentID = parent == null ? null : parent.getUniqueId();
  }

  @Override
  @NotNull
  public List<DatabaseSchemaInfo> getSchemas() {
    // Returns empty until initFilePointers has run, even if URLs are stored and a parent exists.
    if (myContainer == null) {
      // file pointers are not initialized
      return Collections.emptyList();
    }
    final ArrayList<DatabaseSchemaInfo> rc = new ArrayList<>();

    DataSourceInfo parent = getParentDataSource();
    if (parent != null) {
      // The parent's entries come first, then those declared in this source's files; duplicates
      // are kept.
      rc.addAll(parent.getSchemas());
    }

    Processor<SqlStatement> p = new Processor<SqlStatement>() {
      @Override
      public boolean process(SqlStatement sqlStatement) {
        if (sqlStatement instanceof SqlCreateSchemaStatement) {
          rc.add(((SqlCreateSchemaStatement)sqlStatement));
        }
        return true;
      }
    };
    processMyFiles(p);

    return rc;
  }

  @Override
  @NotNull
  public List<DatabaseTableLongInfo> getTables() {
    if (myContainer == null) {
      // file pointers are not initialized
      return Collections.emptyList();
    }
    final ArrayList<DatabaseTableLongInfo> rc = new ArrayList<>();

    DataSourceInfo parent = getParentDataSource();
    if (parent != null) {
      rc.addAll(parent.getTables());
    }

    Processor<SqlStatement> p = new Processor<SqlStatement>() {
      @Override
      public boolean process(SqlStatement sqlStatement) {
        // A table is either a statement that is itself a table info, or a table info yielded by
        // the children iterator of a CREATE SCHEMA statement; ALTER TABLE contributes nothing.
        if (sqlStatement instanceof DatabaseTableLongInfo) {
          rc.add((DatabaseTableLongInfo)sqlStatement);
        }
        else if (sqlStatement instanceof SqlAlterTableStatement) {
          // nothing to collect
        }
        else if (sqlStatement instanceof SqlCreateSchemaStatement) {
          Iterator<PsiElement> ci = SqlImplUtil.childrenIterator(sqlStatement);
          while (ci.hasNext()) {
            PsiElement l = ci.next();
            if (l instanceof DatabaseTableLongInfo) {
              rc.add(((DatabaseTableLongInfo)l));
            }
          }
        }
        return true;
      }
    };
    processMyFiles(p);

    return rc;
  }

  @Override
  @NotNull
  public List<DatabaseProcedureInfo> getProcedures() {
    if (myContainer == null) {
      // file pointers are not initialized
      return Collections.emptyList();
    }
    final ArrayList<DatabaseProcedureInfo> rc = new ArrayList<>();

    DataSourceInfo parent = getParentDataSource();
    if (parent != null) {
      rc.addAll(parent.getProcedures());
    }

    Processor<SqlStatement> p = new Processor<SqlStatement>() {
      @Override
      public boolean process(SqlStatement sqlStatement) {
        if (sqlStatement instanceof DatabaseProcedureInfo) {
          rc.add((DatabaseProcedureInfo)sqlStatement);
        }
        else if (sqlStatement instanceof SqlCreateStatement) {
          // Procedures are gathered from the children of a schema, or of a create statement whose
          // definition type is MODULE; other create statements add nothing unless they are
          // procedure infos themselves.
          if (sqlStatement instanceof SqlCreateSchemaStatement
              || ((SqlCreateStatement)sqlStatement).getDefinitionType() == DbElementType.MODULE) {
            Iterator<PsiElement> ci = SqlImplUtil.childrenIterator(sqlStatement);
            while (ci.hasNext()) {
              PsiElement l = ci.next();
              if (l instanceof DatabaseProcedureInfo) {
                rc.add(((DatabaseProcedureInfo)l));
              }
            }
          }
        }
        else if (sqlStatement instanceof SqlAlterTableStatement) {
          // nothing to collect
        }
        return true;
      }
    };
    processMyFiles(p);

    return rc;
  }

  /**
   * Callers must ensure myContainer is non-null. Only files that the PSI manager resolves to
   * SqlFileImpl are visited; each of their DDL statements goes to the processor, and since the
   * processors always return true, none is skipped.
   */
  private void processMyFiles(Processor<SqlStatement> p) {
    final PsiManager pm = PsiManager.getInstance(myProject);
    for (VirtualFile f : myContainer.getFiles()) {
      PsiFile psiFile = pm.findFile(f);
      if (psiFile instanceof SqlFileImpl) {
        SqlFileImpl file = (SqlFileImpl)psiFile;
        ContainerUtil.process(file.getDdl(), p);
      }
    }
  }

  @Nullable
  public DbDataSourceElement getParentDataSource() {
    return myParentID == null ? null : DbPsiFacade.getInstance(myProject).findDataSource(myParentID);
  }

  public String getParentID() {
    return myParentID;
  }

  /**
   * The copy keeps name, parent and a cloned URL array but has no unique ID and no file pointers,
   * so it is not equal to this source until init is called on it.
   */
  public SqlDataSource copy() {
    SqlDataSource p = new SqlDataSource(myName, myProject, null);
    p.myParentID = myParentID;
    p.myUrls = getUrls().clone();
    return p;
  }

  @Override
  public State getState() {
    State s = new State();
    s.id = myUniqueID;
    s.name = myName;
    s.parent = myParentID;
    // Taken from the container when pointers exist, so the saved URLs reflect the current
    // pointers.
    s.urls = getUrls();
    return s;
  }

  /**
   * Pointer fields are cleared, so the query methods return empty lists until initFilePointers is
   * called again.
   */
  @Override
  public void loadState(State s) {
    myUniqueID = s.id;
    myName = s.name;
    myUrls = s.urls;
    myParentID = s.parent;
    myDisposable = null;
    myContainer = null;
  }

  void dropFilePointers() {
    if (myDisposable != null) {
      // Saves the container's current URLs before disposing, so a later initFilePointers rebuilds
      // the same list.
      myUrls = myContainer.getUrls();
      Disposer.dispose(myDisposable);
      myDisposable = null;
      myContainer = null;
    }
  }

  void initFilePointers() {
    // Must not be called while pointers exist. Registering the disposable under the project ties
    // the container's lifetime to the project unless it is dropped earlier.
    assert myDisposable == null;
    myDisposable = Disposer.newDisposable();
    Disposer.register(myProject, myDisposable);
    myContainer = VirtualFilePointerManager.getInstance().createContainer(myDisposable);
    for (String url : myUrls) {
      myContainer.add(url);
    }
  }

  /**
   * Follows the same drop-and-rebuild cycle as setUrls, storing each file's URL in order; for
   * example, two files give a two-element array.
   */
  public void setFiles(VirtualFile[] files) {
    boolean armed = myDisposable != null;
    dropFilePointers();

    myUrls = new String[files.length];
    for (int i = 0; i < files.length; i++) {
      myUrls[i] = files[i].getUrl();
    }
    if (armed) {
      initFilePointers();
    }
  }

  @Override
  public Icon getIcon(int flags) {
    return DatabaseIcons.DbVirtual;
  }

  public static class State {
    public String id;
    public String name;
    public String parent;
    public String[] urls;
  }
  /**
   * Equality and hash use only the unique ID, ignoring name, URLs and parent; two sources that
   * both lack an ID compare equal.
   */
  @Override
  public boolean equals(Object o) {
    if (this == o) return true;
    if (o == null || getClass() != o.getClass()) return false;

    SqlDataSource that = (SqlDataSource)o;

    if (myUniqueID != null ? !myUniqueID.equals(that.myUniqueID) : that.myUniqueID != null) return false;

    return true;
  }

  @Override
  public int hashCode() {
    return myUniqueID != null ? myUniqueID.hashCode() : 0;
  }
}
