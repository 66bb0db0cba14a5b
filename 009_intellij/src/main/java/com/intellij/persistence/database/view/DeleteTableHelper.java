/*
 * Orders tables by their foreign key links, for inserting rows or for dropping the tables, and can
 * check that a set of tables to drop leaves no outside reference behind. getInsertionOrder puts
 * each table into one of four buckets: unattached, parents with only exported keys, sandwiches
 * with both kinds of keys, and children with only imported keys. It sorts the sandwiches and joins
 * the buckets. getDeletionOrder reverses that list. When asked, it runs checkConstraints, which
 * throws UnsupportedOperationException at the first exported key that no foreign key in the set
 * matches.
 */
package com.intellij.persistence.database.view;

import com.intellij.openapi.util.Comparing;
import com.intellij.openapi.util.Condition;
import com.intellij.openapi.util.text.StringUtil;
import com.intellij.persistence.database.DatabaseForeignKeyInfo;
import com.intellij.persistence.database.DatabaseTableKeyInfo;
import com.intellij.persistence.database.DatabaseTableLongInfo;
import com.intellij.util.containers.ContainerUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import org.jetbrains.annotations.NotNull;

public class DeleteTableHelper {
  @NotNull
  public static List<DatabaseTableLongInfo> getDeletionOrder(@NotNull List<DatabaseTableLongInfo> tables, boolean checkConstraints) {
    List<DatabaseTableLongInfo> insertionOrder = getInsertionOrder(tables);
    // Reversing the list puts children first, then the sandwiches in reverse order, then parents,
    // then unattached tables.
    Collections.reverse(insertionOrder);
    if (checkConstraints) {
      checkConstraints(insertionOrder);
    }
    return insertionOrder;
  }

  private static void checkConstraints(@NotNull List<DatabaseTableLongInfo> order) {
    // assume that all received foreign keys are deleted
    List<DatabaseForeignKeyInfo> droppedFk = new ArrayList<>(0);
    for (DatabaseTableLongInfo table : order) {
      for (DatabaseForeignKeyInfo key : table.getForeignKeys()) {
        droppedFk.add(key);
      }
    }
    
    for (DatabaseTableLongInfo table : order) {
      for (DatabaseTableKeyInfo exportKey : table.getExportedKeys()) {
        // The first unmatched exported key aborts the whole check, so no order is returned.
        if (!isDeleted(table, exportKey, droppedFk)) {
          String message = "Can not delete table " + exportKey.getTableName() + ", because constraint " +
                           StringUtil.notNullize(exportKey.getName()) + " exists on table " + 
                           StringUtil.notNullize(exportKey.getTableName()) + ".";
          throw new UnsupportedOperationException(message);  
        }
      }
    }
    
  }

  private static boolean isDeleted(@NotNull final DatabaseTableLongInfo table,
                                   @NotNull final DatabaseTableKeyInfo exportedKey, @NotNull List<DatabaseForeignKeyInfo> fks) {
    // A match needs the same key name, compared case-sensitively. The referenced table's name,
    // schema and catalog must equal this table's. The referencing table's name, schema and catalog
    // must equal those of the exported key's table. The six table comparisons pass false, so they
    // ignore case.
    final DatabaseForeignKeyInfo deletedKey = ContainerUtil.find(fks, new Condition<DatabaseForeignKeyInfo>() {
      @Override
      public boolean value(@NotNull DatabaseForeignKeyInfo info) {
        return 
          Comparing.strEqual(info.getName(), exportedKey.getName()) &&
          Comparing.strEqual(info.getRefTableName(), table.getName(), false) &&
          Comparing.strEqual(info.getRefTableSchema(), table.getSchema(), false) &&
          Comparing.strEqual(info.getRefTableCatalog(), table.getCatalog(), false) &&
          Comparing.strEqual(exportedKey.getTable().getName(), info.getTableName(), false) && 
          Comparing.strEqual(exportedKey.getTable().getSchema(), info.getTable().getSchema(), false) && 
          Comparing.strEqual(exportedKey.getTable().getCatalog(), info.getTable().getCatalog(), false);
      }
    });
    return deletedKey != null;
  }

  @NotNull
  public static List<DatabaseTableLongInfo> getInsertionOrder(@NotNull List<DatabaseTableLongInfo> tables) {
    final List<DatabaseTableLongInfo> result = new ArrayList<>();
    final List<DatabaseTableLongInfo> unattached = new ArrayList<>();
    final List<DatabaseTableLongInfo> children = new ArrayList<>();
    final List<DatabaseTableLongInfo> parents = new ArrayList<>();
    final List<DatabaseTableLongInfo> sandwiches = new ArrayList<>();
    for (DatabaseTableLongInfo table : tables) {
      List<? extends DatabaseForeignKeyInfo> importedKeys = table.getForeignKeys();
      List<? extends DatabaseTableKeyInfo> exportedKeys = table.getExportedKeys();
      // For example, a table with exported keys and no imported keys becomes a parent, and one
      // with only imported keys becomes a child.
      if (importedKeys.isEmpty() && exportedKeys.isEmpty()) {
        unattached.add(table);
      }
      else if (!exportedKeys.isEmpty()) {
        if (importedKeys.size() > 0) {
          sandwiches.add(table);
        }
        else {
          parents.add(table);
        }
      }
      else {
        children.add(table);
      }
    }
    // Only the sandwiches are sorted; each of the other buckets keeps the input order.
    reorderTables(sandwiches);
    result.addAll(unattached);
    result.addAll(parents);
    result.addAll(sandwiches);
    result.addAll(children);
    return result;
  }

  private static void reorderTables(@NotNull List<DatabaseTableLongInfo> sandwiches) {
    Collections.sort(sandwiches, new Comparator<DatabaseTableLongInfo>() {
      @Override
      public int compare(@NotNull DatabaseTableLongInfo t1, @NotNull DatabaseTableLongInfo t2) {
        // A table that imports from the other table sorts after it. For example, if A references
        // B, compare(A, B) returns 1, so B comes first. Table names are compared case-sensitively,
        // and schema is not compared.
        List<? extends DatabaseForeignKeyInfo> t1ImportedKeys = t1.getForeignKeys();
        for (DatabaseForeignKeyInfo info : t1ImportedKeys) {
          if (Comparing.strEqual(info.getRefTableName(), t2.getName())) {
            return 1;
          }
        }
        List<? extends DatabaseForeignKeyInfo> t2ImportedKeys = t2.getForeignKeys();
        for (DatabaseForeignKeyInfo info : t2ImportedKeys) {
          if (Comparing.strEqual(info.getRefTableName(), t1.getName())) {
            return -1;
          }
        }
        // When neither table references the other, the one with fewer imported keys comes first;
        // for example, 1 key sorts before 3 keys.
        if (t1.getForeignKeys().size() > t2ImportedKeys.size()) return 1;
        if (t1.getForeignKeys().size() < t2ImportedKeys.size()) return -1;
        return 0;
      }
    });
  }

}
