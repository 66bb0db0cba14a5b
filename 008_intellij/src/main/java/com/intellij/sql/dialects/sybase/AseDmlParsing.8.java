package com.intellij.sql.dialects.sybase;

import com.intellij.lang.PsiBuilder;
import com.intellij.lang.PsiBuilder.Marker;
import com.intellij.sql.dialects.GeneratedParserUtilBase;

import static com.intellij.sql.dialects.sybase.AseGeneratedParserUtil.*;
import static com.intellij.sql.dialects.sybase.AseTypes.*;
import static com.intellij.sql.psi.SqlCompositeElementTypes.SQL_TABLE_REFERENCE;

/**
 * Parsing rules for Sybase ASE DML statements. Each rule takes the builder and the current nesting
 * depth, and returns whether the rule matched. Every rule checks recursion_guard_ first, so input
 * that nests too deeply fails instead of overflowing the stack.
 */
public class AseDmlParsing {

  /**
   * One transfer option: NULL_BYTE = true/false. A partial match is rolled back in full, so the
   * caller can try another option on the same tokens.
   */
  private static boolean transfer_option_9(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "transfer_option_9")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, ASE_NULL_BYTE);
    result_ = result_ && consumeToken(builder_, ASE_OP_EQ);
    result_ = result_ && AseOtherParsing.true_false(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  /**
   * TRANSFER TABLE reference (TO|FROM)? string (FOR format)? with_options_clause.
   */
  public static boolean transfer_table_statement(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "transfer_table_statement")) return false;
    if (!nextTokenIs(builder_, ASE_TRANSFER)) return false;
    boolean result_ = false, pinned_ = false;
    Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    // The statement commits only after both TRANSFER and TABLE match. If TABLE is missing, nothing
    // is consumed and false is returned.
    result_ = consumeTokens(builder_, 2, ASE_TRANSFER, ASE_TABLE);
    pinned_ = result_; // pin = 2
    result_ = result_ && report_error_(builder_, parseReference(builder_, level_ + 1, SQL_TABLE_REFERENCE));
    // result_ sits last in the conjunction so each later part is still parsed after an earlier one
    // failed. report_error_ records the gap, and parsing continues to the end of the statement.
    result_ = pinned_ && report_error_(builder_, transfer_table_statement_3(builder_, level_ + 1)) && result_;
    result_ = pinned_ && report_error_(builder_, parseString(builder_, level_ + 1)) && result_;
    result_ = pinned_ && report_error_(builder_, transfer_table_statement_5(builder_, level_ + 1)) && result_;
    result_ = pinned_ && AseGeneratedParser.with_options_clause(builder_, level_ + 1, transfer_option_parser_) && result_;
    // Once pinned, the node is closed even if incomplete, so a half-written statement still gets a
    // TRANSFER TABLE node.
    if (!result_ && !pinned_) {
      marker_.rollbackTo();
    }
    else {
      marker_.done(ASE_TRANSFER_TABLE_STATEMENT);
    }
    result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    // A pinned statement reports success even with errors, which stops callers from trying other
    // alternatives on these tokens.
    return result_ || pinned_;
  }

  // (TO|FROM)?
  private static boolean transfer_table_statement_3(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "transfer_table_statement_3")) return false;
    // The optional part's result is ignored on purpose. Absence is not a failure.
    transfer_table_statement_3_0(builder_, level_ + 1);
    return true;
  }

  // TO|FROM
  private static boolean transfer_table_statement_3_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "transfer_table_statement_3_0")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, ASE_TO);
    if (!result_) result_ = consumeToken(builder_, ASE_FROM);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // (FOR (ASE|BCP|IQ|CSV))?
  private static boolean transfer_table_statement_5(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "transfer_table_statement_5")) return false;
    transfer_table_statement_5_0(builder_, level_ + 1);
    return true;
  }

  // FOR (ASE|BCP|IQ|CSV)
  private static boolean transfer_table_statement_5_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "transfer_table_statement_5_0")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, ASE_FOR);
    result_ = result_ && transfer_table_statement_5_0_1(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // ASE|BCP|IQ|CSV
  private static boolean transfer_table_statement_5_0_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "transfer_table_statement_5_0_1")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    // Alternatives are tried in order, and the first matching keyword wins.
    result_ = consumeToken(builder_, ASE_ASE);
    if (!result_) result_ = consumeToken(builder_, ASE_BCP);
    if (!result_) result_ = consumeToken(builder_, ASE_IQ);
    if (!result_) result_ = consumeToken(builder_, ASE_CSV);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  /* ********************************************************** */
  // TRUNCATE LOB Number ('(' Number ')')?
  public static boolean truncate_lob_statement(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "truncate_lob_statement")) return false;
    // truncate_lob_statement and truncate_table_statement both start with TRUNCATE. Only the
    // second keyword decides which one applies.
    if (!nextTokenIs(builder_, ASE_TRUNCATE)) return false;
    boolean result_ = false, pinned_ = false;
    Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    // The pin covers both keywords, so TRUNCATE TABLE rolls back here without consuming anything
    // and is left for truncate_table_statement.
    result_ = consumeTokens(builder_, 2, ASE_TRUNCATE, ASE_LOB);
    pinned_ = result_; // pin = 2
    result_ = result_ && report_error_(builder_, parseNumber(builder_, level_ + 1));
    // The optional size in parentheses is not wrapped in report_error_. It always succeeds, so it
    // never adds an error.
    result_ = pinned_ && truncate_lob_statement_3(builder_, level_ + 1) && result_;
    if (!result_ && !pinned_) {
      marker_.rollbackTo();
    }
    else {
      marker_.done(ASE_TRUNCATE_LOB_STATEMENT);
    }
    result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // ('(' Number ')')?
  private static boolean truncate_lob_statement_3(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "truncate_lob_statement_3")) return false;
    truncate_lob_statement_3_0(builder_, level_ + 1);
    return true;
  }

  // '(' Number ')'
  private static boolean truncate_lob_statement_3_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "truncate_lob_statement_3_0")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, ASE_LEFT_PAREN);
    result_ = result_ && parseNumber(builder_, level_ + 1);
    result_ = result_ && consumeToken(builder_, ASE_RIGHT_PAREN);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  /* ********************************************************** */
  // TRUNCATE TABLE reference partition_clause?
  public static boolean truncate_table_statement(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "truncate_table_statement")) return false;
    if (!nextTokenIs(builder_, ASE_TRUNCATE)) return false;
    boolean result_ = false, pinned_ = false;
    Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    // As with TRUNCATE LOB, this rule commits only after TRUNCATE TABLE. Any other second keyword
    // leaves the input untouched.
    result_ = consumeTokens(builder_, 2, ASE_TRUNCATE, ASE_TABLE);
    pinned_ = result_; // pin = 2
    result_ = result_ && report_error_(builder_, parseReference(builder_, level_ + 1, SQL_TABLE_REFERENCE));
    result_ = pinned_ && truncate_table_statement_3(builder_, level_ + 1) && result_;
    if (!result_ && !pinned_) {
      marker_.rollbackTo();
    }
    else {
      marker_.done(ASE_TRUNCATE_TABLE_STATEMENT);
    }
    result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // partition_clause?
  private static boolean truncate_table_statement_3(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "truncate_table_statement_3")) return false;
    AseOtherParsing.partition_clause(builder_, level_ + 1);
    return true;
  }

  /* ********************************************************** */
  // union_op query_factor
  public static boolean union_expression(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "union_expression")) return false;
    if (!nextTokenIs(builder_, ASE_UNION)) return false;
    boolean result_ = false, pinned_ = false;
    // This rule is a postfix extension. The completed left-hand query is the last done marker, and
    // the UNION node is built around it.
    Marker left_marker_ = (Marker)builder_.getLatestDoneMarker();
    // With no done marker before UNION there is nothing to wrap, so the rule fails at once.
    if (!invalid_left_marker_guard_(builder_, left_marker_, "union_expression")) return false;
    Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = union_op(builder_, level_ + 1);
    pinned_ = result_; // pin = 1
    result_ = result_ && query_factor(builder_, level_ + 1);
    if (!result_ && !pinned_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
      // The local marker starts only at UNION, so it is dropped. precede() starts a node before
      // the left operand, so the result spans left operand, UNION and right factor.
      left_marker_.precede().done(ASE_UNION_EXPRESSION);
    }
    result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  /* ********************************************************** */
  // UNION ALL?
  static boolean union_op(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "union_op")) return false;
    if (!nextTokenIs(builder_, ASE_UNION)) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, ASE_UNION);
    result_ = result_ && union_op_1(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // ALL?
  private static boolean union_op_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "union_op_1")) return false;
    consumeToken(builder_, ASE_ALL);
    return true;
  }

  /* ********************************************************** */
  // !(ALL | TABLE | INDEX | STATISTICS) top_clause? reference set_clause from_clause? dml_where_clause? plan_clause?
  public static boolean update_dml_instruction(PsiBuilder builder_, int level_) {
    // Shared tail of UPDATE. The lookahead rejects ALL, TABLE, INDEX and STATISTICS, so UPDATE
    // STATISTICS and similar forms are left to other rules.
    if (!recursion_guard_(builder_, level_, "update_dml_instruction")) return false;
    boolean result_ = false, pinned_ = false;
    Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", "<update dml instruction>");
    result_ = update_dml_instruction_0(builder_, level_ + 1);
    result_ = result_ && update_dml_instruction_1(builder_, level_ + 1);
    // top_clause is optional and always succeeds, so the pin holds whenever the lookahead passes.
    // A missing table reference is then reported as an error rather than a rollback.
    pinned_ = result_; // pin = 2
    result_ = result_ && report_error_(builder_, parseReference(builder_, level_ + 1, SQL_TABLE_REFERENCE));
    result_ = pinned_ && report_error_(builder_, set_clause(builder_, level_ + 1)) && result_;
    result_ = pinned_ && report_error_(builder_, update_dml_instruction_4(builder_, level_ + 1)) && result_;
    result_ = pinned_ && report_error_(builder_, update_dml_instruction_5(builder_, level_ + 1)) && result_;
    result_ = pinned_ && update_dml_instruction_6(builder_, level_ + 1) && result_;
    if (!result_ && !pinned_) {
      marker_.rollbackTo();
    }
    else {
      marker_.done(ASE_DML_INSTRUCTION);
    }
    result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // !(ALL | TABLE | INDEX | STATISTICS)
  private static boolean update_dml_instruction_0(PsiBuilder builder_, int level_) {
    // Negative lookahead: matches only when none of the listed keywords comes next.
    if (!recursion_guard_(builder_, level_, "update_dml_instruction_0")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_NOT_", null);
    result_ = !update_dml_instruction_0_0(builder_, level_ + 1);
    // Always rolled back, so the lookahead never consumes tokens, whether it matched or not.
    marker_.rollbackTo();
    result_ = exitErrorRecordingSection(builder_, level_, result_, false, "_SECTION_NOT_", null);
    return result_;
  }

  // ALL | TABLE | INDEX | STATISTICS
  private static boolean update_dml_instruction_0_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "update_dml_instruction_0_0")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, ASE_ALL);
    if (!result_) result_ = consumeToken(builder_, ASE_TABLE);
    if (!result_) result_ = consumeToken(builder_, ASE_INDEX);
    if (!result_) result_ = consumeToken(builder_, ASE_STATISTICS);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // top_clause?
  private static boolean update_dml_instruction_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "update_dml_instruction_1")) return false;
    top_clause(builder_, level_ + 1);
    return true;
  }

  // from_clause?
  private static boolean update_dml_instruction_4(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "update_dml_instruction_4")) return false;
    from_clause(builder_, level_ + 1);
    return true;
  }

  // dml_where_clause?
  private static boolean update_dml_instruction_5(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "update_dml_instruction_5")) return false;
    dml_where_clause(builder_, level_ + 1);
    return true;
  }

  // plan_clause?
  private static boolean update_dml_instruction_6(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "update_dml_instruction_6")) return false;
    plan_clause(builder_, level_ + 1);
    return true;
  }

  /* ********************************************************** */
  // UPDATE update_dml_instruction
  public static boolean update_statement(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "update_statement")) return false;
    if (!nextTokenIs(builder_, ASE_UPDATE)) return false;
    boolean result_ = false, pinned_ = false;
    Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = consumeToken(builder_, ASE_UPDATE);
    // update_dml_instruction returns true whenever it pinned, so an UPDATE with a broken body
    // still gets an UPDATE node.
    result_ = result_ && update_dml_instruction(builder_, level_ + 1);
    // pinned_ equals result_ here, so the rollback happens only when UPDATE is not followed by a
    // body that passed the lookahead.
    pinned_ = result_; // pin = 2
    if (!result_ && !pinned_) {
      marker_.rollbackTo();
    }
    else {
      marker_.done(ASE_UPDATE_STATEMENT);
    }
    result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  /* ********************************************************** */
  // VALUES row_constructor
  public static boolean values_expression(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "values_expression")) return false;
    if (!nextTokenIs(builder_, ASE_VALUES)) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, ASE_VALUES);
    result_ = result_ && row_constructor(builder_, level_ + 1);
    // No pin: VALUES without a valid row constructor is rolled back completely and leaves no node.
    if (result_) {
      marker_.done(ASE_VALUES_EXPRESSION);
    }
    else {
      marker_.rollbackTo();
    }
    return result_;
  }

  /* ********************************************************** */
  // WHERE expression
  public static boolean where_clause(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "where_clause")) return false;
    if (!nextTokenIs(builder_, ASE_WHERE)) return false;
    boolean result_ = false, pinned_ = false;
    Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = consumeToken(builder_, ASE_WHERE);
    // Pinned on WHERE alone, so WHERE with a missing or broken expression still produces a WHERE
    // node with an error.
    pinned_ = result_; // pin = 1
    result_ = result_ && parseSimpleExpression(builder_, level_ + 1, 0);
    if (!result_ && !pinned_) {
      marker_.rollbackTo();
    }
    else {
      marker_.done(ASE_WHERE_CLAUSE);
    }
    result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  /**
   * Adapter so into_option can be passed as a parser argument. It adds one nesting level like a
   * direct call would.
   */
  final static GeneratedParserUtilBase.Parser into_option_parser_ = new GeneratedParserUtilBase.Parser() {
    public boolean parse(PsiBuilder builder_, int level_) {
      return into_option(builder_, level_ + 1);
    }
  };
  /**
   * Passed to with_options_clause as the per-option parser of TRANSFER TABLE.
   */
  final static GeneratedParserUtilBase.Parser transfer_option_parser_ = new GeneratedParserUtilBase.Parser() {
    public boolean parse(PsiBuilder builder_, int level_) {
      return transfer_option(builder_, level_ + 1);
    }
  };
}
