package com.intellij.sql.dialects.sybase;

import com.intellij.lang.LighterASTNode;
import com.intellij.lang.PsiBuilder;
import com.intellij.openapi.diagnostic.Logger;
import com.intellij.sql.psi.SqlCompositeElementTypes;

public class AseDmlParsing {
  public static Logger LOG_ = Logger.getInstance("com.intellij.sql.dialects.sybase.AseDmlParsing");

  /* ********************************************************** */
  // FOR BROWSE
  public static boolean browse_clause(PsiBuilder builder_, int level_) {
    // Returning false here, before any marker is created, leaves the builder untouched when the
    // nesting limit is hit.
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "browse_clause")) return false;
    if (!AseGeneratedParserUtil.nextTokenIs(builder_, AseTypes.ASE_FOR)) return false;
    boolean result_ = false, pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    AseGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = AseGeneratedParserUtil.consumeTokens(builder_, 1, AseTypes.ASE_FOR, AseTypes.ASE_BROWSE);
    pinned_ = result_; // pin = 1
    // FOR also starts for_xml_clause. Because pinned_ only mirrors result_, any failure to match
    // FOR BROWSE rolls back and leaves FOR unconsumed for other rules.
    if (!result_ && !pinned_) marker_.rollbackTo();
    else {
      marker_.done(AseTypes.ASE_BROWSE_CLAUSE);
    }
    result_ = AseGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    // The caller sees success as soon as FOR BROWSE matched, because result_ || pinned_ is
    // returned.
    return result_ || pinned_;
  }

  /* ********************************************************** */
  // COLUMN DELIMITER <string>
  static boolean column_delimiter_clause(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "column_delimiter_clause")) return false;
    if (!AseGeneratedParserUtil.nextTokenIs(builder_, AseTypes.ASE_COLUMN)) return false;
    boolean result_ = false, pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    AseGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = AseGeneratedParserUtil.consumeTokens(builder_, 1, AseTypes.ASE_COLUMN, AseTypes.ASE_DELIMITER);
    pinned_ = result_; // pin = 1
    // The string is only attempted after COLUMN DELIMITER matched. If it is missing, the rule
    // still returns true through pinned_ and keeps the consumed keywords.
    result_ = result_ && AseGeneratedParserUtil.parseString(builder_, level_ + 1);
    if (!result_ && !pinned_) marker_.rollbackTo();
    else {
      // Dropped rather than done: this clause adds no node of its own to the tree.
      marker_.drop();
    }
    result_ = AseGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  /* ********************************************************** */
  // from_table comma_join_expression_1*
  public static boolean comma_join_expression(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "comma_join_expression")) return false;
    boolean result_ = false;
    // Captured before the marker so the latest done node can be matched against this start offset.
    int start_ = builder_.getCurrentOffset();
    PsiBuilder.Marker marker_ = builder_.mark();
    AseGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", "<comma join expression>");
    result_ = from_table(builder_, level_ + 1);
    result_ = result_ && comma_join_expression_1(builder_, level_ + 1);
    // The latest done marker is read only on success, since a failed parse leaves nothing of this
    // rule to inspect.
    LighterASTNode last_ = result_ ? builder_.getLatestDoneMarker() : null;
    // If the only child already produced a node whose type extends ASE_JOIN_EXPRESSION at the same
    // start offset, the outer marker is dropped. This avoids nesting a join expression directly
    // inside another. A lone from_table whose node does not extend it is still wrapped, even with
    // zero commas.
    if (last_ != null && last_.getStartOffset() == start_
        && AseGeneratedParser.type_extends_(last_.getTokenType(), AseTypes.ASE_JOIN_EXPRESSION)) {
      marker_.drop();
    }
    else if (result_) {
      marker_.done(AseTypes.ASE_JOIN_EXPRESSION);
    } else {
      marker_.rollbackTo();
    }
    result_ = AseGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, false, "_SECTION_GENERAL_", null);
    return result_;
  }

  // comma_join_expression_1_0*
  private static boolean comma_join_expression_1(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "comma_join_expression_1")) return false;
    int offset_ = builder_.getCurrentOffset();
    while (comma_join_expression_1_0(builder_, level_ + 1)) {
      int next_offset_ = builder_.getCurrentOffset();
      // An iteration that succeeded without advancing the offset would repeat forever. The guard
      // reports it and stops the loop.
      if (offset_ == next_offset_) {
        AseGeneratedParserUtil.empty_element_parsed_guard_(builder_, offset_, "comma_join_expression_1");
        break;
      }
      offset_ = next_offset_;
    }
    // Zero repetitions are valid, so this always succeeds. "t1" alone and "t1, t2, t3" both match.
    return true;
  }

  // COMMA from_table
  private static boolean comma_join_expression_1_0(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "comma_join_expression_1_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = AseGeneratedParserUtil.consumeToken(builder_, AseTypes.ASE_COMMA);
    result_ = result_ && from_table(builder_, level_ + 1);
    // A comma without a following from_table rolls back to before the comma, so the trailing comma
    // is left for the caller.
    if (!result_) marker_.rollbackTo();
    else {
      marker_.drop();
    }
    return result_;
  }

  /* ********************************************************** */
  // COMPUTE row_aggregate <database function> ( COMMA row_aggregate <database function> )* ( BY column_long_list )?
  public static boolean compute_clause(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "compute_clause")) return false;
    if (!AseGeneratedParserUtil.nextTokenIs(builder_, AseTypes.ASE_COMPUTE)) return false;
    boolean result_ = false, pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    AseGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = AseGeneratedParserUtil.consumeToken(builder_, AseTypes.ASE_COMPUTE);
    pinned_ = result_; // pin = 1
    // After COMPUTE is pinned, a missing aggregate still produces an ASE_COMPUTE_CLAUSE node, and
    // true is returned with the error recorded.
    result_ = result_ && row_aggregate(builder_, level_ + 1);
    result_ = result_ && AseGeneratedParserUtil.parseDatabaseFunction(builder_, level_ + 1, true);
    result_ = result_ && compute_clause_3(builder_, level_ + 1);
    result_ = result_ && compute_clause_4(builder_, level_ + 1);
    if (!result_ && !pinned_) marker_.rollbackTo();
    else {
      marker_.done(AseTypes.ASE_COMPUTE_CLAUSE);
    }
    result_ = AseGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // ( COMMA row_aggregate <database function> )*
  private static boolean compute_clause_3(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "compute_clause_3")) return false;
    int offset_ = builder_.getCurrentOffset();
    while (compute_clause_3_0(builder_, level_ + 1)) {
      int next_offset_ = builder_.getCurrentOffset();
      if (offset_ == next_offset_) {
        AseGeneratedParserUtil.empty_element_parsed_guard_(builder_, offset_, "compute_clause_3");
        break;
      }
      offset_ = next_offset_;
    }
    return true;
  }

  // COMMA row_aggregate <database function>
  private static boolean compute_clause_3_0(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "compute_clause_3_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = AseGeneratedParserUtil.consumeToken(builder_, AseTypes.ASE_COMMA);
    result_ = result_ && row_aggregate(builder_, level_ + 1);
    result_ = result_ && AseGeneratedParserUtil.parseDatabaseFunction(builder_, level_ + 1, true);
    if (!result_) marker_.rollbackTo();
    else {
      marker_.drop();
    }
    return result_;
  }

  // ( BY column_long_list )?
  private static boolean compute_clause_4(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "compute_clause_4")) return false;
    // The optional BY part's result is ignored. Its own marker rolls back when BY is not followed
    // by a column list.
    compute_clause_4_0(builder_, level_ + 1);
    return true;
  }

  // BY column_long_list
  private static boolean compute_clause_4_0(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "compute_clause_4_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = AseGeneratedParserUtil.consumeToken(builder_, AseTypes.ASE_BY);
    result_ = result_ && AseGeneratedParser.column_long_list(builder_, level_ + 1);
    // BY without a valid column list is rolled back entirely, so BY stays unconsumed.
    if (!result_) marker_.rollbackTo();
    else {
      marker_.drop();
    }
    return result_;
  }

  /* ********************************************************** */
  // [FROM] table_reference from_clause? dml_where_clause? plan_clause?
  public static boolean delete_dml_instruction(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "delete_dml_instruction")) return false;
    boolean result_ = false, pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    AseGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", "<delete dml instruction>");
    result_ = delete_dml_instruction_0(builder_, level_ + 1);
    // delete_dml_instruction_0 returns true whether or not FROM is present, so pinned_ is true
    // whenever the recursion guard passes. The rollback below is then reached only when that guard
    // fails.
    pinned_ = result_; // pin = 1
    // The table reference is required, but its failure is reported and parsing continues with the
    // optional clauses below.
    result_ = result_ && AseGeneratedParserUtil.report_error_(builder_,
        AseGeneratedParserUtil.parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_TABLE_REFERENCE));
    // Each later optional part is called before "&& result_", so it is still parsed after an
    // earlier part failed. Once pinned, the rule keeps recovering through the rest of the
    // statement instead of stopping at the first error.
    result_ = pinned_ && AseGeneratedParserUtil.report_error_(builder_, delete_dml_instruction_2(builder_, level_ + 1)) && result_;
    result_ = pinned_ && AseGeneratedParserUtil.report_error_(builder_, delete_dml_instruction_3(builder_, level_ + 1)) && result_;
    result_ = pinned_ && delete_dml_instruction_4(builder_, level_ + 1) && result_;
    if (!result_ && !pinned_) marker_.rollbackTo();
    else {
      marker_.done(AseTypes.ASE_DML_INSTRUCTION);
    }
    result_ = AseGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // [FROM]
  private static boolean delete_dml_instruction_0(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "delete_dml_instruction_0")) return false;
    // FROM is optional, so both "DELETE FROM t" and "DELETE t" reach the table reference.
    AseGeneratedParserUtil.consumeToken(builder_, AseTypes.ASE_FROM);
    return true;
  }

  // from_clause?
  private static boolean delete_dml_instruction_2(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "delete_dml_instruction_2")) return false;
    from_clause(builder_, level_ + 1);
    return true;
  }

  // dml_where_clause?
  private static boolean delete_dml_instruction_3(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "delete_dml_instruction_3")) return false;
    dml_where_clause(builder_, level_ + 1);
    return true;
  }

  // plan_clause?
  private static boolean delete_dml_instruction_4(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "delete_dml_instruction_4")) return false;
    plan_clause(builder_, level_ + 1);
    return true;
  }

  /* ********************************************************** */
  // DELETE !STATISTICS top_clause? delete_dml_instruction
  public static boolean delete_statement(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "delete_statement")) return false;
    if (!AseGeneratedParserUtil.nextTokenIs(builder_, AseTypes.ASE_DELETE)) return false;
    boolean result_ = false, pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    AseGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = AseGeneratedParserUtil.consumeToken(builder_, AseTypes.ASE_DELETE);
    result_ = result_ && delete_statement_1(builder_, level_ + 1);
    // Pinned only after DELETE and the STATISTICS check both succeed. "DELETE STATISTICS"
    // therefore fails unpinned, rolls back to before DELETE, and leaves the input for another
    // rule.
    pinned_ = result_; // pin = 2
    result_ = result_ && AseGeneratedParserUtil.report_error_(builder_, delete_statement_2(builder_, level_ + 1));
    // delete_dml_instruction is attempted whenever pinned, even if top_clause reported an error.
    result_ = pinned_ && delete_dml_instruction(builder_, level_ + 1) && result_;
    if (!result_ && !pinned_) marker_.rollbackTo();
    else {
      marker_.done(AseTypes.ASE_DELETE_STATEMENT);
    }
    result_ = AseGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // !STATISTICS
  private static boolean delete_statement_1(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "delete_statement_1")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    AseGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_NOT_", null);
    // Succeeds exactly when STATISTICS is not the next token.
    result_ = !delete_statement_1_0(builder_, level_ + 1);
    // Always rolled back, so this negative lookahead never consumes STATISTICS or leaves a node.
    // Only its boolean answer is kept.
    marker_.rollbackTo();
    result_ = AseGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, false, "_SECTION_NOT_", null);
    return result_;
  }

  // STATISTICS
  private static boolean delete_statement_1_0(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "delete_statement_1_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = AseGeneratedParserUtil.consumeToken(builder_, AseTypes.ASE_STATISTICS);
    if (!result_) marker_.rollbackTo();
    else {
      marker_.drop();
    }
    return result_;
  }

  // top_clause?
  private static boolean delete_statement_2(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "delete_statement_2")) return false;
    top_clause(builder_, level_ + 1);
    return true;
  }

  /* ********************************************************** */
  // select_statement | insert_statement | merge_statement | update_statement | delete_statement
  //   | transfer_table_statement | truncate_lob_statement | truncate_table_statement
  public static boolean dml_statement(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "dml_statement")) return false;
    boolean result_ = false;
    int start_ = builder_.getCurrentOffset();
    PsiBuilder.Marker marker_ = builder_.mark();
    AseGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", "<dml statement>");
    // Alternatives are tried in this order and the first success wins. A child rule that pins and
    // then fails still returns true, so later alternatives are not tried.
    result_ = select_statement(builder_, level_ + 1);
    if (!result_) result_ = insert_statement(builder_, level_ + 1);
    if (!result_) result_ = merge_statement(builder_, level_ + 1);
    if (!result_) result_ = update_statement(builder_, level_ + 1);
    if (!result_) result_ = delete_statement(builder_, level_ + 1);
    if (!result_) result_ = transfer_table_statement(builder_, level_ + 1);
    if (!result_) result_ = truncate_lob_statement(builder_, level_ + 1);
    if (!result_) result_ = truncate_table_statement(builder_, level_ + 1);
    LighterASTNode last_ = result_ ? builder_.getLatestDoneMarker() : null;
    // Same rule as for join expressions: a child statement node whose type extends
    // ASE_DML_STATEMENT and starts here is not wrapped again.
    if (last_ != null && last_.getStartOffset() == start_
        && AseGeneratedParser.type_extends_(last_.getTokenType(), AseTypes.ASE_DML_STATEMENT)) {
      marker_.drop();
    }
    else if (result_) {
      marker_.done(AseTypes.ASE_DML_STATEMENT);
    } else {
      marker_.rollbackTo();
    }
    result_ = AseGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, false, "_SECTION_GENERAL_", null);
    return result_;
  }

  /* ********************************************************** */
  // WHERE ( CURRENT OF ( [GLOBAL] cursor_reference | variable_reference ) | <simple expression> )
  public static boolean dml_where_clause(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "dml_where_clause")) return false;
    if (!AseGeneratedParserUtil.nextTokenIs(builder_, AseTypes.ASE_WHERE)) return false;
    boolean result_ = false, pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    AseGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = AseGeneratedParserUtil.consumeToken(builder_, AseTypes.ASE_WHERE);
    pinned_ = result_; // pin = 1
    result_ = result_ && dml_where_clause_1(builder_, level_ + 1);
    if (!result_ && !pinned_) marker_.rollbackTo();
    else {
      marker_.done(AseTypes.ASE_WHERE_CLAUSE);
    }
    result_ = AseGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // CURRENT OF ( [GLOBAL] cursor_reference | variable_reference ) | <simple expression>
  private static boolean dml_where_clause_1(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "dml_where_clause_1")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // The CURRENT OF form is tried first and rolled back completely on failure before the input is
    // read as a simple expression.
    result_ = dml_where_clause_1_0(builder_, level_ + 1);
    if (!result_) result_ = AseGeneratedParserUtil.parseSimpleExpression(builder_, level_ + 1, 0);
    if (!result_) marker_.rollbackTo();
    else {
      marker_.drop();
    }
    return result_;
  }

  // CURRENT OF ( [GLOBAL] cursor_reference | variable_reference )
  private static boolean dml_where_clause_1_0(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "dml_where_clause_1_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = AseGeneratedParserUtil.consumeTokens(builder_, 0, AseTypes.ASE_CURRENT, AseTypes.ASE_OF);
    result_ = result_ && dml_where_clause_1_0_2(builder_, level_ + 1);
    if (!result_) marker_.rollbackTo();
    else {
      marker_.drop();
    }
    return result_;
  }

  // [GLOBAL] cursor_reference | variable_reference
  private static boolean dml_where_clause_1_0_2(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "dml_where_clause_1_0_2")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // If GLOBAL is consumed but no cursor reference follows, that alternative's marker rolls back
    // GLOBAL too. The variable reference is then tried from the original position.
    result_ = dml_where_clause_1_0_2_0(builder_, level_ + 1);
    if (!result_) result_ = AseGeneratedParserUtil.parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_VARIABLE_REFERENCE);
    if (!result_) marker_.rollbackTo();
    else {
      marker_.drop();
    }
    return result_;
  }

  // [GLOBAL]  cursor_reference
  private static boolean dml_where_clause_1_0_2_0(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "dml_where_clause_1_0_2_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = dml_where_clause_1_0_2_0_0(builder_, level_ + 1);
    result_ = result_ && AseGeneratedParserUtil.parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_CURSOR_REFERENCE);
    if (!result_) marker_.rollbackTo();
    else {
      marker_.drop();
    }
    return result_;
  }

  // [GLOBAL]
  private static boolean dml_where_clause_1_0_2_0_0(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "dml_where_clause_1_0_2_0_0")) return false;
    // The result is ignored because GLOBAL is optional. This helper always returns true past the
    // guard.
    AseGeneratedParserUtil.consumeToken(builder_, AseTypes.ASE_GLOBAL);
    return true;
  }

  /* ********************************************************** */
  // FOR XML for_xml_clause_2 for_xml_clause_3 for_xml_clause_4
  public static boolean for_xml_clause(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "for_xml_clause")) return false;
    if (!AseGeneratedParserUtil.nextTokenIs(builder_, AseTypes.ASE_FOR)) return false;
    boolean result_ = false, pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    AseGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = AseGeneratedParserUtil.consumeTokens(builder_, 1, AseTypes.ASE_FOR, AseTypes.ASE_XML);
    pinned_ = result_; // pin = 1
    // Once FOR XML is pinned, all three trailing parts are attempted, each reporting its own
    // error, so a failure in one still lets the others parse.
    result_ = result_ && AseGeneratedParserUtil.report_error_(builder_, for_xml_clause_2(builder_, level_ + 1));
    result_ = pinned_ && AseGeneratedParserUtil.report_error_(builder_, for_xml_clause_3(builder_, level_ + 1)) && result_;
    result_ = pinned_ && for_xml_clause_4(builder_, level_ + 1) && result_;
    if (!result_ && !pinned_) marker_.rollbackTo();
    else {
      marker_.done(AseTypes.ASE_FOR_XML_CLAUSE);
    }
    result_ = AseGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

}
