/*
 * Represents a CREATE VIEW statement as table metadata whose columns come from the type of its
 * defining query. The query is taken from the stub or found after the AS keyword; if its SQL type
 * is a table type, the view's declared column aliases are applied to it and column infos are built
 * from the result. The computed columns are cached on the element and recomputed after the
 * containing file changes. Keys, foreign keys, exported keys and indices are always returned
 * empty.
 */
package com.intellij.sql.psi.impl;

import com.intellij.lang.ASTNode;
import com.intellij.persistence.database.DataSourceInfo;
import com.intellij.persistence.database.DatabaseColumnInfo;
import com.intellij.persistence.database.DatabaseForeignKeyInfo;
import com.intellij.persistence.database.DatabaseTableKeyInfo;
import com.intellij.persistence.database.TableType;
import com.intellij.psi.PsiElement;
import com.intellij.psi.util.CachedValue;
import com.intellij.psi.util.CachedValueProvider;
import com.intellij.psi.util.CachedValuesManager;
import com.intellij.psi.util.PsiTreeUtil;
import com.intellij.sql.psi.SqlColumnAliasDefinition;
import com.intellij.sql.psi.SqlCommonKeywords;
import com.intellij.sql.psi.SqlCompositeElementTypes;
import com.intellij.sql.psi.SqlCreateViewStatement;
import com.intellij.sql.psi.SqlExpression;
import com.intellij.sql.psi.SqlReferenceElementType;
import com.intellij.sql.psi.SqlTableType;
import com.intellij.sql.psi.SqlType;
import com.intellij.sql.psi.SqlVisitor;
import com.intellij.sql.psi.stubs.SqlCreateViewStub;
import com.intellij.sql.psi.stubs.SqlStubbedDefinitionImpl;

import icons.DatabaseIcons;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import javax.swing.Icon;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class SqlCreateViewStatementImpl extends SqlStubbedDefinitionImpl<SqlCreateViewStub> implements SqlCreateViewStatement {
    /**
     * Lazily created cache of the computed columns; null until getColumns is first called.
     */
    private CachedValue<DatabaseColumnInfo[]> myColumns;

    public SqlCreateViewStatementImpl(@NotNull ASTNode node) {
        super(node);
    }

    public SqlCreateViewStatementImpl(SqlCreateViewStub stub) {
        // Unlike the other statement classes, the element type is taken from the stub itself
        // rather than from a fixed constant.
        super(stub, stub.getStubType());
    }

    @Override
    public void accept(SqlVisitor visitor) {
        visitor.visitSqlCreateViewStatement(this);
    }

    @Override
    protected SqlReferenceElementType getExpectedNameReferenceElementType() {
        return SqlCompositeElementTypes.SQL_TABLE_REFERENCE;
    }

    @Override
    public DataSourceInfo getDataSource() {
        // A view read from SQL text belongs to no database connection, so it has no data source.
        return null;
    }

    @NotNull
    @Override
    public TableType getTableType() {
        return TableType.VIEW;
    }

    @Override
    public String getRemarks() {
        return "";
    }

    @NotNull
    @Override
    public SqlColumnAliasDefinition[] getColumnAliases() {
        return getStubOrPsiChildren(SqlCompositeElementTypes.SQL_COLUMN_ALIAS_DEFINITION, SqlColumnAliasDefinition.ARRAY_FACTORY);
    }

    @NotNull
    @Override
    public List<DatabaseColumnInfo> getColumns() {
        // Reads the field once into a local, so the null check and the later getValue call work on
        // the same instance.
        CachedValue<DatabaseColumnInfo[]> columns = myColumns;

        if (columns == null) {
            myColumns = columns = CachedValuesManager.getManager(getManager().getProject()).createCachedValue(new CachedValueProvider<DatabaseColumnInfo[]>() {
                public Result<DatabaseColumnInfo[]> compute() {
                    // Making the containing file the dependency drops the cached columns on any
                    // edit to that file, so a changed query or changed aliases are picked up.
                    return Result.create(getColumnsInner(), getContainingFile());
                }
            }, false);
        }

        // Wraps the cached array in a fixed-size list.
        return Arrays.asList(columns.getValue());
    }

    @Override
    public DatabaseTableKeyInfo getPrimaryKey() {
        return null;
    }

    @NotNull
    public DatabaseColumnInfo[] getColumnsInner() {
        // For "CREATE VIEW v (a, b) AS SELECT x, y FROM t", the query's type is a table type, and
        // the aliases a and b go through its alias step before column infos are built. A missing
        // query or a non-table type yields no columns.
        SqlType type = getExpressionType();

        if (type instanceof SqlTableType) {
            SqlTableType tableType = (SqlTableType) type;
            SqlColumnAliasDefinition[] aliases = getColumnAliases();

            return SqlImplUtil.createColumnInfos(this, tableType.alias(aliases));
        }
        else {
            return DatabaseColumnInfo.EMPTY_ARRAY;
        }
    }

    private SqlType getExpressionType() {
        SqlExpression expression = getExpression();

        // A missing query gives a null type, which fails the SqlTableType check in getColumnsInner
        // and leads to the empty array.
        return expression == null ? null : expression.getSqlType();
    }

    @Nullable
    @Override
    public SqlExpression getExpression() {
        SqlCreateViewStub stub = getStub();

        if (stub != null) return stub.getExpression();
        // Without a stub, the query is the first expression sibling after AS; a statement with no
        // AS keyword has no query, and null is returned.
        PsiElement asKeyword = findChildByType(SqlCommonKeywords.SQL_AS);

        return asKeyword == null ? null : PsiTreeUtil.getNextSiblingOfType(asKeyword, SqlExpression.class);
    }

    @NotNull
    @Override
    public List<DatabaseForeignKeyInfo> getForeignKeys() {
        return Collections.emptyList();
    }

    @NotNull
    @Override
    public List<DatabaseForeignKeyInfo> getExportedKeys() {
        return Collections.emptyList();
    }

    @NotNull
    @Override
    public List<DatabaseTableKeyInfo> getIndices() {
        return Collections.emptyList();
    }

    @Override
    public String getSchema() {
        // Schema and catalog are both derived from the view's name reference, as for tables.
        return SqlImplUtil.getSchemaName(getNameElement());
    }

    @Override
    public String getCatalog() {
        return SqlImplUtil.getCatalogName(getNameElement());
    }


    @Override
    public Icon getIcon() {
        return DatabaseIcons.View;
    }

}
