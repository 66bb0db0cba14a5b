/*
 * Accumulates SQL in two places at once. myOut receives every written piece (and, in Colored, its
 * HTML form), while myStatement collects the raw text of the current statement so that
 * newStatement can move it into myResults. Token methods all go through text and then append,
 * which is the single override point for output formatting. Settings are fluent and change how
 * later tokens are cased, quoted and qualified. Element-level methods pick a DatabaseDialect per
 * element and let it write definitions back through this builder.
 */
package com.intellij.persistence.database;

import com.intellij.openapi.editor.colors.TextAttributesKey;
import com.intellij.openapi.editor.markup.TextAttributes;
import com.intellij.openapi.project.Project;
import com.intellij.openapi.util.text.StringUtil;
import com.intellij.persistence.database.dialects.DatabaseDialect;
import com.intellij.persistence.database.dialects.DialectUtils;
import com.intellij.persistence.database.psi.DbColumnElement;
import com.intellij.persistence.database.psi.DbElement;
import com.intellij.persistence.database.psi.DbForeignKey;
import com.intellij.persistence.database.psi.DbProcedureElement;
import com.intellij.persistence.database.psi.DbTableElement;
import com.intellij.persistence.database.psi.DbTableKey;

import java.awt.Color;
import java.awt.Font;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.LinkedList;
import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Builds SQL text token by token: keywords, identifiers quoted by a dialect, symbols and literals.
 * Statements are closed with newStatement(); getResults() returns them one by one, generate() the
 * whole text. Colored writes the same text as HTML for documentation popups.
 */
public class DdlBuilder {
  public enum CaseMode {
    AS_IS, UPPER, LOWER;

    public String apply(String s) {
      // Null stays null, so optional names can pass through.
      if (s == null) return null;
      switch (this) {
        case UPPER: return StringUtil.toUpperCase(s);
        case LOWER: return StringUtil.toLowerCase(s);
        default: return s;
      }
    }
  }

  /**
   * Caller-owned when passed to the constructor; generate and clear read and reset that same
   * buffer.
   */
  private final StringBuilder myOut;
  /**
   * Raw text of the statement in progress, without HTML escaping or styling, so getResults stays
   * plain SQL in both builders.
   */
  private final StringBuilder myStatement = new StringBuilder();
  /**
   * Finished statements, trimmed and without their closing ';'.
   */
  private final List<String> myResults = new ArrayList<String>();
  private boolean myQualifyReferences;
  private boolean myQuoteIdentifiers;
  private boolean mySplitStatements;
  private boolean mySort;
  private boolean mySuppressQuoteConstraints;
  private CaseMode myKeywordMode = CaseMode.AS_IS;
  private CaseMode myIdentifierMode = CaseMode.AS_IS;

  public DdlBuilder() {
    this(new StringBuilder());
  }

  public DdlBuilder(@NotNull StringBuilder out) {
    myOut = out;
  }

  // ---- settings

  public DdlBuilder qualifyReferences(boolean qualify) {
    myQualifyReferences = qualify;
    return this;
  }

  public DdlBuilder quoteIdentifiers(boolean quote) {
    myQuoteIdentifiers = quote;
    return this;
  }

  public DdlBuilder splitStatements(boolean split) {
    mySplitStatements = split;
    return this;
  }

  public DdlBuilder sort(boolean sort) {
    mySort = sort;
    return this;
  }

  public DdlBuilder suppressQuoteConstraints(boolean suppress) {
    mySuppressQuoteConstraints = suppress;
    return this;
  }

  public DdlBuilder keywordMode(@NotNull CaseMode mode) {
    myKeywordMode = mode;
    return this;
  }

  public DdlBuilder identifierMode(@NotNull CaseMode mode) {
    myIdentifierMode = mode;
    return this;
  }

  /** True when constraints that point at tables outside the generated set are left out; subclasses decide. */
  public boolean skipExternalReferences() {
    return false;
  }

  /** Lets the SQL support configure case and quoting from the project's code style. */
  public DdlBuilder applyCodeStyle(@Nullable Project project) {
    DatabaseSqlHelper helper = DatabaseSqlHelper.getSqlHelper();
    // Only the extended helper can configure builders; with no project or a plain helper, the
    // settings stay as they are.
    if (project != null && helper instanceof DatabaseSqlHelperEx) {
      ((DatabaseSqlHelperEx)helper).configureBuilder(project, this);
    }
    return this;
  }

  // ---- output

  /** Every piece of text goes through here. */
  @NotNull
  protected DdlBuilder append(@NotNull String text) {
    // Writes only to myOut; statement tracking happens in text, so overriding this never affects
    // getResults.
    myOut.append(text);
    return this;
  }

  private DdlBuilder text(String text) {
    // Every token goes to both the statement buffer and the output.
    myStatement.append(text);
    return append(text);
  }

  public DdlBuilder plain(@NotNull String text) {
    return text(text);
  }

  /** Plain text in the given style; only the colored builder shows the style. */
  public DdlBuilder plain(@NotNull String text, @NotNull TextAttributesKey key) {
    // The key is ignored here; Colored overrides this to style the text.
    return plain(text);
  }

  public DdlBuilder symbol(@NotNull String symbol) {
    return text(symbol);
  }

  public DdlBuilder space() {
    return text(" ");
  }

  public DdlBuilder space(int count) {
    // Builds count spaces from a zero-filled char array. Example: 3 gives three spaces, and a
    // negative count gives none.
    return text(new String(new char[Math.max(count, 0)]).replace('\0', ' '));
  }

  public DdlBuilder newLine() {
    return text("\n");
  }

  public DdlBuilder keyword(@NotNull String keyword) {
    return text(myKeywordMode.apply(keyword));
  }

  public DdlBuilder keywords(@NotNull String... keywords) {
    for (int i = 0; i < keywords.length; i++) {
      // Single spaces go only between keywords. Example: ("create", "view") writes "create view"
      // in the keyword case.
      if (i > 0) space();
      keyword(keywords[i]);
    }
    return this;
  }

  public DdlBuilder literal(@NotNull String literal) {
    return text(literal);
  }

  public DdlBuilder comment(@NotNull String comment) {
    return text(comment);
  }

  public DdlBuilder type(@NotNull String typeName) {
    return text(typeName);
  }

  public DdlBuilder type(@NotNull DatabaseTypedElementInfo typedInfo, DatabaseDialect dialect) {
    return type(dialect.getTypeName(typedInfo));
  }

  /** A reference to a database element (null when unresolved) written as the given text. */
  public DdlBuilder ref(@Nullable Object element, String ref) {
    // The element is ignored here; only the text is written.
    return text(ref);
  }

  /** Ends the current statement: a statement with text gets ';' and goes to the results. */
  public DdlBuilder newStatement() {
    String statement = myStatement.toString().trim();
    // A blank statement is not recorded and gets no ';', so repeated calls never add empty
    // statements.
    if (statement.isEmpty()) return this;
    myResults.add(statement);
    myStatement.setLength(0);
    // The ';' and line breaks go only to the output, so stored results never contain them; split
    // mode leaves a blank line between statements.
    append(";");
    append(mySplitStatements ? "\n\n" : "\n");
    return this;
  }

  /** The statements written so far, the unfinished one last. */
  public List<String> getResults() {
    // Returns a copy, so later writes do not change it.
    List<String> result = new ArrayList<String>(myResults);
    String pending = myStatement.toString().trim();
    if (!pending.isEmpty()) result.add(pending);
    return result;
  }

  public String generate() {
    return myOut.toString();
  }

  public DdlBuilder clear() {
    // Also empties a caller-supplied output buffer, but keeps every setting.
    myOut.setLength(0);
    myStatement.setLength(0);
    myResults.clear();
    return this;
  }

  // ---- identifiers

  private String quote(String name, DatabaseDialect dialect) {
    if (name == null) return "";
    // Quoting depends on the dialect and the quoteIdentifiers setting. Example: with UPPER
    // identifier mode and a dialect that returns orders unchanged, this yields ORDERS.
    String quoted = dialect.quoteIdentifier(name, myQuoteIdentifiers, false);
    // only bare identifiers follow the identifier case; quoted ones keep their case
    return quoted.equals(name) ? myIdentifierMode.apply(name) : quoted;
  }

  public DdlBuilder identifier(@NotNull String name, @NotNull DatabaseDialect dialect) {
    return ref(null, quote(name, dialect));
  }

  public DdlBuilder alias(@NotNull String name, @NotNull DatabaseDialect dialect) {
    return identifier(name, dialect);
  }

  public DdlBuilder columnRef(@NotNull String name, @NotNull DatabaseDialect dialect) {
    return identifier(name, dialect);
  }

  public DdlBuilder columnRef(@NotNull DatabaseColumnInfo column, @NotNull DatabaseDialect dialect) {
    return ref(column, quote(column.getName(), dialect));
  }

  public DdlBuilder constraintRef(@NotNull String name, @NotNull DatabaseDialect dialect) {
    // With suppression on, constraint names skip the dialect's quoting and only get the identifier
    // case.
    return mySuppressQuoteConstraints ? ref(null, myIdentifierMode.apply(name)) : identifier(name, dialect);
  }

  /**
   * Hands the element from the element overload of qualifiedRef to the string overload without
   * changing that overload's signature; it holds a value only during that call.
   */
  private Object myRefElement;

  public DdlBuilder qualifiedRef(@NotNull DatabaseElementInfo element, @NotNull DatabaseDialect dialect) {
    String packageName = element instanceof DatabaseProcedureInfo ? ((DatabaseProcedureInfo)element).getPackage() : null;
    // Saved and restored in finally, so the field is back to its prior value even if writing
    // throws.
    Object saved = myRefElement;
    myRefElement = element;
    try {
      return qualifiedRef(element.getName(), element.getSchema(), element.getCatalog(), packageName, dialect);
    }
    finally {
      myRefElement = saved;
    }
  }

  /** catalog.schema.package.name when references are qualified, package.name otherwise; empty parts are left out. */
  public DdlBuilder qualifiedRef(@NotNull String name, @Nullable String schema, @Nullable String catalog, @Nullable String packageName,
                                 @NotNull DatabaseDialect dialect) {
    Object element = myRefElement;
    // Cleared before the qualifier parts are written, so only the final name is reported with the
    // element, and a direct call to this overload reports none.
    myRefElement = null;
    // Example: catalog db, schema public, package pkg and name proc give db.public.pkg.proc when
    // qualifying, and pkg.proc otherwise.
    if (myQualifyReferences) {
      qualifier(catalog, dialect);
      qualifier(schema, dialect);
    }
    qualifier(packageName, dialect);
    return ref(element, quote(name, dialect));
  }

  private void qualifier(String part, DatabaseDialect dialect) {
    if (StringUtil.isEmpty(part)) return;
    ref(null, quote(part, dialect));
    symbol(".");
  }

  // ---- elements

  public DdlBuilder elements(@NotNull Collection<? extends DbElement> elements) {
    // Sorted on a copy, so the caller's collection is left untouched.
    List<DbElement> list = new ArrayList<DbElement>(elements);
    if (mySort) {
      Collections.sort(list, new Comparator<DbElement>() {
        public int compare(DbElement o1, DbElement o2) {
          return StringUtil.compare(o1.getName(), o2.getName(), false);
        }
      });
    }
    for (DbElement element : list) {
      element(element);
      // Each element becomes its own statement, and container elements recurse through element
      // back into here for their children.
      newStatement();
    }
    return this;
  }

  public DdlBuilder tables(@NotNull List<? extends DbTableElement> tables) {
    if (tables.isEmpty()) return this;
    // One dialect, taken from the first table, is used for the whole list.
    DatabaseDialect dialect = DbImplUtil.getDatabaseDialect(tables.get(0));
    return dialect.sqlCreateTable(this, tables, true);
  }

  /** The definition of one element; containers write their children. */
  public DdlBuilder element(@NotNull DbElement element) {
    DatabaseDialect dialect = DbImplUtil.getDatabaseDialect(element);
    if (element instanceof DbTableElement) {
      DbTableElement table = (DbTableElement)element;
      // Views are written by the builder itself, as a create view header with the view's name,
      // without going through the dialect's table code.
      if (TableType.isView(table.getTableType())) {
        return keywords("create", "view").space().qualifiedRef(table, dialect);
      }
      return dialect.sqlCreateTable(this, Collections.singletonList(table), false);
    }
    if (element instanceof DbColumnElement) {
      return dialect.sqlDefineColumn(this, (DbColumnElement)element, true);
    }
    // Checked before DbTableKey, so that a foreign key that is also a table key gets its foreign
    // key definition.
    if (element instanceof DbForeignKey) {
      return foreignKey((DbForeignKey)element);
    }
    if (element instanceof DbTableKey) {
      return key((DbTableKey)element);
    }
    if (element instanceof DbProcedureElement) {
      return dialect.sqlDefineProcedure(this, (DbProcedureElement)element);
    }
    return elements(element.getDbChildren());
  }

  public DdlBuilder foreignKey(@NotNull DbForeignKey key) {
    return DbImplUtil.getDatabaseDialect(key).sqlDefineForeignKey(this, key, false);
  }

  /** A primary key as its clause, any other key as a CREATE INDEX statement. */
  public DdlBuilder key(@NotNull DbTableKey key) {
    DatabaseDialect dialect = DbImplUtil.getDatabaseDialect(key);
    DbTableElement table = key.getTable();
    // Compares by identity with the table's primary key; a key with no table always takes the
    // index path.
    if (table != null && table.getPrimaryKey() == key) {
      return dialect.sqlDefinePrimaryKey(this, key);
    }
    return DialectUtils.getCreateIndexSQL(this, key, dialect);
  }

  /** Writes the text as HTML, styling keywords, literals and comments. */
  public static class Colored extends DdlBuilder {
    private static final TextAttributes KEYWORD = new TextAttributes(new Color(0, 0, 128), null, null, null, Font.BOLD);
    private static final TextAttributes LITERAL = new TextAttributes(new Color(0, 128, 0), null, null, null, Font.BOLD);
    private static final TextAttributes COMMENT = new TextAttributes(Color.GRAY, null, null, null, Font.ITALIC);

    /**
     * Holds the open styles in push order; popStyle closes the newest, so pushes and pops must
     * pair up.
     */
    protected final LinkedList<TextAttributes> myStack = new LinkedList<TextAttributes>();
    /**
     * The same buffer as the base class output, so markup written here lands between the escaped
     * tokens.
     */
    private final StringBuilder myHtml;

    public Colored() {
      this(new StringBuilder());
    }

    public Colored(@NotNull StringBuilder buffer) {
      super(buffer);
      myHtml = buffer;
    }

    public Colored pushStyle(@Nullable TextAttributes attributes) {
      // A null style is replaced by fresh attributes, so the stack still gets one entry for the
      // matching pop.
      TextAttributes value = attributes == null ? new TextAttributes() : attributes;
      myStack.addLast(value);
      setAttributes(value, true);
      return this;
    }

    public Colored pushStyle(@NotNull TextAttributesKey key) {
      return pushStyle(key.getDefaultAttributes());
    }

    public Colored popStyle() {
      // Popping an empty stack is ignored.
      if (!myStack.isEmpty()) {
        setAttributes(myStack.removeLast(), false);
      }
      return this;
    }

    /** Opens (enabled) or closes the HTML markup of the attributes. */
    protected void setAttributes(TextAttributes attributes, boolean enabled) {
      boolean bold = (attributes.getFontType() & Font.BOLD) != 0;
      boolean italic = (attributes.getFontType() & Font.ITALIC) != 0;
      Color color = attributes.getForegroundColor();
      if (enabled) {
        // The color is written as six lower-case hex digits with alpha masked off. Example: red
        // 255, green 0, blue 0 gives "ff0000".
        if (color != null) myHtml.append("<font color=\"#").append(String.format("%06x", color.getRGB() & 0xFFFFFF)).append("\">");
        if (bold) myHtml.append("<b>");
        if (italic) myHtml.append("<i>");
      }
      else {
        // Closing tags mirror the opening order in reverse, keeping the HTML nested.
        if (italic) myHtml.append("</i>");
        if (bold) myHtml.append("</b>");
        if (color != null) myHtml.append("</font>");
      }
    }

    @NotNull
    @Override
    protected Colored append(@NotNull String text) {
      // Escapes only text tokens; tags from setAttributes go to myHtml directly and stay
      // unescaped. The ampersand is replaced first, so the entities added afterwards are not
      // escaped again.
      super.append(text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\n", "<br>"));
      return this;
    }

    private Colored styled(TextAttributes style, DdlBuilder.Styled body) {
      pushStyle(style);
      // The body calls the base method, not this override, so the text is written once inside the
      // style.
      body.run();
      return popStyle();
    }

    @Override
    public DdlBuilder plain(@NotNull final String text, @NotNull TextAttributesKey key) {
      return styled(key.getDefaultAttributes(), () -> Colored.super.plain(text));
    }

    @Override
    public DdlBuilder keyword(@NotNull final String keyword) {
      // keywords() calls this for each word, so every keyword is wrapped separately.
      return styled(KEYWORD, () -> Colored.super.keyword(keyword));
    }

    @Override
    public DdlBuilder literal(@NotNull final String literal) {
      return styled(LITERAL, () -> Colored.super.literal(literal));
    }

    @Override
    public DdlBuilder comment(@NotNull final String comment) {
      return styled(COMMENT, () -> Colored.super.comment(comment));
    }

    @NotNull
    @Override
    public Colored ref(@Nullable Object element, String ref) {
      // Overridden only to return Colored for chaining.
      super.ref(element, ref);
      return this;
    }
  }

  /**
   * The body that Colored.styled runs between a push and a pop.
   */
  private interface Styled {
    void run();
  }
}
