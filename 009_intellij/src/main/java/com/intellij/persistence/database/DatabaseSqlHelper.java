package com.intellij.persistence.database;

/** Written from its callers in this project: only the members that they use. */
public class DatabaseSqlHelper {
}
