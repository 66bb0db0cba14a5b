/*
 * Rebuilds a PostgreSQL CREATE TABLE script, plus CREATE INDEX statements, for one table by
 * reading the system catalogs over a JDBC connection. getTableDefinition runs four kinds of query
 * in a fixed order: columns, foreign keys, one attribute lookup per referenced column, then
 * indexes. It appends each result to a single DdlBuilder as it goes. A map from attnum to column
 * name, filled during the column pass, lets later passes turn catalog key lists into names. One
 * Statement variable is closed and recreated before each query, and the finally block closes
 * whichever is open last.
 */
package com.intellij.persistence.database.dialects;

import com.intellij.openapi.util.text.StringUtil;
import com.intellij.persistence.database.DatabaseTableLongInfo;
import com.intellij.persistence.database.DdlBuilder;
import com.intellij.persistence.database.psi.DbElement;
import com.intellij.util.ObjectUtils;
import com.intellij.util.containers.HashMap;
import com.intellij.util.containers.HashSet;

import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Static helper holding the catalog-reading logic for the PostgreSQL dialect, with a small holder
 * type for buffered foreign-key rows.
 */
public class PostgresqlDialectHelper {
  /**
   * Returns the generated script text, and any failing query surfaces as SQLException. A table
   * with no visible columns yields only the header and closing parenthesis, with no foreign keys
   * or indexes.
   */
  static String getTableDefinition(DatabaseTableLongInfo table, Connection connection, PostgresqlDialect dialect) throws SQLException {
    // Name and schema are escaped because both are concatenated inside single-quoted literals in
    // every query below.
    String tableName = escapeLiteral(table.getName());
    String schemaName = escapeLiteral(table.getSchema());
    // Returns one row per live column: attnum > 0 drops system columns and attisdropped drops
    // removed ones. Rows are ordered by attnum, so columns print in table order. The left join on
    // the primary-key index copies its indkey, a space-separated list of attnums, onto every row,
    // or null when there is none.
    String columnsQuery = "select  " +
                          "att.*, " +
                          " def.*, " +
                          " pg_catalog.pg_get_expr(def.adbin, def.adrelid) as defval, " +
                          " case when att.attndims > 0 " +
                          "then 1 else 0 end as isarray, " +
                          " format_type(ty.oid, NULL) as typname, " +
                          " format_type(ty.oid, att.atttypmod) as displaytypname, " +
                          " tn.nspname as typnspname, " +
                          " et.typname as elemtypname, " +
                          " ty.typstorage as defaultstorage, " +
                          " cl.relname, " +
                          " na.nspname, " +
                          " att.attstattarget, " +
                          " description, " +
                          " cs.relname as sername, " +
                          " ns.nspname as serschema, " +
                          " (select " +
                          "    count(1) " +
                          "  from pg_type t2 where t2.typname = ty.typname) > 1 as isdup, " +
                          " indkey, " +
                          " coll.collname, " +
                          " nspc.nspname as collnspname, " +
                          " attoptions," +
                          "  " +
                          " EXISTS(" +
                          "      select " +
                          "       1" +
                          "      from pg_constraint where conrelid = att.attrelid and contype = 'f' and att.attnum = any (conkey)" +
                          ") as isfk, " +
                          " (select " +
                          "    array_agg(label) " +
                          "  from pg_seclabels sl1 where sl1.objoid = att.attrelid and sl1.objsubid = att.attnum) as labels, " +
                          " (select " +
                          "    array_agg(provider) " +
                          "  from pg_seclabels sl2 where sl2.objoid = att.attrelid and sl2.objsubid = att.attnum) as providers" +
                          " from pg_attribute att " +
                          " join pg_type ty on ty.oid = atttypid " +
                          " join pg_namespace tn on tn.oid = ty.typnamespace " +
                          " join pg_class cl on cl.oid = att.attrelid " +
                          " join pg_namespace na on na.oid = cl.relnamespace " +
                          " left outer join pg_type et on et.oid = ty.typelem " +
                          " left outer join pg_attrdef def on adrelid = att.attrelid and adnum = att.attnum " +
                          " left outer join pg_description des on des.objoid = att.attrelid and des.objsubid = att.attnum " +
                          " left outer join (pg_depend join pg_class cs on objid = cs.oid and cs.relkind = 'S') on refobjid = att.attrelid and refobjsubid = att.attnum " +
                          " left outer join pg_namespace ns on ns.oid = cs.relnamespace " +
                          " left outer join pg_index pi on pi.indrelid = att.attrelid and indisprimary " +
                          " left outer join pg_collation coll on att.attcollation = coll.oid " +
                          " left outer join pg_namespace nspc on coll.collnamespace = nspc.oid" +
                          " where     cl.relname = \'" + tableName + "\'" +
                          "      and na.nspname = \'" + schemaName + "\'" +
                          "      and att.attnum > 0 and not att.attisdropped" +
                          " order by att.attnum";
    DdlBuilder builder = new DdlBuilder().qualifyReferences(true);
    // Code style is applied only when the table is a DbElement, since only that type supplies a
    // project.
    if (table instanceof DbElement) {
      builder.applyCodeStyle(((DbElement)table).getProject());
    }
    // The same variable is reused for later queries. Closing a JDBC Statement also closes its open
    // ResultSet, so each result set must be fully consumed before the next close.
    Statement statement = connection.createStatement();
    try {
    ResultSet rs = statement.executeQuery(columnsQuery);
    int spaces = 2;
    // Counts written columns plus one. It still equals 1 after the loop exactly when the table has
    // no columns.
    int i = 1;
    Map<String, String> map = new HashMap<>(0);
    // Collects primary-key attnums. indkey repeats on every row, so re-adding it is harmless and
    // the set is complete after the first row.
    Set<String> pkIndices = new HashSet<>(0);
    builder.keywords("create", "table").space().qualifiedRef(table, dialect).space().symbol("(").newLine();
    while (rs.next()) {
      // A comma and line break go before every column except the first.
      if (i > 1) builder.symbol(",").newLine();
      String attname = rs.getString("attname");
      String attnum = rs.getString("attnum");
      // Columns are keyed by their attnum, the value that pg_index.indkey and pg_constraint.conkey
      // hold, so gaps left by dropped columns do not shift the names.
      map.put(attnum, attname);
      builder.space(spaces).identifier(attname, dialect).space().type(rs.getString("displaytypname"));
      String indkey = rs.getString("indkey");
      if (indkey != null) {
        List<String> indKeys = StringUtil.split(indkey, " ");
        pkIndices.addAll(indKeys);
      }
      // An inline "primary key" is written only for a single-column key. For example, indkey "1"
      // marks attnum 1 inline, while "1 3" has size 2 and is handled after the loop.
      if (pkIndices.size() == 1 && pkIndices.contains(attnum)) {
        builder.space().keywords("primary", "key");
      }
      if (rs.getBoolean("attnotnull")) {
        builder.space().keywords("not", "null");
      }
      String defval = rs.getString("defval");
      if (defval != null) {
        builder.space().keywords("default").space().literal(defval);
      }
      i++;
    }

    // A composite key becomes a table-level clause. Its column order follows the HashSet's
    // iteration, not the order in indkey.
    if (pkIndices.size() > 1) {
      builder.symbol(",").newLine().space(spaces).keywords("primary", "key").space().symbol("(");
      boolean first = true;
      for (String pk : pkIndices) {
        if (first) {
          first = false;
        }
        else {
          builder.symbol(",").space();
        }
        // Falls back to the raw attnum when no column with that number was seen.
        builder.constraintRef(ObjectUtils.notNull(map.get(pk), pk), dialect);
      }
      builder.symbol(")");
    }
    // With no columns, the foreign-key and index passes are skipped.
    if (i == 1) {
      return builder.newLine().symbol(")").symbol(";").generate();
    }
    // Lists the table's foreign-key constraints ordered by name. array_to_string flattens conkey
    // and confkey into space-separated attnums such as "1 2".
    String foreignKeysQuery = "select " +
                              " ct.oid, " +
                              " conname, " +
                              " condeferrable, " +
                              " condeferred, " +
                              " confupdtype, " +
                              " confdeltype, " +
                              " confmatchtype, " +
                              " array_to_string(conkey, ' ', \'\') as conkey, " +
                              " array_to_string(confkey, ' ', \'\') as confkey, " +
                              " confrelid, " +
                              " nl.nspname as fknsp, " +
                              " cl.relname as fktab, " +
                              " nr.nspname as refnsp, " +
                              " cr.relname as reftab, " +
                              " description, " +
                              " convalidated from pg_constraint ct " +
                              " join pg_class cl on cl.oid = conrelid " +
                              " join pg_namespace nl on nl.oid = cl.relnamespace " +
                              " join pg_class cr on cr.oid = confrelid " +
                              " join pg_namespace nr on nr.oid = cr.relnamespace " +
                              " left outer join pg_description des on des.objoid = ct.oid" +
                              " where contype = 'f' " +
                              "     and cl.relname = \'" + tableName + "\'" +
                              "      and nl.nspname = \'" + schemaName + "\'" +
                              "order by conname";
    // All foreign-key rows are buffered first, because the loop below reuses the statement for
    // attribute lookups, which would close this result set.
    List<ForeignKeyWrapper> fkws = new ArrayList<>(0);
    statement.close();
    statement = connection.createStatement();
    rs = statement.executeQuery(foreignKeysQuery);
    while (rs.next()) {
      String conkey = rs.getString("conkey");
      String confkey = rs.getString("confkey");
      String reftab = rs.getString("reftab");
      String confrelid = rs.getString("confrelid");
      String update = rs.getString("confupdtype");
      String delete = rs.getString("confdeltype");
      String match = rs.getString("confmatchtype");
      fkws.add(new ForeignKeyWrapper(conkey, confkey, reftab, rs.getString("refnsp"), confrelid, update, delete, match));
    }
    for (ForeignKeyWrapper f : fkws) {
      String conkey = f.myConkey;
      String confkey = f.myConfkey;
      String reftab = f.myReftab;
      String confrelid = f.myConfrelid;
      String update = f.myUpdate;
      String delete = f.myDelete;
      String match = f.myMatch;
      // Each constraint becomes a table-level clause added before the closing parenthesis.
      builder.symbol(",").newLine().space(spaces).keywords("foreign", "key").space().symbol("(");
      // conkey holds attnums of this table, so the column map resolves them to names.
      if (conkey != null) {
        List<String> split = StringUtil.split(conkey, " ");
        boolean first = true;
        for (String id : split) {
          if (first) {
            first = false;
          }
          else {
            builder.symbol(",").space();
          }
          builder.identifier(ObjectUtils.notNull(map.get(id), id), dialect);
        }
      }
      // The referenced table is always written schema-qualified with refnsp.
      builder.symbol(")").space().keyword("references").space().identifier(f.myRefnsp, dialect).symbol(".").identifier(reftab, dialect).space().symbol("(");
      // confkey holds attnums of the referenced table, which the map does not cover. Each one is
      // therefore looked up by a separate query on pg_attribute for confrelid.
      if (confkey != null) {
        List<String> split = StringUtil.split(confkey, " ");
        boolean first = true;
        for (String id : split) {
          String attrQuery = "select * from pg_catalog.pg_attribute where attrelid = " + confrelid +  " AND attnum = " + id;
          statement.close();
          statement = connection.createStatement();
          rs = statement.executeQuery(attrQuery);
          // If the lookup finds no row, that column is left out, and no comma is written for it.
          if (rs.next()) {
            String attname = rs.getString("attname");
            if (first) {
              first = false;
            }
            else {
              builder.symbol(",").space();
            }
            builder.identifier(attname, dialect);
          }
        }
      }
      builder.symbol(")");
      builder.newLine().space(spaces).keyword("match").space();
      // confmatchtype 'f' maps to full and 'u' or 's' to simple; anything else prints "Unknown". A null
      // match here throws a NullPointerException.
      builder.keyword(match.equals("f") ? "full" : match.equals("u") || match.equals("s") ? "simple" : "Unknown");
      // Both update and delete codes go through getAction, each on the same line as the match
      // clause.
      builder.space().keywords("on", "update").space().keyword(getAction(update));
      builder.space().keywords("on", "delete").space().keyword(getAction(delete));
    }
    // Closes the CREATE TABLE statement. Index statements follow on their own lines.
    builder.newLine().symbol(")").symbol(";");
    //indexes
    String indexQuery = "select  ind_name.relname,  am.amname,  *" +
                        "from pg_catalog.pg_index ind " +
                        " join pg_catalog.pg_class rel on rel.oid = ind.indrelid " +
                        " join pg_namespace na on na.oid = rel.relnamespace " +
                        " join pg_catalog.pg_class ind_name on ind_name.oid = ind.indexrelid " +
                        " join pg_catalog.pg_am am on am.oid=ind_name.relam" +
                        " where ind.indisprimary = false and rel.relname = '" + tableName + "'" + "and na.nspname = '" + schemaName + "'";
    statement.close();
    statement = connection.createStatement();
    rs = statement.executeQuery(indexQuery);
    while (rs.next()) {
      builder.newLine().keyword("create");
      boolean isUnique = rs.getBoolean("indisunique");
      if (isUnique) {
        builder.space().keyword("unique");
      }
      // The star also brings in rel.relname. JDBC returns the first column matching a label, so
      // "relname" reads the explicitly listed index name.
      String indexName = rs.getString("relname");
      builder.space().keyword("index").space().identifier(indexName, dialect).space().keyword("on").space();
      // Here the table name is written unqualified, unlike the qualified reference in the header.
      builder.identifier(table.getName(), dialect);
      // The access method name is emitted as a keyword after "using".
      builder.space().keyword("using").space().keyword(rs.getString("amname")).space().symbol("(");
      String indkey = rs.getString("indkey");
      if (indkey != null) {
        List<String> split = StringUtil.split(indkey, " ");
        boolean first = true;
        for (String id : split) {
          if (first) {
            first = false;
          }
          else {
            builder.symbol(",").space();
          }
          // Index columns are mapped through the same attnum map. An expression index has attnum
          // 0 in indkey, which has no entry, so "0" is written as is.
          builder.identifier(ObjectUtils.notNull(map.get(id), id), dialect);
        }
      }
      // Each index statement is terminated separately.
      builder.symbol(")").symbol(";");
    }
    return builder.generate();
    }
    finally {
      // Closes the last statement created, including when any query or builder step throws.
      statement.close();
    }
  }

  // doubles single quotes so the value can be embedded in a quoted SQL literal
  private static String escapeLiteral(String value) {
    return value == null ? null : value.replace("'", "''");
  }

  /**
   * Turns a single-letter foreign-key action code into DDL words. Any unrecognized code becomes
   * "Unknown", which is written into the script unchanged. A null code throws NullPointerException
   * from equals.
   */
  @NotNull
  private static String getAction(@NotNull String delete) {
    return delete.equals("a") ? "no action" :
           delete.equals("r") ? "restrict" :
           delete.equals("c") ? "cascade" :
           delete.equals("d") ? "set default" :
           delete.equals("n") ? "set null" : "Unknown";
  }

  /**
   * Immutable holder for the fields of one foreign-key row. It lets the result set be drained
   * before the statement is reused. Each field may be null, as read by getString.
   */
  static class ForeignKeyWrapper {
    @Nullable private final String myConkey;
    @Nullable private final String myConfkey;
    @Nullable private final String myReftab;
    @Nullable private final String myRefnsp;
    @Nullable private final String myConfrelid;
    @Nullable private final String myUpdate;
    @Nullable private final String myDelete;
    @Nullable private final String myMatch;


    /**
     * Stores the values as given. conkey and confkey are space-separated attnum lists, and update,
     * delete and match are single-letter catalog codes.
     */
    public ForeignKeyWrapper(@Nullable String conkey,
                             @Nullable String confkey,
                             @Nullable String reftab,
                             @Nullable String refnsp,
                             @Nullable String confrelid,
                             @Nullable String update,
                             @Nullable String delete,
                             @Nullable String match) {
      myConkey = conkey;
      myConfkey = confkey;
      myReftab = reftab;
      myRefnsp = refnsp;
      myConfrelid = confrelid;
      myUpdate = update;
      myDelete = delete;
      myMatch = match;
    }
  }
}
