/*
 * Registry of per-database JDBC mappings, looked up by driver class name. Each mapping turns a
 * DataSourceConfiguration into a JDBC URL and hands it to createSource. createSource attaches the
 * driver's downloaded jar classpath from DownloadedDriversHolder and appends an origin and
 * DataSourceInfo pair to the caller's list. Mappings also supply an artifact name and an
 * isUpToDate check that decides whether stored driver files can be reused.
 */
package com.intellij.persistence.database.autoconfig;

import com.intellij.openapi.util.Pair;
import com.intellij.openapi.util.text.StringUtil;
import com.intellij.openapi.vfs.JarFileSystem;
import com.intellij.openapi.vfs.VirtualFile;
import com.intellij.openapi.vfs.VirtualFileManager;
import com.intellij.persistence.DataSourceInfoProvider.DataSourceInfo;
import com.intellij.persistence.DataSourceInfoProvider.DefaultDataSourceInfo;
import com.intellij.psi.PsiElement;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class JdbcDriversMappings {

  private JdbcDriversMappings() {
  }

  private static String replaceLocalhost(final @NotNull Object host) {
    final String hostname = host.toString();
    return "localhost".equals(hostname) ? "127.0.0.1" : hostname;
  }

  public static abstract class JdbcMapping {
    @NotNull
    public abstract String getDriverClass();
    /**
     * Each of the three implementations adds nothing to result when the configuration lacks what
     * its URL needs.
     */
    public abstract void createDataSource(final PsiElement origin, String type, String databaseName, DataSourceConfiguration configuration,
                                          ArrayList<Pair<PsiElement, DataSourceInfo>> result);

    /**
     * When the driver is already downloaded, the recorded file URLs are resolved after a VFS
     * refresh. A URL into a jar's root is mapped to the jar file itself, and unresolved URLs are
     * skipped. Each path is followed by the path separator, giving one classpath string such as
     * "/d/a.jar:/d/b.jar:", wrapped as the single driver-jar variant; otherwise the info has no
     * driver jars.
     */
    protected void createSource(final PsiElement db, final String type, final String databaseName, final ArrayList<Pair<PsiElement, DataSourceInfo>> result, final String url, final String userName, final String password) {
      DownloadedDriversHolder driversHolder = DownloadedDriversHolder.getInstance();
      final List<String> driverJars;
      if (driversHolder.isDownloaded(getDriverClass())) {
        final StringBuilder driverClasspath = new StringBuilder();
        final String[] driverFileUrls = driversHolder.getDownloaded(getDriverClass());
        for (String driverFileUrl : driverFileUrls) {
          VirtualFile vFile = VirtualFileManager.getInstance().refreshAndFindFileByUrl(driverFileUrl);
          if (vFile != null) {
            if (vFile.getFileSystem() instanceof JarFileSystem) {
              vFile = JarFileSystem.getInstance().getVirtualFileForJar(vFile);
              if (vFile == null) {
                continue;
              }
            }
            driverClasspath.append(vFile.getPath());
            if (driverClasspath.length() > 0) {
              driverClasspath.append(File.pathSeparator);
            }
          }
        }
        driverJars = Collections.singletonList(driverClasspath.toString());
      }
      else {
        driverJars = Collections.emptyList();
      }

      // Every variant list holds exactly one value: the driver class and the given URL, user name
      // and password.
      result.add(Pair.<PsiElement, DataSourceInfo>create(db, new DefaultDataSourceInfo(type,
                                                                                       databaseName,
                                                                                       Collections.singletonList(getDriverClass()),
                                                                                       Collections.singletonList(url),
                                                                                       Collections.singletonList(userName),
                                                                                       Collections.singletonList(password),
                                                                                       driverJars)));
    }

    public abstract String getArtifactName();

    /**
     * Files count as current unless a mapping overrides this; a false result makes
     * DownloadedDriversHolder.isDownloaded report the driver as not downloaded.
     */
    public boolean isUpToDate(final VirtualFile file) {
      return true;
    }
  }

  private static class PostgreSQLJdbcMapping extends JdbcMapping {
    @NotNull
    public String getDriverClass() {
      return "org.postgresql.Driver";
    }

    public void createDataSource(final PsiElement origin, final String type, final String databaseName, final DataSourceConfiguration configuration, final ArrayList<Pair<PsiElement, DataSourceInfo>> result) {
      final String database = configuration.getDatabase();
      String host = configuration.getHost();
      String port = configuration.getPort();
      String userName = configuration.getUserName();
      String password = configuration.getPassword();
      if (database != null) {
        final StringBuilder url = new StringBuilder("jdbc:postgresql:");
        if (!StringUtil.isEmpty(host) || !StringUtil.isEmpty(port)) {
          url.append("//");
          host = host == null ? "localhost" : host;
          url.append(replaceLocalhost(host));
          
          if (port != null && !StringUtil.isEmpty(port)) {
            url.append(":").append(port);
          }
          
          url.append("/");
        }
        url.append(database);
        createSource(origin, type, databaseName, result, url.toString(),  userName, password);
      }
    }

    public String getArtifactName() {
      return "PostgreSQL";
    }
  }

  private static class MySQLJdbcMapping extends JdbcMapping {
    @NotNull
    public String getDriverClass() {
      return "com.mysql.jdbc.Driver";
    }

    public void createDataSource(final PsiElement origin, final String type, final String databaseName,
                                 final DataSourceConfiguration configuration,
                                 final ArrayList<Pair<PsiElement, DataSourceInfo>> result) {
      final String database = configuration.getDatabase();
      String host = configuration.getHost();
      final String socket = configuration.getOption("socket");
      String port = configuration.getPort();
      String userName = configuration.getUserName();
      String password = configuration.getPassword();
      if (database != null && (host != null || socket == null)) {
        host = host == null ? "localhost" : host;
        String url = "jdbc:mysql://" + replaceLocalhost(host);
        if (port != null && !StringUtil.isEmpty(port)) {
          url += ":" + port; 
        }
        url += "/" + database;
        createSource(origin, type, databaseName, result, url, userName, password);
      }
    }

    public String getArtifactName() {
      return "MySQL Connector/J";
    }
  }

  private static class SQLiteJdbcMapping extends JdbcMapping {
    @NotNull
    public String getDriverClass() {
      return "org.sqlite.JDBC";
    }

    public String getArtifactName() {
      return "Xerial SQLiteJDBC";
    }

    public void createDataSource(final PsiElement origin, final String type, final String databaseName,
                                 final DataSourceConfiguration configuration,
                                 final ArrayList<Pair<PsiElement, DataSourceInfo>> result) {
      final String database = configuration.getDatabase();
      if (database == null) {
        return;
      }

      // The database path is tried as given, with relative paths resolving against the working
      // directory. Only if nothing exists there is it resolved against the application root.
      File dbFile = new File(database);
      if (!dbFile.exists()) {
        final VirtualFile root = configuration.getApplicationRoot();
        if (root != null) {
          dbFile = new File(root.getPath(), database);
        }
      }

      // Only an existing regular file produces a source, with an empty user name and password, for
      // example "jdbc:sqlite:/app/db/dev.db".
      if (dbFile.isFile()) {
        createSource(origin, type, databaseName, result, "jdbc:sqlite:" + dbFile.getPath(), "", "");
      }
    }

    public boolean isUpToDate(final VirtualFile file) {
      // Driver files whose name contains "zentus", in any case, count as outdated, so a driver
      // stored with such a file is reported as not downloaded.
      return !StringUtil.containsIgnoreCase(file.getName(), "zentus");
    }
  }

  /**
   * Declared before the mapping constants, so it already exists when the static block registers
   * them; static initializers run in textual order.
   */
  private static final Map<String, JdbcMapping> ourClassMappings = new HashMap<String, JdbcMapping>();

  public static final SQLiteJdbcMapping SQLITE = new SQLiteJdbcMapping();
  public static final MySQLJdbcMapping MYSQL = new MySQLJdbcMapping();
  public static final PostgreSQLJdbcMapping POSTGRES = new PostgreSQLJdbcMapping();

  static {
    registerMapping(SQLITE);
    registerMapping(MYSQL);
    registerMapping(POSTGRES);
  }

  private static void registerMapping(final JdbcMapping mapping) {
    // One mapping per driver class; a later registration with the same class would replace the
    // earlier one.
    ourClassMappings.put(mapping.getDriverClass(), mapping);
  }

  /**
   * Returns null for any driver class other than the three registered ones; the match is exact.
   */
  @Nullable
  public static JdbcMapping getMappingByDriver(final String driver) {
    return ourClassMappings.get(driver);
  }
}
