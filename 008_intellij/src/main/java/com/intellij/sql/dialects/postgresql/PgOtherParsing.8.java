package com.intellij.sql.dialects.postgresql;

import com.intellij.lang.PsiBuilder;
import com.intellij.lang.PsiBuilder.Marker;
import com.intellij.sql.dialects.SqlGeneratedParserUtil;
import com.intellij.sql.psi.SqlCompositeElementTypes;

import static com.intellij.sql.dialects.postgresql.PgTypes.*;

public class PgOtherParsing {

  // pg_text | pg_csv | pg_binary
  static boolean format_name(PsiBuilder builder_, int level_) {
    // Each rule first checks nesting depth and fails without consuming input once the limit is
    // exceeded. Callees get level_ + 1 so the depth grows with nesting.
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "format_name")) return false;
    boolean result_ = false;
    // Every marker is either dropped on success or rolled back on failure. A failed alternative
    // therefore restores the builder position for the next one.
    Marker marker_ = builder_.mark();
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
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, PG_ALL);
    // ALL is tried before the reference list, so the keyword is never parsed as a constraint name.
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
    result_ = SqlGeneratedParserUtil.parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_CONSTRAINT_REFERENCE);
    result_ = result_ && global_set_0_1_1_1(builder_, level_ + 1);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // constraint_ref_tail*
  private static boolean global_set_0_1_1_1(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "global_set_0_1_1_1")) return false;
    int current_offset_ = builder_.getCurrentOffset();
    // Zero repetitions is a valid match, so this method always returns true once past the
    // recursion guard. The loop stops at the first `, constraint_ref` that does not match, and
    // that failed attempt has already rolled itself back.
    while (true) {
      if (!global_set_0_1_1_1_0(builder_, level_ + 1)) break;
      int offset_ = current_offset_;
      current_offset_ = builder_.getCurrentOffset();
      // If an iteration succeeds without consuming any input, it would repeat forever. The guard
      // records the empty match and ends the loop.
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
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, PG_COMMA);
    result_ = result_ && SqlGeneratedParserUtil.parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_CONSTRAINT_REFERENCE);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // global_set_0_2_0?
  private static boolean global_set_0_2(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "global_set_0_2")) return false;
    global_set_0_2_0(builder_, level_ + 1);
    return true;
  }

  // deferred | immediate
  private static boolean global_set_0_2_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "global_set_0_2_0")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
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
    // This checks the first token before any marker or error section is opened, so statements that
    // do not start with LISTEN are rejected cheaply.
    if (!SqlGeneratedParserUtil.nextTokenIs(builder_, PG_LISTEN)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    Marker marker_ = builder_.mark();
    SqlGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, PG_LISTEN);
    result_ = result_ && SqlGeneratedParserUtil.consumeIdentifier(builder_, level_ + 1);
    // pinned_ only becomes true once both LISTEN and the name have matched. LISTEN with no name
    // therefore rolls back fully and returns false rather than leaving a partial node.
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
    result_ = result_ && SqlGeneratedParserUtil.parseString(builder_, level_ + 1);
    // As in listen_statement, the pin needs both LOAD and the string. A bare LOAD rolls back and
    // reports no match.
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
    result_ = lock_mode_0(builder_, level_ + 1);
    if (!result_) result_ = lock_mode_1(builder_, level_ + 1);
    if (!result_) result_ = lock_mode_2(builder_, level_ + 1);
    // A bare EXCLUSIVE is tried last. ACCESS EXCLUSIVE and ROW EXCLUSIVE begin with their own
    // keyword, so they cannot be confused with it.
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
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, PG_SHARE);
    result_ = result_ && lock_mode_2_1(builder_, level_ + 1);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // lock_mode_2_1_0?
  private static boolean lock_mode_2_1(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "lock_mode_2_1")) return false;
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
    // consumeTokens requires every listed token in sequence. `SHARE ROW` followed by anything
    // other than EXCLUSIVE rolls back to just after SHARE, and the caller then fails on the
    // expected MODE keyword.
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
    result_ = SqlGeneratedParserUtil.consumeTokens(builder_, 0, PG_UPDATE, PG_EXCLUSIVE);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  /* ********************************************************** */
  // LOCK table? only?     {pin=2}
  //     table_ref_list in_lock_mode? nowait?
  public static boolean lock_statement(PsiBuilder builder_, int level_) {
    // LOCK is pinned once `table?` has run, and `table?` always succeeds, so any input starting
    // with LOCK becomes a PG_LOCK_STATEMENT node. Later parts that fail are reported as errors
    // instead of rolling the statement back.
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "lock_statement")) return false;
    if (!SqlGeneratedParserUtil.nextTokenIs(builder_, PG_LOCK)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    Marker marker_ = builder_.mark();
    SqlGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, PG_LOCK);
    result_ = result_ && lock_statement_1(builder_, level_ + 1);
    pinned_ = result_; // pin = 2
    result_ = result_ && SqlGeneratedParserUtil.report_error_(builder_, lock_statement_2(builder_, level_ + 1));
    // The sub-parser runs before `&& result_` so that it is still called after an earlier part
    // failed. This lets the parser recover and build the table list, mode and NOWAIT parts even
    // when an earlier part is broken.
    result_ = pinned_ && SqlGeneratedParserUtil.report_error_(builder_, PgDdlParsing.table_ref_list(builder_, level_ + 1)) && result_;
    result_ = pinned_ && SqlGeneratedParserUtil.report_error_(builder_, lock_statement_4(builder_, level_ + 1)) && result_;
    // NOWAIT is optional and always returns true, so it has no error to report.
    result_ = pinned_ && lock_statement_5(builder_, level_ + 1) && result_;
    if (!result_ && !pinned_) marker_.rollbackTo();
    else marker_.done(PG_LOCK_STATEMENT);
    result_ = SqlGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // table?
  private static boolean lock_statement_1(PsiBuilder builder_, int level_) {
    // TABLE is optional. Its result is ignored so that the pin after it always applies once LOCK
    // matched.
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
    SqlGeneratedParserUtil.consumeToken(builder_, PG_NOWAIT);
    return true;
  }

  /* ********************************************************** */
  // MOVE move_statement_1_0?     {pin=2}
  //     cursor_ref
  public static boolean move_statement(PsiBuilder builder_, int level_) {
    // MOVE is pinned after the optional direction, which always succeeds. A MOVE with no cursor
    // reference still yields a PG_MOVE_STATEMENT node and returns true through pinned_.
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "move_statement")) return false;
    if (!SqlGeneratedParserUtil.nextTokenIs(builder_, PG_MOVE)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    Marker marker_ = builder_.mark();
    SqlGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, PG_MOVE);
    result_ = result_ && move_statement_1(builder_, level_ + 1);
    pinned_ = result_; // pin = 2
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
    result_ = cursor_direction(builder_, level_ + 1);
    result_ = result_ && move_statement_1_0_1(builder_, level_ + 1);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

}
