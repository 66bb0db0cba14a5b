/*
 * Builds PSI trees for MySQL data-manipulation statements: SELECT with UNION, joins and index
 * hints, INSERT, REPLACE, UPDATE, DELETE, TRUNCATE, CALL, DO, HANDLER and LOAD DATA/XML. Each rule
 * marks the builder position and tries its parts. It then finishes the marker as a node, drops it
 * so the children stay unwrapped, or rolls it back so an outer alternative can retry from the same
 * token. Pinned rules keep their node once a leading part matches, and report later failures
 * instead of backtracking. Several rules wrap the node completed just before them through
 * precede(), so they only work right after another rule has finished a node; dml_statement is the
 * entry that tries each statement kind in turn.
 */
package com.intellij.sql.dialects.mysql;

import com.intellij.lang.LighterASTNode;
import com.intellij.lang.PsiBuilder;
import com.intellij.openapi.diagnostic.Logger;
import com.intellij.sql.dialects.SqlGeneratedParserUtil;
import com.intellij.sql.psi.SqlCompositeElementTypes;
import com.intellij.lang.PsiBuilder.Marker;
import com.intellij.sql.dialects.GeneratedParserUtilBase;

import static com.intellij.sql.dialects.mysql.MysqlTypes.*;
import static com.intellij.sql.dialects.SqlGeneratedParserUtil.*;
import static com.intellij.sql.dialects.SqlGeneratedParserUtil.consumeToken;
import static com.intellij.sql.dialects.SqlGeneratedParserUtil.enterErrorRecordingSection;
import static com.intellij.sql.dialects.SqlGeneratedParserUtil.exitErrorRecordingSection;
import static com.intellij.sql.dialects.SqlGeneratedParserUtil.invalid_left_marker_guard_;
import static com.intellij.sql.dialects.SqlGeneratedParserUtil.nextTokenIs;
import static com.intellij.sql.dialects.SqlGeneratedParserUtil.parseReference;
import static com.intellij.sql.dialects.SqlGeneratedParserUtil.recursion_guard_;
import static com.intellij.sql.dialects.SqlGeneratedParserUtil.report_error_;

/**
 * All rules are static and share no mutable state. They pass the builder and a nesting level
 * explicitly: each nested call adds one to the level, and recursion_guard_ can end a rule early by
 * making it return false, which callers treat as no match.
 */
@SuppressWarnings({ "SimplifiableIfStatement", "UnusedAssignment" })
public class MysqlDmlParsing {



/**
 * Grammar rules for SELECT statements, SET clauses, table expressions and their aliases.
 */

/**
 * Grammar rules for table references, table operation tails, UNION expressions, UPDATE, USING, VALUES
 * and WHERE clauses, plus a parser adapter for comma-separated row constructors.
 */

  public static Logger LOG_ = Logger.getInstance("com.intellij.sql.dialects.mysql.MysqlDmlParsing");

  // Optional ALL or DISTINCT after UNION. The helper's result is ignored, so this returns true
  // even when neither keyword is present, and a bare UNION is accepted.
  static boolean all_distinct(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "all_distinct")) return false;
    all_distinct_0(builder_, level_ + 1);
    return true;
  }

  // Tries ALL, then DISTINCT, and consumes at most one of them. If neither is present the rollback
  // leaves the position unchanged, so the caller sees nothing consumed.
  private static boolean all_distinct_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "all_distinct_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, MYSQL_ALL);
    if (!result_) result_ = SqlGeneratedParserUtil.consumeToken(builder_, MYSQL_DISTINCT);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // CALL followed by a routine invocation. The pin is taken only after both parts succeed, so a
  // CALL with no parsable function rolls back completely and dml_statement moves on to its later
  // alternatives.
  public static boolean call_statement(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "call_statement")) return false;
    if (!SqlGeneratedParserUtil.nextTokenIs(builder_, MYSQL_CALL)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    SqlGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, MYSQL_CALL);
    result_ = result_ && SqlGeneratedParserUtil.parseDatabaseFunction(builder_, level_ + 1, true);
    pinned_ = result_;
    // pinned_ equals result_ at this point, so the MYSQL_CALL_STATEMENT node is made exactly when
    // both the keyword and the function parsed.
    if (!result_ && !pinned_) marker_.rollbackTo();
    else marker_.done(MYSQL_CALL_STATEMENT);
    // Closing the error section with the pin flag lets it decide how to report a partial match.
    // The method still answers true for any pinned match, so callers stop trying alternatives.
    result_ = SqlGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // One from_table followed by any number of ', from_table' items, producing a
  // MYSQL_JOIN_EXPRESSION. The rule is pinned on the first table: once that matches, the rule
  // returns true even when a later item is broken.
  public static boolean comma_join_expression(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "comma_join_expression")) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    // Start offset, kept to recognise a child node that already begins where this rule began.
    int start_ = builder_.getCurrentOffset();
    PsiBuilder.Marker marker_ = builder_.mark();
    SqlGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", "<comma join expression>");
    result_ = from_table(builder_, level_ + 1);
    pinned_ = result_;
    result_ = result_ && comma_join_expression_1(builder_, level_ + 1);
    // If the last finished node starts at start_ and its type extends MYSQL_JOIN_EXPRESSION, for
    // example 'a JOIN b' already wrapped by join_expression, the outer marker is dropped instead
    // of nesting a second join node. Otherwise the marker is finished as MYSQL_JOIN_EXPRESSION,
    // also around a single table unless that table's node type extends it.
    LighterASTNode last_ = result_ ? builder_.getLatestDoneMarker() : null;
    if (last_ != null &&
        last_.getStartOffset() == start_ &&
        MysqlGeneratedParser.type_extends_(last_.getTokenType(), MYSQL_JOIN_EXPRESSION)) {
      marker_.drop();
    }
    else if (!result_ && !pinned_) marker_.rollbackTo();
    else marker_.done(MYSQL_JOIN_EXPRESSION);
    result_ = SqlGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // Zero or more comma items; this always returns true. The loop ends on the first item that
  // fails. It also ends when an item reports success without moving the offset, which would
  // otherwise repeat forever.
  private static boolean comma_join_expression_1(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "comma_join_expression_1")) return false;
    int offset_ = builder_.getCurrentOffset();
    while (true) {
      if (!comma_join_expression_1_0(builder_, level_ + 1)) break;
      int next_offset_ = builder_.getCurrentOffset();
      // A successful item that consumed nothing is reported through empty_element_parsed_guard_,
      // and the loop breaks.
      if (offset_ == next_offset_) {
        SqlGeneratedParserUtil.empty_element_parsed_guard_(builder_, offset_, "comma_join_expression_1");
        break;
      }
      offset_ = next_offset_;
    }
    return true;
  }

  // One ', from_table' item, pinned on the comma. After a comma the item counts as present even
  // when no table follows, so the error lands after the comma. The loop in comma_join_expression_1
  // continues because the comma moved the offset.
  private static boolean comma_join_expression_1_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "comma_join_expression_1_0")) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    SqlGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, MYSQL_COMMA);
    pinned_ = result_;
    // clearVariants runs right after the comma is consumed and before the next table is parsed.
    result_ = result_ && SqlGeneratedParserUtil.report_error_(builder_, SqlGeneratedParserUtil.clearVariants(builder_, level_ + 1));
    // pinned_ is tested before from_table and result_ after it. The table is therefore still
    // parsed when an earlier step in this chain failed, and result_ keeps the combined outcome.
    // The same ordering recurs in every pinned rule below.
    result_ = pinned_ && from_table(builder_, level_ + 1) && result_;
    if (!result_ && !pinned_) marker_.rollbackTo();
    else marker_.drop();
    result_ = SqlGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // One ', row_constructor' item of a VALUES list, pinned on the comma. Here the row is parsed
  // first inside report_error_, and clearVariants runs after it.
  static boolean comma_row_constructor(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "comma_row_constructor")) return false;
    if (!SqlGeneratedParserUtil.nextTokenIs(builder_, MYSQL_COMMA)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    SqlGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, MYSQL_COMMA);
    pinned_ = result_;
    // For 'VALUES (1), )' the comma pins, row_constructor fails on ')', and the item still returns
    // true with the failure reported.
    result_ = result_ && SqlGeneratedParserUtil.report_error_(builder_, row_constructor(builder_, level_ + 1));
    result_ = pinned_ && SqlGeneratedParserUtil.clearVariants(builder_, level_ + 1) && result_;
    if (!result_ && !pinned_) marker_.rollbackTo();
    else marker_.drop();
    result_ = SqlGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // Body of DELETE after its modifiers, finished as MYSQL_DML_INSTRUCTION. Two forms are tried in
  // order: 'FROM table [USING refs] [WHERE] [ORDER/LIMIT]', then the multi-table 'tbl, ... FROM
  // refs [WHERE]'. Not pinned, so if both fail the marker rolls back and false is returned.
  public static boolean delete_dml_instruction(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "delete_dml_instruction")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    SqlGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", "<delete dml instruction>");
    // The FROM form comes first. Because it is pinned on delete_from_clause, any input starting
    // with FROM stays in it, and the second branch is only reached when FROM is not next.
    result_ = delete_dml_instruction_0(builder_, level_ + 1);
    if (!result_) result_ = delete_dml_instruction_1(builder_, level_ + 1);
    // This rule passes false as the pin flag to the error section below, unlike its two pinned
    // branches.
    if (result_) marker_.done(MYSQL_DML_INSTRUCTION);
    else marker_.rollbackTo();
    result_ = SqlGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, false, "_SECTION_GENERAL_", null);
    return result_;
  }

  // FROM-first form, pinned once delete_from_clause matches. Trace of 'FROM t WHERE a = 1 LIMIT
  // 5': delete_from_clause reads t, USING is absent, WHERE is parsed, then table_op_tail takes
  // LIMIT 5.
  private static boolean delete_dml_instruction_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "delete_dml_instruction_0")) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    SqlGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = delete_from_clause(builder_, level_ + 1);
    pinned_ = result_;
    // The USING and WHERE steps always return true, so report_error_ does not fire for them. The
    // chain still guarantees that USING, WHERE and the tail are attempted in that fixed order.
    result_ = result_ && SqlGeneratedParserUtil.report_error_(builder_, delete_dml_instruction_0_1(builder_, level_ + 1));
    result_ = pinned_ && SqlGeneratedParserUtil.report_error_(builder_, delete_dml_instruction_0_2(builder_, level_ + 1)) && result_;
    // ORDER BY and LIMIT are accepted only in this FROM-first form; the multi-table form ends
    // after WHERE.
    result_ = pinned_ && table_op_tail(builder_, level_ + 1) && result_;
    if (!result_ && !pinned_) marker_.rollbackTo();
    else marker_.drop();
    result_ = SqlGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // Optional USING: the result of delete_using_clause is discarded so that absence is not an
  // error.
  private static boolean delete_dml_instruction_0_1(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "delete_dml_instruction_0_1")) return false;
    delete_using_clause(builder_, level_ + 1);
    return true;
  }

  // Optional WHERE, handled the same way.
  private static boolean delete_dml_instruction_0_2(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "delete_dml_instruction_0_2")) return false;
    where_clause(builder_, level_ + 1);
    return true;
  }

  // Multi-table form, e.g. 'DELETE t1, t2 FROM t1 JOIN t2 ON ... WHERE ...'. It is pinned on the
  // table list, so a missing FROM after the list is reported rather than backtracked.
  private static boolean delete_dml_instruction_1(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "delete_dml_instruction_1")) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    SqlGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    // table_ref_list belongs to MysqlOtherParsing and reads the list of tables to delete from.
    result_ = MysqlOtherParsing.table_ref_list(builder_, level_ + 1);
    pinned_ = result_;
    // delete_from2_clause accepts full table_references, so joins are allowed after FROM in this
    // form.
    result_ = result_ && SqlGeneratedParserUtil.report_error_(builder_, delete_from2_clause(builder_, level_ + 1));
    result_ = pinned_ && delete_dml_instruction_1_2(builder_, level_ + 1) && result_;
    if (!result_ && !pinned_) marker_.rollbackTo();
    else marker_.drop();
    result_ = SqlGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // Optional WHERE for the multi-table form; its failure never fails the branch.
  private static boolean delete_dml_instruction_1_2(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "delete_dml_instruction_1_2")) return false;
    where_clause(builder_, level_ + 1);
    return true;
  }

  // FROM clause of the multi-table form. It is pinned on FROM and takes table_references, so joins
  // are allowed. It produces MYSQL_FROM_CLAUSE, the same node type as delete_from_clause and
  // from_clause.
  public static boolean delete_from2_clause(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "delete_from2_clause")) return false;
    if (!SqlGeneratedParserUtil.nextTokenIs(builder_, MYSQL_FROM)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    SqlGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, MYSQL_FROM);
    pinned_ = result_;
    // With the pin already set, a FROM followed by no table still yields the clause node, with the
    // error inside it.
    result_ = result_ && table_references(builder_, level_ + 1);
    if (!result_ && !pinned_) marker_.rollbackTo();
    else marker_.done(MYSQL_FROM_CLAUSE);
    result_ = SqlGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // FROM clause of the FROM-first DELETE form, pinned on FROM. Its body prefers a single table
  // with optional alias and partition, and falls back to a comma-separated table list.
  public static boolean delete_from_clause(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "delete_from_clause")) return false;
    if (!SqlGeneratedParserUtil.nextTokenIs(builder_, MYSQL_FROM)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    SqlGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, MYSQL_FROM);
    pinned_ = result_;
    // When the body fails after FROM, the node is still finished because pinned_ is true.
    result_ = result_ && delete_from_clause_1(builder_, level_ + 1);
    if (!result_ && !pinned_) marker_.rollbackTo();
    else marker_.done(MYSQL_FROM_CLAUSE);
    result_ = SqlGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // The order of the two alternatives matters. The single-table branch only succeeds when no comma
  // follows, so for 'FROM a, b' it rolls back and the list branch re-reads a from the start.
  private static boolean delete_from_clause_1(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "delete_from_clause_1")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = delete_from_clause_1_0(builder_, level_ + 1);
    // Fallback for 'FROM a, b': a plain table list without aliases or partitions being tried
    // first.
    if (!result_) result_ = MysqlOtherParsing.table_ref_list(builder_, level_ + 1);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // Table with optional alias and PARTITION, then the no-comma lookahead. A failure at the
  // lookahead also rolls back the alias and partition already read.
  private static boolean delete_from_clause_1_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "delete_from_clause_1_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = table_or_table_alias(builder_, level_ + 1);
    result_ = result_ && delete_from_clause_1_0_1(builder_, level_ + 1);
    // The lookahead runs last, so a comma after the alias or after the partition sends parsing to
    // the list branch.
    result_ = result_ && delete_from_clause_1_0_2(builder_, level_ + 1);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // Optional PARTITION after the table or its alias; the result is ignored.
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
    // consumeToken really advances here, which is why the marker is rolled back unconditionally on
    // the next line. The negation turns 'comma found' into a failure.
    result_ = !SqlGeneratedParserUtil.consumeToken(builder_, MYSQL_COMMA);
    marker_.rollbackTo();
    // The section is of kind _SECTION_NOT_, matching the negated test above.
    result_ = SqlGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, false, "_SECTION_NOT_", null);
    return result_;
  }

  // DELETE [LOW_PRIORITY] [QUICK] [IGNORE] body, finished as MYSQL_DELETE_STATEMENT. The pin is
  // set after the LOW_PRIORITY step, which always succeeds, so pinning in effect happens on the
  // DELETE keyword alone.
  public static boolean delete_statement(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "delete_statement")) return false;
    if (!SqlGeneratedParserUtil.nextTokenIs(builder_, MYSQL_DELETE)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    SqlGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, MYSQL_DELETE);
    result_ = result_ && delete_statement_1(builder_, level_ + 1);
    // Once DELETE is consumed, pinned_ is true: every DELETE produces a statement node, and
    // malformed parts become errors inside it.
    pinned_ = result_;
    result_ = result_ && SqlGeneratedParserUtil.report_error_(builder_, delete_statement_2(builder_, level_ + 1));
    // Modifiers are accepted only in the order LOW_PRIORITY, QUICK, IGNORE. With 'DELETE IGNORE
    // QUICK ...', QUICK is not consumed here and is left for delete_dml_instruction.
    result_ = pinned_ && SqlGeneratedParserUtil.report_error_(builder_, delete_statement_3(builder_, level_ + 1)) && result_;
    // The body is required. Because it sits in the pinned chain, it is parsed even if a modifier
    // step reported a failure.
    result_ = pinned_ && delete_dml_instruction(builder_, level_ + 1) && result_;
    if (!result_ && !pinned_) marker_.rollbackTo();
    else marker_.done(MYSQL_DELETE_STATEMENT);
    result_ = SqlGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // Each optional modifier step ignores consumeToken's result, so an absent keyword is not an
  // error.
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

  // USING table_references inside DELETE, as its own MYSQL_DELETE_USING_CLAUSE node. It is
  // distinct from using_clause, which belongs to joins and takes a column list.
  public static boolean delete_using_clause(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "delete_using_clause")) return false;
    if (!SqlGeneratedParserUtil.nextTokenIs(builder_, MYSQL_USING)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    SqlGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, MYSQL_USING);
    pinned_ = result_;
    // Pinned on USING, so a USING without tables still produces the node and reports the missing
    // part.
    result_ = result_ && table_references(builder_, level_ + 1);
    if (!result_ && !pinned_) marker_.rollbackTo();
    else marker_.done(MYSQL_DELETE_USING_CLAUSE);
    result_ = SqlGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // Entry for DML. It tries each statement rule in a fixed order and stops at the first that
  // returns true. Most of them are pinned on their leading keyword, so the first rule whose
  // keyword matches usually decides, even when the rest of the statement is malformed.
  public static boolean dml_statement(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "dml_statement")) return false;
    boolean result_ = false;
    int start_ = builder_.getCurrentOffset();
    PsiBuilder.Marker marker_ = builder_.mark();
    SqlGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", "<dml statement>");
    // select_statement comes first. It also accepts a leading '(', so a parenthesised query
    // starting a statement is read here.
    result_ = select_statement(builder_, level_ + 1);
    if (!result_) result_ = insert_statement(builder_, level_ + 1);
    if (!result_) result_ = replace_statement(builder_, level_ + 1);
    if (!result_) result_ = update_statement(builder_, level_ + 1);
    if (!result_) result_ = delete_statement(builder_, level_ + 1);
    if (!result_) result_ = truncate_table_statement(builder_, level_ + 1);
    if (!result_) result_ = call_statement(builder_, level_ + 1);
    if (!result_) result_ = do_statement(builder_, level_ + 1);
    if (!result_) result_ = handler_statement(builder_, level_ + 1);
    // Both LOAD rules start with LOAD. load_data_statement must return false on 'LOAD XML' for
    // load_xml_statement to be reached.
    if (!result_) result_ = load_data_statement(builder_, level_ + 1);
    if (!result_) result_ = load_xml_statement(builder_, level_ + 1);
    // If the winning statement's node starts at start_ and its type extends MYSQL_DML_STATEMENT,
    // the wrapper is dropped, so no redundant DML node sits around it. Otherwise the wrapper
    // becomes a MYSQL_DML_STATEMENT node.
    LighterASTNode last_ = result_ ? builder_.getLatestDoneMarker() : null;
    if (last_ != null &&
        last_.getStartOffset() == start_ &&
        MysqlGeneratedParser.type_extends_(last_.getTokenType(), MYSQL_DML_STATEMENT)) {
      marker_.drop();
    }
    else if (result_) marker_.done(MYSQL_DML_STATEMENT);
    else marker_.rollbackTo();
    // false is passed as the pin flag because this rule is a plain choice.
    result_ = SqlGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, false, "_SECTION_GENERAL_", null);
    return result_;
  }

  /* ********************************************************** */
  // 'DO' expr {',' expr}
  public static boolean do_statement(PsiBuilder builder_, int level_) {
    // Pinned only after the first expression, so a 'DO' without a valid expression rolls back.
    // Once pinned, the node is MYSQL_DO_STATEMENT and the method returns true whatever the list
    // loop does.
    if (!recursion_guard_(builder_, level_, "do_statement")) return false;
    if (!nextTokenIs(builder_, MYSQL_DO)) return false;
    boolean result_ = false, pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = consumeToken(builder_, MYSQL_DO);
    result_ = result_ && MysqlExpressionParsing.value_expression(builder_, level_ + 1);
    // pinned_ covers both DO and the first value_expression, which differs from rules pinned on
    // their keyword alone.
    pinned_ = result_; // pin = 2
    // The comma list always returns true; a broken trailing item is simply not consumed.
    result_ = result_ && do_statement_2(builder_, level_ + 1);
    if (!result_ && !pinned_) {
      marker_.rollbackTo();
    }
    else {
      marker_.done(MYSQL_DO_STATEMENT);
    }
    result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // {',' expr}
  private static boolean do_statement_2(PsiBuilder builder_, int level_) {
    // Zero or more ', expr' items, each all-or-nothing.
    if (!recursion_guard_(builder_, level_, "do_statement_2")) return false;
    int offset_ = builder_.getCurrentOffset();
    while (do_statement_2_0(builder_, level_ + 1)) {
      int next_offset_ = builder_.getCurrentOffset();
      // Empty-progress guard: an item that succeeds without moving the offset stops the loop.
      if (offset_ == next_offset_) {
        empty_element_parsed_guard_(builder_, offset_, "do_statement_2");
        break;
      }
      offset_ = next_offset_;
    }
    return true;
  }

  // ',' expr
  private static boolean do_statement_2_0(PsiBuilder builder_, int level_) {
    // Not pinned. For 'DO 1, 2,' the item ', 2' is consumed, then ',' followed by nothing fails
    // and rolls back, so the trailing comma is left for the caller.
    if (!recursion_guard_(builder_, level_, "do_statement_2_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, MYSQL_COMMA);
    result_ = result_ && MysqlExpressionParsing.value_expression(builder_, level_ + 1);
    // Rolling back undoes the consumed comma.
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  /* ********************************************************** */
  // '(' ')'
  public static boolean empty_paren_expression(PsiBuilder builder_, int level_) {
    // Matches exactly '()' and produces a MYSQL_PARENTHESIZED_EXPRESSION with no inner expression.
    // row_constructor tries it before value_paren_expression.
    if (!recursion_guard_(builder_, level_, "empty_paren_expression")) return false;
    if (!nextTokenIs(builder_, MYSQL_LEFT_PAREN)) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, MYSQL_LEFT_PAREN);
    // A '(' with anything but ')' next fails and is rolled back, leaving '(' for
    // value_paren_expression.
    result_ = result_ && consumeToken(builder_, MYSQL_RIGHT_PAREN);
    if (result_) {
      marker_.done(MYSQL_PARENTHESIZED_EXPRESSION);
    }
    else {
      marker_.rollbackTo();
    }
    return result_;
  }

  /* ********************************************************** */
  // !( <<reservedKeywordCondition>> | CROSS
  //   | FOR
  //   | FORCE
  //   | GROUP
  //   | HAVING
  //   | IGNORE
  //   | INNER
  //   | INTO
  //   | JOIN
  //   | LEFT
  //   | LIMIT
  //   | LOCK
  //   | NATURAL
  //   | ON
  //   | ORDER
  //   | PROCEDURE
  //   | RIGHT
  //   | SET
  //   | STRAIGHT_JOIN
  //   | UNION
  //   | USE
  //   | USING
  //   | WHERE
  //   | WITH )
  static boolean from_alias_condition(PsiBuilder builder_, int level_) {
    // Negative lookahead for FROM-list aliases. It is true when the next token is neither a
    // reserved keyword nor one of the listed clause or join keywords, and it consumes nothing
    // either way. It stops 'FROM t WHERE ...' or 'UPDATE t SET ...' from reading WHERE or SET as
    // an alias of t.
    if (!recursion_guard_(builder_, level_, "from_alias_condition")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_NOT_", null);
    result_ = !from_alias_condition_0(builder_, level_ + 1);
    // The rollback is unconditional because the inner match was only a test; the position must be
    // the same whatever the outcome.
    marker_.rollbackTo();
    result_ = exitErrorRecordingSection(builder_, level_, result_, false, "_SECTION_NOT_", null);
    return result_;
  }

  // <<reservedKeywordCondition>> | CROSS
  //   | FOR
  //   | FORCE
  //   | GROUP
  //   | HAVING
  //   | IGNORE
  //   | INNER
  //   | INTO
  //   | JOIN
  //   | LEFT
  //   | LIMIT
  //   | LOCK
  //   | NATURAL
  //   | ON
  //   | ORDER
  //   | PROCEDURE
  //   | RIGHT
  //   | SET
  //   | STRAIGHT_JOIN
  //   | UNION
  //   | USE
  //   | USING
  //   | WHERE
  //   | WITH
  private static boolean from_alias_condition_0(PsiBuilder builder_, int level_) {
    // reservedKeywordCondition is tried first, then each keyword that may directly follow a table
    // in a FROM list. Adding a keyword to this chain stops it from being taken as a bare alias.
    if (!recursion_guard_(builder_, level_, "from_alias_condition_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // The first success stops the chain; on no match the marker rolls back.
    result_ = reservedKeywordCondition(builder_, level_ + 1);
    if (!result_) result_ = consumeTokenFast(builder_, MYSQL_CROSS);
    if (!result_) result_ = consumeTokenFast(builder_, MYSQL_FOR);
    if (!result_) result_ = consumeTokenFast(builder_, MYSQL_FORCE);
    if (!result_) result_ = consumeTokenFast(builder_, MYSQL_GROUP);
    if (!result_) result_ = consumeTokenFast(builder_, MYSQL_HAVING);
    if (!result_) result_ = consumeTokenFast(builder_, MYSQL_IGNORE);
    if (!result_) result_ = consumeTokenFast(builder_, MYSQL_INNER);
    if (!result_) result_ = consumeTokenFast(builder_, MYSQL_INTO);
    if (!result_) result_ = consumeTokenFast(builder_, MYSQL_JOIN);
    if (!result_) result_ = consumeTokenFast(builder_, MYSQL_LEFT);
    if (!result_) result_ = consumeTokenFast(builder_, MYSQL_LIMIT);
    if (!result_) result_ = consumeTokenFast(builder_, MYSQL_LOCK);
    if (!result_) result_ = consumeTokenFast(builder_, MYSQL_NATURAL);
    if (!result_) result_ = consumeTokenFast(builder_, MYSQL_ON);
    if (!result_) result_ = consumeTokenFast(builder_, MYSQL_ORDER);
    if (!result_) result_ = consumeTokenFast(builder_, MYSQL_PROCEDURE);
    if (!result_) result_ = consumeTokenFast(builder_, MYSQL_RIGHT);
    if (!result_) result_ = consumeTokenFast(builder_, MYSQL_SET);
    if (!result_) result_ = consumeTokenFast(builder_, MYSQL_STRAIGHT_JOIN);
    if (!result_) result_ = consumeTokenFast(builder_, MYSQL_UNION);
    if (!result_) result_ = consumeTokenFast(builder_, MYSQL_USE);
    if (!result_) result_ = consumeTokenFast(builder_, MYSQL_USING);
    if (!result_) result_ = consumeTokenFast(builder_, MYSQL_WHERE);
    if (!result_) result_ = consumeTokenFast(builder_, MYSQL_WITH);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  /* ********************************************************** */
  // ['AS'] from_alias_condition identifier [column_alias_list]
  public static boolean from_alias_definition(PsiBuilder builder_, int level_) {
    // Wraps the node completed just before it, the table expression, together with '[AS] alias
    // [(cols)]' into MYSQL_FROM_ALIAS_DEFINITION. For example, 'orders AS o' becomes one alias
    // node whose first child is the orders table node.
    if (!recursion_guard_(builder_, level_, "from_alias_definition")) return false;
    boolean result_ = false;
    // The node to wrap is the one finished most recently; the guard makes the rule fail when there
    // is none.
    PsiBuilder.Marker left_marker_ = (PsiBuilder.Marker)builder_.getLatestDoneMarker();
    if (!invalid_left_marker_guard_(builder_, left_marker_, "from_alias_definition")) return false;
    PsiBuilder.Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", "<from alias definition>");
    result_ = from_alias_definition_0(builder_, level_ + 1);
    // The condition is checked after the optional AS. 'AS WHERE' therefore also fails, and the
    // rollback returns the AS too.
    result_ = result_ && from_alias_condition(builder_, level_ + 1);
    result_ = result_ && parseIdentifier(builder_, level_ + 1);
    result_ = result_ && from_alias_definition_3(builder_, level_ + 1);
    if (result_) {
      // The scratch marker is dropped first, then a marker is placed in front of the left node, so
      // the alias node starts where the table starts rather than at AS.
      marker_.drop();
      left_marker_.precede().done(MYSQL_FROM_ALIAS_DEFINITION);
    }
    else {
      marker_.rollbackTo();
    }
    result_ = exitErrorRecordingSection(builder_, level_, result_, false, "_SECTION_GENERAL_", null);
    return result_;
  }

  // ['AS']
  private static boolean from_alias_definition_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "from_alias_definition_0")) return false;
    consumeToken(builder_, MYSQL_AS);
    return true;
  }

  // [column_alias_list]
  private static boolean from_alias_definition_3(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "from_alias_definition_3")) return false;
    // Optional column alias list after the alias, parsed by MysqlDdlParsing; its result is
    // ignored.
    MysqlDdlParsing.column_alias_list(builder_, level_ + 1);
    return true;
  }

  /* ********************************************************** */
  // FROM table_references
  public static boolean from_clause(PsiBuilder builder_, int level_) {
    // FROM table_references, pinned on FROM. The clause node exists whenever FROM is present, and
    // missing or broken tables become errors inside it rather than a rollback.
    if (!recursion_guard_(builder_, level_, "from_clause")) return false;
    if (!nextTokenIs(builder_, MYSQL_FROM)) return false;
    boolean result_ = false, pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = consumeToken(builder_, MYSQL_FROM);
    pinned_ = result_; // pin = 1
    // table_references collapses into a single join-expression node, as described at
    // comma_join_expression.
    result_ = result_ && table_references(builder_, level_ + 1);
    if (!result_ && !pinned_) {
      marker_.rollbackTo();
    }
    else {
      marker_.done(MYSQL_FROM_CLAUSE);
    }
    result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  /* ********************************************************** */
  // table_factor {join_expression}
  static boolean from_table(PsiBuilder builder_, int level_) {
    // One table factor followed by any joins, each of which wraps the node before it. With
    // conditions, 'a JOIN b ON x JOIN c ON y' nests as ((a JOIN b ON x) JOIN c ON y). Without
    // them, 'a JOIN b JOIN c' becomes (a JOIN (b JOIN c)): the from_table inside the first join
    // takes 'JOIN c' before returning.
    if (!recursion_guard_(builder_, level_, "from_table")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = table_factor(builder_, level_ + 1);
    // The join loop always succeeds, so the result depends only on the table factor.
    result_ = result_ && from_table_1(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // {join_expression}
  private static boolean from_table_1(PsiBuilder builder_, int level_) {
    // Zero or more joins, each applied to whatever node was completed last.
    if (!recursion_guard_(builder_, level_, "from_table_1")) return false;
    int offset_ = builder_.getCurrentOffset();
    while (join_expression(builder_, level_ + 1)) {
      int next_offset_ = builder_.getCurrentOffset();
      if (offset_ == next_offset_) {
        empty_element_parsed_guard_(builder_, offset_, "from_table_1");
        break;
      }
      offset_ = next_offset_;
    }
    return true;
  }

  /* ********************************************************** */
  // GROUP BY group_by_item {',' group_by_item} [WITH ROLLUP]
  public static boolean group_by_clause(PsiBuilder builder_, int level_) {
    // GROUP BY items [WITH ROLLUP], pinned on the GROUP BY pair. The first item, the further items
    // and ROLLUP are each attempted in turn, even after an earlier one failed.
    if (!recursion_guard_(builder_, level_, "group_by_clause")) return false;
    if (!nextTokenIs(builder_, MYSQL_GROUP)) return false;
    boolean result_ = false, pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    // Both GROUP and BY are read through consumeTokens, which is given pin 1.
    result_ = consumeTokens(builder_, 1, MYSQL_GROUP, MYSQL_BY);
    pinned_ = result_; // pin = 1
    // A missing first item is reported, and the comma loop and WITH ROLLUP are still tried.
    result_ = result_ && report_error_(builder_, group_by_item(builder_, level_ + 1));
    result_ = pinned_ && report_error_(builder_, group_by_clause_3(builder_, level_ + 1)) && result_;
    // The ROLLUP step always returns true, so it never fails the clause.
    result_ = pinned_ && group_by_clause_4(builder_, level_ + 1) && result_;
    if (!result_ && !pinned_) {
      marker_.rollbackTo();
    }
    else {
      marker_.done(MYSQL_GROUP_BY_CLAUSE);
    }
    result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // {',' group_by_item}
  private static boolean group_by_clause_3(PsiBuilder builder_, int level_) {
    // Zero or more ', group_by_item' items.
    if (!recursion_guard_(builder_, level_, "group_by_clause_3")) return false;
    int offset_ = builder_.getCurrentOffset();
    while (group_by_clause_3_0(builder_, level_ + 1)) {
      int next_offset_ = builder_.getCurrentOffset();
      if (offset_ == next_offset_) {
        empty_element_parsed_guard_(builder_, offset_, "group_by_clause_3");
        break;
      }
      offset_ = next_offset_;
    }
    return true;
  }

  // ',' group_by_item
  private static boolean group_by_clause_3_0(PsiBuilder builder_, int level_) {
    // Not pinned: a trailing comma with no item rolls back and is left unconsumed.
    if (!recursion_guard_(builder_, level_, "group_by_clause_3_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, MYSQL_COMMA);
    result_ = result_ && group_by_item(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // [WITH ROLLUP]
  private static boolean group_by_clause_4(PsiBuilder builder_, int level_) {
    // Optional WITH ROLLUP; the pair is all-or-nothing.
    if (!recursion_guard_(builder_, level_, "group_by_clause_4")) return false;
    group_by_clause_4_0(builder_, level_ + 1);
    return true;
  }

  // WITH ROLLUP
  private static boolean group_by_clause_4_0(PsiBuilder builder_, int level_) {
    // 'WITH' without ROLLUP is rolled back and left for the caller.
    if (!recursion_guard_(builder_, level_, "group_by_clause_4_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = consumeTokens(builder_, 0, MYSQL_WITH, MYSQL_ROLLUP);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  /* ********************************************************** */
  // value_expression [ASC | DESC]
  static boolean group_by_item(PsiBuilder builder_, int level_) {
    // An expression with an optional ASC or DESC, without a node of its own; the pieces become
    // children of the GROUP BY node.
    if (!recursion_guard_(builder_, level_, "group_by_item")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = MysqlExpressionParsing.value_expression(builder_, level_ + 1);
    result_ = result_ && group_by_item_1(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // [ASC | DESC]
  private static boolean group_by_item_1(PsiBuilder builder_, int level_) {
    // Optional direction; its result is ignored.
    if (!recursion_guard_(builder_, level_, "group_by_item_1")) return false;
    group_by_item_1_0(builder_, level_ + 1);
    return true;
  }

  // ASC | DESC
  private static boolean group_by_item_1_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "group_by_item_1_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, MYSQL_ASC);
    if (!result_) result_ = consumeToken(builder_, MYSQL_DESC);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  /* ********************************************************** */
  // table OPEN [AS] identifier
  public static boolean handler_alias_definition(PsiBuilder builder_, int level_) {
    // 'tbl OPEN [AS] alias' form of HANDLER. It is not pinned, so without the alias identifier it
    // rolls back completely, and open_handler_statement_1 re-reads 'tbl OPEN' through its second
    // branch.
    if (!recursion_guard_(builder_, level_, "handler_alias_definition")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", "<handler alias definition>");
    result_ = parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_TABLE_REFERENCE);
    result_ = result_ && consumeToken(builder_, MYSQL_OPEN);
    result_ = result_ && handler_alias_definition_2(builder_, level_ + 1);
    // The alias is required here; its absence is what sends 'HANDLER t OPEN' to the alias-less
    // branch.
    result_ = result_ && parseIdentifier(builder_, level_ + 1);
    if (result_) {
      marker_.done(MYSQL_HANDLER_ALIAS_DEFINITION);
    }
    else {
      marker_.rollbackTo();
    }
    result_ = exitErrorRecordingSection(builder_, level_, result_, false, "_SECTION_GENERAL_", null);
    return result_;
  }

  // [AS]
  private static boolean handler_alias_definition_2(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "handler_alias_definition_2")) return false;
    consumeToken(builder_, MYSQL_AS);
    return true;
  }

  /* ********************************************************** */
  // open_handler_statement | other_handler_statement
  public static boolean handler_statement(PsiBuilder builder_, int level_) {
    // HANDLER statements: the OPEN forms first, then the READ/CLOSE forms. open_handler_statement
    // is pinned only after its table-and-OPEN part, so 'HANDLER t READ ...' makes it return false
    // and falls through to other_handler_statement.
    if (!recursion_guard_(builder_, level_, "handler_statement")) return false;
    if (!nextTokenIs(builder_, MYSQL_HANDLER)) return false;
    boolean result_ = false;
    int start_ = builder_.getCurrentOffset();
    PsiBuilder.Marker marker_ = builder_.mark();
    // Both alternatives start with HANDLER. The first must return false for non-OPEN input, which
    // its late pin guarantees.
    result_ = open_handler_statement(builder_, level_ + 1);
    if (!result_) result_ = other_handler_statement(builder_, level_ + 1);
    // Both sub-rules finish their own nodes, MYSQL_HANDLER_STATEMENT or
    // MYSQL_OTHER_HANDLER_STATEMENT. When that node starts here and its type extends
    // MYSQL_HANDLER_STATEMENT, the wrapper is dropped instead of nesting.
    LighterASTNode last_ = result_? builder_.getLatestDoneMarker() : null;
    if (last_ != null && last_.getStartOffset() == start_ && 
      MysqlGeneratedParser.type_extends_(last_.getTokenType(), MYSQL_HANDLER_STATEMENT)) {
      marker_.drop();
    }
    else if (result_) {
      marker_.done(MYSQL_HANDLER_STATEMENT);
    }
    else {
      marker_.rollbackTo();
    }
    return result_;
  }

  // The part after 'HANDLER tbl'. Three READ forms are tried from most to least specific, then
  // CLOSE. Each READ form is all-or-nothing, so a form that fails midway rolls back to READ for
  // the next try.
  public static boolean handler_statement_clause(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "handler_statement_clause")) return false;
    // The early exit happens only when neither CLOSE nor READ is next; the count 2 given to
    // replaceVariants matches the two token checks just made.
    if (!SqlGeneratedParserUtil.nextTokenIs(builder_, MysqlTypes.MYSQL_CLOSE) &&
        !SqlGeneratedParserUtil.nextTokenIs(builder_, MysqlTypes.MYSQL_READ) &&
        SqlGeneratedParserUtil.replaceVariants(builder_, 2, "<handler statement clause>")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    SqlGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", "<handler statement clause>");
    // The indexed-comparison form comes first. 'READ idx NEXT' fails it at the operator and rolls
    // back to be tried by the second form.
    result_ = handler_statement_clause_0(builder_, level_ + 1);
    if (!result_) result_ = handler_statement_clause_1(builder_, level_ + 1);
    if (!result_) result_ = handler_statement_clause_2(builder_, level_ + 1);
    // CLOSE is the last alternative and is a single token.
    if (!result_) result_ = SqlGeneratedParserUtil.consumeToken(builder_, MysqlTypes.MYSQL_CLOSE);
    if (result_) {
      marker_.done(MysqlTypes.MYSQL_HANDLER_STATEMENT_CLAUSE);
    }
    else {
      marker_.rollbackTo();
    }
    result_ = SqlGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, false, "_SECTION_GENERAL_", null);
    return result_;
  }

  // 'READ index op (values) [WHERE] [LIMIT]', e.g. 'READ idx >= (5) LIMIT 10'. The parenthesised
  // values are parsed by value_paren_expression.
  private static boolean handler_statement_clause_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "handler_statement_clause_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, MysqlTypes.MYSQL_READ);
    result_ = result_ && SqlGeneratedParserUtil.parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_INDEX_REFERENCE);
    result_ = result_ && handler_statement_clause_0_2(builder_, level_ + 1);
    // The value list must be parenthesised; a bare value after the operator fails this form.
    result_ = result_ && MysqlExpressionParsing.value_paren_expression(builder_, level_ + 1);
    result_ = result_ && handler_statement_clause_0_4(builder_, level_ + 1);
    result_ = result_ && handler_statement_clause_0_5(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // One of five comparison tokens: OP_EQ, OP_LE, OP_GE, OP_LT or OP_GT. Any other token fails the
  // indexed-comparison form.
  private static boolean handler_statement_clause_0_2(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "handler_statement_clause_0_2")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, MysqlTypes.MYSQL_OP_EQ);
    if (!result_) result_ = SqlGeneratedParserUtil.consumeToken(builder_, MysqlTypes.MYSQL_OP_LE);
    if (!result_) result_ = SqlGeneratedParserUtil.consumeToken(builder_, MysqlTypes.MYSQL_OP_GE);
    if (!result_) result_ = SqlGeneratedParserUtil.consumeToken(builder_, MysqlTypes.MYSQL_OP_LT);
    if (!result_) result_ = SqlGeneratedParserUtil.consumeToken(builder_, MysqlTypes.MYSQL_OP_GT);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // Optional WHERE and LIMIT follow in that order; each ignores its own result.
  private static boolean handler_statement_clause_0_4(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "handler_statement_clause_0_4")) return false;
    where_clause(builder_, level_ + 1);
    return true;
  }

  private static boolean handler_statement_clause_0_5(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "handler_statement_clause_0_5")) return false;
    limit_clause(builder_, level_ + 1);
    return true;
  }

  // 'READ index FIRST|NEXT|PREV|LAST [WHERE] [LIMIT]', reached when the index is not followed by a
  // comparison, e.g. 'READ idx NEXT WHERE a > 1'.
  private static boolean handler_statement_clause_1(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "handler_statement_clause_1")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, MysqlTypes.MYSQL_READ);
    result_ = result_ && SqlGeneratedParserUtil.parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_INDEX_REFERENCE);
    // The direction is required. If it is missing, this form rolls back and the index-less form is
    // tried.
    result_ = result_ && handler_statement_clause_1_2(builder_, level_ + 1);
    result_ = result_ && handler_statement_clause_1_3(builder_, level_ + 1);
    result_ = result_ && handler_statement_clause_1_4(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // Four direction keywords are allowed after an index name; the index-less form allows only FIRST
  // and NEXT.
  private static boolean handler_statement_clause_1_2(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "handler_statement_clause_1_2")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, MysqlTypes.MYSQL_FIRST);
    if (!result_) result_ = SqlGeneratedParserUtil.consumeToken(builder_, MysqlTypes.MYSQL_NEXT);
    if (!result_) result_ = SqlGeneratedParserUtil.consumeToken(builder_, MysqlTypes.MYSQL_PREV);
    if (!result_) result_ = SqlGeneratedParserUtil.consumeToken(builder_, MysqlTypes.MYSQL_LAST);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  private static boolean handler_statement_clause_1_3(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "handler_statement_clause_1_3")) return false;
    where_clause(builder_, level_ + 1);
    return true;
  }

  private static boolean handler_statement_clause_1_4(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "handler_statement_clause_1_4")) return false;
    limit_clause(builder_, level_ + 1);
    return true;
  }

  // 'READ FIRST|NEXT [WHERE] [LIMIT]' without an index name. It is tried last among the READ
  // forms, so the token after READ is first offered as an index name by the two forms above, which
  // roll back when no comparison or direction follows it.
  private static boolean handler_statement_clause_2(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "handler_statement_clause_2")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, MysqlTypes.MYSQL_READ);
    // Only FIRST or NEXT is accepted here.
    result_ = result_ && handler_statement_clause_2_1(builder_, level_ + 1);
    result_ = result_ && handler_statement_clause_2_2(builder_, level_ + 1);
    result_ = result_ && handler_statement_clause_2_3(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  private static boolean handler_statement_clause_2_1(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "handler_statement_clause_2_1")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, MysqlTypes.MYSQL_FIRST);
    if (!result_) result_ = SqlGeneratedParserUtil.consumeToken(builder_, MysqlTypes.MYSQL_NEXT);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  private static boolean handler_statement_clause_2_2(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "handler_statement_clause_2_2")) return false;
    where_clause(builder_, level_ + 1);
    return true;
  }

  private static boolean handler_statement_clause_2_3(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "handler_statement_clause_2_3")) return false;
    limit_clause(builder_, level_ + 1);
    return true;
  }

  // HAVING expr, pinned on HAVING, producing MYSQL_HAVING_CLAUSE. A HAVING with a broken
  // expression still yields the node.
  public static boolean having_clause(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "having_clause")) return false;
    if (!SqlGeneratedParserUtil.nextTokenIs(builder_, MysqlTypes.MYSQL_HAVING)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    SqlGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, MysqlTypes.MYSQL_HAVING);
    pinned_ = result_;
    result_ = result_ && MysqlExpressionParsing.value_expression(builder_, level_ + 1);
    if (!result_ && !pinned_) {
      marker_.rollbackTo();
    }
    else {
      marker_.done(MysqlTypes.MYSQL_HAVING_CLAUSE);
    }
    result_ = SqlGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // One FIELDS/COLUMNS sub-option: TERMINATED BY, [OPTIONALLY] ENCLOSED BY, or ESCAPED BY, each
  // followed by a string. It produces MYSQL_IMPORT_EXPORT_FIELD_OPTION. It is not pinned, so a
  // keyword without its string rolls back.
  public static boolean import_export_field_option(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "import_export_field_option")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    SqlGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", "<import export field option>");
    // The three alternatives start with different keywords, so at most one of them can match at a
    // given position.
    result_ = import_export_field_option_0(builder_, level_ + 1);
    if (!result_) result_ = import_export_field_option_1(builder_, level_ + 1);
    if (!result_) result_ = import_export_field_option_2(builder_, level_ + 1);
    if (result_) {
      marker_.done(MysqlTypes.MYSQL_IMPORT_EXPORT_FIELD_OPTION);
    }
    else {
      marker_.rollbackTo();
    }
    result_ = SqlGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, false, "_SECTION_GENERAL_", null);
    return result_;
  }

  // 'TERMINATED BY string'; all three parts are needed or nothing is consumed.
  private static boolean import_export_field_option_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "import_export_field_option_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = SqlGeneratedParserUtil.consumeTokens(builder_, 0, MysqlTypes.MYSQL_TERMINATED, MysqlTypes.MYSQL_BY);
    result_ = result_ && SqlGeneratedParserUtil.parseString(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // OPTIONALLY is consumed first when present. If ENCLOSED BY does not follow, the rollback
  // returns the OPTIONALLY as well.
  private static boolean import_export_field_option_1(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "import_export_field_option_1")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // The optional-prefix step always succeeds, so this alternative fails only on the ENCLOSED BY
    // pair or the string.
    result_ = import_export_field_option_1_0(builder_, level_ + 1);
    result_ = result_ && SqlGeneratedParserUtil.consumeTokens(builder_, 0, MysqlTypes.MYSQL_ENCLOSED, MysqlTypes.MYSQL_BY);
    result_ = result_ && SqlGeneratedParserUtil.parseString(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // Optional OPTIONALLY keyword; its result is ignored.
  private static boolean import_export_field_option_1_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "import_export_field_option_1_0")) return false;
    SqlGeneratedParserUtil.consumeToken(builder_, MysqlTypes.MYSQL_OPTIONALLY);
    return true;
  }

  // 'ESCAPED BY string', all-or-nothing.
  private static boolean import_export_field_option_2(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "import_export_field_option_2")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = SqlGeneratedParserUtil.consumeTokens(builder_, 0, MysqlTypes.MYSQL_ESCAPED, MysqlTypes.MYSQL_BY);
    result_ = result_ && SqlGeneratedParserUtil.parseString(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // One LINES sub-option, STARTING BY or TERMINATED BY followed by a string, producing
  // MYSQL_IMPORT_EXPORT_LINE_OPTION.
  public static boolean import_export_line_option(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "import_export_line_option")) return false;
    // The early exit happens only when neither STARTING nor TERMINATED is next; 2 is the count of
    // those two checks.
    if (!SqlGeneratedParserUtil.nextTokenIs(builder_, MysqlTypes.MYSQL_STARTING) &&
        !SqlGeneratedParserUtil.nextTokenIs(builder_, MysqlTypes.MYSQL_TERMINATED) &&
        SqlGeneratedParserUtil.replaceVariants(builder_, 2, "<import export line option>")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    SqlGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", "<import export line option>");
    result_ = import_export_line_option_0(builder_, level_ + 1);
    if (!result_) result_ = import_export_line_option_1(builder_, level_ + 1);
    if (result_) {
      marker_.done(MysqlTypes.MYSQL_IMPORT_EXPORT_LINE_OPTION);
    }
    else {
      marker_.rollbackTo();
    }
    result_ = SqlGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, false, "_SECTION_GENERAL_", null);
    return result_;
  }

  // 'STARTING BY string', all-or-nothing.
  private static boolean import_export_line_option_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "import_export_line_option_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = SqlGeneratedParserUtil.consumeTokens(builder_, 0, MysqlTypes.MYSQL_STARTING, MysqlTypes.MYSQL_BY);
    result_ = result_ && SqlGeneratedParserUtil.parseString(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // 'TERMINATED BY string', the same shape as the field variant but producing a line-option node.
  private static boolean import_export_line_option_1(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "import_export_line_option_1")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = SqlGeneratedParserUtil.consumeTokens(builder_, 0, MysqlTypes.MYSQL_TERMINATED, MysqlTypes.MYSQL_BY);
    result_ = result_ && SqlGeneratedParserUtil.parseString(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // Optional FIELDS/COLUMNS block, then optional LINES block, in that order. Both halves always
  // succeed, so this rule matches even when neither block is present. A FIELDS block written after
  // LINES is not read here.
  static boolean import_export_options(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "import_export_options")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = import_export_options_0(builder_, level_ + 1);
    // Because import_export_options_1 returns true, result_ only carries the outcome of
    // import_export_options_0, which is also always true.
    result_ = result_ && import_export_options_1(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // Optional field block; a failed attempt is ignored.
  private static boolean import_export_options_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "import_export_options_0")) return false;
    import_export_options_0_0(builder_, level_ + 1);
    return true;
  }

  // FIELDS or COLUMNS must be followed by at least one option. 'FIELDS' alone rolls back, so the
  // keyword stays unconsumed.
  private static boolean import_export_options_0_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "import_export_options_0_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = import_export_options_0_0_0(builder_, level_ + 1);
    result_ = result_ && import_export_options_0_0_1(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // Tries FIELDS, then COLUMNS.
  private static boolean import_export_options_0_0_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "import_export_options_0_0_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, MysqlTypes.MYSQL_FIELDS);
    if (!result_) result_ = SqlGeneratedParserUtil.consumeToken(builder_, MysqlTypes.MYSQL_COLUMNS);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // One or more field options. The first is required; further options repeat until one fails or
  // the position stops moving.
  private static boolean import_export_options_0_0_1(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "import_export_options_0_0_1")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = import_export_field_option(builder_, level_ + 1);
    // The offset is taken only after the first option, so the empty-progress check compares
    // against the position that follows it.
    int offset_ = builder_.getCurrentOffset();
    while (result_) {
      if (!import_export_field_option(builder_, level_ + 1)) break;
      int next_offset_ = builder_.getCurrentOffset();
      // An option that succeeded without consuming anything would repeat forever; the guard
      // reports it and ends the loop.
      if (offset_ == next_offset_) {
        SqlGeneratedParserUtil.empty_element_parsed_guard_(builder_, offset_, "import_export_options_0_0_1");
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

  // Optional LINES block; its result is ignored.
  private static boolean import_export_options_1(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "import_export_options_1")) return false;
    import_export_options_1_0(builder_, level_ + 1);
    return true;
  }

  // LINES must be followed by at least one line option, otherwise LINES itself is rolled back.
  private static boolean import_export_options_1_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "import_export_options_1_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, MysqlTypes.MYSQL_LINES);
    result_ = result_ && import_export_options_1_0_1(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // One or more line options, with the same first-required loop shape as the field options.
  private static boolean import_export_options_1_0_1(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "import_export_options_1_0_1")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // The first option is required; when it fails, the loop body is skipped and the rollback below
    // undoes nothing but this marker.
    result_ = import_export_line_option(builder_, level_ + 1);
    int offset_ = builder_.getCurrentOffset();
    while (result_) {
      if (!import_export_line_option(builder_, level_ + 1)) break;
      int next_offset_ = builder_.getCurrentOffset();
      if (offset_ == next_offset_) {
        SqlGeneratedParserUtil.empty_element_parsed_guard_(builder_, offset_, "import_export_options_1_0_1");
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
   * Optional FOR clause of a single index hint.
   * Example: FOR JOIN
   * Example: FOR GROUP BY
   * Example: FOR ORDER BY
   */
  static boolean index_hint_for_clause(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "index_hint_for_clause")) return false;
    // The FOR clause result is discarded, so a missing or incomplete FOR leaves the position where
    // it was.
    index_hint_for_clause_0(builder_, level_ + 1);
    return true;
  }

  // FOR ( JOIN | ORDER BY | GROUP BY )
  private static boolean index_hint_for_clause_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "index_hint_for_clause_0")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, MYSQL_FOR);
    // A FOR followed by anything but JOIN, ORDER BY or GROUP BY rolls back. 'USE INDEX FOR ORDER
    // (i)' therefore leaves FOR unconsumed, and the caller then fails when it expects '('.
    result_ = result_ && index_hint_for_clause_0_1(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // JOIN is a single token; the ORDER BY and GROUP BY alternatives each need both of their tokens.
  private static boolean index_hint_for_clause_0_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "index_hint_for_clause_0_1")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, MYSQL_JOIN);
    // Tried after JOIN; both tokens are required.
    if (!result_) result_ = index_hint_for_clause_0_1_1(builder_, level_ + 1);
    if (!result_) result_ = index_hint_for_clause_0_1_2(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // ORDER BY
  private static boolean index_hint_for_clause_0_1_1(PsiBuilder builder_, int level_) {
    // 'ORDER' without BY fails and consumes nothing.
    if (!recursion_guard_(builder_, level_, "index_hint_for_clause_0_1_1")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = consumeTokens(builder_, 0, MYSQL_ORDER, MYSQL_BY);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // GROUP BY
  private static boolean index_hint_for_clause_0_1_2(PsiBuilder builder_, int level_) {
    // 'GROUP' without BY fails and consumes nothing.
    if (!recursion_guard_(builder_, level_, "index_hint_for_clause_0_1_2")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = consumeTokens(builder_, 0, MYSQL_GROUP, MYSQL_BY);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  /**
   * Single index hint in index_hint_option_list: USE, IGNORE or FORCE, followed by
   * INDEX or KEY, an optional FOR clause and a parenthesized index list
   * (the list may be empty only for USE).
   *
   * Example: USE INDEX (idx1)
   * Example: IGNORE KEY FOR GROUP BY (idx2, idx3)
   * Example: FORCE INDEX FOR ORDER BY (idx)
   */
  public static boolean index_hint_option(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "index_hint_option")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", "<index hint option>");
    // The USE, IGNORE and FORCE branches each start with a different keyword, so at most one can
    // consume anything, and each rolls back fully on failure.
    result_ = index_hint_option_0(builder_, level_ + 1);
    if (!result_) result_ = index_hint_option_1(builder_, level_ + 1);
    if (!result_) result_ = index_hint_option_2(builder_, level_ + 1);
    if (result_) {
      marker_.done(MYSQL_INDEX_HINT_OPTION);
    }
    else {
      marker_.rollbackTo();
    }
    result_ = exitErrorRecordingSection(builder_, level_, result_, false, "_SECTION_GENERAL_", null);
    return result_;
  }

  // USE index_key [ FOR ... ] ( INDEX_LIST? )
  private static boolean index_hint_option_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "index_hint_option_0")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, MYSQL_USE);
    result_ = result_ && index_key(builder_, level_ + 1);
    result_ = result_ && index_hint_for_clause(builder_, level_ + 1);
    result_ = result_ && consumeToken(builder_, MYSQL_LEFT_PAREN);
    // Only the USE branch wraps the index list in an always-true step. 'USE INDEX ()' is accepted,
    // while 'IGNORE INDEX ()' fails and is rolled back.
    result_ = result_ && index_hint_option_0_4(builder_, level_ + 1);
    result_ = result_ && consumeToken(builder_, MYSQL_RIGHT_PAREN);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // INDEX_LIST?
  private static boolean index_hint_option_0_4(PsiBuilder builder_, int level_) {
    // Optional index list for USE; its result is ignored.
    if (!recursion_guard_(builder_, level_, "index_hint_option_0_4")) return false;
    index_ref_list(builder_, level_ + 1);
    return true;
  }

  // IGNORE index_key [ FOR ... ] ( INDEX_LIST )
  private static boolean index_hint_option_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "index_hint_option_1")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, MYSQL_IGNORE);
    result_ = result_ && index_key(builder_, level_ + 1);
    result_ = result_ && index_hint_for_clause(builder_, level_ + 1);
    result_ = result_ && consumeToken(builder_, MYSQL_LEFT_PAREN);
    // The index list is required for IGNORE.
    result_ = result_ && index_ref_list(builder_, level_ + 1);
    result_ = result_ && consumeToken(builder_, MYSQL_RIGHT_PAREN);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // FORCE index_key [ FOR ... ] ( INDEX_LIST )
  private static boolean index_hint_option_2(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "index_hint_option_2")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, MYSQL_FORCE);
    result_ = result_ && index_key(builder_, level_ + 1);
    result_ = result_ && index_hint_for_clause(builder_, level_ + 1);
    result_ = result_ && consumeToken(builder_, MYSQL_LEFT_PAREN);
    // The index list is also required for FORCE.
    result_ = result_ && index_ref_list(builder_, level_ + 1);
    result_ = result_ && consumeToken(builder_, MYSQL_RIGHT_PAREN);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  /**
   * Comma-separated list of index hints supported by MySQL.
   *
   * Example: USE KEY (:INDEX_LIST)
   * Example: IGNORE INDEX FOR ORDER BY (:INDEX_LIST)
   */
  static boolean index_hint_option_list(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "index_hint_option_list")) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    // Takes the node finished just before the hints, normally the table or its alias node. The
    // guard fails the rule when there is none.
    Marker left_marker_ = (Marker)builder_.getLatestDoneMarker();
    if (!invalid_left_marker_guard_(builder_, left_marker_, "index_hint_option_list")) return false;
    Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    // Pinned on the first hint: once one hint parses, the list counts as present even if a later
    // ', hint' is broken.
    result_ = index_hint_option(builder_, level_ + 1);
    pinned_ = result_; // pin = 1
    result_ = result_ && index_hint_option_list_1(builder_, level_ + 1);
    if (!result_ && !pinned_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
      // A new marker of the same type as the preceding node is started in front of it and finished
      // after the hints, and the old marker is dropped. The table or alias node thus grows to
      // cover its hints without changing type; for example 't AS x USE INDEX (i)' ends as one
      // alias node spanning all of it.
      left_marker_.precede().done(((LighterASTNode)left_marker_).getTokenType());
      left_marker_.drop();
    }
    result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // ( index_hint_option_list_1_0 )*
  private static boolean index_hint_option_list_1(PsiBuilder builder_, int level_) {
    // Zero or more ', hint' items, with the usual empty-progress guard.
    if (!recursion_guard_(builder_, level_, "index_hint_option_list_1")) return false;
    int initial_pos_ = builder_.getCurrentOffset();
    while (true) {
      if (!index_hint_option_list_1_0(builder_, level_ + 1)) break;
      int current_pos_ = builder_.getCurrentOffset();
      if (initial_pos_ == current_pos_) {
        empty_element_parsed_guard_(builder_, initial_pos_, "index_hint_option_list_1");
        break;
      }
      initial_pos_ = current_pos_;
    }
    return true;
  }

  // COMMA index_hint_option
  private static boolean index_hint_option_list_1_0(PsiBuilder builder_, int level_) {
    // Pinned on the comma. 'USE INDEX (a), ' followed by something that is not a hint still
    // counts, with the missing hint reported.
    if (!recursion_guard_(builder_, level_, "index_hint_option_list_1_0")) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = consumeToken(builder_, MYSQL_COMMA);
    pinned_ = result_; // pin = 1
    result_ = result_ && index_hint_option(builder_, level_ + 1);
    if (!result_ && !pinned_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  /**
   * Either "INDEX" or "KEY".
   */
  static boolean index_key(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "index_key")) return false;
    if (!nextTokenIs(builder_, MYSQL_INDEX) && !nextTokenIs(builder_, MYSQL_KEY)) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    // The pre-check has already confirmed INDEX or KEY, so one of these two calls succeeds.
    result_ = consumeToken(builder_, MYSQL_INDEX);
    if (!result_) result_ = consumeToken(builder_, MYSQL_KEY);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  /**
   * Comma-separated list of index references.
   */
  public static boolean index_ref_list(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "index_ref_list")) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", "<index ref list>");
    // Pinned on the first index reference. The list node MYSQL_REFERENCE_LIST is made even when a
    // later item is broken.
    result_ = parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_INDEX_REFERENCE);
    pinned_ = result_; // pin = 1
    result_ = result_ && index_ref_list_1(builder_, level_ + 1);
    if (!result_ && !pinned_) {
      marker_.rollbackTo();
    }
    else {
      // The node covers all references and the commas between them.
      marker_.done(MYSQL_REFERENCE_LIST);
    }
    result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // ( index_ref_list_1_0 )*
  private static boolean index_ref_list_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "index_ref_list_1")) return false;
    int initial_pos_ = builder_.getCurrentOffset();
    while (true) {
      if (!index_ref_list_1_0(builder_, level_ + 1)) break;
      int current_pos_ = builder_.getCurrentOffset();
      if (initial_pos_ == current_pos_) {
        empty_element_parsed_guard_(builder_, initial_pos_, "index_ref_list_1");
        break;
      }
      initial_pos_ = current_pos_;
    }
    return true;
  }

  // COMMA REFERENCE
  private static boolean index_ref_list_1_0(PsiBuilder builder_, int level_) {
    // Pinned on the comma, so 'a, )' reports a missing reference rather than leaving the comma
    // unconsumed.
    if (!recursion_guard_(builder_, level_, "index_ref_list_1_0")) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = consumeToken(builder_, MYSQL_COMMA);
    pinned_ = result_; // pin = 1
    result_ = result_ && parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_INDEX_REFERENCE);
    if (!result_ && !pinned_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  /**
   * Parses table_op_tail and re-wraps the previously completed marker with its own type.
   */
  static boolean inner_table_op_tail(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "inner_table_op_tail")) return false;
    boolean result_ = false;
    // The node re-wrapped here is the last one finished before the tail, e.g. a simple query or a
    // union expression.
    Marker left_marker_ = (Marker)builder_.getLatestDoneMarker();
    if (!invalid_left_marker_guard_(builder_, left_marker_, "inner_table_op_tail")) return false;
    Marker marker_ = builder_.mark();
    // table_op_tail always returns true. Whenever a left node exists it is therefore re-created
    // with its own type, covering itself plus any ORDER BY and LIMIT; with no tail the new node
    // spans exactly the old range.
    result_ = table_op_tail(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
      left_marker_.precede().done(((LighterASTNode)left_marker_).getTokenType());
      left_marker_.drop();
    }
    return result_;
  }

  /**
   * Top level of insert dml instruction. There are three branches:
   *
   * Example: INSERT INTO tbl(col) VALUES('foo'), ('bar')
   * Example: INSERT INTO tbl(col) SELECT * FROM other
   * Example: INSERT INTO tbl SET col1 = 'val1', col2 = 2
   *
   * Additionally ON DUPLICATE KEYS syntax is supported for the INSERT instruction.
   */
  public static boolean insert_dml_instruction(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "insert_dml_instruction")) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", "<insert dml instruction>");
    // Pinned on insert_into_clause, which is itself pinned on an always-true step. In practice
    // this rule always pins and produces MYSQL_DML_INSTRUCTION, reporting whatever fails later.
    result_ = insert_into_clause(builder_, level_ + 1);
    pinned_ = result_; // pin = 1
    // A missing SET, query or VALUES part is reported, and the ON DUPLICATE KEY step is still
    // tried.
    result_ = result_ && report_error_(builder_, insert_dml_instruction_1(builder_, level_ + 1));
    // The ON DUPLICATE KEY part is optional and always succeeds.
    result_ = pinned_ && insert_dml_instruction_2(builder_, level_ + 1) && result_;
    if (!result_ && !pinned_) {
      marker_.rollbackTo();
    }
    else {
      marker_.done(MYSQL_DML_INSTRUCTION);
    }
    result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  private static boolean insert_dml_instruction_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "insert_dml_instruction_1")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    // SET is tried first, then a query, then VALUES. For 'INSERT INTO t (SELECT ...)' the target
    // leaves the parenthesis, so the query branch reads it.
    result_ = set_clause(builder_, level_ + 1);
    if (!result_) result_ = query_expression(builder_, level_ + 1);
    if (!result_) result_ = values_expression(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // on_duplicate_keys_action_clause?
  private static boolean insert_dml_instruction_2(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "insert_dml_instruction_2")) return false;
    // Optional ON DUPLICATE KEY UPDATE; its result is ignored.
    on_duplicate_keys_action_clause(builder_, level_ + 1);
    return true;
  }

  /**
   * Optional INTO followed by the insert target.
   */
  static boolean insert_into_clause(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "insert_into_clause")) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    // The INTO step always succeeds, so the pin is always set and the target is required. 'INSERT
    // t ...' and 'INSERT INTO t ...' both reach insert_into_target.
    result_ = insert_into_clause_0(builder_, level_ + 1);
    pinned_ = result_; // pin = 1
    // A missing target is reported and the clause still returns true, because pinned_ is set.
    result_ = result_ && insert_into_target(builder_, level_ + 1);
    if (!result_ && !pinned_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // [ INTO ]
  private static boolean insert_into_clause_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "insert_into_clause_0")) return false;
    consumeToken(builder_, MYSQL_INTO);
    return true;
  }

  /**
   * Lookahead: the next token is a left parenthesis that does not start a SELECT subquery.
   *
   * Example: INSERT INTO tbl_name (column_name, ...) SELECT ...
   */
  static boolean insert_into_column_list_condition(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "insert_into_column_list_condition")) return false;
    // Fails at once unless '(' is next, so the column list is only tried after a parenthesis.
    if (!nextTokenIsFast(builder_, MYSQL_LEFT_PAREN)) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_NOT_", null);
    // The check is negated, so it succeeds only when '(' is not followed by SELECT.
    result_ = !insert_into_column_list_condition_0(builder_, level_ + 1);
    // The rollback is unconditional because the tokens were read only to test them.
    marker_.rollbackTo();
    result_ = exitErrorRecordingSection(builder_, level_, result_, false, "_SECTION_NOT_", null);
    return result_;
  }

  // LEFT_PAREN SELECT
  private static boolean insert_into_column_list_condition_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "insert_into_column_list_condition_0")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    // '(' then SELECT; both tokens are needed for this inner test to succeed.
    result_ = consumeTokenFast(builder_, MYSQL_LEFT_PAREN);
    result_ = result_ && consumeToken(builder_, MYSQL_SELECT);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  /**
   * Target of the INSERT INTO operation: a table reference with optional partition,
   * followed by an optional tail. The result is marked as MYSQL_TABLE_COLUMN_LIST.
   *
   * Example: table_name
   */
  public static boolean insert_into_target(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "insert_into_target")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", "<insert into target>");
    // The table reference comes first, with an optional PARTITION that grows the table node over
    // it.
    result_ = table_ref_with_partition(builder_, level_ + 1);
    result_ = result_ && insert_into_target_1(builder_, level_ + 1);
    if (result_) {
      // The table plus optional column list becomes a MYSQL_TABLE_COLUMN_LIST node, even when no
      // column list follows.
      marker_.done(MYSQL_TABLE_COLUMN_LIST);
    }
    else {
      marker_.rollbackTo();
    }
    result_ = exitErrorRecordingSection(builder_, level_, result_, false, "_SECTION_GENERAL_", null);
    return result_;
  }

  // insert_into_target_1_0?
  private static boolean insert_into_target_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "insert_into_target_1")) return false;
    insert_into_target_1_0(builder_, level_ + 1);
    return true;
  }

  // insert_into_column_list_condition column_list_as_ref_list
  private static boolean insert_into_target_1_0(PsiBuilder builder, int level) {
    if (!recursion_guard_(builder, level, "insert_into_target_1_0")) return false;
    boolean result;
    Marker marker = builder.mark();
    // The lookahead runs first. 'tbl (SELECT ...)' leaves the parenthesis to the query branch,
    // while 'tbl (a, b)' is read as columns.
    result = insert_into_column_list_condition(builder, level + 1);
    result = result && MysqlGeneratedParser.column_list_as_ref_list(builder, level + 1);
    if (!result) marker.rollbackTo();
    else marker.drop();
    return result;
  }

  /* ********************************************************** */
  // INSERT [ LOW_PRIORITY | DELAYED | HIGH_PRIORITY ] [IGNORE] insert_dml_instruction
  public static boolean insert_statement(PsiBuilder builder, int level) {
    if (!recursion_guard_(builder, level, "insert_statement")) return false;
    if (!nextTokenIs(builder, MYSQL_INSERT)) return false;
    boolean result, pinned;
    Marker marker = builder.mark();
    enterErrorRecordingSection(builder, level, "_SECTION_GENERAL_", null);
    result = consumeToken(builder, MYSQL_INSERT);
    result = result && insert_statement_1(builder, level + 1);
    // The pin is set after the always-true priority step, so it is set on INSERT alone. Modifiers
    // must come in order: one priority keyword, then IGNORE.
    pinned = result; // pin = 2
    result = result && report_error_(builder, insert_statement_2(builder, level + 1));
    // Finished as MYSQL_INSERT_STATEMENT, which holds the MYSQL_DML_INSTRUCTION node made by
    // insert_dml_instruction.
    result = pinned && insert_dml_instruction(builder, level + 1) && result;
    if (!result && !pinned) marker.rollbackTo();
    else marker.done(MYSQL_INSERT_STATEMENT);
    result = exitErrorRecordingSection(builder, level, result, pinned, "_SECTION_GENERAL_", null);
    return result || pinned;
  }

  // [ LOW_PRIORITY | DELAYED | HIGH_PRIORITY ]
  private static boolean insert_statement_1(PsiBuilder builder, int level) {
    if (!recursion_guard_(builder, level, "insert_statement_1")) return false;
    insert_statement_1_0(builder, level + 1);
    return true;
  }

  // LOW_PRIORITY | DELAYED | HIGH_PRIORITY
  private static boolean insert_statement_1_0(PsiBuilder builder, int level) {
    // At most one of LOW_PRIORITY, DELAYED or HIGH_PRIORITY.
    if (!recursion_guard_(builder, level, "insert_statement_1_0")) return false;
    boolean result;
    Marker marker = builder.mark();
    result = consumeToken(builder, MYSQL_LOW_PRIORITY);
    if (!result) result = consumeToken(builder, MYSQL_DELAYED);
    if (!result) result = consumeToken(builder, MYSQL_HIGH_PRIORITY);
    if (!result) marker.rollbackTo();
    else marker.drop();
    return result;
  }

  // [IGNORE]
  private static boolean insert_statement_2(PsiBuilder builder, int level) {
    if (!recursion_guard_(builder, level, "insert_statement_2")) return false;
    // Optional IGNORE; its result is ignored.
    consumeToken(builder, MYSQL_IGNORE);
    return true;
  }

  /* ********************************************************** */
  // INTO variable_reference (COMMA variable_reference)*
  static boolean into_variable_inner(PsiBuilder builder, int level) {
    if (!recursion_guard_(builder, level, "into_variable_inner")) return false;
    // 'INTO @a, @b' form of SELECT INTO. It is tried after the OUTFILE and DUMPFILE forms and is
    // not pinned.
    if (!nextTokenIs(builder, MYSQL_INTO)) return false;
    boolean result;
    Marker marker = builder.mark();
    result = consumeToken(builder, MYSQL_INTO);
    result = result && parseReference(builder, level + 1, SqlCompositeElementTypes.SQL_VARIABLE_REFERENCE);
    // The variable list loop always succeeds once the first variable is read.
    result = result && into_variable_inner_2(builder, level + 1);
    if (!result) marker.rollbackTo();
    else marker.drop();
    return result;
  }

  // (COMMA variable_reference)*
  private static boolean into_variable_inner_2(PsiBuilder builder, int level) {
    if (!recursion_guard_(builder, level, "into_variable_inner_2")) return false;
    int offset = builder.getCurrentOffset();
    while (into_variable_inner_2_0(builder, level + 1)) {
      int nextOffset = builder.getCurrentOffset();
      if (offset == nextOffset) {
        empty_element_parsed_guard_(builder, offset, "into_variable_inner_2");
        break;
      }
      offset = nextOffset;
    }
    return true;
  }

  // COMMA variable_reference
  private static boolean into_variable_inner_2_0(PsiBuilder builder, int level) {
    // A trailing comma with no variable is rolled back and left unconsumed.
    if (!recursion_guard_(builder, level, "into_variable_inner_2_0")) return false;
    boolean result;
    Marker marker = builder.mark();
    result = consumeToken(builder, MYSQL_COMMA);
    result = result && parseReference(builder, level + 1, SqlCompositeElementTypes.SQL_VARIABLE_REFERENCE);
    if (!result) marker.rollbackTo();
    else marker.drop();
    return result;
  }

  /* ********************************************************** */
  // (CROSS | INNER)? JOIN
  static boolean join1_op(PsiBuilder builder, int level) {
    if (!recursion_guard_(builder, level, "join1_op")) return false;
    boolean result;
    Marker marker = builder.mark();
    // The optional CROSS or INNER comes first. One of them not followed by JOIN rolls back and
    // leaves the keyword unconsumed.
    result = join1_op_0(builder, level + 1);
    result = result && consumeToken(builder, MYSQL_JOIN);
    if (!result) marker.rollbackTo();
    else marker.drop();
    return result;
  }

  // (CROSS | INNER)?
  private static boolean join1_op_0(PsiBuilder builder, int level) {
    if (!recursion_guard_(builder, level, "join1_op_0")) return false;
    join1_op_0_0(builder, level + 1);
    return true;
  }

  // (CROSS | INNER)
  private static boolean join1_op_0_0(PsiBuilder builder, int level) {
    // Tries CROSS, then INNER; consumes at most one.
    if (!recursion_guard_(builder, level, "join1_op_0_0")) return false;
    boolean result;
    Marker marker = builder.mark();
    result = consumeToken(builder, MYSQL_CROSS);
    if (!result) result = consumeToken(builder, MYSQL_INNER);
    if (!result) marker.rollbackTo();
    else marker.drop();
    return result;
  }

  /* ********************************************************** */
  // STRAIGHT_JOIN
  static boolean join2_op(PsiBuilder builder, int level) {
    // Single-token operator: it consumes STRAIGHT_JOIN or consumes nothing, and level is not used.
    return consumeToken(builder, MYSQL_STRAIGHT_JOIN);
  }

  /* ********************************************************** */
  // (LEFT | RIGHT) OUTER? JOIN
  static boolean join3_op(PsiBuilder builder, int level) {
    if (!recursion_guard_(builder, level, "join3_op")) return false;
    // The pre-check rejects anything not starting with LEFT or RIGHT before a marker is made.
    if (!nextTokenIs(builder, MYSQL_LEFT) && !nextTokenIs(builder, MYSQL_RIGHT)) return false;
    boolean result;
    Marker marker = builder.mark();
    result = join3_op_0(builder, level + 1);
    result = result && join3_op_1(builder, level + 1);
    result = result && consumeToken(builder, MYSQL_JOIN);
    if (!result) marker.rollbackTo();
    else marker.drop();
    return result;
  }

  // LEFT | RIGHT
  private static boolean join3_op_0(PsiBuilder builder, int level) {
    if (!recursion_guard_(builder, level, "join3_op_0")) return false;
    boolean result;
    Marker marker = builder.mark();
    // Exactly one of LEFT or RIGHT.
    result = consumeToken(builder, MYSQL_LEFT);
    if (!result) result = consumeToken(builder, MYSQL_RIGHT);
    if (!result) marker.rollbackTo();
    else marker.drop();
    return result;
  }

  // OUTER?
  private static boolean join3_op_1(PsiBuilder builder, int level) {
    // Optional OUTER between the direction and JOIN.
    if (!recursion_guard_(builder, level, "join3_op_1")) return false;
    consumeToken(builder, MYSQL_OUTER);
    return true;
  }

  /* ********************************************************** */
  // NATURAL ((LEFT | RIGHT) OUTER?)? JOIN
  static boolean join4_op(PsiBuilder builder, int level) {
    if (!recursion_guard_(builder, level, "join4_op")) return false;
    if (!nextTokenIs(builder, MYSQL_NATURAL)) return false;
    boolean result;
    Marker marker = builder.mark();
    // The pre-check guarantees this consumes NATURAL; the optional direction and JOIN follow.
    result = consumeToken(builder, MYSQL_NATURAL);
    // OUTER is only reachable after LEFT or RIGHT, so 'NATURAL OUTER JOIN' fails at JOIN and rolls
    // back NATURAL.
    result = result && join4_op_1(builder, level + 1);
    result = result && consumeToken(builder, MYSQL_JOIN);
    if (!result) marker.rollbackTo();
    else marker.drop();
    return result;
  }

  // ((LEFT | RIGHT) OUTER?)?
  private static boolean join4_op_1(PsiBuilder builder, int level) {
    if (!recursion_guard_(builder, level, "join4_op_1")) return false;
    join4_op_1_0(builder, level + 1);
    return true;
  }

  // (LEFT | RIGHT) OUTER?
  private static boolean join4_op_1_0(PsiBuilder builder, int level) {
    // The direction plus optional OUTER, all-or-nothing; if no direction is present this consumes
    // nothing.
    if (!recursion_guard_(builder, level, "join4_op_1_0")) return false;
    boolean result;
    Marker marker = builder.mark();
    result = join4_op_1_0_0(builder, level + 1);
    result = result && join4_op_1_0_1(builder, level + 1);
    if (!result) marker.rollbackTo();
    else marker.drop();
    return result;
  }

  // LEFT | RIGHT
  private static boolean join4_op_1_0_0(PsiBuilder builder, int level) {
    if (!recursion_guard_(builder, level, "join4_op_1_0_0")) return false;
    boolean result;
    Marker marker = builder.mark();
    result = consumeToken(builder, MYSQL_LEFT);
    if (!result) result = consumeToken(builder, MYSQL_RIGHT);
    if (!result) marker.rollbackTo();
    else marker.drop();
    return result;
  }

  // OUTER?
  private static boolean join4_op_1_0_1(PsiBuilder builder, int level) {
    if (!recursion_guard_(builder, level, "join4_op_1_0_1")) return false;
    consumeToken(builder, MYSQL_OUTER);
    return true;
  }

  /* ********************************************************** */
  // ON value_expression
  public static boolean join_condition_clause(PsiBuilder builder, int level) {
    if (!recursion_guard_(builder, level, "join_condition_clause")) return false;
    // ON expr, pinned on ON, producing MYSQL_JOIN_CONDITION_CLAUSE. An ON with a broken expression
    // still produces the node.
    if (!nextTokenIs(builder, MYSQL_ON)) return false;
    boolean result, pinned;
    Marker marker = builder.mark();
    enterErrorRecordingSection(builder, level, "_SECTION_GENERAL_", null);
    result = consumeToken(builder, MYSQL_ON);
    pinned = result; // pin = 1
    // The condition is a full value_expression, so it may itself contain subqueries or nested
    // conditions.
    result = result && MysqlExpressionParsing.value_expression(builder, level + 1);
    if (!result && !pinned) marker.rollbackTo();
    else marker.done(MYSQL_JOIN_CONDITION_CLAUSE);
    result = exitErrorRecordingSection(builder, level, result, pinned, "_SECTION_GENERAL_", null);
    return result || pinned;
  }

  /* ********************************************************** */
  // join1_op from_table
  //             join_tail?
  //             |
  //             join2_op from_table
  //             join_condition_clause?
  //             |
  //             join3_op from_table
  //             join_tail
  //             |
  //             join4_op from_table
  public static boolean join_expression(PsiBuilder builder, int level) {
    if (!recursion_guard_(builder, level, "join_expression")) return false;
    boolean result;
    // Takes the node completed before the join operator as its left operand; the guard fails the
    // rule when there is none.
    Marker left_marker_ = (Marker) builder.getLatestDoneMarker();
    if (!invalid_left_marker_guard_(builder, left_marker_, "join_expression")) return false;
    Marker marker = builder.mark();
    enterErrorRecordingSection(builder, level, "_SECTION_GENERAL_", "<join>");
    // Each branch is pinned on its operator and starts with different tokens. Once an operator
    // matches, that branch returns true and no other is tried.
    result = join_expression_0(builder, level + 1);
    if (!result) result = join_expression_1(builder, level + 1);
    if (!result) result = join_expression_2(builder, level + 1);
    if (!result) result = join_expression_3(builder, level + 1);
    if (result) {
      marker.drop();
      // The join node is started in front of the left operand and ends after the right side. With
      // 'a JOIN b ON x', the MYSQL_JOIN_EXPRESSION spans from a to the end of x.
      left_marker_.precede().done(MYSQL_JOIN_EXPRESSION);
    }
    else {
      marker.rollbackTo();
    }
    result = exitErrorRecordingSection(builder, level, result, false, "_SECTION_GENERAL_", null);
    return result;
  }

  // join1_op from_table
  //             join_tail?
  private static boolean join_expression_0(PsiBuilder builder, int level) {
    if (!recursion_guard_(builder, level, "join_expression_0")) return false;
    boolean result, pinned;
    Marker marker = builder.mark();
    enterErrorRecordingSection(builder, level, "_SECTION_GENERAL_", null);
    // [CROSS|INNER] JOIN, with an optional ON or USING after the table.
    result = join1_op(builder, level + 1);
    pinned = result; // pin = 1
    // from_table runs its own join loop, so joins after the right-hand table attach to it unless
    // an ON or USING comes between them (see from_table).
    result = result && report_error_(builder, from_table(builder, level + 1));
    // The join tail is optional in this branch and always succeeds.
    result = pinned && join_expression_0_2(builder, level + 1) && result;
    if (!result && !pinned) marker.rollbackTo();
    else marker.drop();
    result = exitErrorRecordingSection(builder, level, result, pinned, "_SECTION_GENERAL_", null);
    return result || pinned;
  }

  // join_tail?
  private static boolean join_expression_0_2(PsiBuilder builder, int level) {
    if (!recursion_guard_(builder, level, "join_expression_0_2")) return false;
    join_tail(builder, level + 1);
    return true;
  }

  // join2_op from_table
  //             join_condition_clause?
  private static boolean join_expression_1(PsiBuilder builder, int level) {
    if (!recursion_guard_(builder, level, "join_expression_1")) return false;
    boolean result, pinned;
    Marker marker = builder.mark();
    enterErrorRecordingSection(builder, level, "_SECTION_GENERAL_", null);
    // STRAIGHT_JOIN, which may be followed by an ON but not by USING.
    result = join2_op(builder, level + 1);
    pinned = result; // pin = 1
    result = result && report_error_(builder, from_table(builder, level + 1));
    // Optional ON; its result is ignored.
    result = pinned && join_expression_1_2(builder, level + 1) && result;
    if (!result && !pinned) marker.rollbackTo();
    else marker.drop();
    result = exitErrorRecordingSection(builder, level, result, pinned, "_SECTION_GENERAL_", null);
    return result || pinned;
  }

  // join_condition_clause?
  private static boolean join_expression_1_2(PsiBuilder builder, int level) {
    if (!recursion_guard_(builder, level, "join_expression_1_2")) return false;
    join_condition_clause(builder, level + 1);
    return true;
  }

  // join3_op from_table
  //             join_tail
  private static boolean join_expression_2(PsiBuilder builder, int level) {
    if (!recursion_guard_(builder, level, "join_expression_2")) return false;
    boolean result, pinned;
    Marker marker = builder.mark();
    enterErrorRecordingSection(builder, level, "_SECTION_GENERAL_", null);
    // LEFT|RIGHT [OUTER] JOIN.
    result = join3_op(builder, level + 1);
    pinned = result; // pin = 1
    result = result && report_error_(builder, from_table(builder, level + 1));
    // join_tail is required here. 'a LEFT JOIN b' with no ON or USING is reported as an error
    // inside the pinned branch.
    result = pinned && join_tail(builder, level + 1) && result;
    if (!result && !pinned) marker.rollbackTo();
    else marker.drop();
    result = exitErrorRecordingSection(builder, level, result, pinned, "_SECTION_GENERAL_", null);
    return result || pinned;
  }

  // join4_op from_table
  private static boolean join_expression_3(PsiBuilder builder, int level) {
    if (!recursion_guard_(builder, level, "join_expression_3")) return false;
    boolean result, pinned;
    Marker marker = builder.mark();
    enterErrorRecordingSection(builder, level, "_SECTION_GENERAL_", null);
    // NATURAL joins take no condition.
    result = join4_op(builder, level + 1);
    pinned = result; // pin = 1
    // Any ON after 'NATURAL JOIN b' is not read by this branch and is left for the caller.
    result = result && from_table(builder, level + 1);
    if (!result && !pinned) marker.rollbackTo();
    else marker.drop();
    result = exitErrorRecordingSection(builder, level, result, pinned, "_SECTION_GENERAL_", null);
    return result || pinned;
  }

  /* ********************************************************** */
  // join_condition_clause
  //            | using_clause
  static boolean join_tail(PsiBuilder builder, int level) {
    if (!recursion_guard_(builder, level, "join_tail")) return false;
    // ON or USING after a join. The pre-check avoids making a marker when neither token is next.
    if (!nextTokenIs(builder, MYSQL_ON) && !nextTokenIs(builder, MYSQL_USING)) return false;
    boolean result;
    Marker marker = builder.mark();
    // The two alternatives start with different tokens, so at most one of them can match.
    result = join_condition_clause(builder, level + 1);
    if (!result) result = using_clause(builder, level + 1);
    if (!result) marker.rollbackTo();
    else marker.drop();
    return result;
  }

  /* ********************************************************** */
  // LIMIT limit_clause_1
  public static boolean limit_clause(PsiBuilder builder, int level) {
    if (!recursion_guard_(builder, level, "limit_clause")) return false;
    // LIMIT n [, m | OFFSET m], pinned on LIMIT. Both numbers go through parseNumber. 'LIMIT 10,
    // 20' and 'LIMIT 20 OFFSET 10' take different branches but produce the same MYSQL_LIMIT_CLAUSE
    // node.
    if (!nextTokenIs(builder, MYSQL_LIMIT)) return false;
    boolean result, pinned;
    Marker marker = builder.mark();
    enterErrorRecordingSection(builder, level, "_SECTION_GENERAL_", null);
    result = consumeToken(builder, MYSQL_LIMIT);
    pinned = result; // pin = 1
    // A LIMIT without a number still yields the node, with an error reported.
    result = result && limit_clause_1(builder, level + 1);
    if (!result && !pinned) marker.rollbackTo();
    else marker.done(MYSQL_LIMIT_CLAUSE);
    result = exitErrorRecordingSection(builder, level, result, pinned, "_SECTION_GENERAL_", null);
    return result || pinned;
  }

  /* ********************************************************** */
  // number [(',' | OFFSET) number]
  private static boolean limit_clause_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "limit_clause_1")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // The first number is required; the second part is optional.
    result_ = parseNumber(builder_, level_ + 1);
    result_ = result_ && limit_clause_1_1(builder_, level_ + 1);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // [(',' | OFFSET) number]
  private static boolean limit_clause_1_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "limit_clause_1_1")) return false;
    limit_clause_1_1_0(builder_, level_ + 1);
    return true;
  }

  // ',' number | OFFSET number
  private static boolean limit_clause_1_1_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "limit_clause_1_1_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // Comma form first, then OFFSET. Each is all-or-nothing, so a comma with no number is rolled
    // back and left unconsumed.
    result_ = limit_clause_1_1_0_0(builder_, level_ + 1);
    if (!result_) result_ = limit_clause_1_1_0_1(builder_, level_ + 1);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // ',' number
  private static boolean limit_clause_1_1_0_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "limit_clause_1_1_0_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // ', number'; on failure the comma is returned.
    result_ = consumeToken(builder_, MYSQL_COMMA);
    result_ = result_ && parseNumber(builder_, level_ + 1);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // OFFSET number
  private static boolean limit_clause_1_1_0_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "limit_clause_1_1_0_1")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // 'OFFSET number'; on failure OFFSET is returned.
    result_ = consumeToken(builder_, MYSQL_OFFSET);
    result_ = result_ && parseNumber(builder_, level_ + 1);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  /* ********************************************************** */
  // 'LOAD' 'DATA' [LOW_PRIORITY | CONCURRENT] [LOCAL] 'INFILE' string [REPLACE | IGNORE] 'INTO' 'TABLE' table_ref_with_partition
  //    [charset_clause]
  //    import_export_options
  //    [IGNORE number LINES]
  //    [column_list_as_ref_list]
  //    [set_clause]
  public static boolean load_data_statement(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "load_data_statement")) return false;
    // Pinned after LOAD DATA. Each later part is parsed in the fixed order shown above, and a
    // failure in one is reported without stopping the others. A missing file string, for example,
    // still lets INTO TABLE and the options be read.
    if (!nextTokenIs(builder_, MYSQL_LOAD)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    // Pin argument 2 is passed with the two-token LOAD DATA sequence. 'LOAD XML' must make this
    // rule return false so that dml_statement can try load_xml_statement.
    result_ = consumeTokens(builder_, 2, MYSQL_LOAD, MYSQL_DATA);
    pinned_ = result_;
    // Optional LOW_PRIORITY or CONCURRENT.
    result_ = result_ && report_error_(builder_, load_data_statement_2(builder_, level_ + 1));
    result_ = pinned_ && report_error_(builder_, load_data_statement_3(builder_, level_ + 1)) && result_;
    result_ = pinned_ && report_error_(builder_, consumeToken(builder_, MYSQL_INFILE)) && result_;
    result_ = pinned_ && report_error_(builder_, parseString(builder_, level_ + 1)) && result_;
    result_ = pinned_ && report_error_(builder_, load_data_statement_6(builder_, level_ + 1)) && result_;
    // INTO and TABLE are read as a pair with pin argument -1.
    result_ = pinned_ && report_error_(builder_, consumeTokens(builder_, -1, MYSQL_INTO, MYSQL_TABLE)) && result_;
    result_ = pinned_ && report_error_(builder_, table_ref_with_partition(builder_, level_ + 1)) && result_;
    result_ = pinned_ && report_error_(builder_, load_data_statement_10(builder_, level_ + 1)) && result_;
    // import_export_options always succeeds, so the FIELDS and LINES blocks are both optional in
    // practice.
    result_ = pinned_ && report_error_(builder_, import_export_options(builder_, level_ + 1)) && result_;
    result_ = pinned_ && report_error_(builder_, load_data_statement_12(builder_, level_ + 1)) && result_;
    result_ = pinned_ && report_error_(builder_, load_data_statement_13(builder_, level_ + 1)) && result_;
    // The last step has no report_error_; it closes the chain, and set_clause is optional there.
    result_ = pinned_ && load_data_statement_14(builder_, level_ + 1) && result_;
    if (!result_ && !pinned_) marker_.rollbackTo();
    else marker_.done(MYSQL_LOAD_DATA_STATEMENT);
    result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // [LOW_PRIORITY | CONCURRENT]
  private static boolean load_data_statement_2(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "load_data_statement_2")) return false;
    load_data_statement_2_0(builder_, level_ + 1);
    return true;
  }

  // LOW_PRIORITY | CONCURRENT
  private static boolean load_data_statement_2_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "load_data_statement_2_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, MYSQL_LOW_PRIORITY);
    // At most one of LOW_PRIORITY or CONCURRENT.
    if (!result_) result_ = consumeToken(builder_, MYSQL_CONCURRENT);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // [LOCAL]
  private static boolean load_data_statement_3(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "load_data_statement_3")) return false;
    // Optional LOCAL; its result is ignored.
    consumeToken(builder_, MYSQL_LOCAL);
    return true;
  }

  // [REPLACE | IGNORE]
  private static boolean load_data_statement_6(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "load_data_statement_6")) return false;
    load_data_statement_6_0(builder_, level_ + 1);
    return true;
  }

  // REPLACE | IGNORE
  private static boolean load_data_statement_6_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "load_data_statement_6_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, MYSQL_REPLACE);
    // REPLACE or IGNORE before INTO TABLE. A later IGNORE, after the options, means the line-skip
    // clause instead.
    if (!result_) result_ = consumeToken(builder_, MYSQL_IGNORE);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // [charset_clause]
  private static boolean load_data_statement_10(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "load_data_statement_10")) return false;
    // Optional character set clause, parsed by MysqlDdlParsing.
    MysqlDdlParsing.charset_clause(builder_, level_ + 1);
    return true;
  }

  // [IGNORE number LINES]
  private static boolean load_data_statement_12(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "load_data_statement_12")) return false;
    load_data_statement_12_0(builder_, level_ + 1);
    return true;
  }

  // IGNORE number LINES
  private static boolean load_data_statement_12_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "load_data_statement_12_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // 'IGNORE n LINES' needs all three tokens; a bare IGNORE rolls back.
    result_ = consumeToken(builder_, MYSQL_IGNORE);
    result_ = result_ && parseNumber(builder_, level_ + 1);
    result_ = result_ && consumeToken(builder_, MYSQL_LINES);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // [column_list_as_ref_list]
  private static boolean load_data_statement_13(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "load_data_statement_13")) return false;
    // Optional column list target, parsed by column_list_as_ref_list.
    MysqlGeneratedParser.column_list_as_ref_list(builder_, level_ + 1);
    return true;
  }

  // [set_clause]
  private static boolean load_data_statement_14(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "load_data_statement_14")) return false;
    // Optional SET assignments closing the statement.
    set_clause(builder_, level_ + 1);
    return true;
  }

  /* ********************************************************** */
  // 'LOAD' 'XML' [LOW_PRIORITY | CONCURRENT] [LOCAL] 'INFILE' string [REPLACE | IGNORE] 'INTO' 'TABLE' table_ref_with_partition
  //    [charset_clause]
  //    [ROWS IDENTIFIED BY string]
  //    [IGNORE number [LINES | ROWS]]
  //    [column_list_as_ref_list]
  //    [set_clause]
  public static boolean load_xml_statement(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "load_xml_statement")) return false;
    // Same structure as load_data_statement with XML instead of DATA, and two differences. A 'ROWS
    // IDENTIFIED BY string' replaces the FIELDS/LINES options, and the skip count may end in
    // LINES, ROWS or nothing.
    if (!nextTokenIs(builder_, MYSQL_LOAD)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    // Reached after load_data_statement has returned false for this input.
    result_ = consumeTokens(builder_, 2, MYSQL_LOAD, MYSQL_XML);
    pinned_ = result_;
    result_ = result_ && report_error_(builder_, load_xml_statement_2(builder_, level_ + 1));
    result_ = pinned_ && report_error_(builder_, load_xml_statement_3(builder_, level_ + 1)) && result_;
    result_ = pinned_ && report_error_(builder_, consumeToken(builder_, MYSQL_INFILE)) && result_;
    result_ = pinned_ && report_error_(builder_, parseString(builder_, level_ + 1)) && result_;
    result_ = pinned_ && report_error_(builder_, load_xml_statement_6(builder_, level_ + 1)) && result_;
    result_ = pinned_ && report_error_(builder_, consumeTokens(builder_, -1, MYSQL_INTO, MYSQL_TABLE)) && result_;
    result_ = pinned_ && report_error_(builder_, table_ref_with_partition(builder_, level_ + 1)) && result_;
    result_ = pinned_ && report_error_(builder_, load_xml_statement_10(builder_, level_ + 1)) && result_;
    // Optional ROWS IDENTIFIED BY tag, in the place where LOAD DATA reads its import/export
    // options.
    result_ = pinned_ && report_error_(builder_, load_xml_statement_11(builder_, level_ + 1)) && result_;
    // Optional skip count.
    result_ = pinned_ && report_error_(builder_, load_xml_statement_12(builder_, level_ + 1)) && result_;
    result_ = pinned_ && report_error_(builder_, load_xml_statement_13(builder_, level_ + 1)) && result_;
    result_ = pinned_ && load_xml_statement_14(builder_, level_ + 1) && result_;
    if (!result_ && !pinned_) marker_.rollbackTo();
    else marker_.done(MYSQL_LOAD_XML_STATEMENT);
    result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // [LOW_PRIORITY | CONCURRENT]
  private static boolean load_xml_statement_2(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "load_xml_statement_2")) return false;
    load_xml_statement_2_0(builder_, level_ + 1);
    return true;
  }

  // LOW_PRIORITY | CONCURRENT
  private static boolean load_xml_statement_2_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "load_xml_statement_2_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, MYSQL_LOW_PRIORITY);
    // At most one of LOW_PRIORITY or CONCURRENT, as in LOAD DATA.
    if (!result_) result_ = consumeToken(builder_, MYSQL_CONCURRENT);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // [LOCAL]
  private static boolean load_xml_statement_3(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "load_xml_statement_3")) return false;
    // Optional LOCAL; its result is ignored.
    consumeToken(builder_, MYSQL_LOCAL);
    return true;
  }

  // [REPLACE | IGNORE]
  private static boolean load_xml_statement_6(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "load_xml_statement_6")) return false;
    load_xml_statement_6_0(builder_, level_ + 1);
    return true;
  }

  // REPLACE | IGNORE
  private static boolean load_xml_statement_6_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "load_xml_statement_6_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, MYSQL_REPLACE);
    // REPLACE or IGNORE duplicate handling.
    if (!result_) result_ = consumeToken(builder_, MYSQL_IGNORE);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // [charset_clause]
  private static boolean load_xml_statement_10(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "load_xml_statement_10")) return false;
    MysqlDdlParsing.charset_clause(builder_, level_ + 1);
    return true;
  }

  // [ROWS IDENTIFIED BY string]
  private static boolean load_xml_statement_11(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "load_xml_statement_11")) return false;
    load_xml_statement_11_0(builder_, level_ + 1);
    return true;
  }

  // ROWS IDENTIFIED BY string
  private static boolean load_xml_statement_11_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "load_xml_statement_11_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // ROWS, IDENTIFIED and BY must all be present before the string; otherwise nothing is
    // consumed.
    result_ = consumeTokens(builder_, 0, MYSQL_ROWS, MYSQL_IDENTIFIED, MYSQL_BY);
    result_ = result_ && parseString(builder_, level_ + 1);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // [IGNORE number [LINES | ROWS]]
  private static boolean load_xml_statement_12(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "load_xml_statement_12")) return false;
    load_xml_statement_12_0(builder_, level_ + 1);
    return true;
  }

  // IGNORE number [LINES | ROWS]
  private static boolean load_xml_statement_12_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "load_xml_statement_12_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // 'IGNORE n' followed by optional LINES or ROWS; without the number, IGNORE rolls back.
    result_ = consumeToken(builder_, MYSQL_IGNORE);
    result_ = result_ && parseNumber(builder_, level_ + 1);
    result_ = result_ && load_xml_statement_12_0_2(builder_, level_ + 1);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // [LINES | ROWS]
  private static boolean load_xml_statement_12_0_2(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "load_xml_statement_12_0_2")) return false;
    load_xml_statement_12_0_2_0(builder_, level_ + 1);
    return true;
  }

  // LINES | ROWS
  private static boolean load_xml_statement_12_0_2_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "load_xml_statement_12_0_2_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // Tries LINES, then ROWS.
    result_ = consumeToken(builder_, MYSQL_LINES);
    if (!result_) result_ = consumeToken(builder_, MYSQL_ROWS);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // [column_list_as_ref_list]
  private static boolean load_xml_statement_13(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "load_xml_statement_13")) return false;
    // Optional column list.
    MysqlGeneratedParser.column_list_as_ref_list(builder_, level_ + 1);
    return true;
  }

  // [set_clause]
  private static boolean load_xml_statement_14(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "load_xml_statement_14")) return false;
    set_clause(builder_, level_ + 1);
    return true;
  }

  /* ********************************************************** */
  // '{' OJ from_table '}'
  public static boolean oj_join_expression(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "oj_join_expression")) return false;
    // '{ OJ table-with-joins }' form. The pre-check on '{' avoids making a marker for other input.
    if (!nextTokenIs(builder_, MYSQL_LEFT_BRACE)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = consumeToken(builder_, MYSQL_LEFT_BRACE);
    // The pin is set only after both '{' and OJ, so a '{' starting some other construct rolls
    // back.
    result_ = result_ && consumeToken(builder_, MYSQL_OJ);
    // After pinning, the inner from_table and '}' are reported if they are missing. The braces
    // become a MYSQL_JOIN_EXPRESSION node inside table_factor.
    pinned_ = result_;
    result_ = result_ && report_error_(builder_, from_table(builder_, level_ + 1));
    result_ = pinned_ && consumeToken(builder_, MYSQL_RIGHT_BRACE) && result_;
    if (!result_ && !pinned_) marker_.rollbackTo();
    else marker_.done(MYSQL_JOIN_EXPRESSION);
    result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // ON DUPLICATE KEY UPDATE set_assignment_list
  public static boolean on_duplicate_keys_action_clause(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "on_duplicate_keys_action_clause")) return false;
    // The pre-check is on ON alone, so a plain ON (for example a join condition) reaches the rule
    // and is rolled back when DUPLICATE does not follow.
    if (!nextTokenIs(builder_, MYSQL_ON)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = on_duplicate_keys_action_clause_0(builder_, level_ + 1);
    // Once ON DUPLICATE matches, KEY UPDATE and the assignment list are required and reported when
    // missing.
    pinned_ = result_; // pin = on_duplicate_keys_action_clause_0
    // KEY and UPDATE are read with pin argument -1 and wrapped in report_error_, so
    // set_assignment_list is still tried after they fail.
    result_ = result_ && report_error_(builder_, consumeTokens(builder_, -1, MYSQL_KEY, MYSQL_UPDATE));
    result_ = pinned_ && set_assignment_list(builder_, level_ + 1) && result_;
    if (!result_ && !pinned_) {
      marker_.rollbackTo();
    } else {
      marker_.done(MYSQL_ON_DUPLICATE_KEYS_ACTION_CLAUSE);
    }
    result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // ON DUPLICATE
  private static boolean on_duplicate_keys_action_clause_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "on_duplicate_keys_action_clause_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // Both ON and DUPLICATE are needed; otherwise ON is returned to the caller.
    result_ = consumeTokens(builder_, 0, MYSQL_ON, MYSQL_DUPLICATE);
    if (!result_) {
      marker_.rollbackTo();
    } else {
      marker_.drop();
    }
    return result_;
  }

  // HANDLER (handler_alias_definition | table_name OPEN)
  public static boolean open_handler_statement(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "open_handler_statement")) return false;
    // Pre-check on HANDLER; this rule only covers the OPEN forms.
    if (!nextTokenIs(builder_, MYSQL_HANDLER)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = consumeToken(builder_, MYSQL_HANDLER);
    result_ = result_ && open_handler_statement_1(builder_, level_ + 1);
    // The pin is set only after the full table-and-OPEN part. A HANDLER that is not an OPEN form
    // rolls back, and handler_statement then tries other_handler_statement.
    pinned_ = result_; // pin = 2
    if (!result_ && !pinned_) {
      marker_.rollbackTo();
    } else {
      marker_.done(MYSQL_HANDLER_STATEMENT);
    }
    result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // handler_alias_definition | table_name OPEN
  private static boolean open_handler_statement_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "open_handler_statement_1")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // The aliased form is tried first. If it rolls back, the alias-less 'tbl OPEN' form is tried.
    result_ = handler_alias_definition(builder_, level_ + 1);
    if (!result_) result_ = open_handler_statement_1_1(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    } else {
      marker_.drop();
    }
    return result_;
  }

  // table_name OPEN
  private static boolean open_handler_statement_1_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "open_handler_statement_1_1")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // 'tbl OPEN' with no alias, all-or-nothing.
    result_ = parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_TABLE_REFERENCE);
    result_ = result_ && consumeToken(builder_, MYSQL_OPEN);
    if (!result_) {
      marker_.rollbackTo();
    } else {
      marker_.drop();
    }
    return result_;
  }

  // ORDER BY order_expression (COMMA order_expression)*
  public static boolean order_by_clause(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "order_by_clause")) return false;
    // ORDER BY items, pinned on the pair; items allow ASC/DESC and NULLS FIRST/LAST.
    if (!nextTokenIs(builder_, MYSQL_ORDER)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    // ORDER and BY are consumed as a pair with pin argument 1.
    result_ = consumeTokens(builder_, 1, MYSQL_ORDER, MYSQL_BY);
    pinned_ = result_; // pin = 1
    result_ = result_ && report_error_(builder_, order_expression(builder_, level_ + 1));
    // The item loop always succeeds, so only a failed first item is recorded in result_.
    result_ = pinned_ && order_by_clause_3(builder_, level_ + 1) && result_;
    if (!result_ && !pinned_) {
      marker_.rollbackTo();
    } else {
      marker_.done(MYSQL_ORDER_BY_CLAUSE);
    }
    result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // (COMMA order_expression)*
  private static boolean order_by_clause_3(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "order_by_clause_3")) return false;
    int offset_ = builder_.getCurrentOffset();
    while (true) {
      // Zero or more ', order_expression' items; the loop stops on the first failure or when the
      // offset stops moving.
      if (!order_by_clause_3_0(builder_, level_ + 1)) break;
      int next_offset_ = builder_.getCurrentOffset();
      if (offset_ == next_offset_) {
        empty_element_parsed_guard_(builder_, offset_, "order_by_clause_3");
        break;
      }
      offset_ = next_offset_;
    }
    return true;
  }

  // COMMA order_expression
  private static boolean order_by_clause_3_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "order_by_clause_3_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // Not pinned: a trailing comma with no item is rolled back and left unconsumed.
    result_ = consumeToken(builder_, MYSQL_COMMA);
    result_ = result_ && order_expression(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    } else {
      marker_.drop();
    }
    return result_;
  }

  // value_expression order_expression_1 order_expression_2
  static boolean order_expression(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "order_expression")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // The expression, then direction, then null ordering, in that fixed order. 'a NULLS FIRST
    // DESC' stops after NULLS FIRST.
    result_ = MysqlExpressionParsing.value_expression(builder_, level_ + 1);
    result_ = result_ && order_expression_1(builder_, level_ + 1);
    result_ = result_ && order_expression_2(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    } else {
      marker_.drop();
    }
    return result_;
  }

  // (ASC | DESC)?
  private static boolean order_expression_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "order_expression_1")) return false;

    // Optional direction; its result is ignored.
    order_expression_1_0(builder_, level_ + 1);
    return true;
  }

  // ASC | DESC
  private static boolean order_expression_1_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "order_expression_1_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, MYSQL_ASC);
    if (!result_) result_ = consumeToken(builder_, MYSQL_DESC);
    if (!result_) {
      marker_.rollbackTo();
    } else {
      marker_.drop();
    }
    return result_;
  }

  // (NULLS (FIRST | LAST))?
  private static boolean order_expression_2(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "order_expression_2")) return false;

    // Optional null-ordering part; its result is ignored.
    order_expression_2_0(builder_, level_ + 1);
    return true;
  }

  // NULLS (FIRST | LAST)
  private static boolean order_expression_2_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "order_expression_2_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // NULLS must be followed by FIRST or LAST, otherwise NULLS is rolled back.
    result_ = consumeToken(builder_, MYSQL_NULLS);
    result_ = result_ && order_expression_2_0_1(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    } else {
      marker_.drop();
    }
    return result_;
  }

  // FIRST | LAST
  private static boolean order_expression_2_0_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "order_expression_2_0_1")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, MYSQL_FIRST);
    if (!result_) result_ = consumeToken(builder_, MYSQL_LAST);
    if (!result_) {
      marker_.rollbackTo();
    } else {
      marker_.drop();
    }
    return result_;
  }

  // HANDLER table_name handler_statement_clause
  public static boolean other_handler_statement(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "other_handler_statement")) return false;
    // HANDLER table followed by a READ or CLOSE clause, producing MYSQL_OTHER_HANDLER_STATEMENT.
    if (!nextTokenIs(builder_, MYSQL_HANDLER)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = consumeToken(builder_, MYSQL_HANDLER);
    result_ = result_ && parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_TABLE_REFERENCE);
    // Pinned after HANDLER and the table name. 'HANDLER t' followed by neither READ nor CLOSE
    // still yields the node, with an error.
    pinned_ = result_; // pin = 2
    // The clause is required; when it fails, the pinned node is still kept.
    result_ = result_ && handler_statement_clause(builder_, level_ + 1);
    if (!result_ && !pinned_) {
      marker_.rollbackTo();
    } else {
      marker_.done(MYSQL_OTHER_HANDLER_STATEMENT);
    }
    result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // LEFT_PAREN query_expression RIGHT_PAREN
  public static boolean parenthesized_query_expression(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "parenthesized_query_expression")) return false;
    // Pre-check on '(' before any marker is made.
    if (!nextTokenIs(builder_, MYSQL_LEFT_PAREN)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = consumeToken(builder_, MYSQL_LEFT_PAREN);
    pinned_ = result_; // pin = 1
    // Pinned on '('. Once the parenthesis is consumed the node is kept, and a broken inner query
    // or missing ')' is reported, so query_primary never falls back after '('.
    result_ = result_ && report_error_(builder_, query_expression(builder_, level_ + 1));
    // The closing parenthesis is still expected after a failed inner query.
    result_ = pinned_ && consumeToken(builder_, MYSQL_RIGHT_PAREN) && result_;
    if (!result_ && !pinned_) {
      marker_.rollbackTo();
    } else {
      marker_.done(MYSQL_PARENTHESIZED_QUERY_EXPRESSION);
    }
    result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // LEFT_PAREN parenthesized_table_expression_1 RIGHT_PAREN
  public static boolean parenthesized_table_expression(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "parenthesized_table_expression")) return false;
    // '(' then a query or table references, then ')'; pinned on '(' like
    // parenthesized_query_expression.
    if (!nextTokenIs(builder_, MYSQL_LEFT_PAREN)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = consumeToken(builder_, MYSQL_LEFT_PAREN);
    pinned_ = result_; // pin = 1
    // The inner part is reported when it fails, and the closing parenthesis is still tried.
    result_ = result_ && report_error_(builder_, parenthesized_table_expression_1(builder_, level_ + 1));
    result_ = pinned_ && consumeToken(builder_, MYSQL_RIGHT_PAREN) && result_;
    if (!result_ && !pinned_) {
      marker_.rollbackTo();
    } else {
      marker_.done(MYSQL_PARENTHESIZED_TABLE_EXPRESSION);
    }
    result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // query_expression
  // | table_references
  private static boolean parenthesized_table_expression_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "parenthesized_table_expression_1")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // A subquery '(SELECT ...)' matches the first branch. A join list such as '(t1 JOIN t2)' fails
    // the query rule's start-token check and goes to table_references.
    result_ = query_expression(builder_, level_ + 1);
    if (!result_) result_ = table_references(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    } else {
      marker_.drop();
    }
    return result_;
  }

  // PARTITION LEFT_PAREN partition_reference partition_clause_3 RIGHT_PAREN
  public static boolean partition_clause(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "partition_clause")) return false;
    // Pre-check on PARTITION before taking the left node.
    if (!nextTokenIs(builder_, MYSQL_PARTITION)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    // The node finished just before PARTITION, normally the table reference, is the one regrown
    // below.
    PsiBuilder.Marker left_marker_ = (PsiBuilder.Marker) builder_.getLatestDoneMarker();
    if (!invalid_left_marker_guard_(builder_, left_marker_, "partition_clause")) return false;
    PsiBuilder.Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = consumeToken(builder_, MYSQL_PARTITION);
    pinned_ = result_; // pin = 1
    result_ = result_ && report_error_(builder_, consumeToken(builder_, MYSQL_LEFT_PAREN));
    // Pinned on PARTITION: a missing '(' or partition name is reported and the remaining parts are
    // still tried.
    result_ = pinned_ && report_error_(builder_, parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_PARTITION_REFERENCE)) && result_;
    result_ = pinned_ && report_error_(builder_, partition_clause_3(builder_, level_ + 1)) && result_;
    result_ = pinned_ && consumeToken(builder_, MYSQL_RIGHT_PAREN) && result_;
    if (!result_ && !pinned_) {
      marker_.rollbackTo();
    } else {
      // The clause node is finished before the left node is regrown, so it ends up nested inside
      // the regrown table node.
      marker_.done(MYSQL_PARTITION_CLAUSE);
      // extend the preceding node so that it also covers the partition clause
      left_marker_.precede().done(((LighterASTNode) left_marker_).getTokenType());
      left_marker_.drop();
    }
    result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // (COMMA partition_reference)*
  private static boolean partition_clause_3(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "partition_clause_3")) return false;
    int offset_ = builder_.getCurrentOffset();
    while (true) {
      // Zero or more ', partition' items with the empty-progress guard.
      if (!partition_clause_3_0(builder_, level_ + 1)) break;
      int next_offset_ = builder_.getCurrentOffset();
      if (offset_ == next_offset_) {
        empty_element_parsed_guard_(builder_, offset_, "partition_clause_3");
        break;
      }
      offset_ = next_offset_;
    }
    return true;
  }

  // COMMA partition_reference
  private static boolean partition_clause_3_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "partition_clause_3_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // Not pinned: a trailing comma rolls back and ')' is then expected at the comma.
    result_ = consumeToken(builder_, MYSQL_COMMA);
    result_ = result_ && parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_PARTITION_REFERENCE);
    if (!result_) {
      marker_.rollbackTo();
    } else {
      marker_.drop();
    }
    return result_;
  }

  // PROCEDURE parseDatabaseFunction[true]
  public static boolean procedure_clause(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "procedure_clause")) return false;
    // PROCEDURE followed by a routine call, pinned on PROCEDURE; used after a query by
    // select_statement.
    if (!nextTokenIs(builder_, MYSQL_PROCEDURE)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = consumeToken(builder_, MYSQL_PROCEDURE);
    pinned_ = result_; // pin = 1
    // The true argument is passed through to parseDatabaseFunction, as in call_statement.
    result_ = result_ && parseDatabaseFunction(builder_, level_ + 1, true);
    if (!result_ && !pinned_) {
      marker_.rollbackTo();
    } else {
      marker_.done(MYSQL_PROCEDURE_CLAUSE);
    }
    result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // query_primary union_expression* inner_table_op_tail
  public static boolean query_expression(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "query_expression")) return false;
    // The early exit happens only when neither '(' nor SELECT is next; 2 matches the two checks.
    if (!nextTokenIs(builder_, MYSQL_LEFT_PAREN) && !nextTokenIs(builder_, MYSQL_SELECT)
        && replaceVariants(builder_, 2, "<query expression>")) return false;
    boolean result_ = false;
    int start_ = builder_.getCurrentOffset();
    PsiBuilder.Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", "<query expression>");
    // Trace of 'SELECT 1 UNION SELECT 2 UNION SELECT 3': each union wraps the node before it,
    // giving ((1 UNION 2) UNION 3), because the right side of a union is a single query_primary.
    result_ = query_primary(builder_, level_ + 1);
    result_ = result_ && query_expression_1(builder_, level_ + 1);
    // The ORDER BY/LIMIT tail regrows the last node, e.g. the outer union, so in 'SELECT a UNION
    // SELECT b ORDER BY 1' the ORDER BY belongs to the whole union.
    result_ = result_ && inner_table_op_tail(builder_, level_ + 1);
    // If the last finished node starts at start_ and its type extends MYSQL_QUERY_EXPRESSION, the
    // wrapper is dropped. Otherwise the wrapper becomes the query expression node.
    LighterASTNode last_ = result_ ? builder_.getLatestDoneMarker() : null;
    if (last_ != null && last_.getStartOffset() == start_ && MysqlGeneratedParser.type_extends_(last_.getTokenType(), MysqlTypes.MYSQL_QUERY_EXPRESSION)) {
      marker_.drop();
    }
    else if (result_) {
      marker_.done(MysqlTypes.MYSQL_QUERY_EXPRESSION);
    }
    else {
      marker_.rollbackTo();
    }
    result_ = exitErrorRecordingSection(builder_, level_, result_, false, "_SECTION_GENERAL_", null);
    return result_;
  }

  // simple_query_expression | parenthesized_query_expression
  static boolean query_primary(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "query_primary")) return false;
    // Pre-check on '(' or SELECT, the only tokens either alternative can start with.
    if (!nextTokenIs(builder_, MYSQL_LEFT_PAREN) && !nextTokenIs(builder_, MYSQL_SELECT)) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // The SELECT form is tried first. It fails its own SELECT check on '(', which leaves that
    // input to the parenthesised form.
    result_ = simple_query_expression(builder_, level_ + 1);
    if (!result_) result_ = parenthesized_query_expression(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // union_expression*
  private static boolean query_expression_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "query_expression_1")) return false;
    int offset_ = builder_.getCurrentOffset();
    // Zero or more unions; each one regrows the node before it.
    while (union_expression(builder_, level_ + 1)) {
      int next_offset_ = builder_.getCurrentOffset();
      if (offset_ == next_offset_) {
        empty_element_parsed_guard_(builder_, offset_, "query_expression_1");
        break;
      }
      offset_ = next_offset_;
    }
    return true;
  }

  // insert_into_clause (set_clause | query_expression | values_expression), pinned after insert_into_clause
  public static boolean replace_dml_instruction(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "replace_dml_instruction")) return false;
    // Same branches as insert_dml_instruction_1 but with no ON DUPLICATE KEY part. result_used_
    // serves as the pin flag.
    boolean result_ = false, result_used_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", "<replace dml instruction>");
    // insert_into_clause always pins, so this rule always finishes a MYSQL_DML_INSTRUCTION once
    // entered.
    result_ = insert_into_clause(builder_, level_ + 1);
    result_used_ = result_;
    result_ = result_ && replace_dml_instruction_1(builder_, level_ + 1);
    if (!result_ && !result_used_) {
      marker_.rollbackTo();
    }
    else {
      marker_.done(MysqlTypes.MYSQL_DML_INSTRUCTION);
    }
    result_ = exitErrorRecordingSection(builder_, level_, result_, result_used_, "_SECTION_GENERAL_", null);
    return result_ || result_used_;
  }

  private static boolean replace_dml_instruction_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "replace_dml_instruction_1")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // SET is tried first, then a query, then VALUES, in the same order as the INSERT body.
    result_ = set_clause(builder_, level_ + 1);
    if (!result_) result_ = query_expression(builder_, level_ + 1);
    if (!result_) result_ = values_expression(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // REPLACE [LOW_PRIORITY | DELAYED] replace_dml_instruction
  public static boolean replace_statement(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "replace_statement")) return false;
    // Pre-check on REPLACE before any marker is made.
    if (!nextTokenIs(builder_, MYSQL_REPLACE)) return false;
    boolean result_ = false, result_used_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = consumeToken(builder_, MYSQL_REPLACE);
    result_ = result_ && replace_statement_1(builder_, level_ + 1);
    // The pin is set after the always-true modifier step, so it is set on REPLACE alone. Only
    // LOW_PRIORITY or DELAYED may follow; IGNORE and HIGH_PRIORITY are not accepted here.
    result_used_ = result_;
    result_ = result_ && replace_dml_instruction(builder_, level_ + 1);
    if (!result_ && !result_used_) {
      marker_.rollbackTo();
    }
    else {
      // Finished as MYSQL_INSERT_STATEMENT, the same node type insert_statement produces.
      marker_.done(MysqlTypes.MYSQL_INSERT_STATEMENT);
    }
    result_ = exitErrorRecordingSection(builder_, level_, result_, result_used_, "_SECTION_GENERAL_", null);
    return result_ || result_used_;
  }

  private static boolean replace_statement_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "replace_statement_1")) return false;
    replace_statement_1_0(builder_, level_ + 1);
    return true;
  }

  private static boolean replace_statement_1_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "replace_statement_1_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // At most one of LOW_PRIORITY or DELAYED.
    result_ = consumeToken(builder_, MYSQL_LOW_PRIORITY);
    if (!result_) result_ = consumeToken(builder_, MYSQL_DELAYED);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // empty_paren_expression | value_paren_expression
  static boolean row_constructor(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "row_constructor")) return false;
    // A row must start with '('.
    if (!nextTokenIs(builder_, MYSQL_LEFT_PAREN)) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // '()' is tried first; when it matches, value_paren_expression is not called.
    result_ = empty_paren_expression(builder_, level_ + 1);
    if (!result_) result_ = MysqlExpressionParsing.value_paren_expression(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // Wraps the previously done marker together with the following comma_row_constructor list
  public static boolean row_constructor_comma_expression(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "row_constructor_comma_expression")) return false;
    boolean result_ = false;
    // The node to wrap is the first row, finished just before this call; the guard fails the rule
    // when there is none.
    PsiBuilder.Marker left_marker_ = (PsiBuilder.Marker) builder_.getLatestDoneMarker();
    if (!invalid_left_marker_guard_(builder_, left_marker_, "row_constructor_comma_expression")) return false;
    PsiBuilder.Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", "<row constructor comma expression>");
    // parseAsTree drives repeated comma_row_constructor calls through
    // comma_row_constructor_parser_. Each item it accepts must begin with a comma.
    result_ = parseAsTree(builder_, level_ + 1, comma_row_constructor_parser_);
    if (result_) {
      marker_.drop();
      // On success the first row and every ', (...)' item become one MYSQL_COMMA_EXPRESSION. For
      // 'VALUES (1), (2), (3)' the node starts at (1) and ends after (3).
      left_marker_.precede().done(MysqlTypes.MYSQL_COMMA_EXPRESSION);
    }
    else {
      marker_.rollbackTo();
    }
    result_ = exitErrorRecordingSection(builder_, level_, result_, false, "_SECTION_GENERAL_", null);
    return result_;
  }

  // !( reservedKeywordCondition | FOR | FROM | INTO | LIMIT | LOCK | ON | ORDER | PROCEDURE | UNION | WITH )
  static boolean select_alias_condition(PsiBuilder builder_, int level_) {
    // Negative lookahead for select-list aliases. It blocks reserved keywords and clause starters,
    // so in 'SELECT a FROM t' FROM is not taken as a's alias. FROM is listed here but not in
    // from_alias_condition, while JOIN-family keywords appear only there.
    if (!recursion_guard_(builder_, level_, "select_alias_condition")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_NOT_", null);
    result_ = !select_alias_condition_0(builder_, level_ + 1);
    marker_.rollbackTo();
    result_ = exitErrorRecordingSection(builder_, level_, result_, false, "_SECTION_NOT_", null);
    return result_;
  }

  // reservedKeywordCondition | FOR | FROM | INTO | LIMIT | LOCK | ON | ORDER | PROCEDURE | UNION | WITH
  private static boolean select_alias_condition_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "select_alias_condition_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // reservedKeywordCondition is tried first, then the listed keywords. Adding one here stops it
    // from being read as an unquoted column alias.
    result_ = reservedKeywordCondition(builder_, level_ + 1);
    if (!result_) result_ = consumeTokenFast(builder_, MYSQL_FOR);
    if (!result_) result_ = consumeTokenFast(builder_, MYSQL_FROM);
    if (!result_) result_ = consumeTokenFast(builder_, MYSQL_INTO);
    if (!result_) result_ = consumeTokenFast(builder_, MYSQL_LIMIT);
    if (!result_) result_ = consumeTokenFast(builder_, MYSQL_LOCK);
    if (!result_) result_ = consumeTokenFast(builder_, MYSQL_ON);
    if (!result_) result_ = consumeTokenFast(builder_, MYSQL_ORDER);
    if (!result_) result_ = consumeTokenFast(builder_, MYSQL_PROCEDURE);
    if (!result_) result_ = consumeTokenFast(builder_, MYSQL_UNION);
    if (!result_) result_ = consumeTokenFast(builder_, MYSQL_WITH);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // AS? select_alias_condition identifier
  public static boolean select_alias_definition(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "select_alias_definition")) return false;
    boolean result_ = false;
    // The node to wrap is the select target's expression, finished just before; the guard fails
    // the rule when there is none.
    PsiBuilder.Marker left_marker_ = (PsiBuilder.Marker) builder_.getLatestDoneMarker();
    if (!invalid_left_marker_guard_(builder_, left_marker_, "select_alias_definition")) return false;
    PsiBuilder.Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", "<select alias definition>");
    result_ = select_alias_definition_0(builder_, level_ + 1);
    // Checked after the optional AS, so 'a AS FROM' fails and rolls back the AS as well.
    result_ = result_ && select_alias_condition(builder_, level_ + 1);
    result_ = result_ && parseIdentifier(builder_, level_ + 1);
    if (result_) {
      marker_.drop();
      // Wraps the expression and its alias in MYSQL_SELECT_ALIAS_DEFINITION. Unlike the FROM
      // alias, no column list may follow.
      left_marker_.precede().done(MysqlTypes.MYSQL_SELECT_ALIAS_DEFINITION);
    }
    else {
      marker_.rollbackTo();
    }
    result_ = exitErrorRecordingSection(builder_, level_, result_, false, "_SECTION_GENERAL_", null);
    return result_;
  }

  // AS?
  private static boolean select_alias_definition_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "select_alias_definition_0")) return false;
    consumeToken(builder_, MYSQL_AS);
    return true;
  }

  // SELECT select_option* select_target_list
  public static boolean select_clause(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "select_clause")) return false;
    // SELECT, options, then targets, pinned on SELECT, producing MYSQL_SELECT_CLAUSE. result_used_
    // is the pin flag.
    if (!nextTokenIs(builder_, MYSQL_SELECT)) return false;
    boolean result_ = false, result_used_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = consumeToken(builder_, MYSQL_SELECT);
    result_used_ = result_;
    // The option loop always succeeds, so report_error_ here only carries result_ forward.
    result_ = result_ && report_error_(builder_, select_clause_1(builder_, level_ + 1));
    // The target list is required. 'SELECT FROM t' keeps the clause node and reports the missing
    // target.
    result_ = result_used_ && select_target_list(builder_, level_ + 1) && result_;
    if (!result_ && !result_used_) {
      marker_.rollbackTo();
    }
    else {
      marker_.done(MysqlTypes.MYSQL_SELECT_CLAUSE);
    }
    result_ = exitErrorRecordingSection(builder_, level_, result_, result_used_, "_SECTION_GENERAL_", null);
    return result_ || result_used_;
  }

  // select_option*
  private static boolean select_clause_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "select_clause_1")) return false;
    int offset_ = builder_.getCurrentOffset();
    // Options may repeat in any order and number, e.g. 'SELECT DISTINCT SQL_NO_CACHE a'.
    while (select_option(builder_, level_ + 1)) {
      int next_offset_ = builder_.getCurrentOffset();
      if (offset_ == next_offset_) {
        empty_element_parsed_guard_(builder_, offset_, "select_clause_1");
        break;
      }
      offset_ = next_offset_;
    }
    return true;
  }

  // HIGH_PRIORITY | STRAIGHT_JOIN | SQL_SMALL_RESULT | SQL_BIG_RESULT | SQL_BUFFER_RESULT |
  //   SQL_CACHE | SQL_NO_CACHE | SQL_CALC_FOUND_ROWS
  public static boolean select_extra_option(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "select_extra_option")) return false;
    // One modifier keyword, each wrapped in its own MYSQL_SELECT_EXTRA_OPTION node. ALL, DISTINCT
    // and DISTINCTROW are matched by select_option_0, which makes no node.
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", "<select extra option>");
    result_ = consumeToken(builder_, MYSQL_HIGH_PRIORITY);
    if (!result_) result_ = consumeToken(builder_, MYSQL_STRAIGHT_JOIN);
    if (!result_) result_ = consumeToken(builder_, MYSQL_SQL_SMALL_RESULT);
    if (!result_) result_ = consumeToken(builder_, MYSQL_SQL_BIG_RESULT);
    if (!result_) result_ = consumeToken(builder_, MYSQL_SQL_BUFFER_RESULT);
    if (!result_) result_ = consumeToken(builder_, MYSQL_SQL_CACHE);
    if (!result_) result_ = consumeToken(builder_, MYSQL_SQL_NO_CACHE);
    if (!result_) result_ = consumeToken(builder_, MYSQL_SQL_CALC_FOUND_ROWS);
    if (result_) {
      // The node covers exactly the one keyword consumed.
      marker_.done(MysqlTypes.MYSQL_SELECT_EXTRA_OPTION);
    }
    else {
      marker_.rollbackTo();
    }
    result_ = exitErrorRecordingSection(builder_, level_, result_, false, "_SECTION_GENERAL_", null);
    return result_;
  }

  // INTO OUTFILE string charset_clause? import_export_options | INTO DUMPFILE string | into_variable_inner
  public static boolean select_into_clause(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "select_into_clause")) return false;
    // INTO in one of three forms, producing MYSQL_SELECT_INTO_CLAUSE. Not pinned, and without an
    // error section: if no form fits, INTO is left unconsumed.
    if (!nextTokenIs(builder_, MYSQL_INTO)) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // OUTFILE is tried first, then DUMPFILE, then the variable list; each rolls back fully on
    // failure.
    result_ = select_into_clause_0(builder_, level_ + 1);
    if (!result_) result_ = select_into_clause_1(builder_, level_ + 1);
    // The variable form comes last, so 'INTO OUTFILE' is never read as a variable named OUTFILE.
    if (!result_) result_ = into_variable_inner(builder_, level_ + 1);
    if (result_) {
      marker_.done(MysqlTypes.MYSQL_SELECT_INTO_CLAUSE);
    }
    else {
      marker_.rollbackTo();
    }
    return result_;
  }

  // INTO OUTFILE string charset_clause? import_export_options
  private static boolean select_into_clause_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "select_into_clause_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // INTO and OUTFILE must both be present, then a string.
    result_ = consumeTokens(builder_, 0, MYSQL_INTO, MYSQL_OUTFILE);
    result_ = result_ && parseString(builder_, level_ + 1);
    result_ = result_ && select_into_clause_0_3(builder_, level_ + 1);
    // import_export_options always succeeds, so an OUTFILE with no FIELDS or LINES blocks is
    // accepted.
    result_ = result_ && import_export_options(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // charset_clause?
  private static boolean select_into_clause_0_3(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "select_into_clause_0_3")) return false;
    // Optional character set for OUTFILE.
    MysqlDdlParsing.charset_clause(builder_, level_ + 1);
    return true;
  }

  // INTO DUMPFILE string
  private static boolean select_into_clause_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "select_into_clause_1")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // 'INTO DUMPFILE string' takes no further options.
    result_ = consumeTokens(builder_, 0, MYSQL_INTO, MYSQL_DUMPFILE);
    result_ = result_ && parseString(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // select_option_0 | select_extra_option
  static boolean select_option(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "select_option")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // The keyword options ALL, DISTINCTROW and DISTINCT are tried before the extra options.
    result_ = select_option_0(builder_, level_ + 1);
    if (!result_) result_ = select_extra_option(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  /**
   * select_option_0 ::= ALL | DISTINCTROW | DISTINCT
   */
  private static boolean select_option_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "select_option_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // At most one of ALL, DISTINCTROW or DISTINCT per call; select_clause_1 loops for more.
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, MysqlTypes.MYSQL_ALL);
    if (!result_) result_ = SqlGeneratedParserUtil.consumeToken(builder_, MysqlTypes.MYSQL_DISTINCTROW);
    if (!result_) result_ = SqlGeneratedParserUtil.consumeToken(builder_, MysqlTypes.MYSQL_DISTINCT);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  /**
   * select_statement ::=  query_expression procedure_clause? select_into_clause? (FOR UPDATE|LOCK IN SHARE MODE)?
   */
  public static boolean select_statement(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "select_statement")) return false;
    // The early exit happens only when neither '(' nor SELECT is next.
    if (!SqlGeneratedParserUtil.nextTokenIs(builder_, MysqlTypes.MYSQL_LEFT_PAREN)
        && !SqlGeneratedParserUtil.nextTokenIs(builder_, MysqlTypes.MYSQL_SELECT)
        && SqlGeneratedParserUtil.replaceVariants(builder_, 2, "<select statement>")) return false;
    boolean result_ = false, pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    SqlGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", "<select statement>");
    // query_expression already includes UNIONs and the ORDER BY/LIMIT tail.
    result_ = query_expression(builder_, level_ + 1);
    result_ = result_ && select_statement_1(builder_, level_ + 1);
    // The pin is set after the always-true PROCEDURE step, so it is set once query_expression
    // matches.
    pinned_ = result_; // pin = 2
    // INTO is accepted here as well as inside simple_query_expression, so it may appear before
    // FROM or after PROCEDURE.
    result_ = result_ && SqlGeneratedParserUtil.report_error_(builder_, select_statement_2(builder_, level_ + 1));
    result_ = pinned_ && select_statement_3(builder_, level_ + 1) && result_;
    if (result_ || pinned_) {
      marker_.done(MysqlTypes.MYSQL_SELECT_STATEMENT);
    }
    else {
      marker_.rollbackTo();
    }
    result_ = SqlGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // procedure_clause?
  private static boolean select_statement_1(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "select_statement_1")) return false;
    // Optional PROCEDURE; its result is ignored.
    procedure_clause(builder_, level_ + 1);
    return true;
  }

  // select_into_clause?
  private static boolean select_statement_2(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "select_statement_2")) return false;
    // Optional INTO after the whole query.
    select_into_clause(builder_, level_ + 1);
    return true;
  }

  // (FOR UPDATE|LOCK IN SHARE MODE)?
  private static boolean select_statement_3(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "select_statement_3")) return false;
    select_statement_3_0(builder_, level_ + 1);
    return true;
  }

  // FOR UPDATE|LOCK IN SHARE MODE
  private static boolean select_statement_3_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "select_statement_3_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // FOR UPDATE is tried first, then LOCK IN SHARE MODE.
    result_ = select_statement_3_0_0(builder_, level_ + 1);
    if (!result_) result_ = select_statement_3_0_1(builder_, level_ + 1);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // FOR UPDATE
  private static boolean select_statement_3_0_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "select_statement_3_0_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // FOR and UPDATE must both be present.
    result_ = SqlGeneratedParserUtil.consumeTokens(builder_, 0, MysqlTypes.MYSQL_FOR, MysqlTypes.MYSQL_UPDATE);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // LOCK IN SHARE MODE
  private static boolean select_statement_3_0_1(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "select_statement_3_0_1")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // LOCK IN SHARE MODE needs all four tokens; otherwise nothing is consumed.
    result_ = SqlGeneratedParserUtil.consumeTokens(builder_, 0, MysqlTypes.MYSQL_LOCK, MysqlTypes.MYSQL_IN, MysqlTypes.MYSQL_SHARE, MysqlTypes.MYSQL_MODE);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  /**
   * select_target ::= value_expression select_alias_definition?
   */
  static boolean select_target(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "select_target")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // The expression comes first, so select_alias_definition has a finished node to wrap.
    result_ = MysqlExpressionParsing.value_expression(builder_, level_ + 1);
    result_ = result_ && select_target_1(builder_, level_ + 1);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // select_alias_definition?
  private static boolean select_target_1(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "select_target_1")) return false;
    // Optional alias; its result is ignored.
    select_alias_definition(builder_, level_ + 1);
    return true;
  }

  /**
   * select_target_list ::= select_target (',' select_target)*
   */
  static boolean select_target_list(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "select_target_list")) return false;
    // Pinned on the first target. The list node is dropped, so targets become direct children of
    // the SELECT clause.
    boolean result_ = false, pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    SqlGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = select_target(builder_, level_ + 1);
    pinned_ = result_; // pin = 1
    result_ = result_ && select_target_list_1(builder_, level_ + 1);
    // result_ || pinned_ is the same decision the other rules write as !result_ && !pinned_ for
    // rollback.
    if (result_ || pinned_) {
      marker_.drop();
    }
    else {
      marker_.rollbackTo();
    }
    result_ = SqlGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // (',' select_target)*
  private static boolean select_target_list_1(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "select_target_list_1")) return false;
    int offset_ = builder_.getCurrentOffset();
    while (true) {
      // Zero or more ', select_target' items.
      if (!select_target_list_1_0(builder_, level_ + 1)) break;
      int next_offset_ = builder_.getCurrentOffset();
      if (offset_ == next_offset_) {
        SqlGeneratedParserUtil.empty_element_parsed_guard_(builder_, offset_, "select_target_list_1");
        break;
      }
      offset_ = next_offset_;
    }
    return true;
  }

  // ',' select_target
  private static boolean select_target_list_1_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "select_target_list_1_0")) return false;
    boolean result_ = false, pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    SqlGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    // Pinned on the comma: 'SELECT a, FROM t' reports the missing target after the comma.
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, MysqlTypes.MYSQL_COMMA);
    pinned_ = result_; // pin = 1
    // clearVariants runs after the comma, before the next target is parsed.
    result_ = result_ && SqlGeneratedParserUtil.report_error_(builder_, SqlGeneratedParserUtil.clearVariants(builder_, level_ + 1));
    result_ = pinned_ && select_target(builder_, level_ + 1) && result_;
    if (result_ || pinned_) {
      marker_.drop();
    }
    else {
      marker_.rollbackTo();
    }
    result_ = SqlGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  /**
   * set_assignment ::= simple_expression assign_op value_expression
   */
  static boolean set_assignment(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "set_assignment")) return false;
    boolean result_ = false, pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    SqlGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    // Pinned on the left-hand side. Once parseSimpleExpression matches, the assignment operator
    // and value are required and reported if missing.
    result_ = SqlGeneratedParserUtil.parseSimpleExpression(builder_, level_ + 1, 1);
    pinned_ = result_; // pin = 1
    // assign_op comes from MysqlOtherParsing. The value is still parsed after a missing operator
    // because of the pinned chain.
    result_ = result_ && SqlGeneratedParserUtil.report_error_(builder_, MysqlOtherParsing.assign_op(builder_, level_ + 1));
    result_ = pinned_ && MysqlExpressionParsing.value_expression(builder_, level_ + 1) && result_;
    if (result_ || pinned_) {
      marker_.drop();
    }
    else {
      marker_.rollbackTo();
    }
    result_ = SqlGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  /**
   * set_assignment_list ::= set_assignment (',' set_assignment)*
   */
  static boolean set_assignment_list(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "set_assignment_list")) return false;
    boolean result_ = false, pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    SqlGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    // Pinned on the first assignment. The marker is dropped, so assignments become direct children
    // of the SET or ON DUPLICATE KEY node.
    result_ = set_assignment(builder_, level_ + 1);
    pinned_ = result_; // pin = 1
    result_ = result_ && set_assignment_list_1(builder_, level_ + 1);
    if (result_ || pinned_) {
      // No list node is created.
      marker_.drop();
    }
    else {
      marker_.rollbackTo();
    }
    result_ = SqlGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // (',' set_assignment)*
  private static boolean set_assignment_list_1(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "set_assignment_list_1")) return false;
    int offset_ = builder_.getCurrentOffset();
    while (true) {
      // Zero or more ', assignment' items.
      if (!set_assignment_list_1_0(builder_, level_ + 1)) break;
      int next_offset_ = builder_.getCurrentOffset();
      if (offset_ == next_offset_) {
        SqlGeneratedParserUtil.empty_element_parsed_guard_(builder_, offset_, "set_assignment_list_1");
        break;
      }
      offset_ = next_offset_;
    }
    return true;
  }

  // ',' set_assignment
  private static boolean set_assignment_list_1_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "set_assignment_list_1_0")) return false;
    boolean result_ = false, pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    SqlGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    // Pinned on the comma, so 'a = 1,' with nothing after it reports the missing assignment.
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, MysqlTypes.MYSQL_COMMA);
    pinned_ = result_; // pin = 1
    result_ = result_ && SqlGeneratedParserUtil.report_error_(builder_, SqlGeneratedParserUtil.clearVariants(builder_, level_ + 1));
    result_ = pinned_ && set_assignment(builder_, level_ + 1) && result_;
    if (result_ || pinned_) {
      marker_.drop();
    }
    else {
      marker_.rollbackTo();
    }
    result_ = SqlGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  /**
   * set_clause ::=  SET set_assignment_list
   */
  public static boolean set_clause(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "set_clause")) return false;
    // Pre-check on SET. This clause serves INSERT, REPLACE, UPDATE and the LOAD statements.
    if (!SqlGeneratedParserUtil.nextTokenIs(builder_, MysqlTypes.MYSQL_SET)) return false;
    boolean result_ = false, pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    SqlGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, MysqlTypes.MYSQL_SET);
    pinned_ = result_; // pin = 1
    // Pinned on SET: a SET with broken assignments still yields MYSQL_SET_CLAUSE.
    result_ = result_ && set_assignment_list(builder_, level_ + 1);
    if (result_ || pinned_) {
      marker_.done(MysqlTypes.MYSQL_SET_CLAUSE);
    }
    else {
      marker_.rollbackTo();
    }
    result_ = SqlGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  /**
   * simple_query_expression ::=  select_clause  select_into_clause? table_expression?
   */
  public static boolean simple_query_expression(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "simple_query_expression")) return false;
    // Pre-check on SET's counterpart here, SELECT; parenthesised queries go through
    // parenthesized_query_expression.
    if (!SqlGeneratedParserUtil.nextTokenIs(builder_, MysqlTypes.MYSQL_SELECT)) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = select_clause(builder_, level_ + 1);
    // select_clause is pinned on SELECT, so once SELECT is next the clause succeeds. Both optional
    // steps then also succeed, making this node whenever SELECT starts it.
    result_ = result_ && simple_query_expression_1(builder_, level_ + 1);
    // INTO may sit between the targets and FROM; the table expression follows it.
    result_ = result_ && simple_query_expression_2(builder_, level_ + 1);
    if (result_) {
      marker_.done(MysqlTypes.MYSQL_SIMPLE_QUERY_EXPRESSION);
    }
    else {
      marker_.rollbackTo();
    }
    return result_;
  }

  // select_into_clause?
  private static boolean simple_query_expression_1(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "simple_query_expression_1")) return false;
    select_into_clause(builder_, level_ + 1);
    return true;
  }

  // table_expression?
  private static boolean simple_query_expression_2(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "simple_query_expression_2")) return false;
    table_expression(builder_, level_ + 1);
    return true;
  }

  /**
   * simple_table_expression ::=  table_reference partition_clause?
   */
  static boolean simple_table_expression(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "simple_table_expression")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // table_reference makes the MYSQL_TABLE_REFERENCE node that PARTITION and aliases later wrap.
    result_ = table_reference(builder_, level_ + 1);
    result_ = result_ && simple_table_expression_1(builder_, level_ + 1);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // partition_clause?
  private static boolean simple_table_expression_1(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "simple_table_expression_1")) return false;
    // Optional PARTITION, which regrows the table node when present.
    partition_clause(builder_, level_ + 1);
    return true;
  }

  /**
   * !table_alias_condition_0
   */
  static boolean table_alias_condition(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "table_alias_condition")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    SqlGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_NOT_", null);
    // The negation makes this succeed when none of the listed tokens is next. The unconditional
    // rollback then undoes any token the test consumed.
    result_ = !table_alias_condition_0(builder_, level_ + 1);
    marker_.rollbackTo();
    result_ = SqlGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, false, "_SECTION_NOT_", null);
    return result_;
  }

  /**
   * reserved keyword | LIMIT | LOW_PRIORITY | ORDER | PARTITION | READ | USING | WHERE | WRITE
   */
  private static boolean table_alias_condition_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "table_alias_condition_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // Within this class this condition is reached through table_or_table_alias in the single-table
    // DELETE form. It covers tokens that may follow a table there, such as WHERE, PARTITION, ORDER
    // or LIMIT.
    result_ = SqlGeneratedParserUtil.reservedKeywordCondition(builder_, level_ + 1);
    if (!result_) result_ = SqlGeneratedParserUtil.consumeTokenFast(builder_, MysqlTypes.MYSQL_LIMIT);
    if (!result_) result_ = SqlGeneratedParserUtil.consumeTokenFast(builder_, MysqlTypes.MYSQL_LOW_PRIORITY);
    if (!result_) result_ = SqlGeneratedParserUtil.consumeTokenFast(builder_, MysqlTypes.MYSQL_ORDER);
    if (!result_) result_ = SqlGeneratedParserUtil.consumeTokenFast(builder_, MysqlTypes.MYSQL_PARTITION);
    if (!result_) result_ = SqlGeneratedParserUtil.consumeTokenFast(builder_, MysqlTypes.MYSQL_READ);
    if (!result_) result_ = SqlGeneratedParserUtil.consumeTokenFast(builder_, MysqlTypes.MYSQL_USING);
    if (!result_) result_ = SqlGeneratedParserUtil.consumeTokenFast(builder_, MysqlTypes.MYSQL_WHERE);
    if (!result_) result_ = SqlGeneratedParserUtil.consumeTokenFast(builder_, MysqlTypes.MYSQL_WRITE);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  /**
   * table_alias_definition  ::= AS? table_alias_condition identifier
   */
  public static boolean table_alias_definition(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "table_alias_definition")) return false;
    boolean result_ = false;
    // The node to wrap is the table reference parsed just before; the guard fails the rule when
    // there is none.
    PsiBuilder.Marker left_marker_ = (PsiBuilder.Marker)builder_.getLatestDoneMarker();
    if (!SqlGeneratedParserUtil.invalid_left_marker_guard_(builder_, left_marker_, "table_alias_definition")) return false;
    PsiBuilder.Marker marker_ = builder_.mark();
    SqlGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", "<table alias definition>");
    result_ = table_alias_definition_0(builder_, level_ + 1);
    // Checked after the optional AS, so 'AS WHERE' fails and the AS is returned as well.
    result_ = result_ && table_alias_condition(builder_, level_ + 1);
    result_ = result_ && SqlGeneratedParserUtil.parseIdentifier(builder_, level_ + 1);
    if (result_) {
      marker_.drop();
      left_marker_.precede().done(MysqlTypes.MYSQL_TABLE_ALIAS_DEFINITION);
    }
    else {
      marker_.rollbackTo();
    }
    result_ = SqlGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, false, "_SECTION_GENERAL_", null);
    return result_;
  }

  // AS?
  private static boolean table_alias_definition_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "table_alias_definition_0")) return false;
    // Optional AS; its result is ignored.
    SqlGeneratedParserUtil.consumeToken(builder_, MysqlTypes.MYSQL_AS);
    return true;
  }

  /**
   * table_expression ::=  from_clause where_clause? group_by_clause? having_clause?
   */
  public static boolean table_expression(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "table_expression")) return false;
    // Pre-check on FROM: without FROM there is no table expression, so a WHERE with no FROM is not
    // read here.
    if (!SqlGeneratedParserUtil.nextTokenIs(builder_, MysqlTypes.MYSQL_FROM)) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // from_clause is pinned and the three optional parts always succeed, so once FROM is next the
    // MYSQL_TABLE_EXPRESSION node is always made.
    result_ = from_clause(builder_, level_ + 1);
    result_ = result_ && table_expression_1(builder_, level_ + 1);
    result_ = result_ && table_expression_2(builder_, level_ + 1);
    result_ = result_ && table_expression_3(builder_, level_ + 1);
    if (result_) {
      marker_.done(MysqlTypes.MYSQL_TABLE_EXPRESSION);
    }
    else {
      marker_.rollbackTo();
    }
    return result_;
  }

  // where_clause?
  private static boolean table_expression_1(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "table_expression_1")) return false;
    // Optional WHERE; WHERE, GROUP BY and HAVING are only accepted in that order.
    where_clause(builder_, level_ + 1);
    return true;
  }

  // group_by_clause?
  private static boolean table_expression_2(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "table_expression_2")) return false;
    // Optional GROUP BY.
    group_by_clause(builder_, level_ + 1);
    return true;
  }

  // having_clause?
  private static boolean table_expression_3(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "table_expression_3")) return false;
    // Optional HAVING.
    having_clause(builder_, level_ + 1);
    return true;
  }

  // Adapter that lets parseAsTree call comma_row_constructor one level deeper. It holds no state,
  // so one static instance serves every parse.
  static final GeneratedParserUtilBase.Parser comma_row_constructor_parser_ = new GeneratedParserUtilBase.Parser() {
    @Override
    public boolean parse(final PsiBuilder builder_, final int level_) {
      // level_ + 1 keeps the recursion depth count rising across the adapter.
      return MysqlDmlParsing.comma_row_constructor(builder_, level_ + 1);
    }
  };

  /* ********************************************************** */
  // simple_table_expression from_alias_definition? index_hint_option_list?
  //                   | parenthesized_table_expression from_alias_definition?
  //                   | oj_join_expression
  static boolean table_factor(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "table_factor")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    // A plain table is tried first. The first branch cannot start with '(' or '{', so those inputs
    // fall to the later branches.
    result_ = table_factor_0(builder_, level_ + 1);
    if (!result_) result_ = table_factor_1(builder_, level_ + 1);
    // The '{ OJ ... }' form comes last.
    if (!result_) result_ = oj_join_expression(builder_, level_ + 1);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // simple_table_expression from_alias_definition? index_hint_option_list?
  private static boolean table_factor_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "table_factor_0")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = simple_table_expression(builder_, level_ + 1);
    result_ = result_ && table_factor_0_1(builder_, level_ + 1);
    // Alias and hints are applied in this order, and each wraps the node before it. In 't AS x USE
    // INDEX (i)' the alias wraps t, and the hint list then regrows that alias node over the hint.
    result_ = result_ && table_factor_0_2(builder_, level_ + 1);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // from_alias_definition?
  private static boolean table_factor_0_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "table_factor_0_1")) return false;
    // Optional alias for a plain table; its result is ignored.
    from_alias_definition(builder_, level_ + 1);
    return true;
  }

  // index_hint_option_list?
  private static boolean table_factor_0_2(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "table_factor_0_2")) return false;
    // Optional index hints; its result is ignored.
    index_hint_option_list(builder_, level_ + 1);
    return true;
  }

  // parenthesized_table_expression from_alias_definition?
  private static boolean table_factor_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "table_factor_1")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    // A parenthesised table expression may take an alias but no index hints.
    result_ = parenthesized_table_expression(builder_, level_ + 1);
    result_ = result_ && table_factor_1_1(builder_, level_ + 1);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // from_alias_definition?
  private static boolean table_factor_1_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "table_factor_1_1")) return false;
    // Optional alias for a parenthesised expression.
    from_alias_definition(builder_, level_ + 1);
    return true;
  }

  /* ********************************************************** */
  // (order_by_clause limit_clause? | limit_clause order_by_clause?)?
  static boolean table_op_tail(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "table_op_tail")) return false;
    // Optional ORDER BY and LIMIT, each at most once and in either order. 'ORDER BY a LIMIT 1' and
    // 'LIMIT 1 ORDER BY a' are both accepted. Always returns true.
    table_op_tail_0(builder_, level_ + 1);
    return true;
  }

  // order_by_clause limit_clause? | limit_clause order_by_clause?
  private static boolean table_op_tail_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "table_op_tail_0")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    // ORDER-first is tried before LIMIT-first; the two start with different tokens.
    result_ = table_op_tail_0_0(builder_, level_ + 1);
    if (!result_) result_ = table_op_tail_0_1(builder_, level_ + 1);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // order_by_clause limit_clause?
  private static boolean table_op_tail_0_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "table_op_tail_0_0")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    // ORDER BY is pinned, so once ORDER is next this branch succeeds.
    result_ = order_by_clause(builder_, level_ + 1);
    result_ = result_ && table_op_tail_0_0_1(builder_, level_ + 1);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // limit_clause?
  private static boolean table_op_tail_0_0_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "table_op_tail_0_0_1")) return false;
    limit_clause(builder_, level_ + 1);
    return true;
  }

  // limit_clause order_by_clause?
  private static boolean table_op_tail_0_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "table_op_tail_0_1")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    // LIMIT is pinned, so once LIMIT is next this branch succeeds.
    result_ = limit_clause(builder_, level_ + 1);
    result_ = result_ && table_op_tail_0_1_1(builder_, level_ + 1);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // order_by_clause?
  private static boolean table_op_tail_0_1_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "table_op_tail_0_1_1")) return false;
    order_by_clause(builder_, level_ + 1);
    return true;
  }

  /* ********************************************************** */
  // table_reference table_alias_definition?
  static boolean table_or_table_alias(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "table_or_table_alias")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    // Uses parseReference directly, so no MYSQL_TABLE_REFERENCE wrapper is made here, unlike
    // table_reference.
    result_ = parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_TABLE_REFERENCE);
    result_ = result_ && table_or_table_alias_1(builder_, level_ + 1);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // table_alias_definition?
  private static boolean table_or_table_alias_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "table_or_table_alias_1")) return false;
    table_alias_definition(builder_, level_ + 1);
    return true;
  }

  /* ********************************************************** */
  // table_reference partition_clause?
  static boolean table_ref_with_partition(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "table_ref_with_partition")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    // Table reference without alias, optionally followed by PARTITION, used by INSERT targets and
    // the LOAD statements.
    result_ = parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_TABLE_REFERENCE);
    result_ = result_ && table_ref_with_partition_1(builder_, level_ + 1);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // partition_clause?
  private static boolean table_ref_with_partition_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "table_ref_with_partition_1")) return false;
    partition_clause(builder_, level_ + 1);
    return true;
  }

  /* ********************************************************** */
  // table reference, parsed by parseReference
  public static boolean table_reference(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "table_reference")) return false;
    boolean result_ = false;
    int start_ = builder_.getCurrentOffset();
    Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", "<table reference>");
    // The reference node is made by parseReference with SQL_TABLE_REFERENCE as its type.
    result_ = parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_TABLE_REFERENCE);
    // If that node starts here and its type extends MYSQL_TABLE_REFERENCE, the wrapper is dropped.
    // Otherwise a MYSQL_TABLE_REFERENCE node wraps it.
    LighterASTNode last_ = result_ ? builder_.getLatestDoneMarker() : null;
    if (last_ != null && last_.getStartOffset() == start_ &&
        MysqlGeneratedParser.type_extends_(last_.getTokenType(), MysqlTypes.MYSQL_TABLE_REFERENCE)) {
      marker_.drop();
    }
    else if (result_) {
      marker_.done(MysqlTypes.MYSQL_TABLE_REFERENCE);
    }
    else {
      marker_.rollbackTo();
    }
    result_ = exitErrorRecordingSection(builder_, level_, result_, false, "_SECTION_GENERAL_", null);
    return result_;
  }

  /* ********************************************************** */
  // comma_join_expression
  static boolean table_references(PsiBuilder builder_, int level_) {
    // Forwards to comma_join_expression with level_ + 1; the recursion check happens in the
    // callee.
    return comma_join_expression(builder_, level_ + 1);
  }

  /* ********************************************************** */
  // TRUNCATE TABLE? table_reference
  public static boolean truncate_table_statement(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "truncate_table_statement")) return false;
    if (!nextTokenIs(builder_, MysqlTypes.MYSQL_TRUNCATE)) return false;
    boolean result_ = false, pinned_ = false;
    Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = consumeToken(builder_, MysqlTypes.MYSQL_TRUNCATE);
    // The optional TABLE step always succeeds, so the pin below is set on TRUNCATE alone.
    result_ = result_ && truncate_table_statement_1(builder_, level_ + 1);
    pinned_ = result_;
    // A missing table reference is reported and the statement node is still made. The reference
    // goes through parseReference directly rather than table_reference.
    result_ = result_ && parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_TABLE_REFERENCE);
    if (!result_ && !pinned_) marker_.rollbackTo();
    else marker_.done(MysqlTypes.MYSQL_TRUNCATE_TABLE_STATEMENT);
    result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // TABLE?
  private static boolean truncate_table_statement_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "truncate_table_statement_1")) return false;
    // Optional TABLE keyword; its result is ignored.
    consumeToken(builder_, MysqlTypes.MYSQL_TABLE);
    return true;
  }

  /* ********************************************************** */
  // union_op query_primary, wrapping the preceding expression
  public static boolean union_expression(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "union_expression")) return false;
    if (!nextTokenIs(builder_, MysqlTypes.MYSQL_UNION)) return false;
    boolean result_ = false, pinned_ = false;
    // The left operand is the query or union node finished just before UNION.
    Marker left_marker_ = (Marker)builder_.getLatestDoneMarker();
    if (!invalid_left_marker_guard_(builder_, left_marker_, "union_expression")) return false;
    Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    // union_op consumes UNION and an optional ALL or DISTINCT; the pin follows its success.
    result_ = union_op(builder_, level_ + 1);
    pinned_ = result_;
    // Only a query_primary may follow, so further unions are handled by the caller's loop, which
    // nests them to the left.
    result_ = result_ && query_primary(builder_, level_ + 1);
    if (!result_ && !pinned_) marker_.rollbackTo();
    else {
      marker_.drop();
      // A UNION without a following query still makes the union node, with the failure reported.
      left_marker_.precede().done(MysqlTypes.MYSQL_UNION_EXPRESSION);
    }
    result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  /* ********************************************************** */
  // UNION all_distinct
  static boolean union_op(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "union_op")) return false;
    if (!nextTokenIs(builder_, MysqlTypes.MYSQL_UNION)) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, MysqlTypes.MYSQL_UNION);
    // all_distinct always returns true, so union_op fails only when UNION itself is absent.
    result_ = result_ && all_distinct(builder_, level_ + 1);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  /* ********************************************************** */
  // table_references set_clause where_clause? table_op_tail
  public static boolean update_dml_instruction(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "update_dml_instruction")) return false;
    boolean result_ = false, pinned_ = false;
    Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", "<update dml instruction>");
    // Pinned on table_references. The FROM-list alias condition excludes SET, so in 'UPDATE t SET
    // a = 1' SET is not taken as t's alias.
    result_ = table_references(builder_, level_ + 1);
    pinned_ = result_;
    // SET is required and reported if missing; WHERE and the ORDER BY/LIMIT tail are still tried.
    result_ = result_ && report_error_(builder_, set_clause(builder_, level_ + 1));
    result_ = pinned_ && report_error_(builder_, update_dml_instruction_2(builder_, level_ + 1)) && result_;
    // Produces MYSQL_DML_INSTRUCTION, like the DELETE and INSERT bodies.
    result_ = pinned_ && table_op_tail(builder_, level_ + 1) && result_;
    if (!result_ && !pinned_) marker_.rollbackTo();
    else marker_.done(MysqlTypes.MYSQL_DML_INSTRUCTION);
    result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // where_clause?
  private static boolean update_dml_instruction_2(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "update_dml_instruction_2")) return false;
    // Optional WHERE; its result is ignored.
    where_clause(builder_, level_ + 1);
    return true;
  }

  /* ********************************************************** */
  // UPDATE LOW_PRIORITY? IGNORE? update_dml_instruction
  public static boolean update_statement(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "update_statement")) return false;
    if (!nextTokenIs(builder_, MysqlTypes.MYSQL_UPDATE)) return false;
    boolean result_ = false, pinned_ = false;
    Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = consumeToken(builder_, MysqlTypes.MYSQL_UPDATE);
    // The pin is set after the always-true LOW_PRIORITY step, so it is set on UPDATE alone.
    // LOW_PRIORITY must come before IGNORE.
    result_ = result_ && update_statement_1(builder_, level_ + 1);
    pinned_ = result_;
    result_ = result_ && report_error_(builder_, update_statement_2(builder_, level_ + 1));
    // The body is required and is parsed even when the IGNORE step reported a failure.
    result_ = pinned_ && update_dml_instruction(builder_, level_ + 1) && result_;
    if (!result_ && !pinned_) marker_.rollbackTo();
    else marker_.done(MysqlTypes.MYSQL_UPDATE_STATEMENT);
    result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // LOW_PRIORITY?
  private static boolean update_statement_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "update_statement_1")) return false;
    consumeToken(builder_, MysqlTypes.MYSQL_LOW_PRIORITY);
    return true;
  }

  // IGNORE?
  private static boolean update_statement_2(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "update_statement_2")) return false;
    consumeToken(builder_, MysqlTypes.MYSQL_IGNORE);
    return true;
  }

  /* ********************************************************** */
  // USING column_list_as_ref_list
  public static boolean using_clause(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "using_clause")) return false;
    // USING (columns) after a join, pinned on USING; the column list is parsed by
    // MysqlGeneratedParser.column_list_as_ref_list.
    if (!nextTokenIs(builder_, MysqlTypes.MYSQL_USING)) return false;
    boolean result_ = false, pinned_ = false;
    Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = consumeToken(builder_, MysqlTypes.MYSQL_USING);
    pinned_ = result_;
    // A USING with no column list still yields MYSQL_USING_CLAUSE, with an error reported.
    result_ = result_ && MysqlGeneratedParser.column_list_as_ref_list(builder_, level_ + 1);
    if (!result_ && !pinned_) marker_.rollbackTo();
    else marker_.done(MysqlTypes.MYSQL_USING_CLAUSE);
    result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  /* ********************************************************** */
  // (VALUES | VALUE)? row_constructor row_constructor_comma_expression?
  public static boolean values_expression(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "values_expression")) return false;
    boolean result_ = false;
    int start_ = builder_.getCurrentOffset();
    Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", "<values expression>");
    // The VALUES or VALUE keyword is optional, and at least one row is required.
    result_ = values_expression_0(builder_, level_ + 1);
    result_ = result_ && row_constructor(builder_, level_ + 1);
    // Extra rows are added by row_constructor_comma_expression, which wraps the first row; its
    // result is ignored.
    result_ = result_ && values_expression_2(builder_, level_ + 1);
    // With 'VALUES (1), (2)' the last finished node is the comma expression, which starts after
    // VALUES rather than at start_, so the wrapper is kept. Only a list with no keyword can start
    // at start_ and be collapsed, and only when that node's type extends MYSQL_VALUES_EXPRESSION.
    LighterASTNode last_ = result_ ? builder_.getLatestDoneMarker() : null;
    if (last_ != null && last_.getStartOffset() == start_ &&
        MysqlGeneratedParser.type_extends_(last_.getTokenType(), MysqlTypes.MYSQL_VALUES_EXPRESSION)) {
      marker_.drop();
    }
    else if (result_) {
      marker_.done(MysqlTypes.MYSQL_VALUES_EXPRESSION);
    }
    else {
      marker_.rollbackTo();
    }
    result_ = exitErrorRecordingSection(builder_, level_, result_, false, "_SECTION_GENERAL_", null);
    return result_;
  }

  // (VALUES | VALUE)?
  private static boolean values_expression_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "values_expression_0")) return false;
    values_expression_0_0(builder_, level_ + 1);
    return true;
  }

  // VALUES | VALUE
  private static boolean values_expression_0_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "values_expression_0_0")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    // VALUES is tried first, then VALUE.
    result_ = consumeToken(builder_, MysqlTypes.MYSQL_VALUES);
    if (!result_) result_ = consumeToken(builder_, MysqlTypes.MYSQL_VALUE);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // row_constructor_comma_expression?
  private static boolean values_expression_2(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "values_expression_2")) return false;
    // Optional further rows.
    row_constructor_comma_expression(builder_, level_ + 1);
    return true;
  }

  /* ********************************************************** */
  // WHERE value_expression
  public static boolean where_clause(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "where_clause")) return false;
    if (!nextTokenIs(builder_, MysqlTypes.MYSQL_WHERE)) return false;
    boolean result_ = false, pinned_ = false;
    Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    // WHERE expr, pinned on WHERE. This clause is used by SELECT, DELETE, UPDATE and HANDLER READ.
    result_ = consumeToken(builder_, MysqlTypes.MYSQL_WHERE);
    pinned_ = result_;
    // A WHERE with a broken expression still yields MYSQL_WHERE_CLAUSE, with the error reported
    // inside it.
    result_ = result_ && MysqlExpressionParsing.value_expression(builder_, level_ + 1);
    if (!result_ && !pinned_) marker_.rollbackTo();
    else marker_.done(MysqlTypes.MYSQL_WHERE_CLAUSE);
    result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }
}
