package com.intellij.javaee.dataSource;

import com.intellij.persistence.database.DatabaseColumnInfo;
import com.intellij.persistence.database.DatabaseTableLongInfo;
import com.thoughtworks.xstream.io.HierarchicalStreamReader;
import java.io.IOException;
import java.util.Collection;
import org.xmlpull.v1.XmlSerializer;

/** Written from its callers in this project: only the members that they use. */
public class DatabaseTableKey {
  public void serializeInner(XmlSerializer p0) throws IOException { }
  public void deserializeInner(HierarchicalStreamReader p0) { }
  public String getRefTableName() { return null; }
  public String getRefTableSchema() { return null; }
  public String getRefTableCatalog() { return null; }
  public String[] getRefColumnNames() { return null; }
  public void resolveReferences(Collection<DatabaseTableData> p0) { }
  public DatabaseTableLongInfo getRefTable() { return null; }
  public DatabaseColumnInfo getRefColumn(int p0) { return null; }
  public DatabaseTableKey.RuleAction getDeleteRule() { return null; }
  public DatabaseTableKey.RuleAction getUpdateRule() { return null; }
  public DatabaseTableKey.Deferrability getDeferrability() { return null; }
  public static class RuleAction {
  }
  public static class Deferrability {
  }
}
