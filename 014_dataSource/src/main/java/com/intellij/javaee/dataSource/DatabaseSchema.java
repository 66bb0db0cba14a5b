/*
 * Value object naming a schema by catalog and name, either of which may be null. Two instances are
 * equal when both parts match, with null equal only to null, and hashCode combines the same two
 * parts.
 */
package com.intellij.javaee.dataSource;

import com.intellij.persistence.database.DatabaseSchemaInfo;

public class DatabaseSchema implements DatabaseSchemaInfo{
  private final String myCatalog;
  private final String myName;

  public DatabaseSchema(final String catalog, final String name) {
    myCatalog = catalog;
    myName = name;
  }

  @Override
  public String getCatalog() {
    return myCatalog;
  }

  @Override
  public String getName() {
    return myName;
  }

  @Override
  public boolean equals(final Object o) {
    if (this == o) return true;
    if (o == null || getClass() != o.getClass()) return false;

    final DatabaseSchema schema = (DatabaseSchema)o;

    if (myCatalog != null ? !myCatalog.equals(schema.myCatalog) : schema.myCatalog != null) return false;
    if (myName != null ? !myName.equals(schema.myName) : schema.myName != null) return false;

    return true;
  }

  @Override
  public int hashCode() {
    int result = myCatalog != null ? myCatalog.hashCode() : 0;
    result = 31 * result + (myName != null ? myName.hashCode() : 0);
    return result;
  }

  @Override
  public String toString() {
    // Debug text, for example DatabaseSchema{myCatalog='c', myName='s'}.
    return "DatabaseSchema{" +
           "myCatalog='" + myCatalog + '\'' +
           ", myName='" + myName + '\'' +
           '}';
  }
}
