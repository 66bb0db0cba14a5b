/*
 * A typed parameter that also knows the procedure declaring it.
 */
package com.intellij.persistence.database;

/** A parameter of a stored procedure or function. */
public interface DatabaseParameterInfo extends DatabaseTypedElementInfo {
  DatabaseProcedureInfo getProcedure();
}
