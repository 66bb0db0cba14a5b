/*
 * Holds the shared element type instances of the Oracle dialect. Each one comes from
 * SqlTokenRegistry.getCompositeType by its name string, either as a plain composite type or
 * through a factory that builds a specialised type. The nested Extra interface first declares the
 * database object kinds as SqlDbElementType values and then one reference element type per kind.
 * The outer constants build on these: the ALTER stub types take the reference type of the object
 * they alter. Interface fields initialise in textual order, and an interface initialises on first
 * access, so a field may only use constants declared above it or in Extra.
 */
package com.intellij.sql.dialects.oracle;

import com.intellij.persistence.database.psi.DbElementType;
import com.intellij.sql.psi.SqlCompositeElementType;
import com.intellij.sql.psi.SqlCompositeElementTypes;
import com.intellij.sql.psi.SqlDbElementType;
import com.intellij.sql.psi.SqlReferenceElementType;
import com.intellij.sql.psi.stubs.SqlAlterStatementStubElementType;
import com.intellij.sql.psi.stubs.SqlDefinitionStubElementType;
import com.intellij.sql.util.SqlTokenRegistry;

/**
 * Oracle element types that need their own element type class (stubbed definitions, ALTER forms)
 * or that OracleElementFactory maps to its own PSI classes. OracleElementFactory touches this
 * interface first, so OraTypes gets these same instances by name.
 */
public interface OracleElementTypes {
  interface Extra {
    /**
     * Each kind gets a display name and a parent kind. The parent is DbElementType.SCHEMA for the
     * kinds that live inside a schema (java, library, package, cluster, dimension, indextype) and
     * null for the rest, such as directory, profile, database or namespace.
     */
    DbElementType DIRECTORY = new SqlDbElementType("directory", null);
    DbElementType JAVA = new SqlDbElementType("java", DbElementType.SCHEMA);
    DbElementType LIBRARY = new SqlDbElementType("library", DbElementType.SCHEMA);
    DbElementType OUTLINE = new SqlDbElementType("outline", null);
    DbElementType ROLLBACK_SEGMENT = new SqlDbElementType("rollback segment", null);
    DbElementType PACKAGE = new SqlDbElementType("package", DbElementType.SCHEMA);
    DbElementType PROFILE = new SqlDbElementType("profile", null);
    DbElementType CLUSTER = new SqlDbElementType("cluster", DbElementType.SCHEMA);
    DbElementType DATABASE = new SqlDbElementType("database", null);
    DbElementType DIMENSION = new SqlDbElementType("dimension", DbElementType.SCHEMA);
    DbElementType DISKGROUP = new SqlDbElementType("disk group", null);
    DbElementType EDITION = new SqlDbElementType("edition", null);
    DbElementType FLASHBACK_ARCHIVE = new SqlDbElementType("flashback archive", null);
    DbElementType INDEXTYPE = new SqlDbElementType("indextype", DbElementType.SCHEMA);
    DbElementType FAILGROUP = new SqlDbElementType("failure group", null);
    DbElementType METHOD = new SqlDbElementType("method", null);
    DbElementType RECORD = new SqlDbElementType("record", null);
    DbElementType LEVEL = new SqlDbElementType("level", null);
    DbElementType NAMESPACE = new SqlDbElementType("namespace", null);

    /**
     * One reference type per kind above. The boolean passed to SqlReferenceElementType.factory is
     * true exactly for the kinds whose parent is DbElementType.SCHEMA and false for the others, so
     * a new kind needs its flag chosen in step with its parent. The name string is what the
     * registry shares the instance under, so it has to stay the one OraTypes asks for.
     */
    SqlReferenceElementType ORA_DIRECTORY_REFERENCE = SqlTokenRegistry.getCompositeType("ORA_DIRECTORY_REFERENCE", SqlReferenceElementType.factory(DIRECTORY, false));
    SqlReferenceElementType ORA_JAVA_REFERENCE = SqlTokenRegistry.getCompositeType("ORA_JAVA_REFERENCE", SqlReferenceElementType.factory(JAVA, true));
    SqlReferenceElementType ORA_LIBRARY_REFERENCE = SqlTokenRegistry.getCompositeType("ORA_LIBRARY_REFERENCE", SqlReferenceElementType.factory(LIBRARY, true));
    SqlReferenceElementType ORA_OUTLINE_REFERENCE = SqlTokenRegistry.getCompositeType("ORA_OUTLINE_REFERENCE", SqlReferenceElementType.factory(OUTLINE, false));
    SqlReferenceElementType ORA_ROLLBACK_SEGMENT_REFERENCE = SqlTokenRegistry.getCompositeType("ORA_ROLLBACK_SEGMENT_REFERENCE", SqlReferenceElementType.factory(ROLLBACK_SEGMENT, false));
    SqlReferenceElementType ORA_PACKAGE_REFERENCE = SqlTokenRegistry.getCompositeType("ORA_PACKAGE_REFERENCE", SqlReferenceElementType.factory(PACKAGE, true));
    SqlReferenceElementType ORA_PROFILE_REFERENCE = SqlTokenRegistry.getCompositeType("ORA_PROFILE_REFERENCE", SqlReferenceElementType.factory(PROFILE, false));
    SqlReferenceElementType ORA_CLUSTER_REFERENCE = SqlTokenRegistry.getCompositeType("ORA_CLUSTER_REFERENCE", SqlReferenceElementType.factory(CLUSTER, true));
    SqlReferenceElementType ORA_DATABASE_REFERENCE = SqlTokenRegistry.getCompositeType("ORA_DATABASE_REFERENCE", SqlReferenceElementType.factory(DATABASE, false));
    SqlReferenceElementType ORA_DIMENSION_REFERENCE = SqlTokenRegistry.getCompositeType("ORA_DIMENSION_REFERENCE", SqlReferenceElementType.factory(DIMENSION, true));
    SqlReferenceElementType ORA_DISKGROUP_REFERENCE = SqlTokenRegistry.getCompositeType("ORA_DISKGROUP_REFERENCE", SqlReferenceElementType.factory(DISKGROUP, false));
    SqlReferenceElementType ORA_EDITION_REFERENCE = SqlTokenRegistry.getCompositeType("ORA_EDITION_REFERENCE", SqlReferenceElementType.factory(EDITION, false));
    SqlReferenceElementType ORA_FLASHBACK_ARCHIVE_REFERENCE = SqlTokenRegistry.getCompositeType("ORA_FLASHBACK_ARCHIVE_REFERENCE", SqlReferenceElementType.factory(FLASHBACK_ARCHIVE, false));
    SqlReferenceElementType ORA_INDEXTYPE_REFERENCE = SqlTokenRegistry.getCompositeType("ORA_INDEXTYPE_REFERENCE", SqlReferenceElementType.factory(INDEXTYPE, true));
    SqlReferenceElementType ORA_FAILGROUP_REFERENCE = SqlTokenRegistry.getCompositeType("ORA_FAILGROUP_REFERENCE", SqlReferenceElementType.factory(FAILGROUP, false));
    SqlReferenceElementType ORA_METHOD_REFERENCE = SqlTokenRegistry.getCompositeType("ORA_METHOD_REFERENCE", SqlReferenceElementType.factory(METHOD, false));
    SqlReferenceElementType ORA_RECORD_REFERENCE = SqlTokenRegistry.getCompositeType("ORA_RECORD_REFERENCE", SqlReferenceElementType.factory(RECORD, false));
    SqlReferenceElementType ORA_LEVEL_REFERENCE = SqlTokenRegistry.getCompositeType("ORA_LEVEL_REFERENCE", SqlReferenceElementType.factory(LEVEL, false));
    SqlReferenceElementType ORA_NAMESPACE_REFERENCE = SqlTokenRegistry.getCompositeType("ORA_NAMESPACE_REFERENCE", SqlReferenceElementType.factory(NAMESPACE, false));
    /**
     * Database links have no kind of their own here: the reference uses the shared
     * SqlDbElementType.GENERIC_AT_LINK kind, with the flag false.
     */
    SqlReferenceElementType ORA_DATABASE_LINK_REFERENCE = SqlTokenRegistry.getCompositeType("ORA_DATABASE_LINK_REFERENCE", SqlReferenceElementType.factory(SqlDbElementType.GENERIC_AT_LINK, false));
  }

  /**
   * The CREATE statements for these kinds are stub element types made by
   * SqlDefinitionStubElementType.FACTORY, so their definitions are kept in stubs. CREATE
   * MATERIALIZED VIEW below is a plain composite type and gets no stub.
   */
  SqlDefinitionStubElementType ORA_CREATE_TYPE_STATEMENT = SqlTokenRegistry.getCompositeType("ORA_CREATE_TYPE_STATEMENT", SqlDefinitionStubElementType.FACTORY);
  SqlDefinitionStubElementType ORA_CREATE_OPERATOR_STATEMENT = SqlTokenRegistry.getCompositeType("ORA_CREATE_OPERATOR_STATEMENT", SqlDefinitionStubElementType.FACTORY);
  SqlDefinitionStubElementType ORA_CREATE_PACKAGE_STATEMENT = SqlTokenRegistry.getCompositeType("ORA_CREATE_PACKAGE_STATEMENT", SqlDefinitionStubElementType.FACTORY);
  SqlDefinitionStubElementType ORA_CREATE_DIRECTORY_STATEMENT = SqlTokenRegistry.getCompositeType("ORA_CREATE_DIRECTORY_STATEMENT", SqlDefinitionStubElementType.FACTORY);
  SqlDefinitionStubElementType ORA_CREATE_PROFILE_STATEMENT = SqlTokenRegistry.getCompositeType("ORA_CREATE_PROFILE_STATEMENT", SqlDefinitionStubElementType.FACTORY);
  SqlCompositeElementType ORA_CREATE_MATERIALIZED_VIEW_STATEMENT = SqlTokenRegistry.getCompositeType("ORA_CREATE_MATERIALIZED_VIEW_STATEMENT");
  /**
   * Each ALTER stub type is given the reference type of the object the statement names. Package
   * and profile use the references from Extra, and a materialized view uses the shared
   * SQL_TABLE_REFERENCE. Reading Extra here initialises Extra before this field is set.
   */
  SqlAlterStatementStubElementType ORA_ALTER_PACKAGE_STATEMENT = SqlTokenRegistry.getCompositeType("ORA_ALTER_PACKAGE_STATEMENT", SqlAlterStatementStubElementType.factory(Extra.ORA_PACKAGE_REFERENCE));
  SqlAlterStatementStubElementType ORA_ALTER_PROFILE_STATEMENT = SqlTokenRegistry.getCompositeType("ORA_ALTER_PROFILE_STATEMENT", SqlAlterStatementStubElementType.factory(Extra.ORA_PROFILE_REFERENCE));
  SqlAlterStatementStubElementType ORA_ALTER_MATERIALIZED_VIEW_STATEMENT = SqlTokenRegistry.getCompositeType("ORA_ALTER_MATERIALIZED_VIEW_STATEMENT", SqlAlterStatementStubElementType.factory(SqlCompositeElementTypes.SQL_TABLE_REFERENCE));
  /**
   * The remaining constants are plain composite types, created with no factory, for clauses,
   * expressions and PL/SQL declarations.
   */
  SqlCompositeElementType ORA_LOGGING_CLAUSE = SqlTokenRegistry.getCompositeType("ORA_LOGGING_CLAUSE");
  SqlCompositeElementType ORA_REF_CONSTRAINT = SqlTokenRegistry.getCompositeType("ORA_REF_CONSTRAINT");
  SqlCompositeElementType ORA_TABLE_COLLECTION_EXPRESSION = SqlTokenRegistry.getCompositeType("ORA_TABLE_COLLECTION_EXPRESSION");
  SqlCompositeElementType ORA_TABLE_REFERENCING_EXPRESSION = SqlTokenRegistry.getCompositeType("ORA_TABLE_REFERENCING_EXPRESSION");
  SqlCompositeElementType ORA_SUBQUERY_EXPRESSION = SqlTokenRegistry.getCompositeType("ORA_SUBQUERY_EXPRESSION");
  SqlCompositeElementType ORA_TABLE_PARTITION_CLAUSE = SqlTokenRegistry.getCompositeType("ORA_TABLE_PARTITION_CLAUSE");
  SqlCompositeElementType ORA_TABLE_INDEX_CLAUSE = SqlTokenRegistry.getCompositeType("ORA_TABLE_INDEX_CLAUSE");
  SqlCompositeElementType ORA_PROCEDURE_DECLARATION = SqlTokenRegistry.getCompositeType("ORA_PROCEDURE_DECLARATION");
  SqlCompositeElementType ORA_FUNCTION_DECLARATION = SqlTokenRegistry.getCompositeType("ORA_FUNCTION_DECLARATION");
  SqlCompositeElementType ORA_TYPE_CONSTRUCTOR_EXPRESSION = SqlTokenRegistry.getCompositeType("ORA_TYPE_CONSTRUCTOR_EXPRESSION");
}
