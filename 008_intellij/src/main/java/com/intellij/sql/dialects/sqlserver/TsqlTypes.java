package com.intellij.sql.dialects.sqlserver;

import com.intellij.psi.tree.IElementType;
import com.intellij.sql.dialects.tsql.TsqlElementFactory;

import static com.intellij.sql.dialects.tsql.TsqlElementFactory.getCompositeType;

/**
 * Holds the composite node types for this dialect's syntax tree. Each field gets its type from
 * TsqlElementFactory.getCompositeType, passing a string identical to the field's own name. That
 * way a name seen in a printed tree maps straight back to the constant. When adding or renaming an
 * entry, keep the field name and the string the same.
 */
public interface TsqlTypes {
/**
 * Every field here is implicitly public, static and final. None is a compile-time constant, so
 * reading any one of them initializes the whole interface. That runs getCompositeType once per
 * field, top to bottom.
 */

  /**
   * Interface fields are implicitly public, static and final, so the modifiers on each line add
   * nothing. A class that implements this interface can use the names unqualified. None of these
   * values is a compile-time constant. Reading any one of them therefore initializes the whole
   * interface, which runs every getCompositeType call below once, in the order written. The
   * compiler rejects a repeated field name but cannot catch two fields passing the same string.
   * Keeping the list sorted puts such a repeat on adjacent lines where it is easy to see.
   */
  public static final IElementType TSQL_ACTION_CLAUSE = TsqlElementFactory.getCompositeType("TSQL_ACTION_CLAUSE");
  public static final IElementType TSQL_ACTION_RULE_OPTION = TsqlElementFactory.getCompositeType("TSQL_ACTION_RULE_OPTION");
  public static final IElementType TSQL_ADD_OR_MODIFY_FILEGROUPS_CLAUSE = TsqlElementFactory.getCompositeType("TSQL_ADD_OR_MODIFY_FILEGROUPS_CLAUSE");
  public static final IElementType TSQL_ADD_OR_MODIFY_FILES_CLAUSE = TsqlElementFactory.getCompositeType("TSQL_ADD_OR_MODIFY_FILES_CLAUSE");
  public static final IElementType TSQL_ADD_SIGNATURE_STATEMENT = TsqlElementFactory.getCompositeType("TSQL_ADD_SIGNATURE_STATEMENT");
  public static final IElementType TSQL_ALTER_APPLICATION_ROLE_STATEMENT = TsqlElementFactory.getCompositeType("TSQL_ALTER_APPLICATION_ROLE_STATEMENT");
  public static final IElementType TSQL_ALTER_ASSEMBLY_OPTION = TsqlElementFactory.getCompositeType("TSQL_ALTER_ASSEMBLY_OPTION");
  public static final IElementType TSQL_ALTER_ASSEMBLY_STATEMENT = TsqlElementFactory.getCompositeType("TSQL_ALTER_ASSEMBLY_STATEMENT");
  public static final IElementType TSQL_ALTER_ASYMMETRIC_KEY_STATEMENT = TsqlElementFactory.getCompositeType("TSQL_ALTER_ASYMMETRIC_KEY_STATEMENT");
  public static final IElementType TSQL_ALTER_AUTHORIZATION_STATEMENT = TsqlElementFactory.getCompositeType("TSQL_ALTER_AUTHORIZATION_STATEMENT");
  public static final IElementType TSQL_ALTER_BROKER_PRIORITY_STATEMENT = TsqlElementFactory.getCompositeType("TSQL_ALTER_BROKER_PRIORITY_STATEMENT");
  public static final IElementType TSQL_ALTER_CERTIFICATE_STATEMENT = TsqlElementFactory.getCompositeType("TSQL_ALTER_CERTIFICATE_STATEMENT");
  public static final IElementType TSQL_ALTER_CREDENTIAL_STATEMENT = TsqlElementFactory.getCompositeType("TSQL_ALTER_CREDENTIAL_STATEMENT");
  public static final IElementType TSQL_ALTER_CRYPTOGRAPHIC_PROVIDER_STATEMENT = TsqlElementFactory.getCompositeType("TSQL_ALTER_CRYPTOGRAPHIC_PROVIDER_STATEMENT");
  public static final IElementType TSQL_ALTER_DATABASE_AUDIT_SPECIFICATION_STATEMENT = TsqlElementFactory.getCompositeType("TSQL_ALTER_DATABASE_AUDIT_SPECIFICATION_STATEMENT");
  public static final IElementType TSQL_ALTER_DATABASE_ENCRYPTION_KEY_STATEMENT = TsqlElementFactory.getCompositeType("TSQL_ALTER_DATABASE_ENCRYPTION_KEY_STATEMENT");
  public static final IElementType TSQL_ALTER_DATABASE_STATEMENT = TsqlElementFactory.getCompositeType("TSQL_ALTER_DATABASE_STATEMENT");
  public static final IElementType TSQL_ALTER_ENDPOINT_STATEMENT = TsqlElementFactory.getCompositeType("TSQL_ALTER_ENDPOINT_STATEMENT");
  public static final IElementType TSQL_ALTER_EVENT_SESSION_STATEMENT = TsqlElementFactory.getCompositeType("TSQL_ALTER_EVENT_SESSION_STATEMENT");
  public static final IElementType TSQL_ALTER_FILESPEC_DEFINITION = TsqlElementFactory.getCompositeType("TSQL_ALTER_FILESPEC_DEFINITION");
  public static final IElementType TSQL_ALTER_FULLTEXT_CATALOG_STATEMENT = TsqlElementFactory.getCompositeType("TSQL_ALTER_FULLTEXT_CATALOG_STATEMENT");
  public static final IElementType TSQL_ALTER_FULLTEXT_INDEX_STATEMENT = TsqlElementFactory.getCompositeType("TSQL_ALTER_FULLTEXT_INDEX_STATEMENT");
  public static final IElementType TSQL_ALTER_FULLTEXT_STOPLIST_STATEMENT = TsqlElementFactory.getCompositeType("TSQL_ALTER_FULLTEXT_STOPLIST_STATEMENT");
  public static final IElementType TSQL_ALTER_FUNCTION_STATEMENT = TsqlElementFactory.getCompositeType("TSQL_ALTER_FUNCTION_STATEMENT");
  public static final IElementType TSQL_ALTER_INDEX_STATEMENT = TsqlElementFactory.getCompositeType("TSQL_ALTER_INDEX_STATEMENT");
  public static final IElementType TSQL_ALTER_LOGIN_OPTION = TsqlElementFactory.getCompositeType("TSQL_ALTER_LOGIN_OPTION");
  public static final IElementType TSQL_ALTER_LOGIN_STATEMENT = TsqlElementFactory.getCompositeType("TSQL_ALTER_LOGIN_STATEMENT");
  public static final IElementType TSQL_ALTER_MASTER_KEY_STATEMENT = TsqlElementFactory.getCompositeType("TSQL_ALTER_MASTER_KEY_STATEMENT");
  public static final IElementType TSQL_ALTER_MESSAGE_TYPE_STATEMENT = TsqlElementFactory.getCompositeType("TSQL_ALTER_MESSAGE_TYPE_STATEMENT");
  public static final IElementType TSQL_ALTER_PARTITION_FUNCTION_STATEMENT = TsqlElementFactory.getCompositeType("TSQL_ALTER_PARTITION_FUNCTION_STATEMENT");
  public static final IElementType TSQL_ALTER_PARTITION_SCHEME_STATEMENT = TsqlElementFactory.getCompositeType("TSQL_ALTER_PARTITION_SCHEME_STATEMENT");
  public static final IElementType TSQL_ALTER_PROCEDURE_STATEMENT = TsqlElementFactory.getCompositeType("TSQL_ALTER_PROCEDURE_STATEMENT");
  public static final IElementType TSQL_ALTER_QUEUE_STATEMENT = TsqlElementFactory.getCompositeType("TSQL_ALTER_QUEUE_STATEMENT");
  public static final IElementType TSQL_ALTER_REMOTE_SERVICE_BINDING_STATEMENT = TsqlElementFactory.getCompositeType("TSQL_ALTER_REMOTE_SERVICE_BINDING_STATEMENT");
  public static final IElementType TSQL_ALTER_RESOURCE_GOVERNOR_STATEMENT = TsqlElementFactory.getCompositeType("TSQL_ALTER_RESOURCE_GOVERNOR_STATEMENT");
  public static final IElementType TSQL_ALTER_RESOURCE_POOL_STATEMENT = TsqlElementFactory.getCompositeType("TSQL_ALTER_RESOURCE_POOL_STATEMENT");
  public static final IElementType TSQL_ALTER_ROLE_STATEMENT = TsqlElementFactory.getCompositeType("TSQL_ALTER_ROLE_STATEMENT");
  public static final IElementType TSQL_ALTER_ROUTE_STATEMENT = TsqlElementFactory.getCompositeType("TSQL_ALTER_ROUTE_STATEMENT");
  public static final IElementType TSQL_ALTER_SCHEMA_STATEMENT = TsqlElementFactory.getCompositeType("TSQL_ALTER_SCHEMA_STATEMENT");
  /**
   * The specification variant comes before the plain audit statement on the next line. After the
   * shared "TSQL_ALTER_SERVER_AUDIT_S" prefix, the next characters are 'P' (80) and 'T' (84).
   */
  public static final IElementType TSQL_ALTER_SERVER_AUDIT_SPECIFICATION_STATEMENT = TsqlElementFactory.getCompositeType("TSQL_ALTER_SERVER_AUDIT_SPECIFICATION_STATEMENT");
  public static final IElementType TSQL_ALTER_SERVER_AUDIT_STATEMENT = TsqlElementFactory.getCompositeType("TSQL_ALTER_SERVER_AUDIT_STATEMENT");
  public static final IElementType TSQL_ALTER_SERVER_CONFIGURATION_STATEMENT = TsqlElementFactory.getCompositeType("TSQL_ALTER_SERVER_CONFIGURATION_STATEMENT");
  public static final IElementType TSQL_ALTER_SERVICE_MASTER_KEY_STATEMENT = TsqlElementFactory.getCompositeType("TSQL_ALTER_SERVICE_MASTER_KEY_STATEMENT");
  public static final IElementType TSQL_ALTER_SERVICE_STATEMENT = TsqlElementFactory.getCompositeType("TSQL_ALTER_SERVICE_STATEMENT");
  /**
   * This general ALTER type sits between SERVICE and SYMMETRIC because sorting uses the full name,
   * not the statement family. Comparing "SERVICE_STATEMENT" with "STATEMENT", the second
   * characters are 'E' (69) and 'T' (84), which places SERVICE first. Comparing "STATEMENT" with
   * "SYMMETRIC_KEY_STATEMENT", 'T' (84) comes before 'Y' (89).
   */
  public static final IElementType TSQL_ALTER_STATEMENT = TsqlElementFactory.getCompositeType("TSQL_ALTER_STATEMENT");
  public static final IElementType TSQL_ALTER_SYMMETRIC_KEY_STATEMENT = TsqlElementFactory.getCompositeType("TSQL_ALTER_SYMMETRIC_KEY_STATEMENT");
  public static final IElementType TSQL_ALTER_TABLE_INSTRUCTION = TsqlElementFactory.getCompositeType("TSQL_ALTER_TABLE_INSTRUCTION");
  public static final IElementType TSQL_ALTER_TABLE_STATEMENT = TsqlElementFactory.getCompositeType("TSQL_ALTER_TABLE_STATEMENT");
  public static final IElementType TSQL_ALTER_TRIGGER_STATEMENT = TsqlElementFactory.getCompositeType("TSQL_ALTER_TRIGGER_STATEMENT");
  public static final IElementType TSQL_ALTER_USER_STATEMENT = TsqlElementFactory.getCompositeType("TSQL_ALTER_USER_STATEMENT");
  public static final IElementType TSQL_ALTER_VIEW_STATEMENT = TsqlElementFactory.getCompositeType("TSQL_ALTER_VIEW_STATEMENT");
  public static final IElementType TSQL_ALTER_WORKLOAD_GROUP_STATEMENT = TsqlElementFactory.getCompositeType("TSQL_ALTER_WORKLOAD_GROUP_STATEMENT");
  public static final IElementType TSQL_ALTER_XML_SCHEMA_COLLECTION_STATEMENT = TsqlElementFactory.getCompositeType("TSQL_ALTER_XML_SCHEMA_COLLECTION_STATEMENT");
  public static final IElementType TSQL_AUDIT_ACTION_SPECIFICATION_CLAUSE = TsqlElementFactory.getCompositeType("TSQL_AUDIT_ACTION_SPECIFICATION_CLAUSE");
  public static final IElementType TSQL_AUDIT_OPTION = TsqlElementFactory.getCompositeType("TSQL_AUDIT_OPTION");
  public static final IElementType TSQL_BACKUP_CERTIFICATE_STATEMENT = TsqlElementFactory.getCompositeType("TSQL_BACKUP_CERTIFICATE_STATEMENT");
  public static final IElementType TSQL_BACKUP_DATABASE_STATEMENT = TsqlElementFactory.getCompositeType("TSQL_BACKUP_DATABASE_STATEMENT");
  public static final IElementType TSQL_BACKUP_LOG_SPECIFIC_OPTION = TsqlElementFactory.getCompositeType("TSQL_BACKUP_LOG_SPECIFIC_OPTION");
  public static final IElementType TSQL_BACKUP_LOG_STATEMENT = TsqlElementFactory.getCompositeType("TSQL_BACKUP_LOG_STATEMENT");
  public static final IElementType TSQL_BACKUP_MASTERKEY_STATEMENT = TsqlElementFactory.getCompositeType("TSQL_BACKUP_MASTERKEY_STATEMENT");
  public static final IElementType TSQL_BACKUP_SERVICE_MASTER_KEY_STATEMENT = TsqlElementFactory.getCompositeType("TSQL_BACKUP_SERVICE_MASTER_KEY_STATEMENT");
  public static final IElementType TSQL_BEGIN_CONVERSATION_TIMER_STATEMENT = TsqlElementFactory.getCompositeType("TSQL_BEGIN_CONVERSATION_TIMER_STATEMENT");
  public static final IElementType TSQL_BEGIN_DIALOG_CONVERSATION_STATEMENT = TsqlElementFactory.getCompositeType("TSQL_BEGIN_DIALOG_CONVERSATION_STATEMENT");
  public static final IElementType TSQL_BLOCK_STATEMENT = TsqlElementFactory.getCompositeType("TSQL_BLOCK_STATEMENT");
  public static final IElementType TSQL_BREAK_STATEMENT = TsqlElementFactory.getCompositeType("TSQL_BREAK_STATEMENT");
  public static final IElementType TSQL_BROKER_PRIORITY_OPTION = TsqlElementFactory.getCompositeType("TSQL_BROKER_PRIORITY_OPTION");
  public static final IElementType TSQL_BROKER_PRIORITY_SET_CLAUSE = TsqlElementFactory.getCompositeType("TSQL_BROKER_PRIORITY_SET_CLAUSE");
  public static final IElementType TSQL_BULK_INSERT_STATEMENT = TsqlElementFactory.getCompositeType("TSQL_BULK_INSERT_STATEMENT");
  public static final IElementType TSQL_CATALOG_FILEGROUP_OPTION = TsqlElementFactory.getCompositeType("TSQL_CATALOG_FILEGROUP_OPTION");
  public static final IElementType TSQL_CATCH_CLAUSE = TsqlElementFactory.getCompositeType("TSQL_CATCH_CLAUSE");
  public static final IElementType TSQL_CERTIFICATE_OR_ASYMMETRIC_KEY_OPTION = TsqlElementFactory.getCompositeType("TSQL_CERTIFICATE_OR_ASYMMETRIC_KEY_OPTION");
  public static final IElementType TSQL_CF_STATEMENT = TsqlElementFactory.getCompositeType("TSQL_CF_STATEMENT");
  /**
   * The list is sorted by plain character code, not by word. An underscore (code 95) sorts after
   * every capital letter (codes 65 to 90). For example, comparing "CHECKPOINT" with
   * "CHECK_CONSTRAINT_DEFINITION", the sixth characters are 'P' (80) and '_' (95), so CHECKPOINT
   * comes first. Follow the same rule when inserting a new name so the order stays predictable.
   */
  public static final IElementType TSQL_CHECKPOINT_STATEMENT = TsqlElementFactory.getCompositeType("TSQL_CHECKPOINT_STATEMENT");
  public static final IElementType TSQL_CHECK_CONSTRAINT_DEFINITION = TsqlElementFactory.getCompositeType("TSQL_CHECK_CONSTRAINT_DEFINITION");
  public static final IElementType TSQL_CLOSE_CURSOR_STATEMENT = TsqlElementFactory.getCompositeType("TSQL_CLOSE_CURSOR_STATEMENT");
  public static final IElementType TSQL_CLOSE_MASTER_KEY_STATEMENT = TsqlElementFactory.getCompositeType("TSQL_CLOSE_MASTER_KEY_STATEMENT");
  public static final IElementType TSQL_CLOSE_SYMMETRIC_KEY_STATEMENT = TsqlElementFactory.getCompositeType("TSQL_CLOSE_SYMMETRIC_KEY_STATEMENT");
  public static final IElementType TSQL_COLLATE_CLAUSE = TsqlElementFactory.getCompositeType("TSQL_COLLATE_CLAUSE");
  public static final IElementType TSQL_COLUMN_ALIAS_DEFINITION = TsqlElementFactory.getCompositeType("TSQL_COLUMN_ALIAS_DEFINITION");
  public static final IElementType TSQL_COLUMN_CHECK_CONSTRAINT_DEFINITION = TsqlElementFactory.getCompositeType("TSQL_COLUMN_CHECK_CONSTRAINT_DEFINITION");
  public static final IElementType TSQL_COLUMN_DEFAULT_CONSTRAINT_DEFINITION = TsqlElementFactory.getCompositeType("TSQL_COLUMN_DEFAULT_CONSTRAINT_DEFINITION");
  public static final IElementType TSQL_COLUMN_DEFINITION = TsqlElementFactory.getCompositeType("TSQL_COLUMN_DEFINITION");
  public static final IElementType TSQL_COLUMN_FOREIGN_KEY_DEFINITION = TsqlElementFactory.getCompositeType("TSQL_COLUMN_FOREIGN_KEY_DEFINITION");
  public static final IElementType TSQL_COLUMN_IDENTITY_CLAUSE = TsqlElementFactory.getCompositeType("TSQL_COLUMN_IDENTITY_CLAUSE");
  public static final IElementType TSQL_COLUMN_NOT_NULL_CONSTRAINT_DEFINITION = TsqlElementFactory.getCompositeType("TSQL_COLUMN_NOT_NULL_CONSTRAINT_DEFINITION");
  public static final IElementType TSQL_COLUMN_NULLABLE_CONSTRAINT_DEFINITION = TsqlElementFactory.getCompositeType("TSQL_COLUMN_NULLABLE_CONSTRAINT_DEFINITION");
  public static final IElementType TSQL_COLUMN_PRIMARY_KEY_DEFINITION = TsqlElementFactory.getCompositeType("TSQL_COLUMN_PRIMARY_KEY_DEFINITION");
  public static final IElementType TSQL_COLUMN_UNIQUE_CONSTRAINT_DEFINITION = TsqlElementFactory.getCompositeType("TSQL_COLUMN_UNIQUE_CONSTRAINT_DEFINITION");
  /**
   * COMMA comes after the COLUMN entries because the third characters are 'M' (77) and 'L' (76).
   * Names sharing a prefix group together only as far as their characters match.
   */
  public static final IElementType TSQL_COMMA_EXPRESSION = TsqlElementFactory.getCompositeType("TSQL_COMMA_EXPRESSION");
  public static final IElementType TSQL_COMMIT_STATEMENT = TsqlElementFactory.getCompositeType("TSQL_COMMIT_STATEMENT");
  public static final IElementType TSQL_COMPUTE_BY_CLAUSE = TsqlElementFactory.getCompositeType("TSQL_COMPUTE_BY_CLAUSE");
  public static final IElementType TSQL_COMPUTE_CLAUSE = TsqlElementFactory.getCompositeType("TSQL_COMPUTE_CLAUSE");
  public static final IElementType TSQL_CONDITION_DEFINITION = TsqlElementFactory.getCompositeType("TSQL_CONDITION_DEFINITION");
  public static final IElementType TSQL_CONTINUE_STATEMENT = TsqlElementFactory.getCompositeType("TSQL_CONTINUE_STATEMENT");
  /**
   * The CREATE entries begin here and continue to the end of the interface in the same
   * character-code order. Add a new CREATE type at its sorted position rather than at the end, so
   * the ALTER and CREATE forms of the same statement stay easy to compare.
   */
  public static final IElementType TSQL_CREATE_AGGREGATE_STATEMENT = TsqlElementFactory.getCompositeType("TSQL_CREATE_AGGREGATE_STATEMENT");
  public static final IElementType TSQL_CREATE_APPLICATION_ROLE_STATEMENT = TsqlElementFactory.getCompositeType("TSQL_CREATE_APPLICATION_ROLE_STATEMENT");
  public static final IElementType TSQL_CREATE_ASSEMBLY_STATEMENT = TsqlElementFactory.getCompositeType("TSQL_CREATE_ASSEMBLY_STATEMENT");
  public static final IElementType TSQL_CREATE_ASYMMETRIC_KEY_STATEMENT = TsqlElementFactory.getCompositeType("TSQL_CREATE_ASYMMETRIC_KEY_STATEMENT");
  public static final IElementType TSQL_CREATE_BROKER_PRIORITY_STATEMENT = TsqlElementFactory.getCompositeType("TSQL_CREATE_BROKER_PRIORITY_STATEMENT");
  public static final IElementType TSQL_CREATE_CERTIFICATE_STATEMENT = TsqlElementFactory.getCompositeType("TSQL_CREATE_CERTIFICATE_STATEMENT");
  public static final IElementType TSQL_CREATE_CONTRACT_STATEMENT = TsqlElementFactory.getCompositeType("TSQL_CREATE_CONTRACT_STATEMENT");
  public static final IElementType TSQL_CREATE_CREDENTIAL_STATEMENT = TsqlElementFactory.getCompositeType("TSQL_CREATE_CREDENTIAL_STATEMENT");
  public static final IElementType TSQL_CREATE_CRYPTOGRAPHIC_PROVIDER_STATEMENT = TsqlElementFactory.getCompositeType("TSQL_CREATE_CRYPTOGRAPHIC_PROVIDER_STATEMENT");
  public static final IElementType TSQL_CREATE_DATABASE_AUDIT_SPECIFICATION_STATEMENT = TsqlElementFactory.getCompositeType("TSQL_CREATE_DATABASE_AUDIT_SPECIFICATION_STATEMENT");
  public static final IElementType TSQL_CREATE_DATABASE_STATEMENT = TsqlElementFactory.getCompositeType("TSQL_CREATE_DATABASE_STATEMENT");
  public static final IElementType TSQL_CREATE_DEFAULT_STATEMENT = TsqlElementFactory.getCompositeType("TSQL_CREATE_DEFAULT_STATEMENT");
  public static final IElementType TSQL_CREATE_ENDPOINT_STATEMENT = TsqlElementFactory.getCompositeType("TSQL_CREATE_ENDPOINT_STATEMENT");
  public static final IElementType TSQL_CREATE_EVENT_NOTIFICATION_STATEMENT = TsqlElementFactory.getCompositeType("TSQL_CREATE_EVENT_NOTIFICATION_STATEMENT");
  public static final IElementType TSQL_CREATE_EVENT_SESSION_STATEMENT = TsqlElementFactory.getCompositeType("TSQL_CREATE_EVENT_SESSION_STATEMENT");
  public static final IElementType TSQL_CREATE_FULLTEXT_CATALOG_STATEMENT = TsqlElementFactory.getCompositeType("TSQL_CREATE_FULLTEXT_CATALOG_STATEMENT");
  public static final IElementType TSQL_CREATE_FUNCTION_STATEMENT = TsqlElementFactory.getCompositeType("TSQL_CREATE_FUNCTION_STATEMENT");
  public static final IElementType TSQL_CREATE_INDEX_STATEMENT = TsqlElementFactory.getCompositeType("TSQL_CREATE_INDEX_STATEMENT");
  public static final IElementType TSQL_CREATE_LOGIN_STATEMENT = TsqlElementFactory.getCompositeType("TSQL_CREATE_LOGIN_STATEMENT");
  public static final IElementType TSQL_CREATE_MESSAGE_TYPE_STATEMENT = TsqlElementFactory.getCompositeType("TSQL_CREATE_MESSAGE_TYPE_STATEMENT");
  public static final IElementType TSQL_CREATE_PARTITION_FUNCTION_STATEMENT = TsqlElementFactory.getCompositeType("TSQL_CREATE_PARTITION_FUNCTION_STATEMENT");
  public static final IElementType TSQL_CREATE_PARTITION_SCHEME_STATEMENT = TsqlElementFactory.getCompositeType("TSQL_CREATE_PARTITION_SCHEME_STATEMENT");
  public static final IElementType TSQL_CREATE_PROCEDURE_STATEMENT = TsqlElementFactory.getCompositeType("TSQL_CREATE_PROCEDURE_STATEMENT");
  public static final IElementType TSQL_CREATE_QUEUE_STATEMENT = TsqlElementFactory.getCompositeType("TSQL_CREATE_QUEUE_STATEMENT");
  public static final IElementType TSQL_CREATE_REMOTE_SERVICE_BINDING_STATEMENT = TsqlElementFactory.getCompositeType("TSQL_CREATE_REMOTE_SERVICE_BINDING_STATEMENT");
  public static final IElementType TSQL_CREATE_RESOURCE_POOL_STATEMENT = TsqlElementFactory.getCompositeType("TSQL_CREATE_RESOURCE_POOL_STATEMENT");
  public static final IElementType TSQL_CREATE_ROLE_STATEMENT = TsqlElementFactory.getCompositeType("TSQL_CREATE_ROLE_STATEMENT");
  public static final IElementType TSQL_CREATE_ROUTE_STATEMENT = TsqlElementFactory.getCompositeType("TSQL_CREATE_ROUTE_STATEMENT");

  /**
   * Each string argument repeats its field name exactly, so TSQL_CREATE_RULE_STATEMENT is passed
   * "TSQL_CREATE_RULE_STATEMENT". A rename must change both, or the name given to the factory no
   * longer matches the field.
   */
  IElementType TSQL_CREATE_RULE_STATEMENT = getCompositeType("TSQL_CREATE_RULE_STATEMENT");
  IElementType TSQL_CREATE_SCHEMA_STATEMENT = getCompositeType("TSQL_CREATE_SCHEMA_STATEMENT");
  IElementType TSQL_CREATE_SERVER_AUDIT_SPECIFICATION_STATEMENT = getCompositeType("TSQL_CREATE_SERVER_AUDIT_SPECIFICATION_STATEMENT");
  IElementType TSQL_CREATE_SERVER_AUDIT_STATEMENT = getCompositeType("TSQL_CREATE_SERVER_AUDIT_STATEMENT");
  IElementType TSQL_CREATE_SERVICE_STATEMENT = getCompositeType("TSQL_CREATE_SERVICE_STATEMENT");
  IElementType TSQL_CREATE_SPATIAL_INDEX_STATEMENT = getCompositeType("TSQL_CREATE_SPATIAL_INDEX_STATEMENT");
  /**
   * The entries are in plain character order of the full name, not grouped by kind. That is why
   * the general TSQL_CREATE_STATEMENT sits between specific CREATE statements; new fields should
   * go at their sorted position.
   */
  IElementType TSQL_CREATE_STATEMENT = getCompositeType("TSQL_CREATE_STATEMENT");
  IElementType TSQL_CREATE_STATISTICS_STATEMENT = getCompositeType("TSQL_CREATE_STATISTICS_STATEMENT");
  IElementType TSQL_CREATE_STOPLIST_STATEMENT = getCompositeType("TSQL_CREATE_STOPLIST_STATEMENT");
  IElementType TSQL_CREATE_SYMMETRIC_KEY_STATEMENT = getCompositeType("TSQL_CREATE_SYMMETRIC_KEY_STATEMENT");
  IElementType TSQL_CREATE_SYNONYM_STATEMENT = getCompositeType("TSQL_CREATE_SYNONYM_STATEMENT");
  IElementType TSQL_CREATE_TABLE_STATEMENT = getCompositeType("TSQL_CREATE_TABLE_STATEMENT");
  IElementType TSQL_CREATE_TRIGGER_STATEMENT = getCompositeType("TSQL_CREATE_TRIGGER_STATEMENT");
  IElementType TSQL_CREATE_TYPE_STATEMENT = getCompositeType("TSQL_CREATE_TYPE_STATEMENT");
  IElementType TSQL_CREATE_USER_STATEMENT = getCompositeType("TSQL_CREATE_USER_STATEMENT");
  IElementType TSQL_CREATE_VIEW_STATEMENT = getCompositeType("TSQL_CREATE_VIEW_STATEMENT");
  IElementType TSQL_CREATE_WORKLOAD_GROUP_STATEMENT = getCompositeType("TSQL_CREATE_WORKLOAD_GROUP_STATEMENT");
  IElementType TSQL_CREATE_XML_INDEX_STATEMENT = getCompositeType("TSQL_CREATE_XML_INDEX_STATEMENT");
  IElementType TSQL_CREATE_XML_SCHEMA_COLLECTION_STATEMENT = getCompositeType("TSQL_CREATE_XML_SCHEMA_COLLECTION_STATEMENT");
  IElementType TSQL_CURSOR_DEFINITION = getCompositeType("TSQL_CURSOR_DEFINITION");
  IElementType TSQL_CURSOR_FOR_CLAUSE = getCompositeType("TSQL_CURSOR_FOR_CLAUSE");
  /**
   * An underscore sorts after letters and digits. So TSQL_DBCC_STATEMENT comes before every
   * TSQL_DB_..._OPTION field, and TSQL_DDL_STATEMENT comes after them.
   */
  IElementType TSQL_DBCC_STATEMENT = getCompositeType("TSQL_DBCC_STATEMENT");
  IElementType TSQL_DB_ACCESS_OPTION = getCompositeType("TSQL_DB_ACCESS_OPTION");
  IElementType TSQL_DB_AUTO_OPTION = getCompositeType("TSQL_DB_AUTO_OPTION");
  IElementType TSQL_DB_BROKER_OPTION = getCompositeType("TSQL_DB_BROKER_OPTION");
  IElementType TSQL_DB_CHANGE_TRACKING_OPTION = getCompositeType("TSQL_DB_CHANGE_TRACKING_OPTION");
  IElementType TSQL_DB_CURSOR_OPTION = getCompositeType("TSQL_DB_CURSOR_OPTION");
  IElementType TSQL_DB_DATE_CORRELATION_OPTIMIZATION_OPTION = getCompositeType("TSQL_DB_DATE_CORRELATION_OPTIMIZATION_OPTION");
  IElementType TSQL_DB_ENCRYPTION_OPTION = getCompositeType("TSQL_DB_ENCRYPTION_OPTION");
  IElementType TSQL_DB_MIRRORING_OPTION = getCompositeType("TSQL_DB_MIRRORING_OPTION");
  IElementType TSQL_DB_PARAMETERIZATION_OPTION = getCompositeType("TSQL_DB_PARAMETERIZATION_OPTION");
  IElementType TSQL_DB_RECOVERY_OPTION = getCompositeType("TSQL_DB_RECOVERY_OPTION");
  IElementType TSQL_DB_SNAPSHOT_OPTION = getCompositeType("TSQL_DB_SNAPSHOT_OPTION");
  IElementType TSQL_DB_SQL_OPTION = getCompositeType("TSQL_DB_SQL_OPTION");
  IElementType TSQL_DB_STATE_OPTION = getCompositeType("TSQL_DB_STATE_OPTION");
  IElementType TSQL_DB_TERMINATION_OPTION = getCompositeType("TSQL_DB_TERMINATION_OPTION");
  IElementType TSQL_DB_TRACKING_OPTION = getCompositeType("TSQL_DB_TRACKING_OPTION");
  IElementType TSQL_DB_UPDATE_OPTION = getCompositeType("TSQL_DB_UPDATE_OPTION");
  IElementType TSQL_DB_USER_ACCESS_OPTION = getCompositeType("TSQL_DB_USER_ACCESS_OPTION");
  IElementType TSQL_DDL_STATEMENT = getCompositeType("TSQL_DDL_STATEMENT");
  IElementType TSQL_DEALLOCATE_CURSOR_STATEMENT = getCompositeType("TSQL_DEALLOCATE_CURSOR_STATEMENT");
  IElementType TSQL_DECLARE_STATEMENT = getCompositeType("TSQL_DECLARE_STATEMENT");
  IElementType TSQL_DEFAULT_CONSTRAINT_DEFINITION = getCompositeType("TSQL_DEFAULT_CONSTRAINT_DEFINITION");
  IElementType TSQL_DELETE_STATEMENT = getCompositeType("TSQL_DELETE_STATEMENT");
  IElementType TSQL_DENY_STATEMENT = getCompositeType("TSQL_DENY_STATEMENT");
  IElementType TSQL_DIALOG_OPTION = getCompositeType("TSQL_DIALOG_OPTION");
  IElementType TSQL_DML_INSTRUCTION = getCompositeType("TSQL_DML_INSTRUCTION");
  IElementType TSQL_DML_STATEMENT = getCompositeType("TSQL_DML_STATEMENT");
  IElementType TSQL_DROP_AGGREGATE_STATEMENT = getCompositeType("TSQL_DROP_AGGREGATE_STATEMENT");
  IElementType TSQL_DROP_APPLICATION_ROLE_STATEMENT = getCompositeType("TSQL_DROP_APPLICATION_ROLE_STATEMENT");
  IElementType TSQL_DROP_ASSEMBLY_STATEMENT = getCompositeType("TSQL_DROP_ASSEMBLY_STATEMENT");
  IElementType TSQL_DROP_ASYMMETRIC_KEY_STATEMENT = getCompositeType("TSQL_DROP_ASYMMETRIC_KEY_STATEMENT");
  IElementType TSQL_DROP_BROKER_PRIORITY_STATEMENT = getCompositeType("TSQL_DROP_BROKER_PRIORITY_STATEMENT");
  IElementType TSQL_DROP_CERTIFICATE_STATEMENT = getCompositeType("TSQL_DROP_CERTIFICATE_STATEMENT");
  IElementType TSQL_DROP_CLUSTERED_INDEX_OPTION = getCompositeType("TSQL_DROP_CLUSTERED_INDEX_OPTION");
  IElementType TSQL_DROP_CONTRACT_STATEMENT = getCompositeType("TSQL_DROP_CONTRACT_STATEMENT");
  IElementType TSQL_DROP_CREDENTIAL_STATEMENT = getCompositeType("TSQL_DROP_CREDENTIAL_STATEMENT");
  IElementType TSQL_DROP_CRYPTOGRAPHIC_PROVIDER_STATEMENT = getCompositeType("TSQL_DROP_CRYPTOGRAPHIC_PROVIDER_STATEMENT");
  IElementType TSQL_DROP_DATABASE_AUDIT_SPECIFICATION_STATEMENT = getCompositeType("TSQL_DROP_DATABASE_AUDIT_SPECIFICATION_STATEMENT");
  IElementType TSQL_DROP_DATABASE_ENCRYPTION_KEY_STATEMENT = getCompositeType("TSQL_DROP_DATABASE_ENCRYPTION_KEY_STATEMENT");
  IElementType TSQL_DROP_DATABASE_STATEMENT = getCompositeType("TSQL_DROP_DATABASE_STATEMENT");
  IElementType TSQL_DROP_DEFAULT_STATEMENT = getCompositeType("TSQL_DROP_DEFAULT_STATEMENT");
  IElementType TSQL_DROP_ENDPOINT_STATEMENT = getCompositeType("TSQL_DROP_ENDPOINT_STATEMENT");
  IElementType TSQL_DROP_EVENT_NOTIFICATION_STATEMENT = getCompositeType("TSQL_DROP_EVENT_NOTIFICATION_STATEMENT");
  IElementType TSQL_DROP_EVENT_SESSION_STATEMENT = getCompositeType("TSQL_DROP_EVENT_SESSION_STATEMENT");
  IElementType TSQL_DROP_FULLTEXT_CATALOG_STATEMENT = getCompositeType("TSQL_DROP_FULLTEXT_CATALOG_STATEMENT");
  IElementType TSQL_DROP_FULLTEXT_INDEX_STATEMENT = getCompositeType("TSQL_DROP_FULLTEXT_INDEX_STATEMENT");
  IElementType TSQL_DROP_FUNCTION_STATEMENT = getCompositeType("TSQL_DROP_FUNCTION_STATEMENT");
  IElementType TSQL_DROP_INDEX_CLAUSE = getCompositeType("TSQL_DROP_INDEX_CLAUSE");
  IElementType TSQL_DROP_INDEX_STATEMENT = getCompositeType("TSQL_DROP_INDEX_STATEMENT");
  IElementType TSQL_DROP_LOGIN_STATEMENT = getCompositeType("TSQL_DROP_LOGIN_STATEMENT");
  IElementType TSQL_DROP_MASTER_KEY_STATEMENT = getCompositeType("TSQL_DROP_MASTER_KEY_STATEMENT");
  IElementType TSQL_DROP_MESSAGE_TYPE_STATEMENT = getCompositeType("TSQL_DROP_MESSAGE_TYPE_STATEMENT");
  IElementType TSQL_DROP_PARTITION_FUNCTION_STATEMENT = getCompositeType("TSQL_DROP_PARTITION_FUNCTION_STATEMENT");
  IElementType TSQL_DROP_PARTITION_SCHEME_STATEMENT = getCompositeType("TSQL_DROP_PARTITION_SCHEME_STATEMENT");
  IElementType TSQL_DROP_PROCEDURE_STATEMENT = getCompositeType("TSQL_DROP_PROCEDURE_STATEMENT");
  IElementType TSQL_DROP_QUEUE_STATEMENT = getCompositeType("TSQL_DROP_QUEUE_STATEMENT");
  IElementType TSQL_DROP_REMOTE_SERVICE_BINDING_STATEMENT = getCompositeType("TSQL_DROP_REMOTE_SERVICE_BINDING_STATEMENT");
  IElementType TSQL_DROP_RESOURCE_POOL_STATEMENT = getCompositeType("TSQL_DROP_RESOURCE_POOL_STATEMENT");
  IElementType TSQL_DROP_ROLE_STATEMENT = getCompositeType("TSQL_DROP_ROLE_STATEMENT");
  IElementType TSQL_DROP_ROUTE_STATEMENT = getCompositeType("TSQL_DROP_ROUTE_STATEMENT");
  IElementType TSQL_DROP_RULE_STATEMENT = getCompositeType("TSQL_DROP_RULE_STATEMENT");
  IElementType TSQL_DROP_SCHEMA_STATEMENT = getCompositeType("TSQL_DROP_SCHEMA_STATEMENT");
  IElementType TSQL_DROP_SERVER_AUDIT_SPECIFICATION_STATEMENT = getCompositeType("TSQL_DROP_SERVER_AUDIT_SPECIFICATION_STATEMENT");
  IElementType TSQL_DROP_SERVER_AUDIT_STATEMENT = getCompositeType("TSQL_DROP_SERVER_AUDIT_STATEMENT");
  IElementType TSQL_DROP_SERVICE_STATEMENT = getCompositeType("TSQL_DROP_SERVICE_STATEMENT");
  IElementType TSQL_DROP_SIGNATURE_STATEMENT = getCompositeType("TSQL_DROP_SIGNATURE_STATEMENT");
  /**
   * TSQL_DROP_STATEMENT has its own name string and its own factory call, separate from the
   * specific TSQL_DROP_..._STATEMENT fields around it. It sits here only because of the name
   * ordering.
   */
  IElementType TSQL_DROP_STATEMENT = getCompositeType("TSQL_DROP_STATEMENT");
  IElementType TSQL_DROP_STATISTICS_STATEMENT = getCompositeType("TSQL_DROP_STATISTICS_STATEMENT");
  IElementType TSQL_DROP_STOPLIST_STATEMENT = getCompositeType("TSQL_DROP_STOPLIST_STATEMENT");
  IElementType TSQL_DROP_SYMMETRIC_KEY_STATEMENT = getCompositeType("TSQL_DROP_SYMMETRIC_KEY_STATEMENT");
  IElementType TSQL_DROP_SYNONYM_STATEMENT = getCompositeType("TSQL_DROP_SYNONYM_STATEMENT");
  IElementType TSQL_DROP_TABLE_STATEMENT = getCompositeType("TSQL_DROP_TABLE_STATEMENT");
  IElementType TSQL_DROP_TRIGGER_STATEMENT = getCompositeType("TSQL_DROP_TRIGGER_STATEMENT");
  IElementType TSQL_DROP_TYPE_STATEMENT = getCompositeType("TSQL_DROP_TYPE_STATEMENT");
  IElementType TSQL_DROP_USER_STATEMENT = getCompositeType("TSQL_DROP_USER_STATEMENT");
  IElementType TSQL_DROP_VIEW_STATEMENT = getCompositeType("TSQL_DROP_VIEW_STATEMENT");
  IElementType TSQL_DROP_WORKLOAD_GROUP_STATEMENT = getCompositeType("TSQL_DROP_WORKLOAD_GROUP_STATEMENT");
  IElementType TSQL_DROP_XML_SCHEMA_COLLECTION_STATEMENT = getCompositeType("TSQL_DROP_XML_SCHEMA_COLLECTION_STATEMENT");
  IElementType TSQL_ENABLE_DISABLE_TRIGGER_STATEMENT = getCompositeType("TSQL_ENABLE_DISABLE_TRIGGER_STATEMENT");
  IElementType TSQL_ENDPOINT_OPTION = getCompositeType("TSQL_ENDPOINT_OPTION");
  /**
   * TSQL_END_CONVERSATION_STATEMENT follows TSQL_ENDPOINT_OPTION because the underscore after END
   * sorts after the P of ENDPOINT.
   */
  IElementType TSQL_END_CONVERSATION_STATEMENT = getCompositeType("TSQL_END_CONVERSATION_STATEMENT");
  IElementType TSQL_EVENT_DEFINITION = getCompositeType("TSQL_EVENT_DEFINITION");
  IElementType TSQL_EVENT_TARGET_DEFINITION = getCompositeType("TSQL_EVENT_TARGET_DEFINITION");
  IElementType TSQL_EXECUTE_STATEMENT = getCompositeType("TSQL_EXECUTE_STATEMENT");
  IElementType TSQL_EXPRESSION = getCompositeType("TSQL_EXPRESSION");
  IElementType TSQL_EXTERNAL_CLASS_CLAUSE = getCompositeType("TSQL_EXTERNAL_CLASS_CLAUSE");
  IElementType TSQL_EXTERNAL_METHOD_CLAUSE = getCompositeType("TSQL_EXTERNAL_METHOD_CLAUSE");
  IElementType TSQL_FETCH_CURSOR_STATEMENT = getCompositeType("TSQL_FETCH_CURSOR_STATEMENT");
  IElementType TSQL_FETCH_INTO_CLAUSE = getCompositeType("TSQL_FETCH_INTO_CLAUSE");
  IElementType TSQL_FILEGROUP_DEFINITION = getCompositeType("TSQL_FILEGROUP_DEFINITION");
  IElementType TSQL_FILESPEC_DEFINITION = getCompositeType("TSQL_FILESPEC_DEFINITION");
  /**
   * TSQL_FILESTREAM_ON_2_CLAUSE and TSQL_FILESTREAM_ON_CLAUSE pass different name strings to the
   * factory, so code that looks for one name does not match the other. The digit 2 sorts before C,
   * which puts this field first.
   */
  IElementType TSQL_FILESTREAM_ON_2_CLAUSE = getCompositeType("TSQL_FILESTREAM_ON_2_CLAUSE");
  IElementType TSQL_FILESTREAM_ON_CLAUSE = getCompositeType("TSQL_FILESTREAM_ON_CLAUSE");
  /**
   * TSQL_FILE_OPTION comes after the TSQL_FILESTREAM_ fields because the underscore after FILE
   * sorts after S.
   */
  IElementType TSQL_FILE_OPTION = getCompositeType("TSQL_FILE_OPTION");
  IElementType TSQL_FOREIGN_KEY_DEFINITION = getCompositeType("TSQL_FOREIGN_KEY_DEFINITION");
  IElementType TSQL_FROM_CLAUSE = getCompositeType("TSQL_FROM_CLAUSE");
  IElementType TSQL_FULLTEXT_CATALOG_OPTION = getCompositeType("TSQL_FULLTEXT_CATALOG_OPTION");
  IElementType TSQL_FUNCTION_WITH_OPTIONS_CLAUSE = getCompositeType("TSQL_FUNCTION_WITH_OPTIONS_CLAUSE");
  IElementType TSQL_GET_CONVERSATION_GROUP_STATEMENT = getCompositeType("TSQL_GET_CONVERSATION_GROUP_STATEMENT");
  IElementType TSQL_GET_TRANSMISSION_STATUS_STATEMENT = getCompositeType("TSQL_GET_TRANSMISSION_STATUS_STATEMENT");
  IElementType TSQL_GOTO_STATEMENT = getCompositeType("TSQL_GOTO_STATEMENT");
  IElementType TSQL_GRANT_STATEMENT = getCompositeType("TSQL_GRANT_STATEMENT");
  IElementType TSQL_GROUP_BY_CLAUSE = getCompositeType("TSQL_GROUP_BY_CLAUSE");
  IElementType TSQL_HAVING_CLAUSE = getCompositeType("TSQL_HAVING_CLAUSE");
  /**
   * TSQL_IF_ELSE_CLAUSE, TSQL_IF_STATEMENT and TSQL_IF_THEN_CLAUSE are three separate names with
   * three separate factory calls, ordered by the letter after IF_ (E, S, T).
   */
  IElementType TSQL_IF_ELSE_CLAUSE = getCompositeType("TSQL_IF_ELSE_CLAUSE");
  IElementType TSQL_IF_STATEMENT = getCompositeType("TSQL_IF_STATEMENT");
  IElementType TSQL_IF_THEN_CLAUSE = getCompositeType("TSQL_IF_THEN_CLAUSE");
  IElementType TSQL_INDEX_WITH_OPTIONS_CLAUSE = getCompositeType("TSQL_INDEX_WITH_OPTIONS_CLAUSE");
  IElementType TSQL_INSERT_STATEMENT = getCompositeType("TSQL_INSERT_STATEMENT");
  IElementType TSQL_INTERSECT_EXPRESSION = getCompositeType("TSQL_INTERSECT_EXPRESSION");
  IElementType TSQL_JOIN_CONDITION_CLAUSE = getCompositeType("TSQL_JOIN_CONDITION_CLAUSE");
  IElementType TSQL_JOIN_EXPRESSION = getCompositeType("TSQL_JOIN_EXPRESSION");
  IElementType TSQL_KEY_OPTION = getCompositeType("TSQL_KEY_OPTION");
}
