/*
 * Serves database elements and consoles as virtual files under the "dbDummy" protocol, using paths
 * built by getPath in the form db<type>:/<project location hash>/<data source id>/<name>.
 * findFileByPath parses such a path and turns the hash back into a project through a map that the
 * project open and close callbacks keep current. It then checks that the data source exists,
 * creates the file and caches it by path. initListener fills the project map from the open
 * projects and registers the project listener once; findFileByPath calls it before every parse
 * that misses the cache.
 */
package com.intellij.persistence.database.vfs;

import com.intellij.javaee.dataSource.DataSource;
import com.intellij.javaee.dataSource.DataSourceManager;
import com.intellij.openapi.application.ApplicationManager;
import com.intellij.openapi.project.Project;
import com.intellij.openapi.project.ProjectManager;
import com.intellij.openapi.project.ProjectManagerAdapter;
import com.intellij.openapi.startup.StartupManager;
import com.intellij.openapi.vfs.VirtualFile;
import com.intellij.openapi.vfs.VirtualFileManager;
import com.intellij.openapi.vfs.ex.dummy.DummyFileSystem;
import com.intellij.persistence.database.editor.DatabaseEditorHelper;
import com.intellij.persistence.database.psi.DbElementType;
import com.intellij.util.containers.BidirectionalMap;
import com.intellij.util.containers.HashMap;

import java.io.IOException;
import java.util.List;
import java.util.Map;

import org.jetbrains.annotations.NonNls;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class DatabaseVirtualFileSystem extends DummyFileSystem {
  @NonNls private static final String PROTOCOL = "dbDummy";
  @NonNls private static final String PATH_PREFIX = "db";
  @NonNls private static final String PROTOCOL_SEPARATOR = ":/";
  /**
   * Maps each open project to its location hash in both directions, so a path's hash segment can
   * be turned back into a project.
   */
  private final BidirectionalMap<Project,String> myProject2Id = new BidirectionalMap<Project, String>();
  /**
   * Resolved files keyed by their full path; an entry is reused only while the file is still
   * valid, otherwise it is rebuilt and replaced.
   */
  private final Map<String, VirtualFile> myCachedFiles = new HashMap<String, VirtualFile>();
  private ProjectManagerAdapter myProjectManagerListener;

  public static DatabaseVirtualFileSystem getDatabaseFileSystem() {
    return (DatabaseVirtualFileSystem)VirtualFileManager.getInstance().getFileSystem(PROTOCOL);
  }

  /**
   * Roots are never created here; files come only from findFileByPath.
   */
  @Nullable
  public VirtualFile createRoot(String name) {
    return null;
  }

  public void initListener() {
    // On the first call, and on every call in unit test mode, the cache and project map are
    // rebuilt from the currently open projects; the listener itself is added only once.
    if (myProjectManagerListener == null || ApplicationManager.getApplication().isUnitTestMode()) {
      myCachedFiles.clear();
      myProject2Id.clear();
      for (Project project : ProjectManager.getInstance().getOpenProjects()) {
        onProjectOpened(project);
      }
    }
    if (myProjectManagerListener == null) {
      myProjectManagerListener = new ProjectManagerAdapter() {
        public void projectOpened(Project project) {
          onProjectOpened(project);
        }

        public void projectClosed(Project project) {
          onProjectClosed(project);
        }
      };
      ProjectManager.getInstance().addProjectManagerListener(myProjectManagerListener);
    }
  }

  public void onProjectClosed(Project project) {
    // Closing any project empties the whole file cache, not only that project's entries.
    myCachedFiles.clear();
    myProject2Id.remove(project);
  }

  public void onProjectOpened(final Project project) {
    myProject2Id.put(project, project.getLocationHash());
    // The editor factory listener is installed only after the project has finished initializing.
    StartupManager.getInstance(project).runWhenProjectIsInitialized(new Runnable() {
      public void run() {
        DatabaseEditorHelper.installEditorFactoryListener(project);
      }
    });
  }

  public VirtualFile findFileByPath(@NotNull String path) {
    VirtualFile file = myCachedFiles.get(path);
    if (file != null && file.isValid()) {
      return file;
    }

    // Paths that do not start with "db" are rejected before any parsing or listener setup.
    if (!path.startsWith(PATH_PREFIX)) return null;

    initListener();

    // Example: "dbtable:/h1/ds1/USERS" gives element type "table", project id "h1", data source id
    // "ds1" and name "USERS"; the data source id is everything between the project segment and the
    // last slash.
    final int dotColumnIndex = path.indexOf(PROTOCOL_SEPARATOR);
    String elementType = path.substring(PATH_PREFIX.length(), dotColumnIndex);
    if ("Element".equals(elementType)) { // "Element" is treated as a table
      elementType = DbElementType.TABLE.getName();
    }

    final int projectIdEnd = path.indexOf('/', dotColumnIndex + PROTOCOL_SEPARATOR.length());
    final String projectId = path.substring(dotColumnIndex + PROTOCOL_SEPARATOR.length(), projectIdEnd);

    final int dataSourceEnd = path.indexOf('/', projectIdEnd + 1);
    // At least two slashes must follow the project segment's start (project/dataSource/name),
    // otherwise there is no file.
    if (dataSourceEnd == -1) return null;

    final int nameStart = path.lastIndexOf('/');
    if (nameStart == -1 || nameStart <= projectIdEnd) return null;

    final String name = path.substring(nameStart + 1);
    final String dataSourceId = path.substring(projectIdEnd+ 1, nameStart);
    final List<Project> list = myProject2Id.getKeysByValue(projectId);
    // Fails when no open project has this hash or when more than one does, since the hash would
    // then be ambiguous.
    if (list == null || list.size() > 1) return null;
    final Project project = list.get(0);

    DataSource dataSource = DataSourceManager.getInstance(project).getDataSourceByID(dataSourceId);
    // An unknown data source gives null and nothing is cached, so a later call tries again.
    if (dataSource == null) return null;
    // A type segment of "-console", as in "db-console:/...", yields a console file instead of an
    // element file.
    if ("-console".equals(elementType)){
      file = new DatabaseElementVirtualFileImpl.Console(project, dataSourceId, name);
    } else {
      file = new DatabaseElementVirtualFileImpl(project, dataSourceId, name, elementType);
    }
    myCachedFiles.put(path, file);
    return file;
  }

  /**
   * Inverse of the parsing in findFileByPath: type "table", data source "ds1" and table "USERS"
   * give "dbtable:/<hash>/ds1/USERS".
   */
  public static String getPath(Project project, String dataSourceId, String tableName, String typeName) {
    return PATH_PREFIX + typeName + PROTOCOL_SEPARATOR + project.getLocationHash()+ "/" + dataSourceId + "/" + tableName;
  }

  @NotNull
  public String getProtocol() {
    return PROTOCOL;
  }

  public void renameFile(Object requestor, @NotNull VirtualFile vFile, @NotNull String newName) throws IOException {
    throw new UnsupportedOperationException("renameFile not supported");
  }

  @NotNull
  public String extractPresentableUrl(@NotNull String path) {
    // Resolving here may create and cache the file; a path that does not resolve falls back to the
    // superclass form.
    final VirtualFile file = findFileByPath(path);
    return file != null ? file.getPresentableName() : super.extractPresentableUrl(path);
  }
}
