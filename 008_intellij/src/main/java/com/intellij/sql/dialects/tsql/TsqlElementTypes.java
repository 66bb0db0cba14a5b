/*
 * Declares the T-SQL PSI element types as interface constants, created once when each interface is
 * initialized. The outer interface holds the file root type, which TsqlParserDefinition returns,
 * and the batch node that TsqlParser wraps around each GO-separated batch. The nested Extra
 * interface first defines 38 database object kinds as SqlDbElementType values. It then defines 37
 * reference element types built from those kinds through SqlTokenRegistry, one for each kind
 * except USER. Each reference type's factory is given one kind and a boolean flag.
 */
package com.intellij.sql.dialects.tsql;

import com.intellij.persistence.database.psi.DbElementType;
import com.intellij.psi.tree.IFileElementType;
import com.intellij.sql.psi.SqlCompositeElementType;
import com.intellij.sql.psi.SqlDbElementType;
import com.intellij.sql.psi.SqlReferenceElementType;
import com.intellij.sql.psi.stubs.SqlFileElementType;
import com.intellij.sql.util.SqlTokenRegistry;

public interface TsqlElementTypes {
  /**
   * File root type, bound to TsqlDialect.INSTANCE. TsqlParserDefinition.getFileNodeType returns
   * it, so every T-SQL file tree starts with this node.
   */
  IFileElementType TSQL_SQL_FILE = new SqlFileElementType("TSQL_FILE", TsqlDialect.INSTANCE);
  /**
   * Constructed directly rather than through SqlTokenRegistry. TsqlParser.parseScriptDefault
   * closes a marker with it only when a batch body parsed, so a batch holding just GO gets no node
   * of this type.
   */
  SqlCompositeElementType TSQL_BATCH_BLOCK = new SqlCompositeElementType("TSQL_BATCH_BLOCK");

  /**
   * Nested interface members are implicitly public, static and final, so callers reach them as
   * TsqlElementTypes.Extra.X. The kinds must stay above the reference types because the reference
   * initializers read them by simple name, and Java rejects such a forward reference at compile
   * time.
   */
  interface Extra {
    /**
     * The second argument takes one of three values across this list: DbElementType.SCHEMA for six
     * kinds (action, default, queue, rule, stoplist, xml schema collection), DbElementType.TABLE
     * for two (statistics, target) and null for the other thirty.
     */
    DbElementType ACTION = new SqlDbElementType("action", DbElementType.SCHEMA);
    DbElementType ASSEMBLY = new SqlDbElementType("assembly", null);
    DbElementType AUDIT = new SqlDbElementType("audit", null);
    DbElementType AUDIT_SPEC = new SqlDbElementType("audit specification", null);
    /**
     * The name string need not match the field name: BINDING is "remote server binding", FILE is
     * "logical file" and SESSION is "event session".
     */
    DbElementType BINDING = new SqlDbElementType("remote server binding", null);
    DbElementType CERTIFICATE = new SqlDbElementType("certificate", null);
    DbElementType CONTRACT = new SqlDbElementType("contract", null);
    DbElementType CONDITION = new SqlDbElementType("condition", null);
    DbElementType CREDENTIAL = new SqlDbElementType("credential", null);
    DbElementType CRYPTO_PROVIDER = new SqlDbElementType("cryptographic provider", null);
    DbElementType DEFAULT = new SqlDbElementType("default", DbElementType.SCHEMA);
    DbElementType ENDPOINT = new SqlDbElementType("endpoint", null);
    DbElementType EVENT = new SqlDbElementType("event", null);
    DbElementType FILE = new SqlDbElementType("logical file", null);
    DbElementType FILEGROUP = new SqlDbElementType("filegroup", null);
    DbElementType KEY = new SqlDbElementType("key", null);
    DbElementType NOTIFICATION = new SqlDbElementType("event notification", null);
    DbElementType FT_CATALOG = new SqlDbElementType("fulltext catalog", null);
    DbElementType LOGIN = new SqlDbElementType("login", null);
    DbElementType MESSAGE_TYPE = new SqlDbElementType("message type", null);
    DbElementType PARTITION_FUNCTION = new SqlDbElementType("partition function", null);
    DbElementType PARTITION_SCHEME = new SqlDbElementType("partition scheme", null);
    DbElementType PRIORITY = new SqlDbElementType("priority", null);
    DbElementType QUEUE = new SqlDbElementType("queue", DbElementType.SCHEMA);
    DbElementType ROLE = new SqlDbElementType("role", null);
    DbElementType POOL = new SqlDbElementType("resource pool", null);
    DbElementType ROUTE = new SqlDbElementType("route", null);
    DbElementType RULE = new SqlDbElementType("rule", DbElementType.SCHEMA);
    DbElementType SERVICE = new SqlDbElementType("service", null);
    DbElementType SERVER = new SqlDbElementType("server", null);
    DbElementType SESSION = new SqlDbElementType("event session", null);
    DbElementType STATISTICS = new SqlDbElementType("statistics", DbElementType.TABLE);
    DbElementType STOPLIST = new SqlDbElementType("stoplist", DbElementType.SCHEMA);
    DbElementType TARGET = new SqlDbElementType("target", DbElementType.TABLE);
    DbElementType TRANSACTION = new SqlDbElementType("transaction or savepoint", null);
    /**
     * USER is the only kind in this list with no matching reference type below.
     */
    DbElementType USER = new SqlDbElementType("user", null);
    DbElementType WORKLOAD = new SqlDbElementType("workload", null);
    DbElementType XML_SCHEMA_COLLECTION = new SqlDbElementType("xml schema collection", DbElementType.SCHEMA);

    /**
     * Each reference type is fetched from SqlTokenRegistry under its string name, with a factory
     * made from one kind above and a flag. The flag is true for nine of the 37 (certificate,
     * default, event, event target, queue, route, statistics, stoplist, xml schema collection) and
     * false for the rest. It does not follow the kind's second argument: RULE has SCHEMA but
     * false, while CERTIFICATE has null but true.
     */
    SqlReferenceElementType TSQL_ASSEMBLY_REFERENCE = SqlTokenRegistry.getCompositeType("TSQL_ASSEMBLY_REFERENCE", SqlReferenceElementType.factory(ASSEMBLY, false));
    SqlReferenceElementType TSQL_AUDIT_SPEC_REFERENCE = SqlTokenRegistry.getCompositeType("TSQL_AUDIT_SPEC_REFERENCE", SqlReferenceElementType.factory(AUDIT_SPEC, false));
    SqlReferenceElementType TSQL_AUDIT_REFERENCE = SqlTokenRegistry.getCompositeType("TSQL_AUDIT_REFERENCE", SqlReferenceElementType.factory(AUDIT, false));
    SqlReferenceElementType TSQL_BINDING_REFERENCE = SqlTokenRegistry.getCompositeType("TSQL_BINDING_REFERENCE", SqlReferenceElementType.factory(BINDING, false));
    SqlReferenceElementType TSQL_CERTIFICATE_REFERENCE = SqlTokenRegistry.getCompositeType("TSQL_CERTIFICATE_REFERENCE", SqlReferenceElementType.factory(CERTIFICATE, true));
    SqlReferenceElementType TSQL_CONDITION_REFERENCE = SqlTokenRegistry.getCompositeType("TSQL_CONDITION_REFERENCE", SqlReferenceElementType.factory(CONDITION, false));
    SqlReferenceElementType TSQL_CONTRACT_REFERENCE = SqlTokenRegistry.getCompositeType("TSQL_CONTRACT_REFERENCE", SqlReferenceElementType.factory(CONTRACT, false));
    /**
     * Field and registry names say conversation priority, while the kind is PRIORITY, named
     * "priority".
     */
    SqlReferenceElementType TSQL_CONVERSATION_PRIORITY_REFERENCE = SqlTokenRegistry.getCompositeType("TSQL_CONVERSATION_PRIORITY_REFERENCE", SqlReferenceElementType.factory(PRIORITY, false));
    SqlReferenceElementType TSQL_CREDENTIAL_REFERENCE = SqlTokenRegistry.getCompositeType("TSQL_CREDENTIAL_REFERENCE", SqlReferenceElementType.factory(CREDENTIAL, false));
    SqlReferenceElementType TSQL_CRYPTOGRAPHIC_PROVIDER_REFERENCE = SqlTokenRegistry.getCompositeType("TSQL_CRYPTOGRAPHIC_PROVIDER_REFERENCE", SqlReferenceElementType.factory(CRYPTO_PROVIDER, false));
    SqlReferenceElementType TSQL_DEFAULT_REFERENCE = SqlTokenRegistry.getCompositeType("TSQL_DEFAULT_REFERENCE", SqlReferenceElementType.factory(DEFAULT, true));
    /**
     * Registered as "TSQL_EVENT", without the _REFERENCE suffix that every other entry carries, so
     * any lookup of this type by name must use that string.
     */
    SqlReferenceElementType TSQL_EVENT_REFERENCE = SqlTokenRegistry.getCompositeType("TSQL_EVENT", SqlReferenceElementType.factory(EVENT, true));
    SqlReferenceElementType TSQL_EVENT_ACTION_REFERENCE = SqlTokenRegistry.getCompositeType("TSQL_EVENT_ACTION_REFERENCE", SqlReferenceElementType.factory(ACTION, false));
    SqlReferenceElementType TSQL_EVENT_NOTIFICATION_REFERENCE = SqlTokenRegistry.getCompositeType("TSQL_EVENT_NOTIFICATION_REFERENCE", SqlReferenceElementType.factory(NOTIFICATION, false));
    SqlReferenceElementType TSQL_EVENT_SESSION_REFERENCE = SqlTokenRegistry.getCompositeType("TSQL_EVENT_SESSION_REFERENCE", SqlReferenceElementType.factory(SESSION, false));
    /**
     * The kind is TARGET, one of the two whose second argument is TABLE; the flag is true.
     */
    SqlReferenceElementType TSQL_EVENT_TARGET_REFERENCE = SqlTokenRegistry.getCompositeType("TSQL_EVENT_TARGET_REFERENCE", SqlReferenceElementType.factory(TARGET, true));
    SqlReferenceElementType TSQL_ENDPOINT_REFERENCE = SqlTokenRegistry.getCompositeType("TSQL_ENDPOINT_REFERENCE", SqlReferenceElementType.factory(ENDPOINT, false));
    SqlReferenceElementType TSQL_FILEGROUP_REFERENCE = SqlTokenRegistry.getCompositeType("TSQL_FILEGROUP_REFERENCE", SqlReferenceElementType.factory(FILEGROUP, false));
    SqlReferenceElementType TSQL_FULLTEXT_CATALOG_REFERENCE = SqlTokenRegistry.getCompositeType("TSQL_FULLTEXT_CATALOG_REFERENCE", SqlReferenceElementType.factory(FT_CATALOG, false));
    SqlReferenceElementType TSQL_KEY_REFERENCE = SqlTokenRegistry.getCompositeType("TSQL_KEY_REFERENCE", SqlReferenceElementType.factory(KEY, false));
    /**
     * The field says logical file, while the kind is FILE.
     */
    SqlReferenceElementType TSQL_LOGICAL_FILE_REFERENCE = SqlTokenRegistry.getCompositeType("TSQL_LOGICAL_FILE_REFERENCE", SqlReferenceElementType.factory(FILE, false));
    SqlReferenceElementType TSQL_LOGIN_REFERENCE = SqlTokenRegistry.getCompositeType("TSQL_LOGIN_REFERENCE", SqlReferenceElementType.factory(LOGIN, false));
    SqlReferenceElementType TSQL_MESSAGE_TYPE_REFERENCE = SqlTokenRegistry.getCompositeType("TSQL_MESSAGE_TYPE_REFERENCE", SqlReferenceElementType.factory(MESSAGE_TYPE, false));
    SqlReferenceElementType TSQL_PARTITION_FUNCTION_REFERENCE = SqlTokenRegistry.getCompositeType("TSQL_PARTITION_FUNCTION_REFERENCE", SqlReferenceElementType.factory(PARTITION_FUNCTION, false));
    SqlReferenceElementType TSQL_PARTITION_SCHEME_REFERENCE = SqlTokenRegistry.getCompositeType("TSQL_PARTITION_SCHEME_REFERENCE", SqlReferenceElementType.factory(PARTITION_SCHEME, false));
    SqlReferenceElementType TSQL_QUEUE_REFERENCE = SqlTokenRegistry.getCompositeType("TSQL_QUEUE_REFERENCE", SqlReferenceElementType.factory(QUEUE, true));
    SqlReferenceElementType TSQL_RESOURCE_POOL_REFERENCE = SqlTokenRegistry.getCompositeType("TSQL_RESOURCE_POOL_REFERENCE", SqlReferenceElementType.factory(POOL, false));
    SqlReferenceElementType TSQL_ROLE_REFERENCE = SqlTokenRegistry.getCompositeType("TSQL_ROLE_REFERENCE", SqlReferenceElementType.factory(ROLE, false));
    SqlReferenceElementType TSQL_ROUTE_REFERENCE = SqlTokenRegistry.getCompositeType("TSQL_ROUTE_REFERENCE", SqlReferenceElementType.factory(ROUTE, true));
    SqlReferenceElementType TSQL_RULE_REFERENCE = SqlTokenRegistry.getCompositeType("TSQL_RULE_REFERENCE", SqlReferenceElementType.factory(RULE, false));
    SqlReferenceElementType TSQL_SERVER_REFERENCE = SqlTokenRegistry.getCompositeType("TSQL_SERVER_REFERENCE", SqlReferenceElementType.factory(SERVER, false));
    SqlReferenceElementType TSQL_SERVICE_REFERENCE = SqlTokenRegistry.getCompositeType("TSQL_SERVICE_REFERENCE", SqlReferenceElementType.factory(SERVICE, false));
    SqlReferenceElementType TSQL_STATISTICS_REFERENCE = SqlTokenRegistry.getCompositeType("TSQL_STATISTICS_REFERENCE", SqlReferenceElementType.factory(STATISTICS, true));
    SqlReferenceElementType TSQL_STOPLIST_REFERENCE = SqlTokenRegistry.getCompositeType("TSQL_STOPLIST_REFERENCE", SqlReferenceElementType.factory(STOPLIST, true));
    SqlReferenceElementType TSQL_TRANSACTION_REFERENCE = SqlTokenRegistry.getCompositeType("TSQL_TRANSACTION_REFERENCE", SqlReferenceElementType.factory(TRANSACTION, false));
    /**
     * The field says workload group, while the kind is WORKLOAD, named "workload".
     */
    SqlReferenceElementType TSQL_WORKLOAD_GROUP_REFERENCE = SqlTokenRegistry.getCompositeType("TSQL_WORKLOAD_GROUP_REFERENCE", SqlReferenceElementType.factory(WORKLOAD, false));
    SqlReferenceElementType TSQL_XML_SCHEMA_COLLECTION_REFERENCE = SqlTokenRegistry.getCompositeType("TSQL_XML_SCHEMA_COLLECTION_REFERENCE", SqlReferenceElementType.factory(XML_SCHEMA_COLLECTION, true));
  }
}
