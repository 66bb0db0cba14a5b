package com.intellij.sql.dialects.sybase;
import com.intellij.lang.PsiBuilder;
import com.intellij.sql.psi.SqlCompositeElementTypes;

public class AseOtherParsing {
  /**
   * Ordered choice: the first alternative that succeeds wins, so the index-reference form is tried
   * before the plain column list. The statement_recover form is tried last.
   */
  private static boolean statistics_target_1_0(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "statistics_target_1_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = statistics_target_1_0_0(builder_, level_ + 1);
    if (!result_) result_ = AseGeneratedParser.column_list_as_ref_list(builder_, level_ + 1);
    if (!result_) result_ = statistics_target_1_0_2(builder_, level_ + 1);
    if (!result_) result_ = statistics_target_1_0_3(builder_, level_ + 1);
    if (!result_) {
      // No alternative matched, so the builder is rewound to where this rule started and the
      // caller can try something else.
      marker_.rollbackTo();
    }
    else {
      // drop keeps the consumed tokens but adds no tree node of its own.
      marker_.drop();
    }
    return result_;
  }

  /**
   * An index reference, then statistics_index_ref_suffix, then an optional partition clause. All
   * of it is rolled back if the reference or the suffix fails.
   */
  private static boolean statistics_target_1_0_0(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "statistics_target_1_0_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = AseGeneratedParserUtil.parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_INDEX_REFERENCE);
    result_ = result_ && statistics_index_ref_suffix(builder_, level_ + 1);
    result_ = result_ && statistics_target_1_0_0_2(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  /**
   * Optional part: this always returns true, whether or not a partition clause was found.
   */
  private static boolean statistics_target_1_0_0_2(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "statistics_target_1_0_0_2")) return false;
    partition_clause(builder_, level_ + 1);
    return true;
  }

  /**
   * A partition clause followed by an optional column list. Without the partition clause the whole
   * alternative fails.
   */
  private static boolean statistics_target_1_0_2(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "statistics_target_1_0_2")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = partition_clause(builder_, level_ + 1);
    result_ = result_ && statistics_target_1_0_2_1(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  private static boolean statistics_target_1_0_2_1(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "statistics_target_1_0_2_1")) return false;
    AseGeneratedParser.column_list_as_ref_list(builder_, level_ + 1);
    return true;
  }

  /**
   * The index reference is only tried when statement_recover succeeds at this position. If either
   * fails, both are undone.
   */
  private static boolean statistics_target_1_0_3(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "statistics_target_1_0_3")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = AseGeneratedParser.statement_recover(builder_, level_ + 1);
    result_ = result_ && AseGeneratedParserUtil.parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_INDEX_REFERENCE);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  /**
   * The lookahead check rejects anything not starting with STRIPE before a marker or error section
   * is opened.
   */
  static boolean stripe_on_clause(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "stripe_on_clause")) return false;
    if (!AseGeneratedParserUtil.nextTokenIs(builder_, AseTypes.ASE_STRIPE)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // Each enterErrorRecordingSection here has a matching exitErrorRecordingSection below, on
    // every path after the lookahead check.
    AseGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = AseGeneratedParserUtil.consumeTokens(builder_, 1, AseTypes.ASE_STRIPE, AseTypes.ASE_ON);
    // Once pinned_ is true, the clause is committed: the marker is kept and true is returned even
    // if later parts fail.
    pinned_ = result_; // pin = 1
    result_ = result_ && AseGeneratedParserUtil.report_error_(builder_, dump_device(builder_, level_ + 1));
    // pinned_ is tested before result_, so the remaining parts are still parsed after an earlier
    // part failed. Testing result_ first would skip them.
    result_ = pinned_ && AseGeneratedParserUtil.report_error_(builder_, stripe_on_clause_3(builder_, level_ + 1)) && result_;
    result_ = pinned_ && stripe_on_clause_4(builder_, level_ + 1) && result_;
    // Rollback happens only when nothing was pinned. A pinned but broken clause keeps its tokens
    // so errors are reported in place.
    if (!result_ && !pinned_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    // The result from exitErrorRecordingSection replaces result_, but the return value still
    // counts a pinned parse as success.
    result_ = AseGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  /**
   * Optional AT-server part; this always returns true.
   */
  private static boolean stripe_on_clause_3(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "stripe_on_clause_3")) return false;
    at_server_clause(builder_, level_ + 1);
    return true;
  }

  /**
   * Optional dump option list; this always returns true.
   */
  private static boolean stripe_on_clause_4(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "stripe_on_clause_4")) return false;
    general_dump_option_list(builder_, level_ + 1);
    return true;
  }

  /**
   * A number is tried before a table reference, so input that parses as a number never becomes a
   * table reference.
   */
  static boolean table_or_number(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "table_or_number")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = AseGeneratedParserUtil.parseNumber(builder_, level_ + 1);
    if (!result_) result_ = AseGeneratedParserUtil.parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_TABLE_REFERENCE);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  /**
   * No recursion guard of its own; it delegates at level_ + 1 and the callee does the guarding.
   */
  static boolean trace_flag(PsiBuilder builder_, int level_) {
    return AseGeneratedParser.number_string(builder_, level_ + 1);
  }

  /**
   * Lookahead accepts either keyword, so the two consumeToken calls below differ only in which
   * token is present.
   */
  static boolean tran_or_transaction(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "tran_or_transaction")) return false;
    if (!AseGeneratedParserUtil.nextTokenIs(builder_, AseTypes.ASE_TRAN)
        && !AseGeneratedParserUtil.nextTokenIs(builder_, AseTypes.ASE_TRANSACTION)) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = AseGeneratedParserUtil.consumeToken(builder_, AseTypes.ASE_TRANSACTION);
    if (!result_) result_ = AseGeneratedParserUtil.consumeToken(builder_, AseTypes.ASE_TRAN);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  /**
   * Besides TRUE and FALSE, any identifier is accepted, so this rule also succeeds on words other
   * than these two.
   */
  static boolean true_false(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "true_false")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = AseGeneratedParserUtil.consumeToken(builder_, AseTypes.ASE_TRUE);
    if (!result_) result_ = AseGeneratedParserUtil.consumeToken(builder_, AseTypes.ASE_FALSE);
    if (!result_) result_ = AseGeneratedParserUtil.consumeIdentifier(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  /**
   * A pure delegation: the condition holds exactly when statement_recover succeeds here.
   */
  static boolean tx_ref_condition(PsiBuilder builder_, int level_) {
    return AseGeneratedParser.statement_recover(builder_, level_ + 1);
  }

  /**
   * Shape: UNMOUNT DATABASE catalog [, catalog]* [TO string] [WITH OVERRIDE].
   */
  public static boolean unmount_statement(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "unmount_statement")) return false;
    if (!AseGeneratedParserUtil.nextTokenIs(builder_, AseTypes.ASE_UNMOUNT)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    AseGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = AseGeneratedParserUtil.consumeTokens(builder_, 2, AseTypes.ASE_UNMOUNT, AseTypes.ASE_DATABASE);
    // With pin = 2, the statement commits only after both UNMOUNT and DATABASE have been consumed.
    pinned_ = result_; // pin = 2
    result_ = result_ && AseGeneratedParserUtil.report_error_(builder_, AseGeneratedParserUtil.parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_CATALOG_REFERENCE));
    result_ = pinned_ && AseGeneratedParserUtil.report_error_(builder_, unmount_statement_3(builder_, level_ + 1)) && result_;
    result_ = pinned_ && AseGeneratedParserUtil.report_error_(builder_, unmount_statement_4(builder_, level_ + 1)) && result_;
    result_ = pinned_ && unmount_statement_5(builder_, level_ + 1) && result_;
    if (!result_ && !pinned_) {
      marker_.rollbackTo();
    }
    else {
      // Unlike the drop calls elsewhere, done builds an ASE_UNMOUNT_STATEMENT node. This also
      // happens for a pinned statement with errors.
      marker_.done(AseTypes.ASE_UNMOUNT_STATEMENT);
    }
    result_ = AseGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  /**
   * Zero or more ", catalog" items; this always returns true.
   */
  private static boolean unmount_statement_3(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "unmount_statement_3")) return false;
    int offset_ = builder_.getCurrentOffset();
    while (true) {
      if (!unmount_statement_3_0(builder_, level_ + 1)) break;
      int next_offset_ = builder_.getCurrentOffset();
      // An item that succeeded without moving the offset would loop forever. The guard records
      // this and the loop stops.
      if (offset_ == next_offset_) {
        AseGeneratedParserUtil.empty_element_parsed_guard_(builder_, offset_, "unmount_statement_3");
        break;
      }
      offset_ = next_offset_;
    }
    return true;
  }

  private static boolean unmount_statement_3_0(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "unmount_statement_3_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = AseGeneratedParserUtil.consumeToken(builder_, AseTypes.ASE_COMMA);
    result_ = result_ && AseGeneratedParserUtil.parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_CATALOG_REFERENCE);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  private static boolean unmount_statement_4(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "unmount_statement_4")) return false;
    unmount_statement_4_0(builder_, level_ + 1);
    return true;
  }

  /**
   * TO and the string come as a pair. A TO without a string is rolled back and the optional part
   * counts as absent.
   */
  private static boolean unmount_statement_4_0(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "unmount_statement_4_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = AseGeneratedParserUtil.consumeToken(builder_, AseTypes.ASE_TO);
    result_ = result_ && AseGeneratedParserUtil.parseString(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  private static boolean unmount_statement_5(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "unmount_statement_5")) return false;
    unmount_statement_5_0(builder_, level_ + 1);
    return true;
  }

  private static boolean unmount_statement_5_0(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "unmount_statement_5_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // With pin 0, the WITH OVERRIDE pair is all or nothing: WITH alone is rolled back.
    result_ = AseGeneratedParserUtil.consumeTokens(builder_, 0, AseTypes.ASE_WITH, AseTypes.ASE_OVERRIDE);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  /**
   * Ordered choice: options with an optional partition, then an index reference, then the
   * statement_recover form.
   */
  static boolean update_index_statistics_tail(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "update_index_statistics_tail")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = update_index_statistics_tail_0(builder_, level_ + 1);
    if (!result_) result_ = update_index_statistics_tail_1(builder_, level_ + 1);
    if (!result_) result_ = update_index_statistics_tail_2(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  /**
   * An optional partition clause must be followed by at least one option. If none follows, the
   * partition clause is rolled back too and the next alternative is tried.
   */
  private static boolean update_index_statistics_tail_0(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "update_index_statistics_tail_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = update_index_statistics_tail_0_0(builder_, level_ + 1);
    result_ = result_ && update_index_statistics_tail_0_1(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  private static boolean update_index_statistics_tail_0_0(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "update_index_statistics_tail_0_0")) return false;
    partition_clause(builder_, level_ + 1);
    return true;
  }

  /**
   * One or more options: the first call is required, and the loop collects the rest.
   */
  private static boolean update_index_statistics_tail_0_1(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "update_index_statistics_tail_0_1")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = update_statistics_option(builder_, level_ + 1);
    int offset_ = builder_.getCurrentOffset();
    // The loop runs only when the first option matched. It stops on the first failure or on an
    // option that consumed nothing.
    while (result_) {
      if (!update_statistics_option(builder_, level_ + 1)) break;
      int next_offset_ = builder_.getCurrentOffset();
      if (offset_ == next_offset_) {
        AseGeneratedParserUtil.empty_element_parsed_guard_(builder_, offset_, "update_index_statistics_tail_0_1");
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

  /**
   * An index reference and its suffix, then an optional partition and zero or more options. Only
   * the reference and suffix can make this fail.
   */
  private static boolean update_index_statistics_tail_1(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "update_index_statistics_tail_1")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = AseGeneratedParserUtil.parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_INDEX_REFERENCE);
    result_ = result_ && statistics_index_ref_suffix(builder_, level_ + 1);
    result_ = result_ && update_index_statistics_tail_1_2(builder_, level_ + 1);
    result_ = result_ && update_index_statistics_tail_1_3(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  private static boolean update_index_statistics_tail_1_2(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "update_index_statistics_tail_1_2")) return false;
    partition_clause(builder_, level_ + 1);
    return true;
  }

  /**
   * Zero or more options; this always returns true, even when nothing is consumed.
   */
  private static boolean update_index_statistics_tail_1_3(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "update_index_statistics_tail_1_3")) return false;
    int offset_ = builder_.getCurrentOffset();
    while (true) {
      if (!update_statistics_option(builder_, level_ + 1)) break;
      int next_offset_ = builder_.getCurrentOffset();
      if (offset_ == next_offset_) {
        AseGeneratedParserUtil.empty_element_parsed_guard_(builder_, offset_, "update_index_statistics_tail_1_3");
        break;
      }
      offset_ = next_offset_;
    }
    return true;
  }

  private static boolean update_index_statistics_tail_2(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "update_index_statistics_tail_2")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = AseGeneratedParser.statement_recover(builder_, level_ + 1);
    result_ = result_ && AseGeneratedParserUtil.parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_INDEX_REFERENCE);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  /**
   * Options start with USING or WITH. The lookahead fails fast on any other token.
   */
  static boolean update_statistics_option(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "update_statistics_option")) return false;
    if (!AseGeneratedParserUtil.nextTokenIs(builder_, AseTypes.ASE_USING)
        && !AseGeneratedParserUtil.nextTokenIs(builder_, AseTypes.ASE_WITH)) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = update_statistics_option_0(builder_, level_ + 1);
    if (!result_) result_ = update_statistics_option_1(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  /**
   * USING number VALUES, all three required.
   */
  private static boolean update_statistics_option_0(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "update_statistics_option_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = AseGeneratedParserUtil.consumeToken(builder_, AseTypes.ASE_USING);
    result_ = result_ && AseGeneratedParserUtil.parseNumber(builder_, level_ + 1);
    result_ = result_ && AseGeneratedParserUtil.consumeToken(builder_, AseTypes.ASE_VALUES);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  /**
   * WITH, followed by either CONSUMERS = n or SAMPLING = n PERCENT. A bare WITH is rolled back.
   */
  private static boolean update_statistics_option_1(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "update_statistics_option_1")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = AseGeneratedParserUtil.consumeToken(builder_, AseTypes.ASE_WITH);
    result_ = result_ && update_statistics_option_1_1(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  private static boolean update_statistics_option_1_1(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "update_statistics_option_1_1")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = update_statistics_option_1_1_0(builder_, level_ + 1);
    if (!result_) result_ = update_statistics_option_1_1_1(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  private static boolean update_statistics_option_1_1_0(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "update_statistics_option_1_1_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = AseGeneratedParserUtil.consumeToken(builder_, AseTypes.ASE_CONSUMERS);
    result_ = result_ && AseGeneratedParserUtil.consumeToken(builder_, AseTypes.ASE_OP_EQ);
    result_ = result_ && AseGeneratedParser.number_string(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  /**
   * PERCENT is required: "sampling = 10" without it fails and rolls back to before SAMPLING.
   */
  private static boolean update_statistics_option_1_1_1(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "update_statistics_option_1_1_1")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = AseGeneratedParserUtil.consumeToken(builder_, AseTypes.ASE_SAMPLING);
    result_ = result_ && AseGeneratedParserUtil.consumeToken(builder_, AseTypes.ASE_OP_EQ);
    result_ = result_ && AseGeneratedParser.number_string(builder_, level_ + 1);
    result_ = result_ && AseGeneratedParserUtil.consumeToken(builder_, AseTypes.ASE_PERCENT);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }
}
