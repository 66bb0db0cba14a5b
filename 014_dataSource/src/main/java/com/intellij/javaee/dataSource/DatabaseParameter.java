/*
 * Represents one parameter or return value of a stored procedure, adding a type string and a
 * position index to the common field data. It writes itself as its own "parameter" element, reads
 * only from an element with that name, and sorts by index.
 */
package com.intellij.javaee.dataSource;

import com.intellij.openapi.util.text.StringUtil;
import com.intellij.persistence.database.DatabaseParameterInfo;
import com.thoughtworks.xstream.io.HierarchicalStreamReader;

import java.io.IOException;
import java.sql.Types;

import org.jetbrains.annotations.NonNls;
import org.xmlpull.v1.XmlSerializer;

public class DatabaseParameter extends DatabaseFieldBase<DatabaseProcedure>
  implements DatabaseParameterInfo, Comparable<DatabaseParameter> {
  @NonNls static final String ELEMENT_NAME = "parameter";
  private String myType;
  private int myIndex;

  public DatabaseParameter(String colName, String sqlType, int jdbcType, int length, int precision, boolean nullable, DatabaseProcedure parent) {
    super(colName, sqlType, jdbcType, length, precision, nullable, parent);
  }

  DatabaseParameter(DatabaseProcedure parent) {
    // Placeholder used while reading: Types.OTHER, zero length and precision, and nullable true
    // hold until deserialize overwrites them.
    this(null, null, Types.OTHER, 0, 0, true, parent);
  }

  @Override
  public void serialize(XmlSerializer serializer) throws IOException {
    serializer.startTag(null, ELEMENT_NAME);
    super.serialize(serializer);
    serializer
        .attribute(null, "type", StringUtil.notNullize(myType))
        .attribute(null, "index", String.valueOf(myIndex));
    serializer.endTag(null, ELEMENT_NAME);
  }

  @Override
  public void deserialize(HierarchicalStreamReader xmlReader) {
    // Any other element is ignored, and the object keeps the placeholder values from construction.
    if (ELEMENT_NAME.equals(xmlReader.getNodeName())) {
      super.deserialize(xmlReader);
      myType = xmlReader.getAttribute("type");
      // A missing or unparseable index becomes -1.
      myIndex = StringUtil.parseInt(xmlReader.getAttribute("index"), -1);
    }
  }

  @Override
  public DatabaseProcedure getProcedure() {
    return myParent;
  }

  public void setType(String type) {
    myType = type;
  }

  public String getType() {
    return myType;
  }

  public int getIndex() {
    return myIndex;
  }

  public void setIndex(final int index) {
    myIndex = index;
  }

  @NonNls
  @Override
  public String toString() {
    return "Parameter::"+myName;
  }

  @Override
  public int compareTo(final DatabaseParameter o) {
    return myIndex - o.myIndex;
  }
}
