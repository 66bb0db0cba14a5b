package com.intellij.sql.dialects.sybase;

import com.intellij.lang.PsiBuilder;
import com.intellij.sql.dialects.GeneratedParserUtilBase;
import com.intellij.sql.psi.SqlCompositeElementTypes;

/*
 * Sybase ASE DDL parsing rules: table elements, table options, thread pool options and trigger bodies.
 */
@SuppressWarnings({"SimplifiableIfStatement", "UnusedAssignment"})
public class AseDdlParsing {

  // Alternatives are tried in order and the first match wins, so constraint forms are checked
  // before column_definition. recursion_guard_ fails the rule when the nesting level passed in
  // through level_ gets too deep.
  static boolean table_constraint(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "table_constraint")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = check_constraint_definition(builder_, level_ + 1);
    if (!result_) result_ = unique_constraint_definition(builder_, level_ + 1);
    if (!result_) result_ = primary_key_definition(builder_, level_ + 1);
    if (!result_) result_ = foreign_key_definition(builder_, level_ + 1);
    // On failure the builder is reset to the marker, so a partly matched alternative leaves no
    // tokens consumed. On success the marker is dropped and no extra node is created.
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // One element of a column/constraint list. A constraint is tried before a column definition.
  static boolean table_element(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "table_element")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // The recording section is closed at the exit call below with
    // comma_paren_semicolon_recover_parser_. A failed element is then recovered from there, so the
    // enclosing list can go on with the next element.
    AseGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_RECOVER_", null);
    result_ = table_constraint(builder_, level_ + 1);
    if (!result_) result_ = column_definition(builder_, level_ + 1);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    // The result after recovery replaces the raw result. Callers see the value returned here, not
    // the one from the alternatives above.
    result_ = AseGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, false, "_SECTION_RECOVER_", comma_paren_semicolon_recover_parser_);
    return result_;
  }

  /* ********************************************************** */
  // LEFT_PAREN table_element (COMMA table_element)* RIGHT_PAREN
  static boolean table_element_list(PsiBuilder builder_, int level_) {
    // The rule takes the form LEFT_PAREN table_element (COMMA table_element)* RIGHT_PAREN.
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "table_element_list")) return false;
    // This is a cheap early exit: without a leading LEFT_PAREN no marker or error section is
    // opened at all.
    if (!AseGeneratedParserUtil.nextTokenIs(builder_, AseTypes.ASE_LEFT_PAREN)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    AseGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = AseGeneratedParserUtil.consumeToken(builder_, AseTypes.ASE_LEFT_PAREN);
    // From here on the rule is pinned. Once the parenthesis is consumed, the rule reports success
    // even if the rest fails, and errors are reported in place instead of backtracking.
    pinned_ = result_; // pin = 1
    result_ = result_ && AseGeneratedParserUtil.report_error_(builder_, table_element(builder_, level_ + 1));
    // The sub-parse comes before "&& result_", so the remaining elements are still parsed after
    // the first element fails. Only the combined result carries the failure.
    result_ = pinned_ && AseGeneratedParserUtil.report_error_(builder_, table_element_list_2(builder_, level_ + 1)) && result_;
    // RIGHT_PAREN is still attempted after earlier failures, for the same reason.
    result_ = pinned_ && AseGeneratedParserUtil.consumeToken(builder_, AseTypes.ASE_RIGHT_PAREN) && result_;
    // A pinned rule never rolls back. Consumed tokens stay in the tree together with any reported
    // errors.
    if (!result_ && !pinned_) marker_.rollbackTo();
    else marker_.drop();
    result_ = AseGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    // When pinned_ is true the rule counts as matched, even if result_ is false.
    return result_ || pinned_;
  }

  // (COMMA table_element)*
  private static boolean table_element_list_2(PsiBuilder builder_, int level_) {
    // Zero or more "COMMA table_element" pairs. The rule returns true however many match,
    // including none.
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "table_element_list_2")) return false;
    int offset_ = builder_.getCurrentOffset();
    while (true) {
      if (!table_element_list_2_0(builder_, level_ + 1)) break;
      int next_offset_ = builder_.getCurrentOffset();
      // An iteration that succeeds without moving the offset would loop forever. The guard reports
      // it and the loop stops.
      if (offset_ == next_offset_) {
        AseGeneratedParserUtil.empty_element_parsed_guard_(builder_, offset_, "table_element_list_2");
        break;
      }
      offset_ = next_offset_;
    }
    return true;
  }

  // COMMA table_element
  private static boolean table_element_list_2_0(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "table_element_list_2_0")) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    AseGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = AseGeneratedParserUtil.consumeToken(builder_, AseTypes.ASE_COMMA);
    // Pinned on the comma. After a comma the pair counts as matched even when table_element fails,
    // so the list loop keeps going. The offset has already moved past the comma.
    pinned_ = result_; // pin = 1
    result_ = result_ && table_element(builder_, level_ + 1);
    if (!result_ && !pinned_) marker_.rollbackTo();
    else marker_.drop();
    result_ = AseGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  /* ********************************************************** */
  // MAX_ROWS_PER_PAGE OP_EQ number_string|EXP_ROW_SIZE OP_EQ number_string|
  //     RESERVEPAGEGAP OP_EQ number_string|IDENTITY_GAP OP_EQ simple_expression|
  //  	TRANSFER TABLE on_off|dml_logging_option|COMPRESSION OP_EQ (NONE|PAGE|ROW)|
  //     LOB_COMPRESSION OP_EQ (OFF|number_string)
  static boolean table_option(PsiBuilder builder_, int level_) {
    // Alternatives are tried in this order, and the first complete match is kept.
    // dml_logging_option sits in the fifth slot, between TRANSFER TABLE and COMPRESSION.
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "table_option")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = table_option_0(builder_, level_ + 1);
    if (!result_) result_ = table_option_1(builder_, level_ + 1);
    if (!result_) result_ = table_option_2(builder_, level_ + 1);
    if (!result_) result_ = table_option_3(builder_, level_ + 1);
    if (!result_) result_ = table_option_4(builder_, level_ + 1);
    if (!result_) result_ = dml_logging_option(builder_, level_ + 1);
    if (!result_) result_ = table_option_6(builder_, level_ + 1);
    if (!result_) result_ = table_option_7(builder_, level_ + 1);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // MAX_ROWS_PER_PAGE OP_EQ number_string
  private static boolean table_option_0(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "table_option_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = AseGeneratedParserUtil.consumeToken(builder_, AseTypes.ASE_MAX_ROWS_PER_PAGE);
    result_ = result_ && AseGeneratedParserUtil.consumeToken(builder_, AseTypes.ASE_OP_EQ);
    result_ = result_ && AseGeneratedParser.number_string(builder_, level_ + 1);
    // Any missing keyword, OP_EQ or number resets to the marker, so the next alternative starts
    // from the option's first token.
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // EXP_ROW_SIZE OP_EQ number_string
  private static boolean table_option_1(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "table_option_1")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = AseGeneratedParserUtil.consumeToken(builder_, AseTypes.ASE_EXP_ROW_SIZE);
    result_ = result_ && AseGeneratedParserUtil.consumeToken(builder_, AseTypes.ASE_OP_EQ);
    result_ = result_ && AseGeneratedParser.number_string(builder_, level_ + 1);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // RESERVEPAGEGAP OP_EQ number_string
  private static boolean table_option_2(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "table_option_2")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = AseGeneratedParserUtil.consumeToken(builder_, AseTypes.ASE_RESERVEPAGEGAP);
    result_ = result_ && AseGeneratedParserUtil.consumeToken(builder_, AseTypes.ASE_OP_EQ);
    result_ = result_ && AseGeneratedParser.number_string(builder_, level_ + 1);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // IDENTITY_GAP OP_EQ simple_expression
  private static boolean table_option_3(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "table_option_3")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = AseGeneratedParserUtil.consumeToken(builder_, AseTypes.ASE_IDENTITY_GAP);
    result_ = result_ && AseGeneratedParserUtil.consumeToken(builder_, AseTypes.ASE_OP_EQ);
    // The value is a simple expression here, not just a number as in the options above. It is
    // parsed from priority 0.
    result_ = result_ && AseGeneratedParserUtil.parseSimpleExpression(builder_, level_ + 1, 0);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // TRANSFER TABLE on_off
  private static boolean table_option_4(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "table_option_4")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // TRANSFER and TABLE must both appear, in this order. A partial match falls through to the
    // rollback below.
    result_ = AseGeneratedParserUtil.consumeTokens(builder_, 0, AseTypes.ASE_TRANSFER, AseTypes.ASE_TABLE);
    result_ = result_ && AseOtherParsing.on_off(builder_, level_ + 1);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // COMPRESSION OP_EQ (NONE|PAGE|ROW)
  private static boolean table_option_6(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "table_option_6")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = AseGeneratedParserUtil.consumeToken(builder_, AseTypes.ASE_COMPRESSION);
    result_ = result_ && AseGeneratedParserUtil.consumeToken(builder_, AseTypes.ASE_OP_EQ);
    result_ = result_ && table_option_6_2(builder_, level_ + 1);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // NONE|PAGE|ROW
  private static boolean table_option_6_2(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "table_option_6_2")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // Only the three keywords NONE, PAGE and ROW are accepted. Anything else fails the whole
    // COMPRESSION option.
    result_ = AseGeneratedParserUtil.consumeToken(builder_, AseTypes.ASE_NONE);
    if (!result_) result_ = AseGeneratedParserUtil.consumeToken(builder_, AseTypes.ASE_PAGE);
    if (!result_) result_ = AseGeneratedParserUtil.consumeToken(builder_, AseTypes.ASE_ROW);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // LOB_COMPRESSION OP_EQ (OFF|number_string)
  private static boolean table_option_7(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "table_option_7")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = AseGeneratedParserUtil.consumeToken(builder_, AseTypes.ASE_LOB_COMPRESSION);
    result_ = result_ && AseGeneratedParserUtil.consumeToken(builder_, AseTypes.ASE_OP_EQ);
    result_ = result_ && table_option_7_2(builder_, level_ + 1);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // OFF|number_string
  private static boolean table_option_7_2(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "table_option_7_2")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // OFF is tried before number_string.
    result_ = AseGeneratedParserUtil.consumeToken(builder_, AseTypes.ASE_OFF);
    if (!result_) result_ = AseGeneratedParser.number_string(builder_, level_ + 1);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  /* ********************************************************** */
  // THREAD COUNT OP_EQ number_string|POOL DESCRIPTION OP_EQ string|IDLE TIMEOUT OP_EQ number_string
  static boolean thread_pool_option(PsiBuilder builder_, int level_) {
    // The options are THREAD COUNT, POOL DESCRIPTION and IDLE TIMEOUT. Each takes OP_EQ and a
    // value, and exactly one of them is parsed per call.
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "thread_pool_option")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = thread_pool_option_0(builder_, level_ + 1);
    if (!result_) result_ = thread_pool_option_1(builder_, level_ + 1);
    if (!result_) result_ = thread_pool_option_2(builder_, level_ + 1);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // THREAD COUNT OP_EQ number_string
  private static boolean thread_pool_option_0(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "thread_pool_option_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = AseGeneratedParserUtil.consumeTokens(builder_, 0, AseTypes.ASE_THREAD, AseTypes.ASE_COUNT);
    result_ = result_ && AseGeneratedParserUtil.consumeToken(builder_, AseTypes.ASE_OP_EQ);
    result_ = result_ && AseGeneratedParser.number_string(builder_, level_ + 1);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // POOL DESCRIPTION OP_EQ string
  private static boolean thread_pool_option_1(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "thread_pool_option_1")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = AseGeneratedParserUtil.consumeTokens(builder_, 0, AseTypes.ASE_POOL, AseTypes.ASE_DESCRIPTION);
    result_ = result_ && AseGeneratedParserUtil.consumeToken(builder_, AseTypes.ASE_OP_EQ);
    // The description value must be a string, not a number_string.
    result_ = result_ && AseGeneratedParserUtil.parseString(builder_, level_ + 1);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // IDLE TIMEOUT OP_EQ number_string
  private static boolean thread_pool_option_2(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "thread_pool_option_2")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = AseGeneratedParserUtil.consumeTokens(builder_, 0, AseTypes.ASE_IDLE, AseTypes.ASE_TIMEOUT);
    result_ = result_ && AseGeneratedParserUtil.consumeToken(builder_, AseTypes.ASE_OP_EQ);
    result_ = result_ && AseGeneratedParser.number_string(builder_, level_ + 1);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  /* ********************************************************** */
  // (IF UPDATE LEFT_PAREN short_column_reference RIGHT_PAREN ((AND|OR) (UPDATE LEFT_PAREN short_column_reference RIGHT_PAREN|simple_expression))* statement)+ | statement
  static boolean trigger_body(PsiBuilder builder_, int level_) {
    // One or more "IF UPDATE(column) ... statement" blocks. If no block matches, the body is a
    // single statement.
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "trigger_body")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = trigger_body_0(builder_, level_ + 1);
    // trigger_body_0_0 is not pinned, so input that starts with IF UPDATE but is malformed is
    // fully rolled back and parsed again here as a plain statement.
    if (!result_) result_ = AseGeneratedParser.statement(builder_, level_ + 1);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // (IF UPDATE LEFT_PAREN short_column_reference RIGHT_PAREN ((AND|OR) (UPDATE LEFT_PAREN short_column_reference RIGHT_PAREN|simple_expression))* statement)+
  private static boolean trigger_body_0(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "trigger_body_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // The first block is required. The loop below runs only if it matched.
    result_ = trigger_body_0_0(builder_, level_ + 1);
    // The offset is taken after the first block, so the empty-iteration check compares against the
    // position after it.
    int offset_ = builder_.getCurrentOffset();
    while (result_) {
      if (!trigger_body_0_0(builder_, level_ + 1)) break;
      int next_offset_ = builder_.getCurrentOffset();
      if (offset_ == next_offset_) {
        AseGeneratedParserUtil.empty_element_parsed_guard_(builder_, offset_, "trigger_body_0");
        break;
      }
      offset_ = next_offset_;
    }
    // If the first block failed, the builder is reset. Extra blocks that fail only end the loop
    // and leave earlier blocks in place.
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // IF UPDATE LEFT_PAREN short_column_reference RIGHT_PAREN ((AND|OR) (UPDATE LEFT_PAREN short_column_reference RIGHT_PAREN|simple_expression))* statement
  private static boolean trigger_body_0_0(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "trigger_body_0_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // IF and UPDATE must appear together, followed by a parenthesized short column reference.
    result_ = AseGeneratedParserUtil.consumeTokens(builder_, 0, AseTypes.ASE_IF, AseTypes.ASE_UPDATE);
    result_ = result_ && AseGeneratedParserUtil.consumeToken(builder_, AseTypes.ASE_LEFT_PAREN);
    result_ = result_ && AseGeneratedParserUtil.parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_COLUMN_SHORT_REFERENCE);
    result_ = result_ && AseGeneratedParserUtil.consumeToken(builder_, AseTypes.ASE_RIGHT_PAREN);
    // Any number of AND/OR conditions may follow, including none. This call never fails on its own
    // account.
    result_ = result_ && trigger_body_0_0_5(builder_, level_ + 1);
    // The guarded statement is required. Without it the whole block is rolled back.
    result_ = result_ && AseGeneratedParser.statement(builder_, level_ + 1);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // ((AND|OR) (UPDATE LEFT_PAREN short_column_reference RIGHT_PAREN|simple_expression))*
  private static boolean trigger_body_0_0_5(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "trigger_body_0_0_5")) return false;
    // The loop runs the same way as table_element_list_2: it always returns true, and a
    // non-advancing iteration stops it.
    int offset_ = builder_.getCurrentOffset();
    while (true) {
      if (!trigger_body_0_0_5_0(builder_, level_ + 1)) break;
      int next_offset_ = builder_.getCurrentOffset();
      if (offset_ == next_offset_) {
        AseGeneratedParserUtil.empty_element_parsed_guard_(builder_, offset_, "trigger_body_0_0_5");
        break;
      }
      offset_ = next_offset_;
    }
    return true;
  }

  // (AND|OR) (UPDATE LEFT_PAREN short_column_reference RIGHT_PAREN|simple_expression)
  private static boolean trigger_body_0_0_5_0(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "trigger_body_0_0_5_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // The operator and its operand must both match. A trailing AND or OR with no operand is rolled
    // back, so the loop stops before it.
    result_ = trigger_body_0_0_5_0_0(builder_, level_ + 1);
    result_ = result_ && trigger_body_0_0_5_0_1(builder_, level_ + 1);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // AND|OR
  private static boolean trigger_body_0_0_5_0_0(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "trigger_body_0_0_5_0_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = AseGeneratedParserUtil.consumeToken(builder_, AseTypes.ASE_AND);
    if (!result_) result_ = AseGeneratedParserUtil.consumeToken(builder_, AseTypes.ASE_OR);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // (UPDATE LEFT_PAREN short_column_reference RIGHT_PAREN)|simple_expression
  private static boolean trigger_body_0_0_5_0_1(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "trigger_body_0_0_5_0_1")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // The UPDATE(column) form is tried before a general simple expression, so it wins whenever it
    // matches completely.
    result_ = trigger_body_0_0_5_0_1_0(builder_, level_ + 1);
    if (!result_) result_ = AseGeneratedParserUtil.parseSimpleExpression(builder_, level_ + 1, 0);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // UPDATE LEFT_PAREN short_column_reference RIGHT_PAREN
  private static boolean trigger_body_0_0_5_0_1_0(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "trigger_body_0_0_5_0_1_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = AseGeneratedParserUtil.consumeToken(builder_, AseTypes.ASE_UPDATE);
    result_ = result_ && AseGeneratedParserUtil.consumeToken(builder_, AseTypes.ASE_LEFT_PAREN);
    result_ = result_ && AseGeneratedParserUtil.parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_COLUMN_SHORT_REFERENCE);
    result_ = result_ && AseGeneratedParserUtil.consumeToken(builder_, AseTypes.ASE_RIGHT_PAREN);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // A single shared instance, passed to table_element as the recovery parser. It runs the recovery
  // rule one level deeper than the caller.
  static final GeneratedParserUtilBase.Parser comma_paren_semicolon_recover_parser_ = new GeneratedParserUtilBase.Parser() {
    @Override
    public boolean parse(PsiBuilder builder_, int level_) {
      return AseGeneratedParser.comma_paren_semicolon_recover(builder_, level_ + 1);
    }
  };
}
