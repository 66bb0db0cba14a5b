/*
 * Connects JDBC data sources to the console framework. The provider lists the project's data
 * sources whose delegate is a LocalDataSource, lets the user pick one in a dialog, and stores the
 * choice as an id in a JdbcConsoleContext. createRunContext resolves that id, or uses a data
 * source given directly, into a JdbcRunContext. The run context describes the process to launch:
 * the RemoteJdbcServer main class, a classpath of utility jars plus the driver's classes roots,
 * and the driver class as a program argument. Only the id is persisted, as a "uuid" attribute.
 */
package com.intellij.persistence.database.console;

import com.intellij.execution.ExecutionException;
import com.intellij.execution.configurations.SimpleJavaParameters;
import com.intellij.javaee.dataSource.DataSource;
import com.intellij.javaee.dataSource.DataSourceManager;
import com.intellij.javaee.module.view.dataSource.LocalDataSource;
import com.intellij.openapi.application.PathManager;
import com.intellij.openapi.diagnostic.Logger;
import com.intellij.openapi.module.Module;
import com.intellij.openapi.project.Project;
import com.intellij.openapi.ui.DialogBuilder;
import com.intellij.openapi.ui.DialogWrapper;
import com.intellij.openapi.util.text.StringUtil;
import com.intellij.openapi.util.text.StringUtilRt;
import com.intellij.persistence.DatabaseMessages;
import com.intellij.persistence.database.DbUIUtil;
import com.intellij.persistence.database.editor.DatabaseEditorHelper;
import com.intellij.persistence.database.psi.DbDataSourceElement;
import com.intellij.persistence.database.psi.DbPsiFacade;
import com.intellij.persistence.run.ConsoleContextProvider;
import com.intellij.persistence.run.ConsoleRunConfiguration;
import com.intellij.ui.SimpleColoredComponent;
import com.intellij.ui.SimpleTextAttributes;
import com.intellij.util.ArrayUtil;
import com.intellij.util.ExceptionUtil;
import com.intellij.util.PathUtil;
import com.intellij.util.containers.ContainerUtil;
import com.intellij.util.ui.classpath.SimpleClasspathElement;

import icons.DatabaseIcons;

import java.awt.BorderLayout;
import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Iterator;

import javax.swing.Icon;
import javax.swing.JComboBox;
import javax.swing.JPanel;

import org.jdom.Element;
import org.jetbrains.annotations.NonNls;
import org.jetbrains.annotations.NotNull;

public class JdbcConsoleContextProvider implements ConsoleContextProvider {
  @NonNls private static final String PROVIDER_ID = "JDBC";
  private static final Logger LOG = Logger.getInstance("#com.intellij.persistence.database.console.JdbcConsoleContextProvider");
  /**
   * Main class of the launched console process. It is also used to locate the console jar.
   */
  @NonNls public static final String MAIN_CLASS = "com.intellij.persistence.database.console.RemoteJdbcServer";

  @NotNull
  public String getId() {
    return PROVIDER_ID;
  }

  public String getDisplayName() {
    return DatabaseMessages.message("jdbc.console.context.provider.name");
  }

  public Icon getIcon() {
    return DatabaseIcons.DB;
  }

  /**
   * Creates a context with no data source chosen. The String cast selects the private constructor
   * over the LocalDataSource one.
   */
  public ConsoleContext createConsoleContext() {
    return new JdbcConsoleContext((String)null, null);
  }

  public boolean isAvailable(Project project) {
    // Available only when the project has at least one local data source.
    return getPossibleDataSources(project).length > 0;
  }

  public void setupContextPresentation(Project project, ConsoleContext context, SimpleColoredComponent component) {
    JdbcConsoleContext jdbcContext = (JdbcConsoleContext)context;

    component.setIcon(DatabaseIcons.DB);
    // An id that no longer resolves is shown raw in error style, so a stale selection stays
    // visible.
    DbDataSourceElement target = DbPsiFacade.getInstance(project).findDataSource(jdbcContext.getDataSourceId());
    if (target == null) {
      component.append(jdbcContext.getDataSourceId(), SimpleTextAttributes.ERROR_ATTRIBUTES);
    }
    else {
      component.append(target.getName(), SimpleTextAttributes.REGULAR_ATTRIBUTES);
    }
  }

  public boolean editContext(ConsoleContext context, Project project) {
    final JdbcConsoleContext jdbcContext = (JdbcConsoleContext)context;
    final DbDataSourceElement[] dataSources = getPossibleDataSources(project);

    JComboBox comboBox = new JComboBox();
    DbUIUtil.configureDataSourceComboBox(comboBox, dataSources, false);

    String selectionId = jdbcContext.getDataSourceId();
    // Preselects the entry whose unique id matches the stored one. If none matches, the combo box
    // keeps its default selection.
    for (DbDataSourceElement dataSource : dataSources) {
      if (dataSource.getUniqueId().equals(selectionId)) {
        comboBox.setSelectedItem(dataSource);
      }
    }

    JPanel panel = new JPanel(new BorderLayout());
    panel.add(comboBox, BorderLayout.CENTER);

    final DialogBuilder builder = new DialogBuilder(project);
    builder.addOkAction();
    builder.addCancelAction();
    builder.setCenterPanel(panel);
    builder.setTitle(DatabaseMessages.message("jdbc.console.context.provider.choose.title"));

    int result = builder.show();
    if (result == DialogWrapper.OK_EXIT_CODE) {
      // OK replaces the stored id with the selected element's id. Cancel leaves the context
      // unchanged and returns false.
      jdbcContext.setDataSourceId(((DbDataSourceElement)comboBox.getSelectedItem()).getUniqueId());
      return true;
    }
    return false;
  }

  public ConsoleContext createConsoleContext(LocalDataSource dataSource, String sql) {
    return new JdbcConsoleContext(dataSource, sql);
  }

  /**
   * An inner, non-static class, so getProvider can return the enclosing provider instance.
   */
  public class JdbcConsoleContext implements ConsoleContext {
    private String myDataSourceId;
    private final String myInitialText;
    private final LocalDataSource myDataSource;

    private JdbcConsoleContext(String dataSourceId, String sql) {
      myDataSourceId = dataSourceId;
      myInitialText = sql;
      myDataSource = null;
    }

    /**
     * dataSource must be non-null because its id is read immediately. This reference takes
     * precedence over the id in createRunContext.
     */
    public JdbcConsoleContext(LocalDataSource dataSource, String sql) {
      myDataSourceId = dataSource.getUniqueId();
      myDataSource = dataSource;
      myInitialText = sql;
    }

    public void setDataSourceId(String dataSourceId) {
      myDataSourceId = dataSourceId;
    }

    public String getDataSourceId() {
      return myDataSourceId;
    }

    public Element getState(Project project) {
      Element element = new Element("dataSource");
      // A null id is written as an empty string.
      element.setAttribute("uuid", StringUtil.notNullize(myDataSourceId));
      return element;
    }

    /**
     * Reads the "uuid" attribute from a "dataSource" child of the given element. A missing child
     * clears the id.
     */
    public void loadState(Project project, Element state) {
      Element child = state.getChild("dataSource");
      myDataSourceId = child == null ? null : child.getAttributeValue("uuid");
    }

    @NotNull
    public ConsoleContextProvider getProvider() {
      return JdbcConsoleContextProvider.this;
    }

    public RunContext createRunContext(ConsoleRunConfiguration configuration) throws ExecutionException {
      // A directly supplied data source wins; otherwise the id is looked up through the project's
      // DataSourceManager.
      DataSource dataSource = myDataSource != null ? myDataSource :
                              DataSourceManager.getInstance(configuration.getProject()).getDataSourceByID(myDataSourceId);
      if (dataSource == null) {
        throw new ExecutionException(DatabaseMessages.message("jdbc.console.datasource.not.found"));
      }
      // Only local data sources can be run; any other type is reported through the logger
      // assertion.
      LOG.assertTrue(dataSource instanceof LocalDataSource);
      return new JdbcRunContext((LocalDataSource)dataSource, configuration);
    }

    /**
     * The clone keeps the id and initial text but not the direct LocalDataSource, so it resolves
     * by id.
     */
    public ConsoleContext clone() {
      return new JdbcConsoleContext(myDataSourceId, myInitialText);
    }
  }


  public static class JdbcRunContext implements RunContext, Runnable {
    private final LocalDataSource myDataSource;
    private final ConsoleRunConfiguration myRunConfiguration;

    private JdbcRunContext(LocalDataSource dataSource, ConsoleRunConfiguration runConfiguration) {
      myDataSource = dataSource;
      myRunConfiguration = runConfiguration;
    }

    public LocalDataSource getDataSource() {
      return myDataSource;
    }

    public ConsoleRunConfiguration getRunConfiguration() {
      return myRunConfiguration;
    }

    public Module getModule() {
      // No module is supplied; the process classpath comes from getClassPath.
      return null;
    }

    public String getMainClassName() {
      return MAIN_CLASS;
    }

    /**
     * Utility jars come first, then every classes root URL of the driver classpath, each converted
     * to a presentable path.
     */
    public String[] getClassPath() {
      final ArrayList<String> result = new ArrayList<String>();

      addUtilJars(result);

      for (SimpleClasspathElement classpathElement : myDataSource.getClasspathElements()) {
        for (String url : classpathElement.getClassesRootUrls()) {
          result.add(PathUtil.toPresentableUrl(url));
        }
      }

      return ArrayUtil.toStringArray(result);
    }

    public String getJarPath() {
      return getConsoleJarPath(JdbcEngine.class, MAIN_CLASS);
    }

    /**
     * The driver class is passed as a program argument. A missing one fails before launch, naming
     * the data source.
     */
    public void tuneParams(SimpleJavaParameters params) throws ExecutionException {
      final String driverClass = myDataSource.getDriverClass();
      if (StringUtil.isEmpty(driverClass)) {
        throw new ExecutionException("No driver class for: " + myDataSource.getName());
      }
      params.getProgramParametersList().add(driverClass);
    }

    /**
     * Opens the console file for this data source and configuration in the editor.
     */
    public void run() {
      DatabaseEditorHelper.openConsoleFile(myRunConfiguration.getProject(), myDataSource, myRunConfiguration);
    }
  }

  /**
   * Adds the jars holding StringUtilRt and ExceptionUtil; a class whose jar path is null is
   * skipped.
   */
  public static void addUtilJars(final Collection<String> result) {
    ContainerUtil.addIfNotNull(PathUtil.getJarPathForClass(StringUtilRt.class), result);
    ContainerUtil.addIfNotNull(PathUtil.getJarPathForClass(ExceptionUtil.class), result);
  }

  public static String getConsoleJarPath(@NotNull Class<?> engineClass, @NotNull String mainClassName) {
    // For MAIN_CLASS this looks up
    // "/com/intellij/persistence/database/console/RemoteJdbcServer.class" and returns the absolute
    // path of the root, jar or directory, that contains it.
    String resourcePath = PathManager.getResourceRoot(engineClass, "/" + mainClassName.replace('.', '/') + ".class");
    return new File(resourcePath).getAbsoluteFile().getAbsolutePath();
  }

  public static DbDataSourceElement[] getPossibleDataSources(Project project) {
    // Copies into an ArrayList because the list from Arrays.asList does not support removal
    // through its iterator.
    final ArrayList<DbDataSourceElement> dataSources = new ArrayList<DbDataSourceElement>(Arrays.asList(DbPsiFacade.getInstance(project).getDataSources()));
    final Iterator<DbDataSourceElement> iterator = dataSources.iterator();
    while(iterator.hasNext()) {
      // Drops data sources whose delegate is not a LocalDataSource.
      if (!(iterator.next().getDelegate() instanceof LocalDataSource)) {
        iterator.remove();
      }
    }
    return dataSources.toArray(new DbDataSourceElement[dataSources.size()]);
  }
}
