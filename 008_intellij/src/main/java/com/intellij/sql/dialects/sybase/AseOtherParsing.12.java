package com.intellij.sql.dialects.sybase;

import com.intellij.lang.PsiBuilder;
import com.intellij.sql.dialects.GeneratedParserUtilBase;

import static com.intellij.sql.dialects.sybase.AseElementTypes.Extra.ASE_TRANSACTION_REFERENCE;
import static com.intellij.sql.dialects.sybase.AseGeneratedParser.number_string;
import static com.intellij.sql.dialects.sybase.AseGeneratedParser.statement_recover;
import static com.intellij.sql.dialects.sybase.AseGeneratedParser.with_options_clause;
import static com.intellij.sql.dialects.sybase.AseGeneratedParserUtil.*;
import static com.intellij.sql.dialects.sybase.AseTypes.*;
import static com.intellij.sql.psi.SqlCompositeElementTypes.SQL_INDEX_REFERENCE;
import static com.intellij.sql.psi.SqlCompositeElementTypes.SQL_TABLE_REFERENCE;

public class AseOtherParsing {

  /**
   * Parses a REORG statement. The pin sits on REORG itself: once that keyword is consumed, the
   * node is always closed as ASE_REORG_STATEMENT and the method returns true, even if no tail
   * matches. A malformed tail therefore yields a statement node with errors, not a rollback that
   * lets the caller try other statements.
   */
  public static boolean reorg_statement(PsiBuilder builder_, int level_) {
    // Returns false past the nesting limit, so very deep input fails here instead of overflowing
    // the stack.
    if (!recursion_guard_(builder_, level_, "reorg_statement")) return false;
    // Cheap check on the first token, so the marker and error section are set up only when REORG
    // is actually next.
    if (!nextTokenIs(builder_, ASE_REORG)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = consumeToken(builder_, ASE_REORG);
    // Set before the tail is tried, so a failing tail still counts as pinned in the branches
    // below.
    pinned_ = result_; // pin = 1
    result_ = result_ && reorg_tail(builder_, level_ + 1);
    if (!result_ && !pinned_) {
      marker_.rollbackTo();
    }
    else {
      marker_.done(ASE_REORG_STATEMENT);
    }
    result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  /**
   * Ordered choice between RECLAIM_SPACE, FORWARDED_ROWS, COMPACT and REBUILD; the first
   * alternative that succeeds wins. Each one starts with its own keyword and rolls itself back on
   * failure, so a miss leaves the input where it was.
   */
  static boolean reorg_tail(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "reorg_tail")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = reorg_tail_0(builder_, level_ + 1);
    if (!result_) result_ = reorg_tail_1(builder_, level_ + 1);
    if (!result_) result_ = reorg_tail_2(builder_, level_ + 1);
    if (!result_) result_ = reorg_tail_3(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // RECLAIM_SPACE table_reference reorg_tail_0_2 reorg_tail_0_3 reorg_with_options_tail
  private static boolean reorg_tail_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "reorg_tail_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, ASE_RECLAIM_SPACE);
    result_ = result_ && parseReference(builder_, level_ + 1, SQL_TABLE_REFERENCE);
    result_ = result_ && reorg_tail_0_2(builder_, level_ + 1);
    result_ = result_ && reorg_tail_0_3(builder_, level_ + 1);
    result_ = result_ && reorg_with_options_tail(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // reorg_tail_0_2_0?
  private static boolean reorg_tail_0_2(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "reorg_tail_0_2")) return false;
    reorg_tail_0_2_0(builder_, level_ + 1);
    return true;
  }

  // reorg_tail_0_2_0_0 | reorg_tail_0_2_0_1
  private static boolean reorg_tail_0_2_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "reorg_tail_0_2_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = reorg_tail_0_2_0_0(builder_, level_ + 1);
    if (!result_) result_ = reorg_tail_0_2_0_1(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // index_reference reorg_tail_0_2_0_0_1
  private static boolean reorg_tail_0_2_0_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "reorg_tail_0_2_0_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = parseReference(builder_, level_ + 1, SQL_INDEX_REFERENCE);
    result_ = result_ && reorg_tail_0_2_0_0_1(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // &(WITH | PARTITION)
  private static boolean reorg_tail_0_2_0_0_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "reorg_tail_0_2_0_0_1")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_AND_", null);
    result_ = reorg_tail_0_2_0_0_1_0(builder_, level_ + 1);
    marker_.rollbackTo();
    result_ = exitErrorRecordingSection(builder_, level_, result_, false, "_SECTION_AND_", null);
    return result_;
  }

  // WITH | PARTITION
  private static boolean reorg_tail_0_2_0_0_1_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "reorg_tail_0_2_0_0_1_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, ASE_WITH);
    if (!result_) result_ = consumeToken(builder_, ASE_PARTITION);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // !(partition) statement_recover index_reference
  private static boolean reorg_tail_0_2_0_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "reorg_tail_0_2_0_1")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = reorg_tail_0_2_0_1_0(builder_, level_ + 1);
    result_ = result_ && statement_recover(builder_, level_ + 1);
    result_ = result_ && parseReference(builder_, level_ + 1, SQL_INDEX_REFERENCE);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // !(partition)
  private static boolean reorg_tail_0_2_0_1_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "reorg_tail_0_2_0_1_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_NOT_", null);
    result_ = !consumeToken(builder_, ASE_PARTITION);
    marker_.rollbackTo();
    result_ = exitErrorRecordingSection(builder_, level_, result_, false, "_SECTION_NOT_", null);
    return result_;
  }

  // partition_clause?
  private static boolean reorg_tail_0_3(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "reorg_tail_0_3")) return false;
    partition_clause(builder_, level_ + 1);
    return true;
  }

  // FORWARDED_ROWS table_reference partition_clause? reorg_with_options_tail
  private static boolean reorg_tail_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "reorg_tail_1")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, ASE_FORWARDED_ROWS);
    result_ = result_ && parseReference(builder_, level_ + 1, SQL_TABLE_REFERENCE);
    result_ = result_ && reorg_tail_1_2(builder_, level_ + 1);
    result_ = result_ && reorg_with_options_tail(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // partition_clause?
  private static boolean reorg_tail_1_2(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "reorg_tail_1_2")) return false;
    partition_clause(builder_, level_ + 1);
    return true;
  }

  // COMPACT table_reference partition_clause? reorg_with_options_tail
  private static boolean reorg_tail_2(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "reorg_tail_2")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, ASE_COMPACT);
    result_ = result_ && parseReference(builder_, level_ + 1, SQL_TABLE_REFERENCE);
    result_ = result_ && reorg_tail_2_2(builder_, level_ + 1);
    result_ = result_ && reorg_with_options_tail(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // partition_clause?
  private static boolean reorg_tail_2_2(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "reorg_tail_2_2")) return false;
    partition_clause(builder_, level_ + 1);
    return true;
  }

  // REBUILD table_reference reorg_tail_3_2 reorg_tail_3_3
  private static boolean reorg_tail_3(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "reorg_tail_3")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, ASE_REBUILD);
    result_ = result_ && parseReference(builder_, level_ + 1, SQL_TABLE_REFERENCE);
    result_ = result_ && reorg_tail_3_2(builder_, level_ + 1);
    result_ = result_ && reorg_tail_3_3(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // reorg_tail_3_2_0?
  private static boolean reorg_tail_3_2(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "reorg_tail_3_2")) return false;
    reorg_tail_3_2_0(builder_, level_ + 1);
    return true;
  }

  // reorg_tail_3_2_0_0 | reorg_tail_3_2_0_1
  private static boolean reorg_tail_3_2_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "reorg_tail_3_2_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = reorg_tail_3_2_0_0(builder_, level_ + 1);
    if (!result_) result_ = reorg_tail_3_2_0_1(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // index_reference reorg_tail_3_2_0_0_1
  private static boolean reorg_tail_3_2_0_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "reorg_tail_3_2_0_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = parseReference(builder_, level_ + 1, SQL_INDEX_REFERENCE);
    result_ = result_ && reorg_tail_3_2_0_0_1(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // &PARTITION
  private static boolean reorg_tail_3_2_0_0_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "reorg_tail_3_2_0_0_1")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_AND_", null);
    result_ = consumeToken(builder_, ASE_PARTITION);
    marker_.rollbackTo();
    result_ = exitErrorRecordingSection(builder_, level_, result_, false, "_SECTION_AND_", null);
    return result_;
  }

  // statement_recover index_reference
  private static boolean reorg_tail_3_2_0_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "reorg_tail_3_2_0_1")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = statement_recover(builder_, level_ + 1);
    result_ = result_ && parseReference(builder_, level_ + 1, SQL_INDEX_REFERENCE);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // partition_clause?
  private static boolean reorg_tail_3_3(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "reorg_tail_3_3")) return false;
    partition_clause(builder_, level_ + 1);
    return true;
  }

  // with_options_clause<<reorg_with_options_tail_0_0>>?
  static boolean reorg_with_options_tail(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "reorg_with_options_tail")) return false;
    with_options_clause(builder_, level_ + 1, reorg_with_options_tail_0_0_parser_);
    return true;
  }

  /* ********************************************************** */
  // RESUME | reorg_with_options_tail_0_0_1 | COMPRESS
  private static boolean reorg_with_options_tail_0_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "reorg_with_options_tail_0_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, ASE_RESUME);
    if (!result_) result_ = reorg_with_options_tail_0_0_1(builder_, level_ + 1);
    if (!result_) result_ = consumeToken(builder_, ASE_COMPRESS);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // TIME '=' number_string
  private static boolean reorg_with_options_tail_0_0_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "reorg_with_options_tail_0_0_1")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, ASE_TIME);
    result_ = result_ && consumeToken(builder_, ASE_OP_EQ);
    result_ = result_ && number_string(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  /* ********************************************************** */
  // ROLLBACK (TRANSACTION | TRAN | WORK)? (tx_ref_condition transaction_reference)?
  public static boolean rollback_statement(PsiBuilder builder_, int level_) {
    // Because the optional keyword and the optional reference always succeed, any input starting
    // with ROLLBACK is claimed here and pinned. That includes ROLLBACK TRIGGER, which returns true
    // with TRIGGER still unconsumed.
    if (!recursion_guard_(builder_, level_, "rollback_statement")) return false;
    if (!nextTokenIs(builder_, ASE_ROLLBACK)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = consumeToken(builder_, ASE_ROLLBACK);
    result_ = result_ && rollback_statement_1(builder_, level_ + 1);
    // The pin follows the optional TRANSACTION/TRAN/WORK. Since that step always succeeds,
    // consuming ROLLBACK alone is enough to pin.
    pinned_ = result_; // pin = 2
    result_ = result_ && rollback_statement_2(builder_, level_ + 1);
    if (!result_ && !pinned_) {
      marker_.rollbackTo();
    }
    else {
      marker_.done(ASE_ROLLBACK_STATEMENT);
    }
    result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // (TRANSACTION | TRAN | WORK)?
  private static boolean rollback_statement_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "rollback_statement_1")) return false;
    rollback_statement_1_0(builder_, level_ + 1);
    return true;
  }

  // TRANSACTION | TRAN | WORK
  private static boolean rollback_statement_1_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "rollback_statement_1_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, ASE_TRANSACTION);
    if (!result_) result_ = consumeToken(builder_, ASE_TRAN);
    if (!result_) result_ = consumeToken(builder_, ASE_WORK);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // (tx_ref_condition transaction_reference)?
  private static boolean rollback_statement_2(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "rollback_statement_2")) return false;
    rollback_statement_2_0(builder_, level_ + 1);
    return true;
  }

  // tx_ref_condition transaction_reference
  private static boolean rollback_statement_2_0(PsiBuilder builder_, int level_) {
    // The condition and the transaction reference must both match. Otherwise both are rolled back,
    // so a bare condition is never left consumed without its reference.
    if (!recursion_guard_(builder_, level_, "rollback_statement_2_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = tx_ref_condition(builder_, level_ + 1);
    result_ = result_ && parseReference(builder_, level_ + 1, ASE_TRANSACTION_REFERENCE);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  /* ********************************************************** */
  // ROLLBACK TRIGGER (WITH raiserror_statement)?
  public static boolean rollback_trigger_statement(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "rollback_trigger_statement")) return false;
    if (!nextTokenIs(builder_, ASE_ROLLBACK)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    // Both ROLLBACK and TRIGGER must be matched before the pin is reached. If TRIGGER is absent,
    // the statement is rolled back and the caller can try other alternatives.
    result_ = consumeTokens(builder_, 2, ASE_ROLLBACK, ASE_TRIGGER);
    pinned_ = result_; // pin = 2
    result_ = result_ && rollback_trigger_statement_2(builder_, level_ + 1);
    if (!result_ && !pinned_) {
      marker_.rollbackTo();
    }
    else {
      marker_.done(ASE_ROLLBACK_TRIGGER_STATEMENT);
    }
    result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // (WITH raiserror_statement)?
  private static boolean rollback_trigger_statement_2(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "rollback_trigger_statement_2")) return false;
    rollback_trigger_statement_2_0(builder_, level_ + 1);
    return true;
  }

  // WITH raiserror_statement
  private static boolean rollback_trigger_statement_2_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "rollback_trigger_statement_2_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // WITH must be followed by a complete raiserror statement. Otherwise WITH is rolled back and
    // the optional part is treated as absent.
    result_ = consumeToken(builder_, ASE_WITH);
    result_ = result_ && raiserror_statement(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  /**
   * Adapter that lets with_options_clause call the private option rule. It adds one to the nesting
   * level like any other nested rule call.
   */
  final static GeneratedParserUtilBase.Parser reorg_with_options_tail_0_0_parser_ = new GeneratedParserUtilBase.Parser() {
    @Override
    public boolean parse(PsiBuilder builder_, int level_) {
      return reorg_with_options_tail_0_0(builder_, level_ + 1);
    }
  };
}
