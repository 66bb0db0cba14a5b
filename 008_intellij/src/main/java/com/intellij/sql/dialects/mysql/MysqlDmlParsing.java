package com.intellij.sql.dialects.mysql;

import com.intellij.lang.LighterASTNode;
import com.intellij.lang.PsiBuilder;
import com.intellij.openapi.diagnostic.Logger;
import com.intellij.sql.dialects.SqlGeneratedParserUtil;

import static com.intellij.sql.dialects.mysql.MysqlTypes.*;

/**
 * Each rule returns true on a match. A pinned rule also returns true after its pin point even when
 * later parts failed. Unmatched, unpinned rules roll the builder back to where they started.
 */
public class MysqlDmlParsing {
  public static Logger LOG_ = Logger.getInstance("com.intellij.sql.dialects.mysql.MysqlDmlParsing");

  /**
   * This is an optional modifier rule and is always true unless the recursion guard rejects the
   * depth.
   */
  static boolean all_distinct(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "all_distinct")) return false;
    // The ALL or DISTINCT keyword is optional, so this succeeds without consuming anything unless
    // the recursion guard rejects the depth.
    all_distinct_0(builder_, level_ + 1);
    return true;
  }

  private static boolean all_distinct_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "all_distinct_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, MYSQL_ALL);
    if (!result_) result_ = SqlGeneratedParserUtil.consumeToken(builder_, MYSQL_DISTINCT);
    // When neither keyword matched, the rollback leaves the builder position unchanged.
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  public static boolean call_statement(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "call_statement")) return false;
    // Checking the leading token before marking lets non-CALL input fail without opening a marker
    // or an error section.
    if (!SqlGeneratedParserUtil.nextTokenIs(builder_, MYSQL_CALL)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    SqlGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, MYSQL_CALL);
    result_ = result_ && SqlGeneratedParserUtil.parseDatabaseFunction(builder_, level_ + 1, true);
    // The pin is set only after both CALL and the function parsed, so a failed call always rolls
    // back and yields no node.
    pinned_ = result_;
    if (!result_ && !pinned_) marker_.rollbackTo();
    else marker_.done(MYSQL_CALL_STATEMENT);
    result_ = SqlGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  public static boolean comma_join_expression(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "comma_join_expression")) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    int start_ = builder_.getCurrentOffset();
    PsiBuilder.Marker marker_ = builder_.mark();
    SqlGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", "<comma join expression>");
    result_ = from_table(builder_, level_ + 1);
    pinned_ = result_;
    result_ = result_ && comma_join_expression_1(builder_, level_ + 1);
    // When from_table already finished a join-expression node at this same start offset with no
    // comma items after it, the wrapper marker is dropped rather than closed. This keeps that node
    // from being nested inside a second MYSQL_JOIN_EXPRESSION of identical extent.
    LighterASTNode last_ = result_ ? builder_.getLatestDoneMarker() : null;
    if (last_ != null &&
        last_.getStartOffset() == start_ &&
        MysqlGeneratedParser.type_extends_(last_.getTokenType(), MYSQL_JOIN_EXPRESSION)) {
      marker_.drop();
    }
    else if (!result_ && !pinned_) marker_.rollbackTo();
    else marker_.done(MYSQL_JOIN_EXPRESSION);
    result_ = SqlGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    // A pinned parse counts as success for the caller even when later items failed and were
    // reported as errors.
    return result_ || pinned_;
  }

  private static boolean comma_join_expression_1(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "comma_join_expression_1")) return false;
    int offset_ = builder_.getCurrentOffset();
    while (true) {
      if (!comma_join_expression_1_0(builder_, level_ + 1)) break;
      int next_offset_ = builder_.getCurrentOffset();
      // An iteration that succeeded without moving the offset would repeat forever, so the guard
      // reports it and the loop stops.
      if (offset_ == next_offset_) {
        SqlGeneratedParserUtil.empty_element_parsed_guard_(builder_, offset_, "comma_join_expression_1");
        break;
      }
      offset_ = next_offset_;
    }
    return true;
  }

  private static boolean comma_join_expression_1_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "comma_join_expression_1_0")) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    SqlGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, MYSQL_COMMA);
    pinned_ = result_;
    // The error is reported only when no comma was consumed, since result_ equals pinned_ here.
    result_ = result_ && SqlGeneratedParserUtil.report_error_(builder_, SqlGeneratedParserUtil.clearVariants(builder_, level_ + 1));
    // from_table is evaluated before the earlier result_ in the conjunction, so it still runs
    // after a failed step once the comma pinned. A bad item is then reported without abandoning
    // the rest of the list.
    result_ = pinned_ && from_table(builder_, level_ + 1) && result_;
    if (!result_ && !pinned_) marker_.rollbackTo();
    else marker_.drop();
    result_ = SqlGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  static boolean comma_row_constructor(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "comma_row_constructor")) return false;
    if (!SqlGeneratedParserUtil.nextTokenIs(builder_, MYSQL_COMMA)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    SqlGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, MYSQL_COMMA);
    pinned_ = result_;
    result_ = result_ && SqlGeneratedParserUtil.report_error_(builder_, row_constructor(builder_, level_ + 1));
    // The comma pins. A row constructor that fails after it is reported while the comma is kept,
    // so the caller sees success.
    result_ = pinned_ && SqlGeneratedParserUtil.clearVariants(builder_, level_ + 1) && result_;
    if (!result_ && !pinned_) marker_.rollbackTo();
    else marker_.drop();
    result_ = SqlGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  public static boolean delete_dml_instruction(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "delete_dml_instruction")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    SqlGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", "<delete dml instruction>");
    // The FROM-led form is tried first. The second form starts with a table list and needs its own
    // FROM afterwards, in the delete_from2_clause shape.
    result_ = delete_dml_instruction_0(builder_, level_ + 1);
    if (!result_) result_ = delete_dml_instruction_1(builder_, level_ + 1);
    if (result_) marker_.done(MYSQL_DML_INSTRUCTION);
    else marker_.rollbackTo();
    // This rule never pins, so any failure of both alternatives discards everything consumed here.
    result_ = SqlGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, false, "_SECTION_GENERAL_", null);
    return result_;
  }

  private static boolean delete_dml_instruction_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "delete_dml_instruction_0")) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    SqlGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = delete_from_clause(builder_, level_ + 1);
    pinned_ = result_;
    result_ = result_ && SqlGeneratedParserUtil.report_error_(builder_, delete_dml_instruction_0_1(builder_, level_ + 1));
    // Each later step sits in front of result_ for the same reason. Once FROM has pinned, the
    // WHERE part and table_op_tail are still attempted after an earlier failure.
    result_ = pinned_ && SqlGeneratedParserUtil.report_error_(builder_, delete_dml_instruction_0_2(builder_, level_ + 1)) && result_;
    // table_op_tail is required and has no optional wrapper.
    result_ = pinned_ && table_op_tail(builder_, level_ + 1) && result_;
    if (!result_ && !pinned_) marker_.rollbackTo();
    else marker_.drop();
    result_ = SqlGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  private static boolean delete_dml_instruction_0_1(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "delete_dml_instruction_0_1")) return false;
    delete_using_clause(builder_, level_ + 1);
    return true;
  }

  private static boolean delete_dml_instruction_0_2(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "delete_dml_instruction_0_2")) return false;
    where_clause(builder_, level_ + 1);
    return true;
  }

  private static boolean delete_dml_instruction_1(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "delete_dml_instruction_1")) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    SqlGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    // The leading table list pins this alternative. A missing FROM or table references after it is
    // reported as an error rather than backtracking.
    result_ = MysqlOtherParsing.table_ref_list(builder_, level_ + 1);
    pinned_ = result_;
    result_ = result_ && SqlGeneratedParserUtil.report_error_(builder_, delete_from2_clause(builder_, level_ + 1));
    result_ = pinned_ && delete_dml_instruction_1_2(builder_, level_ + 1) && result_;
    if (!result_ && !pinned_) marker_.rollbackTo();
    else marker_.drop();
    result_ = SqlGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  private static boolean delete_dml_instruction_1_2(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "delete_dml_instruction_1_2")) return false;
    where_clause(builder_, level_ + 1);
    return true;
  }

  public static boolean delete_from2_clause(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "delete_from2_clause")) return false;
    // This produces the same MYSQL_FROM_CLAUSE node type as delete_from_clause. However, it
    // accepts only table_references after FROM.
    if (!SqlGeneratedParserUtil.nextTokenIs(builder_, MYSQL_FROM)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    SqlGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, MYSQL_FROM);
    pinned_ = result_;
    result_ = result_ && table_references(builder_, level_ + 1);
    if (!result_ && !pinned_) marker_.rollbackTo();
    else marker_.done(MYSQL_FROM_CLAUSE);
    result_ = SqlGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  public static boolean delete_from_clause(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "delete_from_clause")) return false;
    if (!SqlGeneratedParserUtil.nextTokenIs(builder_, MYSQL_FROM)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    SqlGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, MYSQL_FROM);
    pinned_ = result_;
    result_ = result_ && delete_from_clause_1(builder_, level_ + 1);
    if (!result_ && !pinned_) marker_.rollbackTo();
    else marker_.done(MYSQL_FROM_CLAUSE);
    result_ = SqlGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  private static boolean delete_from_clause_1(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "delete_from_clause_1")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = delete_from_clause_1_0(builder_, level_ + 1);
    // A table list is accepted only when the single-table form with an optional partition did not
    // match.
    if (!result_) result_ = MysqlOtherParsing.table_ref_list(builder_, level_ + 1);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  private static boolean delete_from_clause_1_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "delete_from_clause_1_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = table_or_table_alias(builder_, level_ + 1);
    result_ = result_ && delete_from_clause_1_0_1(builder_, level_ + 1);
    // When a comma follows the single table, this branch fails and rolls back. The table_ref_list
    // alternative then takes the whole comma-separated list.
    result_ = result_ && delete_from_clause_1_0_2(builder_, level_ + 1);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  private static boolean delete_from_clause_1_0_1(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "delete_from_clause_1_0_1")) return false;
    partition_clause(builder_, level_ + 1);
    return true;
  }

  // lookahead: succeeds when no comma follows, consumes nothing
  private static boolean delete_from_clause_1_0_2(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "delete_from_clause_1_0_2")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    SqlGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_NOT_", null);
    result_ = !SqlGeneratedParserUtil.consumeToken(builder_, MYSQL_COMMA);
    // The lookahead is always undone, whether or not a comma was consumed.
    marker_.rollbackTo();
    result_ = SqlGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, false, "_SECTION_NOT_", null);
    return result_;
  }

  public static boolean delete_statement(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "delete_statement")) return false;
    if (!SqlGeneratedParserUtil.nextTokenIs(builder_, MYSQL_DELETE)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    SqlGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, MYSQL_DELETE);
    result_ = result_ && delete_statement_1(builder_, level_ + 1);
    // delete_statement_1 always returns true, so the pin effectively happens right after DELETE.
    // From that point the node is closed as MYSQL_DELETE_STATEMENT even when the rest is
    // malformed.
    pinned_ = result_;
    result_ = result_ && SqlGeneratedParserUtil.report_error_(builder_, delete_statement_2(builder_, level_ + 1));
    result_ = pinned_ && SqlGeneratedParserUtil.report_error_(builder_, delete_statement_3(builder_, level_ + 1)) && result_;
    result_ = pinned_ && delete_dml_instruction(builder_, level_ + 1) && result_;
    if (!result_ && !pinned_) marker_.rollbackTo();
    else marker_.done(MYSQL_DELETE_STATEMENT);
    result_ = SqlGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  private static boolean delete_statement_1(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "delete_statement_1")) return false;
    SqlGeneratedParserUtil.consumeToken(builder_, MYSQL_LOW_PRIORITY);
    return true;
  }

  private static boolean delete_statement_2(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "delete_statement_2")) return false;
    SqlGeneratedParserUtil.consumeToken(builder_, MYSQL_QUICK);
    return true;
  }

  private static boolean delete_statement_3(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "delete_statement_3")) return false;
    SqlGeneratedParserUtil.consumeToken(builder_, MYSQL_IGNORE);
    return true;
  }

  public static boolean delete_using_clause(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "delete_using_clause")) return false;
    if (!SqlGeneratedParserUtil.nextTokenIs(builder_, MYSQL_USING)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    SqlGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, MYSQL_USING);
    pinned_ = result_;
    result_ = result_ && table_references(builder_, level_ + 1);
    if (!result_ && !pinned_) marker_.rollbackTo();
    else marker_.done(MYSQL_DELETE_USING_CLAUSE);
    result_ = SqlGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  public static boolean dml_statement(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "dml_statement")) return false;
    boolean result_ = false;
    int start_ = builder_.getCurrentOffset();
    PsiBuilder.Marker marker_ = builder_.mark();
    SqlGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", "<dml statement>");
    // Alternatives are tried in this order and the first success wins. Moving one ahead of another
    // changes which rule claims a shared prefix.
    result_ = select_statement(builder_, level_ + 1);
    if (!result_) result_ = insert_statement(builder_, level_ + 1);
    if (!result_) result_ = replace_statement(builder_, level_ + 1);
    if (!result_) result_ = update_statement(builder_, level_ + 1);
    if (!result_) result_ = delete_statement(builder_, level_ + 1);
    if (!result_) result_ = truncate_table_statement(builder_, level_ + 1);
    if (!result_) result_ = call_statement(builder_, level_ + 1);
    if (!result_) result_ = do_statement(builder_, level_ + 1);
    if (!result_) result_ = handler_statement(builder_, level_ + 1);
    if (!result_) result_ = load_data_statement(builder_, level_ + 1);
    if (!result_) result_ = load_xml_statement(builder_, level_ + 1);
    // This has the same collapsing rule as comma_join_expression. If the matched alternative
    // already closed a node whose type extends MYSQL_DML_STATEMENT and that starts here, no extra
    // MYSQL_DML_STATEMENT wrapper is added.
    LighterASTNode last_ = result_ ? builder_.getLatestDoneMarker() : null;
    if (last_ != null &&
        last_.getStartOffset() == start_ &&
        MysqlGeneratedParser.type_extends_(last_.getTokenType(), MYSQL_DML_STATEMENT)) {
      marker_.drop();
    }
    else if (result_) marker_.done(MYSQL_DML_STATEMENT);
    else marker_.rollbackTo();
    result_ = SqlGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, false, "_SECTION_GENERAL_", null);
    return result_;
  }

}
