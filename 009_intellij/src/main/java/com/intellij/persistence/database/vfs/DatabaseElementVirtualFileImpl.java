/*
 * Represents database objects (tables, functions or procedures, modules) and per-data-source SQL
 * consoles as virtual files in the database file system, so editors can open them. A file is
 * identified by its project, data source id, encoded name and type name; these four build its path
 * through DatabaseVirtualFileSystem.getPath and also drive equals and hashCode. The matching
 * database element is looked up lazily from the data source's procedures, modules or tables and
 * cached against the DbPsiFacade instance. Text is kept as a string that DatabaseEditorHelper is
 * asked to reload when it is read while empty and not busy. The nested Console loads its text from
 * saved console history on first read.
 */
package com.intellij.persistence.database.vfs;

import com.intellij.execution.console.ConsoleHistoryController;
import com.intellij.execution.process.ConsoleHistoryModel;
import com.intellij.ide.presentation.Presentation;
import com.intellij.ide.presentation.PresentationProvider;
import com.intellij.javaee.module.view.dataSource.LocalDataSource;
import com.intellij.lang.Language;
import com.intellij.lang.StdLanguages;
import com.intellij.openapi.fileTypes.FileType;
import com.intellij.openapi.fileTypes.FileTypeManager;
import com.intellij.openapi.project.Project;
import com.intellij.openapi.util.Comparing;
import com.intellij.openapi.util.text.StringUtil;
import com.intellij.openapi.vfs.VirtualFile;
import com.intellij.openapi.vfs.VirtualFileSystem;
import com.intellij.persistence.database.DataSourceInfo;
import com.intellij.persistence.database.DatabaseConnectionInfo;
import com.intellij.persistence.database.DatabaseElementInfo;
import com.intellij.persistence.database.DbUtil;
import com.intellij.persistence.database.TableType;
import com.intellij.persistence.database.console.JdbcConsole;
import com.intellij.persistence.database.editor.DatabaseEditorHelper;
import com.intellij.persistence.database.psi.DbCatalogElement;
import com.intellij.persistence.database.psi.DbDataSourceElement;
import com.intellij.persistence.database.psi.DbElement;
import com.intellij.persistence.database.psi.DbElementType;
import com.intellij.persistence.database.psi.DbPsiFacade;
import com.intellij.persistence.database.psi.DbSchemaElement;
import com.intellij.persistence.database.psi.DbTableElement;
import com.intellij.persistence.run.ConsoleRunConfiguration;
import com.intellij.psi.util.CachedValueProvider;
import com.intellij.psi.util.CachedValuesManager;
import com.intellij.psi.util.PsiTreeUtil;
import com.intellij.testFramework.LightVirtualFile;
import com.intellij.util.ArrayUtil;

import icons.DatabaseIcons;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.List;

import javax.swing.Icon;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Icons come from ElementPresentation, which picks one per type name.
 */
@Presentation(provider = DatabaseElementVirtualFileImpl.ElementPresentation.class)
public class DatabaseElementVirtualFileImpl extends VirtualFile {
  
  
  private final Project myProject;
  private final String myDataSourceId;
  /**
   * Holds the encoded qualified name "catalog.schema.name", with each part escaped; it is not
   * final because setName can replace it.
   */
  private String myName;
  private final String myTypeName;
  private boolean myValid = true;
  /**
   * The content fields are volatile so that a value written by one thread is seen by readers on
   * another thread.
   */
  private volatile boolean myBusy;
  private volatile String myContent;

  /**
   * The name must already be in the encoded form, because getName and findElementInner decode it.
   */
  protected DatabaseElementVirtualFileImpl(Project project, String dataSourceId, String name, String typeName) {
    myProject = project;
    myDataSourceId = dataSourceId;
    myName = name;
    myTypeName = typeName;
  }

  public Project getProject() {
    return myProject;
  }

  /**
   * For example, a table named "t" whose type name is "table" shows as "'t' Table".
   */
  public String getPresentableName() {
    return "'" + getName() + "' " + getPresentableTypeName();
  }

  public String getPath() {
    return getPath(myProject, myDataSourceId, myName, myTypeName);
  }

  public String getPresentableTypeName() {
    String typeName;
    // Tables use the title of their table type when the element is found and has one; otherwise
    // the raw type name is used.
    if (DbElementType.TABLE.getName().equals(myTypeName)) {
      DbTableElement table = findTable();
      TableType type = table == null ? null : table.getTableType();
      typeName = type == null ? myTypeName : type.getTitle();
    }
    else {
      typeName = myTypeName;
    }
    return StringUtil.capitalize(typeName);
  }

  private static String getPath(Project project, String dataSourceId, String name, String typeName) {
    return DatabaseVirtualFileSystem.getPath(project, dataSourceId, name, typeName);
  }

  @NotNull
  public String getName() {
    // Empty parts are dropped here, so ".a&dot;b.t" shows as "a.b.t".
    return StringUtil.join(decodeQName(myName, true), ".");
  }

  @Nullable
  public DbDataSourceElement findDataSource() {
    return DbPsiFacade.getInstance(myProject).findDataSource(myDataSourceId);
  }

  @Nullable
  public DbTableElement findTable() {
    DbElement element = findElement();
    return element instanceof DbTableElement ? (DbTableElement) element :  null;
  }

  @Nullable
  public DbElement findElement() {
    // A closed project returns null before the cache manager is touched.
    if (!myProject.isOpen()) return null;
    // The cached value is stored on this file object and lists the DbPsiFacade instance as its
    // dependency.
    return CachedValuesManager.getManager(myProject).getCachedValue(this, new CachedValueProvider<DbElement>() {
      @Nullable
      public Result<DbElement> compute() {
        return new Result<DbElement>(findElementInner(), DbPsiFacade.getInstance(myProject));
      }
    });
  }

  private DbElement findElementInner() {
    DbDataSourceElement dataSource = findDataSource();
    if (dataSource == null) return null;
    // Empty parts are kept here, so ".a&dot;b.t" gives ["", "a.b", "t"]. Any name that does not
    // split into exactly catalog, schema and name finds nothing.
    String[] parts = decodeQName(myName, false);
    if (parts.length != 3) return null;
    final List<? extends DatabaseElementInfo> elements;
    // Functions and procedures share the procedure list. Any other type name finds no element.
    if (DbElementType.FUNCTION.getName().equals(myTypeName) || DbElementType.PROCEDURE.getName().equals(myTypeName)) {
      elements = dataSource.getProcedures();
    }
    else if (DbElementType.MODULE.getName().equals(myTypeName)) {
      elements = dataSource.getModules();
    }
    else if (DbElementType.TABLE.getName().equals(myTypeName)) {
      elements = dataSource.getTables();
    }
    else {
      return null;
    }
    // The parts are passed in reverse: the name first, then the schema, then the catalog.
    return (DbElement) DbUtil.findElement(parts[2], parts[1], parts[0], elements);
  }

  @NotNull
  public FileType getFileType() {
    // When a definition is available the file is shown as SQL; otherwise the platform's own type
    // lookup is used. If either branch yields no type, an IllegalStateException is thrown, and the
    // SQL branch does not fall back to the other one.
    if (DatabaseEditorHelper.isDefinitionAvailable(this)) {
      FileType fileTypeByExtension = FileTypeManager.getInstance().getFileTypeByExtension("sql");
      if (fileTypeByExtension != null) {
        return fileTypeByExtension;
      }
    }
    else {
      FileType fileType = super.getFileType();
      if (fileType != null) {
        return fileType;
      }
    }

    throw new IllegalStateException();
  }

  /**
   * Equality uses the same four fields that make up the path. Content, busy state and validity are
   * ignored.
   */
  public boolean equals(Object o) {
    if (this == o) return true;
    if (o == null || getClass() != o.getClass()) return false;

    DatabaseElementVirtualFileImpl that = (DatabaseElementVirtualFileImpl) o;

    if (!myName.equals(that.myName)) return false;
    if (!myTypeName.equals(that.myTypeName)) return false;
    if (!myDataSourceId.equals(that.myDataSourceId)) return false;
    if (!myProject.equals(that.myProject)) return false;

    return true;
  }

  public int hashCode() {
    int result = myDataSourceId.hashCode();
    result = 31 * result + myName.hashCode();
    result = 31 * result + myTypeName.hashCode();
    result = 31 * result + myProject.hashCode();
    return result;
  }

  @NotNull
  public DatabaseVirtualFileSystem getFileSystem() {
    return DatabaseVirtualFileSystem.getDatabaseFileSystem();
  }

  public void setName(String name) {
    myName = name;
  }

  public boolean isWritable() {
    return true;
  }

  public boolean isDirectory() {
    return false;
  }

  public VirtualFile getParent() {
    return null;
  }

  public VirtualFile[] getChildren() {
    return EMPTY_ARRAY;
  }

  public InputStream getInputStream() throws IOException {
    // Content is not streamed; readers get it through contentsToByteArray.
    return null;
  }

  @NotNull
  public OutputStream getOutputStream(Object requestor, long newModificationStamp, long newTimeStamp) throws IOException {
    // Writing through a stream is rejected; text is stored with setContent instead.
    throw new UnsupportedOperationException();
  }

  public void setContent(@NotNull String content) {
    myContent = content;
  }

  public String getContent() {
    return myContent;
  }

  public boolean isBusy() {
    return myBusy;
  }

  public void setBusy(boolean busy) {
    myBusy = busy;
  }

  /**
   * If no content is held and no load is marked busy, the first read schedules a reload and
   * returns an empty array. Reads made after setContent return the stored text, encoded with the
   * platform default charset.
   */
  @NotNull
  public byte[] contentsToByteArray() throws IOException {
    if (!myBusy && myContent == null) {
      DatabaseEditorHelper.scheduleReload(this);
    }
    byte[] bytes = myContent != null ? myContent.getBytes() : ArrayUtil.EMPTY_BYTE_ARRAY;
    return bytes != null ? bytes : ArrayUtil.EMPTY_BYTE_ARRAY;
  }

  /**
   * The stamps and the length are always zero, whatever content is held.
   */
  public long getModificationStamp() {
    return 0;
  }

  public long getTimeStamp() {
    return 0;
  }

  public long getLength() {
    return 0;
  }

  public void refresh(boolean asynchronous, boolean recursive, Runnable postRunnable) {
  }

  public void setValid(boolean valid) {
    myValid = valid;
  }

  public boolean isValid() {
    return myValid;
  }

  /**
   * Returns null for an invalid element. The cast expects the file system to map such a path to
   * this class.
   */
  @Nullable
  public static DatabaseElementVirtualFileImpl findFile(DbElement dbElement) {
    if (!dbElement.isValid()) return null;
    return (DatabaseElementVirtualFileImpl) DatabaseVirtualFileSystem.getDatabaseFileSystem().findFileByPath(getPath(dbElement));
  }

  @Nullable
  public static DatabaseElementVirtualFileImpl findFile(Project project, DbElement element, DbElementType elementType) {
    Object delegate = element.getDelegate();
    if (delegate instanceof DatabaseElementInfo) {
      String typeName = elementType.getName();
      String path = getPath(project, element.getDataSource(), (DatabaseElementInfo) delegate, typeName);
      return (DatabaseElementVirtualFileImpl) DatabaseVirtualFileSystem.getDatabaseFileSystem().findFileByPath(path);
    }
    return null;
  }

  public static String getPath(Project project, DataSourceInfo dataSource, DatabaseElementInfo elementInfo, String typeName) {
    return getPath(project, dataSource.getUniqueId(), encodeQName(elementInfo), typeName);
  }

  /**
   * Elements without a DatabaseElementInfo delegate take their catalog and schema from their PSI
   * parents. A missing parent becomes an empty part.
   */
  private static String getPath(DbElement element) {
    Object delegate = element.getDelegate();
    if (delegate instanceof DatabaseElementInfo) {
      return getPath(element.getProject(), element.getDataSource(), (DatabaseElementInfo) element.getDelegate(),
                     element.getType().getName());
    }
    DbSchemaElement schema = PsiTreeUtil.getParentOfType(element, DbSchemaElement.class);
    DbCatalogElement catalog = PsiTreeUtil.getParentOfType(element, DbCatalogElement.class);
    return getPath(element.getProject(), element.getDataSource().getUniqueId(),
                   encodeQName(catalog == null ? "" : catalog.getName(), schema == null ? "" : schema.getName(), element.getName()),
                   element.getTypeName());
  }

  /**
   * The catalog, schema and name are escaped one by one, so dots inside a part do not split it.
   */
  private static String encodeQName(DatabaseElementInfo table) {
    // For example, catalog null, schema "a.b" and name "t" encode as ".a&dot;b.t".
    return escape(table.getCatalog()) + "." + escape(table.getSchema()) + "." + escape(table.getName());
  }

  private static String encodeQName(String catalog, String schema, String name) {
    return escape(catalog) + "." + escape(schema) + "." + escape(name);
  }

  /**
   * When presentableName is true, empty parts are dropped; otherwise they are kept, so positions
   * stay fixed for the lookup.
   */
  private static String[] decodeQName(String name, boolean presentableName) {
    String[] strings = ArrayUtil.toStringArray(StringUtil.split(name, ".", true, presentableName));
    for (int i = 0, stringsLength = strings.length; i < stringsLength; i++) {
      strings[i] = unescape(strings[i]);
    }
    return strings;
  }

  private static String escape(String name) {
    // "/" is escaped because it would split the path and "." because it separates the parts. "&"
    // is escaped as well, so a name that already contains "&dot;" decodes back to itself.
    return name == null ? "" : StringUtil.replace(name, new String[] {"/", "&", "."}, new String[] {"&slash;", "&amp;", "&dot;"});
  }

  private static String unescape(String name) {
    // Reverses escape, so a name that went through escape comes back unchanged; a null name
    // becomes an empty string.
    return name == null ? "" : StringUtil.replace(name, new String[] {"&slash;", "&amp;", "&dot;"}, new String[] {"/", "&", "."});
  }

  /**
   * Falls back to plain text when the element, its data source or its connection info is missing.
   */
  public static Language getLanguage(DatabaseElementVirtualFileImpl file, Project project) {
    DbElement element = file.findElement();
    DbDataSourceElement dataSource = element == null ? null : element.getDataSource();
    DatabaseConnectionInfo info = dataSource == null ? null : dataSource.getConnectionInfo();
    return info == null ? StdLanguages.TEXT : DbUtil.guessSqlDialect(project, info);
  }

  public static class ElementPresentation extends PresentationProvider<DatabaseElementVirtualFileImpl> {
    /**
     * Tables use their own icon when one is found, with the generic table icon as fallback.
     * Unknown type names return null.
     */
    public Icon getIcon(DatabaseElementVirtualFileImpl file) {
      String typeName = file.myTypeName;
      if (DbElementType.FUNCTION.getName().equals(typeName) || DbElementType.PROCEDURE.getName().equals(typeName)) {
        return DatabaseIcons.Func;
      }
      else if (DbElementType.MODULE.getName().equals(typeName)) {
        return DatabaseIcons.ProcGroup;
      }
      else if (DbElementType.TABLE.getName().equals(typeName)) {
        DbTableElement table = file.findTable();
        Icon icon = table == null ? null : table.getIcon();
        return icon == null ? DatabaseIcons.Table : icon;
      }
      return null;
    }
  }
  
  @Presentation(provider = ConsolePresentation.class)
  public static class Console extends LightVirtualFile {

    static final String TYPE = "-console";
    private final Project myProject;
    private final String myDataSourceId;
    private final String myConfigurationId;
    private boolean myContentLoaded;

    protected Console(Project project, String dataSourceId, String configurationId) {
      super("", StdLanguages.TEXT, "");
      myProject = project;
      myDataSourceId = dataSourceId;
      // An empty configuration id is turned into null, so "" and null act the same in equals,
      // getName and getConfiguration.
      myConfigurationId = StringUtil.isEmpty(configurationId) ? null : configurationId;
      
      // The language starts as plain text and switches to the data source's SQL dialect only when
      // the delegate is a LocalDataSource.
      DbDataSourceElement dataSource = getDataSource();
      Object delegate = dataSource == null ? null : dataSource.getDelegate();
      if (delegate instanceof LocalDataSource) {
        Language sqlLanguage = JdbcConsole.getDialect(project, (LocalDataSource) delegate);
        setLanguage(sqlLanguage);
      }
      
    }

    public CharSequence getContent() {
      if (!myContentLoaded) {
        // The flag is set before loading, so an empty or failed history load is not tried again.
        myContentLoaded = true;
        ConsoleHistoryModel model = new ConsoleHistoryModel();
        ConsoleHistoryController.ModelHelper helper = new ConsoleHistoryController.ModelHelper("db", myDataSourceId, model, getCharset());
        // History saved under the helper's own id is tried first; if that fails, history keyed by
        // the data source URL is tried.
        if (!helper.loadHistory(helper.getId())) {
          DbDataSourceElement dataSource = getDataSource();
          Object delegate = dataSource == null ? null : dataSource.getDelegate();
          if (delegate instanceof LocalDataSource) {
            helper.loadHistory(((LocalDataSource) delegate).getUrl());
          }
        }
        // The loaded text is stored without firing an event; a missing history gives an empty
        // string.
        super.setContent(this, StringUtil.notNullize(helper.getContent()), false);
      }
      return super.getContent();
    }

    public void setContent(Object requestor, CharSequence content, boolean fireEvent) {
      super.setContent(requestor, content, fireEvent);
    }

    @Nullable
    public static Console findFile(Project project, String dataSourceId, @Nullable String configurationId) {
      String path = DatabaseElementVirtualFileImpl.getPath(project, dataSourceId, configurationId == null ? "" : configurationId, TYPE);
      return (Console) DatabaseVirtualFileSystem.getDatabaseFileSystem().findFileByPath(path);
    }

    /**
     * The console is valid only while its data source can be found and is valid.
     */
    public boolean isValid() {
      DbDataSourceElement ds = getDataSource();
      return ds != null && ds.isValid();
    }

    public Project getProject() {
      return myProject;
    }

    @Nullable
    public DbDataSourceElement getDataSource() {
      return DbPsiFacade.getInstance(myProject).findDataSource(myDataSourceId);
    }

    @NotNull
    public VirtualFileSystem getFileSystem() {
      return DatabaseVirtualFileSystem.getDatabaseFileSystem();
    }
    
    @NotNull
    public String getName() {
      DbDataSourceElement dataSource = getDataSource();
      String name = dataSource == null ? "invalid-datasource" : dataSource.getName();
      if (myConfigurationId != null) {
        // Only the first 20 characters of the configuration id are shown, with no ellipsis. For
        // example, data source "db" with id "abcdefghijklmnopqrstuvwxyz" gives "db
        // [abcdefghijklmnopqrst]".
        name += " [" + StringUtil.first(myConfigurationId, 20, false) + "]";
      }
      return name;
    }
    
    @Nullable
    public ConsoleRunConfiguration getConfiguration() {
      if (myConfigurationId == null) return null;
      // Configurations are matched by name against the stored id.
      for (ConsoleRunConfiguration configuration : ConsoleRunConfiguration.getConsoleRunConfigurations(getProject())) {
        if (Comparing.equal(myConfigurationId, configuration.getName())) {
          return configuration;
        }
      }
      return null;
    }

    public String getPath() {
      return DatabaseElementVirtualFileImpl.getPath(myProject, myDataSourceId, myConfigurationId == null ? "" : myConfigurationId, TYPE);
    }

    public boolean equals(Object o) {
      if (this == o) return true;
      if (o == null || getClass() != o.getClass()) return false;

      Console console = (Console) o;

      // Null-safe comparison, since a console may have no configuration.
      if (myConfigurationId != null ? !myConfigurationId.equals(console.myConfigurationId) : console.myConfigurationId != null)
        return false;
      if (!myDataSourceId.equals(console.myDataSourceId)) return false;
      if (!myProject.equals(console.myProject)) return false;

      return true;
    }

    public int hashCode() {
      int result = myProject.hashCode();
      result = 31 * result + myDataSourceId.hashCode();
      result = 31 * result + (myConfigurationId != null ? myConfigurationId.hashCode() : 0);
      return result;
    }
  }

  public static class ConsolePresentation extends PresentationProvider<Console> {
    public Icon getIcon(Console file) {
      // Every console gets the same SQL icon.
      return DatabaseIcons.Sql;
    }
  }
}
