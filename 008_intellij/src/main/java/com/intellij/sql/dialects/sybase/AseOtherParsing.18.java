package com.intellij.sql.dialects.sybase;
import com.intellij.lang.PsiBuilder;
import com.intellij.sql.dialects.GeneratedParserUtilBase;
import com.intellij.sql.psi.SqlCompositeElementTypes;

public class AseOtherParsing {

  /* ********************************************************** */
  // UPDATE update_tail
  public static boolean update_statistics_statement(PsiBuilder builder_, int level_) {
    // Fails the rule when the nesting depth in level_ is too deep, instead of recursing further.
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "update_statistics_statement")) return false;
    // This is a cheap look at the next token before any marker is created. Any other token means
    // this statement is not present, and nothing is consumed.
    if (!AseGeneratedParserUtil.nextTokenIs(builder_, AseTypes.ASE_UPDATE)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    AseGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = AseGeneratedParserUtil.consumeToken(builder_, AseTypes.ASE_UPDATE);
    result_ = result_ && update_tail(builder_, level_ + 1);
    // pinned_ is set only after the whole sequence, so it always equals result_ here. A failed
    // tail rolls back to before UPDATE, which lets other statement rules try the same tokens.
    pinned_ = result_;
    if (!result_ && !pinned_) {
      // rollbackTo rewinds the input to where the marker was set, so a caller can try another rule
      // on the same tokens.
      marker_.rollbackTo();
    }
    else {
      // Wraps everything consumed from UPDATE onward in a single statistics statement node.
      marker_.done(AseTypes.ASE_UPDATE_STATISTICS_STATEMENT);
    }
    // exitErrorRecordingSection may still change result_. Success is reported when either the full
    // match or the pin held.
    result_ = AseGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  /* ********************************************************** */
  // index_reference partition_clause | statement_recover index_reference
  static boolean update_table_statistics_tail(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "update_table_statistics_tail")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = update_table_statistics_tail_0(builder_, level_ + 1);
    // Alternatives are tried in order. The statement_recover form is reached only when an index
    // reference followed by a partition clause does not match from the current position.
    if (!result_) result_ = update_table_statistics_tail_1(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      // drop keeps the consumed tokens but creates no node of its own, because this rule only
      // groups alternatives.
      marker_.drop();
    }
    return result_;
  }

  // index_reference partition_clause
  private static boolean update_table_statistics_tail_0(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "update_table_statistics_tail_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = AseGeneratedParserUtil.parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_INDEX_REFERENCE);
    result_ = result_ && partition_clause(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // statement_recover index_reference
  private static boolean update_table_statistics_tail_1(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "update_table_statistics_tail_1")) return false;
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

  /* ********************************************************** */
  // ALL STATISTICS table_reference partition_clause? | TABLE STATISTICS table_reference partition_clause? update_table_statistics_tail | INDEX STATISTICS table_reference update_index_statistics_tail | STATISTICS statistics_target update_statistics_option*
  static boolean update_tail(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "update_tail")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // The first branch that succeeds wins, and the rest are not tried. Each branch starts with a
    // different keyword, so at most one can commit.
    result_ = update_tail_0(builder_, level_ + 1);
    if (!result_) result_ = update_tail_1(builder_, level_ + 1);
    if (!result_) result_ = update_tail_2(builder_, level_ + 1);
    if (!result_) result_ = update_tail_3(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // ALL STATISTICS table_reference partition_clause?
  private static boolean update_tail_0(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "update_tail_0")) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    AseGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    // With pin 1 the keyword pair commits after its first token. From here a missing STATISTICS is
    // reported as an error, and update_tail does not go on to its other alternatives.
    result_ = AseGeneratedParserUtil.consumeTokens(builder_, 1, AseTypes.ASE_ALL, AseTypes.ASE_STATISTICS);
    pinned_ = result_;
    result_ = result_ && AseGeneratedParserUtil.report_error_(builder_, AseGeneratedParserUtil.parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_TABLE_REFERENCE));
    // After ALL has committed the branch, the optional partition clause is still tried even if the
    // table reference failed. The marker is dropped rather than rolled back, so the consumed
    // tokens stay put.
    result_ = pinned_ && update_tail_0_3(builder_, level_ + 1) && result_;
    if (!result_ && !pinned_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    result_ = AseGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // partition_clause?
  private static boolean update_tail_0_3(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "update_tail_0_3")) return false;
    // The result is ignored because an absent partition clause is not an error. This optional step
    // always succeeds unless the recursion guard trips.
    partition_clause(builder_, level_ + 1);
    return true;
  }

  // TABLE STATISTICS table_reference partition_clause? update_table_statistics_tail
  private static boolean update_tail_1(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "update_tail_1")) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    AseGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = AseGeneratedParserUtil.consumeTokens(builder_, 1, AseTypes.ASE_TABLE, AseTypes.ASE_STATISTICS);
    pinned_ = result_;
    result_ = result_ && AseGeneratedParserUtil.report_error_(builder_, AseGeneratedParserUtil.parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_TABLE_REFERENCE));
    // Order matters here. pinned_ is tested and update_tail_1_3 is called before result_, so once
    // TABLE has matched, the optional partition clause and the tail are still parsed even after a
    // bad table reference. Putting result_ first would skip them and leave their tokens
    // unconsumed.
    result_ = pinned_ && AseGeneratedParserUtil.report_error_(builder_, update_tail_1_3(builder_, level_ + 1)) && result_;
    result_ = pinned_ && update_table_statistics_tail(builder_, level_ + 1) && result_;
    if (!result_ && !pinned_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    result_ = AseGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // partition_clause?
  private static boolean update_tail_1_3(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "update_tail_1_3")) return false;
    partition_clause(builder_, level_ + 1);
    return true;
  }

  // INDEX STATISTICS table_reference update_index_statistics_tail
  private static boolean update_tail_2(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "update_tail_2")) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    AseGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = AseGeneratedParserUtil.consumeTokens(builder_, 1, AseTypes.ASE_INDEX, AseTypes.ASE_STATISTICS);
    pinned_ = result_;
    result_ = result_ && AseGeneratedParserUtil.report_error_(builder_, AseGeneratedParserUtil.parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_TABLE_REFERENCE));
    result_ = pinned_ && update_index_statistics_tail(builder_, level_ + 1) && result_;
    if (!result_ && !pinned_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    result_ = AseGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // STATISTICS statistics_target update_statistics_option*
  private static boolean update_tail_3(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "update_tail_3")) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    AseGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = AseGeneratedParserUtil.consumeToken(builder_, AseTypes.ASE_STATISTICS);
    pinned_ = result_;
    result_ = result_ && AseGeneratedParserUtil.report_error_(builder_, statistics_target(builder_, level_ + 1));
    result_ = pinned_ && update_tail_3_2(builder_, level_ + 1) && result_;
    if (!result_ && !pinned_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    result_ = AseGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // update_statistics_option*
  private static boolean update_tail_3_2(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "update_tail_3_2")) return false;
    // The offset taken before the first option is the baseline for detecting an iteration that
    // consumed nothing.
    int offset_ = builder_.getCurrentOffset();
    while (true) {
      if (!update_statistics_option(builder_, level_ + 1)) break;
      int next_offset_ = builder_.getCurrentOffset();
      // An option that succeeds without consuming input would make this loop spin forever. The
      // offset check stops it, and the guard call records the empty match.
      if (offset_ == next_offset_) {
        AseGeneratedParserUtil.empty_element_parsed_guard_(builder_, offset_, "update_tail_3_2");
        break;
      }
      offset_ = next_offset_;
    }
    // Zero options is valid, so this always returns true once past the recursion guard.
    return true;
  }

  /* ********************************************************** */
  // USE catalog_reference
  public static boolean use_catalog_statement(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "use_catalog_statement")) return false;
    if (!AseGeneratedParserUtil.nextTokenIs(builder_, AseTypes.ASE_USE)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    AseGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = AseGeneratedParserUtil.consumeToken(builder_, AseTypes.ASE_USE);
    result_ = result_ && AseGeneratedParserUtil.parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_CATALOG_REFERENCE);
    pinned_ = result_;
    if (!result_ && !pinned_) {
      marker_.rollbackTo();
    }
    else {
      marker_.done(AseTypes.ASE_USE_CATALOG_STATEMENT);
    }
    result_ = AseGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  /* ********************************************************** */
  // DELAY simple_expression | TIME simple_expression | ERROREXIT | PROCESSEXIT | MIRROREXIT
  static boolean wait_for_tail(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "wait_for_tail")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // The DELAY and TIME branches need an expression after the keyword, while the three exit
    // keywords stand alone.
    result_ = wait_for_tail_0(builder_, level_ + 1);
    if (!result_) result_ = wait_for_tail_1(builder_, level_ + 1);
    if (!result_) result_ = AseGeneratedParserUtil.consumeToken(builder_, AseTypes.ASE_ERROREXIT);
    if (!result_) result_ = AseGeneratedParserUtil.consumeToken(builder_, AseTypes.ASE_PROCESSEXIT);
    if (!result_) result_ = AseGeneratedParserUtil.consumeToken(builder_, AseTypes.ASE_MIRROREXIT);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // DELAY simple_expression
  private static boolean wait_for_tail_0(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "wait_for_tail_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = AseGeneratedParserUtil.consumeToken(builder_, AseTypes.ASE_DELAY);
    result_ = result_ && AseGeneratedParserUtil.parseSimpleExpression(builder_, level_ + 1, 0);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // TIME simple_expression
  private static boolean wait_for_tail_1(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "wait_for_tail_1")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = AseGeneratedParserUtil.consumeToken(builder_, AseTypes.ASE_TIME);
    result_ = result_ && AseGeneratedParserUtil.parseSimpleExpression(builder_, level_ + 1, 0);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  /* ********************************************************** */
  // WAITFOR wait_for_tail
  public static boolean waitfor_statement(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "waitfor_statement")) return false;
    if (!AseGeneratedParserUtil.nextTokenIs(builder_, AseTypes.ASE_WAITFOR)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    AseGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = AseGeneratedParserUtil.consumeToken(builder_, AseTypes.ASE_WAITFOR);
    result_ = result_ && wait_for_tail(builder_, level_ + 1);
    // As with UPDATE, the pin equals the full match. WAITFOR followed by an unknown tail rolls
    // back completely and returns false.
    pinned_ = result_;
    if (!result_ && !pinned_) {
      marker_.rollbackTo();
    }
    else {
      marker_.done(AseTypes.ASE_WAITFOR_STATEMENT);
    }
    result_ = AseGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  /* ********************************************************** */
  // WRITETEXT column_reference simple_expression READPAST? (WITH LOG)? string
  public static boolean writetext_statement(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "writetext_statement")) return false;
    if (!AseGeneratedParserUtil.nextTokenIs(builder_, AseTypes.ASE_WRITETEXT)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    AseGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = AseGeneratedParserUtil.consumeToken(builder_, AseTypes.ASE_WRITETEXT);
    result_ = result_ && AseGeneratedParserUtil.parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_COLUMN_REFERENCE);
    // The pin falls after the column reference. WRITETEXT with no valid column rolls back and
    // returns false, while any later gap still yields a WRITETEXT statement node with errors
    // recorded.
    pinned_ = result_;
    result_ = result_ && AseGeneratedParserUtil.report_error_(builder_, AseGeneratedParserUtil.parseSimpleExpression(builder_, level_ + 1, 0));
    result_ = pinned_ && AseGeneratedParserUtil.report_error_(builder_, writetext_statement_3(builder_, level_ + 1)) && result_;
    result_ = pinned_ && AseGeneratedParserUtil.report_error_(builder_, writetext_statement_4(builder_, level_ + 1)) && result_;
    result_ = pinned_ && AseGeneratedParserUtil.parseString(builder_, level_ + 1) && result_;
    if (!result_ && !pinned_) {
      marker_.rollbackTo();
    }
    else {
      marker_.done(AseTypes.ASE_WRITETEXT_STATEMENT);
    }
    result_ = AseGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // READPAST?
  private static boolean writetext_statement_3(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "writetext_statement_3")) return false;
    // READPAST is optional, so a missing token leaves the input untouched and still counts as
    // success.
    AseGeneratedParserUtil.consumeToken(builder_, AseTypes.ASE_READPAST);
    return true;
  }

  // (WITH LOG)?
  private static boolean writetext_statement_4(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "writetext_statement_4")) return false;
    // An incomplete WITH LOG pair is rolled back inside the helper, so this optional group never
    // fails because of it.
    writetext_statement_4_0(builder_, level_ + 1);
    return true;
  }

  // WITH LOG
  private static boolean writetext_statement_4_0(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "writetext_statement_4_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // Pin 0 means WITH without LOG fails the group as a whole and is rolled back, so the WITH
    // token is left for the string parse that follows.
    result_ = AseGeneratedParserUtil.consumeTokens(builder_, 0, AseTypes.ASE_WITH, AseTypes.ASE_LOG);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  /**
   * These adapters expose a rule as a Parser object so it can be passed as an argument. Each adds
   * one to level_ just as a direct call does, keeping the recursion guard's depth count
   * consistent.
   */
  static final GeneratedParserUtilBase.Parser dump_database_option_parser_ = new GeneratedParserUtilBase.Parser() {
    @Override
    public boolean parse(PsiBuilder builder_, int level_) {
      return dump_database_option(builder_, level_ + 1);
    }
  };
  static final GeneratedParserUtilBase.Parser dump_transaction_statement_3_1_5_0_0_parser_ = new GeneratedParserUtilBase.Parser() {
    @Override
    public boolean parse(PsiBuilder builder_, int level_) {
      return dump_transaction_statement_3_1_5_0_0(builder_, level_ + 1);
    }
  };
  static final GeneratedParserUtilBase.Parser load_database_option_parser_ = new GeneratedParserUtilBase.Parser() {
    @Override
    public boolean parse(PsiBuilder builder_, int level_) {
      return load_database_option(builder_, level_ + 1);
    }
  };
  static final GeneratedParserUtilBase.Parser load_transaction_option_parser_ = new GeneratedParserUtilBase.Parser() {
    @Override
    public boolean parse(PsiBuilder builder_, int level_) {
      return load_transaction_option(builder_, level_ + 1);
    }
  };
  static final GeneratedParserUtilBase.Parser reorg_with_options_tail_0_0_parser_ = new GeneratedParserUtilBase.Parser() {
    @Override
    public boolean parse(PsiBuilder builder_, int level_) {
      return reorg_with_options_tail_0_0(builder_, level_ + 1);
    }
  };
  static final GeneratedParserUtilBase.Parser standard_set_31_5_0_0_parser_ = new GeneratedParserUtilBase.Parser() {
    @Override
    public boolean parse(PsiBuilder builder_, int level_) {
      return standard_set_31_5_0_0(builder_, level_ + 1);
    }
  };
}
