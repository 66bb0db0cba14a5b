/*
 * Generic SQL dialect that writes DDL and DML into a caller-supplied DdlBuilder and answers
 * "supports…" capability queries with defaults that concrete dialects override. Most generation
 * methods delegate to DialectUtils and pass `this`, so overridden hooks such as openQuote,
 * closeQuote, quoteIdentifier and getTypeName shape the shared output. Column type names come from
 * the injected TypeHelper, and identifier quoting consults the injected KeywordHelper. Many
 * @NotNull methods check the delegated result and throw IllegalStateException rather than return
 * null. The only state is the two helpers, fixed at construction.
 */
package com.intellij.persistence.database.dialects;

import com.intellij.javaee.dataSource.SQLUtil;
import com.intellij.openapi.util.text.StringUtil;
import com.intellij.persistence.DatabaseMessages;
import com.intellij.persistence.database.DatabaseColumnInfo;
import com.intellij.persistence.database.DatabaseElementInfo;
import com.intellij.persistence.database.DatabaseForeignKeyInfo;
import com.intellij.persistence.database.DatabaseParameterInfo;
import com.intellij.persistence.database.DatabaseProcedureInfo;
import com.intellij.persistence.database.DatabaseTableInfo;
import com.intellij.persistence.database.DatabaseTableKeyInfo;
import com.intellij.persistence.database.DatabaseTableLongInfo;
import com.intellij.persistence.database.DatabaseTypedElementInfo;
import com.intellij.persistence.database.DdlBuilder;

import java.sql.Connection;
import java.sql.Types;
import java.util.List;

import org.jetbrains.annotations.NotNull;

/**
 * Abstract base for dialects; a subclass supplies the type and keyword helpers and overrides the
 * capability flags and SQL fragments that differ for its database.
 */
abstract class AbstractDatabaseDialect implements DatabaseDialect {
    /**
     * Consulted by getTypeName and getTypeWithSubstitution; its null result in getTypeName
     * triggers the JDBC-name fallback.
     */
    private final TypeHelper myTypeHelper;
    /**
     * Used only by quoteIdentifier, to force quoting of reserved words.
     */
    private final KeywordHelper myKeywordHelper;

    protected AbstractDatabaseDialect(final TypeHelper typeHelper, final KeywordHelper keywordHelper) {
        myTypeHelper = typeHelper;
        myKeywordHelper = keywordHelper;
    }

    /**
     * Returns null or empty input and already-wrapped identifiers untouched; otherwise escapes
     * embedded quote characters and wraps the name when asked to, when it contains a quote, or (if
     * mayBeKeyword is false) when it is mixed case under a case-sensitive dialect or a reserved
     * keyword. With the default '"' quotes, a"b becomes "a""b", and a plain lower-case non-keyword
     * is returned unchanged.
     */
    public String quoteIdentifier(String identifier, boolean alwaysQuote, boolean mayBeKeyword) {
        if (StringUtil.isEmpty(identifier)) {
            return identifier;  // strange value but OK
        }
        // The already-quoted test looks only at the first and last characters, so "x" passes
        // through as is, and so does a lone " because it both starts and ends with the quote.
        if (StringUtil.startsWith(identifier, String.valueOf(openQuote())) && StringUtil.endsWith(identifier, String.valueOf(closeQuote()))) {
            return identifier;
        }

        // do some escaping
        if (openQuote() == closeQuote() && identifier.indexOf(openQuote()) > -1) {
          identifier = StringUtil.replace(identifier, String.valueOf(openQuote()), String.valueOf(openQuote()) + closeQuote());
          alwaysQuote = true;
        }

        // alwaysQuote the things that need it.
        alwaysQuote =
                alwaysQuote ||
                        (!mayBeKeyword && isQuotedIdentifierCaseSensitive() && isMixedCase(identifier)) ||
                        (!mayBeKeyword && myKeywordHelper.isReservedKeyword(identifier));

        return alwaysQuote
                ? openQuote() + identifier + closeQuote()
                : identifier;
    }

    /**
     * With this default false, mixed case never forces quoting unless a subclass returns true.
     */
    public boolean isQuotedIdentifierCaseSensitive() {
        return false;
    }

    /**
     * True once a cased letter differs in case from the first cased letter; digits, underscores
     * and other uncased characters are skipped, and the loop stops at the first mismatch. "userId"
     * gives true at 'I', "USER_1" and "" give false.
     */
    static boolean isMixedCase(String name) {
        Boolean mode = null;
        boolean result = false;
        int len = name.length();
        for (int i = 0; !result && i < len; i++) {
            char c = name.charAt(i);
            boolean upperCase = Character.isUpperCase(c);
            boolean lowerCase = Character.isLowerCase(c);
            // Upper and lower differ only for letters that carry a case; for other characters both
            // are false and the character is ignored.
            if (upperCase != lowerCase) {
                Boolean cur = upperCase ? Boolean.TRUE : Boolean.FALSE;
                if (null == mode) {
                    mode = cur;
                }
                else if (mode != cur) {
                    result = true;
                }
            }
        }
        return result;
    }

    @NotNull
    public DdlBuilder sqlAddColumnAutoIncrement(@NotNull final DdlBuilder builder, @NotNull final DatabaseColumnInfo column, @NotNull final String sequenceName) {
        // The sequence name is dropped; the result comes from the two-argument overload.
        DdlBuilder result = sqlAddColumnAutoIncrement(builder, column);
        // The same null guard recurs below: a null from the delegate is turned into
        // IllegalStateException so the @NotNull contract holds for callers.
        if (result == null) {
            throw new IllegalStateException("@NotNull method " + AbstractDatabaseDialect.class.getName() + ".sqlAddColumnAutoIncrement must not return null");
        }
        return result;
    }

    @NotNull
    public DdlBuilder sqlAddPrimaryKey(@NotNull final DdlBuilder builder, @NotNull final DatabaseTableKeyInfo pk) {
        DdlBuilder addPrimaryKeySQL = DialectUtils.getAddPrimaryKeySQL(builder, pk, false, this);
        if (addPrimaryKeySQL == null) {
            throw new IllegalStateException("@NotNull method " + AbstractDatabaseDialect.class.getName() + ".sqlAddPrimaryKey must not return null");
        }
        return addPrimaryKeySQL;
    }

    @NotNull
    public DdlBuilder sqlDropColumn(@NotNull final DdlBuilder builder, @NotNull final DatabaseColumnInfo column) throws UnsupportedOperationException {
        // Emits ALTER TABLE <qualified table> DROP <column>, with no COLUMN keyword, and returns
        // the same builder it was given.
        builder.keywords("ALTER", "TABLE").space();
        builder.qualifiedRef(column.getTable(), this).space();
        builder.keyword("DROP").space();
        builder.columnRef(column, this);
        return builder;
    }

    @NotNull
    public DdlBuilder sqlCreateTable(@NotNull final DdlBuilder builder, @NotNull final List<? extends DatabaseTableLongInfo> tables, final boolean constraintsAtEnd) {
        DdlBuilder createTableSQL = DialectUtils.getCreateTableSQL(builder, tables, constraintsAtEnd, this);
        if (createTableSQL == null) {
            throw new IllegalStateException("@NotNull method " + AbstractDatabaseDialect.class.getName() + ".sqlCreateTable must not return null");
        }
        return createTableSQL;
    }

    @NotNull
    public DdlBuilder sqlDefineForeignKey(@NotNull final DdlBuilder builder, final DatabaseForeignKeyInfo info, final boolean createInline) {
        DdlBuilder result = DialectUtils.foreignKeyTail(builder, info, null, false, null, null, this);
        if (result == null) {
            throw new IllegalStateException("@NotNull method " + AbstractDatabaseDialect.class.getName() + ".sqlDefineForeignKey must not return null");
        }
        return result;
    }

    @NotNull
    public DdlBuilder sqlDefineColumn(@NotNull final DdlBuilder builder, final DatabaseColumnInfo column, final boolean inlineConstraints) {
        DdlBuilder columnDefinitionSQL = DialectUtils.getColumnDefinitionSQL(builder, column, inlineConstraints, this);
        if (columnDefinitionSQL == null) {
            throw new IllegalStateException("@NotNull method " + AbstractDatabaseDialect.class.getName() + ".sqlDefineColumn must not return null");
        }
        return columnDefinitionSQL;
    }

    public boolean supportsDropProcedure() {
        return true;
    }

    @NotNull
    public DdlBuilder sqlDropProcedure(@NotNull final DdlBuilder builder, @NotNull final DatabaseProcedureInfo procedure) {
        // With no prototypes nothing is written and the builder is returned as is.
        final List<? extends DatabaseProcedureInfo.Prototype> prototypes = procedure.getPrototypes();
        if (prototypes.isEmpty()) {
            return builder;
        }
        DatabaseProcedureInfo.Prototype prototype = prototypes.get(0);
        // Only the first prototype decides the keyword: a return type yields DROP FUNCTION, none
        // yields DROP PROCEDURE, followed by the qualified procedure name.
        String typeName = prototype.getReturnType() == null ? "PROCEDURE" : "FUNCTION";
        builder.keyword("DROP").space().keyword(typeName);
        builder.space();
        builder.qualifiedRef(procedure, this);
        return builder;
    }

    @NotNull
    public DdlBuilder sqlDropForeignKey(@NotNull final DdlBuilder builder, @NotNull final String fkName, @NotNull final DatabaseTableInfo table) {
        DdlBuilder dropForeignKeySQL = DialectUtils.getDropForeignKeySQL(builder, fkName, table, this);
        if (dropForeignKeySQL == null) {
            throw new IllegalStateException("@NotNull method " + AbstractDatabaseDialect.class.getName() + ".sqlDropForeignKey must not return null");
        }
        return dropForeignKeySQL;
    }

    @NotNull
    public DdlBuilder sqlInsertInto(@NotNull final DdlBuilder builder, @NotNull final DatabaseTableInfo table, @NotNull final List<String> columnNames, @NotNull final String fromClause) {
        // Unlike its neighbours, the DialectUtils result is returned without a null check.
        return DialectUtils.getInsertIntoSQL(builder, table, columnNames, fromClause, this);
    }

    @NotNull
    public String getLengthFunction() {
        return "length";
    }

    @NotNull
    public String getMaxFunction() {
        return "max";
    }

    @NotNull
    public String getNullColumnString() {
        return "";
    }

    /**
     * Identity by default; getTypeName feeds the column length through it, so a length of 6 also
     * becomes fractional-seconds precision 6.
     */
    public int getPrecisionDigits(final int fsp) {
        return fsp;
    }

    @NotNull
    public DdlBuilder sqlDropTable(@NotNull final DdlBuilder builder, @NotNull final DatabaseTableLongInfo table, final boolean cascadeConstraints, final boolean isMaterializedView) {
        // The cascade keyword is "CASCADE"; cascadeConstraints decides whether DialectUtils uses
        // it.
        DdlBuilder tableDropSQL = DialectUtils.getTableDropSQL(builder, table, true, cascadeConstraints, false, "CASCADE", false, this);
        if (tableDropSQL == null) {
            throw new IllegalStateException("@NotNull method " + AbstractDatabaseDialect.class.getName() + ".sqlDropTable must not return null");
        }
        return tableDropSQL;
    }

    @NotNull
    public String getTypeName(@NotNull final DatabaseTypedElementInfo columnInfo) {
        // Length, JDBC type and precision are read from the element; an OTHER type is first
        // remapped from the native SQL type name before the TypeHelper is asked.
        final int columnSize = columnInfo.getLength();
        int dataType = columnInfo.getJdbcType();
        final int fsp = getPrecisionDigits(columnSize);
        if (dataType == Types.OTHER) {
            // With the default getJavaTypeForNativeType this stays Types.OTHER; only an overriding
            // subclass changes the lookup here.
            dataType = getJavaTypeForNativeType(columnInfo.getSqlType());
        }
        final String typeName = myTypeHelper.getTypeName(dataType, columnSize, fsp, columnInfo.getPrecision());
        // When the TypeHelper has no name for the combination, the JDBC type name from SQLUtil is
        // used instead.
        final String s = typeName != null ? typeName : SQLUtil.getJdbcTypeName(columnInfo);
        if (s == null) {
            throw new IllegalStateException("@NotNull method " + AbstractDatabaseDialect.class.getName() + ".getTypeName must not return null");
        }
        return s;
    }

    @NotNull
    public String getTypeWithSubstitution(@NotNull final String sqlType, final int size, final int fsp, final int scale) {
        String typeWithSubstitution = myTypeHelper.getTypeWithSubstitution(sqlType, size, fsp, scale);
        if (typeWithSubstitution == null) {
            throw new IllegalStateException("@NotNull method " + AbstractDatabaseDialect.class.getName() + ".getTypeWithSubstitution must not return null");
        }
        return typeWithSubstitution;
    }

    /**
     * Default mapping keeps every native name at Types.OTHER.
     */
    public int getJavaTypeForNativeType(@NotNull final String sqlTypeName) {
        return Types.OTHER;
    }

    @NotNull
    public DdlBuilder sqlUpdate(
            @NotNull final DdlBuilder builder,
            @NotNull final DatabaseTableInfo table,
            @NotNull final List<String> setColumnNames,
            @NotNull final List<String> setColumnValues,
            @NotNull final List<String> fromTables,
            @NotNull final List<String> whereColumnNames,
            @NotNull final List<String> whereColumnValues
    ) {
        // The first flag is true exactly when fromTables is empty, so a plain single-table UPDATE
        // is requested when no extra tables are given.
        DdlBuilder updateSQL = DialectUtils.getUpdateSQL(builder, fromTables.isEmpty(), true, table.getName(), setColumnNames, setColumnValues, fromTables, whereColumnNames, whereColumnValues, this);
        if (updateSQL == null) {
            throw new IllegalStateException("@NotNull method " + AbstractDatabaseDialect.class.getName() + ".sqlUpdate must not return null");
        }
        return updateSQL;
    }

    public boolean supportsTableDefinition() {
        return false;
    }

    @NotNull
    public String sqlTableDefinition(@NotNull final DatabaseElementInfo tableElement) {
        // Always throws, matching supportsTableDefinition returning false; callers are expected to
        // check that flag first.
        throw new UnsupportedOperationException(
                DatabaseMessages.message("ddl.error.table.definition", getDisplayName()));
    }

    @NotNull
    public String tryToLoadTableDefinition(@NotNull final DatabaseTableLongInfo tableInfo, @NotNull final Connection connection) throws Exception {
        // Empty string means no definition could be loaded; the connection is not used.
        return "";
    }

    public boolean supportsCreateTable() {
        return true;
    }

    public boolean supportsDropColumn() {
        return true;
    }

    public boolean supportsInsertInto() {
        return true;
    }

    public boolean supportsSchemasInTableDefinition() {
        return true;
    }

    /**
     * Both quote characters are the double quote, which makes the equal-quote escaping branch in
     * quoteIdentifier apply by default.
     */
    public char closeQuote() {
        return '\"';
    }

    public char openQuote() {
        return '\"';
    }

    public boolean supportsSubSecondTimestamps() {
        return true;
    }

    public boolean supportsAddPrimaryKey() {
        return true;
    }

    public boolean supportsDropPrimaryKey() {
        return true;
    }

    public String getBinaryLiteralString(@NotNull final byte[] bytes) {
        // Hex digits from DialectUtils wrapped in single quotes, with no prefix before the opening
        // quote.
        return "'" + DialectUtils.toHexString(bytes) + "'";
    }

    @NotNull
    public DdlBuilder sqlDropPrimaryKey(@NotNull final DdlBuilder builder, @NotNull final DatabaseTableKeyInfo pk) {
        DdlBuilder dropPrimaryKeySQL = DialectUtils.getDropPrimaryKeySQL(builder, pk, false, false, this);
        if (dropPrimaryKeySQL == null) {
            throw new IllegalStateException("@NotNull method " + AbstractDatabaseDialect.class.getName() + ".sqlDropPrimaryKey must not return null");
        }
        return dropPrimaryKeySQL;
    }

    public boolean supportsDropForeignKey() {
        return true;
    }

    @NotNull
    public DdlBuilder sqlDefinePrimaryKey(@NotNull final DdlBuilder builder, @NotNull final DatabaseTableKeyInfo primaryKey) {
        // Produces PRIMARY KEY (a, b): a comma and space precede every column but the first, and
        // each name goes through constraintRef; an empty column list yields PRIMARY KEY ().
        builder.keywords("PRIMARY", "KEY").space().symbol("(");
        boolean first = true;
        for (String pk : primaryKey.getColumnNames()) {
            if (first) {
                first = false;
            }
            else {
                builder.symbol(",").space();
            }
            builder.constraintRef(pk, this);
        }
        builder.symbol(")");
        return builder;
    }

    @NotNull
    public String tryToLoadProcedureDefinition(@NotNull final DatabaseProcedureInfo procedure, @NotNull final Connection connection) throws Exception {
        return "";
    }

    @NotNull
    public String sqlPackageBodyDefinition(@NotNull final DatabaseElementInfo tableElement) {
        return "";
    }

    public boolean supportsPackageDefinition() {
        return false;
    }

    @NotNull
    public String sqlPackageDefinition(@NotNull final DatabaseElementInfo tableElement) {
        return "";
    }

    public boolean supportsSequenceDefinition() {
        return false;
    }

    @NotNull
    public String sqlSequenceDefinition(@NotNull final DatabaseElementInfo tableElement) {
        return "";
    }

    @NotNull
    public String sqlSynonymDefinition(@NotNull final DatabaseElementInfo tableElement) {
        return "";
    }

    @NotNull
    public String tryToLoadSynonymDefinition(final DatabaseTableLongInfo tableElement, final Connection connection) throws Exception {
      return "";
    }

  public boolean supportsSynonymDefinition() {
        return false;
    }

    @NotNull
    public DdlBuilder sqlDefineProcedure(@NotNull final DdlBuilder builder, @NotNull final DatabaseProcedureInfo procedure) {
        // Writes one declaration header per prototype, separated by new lines; with no prototypes
        // a single bare procedure header is written instead. Each header is [create]
        // procedure|function <qualified name>(params) [returns <type>], e.g. create function s.f(a
        // <type>) returns <type>.
        final List<? extends DatabaseProcedureInfo.Prototype> prototypes = procedure.getPrototypes();
        final String pkgName = procedure.getPackage();
        if (prototypes.isEmpty()) {
            // "create" is omitted whenever the procedure has a package name, in both branches.
            if (pkgName == null) {
                builder.keyword("create").space();
            }
            // Qualification is switched on only around this one reference and set to false
            // afterwards, regardless of its earlier setting.
            builder.qualifyReferences(true);
            builder.keyword("procedure").space().qualifiedRef(procedure, this);
            builder.qualifyReferences(false);
        }
        else {
            boolean first = true;
            for (DatabaseProcedureInfo.Prototype prototype : prototypes) {
                if (first) {
                    first = false;
                }
                else {
                    builder.newLine();
                }
                final DatabaseTypedElementInfo returnType = prototype.getReturnType();
                if (pkgName == null) {
                    builder.keyword("create").space();
                }
                // A prototype with a return type is declared as a function, otherwise as a
                // procedure.
                builder.keyword(returnType == null ? "procedure" : "function").space().qualifiedRef(procedure, this);
                builder.symbol("(");
                boolean firstArg = true;
                for (DatabaseParameterInfo param : prototype.getParameters()) {
                    if (firstArg) {
                        firstArg = false;
                    }
                    else {
                        builder.symbol(",").space();
                    }
                    // Parameter names are written plain, without quoteIdentifier, and omitted when
                    // empty, leaving only the type.
                    if (StringUtil.isNotEmpty(param.getName())) {
                        builder.plain(param.getName()).space();
                    }
                    builder.type(param, this);
                }
                builder.symbol(")");
                if (returnType != null) {
                    builder.space().keyword("returns").space().type(returnType, this);
                }
            }
        }
        return builder;
    }
}
