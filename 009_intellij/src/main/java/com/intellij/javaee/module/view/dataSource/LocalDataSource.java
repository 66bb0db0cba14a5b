/*
 * Holds the settings of a locally configured JDBC data source and turns them into live connections
 * and XML. A connection uses a driver from the project's JdbcDriverManager and Properties built
 * from the driver properties plus user and password, and it opens the SSH tunnel first when one is
 * configured. If the server rejects an empty password, the user is asked for one, and the answer
 * is kept only in memory. Settings are written by serializeInner and read back one element at a
 * time by deserializeInner, which copy also uses for a deep clone. Identity for equals and
 * hashCode is the unique id alone.
 */
package com.intellij.javaee.module.view.dataSource;

import com.intellij.javaee.dataSource.DataSource;
import com.intellij.javaee.dataSource.ServerInstance;
import com.intellij.openapi.application.ApplicationManager;
import com.intellij.openapi.components.ComponentManager;
import com.intellij.openapi.components.PathMacroManager;
import com.intellij.openapi.project.Project;
import com.intellij.openapi.ui.Messages;
import com.intellij.openapi.ui.popup.JBPopupFactory;
import com.intellij.openapi.util.Comparing;
import com.intellij.openapi.util.PasswordUtil;
import com.intellij.openapi.util.Ref;
import com.intellij.openapi.util.text.StringUtil;
import com.intellij.persistence.database.DatabaseConnectionInfo;
import com.intellij.persistence.database.DatabaseElementInfo;
import com.intellij.persistence.database.console.JdbcDriverManager;
import com.intellij.util.TimedReference;
import com.intellij.util.ui.UIUtil;
import com.intellij.util.ui.classpath.SimpleClasspathElement;
import com.intellij.util.ui.classpath.SimpleClasspathElementFactory;
import com.intellij.util.xmlb.annotations.Transient;
import com.thoughtworks.xstream.io.HierarchicalStreamReader;
import com.thoughtworks.xstream.io.xml.XppReader;

import gnu.trove.THashMap;

import java.io.IOException;
import java.io.StringReader;
import java.io.StringWriter;
import java.sql.Connection;
import java.sql.Driver;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.regex.Pattern;

import org.jdom.Element;
import org.jetbrains.annotations.NonNls;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import org.xmlpull.v1.XmlPullParserException;
import org.xmlpull.v1.XmlPullParserFactory;
import org.xmlpull.v1.XmlSerializer;

public class LocalDataSource extends DataSource implements DatabaseConnectionInfo {
  @NonNls private static final String LIBRARIES_ELEMENT_NAME = "libraries";
  @NonNls private static final String LIBRARY_ELEMENT_NAME = "library";
  @NonNls private static final String USER_KEY = "user";
  @NonNls private static final String PASSWORD_KEY = "password";

  @NonNls public static final String MY_ELEMENT_FLAG = "LOCAL";

  private String myDriverClass;
  private String myUrl;
  private String myUsername;
  /**
   * Password in the form produced by PasswordUtil.encodePassword: setPassword encodes, getPassword
   * decodes, and the XML stores this encoded form unchanged.
   */
  private String myEncodedPassword;
  /**
   * Backs getSchemaName and setSchemaName, and is written as schema-pattern.
   */
  private String mySchemaPattern;
  private String myTablePattern;
  private String myDefaultSchemas;
  private String myDefaultDialect;
  /**
   * Extra JDBC connection properties, copied into each connection's Properties before user and
   * password; getDriverProperties hands out this live map.
   */
  private final Map<String, String> myDriverProperties = new THashMap<String, String>();
  private final List<SimpleClasspathElement> myClasspathElements = new ArrayList<SimpleClasspathElement>();
  private boolean myAutoSynchronize;
  /**
   * Defaults to true, so only a false value is serialized.
   */
  private boolean myAutoCommit = true;
  private DataSourceSshTunnelConfiguration mySshConfiguration;

  public LocalDataSource(String name, String driver, String url, String username, String password) {
    setName(name);
    setDriverClass(driver);
    setUrl(url);
    setUsername(username);
    setPassword(password);
  }

  @Override
  public String getUrl() {
    return myUrl;
  }

  public String getUsername() {
    // A missing user name reads as empty, which getConnectionProperties treats as no user at all.
    return myUsername == null ? "" : myUsername;
  }

  public String getPassword() {
    if (myEncodedPassword == null) return "";
    return PasswordUtil.decodePassword(myEncodedPassword);
  }

  public void setAutoSynchronize(boolean autoSynchronize) {
    myAutoSynchronize = autoSynchronize;
  }

  public boolean isAutoSynchronize() {
    return myAutoSynchronize;
  }

  public boolean isAutoCommit() {
    return myAutoCommit;
  }

  public void setAutoCommit(boolean autoCommit) {
    myAutoCommit = autoCommit;
  }

  protected Connection getConnection(final Project project, ServerInstance serverInstance) throws Exception {
    // The server instance plays no part here; the call goes straight to getConnection(project).
    return getConnection(project);
  }

  /**
   * Last password typed at the prompt. Every getConnection call on this instance shares it, with
   * access locked on the reference itself, so a later connection can reuse it on its first retry
   * instead of asking again.
   */
  private final TimedReference<String> myCurrentTimedPassword = new TimedReference<String>(null);

  public Connection getConnection(final Project project) throws Exception {
    final Properties connectionProperties = getConnectionProperties();
    final Driver driver = getDriver(project);
    // Only a data source with no configured password can reach the prompt; a wrong non-empty
    // password fails at once.
    final boolean isPasswordEmpty = StringUtil.isEmptyOrSpaces(connectionProperties.getProperty(PASSWORD_KEY));
    final Ref<String> passwordRef = Ref.create();
    int attemptCount = 0;
    // Each pass creates the SSH tunnel if one is configured and tries to connect; a rejected login
    // swaps in a new password and loops.
    while (true) {
      try {
        if (mySshConfiguration != null) {
          mySshConfiguration.createTunnel();
        }
        return driver.connect(myUrl, connectionProperties);
      }
      catch (SQLException e) {
        final String message = e.getMessage();
        final String user = StringUtil.notNullize(connectionProperties.getProperty("user"), "user");
        // The prompt is offered only outside headless mode, only when the stored password is
        // empty, and only when the error text holds, in any case, one of the whole words access,
        // denied, password, user or the user name. For example "Access denied for user 'scott'"
        // matches, while a message with none of those words is rethrown.
        final boolean mayRequestPassword =
          !ApplicationManager.getApplication().isHeadlessEnvironment() &&
          isPasswordEmpty &&
          message != null &&
          Pattern.compile("(?i)\\b(access|denied|password|user|" + Pattern.quote(user) + ")\\b").matcher(message).find();

        // attemptCount is compared before it is incremented, so the 22nd failure is rethrown: at
        // most 21 substitute passwords are tried.
        if (!mayRequestPassword || attemptCount++ > 20) {
          throw e;
        }

        synchronized (myCurrentTimedPassword) {
          // Only the first retry may reuse the cached password; a later retry means that password
          // was rejected, so the user is asked.
          final String nextPassword = (attemptCount == 1) ? myCurrentTimedPassword.get() : null;
          if (nextPassword != null) {
            passwordRef.set(nextPassword);
          }
          else {
            // The dialog has to run on the UI thread, so this call blocks until it closes. While a
            // popup is active no dialog is shown and passwordRef keeps its value.
            UIUtil.invokeAndWaitIfNeeded(new Runnable() {
              public void run() {
                if (!JBPopupFactory.getInstance().isPopupActive()) {
                  // The prompt starts with "Empty" before any password has been tried and with
                  // "The" once one has.
                  final String prompt = (passwordRef.isNull() ? "Empty" : "The") + " password is rejected,\nplease provide another one (it will not be stored):";
                  passwordRef.set(Messages.showPasswordDialog(project, prompt, "Connecting to '" + getName() + "'...", Messages.getWarningIcon()));
                }
              }
            });

            // A cancelled dialog gives null, which ends the loop with the original error.
            if (passwordRef.isNull()) {
              throw e;
            }
            //noinspection unchecked
            myCurrentTimedPassword.set(passwordRef.get());
          }
        }

        // Only this call's Properties copy changes; the configured password stays empty.
        connectionProperties.setProperty(PASSWORD_KEY, passwordRef.get());
      }
    }
  }

  public Driver getDriver(final Project project) throws Exception {
    final JdbcDriverManager driverManager = JdbcDriverManager.getDriverManager(project);
    // Asks the project's driver manager for a driver for this data source under its default run
    // configuration.
    return driverManager.getDriver(this, driverManager.getDefaultRunConfiguration(this));
  }

  public void releaseDriver(final Project project) {
    // The driver is released only for a data source without a unique id.
    if (getUniqueId() == null) {
      JdbcDriverManager.getDriverManager(project).releaseDriver(this, null);
    }
  }

  public Properties getConnectionProperties() {
    final Properties connectionProperties = new Properties();
    // Driver properties go in first, so a non-empty user name or password replaces any user or
    // password key among them.
    connectionProperties.putAll(myDriverProperties);

    if (StringUtil.isNotEmpty(getUsername())) connectionProperties.setProperty(USER_KEY, getUsername());
    if (StringUtil.isNotEmpty(getPassword())) connectionProperties.setProperty(PASSWORD_KEY, getPassword());

    return connectionProperties;
  }

  @Override
  public void releaseConnection(Project project, @Nullable Connection connection) {
    try {
      super.releaseConnection(project, connection);
    } finally {
      releaseDriver(project);
    }
  }

  protected boolean shouldIncludeElement(DatabaseElementInfo elementInfo) {
    // Oracle-specific filtering applies when the driver class name starts with oracle., so a
    // driver class must be set.
    if (getDriverClass().startsWith("oracle.")) {
      final String schema = elementInfo.getSchema();
      final String name = elementInfo.getName();
      // Names starting with CREATE$ or JAVA$ are always hidden.
      if (StringUtil.startsWith(name, "CREATE$") || StringUtil.startsWith(name, "JAVA$")) return false;
      // In the sys and system schemas, compared without regard to case, any name containing $ is
      // hidden.
      if (Comparing.equal(schema, "sys", false) || Comparing.equal(schema, "system", false)) return !name.contains("$");
      final int idx = name.indexOf('$');
      // In other schemas a $ hides the name only at index 3 or lower: BIN$X1, with $ at index 3,
      // is hidden, while MYTAB$X, with $ at index 5, is shown.
      return idx < 0 || idx > 3;
    }
    return true;
  }

  public String getSourceName() {
    return MY_ELEMENT_FLAG;
  }

  public String getDriverClass() {
    return myDriverClass;
  }

  @Transient
  public void setDriverClass(String driver) {
    myDriverClass = driver;
  }

  @Transient
  public void setUrl(String url) {
    myUrl = url;
  }

  @Transient
  public void setUsername(String username) {
    myUsername = username;
  }

  @Transient
  public void setPassword(String password) {
    // null clears the password; any other value, even an empty one, is stored encoded.
    if (password == null) {
      myEncodedPassword = null;
    } else {
      myEncodedPassword = PasswordUtil.encodePassword(password);
    }
  }

  public void serializeInner(@Nullable Project project, XmlSerializer serializer) throws IOException {
    // Each element is written only when it differs from the default or is non-empty, and
    // deserializeInner matches elements by name, so their order does not matter.
    if (myAutoSynchronize) {
      serializer.startTag(null, "synchronize")
        .text(String.valueOf(myAutoSynchronize))
        .endTag(null, "synchronize");
    }
    if (!myAutoCommit) {
      serializer.startTag(null, "auto-commit")
        .text(String.valueOf(myAutoCommit))
        .endTag(null, "auto-commit");
    }
    if (StringUtil.isNotEmpty(myDriverClass)) {
      serializer.startTag(null, "jdbc-driver")
        .text(myDriverClass)
        .endTag(null, "jdbc-driver");
    }
    if (StringUtil.isNotEmpty(myUrl)) {
      serializer.startTag(null, "jdbc-url")
        .text(myUrl)
        .endTag(null, "jdbc-url");
    }
    if (StringUtil.isNotEmpty(myUsername)) {
      serializer.startTag(null, "user-name")
        .text(myUsername)
        .endTag(null, "user-name");
    }
    // The encoded form is written, and deserializeInner reads it back into myEncodedPassword
    // without encoding it again.
    if (StringUtil.isNotEmpty(myEncodedPassword)) {
      serializer.startTag(null, "user-password")
        .text(myEncodedPassword)
        .endTag(null, "user-password");
    }
    if (StringUtil.isNotEmpty(mySchemaPattern)) {
      serializer.startTag(null, "schema-pattern")
        .text(mySchemaPattern)
        .endTag(null, "schema-pattern");
    }
    if (StringUtil.isNotEmpty(myDefaultSchemas)) {
      serializer.startTag(null, "default-schemas")
        .text(myDefaultSchemas)
        .endTag(null, "default-schemas");
    }
    if (StringUtil.isNotEmpty(myTablePattern)) {
      serializer.startTag(null, "table-pattern")
        .text(myTablePattern)
        .endTag(null, "table-pattern");
    }
    if (StringUtil.isNotEmpty(myDefaultDialect)) {
      serializer.startTag(null, "default-dialect")
        .text(myDefaultDialect)
        .endTag(null, "default-dialect");
    }

    if (!myDriverProperties.isEmpty()) {
      serializer.startTag(null, "driver-properties");
      for (String name : myDriverProperties.keySet()) {
        serializer.startTag(null, "property")
          .attribute(null, "name", name)
          .attribute(null, "value", myDriverProperties.get(name))
          .endTag(null, "property");
      }
      serializer.endTag(null, "driver-properties");
    }

    // Path macros come from the project, or from the application when no project is given; library
    // paths are collapsed to macros here and expanded again on read.
    final PathMacroManager pathMacroManager = PathMacroManager.getInstance((ComponentManager)(project == null ? ApplicationManager.getApplication() : project));
    // The libraries element is written even when the list is empty.
    serializer.startTag(null, LIBRARIES_ELEMENT_NAME);
    for (SimpleClasspathElement classpathElement : myClasspathElements) {
      final Element element = new Element(LIBRARY_ELEMENT_NAME);
      classpathElement.serialize(element);

      pathMacroManager.collapsePaths(element);

      XmlPPUtil.serializeElement(serializer, element);
    }
    serializer.endTag(null, LIBRARIES_ELEMENT_NAME);

    if (mySshConfiguration != null) {
      mySshConfiguration.serialize(serializer);
    }
  }

  @Override
  public void deserialize(@Nullable Project project, HierarchicalStreamReader xmlReader, boolean resetId) {
    // Clearing first means that stored settings without a libraries element leave no classpath
    // entries from the previous state.
    myClasspathElements.clear();
    super.deserialize(project, xmlReader, resetId);
  }

  @Override
  protected boolean deserializeInner(@Nullable Project project, final HierarchicalStreamReader xmlReader) {
    // Each call handles the one child element the reader is on. Returning true marks that element
    // as consumed, and unknown names fall through to the base class.
    final String nodeName = xmlReader.getNodeName();
    if (LIBRARIES_ELEMENT_NAME.equals(nodeName)) {
      final PathMacroManager pathMacroManager = PathMacroManager.getInstance((ComponentManager)(project == null ? ApplicationManager.getApplication() : project));
      myClasspathElements.clear();
      // Non-library children are stepped over. Each moveDown is paired with a moveUp, so the
      // reader ends back on the libraries element.
      while (xmlReader.hasMoreChildren()) {
        xmlReader.moveDown();
        if (LIBRARY_ELEMENT_NAME.equals(xmlReader.getNodeName())) {
          final Element element = XmlPPUtil.deserializeElement(xmlReader);

          pathMacroManager.expandPaths(element);

          // One library element may yield several classpath elements.
          myClasspathElements.addAll(SimpleClasspathElementFactory.createElements(project, element));
        }
        xmlReader.moveUp();
      }
    } else if ("synchronize".equals(nodeName)) {
      // Boolean.valueOf gives false for anything other than "true", in any case.
      myAutoSynchronize = Boolean.valueOf(xmlReader.getValue());
    } else if ("auto-commit".equals(nodeName)) {
      myAutoCommit = Boolean.valueOf(xmlReader.getValue());
    } else if ("jdbc-driver".equals(nodeName)) {
      myDriverClass = xmlReader.getValue();
    } else if ("jdbc-url".equals(nodeName)) {
      myUrl = xmlReader.getValue();
    } else if ("user-name".equals(nodeName)) {
      myUsername = xmlReader.getValue();
    } else if ("user-password".equals(nodeName)) {
      myEncodedPassword = xmlReader.getValue();
    } else if ("schema-pattern".equals(nodeName)) {
      mySchemaPattern = xmlReader.getValue();
    } else if ("default-schemas".equals(nodeName)) {
      myDefaultSchemas = xmlReader.getValue();
    } else if ("table-pattern".equals(nodeName)) {
      myTablePattern = xmlReader.getValue();
    } else if ("default-dialect".equals(nodeName)) {
      myDefaultDialect = xmlReader.getValue();
    } else if ("driver-properties".equals(nodeName)) {
      // Properties are added to the existing map, and a repeated name keeps its last value.
      while (xmlReader.hasMoreChildren()) {
        xmlReader.moveDown();
        if ("property".equals(xmlReader.getNodeName())) {
          myDriverProperties.put(xmlReader.getAttribute("name"), xmlReader.getAttribute("value"));
        }
        xmlReader.moveUp();
      }
    } else if ("ssh-properties".equals(nodeName)) {
      mySshConfiguration = DataSourceSshTunnelConfiguration.deserialize(xmlReader);
    } else {
      return super.deserializeInner(project, xmlReader);
    }
    return true;
  }

  public List<SimpleClasspathElement> getClasspathElements() {
    // Live list, so changes made by callers affect this data source.
    return myClasspathElements;
  }

  @Transient
  public void setClasspathElements(List<SimpleClasspathElement> classpathElements) {
    myClasspathElements.clear();
    myClasspathElements.addAll(classpathElements);
  }

  public String getSchemaName() {
    return mySchemaPattern;
  }

  @Transient
  public void setSchemaName(String schemaName) {
    mySchemaPattern = schemaName;
  }

  public String getDefaultSchemas() {
    return myDefaultSchemas;
  }

  @Transient
  public void setDefaultSchemas(String defaultSchemas) {
    myDefaultSchemas = defaultSchemas;
  }

  public String getDefaultDialect() {
    return myDefaultDialect;
  }

  @Transient
  public void setDefaultDialect(String defaultDialect) {
    myDefaultDialect = defaultDialect;
  }

  @NotNull
  public Map<String, String> getDriverProperties() {
    return myDriverProperties;
  }

  public String getTablePattern() {
    return myTablePattern;
  }

  @Transient
  public void setTablePattern(String tablePattern) {
    myTablePattern = tablePattern;
  }

  public DataSourceSshTunnelConfiguration getSshConfiguration() {
    return mySshConfiguration;
  }

  public void setSshConfiguration(DataSourceSshTunnelConfiguration sshConfiguration) {
    mySshConfiguration = sshConfiguration;
  }

  public LocalDataSource copy(Project project, boolean deep) {
    // The constructor encodes the decoded password again, so the clone holds the same password.
    final LocalDataSource clone = new LocalDataSource(getName(), getDriverClass(), getUrl(), getUsername(), getPassword());
    if (deep) {
      try {
        // A deep copy writes this source to an XML string and reads it back with resetId set,
        // which builds fresh classpath and SSH objects. The global flag is copied separately.
        clone.deserialize(project, new XppReader(new StringReader(serializeToString(project, false))), true);
        clone.setGlobal(isGlobal());
      }
      catch (RuntimeException e) {
        // Runtime exceptions pass through unchanged; checked exceptions from serializing are
        // wrapped.
        throw e;
      }
      catch (Exception e) {
        throw new RuntimeException(e);
      }
    }
    else {
      // A shallow copy shares the classpath element objects and the SSH configuration object with
      // this instance, while the clone keeps its own list and driver-property map.
      clone.setGlobal(isGlobal());
      clone.setSchemaName(getSchemaName());
      clone.setTablePattern(getTablePattern());
      clone.setClasspathElements(myClasspathElements);
      clone.setDefaultSchemas(getDefaultSchemas());
      clone.setDefaultDialect(getDefaultDialect());
      clone.getDriverProperties().clear();
      clone.getDriverProperties().putAll(getDriverProperties());
      clone.setAutoSynchronize(isAutoSynchronize());
      clone.setAutoCommit(isAutoCommit());
      clone.setSshConfiguration(mySshConfiguration);
    }
    return clone;
  }

  private String serializeToString(Project project, final boolean prettyPrint) throws XmlPullParserException, IOException {
    // Builds a new XmlPull serializer over a StringWriter, indenting by two spaces when
    // prettyPrint is set.
    final XmlSerializer serializer = XmlPullParserFactory.newInstance().newSerializer();
    if (prettyPrint) {
      serializer.setProperty("http://xmlpull.org/v1/doc/properties.html#serializer-indentation", "  ");
    }
    final StringWriter writer = new StringWriter();
    serializer.setOutput(writer);
    serialize(project, serializer);
    return writer.getBuffer().toString();
  }

  @Override
  public boolean equals(Object o) {
    if (this == o) return true;
    if (o == null || getClass() != o.getClass()) return false;

    LocalDataSource that = (LocalDataSource)o;

    // Equality depends only on the unique id: two instances that both have a null id are equal,
    // whatever their settings.
    final String myId = getUniqueId();
    final String id = that.getUniqueId();
    if (myId != null ? !myId.equals(id) : id != null) return false;

    return true;
  }

  @Override
  public int hashCode() {
    final String uniqueId = getUniqueId();
    // Consistent with equals: a null id hashes to 0.
    return uniqueId != null ? uniqueId.hashCode() : 0;
  }
}
