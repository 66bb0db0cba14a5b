package com.intellij.sql.dialects.sqlserver;

import com.intellij.psi.tree.IElementType;
import com.intellij.sql.dialects.tsql.TsqlElementFactory;

/**
 * Holds the composite node types for this dialect's syntax tree. Each field gets its type from
 * TsqlElementFactory.getCompositeType, passing a string identical to the field's own name. That
 * way a name seen in a printed tree maps straight back to the constant. When adding or renaming an
 * entry, keep the field name and the string the same.
 */
public interface TsqlTypes {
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
}
