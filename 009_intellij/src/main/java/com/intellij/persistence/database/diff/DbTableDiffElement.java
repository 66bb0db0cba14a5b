/*
 * Wraps a table as a diff element. Built as a container, it exposes its columns, keys and indices
 * as children; otherwise it stays a leaf. It also writes the SQL that drops the table or creates
 * it in a given dialect. Table statements go to one builder, key drops to a second and key or
 * index creation to a third.
 */
package com.intellij.persistence.database.diff;

import com.intellij.ide.diff.DiffElement;
import com.intellij.persistence.database.DatabaseTableLongInfo;
import com.intellij.persistence.database.DbImplUtil;
import com.intellij.persistence.database.DdlBuilder;
import com.intellij.persistence.database.TableType;
import com.intellij.persistence.database.dialects.DatabaseDialect;
import com.intellij.persistence.database.dialects.DialectUtils;
import com.intellij.persistence.database.psi.DbColumnElement;
import com.intellij.persistence.database.psi.DbForeignKey;
import com.intellij.persistence.database.psi.DbTableElement;
import com.intellij.persistence.database.psi.DbTableKey;
import com.intellij.util.containers.ContainerUtil;

import java.util.ArrayList;
import java.util.List;

public class DbTableDiffElement extends DbDiffElement<DbTableElement> {
    /**
     * Set once; the schema listing passes false, and the migration recursion passes true to reach
     * columns and keys.
     */
    private final boolean isContainer;

    public DbTableDiffElement(DbTableElement element, boolean container) {
        super(element);
        isContainer = container;
    }

    /**
     * Children come in a fixed order: columns, then the primary key if any, then foreign keys,
     * then indices. All of them take this element's settings.
     */
    public DiffElement[] getChildren() {
        if (isContainer()) {
            List<? extends DbColumnElement> columns = getValue().getColumns();
            List<? extends DbForeignKey> fks = getValue().getForeignKeys();
            List<? extends DbTableKey> indices = getValue().getIndices();
            DbTableKey pk = getValue().getPrimaryKey();
            List<DbDiffElement> result = new ArrayList<DbDiffElement>();
            for (DbColumnElement column : columns) {
                result.add(new DbColumnDiffElement(column));
            }
            if (pk != null) result.add(new DbKeyDiffElement(pk));
            for (DbForeignKey column : fks) {
                result.add(new DbForeignKeyDiffElement(column));
            }
            for (DbTableKey column : indices) {
                result.add(new DbKeyDiffElement(column));
            }

            for (DbDiffElement element : result) {
                element.setSettings(getSettings());
            }
            return result.toArray(new DiffElement[result.size()]);
        }
        return super.getChildren();
    }

    /**
     * A null dialect means the table is dropped using its own dialect; a non-null dialect means
     * the table is created in that dialect.
     */
    public void generateMigrationStatements(DdlBuilder builder, DdlBuilder addKeyBuilder, DdlBuilder dropKeyBuilder, DatabaseDialect targetDialect) {
        DbTableElement table = getValue();
        if (targetDialect == null) { // fast track for dropping table in this dir
            final DatabaseDialect dialect = DbImplUtil.getDatabaseDialect(table);
            // Foreign-key drops go to dropKeyBuilder, which is emitted first, so constraints are
            // gone before any DROP TABLE runs.
            for (DbForeignKey fk : table.getForeignKeys()) {
                dialect.sqlDropForeignKey(dropKeyBuilder, fk.getName(), table).newStatement();
            }
            dialect.sqlDropTable(builder, table, true, false).newStatement();
        }
        else {
            TableType tableType = table.getTableType();
            // Views and sequences get no DDL, only a SQL comment line naming them; other non-table
            // types produce nothing.
            if (TableType.isView(tableType)) {
                builder.plain("-- todo create view " + table.getName()).newLine();
            }
            else if (tableType == TableType.SEQUENCE) {
                builder.plain("-- todo create sequence " + table.getName()).newLine();
            }
            else if (TableType.isTable(tableType)) {
                // CREATE TABLE goes to the main builder, while constraints and indices go to
                // addKeyBuilder so they run after every table exists. External references are
                // included unless addKeyBuilder is set to skip them.
                DialectUtils.getCreateTableSQL(builder, ContainerUtil.list((DatabaseTableLongInfo)table), false, true, targetDialect)
                        .newStatement();
                DialectUtils.createConstraints(addKeyBuilder, table, ContainerUtil.list((DatabaseTableLongInfo)table),
                        !addKeyBuilder.skipExternalReferences(), targetDialect);
                addKeyBuilder.newStatement();
                DialectUtils.createIndices(addKeyBuilder, table, targetDialect);
                addKeyBuilder.newStatement();
            }
        }
    }

    @Override
    public boolean isContainer() {
        return isContainer;
    }
}
