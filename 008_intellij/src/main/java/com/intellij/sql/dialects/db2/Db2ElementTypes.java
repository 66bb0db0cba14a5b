/*
 * Declares the DB2 file element type, plus extra DB2 object kinds with a reference element type
 * for each. DB2_SQL_FILE binds the file node to Db2Dialect.INSTANCE, so initializing this
 * interface also initializes the dialect class; Db2ElementFactory's static block reads
 * DB2_SQL_FILE to force this. The kinds in Extra are SqlDbElementType objects made from a readable
 * name and a second argument. Each reference type is registered with SqlTokenRegistry under a
 * DB2_..._REFERENCE string and built by a factory from one kind and a boolean flag.
 */
package com.intellij.sql.dialects.db2;

import com.intellij.persistence.database.psi.DbElementType;
import com.intellij.psi.tree.IFileElementType;
import com.intellij.sql.psi.SqlDbElementType;
import com.intellij.sql.psi.SqlReferenceElementType;
import com.intellij.sql.psi.stubs.SqlFileElementType;
import com.intellij.sql.util.SqlTokenRegistry;

public interface Db2ElementTypes {
  /**
   * Registered under the name DB2_FILE; reading Db2Dialect.INSTANCE here requires the dialect
   * class to be initializable at this point.
   */
  IFileElementType DB2_SQL_FILE = new SqlFileElementType("DB2_FILE", Db2Dialect.INSTANCE);

  /**
   * A nested interface is initialized separately, on first use of its own fields, so these kinds
   * and references are not created just because DB2_SQL_FILE is read.
   */
  interface Extra {
    /**
     * Each kind is named in lowercase words separated by spaces. The second argument is null for
     * every kind except PACKAGE, SECURITY_LABEL and XSROBJECT, which pass DbElementType.SCHEMA.
     */
    DbElementType CONDITION               = new SqlDbElementType("condition", null);
    DbElementType DESCRIPTOR              = new SqlDbElementType("descriptor", null);
    DbElementType TEMPLATE                = new SqlDbElementType("template", null);
    DbElementType POLICY                  = new SqlDbElementType("policy", null);
    DbElementType BUFFERPOOL              = new SqlDbElementType("bufferpool", null);
    DbElementType EVENT_MONITOR           = new SqlDbElementType("event monitor", null);
    DbElementType INDEX_EXTENSION         = new SqlDbElementType("index extension", null);
    DbElementType FUNCTION_MAPPING        = new SqlDbElementType("function mapping", null);
    DbElementType METHOD                  = new SqlDbElementType("method", null);
    DbElementType NICKNAME                = new SqlDbElementType("nickname", null);
    DbElementType THRESHOLD               = new SqlDbElementType("threshold", null);
    DbElementType CONTEXT                 = new SqlDbElementType("context", null);
    DbElementType TYPE_MAPPING            = new SqlDbElementType("type mapping", null);
    DbElementType WORK_ACTION_SET         = new SqlDbElementType("work action set", null);
    DbElementType WORK_CLASS_SET          = new SqlDbElementType("work class set", null);
    DbElementType WORKLOAD                = new SqlDbElementType("workload", null);
    DbElementType WRAPPER                 = new SqlDbElementType("wrapper", null);
    DbElementType DATABASE                = new SqlDbElementType("database", null);
    DbElementType SERVER                  = new SqlDbElementType("server", null);
    /**
     * One of the three kinds given DbElementType.SCHEMA; its reference type below is also one of
     * the three created with the flag true.
     */
    DbElementType PACKAGE                 = new SqlDbElementType("package", DbElementType.SCHEMA);
    DbElementType SECURITY_LABEL          = new SqlDbElementType("security label", DbElementType.SCHEMA);
    DbElementType SECURITY_LABEL_COMPONENT= new SqlDbElementType("security label component", null);
    DbElementType SECURITY_POLICY         = new SqlDbElementType("security policy", null);
    /**
     * The display text is "partition group", without the DB prefix that the constant name carries.
     */
    DbElementType DB_PARTITION_GROUP      = new SqlDbElementType("partition group", null);
    DbElementType SERVICE_CLASS           = new SqlDbElementType("service class", null);
    DbElementType STATEMENT               = new SqlDbElementType("statement", null);
    /**
     * The display text is "transform group", although the constant is named TRANSFORM.
     */
    DbElementType TRANSFORM               = new SqlDbElementType("transform group", null);
    DbElementType WORK_ACTION             = new SqlDbElementType("work action", null);
    DbElementType WORK_CLASS              = new SqlDbElementType("work class", null);
    DbElementType FIELD                   = new SqlDbElementType("field", null);
    /**
     * The last of the three kinds given DbElementType.SCHEMA; the other two are PACKAGE and
     * SECURITY_LABEL.
     */
    DbElementType XSROBJECT               = new SqlDbElementType("xsrobject", DbElementType.SCHEMA);

    /**
     * The registration string equals the field name in every entry here. It is the string passed
     * to SqlTokenRegistry, not the Java field name, that gives the type its registered name, so
     * renaming one without the other makes them diverge.
     */
    SqlReferenceElementType DB2_CONDITION_REFERENCE = SqlTokenRegistry.getCompositeType("DB2_CONDITION_REFERENCE", SqlReferenceElementType.factory(CONDITION, false));
    SqlReferenceElementType DB2_DESCRIPTOR_REFERENCE = SqlTokenRegistry.getCompositeType("DB2_DESCRIPTOR_REFERENCE", SqlReferenceElementType.factory(DESCRIPTOR, false));
    SqlReferenceElementType DB2_TEMPLATE_REFERENCE = SqlTokenRegistry.getCompositeType("DB2_TEMPLATE_REFERENCE", SqlReferenceElementType.factory(TEMPLATE, false));
    /**
     * The only reference in this list built from a kind that is not declared in Extra: it uses the
     * shared SqlDbElementType.MODULE.
     */
    SqlReferenceElementType DB2_MODULE_REFERENCE = SqlTokenRegistry.getCompositeType("DB2_MODULE_REFERENCE", SqlReferenceElementType.factory(SqlDbElementType.MODULE, false));
    SqlReferenceElementType DB2_POLICY_REFERENCE = SqlTokenRegistry.getCompositeType("DB2_POLICY_REFERENCE", SqlReferenceElementType.factory(POLICY, false));
    SqlReferenceElementType DB2_BUFFERPOOL_REFERENCE = SqlTokenRegistry.getCompositeType("DB2_BUFFERPOOL_REFERENCE", SqlReferenceElementType.factory(BUFFERPOOL, false));
    SqlReferenceElementType DB2_EVENT_MONITOR_REFERENCE = SqlTokenRegistry.getCompositeType("DB2_EVENT_MONITOR_REFERENCE", SqlReferenceElementType.factory(EVENT_MONITOR, false));
    SqlReferenceElementType DB2_INDEX_EXTENSION_REFERENCE = SqlTokenRegistry.getCompositeType("DB2_INDEX_EXTENSION_REFERENCE", SqlReferenceElementType.factory(INDEX_EXTENSION, false));
    SqlReferenceElementType DB2_FUNCTION_MAPPING_REFERENCE = SqlTokenRegistry.getCompositeType("DB2_FUNCTION_MAPPING_REFERENCE", SqlReferenceElementType.factory(FUNCTION_MAPPING, false));
    SqlReferenceElementType DB2_METHOD_REFERENCE = SqlTokenRegistry.getCompositeType("DB2_METHOD_REFERENCE", SqlReferenceElementType.factory(METHOD, false));
    SqlReferenceElementType DB2_NICKNAME_REFERENCE = SqlTokenRegistry.getCompositeType("DB2_NICKNAME_REFERENCE", SqlReferenceElementType.factory(NICKNAME, false));
    SqlReferenceElementType DB2_THRESHOLD_REFERENCE = SqlTokenRegistry.getCompositeType("DB2_THRESHOLD_REFERENCE", SqlReferenceElementType.factory(THRESHOLD, false));
    SqlReferenceElementType DB2_CONTEXT_REFERENCE = SqlTokenRegistry.getCompositeType("DB2_CONTEXT_REFERENCE", SqlReferenceElementType.factory(CONTEXT, false));
    SqlReferenceElementType DB2_TYPE_MAPPING_REFERENCE = SqlTokenRegistry.getCompositeType("DB2_TYPE_MAPPING_REFERENCE", SqlReferenceElementType.factory(TYPE_MAPPING, false));
    SqlReferenceElementType DB2_WORK_ACTION_SET_REFERENCE = SqlTokenRegistry.getCompositeType("DB2_WORK_ACTION_SET_REFERENCE", SqlReferenceElementType.factory(WORK_ACTION_SET, false));
    SqlReferenceElementType DB2_WORK_CLASS_SET_REFERENCE = SqlTokenRegistry.getCompositeType("DB2_WORK_CLASS_SET_REFERENCE", SqlReferenceElementType.factory(WORK_CLASS_SET, false));
    SqlReferenceElementType DB2_WORKLOAD_REFERENCE = SqlTokenRegistry.getCompositeType("DB2_WORKLOAD_REFERENCE", SqlReferenceElementType.factory(WORKLOAD, false));
    SqlReferenceElementType DB2_WRAPPER_REFERENCE = SqlTokenRegistry.getCompositeType("DB2_WRAPPER_REFERENCE", SqlReferenceElementType.factory(WRAPPER, false));
    /**
     * Reference type for the "database" kind declared in Extra.
     */
    SqlReferenceElementType DB2_DATABASE_REFERENCE = SqlTokenRegistry.getCompositeType("DB2_DATABASE_REFERENCE", SqlReferenceElementType.factory(DATABASE, false));
    SqlReferenceElementType DB2_SERVER_REFERENCE = SqlTokenRegistry.getCompositeType("DB2_SERVER_REFERENCE", SqlReferenceElementType.factory(SERVER, false));
    /**
     * Flag true, as for the security label and xsrobject references; these are exactly the three
     * kinds declared with DbElementType.SCHEMA, and every other reference passes false.
     */
    SqlReferenceElementType DB2_PACKAGE_REFERENCE = SqlTokenRegistry.getCompositeType("DB2_PACKAGE_REFERENCE", SqlReferenceElementType.factory(PACKAGE, true));
    SqlReferenceElementType DB2_SECURITY_LABEL_REFERENCE = SqlTokenRegistry.getCompositeType("DB2_SECURITY_LABEL_REFERENCE", SqlReferenceElementType.factory(SECURITY_LABEL, true));
    SqlReferenceElementType DB2_SECURITY_LABEL_COMPONENT_REFERENCE = SqlTokenRegistry.getCompositeType("DB2_SECURITY_LABEL_COMPONENT_REFERENCE", SqlReferenceElementType.factory(SECURITY_LABEL_COMPONENT, false));
    SqlReferenceElementType DB2_SECURITY_POLICY_REFERENCE = SqlTokenRegistry.getCompositeType("DB2_SECURITY_POLICY_REFERENCE", SqlReferenceElementType.factory(SECURITY_POLICY, false));
    SqlReferenceElementType DB2_DB_PARTITION_GROUP_REFERENCE = SqlTokenRegistry.getCompositeType("DB2_DB_PARTITION_GROUP_REFERENCE", SqlReferenceElementType.factory(DB_PARTITION_GROUP, false));
    SqlReferenceElementType DB2_SERVICE_CLASS_REFERENCE = SqlTokenRegistry.getCompositeType("DB2_SERVICE_CLASS_REFERENCE", SqlReferenceElementType.factory(SERVICE_CLASS, false));
    SqlReferenceElementType DB2_STATEMENT_REFERENCE = SqlTokenRegistry.getCompositeType("DB2_STATEMENT_REFERENCE", SqlReferenceElementType.factory(STATEMENT, false));
    SqlReferenceElementType DB2_TRANSFORM_REFERENCE = SqlTokenRegistry.getCompositeType("DB2_TRANSFORM_REFERENCE", SqlReferenceElementType.factory(TRANSFORM, false));
    SqlReferenceElementType DB2_WORK_ACTION_REFERENCE = SqlTokenRegistry.getCompositeType("DB2_WORK_ACTION_REFERENCE", SqlReferenceElementType.factory(WORK_ACTION, false));
    SqlReferenceElementType DB2_WORK_CLASS_REFERENCE = SqlTokenRegistry.getCompositeType("DB2_WORK_CLASS_REFERENCE", SqlReferenceElementType.factory(WORK_CLASS, false));
    SqlReferenceElementType DB2_FIELD_REFERENCE = SqlTokenRegistry.getCompositeType("DB2_FIELD_REFERENCE", SqlReferenceElementType.factory(FIELD, false));
    /**
     * Closes the list with the third reference created with the flag true, matching XSROBJECT's
     * DbElementType.SCHEMA argument above.
     */
    SqlReferenceElementType DB2_XSROBJECT_REFERENCE = SqlTokenRegistry.getCompositeType("DB2_XSROBJECT_REFERENCE", SqlReferenceElementType.factory(XSROBJECT, true));
  }
}
