package com.intellij.sql.dialects.oracle;

import com.intellij.psi.tree.IElementType;

import static com.intellij.sql.util.SqlTokenRegistry.getType;

/**
 * Element type constants for Oracle SQL keywords and symbols, each resolved
 * through SqlTokenRegistry.getType.
 */
public interface OraTypes {
  /**
   * Interface fields are implicitly public, static and final. Each value comes from a method call,
   * so none is a compile-time constant, and reads are not inlined into other classes. The first
   * read of any field initializes the whole interface and runs every getType call below, in
   * declaration order. An exception from any one call surfaces as ExceptionInInitializerError and
   * leaves every field unreadable. Apart from the symbol entries, each field name is its argument
   * prefixed with ORA_. Entries are sorted by field name, with a blank line between initial
   * letters; keep both when adding one.
   */
  IElementType ORA_ORDDOC = getType("ORDDOC");
  IElementType ORA_ORDER = getType("ORDER");
  IElementType ORA_ORDIMAGE = getType("ORDIMAGE");
  IElementType ORA_ORDVIDEO = getType("ORDVIDEO");
  IElementType ORA_ORGANIZATION = getType("ORGANIZATION");
  IElementType ORA_OS_AUTHENT_PREFIX = getType("OS_AUTHENT_PREFIX");
  IElementType ORA_OS_ROLES = getType("OS_ROLES");
  IElementType ORA_OTHER = getType("OTHER");
  /**
   * OTHER and OTHERS are separate fields with different arguments. So are the other singular and
   * plural pairs, such as PACKAGE/PACKAGES, ROLE/ROLES and ROW/ROWS. Merging or renaming one
   * leaves the other unchanged.
   */
  IElementType ORA_OTHERS = getType("OTHERS");
  IElementType ORA_OUT = getType("OUT");
  IElementType ORA_OUTER = getType("OUTER");
  IElementType ORA_OUTLINE = getType("OUTLINE");
  IElementType ORA_OVER = getType("OVER");
  IElementType ORA_OVERFLOW = getType("OVERFLOW");
  IElementType ORA_OVERRIDING = getType("OVERRIDING");
  IElementType ORA_OWNER = getType("OWNER");
  IElementType ORA_OWNERSHIP = getType("OWNERSHIP");

  /**
   * A new P entry belongs in this block, sorted by field name. ORA_POWER shows the sort key is the
   * field name and not the argument.
   */
  IElementType ORA_PACKAGE = getType("PACKAGE");
  IElementType ORA_PACKAGES = getType("PACKAGES");
  IElementType ORA_PARALLEL = getType("PARALLEL");
  IElementType ORA_PARALLEL_ADAPTIVE_MULTI_USER = getType("PARALLEL_ADAPTIVE_MULTI_USER");
  IElementType ORA_PARALLEL_ENABLE = getType("PARALLEL_ENABLE");
  IElementType ORA_PARALLEL_EXECUTION_MESSAGE_SIZE = getType("PARALLEL_EXECUTION_MESSAGE_SIZE");
  IElementType ORA_PARALLEL_INSTANCE_GROUP = getType("PARALLEL_INSTANCE_GROUP");
  IElementType ORA_PARALLEL_MAX_SERVERS = getType("PARALLEL_MAX_SERVERS");
  IElementType ORA_PARALLEL_MIN_PERCENT = getType("PARALLEL_MIN_PERCENT");
  IElementType ORA_PARALLEL_MIN_SERVERS = getType("PARALLEL_MIN_SERVERS");
  IElementType ORA_PARALLEL_THREADS_PER_CPU = getType("PARALLEL_THREADS_PER_CPU");
  IElementType ORA_PARAMETERFILE = getType("PARAMETERFILE");
  IElementType ORA_PARAMETERS = getType("PARAMETERS");
  IElementType ORA_PARENT = getType("PARENT");
  IElementType ORA_PARTITION = getType("PARTITION");
  IElementType ORA_PARTITIONS = getType("PARTITIONS");
  IElementType ORA_PASSWORD = getType("PASSWORD");
  IElementType ORA_PASSWORD_GRACE_TIME = getType("PASSWORD_GRACE_TIME");
  IElementType ORA_PASSWORD_LIFE_TIME = getType("PASSWORD_LIFE_TIME");
  IElementType ORA_PASSWORD_LOCK_TIME = getType("PASSWORD_LOCK_TIME");
  IElementType ORA_PASSWORD_REUSE_MAX = getType("PASSWORD_REUSE_MAX");
  IElementType ORA_PASSWORD_REUSE_TIME = getType("PASSWORD_REUSE_TIME");
  IElementType ORA_PASSWORD_VERIFY_FUNCTION = getType("PASSWORD_VERIFY_FUNCTION");
  IElementType ORA_PCTFREE = getType("PCTFREE");
  IElementType ORA_PCTINCREASE = getType("PCTINCREASE");
  IElementType ORA_PCTTHRESHOLD = getType("PCTTHRESHOLD");
  IElementType ORA_PCTUSED = getType("PCTUSED");
  IElementType ORA_PCTVERSION = getType("PCTVERSION");
  IElementType ORA_PERFORMANCE = getType("PERFORMANCE");
  IElementType ORA_PERMANENT = getType("PERMANENT");
  IElementType ORA_PERMISSION = getType("PERMISSION");
  IElementType ORA_PFILE = getType("PFILE");
  IElementType ORA_PGA_AGGREGATE_TARGET = getType("PGA_AGGREGATE_TARGET");
  IElementType ORA_PHYSICAL = getType("PHYSICAL");
  IElementType ORA_PIPELINED = getType("PIPELINED");
  IElementType ORA_PIVOT = getType("PIVOT");
  IElementType ORA_PLAN = getType("PLAN");
  IElementType ORA_PLSCOPE_SETTINGS = getType("PLSCOPE_SETTINGS");
  IElementType ORA_PLSQL_CCFLAGS = getType("PLSQL_CCFLAGS");
  IElementType ORA_PLSQL_CODE_TYPE = getType("PLSQL_CODE_TYPE");
  IElementType ORA_PLSQL_DEBUG = getType("PLSQL_DEBUG");
  IElementType ORA_PLSQL_NATIVE_LIBRARY_DIR = getType("PLSQL_NATIVE_LIBRARY_DIR");
  IElementType ORA_PLSQL_NATIVE_LIBRARY_SUBDIR_COUNT = getType("PLSQL_NATIVE_LIBRARY_SUBDIR_COUNT");
  IElementType ORA_PLSQL_OPTIMIZE_LEVEL = getType("PLSQL_OPTIMIZE_LEVEL");
  IElementType ORA_PLSQL_V2_COMPATIBILITY = getType("PLSQL_V2_COMPATIBILITY");
  IElementType ORA_PLSQL_WARNINGS = getType("PLSQL_WARNINGS");
  IElementType ORA_PLS_INTEGER = getType("PLS_INTEGER");
  IElementType ORA_POINT = getType("POINT");
  IElementType ORA_POLICY = getType("POLICY");
  IElementType ORA_POSITIVE = getType("POSITIVE");
  IElementType ORA_POSITIVEN = getType("POSITIVEN");
  IElementType ORA_POST_TRANSACTION = getType("POST_TRANSACTION");
  IElementType ORA_POWER = getType("**");
  IElementType ORA_PRAGMA = getType("PRAGMA");
  IElementType ORA_PREBUILT = getType("PREBUILT");
  IElementType ORA_PRECEDING = getType("PRECEDING");
  IElementType ORA_PRECISION = getType("PRECISION");
  IElementType ORA_PREPARE = getType("PREPARE");
  IElementType ORA_PRESERVE = getType("PRESERVE");
  IElementType ORA_PRE_PAGE_SGA = getType("PRE_PAGE_SGA");
  IElementType ORA_PRIMARY = getType("PRIMARY");
  IElementType ORA_PRIOR = getType("PRIOR");
  IElementType ORA_PRIVATE = getType("PRIVATE");
  IElementType ORA_PRIVATE_SGA = getType("PRIVATE_SGA");
  IElementType ORA_PRIVILEGE = getType("PRIVILEGE");
  IElementType ORA_PRIVILEGES = getType("PRIVILEGES");
  IElementType ORA_PROCEDURAL = getType("PROCEDURAL");
  IElementType ORA_PROCEDURE = getType("PROCEDURE");
  IElementType ORA_PROCESS = getType("PROCESS");
  IElementType ORA_PROCESSES = getType("PROCESSES");
  IElementType ORA_PROFILE = getType("PROFILE");
  IElementType ORA_PROGRAM = getType("PROGRAM");
  IElementType ORA_PROGRAM_ERROR = getType("PROGRAM_ERROR");
  IElementType ORA_PROJECT = getType("PROJECT");
  IElementType ORA_PROTECTION = getType("PROTECTION");
  IElementType ORA_PUBLIC = getType("PUBLIC");
  IElementType ORA_PURGE = getType("PURGE");

  /**
   * Only six Q entries exist; the blank lines mark letter groups, not any grouping that getType
   * sees.
   */
  IElementType ORA_QUERY = getType("QUERY");
  IElementType ORA_QUERY_REWRITE_ENABLED = getType("QUERY_REWRITE_ENABLED");
  IElementType ORA_QUERY_REWRITE_INTEGRITY = getType("QUERY_REWRITE_INTEGRITY");
  IElementType ORA_QUIESCE = getType("QUIESCE");
  IElementType ORA_QUORUM = getType("QUORUM");
  IElementType ORA_QUOTA = getType("QUOTA");

  /**
   * This block is the longest. Several entries share a prefix (RESULT_CACHE, RESOURCE_MANAGER,
   * REMOTE_), and each one is still its own call with its own full string.
   */
  IElementType ORA_RAISE = getType("RAISE");
  IElementType ORA_RANGE = getType("RANGE");
  IElementType ORA_RAW = getType("RAW");
  IElementType ORA_RDBMS_SERVER_DN = getType("RDBMS_SERVER_DN");
  IElementType ORA_READ = getType("READ");
  IElementType ORA_READS = getType("READS");
  IElementType ORA_READ_ONLY_OPEN_DELAYED = getType("READ_ONLY_OPEN_DELAYED");
  IElementType ORA_REAL = getType("REAL");
  IElementType ORA_REBALANCE = getType("REBALANCE");
  IElementType ORA_REBUILD = getType("REBUILD");
  IElementType ORA_RECORD = getType("RECORD");
  IElementType ORA_RECORDS_PER_BLOCK = getType("RECORDS_PER_BLOCK");
  IElementType ORA_RECOVER = getType("RECOVER");
  IElementType ORA_RECOVERY = getType("RECOVERY");
  IElementType ORA_RECOVERY_CATALOG_OWNER = getType("RECOVERY_CATALOG_OWNER");
  IElementType ORA_RECOVERY_PARALLELISM = getType("RECOVERY_PARALLELISM");
  IElementType ORA_RECYCLE = getType("RECYCLE");
  IElementType ORA_RECYCLEBIN = getType("RECYCLEBIN");
  IElementType ORA_REDO = getType("REDO");
  IElementType ORA_REDO_TRANSPORT_USER = getType("REDO_TRANSPORT_USER");
  IElementType ORA_REDUCED = getType("REDUCED");
  IElementType ORA_REDUNDANCY = getType("REDUNDANCY");
  IElementType ORA_REF = getType("REF");
  IElementType ORA_REFERENCE = getType("REFERENCE");
  IElementType ORA_REFERENCED = getType("REFERENCED");
  IElementType ORA_REFERENCES = getType("REFERENCES");
  IElementType ORA_REFERENCING = getType("REFERENCING");
  IElementType ORA_REFRESH = getType("REFRESH");
  IElementType ORA_REGISTER = getType("REGISTER");
  IElementType ORA_REGULAR = getType("REGULAR");
  IElementType ORA_REJECT = getType("REJECT");
  IElementType ORA_REKEY = getType("REKEY");
  IElementType ORA_RELATIONAL = getType("RELATIONAL");
  IElementType ORA_RELIES_ON = getType("RELIES_ON");
  IElementType ORA_RELY = getType("RELY");
  IElementType ORA_REMOTE_DEPENDENCIES_MODE = getType("REMOTE_DEPENDENCIES_MODE");
  IElementType ORA_REMOTE_LISTENER = getType("REMOTE_LISTENER");
  IElementType ORA_REMOTE_LOGIN_PASSWORDFILE = getType("REMOTE_LOGIN_PASSWORDFILE");
  IElementType ORA_REMOTE_OS_AUTHENT = getType("REMOTE_OS_AUTHENT");
  IElementType ORA_REMOTE_OS_ROLES = getType("REMOTE_OS_ROLES");
  IElementType ORA_REMOVE = getType("REMOVE");
  IElementType ORA_RENAME = getType("RENAME");
  IElementType ORA_REPAIR = getType("REPAIR");
  IElementType ORA_REPEAT = getType("REPEAT");
  IElementType ORA_REPLACE = getType("REPLACE");
  IElementType ORA_REPLICATION = getType("REPLICATION");
  IElementType ORA_REPLICATION_DEPENDENCY_TRACKING = getType("REPLICATION_DEPENDENCY_TRACKING");
  IElementType ORA_REQUIRED = getType("REQUIRED");
  IElementType ORA_RESET = getType("RESET");
  IElementType ORA_RESETLOGS = getType("RESETLOGS");
  IElementType ORA_RESIZE = getType("RESIZE");
  IElementType ORA_RESOLVE = getType("RESOLVE");
  IElementType ORA_RESOLVER = getType("RESOLVER");
  IElementType ORA_RESOURCE = getType("RESOURCE");
  IElementType ORA_RESOURCE_LIMIT = getType("RESOURCE_LIMIT");
  IElementType ORA_RESOURCE_MANAGER_CPU_ALLOCATION = getType("RESOURCE_MANAGER_CPU_ALLOCATION");
  IElementType ORA_RESOURCE_MANAGER_PLAN = getType("RESOURCE_MANAGER_PLAN");
  IElementType ORA_RESTORE = getType("RESTORE");
  IElementType ORA_RESTRICT = getType("RESTRICT");
  IElementType ORA_RESTRICTED = getType("RESTRICTED");
  IElementType ORA_RESTRICT_REFERENCES = getType("RESTRICT_REFERENCES");
  IElementType ORA_RESULT = getType("RESULT");
  IElementType ORA_RESULT_CACHE = getType("RESULT_CACHE");
  IElementType ORA_RESULT_CACHE_MAX_RESULT = getType("RESULT_CACHE_MAX_RESULT");
  IElementType ORA_RESULT_CACHE_MAX_SIZE = getType("RESULT_CACHE_MAX_SIZE");
  IElementType ORA_RESULT_CACHE_MODE = getType("RESULT_CACHE_MODE");
  IElementType ORA_RESUMABLE = getType("RESUMABLE");
  IElementType ORA_RESUMABLE_TIMEOUT = getType("RESUMABLE_TIMEOUT");
  IElementType ORA_RESUME = getType("RESUME");
  IElementType ORA_RETENTION = getType("RETENTION");
  IElementType ORA_RETURN = getType("RETURN");
  IElementType ORA_RETURNING = getType("RETURNING");
  IElementType ORA_REUSE = getType("REUSE");
  IElementType ORA_REVERSE = getType("REVERSE");
  IElementType ORA_REVOKE = getType("REVOKE");
  IElementType ORA_REWRITE = getType("REWRITE");
  IElementType ORA_RIGHT = getType("RIGHT");
  /**
   * These two pass punctuation rather than a word. Like ORA_POWER, they are placed by field name
   * among the R entries, so sorting by argument would move them.
   */
  IElementType ORA_RIGHT_BRACKET = getType("]");
  IElementType ORA_RIGHT_PAREN = getType(")");
  /**
   * The argument strings RNDS and RNPS are used as they stand. Their field names follow the same
   * ORA_ prefix rule as the rest.
   */
  IElementType ORA_RNDS = getType("RNDS");
  IElementType ORA_RNPS = getType("RNPS");
  IElementType ORA_ROLE = getType("ROLE");
  IElementType ORA_ROLES = getType("ROLES");
  IElementType ORA_ROLLBACK = getType("ROLLBACK");
  IElementType ORA_ROLLBACK_SEGMENTS = getType("ROLLBACK_SEGMENTS");
  IElementType ORA_ROLLING = getType("ROLLING");
  IElementType ORA_ROLLUP = getType("ROLLUP");
  IElementType ORA_ROW = getType("ROW");
  IElementType ORA_ROWDEPENDENCIES = getType("ROWDEPENDENCIES");
  IElementType ORA_ROWID = getType("ROWID");
  IElementType ORA_ROWS = getType("ROWS");
  IElementType ORA_ROWTYPE = getType("ROWTYPE");
  /**
   * The argument is a single string that contains an underscore. It is not ROWTYPE followed by a
   * second word. The same holds for every underscored argument here, such as PLS_INTEGER and
   * RELIES_ON.
   */
  IElementType ORA_ROWTYPE_MISMATCH = getType("ROWTYPE_MISMATCH");
  IElementType ORA_RULES = getType("RULES");

  IElementType ORA_SALT = getType("SALT");
  IElementType ORA_SAMPLE = getType("SAMPLE");
  IElementType ORA_SAVE = getType("SAVE");
  IElementType ORA_SAVEPOINT = getType("SAVEPOINT");
  IElementType ORA_SCAN = getType("SCAN");
  IElementType ORA_SCHEDULER = getType("SCHEDULER");
  IElementType ORA_SCHEMA = getType("SCHEMA");
  IElementType ORA_SCN = getType("SCN");
  IElementType ORA_SCOPE = getType("SCOPE");
  IElementType ORA_SDO_GEOMETRY = getType("SDO_GEOMETRY");
  IElementType ORA_SDO_GEORASTER = getType("SDO_GEORASTER");
  IElementType ORA_SDO_TOPO_GEOMETRY = getType("SDO_TOPO_GEOMETRY");
  IElementType ORA_SEARCH = getType("SEARCH");
  IElementType ORA_SECOND = getType("SECOND");
  IElementType ORA_SECUREFILE = getType("SECUREFILE");
  IElementType ORA_SEC_CASE_SENSITIVE_LOGON = getType("SEC_CASE_SENSITIVE_LOGON");
  IElementType ORA_SEC_MAX_FAILED_LOGIN_ATTEMPTS = getType("SEC_MAX_FAILED_LOGIN_ATTEMPTS");
  IElementType ORA_SEC_PROTOCOL_ERROR_FURTHER_ACTION = getType("SEC_PROTOCOL_ERROR_FURTHER_ACTION");
  IElementType ORA_SEC_PROTOCOL_ERROR_TRACE_ACTION = getType("SEC_PROTOCOL_ERROR_TRACE_ACTION");
  IElementType ORA_SEC_RETURN_SERVER_RELEASE_BANNER = getType("SEC_RETURN_SERVER_RELEASE_BANNER");
}
