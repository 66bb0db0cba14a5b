/*
 * Declares the Sybase ASE element types. These are the file node tied to SybaseDialect, the
 * batch-block node the parser produces, and a nested set of database object kinds for this server,
 * each paired with a reference element type. Each reference type is obtained from SqlTokenRegistry
 * by name, combined with a factory for its object kind. As a result, reference nodes for devices,
 * logins, rules and similar objects resolve against the matching kind.
 */
package com.intellij.sql.dialects.sybase;

import com.intellij.persistence.database.psi.DbElementType;
import com.intellij.psi.tree.IFileElementType;
import com.intellij.sql.psi.SqlCompositeElementType;
import com.intellij.sql.psi.SqlDbElementType;
import com.intellij.sql.psi.SqlReferenceElementType;
import com.intellij.sql.psi.stubs.SqlFileElementType;
import com.intellij.sql.util.SqlTokenRegistry;

public interface AseElementTypes {
  /**
   * Root node type for Sybase SQL files, bound to SybaseDialect.INSTANCE;
   * SybaseParserDefinition.getFileNodeType returns it.
   */
  IFileElementType ASE_SQL_FILE = new SqlFileElementType("ASE_FILE", SybaseDialect.INSTANCE);

  /**
   * Wraps one GO-terminated batch of statements; AseElementFactory maps it to SqlBatchBlockImpl.
   */
  SqlCompositeElementType ASE_BATCH_BLOCK = new SqlCompositeElementType("ASE_BATCH_BLOCK");

  /**
   * Object kinds and reference types specific to this server.
   */
  interface Extra {
    /**
     * Of the ten kinds, DEFAULT, KEY and RULE pass DbElementType.SCHEMA as the second argument;
     * the other seven pass null.
     */
    DbElementType DATABASE_DEVICE = new SqlDbElementType("database device", null);
    DbElementType DEFAULT = new SqlDbElementType("default", DbElementType.SCHEMA);
    DbElementType KEY = new SqlDbElementType("key", DbElementType.SCHEMA);
    DbElementType LOGIN = new SqlDbElementType("login", null);
    DbElementType LOGIN_PROFILE = new SqlDbElementType("login profile", null);
    DbElementType RULE = new SqlDbElementType("rule", DbElementType.SCHEMA);
    DbElementType SERVER = new SqlDbElementType("server", null);
    DbElementType SERVICE = new SqlDbElementType("service", null);
    DbElementType THREAD_POOL = new SqlDbElementType("thread pool", null);
    DbElementType TRANSACTION = new SqlDbElementType("transaction or savepoint", null);

    /**
     * The boolean given to SqlReferenceElementType.factory is true only for ASE_DEFAULT_REFERENCE
     * and ASE_KEY_REFERENCE and false for the other eight references, including the schema-scoped
     * RULE.
     */
    SqlReferenceElementType ASE_DATABASE_DEVICE_REFERENCE = SqlTokenRegistry.getCompositeType("ASE_DATABASE_DEVICE_REFERENCE", SqlReferenceElementType.factory(DATABASE_DEVICE, false));
    SqlReferenceElementType ASE_DEFAULT_REFERENCE = SqlTokenRegistry.getCompositeType("ASE_DEFAULT_REFERENCE", SqlReferenceElementType.factory(DEFAULT, true));
    SqlReferenceElementType ASE_KEY_REFERENCE = SqlTokenRegistry.getCompositeType("ASE_KEY_REFERENCE", SqlReferenceElementType.factory(KEY, true));
    SqlReferenceElementType ASE_LOGIN_REFERENCE = SqlTokenRegistry.getCompositeType("ASE_LOGIN_REFERENCE", SqlReferenceElementType.factory(LOGIN, false));
    SqlReferenceElementType ASE_LOGIN_PROFILE_REFERENCE = SqlTokenRegistry.getCompositeType("ASE_LOGIN_PROFILE_REFERENCE", SqlReferenceElementType.factory(LOGIN_PROFILE, false));
    SqlReferenceElementType ASE_RULE_REFERENCE = SqlTokenRegistry.getCompositeType("ASE_RULE_REFERENCE", SqlReferenceElementType.factory(RULE, false));
    SqlReferenceElementType ASE_SERVER_REFERENCE = SqlTokenRegistry.getCompositeType("ASE_SERVER_REFERENCE", SqlReferenceElementType.factory(SERVER, false));
    SqlReferenceElementType ASE_SERVICE_REFERENCE = SqlTokenRegistry.getCompositeType("ASE_SERVICE_REFERENCE", SqlReferenceElementType.factory(SERVICE, false));
    SqlReferenceElementType ASE_THREAD_POOL_REFERENCE = SqlTokenRegistry.getCompositeType("ASE_THREAD_POOL_REFERENCE", SqlReferenceElementType.factory(THREAD_POOL, false));
    SqlReferenceElementType ASE_TRANSACTION_REFERENCE = SqlTokenRegistry.getCompositeType("ASE_TRANSACTION_REFERENCE", SqlReferenceElementType.factory(TRANSACTION, false));
  }
}
