/*
 * Publishes the T-SQL dialect's syntax-tree node kinds and lexer token kinds as shared constants,
 * using the platform's IElementType marker for both. The first part fills composite kinds through
 * TsqlElementFactory.getCompositeType. The second part fills token kinds through
 * SqlTokenRegistry.getType, keyed by keyword or symbol text. Nothing changes after startup: the
 * JVM runs every initializer once, top to bottom, when the interface is first initialized, so
 * every composite lookup finishes before any token lookup starts. Other code can then name a node
 * or token kind by field instead of repeating its lookup string.
 */
package com.intellij.sql.dialects.sqlserver;

import com.intellij.psi.tree.IElementType;
import com.intellij.sql.dialects.tsql.TsqlElementFactory;
import com.intellij.sql.util.SqlTokenRegistry;

import static com.intellij.sql.dialects.tsql.TsqlElementFactory.getCompositeType;

/**
 * The interface declares fields only, with no methods. Java makes every interface field public,
 * static and final, so a class that implements TsqlTypes, or statically imports its members, can
 * write TSQL_SELECT_STATEMENT or TSQL_SELECT unqualified. Each value comes from a method call, not
 * a literal, and IElementType is neither a primitive nor String. So no field is a compile-time
 * constant: the compiler never inlines one, and reading any single field forces the whole
 * interface to initialize.
 */
public interface TsqlTypes {

  /**
   * Composite lookups pass the full field name, TSQL_ prefix included, as the key; here the
   * factory is asked for "TSQL_ACTION_CLAUSE". Every composite declaration in the interface
   * follows this, so searching for either spelling finds the other. Renaming the Java field only
   * changes how callers refer to the value. Editing the string changes what the factory is asked
   * for, so the two must be kept in step by hand.
   */
  public static final IElementType TSQL_ACTION_CLAUSE = TsqlElementFactory.getCompositeType("TSQL_ACTION_CLAUSE");
  /**
   * Initializers run in textual order, so a call that throws here or anywhere below aborts
   * interface initialization with ExceptionInInitializerError. Every later attempt to read any
   * field, even one whose own lookup would succeed, then fails with NoClassDefFoundError for the
   * rest of the run.
   */
  public static final IElementType TSQL_ACTION_RULE_OPTION = TsqlElementFactory.getCompositeType("TSQL_ACTION_RULE_OPTION");
  /**
   * The two ADD_OR_MODIFY kinds differ only in FILEGROUPS versus FILES, and they appear in this
   * order because declarations are kept in ASCII order of field name: 'G' sorts before 'S'. The
   * same ordering holds through the composite list and, separately, through the token list. A new
   * entry therefore belongs at its sorted position rather than at the end of a block.
   */
  public static final IElementType TSQL_ADD_OR_MODIFY_FILEGROUPS_CLAUSE = TsqlElementFactory.getCompositeType("TSQL_ADD_OR_MODIFY_FILEGROUPS_CLAUSE");
  public static final IElementType TSQL_ADD_OR_MODIFY_FILES_CLAUSE = TsqlElementFactory.getCompositeType("TSQL_ADD_OR_MODIFY_FILES_CLAUSE");
  public static final IElementType TSQL_ADD_SIGNATURE_STATEMENT = TsqlElementFactory.getCompositeType("TSQL_ADD_SIGNATURE_STATEMENT");
  /**
   * From here the ALTER_ kinds run as one sorted block. Nothing declared here ties an
   * ALTER_X_STATEMENT to a CREATE_X_STATEMENT or DROP_X_STATEMENT for the same object. Each is an
   * independent lookup, so adding or removing one form for an object needs no matching change to
   * the others.
   */
  public static final IElementType TSQL_ALTER_APPLICATION_ROLE_STATEMENT = TsqlElementFactory.getCompositeType("TSQL_ALTER_APPLICATION_ROLE_STATEMENT");
  public static final IElementType TSQL_ALTER_ASSEMBLY_OPTION = TsqlElementFactory.getCompositeType("TSQL_ALTER_ASSEMBLY_OPTION");
  public static final IElementType TSQL_ALTER_ASSEMBLY_STATEMENT = TsqlElementFactory.getCompositeType("TSQL_ALTER_ASSEMBLY_STATEMENT");
  public static final IElementType TSQL_ALTER_ASYMMETRIC_KEY_STATEMENT = TsqlElementFactory.getCompositeType("TSQL_ALTER_ASYMMETRIC_KEY_STATEMENT");
  public static final IElementType TSQL_ALTER_AUTHORIZATION_STATEMENT = TsqlElementFactory.getCompositeType("TSQL_ALTER_AUTHORIZATION_STATEMENT");
  public static final IElementType TSQL_ALTER_BROKER_PRIORITY_STATEMENT = TsqlElementFactory.getCompositeType("TSQL_ALTER_BROKER_PRIORITY_STATEMENT");
  public static final IElementType TSQL_ALTER_CERTIFICATE_STATEMENT = TsqlElementFactory.getCompositeType("TSQL_ALTER_CERTIFICATE_STATEMENT");
  public static final IElementType TSQL_ALTER_CREDENTIAL_STATEMENT = TsqlElementFactory.getCompositeType("TSQL_ALTER_CREDENTIAL_STATEMENT");
  public static final IElementType TSQL_ALTER_CRYPTOGRAPHIC_PROVIDER_STATEMENT = TsqlElementFactory.getCompositeType("TSQL_ALTER_CRYPTOGRAPHIC_PROVIDER_STATEMENT");
  /**
   * Three ALTER_DATABASE kinds follow one another: AUDIT_SPECIFICATION, ENCRYPTION_KEY, then the
   * plain STATEMENT form. The longer names come first only because 'A' and 'E' precede 'S'. When
   * inserting another ALTER_DATABASE_ kind, compare character by character, not by length.
   */
  public static final IElementType TSQL_ALTER_DATABASE_AUDIT_SPECIFICATION_STATEMENT = TsqlElementFactory.getCompositeType("TSQL_ALTER_DATABASE_AUDIT_SPECIFICATION_STATEMENT");
  public static final IElementType TSQL_ALTER_DATABASE_ENCRYPTION_KEY_STATEMENT = TsqlElementFactory.getCompositeType("TSQL_ALTER_DATABASE_ENCRYPTION_KEY_STATEMENT");
  public static final IElementType TSQL_ALTER_DATABASE_STATEMENT = TsqlElementFactory.getCompositeType("TSQL_ALTER_DATABASE_STATEMENT");
  public static final IElementType TSQL_ALTER_ENDPOINT_STATEMENT = TsqlElementFactory.getCompositeType("TSQL_ALTER_ENDPOINT_STATEMENT");
  public static final IElementType TSQL_ALTER_EVENT_SESSION_STATEMENT = TsqlElementFactory.getCompositeType("TSQL_ALTER_EVENT_SESSION_STATEMENT");
  /**
   * ALTER_FILESPEC_DEFINITION and FILESPEC_DEFINITION, declared much further down, are requested
   * under different keys. This interface treats them as unrelated fields, so code meant to handle
   * both must name both.
   */
  public static final IElementType TSQL_ALTER_FILESPEC_DEFINITION = TsqlElementFactory.getCompositeType("TSQL_ALTER_FILESPEC_DEFINITION");
  public static final IElementType TSQL_ALTER_FULLTEXT_CATALOG_STATEMENT = TsqlElementFactory.getCompositeType("TSQL_ALTER_FULLTEXT_CATALOG_STATEMENT");
  public static final IElementType TSQL_ALTER_FULLTEXT_INDEX_STATEMENT = TsqlElementFactory.getCompositeType("TSQL_ALTER_FULLTEXT_INDEX_STATEMENT");
  public static final IElementType TSQL_ALTER_FULLTEXT_STOPLIST_STATEMENT = TsqlElementFactory.getCompositeType("TSQL_ALTER_FULLTEXT_STOPLIST_STATEMENT");
  public static final IElementType TSQL_ALTER_FUNCTION_STATEMENT = TsqlElementFactory.getCompositeType("TSQL_ALTER_FUNCTION_STATEMENT");
  public static final IElementType TSQL_ALTER_INDEX_STATEMENT = TsqlElementFactory.getCompositeType("TSQL_ALTER_INDEX_STATEMENT");
  /**
   * Suffixes such as _STATEMENT, _OPTION, _CLAUSE, _DEFINITION and _INSTRUCTION are part of the
   * key string as well as the field name. ALTER_LOGIN_OPTION sorts before ALTER_LOGIN_STATEMENT
   * because 'O' precedes 'S'. Changing a suffix on only one side leaves a field whose name no
   * longer matches its key.
   */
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
  public static final IElementType TSQL_ALTER_SERVER_AUDIT_SPECIFICATION_STATEMENT = TsqlElementFactory.getCompositeType("TSQL_ALTER_SERVER_AUDIT_SPECIFICATION_STATEMENT");
  public static final IElementType TSQL_ALTER_SERVER_AUDIT_STATEMENT = TsqlElementFactory.getCompositeType("TSQL_ALTER_SERVER_AUDIT_STATEMENT");
  public static final IElementType TSQL_ALTER_SERVER_CONFIGURATION_STATEMENT = TsqlElementFactory.getCompositeType("TSQL_ALTER_SERVER_CONFIGURATION_STATEMENT");
  public static final IElementType TSQL_ALTER_SERVICE_MASTER_KEY_STATEMENT = TsqlElementFactory.getCompositeType("TSQL_ALTER_SERVICE_MASTER_KEY_STATEMENT");
  public static final IElementType TSQL_ALTER_SERVICE_STATEMENT = TsqlElementFactory.getCompositeType("TSQL_ALTER_SERVICE_STATEMENT");
  /**
   * TSQL_ALTER_STATEMENT has no object word and is looked up the same way as the specific
   * ALTER_..._STATEMENT kinds. It is its own key, as are TSQL_CREATE_STATEMENT,
   * TSQL_DROP_STATEMENT and TSQL_STATEMENT. This interface expresses no link between a general
   * kind and the specific ones sharing its prefix.
   */
  public static final IElementType TSQL_ALTER_STATEMENT = TsqlElementFactory.getCompositeType("TSQL_ALTER_STATEMENT");
  public static final IElementType TSQL_ALTER_SYMMETRIC_KEY_STATEMENT = TsqlElementFactory.getCompositeType("TSQL_ALTER_SYMMETRIC_KEY_STATEMENT");
  /**
   * ALTER_TABLE_INSTRUCTION and DML_INSTRUCTION are the only composite names here ending in
   * _INSTRUCTION. A search by that suffix finds just these two.
   */
  public static final IElementType TSQL_ALTER_TABLE_INSTRUCTION = TsqlElementFactory.getCompositeType("TSQL_ALTER_TABLE_INSTRUCTION");
  public static final IElementType TSQL_ALTER_TABLE_STATEMENT = TsqlElementFactory.getCompositeType("TSQL_ALTER_TABLE_STATEMENT");
  public static final IElementType TSQL_ALTER_TRIGGER_STATEMENT = TsqlElementFactory.getCompositeType("TSQL_ALTER_TRIGGER_STATEMENT");
  public static final IElementType TSQL_ALTER_USER_STATEMENT = TsqlElementFactory.getCompositeType("TSQL_ALTER_USER_STATEMENT");
  public static final IElementType TSQL_ALTER_VIEW_STATEMENT = TsqlElementFactory.getCompositeType("TSQL_ALTER_VIEW_STATEMENT");
  public static final IElementType TSQL_ALTER_WORKLOAD_GROUP_STATEMENT = TsqlElementFactory.getCompositeType("TSQL_ALTER_WORKLOAD_GROUP_STATEMENT");
  public static final IElementType TSQL_ALTER_XML_SCHEMA_COLLECTION_STATEMENT = TsqlElementFactory.getCompositeType("TSQL_ALTER_XML_SCHEMA_COLLECTION_STATEMENT");
  /**
   * The AUDIT_ kinds follow the whole ALTER_ block because "AU" sorts after every "AL". They are
   * separate from the ALTER_, CREATE_ and DROP_ audit statements, which sort under their verbs.
   */
  public static final IElementType TSQL_AUDIT_ACTION_SPECIFICATION_CLAUSE = TsqlElementFactory.getCompositeType("TSQL_AUDIT_ACTION_SPECIFICATION_CLAUSE");
  public static final IElementType TSQL_AUDIT_OPTION = TsqlElementFactory.getCompositeType("TSQL_AUDIT_OPTION");
  /**
   * The BACKUP_ composite kinds and the TSQL_BACKUP keyword near the top of the token list come
   * from different calls. Composites use getCompositeType with prefixed keys such as
   * "TSQL_BACKUP_DATABASE_STATEMENT". The keyword uses SqlTokenRegistry.getType("BACKUP"), whose
   * key carries no TSQL_ prefix.
   */
  public static final IElementType TSQL_BACKUP_CERTIFICATE_STATEMENT = TsqlElementFactory.getCompositeType("TSQL_BACKUP_CERTIFICATE_STATEMENT");
  public static final IElementType TSQL_BACKUP_DATABASE_STATEMENT = TsqlElementFactory.getCompositeType("TSQL_BACKUP_DATABASE_STATEMENT");
  /**
   * BACKUP_LOG_SPECIFIC_OPTION precedes BACKUP_LOG_STATEMENT because "SP" sorts before "ST".
   * BACKUP_MASTERKEY_STATEMENT spells MASTERKEY as one word. BACKUP_SERVICE_MASTER_KEY_STATEMENT
   * and the ALTER, CLOSE, DROP and OPEN master key kinds use MASTER_KEY, so a text search for
   * MASTER_KEY misses this field.
   */
  public static final IElementType TSQL_BACKUP_LOG_SPECIFIC_OPTION = TsqlElementFactory.getCompositeType("TSQL_BACKUP_LOG_SPECIFIC_OPTION");
  public static final IElementType TSQL_BACKUP_LOG_STATEMENT = TsqlElementFactory.getCompositeType("TSQL_BACKUP_LOG_STATEMENT");
  public static final IElementType TSQL_BACKUP_MASTERKEY_STATEMENT = TsqlElementFactory.getCompositeType("TSQL_BACKUP_MASTERKEY_STATEMENT");
  public static final IElementType TSQL_BACKUP_SERVICE_MASTER_KEY_STATEMENT = TsqlElementFactory.getCompositeType("TSQL_BACKUP_SERVICE_MASTER_KEY_STATEMENT");
  public static final IElementType TSQL_BEGIN_CONVERSATION_TIMER_STATEMENT = TsqlElementFactory.getCompositeType("TSQL_BEGIN_CONVERSATION_TIMER_STATEMENT");
  public static final IElementType TSQL_BEGIN_DIALOG_CONVERSATION_STATEMENT = TsqlElementFactory.getCompositeType("TSQL_BEGIN_DIALOG_CONVERSATION_STATEMENT");
  /**
   * BLOCK_STATEMENT and BREAK_STATEMENT are node kinds; the words BEGIN, END and BREAK that such
   * constructs contain appear separately in the token section as TSQL_BEGIN, TSQL_END and
   * TSQL_BREAK. Node kinds and token kinds here never share a key, because only composite keys
   * carry the TSQL_ prefix.
   */
  public static final IElementType TSQL_BLOCK_STATEMENT = TsqlElementFactory.getCompositeType("TSQL_BLOCK_STATEMENT");
  public static final IElementType TSQL_BREAK_STATEMENT = TsqlElementFactory.getCompositeType("TSQL_BREAK_STATEMENT");
  public static final IElementType TSQL_BROKER_PRIORITY_OPTION = TsqlElementFactory.getCompositeType("TSQL_BROKER_PRIORITY_OPTION");
  public static final IElementType TSQL_BROKER_PRIORITY_SET_CLAUSE = TsqlElementFactory.getCompositeType("TSQL_BROKER_PRIORITY_SET_CLAUSE");
  public static final IElementType TSQL_BULK_INSERT_STATEMENT = TsqlElementFactory.getCompositeType("TSQL_BULK_INSERT_STATEMENT");
  public static final IElementType TSQL_CATALOG_FILEGROUP_OPTION = TsqlElementFactory.getCompositeType("TSQL_CATALOG_FILEGROUP_OPTION");
  public static final IElementType TSQL_CATCH_CLAUSE = TsqlElementFactory.getCompositeType("TSQL_CATCH_CLAUSE");
  public static final IElementType TSQL_CERTIFICATE_OR_ASYMMETRIC_KEY_OPTION = TsqlElementFactory.getCompositeType("TSQL_CERTIFICATE_OR_ASYMMETRIC_KEY_OPTION");
  /**
   * The field name and its key are the same string, "TSQL_CF_STATEMENT". It sorts between
   * CERTIFICATE_OR_ASYMMETRIC_KEY_OPTION and CHECKPOINT_STATEMENT because 'F' falls between 'E'
   * and 'H'.
   */
  public static final IElementType TSQL_CF_STATEMENT = TsqlElementFactory.getCompositeType("TSQL_CF_STATEMENT");
  public static final IElementType TSQL_CHECKPOINT_STATEMENT = TsqlElementFactory.getCompositeType("TSQL_CHECKPOINT_STATEMENT");
  /**
   * CHECK_CONSTRAINT_DEFINITION is a separate field from the COLUMN_CHECK_CONSTRAINT_DEFINITION a
   * few entries below. In the same way, DEFAULT_CONSTRAINT_DEFINITION and FOREIGN_KEY_DEFINITION
   * each have a COLUMN_ counterpart. Any change meant for both forms of a constraint touches two
   * declarations.
   */
  public static final IElementType TSQL_CHECK_CONSTRAINT_DEFINITION = TsqlElementFactory.getCompositeType("TSQL_CHECK_CONSTRAINT_DEFINITION");
  public static final IElementType TSQL_CLOSE_CURSOR_STATEMENT = TsqlElementFactory.getCompositeType("TSQL_CLOSE_CURSOR_STATEMENT");
  public static final IElementType TSQL_CLOSE_MASTER_KEY_STATEMENT = TsqlElementFactory.getCompositeType("TSQL_CLOSE_MASTER_KEY_STATEMENT");
  public static final IElementType TSQL_CLOSE_SYMMETRIC_KEY_STATEMENT = TsqlElementFactory.getCompositeType("TSQL_CLOSE_SYMMETRIC_KEY_STATEMENT");
  /**
   * COLLATE_CLAUSE names a node, while the bare word COLLATE is the token TSQL_COLLATE, looked up
   * by "COLLATE". The pair shows the split used throughout: the composite key is prefixed and
   * suffixed, and the token key is the bare word.
   */
  public static final IElementType TSQL_COLLATE_CLAUSE = TsqlElementFactory.getCompositeType("TSQL_COLLATE_CLAUSE");
  public static final IElementType TSQL_COLUMN_ALIAS_DEFINITION = TsqlElementFactory.getCompositeType("TSQL_COLUMN_ALIAS_DEFINITION");
  public static final IElementType TSQL_COLUMN_CHECK_CONSTRAINT_DEFINITION = TsqlElementFactory.getCompositeType("TSQL_COLUMN_CHECK_CONSTRAINT_DEFINITION");
  public static final IElementType TSQL_COLUMN_DEFAULT_CONSTRAINT_DEFINITION = TsqlElementFactory.getCompositeType("TSQL_COLUMN_DEFAULT_CONSTRAINT_DEFINITION");
  /**
   * The COLUMN_ kinds sort together because they share that prefix. Within them, ALIAS, CHECK,
   * DEFAULT, DEFINITION, FOREIGN_KEY, IDENTITY, NOT_NULL, NULLABLE, PRIMARY_KEY and UNIQUE run in
   * plain ASCII order. COLUMN_DEFINITION sits between DEFAULT_ and FOREIGN_ because "DEF" precedes
   * "DEFI" only up to the fourth letter, where 'A' in DEFAULT sorts before 'I'.
   */
  public static final IElementType TSQL_COLUMN_DEFINITION = TsqlElementFactory.getCompositeType("TSQL_COLUMN_DEFINITION");
  public static final IElementType TSQL_COLUMN_FOREIGN_KEY_DEFINITION = TsqlElementFactory.getCompositeType("TSQL_COLUMN_FOREIGN_KEY_DEFINITION");
  public static final IElementType TSQL_COLUMN_IDENTITY_CLAUSE = TsqlElementFactory.getCompositeType("TSQL_COLUMN_IDENTITY_CLAUSE");
  /**
   * COLUMN_NOT_NULL_CONSTRAINT_DEFINITION and COLUMN_NULLABLE_CONSTRAINT_DEFINITION are separate
   * keys. NOT_ sorts before NULLABLE because "NO" precedes "NU".
   */
  public static final IElementType TSQL_COLUMN_NOT_NULL_CONSTRAINT_DEFINITION = TsqlElementFactory.getCompositeType("TSQL_COLUMN_NOT_NULL_CONSTRAINT_DEFINITION");
  public static final IElementType TSQL_COLUMN_NULLABLE_CONSTRAINT_DEFINITION = TsqlElementFactory.getCompositeType("TSQL_COLUMN_NULLABLE_CONSTRAINT_DEFINITION");
  public static final IElementType TSQL_COLUMN_PRIMARY_KEY_DEFINITION = TsqlElementFactory.getCompositeType("TSQL_COLUMN_PRIMARY_KEY_DEFINITION");
  public static final IElementType TSQL_COLUMN_UNIQUE_CONSTRAINT_DEFINITION = TsqlElementFactory.getCompositeType("TSQL_COLUMN_UNIQUE_CONSTRAINT_DEFINITION");
  /**
   * COMMA_EXPRESSION is a node kind requested as "TSQL_COMMA_EXPRESSION", while TSQL_COMMA in the
   * token section is looked up by the literal ",". The shared word in the field names does not
   * mean a shared key.
   */
  public static final IElementType TSQL_COMMA_EXPRESSION = TsqlElementFactory.getCompositeType("TSQL_COMMA_EXPRESSION");
  public static final IElementType TSQL_COMMIT_STATEMENT = TsqlElementFactory.getCompositeType("TSQL_COMMIT_STATEMENT");
  public static final IElementType TSQL_COMPUTE_BY_CLAUSE = TsqlElementFactory.getCompositeType("TSQL_COMPUTE_BY_CLAUSE");
  public static final IElementType TSQL_COMPUTE_CLAUSE = TsqlElementFactory.getCompositeType("TSQL_COMPUTE_CLAUSE");
  public static final IElementType TSQL_CONDITION_DEFINITION = TsqlElementFactory.getCompositeType("TSQL_CONDITION_DEFINITION");
  public static final IElementType TSQL_CONTINUE_STATEMENT = TsqlElementFactory.getCompositeType("TSQL_CONTINUE_STATEMENT");
  /**
   * The CREATE_ block starts here and runs past the change of declaration style below without a
   * break. Sorting places it after CONTINUE_STATEMENT because "CON" precedes "CRE".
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
  /**
   * CREATE_DATABASE_AUDIT_SPECIFICATION_STATEMENT precedes CREATE_DATABASE_STATEMENT because "A"
   * sorts before "S". No CREATE_DATABASE_ENCRYPTION_KEY_STATEMENT sits here; that key appears
   * under the NODEF_ prefix, which sorts with N further down.
   */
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
  /**
   * This is the last declaration that spells out public static final and qualifies the call with
   * TsqlElementFactory. Interface fields carry those modifiers implicitly, and the static import
   * resolves getCompositeType to the same method. The shorter form from the next line on therefore
   * yields fields with the same modifiers and the same call.
   */
  public static final IElementType TSQL_CREATE_ROUTE_STATEMENT = TsqlElementFactory.getCompositeType("TSQL_CREATE_ROUTE_STATEMENT");

  /**
   * These unqualified calls bind to the statically imported getCompositeType. If a method with
   * that name were declared in this interface or inherited from a superinterface, Java would bind
   * these calls to that member instead. The fully qualified calls above would be unaffected, so
   * the two styles would then diverge.
   */
  IElementType TSQL_CREATE_RULE_STATEMENT = getCompositeType("TSQL_CREATE_RULE_STATEMENT");
  IElementType TSQL_CREATE_SCHEMA_STATEMENT = getCompositeType("TSQL_CREATE_SCHEMA_STATEMENT");
  IElementType TSQL_CREATE_SERVER_AUDIT_SPECIFICATION_STATEMENT = getCompositeType("TSQL_CREATE_SERVER_AUDIT_SPECIFICATION_STATEMENT");
  IElementType TSQL_CREATE_SERVER_AUDIT_STATEMENT = getCompositeType("TSQL_CREATE_SERVER_AUDIT_STATEMENT");
  IElementType TSQL_CREATE_SERVICE_STATEMENT = getCompositeType("TSQL_CREATE_SERVICE_STATEMENT");
  IElementType TSQL_CREATE_SPATIAL_INDEX_STATEMENT = getCompositeType("TSQL_CREATE_SPATIAL_INDEX_STATEMENT");
  /**
   * TSQL_CREATE_STATEMENT, the general form, sorts between CREATE_SPATIAL_INDEX_STATEMENT and
   * CREATE_STATISTICS_STATEMENT. The reason is that "SP" < "ST" and "STATEM" < "STATIS". It is not
   * placed at the head of the CREATE_ block.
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
  /**
   * CURSOR_DEFINITION and CURSOR_FOR_CLAUSE are node kinds; the cursor keywords are token fields
   * in the section below. These include CURSOR, LOCAL, GLOBAL, FORWARD_ONLY, SCROLL, STATIC,
   * KEYSET, DYNAMIC, FAST_FORWARD, READ_ONLY, SCROLL_LOCKS, OPTIMISTIC, TYPE_WARNING and
   * INSENSITIVE.
   */
  IElementType TSQL_CURSOR_DEFINITION = getCompositeType("TSQL_CURSOR_DEFINITION");
  IElementType TSQL_CURSOR_FOR_CLAUSE = getCompositeType("TSQL_CURSOR_FOR_CLAUSE");
  /**
   * DBCC_STATEMENT comes before every DB_ option kind because 'C' (0x43) sorts below '_' (0x5F).
   * An underscore after a shared prefix therefore pushes a name after letter-continued names, as
   * with FILE_OPTION and the FILESTREAM_ kinds later.
   */
  IElementType TSQL_DBCC_STATEMENT = getCompositeType("TSQL_DBCC_STATEMENT");
  /**
   * The DB_..._OPTION kinds each have their own key. Together they span access, auto, broker,
   * change tracking, cursor, date correlation, encryption, mirroring, parameterization, recovery,
   * snapshot, SQL, state, termination, tracking, update and user access. Adding one means adding
   * both a field and its matching key string.
   */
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
  /**
   * DDL_STATEMENT, DML_STATEMENT, OTHER_STATEMENT and TSQL_STATEMENT are general kinds scattered
   * through the list by their names. They are not grouped with the specific statements that might
   * fall under them.
   */
  IElementType TSQL_DDL_STATEMENT = getCompositeType("TSQL_DDL_STATEMENT");
  IElementType TSQL_DEALLOCATE_CURSOR_STATEMENT = getCompositeType("TSQL_DEALLOCATE_CURSOR_STATEMENT");
  IElementType TSQL_DECLARE_STATEMENT = getCompositeType("TSQL_DECLARE_STATEMENT");
  IElementType TSQL_DEFAULT_CONSTRAINT_DEFINITION = getCompositeType("TSQL_DEFAULT_CONSTRAINT_DEFINITION");
  IElementType TSQL_DELETE_STATEMENT = getCompositeType("TSQL_DELETE_STATEMENT");
  IElementType TSQL_DENY_STATEMENT = getCompositeType("TSQL_DENY_STATEMENT");
  IElementType TSQL_DIALOG_OPTION = getCompositeType("TSQL_DIALOG_OPTION");
  /**
   * DML_INSTRUCTION and DML_STATEMENT are distinct keys, and WITH_DML_STATEMENT is a third, sorted
   * at the very end under W.
   */
  IElementType TSQL_DML_INSTRUCTION = getCompositeType("TSQL_DML_INSTRUCTION");
  IElementType TSQL_DML_STATEMENT = getCompositeType("TSQL_DML_STATEMENT");
  /**
   * The DROP_ block follows. Most entries end in _STATEMENT, but sorting also mixes in
   * DROP_CLUSTERED_INDEX_OPTION and DROP_INDEX_CLAUSE. Code that wants only the statement kinds
   * cannot rely on the DROP_ prefix alone.
   */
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
  /**
   * DROP_INDEX_CLAUSE precedes DROP_INDEX_STATEMENT because 'C' sorts before 'S'. DROP_INDEX_ as a
   * prefix therefore matches two kinds.
   */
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
   * TSQL_DROP_STATEMENT sorts after DROP_SIGNATURE_STATEMENT and before DROP_STATISTICS_STATEMENT.
   * The order comes from "SI" < "ST" and "STATEM" < "STATIS", the same split that places
   * TSQL_CREATE_STATEMENT.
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
  /**
   * ENABLE_DISABLE_TRIGGER_STATEMENT is one kind covering both verbs. The keywords themselves are
   * the two tokens TSQL_ENABLE and TSQL_DISABLE.
   */
  IElementType TSQL_ENABLE_DISABLE_TRIGGER_STATEMENT = getCompositeType("TSQL_ENABLE_DISABLE_TRIGGER_STATEMENT");
  /**
   * ENDPOINT_OPTION precedes END_CONVERSATION_STATEMENT because "ENDP" sorts before "END_" ('P' <
   * '_'). The two share the END prefix only by spelling.
   */
  IElementType TSQL_ENDPOINT_OPTION = getCompositeType("TSQL_ENDPOINT_OPTION");
  IElementType TSQL_END_CONVERSATION_STATEMENT = getCompositeType("TSQL_END_CONVERSATION_STATEMENT");
  IElementType TSQL_EVENT_DEFINITION = getCompositeType("TSQL_EVENT_DEFINITION");
  IElementType TSQL_EVENT_TARGET_DEFINITION = getCompositeType("TSQL_EVENT_TARGET_DEFINITION");
  IElementType TSQL_EXECUTE_STATEMENT = getCompositeType("TSQL_EXECUTE_STATEMENT");
  /**
   * TSQL_EXPRESSION is the general expression kind. COMMA_, INTERSECT_, JOIN_, QUERY_,
   * SIMPLE_QUERY_, PARENTHESIZED_QUERY_, PARENTHESIZED_TABLE_, TABLE_, UNION_, VALUES_ and
   * RETURNING_EXPRESSION are separate keys elsewhere in the list, each placed by its own first
   * word.
   */
  IElementType TSQL_EXPRESSION = getCompositeType("TSQL_EXPRESSION");
  IElementType TSQL_EXTERNAL_CLASS_CLAUSE = getCompositeType("TSQL_EXTERNAL_CLASS_CLAUSE");
  IElementType TSQL_EXTERNAL_METHOD_CLAUSE = getCompositeType("TSQL_EXTERNAL_METHOD_CLAUSE");
  IElementType TSQL_FETCH_CURSOR_STATEMENT = getCompositeType("TSQL_FETCH_CURSOR_STATEMENT");
  IElementType TSQL_FETCH_INTO_CLAUSE = getCompositeType("TSQL_FETCH_INTO_CLAUSE");
  IElementType TSQL_FILEGROUP_DEFINITION = getCompositeType("TSQL_FILEGROUP_DEFINITION");
  IElementType TSQL_FILESPEC_DEFINITION = getCompositeType("TSQL_FILESPEC_DEFINITION");
  /**
   * FILESTREAM_ON_2_CLAUSE sorts before FILESTREAM_ON_CLAUSE because the digit '2' (0x32) is below
   * 'C' (0x43). The digit is part of the key string, so the field and the string must keep it
   * identically.
   */
  IElementType TSQL_FILESTREAM_ON_2_CLAUSE = getCompositeType("TSQL_FILESTREAM_ON_2_CLAUSE");
  IElementType TSQL_FILESTREAM_ON_CLAUSE = getCompositeType("TSQL_FILESTREAM_ON_CLAUSE");
  /**
   * FILE_OPTION follows both FILESTREAM_ kinds because "FILES" sorts before "FILE_" ('S' < '_').
   * It precedes FOREIGN_KEY_DEFINITION because 'I' < 'O'.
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
   * IF_ELSE_CLAUSE, IF_STATEMENT and IF_THEN_CLAUSE run in that order because 'E' < 'S' < 'T'. The
   * statement kind therefore sits between its two clause kinds rather than first.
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

  // Composite and token types the grammar names besides the ones above.
  IElementType TSQL_KILL_STATEMENT = getCompositeType("TSQL_KILL_STATEMENT");
  /**
   * LABEL_DEFINITION and GOTO_STATEMENT are independent keys, and TSQL_GOTO is the keyword token.
   * Nothing here relates a label to the jumps that name it.
   */
  IElementType TSQL_LABEL_DEFINITION = getCompositeType("TSQL_LABEL_DEFINITION");
  IElementType TSQL_LOCAL_TABLE_DEFINITION = getCompositeType("TSQL_LOCAL_TABLE_DEFINITION");
  IElementType TSQL_MERGE_ALIAS_DEFINITION = getCompositeType("TSQL_MERGE_ALIAS_DEFINITION");
  IElementType TSQL_MERGE_INTO_CLAUSE = getCompositeType("TSQL_MERGE_INTO_CLAUSE");
  IElementType TSQL_MERGE_MATCHED_ACTION_CLAUSE = getCompositeType("TSQL_MERGE_MATCHED_ACTION_CLAUSE");
  IElementType TSQL_MERGE_NOT_MATCHED_ACTION_CLAUSE = getCompositeType("TSQL_MERGE_NOT_MATCHED_ACTION_CLAUSE");
  IElementType TSQL_MERGE_STATEMENT = getCompositeType("TSQL_MERGE_STATEMENT");
  IElementType TSQL_MOVE_CONVERSATION_STATEMENT = getCompositeType("TSQL_MOVE_CONVERSATION_STATEMENT");
  IElementType TSQL_NAMED_QUERY_DEFINITION = getCompositeType("TSQL_NAMED_QUERY_DEFINITION");
  /**
   * The three NODEF_ kinds keep that prefix in both field name and key, so they sort under N.
   * Someone scanning the CREATE_ block for a database encryption key, fulltext index or master key
   * statement will not find it there; it lives here.
   */
  IElementType TSQL_NODEF_CREATE_DATABASE_ENCRYPTION_KEY_STATEMENT = getCompositeType("TSQL_NODEF_CREATE_DATABASE_ENCRYPTION_KEY_STATEMENT");
  IElementType TSQL_NODEF_CREATE_FULLTEXT_INDEX_STATEMENT = getCompositeType("TSQL_NODEF_CREATE_FULLTEXT_INDEX_STATEMENT");
  IElementType TSQL_NODEF_CREATE_MASTER_KEY_STATEMENT = getCompositeType("TSQL_NODEF_CREATE_MASTER_KEY_STATEMENT");
  IElementType TSQL_OPEN_CURSOR_STATEMENT = getCompositeType("TSQL_OPEN_CURSOR_STATEMENT");
  IElementType TSQL_OPEN_MASTER_KEY_STATEMENT = getCompositeType("TSQL_OPEN_MASTER_KEY_STATEMENT");
  IElementType TSQL_OPEN_SYMMETRIC_KEY_STATEMENT = getCompositeType("TSQL_OPEN_SYMMETRIC_KEY_STATEMENT");
  IElementType TSQL_ORDER_BY_CLAUSE = getCompositeType("TSQL_ORDER_BY_CLAUSE");
  IElementType TSQL_OTHER_STATEMENT = getCompositeType("TSQL_OTHER_STATEMENT");
  IElementType TSQL_OVER_CLAUSE = getCompositeType("TSQL_OVER_CLAUSE");
  IElementType TSQL_PARAMETER_DEFINITION = getCompositeType("TSQL_PARAMETER_DEFINITION");
  IElementType TSQL_PARAMETER_LIST = getCompositeType("TSQL_PARAMETER_LIST");
  /**
   * PARENTHESIZED_QUERY_EXPRESSION and PARENTHESIZED_TABLE_EXPRESSION are separate keys from
   * QUERY_EXPRESSION and TABLE_EXPRESSION. The parenthesized forms are declared as kinds of their
   * own, not as flags on the plain ones.
   */
  IElementType TSQL_PARENTHESIZED_QUERY_EXPRESSION = getCompositeType("TSQL_PARENTHESIZED_QUERY_EXPRESSION");
  IElementType TSQL_PARENTHESIZED_TABLE_EXPRESSION = getCompositeType("TSQL_PARENTHESIZED_TABLE_EXPRESSION");
  IElementType TSQL_PIVOTED_TABLE_ALIAS_DEFINITION = getCompositeType("TSQL_PIVOTED_TABLE_ALIAS_DEFINITION");
  IElementType TSQL_PRINT_STATEMENT = getCompositeType("TSQL_PRINT_STATEMENT");
  IElementType TSQL_PROCEDURE_CALL_STATEMENT = getCompositeType("TSQL_PROCEDURE_CALL_STATEMENT");
  IElementType TSQL_PROCEDURE_EXECUTE_AS_CLAUSE = getCompositeType("TSQL_PROCEDURE_EXECUTE_AS_CLAUSE");
  IElementType TSQL_PROCEDURE_WITH_OPTIONS_CLAUSE = getCompositeType("TSQL_PROCEDURE_WITH_OPTIONS_CLAUSE");
  /**
   * QUERY_EXPRESSION and QUERY_HINTS_OPTIONS_CLAUSE share only a prefix. 'E' sorts before 'H', so
   * the expression kind comes first.
   */
  IElementType TSQL_QUERY_EXPRESSION = getCompositeType("TSQL_QUERY_EXPRESSION");
  IElementType TSQL_QUERY_HINTS_OPTIONS_CLAUSE = getCompositeType("TSQL_QUERY_HINTS_OPTIONS_CLAUSE");
  IElementType TSQL_RAISE_OPTION = getCompositeType("TSQL_RAISE_OPTION");
  IElementType TSQL_RAISE_STATEMENT = getCompositeType("TSQL_RAISE_STATEMENT");
  IElementType TSQL_RECEIVE_STATEMENT = getCompositeType("TSQL_RECEIVE_STATEMENT");
  IElementType TSQL_RECONFIGURE_STATEMENT = getCompositeType("TSQL_RECONFIGURE_STATEMENT");
  IElementType TSQL_REFERENCE_LIST = getCompositeType("TSQL_REFERENCE_LIST");
  /**
   * The RESTORE_ block includes RESTORE_STATEMENT_MASTER_KEY_STATEMENT, whose name and key both
   * contain STATEMENT twice. Use it as written. A search for RESTORE_MASTER_KEY will not reach it,
   * and because it sorts under S it sits after RESTORE_SERVICE_MASTER_KEY_STATEMENT.
   */
  IElementType TSQL_RESTORE_DATABASE_STATEMENT = getCompositeType("TSQL_RESTORE_DATABASE_STATEMENT");
  IElementType TSQL_RESTORE_FILELISTONLY_STATEMENT = getCompositeType("TSQL_RESTORE_FILELISTONLY_STATEMENT");
  IElementType TSQL_RESTORE_HEADERONLY_STATEMENT = getCompositeType("TSQL_RESTORE_HEADERONLY_STATEMENT");
  IElementType TSQL_RESTORE_LABELONLY_STATEMENT = getCompositeType("TSQL_RESTORE_LABELONLY_STATEMENT");
  IElementType TSQL_RESTORE_LOG_STATEMENT = getCompositeType("TSQL_RESTORE_LOG_STATEMENT");
  IElementType TSQL_RESTORE_REWINDONLY_STATEMENT = getCompositeType("TSQL_RESTORE_REWINDONLY_STATEMENT");
  IElementType TSQL_RESTORE_SERVICE_MASTER_KEY_STATEMENT = getCompositeType("TSQL_RESTORE_SERVICE_MASTER_KEY_STATEMENT");
  IElementType TSQL_RESTORE_STATEMENT_MASTER_KEY_STATEMENT = getCompositeType("TSQL_RESTORE_STATEMENT_MASTER_KEY_STATEMENT");
  IElementType TSQL_RESTORE_VERIFYONLY_STATEMENT = getCompositeType("TSQL_RESTORE_VERIFYONLY_STATEMENT");
  /**
   * RETURNING_CLAUSE, RETURNING_EXPRESSION, RETURNS_CLAUSE and RETURN_STATEMENT sort as shown
   * because after "RETURN" the next characters compare 'I' < 'S' < '_'. Four similar names sit
   * together, and each is a distinct key.
   */
  IElementType TSQL_RETURNING_CLAUSE = getCompositeType("TSQL_RETURNING_CLAUSE");
  IElementType TSQL_RETURNING_EXPRESSION = getCompositeType("TSQL_RETURNING_EXPRESSION");
  IElementType TSQL_RETURNS_CLAUSE = getCompositeType("TSQL_RETURNS_CLAUSE");
  IElementType TSQL_RETURN_STATEMENT = getCompositeType("TSQL_RETURN_STATEMENT");
  IElementType TSQL_REVERT_STATEMENT = getCompositeType("TSQL_REVERT_STATEMENT");
  IElementType TSQL_REVOKE_STATEMENT = getCompositeType("TSQL_REVOKE_STATEMENT");
  IElementType TSQL_ROLLBACK_STATEMENT = getCompositeType("TSQL_ROLLBACK_STATEMENT");
  IElementType TSQL_SAVE_TRANSACTION_STATEMENT = getCompositeType("TSQL_SAVE_TRANSACTION_STATEMENT");
  /**
   * The SELECT_ kinds cover alias definition, clause, FOR clause, INTO clause and the statement,
   * with SELECT_STATEMENT last. The SELECT keyword is the token TSQL_SELECT, keyed "SELECT". Alias
   * definitions appear under several prefixes (COLUMN_, MERGE_, PIVOTED_TABLE_, SELECT_,
   * SIMPLE_TABLE_, TABLE_, UNPIVOTED_TABLE_), each its own key.
   */
  IElementType TSQL_SELECT_ALIAS_DEFINITION = getCompositeType("TSQL_SELECT_ALIAS_DEFINITION");
  IElementType TSQL_SELECT_CLAUSE = getCompositeType("TSQL_SELECT_CLAUSE");
  IElementType TSQL_SELECT_FOR_CLAUSE = getCompositeType("TSQL_SELECT_FOR_CLAUSE");
  IElementType TSQL_SELECT_INTO_CLAUSE = getCompositeType("TSQL_SELECT_INTO_CLAUSE");
  IElementType TSQL_SELECT_STATEMENT = getCompositeType("TSQL_SELECT_STATEMENT");
  IElementType TSQL_SEND_STATEMENT = getCompositeType("TSQL_SEND_STATEMENT");
  IElementType TSQL_SET_CLAUSE = getCompositeType("TSQL_SET_CLAUSE");
  IElementType TSQL_SET_STATEMENT = getCompositeType("TSQL_SET_STATEMENT");
  IElementType TSQL_SHUTDOWN_STATEMENT = getCompositeType("TSQL_SHUTDOWN_STATEMENT");
  IElementType TSQL_SIMPLE_QUERY_EXPRESSION = getCompositeType("TSQL_SIMPLE_QUERY_EXPRESSION");
  IElementType TSQL_SIMPLE_TABLE_ALIAS_DEFINITION = getCompositeType("TSQL_SIMPLE_TABLE_ALIAS_DEFINITION");
  IElementType TSQL_START_TRANSACTION_STATEMENT = getCompositeType("TSQL_START_TRANSACTION_STATEMENT");
  /**
   * TSQL_STATEMENT sorts after START_TRANSACTION_STATEMENT because "STAR" precedes "STAT". It is
   * looked up exactly like every specific statement kind.
   */
  IElementType TSQL_STATEMENT = getCompositeType("TSQL_STATEMENT");
  IElementType TSQL_SYNONYM_DEFINITION = getCompositeType("TSQL_SYNONYM_DEFINITION");
  IElementType TSQL_TABLESAMPLE_CLAUSE = getCompositeType("TSQL_TABLESAMPLE_CLAUSE");
  IElementType TSQL_TABLE_ALIAS_DEFINITION = getCompositeType("TSQL_TABLE_ALIAS_DEFINITION");
  IElementType TSQL_TABLE_COLUMN_LIST = getCompositeType("TSQL_TABLE_COLUMN_LIST");
  IElementType TSQL_TABLE_EXPRESSION = getCompositeType("TSQL_TABLE_EXPRESSION");
  IElementType TSQL_TABLE_REFERENCE = getCompositeType("TSQL_TABLE_REFERENCE");
  IElementType TSQL_TOP_CLAUSE = getCompositeType("TSQL_TOP_CLAUSE");
  IElementType TSQL_TRUNCATE_TABLE_STATEMENT = getCompositeType("TSQL_TRUNCATE_TABLE_STATEMENT");
  /**
   * TRY_CATCH_STATEMENT is one kind, and CATCH_CLAUSE sorts far above it under C. The keywords are
   * the tokens TSQL_TRY and TSQL_CATCH, keyed "TRY" and "CATCH".
   */
  IElementType TSQL_TRY_CATCH_STATEMENT = getCompositeType("TSQL_TRY_CATCH_STATEMENT");
  IElementType TSQL_UNION_EXPRESSION = getCompositeType("TSQL_UNION_EXPRESSION");
  IElementType TSQL_UNPIVOTED_TABLE_ALIAS_DEFINITION = getCompositeType("TSQL_UNPIVOTED_TABLE_ALIAS_DEFINITION");
  IElementType TSQL_UPDATE_STATEMENT = getCompositeType("TSQL_UPDATE_STATEMENT");
  IElementType TSQL_UPDATE_STATISTICS_STATEMENT = getCompositeType("TSQL_UPDATE_STATISTICS_STATEMENT");
  IElementType TSQL_USE_CATALOG_STATEMENT = getCompositeType("TSQL_USE_CATALOG_STATEMENT");
  IElementType TSQL_VALUES_EXPRESSION = getCompositeType("TSQL_VALUES_EXPRESSION");
  IElementType TSQL_VARIABLE_DEFINITION = getCompositeType("TSQL_VARIABLE_DEFINITION");
  IElementType TSQL_WAITFOR_STATEMENT = getCompositeType("TSQL_WAITFOR_STATEMENT");
  IElementType TSQL_WHERE_CLAUSE = getCompositeType("TSQL_WHERE_CLAUSE");
  IElementType TSQL_WHILE_LOOP_STATEMENT = getCompositeType("TSQL_WHILE_LOOP_STATEMENT");
  IElementType TSQL_WITH_CLAUSE = getCompositeType("TSQL_WITH_CLAUSE");
  /**
   * WITH_DML_STATEMENT is the last composite kind, so every getCompositeType call has completed
   * before the first SqlTokenRegistry.getType call on the next line runs.
   */
  IElementType TSQL_WITH_DML_STATEMENT = getCompositeType("TSQL_WITH_DML_STATEMENT");

  /**
   * Token fields are keyed by bare keyword text. TSQL_ABSENT asks the registry for "ABSENT", not
   * "TSQL_ABSENT", unlike the composite keys above. The TSQL_ prefix exists only in the Java name.
   * SqlTokenRegistry comes from com.intellij.sql.util rather than the dialect package, and these
   * lookups are made against it with plain text keys.
   */
  IElementType TSQL_ABSENT = SqlTokenRegistry.getType("ABSENT");
  IElementType TSQL_ABSOLUTE = SqlTokenRegistry.getType("ABSOLUTE");
  IElementType TSQL_ACTION = SqlTokenRegistry.getType("ACTION");
  IElementType TSQL_ADD = SqlTokenRegistry.getType("ADD");
  IElementType TSQL_AFTER = SqlTokenRegistry.getType("AFTER");
  IElementType TSQL_ALL = SqlTokenRegistry.getType("ALL");
  IElementType TSQL_ALTER = SqlTokenRegistry.getType("ALTER");
  IElementType TSQL_AND = SqlTokenRegistry.getType("AND");
  IElementType TSQL_APPLY = SqlTokenRegistry.getType("APPLY");
  IElementType TSQL_AS = SqlTokenRegistry.getType("AS");
  IElementType TSQL_ASC = SqlTokenRegistry.getType("ASC");
  IElementType TSQL_AUTHORIZATION = SqlTokenRegistry.getType("AUTHORIZATION");
  IElementType TSQL_AUTO = SqlTokenRegistry.getType("AUTO");
  IElementType TSQL_AVG = SqlTokenRegistry.getType("AVG");
  IElementType TSQL_BACKUP = SqlTokenRegistry.getType("BACKUP");
  IElementType TSQL_BASE64 = SqlTokenRegistry.getType("BASE64");
  IElementType TSQL_BATCHSIZE = SqlTokenRegistry.getType("BATCHSIZE");
  IElementType TSQL_BEGIN = SqlTokenRegistry.getType("BEGIN");
  /**
   * Data type keywords such as BIGINT, BINARY, BIT, CHAR, DECIMAL, INT and INTEGER are ordinary
   * token fields, interleaved alphabetically with statement keywords. No separate block or marker
   * sets them apart.
   */
  IElementType TSQL_BIGINT = SqlTokenRegistry.getType("BIGINT");
  IElementType TSQL_BINARY = SqlTokenRegistry.getType("BINARY");
  IElementType TSQL_BIT = SqlTokenRegistry.getType("BIT");
  IElementType TSQL_BREAK = SqlTokenRegistry.getType("BREAK");
  IElementType TSQL_BROWSE = SqlTokenRegistry.getType("BROWSE");
  IElementType TSQL_BULK = SqlTokenRegistry.getType("BULK");
  IElementType TSQL_BY = SqlTokenRegistry.getType("BY");
  IElementType TSQL_CALLED = SqlTokenRegistry.getType("CALLED");
  IElementType TSQL_CALLER = SqlTokenRegistry.getType("CALLER");
  IElementType TSQL_CASCADE = SqlTokenRegistry.getType("CASCADE");
  IElementType TSQL_CASE = SqlTokenRegistry.getType("CASE");
  IElementType TSQL_CATCH = SqlTokenRegistry.getType("CATCH");
  IElementType TSQL_CHAR = SqlTokenRegistry.getType("CHAR");
  IElementType TSQL_CHARACTER = SqlTokenRegistry.getType("CHARACTER");
  IElementType TSQL_CHECK = SqlTokenRegistry.getType("CHECK");
  IElementType TSQL_CHECKPOINT = SqlTokenRegistry.getType("CHECKPOINT");
  IElementType TSQL_CHECK_CONSTRAINTS = SqlTokenRegistry.getType("CHECK_CONSTRAINTS");
  IElementType TSQL_CLOSE = SqlTokenRegistry.getType("CLOSE");
  IElementType TSQL_CLUSTERED = SqlTokenRegistry.getType("CLUSTERED");
  IElementType TSQL_CODEPAGE = SqlTokenRegistry.getType("CODEPAGE");
  IElementType TSQL_COLLATE = SqlTokenRegistry.getType("COLLATE");
  IElementType TSQL_COLUMN = SqlTokenRegistry.getType("COLUMN");
  /**
   * TSQL_COMMA is keyed by the symbol ",", not by a word; the field name only makes it readable.
   * Sorting follows the field name, so it sits among the C keywords. The same holds for TSQL_DOT,
   * TSQL_LEFT_PAREN, TSQL_RIGHT_PAREN, TSQL_SEMICOLON, TSQL_PERCENT and the operator fields.
   */
  IElementType TSQL_COMMA = SqlTokenRegistry.getType(",");
  IElementType TSQL_COMMIT = SqlTokenRegistry.getType("COMMIT");
  IElementType TSQL_COMPUTE = SqlTokenRegistry.getType("COMPUTE");
  IElementType TSQL_CONCAT = SqlTokenRegistry.getType("CONCAT");
  IElementType TSQL_CONDITION = SqlTokenRegistry.getType("CONDITION");
  IElementType TSQL_CONSTRAINT = SqlTokenRegistry.getType("CONSTRAINT");
  IElementType TSQL_CONTINUE = SqlTokenRegistry.getType("CONTINUE");
  IElementType TSQL_COUNT = SqlTokenRegistry.getType("COUNT");
  IElementType TSQL_CREATE = SqlTokenRegistry.getType("CREATE");
  IElementType TSQL_CROSS = SqlTokenRegistry.getType("CROSS");
  IElementType TSQL_CUBE = SqlTokenRegistry.getType("CUBE");
  IElementType TSQL_CURRENT = SqlTokenRegistry.getType("CURRENT");
  IElementType TSQL_CURSOR = SqlTokenRegistry.getType("CURSOR");
  IElementType TSQL_DATABASE = SqlTokenRegistry.getType("DATABASE");
  IElementType TSQL_DATAFILETYPE = SqlTokenRegistry.getType("DATAFILETYPE");
  IElementType TSQL_DATE = SqlTokenRegistry.getType("DATE");
  IElementType TSQL_DATETIME = SqlTokenRegistry.getType("DATETIME");
  /**
   * DATETIME2 precedes DATETIMEOFFSET because '2' sorts below 'O'. DATABASE and DATAFILETYPE come
   * before DATE because 'A' < 'E' at the fourth character.
   */
  IElementType TSQL_DATETIME2 = SqlTokenRegistry.getType("DATETIME2");
  IElementType TSQL_DATETIMEOFFSET = SqlTokenRegistry.getType("DATETIMEOFFSET");
  IElementType TSQL_DBCC = SqlTokenRegistry.getType("DBCC");
  IElementType TSQL_DEALLOCATE = SqlTokenRegistry.getType("DEALLOCATE");
  IElementType TSQL_DECIMAL = SqlTokenRegistry.getType("DECIMAL");
  IElementType TSQL_DECLARE = SqlTokenRegistry.getType("DECLARE");
  IElementType TSQL_DEFAULT = SqlTokenRegistry.getType("DEFAULT");
  IElementType TSQL_DELAY = SqlTokenRegistry.getType("DELAY");
  IElementType TSQL_DELETE = SqlTokenRegistry.getType("DELETE");
  IElementType TSQL_DENY = SqlTokenRegistry.getType("DENY");
  IElementType TSQL_DESC = SqlTokenRegistry.getType("DESC");
  IElementType TSQL_DISABLE = SqlTokenRegistry.getType("DISABLE");
  IElementType TSQL_DISTINCT = SqlTokenRegistry.getType("DISTINCT");
  /**
   * TSQL_DOT is keyed by ".". Renaming the field leaves the lookup untouched; changing the string
   * asks the registry for a different token.
   */
  IElementType TSQL_DOT = SqlTokenRegistry.getType(".");
  IElementType TSQL_DROP = SqlTokenRegistry.getType("DROP");
  IElementType TSQL_DYNAMIC = SqlTokenRegistry.getType("DYNAMIC");
  IElementType TSQL_ELEMENTS = SqlTokenRegistry.getType("ELEMENTS");
  IElementType TSQL_ELSE = SqlTokenRegistry.getType("ELSE");
  IElementType TSQL_ENABLE = SqlTokenRegistry.getType("ENABLE");
  IElementType TSQL_ENCRYPTION = SqlTokenRegistry.getType("ENCRYPTION");
  IElementType TSQL_END = SqlTokenRegistry.getType("END");
  IElementType TSQL_ERRORFILE = SqlTokenRegistry.getType("ERRORFILE");
  IElementType TSQL_EXCEPT = SqlTokenRegistry.getType("EXCEPT");
  IElementType TSQL_EXEC = SqlTokenRegistry.getType("EXEC");
  IElementType TSQL_EXECUTE = SqlTokenRegistry.getType("EXECUTE");
  IElementType TSQL_EXPAND = SqlTokenRegistry.getType("EXPAND");
  IElementType TSQL_EXPLICIT = SqlTokenRegistry.getType("EXPLICIT");
  IElementType TSQL_EXTERNAL = SqlTokenRegistry.getType("EXTERNAL");
  IElementType TSQL_FAST = SqlTokenRegistry.getType("FAST");
  IElementType TSQL_FASTFIRSTROW = SqlTokenRegistry.getType("FASTFIRSTROW");
  /**
   * FAST, FASTFIRSTROW and FAST_FORWARD appear in that order because a shorter prefix comes first
   * and 'F' sorts below '_'. The same rule governs READ, READCOMMITTED, READ_ONLY and many other
   * families here.
   */
  IElementType TSQL_FAST_FORWARD = SqlTokenRegistry.getType("FAST_FORWARD");
  IElementType TSQL_FETCH = SqlTokenRegistry.getType("FETCH");
  IElementType TSQL_FIELDTERMINATOR = SqlTokenRegistry.getType("FIELDTERMINATOR");
  IElementType TSQL_FIRE_TRIGGERS = SqlTokenRegistry.getType("FIRE_TRIGGERS");
  IElementType TSQL_FIRST = SqlTokenRegistry.getType("FIRST");
  IElementType TSQL_FIRSTROW = SqlTokenRegistry.getType("FIRSTROW");
  IElementType TSQL_FLOAT = SqlTokenRegistry.getType("FLOAT");
  IElementType TSQL_FOR = SqlTokenRegistry.getType("FOR");
  IElementType TSQL_FORCE = SqlTokenRegistry.getType("FORCE");
  IElementType TSQL_FORCED = SqlTokenRegistry.getType("FORCED");
  IElementType TSQL_FORCESCAN = SqlTokenRegistry.getType("FORCESCAN");
  IElementType TSQL_FORCESEEK = SqlTokenRegistry.getType("FORCESEEK");
  IElementType TSQL_FOREIGN = SqlTokenRegistry.getType("FOREIGN");
  IElementType TSQL_FORMATFILE = SqlTokenRegistry.getType("FORMATFILE");
  IElementType TSQL_FORWARD_ONLY = SqlTokenRegistry.getType("FORWARD_ONLY");
  IElementType TSQL_FROM = SqlTokenRegistry.getType("FROM");
  IElementType TSQL_FULL = SqlTokenRegistry.getType("FULL");
  IElementType TSQL_FUNCTION = SqlTokenRegistry.getType("FUNCTION");
  IElementType TSQL_GET = SqlTokenRegistry.getType("GET");
  IElementType TSQL_GET_TRANSMISSION_STATUS = SqlTokenRegistry.getType("GET_TRANSMISSION_STATUS");
  IElementType TSQL_GLOBAL = SqlTokenRegistry.getType("GLOBAL");
  IElementType TSQL_GO = SqlTokenRegistry.getType("GO");
  IElementType TSQL_GOTO = SqlTokenRegistry.getType("GOTO");
  IElementType TSQL_GRANT = SqlTokenRegistry.getType("GRANT");
  IElementType TSQL_GROUP = SqlTokenRegistry.getType("GROUP");
  IElementType TSQL_GROUPING = SqlTokenRegistry.getType("GROUPING");
  IElementType TSQL_HASH = SqlTokenRegistry.getType("HASH");
  IElementType TSQL_HAVING = SqlTokenRegistry.getType("HAVING");
  IElementType TSQL_HINT = SqlTokenRegistry.getType("HINT");
  /**
   * Table hint words such as HOLDLOCK, NOLOCK, PAGLOCK, READPAST, ROWLOCK, TABLOCK, TABLOCKX,
   * UPDLOCK and XLOCK are scattered through the list by spelling. Nothing marks them as a group.
   */
  IElementType TSQL_HOLDLOCK = SqlTokenRegistry.getType("HOLDLOCK");
  IElementType TSQL_IDENTITY = SqlTokenRegistry.getType("IDENTITY");
  IElementType TSQL_IF = SqlTokenRegistry.getType("IF");
  IElementType TSQL_IGNORE_CONSTRAINTS = SqlTokenRegistry.getType("IGNORE_CONSTRAINTS");
  IElementType TSQL_IGNORE_TRIGGERS = SqlTokenRegistry.getType("IGNORE_TRIGGERS");
  IElementType TSQL_IMAGE = SqlTokenRegistry.getType("IMAGE");
  IElementType TSQL_IN = SqlTokenRegistry.getType("IN");
  IElementType TSQL_INCLUDE = SqlTokenRegistry.getType("INCLUDE");
  IElementType TSQL_INDEX = SqlTokenRegistry.getType("INDEX");
  IElementType TSQL_INNER = SqlTokenRegistry.getType("INNER");
  IElementType TSQL_INPUT = SqlTokenRegistry.getType("INPUT");
  IElementType TSQL_INSENSITIVE = SqlTokenRegistry.getType("INSENSITIVE");
  IElementType TSQL_INSERT = SqlTokenRegistry.getType("INSERT");
  IElementType TSQL_INSTEAD = SqlTokenRegistry.getType("INSTEAD");
  IElementType TSQL_INT = SqlTokenRegistry.getType("INT");
  IElementType TSQL_INTEGER = SqlTokenRegistry.getType("INTEGER");
  IElementType TSQL_INTERSECT = SqlTokenRegistry.getType("INTERSECT");
  IElementType TSQL_INTO = SqlTokenRegistry.getType("INTO");
  IElementType TSQL_JOIN = SqlTokenRegistry.getType("JOIN");
  IElementType TSQL_KEEP = SqlTokenRegistry.getType("KEEP");
  IElementType TSQL_KEEPDEFAULTS = SqlTokenRegistry.getType("KEEPDEFAULTS");
  IElementType TSQL_KEEPFIXED = SqlTokenRegistry.getType("KEEPFIXED");
  IElementType TSQL_KEEPIDENTITY = SqlTokenRegistry.getType("KEEPIDENTITY");
  IElementType TSQL_KEEPNULLS = SqlTokenRegistry.getType("KEEPNULLS");
  IElementType TSQL_KEY = SqlTokenRegistry.getType("KEY");
  IElementType TSQL_KEYSET = SqlTokenRegistry.getType("KEYSET");
  IElementType TSQL_KILL = SqlTokenRegistry.getType("KILL");
  /**
   * Bulk load option words such as BATCHSIZE, CODEPAGE, DATAFILETYPE, FIELDTERMINATOR, FIRSTROW,
   * KEEPIDENTITY, KILOBYTES_PER_BATCH, LASTROW, MAXERRORS, ROWS_PER_BATCH and ROWTERMINATOR are
   * individual tokens. BULK_INSERT_STATEMENT in the composite list is the node kind for the
   * statement that uses them.
   */
  IElementType TSQL_KILOBYTES_PER_BATCH = SqlTokenRegistry.getType("KILOBYTES_PER_BATCH");
  IElementType TSQL_LANGUAGE = SqlTokenRegistry.getType("LANGUAGE");
  IElementType TSQL_LAST = SqlTokenRegistry.getType("LAST");
  IElementType TSQL_LASTROW = SqlTokenRegistry.getType("LASTROW");
  IElementType TSQL_LEFT = SqlTokenRegistry.getType("LEFT");
  /**
   * TSQL_LEFT_PAREN is keyed "(" and its partner TSQL_RIGHT_PAREN ")" sits much further down,
   * because placement follows the field names LEFT_PAREN and RIGHT_PAREN. Look for paired symbols
   * by name, not by position.
   */
  IElementType TSQL_LEFT_PAREN = SqlTokenRegistry.getType("(");
  IElementType TSQL_LOCAL = SqlTokenRegistry.getType("LOCAL");
  IElementType TSQL_LOG = SqlTokenRegistry.getType("LOG");
  IElementType TSQL_LOGIN = SqlTokenRegistry.getType("LOGIN");
  IElementType TSQL_LOOP = SqlTokenRegistry.getType("LOOP");
  IElementType TSQL_MATCHED = SqlTokenRegistry.getType("MATCHED");
  IElementType TSQL_MAX = SqlTokenRegistry.getType("MAX");
  IElementType TSQL_MAXDOP = SqlTokenRegistry.getType("MAXDOP");
  IElementType TSQL_MAXERRORS = SqlTokenRegistry.getType("MAXERRORS");
  IElementType TSQL_MAXRECURSION = SqlTokenRegistry.getType("MAXRECURSION");
  IElementType TSQL_MERGE = SqlTokenRegistry.getType("MERGE");
  IElementType TSQL_MIN = SqlTokenRegistry.getType("MIN");
  IElementType TSQL_MONEY = SqlTokenRegistry.getType("MONEY");
  IElementType TSQL_MOVE = SqlTokenRegistry.getType("MOVE");
  IElementType TSQL_NAME = SqlTokenRegistry.getType("NAME");
  IElementType TSQL_NCHAR = SqlTokenRegistry.getType("NCHAR");
  IElementType TSQL_NEXT = SqlTokenRegistry.getType("NEXT");
  IElementType TSQL_NO = SqlTokenRegistry.getType("NO");
  IElementType TSQL_NOEXPAND = SqlTokenRegistry.getType("NOEXPAND");
  IElementType TSQL_NOLOCK = SqlTokenRegistry.getType("NOLOCK");
  IElementType TSQL_NONCLUSTERED = SqlTokenRegistry.getType("NONCLUSTERED");
  IElementType TSQL_NOT = SqlTokenRegistry.getType("NOT");
  IElementType TSQL_NOWAIT = SqlTokenRegistry.getType("NOWAIT");
  IElementType TSQL_NTEXT = SqlTokenRegistry.getType("NTEXT");
  IElementType TSQL_NULL = SqlTokenRegistry.getType("NULL");
  IElementType TSQL_NUMERIC = SqlTokenRegistry.getType("NUMERIC");
  IElementType TSQL_NVARCHAR = SqlTokenRegistry.getType("NVARCHAR");
  IElementType TSQL_OF = SqlTokenRegistry.getType("OF");
  IElementType TSQL_OFF = SqlTokenRegistry.getType("OFF");
  IElementType TSQL_ON = SqlTokenRegistry.getType("ON");
  IElementType TSQL_ONLY = SqlTokenRegistry.getType("ONLY");
  IElementType TSQL_OPEN = SqlTokenRegistry.getType("OPEN");
  IElementType TSQL_OPENQUERY = SqlTokenRegistry.getType("OPENQUERY");
  IElementType TSQL_OPENROWSET = SqlTokenRegistry.getType("OPENROWSET");
  IElementType TSQL_OPTIMISTIC = SqlTokenRegistry.getType("OPTIMISTIC");
  IElementType TSQL_OPTIMIZE = SqlTokenRegistry.getType("OPTIMIZE");
  IElementType TSQL_OPTION = SqlTokenRegistry.getType("OPTION");
  /**
   * The operator fields key on the literal symbol. TSQL_OP_EQ is "=", and the compound forms "/=",
   * "-=", "*=" and "+=" carry the OP_ prefix. They sort after OPTION because "OPT" < "OP_".
   */
  IElementType TSQL_OP_DIV_EQ = SqlTokenRegistry.getType("/=");
  IElementType TSQL_OP_EQ = SqlTokenRegistry.getType("=");
  IElementType TSQL_OP_MINUS_EQ = SqlTokenRegistry.getType("-=");
  IElementType TSQL_OP_MUL_EQ = SqlTokenRegistry.getType("*=");
  IElementType TSQL_OP_PLUS_EQ = SqlTokenRegistry.getType("+=");
  IElementType TSQL_ORDER = SqlTokenRegistry.getType("ORDER");
  IElementType TSQL_OUT = SqlTokenRegistry.getType("OUT");
  IElementType TSQL_OUTER = SqlTokenRegistry.getType("OUTER");
  IElementType TSQL_OUTPUT = SqlTokenRegistry.getType("OUTPUT");
  IElementType TSQL_OVER = SqlTokenRegistry.getType("OVER");
  IElementType TSQL_OWNER = SqlTokenRegistry.getType("OWNER");
  IElementType TSQL_PAGLOCK = SqlTokenRegistry.getType("PAGLOCK");
  IElementType TSQL_PARAMETERIZATION = SqlTokenRegistry.getType("PARAMETERIZATION");
  IElementType TSQL_PARTITION = SqlTokenRegistry.getType("PARTITION");
  IElementType TSQL_PATH = SqlTokenRegistry.getType("PATH");
  /**
   * TSQL_PERCENT is keyed "%" while TSQL_SQL_OP_MODULO_EQ further down is keyed "%=". The two keys
   * differ only by the trailing '=', so editing either string by hand needs care.
   */
  IElementType TSQL_PERCENT = SqlTokenRegistry.getType("%");
  IElementType TSQL_PIVOT = SqlTokenRegistry.getType("PIVOT");
  IElementType TSQL_PLAN = SqlTokenRegistry.getType("PLAN");
  IElementType TSQL_PRIMARY = SqlTokenRegistry.getType("PRIMARY");
  IElementType TSQL_PRINT = SqlTokenRegistry.getType("PRINT");
  IElementType TSQL_PRIOR = SqlTokenRegistry.getType("PRIOR");
  IElementType TSQL_PROC = SqlTokenRegistry.getType("PROC");
  IElementType TSQL_PROCEDURE = SqlTokenRegistry.getType("PROCEDURE");
  IElementType TSQL_RAISERROR = SqlTokenRegistry.getType("RAISERROR");
  IElementType TSQL_RAW = SqlTokenRegistry.getType("RAW");
  IElementType TSQL_READ = SqlTokenRegistry.getType("READ");
  IElementType TSQL_READCOMMITTED = SqlTokenRegistry.getType("READCOMMITTED");
  IElementType TSQL_READCOMMITTEDLOCK = SqlTokenRegistry.getType("READCOMMITTEDLOCK");
  IElementType TSQL_READONLY = SqlTokenRegistry.getType("READONLY");
  IElementType TSQL_READPAST = SqlTokenRegistry.getType("READPAST");
  IElementType TSQL_READUNCOMMITTED = SqlTokenRegistry.getType("READUNCOMMITTED");
  IElementType TSQL_READ_ONLY = SqlTokenRegistry.getType("READ_ONLY");
  IElementType TSQL_REAL = SqlTokenRegistry.getType("REAL");
  IElementType TSQL_REATE = SqlTokenRegistry.getType("REATE");
  IElementType TSQL_RECEIVE = SqlTokenRegistry.getType("RECEIVE");
  IElementType TSQL_RECOMPILE = SqlTokenRegistry.getType("RECOMPILE");
  IElementType TSQL_RECONFIGURE = SqlTokenRegistry.getType("RECONFIGURE");
  IElementType TSQL_REFERENCES = SqlTokenRegistry.getType("REFERENCES");
  IElementType TSQL_RELATIVE = SqlTokenRegistry.getType("RELATIVE");
  IElementType TSQL_REMOTE = SqlTokenRegistry.getType("REMOTE");
  IElementType TSQL_REPEATABLE = SqlTokenRegistry.getType("REPEATABLE");
  IElementType TSQL_REPEATABLEREAD = SqlTokenRegistry.getType("REPEATABLEREAD");
  IElementType TSQL_REPLICATION = SqlTokenRegistry.getType("REPLICATION");
  IElementType TSQL_RESTORE = SqlTokenRegistry.getType("RESTORE");
  IElementType TSQL_RETURN = SqlTokenRegistry.getType("RETURN");
  IElementType TSQL_RETURNS = SqlTokenRegistry.getType("RETURNS");
  IElementType TSQL_REVERT = SqlTokenRegistry.getType("REVERT");
  IElementType TSQL_REVOKE = SqlTokenRegistry.getType("REVOKE");
  IElementType TSQL_RIGHT = SqlTokenRegistry.getType("RIGHT");
  /**
   * TSQL_RIGHT_PAREN is keyed ")" and closes the pair opened by TSQL_LEFT_PAREN. It follows
   * TSQL_RIGHT because a shorter prefix sorts first.
   */
  IElementType TSQL_RIGHT_PAREN = SqlTokenRegistry.getType(")");
  IElementType TSQL_ROBUST = SqlTokenRegistry.getType("ROBUST");
  IElementType TSQL_ROLE = SqlTokenRegistry.getType("ROLE");
  IElementType TSQL_ROLLBACK = SqlTokenRegistry.getType("ROLLBACK");
  IElementType TSQL_ROLLUP = SqlTokenRegistry.getType("ROLLUP");
  IElementType TSQL_ROOT = SqlTokenRegistry.getType("ROOT");
  IElementType TSQL_ROWGUIDCOL = SqlTokenRegistry.getType("ROWGUIDCOL");
  IElementType TSQL_ROWLOCK = SqlTokenRegistry.getType("ROWLOCK");
  IElementType TSQL_ROWS = SqlTokenRegistry.getType("ROWS");
  IElementType TSQL_ROWS_PER_BATCH = SqlTokenRegistry.getType("ROWS_PER_BATCH");
  IElementType TSQL_ROWTERMINATOR = SqlTokenRegistry.getType("ROWTERMINATOR");
  IElementType TSQL_ROWVERSION = SqlTokenRegistry.getType("ROWVERSION");
  IElementType TSQL_SAVE = SqlTokenRegistry.getType("SAVE");
  IElementType TSQL_SCHEMA = SqlTokenRegistry.getType("SCHEMA");
  IElementType TSQL_SCHEMABINDING = SqlTokenRegistry.getType("SCHEMABINDING");
  IElementType TSQL_SCROLL = SqlTokenRegistry.getType("SCROLL");
  IElementType TSQL_SCROLL_LOCKS = SqlTokenRegistry.getType("SCROLL_LOCKS");
  IElementType TSQL_SELECT = SqlTokenRegistry.getType("SELECT");
  IElementType TSQL_SELF = SqlTokenRegistry.getType("SELF");
  /**
   * TSQL_SEMICOLON is keyed ";". It sorts between SELF and SEND because "SEL" < "SEM" < "SEN".
   */
  IElementType TSQL_SEMICOLON = SqlTokenRegistry.getType(";");
  IElementType TSQL_SEND = SqlTokenRegistry.getType("SEND");
  IElementType TSQL_SERIALIZABLE = SqlTokenRegistry.getType("SERIALIZABLE");
  IElementType TSQL_SET = SqlTokenRegistry.getType("SET");
  IElementType TSQL_SETERROR = SqlTokenRegistry.getType("SETERROR");
  IElementType TSQL_SETS = SqlTokenRegistry.getType("SETS");
  IElementType TSQL_SHUTDOWN = SqlTokenRegistry.getType("SHUTDOWN");
  IElementType TSQL_SIMPLE = SqlTokenRegistry.getType("SIMPLE");
  IElementType TSQL_SMALLDATETIME = SqlTokenRegistry.getType("SMALLDATETIME");
  IElementType TSQL_SMALLINT = SqlTokenRegistry.getType("SMALLINT");
  IElementType TSQL_SMALLMONEY = SqlTokenRegistry.getType("SMALLMONEY");
  IElementType TSQL_SOURCE = SqlTokenRegistry.getType("SOURCE");
  IElementType TSQL_SQLSTATE = SqlTokenRegistry.getType("SQLSTATE");
  /**
   * The bitwise compound operators "&=", "|=", "^=" and the modulo form "%=" use a SQL_OP_ prefix,
   * unlike the OP_ fields. They therefore sort under S, after SQLSTATE, since 'S' < '_'. A search
   * for TSQL_OP_ alone misses them.
   */
  IElementType TSQL_SQL_OP_BITWISE_AND_EQ = SqlTokenRegistry.getType("&=");
  IElementType TSQL_SQL_OP_BITWISE_OR_EQ = SqlTokenRegistry.getType("|=");
  IElementType TSQL_SQL_OP_BITWISE_XOR_EQ = SqlTokenRegistry.getType("^=");
  IElementType TSQL_SQL_OP_MODULO_EQ = SqlTokenRegistry.getType("%=");
  IElementType TSQL_SQL_VARIANT = SqlTokenRegistry.getType("SQL_VARIANT");
  IElementType TSQL_STATIC = SqlTokenRegistry.getType("STATIC");
  IElementType TSQL_STATISTICS = SqlTokenRegistry.getType("STATISTICS");
  IElementType TSQL_SUM = SqlTokenRegistry.getType("SUM");
  IElementType TSQL_SYNONYM = SqlTokenRegistry.getType("SYNONYM");
  IElementType TSQL_SYSTEM = SqlTokenRegistry.getType("SYSTEM");
  IElementType TSQL_TABLE = SqlTokenRegistry.getType("TABLE");
  IElementType TSQL_TABLESAMPLE = SqlTokenRegistry.getType("TABLESAMPLE");
  IElementType TSQL_TABLOCK = SqlTokenRegistry.getType("TABLOCK");
  IElementType TSQL_TABLOCKX = SqlTokenRegistry.getType("TABLOCKX");
  IElementType TSQL_TARGET = SqlTokenRegistry.getType("TARGET");
  IElementType TSQL_TEXT = SqlTokenRegistry.getType("TEXT");
  IElementType TSQL_THEN = SqlTokenRegistry.getType("THEN");
  IElementType TSQL_TIES = SqlTokenRegistry.getType("TIES");
  IElementType TSQL_TIME = SqlTokenRegistry.getType("TIME");
  IElementType TSQL_TIMEOUT = SqlTokenRegistry.getType("TIMEOUT");
  /**
   * TIMESTAMP, ROWVERSION, UNIQUEIDENTIFIER and SQL_VARIANT are data type words declared as plain
   * tokens. Each is found under its own spelling, not near the other type keywords.
   */
  IElementType TSQL_TIMESTAMP = SqlTokenRegistry.getType("TIMESTAMP");
  IElementType TSQL_TINYINT = SqlTokenRegistry.getType("TINYINT");
  IElementType TSQL_TO = SqlTokenRegistry.getType("TO");
  IElementType TSQL_TOP = SqlTokenRegistry.getType("TOP");
  IElementType TSQL_TRAN = SqlTokenRegistry.getType("TRAN");
  IElementType TSQL_TRANSACTION = SqlTokenRegistry.getType("TRANSACTION");
  IElementType TSQL_TRIGGER = SqlTokenRegistry.getType("TRIGGER");
  IElementType TSQL_TRUNCATE = SqlTokenRegistry.getType("TRUNCATE");
  IElementType TSQL_TRY = SqlTokenRegistry.getType("TRY");
  IElementType TSQL_TYPE = SqlTokenRegistry.getType("TYPE");
  IElementType TSQL_TYPE_WARNING = SqlTokenRegistry.getType("TYPE_WARNING");
  IElementType TSQL_UNION = SqlTokenRegistry.getType("UNION");
  IElementType TSQL_UNIQUE = SqlTokenRegistry.getType("UNIQUE");
  IElementType TSQL_UNIQUEIDENTIFIER = SqlTokenRegistry.getType("UNIQUEIDENTIFIER");
  IElementType TSQL_UNKNOWN = SqlTokenRegistry.getType("UNKNOWN");
  IElementType TSQL_UNPIVOT = SqlTokenRegistry.getType("UNPIVOT");
  IElementType TSQL_UPDATE = SqlTokenRegistry.getType("UPDATE");
  IElementType TSQL_UPDLOCK = SqlTokenRegistry.getType("UPDLOCK");
  IElementType TSQL_USE = SqlTokenRegistry.getType("USE");
  IElementType TSQL_USER = SqlTokenRegistry.getType("USER");
  IElementType TSQL_USING = SqlTokenRegistry.getType("USING");
  IElementType TSQL_VALUE = SqlTokenRegistry.getType("VALUE");
  IElementType TSQL_VALUES = SqlTokenRegistry.getType("VALUES");
  IElementType TSQL_VARBINARY = SqlTokenRegistry.getType("VARBINARY");
  IElementType TSQL_VARCHAR = SqlTokenRegistry.getType("VARCHAR");
  IElementType TSQL_VARYING = SqlTokenRegistry.getType("VARYING");
  IElementType TSQL_VIEW = SqlTokenRegistry.getType("VIEW");
  IElementType TSQL_VIEWS = SqlTokenRegistry.getType("VIEWS");
  IElementType TSQL_WAITFOR = SqlTokenRegistry.getType("WAITFOR");
  IElementType TSQL_WHEN = SqlTokenRegistry.getType("WHEN");
  IElementType TSQL_WHERE = SqlTokenRegistry.getType("WHERE");
  IElementType TSQL_WHILE = SqlTokenRegistry.getType("WHILE");
  IElementType TSQL_WITH = SqlTokenRegistry.getType("WITH");
  IElementType TSQL_WORK = SqlTokenRegistry.getType("WORK");
  IElementType TSQL_XLOCK = SqlTokenRegistry.getType("XLOCK");
  /**
   * The XML output words XML, XMLDATA, XMLSCHEMA and XSINIL close the list, while related words
   * such as RAW, AUTO, EXPLICIT, PATH, ROOT, ELEMENTS, BASE64 and BROWSE sit elsewhere by
   * spelling. SELECT_FOR_CLAUSE in the composite list is the node kind for the clause they appear
   * in.
   */
  IElementType TSQL_XML = SqlTokenRegistry.getType("XML");
  IElementType TSQL_XMLDATA = SqlTokenRegistry.getType("XMLDATA");
  IElementType TSQL_XMLSCHEMA = SqlTokenRegistry.getType("XMLSCHEMA");
  /**
   * TSQL_XSINIL is the final initializer. A new token field should go at its ASCII-sorted
   * position, and it will then run in that position during initialization, after every composite
   * lookup and after the tokens that precede it.
   */
  IElementType TSQL_XSINIL = SqlTokenRegistry.getType("XSINIL");
}
