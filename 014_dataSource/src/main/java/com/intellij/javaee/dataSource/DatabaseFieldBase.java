/*
 * Holds the metadata of one typed field of a database element (name, SQL type text, JDBC type
 * code, length, precision, nullability, default and remarks) together with the parent element it
 * belongs to. Subclasses call serialize inside an element they open themselves, and it writes
 * these values as XML attributes of that element. deserialize reads the same attribute names back
 * and fills in fallback values where an attribute is missing.
 */
package com.intellij.javaee.dataSource;

import com.intellij.openapi.util.text.StringUtil;
import com.intellij.persistence.database.DatabaseElementInfo;
import com.thoughtworks.xstream.io.HierarchicalStreamReader;

import java.io.IOException;
import java.sql.Types;

import org.jetbrains.annotations.NonNls;
import org.xmlpull.v1.XmlSerializer;

/**
 * Base class for typed fields (columns, parameters) of a database element.
 */
public class DatabaseFieldBase<T extends DatabaseElementInfo> {
  /**
   * Owning element, set only by the constructor; subclasses expose it under their own accessor.
   */
  protected T myParent;
  protected String myName;
  protected String mySqlType;
  protected int myJdbcType;
  protected int myLength;
  protected int myPrecision;
  protected boolean myNullable;
  protected String myDefault;
  protected String myRemarks;

  public DatabaseFieldBase(String colName, String sqlType, int jdbcType, int length, int precision, boolean nullable, T parent) {
    myName = colName;
    mySqlType = sqlType;
    myJdbcType = jdbcType;
    myLength = length;
    myPrecision = precision;
    myNullable = nullable;
    myParent = parent;
  }

  protected void serialize(final XmlSerializer serializer) throws IOException {
    // A null name or SQL type is written as an empty string, so after a round trip it comes back
    // as empty text rather than null.
    serializer
      .attribute(null, "name", StringUtil.notNullize(getName()))
      .attribute(null, "sqlType", StringUtil.notNullize(getSqlType()))
      .attribute(null, "length", String.valueOf(getLength()))
      .attribute(null, "precision", String.valueOf(getPrecision()))
      .attribute(null, "nullable", String.valueOf(isNullable()))
      .attribute(null, "jdbcType", String.valueOf(getJdbcType()));

    // Default and remarks go through DataSource.serializeAttribute rather than plain attributes;
    // deserialize reads them back with the matching DataSource.deserializeAttribute.
    DataSource.serializeAttribute(serializer, "def", myDefault, true);
    DataSource.serializeAttribute(serializer, "remarks", myRemarks, false);
  }

  /**
   * Missing or unparseable numbers fall back: length and precision become -1 and the JDBC type
   * becomes Types.OTHER. A missing nullable attribute yields false, because
   * Boolean.parseBoolean(null) is false.
   */
  public void deserialize(HierarchicalStreamReader xmlReader) {
    myName = xmlReader.getAttribute("name");
    mySqlType = xmlReader.getAttribute("sqlType");
    myLength = StringUtil.parseInt(xmlReader.getAttribute("length"), -1);
    myPrecision = StringUtil.parseInt(xmlReader.getAttribute("precision"), -1);
    myNullable = Boolean.parseBoolean(xmlReader.getAttribute("nullable"));
    myJdbcType = StringUtil.parseInt(xmlReader.getAttribute("jdbcType"), Types.OTHER);
    myRemarks = StringUtil.notNullize(xmlReader.getAttribute("remarks"));
    myDefault = DataSource.deserializeAttribute(xmlReader, "def");
    // When no "def" value is found, the plain "default" attribute is read instead, so data stored
    // under that attribute name still yields a default.
    if (myDefault == null) myDefault = xmlReader.getAttribute("default");
    myRemarks = DataSource.deserializeAttribute(xmlReader, "remarks");
  }

  public String getName() {
    return myName;
  }

  public String getSqlType() {
    return mySqlType;
  }

  public int getJdbcType() {
    return myJdbcType;
  }

  public boolean isNullable() {
    return myNullable;
  }

  public int getLength() {
    return myLength;
  }

  public int getPrecision() {
    return myPrecision;
  }

  public String getDefault() {
    return myDefault;
  }

  public void setDefault(String value) {
    myDefault = value;
  }

  public String getRemarks() {
    return myRemarks;
  }

  public void setRemarks(final String remarks) {
    myRemarks = remarks;
  }

  @Override
  @NonNls
  public String toString() {
    return "Field::" + myName;
  }
}
