package com.intellij.sql.dialects.postgresql;

import com.intellij.lang.PsiBuilder;
import com.intellij.openapi.diagnostic.Logger;

import static com.intellij.sql.dialects.SqlGeneratedParserUtil.*;
import static com.intellij.sql.dialects.postgresql.PgTypes.*;
import static com.intellij.sql.psi.SqlCompositeElementTypes.*;

/*
 * Parsing routines for miscellaneous PostgreSQL statements (abort, analyze,
 * begin, checkpoint, close, cluster, comment, commit).
 */
public class PgOtherParsing
{
  public static Logger LOG_ = Logger.getInstance("com.intellij.sql.dialects.postgresql.PgOtherParsing");

  // abort_statement
  public static boolean abort_statement(PsiBuilder builder_, int level_) {
    if(!recursion_guard_(builder_, level_, "abort_statement")) return false;
    if(!nextTokenIs(builder_, PG_ABORT)) return false;
    boolean result_ = false, pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = consumeToken(builder_, PG_ABORT);
    result_ = result_ && work_or_tx_opt(builder_, level_ + 1);
    // Pins after the second element. From here the ABORT_STATEMENT node is kept and true is
    // returned even if later parsing fails, so errors stay inside this statement.
    pinned_ = result_; // pin = 2
    // Rollback only happens before pinning, so a partial match gives the input back to other
    // alternatives.
    if (!result_ && !pinned_) marker_.rollbackTo();
    else {
      marker_.done(PG_ABORT_STATEMENT);
    }
    result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    // Returning pinned_ as success stops the caller from trying other statements once this one has
    // been recognised.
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
    result_ = result_ && analyze_statement_1(builder_, level_ + 1);
    pinned_ = result_; // pin = 2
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
    // The VERBOSE token is optional, so the result of consumeToken is ignored and the method
    // always returns true.
    consumeToken(builder_, PG_VERBOSE);
    return true;
  }

  // table_opt_column_list?
  private static boolean analyze_statement_2(PsiBuilder builder_, int level_) {
    if(!recursion_guard_(builder_, level_, "analyze_statement_2")) return false;
    // The column list is optional, so ANALYZE with nothing after it still parses.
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
    result_ = result_ && work_or_tx_opt(builder_, level_ + 1);
    pinned_ = result_; // pin = 2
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
    // The mode list is optional, so BEGIN with no modes still succeeds once the work/transaction
    // part matches.
    tx_mode_list(builder_, level_ + 1);
    return true;
  }

  // checkpoint_statement
  public static boolean checkpoint_statement(PsiBuilder builder_, int level_) {
    if(!recursion_guard_(builder_, level_, "checkpoint_statement")) return false;
    // The token is checked before a marker is made, so a mismatch costs no marker or error-section
    // work.
    if(!nextTokenIs(builder_, PG_CHECKPOINT)) return false;
    boolean result_ = false, pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = consumeToken(builder_, PG_CHECKPOINT);
    // Nothing pins here, so success rests on the single CHECKPOINT token alone.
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
    result_ = result_ && close_statement_1(builder_, level_ + 1);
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
    // The cursor reference is tried before ALL. The marker makes sure a failed attempt leaves the
    // position unchanged.
    result_ = parseReference(builder_, level_ + 1, SQL_CURSOR_REFERENCE);
    if (!result_) result_ = consumeToken(builder_, PG_ALL);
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
    result_ = result_ && cluster_statement_1(builder_, level_ + 1);
    pinned_ = result_; // pin = 2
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
    // The INDEX ON TABLE form is tried first. For "CLUSTER t", t is first read as an index, no ON
    // follows, and the rollback lets the second form re-read t as a table.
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
    result_ = result_ && consumeToken(builder_, PG_ON);
    result_ = result_ && parseReference(builder_, level_ + 1, SQL_TABLE_REFERENCE);
    // Rolling back here undoes a consumed index reference and ON, so the next alternative starts
    // from the original token.
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // table_reference cluster_statement_2_1_1?
  private static boolean cluster_statement_2_1(PsiBuilder builder_, int level_) {
    if(!recursion_guard_(builder_, level_, "cluster_statement_2_1")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = parseReference(builder_, level_ + 1, SQL_TABLE_REFERENCE);
    // The USING part is optional, so this fails only when the table reference fails.
    result_ = result_ && cluster_statement_2_1_1(builder_, level_ + 1);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // cluster_statement_2_1_1_0?
  private static boolean cluster_statement_2_1_1(PsiBuilder builder_, int level_) {
    if(!recursion_guard_(builder_, level_, "cluster_statement_2_1_1")) return false;
    cluster_statement_2_1_1_0(builder_, level_ + 1);
    return true;
  }

  // PG_USING index_reference
  private static boolean cluster_statement_2_1_1_0(PsiBuilder builder_, int level_) {
    if(!recursion_guard_(builder_, level_, "cluster_statement_2_1_1_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, PG_USING);
    result_ = result_ && parseReference(builder_, level_ + 1, SQL_INDEX_REFERENCE);
    // USING without an index reference is rolled back whole, and the optional wrapper above still
    // succeeds.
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
    // Both tokens must match for the statement to pin. Once pinned, the node is always completed
    // and the method returns true even if later parts fail.
    result_ = consumeTokens(builder_, 2, PG_COMMENT, PG_ON);
    pinned_ = result_; // pin = 2
    // A failed object reference is reported here rather than rolling back, since the statement is
    // already pinned by COMMENT ON.
    result_ = result_ && report_error_(builder_, object_ref(builder_, level_ + 1));
    // The pinned_ && ... && result_ order means IS and the string are still parsed after a bad
    // object reference, because the call comes before result_ and is not short-circuited by an
    // earlier failure.
    result_ = pinned_ && report_error_(builder_, consumeToken(builder_, PG_IS)) && result_;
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
    // This shares the COMMIT first token with commit_statement, so this check alone does not tell
    // them apart. PG_PREPARED in the next step does.
    if(!nextTokenIs(builder_, PG_COMMIT)) return false;
    boolean result_ = false, pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = consumeTokens(builder_, 2, PG_COMMIT, PG_PREPARED);
    pinned_ = result_; // pin = 2
    // A missing number after COMMIT PREPARED leaves a pinned, incomplete statement rather than
    // falling back to a plain COMMIT.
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
    // The same first-token check as commit_prepared_statement. This rule does not look for
    // PREPARED.
    if(!nextTokenIs(builder_, PG_COMMIT)) return false;
    boolean result_ = false, pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = consumeToken(builder_, PG_COMMIT);
    result_ = result_ && work_or_tx_opt(builder_, level_ + 1);
    pinned_ = result_; // pin = 2
    if (!result_ && !pinned_) marker_.rollbackTo();
    else {
      marker_.done(PG_COMMIT_STATEMENT);
    }
    result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

}
