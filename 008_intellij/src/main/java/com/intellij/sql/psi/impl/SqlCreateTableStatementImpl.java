/*
 * Represents a CREATE TABLE statement as table metadata built from its own text: columns, primary,
 * foreign and unique keys, and indices. Each key list is gathered in two passes: first constraints
 * written inline on each column, then table-level constraint clauses, read from the stub when
 * present and from the tree otherwise. getIndices also scans the other DDL statements of the same
 * SQL file for CREATE INDEX statements whose table reference resolves to this table. Data source,
 * remarks and exported keys have no source in the text and return null, an empty string or an
 * empty list.
 */
package com.intellij.sql.psi.impl;

import com.intellij.lang.ASTNode;
import com.intellij.persistence.database.DataSourceInfo;
import com.intellij.persistence.database.DatabaseTableKeyInfo;
import com.intellij.persistence.database.TableType;
import com.intellij.psi.PsiFile;
import com.intellij.psi.meta.PsiPresentableMetaData;
import com.intellij.sql.psi.SqlColumnDefinition;
import com.intellij.sql.psi.SqlCompositeElementTypes;
import com.intellij.sql.psi.SqlCreateIndexStatement;
import com.intellij.sql.psi.SqlCreateTableStatement;
import com.intellij.sql.psi.SqlElementTypes;
import com.intellij.sql.psi.SqlFile;
import com.intellij.sql.psi.SqlForeignKeyDefinition;
import com.intellij.sql.psi.SqlReferenceElementType;
import com.intellij.sql.psi.SqlReferenceExpression;
import com.intellij.sql.psi.SqlStatement;
import com.intellij.sql.psi.SqlTableKeyDefinition;
import com.intellij.sql.psi.SqlVisitor;
import com.intellij.sql.psi.stubs.SqlCreateTableStub;
import com.intellij.sql.psi.stubs.SqlStubbedDefinitionImpl;
import com.intellij.util.containers.ContainerUtil;

import icons.DatabaseIcons;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import javax.swing.Icon;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class SqlCreateTableStatementImpl extends SqlStubbedDefinitionImpl<SqlCreateTableStub> implements SqlCreateTableStatement, PsiPresentableMetaData {
    public SqlCreateTableStatementImpl(@NotNull ASTNode node) {
        super(node);
    }

    public SqlCreateTableStatementImpl(SqlCreateTableStub stub) {
        super(stub, SqlCompositeElementTypes.SQL_CREATE_TABLE_STATEMENT);
    }

    @Override
    protected SqlReferenceElementType getExpectedNameReferenceElementType() {
        return SqlElementTypes.SQL_TABLE_REFERENCE;
    }

    /**
     * Narrows the inherited return type to a reference expression, so getSchema and getCatalog can
     * pass it straight to the qualifier helpers.
     */
    @Override
    public SqlReferenceExpression getNameElement() {
        return (SqlReferenceExpression) super.getNameElement();
    }

    @Override
    public void accept(SqlVisitor visitor) {
        visitor.visitSqlCreateTableStatement(this);
    }

    @Override
    public DataSourceInfo getDataSource() {
        return null;
    }

    @NotNull
    @Override
    public TableType getTableType() {
        return TableType.TABLE;
    }

    @Override
    public String getRemarks() {
        return "";
    }

    @NotNull
    @Override
    public List<SqlColumnDefinition> getColumns() {
        // Arrays.asList wraps the child array, so the returned list is fixed-size and callers
        // cannot add to it.
        return Arrays.asList(getStubOrPsiChildren(SqlCompositeElementTypes.SQL_COLUMN_DEFINITION, SqlColumnDefinition.ARRAY_FACTORY));
    }

    @Override
    public List<SqlTableKeyDefinition> getDeclaredPrimaryKeys() {
        // Column-level keys come first, then table-level PRIMARY KEY clauses; for "CREATE TABLE t
        // (id INT PRIMARY KEY)" the list holds one entry, taken from the id column. If a key is
        // declared both ways, both entries are kept.
        ArrayList<SqlTableKeyDefinition> result = new ArrayList<SqlTableKeyDefinition>();

        for (SqlColumnDefinition column : getColumns()) {
            // addIfNotNull skips columns that carry no inline primary key.
            ContainerUtil.addIfNotNull(column.getPrimaryKey(), result);
        }

        ContainerUtil.addAll(result, getStubOrPsiChildren(SqlCompositeElementTypes.SQL_PRIMARY_KEY_DEFINITION, SqlTableKeyDefinition.ARRAY_FACTORY));

        return result;
    }

    @NotNull
    @Override
    public List<SqlForeignKeyDefinition> getDeclaredForeignKeys() {
        // Uses the same order as primary keys: a REFERENCES clause on a column is listed before
        // any table-level FOREIGN KEY clause.
        ArrayList<SqlForeignKeyDefinition> result = new ArrayList<SqlForeignKeyDefinition>();

        for (SqlColumnDefinition column : getColumns()) {
            ContainerUtil.addIfNotNull(column.getForeignKey(), result);
        }

        ContainerUtil.addAll(result, getStubOrPsiChildren(SqlCompositeElementTypes.SQL_FOREIGN_KEY_DEFINITION, SqlForeignKeyDefinition.ARRAY_FACTORY));

        return result;
    }

    @NotNull
    @Override
    public List<SqlTableKeyDefinition> getDeclaredIndices() {
        // Merges three sources in this order: UNIQUE on individual columns, table-level index
        // definitions, then table-level UNIQUE constraints.
        ArrayList<SqlTableKeyDefinition> result = new ArrayList<SqlTableKeyDefinition>();

        for (SqlColumnDefinition column : getColumns()) {
            ContainerUtil.addIfNotNull(column.getUniqueKey(), result);
        }

        Collections.addAll(result, getStubOrPsiChildren(SqlCompositeElementTypes.SQL_INDEX_DEFINITION, SqlTableKeyDefinition.ARRAY_FACTORY));
        Collections.addAll(result, getStubOrPsiChildren(SqlCompositeElementTypes.SQL_UNIQUE_KEY_DEFINITION, SqlTableKeyDefinition.ARRAY_FACTORY));

        return result;
    }

    @Override
    public DatabaseTableKeyInfo getPrimaryKey() {
        // Takes the first declared key, so when both an inline and a table-level primary key
        // exist, the inline one wins because it was added first; no key at all gives null.
        List<SqlTableKeyDefinition> keys = getDeclaredPrimaryKeys();
        return keys.isEmpty() ? null : keys.get(0);
    }

    @NotNull
    @Override
    public List<SqlForeignKeyDefinition> getForeignKeys() {
        return getDeclaredForeignKeys();
    }

    @NotNull
    @Override
    public List<SqlForeignKeyDefinition> getExportedKeys() {
        return Collections.emptyList();
    }

    @NotNull
    @Override
    public List<DatabaseTableKeyInfo> getIndices() {
        // Starts with the indices declared inside the statement, then appends separate CREATE
        // INDEX statements that target this table.
        ArrayList<DatabaseTableKeyInfo> result = new ArrayList<DatabaseTableKeyInfo>();

        result.addAll(getDeclaredIndices());

        PsiFile containingFile = getContainingFile();
        // Only an SQL file exposes its DDL list; in any other containing file only the inline
        // indices are returned.
        if (containingFile instanceof SqlFile) {
            for (SqlStatement statement : ((SqlFile) containingFile).getDdl()) {
                if (statement instanceof SqlCreateIndexStatement) {
                    SqlCreateIndexStatement indexStatement = (SqlCreateIndexStatement) statement;

                    SqlReferenceExpression reference = indexStatement.getTableReference();
                    // An index statement without a table reference is skipped. Matching is by
                    // resolved target, not by name, so "CREATE INDEX i ON t(c)" is included only
                    // when t resolves to this very statement.
                    if (reference != null && reference.getReference().isReferenceTo(this)) {
                        result.add(indexStatement);
                    }
                }
            }
        }

        return result;
    }

    @Nullable
    @Override
    public String getSchema() {
        // Schema and catalog are both derived from the table's name reference, and either may be
        // null.
        return SqlImplUtil.getSchemaName(getNameElement());
    }

    @Nullable
    @Override
    public String getCatalog() {
        return SqlImplUtil.getCatalogName(getNameElement());
    }

    @Override
    public Icon getIcon() {
        return DatabaseIcons.Table;
    }
}
