/*
 * Looks up Cocoa API documentation in a SQLite doc-set index and renders it as HTML fragments. A
 * subclass supplies the current DocSet. Every lookup first calls refreshConnection, which reopens
 * the JDBC connection and re-prepares the statements only when the index path has changed; it
 * probes one table to choose between two schema variants of the related-docs and parameter
 * queries. getGenericValue runs the token query for each (container, type) candidate in order and
 * passes the first matching row to a callback. That callback either builds a TokenDocEntry or
 * picks a per-type DocBuilder, which assembles the abstract, declaration, parameter, return value
 * and related-link sections. The connection and statements are shared state, guarded by
 * synchronized methods and released in closeConnection when the object is disposed.
 */
package com.jetbrains.cidr;

import com.intellij.openapi.Disposable;
import com.intellij.openapi.components.ServiceManager;
import com.intellij.openapi.diagnostic.Logger;
import com.intellij.openapi.project.Project;
import com.intellij.openapi.util.Disposer;
import com.intellij.openapi.util.Pair;
import com.intellij.util.Function;
import com.intellij.util.NotNullFunction;
import com.intellij.util.containers.HashMap;

import java.io.File;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.List;
import java.util.Map;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public abstract class CocoaDocumentationManager implements Disposable {
  /**
   * Shared with the nested builders and the Related enum, which log through it directly.
   */
  protected static final Logger LOG = Logger.getInstance("#com.jetbrains.cidr.DocumentationManager");
  /**
   * Prefixed to every href that buildSection writes for a related link.
   */
  public static final String EXTERNAL_DOC_SCHEME = "docpath:";
  private static final String TABLE_INFO_QUERY = "pragma table_info(\"z_8relateddocsinverse\")";
  /**
   * Takes five parameters: token name, type code, then the container name three times. With a null
   * container, only tokens that have no container match. Otherwise the container name must be
   * equal. Columns are aliased so the builders can read them by name (id, path, anchor, abstract,
   * declaration, header).
   */
  private static final String TOKEN_DOC_QUERY =
    "SELECT token.z_pk AS id, path.zpath AS path, meta.zanchor as anchor, meta.zabstract as abstract, meta.zdeclaration as declaration, meta.zdeprecationsummary as deprecation, head.zheaderpath as header\n" +
    "FROM znode as node, ztoken as token, ztokenmetainformation AS meta, ztokentype AS type, zfilepath AS path \n" +
    "LEFT JOIN zheader AS head ON head.z_pk = meta.zdeclaredin \n" +
    "LEFT JOIN zcontainer AS cont ON cont.z_pk = token.zcontainer \n" +
    "WHERE token.zparentnode = node.z_pk AND meta.ztoken = token.z_pk  AND type.z_pk = token.ztokentype AND path.z_pk = meta.zfile \n" +
    "AND token.ztokenname = ? AND type.ztypename = ? AND ((? is NULL AND cont.zcontainername is NULL) OR (? IS NOT NULL AND cont.zcontainername = ?))\n";
  /**
   * The V7 and V8 variants differ only in the numbered join-table and column names;
   * refreshConnection picks one set from the schema probe.
   */
  private static final String RELATED_DOCS_QUERY_V7 =
    "SELECT ZKNAME, ZKPATH, ZKANCHOR, ZUUID FROM ZNODE, ZTOKENMETAINFORMATION AS META, Z_7RELATEDDOCSINVERSE AS INVERSE, ZNODEUUID AS UUID " +
    "WHERE META.ZTOKEN = ? AND INVERSE.Z_14RELATEDDOCSINVERSE = META.Z_PK AND ZNODE.Z_PK = INVERSE.Z_7RELATEDDOCUMENTS AND UUID.ZNODE = ZNODE.Z_PK";
  private static final String RELATED_SAMPLES_QUERY_V7 =
    "SELECT ZKNAME, ZKPATH, ZKANCHOR, ZUUID FROM ZNODE, ZTOKENMETAINFORMATION AS META, Z_7RELATEDSCINVERSE AS INVERSE, ZNODEUUID AS UUID " +
    "WHERE META.ZTOKEN = ? AND INVERSE.Z_14RELATEDSCINVERSE = META.Z_PK AND ZNODE.Z_PK = INVERSE.Z_7RELATEDSAMPLECODE AND UUID.ZNODE = ZNODE.Z_PK";
  private static final String RELATED_DOCS_QUERY_V8 =
    "SELECT ZKNAME, ZKPATH, ZKANCHOR, ZUUID FROM ZNODE, ZTOKENMETAINFORMATION AS META, Z_8RELATEDDOCSINVERSE AS INVERSE, ZNODEUUID AS UUID " +
    "WHERE META.ZTOKEN = ? AND INVERSE.Z_15RELATEDDOCSINVERSE = META.Z_PK AND ZNODE.Z_PK = INVERSE.Z_8RELATEDDOCUMENTS AND UUID.ZNODE = ZNODE.Z_PK";
  private static final String RELATED_SAMPLES_QUERY_V8 =
    "SELECT ZKNAME, ZKPATH, ZKANCHOR, ZUUID FROM ZNODE, ZTOKENMETAINFORMATION AS META, Z_8RELATEDSCINVERSE AS INVERSE, ZNODEUUID AS UUID " +
    "WHERE META.ZTOKEN = ? AND INVERSE.Z_15RELATEDSCINVERSE = META.Z_PK AND ZNODE.Z_PK = INVERSE.Z_8RELATEDSAMPLECODE AND UUID.ZNODE = ZNODE.Z_PK";
  /**
   * Rows come back ordered by ZORDER, so parameters appear in declaration order.
   */
  private static final String PARAMETERS_QUERY_V7 =
    "SELECT ZPARAMETERNAME, ZABSTRACT FROM ZPARAMETER AS P, ZTOKEN WHERE ZTOKEN.Z_PK = ? AND P.Z14PARAMETERS = ZTOKEN.ZMETAINFORMATION ORDER BY ZORDER";
  private static final String PARAMETERS_QUERY_V8 =
    "SELECT ZPARAMETERNAME, ZABSTRACT FROM ZPARAMETER AS P, ZTOKEN WHERE ZTOKEN.Z_PK = ? AND P.Z15PARAMETERS = ZTOKEN.ZMETAINFORMATION ORDER BY ZORDER";
  /**
   * Keyed by token id like the other detail queries, but this one has no schema variant.
   */
  private static final String RETURN_VALUE_QUERY =
    "SELECT R.ZABSTRACT AS ZABSTRACT FROM ZRETURNVALUE AS R, ZTOKENMETAINFORMATION AS META WHERE META.ZTOKEN = ? AND R.Z_PK = META.ZRETURNVALUE";
  /**
   * Lazily filled cache holding one builder per token type, so the same builder instance is reused
   * for later lookups.
   */
  private final Map<DocTokenType, DocBuilder> docBuilders = new HashMap<>();
  private Project project;
  private Connection connection;
  private PreparedStatement tokenStatement;
  private PreparedStatement parametersStatement;
  private PreparedStatement returnValueStatement;
  /**
   * Only DOCS and CODE_SAMPLES are ever put here, so a lookup for any other Related key yields
   * null.
   */
  private Map<Related, PreparedStatement> relatedStatements = new HashMap<>();
  /**
   * The doc set the current connection was opened against. This can differ from what getDocSet
   * returns now, and refreshConnection compares the two.
   */
  private DocSet docSet;

  /**
   * Registering with the project makes dispose run when the project is disposed.
   */
  public CocoaDocumentationManager(@NotNull Project project) {
    this.project = project;
    Disposer.register(project, this);
  }

  @NotNull
  public static CocoaDocumentationManager getInstance(@NotNull Project project) {
    return ServiceManager.getService(project, CocoaDocumentationManager.class);
  }

  /**
   * Errors are logged and swallowed, so that closeConnection can go on closing the remaining
   * statements.
   */
  private static void closeStatement(@Nullable PreparedStatement statement) {
    if (statement != null)
      try {
        statement.close();
      } catch (SQLException e) {
        LOG.info(e);
      }
  }
  @Nullable
  private static Connection openConnection(@NotNull String indexPath) {
    try {
      Class.forName("org.sqlite.JDBC");
      return DriverManager.getConnection(String.format("jdbc:sqlite:%s", indexPath));
    }
    catch (ClassNotFoundException e) {
      LOG.info(e);
      return null;
    } catch (SQLException e) {
      LOG.info(e);
      return null;
    }
  }

  /**
   * Does nothing when getDocSet returns null, which leaves any earlier connection in place.
   * Otherwise it reuses the connection when the index path is unchanged and rebuilds everything
   * when the path differs.
   */
  private synchronized void refreshConnection() {
    DocSet docSet = getDocSet();
    if (docSet == null) return;
    String indexPath = docSet.getIndexPath();
    if (this.docSet != null && this.docSet.getIndexPath().equals(indexPath) && connection != null)
      return;
    if (connection != null) {
      closeConnection();
    }
    // closeConnection always nulls the field in its finally block, so the connection must be null
    // at this point.
    LOG.assertTrue(connection == null);
    this.docSet = docSet;
    // If opening fails, the statements remain null after the earlier closeConnection, so lookups
    // return null or empty strings.
    connection = openConnection(indexPath);
    if (connection != null) {
      try {
        boolean useVersion08 = false;
        try {
          // If the probe throws, useVersion08 stays false and the V7 queries are prepared.
          useVersion08 = connection.prepareStatement(TABLE_INFO_QUERY).executeQuery().next();
        } catch (SQLException e) {
          // ignored, the older schema queries are used
        }
        // The statements are prepared in order. A failure partway through leaves the later fields
        // null while the earlier ones stay usable.
        tokenStatement = connection.prepareStatement(TOKEN_DOC_QUERY);
        relatedStatements.put(Related.DOCS, connection.prepareStatement(useVersion08 ? RELATED_DOCS_QUERY_V8 : RELATED_DOCS_QUERY_V7));
        relatedStatements.put(Related.CODE_SAMPLES, connection.prepareStatement(useVersion08 ? RELATED_SAMPLES_QUERY_V8 : RELATED_SAMPLES_QUERY_V7));
        parametersStatement = connection.prepareStatement(useVersion08 ? PARAMETERS_QUERY_V8 : PARAMETERS_QUERY_V7);
        returnValueStatement = connection.prepareStatement(RETURN_VALUE_QUERY);
      } catch (SQLException e) {
        LOG.warn(e);
      }
    }
  }

  @Nullable
  private PreparedStatement getRelatedStatement(@NotNull Related related) {
    return relatedStatements.get(related);
  }

  @NotNull
  private String processStatement(@Nullable PreparedStatement statement, int id, @NotNull NotNullFunction<ResultSet, String> processor) {
    refreshConnection();
    ResultSet resultSet = null;
    try {
      if (statement != null) {
        statement.setInt(1, id);
        resultSet = statement.executeQuery();
        final String value = processor.fun(resultSet);
        if (value != null) return value;
      }
    } catch (SQLException e) {
      LOG.info(e);
    } finally {
      if (resultSet != null) try {
        resultSet.close();
      } catch (SQLException e) {
        LOG.info(e);
      }
    }
    return "";
  }

  /**
   * Called from FunctionDocBuilder.generate while getTokenInfo already holds this monitor; Java
   * locks are reentrant, so this does not block.
   */
  private synchronized String getReturnValueDoc(int id) {
    return processStatement(returnValueStatement, id, new CocoaReturnValueDocFunction(this));
  }

  private synchronized String getParametersDoc(int id) {
    return processStatement(parametersStatement, id, new CocoaParametersDocFunction(this));
  }

  @Nullable
  public synchronized TokenDocEntry getTokenDocEntry(@NotNull final String name, List<Pair<String, DocTokenType>> candidates) {
    return getGenericValue(name, new Function<Pair<ResultSet, DocTokenType>, TokenDocEntry>() {
      @Override
      public TokenDocEntry fun(Pair<ResultSet, DocTokenType> resultSetDocTokenTypePair) {
        try {
          ResultSet resultSet = resultSetDocTokenTypePair.first;
          final String path = resultSet.getString("path");
          if (path == null) return null;
          final String anchor = resultSet.getString("anchor");
          final DocTokenType type = resultSetDocTokenTypePair.second;
          // Uses the docSet field, which is the set the query just ran against, rather than
          // calling getDocSet again.
          if (docSet == null || type == null) return null;
          return new TokenDocEntry(name, type, docSet, path, anchor);
        } catch (SQLException e) {
          LOG.info(e);
          return null;
        }
      }
    }, candidates);
  }

  @Nullable
  private <T> T getGenericValue(@NotNull final String name, @NotNull Function<Pair<ResultSet, DocTokenType>, T> processor, @NotNull List<Pair<String, DocTokenType>> candidates) {
    refreshConnection();
    if (tokenStatement == null) return null;
    ResultSet resultSet = null;
    try {
      for (Pair<String, DocTokenType> containerNameAndType : candidates) {
        String containerName = containerNameAndType.first;
        DocTokenType type = containerNameAndType.second;
        if (type == null) continue;
        tokenStatement.setString(1, name);
        tokenStatement.setString(2, type.getType());
        tokenStatement.setString(3, containerName);
        tokenStatement.setString(4, containerName);
        tokenStatement.setString(5, containerName);
        resultSet = tokenStatement.executeQuery();
        if (resultSet.next()) {
          return processor.fun(new Pair<ResultSet, DocTokenType>(resultSet, type));
        }
        // Each non-matching result set is closed before the statement is executed again; the
        // finally block closes only the last one.
        resultSet.close();
      }
    } catch (SQLException e) {
      LOG.info(e);
    } finally {
      if (resultSet != null) try {
        resultSet.close();
      } catch (SQLException e) {
        LOG.info(e);
      }
    }
    return null;
  }

  @SuppressWarnings("unchecked")
	@Nullable
  private DocBuilder getDocBuilder(@NotNull DocTokenType type) {
    DocBuilder result = docBuilders.get(type);
    if (result != null) {
      return result;
    }
    switch (type) {
      case PROTOCOL:
      case CLASS:
      case GLOBAL_VARIABLE:
      case ENUM_CONSTANT:
      case TYPEDEF:
      case MACRO:
      case CATEGORY:
      case TAG:
        result = new TypeDocBuilder(this);
        break;
      case CLASS_METHOD:
      case INSTANCE_METHOD:
      case PROTOCOL_METHOD:
      case PROTOCOL_CLASS_METHOD:
      case FUNCTION:
      case INSTANCE_PROPERTY:
      case PROTOCOL_PROPERTY:
        result = new FunctionDocBuilder(this);
        break;
    }
    if (result != null) docBuilders.put(type, result);
    return result;
  }

  @Nullable
  public synchronized DocumentationBean getTokenInfo(final @NotNull String name, List<Pair<String, DocTokenType>> candidates) {
    return getGenericValue(name, new Function<Pair<ResultSet, DocTokenType>, DocumentationBean>() {
        @Override
        public DocumentationBean fun(Pair<ResultSet, DocTokenType> resultSetDocTokenTypePair) {
          ResultSet resultSet = resultSetDocTokenTypePair.first;
          DocTokenType type = resultSetDocTokenTypePair.second;
          DocBuilder builder = getDocBuilder(type);
          if (builder == null) return null;
          return builder.generate(resultSet);
        }
      }, candidates);
  }

  @Override
	public void dispose() {
    closeConnection();
    docBuilders.clear();
    project = null;
  }

  /**
   * Statements are closed before their connection, and each field is nulled so that
   * refreshConnection starts from a clean state. The connection is set to null even if closing it
   * throws.
   */
  private synchronized void closeConnection() {
    if (connection != null) {
      try {
        closeStatement(tokenStatement);
        tokenStatement = null;
        closeStatement(parametersStatement);
        parametersStatement = null;
        closeStatement(returnValueStatement);
        returnValueStatement = null;
        for (PreparedStatement statement : relatedStatements.values()) {
          closeStatement(statement);
        }
        relatedStatements.clear();
        connection.close();
      } catch (SQLException e) {
        LOG.info(e);
      } finally {
        connection = null;
      }
    }
  }

  @Nullable
  protected abstract DocSet getDocSet();

  public Project getProject() {
    return project;
  }

  @Nullable
  private synchronized String getDocEntryURL(@NotNull String path, @Nullable String anchor) {
    return docSet == null ? null : docSet.getEntryURL(path, anchor);
  }

  /**
   * Carries the finished HTML fragment built by a DocBuilder.
   */
  public static class DocumentationBean {
    @NotNull
    public String html;
    public DocumentationBean(@NotNull String html) {
      this.html = html;
    }
  }

  /**
   * Each code is bound as the ztypename value in the token query, so it must match the type names
   * stored in the index.
   */
  public enum DocTokenType {
    PROTOCOL                ("intf"),
    PROTOCOL_METHOD         ("intfm"),
    PROTOCOL_CLASS_METHOD   ("intfcm"),
    PROTOCOL_PROPERTY       ("intfp"),


    CLASS                   ("cl"),
    CLASS_CONSTANT          ("clconst"),
    CLASS_METHOD            ("clm"),
    INSTANCE_METHOD         ("instm"),
    INSTANCE_PROPERTY       ("instp"),

    ENUM_CONSTANT           ("econst"),
    CATEGORY                ("cat"),
    FUNCTION                ("func"),
    GLOBAL_VARIABLE         ("data"),
    TAG                     ("tag"),
    TYPEDEF                 ("tdef"),
    WRITERID                ("writerid"),
    MACRO                   ("macro");

    @NotNull
		private final String typeCode;
    DocTokenType(@NotNull String typeCode) {
      this.typeCode = typeCode;
    }
    @NotNull
    public String getType() {
      return typeCode;
    }
  }

  /**
   * Each constant names a related-links section, and its title becomes the bold heading of that
   * section.
   */
  private enum Related {
    DOCS("Related Documents"),
    CODE_SAMPLES("Code Samples"),
    API("Related API");

    private String title;

    Related(String title) {
      this.title = title;
    }

    private String getTitle() {
      return title;
    }

    @NotNull
    private String buildSection(@NotNull CocoaDocumentationManager manager, @NotNull Integer tokenId) {
      PreparedStatement statement = manager.getRelatedStatement(this);
      if (statement == null) return "";
      ResultSet resultSet = null;
      try {
        statement.setInt(1, tokenId);
        resultSet = statement.executeQuery();
        StringBuilder relatedSectionBuilder = new StringBuilder(String.format("<p><b>%s:</b> ", getTitle()));
        boolean first = true;
        while (resultSet.next()) {
          if (!first) {
            relatedSectionBuilder.append(", ");
          }
          first = false;
          String token = resultSet.getString("ZKPATH");
          // A row with a null path discards the whole section, including any links already
          // appended.
          if (token == null) return "";
          String url = EXTERNAL_DOC_SCHEME + manager.getDocEntryURL(token, resultSet.getString("ZKANCHOR"));
          String title = resultSet.getString("ZKNAME");
          relatedSectionBuilder.append("<a href=\"").append(url).append("\">").append(title).append("</a>");
        }
        return first ? "" : relatedSectionBuilder.append("</p>").toString();
      } catch (SQLException e) {
        LOG.info(e);
      } finally {
        if (resultSet != null) try {
          resultSet.close();
        } catch (SQLException e) {
          LOG.info(e);
        }
      }
      return "";
    }
  }

  /**
   * Base for the HTML renderers. The static helpers each read one aliased column of the token row
   * and return "" when that column is null, so missing data simply drops a section.
   */
  private static abstract class DocBuilder {
    protected CocoaDocumentationManager myManager;
    protected DocBuilder(@NotNull CocoaDocumentationManager manager) {
      myManager = manager;
    }
    @Nullable
    public abstract DocumentationBean generate(@NotNull ResultSet resultSet);

    protected static String abstractSection(@NotNull ResultSet resultSet) throws SQLException {
      String abstractString = resultSet.getString("abstract");
      return abstractString == null ? "" : String.format("<p><b>Abstract:</b> %s</p>", abstractString);
    }

    /**
     * Only the file name of the header path is shown, so /a/b/NSObject.h is rendered as
     * NSObject.h.
     */
    protected static String declaredInSection(@NotNull ResultSet resultSet) throws SQLException {
      String declaredIn = resultSet.getString("header");
      if (declaredIn != null) {
        File headerPath = new File(declaredIn);
        String filename = headerPath.getName();
        return String.format("<p><b>Declared In:</b> %s</p>", filename);
      }
      return "";
    }

    /**
     * Always empty; it keeps its slot in both builders' section order.
     */
    protected static String availabilitySection() { return ""; }

    /**
     * Unlike its siblings, this catches its own SQLException, logs it at warn level and yields ""
     * instead of aborting generate.
     */
    protected static String declarationSection(@NotNull ResultSet resultSet) {
      try {
        String declaration = resultSet.getString("declaration");
        if (declaration == null) return "";
        return String.format("<p><b>Declaration:</b> %s</p>", declaration);
      } catch (SQLException e) {
        LOG.warn(e);
        return "";
      }
    }

    protected String relatedDocumentsSection(@NotNull ResultSet resultSet) throws SQLException {
      return related(resultSet, Related.DOCS);
    }

    protected String relatedCodeSamplesSection(@NotNull ResultSet resultSet) throws SQLException {
      return related(resultSet, Related.CODE_SAMPLES);
    }

    protected String relatedApiSection(@NotNull ResultSet resultSet) throws SQLException {
      return related(resultSet, Related.API);
    }

    /**
     * The related queries take the token's primary key, which the token query exposes as "id".
     */
    protected String related(@NotNull ResultSet resultSet, @NotNull Related related) throws SQLException {
      return related.buildSection(myManager, resultSet.getInt("id"));
    }
  }

  /**
   * Renders type-like tokens in a fixed order: declared-in, abstract, declaration, availability,
   * then the related-link sections.
   */
  private static class TypeDocBuilder extends DocBuilder {
    private TypeDocBuilder(@NotNull CocoaDocumentationManager manager) {
      super(manager);
    }

    @Nullable
    @Override
    public DocumentationBean generate(@NotNull ResultSet resultSet) {
      // Any SQLException from a throwing helper discards the partly built HTML and returns null.
      try {
        StringBuilder overviewBuilder = new StringBuilder();
        overviewBuilder.append(declaredInSection(resultSet));
        overviewBuilder.append(abstractSection(resultSet));
        overviewBuilder.append(declarationSection(resultSet));
        overviewBuilder.append(availabilitySection());
        overviewBuilder.append(relatedDocumentsSection(resultSet));
        overviewBuilder.append(relatedCodeSamplesSection(resultSet));
        overviewBuilder.append(relatedApiSection(resultSet));
        return new DocumentationBean(overviewBuilder.toString());
      } catch (SQLException e) {
        LOG.info(e);
        return null;
      }
    }
  }

  /**
   * Same layout as TypeDocBuilder, with parameter and return value sections added after the
   * declaration.
   */
  private static class FunctionDocBuilder extends DocBuilder {
    private FunctionDocBuilder(@NotNull CocoaDocumentationManager manager) {
      super(manager);
    }

    /**
     * Runs the parameters query for this token's id through the manager; a failure reading the id
     * yields an empty section.
     */
    protected String parametersSection(@NotNull ResultSet resultSet) {
      try {
        return myManager.getParametersDoc(resultSet.getInt("id"));
      } catch (SQLException e) {
        LOG.warn(e);
        return "";
      }
    }

    protected String returnValueSection(@NotNull ResultSet resultSet) {
      try {
        return myManager.getReturnValueDoc(resultSet.getInt("id"));
      } catch (SQLException e) {
        LOG.warn(e);
        return "";
      }
    }

    @Nullable
    @Override
    public DocumentationBean generate(@NotNull ResultSet resultSet) {
      try {
        StringBuilder overviewBuilder = new StringBuilder();
        overviewBuilder.append(declaredInSection(resultSet));
        overviewBuilder.append(abstractSection(resultSet));
        overviewBuilder.append(declarationSection(resultSet));
        overviewBuilder.append(parametersSection(resultSet));
        overviewBuilder.append(returnValueSection(resultSet));
        overviewBuilder.append(availabilitySection());
        overviewBuilder.append(relatedDocumentsSection(resultSet));
        overviewBuilder.append(relatedCodeSamplesSection(resultSet));
        overviewBuilder.append(relatedApiSection(resultSet));
        return new DocumentationBean(overviewBuilder.toString());
      } catch (SQLException e) {
        LOG.info(e);
        return null;
      }
    }
  }

  /**
   * Keeps the doc set that was current at lookup time, so its URLs still resolve against that set
   * even after refreshConnection switches to another one.
   */
  public static class TokenDocEntry {
    @NotNull
    public final String myName;
    @NotNull
    public final DocTokenType myType;

    @NotNull
    private final DocSet docSet;
    @NotNull
    private final String path;
    @Nullable
    private final String anchor;

    public TokenDocEntry(@NotNull String name, @NotNull DocTokenType type, @NotNull DocSet docSet, @NotNull String path, @Nullable String anchor) {
      this.myName = name;
      this.myType = type;
      this.docSet = docSet;
      this.path = path;
      this.anchor = anchor;
    }

    @Nullable
    public String getUrl() {
      return docSet.getEntryURL(path, anchor);
    }

    @Nullable
    public String getLocalUrl() {
      return docSet.getEntryLocalURL(path, anchor);
    }
  }
}
