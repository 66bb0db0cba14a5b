package com.intellij.sql.dialects.postgresql;
import com.intellij.lang.PsiBuilder;

import static com.intellij.sql.dialects.SqlGeneratedParserUtil.*;
import static com.intellij.sql.dialects.postgresql.PgTypes.*;

// Tries each known PostgreSQL configuration parameter keyword in turn and keeps the first one that matches.
public class PgOtherParsing {

  /**
   * Accepts exactly one token if it is one of the listed configuration parameter keywords, and
   * returns true with that token consumed. Any other token, including one not listed here even if
   * the lexer knows it, gives false with the position unchanged.
   */
  static boolean configuration_parameter(PsiBuilder builder_, int level_) {
    // Gives up before any marker exists, so a rejected nesting level leaves nothing to roll back
    // or drop.
    if (!recursion_guard_(builder_, level_, "configuration_parameter")) return false;
    boolean r_;
    // Taken before the first attempt so the failure path below can restore the builder position
    // and the success path can discard the marker.
    PsiBuilder.Marker m_ = builder_.mark();
    // Each later line runs only while every earlier alternative has failed. The chain therefore
    // stops at the first match and consumes at most one token.
    r_ = consumeToken(builder_, PG_DATA_DIRECTORY);
    if (!r_) r_ = consumeToken(builder_, PG_CONFIG_FILE);
    if (!r_) r_ = consumeToken(builder_, PG_HBA_FILE);
    if (!r_) r_ = consumeToken(builder_, PG_IDENT_FILE);
    if (!r_) r_ = consumeToken(builder_, PG_EXTERNAL_PID_FILE);
    if (!r_) r_ = consumeToken(builder_, PG_LISTEN_ADDRESSES);
    if (!r_) r_ = consumeToken(builder_, PG_PORT);
    if (!r_) r_ = consumeToken(builder_, PG_MAX_CONNECTIONS);
    if (!r_) r_ = consumeToken(builder_, PG_SUPERUSER_RESERVED_CONNECTIONS);
    if (!r_) r_ = consumeToken(builder_, PG_UNIX_SOCKET_DIRECTORY);
    if (!r_) r_ = consumeToken(builder_, PG_UNIX_SOCKET_GROUP);
    if (!r_) r_ = consumeToken(builder_, PG_UNIX_SOCKET_PERMISSIONS);
    if (!r_) r_ = consumeToken(builder_, PG_BONJOUR_NAME);
    // PG_BONJOUR_NAME comes before PG_BONJOUR, but these are separate token types compared against
    // the current token's type, not text prefixes. At most one alternative can equal that type.
    // Reordering the list changes only how many comparisons run before a hit, not which keyword is
    // accepted. The same holds for PG_SSL, PG_GEQO, PG_AUTOVACUUM, PG_TIMEZONE and
    // PG_SERVER_VERSION after their longer relatives.
    if (!r_) r_ = consumeToken(builder_, PG_BONJOUR);
    if (!r_) r_ = consumeToken(builder_, PG_TCP_KEEPALIVES_IDLE);
    if (!r_) r_ = consumeToken(builder_, PG_TCP_KEEPALIVES_INTERVAL);
    if (!r_) r_ = consumeToken(builder_, PG_TCP_KEEPALIVES_COUNT);
    if (!r_) r_ = consumeToken(builder_, PG_AUTHENTICATION_TIMEOUT);
    if (!r_) r_ = consumeToken(builder_, PG_SSL_CIPHERS);
    if (!r_) r_ = consumeToken(builder_, PG_SSL_RENEGOTIATION_LIMIT);
    if (!r_) r_ = consumeToken(builder_, PG_SSL);
    if (!r_) r_ = consumeToken(builder_, PG_PASSWORD_ENCRYPTION);
    if (!r_) r_ = consumeToken(builder_, PG_KRB_SERVER_KEYFILE);
    if (!r_) r_ = consumeToken(builder_, PG_KRB_SRVNAME);
    if (!r_) r_ = consumeToken(builder_, PG_KRB_CASEINS_USERS);
    if (!r_) r_ = consumeToken(builder_, PG_DB_USER_NAMESPACE);
    if (!r_) r_ = consumeToken(builder_, PG_SHARED_BUFFERS);
    if (!r_) r_ = consumeToken(builder_, PG_TEMP_BUFFERS);
    if (!r_) r_ = consumeToken(builder_, PG_MAX_PREPARED_TRANSACTIONS);
    if (!r_) r_ = consumeToken(builder_, PG_WORK_MEM);
    if (!r_) r_ = consumeToken(builder_, PG_MAINTENANCE_WORK_MEM);
    if (!r_) r_ = consumeToken(builder_, PG_MAX_STACK_DEPTH);
    if (!r_) r_ = consumeToken(builder_, PG_MAX_FILES_PER_PROCESS);
    if (!r_) r_ = consumeToken(builder_, PG_SHARED_PRELOAD_LIBRARIES);
    if (!r_) r_ = consumeToken(builder_, PG_VACUUM_COST_DELAY);
    if (!r_) r_ = consumeToken(builder_, PG_VACUUM_COST_PAGE_HIT);
    if (!r_) r_ = consumeToken(builder_, PG_VACUUM_COST_PAGE_MISS);
    if (!r_) r_ = consumeToken(builder_, PG_VACUUM_COST_PAGE_DIRTY);
    if (!r_) r_ = consumeToken(builder_, PG_VACUUM_COST_LIMIT);
    if (!r_) r_ = consumeToken(builder_, PG_BGWRITER_DELAY);
    if (!r_) r_ = consumeToken(builder_, PG_BGWRITER_LRU_MAXPAGES);
    if (!r_) r_ = consumeToken(builder_, PG_BGWRITER_LRU_MULTIPLIER);
    if (!r_) r_ = consumeToken(builder_, PG_EFFECTIVE_IO_CONCURRENCY);
    if (!r_) r_ = consumeToken(builder_, PG_WAL_LEVEL);
    if (!r_) r_ = consumeToken(builder_, PG_FSYNC);
    if (!r_) r_ = consumeToken(builder_, PG_SYNCHRONOUS_COMMIT);
    if (!r_) r_ = consumeToken(builder_, PG_WAL_SYNC_METHOD);
    if (!r_) r_ = consumeToken(builder_, PG_FULL_PAGE_WRITES);
    if (!r_) r_ = consumeToken(builder_, PG_WAL_BUFFERS);
    if (!r_) r_ = consumeToken(builder_, PG_WAL_WRITER_DELAY);
    if (!r_) r_ = consumeToken(builder_, PG_COMMIT_DELAY);
    if (!r_) r_ = consumeToken(builder_, PG_COMMIT_SIBLINGS);
    if (!r_) r_ = consumeToken(builder_, PG_CHECKPOINT_SEGMENTS);
    if (!r_) r_ = consumeToken(builder_, PG_CHECKPOINT_TIMEOUT);
    if (!r_) r_ = consumeToken(builder_, PG_CHECKPOINT_COMPLETION_TARGET);
    if (!r_) r_ = consumeToken(builder_, PG_CHECKPOINT_WARNING);
    if (!r_) r_ = consumeToken(builder_, PG_ARCHIVE_MODE);
    if (!r_) r_ = consumeToken(builder_, PG_ARCHIVE_COMMAND);
    if (!r_) r_ = consumeToken(builder_, PG_ARCHIVE_TIMEOUT);
    if (!r_) r_ = consumeToken(builder_, PG_MAX_WAL_SENDERS);
    if (!r_) r_ = consumeToken(builder_, PG_WAL_SENDER_DELAY);
    if (!r_) r_ = consumeToken(builder_, PG_WAL_KEEP_SEGMENTS);
    if (!r_) r_ = consumeToken(builder_, PG_VACUUM_DEFER_CLEANUP_AGE);
    if (!r_) r_ = consumeToken(builder_, PG_HOT_STANDBY);
    if (!r_) r_ = consumeToken(builder_, PG_MAX_STANDBY_ARCHIVE_DELAY);
    if (!r_) r_ = consumeToken(builder_, PG_MAX_STANDBY_STREAMING_DELAY);
    if (!r_) r_ = consumeToken(builder_, PG_ENABLE_BITMAPSCAN);
    if (!r_) r_ = consumeToken(builder_, PG_ENABLE_HASHAGG);
    if (!r_) r_ = consumeToken(builder_, PG_ENABLE_HASHJOIN);
    if (!r_) r_ = consumeToken(builder_, PG_ENABLE_INDEXSCAN);
    if (!r_) r_ = consumeToken(builder_, PG_ENABLE_MATERIAL);
    if (!r_) r_ = consumeToken(builder_, PG_ENABLE_MERGEJOIN);
    if (!r_) r_ = consumeToken(builder_, PG_ENABLE_NESTLOOP);
    if (!r_) r_ = consumeToken(builder_, PG_ENABLE_SEQSCAN);
    if (!r_) r_ = consumeToken(builder_, PG_ENABLE_SORT);
    if (!r_) r_ = consumeToken(builder_, PG_ENABLE_TIDSCAN);
    if (!r_) r_ = consumeToken(builder_, PG_SEQ_PAGE_COST);
    if (!r_) r_ = consumeToken(builder_, PG_RANDOM_PAGE_COST);
    if (!r_) r_ = consumeToken(builder_, PG_CPU_TUPLE_COST);
    if (!r_) r_ = consumeToken(builder_, PG_CPU_INDEX_TUPLE_COST);
    if (!r_) r_ = consumeToken(builder_, PG_CPU_OPERATOR_COST);
    if (!r_) r_ = consumeToken(builder_, PG_EFFECTIVE_CACHE_SIZE);
    if (!r_) r_ = consumeToken(builder_, PG_GEQO_EFFORT);
    if (!r_) r_ = consumeToken(builder_, PG_GEQO_THRESHOLD);
    if (!r_) r_ = consumeToken(builder_, PG_GEQO_SEED);
    if (!r_) r_ = consumeToken(builder_, PG_GEQO_POOL_SIZE);
    if (!r_) r_ = consumeToken(builder_, PG_GEQO_GENERATIONS);
    if (!r_) r_ = consumeToken(builder_, PG_GEQO_SELECTION_BIAS);
    if (!r_) r_ = consumeToken(builder_, PG_GEQO);
    if (!r_) r_ = consumeToken(builder_, PG_DEFAULT_STATISTICS_TARGET);
    if (!r_) r_ = consumeToken(builder_, PG_CONSTRAINT_EXCLUSION);
    if (!r_) r_ = consumeToken(builder_, PG_CURSOR_TUPLE_FRACTION);
    if (!r_) r_ = consumeToken(builder_, PG_FROM_COLLAPSE_LIMIT);
    if (!r_) r_ = consumeToken(builder_, PG_JOIN_COLLAPSE_LIMIT);
    if (!r_) r_ = consumeToken(builder_, PG_LOG_DESTINATION);
    if (!r_) r_ = consumeToken(builder_, PG_LOGGING_COLLECTOR);
    if (!r_) r_ = consumeToken(builder_, PG_LOG_DIRECTORY);
    if (!r_) r_ = consumeToken(builder_, PG_LOG_FILENAME);
    if (!r_) r_ = consumeToken(builder_, PG_LOG_ROTATION_AGE);
    if (!r_) r_ = consumeToken(builder_, PG_LOG_ROTATION_SIZE);
    if (!r_) r_ = consumeToken(builder_, PG_LOG_TRUNCATE_ON_ROTATION);
    if (!r_) r_ = consumeToken(builder_, PG_SYSLOG_FACILITY);
    if (!r_) r_ = consumeToken(builder_, PG_SYSLOG_IDENT);
    if (!r_) r_ = consumeToken(builder_, PG_SILENT_MODE);
    if (!r_) r_ = consumeToken(builder_, PG_CLIENT_MIN_MESSAGES);
    if (!r_) r_ = consumeToken(builder_, PG_LOG_MIN_MESSAGES);
    if (!r_) r_ = consumeToken(builder_, PG_LOG_MIN_ERROR_STATEMENT);
    if (!r_) r_ = consumeToken(builder_, PG_LOG_MIN_DURATION_STATEMENT);
    if (!r_) r_ = consumeToken(builder_, PG_APPLICATION_NAME);
    if (!r_) r_ = consumeToken(builder_, PG_DEBUG_PRINT_PARSE);
    if (!r_) r_ = consumeToken(builder_, PG_DEBUG_PRINT_REWRITTEN);
    if (!r_) r_ = consumeToken(builder_, PG_DEBUG_PRINT_PLAN);
    if (!r_) r_ = consumeToken(builder_, PG_DEBUG_PRETTY_PRINT);
    if (!r_) r_ = consumeToken(builder_, PG_LOG_CHECKPOINTS);
    if (!r_) r_ = consumeToken(builder_, PG_LOG_CONNECTIONS);
    if (!r_) r_ = consumeToken(builder_, PG_LOG_DISCONNECTIONS);
    if (!r_) r_ = consumeToken(builder_, PG_LOG_DURATION);
    if (!r_) r_ = consumeToken(builder_, PG_LOG_ERROR_VERBOSITY);
    if (!r_) r_ = consumeToken(builder_, PG_LOG_HOSTNAME);
    if (!r_) r_ = consumeToken(builder_, PG_LOG_LINE_PREFIX);
    if (!r_) r_ = consumeToken(builder_, PG_LOG_LOCK_WAITS);
    if (!r_) r_ = consumeToken(builder_, PG_LOG_STATEMENT_STATS);
    if (!r_) r_ = consumeToken(builder_, PG_LOG_TEMP_FILES);
    if (!r_) r_ = consumeToken(builder_, PG_LOG_TIMEZONE);
    if (!r_) r_ = consumeToken(builder_, PG_TRACK_ACTIVITIES);
    if (!r_) r_ = consumeToken(builder_, PG_TRACK_ACTIVITY_QUERY_SIZE);
    if (!r_) r_ = consumeToken(builder_, PG_TRACK_COUNTS);
    if (!r_) r_ = consumeToken(builder_, PG_TRACK_FUNCTIONS);
    if (!r_) r_ = consumeToken(builder_, PG_UPDATE_PROCESS_TITLE);
    if (!r_) r_ = consumeToken(builder_, PG_STATS_TEMP_DIRECTORY);
    if (!r_) r_ = consumeToken(builder_, PG_LOG_STATEMENT);
    if (!r_) r_ = consumeToken(builder_, PG_LOG_PARSER_STATS);
    if (!r_) r_ = consumeToken(builder_, PG_LOG_PLANNER_STATS);
    if (!r_) r_ = consumeToken(builder_, PG_LOG_EXECUTOR_STATS);
    if (!r_) r_ = consumeToken(builder_, PG_AUTOVACUUM_VACUUM_COST_LIMIT);
    if (!r_) r_ = consumeToken(builder_, PG_LOG_AUTOVACUUM_MIN_DURATION);
    if (!r_) r_ = consumeToken(builder_, PG_AUTOVACUUM_MAX_WORKERS);
    if (!r_) r_ = consumeToken(builder_, PG_AUTOVACUUM_NAPTIME);
    if (!r_) r_ = consumeToken(builder_, PG_AUTOVACUUM_VACUUM_THRESHOLD);
    if (!r_) r_ = consumeToken(builder_, PG_AUTOVACUUM_ANALYZE_THRESHOLD);
    if (!r_) r_ = consumeToken(builder_, PG_AUTOVACUUM_VACUUM_SCALE_FACTOR);
    if (!r_) r_ = consumeToken(builder_, PG_AUTOVACUUM_ANALYZE_SCALE_FACTOR);
    if (!r_) r_ = consumeToken(builder_, PG_AUTOVACUUM_FREEZE_MAX_AGE);
    if (!r_) r_ = consumeToken(builder_, PG_AUTOVACUUM_VACUUM_COST_DELAY);
    // The bare autovacuum keyword sits after its prefixed variants. As at PG_BONJOUR, this does
    // not affect the result, because the match is on the token type.
    if (!r_) r_ = consumeToken(builder_, PG_AUTOVACUUM);
    if (!r_) r_ = consumeToken(builder_, PG_SEARCH_PATH);
    if (!r_) r_ = consumeToken(builder_, PG_DEFAULT_TABLESPACE);
    if (!r_) r_ = consumeToken(builder_, PG_TEMP_TABLESPACES);
    if (!r_) r_ = consumeToken(builder_, PG_CHECK_FUNCTION_BODIES);
    if (!r_) r_ = consumeToken(builder_, PG_DEFAULT_TRANSACTION_ISOLATION);
    if (!r_) r_ = consumeToken(builder_, PG_DEFAULT_TRANSACTION_READ_ONLY);
    if (!r_) r_ = consumeToken(builder_, PG_SESSION_REPLICATION_ROLE);
    if (!r_) r_ = consumeToken(builder_, PG_STATEMENT_TIMEOUT);
    if (!r_) r_ = consumeToken(builder_, PG_VACUUM_FREEZE_TABLE_AGE);
    if (!r_) r_ = consumeToken(builder_, PG_VACUUM_FREEZE_MIN_AGE);
    if (!r_) r_ = consumeToken(builder_, PG_BYTEA_OUTPUT);
    if (!r_) r_ = consumeToken(builder_, PG_XMLBINARY);
    if (!r_) r_ = consumeToken(builder_, PG_XMLOPTION);
    if (!r_) r_ = consumeToken(builder_, PG_DATESTYLE);
    if (!r_) r_ = consumeToken(builder_, PG_INTERVALSTYLE);
    if (!r_) r_ = consumeToken(builder_, PG_TIMEZONE_ABBREVIATIONS);
    if (!r_) r_ = consumeToken(builder_, PG_TIMEZONE);
    if (!r_) r_ = consumeToken(builder_, PG_EXTRA_FLOAT_DIGITS);
    if (!r_) r_ = consumeToken(builder_, PG_CLIENT_ENCODING);
    if (!r_) r_ = consumeToken(builder_, PG_LC_MESSAGES);
    if (!r_) r_ = consumeToken(builder_, PG_LC_MONETARY);
    if (!r_) r_ = consumeToken(builder_, PG_LC_NUMERIC);
    if (!r_) r_ = consumeToken(builder_, PG_LC_TIME);
    if (!r_) r_ = consumeToken(builder_, PG_DEFAULT_TEXT_SEARCH_CONFIG);
    if (!r_) r_ = consumeToken(builder_, PG_DYNAMIC_LIBRARY_PATH);
    if (!r_) r_ = consumeToken(builder_, PG_GIN_FUZZY_SEARCH_LIMIT);
    if (!r_) r_ = consumeToken(builder_, PG_LOCAL_PRELOAD_LIBRARIES);
    if (!r_) r_ = consumeToken(builder_, PG_DEADLOCK_TIMEOUT);
    if (!r_) r_ = consumeToken(builder_, PG_MAX_LOCKS_PER_TRANSACTION);
    if (!r_) r_ = consumeToken(builder_, PG_ARRAY_NULLS);
    if (!r_) r_ = consumeToken(builder_, PG_BACKSLASH_QUOTE);
    if (!r_) r_ = consumeToken(builder_, PG_DEFAULT_WITH_OIDS);
    if (!r_) r_ = consumeToken(builder_, PG_ESCAPE_STRING_WARNING);
    if (!r_) r_ = consumeToken(builder_, PG_LO_COMPAT_PRIVILEGES);
    if (!r_) r_ = consumeToken(builder_, PG_SQL_INHERITANCE);
    if (!r_) r_ = consumeToken(builder_, PG_STANDARD_CONFORMING_STRINGS);
    if (!r_) r_ = consumeToken(builder_, PG_SYNCHRONIZE_SEQSCANS);
    if (!r_) r_ = consumeToken(builder_, PG_TRANSFORM_NULL_EQUALS);
    if (!r_) r_ = consumeToken(builder_, PG_BLOCK_SIZE);
    if (!r_) r_ = consumeToken(builder_, PG_INTEGER_DATETIMES);
    if (!r_) r_ = consumeToken(builder_, PG_LC_COLLATE);
    if (!r_) r_ = consumeToken(builder_, PG_LC_CTYPE);
    if (!r_) r_ = consumeToken(builder_, PG_MAX_FUNCTION_ARGS);
    if (!r_) r_ = consumeToken(builder_, PG_MAX_IDENTIFIER_LENGTH);
    if (!r_) r_ = consumeToken(builder_, PG_MAX_INDEX_KEYS);
    if (!r_) r_ = consumeToken(builder_, PG_SEGMENT_SIZE);
    if (!r_) r_ = consumeToken(builder_, PG_SERVER_ENCODING);
    if (!r_) r_ = consumeToken(builder_, PG_SERVER_VERSION_NUM);
    if (!r_) r_ = consumeToken(builder_, PG_SERVER_VERSION);
    if (!r_) r_ = consumeToken(builder_, PG_WAL_BLOCK_SIZE);
    if (!r_) r_ = consumeToken(builder_, PG_WAL_SEGMENT_SIZE);
    if (!r_) r_ = consumeToken(builder_, PG_CUSTOM_VARIABLE_CLASSES);
    if (!r_) r_ = consumeToken(builder_, PG_ALLOW_SYSTEM_TABLE_MODS);
    if (!r_) r_ = consumeToken(builder_, PG_DEBUG_ASSERTIONS);
    if (!r_) r_ = consumeToken(builder_, PG_IGNORE_SYSTEM_INDEXES);
    if (!r_) r_ = consumeToken(builder_, PG_POST_AUTH_DELAY);
    if (!r_) r_ = consumeToken(builder_, PG_PRE_AUTH_DELAY);
    if (!r_) r_ = consumeToken(builder_, PG_TRACE_NOTIFY);
    if (!r_) r_ = consumeToken(builder_, PG_TRACE_RECOVERY_MESSAGES);
    if (!r_) r_ = consumeToken(builder_, PG_TRACE_SORT);
    if (!r_) r_ = consumeToken(builder_, PG_TRACE_LOCKS);
    if (!r_) r_ = consumeToken(builder_, PG_TRACE_LWLOCKS);
    if (!r_) r_ = consumeToken(builder_, PG_TRACE_USERLOCKS);
    if (!r_) r_ = consumeToken(builder_, PG_TRACE_LOCK_OIDMIN);
    if (!r_) r_ = consumeToken(builder_, PG_TRACE_LOCK_TABLE);
    if (!r_) r_ = consumeToken(builder_, PG_DEBUG_DEADLOCKS);
    if (!r_) r_ = consumeToken(builder_, PG_LOG_BTREE_BUILD_STATS);
    if (!r_) r_ = consumeToken(builder_, PG_WAL_DEBUG);
    if (!r_) r_ = consumeToken(builder_, PG_ZERO_DAMAGED_PAGES);
    // Reached with r_ false only when all alternatives have failed. A failed consumeToken call
    // does not advance, so the rollback discards the marker rather than undoing input.
    if (!r_) {
      m_.rollbackTo();
    } else {
      // Dropping the marker leaves the consumed keyword as a plain token in the caller's tree. No
      // separate composite node is created for a configuration parameter.
      m_.drop();
    }
    // The caller sees only this flag. On false it must try its own alternatives or report the
    // error, because nothing here marks an error.
    return r_;
  }
}
