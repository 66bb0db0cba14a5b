/*
 * Recursive-descent parse rules for a group of PostgreSQL statements: transaction control, COPY,
 * EXPLAIN, SET/SHOW/RESET, cursors, LOCK, VACUUM and others. Each rule marks the PsiBuilder and
 * tries tokens or sub-rules in order. It then closes the marker as a typed node, drops it, or
 * rolls the builder back so the caller can try another alternative. other_statement is the entry
 * point; it tries every statement rule in a fixed order and wraps the match in PG_OTHER_STATEMENT
 * unless the matched node already counts as one. The rules share only the builder's position and
 * marker stack, plus the depth level_ that each rule passes on as level_ + 1 for recursion_guard_.
 */
package com.intellij.sql.dialects.postgresql;

import com.intellij.lang.PsiBuilder;
import com.intellij.openapi.diagnostic.Logger;
import com.intellij.lang.PsiBuilder.Marker;
import com.intellij.sql.dialects.SqlGeneratedParserUtil;
import com.intellij.sql.psi.SqlCompositeElementTypes;
import com.intellij.lang.LighterASTNode;

import static com.intellij.sql.dialects.SqlGeneratedParserUtil.*;
import static com.intellij.sql.dialects.postgresql.PgTypes.*;
import static com.intellij.sql.psi.SqlCompositeElementTypes.*;
import static com.intellij.sql.psi.SqlCompositeElementTypes.SQL_COLUMN_SHORT_REFERENCE;

/*
 * Parsing routines for miscellaneous PostgreSQL statements (abort, analyze,
 * begin, checkpoint, close, cluster, comment, commit).
 */
@SuppressWarnings({"Duplicates", "SimplifiableIfStatement", "UnusedAssignment", "SpellCheckingInspection"})
public class PgOtherParsing
{
// Tries each known PostgreSQL configuration parameter keyword in turn and keeps the first one that matches.






  public static Logger LOG_ = Logger.getInstance("com.intellij.sql.dialects.postgresql.PgOtherParsing");

  // abort_statement
  public static boolean abort_statement(PsiBuilder builder_, int level_) {
    // Every rule first asks recursion_guard_ about its depth. When the guard refuses, the rule
    // returns false before it marks or consumes anything, so the caller sees a plain mismatch.
    if(!recursion_guard_(builder_, level_, "abort_statement")) return false;
    // The keyword check comes before mark(). A statement that cannot start here leaves no marker
    // behind, and other_statement pays only one comparison before it tries its next rule.
    if(!nextTokenIs(builder_, PG_ABORT)) return false;
    // result_ records whether every part so far matched. pinned_ turns true at the pin point, and
    // from then on the node is kept even if result_ later becomes false.
    boolean result_ = false, pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // Opens an error-recording section that exitErrorRecordingSection closes further down. Every
    // path after this line reaches that exit, so an early return added between them would leave
    // the section open.
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = consumeToken(builder_, PG_ABORT);
    // work_or_tx_opt returns true whether or not WORK or TRANSACTION follows; only a
    // recursion_guard_ refusal makes it false. After ABORT is consumed, result_ is therefore true
    // for both ABORT and ABORT WORK.
    result_ = result_ && work_or_tx_opt(builder_, level_ + 1);
    // Pin after the second element: from here on the node is built even if a later part fails.
    // Nothing follows in this rule, so pinned_ and result_ end up equal.
    pinned_ = result_; // pin = 2
    // rollbackTo rewinds the builder to where mark() was called and discards every marker opened
    // since. A failed attempt therefore consumes no tokens and leaves no partial nodes.
    if (!result_ && !pinned_) marker_.rollbackTo();
    else {
      // done closes the marker as a PG_ABORT_STATEMENT node that covers every token consumed since
      // mark().
      marker_.done(PG_ABORT_STATEMENT);
    }
    // exitErrorRecordingSection's return value replaces result_. It is given pinned_ so it can
    // tell a pinned partial match from a plain failure.
    result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    // A pinned rule reports success even when result_ is false. Because of this, other_statement
    // does not try any later alternative on the same tokens once this rule has pinned.
    return result_ || pinned_;
  }

  // analyze_statement
  public static boolean analyze_statement(PsiBuilder builder_, int level_) {
    if(!recursion_guard_(builder_, level_, "analyze_statement")) return false;
    if(!nextTokenIs(builder_, PG_ANALYZE)) return false;
    boolean result_ = false, pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = consumeToken(builder_, PG_ANALYZE);
    // analyze_statement_1 only adds an optional VERBOSE and returns true, so result_ and the pin
    // both hold as soon as ANALYZE has been consumed.
    result_ = result_ && analyze_statement_1(builder_, level_ + 1);
    pinned_ = result_; // pin = 2
    // The table and column list is optional as well. ANALYZE, ANALYZE VERBOSE and ANALYZE VERBOSE
    // t (a, b) all complete as a PG_ANALYZE_STATEMENT with result_ true.
    result_ = result_ && analyze_statement_2(builder_, level_ + 1);
    if (!result_ && !pinned_) marker_.rollbackTo();
    else {
      marker_.done(PG_ANALYZE_STATEMENT);
    }
    result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // PG_VERBOSE?
  private static boolean analyze_statement_1(PsiBuilder builder_, int level_) {
    if(!recursion_guard_(builder_, level_, "analyze_statement_1")) return false;
    // The result of consumeToken is ignored: a missing VERBOSE is not an error, and returning true
    // lets the enclosing sequence carry on.
    consumeToken(builder_, PG_VERBOSE);
    return true;
  }

  // table_opt_column_list?
  private static boolean analyze_statement_2(PsiBuilder builder_, int level_) {
    if(!recursion_guard_(builder_, level_, "analyze_statement_2")) return false;
    // The return value is dropped because the list is optional. Whatever table_opt_column_list
    // manages to parse stays consumed, and the caller sees success either way.
    PgGeneratedParser.table_opt_column_list(builder_, level_ + 1);
    return true;
  }

  // begin_statement
  public static boolean begin_statement(PsiBuilder builder_, int level_) {
    if(!recursion_guard_(builder_, level_, "begin_statement")) return false;
    if(!nextTokenIs(builder_, PG_BEGIN)) return false;
    boolean result_ = false, pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = consumeToken(builder_, PG_BEGIN);
    // As in abort_statement, this step is true whenever ABORT-style keywords were consumed, so the
    // pin holds right after BEGIN and an optional WORK or TRANSACTION.
    result_ = result_ && work_or_tx_opt(builder_, level_ + 1);
    pinned_ = result_; // pin = 2
    // The transaction modes are optional: begin_statement_2 returns true whether or not
    // tx_mode_list matched. BEGIN, BEGIN WORK and BEGIN ISOLATION LEVEL SERIALIZABLE all complete.
    result_ = result_ && begin_statement_2(builder_, level_ + 1);
    if (!result_ && !pinned_) marker_.rollbackTo();
    else {
      marker_.done(PG_BEGIN_STATEMENT);
    }
    result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // tx_mode_list?
  private static boolean begin_statement_2(PsiBuilder builder_, int level_) {
    if(!recursion_guard_(builder_, level_, "begin_statement_2")) return false;
    // tx_mode_list returns false at once unless ISOLATION or READ comes next, which covers a bare
    // BEGIN without consuming anything.
    tx_mode_list(builder_, level_ + 1);
    return true;
  }

  // checkpoint_statement
  public static boolean checkpoint_statement(PsiBuilder builder_, int level_) {
    if(!recursion_guard_(builder_, level_, "checkpoint_statement")) return false;
    if(!nextTokenIs(builder_, PG_CHECKPOINT)) return false;
    boolean result_ = false, pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    // The statement is this single keyword and pinned_ is never set, so result_ alone decides
    // between building the node and rolling back.
    result_ = consumeToken(builder_, PG_CHECKPOINT);
    if (!result_ && !pinned_) marker_.rollbackTo();
    else {
      marker_.done(PG_CHECKPOINT_STATEMENT);
    }
    result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // close_statement
  public static boolean close_statement(PsiBuilder builder_, int level_) {
    if(!recursion_guard_(builder_, level_, "close_statement")) return false;
    if(!nextTokenIs(builder_, PG_CLOSE)) return false;
    boolean result_ = false, pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = consumeToken(builder_, PG_CLOSE);
    // The cursor name or ALL is required before the pin. If CLOSE is followed by neither, result_
    // and pinned_ stay false, the marker rolls back, and CLOSE is left for the later alternatives.
    result_ = result_ && close_statement_1(builder_, level_ + 1);
    // Nothing follows the pin, so pinned_ equals result_ and the node is built only for a complete
    // CLOSE name or CLOSE ALL.
    pinned_ = result_; // pin = 2
    if (!result_ && !pinned_) marker_.rollbackTo();
    else {
      marker_.done(PG_CLOSE_STATEMENT);
    }
    result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // (cursor_reference | PG_ALL)
  private static boolean close_statement_1(PsiBuilder builder_, int level_) {
    if(!recursion_guard_(builder_, level_, "close_statement_1")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // The cursor reference is tried first; ALL is consumed only when parseReference does not match
    // at this position.
    result_ = parseReference(builder_, level_ + 1, SQL_CURSOR_REFERENCE);
    if (!result_) result_ = consumeToken(builder_, PG_ALL);
    // Rolling back here discards anything a failed parseReference may have left behind, so on
    // failure the caller sees no consumed tokens.
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // cluster_statement
  public static boolean cluster_statement(PsiBuilder builder_, int level_) {
    if(!recursion_guard_(builder_, level_, "cluster_statement")) return false;
    if(!nextTokenIs(builder_, PG_CLUSTER)) return false;
    boolean result_ = false, pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = consumeToken(builder_, PG_CLUSTER);
    // The optional VERBOSE step returns true, so the rule pins as soon as CLUSTER is consumed.
    // CLUSTER on its own therefore still becomes a PG_CLUSTER_STATEMENT, even when the target
    // after it fails.
    result_ = result_ && cluster_statement_1(builder_, level_ + 1);
    pinned_ = result_; // pin = 2
    // The pin is already set, so a failing target only clears result_. The node is still built,
    // and the method still returns true.
    result_ = result_ && cluster_statement_2(builder_, level_ + 1);
    if (!result_ && !pinned_) marker_.rollbackTo();
    else {
      marker_.done(PG_CLUSTER_STATEMENT);
    }
    result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // PG_VERBOSE?
  private static boolean cluster_statement_1(PsiBuilder builder_, int level_) {
    if(!recursion_guard_(builder_, level_, "cluster_statement_1")) return false;
    consumeToken(builder_, PG_VERBOSE);
    return true;
  }

  // index_reference PG_ON table_reference | table_reference cluster_statement_2_1_1?
  private static boolean cluster_statement_2(PsiBuilder builder_, int level_) {
    if(!recursion_guard_(builder_, level_, "cluster_statement_2")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // The index ON table form is tried first. For CLUSTER t USING i, cluster_statement_2_0 may
    // read t as an index reference, then finds no ON and rolls itself back. cluster_statement_2_1
    // then starts again at t.
    result_ = cluster_statement_2_0(builder_, level_ + 1);
    if (!result_) result_ = cluster_statement_2_1(builder_, level_ + 1);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // index_reference PG_ON table_reference
  private static boolean cluster_statement_2_0(PsiBuilder builder_, int level_) {
    if(!recursion_guard_(builder_, level_, "cluster_statement_2_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = parseReference(builder_, level_ + 1, SQL_INDEX_REFERENCE);
    // All three parts are required. A missing ON or table name rewinds this marker, so the other
    // form can start again from the same token.
    result_ = result_ && consumeToken(builder_, PG_ON);
    result_ = result_ && parseReference(builder_, level_ + 1, SQL_TABLE_REFERENCE);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // table_reference cluster_statement_2_1_1?
  private static boolean cluster_statement_2_1(PsiBuilder builder_, int level_) {
    if(!recursion_guard_(builder_, level_, "cluster_statement_2_1")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // The table reference alone is enough for this form; the USING clause after it is optional.
    result_ = parseReference(builder_, level_ + 1, SQL_TABLE_REFERENCE);
    result_ = result_ && cluster_statement_2_1_1(builder_, level_ + 1);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // cluster_statement_2_1_1_0?
  private static boolean cluster_statement_2_1_1(PsiBuilder builder_, int level_) {
    if(!recursion_guard_(builder_, level_, "cluster_statement_2_1_1")) return false;
    // The return value is ignored, because a missing USING clause is not a failure of the
    // enclosing form.
    cluster_statement_2_1_1_0(builder_, level_ + 1);
    return true;
  }

  // PG_USING index_reference
  private static boolean cluster_statement_2_1_1_0(PsiBuilder builder_, int level_) {
    if(!recursion_guard_(builder_, level_, "cluster_statement_2_1_1_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, PG_USING);
    // USING without an index name fails here and rolls back, so USING is left unconsumed rather
    // than half-parsed.
    result_ = result_ && parseReference(builder_, level_ + 1, SQL_INDEX_REFERENCE);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // comment_statement
  public static boolean comment_statement(PsiBuilder builder_, int level_) {
    if(!recursion_guard_(builder_, level_, "comment_statement")) return false;
    if(!nextTokenIs(builder_, PG_COMMENT)) return false;
    boolean result_ = false, pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    // COMMENT ON is read as a keyword run, and pinned_ copies the result that consumeTokens
    // reports. When the run fails, the marker rewinds and COMMENT is left for other rules.
    result_ = consumeTokens(builder_, 2, PG_COMMENT, PG_ON);
    pinned_ = result_; // pin = 2
    // The object being commented on is chosen by object_ref from its list of object kinds.
    // report_error_ receives the outcome, and its result flows into result_.
    result_ = result_ && report_error_(builder_, object_ref(builder_, level_ + 1));
    // After the pin, each step is written as pinned_ && step && result_, with result_ checked
    // last. That way the step still runs after an earlier failure. Reordering it to result_ &&
    // step would stop at the first error and skip IS and the string.
    result_ = pinned_ && report_error_(builder_, consumeToken(builder_, PG_IS)) && result_;
    // The comment text must be a string. For COMMENT ON TABLE t IS 'x', object_ref reads TABLE t,
    // and then IS and 'x' complete the node.
    result_ = pinned_ && parseString(builder_, level_ + 1) && result_;
    if (!result_ && !pinned_) marker_.rollbackTo();
    else {
      marker_.done(PG_COMMENT_STATEMENT);
    }
    result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // commit_prepared_statement
  public static boolean commit_prepared_statement(PsiBuilder builder_, int level_) {
    if(!recursion_guard_(builder_, level_, "commit_prepared_statement")) return false;
    if(!nextTokenIs(builder_, PG_COMMIT)) return false;
    boolean result_ = false, pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    // pinned_ copies whatever consumeTokens reports for the COMMIT PREPARED pair. When it reports
    // failure, the marker rewinds and commit_statement gets its turn at the same COMMIT.
    result_ = consumeTokens(builder_, 2, PG_COMMIT, PG_PREPARED);
    pinned_ = result_; // pin = 2
    // The transaction identifier is read with parseNumber. If it is missing, the node is still
    // built because the rule is pinned.
    result_ = result_ && parseNumber(builder_, level_ + 1);
    if (!result_ && !pinned_) marker_.rollbackTo();
    else {
      marker_.done(PG_COMMIT_PREPARED_STATEMENT);
    }
    result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // commit_statement
  public static boolean commit_statement(PsiBuilder builder_, int level_) {
    if(!recursion_guard_(builder_, level_, "commit_statement")) return false;
    if(!nextTokenIs(builder_, PG_COMMIT)) return false;
    boolean result_ = false, pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = consumeToken(builder_, PG_COMMIT);
    // This step is true right after COMMIT, so the statement pins at once. Given COMMIT PREPARED
    // 1, it would stop after COMMIT and leave PREPARED behind, which is why other_statement tries
    // commit_prepared_statement first.
    result_ = result_ && work_or_tx_opt(builder_, level_ + 1);
    pinned_ = result_; // pin = 2
    if (!result_ && !pinned_) marker_.rollbackTo();
    else {
      marker_.done(PG_COMMIT_STATEMENT);
    }
    result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // Matches one configuration parameter name given as a single keyword token. set_instruction_0,
  // show_parameter and reset_statement_1 all call it. The chain below tries one consumeToken per
  // name and stops at the first that returns true; a new parameter is supported by adding another
  // link before the final check.
  static boolean configuration_parameter(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "configuration_parameter")) return false;
    boolean r_;
    // The marker covers the whole choice. Every link consumes at most one token, so in the
    // no-match case rollbackTo simply leaves the builder where it started.
    PsiBuilder.Marker m_ = builder_.mark();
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
    // No name matched. The caller gets false with the builder unchanged, so set_instruction_0 and
    // reset_statement_1 can go on to their other alternatives.
    if (!r_) {
      m_.rollbackTo();
    } else {
      m_.drop();
    }
    return r_;
  }

  //'FORMAT' format_name
  //  'OIDS' boolean_literal?
  //  'DELIMITER' string
  //  'NULL' string
  //  'HEADER' boolean_literal?
  //  'QUOTE' string
  //  'ESCAPE' string
  //  'FORCE_QUOTE' (column_list_as_ref_list | '*')
  //  'FORCE_NOT_NULL' '(' column_short_reference (',' column_short_reference)* ')'
  public static boolean copy_option(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "copy_option")) return false;
    // Only FORMAT can start this rule. Any other option keyword fails here, before a marker is
    // created.
    if (!nextTokenIs(builder_, PG_FORMAT)) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, PG_FORMAT);
    result_ = result_ && format_name(builder_, level_ + 1);
    result_ = result_ && consumeToken(builder_, PG_OIDS);
    result_ = result_ && copy_option_3(builder_, level_ + 1);
    result_ = result_ && consumeToken(builder_, PG_DELIMITER);
    result_ = result_ && parseString(builder_, level_ + 1);
    result_ = result_ && consumeToken(builder_, PG_NULL);
    result_ = result_ && parseString(builder_, level_ + 1);
    result_ = result_ && consumeToken(builder_, PG_HEADER);
    result_ = result_ && copy_option_9(builder_, level_ + 1);
    result_ = result_ && consumeToken(builder_, PG_QUOTE);
    result_ = result_ && parseString(builder_, level_ + 1);
    result_ = result_ && consumeToken(builder_, PG_ESCAPE);
    result_ = result_ && parseString(builder_, level_ + 1);
    result_ = result_ && consumeToken(builder_, PG_FORCE_QUOTE);
    result_ = result_ && copy_option_15(builder_, level_ + 1);
    result_ = result_ && consumeToken(builder_, PG_FORCE_NOT_NULL);
    result_ = result_ && consumeToken(builder_, PG_LEFT_PAREN);
    result_ = result_ && parseReference(builder_, level_ + 1, SQL_COLUMN_SHORT_REFERENCE);
    result_ = result_ && copy_option_19(builder_, level_ + 1);
    result_ = result_ && consumeToken(builder_, PG_RIGHT_PAREN);
    // There is no pin. A PG_COPY_OPTION node is built only when the entire chain matched;
    // otherwise the builder is rewound to before FORMAT, and copy_with_options sees a failure.
    if (result_) {
      marker_.done(PG_COPY_OPTION);
    } else {
      marker_.rollbackTo();
    }
    return result_;
  }

  //boolean_literal?
  private static boolean copy_option_3(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "copy_option_3")) return false;
    // The return value is dropped because the boolean after OIDS is optional.
    PgGeneratedParser.boolean_literal(builder_, level_ + 1);
    return true;
  }

  //boolean_literal?
  private static boolean copy_option_9(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "copy_option_9")) return false;
    // The same optional boolean, here the one after HEADER; a missing value is not a failure.
    PgGeneratedParser.boolean_literal(builder_, level_ + 1);
    return true;
  }

  //column_list_as_ref_list | '*'
  private static boolean copy_option_15(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "copy_option_15")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    // The column list is tried first. The star, which arrives as the PG_OP_MUL token, is accepted
    // only when no column list starts here.
    result_ = PgGeneratedParser.column_list_as_ref_list(builder_, level_ + 1);
    if (!result_) result_ = consumeToken(builder_, PG_OP_MUL);
    if (!result_) {
      marker_.rollbackTo();
    } else {
      marker_.drop();
    }
    return result_;
  }

  //(',' column_short_reference)*
  private static boolean copy_option_19(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "copy_option_19")) return false;
    // The offset before the first pass. It is compared after each successful pass to catch an
    // iteration that matched without consuming input.
    int offset_ = builder_.getCurrentOffset();
    while (true) {
      // A failed pass rolls itself back, so breaking here leaves the builder just after the last
      // complete comma-name pair. For ", a, b )" the loop takes two passes and stops at the
      // closing parenthesis.
      if (!copy_option_19_0(builder_, level_ + 1)) break;
      int next_offset_ = builder_.getCurrentOffset();
      // A pass that succeeded without moving would repeat forever. empty_element_parsed_guard_ is
      // called with the stuck offset, and the loop ends.
      if (offset_ == next_offset_) {
        empty_element_parsed_guard_(builder_, offset_, "copy_option_19");
        break;
      }
      offset_ = next_offset_;
    }
    // Zero repetitions is valid, so the loop reports success whatever it found.
    return true;
  }

  //',' column_short_reference
  private static boolean copy_option_19_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "copy_option_19_0")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, PG_COMMA);
    // A comma without a column after it fails and rolls back. The comma is left for the caller's
    // next token check instead of being consumed.
    result_ = result_ && parseReference(builder_, level_ + 1, SQL_COLUMN_SHORT_REFERENCE);
    if (!result_) {
      marker_.rollbackTo();
    } else {
      marker_.drop();
    }
    return result_;
  }

  //'COPY' copy_statement_1
  public static boolean copy_statement(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "copy_statement")) return false;
    if (!nextTokenIs(builder_, PG_COPY)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    // COPY is the pin (pin = 1). Once COPY has been consumed, the statement node is built even if
    // none of the COPY forms matches afterwards.
    result_ = consumeToken(builder_, PG_COPY);
    pinned_ = result_;
    // copy_statement_1 picks the COPY form. Its failure only clears result_, and that outcome goes
    // through exitErrorRecordingSection.
    result_ = result_ && copy_statement_1(builder_, level_ + 1);
    if (!result_ && !pinned_) {
      marker_.rollbackTo();
    } else {
      marker_.done(PG_COPY_STATEMENT);
    }
    result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // copy_statement_1_0
  //  | copy_statement_1_1
  //  | copy_statement_1_2
  //  | copy_statement_1_3
  //  | copy_statement_1_4
  private static boolean copy_statement_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "copy_statement_1")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    // The forms are tried in order from copy_statement_1_0 to copy_statement_1_4. Each one pins on
    // its first element and then returns true, so the first form whose opening element parses ends
    // the choice. A later form runs only when all earlier ones failed on their opening element.
    result_ = copy_statement_1_0(builder_, level_ + 1);
    if (!result_) result_ = copy_statement_1_1(builder_, level_ + 1);
    if (!result_) result_ = copy_statement_1_2(builder_, level_ + 1);
    if (!result_) result_ = copy_statement_1_3(builder_, level_ + 1);
    // copy_statement_1_4 begins with an optional BINARY that returns true, so its pin is set on
    // every call recursion_guard_ allows. As the last alternative it then ends the choice, and
    // copy_statement_1 reports success.
    if (!result_) result_ = copy_statement_1_4(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    } else {
      marker_.drop();
    }
    return result_;
  }

  //table_opt_column_list 'FROM' copy_statement_1_0_2 copy_statement_1_0_3
  private static boolean copy_statement_1_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "copy_statement_1_0")) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    // The table with its optional column list is the pin (pin = 1). COPY t therefore commits to
    // this FROM form as soon as t parses.
    result_ = PgGeneratedParser.table_opt_column_list(builder_, level_ + 1);
    pinned_ = result_; // pin = 1
    // Here result_ still equals pinned_, so FROM is attempted exactly when the table list parsed.
    // report_error_ receives its outcome, and its result flows into result_.
    result_ = result_ && report_error_(builder_, consumeToken(builder_, PG_FROM));
    // The source is a file-name string or STDIN. It is still attempted after a missing FROM
    // because pinned_ is true.
    result_ = pinned_ && report_error_(builder_, copy_statement_1_0_2(builder_, level_ + 1)) && result_;
    // The options are optional and copy_statement_1_0_3 returns true, so result_ here reflects
    // only the earlier steps.
    result_ = pinned_ && copy_statement_1_0_3(builder_, level_ + 1) && result_;
    if (!result_ && !pinned_) {
      marker_.rollbackTo();
    } else {
      // The marker is dropped, not closed with done: this form adds no node of its own. Its tokens
      // sit directly in the PG_COPY_STATEMENT node that copy_statement builds.
      marker_.drop();
    }
    result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  //string
  //      | 'STDIN'
  private static boolean copy_statement_1_0_2(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "copy_statement_1_0_2")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    // A quoted file name is tried before STDIN; either one satisfies the source.
    result_ = parseString(builder_, level_ + 1);
    if (!result_) result_ = consumeToken(builder_, PG_STDIN);
    if (!result_) {
      marker_.rollbackTo();
    } else {
      marker_.drop();
    }
    return result_;
  }

  //copy_with_options?
  private static boolean copy_statement_1_0_3(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "copy_statement_1_0_3")) return false;
    // Options in parentheses, optionally after WITH. The result is ignored because the whole
    // clause may be absent.
    copy_with_options(builder_, level_ + 1);
    return true;
  }

  //copy_statement_1_1_0 'TO' copy_statement_1_1_2 copy_statement_1_1_3
  private static boolean copy_statement_1_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "copy_statement_1_1")) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    // Pins on the source, which is either a table with optional columns or a parenthesised query.
    // Once the source has matched, the remaining steps run even after an error.
    result_ = copy_statement_1_1_0(builder_, level_ + 1);
    pinned_ = result_; // pin = 1
    // TO separates source from destination. For (SELECT 1) TO STDOUT, the source is the subquery,
    // then comes TO, then STDOUT through copy_statement_1_1_2.
    result_ = result_ && report_error_(builder_, consumeToken(builder_, PG_TO));
    result_ = pinned_ && report_error_(builder_, copy_statement_1_1_2(builder_, level_ + 1)) && result_;
    result_ = pinned_ && copy_statement_1_1_3(builder_, level_ + 1) && result_;
    if (!result_ && !pinned_) {
      marker_.rollbackTo();
    } else {
      // The marker is dropped for the same reason as in the FROM form: the tokens belong to the
      // enclosing COPY node.
      marker_.drop();
    }
    result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  //table_opt_column_list
  //  | '(' (query_expression | values_expression) ')'
  private static boolean copy_statement_1_1_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "copy_statement_1_1_0")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    // The table form is tried first. The parenthesised query form runs only if the table form
    // fails, and it starts from the same position.
    result_ = PgGeneratedParser.table_opt_column_list(builder_, level_ + 1);
    if (!result_) result_ = copy_statement_1_1_0_1(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    } else {
      marker_.drop();
    }
    return result_;
  }

  //'(' (query_expression | values_expression) ')'
  private static boolean copy_statement_1_1_0_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "copy_statement_1_1_0_1")) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    // The opening parenthesis pins this helper. A '(' followed by something that is not a query
    // still counts as a match, and the closing parenthesis is still looked for.
    result_ = consumeToken(builder_, PG_LEFT_PAREN);
    pinned_ = result_; // pin = 1
    // Both query_expression and values_expression are accepted inside the parentheses, through
    // copy_statement_1_1_0_1_1.
    result_ = result_ && report_error_(builder_, copy_statement_1_1_0_1_1(builder_, level_ + 1));
    // The closing parenthesis is tried whenever the helper is pinned, whatever happened to the
    // inner expression.
    result_ = pinned_ && consumeToken(builder_, PG_RIGHT_PAREN) && result_;
    if (!result_ && !pinned_) {
      marker_.rollbackTo();
    } else {
      marker_.drop();
    }
    result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  //query_expression
  //  | values_expression
  private static boolean copy_statement_1_1_0_1_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "copy_statement_1_1_0_1_1")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    // query_expression is tried first; values_expression runs only when it fails, and the marker
    // keeps the two attempts from overlapping.
    result_ = PgDmlParsing.query_expression(builder_, level_ + 1);
    if (!result_) result_ = PgDmlParsing.values_expression(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    } else {
      marker_.drop();
    }
    return result_;
  }

  //'STDOUT'
  //      | string
  private static boolean copy_statement_1_1_2(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "copy_statement_1_1_2")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    // STDOUT is checked before a file-name string; either one satisfies the destination.
    result_ = consumeToken(builder_, PG_STDOUT);
    if (!result_) result_ = parseString(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    } else {
      marker_.drop();
    }
    return result_;
  }

  //copy_with_options?
  private static boolean copy_statement_1_1_3(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "copy_statement_1_1_3")) return false;
    // Optional trailing options, handled by the same copy_with_options rule as in the FROM form.
    copy_with_options(builder_, level_ + 1);
    return true;
  }

  //table_opt_column_list 'FROM' copy_statement_1_2_2 copy_statement_1_2_3?
  private static boolean copy_statement_1_2(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "copy_statement_1_2")) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    // The table list is the pin, as in copy_statement_1_0. What follows the source here is the
    // older WITH BINARY OIDS DELIMITER NULL CSV clause syntax.
    result_ = PgGeneratedParser.table_opt_column_list(builder_, level_ + 1);
    pinned_ = result_; // pin = 1
    result_ = result_ && report_error_(builder_, consumeToken(builder_, PG_FROM));
    result_ = pinned_ && report_error_(builder_, copy_statement_1_2_2(builder_, level_ + 1)) && result_;
    // copy_statement_1_2_3 wraps that older option syntax and returns true whether or not any of
    // it is present.
    result_ = pinned_ && copy_statement_1_2_3(builder_, level_ + 1) && result_;
    if (!result_ && !pinned_) {
      marker_.rollbackTo();
    } else {
      marker_.drop();
    }
    result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  //string
  //      | 'STDIN'
  private static boolean copy_statement_1_2_2(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "copy_statement_1_2_2")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    // The source may be a quoted file name or STDIN; the string is tried first.
    result_ = parseString(builder_, level_ + 1);
    if (!result_) result_ = consumeToken(builder_, PG_STDIN);
    if (!result_) {
      marker_.rollbackTo();
    } else {
      marker_.drop();
    }
    return result_;
  }

  //copy_statement_1_2_3_0?
  private static boolean copy_statement_1_2_3(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "copy_statement_1_2_3")) return false;
    // The result of the inner helper is ignored, so an absent option block is not a failure.
    copy_statement_1_2_3_0(builder_, level_ + 1);
    return true;
  }

  //'WITH'? 'BINARY'? 'OIDS'?
  //  copy_statement_1_2_3_0_3 copy_statement_1_2_3_0_4 copy_statement_1_2_3_0_5
  private static boolean copy_statement_1_2_3_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "copy_statement_1_2_3_0")) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    // copy_statement_1_2_3_0_0 returns true with or without WITH, so pinned_ is set here and this
    // helper reports success. For WITH CSV HEADER, the BINARY, OIDS, DELIMITER and NULL steps find
    // nothing and consume nothing, and then CSV and HEADER are read.
    result_ = copy_statement_1_2_3_0_0(builder_, level_ + 1);
    pinned_ = result_; // pin = 1
    // Each optional step in this chain returns true, so report_error_ is only ever given true in
    // this helper.
    result_ = result_ && report_error_(builder_, copy_statement_1_2_3_0_1(builder_, level_ + 1));
    result_ = pinned_ && report_error_(builder_, copy_statement_1_2_3_0_2(builder_, level_ + 1)) && result_;
    result_ = pinned_ && report_error_(builder_, copy_statement_1_2_3_0_3(builder_, level_ + 1)) && result_;
    result_ = pinned_ && report_error_(builder_, copy_statement_1_2_3_0_4(builder_, level_ + 1)) && result_;
    result_ = pinned_ && copy_statement_1_2_3_0_5(builder_, level_ + 1) && result_;
    if (!result_ && !pinned_) {
      marker_.rollbackTo();
    } else {
      marker_.drop();
    }
    result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // 'WITH'?
  private static boolean copy_statement_1_2_3_0_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "copy_statement_1_2_3_0_0")) return false;
    // WITH is optional: the consume result is ignored and true is returned either way.
    consumeToken(builder_, PG_WITH);
    return true;
  }

  // 'BINARY'?
  private static boolean copy_statement_1_2_3_0_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "copy_statement_1_2_3_0_1")) return false;
    // BINARY is optional in the same way; the helper returns true with or without it.
    consumeToken(builder_, PG_BINARY);
    return true;
  }

  // 'OIDS'?
  private static boolean copy_statement_1_2_3_0_2(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "copy_statement_1_2_3_0_2")) return false;
    // OIDS is optional; the helper returns true with or without it.
    consumeToken(builder_, PG_OIDS);
    return true;
  }

  // (copy_statement_1_2_3_0_3_0)?
  private static boolean copy_statement_1_2_3_0_3(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "copy_statement_1_2_3_0_3")) return false;
    // The DELIMITER clause is optional; its failure is ignored here.
    copy_statement_1_2_3_0_3_0(builder_, level_ + 1);
    return true;
  }

  //'DELIMITER' 'AS'? string
  private static boolean copy_statement_1_2_3_0_3_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "copy_statement_1_2_3_0_3_0")) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    // DELIMITER pins the clause. Once DELIMITER has been seen, the optional AS and the delimiter
    // string are expected, and a missing string is recorded rather than causing a rewind past
    // DELIMITER.
    result_ = consumeToken(builder_, PG_DELIMITER);
    pinned_ = result_; // pin = 1
    result_ = result_ && report_error_(builder_, copy_statement_1_2_3_0_3_0_1(builder_, level_ + 1));
    // The delimiter must be a string literal, as in DELIMITER AS ';' or DELIMITER ';'.
    result_ = pinned_ && parseString(builder_, level_ + 1) && result_;
    if (!result_ && !pinned_) {
      marker_.rollbackTo();
    } else {
      marker_.drop();
    }
    result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  //'AS'?
  private static boolean copy_statement_1_2_3_0_3_0_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "copy_statement_1_2_3_0_3_0_1")) return false;
    // AS is optional and is accepted without affecting the result.
    consumeToken(builder_, PG_AS);
    return true;
  }

  // (copy_statement_1_2_3_0_4_0)?
  private static boolean copy_statement_1_2_3_0_4(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "copy_statement_1_2_3_0_4")) return false;
    // The NULL clause is optional; its failure is ignored here.
    copy_statement_1_2_3_0_4_0(builder_, level_ + 1);
    return true;
  }

    // NULL [AS] string
    private static boolean copy_statement_1_2_3_0_4_0(PsiBuilder builder_, int level_) {
        if (!recursion_guard_(builder_, level_, "copy_statement_1_2_3_0_4_0")) return false;
        boolean result_ = false;
        boolean pinned_ = false;
        PsiBuilder.Marker marker_ = builder_.mark();
        enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
        // NULL pins the clause in the same way, so after NULL the string is required, as in NULL
        // AS 'none'.
        result_ = consumeToken(builder_, PG_NULL);
        pinned_ = result_;
        result_ = result_ && report_error_(builder_, copy_statement_1_2_3_0_4_0_1(builder_, level_ + 1));
        // The string is tried because pinned_ is true, even if the optional AS step reported
        // trouble.
        result_ = pinned_ && parseString(builder_, level_ + 1) && result_;
        if (!result_ && !pinned_) marker_.rollbackTo();
        else marker_.drop();
        result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
        return result_ || pinned_;
    }

    // [AS]
    private static boolean copy_statement_1_2_3_0_4_0_1(PsiBuilder builder_, int level_) {
        if (!recursion_guard_(builder_, level_, "copy_statement_1_2_3_0_4_0_1")) return false;
        consumeToken(builder_, PG_AS);
        return true;
    }

    // [CSV [HEADER] [QUOTE [AS] string] [ESCAPE [AS] string] [FORCE NOT NULL column_list]]
    private static boolean copy_statement_1_2_3_0_5(PsiBuilder builder_, int level_) {
        if (!recursion_guard_(builder_, level_, "copy_statement_1_2_3_0_5")) return false;
        // The CSV block is optional; its failure is ignored here.
        copy_statement_1_2_3_0_5_0(builder_, level_ + 1);
        return true;
    }

    // CSV [HEADER] [QUOTE [AS] string] [ESCAPE [AS] string] [FORCE NOT NULL column_list]
    private static boolean copy_statement_1_2_3_0_5_0(PsiBuilder builder_, int level_) {
        if (!recursion_guard_(builder_, level_, "copy_statement_1_2_3_0_5_0")) return false;
        boolean result_ = false;
        boolean pinned_ = false;
        PsiBuilder.Marker marker_ = builder_.mark();
        enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
        // CSV pins the block. HEADER, QUOTE, ESCAPE and FORCE NOT NULL are each optional and are
        // looked for in this order.
        result_ = consumeToken(builder_, PG_CSV);
        pinned_ = result_;
        result_ = result_ && report_error_(builder_, copy_statement_1_2_3_0_5_0_1(builder_, level_ + 1));
        result_ = pinned_ && report_error_(builder_, copy_statement_1_2_3_0_5_0_2(builder_, level_ + 1)) && result_;
        result_ = pinned_ && report_error_(builder_, copy_statement_1_2_3_0_5_0_3(builder_, level_ + 1)) && result_;
        result_ = pinned_ && copy_statement_1_2_3_0_5_0_4(builder_, level_ + 1) && result_;
        if (!result_ && !pinned_) marker_.rollbackTo();
        else marker_.drop();
        result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
        return result_ || pinned_;
    }

    // [HEADER]
    private static boolean copy_statement_1_2_3_0_5_0_1(PsiBuilder builder_, int level_) {
        if (!recursion_guard_(builder_, level_, "copy_statement_1_2_3_0_5_0_1")) return false;
        // HEADER is optional; the helper returns true with or without it.
        consumeToken(builder_, PG_HEADER);
        return true;
    }

    // [QUOTE [AS] string]
    private static boolean copy_statement_1_2_3_0_5_0_2(PsiBuilder builder_, int level_) {
        if (!recursion_guard_(builder_, level_, "copy_statement_1_2_3_0_5_0_2")) return false;
        // The QUOTE clause is optional; its failure is ignored here.
        copy_statement_1_2_3_0_5_0_2_0(builder_, level_ + 1);
        return true;
    }

    // QUOTE [AS] string
    private static boolean copy_statement_1_2_3_0_5_0_2_0(PsiBuilder builder_, int level_) {
        if (!recursion_guard_(builder_, level_, "copy_statement_1_2_3_0_5_0_2_0")) return false;
        boolean result_ = false;
        boolean pinned_ = false;
        PsiBuilder.Marker marker_ = builder_.mark();
        enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
        // QUOTE pins, and the quote character is then given as a string after an optional AS.
        result_ = consumeToken(builder_, PG_QUOTE);
        pinned_ = result_;
        result_ = result_ && report_error_(builder_, copy_statement_1_2_3_0_5_0_2_0_1(builder_, level_ + 1));
        result_ = pinned_ && parseString(builder_, level_ + 1) && result_;
        if (!result_ && !pinned_) marker_.rollbackTo();
        else marker_.drop();
        result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
        return result_ || pinned_;
    }

    // [AS]
    private static boolean copy_statement_1_2_3_0_5_0_2_0_1(PsiBuilder builder_, int level_) {
        if (!recursion_guard_(builder_, level_, "copy_statement_1_2_3_0_5_0_2_0_1")) return false;
        consumeToken(builder_, PG_AS);
        return true;
    }

    // [ESCAPE [AS] string]
    private static boolean copy_statement_1_2_3_0_5_0_3(PsiBuilder builder_, int level_) {
        if (!recursion_guard_(builder_, level_, "copy_statement_1_2_3_0_5_0_3")) return false;
        // The ESCAPE clause is optional; its failure is ignored here.
        copy_statement_1_2_3_0_5_0_3_0(builder_, level_ + 1);
        return true;
    }

    // ESCAPE [AS] string
    private static boolean copy_statement_1_2_3_0_5_0_3_0(PsiBuilder builder_, int level_) {
        if (!recursion_guard_(builder_, level_, "copy_statement_1_2_3_0_5_0_3_0")) return false;
        boolean result_ = false;
        boolean pinned_ = false;
        PsiBuilder.Marker marker_ = builder_.mark();
        enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
        // ESCAPE pins in the same way as QUOTE; the escape character follows as a string.
        result_ = consumeToken(builder_, PG_ESCAPE);
        pinned_ = result_;
        result_ = result_ && report_error_(builder_, copy_statement_1_2_3_0_5_0_3_0_1(builder_, level_ + 1));
        result_ = pinned_ && parseString(builder_, level_ + 1) && result_;
        if (!result_ && !pinned_) marker_.rollbackTo();
        else marker_.drop();
        result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
        return result_ || pinned_;
    }

    // [AS]
    private static boolean copy_statement_1_2_3_0_5_0_3_0_1(PsiBuilder builder_, int level_) {
        if (!recursion_guard_(builder_, level_, "copy_statement_1_2_3_0_5_0_3_0_1")) return false;
        consumeToken(builder_, PG_AS);
        return true;
    }

    // [FORCE NOT NULL column_list]
    private static boolean copy_statement_1_2_3_0_5_0_4(PsiBuilder builder_, int level_) {
        if (!recursion_guard_(builder_, level_, "copy_statement_1_2_3_0_5_0_4")) return false;
        // FORCE NOT NULL is optional; its failure is ignored here.
        copy_statement_1_2_3_0_5_0_4_0(builder_, level_ + 1);
        return true;
    }

    // FORCE NOT NULL column_list
    private static boolean copy_statement_1_2_3_0_5_0_4_0(PsiBuilder builder_, int level_) {
        if (!recursion_guard_(builder_, level_, "copy_statement_1_2_3_0_5_0_4_0")) return false;
        boolean result_ = false;
        boolean pinned_ = false;
        PsiBuilder.Marker marker_ = builder_.mark();
        enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
        // FORCE NOT NULL is read as one keyword run, and pinned_ copies the result that
        // consumeTokens reports.
        result_ = consumeTokens(builder_, 1, PG_FORCE, PG_NOT, PG_NULL);
        pinned_ = result_;
        // PgGeneratedParser.column_list supplies the column names. If it fails after the pin, the
        // clause is still kept.
        result_ = result_ && PgGeneratedParser.column_list(builder_, level_ + 1);
        if (!result_ && !pinned_) marker_.rollbackTo();
        else marker_.drop();
        result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
        return result_ || pinned_;
    }

    // (table_opt_column_list | '(' query_expression ')') TO (string | STDOUT) [copy options]
    private static boolean copy_statement_1_3(PsiBuilder builder_, int level_) {
        if (!recursion_guard_(builder_, level_, "copy_statement_1_3")) return false;
        boolean result_ = false;
        boolean pinned_ = false;
        PsiBuilder.Marker marker_ = builder_.mark();
        enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
        // Pins on the source, like copy_statement_1_1, but here the parenthesised source accepts
        // only query_expression, and the options use the older clause syntax.
        result_ = copy_statement_1_3_0(builder_, level_ + 1);
        pinned_ = result_;
        // TO is required after the source. report_error_ receives its outcome, and the destination
        // is still tried because pinned_ is true.
        result_ = result_ && report_error_(builder_, consumeToken(builder_, PG_TO));
        result_ = pinned_ && report_error_(builder_, copy_statement_1_3_2(builder_, level_ + 1)) && result_;
        result_ = pinned_ && copy_statement_1_3_3(builder_, level_ + 1) && result_;
        if (!result_ && !pinned_) marker_.rollbackTo();
        else marker_.drop();
        result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
        return result_ || pinned_;
    }

    // table_opt_column_list | '(' query_expression ')'
    private static boolean copy_statement_1_3_0(PsiBuilder builder_, int level_) {
        if (!recursion_guard_(builder_, level_, "copy_statement_1_3_0")) return false;
        boolean result_ = false;
        PsiBuilder.Marker marker_ = builder_.mark();
        // The table form is tried first; the parenthesised query is tried only if the table form
        // fails.
        result_ = PgGeneratedParser.table_opt_column_list(builder_, level_ + 1);
        if (!result_) result_ = copy_statement_1_3_0_1(builder_, level_ + 1);
        if (!result_) marker_.rollbackTo();
        else marker_.drop();
        return result_;
    }

    // '(' query_expression ')'
    private static boolean copy_statement_1_3_0_1(PsiBuilder builder_, int level_) {
        if (!recursion_guard_(builder_, level_, "copy_statement_1_3_0_1")) return false;
        boolean result_ = false;
        boolean pinned_ = false;
        PsiBuilder.Marker marker_ = builder_.mark();
        enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
        // The opening parenthesis pins; the query and the closing parenthesis are then expected.
        result_ = consumeToken(builder_, PG_LEFT_PAREN);
        pinned_ = result_;
        result_ = result_ && report_error_(builder_, PgDmlParsing.query_expression(builder_, level_ + 1));
        result_ = pinned_ && consumeToken(builder_, PG_RIGHT_PAREN) && result_;
        if (!result_ && !pinned_) marker_.rollbackTo();
        else marker_.drop();
        result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
        return result_ || pinned_;
    }

    // string | STDOUT
    private static boolean copy_statement_1_3_2(PsiBuilder builder_, int level_) {
        if (!recursion_guard_(builder_, level_, "copy_statement_1_3_2")) return false;
        boolean result_ = false;
        PsiBuilder.Marker marker_ = builder_.mark();
        // A file-name string is tried first, then STDOUT.
        result_ = parseString(builder_, level_ + 1);
        if (!result_) result_ = consumeToken(builder_, PG_STDOUT);
        if (!result_) marker_.rollbackTo();
        else marker_.drop();
        return result_;
    }

    // optional copy options
    private static boolean copy_statement_1_3_3(PsiBuilder builder_, int level_) {
        if (!recursion_guard_(builder_, level_, "copy_statement_1_3_3")) return false;
        // The trailing option block is optional; its result is ignored.
        copy_statement_1_3_3_0(builder_, level_ + 1);
        return true;
    }

    // [WITH] [BINARY] [OIDS] [DELIMITER [AS] string] [NULL [AS] string] [CSV ...]
    private static boolean copy_statement_1_3_3_0(PsiBuilder builder_, int level_) {
        if (!recursion_guard_(builder_, level_, "copy_statement_1_3_3_0")) return false;
        boolean result_ = false;
        boolean pinned_ = false;
        PsiBuilder.Marker marker_ = builder_.mark();
        enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
        // As in copy_statement_1_2_3_0, the optional WITH step returns true, so this helper pins
        // and reports success whichever options are present.
        result_ = copy_statement_1_3_3_0_0(builder_, level_ + 1);
        pinned_ = result_;
        result_ = result_ && report_error_(builder_, copy_statement_1_3_3_0_1(builder_, level_ + 1));
        result_ = pinned_ && report_error_(builder_, copy_statement_1_3_3_0_2(builder_, level_ + 1)) && result_;
        result_ = pinned_ && report_error_(builder_, copy_statement_1_3_3_0_3(builder_, level_ + 1)) && result_;
        result_ = pinned_ && report_error_(builder_, copy_statement_1_3_3_0_4(builder_, level_ + 1)) && result_;
        result_ = pinned_ && copy_statement_1_3_3_0_5(builder_, level_ + 1) && result_;
        if (!result_ && !pinned_) marker_.rollbackTo();
        else marker_.drop();
        result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
        return result_ || pinned_;
    }

    // [WITH]
    private static boolean copy_statement_1_3_3_0_0(PsiBuilder builder_, int level_) {
        if (!recursion_guard_(builder_, level_, "copy_statement_1_3_3_0_0")) return false;
        // WITH is optional; the helper returns true with or without it.
        consumeToken(builder_, PG_WITH);
        return true;
    }

    // [BINARY]
    private static boolean copy_statement_1_3_3_0_1(PsiBuilder builder_, int level_) {
        if (!recursion_guard_(builder_, level_, "copy_statement_1_3_3_0_1")) return false;
        // BINARY is optional; the helper returns true with or without it.
        consumeToken(builder_, PG_BINARY);
        return true;
    }

    // [OIDS]
    private static boolean copy_statement_1_3_3_0_2(PsiBuilder builder_, int level_) {
        if (!recursion_guard_(builder_, level_, "copy_statement_1_3_3_0_2")) return false;
        // OIDS is optional; the helper returns true with or without it.
        consumeToken(builder_, PG_OIDS);
        return true;
    }

    // [DELIMITER [AS] string]
    private static boolean copy_statement_1_3_3_0_3(PsiBuilder builder_, int level_) {
        if (!recursion_guard_(builder_, level_, "copy_statement_1_3_3_0_3")) return false;
        // The DELIMITER clause is optional; its failure is ignored here.
        copy_statement_1_3_3_0_3_0(builder_, level_ + 1);
        return true;
    }

    // DELIMITER [AS] string
    private static boolean copy_statement_1_3_3_0_3_0(PsiBuilder builder_, int level_) {
        if (!recursion_guard_(builder_, level_, "copy_statement_1_3_3_0_3_0")) return false;
        boolean result_ = false;
        boolean pinned_ = false;
        PsiBuilder.Marker marker_ = builder_.mark();
        enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
        // DELIMITER pins, so once it is present the string after the optional AS is required.
        result_ = consumeToken(builder_, PG_DELIMITER);
        pinned_ = result_;
        result_ = result_ && report_error_(builder_, copy_statement_1_3_3_0_3_0_1(builder_, level_ + 1));
        result_ = pinned_ && parseString(builder_, level_ + 1) && result_;
        if (!result_ && !pinned_) marker_.rollbackTo();
        else marker_.drop();
        result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
        return result_ || pinned_;
    }

    // [AS]
    private static boolean copy_statement_1_3_3_0_3_0_1(PsiBuilder builder_, int level_) {
        if (!recursion_guard_(builder_, level_, "copy_statement_1_3_3_0_3_0_1")) return false;
        consumeToken(builder_, PG_AS);
        return true;
    }

    // [NULL [AS] string]
    private static boolean copy_statement_1_3_3_0_4(PsiBuilder builder_, int level_) {
        if (!recursion_guard_(builder_, level_, "copy_statement_1_3_3_0_4")) return false;
        // The NULL clause is optional; its failure is ignored here.
        copy_statement_1_3_3_0_4_0(builder_, level_ + 1);
        return true;
    }

    // NULL [AS] string
    private static boolean copy_statement_1_3_3_0_4_0(PsiBuilder builder_, int level_) {
        if (!recursion_guard_(builder_, level_, "copy_statement_1_3_3_0_4_0")) return false;
        boolean result_ = false;
        boolean pinned_ = false;
        PsiBuilder.Marker marker_ = builder_.mark();
        enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
        // NULL pins in the same way; the null marker text must follow as a string.
        result_ = consumeToken(builder_, PG_NULL);
        pinned_ = result_;
        result_ = result_ && report_error_(builder_, copy_statement_1_3_3_0_4_0_1(builder_, level_ + 1));
        result_ = pinned_ && parseString(builder_, level_ + 1) && result_;
        if (!result_ && !pinned_) marker_.rollbackTo();
        else marker_.drop();
        result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
        return result_ || pinned_;
    }

    // [AS]
    private static boolean copy_statement_1_3_3_0_4_0_1(PsiBuilder builder_, int level_) {
        if (!recursion_guard_(builder_, level_, "copy_statement_1_3_3_0_4_0_1")) return false;
        consumeToken(builder_, PG_AS);
        return true;
    }

    // optional CSV options
    private static boolean copy_statement_1_3_3_0_5(PsiBuilder builder_, int level_) {
        if (!recursion_guard_(builder_, level_, "copy_statement_1_3_3_0_5")) return false;
        // The CSV block is optional; its failure is ignored here.
        copy_statement_1_3_3_0_5_0(builder_, level_ + 1);
        return true;
    }

  // CSV [HEADER] [QUOTE [AS] string] [ESCAPE [AS] string] [FORCE QUOTE (reference (COMMA reference)* | *)]
  private static boolean copy_statement_1_3_3_0_5_0(PsiBuilder b, int level) {
    if (!recursion_guard_(b, level, "copy_statement_1_3_3_0_5_0")) return false;
    boolean r = false;
    boolean p = false;
    Marker m = b.mark();
    enterErrorRecordingSection(b, level, "_SECTION_GENERAL_", null);
    // CSV pins the block. Unlike the FROM form, its last option is FORCE QUOTE rather than FORCE
    // NOT NULL.
    r = consumeToken(b, PG_CSV);
    p = r;
    r = r && report_error_(b, copy_statement_1_3_3_0_5_0_1(b, level + 1));
    r = p && report_error_(b, copy_statement_1_3_3_0_5_0_2(b, level + 1)) && r;
    r = p && report_error_(b, copy_statement_1_3_3_0_5_0_3(b, level + 1)) && r;
    r = p && copy_statement_1_3_3_0_5_0_4(b, level + 1) && r;
    if (!r && !p) m.rollbackTo();
    else m.drop();
    r = exitErrorRecordingSection(b, level, r, p, "_SECTION_GENERAL_", null);
    return r || p;
  }

  // [HEADER]
  private static boolean copy_statement_1_3_3_0_5_0_1(PsiBuilder b, int level) {
    if (!recursion_guard_(b, level, "copy_statement_1_3_3_0_5_0_1")) return false;
    // HEADER is optional; the helper returns true with or without it.
    consumeToken(b, PG_HEADER);
    return true;
  }

  // [QUOTE [AS] string]
  private static boolean copy_statement_1_3_3_0_5_0_2(PsiBuilder b, int level) {
    if (!recursion_guard_(b, level, "copy_statement_1_3_3_0_5_0_2")) return false;
    // The QUOTE clause is optional; its failure is ignored here.
    copy_statement_1_3_3_0_5_0_2_0(b, level + 1);
    return true;
  }

  // QUOTE [AS] string
  private static boolean copy_statement_1_3_3_0_5_0_2_0(PsiBuilder b, int level) {
    if (!recursion_guard_(b, level, "copy_statement_1_3_3_0_5_0_2_0")) return false;
    boolean r = false;
    boolean p = false;
    Marker m = b.mark();
    enterErrorRecordingSection(b, level, "_SECTION_GENERAL_", null);
    // QUOTE pins, and the quote character follows as a string after an optional AS.
    r = consumeToken(b, PG_QUOTE);
    p = r;
    r = r && report_error_(b, copy_statement_1_3_3_0_5_0_2_0_1(b, level + 1));
    r = p && parseString(b, level + 1) && r;
    if (!r && !p) m.rollbackTo();
    else m.drop();
    r = exitErrorRecordingSection(b, level, r, p, "_SECTION_GENERAL_", null);
    return r || p;
  }

  // [AS]
  private static boolean copy_statement_1_3_3_0_5_0_2_0_1(PsiBuilder b, int level) {
    if (!recursion_guard_(b, level, "copy_statement_1_3_3_0_5_0_2_0_1")) return false;
    consumeToken(b, PG_AS);
    return true;
  }

  // [ESCAPE [AS] string]
  private static boolean copy_statement_1_3_3_0_5_0_3(PsiBuilder b, int level) {
    if (!recursion_guard_(b, level, "copy_statement_1_3_3_0_5_0_3")) return false;
    // The ESCAPE clause is optional; its failure is ignored here.
    copy_statement_1_3_3_0_5_0_3_0(b, level + 1);
    return true;
  }

  // ESCAPE [AS] string
  private static boolean copy_statement_1_3_3_0_5_0_3_0(PsiBuilder b, int level) {
    if (!recursion_guard_(b, level, "copy_statement_1_3_3_0_5_0_3_0")) return false;
    boolean r = false;
    boolean p = false;
    Marker m = b.mark();
    enterErrorRecordingSection(b, level, "_SECTION_GENERAL_", null);
    // ESCAPE pins the same way, and the escape character follows as a string.
    r = consumeToken(b, PG_ESCAPE);
    p = r;
    r = r && report_error_(b, copy_statement_1_3_3_0_5_0_3_0_1(b, level + 1));
    r = p && parseString(b, level + 1) && r;
    if (!r && !p) m.rollbackTo();
    else m.drop();
    r = exitErrorRecordingSection(b, level, r, p, "_SECTION_GENERAL_", null);
    return r || p;
  }

  // [AS]
  private static boolean copy_statement_1_3_3_0_5_0_3_0_1(PsiBuilder b, int level) {
    if (!recursion_guard_(b, level, "copy_statement_1_3_3_0_5_0_3_0_1")) return false;
    consumeToken(b, PG_AS);
    return true;
  }

  // [FORCE QUOTE (reference (COMMA reference)* | *)]
  private static boolean copy_statement_1_3_3_0_5_0_4(PsiBuilder b, int level) {
    if (!recursion_guard_(b, level, "copy_statement_1_3_3_0_5_0_4")) return false;
    // FORCE QUOTE is optional; its failure is ignored here.
    copy_statement_1_3_3_0_5_0_4_0(b, level + 1);
    return true;
  }

  // FORCE QUOTE (reference (COMMA reference)* | *)
  private static boolean copy_statement_1_3_3_0_5_0_4_0(PsiBuilder b, int level) {
    if (!recursion_guard_(b, level, "copy_statement_1_3_3_0_5_0_4_0")) return false;
    boolean r = false;
    boolean p = false;
    Marker m = b.mark();
    enterErrorRecordingSection(b, level, "_SECTION_GENERAL_", null);
    // FORCE QUOTE is read as a keyword run, and pinned_ copies the result that consumeTokens
    // reports.
    r = consumeTokens(b, 1, PG_FORCE, PG_QUOTE);
    p = r;
    // A column list or '*' must follow; a failure only clears r, because the clause stays pinned.
    r = r && copy_statement_1_3_3_0_5_0_4_0_2(b, level + 1);
    if (!r && !p) m.rollbackTo();
    else m.drop();
    r = exitErrorRecordingSection(b, level, r, p, "_SECTION_GENERAL_", null);
    return r || p;
  }

  // reference (COMMA reference)* | *
  private static boolean copy_statement_1_3_3_0_5_0_4_0_2(PsiBuilder b, int level) {
    if (!recursion_guard_(b, level, "copy_statement_1_3_3_0_5_0_4_0_2")) return false;
    boolean r = false;
    Marker m = b.mark();
    // The column list is tried first; '*' (PG_OP_MUL) is tried only when no column reference
    // starts here.
    r = copy_statement_1_3_3_0_5_0_4_0_2_0(b, level + 1);
    if (!r) r = consumeToken(b, PG_OP_MUL);
    if (!r) m.rollbackTo();
    else m.drop();
    return r;
  }

  // reference (COMMA reference)*
  private static boolean copy_statement_1_3_3_0_5_0_4_0_2_0(PsiBuilder b, int level) {
    if (!recursion_guard_(b, level, "copy_statement_1_3_3_0_5_0_4_0_2_0")) return false;
    boolean r = false;
    boolean p = false;
    Marker m = b.mark();
    enterErrorRecordingSection(b, level, "_SECTION_GENERAL_", null);
    // The first column reference pins. Once one column name has been read, the list is kept even
    // if what follows is malformed.
    r = parseReference(b, level + 1, SQL_COLUMN_SHORT_REFERENCE);
    p = r;
    // Further columns come in comma-name pairs; the helper returns true even when there are none.
    r = r && copy_statement_1_3_3_0_5_0_4_0_2_0_1(b, level + 1);
    if (!r && !p) m.rollbackTo();
    else m.drop();
    r = exitErrorRecordingSection(b, level, r, p, "_SECTION_GENERAL_", null);
    return r || p;
  }

  // (COMMA reference)*
  private static boolean copy_statement_1_3_3_0_5_0_4_0_2_0_1(PsiBuilder b, int level) {
    if (!recursion_guard_(b, level, "copy_statement_1_3_3_0_5_0_4_0_2_0_1")) return false;
    int c = b.getCurrentOffset();
    // The loop continues while a comma-name pair matches. The offset check below stops a pass that
    // matched without consuming anything.
    while (copy_statement_1_3_3_0_5_0_4_0_2_0_1_0(b, level + 1)) {
      int next = b.getCurrentOffset();
      // A pass that succeeded without moving would loop forever; the guard is notified, and the
      // loop ends.
      if (c == next) {
        empty_element_parsed_guard_(b, c, "copy_statement_1_3_3_0_5_0_4_0_2_0_1");
        break;
      }
      c = next;
    }
    return true;
  }

  // COMMA reference
  private static boolean copy_statement_1_3_3_0_5_0_4_0_2_0_1_0(PsiBuilder b, int level) {
    if (!recursion_guard_(b, level, "copy_statement_1_3_3_0_5_0_4_0_2_0_1_0")) return false;
    boolean r = false;
    boolean p = false;
    Marker m = b.mark();
    enterErrorRecordingSection(b, level, "_SECTION_GENERAL_", null);
    // The comma pins. A trailing comma, as in "a," with nothing after it, still counts as a match,
    // so the comma is consumed, and the loop stops on its next pass.
    r = consumeToken(b, PG_COMMA);
    p = r;
    r = r && parseReference(b, level + 1, SQL_COLUMN_SHORT_REFERENCE);
    if (!r && !p) m.rollbackTo();
    else m.drop();
    r = exitErrorRecordingSection(b, level, r, p, "_SECTION_GENERAL_", null);
    return r || p;
  }

  // [BINARY] table_reference [WITH OIDS] FROM (string | STDIN) [[USING] DELIMITERS string] [WITH NULL AS string]
  private static boolean copy_statement_1_4(PsiBuilder b, int level) {
    if (!recursion_guard_(b, level, "copy_statement_1_4")) return false;
    boolean r = false;
    boolean p = false;
    Marker m = b.mark();
    enterErrorRecordingSection(b, level, "_SECTION_GENERAL_", null);
    // copy_statement_1_4_0 returns true with or without BINARY, so this form pins on every call
    // the guard allows, and it reports success. That makes it the fallback that ends
    // copy_statement_1.
    r = copy_statement_1_4_0(b, level + 1);
    p = r;
    // The table reference is required. report_error_ receives its outcome, and the steps below
    // still run because the rule is pinned.
    r = r && report_error_(b, parseReference(b, level + 1, SQL_TABLE_REFERENCE));
    r = p && report_error_(b, copy_statement_1_4_2(b, level + 1)) && r;
    // FROM and the source follow the optional WITH OIDS. COPY BINARY t WITH OIDS FROM STDIN USING
    // DELIMITERS '|' walks through BINARY, t, WITH OIDS, FROM, STDIN and then the delimiter
    // clause.
    r = p && report_error_(b, consumeToken(b, PG_FROM)) && r;
    r = p && report_error_(b, copy_statement_1_4_4(b, level + 1)) && r;
    r = p && report_error_(b, copy_statement_1_4_5(b, level + 1)) && r;
    r = p && copy_statement_1_4_6(b, level + 1) && r;
    if (!r && !p) m.rollbackTo();
    else m.drop();
    r = exitErrorRecordingSection(b, level, r, p, "_SECTION_GENERAL_", null);
    return r || p;
  }

  // [BINARY]
  private static boolean copy_statement_1_4_0(PsiBuilder b, int level) {
    if (!recursion_guard_(b, level, "copy_statement_1_4_0")) return false;
    // BINARY is optional; the helper returns true with or without it.
    consumeToken(b, PG_BINARY);
    return true;
  }

  // [WITH OIDS]
  private static boolean copy_statement_1_4_2(PsiBuilder b, int level) {
    if (!recursion_guard_(b, level, "copy_statement_1_4_2")) return false;
    // WITH OIDS is optional; its failure is ignored here.
    copy_statement_1_4_2_0(b, level + 1);
    return true;
  }

  // WITH OIDS
  private static boolean copy_statement_1_4_2_0(PsiBuilder b, int level) {
    if (!recursion_guard_(b, level, "copy_statement_1_4_2_0")) return false;
    boolean r = false;
    boolean p = false;
    Marker m = b.mark();
    enterErrorRecordingSection(b, level, "_SECTION_GENERAL_", null);
    // WITH and OIDS are read as one keyword run. Nothing follows in this helper, so its outcome is
    // exactly what consumeTokens reports.
    r = consumeTokens(b, 1, PG_WITH, PG_OIDS);
    p = r;
    if (!r && !p) m.rollbackTo();
    else m.drop();
    r = exitErrorRecordingSection(b, level, r, p, "_SECTION_GENERAL_", null);
    return r || p;
  }

  // string | STDIN
  private static boolean copy_statement_1_4_4(PsiBuilder b, int level) {
    if (!recursion_guard_(b, level, "copy_statement_1_4_4")) return false;
    boolean r = false;
    Marker m = b.mark();
    // A file-name string is tried first, then STDIN.
    r = parseString(b, level + 1);
    if (!r) r = consumeToken(b, PG_STDIN);
    if (!r) m.rollbackTo();
    else m.drop();
    return r;
  }

  // [[USING] DELIMITERS string]
  private static boolean copy_statement_1_4_5(PsiBuilder b, int level) {
    if (!recursion_guard_(b, level, "copy_statement_1_4_5")) return false;
    // The delimiter clause is optional; its failure is ignored here.
    copy_statement_1_4_5_0(b, level + 1);
    return true;
  }

  // [USING] DELIMITERS string
  private static boolean copy_statement_1_4_5_0(PsiBuilder b, int level) {
    if (!recursion_guard_(b, level, "copy_statement_1_4_5_0")) return false;
    boolean r = false;
    boolean p = false;
    Marker m = b.mark();
    enterErrorRecordingSection(b, level, "_SECTION_GENERAL_", null);
    // The optional USING step returns true, so this clause pins on each call and reports success.
    // DELIMITERS and the string are then looked for whether or not USING was present.
    r = copy_statement_1_4_5_0_0(b, level + 1);
    p = r;
    r = r && report_error_(b, consumeToken(b, PG_DELIMITERS));
    r = p && parseString(b, level + 1) && r;
    if (!r && !p) m.rollbackTo();
    else m.drop();
    r = exitErrorRecordingSection(b, level, r, p, "_SECTION_GENERAL_", null);
    return r || p;
  }

  // [USING]
  private static boolean copy_statement_1_4_5_0_0(PsiBuilder b, int level) {
    if (!recursion_guard_(b, level, "copy_statement_1_4_5_0_0")) return false;
    // USING is optional; the helper returns true with or without it.
    consumeToken(b, PG_USING);
    return true;
  }

  // [WITH NULL AS string]
  private static boolean copy_statement_1_4_6(PsiBuilder b, int level) {
    if (!recursion_guard_(b, level, "copy_statement_1_4_6")) return false;
    // WITH NULL AS is optional; its failure is ignored here.
    copy_statement_1_4_6_0(b, level + 1);
    return true;
  }

  // WITH NULL AS string
  private static boolean copy_statement_1_4_6_0(PsiBuilder b, int level) {
    if (!recursion_guard_(b, level, "copy_statement_1_4_6_0")) return false;
    boolean r = false;
    boolean p = false;
    Marker m = b.mark();
    enterErrorRecordingSection(b, level, "_SECTION_GENERAL_", null);
    // WITH NULL AS is read as one keyword run, and p copies its outcome. The string that follows
    // is the text used for null values.
    r = consumeTokens(b, 1, PG_WITH, PG_NULL, PG_AS);
    p = r;
    r = r && parseString(b, level + 1);
    if (!r && !p) m.rollbackTo();
    else m.drop();
    r = exitErrorRecordingSection(b, level, r, p, "_SECTION_GENERAL_", null);
    return r || p;
  }

  // [WITH] LEFT_PAREN copy_option (COMMA copy_option)* RIGHT_PAREN
  static boolean copy_with_options(PsiBuilder b, int level) {
    if (!recursion_guard_(b, level, "copy_with_options")) return false;
    // Either WITH or '(' may start the clause; anything else fails before a marker is created.
    if (!nextTokenIs(b, PG_LEFT_PAREN) && !nextTokenIs(b, PG_WITH)) return false;
    boolean r = false;
    Marker m = b.mark();
    // WITH is optional and returns true either way. The opening parenthesis and at least one
    // copy_option are then required.
    r = copy_with_options_0(b, level + 1);
    r = r && consumeToken(b, PG_LEFT_PAREN);
    r = r && PgOtherParsing.copy_option(b, level + 1);
    r = r && copy_with_options_3(b, level + 1);
    r = r && consumeToken(b, PG_RIGHT_PAREN);
    // There is no pin. If any part fails, the marker rewinds past an already consumed WITH as
    // well, and the optional callers carry on as if no options were present.
    if (!r) m.rollbackTo();
    else m.drop();
    return r;
  }

  // [WITH]
  private static boolean copy_with_options_0(PsiBuilder b, int level) {
    if (!recursion_guard_(b, level, "copy_with_options_0")) return false;
    consumeToken(b, PG_WITH);
    return true;
  }

  // (COMMA copy_option)*
  private static boolean copy_with_options_3(PsiBuilder b, int level) {
    if (!recursion_guard_(b, level, "copy_with_options_3")) return false;
    int c = b.getCurrentOffset();
    // More comma-separated options are read until a pair fails. The offset comparison stops a pass
    // that consumed nothing.
    while (copy_with_options_3_0(b, level + 1)) {
      int next = b.getCurrentOffset();
      // A pass that did not move the offset is reported to the guard, and the loop stops instead
      // of spinning.
      if (c == next) {
        empty_element_parsed_guard_(b, c, "copy_with_options_3");
        break;
      }
      c = next;
    }
    return true;
  }

  // COMMA copy_option
  private static boolean copy_with_options_3_0(PsiBuilder b, int level) {
    if (!recursion_guard_(b, level, "copy_with_options_3_0")) return false;
    boolean r = false;
    Marker m = b.mark();
    r = consumeToken(b, PG_COMMA);
    // A comma must be followed by a full copy_option. Otherwise the marker rewinds, and the comma
    // stays for the closing-parenthesis check.
    r = r && PgOtherParsing.copy_option(b, level + 1);
    if (!r) m.rollbackTo();
    else m.drop();
    return r;
  }

  // PREPARE_K STATEMENT_REFERENCE (LEFT_PAREN_ TYPE_ELEMENT_LIST RIGHT_PAREN_)? AS_K
  // PREPARE_END_STATEMENT
  public static boolean create_prepared_statement(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "create_prepared_statement")) return false;
    // Only PREPARE can start this statement; anything else fails before marking.
    if (!nextTokenIs(builder_, PgTypes.PG_PREPARE)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = consumeToken(builder_, PgTypes.PG_PREPARE);
    // The statement name is part of the pin (pin = 2). If PREPARE is followed by something
    // parseReference does not accept, the rule rolls back, and other_statement can still try
    // prepare_transaction_statement on the same PREPARE.
    result_ = result_ && parseReference(builder_, level_ + 1, PostgresqlElementTypes.Extra.PG_STATEMENT_REFERENCE);
    pinned_ = result_; // pin = 2
    // The parameter types are optional, and create_prepared_statement_2 returns true either way.
    result_ = result_ && report_error_(builder_, create_prepared_statement_2(builder_, level_ + 1));
    // AS is required. It is still tried after an error in the type list because pinned_ is true.
    result_ = pinned_ && report_error_(builder_, consumeToken(builder_, PgTypes.PG_AS)) && result_;
    // The body of the prepared statement is one of the statements that prepare_end_statement
    // accepts, as in PREPARE q (int) AS SELECT 1.
    result_ = pinned_ && prepare_end_statement(builder_, level_ + 1) && result_;
    if (!result_ && !pinned_) {
      marker_.rollbackTo();
    }
    else {
      marker_.done(PgTypes.PG_CREATE_PREPARED_STATEMENT);
    }
    result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // (LEFT_PAREN_ TYPE_ELEMENT_LIST RIGHT_PAREN_)?
  private static boolean create_prepared_statement_2(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "create_prepared_statement_2")) return false;
    create_prepared_statement_2_0(builder_, level_ + 1);
    return true;
  }

  // LEFT_PAREN_ TYPE_ELEMENT_LIST RIGHT_PAREN_
  private static boolean create_prepared_statement_2_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "create_prepared_statement_2_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, PgTypes.PG_LEFT_PAREN);
    // PgDdlParsing.type_element_list reads the parameter types. The parenthesis, the list and the
    // closing parenthesis must all match, or the opening parenthesis is left unconsumed.
    result_ = result_ && PgDdlParsing.type_element_list(builder_, level_ + 1);
    result_ = result_ && consumeToken(builder_, PgTypes.PG_RIGHT_PAREN);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // SAVEPOINT_K SAVEPOINT_REFERENCE
  public static boolean create_savepoint_statement(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "create_savepoint_statement")) return false;
    if (!nextTokenIs(builder_, PgTypes.PG_SAVEPOINT)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = consumeToken(builder_, PgTypes.PG_SAVEPOINT);
    // The savepoint name completes the pin, so pinned_ equals result_. SAVEPOINT without a name
    // rolls back instead of building a partial node.
    result_ = result_ && parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_SAVEPOINT_REFERENCE);
    pinned_ = result_; // pin = 2
    if (!result_ && !pinned_) {
      marker_.rollbackTo();
    }
    else {
      marker_.done(PgTypes.PG_CREATE_SAVEPOINT_STATEMENT);
    }
    result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // NEXT_K | PRIOR_K | FIRST_K | LAST_K | ABSOLUTE_K NUMBER | RELATIVE_K NUMBER | ALL_K | FORWARD_K |
  // FORWARD_K NUMBER | FORWARD_K ALL_K | BACKWARD_K | BACKWARD_K NUMBER | BACKWARD_K ALL_K | NUMBER
  static boolean cursor_direction(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "cursor_direction")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // Ordered choice: the first alternative that matches ends it. The keyword-plus-count forms
    // roll themselves back when the count is missing, so ABSOLUTE without a number leaves ABSOLUTE
    // unconsumed, and the remaining alternatives are tried.
    result_ = consumeToken(builder_, PgTypes.PG_NEXT);
    if (!result_) result_ = consumeToken(builder_, PgTypes.PG_PRIOR);
    if (!result_) result_ = consumeToken(builder_, PgTypes.PG_FIRST);
    if (!result_) result_ = consumeToken(builder_, PgTypes.PG_LAST);
    if (!result_) result_ = cursor_direction_4(builder_, level_ + 1);
    if (!result_) result_ = cursor_direction_5(builder_, level_ + 1);
    if (!result_) result_ = consumeToken(builder_, PgTypes.PG_ALL);
    if (!result_) result_ = consumeToken(builder_, PgTypes.PG_FORWARD);
    if (!result_) result_ = cursor_direction_8(builder_, level_ + 1);
    if (!result_) result_ = cursor_direction_9(builder_, level_ + 1);
    if (!result_) result_ = consumeToken(builder_, PgTypes.PG_BACKWARD);
    if (!result_) result_ = cursor_direction_11(builder_, level_ + 1);
    if (!result_) result_ = cursor_direction_12(builder_, level_ + 1);
    // A bare count is tried last, as with the 5 in FETCH 5 FROM c.
    if (!result_) result_ = parseNumber(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // ABSOLUTE_K NUMBER
  private static boolean cursor_direction_4(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "cursor_direction_4")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // ABSOLUTE must be followed by a number; when parseNumber fails, this marker rewinds.
    result_ = consumeToken(builder_, PgTypes.PG_ABSOLUTE);
    result_ = result_ && parseNumber(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // RELATIVE_K NUMBER
  private static boolean cursor_direction_5(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "cursor_direction_5")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // RELATIVE must be followed by a number in the same way, or nothing is consumed.
    result_ = consumeToken(builder_, PgTypes.PG_RELATIVE);
    result_ = result_ && parseNumber(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // FORWARD_K NUMBER
  private static boolean cursor_direction_8(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "cursor_direction_8")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // FORWARD followed by a count; without the number, this helper rewinds.
    result_ = consumeToken(builder_, PgTypes.PG_FORWARD);
    result_ = result_ && parseNumber(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // FORWARD_K ALL_K
  private static boolean cursor_direction_9(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "cursor_direction_9")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // FORWARD ALL, read as a keyword pair; if the pair fails, the marker rewinds.
    result_ = consumeTokens(builder_, 0, PgTypes.PG_FORWARD, PgTypes.PG_ALL);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // BACKWARD_K NUMBER
  private static boolean cursor_direction_11(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "cursor_direction_11")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // BACKWARD followed by a count; without the number, this helper rewinds.
    result_ = consumeToken(builder_, PgTypes.PG_BACKWARD);
    result_ = result_ && parseNumber(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // BACKWARD_K ALL_K
  private static boolean cursor_direction_12(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "cursor_direction_12")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // BACKWARD ALL, read as a keyword pair; if the pair fails, the marker rewinds.
    result_ = consumeTokens(builder_, 0, PgTypes.PG_BACKWARD, PgTypes.PG_ALL);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // DEALLOCATE_K PREPARE_K? (ALL_K | STATEMENT_REFERENCE)
  public static boolean deallocate_statement(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "deallocate_statement")) return false;
    if (!nextTokenIs(builder_, PgTypes.PG_DEALLOCATE)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = consumeToken(builder_, PgTypes.PG_DEALLOCATE);
    // The optional PREPARE returns true, so the rule pins right after DEALLOCATE and an optional
    // PREPARE.
    result_ = result_ && deallocate_statement_1(builder_, level_ + 1);
    pinned_ = result_; // pin = 2
    // ALL or a statement name must follow. If neither is there, result_ is false, but the pinned
    // node is still built.
    result_ = result_ && deallocate_statement_2(builder_, level_ + 1);
    if (!result_ && !pinned_) {
      marker_.rollbackTo();
    }
    else {
      marker_.done(PgTypes.PG_DEALLOCATE_STATEMENT);
    }
    result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // PREPARE_K?
  private static boolean deallocate_statement_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "deallocate_statement_1")) return false;
    consumeToken(builder_, PgTypes.PG_PREPARE);
    return true;
  }

  // ALL_K | STATEMENT_REFERENCE
  private static boolean deallocate_statement_2(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "deallocate_statement_2")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // ALL is tried first; the statement reference is parsed only when ALL is absent.
    result_ = consumeToken(builder_, PgTypes.PG_ALL);
    if (!result_) result_ = parseReference(builder_, level_ + 1, PostgresqlElementTypes.Extra.PG_STATEMENT_REFERENCE);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // DECLARE_K CURSOR_REFERENCE BINARY_K? INSENSITIVE_K? (NO_K? SCROLL_K)? CURSOR_K (with_without HOLD_K)? FOR_K (query_expression
  // | values_expression)
  public static boolean declare_cursor_statement(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "declare_cursor_statement")) return false;
    if (!nextTokenIs(builder_, PgTypes.PG_DECLARE)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = consumeToken(builder_, PgTypes.PG_DECLARE);
    // The cursor name completes the pin, so DECLARE without a name rolls back and builds no node.
    result_ = result_ && parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_CURSOR_REFERENCE);
    pinned_ = result_; // pin = 2
    // BINARY, INSENSITIVE and the scroll clause are each optional and return true; CURSOR after
    // them is required.
    result_ = result_ && report_error_(builder_, declare_cursor_statement_2(builder_, level_ + 1));
    result_ = pinned_ && report_error_(builder_, declare_cursor_statement_3(builder_, level_ + 1)) && result_;
    result_ = pinned_ && report_error_(builder_, declare_cursor_statement_4(builder_, level_ + 1)) && result_;
    // If the CURSOR keyword is missing, the error is recorded, and the steps below still run
    // because pinned_ is true.
    result_ = pinned_ && report_error_(builder_, consumeToken(builder_, PgTypes.PG_CURSOR)) && result_;
    result_ = pinned_ && report_error_(builder_, declare_cursor_statement_6(builder_, level_ + 1)) && result_;
    // FOR, then the query. DECLARE c NO SCROLL CURSOR WITH HOLD FOR SELECT 1 reads c, NO SCROLL,
    // CURSOR, WITH HOLD, FOR and then the SELECT.
    result_ = pinned_ && report_error_(builder_, consumeToken(builder_, PgTypes.PG_FOR)) && result_;
    result_ = pinned_ && declare_cursor_statement_8(builder_, level_ + 1) && result_;
    if (!result_ && !pinned_) {
      marker_.rollbackTo();
    }
    else {
      marker_.done(PgTypes.PG_DECLARE_CURSOR_STATEMENT);
    }
    result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // BINARY_K?
  private static boolean declare_cursor_statement_2(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "declare_cursor_statement_2")) return false;
    consumeToken(builder_, PgTypes.PG_BINARY);
    return true;
  }

  // INSENSITIVE_K?
  private static boolean declare_cursor_statement_3(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "declare_cursor_statement_3")) return false;
    consumeToken(builder_, PgTypes.PG_INSENSITIVE);
    return true;
  }

  // (NO_K? SCROLL_K)?
  private static boolean declare_cursor_statement_4(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "declare_cursor_statement_4")) return false;
    declare_cursor_statement_4_0(builder_, level_ + 1);
    return true;
  }

  // NO_K? SCROLL_K
  private static boolean declare_cursor_statement_4_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "declare_cursor_statement_4_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // NO is optional but SCROLL is not. NO on its own rewinds this marker, so it is not consumed.
    result_ = declare_cursor_statement_4_0_0(builder_, level_ + 1);
    result_ = result_ && consumeToken(builder_, PgTypes.PG_SCROLL);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // NO_K?
  private static boolean declare_cursor_statement_4_0_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "declare_cursor_statement_4_0_0")) return false;
    consumeToken(builder_, PgTypes.PG_NO);
    return true;
  }

  // (with_without HOLD_K)?
  private static boolean declare_cursor_statement_6(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "declare_cursor_statement_6")) return false;
    declare_cursor_statement_6_0(builder_, level_ + 1);
    return true;
  }

  // with_without HOLD_K
  private static boolean declare_cursor_statement_6_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "declare_cursor_statement_6_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // WITH or WITHOUT must be followed by HOLD; otherwise the keyword is handed back to the
    // caller.
    result_ = with_without(builder_, level_ + 1);
    result_ = result_ && consumeToken(builder_, PgTypes.PG_HOLD);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // query_expression | values_expression
  private static boolean declare_cursor_statement_8(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "declare_cursor_statement_8")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // query_expression is tried first, then values_expression; either one is the cursor's query.
    result_ = PgDmlParsing.query_expression(builder_, level_ + 1);
    if (!result_) result_ = PgDmlParsing.values_expression(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // DISCARD_K (ALL_K | PLANS_K | TEMPORARY_K | TEMP_K)
  public static boolean discard_statement(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "discard_statement")) return false;
    if (!nextTokenIs(builder_, PgTypes.PG_DISCARD)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = consumeToken(builder_, PgTypes.PG_DISCARD);
    // The target keyword is required before the pin, so pinned_ equals result_, and DISCARD alone
    // rolls back.
    result_ = result_ && discard_statement_1(builder_, level_ + 1);
    pinned_ = result_; // pin = 2
    if (!result_ && !pinned_) {
      marker_.rollbackTo();
    }
    else {
      marker_.done(PgTypes.PG_DISCARD_STATEMENT);
    }
    result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // ALL_K | PLANS_K | TEMPORARY_K | TEMP_K
  private static boolean discard_statement_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "discard_statement_1")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // ALL, PLANS, TEMPORARY or TEMP; the first one that matches is consumed.
    result_ = consumeToken(builder_, PgTypes.PG_ALL);
    if (!result_) result_ = consumeToken(builder_, PgTypes.PG_PLANS);
    if (!result_) result_ = consumeToken(builder_, PgTypes.PG_TEMPORARY);
    if (!result_) result_ = consumeToken(builder_, PgTypes.PG_TEMP);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // DO_K do_statement_1_0? STRING
  public static boolean do_statement(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "do_statement")) return false;
    if (!nextTokenIs(builder_, PgTypes.PG_DO)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = consumeToken(builder_, PgTypes.PG_DO);
    // The optional LANGUAGE clause returns true, so DO pins immediately.
    result_ = result_ && do_statement_1(builder_, level_ + 1);
    pinned_ = result_; // pin = 2
    // The code block is a string. DO LANGUAGE plpgsql 'body' reads the clause and then the string.
    result_ = result_ && parseString(builder_, level_ + 1);
    if (!result_ && !pinned_) {
      marker_.rollbackTo();
    }
    else {
      marker_.done(PgTypes.PG_DO_STATEMENT);
    }
    result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // do_statement_1_0?
  private static boolean do_statement_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "do_statement_1")) return false;
    do_statement_1_0(builder_, level_ + 1);
    return true;
  }

  // PG_LANGUAGE language_spec
  private static boolean do_statement_1_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "do_statement_1_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, PgTypes.PG_LANGUAGE);
    // LANGUAGE must be followed by a language_spec. Otherwise the clause rewinds, and LANGUAGE is
    // left where parseString then looks for the code string.
    result_ = result_ && language_spec(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  /* ********************************************************** */
  // PG_END work_or_tx_opt
  public static boolean end_statement(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "end_statement")) return false;
    if (!SqlGeneratedParserUtil.nextTokenIs(builder_, PgTypes.PG_END)) return false;
    boolean result_ = false, pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    SqlGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, PgTypes.PG_END);
    // work_or_tx_opt returns true, so END pins right after END and an optional WORK or
    // TRANSACTION.
    result_ = result_ && work_or_tx_opt(builder_, level_ + 1);
    pinned_ = result_;
    if (!result_ && !pinned_) {
      marker_.rollbackTo();
    }
    else {
      marker_.done(PgTypes.PG_END_STATEMENT);
    }
    result_ = SqlGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  /* ********************************************************** */
  // EXECUTE statement_reference ('(' expression ( ',' expression ) * ')' )?
  public static boolean execute_statement(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "execute_statement")) return false;
    if (!SqlGeneratedParserUtil.nextTokenIs(builder_, PgTypes.PG_EXECUTE)) return false;
    boolean result_ = false, pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    SqlGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, PgTypes.PG_EXECUTE);
    // The prepared statement's name completes the pin; EXECUTE without one rolls back.
    result_ = result_ && SqlGeneratedParserUtil.parseReference(builder_, level_ + 1, PostgresqlElementTypes.Extra.PG_STATEMENT_REFERENCE);
    pinned_ = result_;
    // The argument list is optional, and execute_statement_2 returns true either way.
    result_ = result_ && execute_statement_2(builder_, level_ + 1);
    if (!result_ && !pinned_) {
      marker_.rollbackTo();
    }
    else {
      marker_.done(PgTypes.PG_EXECUTE_STATEMENT);
    }
    result_ = SqlGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // ('(' expression ( ',' expression ) * ')' )?
  private static boolean execute_statement_2(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "execute_statement_2")) return false;
    execute_statement_2_0(builder_, level_ + 1);
    return true;
  }

  // '(' expression ( ',' expression ) * ')'
  private static boolean execute_statement_2_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "execute_statement_2_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, PgTypes.PG_LEFT_PAREN);
    // Each argument is parsed with PgExpressionParsing.value_expression. A malformed list rewinds
    // to '(', and the statement ends after the name.
    result_ = result_ && PgExpressionParsing.value_expression(builder_, level_ + 1);
    result_ = result_ && execute_statement_2_0_2(builder_, level_ + 1);
    result_ = result_ && SqlGeneratedParserUtil.consumeToken(builder_, PgTypes.PG_RIGHT_PAREN);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // ( ',' expression ) *
  private static boolean execute_statement_2_0_2(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "execute_statement_2_0_2")) return false;
    // More comma-separated arguments are read until a pair fails, with the offset check guarding
    // against passes that consume nothing.
    int offset_ = builder_.getCurrentOffset();
    while (true) {
      if (!execute_statement_2_0_2_0(builder_, level_ + 1)) break;
      int next_offset_ = builder_.getCurrentOffset();
      // A pass that did not advance is reported to the guard, and the loop ends.
      if (offset_ == next_offset_) {
        SqlGeneratedParserUtil.empty_element_parsed_guard_(builder_, offset_, "execute_statement_2_0_2");
        break;
      }
      offset_ = next_offset_;
    }
    return true;
  }

  // ',' expression
  private static boolean execute_statement_2_0_2_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "execute_statement_2_0_2_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // The comma and an expression must both match, or the comma is given back for the
    // closing-parenthesis check.
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, PgTypes.PG_COMMA);
    result_ = result_ && PgExpressionParsing.value_expression(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  /* ********************************************************** */
  // PG_ANALYZE boolean_literal?
  //                     | PG_VERBOSE boolean_literal?
  //                     | PG_COSTS boolean_literal?
  //                     | PG_BUFFERS boolean_literal?
  //                     | PG_FORMAT ( PG_TEXT | PG_XML | PG_JSON | PG_YAML )
  static boolean explain_option(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "explain_option")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // Five alternatives are tried in order. Each begins with a different keyword (ANALYZE,
    // VERBOSE, COSTS, BUFFERS, FORMAT), so at most one of them can get past its first token.
    result_ = explain_option_0(builder_, level_ + 1);
    if (!result_) result_ = explain_option_1(builder_, level_ + 1);
    if (!result_) result_ = explain_option_2(builder_, level_ + 1);
    if (!result_) result_ = explain_option_3(builder_, level_ + 1);
    if (!result_) result_ = explain_option_4(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // PG_ANALYZE boolean_literal?
  private static boolean explain_option_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "explain_option_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // ANALYZE with an optional boolean, as in ANALYZE true.
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, PgTypes.PG_ANALYZE);
    result_ = result_ && explain_option_0_1(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // boolean_literal?
  private static boolean explain_option_0_1(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "explain_option_0_1")) return false;
    // The boolean is optional; the helper returns true whether or not one follows.
    PgGeneratedParser.boolean_literal(builder_, level_ + 1);
    return true;
  }

  // PG_VERBOSE boolean_literal?
  private static boolean explain_option_1(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "explain_option_1")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // VERBOSE with an optional boolean.
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, PgTypes.PG_VERBOSE);
    result_ = result_ && explain_option_1_1(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // boolean_literal?
  private static boolean explain_option_1_1(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "explain_option_1_1")) return false;
    PgGeneratedParser.boolean_literal(builder_, level_ + 1);
    return true;
  }

  // PG_COSTS boolean_literal?
  private static boolean explain_option_2(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "explain_option_2")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // COSTS with an optional boolean.
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, PgTypes.PG_COSTS);
    result_ = result_ && explain_option_2_1(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // boolean_literal?
  private static boolean explain_option_2_1(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "explain_option_2_1")) return false;
    PgGeneratedParser.boolean_literal(builder_, level_ + 1);
    return true;
  }

  // PG_BUFFERS boolean_literal?
  private static boolean explain_option_3(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "explain_option_3")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // BUFFERS with an optional boolean.
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, PgTypes.PG_BUFFERS);
    result_ = result_ && explain_option_3_1(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // boolean_literal?
  private static boolean explain_option_3_1(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "explain_option_3_1")) return false;
    PgGeneratedParser.boolean_literal(builder_, level_ + 1);
    return true;
  }

  // PG_FORMAT ( PG_TEXT | PG_XML | PG_JSON | PG_YAML )
  private static boolean explain_option_4(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "explain_option_4")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // FORMAT must be followed by one of the four output formats; FORMAT on its own rewinds.
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, PgTypes.PG_FORMAT);
    result_ = result_ && explain_option_4_1(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // PG_TEXT | PG_XML | PG_JSON | PG_YAML
  private static boolean explain_option_4_1(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "explain_option_4_1")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // TEXT, XML, JSON or YAML, tried in that order.
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, PgTypes.PG_TEXT);
    if (!result_) result_ = SqlGeneratedParserUtil.consumeToken(builder_, PgTypes.PG_XML);
    if (!result_) result_ = SqlGeneratedParserUtil.consumeToken(builder_, PgTypes.PG_JSON);
    if (!result_) result_ = SqlGeneratedParserUtil.consumeToken(builder_, PgTypes.PG_YAML);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  /* ********************************************************** */
  // PG_ANALYZE | PG_VERBOSE
  static boolean explain_simple_option(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "explain_simple_option")) return false;
    // The rule fails before marking unless ANALYZE or VERBOSE is next.
    if (!SqlGeneratedParserUtil.nextTokenIs(builder_, PgTypes.PG_ANALYZE)
        && !SqlGeneratedParserUtil.nextTokenIs(builder_, PgTypes.PG_VERBOSE)
    ) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, PgTypes.PG_ANALYZE);
    if (!result_) result_ = SqlGeneratedParserUtil.consumeToken(builder_, PgTypes.PG_VERBOSE);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  /* ********************************************************** */
  // PG_EXPLAIN
  //                      ( '(' explain_option ( ',' explain_option ) * ')' | explain_simple_option + )?
  //                      explain_target
  public static boolean explain_statement(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "explain_statement")) return false;
    if (!SqlGeneratedParserUtil.nextTokenIs(builder_, PgTypes.PG_EXPLAIN)) return false;
    boolean result_ = false, pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    SqlGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, PgTypes.PG_EXPLAIN);
    // The option block is optional and returns true, so EXPLAIN pins immediately.
    result_ = result_ && explain_statement_1(builder_, level_ + 1);
    pinned_ = result_;
    // The statement being explained. EXPLAIN (ANALYZE, VERBOSE false) SELECT 1 reads the option
    // block and then the SELECT through explain_target.
    result_ = result_ && explain_target(builder_, level_ + 1);
    if (!result_ && !pinned_) {
      marker_.rollbackTo();
    }
    else {
      marker_.done(PgTypes.PG_EXPLAIN_STATEMENT);
    }
    result_ = SqlGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // ( '(' explain_option ( ',' explain_option ) * ')' | explain_simple_option + )?
  private static boolean explain_statement_1(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "explain_statement_1")) return false;
    explain_statement_1_0(builder_, level_ + 1);
    return true;
  }

  // '(' explain_option ( ',' explain_option ) * ')' | explain_simple_option +
  private static boolean explain_statement_1_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "explain_statement_1_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // The parenthesised option list is tried first; one or more bare ANALYZE or VERBOSE keywords
    // are tried only if it fails.
    result_ = explain_statement_1_0_0(builder_, level_ + 1);
    if (!result_) result_ = explain_statement_1_0_1(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // '(' explain_option ( ',' explain_option ) * ')'
  private static boolean explain_statement_1_0_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "explain_statement_1_0_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // Every part is required and there is no pin, so a bad option rewinds the whole block to '('.
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, PgTypes.PG_LEFT_PAREN);
    result_ = result_ && explain_option(builder_, level_ + 1);
    result_ = result_ && explain_statement_1_0_0_2(builder_, level_ + 1);
    result_ = result_ && SqlGeneratedParserUtil.consumeToken(builder_, PgTypes.PG_RIGHT_PAREN);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // ( ',' explain_option ) *
  private static boolean explain_statement_1_0_0_2(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "explain_statement_1_0_0_2")) return false;
    // More comma-separated options are read until a pair fails, and a pass that consumes nothing
    // stops the loop.
    int offset_ = builder_.getCurrentOffset();
    while (true) {
      if (!explain_statement_1_0_0_2_0(builder_, level_ + 1)) break;
      int next_offset_ = builder_.getCurrentOffset();
      if (offset_ == next_offset_) {
        SqlGeneratedParserUtil.empty_element_parsed_guard_(builder_, offset_, "explain_statement_1_0_0_2");
        break;
      }
      offset_ = next_offset_;
    }
    return true;
  }

  // ',' explain_option
  private static boolean explain_statement_1_0_0_2_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "explain_statement_1_0_0_2_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // The comma must be followed by an explain_option, or it is handed back for the
    // closing-parenthesis check.
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, PgTypes.PG_COMMA);
    result_ = result_ && explain_option(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // explain_simple_option +
  private static boolean explain_statement_1_0_1(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "explain_statement_1_0_1")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // The first option is required, and the loop adds more. For ANALYZE VERBOSE SELECT, the first
    // call reads ANALYZE, the loop reads VERBOSE, and the next call fails at SELECT.
    result_ = explain_simple_option(builder_, level_ + 1);
    int offset_ = builder_.getCurrentOffset();
    // The loop runs only when the first option matched; otherwise result_ stays false and the
    // marker rolls back.
    while (result_) {
      if (!explain_simple_option(builder_, level_ + 1)) break;
      int next_offset_ = builder_.getCurrentOffset();
      if (offset_ == next_offset_) {
        SqlGeneratedParserUtil.empty_element_parsed_guard_(builder_, offset_, "explain_statement_1_0_1");
        break;
      }
      offset_ = next_offset_;
    }
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // select_statement
  //                      | insert_statement
  //                      | delete_statement
  //                      | values_expression
  //                      | execute_statement
  //                      | declare_cursor_statement
  static boolean explain_target(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "explain_target")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // The alternatives are tried in this order. execute_statement and declare_cursor_statement are
    // the statement rules of this class, so they pin here as they do at top level.
    result_ = PgDmlParsing.select_statement(builder_, level_ + 1);
    if (!result_) result_ = PgDmlParsing.insert_statement(builder_, level_ + 1);
    if (!result_) result_ = PgDmlParsing.delete_statement(builder_, level_ + 1);
    if (!result_) result_ = PgDmlParsing.values_expression(builder_, level_ + 1);
    if (!result_) result_ = execute_statement(builder_, level_ + 1);
    if (!result_) result_ = declare_cursor_statement(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  /* ********************************************************** */
  // PG_FETCH ( cursor_direction ?  ( PG_FROM | PG_IN ) ?  ) ? reference
  public static boolean fetch_statement(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "fetch_statement")) return false;
    if (!SqlGeneratedParserUtil.nextTokenIs(builder_, PgTypes.PG_FETCH)) return false;
    boolean result_ = false, pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    SqlGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, PgTypes.PG_FETCH);
    // The direction and FROM or IN are optional and return true, so FETCH pins at once.
    result_ = result_ && fetch_statement_1(builder_, level_ + 1);
    pinned_ = result_;
    // The cursor name. FETCH NEXT FROM c reads NEXT, FROM and then c.
    result_ = result_ && SqlGeneratedParserUtil.parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_CURSOR_REFERENCE);
    if (!result_ && !pinned_) {
      marker_.rollbackTo();
    }
    else {
      marker_.done(PgTypes.PG_FETCH_STATEMENT);
    }
    result_ = SqlGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // ( cursor_direction ?  ( PG_FROM | PG_IN ) ?  ) ?
  private static boolean fetch_statement_1(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "fetch_statement_1")) return false;
    fetch_statement_1_0(builder_, level_ + 1);
    return true;
  }

  // cursor_direction ?  ( PG_FROM | PG_IN ) ?
  private static boolean fetch_statement_1_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "fetch_statement_1_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // Both parts are optional wrappers that return true, so this group succeeds unless
    // recursion_guard_ refuses.
    result_ = fetch_statement_1_0_0(builder_, level_ + 1);
    result_ = result_ && fetch_statement_1_0_1(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // cursor_direction ?
  private static boolean fetch_statement_1_0_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "fetch_statement_1_0_0")) return false;
    cursor_direction(builder_, level_ + 1);
    return true;
  }

  // ( PG_FROM | PG_IN ) ?
  private static boolean fetch_statement_1_0_1(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "fetch_statement_1_0_1")) return false;
    fetch_statement_1_0_1_0(builder_, level_ + 1);
    return true;
  }

  // PG_FROM | PG_IN
  private static boolean fetch_statement_1_0_1_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "fetch_statement_1_0_1_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, PgTypes.PG_FROM);
    if (!result_) result_ = SqlGeneratedParserUtil.consumeToken(builder_, PgTypes.PG_IN);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // pg_text | pg_csv | pg_binary
  static boolean format_name(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "format_name")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    // TEXT, CSV or BINARY. The format name is consumed as one keyword token; nothing else is
    // accepted.
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, PG_TEXT);
    if (!result_) result_ = SqlGeneratedParserUtil.consumeToken(builder_, PG_CSV);
    if (!result_) result_ = SqlGeneratedParserUtil.consumeToken(builder_, PG_BINARY);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // global_set_0 | global_set_1 | global_set_2
  static boolean global_set(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "global_set")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    // Three forms tried in order: CONSTRAINTS, TRANSACTION, and SESSION CHARACTERISTICS AS
    // TRANSACTION. Their first tokens differ, so at most one can get past its first token.
    result_ = global_set_0(builder_, level_ + 1);
    if (!result_) result_ = global_set_1(builder_, level_ + 1);
    if (!result_) result_ = global_set_2(builder_, level_ + 1);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // constraints (all | constraint_ref constraint_ref_tail*) global_set_0_2
  private static boolean global_set_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "global_set_0")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    // CONSTRAINTS, then ALL or a list of constraint names, then an optional DEFERRED or IMMEDIATE,
    // as in SET CONSTRAINTS a, b DEFERRED.
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, PG_CONSTRAINTS);
    result_ = result_ && global_set_0_1(builder_, level_ + 1);
    result_ = result_ && global_set_0_2(builder_, level_ + 1);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // all | constraint_ref constraint_ref_tail*
  private static boolean global_set_0_1(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "global_set_0_1")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    // ALL is tried before the constraint name list.
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, PG_ALL);
    if (!result_) result_ = global_set_0_1_1(builder_, level_ + 1);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // constraint_ref constraint_ref_tail*
  private static boolean global_set_0_1_1(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "global_set_0_1_1")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    // The first constraint name is required; more names follow in comma-name pairs.
    result_ = SqlGeneratedParserUtil.parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_CONSTRAINT_REFERENCE);
    result_ = result_ && global_set_0_1_1_1(builder_, level_ + 1);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // constraint_ref_tail*
  private static boolean global_set_0_1_1_1(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "global_set_0_1_1_1")) return false;
    // This loop keeps the offset from before each pass in offset_ and the new offset in
    // current_offset_. Equal values mean a pass matched without consuming anything.
    int current_offset_ = builder_.getCurrentOffset();
    while (true) {
      if (!global_set_0_1_1_1_0(builder_, level_ + 1)) break;
      int offset_ = current_offset_;
      current_offset_ = builder_.getCurrentOffset();
      // A pass that did not move is reported to the guard, and the loop ends.
      if (offset_ == current_offset_) {
        SqlGeneratedParserUtil.empty_element_parsed_guard_(builder_, current_offset_, "global_set_0_1_1_1");
        break;
      }
    }
    return true;
  }

  // ',' constraint_ref
  private static boolean global_set_0_1_1_1_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "global_set_0_1_1_1_0")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    // The comma and a constraint name must both match, or the comma is handed back.
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, PG_COMMA);
    result_ = result_ && SqlGeneratedParserUtil.parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_CONSTRAINT_REFERENCE);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // global_set_0_2_0?
  private static boolean global_set_0_2(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "global_set_0_2")) return false;
    // DEFERRED or IMMEDIATE is optional; its failure is ignored.
    global_set_0_2_0(builder_, level_ + 1);
    return true;
  }

  // deferred | immediate
  private static boolean global_set_0_2_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "global_set_0_2_0")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    // DEFERRED is tried first, then IMMEDIATE.
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, PG_DEFERRED);
    if (!result_) result_ = SqlGeneratedParserUtil.consumeToken(builder_, PG_IMMEDIATE);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // transaction tx_mode_list
  private static boolean global_set_1(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "global_set_1")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    // TRANSACTION must be followed by at least one mode. tx_mode_list fails unless ISOLATION or
    // READ is next, so TRANSACTION on its own rewinds.
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, PG_TRANSACTION);
    result_ = result_ && tx_mode_list(builder_, level_ + 1);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // session characteristics as transaction tx_mode_list
  private static boolean global_set_2(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "global_set_2")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    // SESSION CHARACTERISTICS AS TRANSACTION is read as one keyword run, followed by at least one
    // transaction mode.
    result_ = SqlGeneratedParserUtil.consumeTokens(builder_, 0, PG_SESSION, PG_CHARACTERISTICS, PG_AS, PG_TRANSACTION);
    result_ = result_ && tx_mode_list(builder_, level_ + 1);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // pg_sql | pg_c | string_or_token
  static boolean language_spec(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "language_spec")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    // SQL and C are keyword tokens and are tried first; any other language name goes through
    // PgDdlParsing.string_or_token.
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, PG_SQL);
    if (!result_) result_ = SqlGeneratedParserUtil.consumeToken(builder_, PG_C);
    if (!result_) result_ = PgDdlParsing.string_or_token(builder_, level_ + 1);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  /* ********************************************************** */
  // LISTEN name_part
  public static boolean listen_statement(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "listen_statement")) return false;
    if (!SqlGeneratedParserUtil.nextTokenIs(builder_, PG_LISTEN)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    Marker marker_ = builder_.mark();
    SqlGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, PG_LISTEN);
    // The channel name is read with consumeIdentifier and completes the pin, so LISTEN without a
    // name rolls back.
    result_ = result_ && SqlGeneratedParserUtil.consumeIdentifier(builder_, level_ + 1);
    pinned_ = result_; // pin = 2
    if (!result_ && !pinned_) marker_.rollbackTo();
    else marker_.done(PG_LISTEN_STATEMENT);
    result_ = SqlGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  /* ********************************************************** */
  // LOAD string_token_
  public static boolean load_statement(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "load_statement")) return false;
    if (!SqlGeneratedParserUtil.nextTokenIs(builder_, PG_LOAD)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    Marker marker_ = builder_.mark();
    SqlGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, PG_LOAD);
    // The library is given as a string. pinned_ equals result_, so LOAD without one rolls back.
    result_ = result_ && SqlGeneratedParserUtil.parseString(builder_, level_ + 1);
    pinned_ = result_; // pin = 2
    if (!result_ && !pinned_) marker_.rollbackTo();
    else marker_.done(PG_LOAD_STATEMENT);
    result_ = SqlGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // lock_mode_0 | lock_mode_1 | lock_mode_2 | exclusive
  static boolean lock_mode(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "lock_mode")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    // For SHARE UPDATE EXCLUSIVE, lock_mode_0 fails (no ACCESS) and lock_mode_1 fails (no ROW).
    // lock_mode_2 then reads SHARE, and inside it ROW EXCLUSIVE fails before UPDATE EXCLUSIVE
    // matches.
    result_ = lock_mode_0(builder_, level_ + 1);
    if (!result_) result_ = lock_mode_1(builder_, level_ + 1);
    if (!result_) result_ = lock_mode_2(builder_, level_ + 1);
    // A bare EXCLUSIVE is tried last; ACCESS EXCLUSIVE and ROW EXCLUSIVE are handled by the
    // earlier alternatives.
    if (!result_) result_ = SqlGeneratedParserUtil.consumeToken(builder_, PG_EXCLUSIVE);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // access (share | exclusive)
  private static boolean lock_mode_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "lock_mode_0")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    // ACCESS must be followed by SHARE or EXCLUSIVE, or the marker rewinds.
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, PG_ACCESS);
    result_ = result_ && lock_mode_0_1(builder_, level_ + 1);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // share | exclusive
  private static boolean lock_mode_0_1(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "lock_mode_0_1")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, PG_SHARE);
    if (!result_) result_ = SqlGeneratedParserUtil.consumeToken(builder_, PG_EXCLUSIVE);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // row (share | exclusive)
  private static boolean lock_mode_1(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "lock_mode_1")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    // ROW must be followed by SHARE or EXCLUSIVE, or the marker rewinds.
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, PG_ROW);
    result_ = result_ && lock_mode_1_1(builder_, level_ + 1);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // share | exclusive
  private static boolean lock_mode_1_1(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "lock_mode_1_1")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, PG_SHARE);
    if (!result_) result_ = SqlGeneratedParserUtil.consumeToken(builder_, PG_EXCLUSIVE);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // share lock_mode_2_1?
  private static boolean lock_mode_2(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "lock_mode_2")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    // SHARE on its own is accepted; ROW EXCLUSIVE or UPDATE EXCLUSIVE may follow it.
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, PG_SHARE);
    result_ = result_ && lock_mode_2_1(builder_, level_ + 1);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // lock_mode_2_1_0?
  private static boolean lock_mode_2_1(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "lock_mode_2_1")) return false;
    // The suffix after SHARE is optional; its failure is ignored.
    lock_mode_2_1_0(builder_, level_ + 1);
    return true;
  }

  // row exclusive | update exclusive
  private static boolean lock_mode_2_1_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "lock_mode_2_1_0")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = lock_mode_2_1_0_0(builder_, level_ + 1);
    if (!result_) result_ = lock_mode_2_1_0_1(builder_, level_ + 1);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // row exclusive
  private static boolean lock_mode_2_1_0_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "lock_mode_2_1_0_0")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    // ROW EXCLUSIVE, read as a keyword pair.
    result_ = SqlGeneratedParserUtil.consumeTokens(builder_, 0, PG_ROW, PG_EXCLUSIVE);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // update exclusive
  private static boolean lock_mode_2_1_0_1(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "lock_mode_2_1_0_1")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    // UPDATE EXCLUSIVE, read as a keyword pair.
    result_ = SqlGeneratedParserUtil.consumeTokens(builder_, 0, PG_UPDATE, PG_EXCLUSIVE);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  /* ********************************************************** */
  // LOCK table? only?     {pin=2}
  //     table_ref_list in_lock_mode? nowait?
  public static boolean lock_statement(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "lock_statement")) return false;
    if (!SqlGeneratedParserUtil.nextTokenIs(builder_, PG_LOCK)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    Marker marker_ = builder_.mark();
    SqlGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, PG_LOCK);
    // The optional TABLE step returns true, so LOCK pins right away.
    result_ = result_ && lock_statement_1(builder_, level_ + 1);
    pinned_ = result_; // pin = 2
    result_ = result_ && SqlGeneratedParserUtil.report_error_(builder_, lock_statement_2(builder_, level_ + 1));
    // The table list comes from PgDdlParsing.table_ref_list. It is still attempted after an
    // earlier error because pinned_ is true.
    result_ = pinned_ && SqlGeneratedParserUtil.report_error_(builder_, PgDdlParsing.table_ref_list(builder_, level_ + 1)) && result_;
    // The mode clause is optional. LOCK TABLE t IN SHARE ROW EXCLUSIVE MODE NOWAIT reads t, the IN
    // clause and NOWAIT.
    result_ = pinned_ && SqlGeneratedParserUtil.report_error_(builder_, lock_statement_4(builder_, level_ + 1)) && result_;
    result_ = pinned_ && lock_statement_5(builder_, level_ + 1) && result_;
    if (!result_ && !pinned_) marker_.rollbackTo();
    else marker_.done(PG_LOCK_STATEMENT);
    result_ = SqlGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // table?
  private static boolean lock_statement_1(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "lock_statement_1")) return false;
    SqlGeneratedParserUtil.consumeToken(builder_, PG_TABLE);
    return true;
  }

  // only?
  private static boolean lock_statement_2(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "lock_statement_2")) return false;
    SqlGeneratedParserUtil.consumeToken(builder_, PG_ONLY);
    return true;
  }

  // in_lock_mode?
  private static boolean lock_statement_4(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "lock_statement_4")) return false;
    lock_statement_4_0(builder_, level_ + 1);
    return true;
  }

  // in lock_mode mode
  private static boolean lock_statement_4_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "lock_statement_4_0")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    // IN, a lock mode and MODE are all required; a partial clause rewinds to IN.
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, PG_IN);
    result_ = result_ && lock_mode(builder_, level_ + 1);
    result_ = result_ && SqlGeneratedParserUtil.consumeToken(builder_, PG_MODE);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // nowait?
  private static boolean lock_statement_5(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "lock_statement_5")) return false;
    // NOWAIT is optional; the helper returns true with or without it.
    SqlGeneratedParserUtil.consumeToken(builder_, PG_NOWAIT);
    return true;
  }

  /* ********************************************************** */
  // MOVE move_statement_1_0?     {pin=2}
  //     cursor_ref
  public static boolean move_statement(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "move_statement")) return false;
    if (!SqlGeneratedParserUtil.nextTokenIs(builder_, PG_MOVE)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    Marker marker_ = builder_.mark();
    SqlGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, PG_MOVE);
    // The optional direction group returns true, so MOVE pins immediately.
    result_ = result_ && move_statement_1(builder_, level_ + 1);
    pinned_ = result_; // pin = 2
    // The cursor name follows; a missing name clears result_, but the pinned node is kept.
    result_ = result_ && SqlGeneratedParserUtil.parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_CURSOR_REFERENCE);
    if (!result_ && !pinned_) marker_.rollbackTo();
    else marker_.done(PG_MOVE_STATEMENT);
    result_ = SqlGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // move_statement_1_0?
  private static boolean move_statement_1(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "move_statement_1")) return false;
    move_statement_1_0(builder_, level_ + 1);
    return true;
  }

  // cursor_direction move_statement_1_0_1
  private static boolean move_statement_1_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "move_statement_1_0")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    // This group requires a direction, and FROM or IN may follow it. When no direction matches,
    // the group rewinds and consumes nothing.
    result_ = cursor_direction(builder_, level_ + 1);
    result_ = result_ && move_statement_1_0_1(builder_, level_ + 1);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // [FROM | IN]
  private static boolean move_statement_1_0_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "move_statement_1_0_1")) return false;
    move_statement_1_0_1_0(builder_, level_ + 1);
    return true;
  }

  // FROM | IN
  private static boolean move_statement_1_0_1_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "move_statement_1_0_1_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // FROM is tried before IN.
    result_ = consumeToken(builder_, PG_FROM);
    if (!result_) {
      result_ = consumeToken(builder_, PG_IN);
    }
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // NOTIFY identifier [COMMA STRING]
  public static boolean notify_statement(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "notify_statement")) return false;
    if (!nextTokenIs(builder_, PG_NOTIFY)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = consumeToken(builder_, PG_NOTIFY);
    // The channel name is read with consumeIdentifier and completes the pin.
    result_ = result_ && consumeIdentifier(builder_, level_ + 1);
    pinned_ = result_;
    // The payload is optional, and notify_statement_2 returns true either way.
    result_ = result_ && notify_statement_2(builder_, level_ + 1);
    if (!result_ && !pinned_) {
      marker_.rollbackTo();
    }
    else {
      marker_.done(PG_NOTIFY_STATEMENT);
    }
    result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // [COMMA STRING]
  private static boolean notify_statement_2(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "notify_statement_2")) return false;
    notify_statement_2_0(builder_, level_ + 1);
    return true;
  }

  // COMMA STRING
  private static boolean notify_statement_2_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "notify_statement_2_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // For NOTIFY ch, 'text', the comma and the string must both be present, or the comma is given
    // back.
    result_ = consumeToken(builder_, PG_COMMA);
    result_ = result_ && parseString(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  static boolean object_ref(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "object_ref")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // Twenty-eight alternatives are tried in order. Some share a first keyword, such as OPERATOR
    // in object_ref_12 to object_ref_14 and TEXT SEARCH in object_ref_21 to object_ref_24. These
    // rely on each failed attempt rewinding its own marker, so the next one starts at the same
    // token.
    result_ = object_ref_0(builder_, level_ + 1);
    if (!result_) result_ = object_ref_1(builder_, level_ + 1);
    if (!result_) result_ = object_ref_2(builder_, level_ + 1);
    if (!result_) result_ = object_ref_3(builder_, level_ + 1);
    if (!result_) result_ = object_ref_4(builder_, level_ + 1);
    if (!result_) result_ = object_ref_5(builder_, level_ + 1);
    if (!result_) result_ = object_ref_6(builder_, level_ + 1);
    if (!result_) result_ = object_ref_7(builder_, level_ + 1);
    if (!result_) result_ = object_ref_8(builder_, level_ + 1);
    if (!result_) result_ = object_ref_9(builder_, level_ + 1);
    if (!result_) result_ = object_ref_10(builder_, level_ + 1);
    if (!result_) result_ = object_ref_11(builder_, level_ + 1);
    if (!result_) result_ = object_ref_12(builder_, level_ + 1);
    if (!result_) result_ = object_ref_13(builder_, level_ + 1);
    if (!result_) result_ = object_ref_14(builder_, level_ + 1);
    if (!result_) result_ = object_ref_15(builder_, level_ + 1);
    if (!result_) result_ = object_ref_16(builder_, level_ + 1);
    if (!result_) result_ = object_ref_17(builder_, level_ + 1);
    if (!result_) result_ = object_ref_18(builder_, level_ + 1);
    if (!result_) result_ = object_ref_19(builder_, level_ + 1);
    if (!result_) result_ = object_ref_20(builder_, level_ + 1);
    if (!result_) result_ = object_ref_21(builder_, level_ + 1);
    if (!result_) result_ = object_ref_22(builder_, level_ + 1);
    if (!result_) result_ = object_ref_23(builder_, level_ + 1);
    if (!result_) result_ = object_ref_24(builder_, level_ + 1);
    if (!result_) result_ = object_ref_25(builder_, level_ + 1);
    if (!result_) result_ = object_ref_26(builder_, level_ + 1);
    if (!result_) result_ = object_ref_27(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    // The caller comment_statement wraps this result in report_error_, so a false here is recorded
    // there rather than ending the statement.
    return result_;
  }

  // TABLESPACE tablespace_ref
  private static boolean object_ref_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "object_ref_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, PG_TABLESPACE);
    // TABLESPACE followed by a tablespace reference.
    result_ = result_ && parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_TABLESPACE_REFERENCE);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // COLUMN column_ref
  private static boolean object_ref_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "object_ref_1")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, PG_COLUMN);
    // COLUMN followed by a column reference.
    result_ = result_ && parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_COLUMN_REFERENCE);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // AGGREGATE aggregate_ref LEFT_PAREN type_element_list RIGHT_PAREN
  private static boolean object_ref_2(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "object_ref_2")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, PG_AGGREGATE);
    // AGGREGATE, its name via PgGeneratedParser.aggregate_ref, and then the argument types in
    // parentheses; all parts are required.
    result_ = result_ && PgGeneratedParser.aggregate_ref(builder_, level_ + 1);
    result_ = result_ && consumeToken(builder_, PG_LEFT_PAREN);
    result_ = result_ && PgDdlParsing.type_element_list(builder_, level_ + 1);
    result_ = result_ && consumeToken(builder_, PG_RIGHT_PAREN);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // CAST LEFT_PAREN type_element AS type_element RIGHT_PAREN
  private static boolean object_ref_3(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "object_ref_3")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, PG_CAST);
    // CAST (source AS target), as in CAST (int AS text); every token is required, or the marker
    // rewinds.
    result_ = result_ && consumeToken(builder_, PG_LEFT_PAREN);
    result_ = result_ && PgDdlParsing.type_element(builder_, level_ + 1);
    result_ = result_ && consumeToken(builder_, PG_AS);
    result_ = result_ && PgDdlParsing.type_element(builder_, level_ + 1);
    result_ = result_ && consumeToken(builder_, PG_RIGHT_PAREN);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // CONSTRAINT constraint_ref ON table_ref
  private static boolean object_ref_4(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "object_ref_4")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, PG_CONSTRAINT);
    // CONSTRAINT name ON table; the table reference completes the form.
    result_ = result_ && parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_CONSTRAINT_REFERENCE);
    result_ = result_ && consumeToken(builder_, PG_ON);
    result_ = result_ && parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_TABLE_REFERENCE);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // CONVERSION conversation_ref
  private static boolean object_ref_5(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "object_ref_5")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, PG_CONVERSION);
    // CONVERSION followed by a PG_CONVERSATION_REFERENCE.
    result_ = result_ && parseReference(builder_, level_ + 1, PostgresqlElementTypes.Extra.PG_CONVERSATION_REFERENCE);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // DATABASE database_ref
  private static boolean object_ref_6(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "object_ref_6")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, PG_DATABASE);
    // DATABASE names are parsed as catalog references.
    result_ = result_ && parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_CATALOG_REFERENCE);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // DOMAIN domain_ref
  private static boolean object_ref_7(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "object_ref_7")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, PG_DOMAIN);
    // DOMAIN followed by a domain reference.
    result_ = result_ && parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_DOMAIN_REFERENCE);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // EXTENSION extension_ref
  private static boolean object_ref_8(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "object_ref_8")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, PG_EXTENSION);
    // EXTENSION followed by an extension reference.
    result_ = result_ && parseReference(builder_, level_ + 1, PostgresqlElementTypes.Extra.PG_EXTENSION_REFERENCE);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // FUNCTION function_ref parameter_list
  private static boolean object_ref_9(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "object_ref_9")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, PG_FUNCTION);
    // FUNCTION followed by its name and a parameter list from PgPlParsing.parameter_list; both are
    // required.
    result_ = result_ && parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_FUNCTION_REFERENCE);
    result_ = result_ && PgPlParsing.parameter_list(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // INDEX index_ref
  private static boolean object_ref_10(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "object_ref_10")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, PG_INDEX);
    // INDEX followed by an index reference.
    result_ = result_ && parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_INDEX_REFERENCE);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // LARGE OBJECT number
  private static boolean object_ref_11(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "object_ref_11")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // LARGE OBJECT is read as a keyword pair, followed by the object number.
    result_ = consumeTokens(builder_, 0, PG_LARGE, PG_OBJECT);
    result_ = result_ && parseNumber(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // OPERATOR operator_ref LEFT_PAREN type_element COMMA type_element RIGHT_PAREN
  private static boolean object_ref_12(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "object_ref_12")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, PG_OPERATOR);
    // OPERATOR, then its name and two type elements in parentheses, as in OPERATOR + (int, int).
    result_ = result_ && parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_OPERATOR_REFERENCE);
    result_ = result_ && consumeToken(builder_, PG_LEFT_PAREN);
    result_ = result_ && PgDdlParsing.type_element(builder_, level_ + 1);
    result_ = result_ && consumeToken(builder_, PG_COMMA);
    result_ = result_ && PgDdlParsing.type_element(builder_, level_ + 1);
    result_ = result_ && consumeToken(builder_, PG_RIGHT_PAREN);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // OPERATOR CLASS operator_class_ref USING index_method
  private static boolean object_ref_13(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "object_ref_13")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // OPERATOR CLASS, then its name, USING and an index method from PgDdlParsing.index_method.
    result_ = consumeTokens(builder_, 0, PG_OPERATOR, PG_CLASS);
    result_ = result_ && parseReference(builder_, level_ + 1, PostgresqlElementTypes.Extra.PG_OPERATOR_CLASS_REFERENCE);
    result_ = result_ && consumeToken(builder_, PG_USING);
    result_ = result_ && PgDdlParsing.index_method(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // OPERATOR FAMILY operator_family_ref USING index_method
  private static boolean object_ref_14(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "object_ref_14")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // OPERATOR FAMILY, then its name, USING and an index method.
    result_ = consumeTokens(builder_, 0, PG_OPERATOR, PG_FAMILY);
    result_ = result_ && parseReference(builder_, level_ + 1, PostgresqlElementTypes.Extra.PG_OPERATOR_FAMILY_REFERENCE);
    result_ = result_ && consumeToken(builder_, PG_USING);
    result_ = result_ && PgDdlParsing.index_method(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // [PROCEDURAL] LANGUAGE language_ref
  private static boolean object_ref_15(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "object_ref_15")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // The optional PROCEDURAL step returns true, so the alternative then depends only on LANGUAGE
    // and the language name.
    result_ = object_ref_15_0(builder_, level_ + 1);
    result_ = result_ && consumeToken(builder_, PG_LANGUAGE);
    result_ = result_ && parseReference(builder_, level_ + 1, PostgresqlElementTypes.Extra.PG_LANGUAGE_REFERENCE);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // [PROCEDURAL]
  private static boolean object_ref_15_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "object_ref_15_0")) return false;
    consumeToken(builder_, PG_PROCEDURAL);
    return true;
  }

  // ROLE role_ref
  private static boolean object_ref_16(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "object_ref_16")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // ROLE followed by a role reference.
    result_ = consumeToken(builder_, PG_ROLE);
    result_ = result_ && parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_ROLE_REFERENCE);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // RULE rule_ref ON table_ref
  private static boolean object_ref_17(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "object_ref_17")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // RULE name ON table; all four parts are required.
    result_ = consumeToken(builder_, PG_RULE);
    result_ = result_ && parseReference(builder_, level_ + 1, PostgresqlElementTypes.Extra.PG_RULE_REFERENCE);
    result_ = result_ && consumeToken(builder_, PG_ON);
    result_ = result_ && parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_TABLE_REFERENCE);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // PG_SCHEMA SQL_SCHEMA_REFERENCE
  private static boolean object_ref_18(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "object_ref_18")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // SCHEMA followed by a schema reference.
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, PgTypes.PG_SCHEMA);
    result_ = result_ && SqlGeneratedParserUtil.parseReference(builder_, level_+1, SqlCompositeElementTypes.SQL_SCHEMA_REFERENCE);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // PG_SEQUENCE SQL_SEQUENCE_REFERENCE
  private static boolean object_ref_19(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "object_ref_19")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // SEQUENCE followed by a sequence reference.
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, PgTypes.PG_SEQUENCE);
    result_ = result_ && SqlGeneratedParserUtil.parseReference(builder_, level_+1, SqlCompositeElementTypes.SQL_SEQUENCE_REFERENCE);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // PG_TABLE SQL_TABLE_REFERENCE
  private static boolean object_ref_20(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "object_ref_20")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // TABLE followed by a table reference.
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, PgTypes.PG_TABLE);
    result_ = result_ && SqlGeneratedParserUtil.parseReference(builder_, level_+1, SqlCompositeElementTypes.SQL_TABLE_REFERENCE);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // PG_TEXT PG_SEARCH PG_CONFIGURATION PG_TEXT_SEARCH_CONFIGURATION_REFERENCE
  private static boolean object_ref_21(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "object_ref_21")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // TEXT SEARCH CONFIGURATION is read as a run of three keywords, followed by the configuration
    // reference.
    result_ = SqlGeneratedParserUtil.consumeTokens(builder_, 0, PgTypes.PG_TEXT, PgTypes.PG_SEARCH, PgTypes.PG_CONFIGURATION);
    result_ = result_ && SqlGeneratedParserUtil.parseReference(builder_, level_+1, PostgresqlElementTypes.Extra.PG_TEXT_SEARCH_CONFIGURATION_REFERENCE);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // PG_TEXT PG_SEARCH PG_DICTIONARY PG_TEXT_SEARCH_DICTIONARY_REFERENCE
  private static boolean object_ref_22(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "object_ref_22")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // TEXT SEARCH DICTIONARY, followed by the dictionary reference.
    result_ = SqlGeneratedParserUtil.consumeTokens(builder_, 0, PgTypes.PG_TEXT, PgTypes.PG_SEARCH, PgTypes.PG_DICTIONARY);
    result_ = result_ && SqlGeneratedParserUtil.parseReference(builder_, level_+1, PostgresqlElementTypes.Extra.PG_TEXT_SEARCH_DICTIONARY_REFERENCE);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // PG_TEXT PG_SEARCH PG_PARSER PG_TEXT_SEARCH_PARSER_REFERENCE
  private static boolean object_ref_23(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "object_ref_23")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // TEXT SEARCH PARSER, followed by the parser reference.
    result_ = SqlGeneratedParserUtil.consumeTokens(builder_, 0, PgTypes.PG_TEXT, PgTypes.PG_SEARCH, PgTypes.PG_PARSER);
    result_ = result_ && SqlGeneratedParserUtil.parseReference(builder_, level_+1, PostgresqlElementTypes.Extra.PG_TEXT_SEARCH_PARSER_REFERENCE);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // PG_TEXT PG_SEARCH PG_TEMPLATE PG_TEXT_SEARCH_TEMPLATE_REFERENCE
  private static boolean object_ref_24(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "object_ref_24")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // TEXT SEARCH TEMPLATE, followed by the template reference.
    result_ = SqlGeneratedParserUtil.consumeTokens(builder_, 0, PgTypes.PG_TEXT, PgTypes.PG_SEARCH, PgTypes.PG_TEMPLATE);
    result_ = result_ && SqlGeneratedParserUtil.parseReference(builder_, level_+1, PostgresqlElementTypes.Extra.PG_TEXT_SEARCH_TEMPLATE_REFERENCE);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // PG_TRIGGER SQL_TRIGGER_REFERENCE PG_ON SQL_TABLE_REFERENCE
  private static boolean object_ref_25(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "object_ref_25")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // TRIGGER name ON table; the table reference completes the form.
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, PgTypes.PG_TRIGGER);
    result_ = result_ && SqlGeneratedParserUtil.parseReference(builder_, level_+1, SqlCompositeElementTypes.SQL_TRIGGER_REFERENCE);
    result_ = result_ && SqlGeneratedParserUtil.consumeToken(builder_, PgTypes.PG_ON);
    result_ = result_ && SqlGeneratedParserUtil.parseReference(builder_, level_+1, SqlCompositeElementTypes.SQL_TABLE_REFERENCE);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // PG_TYPE SQL_TYPE_REFERENCE
  private static boolean object_ref_26(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "object_ref_26")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // TYPE followed by a type reference.
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, PgTypes.PG_TYPE);
    result_ = result_ && SqlGeneratedParserUtil.parseReference(builder_, level_+1, SqlCompositeElementTypes.SQL_TYPE_REFERENCE);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // PG_VIEW view_ref
  private static boolean object_ref_27(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "object_ref_27")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, PgTypes.PG_VIEW);
    // VIEW followed by a view name parsed by PgGeneratedParser.view_ref.
    result_ = result_ && PgGeneratedParser.view_ref(builder_, level_+1);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // Tries each of the remaining statement kinds in turn
  public static boolean other_statement(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "other_statement")) return false;
    boolean result_;
    // The offset where the statement starts. It is compared below with the start of the node that
    // the matching statement rule built.
    int start_ = builder_.getCurrentOffset();
    final PsiBuilder.Marker marker_ = builder_.mark();
    // The section is closed below with pinned false, so the result of other_statement depends only
    // on whether some statement rule returned true.
    SqlGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", "<other statement>");
    // Order matters where statements share a first keyword. commit_prepared_statement comes before
    // commit_statement, and rollback_prepared_statement before rollback_statement, because the
    // plain COMMIT and ROLLBACK rules pin after their first keyword and would take the longer
    // forms' opening token.
    result_ = commit_prepared_statement(builder_, level_ + 1);
    if (!result_) result_ = commit_statement(builder_, level_ + 1);
    if (!result_) result_ = rollback_prepared_statement(builder_, level_ + 1);
    if (!result_) result_ = rollback_statement(builder_, level_ + 1);
    if (!result_) result_ = rollback_to_savepoint_statement(builder_, level_ + 1);
    if (!result_) result_ = set_statement(builder_, level_ + 1);
    if (!result_) result_ = reset_statement(builder_, level_ + 1);
    if (!result_) result_ = comment_statement(builder_, level_ + 1);
    if (!result_) result_ = abort_statement(builder_, level_ + 1);
    if (!result_) result_ = analyze_statement(builder_, level_ + 1);
    if (!result_) result_ = begin_statement(builder_, level_ + 1);
    if (!result_) result_ = checkpoint_statement(builder_, level_ + 1);
    if (!result_) result_ = close_statement(builder_, level_ + 1);
    if (!result_) result_ = cluster_statement(builder_, level_ + 1);
    if (!result_) result_ = copy_statement(builder_, level_ + 1);
    if (!result_) result_ = deallocate_statement(builder_, level_ + 1);
    if (!result_) result_ = declare_cursor_statement(builder_, level_ + 1);
    if (!result_) result_ = discard_statement(builder_, level_ + 1);
    if (!result_) result_ = do_statement(builder_, level_ + 1);
    if (!result_) result_ = execute_statement(builder_, level_ + 1);
    if (!result_) result_ = end_statement(builder_, level_ + 1);
    if (!result_) result_ = explain_statement(builder_, level_ + 1);
    if (!result_) result_ = fetch_statement(builder_, level_ + 1);
    if (!result_) result_ = PgDmlParsing.insert_statement(builder_, level_ + 1);
    if (!result_) result_ = listen_statement(builder_, level_ + 1);
    if (!result_) result_ = load_statement(builder_, level_ + 1);
    if (!result_) result_ = lock_statement(builder_, level_ + 1);
    if (!result_) result_ = move_statement(builder_, level_ + 1);
    if (!result_) result_ = notify_statement(builder_, level_ + 1);
    if (!result_) result_ = create_prepared_statement(builder_, level_ + 1);
    if (!result_) result_ = prepare_transaction_statement(builder_, level_ + 1);
    if (!result_) result_ = reassign_owned_statement(builder_, level_ + 1);
    if (!result_) result_ = reindex_statement(builder_, level_ + 1);
    if (!result_) result_ = release_savepoint_statement(builder_, level_ + 1);
    if (!result_) result_ = create_savepoint_statement(builder_, level_ + 1);
    if (!result_) result_ = show_statement(builder_, level_ + 1);
    if (!result_) result_ = start_transaction_statement(builder_, level_ + 1);
    if (!result_) result_ = unlisten_statement(builder_, level_ + 1);
    if (!result_) result_ = vacuum_statement(builder_, level_ + 1);
    // The rules of this class end with done(...) on success, so the latest done marker is normally
    // the node just built. It is read only when some rule matched.
    LighterASTNode last_ = result_ ? builder_.getLatestDoneMarker() : null;
    // If that node starts where this attempt started, and PgGeneratedParser.type_extends_ reports
    // that its type extends PG_OTHER_STATEMENT, the wrapper is dropped and that node stands for
    // the statement itself.
    if (last_ != null && last_.getStartOffset() == start_ && PgGeneratedParser.type_extends_(last_.getTokenType(), PgTypes.PG_OTHER_STATEMENT)) {
      marker_.drop();
    }
    else if (result_) {
      // Otherwise the matched statement is wrapped in a PG_OTHER_STATEMENT node that starts at
      // start_.
      marker_.done(PgTypes.PG_OTHER_STATEMENT);
    }
    else {
      // No statement rule matched, so everything since mark() is rewound and the caller can try
      // other statement groups.
      marker_.rollbackTo();
    }
    // pinned false is passed because this rule has no pin; the section's result becomes the return
    // value.
    result_ = SqlGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, false, "_SECTION_GENERAL_", null);
    return result_;
  }

  /*
   prepare_end_statement ::= select_statement | insert_statement | update_statement | delete_statement | values_expression
   */
  static boolean prepare_end_statement(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "prepare_end_statement")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // SELECT, INSERT, UPDATE, DELETE or VALUES, tried in that order; the first one that matches is
    // the prepared body.
    result_ = PgDmlParsing.select_statement(builder_, level_ + 1);
    if (!result_) result_ = PgDmlParsing.insert_statement(builder_, level_ + 1);
    if (!result_) result_ = PgDmlParsing.update_statement(builder_, level_ + 1);
    if (!result_) result_ = PgDmlParsing.delete_statement(builder_, level_ + 1);
    if (!result_) result_ = PgDmlParsing.values_expression(builder_, level_ + 1);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  /*
   prepare_transaction_statement ::= PG_PREPARE PG_TRANSACTION number
   */
  public static boolean prepare_transaction_statement(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "prepare_transaction_statement")) return false;
    if (!SqlGeneratedParserUtil.nextTokenIs(builder_, PgTypes.PG_PREPARE)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    final PsiBuilder.Marker marker_ = builder_.mark();
    SqlGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    // PREPARE TRANSACTION is read as a keyword run, and pinned_ copies the result that
    // consumeTokens reports.
    result_ = SqlGeneratedParserUtil.consumeTokens(builder_, 2, PgTypes.PG_PREPARE, PgTypes.PG_TRANSACTION);
    pinned_ = result_; // pin = 2
    // The transaction identifier is parsed as a number.
    result_ = result_ && SqlGeneratedParserUtil.parseNumber(builder_, level_ + 1);
    // This is the same decision as in the other rules, written as result_ || pinned_ for done
    // instead of the negated form for rollbackTo.
    if (result_ || pinned_) {
      marker_.done(PgTypes.PG_PREPARE_TRANSACTION_STATEMENT);
    }
    else {
      marker_.rollbackTo();
    }
    result_ = SqlGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  /*
   reassign_owned_statement ::= PG_REASSIGN PG_OWNED PG_BY <<report_error_ role_ref_list >> <<consume_and_report_error_ PG_TO >> SQL_ROLE_REFERENCE
   */
  public static boolean reassign_owned_statement(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "reassign_owned_statement")) return false;
    if (!SqlGeneratedParserUtil.nextTokenIs(builder_, PgTypes.PG_REASSIGN)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    final PsiBuilder.Marker marker_ = builder_.mark();
    SqlGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    // REASSIGN OWNED BY is read as a keyword run, and pinned_ copies the result that consumeTokens
    // reports.
    result_ = SqlGeneratedParserUtil.consumeTokens(builder_, 2, PgTypes.PG_REASSIGN, PgTypes.PG_OWNED, PgTypes.PG_BY);
    pinned_ = result_;
    // The role list, then TO and the new owner. REASSIGN OWNED BY a, b TO c reads a, b, TO and c;
    // each later step still runs after an error because pinned_ is true.
    result_ = result_ && SqlGeneratedParserUtil.report_error_(builder_, PgDdlParsing.role_ref_list(builder_, level_ + 1));
    result_ = pinned_ && SqlGeneratedParserUtil.report_error_(builder_, SqlGeneratedParserUtil.consumeToken(builder_, PgTypes.PG_TO)) && result_;
    result_ = pinned_ && SqlGeneratedParserUtil.parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_ROLE_REFERENCE) && result_;
    if (result_ || pinned_) {
      marker_.done(PgTypes.PG_REASSIGN_OWNED_STATEMENT);
    }
    else {
      marker_.rollbackTo();
    }
    result_ = SqlGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  /*
   reindex_statement ::= PG_REINDEX reindex_statement_1 reindex_statement_2
   */
  public static boolean reindex_statement(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "reindex_statement")) return false;
    if (!SqlGeneratedParserUtil.nextTokenIs(builder_, PgTypes.PG_REINDEX)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    final PsiBuilder.Marker marker_ = builder_.mark();
    SqlGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, PgTypes.PG_REINDEX);
    // The target (INDEX, TABLE, DATABASE or SYSTEM plus a name) is required before the pin, so
    // REINDEX on its own rolls back.
    result_ = result_ && reindex_statement_1(builder_, level_ + 1);
    pinned_ = result_; // pin = 2
    // FORCE is optional and returns true, so after the pin result_ equals the earlier result.
    result_ = result_ && reindex_statement_2(builder_, level_ + 1);
    if (result_ || pinned_) {
      marker_.done(PgTypes.PG_REINDEX_STATEMENT);
    }
    else {
      marker_.rollbackTo();
    }
    result_ = SqlGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // PG_INDEX SQL_INDEX_REFERENCE | PG_TABLE SQL_TABLE_REFERENCE | PG_DATABASE SQL_CATALOG_REFERENCE | PG_SYSTEM SQL_CATALOG_REFERENCE
  private static boolean reindex_statement_1(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "reindex_statement_1")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // Four alternatives, each a keyword followed by a reference. DATABASE and SYSTEM both take a
    // catalog reference.
    result_ = reindex_statement_1_0(builder_, level_ + 1);
    if (!result_) result_ = reindex_statement_1_1(builder_, level_ + 1);
    if (!result_) result_ = reindex_statement_1_2(builder_, level_ + 1);
    if (!result_) result_ = reindex_statement_1_3(builder_, level_ + 1);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // PG_INDEX SQL_INDEX_REFERENCE
  private static boolean reindex_statement_1_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "reindex_statement_1_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, PgTypes.PG_INDEX);
    result_ = result_ && SqlGeneratedParserUtil.parseReference(builder_, level_+1, SqlCompositeElementTypes.SQL_INDEX_REFERENCE);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // PG_TABLE SQL_TABLE_REFERENCE
  private static boolean reindex_statement_1_1(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "reindex_statement_1_1")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, PgTypes.PG_TABLE);
    result_ = result_ && SqlGeneratedParserUtil.parseReference(builder_, level_+1, SqlCompositeElementTypes.SQL_TABLE_REFERENCE);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // PG_DATABASE SQL_CATALOG_REFERENCE
  private static boolean reindex_statement_1_2(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "reindex_statement_1_2")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, PgTypes.PG_DATABASE);
    result_ = result_ && SqlGeneratedParserUtil.parseReference(builder_, level_+1, SqlCompositeElementTypes.SQL_CATALOG_REFERENCE);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // PG_SYSTEM SQL_CATALOG_REFERENCE
  private static boolean reindex_statement_1_3(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "reindex_statement_1_3")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, PgTypes.PG_SYSTEM);
    result_ = result_ && SqlGeneratedParserUtil.parseReference(builder_, level_+1, SqlCompositeElementTypes.SQL_CATALOG_REFERENCE);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // PG_FORCE?
  private static boolean reindex_statement_2(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "reindex_statement_2")) return false;
    // FORCE is optional; the helper returns true with or without it.
    SqlGeneratedParserUtil.consumeToken(builder_, PgTypes.PG_FORCE);
    return true;
  }

  // PG_ROLLBACK work_or_tx_opt PG_TO PG_SAVEPOINT? Reference
  public static boolean rollback_to_savepoint_statement(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "rollback_to_savepoint_statement")) return false;
    if (!nextTokenIs(b, PG_ROLLBACK)) return false;
    boolean r, p;
    Marker m = b.mark();
    enterErrorRecordingSection(b, l, "_SECTION_GENERAL_", null);
    r = consumeToken(b, PG_ROLLBACK);
    // work_or_tx_opt returns true, so the pin is set right after ROLLBACK and an optional WORK or
    // TRANSACTION.
    r = r && work_or_tx_opt(b, l + 1);
    p = r; // pin = 2
    // TO is required; report_error_ receives its outcome, and the steps below still run because p
    // is true.
    r = r && report_error_(b, consumeToken(b, PG_TO));
    // The SAVEPOINT keyword is optional, so both ROLLBACK TO SAVEPOINT s and ROLLBACK TO s reach
    // the name.
    r = p && report_error_(b, rollback_to_savepoint_statement_3(b, l + 1)) && r;
    r = p && parseReference(b, l + 1, SqlCompositeElementTypes.SQL_SAVEPOINT_REFERENCE) && r;
    if (!r && !p) m.rollbackTo();
    else m.done(PG_ROLLBACK_TO_SAVEPOINT_STATEMENT);
    // Here the pin is OR-ed in on the same line as exitErrorRecordingSection; the effect is the
    // same as the result_ || pinned_ returns in the other rules.
    r = exitErrorRecordingSection(b, l, r, p, "_SECTION_GENERAL_", null) || p;
    return r;
  }

  // PG_SAVEPOINT?
  private static boolean rollback_to_savepoint_statement_3(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "rollback_to_savepoint_statement_3")) return false;
    consumeToken(b, PG_SAVEPOINT);
    return true;
  }

  static boolean session_or_local(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "session_or_local")) return false;
    // The rule fails before marking unless LOCAL or SESSION is next.
    if (!nextTokenIs(b, PG_LOCAL) && !nextTokenIs(b, PG_SESSION)) return false;
    boolean r;
    Marker m = b.mark();
    // SESSION is tried first, then LOCAL.
    r = consumeToken(b, PG_SESSION);
    if (!r) r = consumeToken(b, PG_LOCAL);
    if (!r) m.rollbackTo();
    else m.drop();
    return r;
  }

  // configuration_parameter to_or_eq (literal | identifier (COMMA identifier)*)
  //                         | TIME ZONE (TIMEZONE | LOCAL | DEFAULT)
  //                         | ROLE (NONE | Reference)
  //                         | SESSION AUTHORIZATION (DEFAULT | Reference)
  static boolean set_instruction(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "set_instruction")) return false;
    boolean r;
    Marker m = b.mark();
    // Four alternatives in order: a parameter assignment, TIME ZONE, ROLE, and SESSION
    // AUTHORIZATION. Each one rewinds itself on failure.
    r = set_instruction_0(b, l + 1);
    if (!r) r = set_instruction_1(b, l + 1);
    if (!r) r = set_instruction_2(b, l + 1);
    if (!r) r = set_instruction_3(b, l + 1);
    if (!r) m.rollbackTo();
    else m.drop();
    return r;
  }

  // configuration_parameter to_or_eq (literal | identifier (COMMA identifier)*)
  private static boolean set_instruction_0(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "set_instruction_0")) return false;
    boolean r;
    Marker m = b.mark();
    // configuration_parameter names the setting, followed by the separator that
    // PgDdlParsing.to_or_eq accepts and then the value. SET work_mem = 64 reads work_mem, '=' and
    // 64.
    r = configuration_parameter(b, l + 1);
    r = r && PgDdlParsing.to_or_eq(b, l + 1);
    r = r && set_instruction_0_2(b, l + 1);
    if (!r) m.rollbackTo();
    else m.drop();
    return r;
  }

  // literal | identifier (COMMA identifier)*
  private static boolean set_instruction_0_2(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "set_instruction_0_2")) return false;
    boolean r;
    Marker m = b.mark();
    // A literal is tried first. Otherwise the value is a comma-separated identifier list, as in
    // SET search_path TO a, b.
    r = parseLiteral(b, l + 1);
    if (!r) r = set_instruction_0_2_1(b, l + 1);
    if (!r) m.rollbackTo();
    else m.drop();
    return r;
  }

  // identifier (COMMA identifier)*
  private static boolean set_instruction_0_2_1(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "set_instruction_0_2_1")) return false;
    boolean r;
    Marker m = b.mark();
    // The first identifier is required; more follow in comma-identifier pairs.
    r = consumeIdentifier(b, l + 1);
    r = r && set_instruction_0_2_1_1(b, l + 1);
    if (!r) m.rollbackTo();
    else m.drop();
    return r;
  }

  // (COMMA identifier)*
  private static boolean set_instruction_0_2_1_1(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "set_instruction_0_2_1_1")) return false;
    int c = b.getCurrentOffset();
    // The loop reads comma-identifier pairs until one fails, and a pass that consumes nothing
    // stops it.
    while (set_instruction_0_2_1_1_0(b, l + 1)) {
      int n = b.getCurrentOffset();
      if (c == n) {
        empty_element_parsed_guard_(b, c, "set_instruction_0_2_1_1");
        break;
      }
      c = n;
    }
    return true;
  }

  // COMMA identifier
  private static boolean set_instruction_0_2_1_1_0(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "set_instruction_0_2_1_1_0")) return false;
    boolean r;
    Marker m = b.mark();
    // The comma must be followed by an identifier, or it is given back.
    r = consumeToken(b, PG_COMMA);
    r = r && consumeIdentifier(b, l + 1);
    if (!r) m.rollbackTo();
    else m.drop();
    return r;
  }

  // TIME ZONE (TIMEZONE | LOCAL | DEFAULT)
  private static boolean set_instruction_1(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "set_instruction_1")) return false;
    boolean r;
    Marker m = b.mark();
    // TIME ZONE is read as a keyword pair, followed by TIMEZONE, LOCAL or DEFAULT.
    r = consumeTokens(b, 0, PG_TIME, PG_ZONE);
    r = r && set_instruction_1_2(b, l + 1);
    if (!r) m.rollbackTo();
    else m.drop();
    return r;
  }

  // TIMEZONE | LOCAL | DEFAULT
  private static boolean set_instruction_1_2(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "set_instruction_1_2")) return false;
    boolean r;
    Marker m = b.mark();
    r = consumeToken(b, PG_TIMEZONE);
    if (!r) r = consumeToken(b, PG_LOCAL);
    if (!r) r = consumeToken(b, PG_DEFAULT);
    if (!r) m.rollbackTo();
    else m.drop();
    return r;
  }

  // ROLE (NONE | Reference)
  private static boolean set_instruction_2(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "set_instruction_2")) return false;
    boolean r;
    Marker m = b.mark();
    // ROLE must be followed by NONE or a role reference.
    r = consumeToken(b, PG_ROLE);
    r = r && set_instruction_2_1(b, l + 1);
    if (!r) m.rollbackTo();
    else m.drop();
    return r;
  }

  // NONE | Reference
  private static boolean set_instruction_2_1(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "set_instruction_2_1")) return false;
    boolean r;
    Marker m = b.mark();
    // NONE is tried before a role reference.
    r = consumeToken(b, PG_NONE);
    if (!r) r = parseReference(b, l + 1, SqlCompositeElementTypes.SQL_ROLE_REFERENCE);
    if (!r) m.rollbackTo();
    else m.drop();
    return r;
  }

  // SESSION AUTHORIZATION (DEFAULT | Reference)
  private static boolean set_instruction_3(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "set_instruction_3")) return false;
    boolean r;
    Marker m = b.mark();
    // SESSION AUTHORIZATION is read as a keyword pair, followed by DEFAULT or a user reference.
    r = consumeTokens(b, 0, PG_SESSION, PG_AUTHORIZATION);
    r = r && set_instruction_3_2(b, l + 1);
    if (!r) m.rollbackTo();
    else m.drop();
    return r;
  }

  // DEFAULT | Reference
  private static boolean set_instruction_3_2(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "set_instruction_3_2")) return false;
    boolean r;
    Marker m = b.mark();
    // DEFAULT is tried before a user reference.
    r = consumeToken(b, PG_DEFAULT);
    if (!r) r = parseReference(b, l + 1, SqlCompositeElementTypes.SQL_USER_REFERENCE);
    if (!r) m.rollbackTo();
    else m.drop();
    return r;
  }

  /* ********************************************************** */
  // PG_SET (global_set | session_or_local? set_instruction)
  public static boolean set_statement(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "set_statement")) return false;
    if (!nextTokenIs(b, PG_SET)) return false;
    boolean r, p;
    Marker m = b.mark();
    enterErrorRecordingSection(b, l, "_SECTION_GENERAL_", null);
    r = consumeToken(b, PG_SET);
    // set_statement_1 is required before the pin, so p equals r, and SET followed by nothing this
    // rule recognises rolls back.
    r = r && set_statement_1(b, l + 1);
    p = r; // pin = 2
    if (!r && !p) m.rollbackTo();
    else m.done(PG_SET_STATEMENT);
    r = exitErrorRecordingSection(b, l, r, p, "_SECTION_GENERAL_", null) || p;
    return r;
  }

  // global_set | session_or_local? set_instruction
  private static boolean set_statement_1(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "set_statement_1")) return false;
    boolean r;
    Marker m = b.mark();
    // The global_set forms (CONSTRAINTS, TRANSACTION, SESSION CHARACTERISTICS) are tried before an
    // optional SESSION or LOCAL plus an instruction.
    r = global_set(b, l + 1);
    if (!r) r = set_statement_1_1(b, l + 1);
    if (!r) m.rollbackTo();
    else m.drop();
    return r;
  }

  // (SESSION | LOCAL)? set_instruction
  private static boolean set_statement_1_1(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "set_statement_1_1")) return false;
    boolean r;
    Marker m = b.mark();
    // The SESSION or LOCAL prefix is optional and returns true, so this helper succeeds exactly
    // when set_instruction does.
    r = set_statement_1_1_0(b, l + 1);
    r = r && set_instruction(b, l + 1);
    if (!r) m.rollbackTo();
    else m.drop();
    return r;
  }

  // (SESSION | LOCAL)?
  private static boolean set_statement_1_1_0(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "set_statement_1_1_0")) return false;
    // The result of session_or_local is ignored because the prefix is optional.
    session_or_local(b, l + 1);
    return true;
  }

  /* ********************************************************** */
  // configuration_parameter | SERVER_VERSION | SERVER_ENCODING | LC_COLLATE | LC_CTYPE | IS_SUPERUSER
  static boolean show_parameter(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "show_parameter")) return false;
    boolean r;
    Marker m = b.mark();
    // configuration_parameter is tried first; the five tokens below are tried only when it finds
    // no match.
    r = configuration_parameter(b, l + 1);
    if (!r) r = consumeToken(b, PG_SERVER_VERSION);
    if (!r) r = consumeToken(b, PG_SERVER_ENCODING);
    if (!r) r = consumeToken(b, PG_LC_COLLATE);
    if (!r) r = consumeToken(b, PG_LC_CTYPE);
    if (!r) r = consumeToken(b, PG_IS_SUPERUSER);
    if (!r) m.rollbackTo();
    else m.drop();
    return r;
  }

  /* ********************************************************** */
  // PG_RELEASE PG_SAVEPOINT? Reference
  public static boolean release_savepoint_statement(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "release_savepoint_statement")) return false;
    if (!nextTokenIs(b, PG_RELEASE)) return false;
    boolean r, p;
    Marker m = b.mark();
    enterErrorRecordingSection(b, l, "_SECTION_GENERAL_", null);
    r = consumeToken(b, PG_RELEASE);
    // The optional SAVEPOINT keyword returns true, so RELEASE pins immediately.
    r = r && release_savepoint_statement_1(b, l + 1);
    p = r; // pin = 2
    // The savepoint name follows; a missing name clears r, but the pinned node is kept.
    r = r && parseReference(b, l + 1, SqlCompositeElementTypes.SQL_SAVEPOINT_REFERENCE);
    if (!r && !p) m.rollbackTo();
    else m.done(PG_RELEASE_SAVEPOINT_STATEMENT);
    r = exitErrorRecordingSection(b, l, r, p, "_SECTION_GENERAL_", null) || p;
    return r;
  }

  // PG_SAVEPOINT?
  private static boolean release_savepoint_statement_1(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "release_savepoint_statement_1")) return false;
    consumeToken(b, PG_SAVEPOINT);
    return true;
  }

  /* ********************************************************** */
  // PG_RESET (ROLE | (SESSION AUTHORIZATION) | configuration_parameter | ALL)
  public static boolean reset_statement(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "reset_statement")) return false;
    if (!nextTokenIs(b, PG_RESET)) return false;
    boolean r, p;
    Marker m = b.mark();
    enterErrorRecordingSection(b, l, "_SECTION_GENERAL_", null);
    r = consumeToken(b, PG_RESET);
    // The target is required before the pin, so RESET on its own rolls back.
    r = r && reset_statement_1(b, l + 1);
    p = r; // pin = 2
    if (!r && !p) m.rollbackTo();
    else m.done(PG_RESET_STATEMENT);
    r = exitErrorRecordingSection(b, l, r, p, "_SECTION_GENERAL_", null) || p;
    return r;
  }

  // ROLE | (SESSION AUTHORIZATION) | configuration_parameter | ALL
  private static boolean reset_statement_1(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "reset_statement_1")) return false;
    boolean r;
    Marker m = b.mark();
    // ROLE, then SESSION AUTHORIZATION, then a parameter name, then ALL; the first one that
    // matches is kept.
    r = consumeToken(b, PG_ROLE);
    if (!r) r = reset_statement_1_1(b, l + 1);
    if (!r) r = configuration_parameter(b, l + 1);
    if (!r) r = consumeToken(b, PG_ALL);
    if (!r) m.rollbackTo();
    else m.drop();
    return r;
  }

  // SESSION AUTHORIZATION
  private static boolean reset_statement_1_1(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "reset_statement_1_1")) return false;
    boolean r;
    Marker m = b.mark();
    // SESSION AUTHORIZATION, read as a keyword pair.
    r = consumeTokens(b, 0, PG_SESSION, PG_AUTHORIZATION);
    if (!r) m.rollbackTo();
    else m.drop();
    return r;
  }

  /* ********************************************************** */
  // PG_ROLLBACK PG_PREPARED number
  public static boolean rollback_prepared_statement(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "rollback_prepared_statement")) return false;
    if (!nextTokenIs(b, PG_ROLLBACK)) return false;
    boolean r, p;
    Marker m = b.mark();
    enterErrorRecordingSection(b, l, "_SECTION_GENERAL_", null);
    // ROLLBACK PREPARED is read as a keyword run, and p copies the result that consumeTokens
    // reports. When it fails, the marker rewinds and rollback_statement gets its turn.
    r = consumeTokens(b, 2, PG_ROLLBACK, PG_PREPARED);
    p = r; // pin = 2
    // The transaction identifier is parsed as a number.
    r = r && parseNumber(b, l + 1);
    if (!r && !p) m.rollbackTo();
    else m.done(PG_ROLLBACK_PREPARED_STATEMENT);
    r = exitErrorRecordingSection(b, l, r, p, "_SECTION_GENERAL_", null) || p;
    return r;
  }

  /* ********************************************************** */
  // PG_ROLLBACK work_or_tx_opt
  public static boolean rollback_statement(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "rollback_statement")) return false;
    if (!nextTokenIs(b, PG_ROLLBACK)) return false;
    boolean r, p;
    Marker m = b.mark();
    enterErrorRecordingSection(b, l, "_SECTION_GENERAL_", null);
    r = consumeToken(b, PG_ROLLBACK);
    // work_or_tx_opt returns true, so ROLLBACK pins right after its keyword and an optional WORK
    // or TRANSACTION.
    r = r && work_or_tx_opt(b, l + 1);
    p = r; // pin = 2
    if (!r && !p) m.rollbackTo();
    else m.done(PG_ROLLBACK_STATEMENT);
    r = exitErrorRecordingSection(b, l, r, p, "_SECTION_GENERAL_", null) || p;
    return r;
  }

	public static boolean show_statement(PsiBuilder builder_, int level_)
	{
		if(!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "show_statement")) return false;
		if(!SqlGeneratedParserUtil.nextTokenIs(builder_, PgTypes.PG_SHOW)) return false;
		boolean result_ = false;
		boolean pinned_ = false;
		PsiBuilder.Marker marker_ = builder_.mark();
		SqlGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
		result_ = SqlGeneratedParserUtil.consumeToken(builder_, PgTypes.PG_SHOW);
		// The target is required before the pin, so SHOW on its own rolls back, while SHOW ALL and
		// SHOW work_mem both complete.
		result_ = result_ && show_statement_1(builder_, level_ + 1);
		pinned_ = result_;
		if(!result_ && !pinned_) marker_.rollbackTo();
		else
		{
			marker_.done(PgTypes.PG_SHOW_STATEMENT);
		}
		result_ = SqlGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
		return result_ || pinned_;
	}

	private static boolean show_statement_1(PsiBuilder builder_, int level_)
	{
		if(!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "show_statement_1")) return false;
		boolean result_ = false;
		PsiBuilder.Marker marker_ = builder_.mark();
		// ALL is tried first, then show_parameter.
		result_ = SqlGeneratedParserUtil.consumeToken(builder_, PgTypes.PG_ALL);
		if(!result_) result_ = show_parameter(builder_, level_ + 1);
		if(!result_) marker_.rollbackTo();
		else marker_.drop();
		return result_;
	}

	public static boolean start_transaction_statement(PsiBuilder builder_, int level_)
	{
		if(!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "start_transaction_statement")) return false;
		if(!SqlGeneratedParserUtil.nextTokenIs(builder_, PgTypes.PG_START)) return false;
		boolean result_ = false;
		boolean pinned_ = false;
		PsiBuilder.Marker marker_ = builder_.mark();
		SqlGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
		// START TRANSACTION is read as a keyword run, and pinned_ copies the result that
		// consumeTokens reports.
		result_ = SqlGeneratedParserUtil.consumeTokens(builder_, 2, PgTypes.PG_START, PgTypes.PG_TRANSACTION);
		pinned_ = result_;
		// The transaction modes are optional, and start_transaction_statement_2 returns true
		// either way.
		result_ = result_ && start_transaction_statement_2(builder_, level_ + 1);
		if(!result_ && !pinned_) marker_.rollbackTo();
		else
		{
			marker_.done(PgTypes.PG_START_TRANSACTION_STATEMENT);
		}
		result_ = SqlGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
		return result_ || pinned_;
	}

	private static boolean start_transaction_statement_2(PsiBuilder builder_, int level_)
	{
		if(!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "start_transaction_statement_2")) return false;
		tx_mode_list(builder_, level_ + 1);
		return true;
	}

	static boolean transaction_mode(PsiBuilder builder_, int level_)
	{
		if(!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "transaction_mode")) return false;
		// The rule fails before marking unless ISOLATION or READ is next, since every mode starts
		// with one of them.
		if(!SqlGeneratedParserUtil.nextTokenIs(builder_, PgTypes.PG_ISOLATION) && !SqlGeneratedParserUtil.nextTokenIs(builder_, PgTypes.PG_READ)) return false;
		boolean result_ = false;
		PsiBuilder.Marker marker_ = builder_.mark();
		// For READ ONLY, transaction_mode_0 fails (no ISOLATION), and transaction_mode_1 tries
		// READ WRITE, fails, and rewinds READ. transaction_mode_2 then reads READ ONLY.
		result_ = transaction_mode_0(builder_, level_ + 1);
		if(!result_) result_ = transaction_mode_1(builder_, level_ + 1);
		if(!result_) result_ = transaction_mode_2(builder_, level_ + 1);
		if(!result_) marker_.rollbackTo();
		else marker_.drop();
		return result_;
	}

	private static boolean transaction_mode_0(PsiBuilder builder_, int level_)
	{
		if(!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "transaction_mode_0")) return false;
		boolean result_ = false;
		PsiBuilder.Marker marker_ = builder_.mark();
		// ISOLATION LEVEL is read as a keyword pair, followed by one of the level names.
		result_ = SqlGeneratedParserUtil.consumeTokens(builder_, 0, PgTypes.PG_ISOLATION, PgTypes.PG_LEVEL);
		result_ = result_ && transaction_mode_0_2(builder_, level_ + 1);
		if(!result_) marker_.rollbackTo();
		else marker_.drop();
		return result_;
	}

	private static boolean transaction_mode_0_2(PsiBuilder builder_, int level_)
	{
		if(!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "transaction_mode_0_2")) return false;
		boolean result_ = false;
		PsiBuilder.Marker marker_ = builder_.mark();
		// SERIALIZABLE, REPEATABLE READ, READ COMMITTED, READ UNCOMMITTED, tried in that order. A
		// failed two-token attempt rewinds before the next one starts.
		result_ = SqlGeneratedParserUtil.consumeToken(builder_, PgTypes.PG_SERIALIZABLE);
		if(!result_) result_ = transaction_mode_0_2_1(builder_, level_ + 1);
		if(!result_) result_ = transaction_mode_0_2_2(builder_, level_ + 1);
		if(!result_) result_ = transaction_mode_0_2_3(builder_, level_ + 1);
		if(!result_) marker_.rollbackTo();
		else marker_.drop();
		return result_;
	}

	private static boolean transaction_mode_0_2_1(PsiBuilder builder_, int level_)
	{
		if(!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "transaction_mode_0_2_1")) return false;
		boolean result_ = false;
		PsiBuilder.Marker marker_ = builder_.mark();
		// REPEATABLE READ, read as a keyword pair.
		result_ = SqlGeneratedParserUtil.consumeTokens(builder_, 0, PgTypes.PG_REPEATABLE, PgTypes.PG_READ);
		if(!result_) marker_.rollbackTo();
		else marker_.drop();
		return result_;
	}

	private static boolean transaction_mode_0_2_2(PsiBuilder builder_, int level_)
	{
		if(!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "transaction_mode_0_2_2")) return false;
		boolean result_ = false;
		PsiBuilder.Marker marker_ = builder_.mark();
		// READ COMMITTED, read as a keyword pair.
		result_ = SqlGeneratedParserUtil.consumeTokens(builder_, 0, PgTypes.PG_READ, PgTypes.PG_COMMITTED);
		if(!result_) marker_.rollbackTo();
		else marker_.drop();
		return result_;
	}

	private static boolean transaction_mode_0_2_3(PsiBuilder builder_, int level_)
	{
		if(!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "transaction_mode_0_2_3")) return false;
		boolean result_ = false;
		PsiBuilder.Marker marker_ = builder_.mark();
		// READ UNCOMMITTED, read as a keyword pair.
		result_ = SqlGeneratedParserUtil.consumeTokens(builder_, 0, PgTypes.PG_READ, PgTypes.PG_UNCOMMITTED);
		if(!result_) marker_.rollbackTo();
		else marker_.drop();
		return result_;
	}

	private static boolean transaction_mode_1(PsiBuilder builder_, int level_)
	{
		if(!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "transaction_mode_1")) return false;
		boolean result_ = false;
		PsiBuilder.Marker marker_ = builder_.mark();
		// READ WRITE, read as a keyword pair.
		result_ = SqlGeneratedParserUtil.consumeTokens(builder_, 0, PgTypes.PG_READ, PgTypes.PG_WRITE);
		if(!result_) marker_.rollbackTo();
		else marker_.drop();
		return result_;
	}

	private static boolean transaction_mode_2(PsiBuilder builder_, int level_)
	{
		if(!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "transaction_mode_2")) return false;
		boolean result_ = false;
		PsiBuilder.Marker marker_ = builder_.mark();
		// READ ONLY, read as a keyword pair.
		result_ = SqlGeneratedParserUtil.consumeTokens(builder_, 0, PgTypes.PG_READ, PgTypes.PG_ONLY);
		if(!result_) marker_.rollbackTo();
		else marker_.drop();
		return result_;
	}

	static boolean tx_mode_list(PsiBuilder builder_, int level_)
	{
		if(!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "tx_mode_list")) return false;
		// The same pre-check as transaction_mode, so a list cannot start with anything else.
		if(!SqlGeneratedParserUtil.nextTokenIs(builder_, PgTypes.PG_ISOLATION) && !SqlGeneratedParserUtil.nextTokenIs(builder_, PgTypes.PG_READ)) return false;
		boolean result_ = false;
		boolean pinned_ = false;
		PsiBuilder.Marker marker_ = builder_.mark();
		SqlGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
		// The first mode pins the list, and the rule then returns true even if a later mode is
		// malformed.
		result_ = transaction_mode(builder_, level_ + 1);
		pinned_ = result_;
		// Further modes are optional, and tx_mode_list_1 returns true.
		result_ = result_ && tx_mode_list_1(builder_, level_ + 1);
		if(!result_ && !pinned_) marker_.rollbackTo();
		else marker_.drop();
		result_ = SqlGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
		return result_ || pinned_;
	}

	private static boolean tx_mode_list_1(PsiBuilder builder_, int level_)
	{
		if(!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "tx_mode_list_1")) return false;
		// Further modes are read until one fails, and a pass that consumes nothing stops the loop.
		for(int offset_ = builder_.getCurrentOffset();;)
		{
			if(!tx_mode_list_1_0(builder_, level_ + 1)) break;
			int next_offset_ = builder_.getCurrentOffset();
			if(offset_ == next_offset_)
			{
				// A pass that did not advance is reported to the guard, and the loop ends.
				SqlGeneratedParserUtil.empty_element_parsed_guard_(builder_, offset_, "tx_mode_list_1");
				break;
			}
			offset_ = next_offset_;
		}
		return true;
	}

	private static boolean tx_mode_list_1_0(PsiBuilder builder_, int level_)
	{
		if(!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "tx_mode_list_1_0")) return false;
		boolean result_ = false;
		PsiBuilder.Marker marker_ = builder_.mark();
		// A mode may follow a comma or stand alone. ISOLATION LEVEL SERIALIZABLE, READ ONLY and
		// ISOLATION LEVEL SERIALIZABLE READ ONLY both parse as two modes.
		result_ = tx_mode_list_1_0_0(builder_, level_ + 1);
		if(!result_) result_ = transaction_mode(builder_, level_ + 1);
		if(!result_) marker_.rollbackTo();
		else marker_.drop();
		return result_;
	}

	private static boolean tx_mode_list_1_0_0(PsiBuilder builder_, int level_)
	{
		if(!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "tx_mode_list_1_0_0")) return false;
		boolean result_ = false;
		boolean pinned_ = false;
		PsiBuilder.Marker marker_ = builder_.mark();
		SqlGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
		// The comma pins, so a trailing comma still counts as a match with the missing mode
		// recorded, and the loop stops on its next pass.
		result_ = SqlGeneratedParserUtil.consumeToken(builder_, PgTypes.PG_COMMA);
		pinned_ = result_;
		result_ = result_ && transaction_mode(builder_, level_ + 1);
		if(!result_ && !pinned_) marker_.rollbackTo();
		else
		{
			marker_.drop();
		}
		result_ = SqlGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
		return result_ || pinned_;
	}

	public static boolean unlisten_statement(PsiBuilder builder_, int level_)
	{
		if(!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "unlisten_statement")) return false;
		if(!SqlGeneratedParserUtil.nextTokenIs(builder_, PgTypes.PG_UNLISTEN)) return false;
		boolean result_ = false;
		boolean pinned_ = false;
		PsiBuilder.Marker marker_ = builder_.mark();
		SqlGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
		result_ = SqlGeneratedParserUtil.consumeToken(builder_, PgTypes.PG_UNLISTEN);
		// A channel name or '*' is required before the pin, so UNLISTEN on its own rolls back.
		result_ = result_ && unlisten_statement_1(builder_, level_ + 1);
		pinned_ = result_;
		if(!result_ && !pinned_) marker_.rollbackTo();
		else
		{
			marker_.done(PgTypes.PG_UNLISTEN_STATEMENT);
		}
		result_ = SqlGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
		return result_ || pinned_;
	}

	private static boolean unlisten_statement_1(PsiBuilder builder_, int level_)
	{
		if(!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "unlisten_statement_1")) return false;
		boolean result_ = false;
		PsiBuilder.Marker marker_ = builder_.mark();
		// An identifier is tried first, then '*' (PG_OP_MUL).
		result_ = SqlGeneratedParserUtil.parseIdentifier(builder_, level_ + 1);
		if(!result_) result_ = SqlGeneratedParserUtil.consumeToken(builder_, PgTypes.PG_OP_MUL);
		if(!result_) marker_.rollbackTo();
		else marker_.drop();
		return result_;
	}

	static boolean vacuum_option(PsiBuilder builder_, int level_)
	{
		if(!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "vacuum_option")) return false;
		boolean result_ = false;
		PsiBuilder.Marker marker_ = builder_.mark();
		// FULL, FREEZE, VERBOSE or ANALYZE; each option is a single keyword token.
		result_ = SqlGeneratedParserUtil.consumeToken(builder_, PgTypes.PG_FULL);
		if(!result_) result_ = SqlGeneratedParserUtil.consumeToken(builder_, PgTypes.PG_FREEZE);
		if(!result_) result_ = SqlGeneratedParserUtil.consumeToken(builder_, PgTypes.PG_VERBOSE);
		if(!result_) result_ = SqlGeneratedParserUtil.consumeToken(builder_, PgTypes.PG_ANALYZE);
		if(!result_) marker_.rollbackTo();
		else marker_.drop();
		return result_;
	}

	public static boolean vacuum_statement(PsiBuilder builder_, int level_)
	{
		if(!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "vacuum_statement")) return false;
		if(!SqlGeneratedParserUtil.nextTokenIs(builder_, PgTypes.PG_VACUUM)) return false;
		boolean result_ = false;
		boolean pinned_ = false;
		PsiBuilder.Marker marker_ = builder_.mark();
		SqlGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
		result_ = SqlGeneratedParserUtil.consumeToken(builder_, PgTypes.PG_VACUUM);
		// The options are optional and return true, so VACUUM pins immediately.
		result_ = result_ && vacuum_statement_1(builder_, level_ + 1);
		pinned_ = result_;
		// The table with optional columns. VACUUM (FULL, ANALYZE) t reads the option block and
		// then t.
		result_ = result_ && PgGeneratedParser.table_opt_column_list(builder_, level_ + 1);
		if(!result_ && !pinned_) marker_.rollbackTo();
		else
		{
			marker_.done(PgTypes.PG_VACUUM_STATEMENT);
		}
		result_ = SqlGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
		return result_ || pinned_;
	}

	private static boolean vacuum_statement_1(PsiBuilder builder_, int level_)
	{
		if(!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "vacuum_statement_1")) return false;
		vacuum_statement_1_0(builder_, level_ + 1);
		return true;
	}

	private static boolean vacuum_statement_1_0(PsiBuilder builder_, int level_)
	{
		if(!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "vacuum_statement_1_0")) return false;
		boolean result_ = false;
		PsiBuilder.Marker marker_ = builder_.mark();
		// The parenthesised option list is tried first, then a run of bare options.
		result_ = vacuum_statement_1_0_0(builder_, level_ + 1);
		if(!result_) result_ = vacuum_statement_1_0_1(builder_, level_ + 1);
		if(!result_) marker_.rollbackTo();
		else marker_.drop();
		return result_;
	}

	private static boolean vacuum_statement_1_0_0(PsiBuilder builder_, int level_)
	{
		if(!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "vacuum_statement_1_0_0")) return false;
		boolean result_ = false;
		PsiBuilder.Marker marker_ = builder_.mark();
		// The parenthesis, at least one option, any further comma-option pairs and the closing
		// parenthesis are all required; there is no pin.
		result_ = SqlGeneratedParserUtil.consumeToken(builder_, PgTypes.PG_LEFT_PAREN);
		result_ = result_ && vacuum_option(builder_, level_ + 1);
		result_ = result_ && vacuum_statement_1_0_0_2(builder_, level_ + 1);
		result_ = result_ && SqlGeneratedParserUtil.consumeToken(builder_, PgTypes.PG_RIGHT_PAREN);
		if(!result_) marker_.rollbackTo();
		else marker_.drop();
		return result_;
	}

	private static boolean vacuum_statement_1_0_0_2(PsiBuilder builder_, int level_)
	{
		if(!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "vacuum_statement_1_0_0_2")) return false;
		// Further comma-option pairs are read until one fails, and a pass that consumes nothing
		// stops the loop.
		for(int offset_ = builder_.getCurrentOffset();;)
		{
			if(!vacuum_statement_1_0_0_2_0(builder_, level_ + 1)) break;
			int next_offset_ = builder_.getCurrentOffset();
			if(offset_ == next_offset_)
			{
				SqlGeneratedParserUtil.empty_element_parsed_guard_(builder_, offset_, "vacuum_statement_1_0_0_2");
				break;
			}
			offset_ = next_offset_;
		}
		return true;
	}

	private static boolean vacuum_statement_1_0_0_2_0(PsiBuilder builder_, int level_)
	{
		if(!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "vacuum_statement_1_0_0_2_0")) return false;
		boolean result_ = false;
		PsiBuilder.Marker marker_ = builder_.mark();
		// The comma must be followed by a vacuum option, or it is given back.
		result_ = SqlGeneratedParserUtil.consumeToken(builder_, PgTypes.PG_COMMA);
		result_ = result_ && vacuum_option(builder_, level_ + 1);
		if(!result_) marker_.rollbackTo();
		else marker_.drop();
		return result_;
	}

	private static boolean vacuum_statement_1_0_1(PsiBuilder builder_, int level_)
	{
		if(!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "vacuum_statement_1_0_1")) return false;
		boolean result_ = false;
		PsiBuilder.Marker marker_ = builder_.mark();
		// The first bare option is required; the loop reads more, so VACUUM FULL VERBOSE t takes
		// FULL and then VERBOSE.
		result_ = vacuum_option(builder_, level_ + 1);
		for(int offset_ = builder_.getCurrentOffset();;)
		{
			// The !result_ check ends the loop at once when the first option failed, and the
			// rollback below then runs.
			if(!result_ || !vacuum_option(builder_, level_ + 1)) break;
			int next_offset_ = builder_.getCurrentOffset();
			if(offset_ == next_offset_)
			{
				SqlGeneratedParserUtil.empty_element_parsed_guard_(builder_, offset_, "vacuum_statement_1_0_1");
				break;
			}
			offset_ = next_offset_;
		}
		if(!result_) marker_.rollbackTo();
		else marker_.drop();
		return result_;
	}

	static boolean with_without(PsiBuilder builder_, int level_)
	{
		if(!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "with_without")) return false;
		// The rule fails before marking unless WITH or WITHOUT is next.
		if(!SqlGeneratedParserUtil.nextTokenIs(builder_, PgTypes.PG_WITH) && !SqlGeneratedParserUtil.nextTokenIs(builder_, PgTypes.PG_WITHOUT)) return false;
		boolean result_ = false;
		PsiBuilder.Marker marker_ = builder_.mark();
		// WITHOUT is tried first, then WITH; the pre-check has already made sure one of them is
		// next.
		result_ = SqlGeneratedParserUtil.consumeToken(builder_, PgTypes.PG_WITHOUT);
		if(!result_) result_ = SqlGeneratedParserUtil.consumeToken(builder_, PgTypes.PG_WITH);
		if(!result_) marker_.rollbackTo();
		else marker_.drop();
		return result_;
	}

	static boolean work_or_tx(PsiBuilder builder_, int level_)
	{
		if(!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "work_or_tx")) return false;
		// The rule fails before marking unless TRANSACTION or WORK is next.
		if(!SqlGeneratedParserUtil.nextTokenIs(builder_, PgTypes.PG_TRANSACTION) && !SqlGeneratedParserUtil.nextTokenIs(builder_, PgTypes.PG_WORK)) return false;
		boolean result_ = false;
		PsiBuilder.Marker marker_ = builder_.mark();
		// WORK is tried first, then TRANSACTION.
		result_ = SqlGeneratedParserUtil.consumeToken(builder_, PgTypes.PG_WORK);
		if(!result_) result_ = SqlGeneratedParserUtil.consumeToken(builder_, PgTypes.PG_TRANSACTION);
		if(!result_) marker_.rollbackTo();
		else marker_.drop();
		return result_;
	}

	static boolean work_or_tx_opt(PsiBuilder builder_, int level_) {
		if(!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "work_or_tx_opt")) return false;
		// The outcome of work_or_tx is ignored and true is returned. The ABORT, BEGIN, COMMIT, END
		// and ROLLBACK rules therefore pin right after their keyword whether or not WORK or
		// TRANSACTION follows.
		work_or_tx(builder_, level_ + 1);
		return true;
	}
}
