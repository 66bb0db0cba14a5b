/*
 * Wraps a database schema as a diff element whose children are its tables first, then its
 * procedures.
 */
package com.intellij.persistence.database.diff;

import com.intellij.ide.diff.DiffElement;
import com.intellij.persistence.database.psi.DbProcedureElement;
import com.intellij.persistence.database.psi.DbSchemaElement;
import com.intellij.persistence.database.psi.DbTableElement;

import java.util.List;

public class DbSchemaDiffElement extends DbDiffElement<DbSchemaElement> {
    public DbSchemaDiffElement(DbSchemaElement element) {
        super(element);
    }

    @Override
    public DiffElement[] getChildren() {
        List<DbTableElement> tablesList = getValue().getTables();
        List<DbProcedureElement> procedureList = getValue().getProcedures();
        // The array is sized to exactly fit both lists; with 3 tables and 2 procedures, slots 0 to
        // 2 hold tables and slots 3 and 4 hold procedures.
        DbDiffElement[] result = new DbDiffElement[tablesList.size() + procedureList.size()];
        int i = 0;
        for (DbTableElement element : tablesList) {
            // At schema level, tables are non-container leaves, so they are compared whole without
            // column children. Each child copies this element's settings, keeping the comparison
            // options the same across the tree.
            DbTableDiffElement child = new DbTableDiffElement(element, false);
            child.setSettings(getSettings());
            result[i++] = child;
        }
        for (DbProcedureElement element : procedureList) {
            DbProcedureDiffElement child = new DbProcedureDiffElement(element);
            child.setSettings(getSettings());
            result[i++] = child;
        }
        return result;
    }
}
