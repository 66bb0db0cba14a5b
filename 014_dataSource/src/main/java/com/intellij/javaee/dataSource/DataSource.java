// Generated from this project's calls; remove this line before editing by hand.
package com.intellij.javaee.dataSource;

import com.intellij.openapi.project.Project;
import com.thoughtworks.xstream.io.HierarchicalStreamReader;
import java.sql.Connection;
import org.xmlpull.v1.XmlSerializer;

/** Written from its callers in this project: only the members that they use. */
public class DataSource {
  public void setName(String p0) { }
  public String getUrl() { return null; }
  public String getUniqueId() { return null; }
  public void releaseConnection(Project p0, Connection p1) { }
  public void deserialize(Project p0, HierarchicalStreamReader p1, boolean p2) { }
  protected boolean deserializeInner(Project p0, HierarchicalStreamReader p1) { return false; }
  public <R> R getName() { return null; }
  public <R> R isGlobal() { return null; }
  public boolean equals(Object p0) { return false; }
  public int hashCode() { return 0; }
  public static void serializeAttribute(XmlSerializer p0, String p1, String p2, boolean p3) { }
  public static <R> R deserializeAttribute(HierarchicalStreamReader p0, String p1) { return null; }
  public static class State {
  }
}
