/*
 * Recursive-descent rules for the data-manipulation part of the Ase SQL grammar: SELECT with its
 * clauses, INSERT, UPDATE, DELETE, MERGE, TRANSFER TABLE and the two TRUNCATE forms, all reached
 * from dml_statement, which tries each statement rule in turn. Every rule is a static method that
 * takes the shared PsiBuilder and a nesting level_, opens a marker, consumes tokens or calls
 * sub-rules, and then either rolls the marker back on failure, drops it, or closes it as an AST
 * node of an AseTypes element type. Pinned rules report success once their leading part is
 * consumed, so later errors stay inside the node instead of causing backtracking. Left rules such
 * as join_expression, union_expression and the alias definitions take the node completed just
 * before them through getLatestDoneMarker and use precede to wrap it. References, expressions,
 * strings, numbers and shared clauses come from AseGeneratedParserUtil, AseGeneratedParser,
 * AseDdlParsing, AsePlParsing and AseOtherParsing.
 */
package com.intellij.sql.dialects.sybase;

import com.intellij.lang.LighterASTNode;
import com.intellij.lang.PsiBuilder;
import com.intellij.openapi.diagnostic.Logger;
import com.intellij.sql.psi.SqlCompositeElementTypes;
import com.intellij.lang.PsiBuilder.Marker;
import com.intellij.sql.dialects.GeneratedParserUtilBase;

import static com.intellij.sql.dialects.sybase.AseGeneratedParserUtil.*;
import static com.intellij.sql.dialects.sybase.AseTypes.*;
import static com.intellij.sql.dialects.sybase.AseDdlParsing.column_limited_option;
import static com.intellij.sql.dialects.sybase.AseDdlParsing.dml_logging_option;
import static com.intellij.sql.dialects.sybase.AseGeneratedParser.number_string;
import static com.intellij.sql.psi.SqlCompositeElementTypes.SQL_COLUMN_SHORT_REFERENCE;
import static com.intellij.sql.psi.SqlCompositeElementTypes.SQL_TABLE_REFERENCE;

/**
 * The suppressed inspections match the shape every rule uses: result_ is first set to false and
 * then overwritten, and the rollback-or-drop decision is written as an if statement.
 */
@SuppressWarnings({"SimplifiableIfStatement", "UnusedAssignment"})
public class AseDmlParsing {


  // Class-level logger, obtained under this class's fully qualified name.
  public static Logger LOG_ = Logger.getInstance("com.intellij.sql.dialects.sybase.AseDmlParsing");

  /* ********************************************************** */
  // FOR BROWSE
  public static boolean browse_clause(PsiBuilder builder_, int level_) {
    // Each rule starts with recursion_guard_, which can stop descent at this level_; nextTokenIs
    // then returns false before any marker exists when the clause cannot start at the current
    // token.
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "browse_clause")) return false;
    if (!AseGeneratedParserUtil.nextTokenIs(builder_, AseTypes.ASE_FOR)) return false;
    // result_ tracks whether the whole clause matched; pinned_ turns true once the leading part is
    // consumed and from then on forces the node to be kept.
    boolean result_ = false, pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // The error-recording section is opened before any token is consumed and is closed by
    // exitErrorRecordingSection with the same section name on every path that reaches this point.
    AseGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    // Consumes FOR followed by BROWSE, passing 1 as the pin count to consumeTokens.
    result_ = AseGeneratedParserUtil.consumeTokens(builder_, 1, AseTypes.ASE_FOR, AseTypes.ASE_BROWSE);
    pinned_ = result_; // pin = 1
    // Only an unpinned failure rewinds the builder; a pinned one keeps whatever was read inside
    // the BROWSE_CLAUSE node.
    if (!result_ && !pinned_) marker_.rollbackTo();
    else {
      marker_.done(AseTypes.ASE_BROWSE_CLAUSE);
    }
    // The section exit receives both flags, and its return value replaces result_.
    result_ = AseGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    // Returning result_ || pinned_ makes a pinned but incomplete clause look matched to its
    // caller, so the tokens it consumed are not offered to another rule.
    return result_ || pinned_;
  }

  /* ********************************************************** */
  // COLUMN DELIMITER <string>
  static boolean column_delimiter_clause(PsiBuilder builder_, int level_) {
    // Parses COLUMN DELIMITER and a string for the EXTERNAL target form of into_clause; it builds
    // no node of its own.
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "column_delimiter_clause")) return false;
    if (!AseGeneratedParserUtil.nextTokenIs(builder_, AseTypes.ASE_COLUMN)) return false;
    boolean result_ = false, pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    AseGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    // Both keywords go through consumeTokens with a pin count of 1, and pinned_ follows its
    // result.
    result_ = AseGeneratedParserUtil.consumeTokens(builder_, 1, AseTypes.ASE_COLUMN, AseTypes.ASE_DELIMITER);
    pinned_ = result_; // pin = 1
    // The string is attempted only when the keyword pair was accepted.
    result_ = result_ && AseGeneratedParserUtil.parseString(builder_, level_ + 1);
    if (!result_ && !pinned_) marker_.rollbackTo();
    else {
      // drop keeps the consumed tokens but adds no node, so they end up as children of the
      // enclosing INTO_CLAUSE node.
      marker_.drop();
    }
    result_ = AseGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  /* ********************************************************** */
  // from_table comma_join_expression_1*
  public static boolean comma_join_expression(PsiBuilder builder_, int level_) {
    // Parses one from_table and then any number of comma-separated further ones, giving the list a
    // JOIN_EXPRESSION node when one is not already there.
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "comma_join_expression")) return false;
    boolean result_ = false;
    // start_ records where this rule began so the result can be compared with the node completed
    // last.
    int start_ = builder_.getCurrentOffset();
    PsiBuilder.Marker marker_ = builder_.mark();
    AseGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", "<comma join expression>");
    result_ = from_table(builder_, level_ + 1);
    result_ = result_ && comma_join_expression_1(builder_, level_ + 1);
    // last_ is the node closed most recently, looked up only on success.
    LighterASTNode last_ = result_ ? builder_.getLatestDoneMarker() : null;
    // If that node already starts at start_ and its type extends JOIN_EXPRESSION, the outer marker
    // is dropped instead of wrapping it again; e.g. for FROM a JOIN b ON c the join node built by
    // join_expression already begins at a.
    if (last_ != null && last_.getStartOffset() == start_
        && AseGeneratedParser.type_extends_(last_.getTokenType(), AseTypes.ASE_JOIN_EXPRESSION)) {
      marker_.drop();
    }
    else if (result_) {
      // Otherwise a new JOIN_EXPRESSION is closed; e.g. for FROM a, b the last node is the one for
      // b, which starts after start_, so the new node covers both tables and the comma.
      marker_.done(AseTypes.ASE_JOIN_EXPRESSION);
    } else {
      marker_.rollbackTo();
    }
    // This rule has no pin, so false is passed for it and a failure is returned as false.
    result_ = AseGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, false, "_SECTION_GENERAL_", null);
    return result_;
  }

  // comma_join_expression_1_0*
  private static boolean comma_join_expression_1(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "comma_join_expression_1")) return false;
    // offset_ remembers the builder position before each iteration of the repetition.
    int offset_ = builder_.getCurrentOffset();
    while (comma_join_expression_1_0(builder_, level_ + 1)) {
      int next_offset_ = builder_.getCurrentOffset();
      // An iteration that succeeded without moving the offset would repeat forever, so the guard
      // is called and the loop stops.
      if (offset_ == next_offset_) {
        AseGeneratedParserUtil.empty_element_parsed_guard_(builder_, offset_, "comma_join_expression_1");
        break;
      }
      offset_ = next_offset_;
    }
    // Zero repetitions are allowed, so this returns true whenever the recursion guard lets it run.
    return true;
  }

  // COMMA from_table
  private static boolean comma_join_expression_1_0(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "comma_join_expression_1_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // A comma alone is not enough: if no table follows, the rollback below restores the comma for
    // whatever rule comes next.
    result_ = AseGeneratedParserUtil.consumeToken(builder_, AseTypes.ASE_COMMA);
    result_ = result_ && from_table(builder_, level_ + 1);
    if (!result_) marker_.rollbackTo();
    else {
      marker_.drop();
    }
    return result_;
  }

  /* ********************************************************** */
  // COMPUTE row_aggregate <database function> ( COMMA row_aggregate <database function> )* ( BY column_long_list )?
  public static boolean compute_clause(PsiBuilder builder_, int level_) {
    // Parses COMPUTE, one or more aggregate calls and an optional BY list; e.g. COMPUTE
    // SUM(price), AVG(price) BY type runs row_aggregate and parseDatabaseFunction once per
    // aggregate, then compute_clause_4 for BY type.
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "compute_clause")) return false;
    if (!AseGeneratedParserUtil.nextTokenIs(builder_, AseTypes.ASE_COMPUTE)) return false;
    boolean result_ = false, pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    AseGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = AseGeneratedParserUtil.consumeToken(builder_, AseTypes.ASE_COMPUTE);
    // Pinned on COMPUTE, so a COMPUTE with a broken aggregate still yields a COMPUTE_CLAUSE node.
    pinned_ = result_; // pin = 1
    // row_aggregate only peeks at SUM, AVG, MIN, MAX or COUNT without consuming it; the call
    // itself, keyword included, is then read by parseDatabaseFunction.
    result_ = result_ && row_aggregate(builder_, level_ + 1);
    result_ = result_ && AseGeneratedParserUtil.parseDatabaseFunction(builder_, level_ + 1, true);
    // The repeated and optional tails return true past their recursion guards, so result_ mostly
    // depends on the first aggregate.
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
    // Each iteration consumes a comma and one aggregate call; a comma with no valid call after it
    // is rolled back inside compute_clause_3_0 and ends the loop.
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
    // The comma, the aggregate lookahead and the call must all succeed, otherwise the whole item
    // is undone.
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
    // The result of the optional BY part is ignored, so a clause without BY still succeeds.
    compute_clause_4_0(builder_, level_ + 1);
    return true;
  }

  // BY column_long_list
  private static boolean compute_clause_4_0(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "compute_clause_4_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // BY with no column list after it is rolled back, leaving BY unconsumed for the caller.
    result_ = AseGeneratedParserUtil.consumeToken(builder_, AseTypes.ASE_BY);
    result_ = result_ && AseGeneratedParser.column_long_list(builder_, level_ + 1);
    if (!result_) marker_.rollbackTo();
    else {
      marker_.drop();
    }
    return result_;
  }

  /* ********************************************************** */
  // [FROM] table_reference from_clause? dml_where_clause? plan_clause?
  public static boolean delete_dml_instruction(PsiBuilder builder_, int level_) {
    // Parses the body after DELETE: an optional FROM, the target table reference, then optional
    // FROM, WHERE and PLAN clauses, closed as DML_INSTRUCTION.
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "delete_dml_instruction")) return false;
    boolean result_ = false, pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    AseGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", "<delete dml instruction>");
    // delete_dml_instruction_0 returns true whether or not FROM is present, so the rule is pinned
    // as soon as it gets past its guard.
    result_ = delete_dml_instruction_0(builder_, level_ + 1);
    pinned_ = result_; // pin = 1
    // A missing table reference goes through report_error_, but parsing carries on with the
    // remaining clauses.
    result_ = result_ && AseGeneratedParserUtil.report_error_(builder_,
        AseGeneratedParserUtil.parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_TABLE_REFERENCE));
    // Each later step is written as pinned_ && step && result_, so the step still runs after an
    // earlier failure while any failure keeps result_ false.
    result_ = pinned_ && AseGeneratedParserUtil.report_error_(builder_, delete_dml_instruction_2(builder_, level_ + 1)) && result_;
    result_ = pinned_ && AseGeneratedParserUtil.report_error_(builder_, delete_dml_instruction_3(builder_, level_ + 1)) && result_;
    result_ = pinned_ && delete_dml_instruction_4(builder_, level_ + 1) && result_;
    if (!result_ && !pinned_) marker_.rollbackTo();
    else {
      // Reached whenever pinned_ is true, so the DML_INSTRUCTION node is closed even for partial
      // input.
      marker_.done(AseTypes.ASE_DML_INSTRUCTION);
    }
    result_ = AseGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // [FROM]
  private static boolean delete_dml_instruction_0(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "delete_dml_instruction_0")) return false;
    // The FROM keyword is optional; whether it was consumed is ignored.
    AseGeneratedParserUtil.consumeToken(builder_, AseTypes.ASE_FROM);
    return true;
  }

  // from_clause?
  private static boolean delete_dml_instruction_2(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "delete_dml_instruction_2")) return false;
    // A second FROM here opens a from_clause with its own list and joins, as in DELETE t FROM t, u
    // WHERE t.id = u.id.
    from_clause(builder_, level_ + 1);
    return true;
  }

  // dml_where_clause?
  private static boolean delete_dml_instruction_3(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "delete_dml_instruction_3")) return false;
    // The DML variant of WHERE, which also accepts CURRENT OF a cursor or variable.
    dml_where_clause(builder_, level_ + 1);
    return true;
  }

  // plan_clause?
  private static boolean delete_dml_instruction_4(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "delete_dml_instruction_4")) return false;
    // Optional PLAN followed by a string; its result is ignored.
    plan_clause(builder_, level_ + 1);
    return true;
  }

  /* ********************************************************** */
  // DELETE !STATISTICS top_clause? delete_dml_instruction
  public static boolean delete_statement(PsiBuilder builder_, int level_) {
    // Parses DELETE, rejects DELETE STATISTICS through a negative lookahead, then an optional TOP
    // clause and the delete body, closed as DELETE_STATEMENT.
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "delete_statement")) return false;
    if (!AseGeneratedParserUtil.nextTokenIs(builder_, AseTypes.ASE_DELETE)) return false;
    boolean result_ = false, pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    AseGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = AseGeneratedParserUtil.consumeToken(builder_, AseTypes.ASE_DELETE);
    result_ = result_ && delete_statement_1(builder_, level_ + 1);
    // The pin sits after the lookahead, so for DELETE STATISTICS both flags are false and the
    // marker rolls back, giving DELETE back to the caller.
    pinned_ = result_; // pin = 2
    // top_clause is optional, so its wrapper returns true and report_error_ passes that through.
    result_ = result_ && AseGeneratedParserUtil.report_error_(builder_, delete_statement_2(builder_, level_ + 1));
    // delete_dml_instruction runs whenever pinned_ is set, even if the TOP step had failed.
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
    // A NOT section marks a negative lookahead: the inner match is inverted and the marker is
    // rolled back, so no token is consumed.
    AseGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_NOT_", null);
    result_ = !delete_statement_1_0(builder_, level_ + 1);
    // Rolled back on both outcomes; only the boolean survives.
    marker_.rollbackTo();
    result_ = AseGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, false, "_SECTION_NOT_", null);
    return result_;
  }

  // STATISTICS
  private static boolean delete_statement_1_0(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "delete_statement_1_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // Matches the single STATISTICS token; the caller inverts this result.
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
    // TOP is optional after DELETE; the clause result is ignored.
    top_clause(builder_, level_ + 1);
    return true;
  }

  /* ********************************************************** */
  // select_statement | insert_statement | merge_statement | update_statement | delete_statement
  //   | transfer_table_statement | truncate_lob_statement | truncate_table_statement
  public static boolean dml_statement(PsiBuilder builder_, int level_) {
    // Tries the statement rules in a fixed order and stops at the first that succeeds; most of
    // them check their first keyword with nextTokenIs, so an alternative that does not apply fails
    // without consuming input.
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "dml_statement")) return false;
    boolean result_ = false;
    int start_ = builder_.getCurrentOffset();
    PsiBuilder.Marker marker_ = builder_.mark();
    AseGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", "<dml statement>");
    // SELECT is tried first; through query_expression it also takes a statement that starts with a
    // parenthesis.
    result_ = select_statement(builder_, level_ + 1);
    if (!result_) result_ = insert_statement(builder_, level_ + 1);
    if (!result_) result_ = merge_statement(builder_, level_ + 1);
    if (!result_) result_ = update_statement(builder_, level_ + 1);
    if (!result_) result_ = delete_statement(builder_, level_ + 1);
    if (!result_) result_ = transfer_table_statement(builder_, level_ + 1);
    // Both TRUNCATE rules start with TRUNCATE and differ in the second keyword, which each checks
    // with consumeTokens before pinning; the LOB form is tried first.
    if (!result_) result_ = truncate_lob_statement(builder_, level_ + 1);
    if (!result_) result_ = truncate_table_statement(builder_, level_ + 1);
    // last_ is only looked up when one of the alternatives matched.
    LighterASTNode last_ = result_ ? builder_.getLatestDoneMarker() : null;
    // If the statement rule already produced a node whose type extends DML_STATEMENT at the same
    // start, the wrapper is dropped instead of nesting a second statement node.
    if (last_ != null && last_.getStartOffset() == start_
        && AseGeneratedParser.type_extends_(last_.getTokenType(), AseTypes.ASE_DML_STATEMENT)) {
      marker_.drop();
    }
    else if (result_) {
      // Otherwise the matched text is wrapped in a plain DML_STATEMENT node.
      marker_.done(AseTypes.ASE_DML_STATEMENT);
    } else {
      marker_.rollbackTo();
    }
    // No pin at this level, so a failed dispatch returns false to the caller.
    result_ = AseGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, false, "_SECTION_GENERAL_", null);
    return result_;
  }

  /* ********************************************************** */
  // WHERE ( CURRENT OF ( [GLOBAL] cursor_reference | variable_reference ) | <simple expression> )
  public static boolean dml_where_clause(PsiBuilder builder_, int level_) {
    // Parses WHERE followed by either CURRENT OF a cursor or variable, or an ordinary expression,
    // closed as WHERE_CLAUSE; DELETE and UPDATE use it, while SELECT uses where_clause.
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "dml_where_clause")) return false;
    if (!AseGeneratedParserUtil.nextTokenIs(builder_, AseTypes.ASE_WHERE)) return false;
    boolean result_ = false, pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    AseGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = AseGeneratedParserUtil.consumeToken(builder_, AseTypes.ASE_WHERE);
    // Pinned on WHERE, so a WHERE with a broken condition still yields a WHERE_CLAUSE node and
    // reports success.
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
    // CURRENT OF is tried first; if it does not match, its own rollback restores the tokens and
    // the condition is read as an expression at priority 0.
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
    // consumeTokens with pin 0 is used for CURRENT followed by OF.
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
    // The optional GLOBAL with a cursor reference comes before a variable reference; if the cursor
    // form fails, its marker rolls back GLOBAL as well.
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
    // The cursor reference is read after the optional GLOBAL keyword, so e.g. CURRENT OF GLOBAL c
    // and CURRENT OF c both reach it.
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
    // GLOBAL is optional; whether it was consumed is ignored.
    AseGeneratedParserUtil.consumeToken(builder_, AseTypes.ASE_GLOBAL);
    return true;
  }

  /* ********************************************************** */
  // FOR XML for_xml_clause_2 for_xml_clause_3 for_xml_clause_4
  public static boolean for_xml_clause(PsiBuilder builder_, int level_) {
    // Parses FOR XML, an optional SCHEMA or ALL, an optional OPTION string and an optional returns
    // clause, closed as FOR_XML_CLAUSE; select_statement attempts browse_clause, which also starts
    // with FOR, before this rule.
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "for_xml_clause")) return false;
    if (!AseGeneratedParserUtil.nextTokenIs(builder_, AseTypes.ASE_FOR)) return false;
    boolean result_ = false, pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    AseGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    // FOR and XML are consumed together with a pin count of 1, and pinned_ follows the result.
    result_ = AseGeneratedParserUtil.consumeTokens(builder_, 1, AseTypes.ASE_FOR, AseTypes.ASE_XML);
    pinned_ = result_; // pin = 1
    // All three tails are optional wrappers that return true past their guards, so once FOR XML is
    // accepted the clause succeeds.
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

  // (SCHEMA|ALL)?
  private static boolean for_xml_clause_2(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "for_xml_clause_2")) return false;
    for_xml_clause_2_0(builder_, level_ + 1);
    return true;
  }

  // SCHEMA|ALL
  private static boolean for_xml_clause_2_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "for_xml_clause_2_0")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    // SCHEMA is checked before ALL; the first one present is consumed.
    result_ = consumeToken(builder_, ASE_SCHEMA);
    if (!result_) result_ = consumeToken(builder_, ASE_ALL);
    if (!result_) {
      marker_.rollbackTo();
    } else {
      marker_.drop();
    }
    return result_;
  }

  // (OPTION string)?
  private static boolean for_xml_clause_3(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "for_xml_clause_3")) return false;
    for_xml_clause_3_0(builder_, level_ + 1);
    return true;
  }

  // OPTION string
  private static boolean for_xml_clause_3_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "for_xml_clause_3_0")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    // OPTION without a string after it is rolled back, leaving OPTION unconsumed.
    result_ = consumeToken(builder_, ASE_OPTION);
    result_ = result_ && parseString(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    } else {
      marker_.drop();
    }
    return result_;
  }

  // returns_clause?
  private static boolean for_xml_clause_4(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "for_xml_clause_4")) return false;
    // The returns clause comes from the procedural rules in AsePlParsing; its result is ignored.
    AsePlParsing.returns_clause(builder_, level_ + 1);
    return true;
  }

  /* ********************************************************** */
  // !
  // (RESERVED_KEYWORD
  // | AT
  // | COMPUTE
  // | ELSE
  // | END
  // | FOR
  // | GROUP
  // | HAVING
  // | HOLDLOCK
  // | INNER
  // | LEFT
  // | NOHOLDLOCK
  // | ON
  // | ORDER
  // | PLAN
  // | READPAST
  // | RETURN
  // | RIGHT
  // | SHARED
  // | UNION
  // | WHERE
  // | WITH)
  // statement_recover
  static boolean from_alias_condition(PsiBuilder builder_, int level_) {
    // Guards the alias position in a FROM list: it succeeds only when the next token is none of
    // the listed keywords and statement_recover also succeeds.
    if (!recursion_guard_(builder_, level_, "from_alias_condition")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    // The keyword test is a pure lookahead; e.g. in FROM t WHERE x = 1 the WHERE after t fails it,
    // so no alias is read and WHERE is left for the WHERE clause.
    result_ = from_alias_condition_0(builder_, level_ + 1);
    // statement_recover from AseGeneratedParser is then called at the same position as a second
    // condition.
    result_ = result_ && AseGeneratedParser.statement_recover(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    } else {
      marker_.drop();
    }
    return result_;
  }

  // !
  // (RESERVED_KEYWORD
  // | AT
  // | COMPUTE
  // | ELSE
  // | END
  // | FOR
  // | GROUP
  // | HAVING
  // | HOLDLOCK
  // | INNER
  // | LEFT
  // | NOHOLDLOCK
  // | ON
  // | ORDER
  // | PLAN
  // | READPAST
  // | RETURN
  // | RIGHT
  // | SHARED
  // | UNION
  // | WHERE
  // | WITH)
  private static boolean from_alias_condition_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "from_alias_condition_0")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    // Negative lookahead again: the NOT section inverts the match below.
    enterErrorRecordingSection(builder_, level_, "_SECTION_NOT_", null);
    result_ = !from_alias_condition_0_0(builder_, level_ + 1);
    // The marker is rolled back on both outcomes, so none of the keywords is ever consumed here.
    marker_.rollbackTo();
    result_ = exitErrorRecordingSection(builder_, level_, result_, false, "_SECTION_NOT_", null);
    return result_;
  }

  // RESERVED_KEYWORD
  // | AT
  // | COMPUTE
  // | ELSE
  // | END
  // | FOR
  // | GROUP
  // | HAVING
  // | HOLDLOCK
  // | INNER
  // | LEFT
  // | NOHOLDLOCK
  // | ON
  // | ORDER
  // | PLAN
  // | READPAST
  // | RETURN
  // | RIGHT
  // | SHARED
  // | UNION
  // | WHERE
  // | WITH
  private static boolean from_alias_condition_0_0(PsiBuilder builder_, int level_) {
    // A reserved keyword or any of the listed tokens means the next word is not an alias; e.g. in
    // FROM a LEFT JOIN b the LEFT stops LEFT from being taken as an alias of a.
    if (!recursion_guard_(builder_, level_, "from_alias_condition_0_0")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    // reservedKeywordCondition is checked first, then the explicit token list in order.
    result_ = reservedKeywordCondition(builder_, level_ + 1);
    if (!result_) result_ = consumeTokenFast(builder_, ASE_AT);
    if (!result_) result_ = consumeTokenFast(builder_, ASE_COMPUTE);
    if (!result_) result_ = consumeTokenFast(builder_, ASE_ELSE);
    if (!result_) result_ = consumeTokenFast(builder_, ASE_END);
    if (!result_) result_ = consumeTokenFast(builder_, ASE_FOR);
    if (!result_) result_ = consumeTokenFast(builder_, ASE_GROUP);
    if (!result_) result_ = consumeTokenFast(builder_, ASE_HAVING);
    if (!result_) result_ = consumeTokenFast(builder_, ASE_HOLDLOCK);
    if (!result_) result_ = consumeTokenFast(builder_, ASE_INNER);
    if (!result_) result_ = consumeTokenFast(builder_, ASE_LEFT);
    if (!result_) result_ = consumeTokenFast(builder_, ASE_NOHOLDLOCK);
    if (!result_) result_ = consumeTokenFast(builder_, ASE_ON);
    if (!result_) result_ = consumeTokenFast(builder_, ASE_ORDER);
    if (!result_) result_ = consumeTokenFast(builder_, ASE_PLAN);
    if (!result_) result_ = consumeTokenFast(builder_, ASE_READPAST);
    if (!result_) result_ = consumeTokenFast(builder_, ASE_RETURN);
    if (!result_) result_ = consumeTokenFast(builder_, ASE_RIGHT);
    if (!result_) result_ = consumeTokenFast(builder_, ASE_SHARED);
    if (!result_) result_ = consumeTokenFast(builder_, ASE_UNION);
    if (!result_) result_ = consumeTokenFast(builder_, ASE_WHERE);
    if (!result_) result_ = consumeTokenFast(builder_, ASE_WITH);
    if (!result_) {
      marker_.rollbackTo();
    } else {
      marker_.drop();
    }
    return result_;
  }

  /* ********************************************************** */
  // AS? from_alias_condition identifier (!(LEFT_PAREN from_alias_option) column_alias_list)?
  public static boolean from_alias_definition(PsiBuilder builder_, int level_) {
    // Left rule that turns the node completed just before, normally the table primary, into the
    // first child of a FROM_ALIAS_DEFINITION node.
    if (!recursion_guard_(builder_, level_, "from_alias_definition")) return false;
    boolean result_ = false;
    // The latest done marker is the node to wrap; invalid_left_marker_guard_ stops the rule when
    // it is not usable.
    Marker left_marker_ = (Marker)builder_.getLatestDoneMarker();
    if (!invalid_left_marker_guard_(builder_, left_marker_, "from_alias_definition")) return false;
    Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", "<from alias definition>");
    // Order: optional AS, the keyword lookahead, the alias identifier, then an optional column
    // alias list; e.g. FROM orders AS o yields a FROM_ALIAS_DEFINITION holding the orders node, AS
    // and o.
    result_ = from_alias_definition_0(builder_, level_ + 1);
    result_ = result_ && from_alias_condition(builder_, level_ + 1);
    result_ = result_ && parseIdentifier(builder_, level_ + 1);
    result_ = result_ && from_alias_definition_3(builder_, level_ + 1);
    if (result_) {
      // On success the inner marker is discarded and precede opens a marker just before the left
      // node, so closing it makes the alias node span from the table to the alias.
      marker_.drop();
      left_marker_.precede().done(ASE_FROM_ALIAS_DEFINITION);
    } else {
      // On failure the rollback also gives back an AS that was already read.
      marker_.rollbackTo();
    }
    // No pin, so a failed alias returns false and from_table_1 ignores it.
    result_ = exitErrorRecordingSection(builder_, level_, result_, false, "_SECTION_GENERAL_", null);
    return result_;
  }

  // AS?
  private static boolean from_alias_definition_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "from_alias_definition_0")) return false;
    // AS is optional; the alias may follow the table name directly.
    consumeToken(builder_, ASE_AS);
    return true;
  }

  // (!(LEFT_PAREN from_alias_option) column_alias_list)?
  private static boolean from_alias_definition_3(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "from_alias_definition_3")) return false;
    // The column alias list is optional; its result is ignored.
    from_alias_definition_3_0(builder_, level_ + 1);
    return true;
  }

  // !(LEFT_PAREN from_alias_option) column_alias_list
  private static boolean from_alias_definition_3_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "from_alias_definition_3_0")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    // A column alias list is tried only when the lookahead finds that a following parenthesis does
    // not open a from_alias_option.
    result_ = from_alias_definition_3_0_0(builder_, level_ + 1);
    result_ = result_ && AseDdlParsing.column_alias_list(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    } else {
      marker_.drop();
    }
    return result_;
  }

  // !(LEFT_PAREN from_alias_option)
  private static boolean from_alias_definition_3_0_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "from_alias_definition_3_0_0")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    // Negative lookahead: it fails when '(' is followed by something from_alias_option accepts,
    // such as HOLDLOCK or another '(', and never consumes input.
    enterErrorRecordingSection(builder_, level_, "_SECTION_NOT_", null);
    result_ = !from_alias_definition_3_0_0_0(builder_, level_ + 1);
    marker_.rollbackTo();
    result_ = exitErrorRecordingSection(builder_, level_, result_, false, "_SECTION_NOT_", null);
    return result_;
  }

  // LEFT_PAREN from_alias_option
  private static boolean from_alias_definition_3_0_0_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "from_alias_definition_3_0_0_0")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    // Needs '(' and then a complete from_alias_option for the lookahead to count it as a hint.
    result_ = consumeToken(builder_, ASE_LEFT_PAREN);
    result_ = result_ && from_alias_option(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    } else {
      marker_.drop();
    }
    return result_;
  }

  /* ********************************************************** */
  // LEFT_PAREN from_index_option* RIGHT_PAREN
  // | HOLDLOCK
  // | NOHOLDLOCK
  // | READPAST
  // | SHARED
  public static boolean from_alias_option(PsiBuilder builder_, int level_) {
    // Parses one table hint, either a parenthesised list of index options or one of HOLDLOCK,
    // NOHOLDLOCK, READPAST or SHARED, and closes each as its own FROM_ALIAS_OPTION node; e.g.
    // (index ix prefetch 16) or holdlock.
    if (!recursion_guard_(builder_, level_, "from_alias_option")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", "<from alias option>");
    result_ = from_alias_option_0(builder_, level_ + 1);
    if (!result_) result_ = consumeToken(builder_, ASE_HOLDLOCK);
    if (!result_) result_ = consumeToken(builder_, ASE_NOHOLDLOCK);
    if (!result_) result_ = consumeToken(builder_, ASE_READPAST);
    if (!result_) result_ = consumeToken(builder_, ASE_SHARED);
    if (result_) {
      // No pin: a node is only created for a complete option, and a failure leaves no trace.
      marker_.done(ASE_FROM_ALIAS_OPTION);
    } else {
      marker_.rollbackTo();
    }
    result_ = exitErrorRecordingSection(builder_, level_, result_, false, "_SECTION_GENERAL_", null);
    return result_;
  }

  // LEFT_PAREN from_index_option* RIGHT_PAREN
  private static boolean from_alias_option_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "from_alias_option_0")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    // The parenthesised form needs both parentheses; an unclosed list is rolled back entirely.
    result_ = consumeToken(builder_, ASE_LEFT_PAREN);
    result_ = result_ && from_alias_option_0_1(builder_, level_ + 1);
    result_ = result_ && consumeToken(builder_, ASE_RIGHT_PAREN);
    if (!result_) {
      marker_.rollbackTo();
    } else {
      marker_.drop();
    }
    return result_;
  }

  // from_index_option*
  private static boolean from_alias_option_0_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "from_alias_option_0_1")) return false;
    int offset_ = builder_.getCurrentOffset();
    // Zero index options are accepted, so an empty pair of parentheses is a valid hint.
    while (true) {
      if (!from_index_option(builder_, level_ + 1)) break;
      int next_offset_ = builder_.getCurrentOffset();
      if (offset_ == next_offset_) {
        empty_element_parsed_guard_(builder_, offset_, "from_alias_option_0_1");
        break;
      }
      offset_ = next_offset_;
    }
    return true;
  }

  /* ********************************************************** */
  // from_alias_option*
  static boolean from_alias_options(PsiBuilder builder_, int level_) {
    // Reads zero or more table hints after the table or its alias and then rebuilds the previous
    // node so it covers them.
    if (!recursion_guard_(builder_, level_, "from_alias_options")) return false;
    // Like the other left rules it needs a completed node before it; without one it returns false
    // and parses nothing.
    Marker left_marker_ = (Marker)builder_.getLatestDoneMarker();
    if (!invalid_left_marker_guard_(builder_, left_marker_, "from_alias_options")) return false;
    int offset_ = builder_.getCurrentOffset();
    while (true) {
      if (!from_alias_option(builder_, level_ + 1)) break;
      int next_offset_ = builder_.getCurrentOffset();
      if (offset_ == next_offset_) {
        empty_element_parsed_guard_(builder_, offset_, "from_alias_options");
        break;
      }
      offset_ = next_offset_;
    }
    // A new marker before the left node is closed with the left node's own type and the old marker
    // is dropped, so a node of the same type now spans the hints too; this runs even when no hint
    // was read.
    left_marker_.precede().done(((LighterASTNode)left_marker_).getTokenType());
    left_marker_.drop();
    // Returns true regardless of how many hints were found.
    return true;
  }

  /* ********************************************************** */
  // FROM comma_join_expression
  public static boolean from_clause(PsiBuilder builder_, int level_) {
    // Parses FROM followed by a comma_join_expression, closed as FROM_CLAUSE.
    if (!recursion_guard_(builder_, level_, "from_clause")) return false;
    if (!nextTokenIs(builder_, ASE_FROM)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = consumeToken(builder_, ASE_FROM);
    // Acts as a pin on FROM: once FROM is read, the clause is kept even if no table follows.
    pinned_ = result_;
    result_ = result_ && comma_join_expression(builder_, level_ + 1);
    if (!result_ && !pinned_) {
      marker_.rollbackTo();
    } else {
      marker_.done(ASE_FROM_CLAUSE);
    }
    result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    // A pinned clause returns true, so the caller does not try to reuse the FROM.
    return result_ || pinned_;
  }

  /* ********************************************************** */
  // INDEX index_reference
  // | PARALLEL NUMBER?
  // | PREFETCH NUMBER
  // | LRU
  // | MRU
  static boolean from_index_option(PsiBuilder builder_, int level_) {
    // Index-level hints allowed inside a parenthesised from_alias_option, tried in order, none of
    // which makes a node of its own; PARALLEL alone is accepted since its number is optional,
    // whereas PREFETCH needs one.
    if (!recursion_guard_(builder_, level_, "from_index_option")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = from_index_option_0(builder_, level_ + 1);
    if (!result_) result_ = from_index_option_1(builder_, level_ + 1);
    if (!result_) result_ = from_index_option_2(builder_, level_ + 1);
    if (!result_) result_ = consumeToken(builder_, ASE_LRU);
    if (!result_) result_ = consumeToken(builder_, ASE_MRU);
    if (!result_) {
      marker_.rollbackTo();
    } else {
      marker_.drop();
    }
    return result_;
  }

  // INDEX index_reference
  private static boolean from_index_option_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "from_index_option_0")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, ASE_INDEX);
    // INDEX must be followed by an index reference, else INDEX is rolled back.
    result_ = result_ && parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_INDEX_REFERENCE);
    if (!result_) {
      marker_.rollbackTo();
    } else {
      marker_.drop();
    }
    return result_;
  }

  // PARALLEL NUMBER?
  private static boolean from_index_option_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "from_index_option_1")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, ASE_PARALLEL);
    result_ = result_ && from_index_option_1_1(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    } else {
      marker_.drop();
    }
    return result_;
  }

  // NUMBER?
  private static boolean from_index_option_1_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "from_index_option_1_1")) return false;
    // parseNumber's result is ignored, so PARALLEL with no degree still matches.
    parseNumber(builder_, level_ + 1);
    return true;
  }

  // PREFETCH NUMBER
  private static boolean from_index_option_2(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "from_index_option_2")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, ASE_PREFETCH);
    // PREFETCH without a number fails and is rolled back.
    result_ = result_ && parseNumber(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    } else {
      marker_.drop();
    }
    return result_;
  }

  /* ********************************************************** */
  // table_primary from_alias_definition? from_alias_options join_expression*
  static boolean from_table(PsiBuilder builder_, int level_) {
    // One FROM-list item: a table or parenthesised expression, an optional alias, any hints, then
    // any number of joins; it makes no node itself, but the left rules it calls wrap the nodes
    // completed before them.
    if (!recursion_guard_(builder_, level_, "from_table")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    // Only table_primary can fail here; the three later steps return true past their guards, so
    // result_ tells whether a primary was found.
    result_ = table_primary(builder_, level_ + 1);
    result_ = result_ && from_table_1(builder_, level_ + 1);
    result_ = result_ && from_table_2(builder_, level_ + 1);
    result_ = result_ && from_table_3(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    } else {
      marker_.drop();
    }
    return result_;
  }

  // from_alias_definition?
  private static boolean from_table_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "from_table_1")) return false;
    // The alias is optional; when absent, from_alias_options rebuilds the table node itself.
    from_alias_definition(builder_, level_ + 1);
    return true;
  }

  // from_alias_options
  private static boolean from_table_2(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "from_table_2")) return false;
    // Always runs, even with no hints, because from_alias_options rebuilds the left node either
    // way.
    from_alias_options(builder_, level_ + 1);
    return true;
  }

  // join_expression*
  private static boolean from_table_3(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "from_table_3")) return false;
    // Each join wraps what was completed before it; e.g. t1 JOIN t2 ON c1 JOIN t3 ON c2 gives a
    // join node over (t1 JOIN t2 ON c1) and t3, because the ON after t2 stops the nested
    // from_table from looping and lets the outer join take it first.
    int offset_ = builder_.getCurrentOffset();
    while (true) {
      if (!join_expression(builder_, level_ + 1)) break;
      int next_offset_ = builder_.getCurrentOffset();
      if (offset_ == next_offset_) {
        empty_element_parsed_guard_(builder_, offset_, "from_table_3");
        break;
      }
      offset_ = next_offset_;
    }
    return true;
  }

  // Parses GROUP BY, an optional ALL, one expression and any further comma-separated expressions,
  // closed as GROUP_BY_CLAUSE; e.g. GROUP BY ALL type, pub_id.
  public static boolean group_by_clause(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "group_by_clause")) return false;
    if (!AseGeneratedParserUtil.nextTokenIs(builder_, AseTypes.ASE_GROUP)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    AseGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    // The two keywords are consumed together with a pin count of 1, and pinned_ follows the
    // result.
    result_ = AseGeneratedParserUtil.consumeTokens(builder_, 1, AseTypes.ASE_GROUP, AseTypes.ASE_BY);
    pinned_ = result_;
    result_ = result_ && AseGeneratedParserUtil.report_error_(builder_, group_by_clause_2(builder_, level_ + 1));
    // The first grouping expression runs whenever pinned_ is set, even if the ALL step had failed,
    // and its error goes through report_error_.
    result_ = pinned_ && AseGeneratedParserUtil.report_error_(builder_, AseGeneratedParserUtil.parseSimpleExpression(builder_, level_ + 1, 0)) && result_;
    // The further expressions are the last step and are not routed through report_error_.
    result_ = pinned_ && group_by_clause_4(builder_, level_ + 1) && result_;
    if (!result_ && !pinned_) {
      marker_.rollbackTo();
    }
    else {
      marker_.done(AseTypes.ASE_GROUP_BY_CLAUSE);
    }
    result_ = AseGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // Optional ALL; whether it was consumed is ignored.
  private static boolean group_by_clause_2(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "group_by_clause_2")) return false;
    AseGeneratedParserUtil.consumeToken(builder_, AseTypes.ASE_ALL);
    return true;
  }

  // Repeats comma items until one fails; a comma with no expression after it is rolled back and
  // stays unconsumed.
  private static boolean group_by_clause_4(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "group_by_clause_4")) return false;
    int offset_ = builder_.getCurrentOffset();
    while (true) {
      if (!group_by_clause_4_0(builder_, level_ + 1)) break;
      int next_offset_ = builder_.getCurrentOffset();
      if (offset_ == next_offset_) {
        AseGeneratedParserUtil.empty_element_parsed_guard_(builder_, offset_, "group_by_clause_4");
        break;
      }
      offset_ = next_offset_;
    }
    return true;
  }

  // One comma and expression pair; a partial match is rolled back.
  private static boolean group_by_clause_4_0(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "group_by_clause_4_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = AseGeneratedParserUtil.consumeToken(builder_, AseTypes.ASE_COMMA);
    result_ = result_ && AseGeneratedParserUtil.parseSimpleExpression(builder_, level_ + 1, 0);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // Parses HAVING followed by one expression, closed as HAVING_CLAUSE and pinned on HAVING, so a
  // missing condition still leaves the node.
  public static boolean having_clause(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "having_clause")) return false;
    if (!AseGeneratedParserUtil.nextTokenIs(builder_, AseTypes.ASE_HAVING)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    AseGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = AseGeneratedParserUtil.consumeToken(builder_, AseTypes.ASE_HAVING);
    pinned_ = result_;
    result_ = result_ && AseGeneratedParserUtil.parseSimpleExpression(builder_, level_ + 1, 0);
    if (!result_ && !pinned_) {
      marker_.rollbackTo();
    }
    else {
      marker_.done(AseTypes.ASE_HAVING_CLAUSE);
    }
    result_ = AseGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // Left rule run at the end of query_expression: it reads an optional ORDER BY and any COMPUTE
  // clauses, then rebuilds the last completed query node with its own type so that node spans the
  // tail too.
  static boolean inner_table_op_tail(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "inner_table_op_tail")) return false;
    boolean result_ = false;
    // The left marker is the node completed just before, e.g. the simple query or the last union
    // expression.
    PsiBuilder.Marker left_marker_ = (PsiBuilder.Marker)builder_.getLatestDoneMarker();
    if (!AseGeneratedParserUtil.invalid_left_marker_guard_(builder_, left_marker_, "inner_table_op_tail")) return false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // Both parts are optional and return true past their guards, so the else branch below is the
    // normal path even when neither clause is present.
    result_ = inner_table_op_tail_0(builder_, level_ + 1);
    result_ = result_ && inner_table_op_tail_1(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
      // precede and done with the left node's type, then drop of the old marker, leave one node of
      // the same type that also covers ORDER BY and COMPUTE; e.g. SELECT a FROM t ORDER BY a
      // COMPUTE SUM(a) ends as a single SIMPLE_QUERY_EXPRESSION.
      left_marker_.precede().done(((LighterASTNode)left_marker_).getTokenType());
      left_marker_.drop();
    }
    return result_;
  }

  // ORDER BY is optional; only whether it was present matters to the token stream.
  private static boolean inner_table_op_tail_0(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "inner_table_op_tail_0")) return false;
    order_by_clause(builder_, level_ + 1);
    return true;
  }

  // Zero or more COMPUTE clauses may follow one another, each pinned on its COMPUTE keyword.
  private static boolean inner_table_op_tail_1(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "inner_table_op_tail_1")) return false;
    int offset_ = builder_.getCurrentOffset();
    while (true) {
      if (!compute_clause(builder_, level_ + 1)) break;
      int next_offset_ = builder_.getCurrentOffset();
      if (offset_ == next_offset_) {
        AseGeneratedParserUtil.empty_element_parsed_guard_(builder_, offset_, "inner_table_op_tail_1");
        break;
      }
      offset_ = next_offset_;
    }
    return true;
  }

  // Parses the body after INSERT: the INTO target, then either a VALUES list or a query with an
  // optional PLAN, closed as DML_INSTRUCTION.
  public static boolean insert_dml_instruction(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "insert_dml_instruction")) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    AseGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", "<insert dml instruction>");
    // insert_into_clause returns true whenever it gets past its guards, even with no INTO or
    // target, so this rule is pinned at that point.
    result_ = insert_into_clause(builder_, level_ + 1);
    pinned_ = result_;
    // A missing VALUES list or query clears result_, but with pinned_ set the node is still
    // closed.
    result_ = result_ && insert_dml_instruction_1(builder_, level_ + 1);
    if (!result_ && !pinned_) {
      marker_.rollbackTo();
    }
    else {
      marker_.done(AseTypes.ASE_DML_INSTRUCTION);
    }
    result_ = AseGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // VALUES is checked first; anything else must be a query, e.g. INSERT INTO t SELECT * FROM s.
  private static boolean insert_dml_instruction_1(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "insert_dml_instruction_1")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = values_expression(builder_, level_ + 1);
    if (!result_) result_ = insert_dml_instruction_1_1(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // The query and its optional PLAN clause; only the query can make this fail.
  private static boolean insert_dml_instruction_1_1(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "insert_dml_instruction_1_1")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = query_expression(builder_, level_ + 1);
    result_ = result_ && insert_dml_instruction_1_1_1(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // The PLAN clause is optional; its result is ignored.
  private static boolean insert_dml_instruction_1_1_1(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "insert_dml_instruction_1_1_1")) return false;
    plan_clause(builder_, level_ + 1);
    return true;
  }

  // Optional INTO followed by the target table and column list; it makes no node of its own.
  static boolean insert_into_clause(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "insert_into_clause")) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    AseGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    // insert_into_clause_0 ignores whether INTO was present, so pinned_ becomes true at once.
    result_ = insert_into_clause_0(builder_, level_ + 1);
    pinned_ = result_;
    result_ = result_ && insert_into_target(builder_, level_ + 1);
    if (!result_ && !pinned_) {
      marker_.rollbackTo();
    }
    else {
      // The marker is dropped, never closed: the target node comes from insert_into_target.
      marker_.drop();
    }
    result_ = AseGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  private static boolean insert_into_clause_0(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "insert_into_clause_0")) return false;
    // INTO is optional, as in INSERT t VALUES (...).
    AseGeneratedParserUtil.consumeToken(builder_, AseTypes.ASE_INTO);
    return true;
  }

  // Lookahead for a column list after the target: it needs '(' next and fails when that '(' is
  // followed by SELECT, so in INSERT INTO t (SELECT ...) the parenthesis is left for the query.
  static boolean insert_into_column_list_condition(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "insert_into_column_list_condition")) return false;
    // Without '(' next the rule fails at once, so no column list is tried.
    if (!AseGeneratedParserUtil.nextTokenIsFast(builder_, AseTypes.ASE_LEFT_PAREN)) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    AseGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_NOT_", null);
    result_ = !insert_into_column_list_condition_0(builder_, level_ + 1);
    // The lookahead is always undone, so the '(' is still there for column_list_as_ref_list.
    marker_.rollbackTo();
    result_ = AseGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, false, "_SECTION_NOT_", null);
    return result_;
  }

  // Matches '(' followed by SELECT; a '(' alone is rolled back and counts as no match.
  private static boolean insert_into_column_list_condition_0(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "insert_into_column_list_condition_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = AseGeneratedParserUtil.consumeTokenFast(builder_, AseTypes.ASE_LEFT_PAREN);
    result_ = result_ && AseGeneratedParserUtil.consumeToken(builder_, AseTypes.ASE_SELECT);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // Parses the target table reference and an optional column list into one TABLE_COLUMN_LIST node;
  // e.g. t (a, b) gives a TABLE_COLUMN_LIST holding the reference t and the list (a, b).
  public static boolean insert_into_target(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "insert_into_target")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    AseGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", "<insert into target>");
    result_ = AseGeneratedParserUtil.parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_TABLE_REFERENCE);
    // The column list part is optional and returns true past its guard, so the table reference
    // decides the result.
    result_ = result_ && insert_into_target_1(builder_, level_ + 1);
    if (result_) {
      marker_.done(AseTypes.ASE_TABLE_COLUMN_LIST);
    }
    else {
      // No pin: without a table reference nothing is kept.
      marker_.rollbackTo();
    }
    result_ = AseGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, false, "_SECTION_GENERAL_", null);
    return result_;
  }

  private static boolean insert_into_target_1(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "insert_into_target_1")) return false;
    // The column list attempt's result is ignored.
    insert_into_target_1_0(builder_, level_ + 1);
    return true;
  }

  private static boolean insert_into_target_1_0(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "insert_into_target_1_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // The column list is read only after the lookahead confirms that '(' does not open a subquery.
    result_ = insert_into_column_list_condition(builder_, level_ + 1);
    result_ = result_ && AseGeneratedParser.column_list_as_ref_list(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // Parses INSERT and its body, closed as INSERT_STATEMENT.
  public static boolean insert_statement(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "insert_statement")) return false;
    if (!AseGeneratedParserUtil.nextTokenIs(builder_, AseTypes.ASE_INSERT)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    AseGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = AseGeneratedParserUtil.consumeToken(builder_, AseTypes.ASE_INSERT);
    result_ = result_ && insert_dml_instruction(builder_, level_ + 1);
    // The pin comes after the body, so a failing body gives INSERT back; since
    // insert_dml_instruction is pinned from its start, only a recursion guard can make that
    // happen.
    pinned_ = result_;
    if (!result_ && !pinned_) {
      marker_.rollbackTo();
    }
    else {
      marker_.done(AseTypes.ASE_INSERT_STATEMENT);
    }
    result_ = AseGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // Parses SELECT ... INTO: a target, then optional segment, partitioning, lock scheme and WITH
  // option parts, closed as INTO_CLAUSE and pinned on INTO.
  public static boolean into_clause(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "into_clause")) return false;
    if (!AseGeneratedParserUtil.nextTokenIs(builder_, AseTypes.ASE_INTO)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    AseGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = AseGeneratedParserUtil.consumeToken(builder_, AseTypes.ASE_INTO);
    pinned_ = result_;
    // The target alternatives run first; each later part runs whenever pinned_ is set, even after
    // a target error.
    result_ = result_ && AseGeneratedParserUtil.report_error_(builder_, into_clause_1(builder_, level_ + 1));
    result_ = pinned_ && AseGeneratedParserUtil.report_error_(builder_, into_clause_2(builder_, level_ + 1)) && result_;
    result_ = pinned_ && AseGeneratedParserUtil.report_error_(builder_, into_clause_3(builder_, level_ + 1)) && result_;
    result_ = pinned_ && AseGeneratedParserUtil.report_error_(builder_, into_clause_4(builder_, level_ + 1)) && result_;
    // The WITH options are the last part and use into_option_parser_ for each item.
    result_ = pinned_ && into_clause_5(builder_, level_ + 1) && result_;
    if (!result_ && !pinned_) {
      marker_.rollbackTo();
    }
    else {
      marker_.done(AseTypes.ASE_INTO_CLAUSE);
    }
    result_ = AseGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // Targets are tried in order: a string, EXTERNAL ... AT string, EXISTING TABLE name, then a
  // table with an optional column list; a target written as a string literal therefore never
  // reaches into_table_column_list.
  private static boolean into_clause_1(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "into_clause_1")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = AseGeneratedParserUtil.parseString(builder_, level_ + 1);
    if (!result_) result_ = into_clause_1_1(builder_, level_ + 1);
    if (!result_) result_ = into_clause_1_2(builder_, level_ + 1);
    if (!result_) result_ = into_table_column_list(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // EXTERNAL with TABLE, DIRECTORY or FILE, then AT, a string location and an optional COLUMN
  // DELIMITER; any missing required part rolls back the whole form so the next alternative can
  // try.
  private static boolean into_clause_1_1(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "into_clause_1_1")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = AseGeneratedParserUtil.consumeToken(builder_, AseTypes.ASE_EXTERNAL);
    result_ = result_ && into_clause_1_1_1(builder_, level_ + 1);
    result_ = result_ && AseGeneratedParserUtil.consumeToken(builder_, AseTypes.ASE_AT);
    result_ = result_ && AseGeneratedParserUtil.parseString(builder_, level_ + 1);
    result_ = result_ && into_clause_1_1_4(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  private static boolean into_clause_1_1_1(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "into_clause_1_1_1")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = AseGeneratedParserUtil.consumeToken(builder_, AseTypes.ASE_TABLE);
    // TABLE is tried before DIRECTORY and FILE; the first present is consumed.
    if (!result_) result_ = AseGeneratedParserUtil.consumeToken(builder_, AseTypes.ASE_DIRECTORY);
    if (!result_) result_ = AseGeneratedParserUtil.consumeToken(builder_, AseTypes.ASE_FILE);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  private static boolean into_clause_1_1_4(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "into_clause_1_1_4")) return false;
    // The delimiter clause is optional; its result is ignored.
    column_delimiter_clause(builder_, level_ + 1);
    return true;
  }

  private static boolean into_clause_1_2(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "into_clause_1_2")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // EXISTING and TABLE are consumed with pin 0 before the table reference.
    result_ = AseGeneratedParserUtil.consumeTokens(builder_, 0, AseTypes.ASE_EXISTING, AseTypes.ASE_TABLE);
    result_ = result_ && AseGeneratedParserUtil.parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_TABLE_REFERENCE);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  private static boolean into_clause_2(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "into_clause_2")) return false;
    // The segment placement clause comes from the DDL rules in AseDdlParsing and is optional.
    AseDdlParsing.on_segment_clause(builder_, level_ + 1);
    return true;
  }

  private static boolean into_clause_3(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "into_clause_3")) return false;
    // The partitioning clause also comes from AseDdlParsing and is optional.
    AseDdlParsing.partitioning_clause(builder_, level_ + 1);
    return true;
  }

  private static boolean into_clause_4(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "into_clause_4")) return false;
    // The LOCK part is optional; its result is ignored.
    into_clause_4_0(builder_, level_ + 1);
    return true;
  }

  private static boolean into_clause_4_0(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "into_clause_4_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // LOCK must be followed by one of the three scheme keywords, else LOCK is rolled back.
    result_ = AseGeneratedParserUtil.consumeToken(builder_, AseTypes.ASE_LOCK);
    result_ = result_ && into_clause_4_0_1(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  private static boolean into_clause_4_0_1(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "into_clause_4_0_1")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // DATAROWS, DATAPAGES and ALLPAGES are tried in that order.
    result_ = AseGeneratedParserUtil.consumeToken(builder_, AseTypes.ASE_DATAROWS);
    if (!result_) result_ = AseGeneratedParserUtil.consumeToken(builder_, AseTypes.ASE_DATAPAGES);
    if (!result_) result_ = AseGeneratedParserUtil.consumeToken(builder_, AseTypes.ASE_ALLPAGES);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // with_options_clause(into_option), optional
  private static boolean into_clause_5(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "into_clause_5")) return false;
    // with_options_clause is given into_option_parser_ for each option; its result is ignored, so
    // the WITH part is optional here.
    AseGeneratedParser.with_options_clause(builder_, level_ + 1, into_option_parser_);
    return true;
  }

  /* ********************************************************** */
  // '(' column_short_reference (column_limited_option)* (',' column_short_reference (column_limited_option)*)* ')'
  public static boolean into_column_list(PsiBuilder builder_, int level_) {
    // Parses a parenthesised, comma-separated list of short column references, each with any
    // column_limited_option items after it, closed as REFERENCE_LIST and pinned on '('.
    if (!recursion_guard_(builder_, level_, "into_column_list")) return false;
    if (!nextTokenIs(builder_, ASE_LEFT_PAREN)) return false;
    boolean result_ = false, pinned_ = false;;
    PsiBuilder.Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = consumeToken(builder_, ASE_LEFT_PAREN);
    pinned_ = result_; // pin = 1
    // The first column is required; its absence goes through report_error_, but the options,
    // further columns and ')' are still tried.
    result_ = result_ && report_error_(builder_, parseReference(builder_, level_ + 1, SQL_COLUMN_SHORT_REFERENCE));
    result_ = pinned_ && report_error_(builder_, into_column_list_2(builder_, level_ + 1)) && result_;
    result_ = pinned_ && report_error_(builder_, into_column_list_3(builder_, level_ + 1)) && result_;
    // The closing parenthesis is the last step and is not routed through report_error_.
    result_ = pinned_ && consumeToken(builder_, ASE_RIGHT_PAREN) && result_;
    if (!result_ && !pinned_) {
      marker_.rollbackTo();
    }
    else {
      marker_.done(ASE_REFERENCE_LIST);
    }
    result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // (column_limited_option)*
  private static boolean into_column_list_2(PsiBuilder builder_, int level_) {
    // Options after the first column; repeats until column_limited_option stops matching.
    if (!recursion_guard_(builder_, level_, "into_column_list_2")) return false;
    int offset_ = builder_.getCurrentOffset();
    while (true) {
      if (!column_limited_option(builder_, level_ + 1)) break;
      int next_offset_ = builder_.getCurrentOffset();
      if (offset_ == next_offset_) {
        empty_element_parsed_guard_(builder_, offset_, "into_column_list_2");
        break;
      }
      offset_ = next_offset_;
    }
    return true;
  }

  // (',' column_short_reference (column_limited_option)*)*
  private static boolean into_column_list_3(PsiBuilder builder_, int level_) {
    // Each iteration is one comma item; since the item is pinned on its comma, a comma with
    // nothing valid after it still counts as matched and the loop goes on from after it.
    if (!recursion_guard_(builder_, level_, "into_column_list_3")) return false;
    int offset_ = builder_.getCurrentOffset();
    while (true) {
      if (!into_column_list_3_0(builder_, level_ + 1)) break;
      int next_offset_ = builder_.getCurrentOffset();
      if (offset_ == next_offset_) {
        empty_element_parsed_guard_(builder_, offset_, "into_column_list_3");
        break;
      }
      offset_ = next_offset_;
    }
    return true;
  }

  // ',' column_short_reference (column_limited_option)*
  private static boolean into_column_list_3_0(PsiBuilder builder_, int level_) {
    // Once the comma is consumed the item is kept, with the missing column passed through
    // report_error_.
    if (!recursion_guard_(builder_, level_, "into_column_list_3_0")) return false;
    boolean result_ = false, pinned_ = false;;
    PsiBuilder.Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = consumeToken(builder_, ASE_COMMA);
    pinned_ = result_; // pin = 1
    result_ = result_ && report_error_(builder_, parseReference(builder_, level_ + 1, SQL_COLUMN_SHORT_REFERENCE));
    // The options are tried even when the column failed.
    result_ = pinned_ && into_column_list_3_0_2(builder_, level_ + 1) && result_;
    if (!result_ && !pinned_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // (column_limited_option)*
  private static boolean into_column_list_3_0_2(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "into_column_list_3_0_2")) return false;
    // Options after a later column, read the same way as after the first.
    int offset_ = builder_.getCurrentOffset();
    while (true) {
      if (!column_limited_option(builder_, level_ + 1)) break;
      int next_offset_ = builder_.getCurrentOffset();
      if (offset_ == next_offset_) {
        empty_element_parsed_guard_(builder_, offset_, "into_column_list_3_0_2");
        break;
      }
      offset_ = next_offset_;
    }
    return true;
  }

  /* ********************************************************** */
  // max_rows_per_page '=' number_string |
  // exp_row_size '=' number_string |
  // reservepagegap '=' number_string |
  // identity_gap '=' number_string |
  // compression '=' ('none' | 'page' | 'row') |
  // lob_compression '=' ('off' | number) |
  // dml_logging_option
  static boolean into_option(PsiBuilder builder_, int level_) {
    // One item of the INTO WITH list; the alternatives start with different keywords and are tried
    // in order, with dml_logging_option from the DDL rules last; e.g. max_rows_per_page = 4
    // matches into_option_0.
    if (!recursion_guard_(builder_, level_, "into_option")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = into_option_0(builder_, level_ + 1);
    if (!result_) result_ = into_option_1(builder_, level_ + 1);
    if (!result_) result_ = into_option_2(builder_, level_ + 1);
    if (!result_) result_ = into_option_3(builder_, level_ + 1);
    if (!result_) result_ = into_option_4(builder_, level_ + 1);
    if (!result_) result_ = into_option_5(builder_, level_ + 1);
    if (!result_) result_ = dml_logging_option(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // max_rows_per_page '=' number_string
  private static boolean into_option_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "into_option_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // Name, '=' and number_string are all required; a name without the rest is rolled back so the
    // next alternative can try.
    result_ = consumeToken(builder_, ASE_MAX_ROWS_PER_PAGE);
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

  // exp_row_size '=' number_string
  private static boolean into_option_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "into_option_1")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // Same name, '=', number shape for exp_row_size.
    result_ = consumeToken(builder_, ASE_EXP_ROW_SIZE);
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

  // reservepagegap '=' number_string
  private static boolean into_option_2(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "into_option_2")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // Same name, '=', number shape for reservepagegap.
    result_ = consumeToken(builder_, ASE_RESERVEPAGEGAP);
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

  // identity_gap '=' number_string
  private static boolean into_option_3(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "into_option_3")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // Same name, '=', number shape for identity_gap.
    result_ = consumeToken(builder_, ASE_IDENTITY_GAP);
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

  // compression '=' ('none' | 'page' | 'row')
  private static boolean into_option_4(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "into_option_4")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // compression takes one of three keyword values rather than a number.
    result_ = consumeToken(builder_, ASE_COMPRESSION);
    result_ = result_ && consumeToken(builder_, ASE_OP_EQ);
    result_ = result_ && into_option_4_2(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // 'none' | 'page' | 'row'
  private static boolean into_option_4_2(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "into_option_4_2")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // NONE, PAGE and ROW are tried in that order.
    result_ = consumeToken(builder_, ASE_NONE);
    if (!result_) result_ = consumeToken(builder_, ASE_PAGE);
    if (!result_) result_ = consumeToken(builder_, ASE_ROW);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // lob_compression '=' ('off' | number)
  private static boolean into_option_5(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "into_option_5")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // lob_compression accepts OFF or a number as its value.
    result_ = consumeToken(builder_, ASE_LOB_COMPRESSION);
    result_ = result_ && consumeToken(builder_, ASE_OP_EQ);
    result_ = result_ && into_option_5_2(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // 'off' | number
  private static boolean into_option_5_2(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "into_option_5_2")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // OFF is checked before a number.
    result_ = consumeToken(builder_, ASE_OFF);
    if (!result_) result_ = parseNumber(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  /* ********************************************************** */
  // table_reference into_column_list?
  public static boolean into_table_column_list(PsiBuilder builder_, int level_) {
    // Parses a table reference and an optional into_column_list as a TABLE_COLUMN_LIST node,
    // pinned on the table reference.
    if (!recursion_guard_(builder_, level_, "into_table_column_list")) return false;
    boolean result_ = false, pinned_ = false;;
    PsiBuilder.Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", "<into table column list>");
    result_ = parseReference(builder_, level_ + 1, SQL_TABLE_REFERENCE);
    pinned_ = result_; // pin = 1
    // The optional list returns true past its guard, so result_ stays true after a table
    // reference.
    result_ = result_ && into_table_column_list_1(builder_, level_ + 1);
    if (!result_ && !pinned_) {
      marker_.rollbackTo();
    }
    else {
      marker_.done(ASE_TABLE_COLUMN_LIST);
    }
    result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // into_column_list?
  private static boolean into_table_column_list_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "into_table_column_list_1")) return false;
    // The column list is optional; its result is ignored.
    into_column_list(builder_, level_ + 1);
    return true;
  }

  /* ********************************************************** */
  // '@' 'isolation' isolation_value
  public static boolean isolation_clause(PsiBuilder builder_, int level_) {
    // Parses AT ISOLATION followed by an isolation level, closed as ISOLATION_CLAUSE; pinned_
    // follows the keyword pair's result from consumeTokens with pin count 1.
    if (!recursion_guard_(builder_, level_, "isolation_clause")) return false;
    if (!nextTokenIs(builder_, ASE_AT)) return false;
    boolean result_ = false, pinned_ = false;;
    PsiBuilder.Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = consumeTokens(builder_, 1, ASE_AT, ASE_ISOLATION);
    pinned_ = result_; // pin = 1
    // A missing or unknown level clears result_, but being pinned the node is kept.
    result_ = result_ && isolation_value(builder_, level_ + 1);
    if (!result_ && !pinned_) {
      marker_.rollbackTo();
    }
    else {
      marker_.done(ASE_ISOLATION_CLAUSE);
    }
    result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // '0' | '1' | '2' | '3' | 'read' ('uncommitted' | 'committed') | 'repeatable' 'read' | 'serializable'
  static boolean isolation_value(PsiBuilder builder_, int level_) {
    // Accepts the numbers 0 to 3, matched by token text rather than by element type, or one of the
    // named levels; e.g. read committed goes through isolation_value_4.
    if (!recursion_guard_(builder_, level_, "isolation_value")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, "0");
    if (!result_) result_ = consumeToken(builder_, "1");
    if (!result_) result_ = consumeToken(builder_, "2");
    if (!result_) result_ = consumeToken(builder_, "3");
    if (!result_) result_ = isolation_value_4(builder_, level_ + 1);
    if (!result_) result_ = isolation_value_5(builder_, level_ + 1);
    // SERIALIZABLE is the last alternative and needs no second word.
    if (!result_) result_ = consumeToken(builder_, ASE_SERIALIZABLE);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // 'read' ('uncommitted' | 'committed')
  private static boolean isolation_value_4(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "isolation_value_4")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // READ must be followed by UNCOMMITTED or COMMITTED, else READ is rolled back.
    result_ = consumeToken(builder_, ASE_READ);
    result_ = result_ && isolation_value_4_1(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // 'uncommitted' | 'committed'
  private static boolean isolation_value_4_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "isolation_value_4_1")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, ASE_UNCOMMITTED);
    if (!result_) result_ = consumeToken(builder_, ASE_COMMITTED);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // 'repeatable' 'read'
  private static boolean isolation_value_5(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "isolation_value_5")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // REPEATABLE and READ must both be present, in that order.
    result_ = consumeTokens(builder_, 0, ASE_REPEATABLE, ASE_READ);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  /* ********************************************************** */
  // 'on' simple_expression
  public static boolean join_condition_clause(PsiBuilder builder_, int level_) {
    // Parses ON followed by one expression, closed as JOIN_CONDITION_CLAUSE and pinned on ON.
    if (!recursion_guard_(builder_, level_, "join_condition_clause")) return false;
    if (!nextTokenIs(builder_, ASE_ON)) return false;
    boolean result_ = false, pinned_ = false;;
    PsiBuilder.Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = consumeToken(builder_, ASE_ON);
    pinned_ = result_; // pin = 1
    // The condition is parsed at priority 0, the same level as other full conditions here.
    result_ = result_ && parseSimpleExpression(builder_, level_ + 1, 0);
    if (!result_ && !pinned_) {
      marker_.rollbackTo();
    }
    else {
      marker_.done(ASE_JOIN_CONDITION_CLAUSE);
    }
    result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  /* ********************************************************** */
  // join_op from_table join_condition_clause?
  public static boolean join_expression(PsiBuilder builder_, int level_) {
    // Left rule: parses a join operator, the joined from_table and an optional ON clause, then
    // wraps the node completed before it together with them in a JOIN_EXPRESSION.
    if (!recursion_guard_(builder_, level_, "join_expression")) return false;
    boolean result_ = false, pinned_ = false;;
    // The left marker must be captured before join_op runs, because the nested from_table
    // completes newer nodes.
    PsiBuilder.Marker left_marker_ = (PsiBuilder.Marker)builder_.getLatestDoneMarker();
    if (!invalid_left_marker_guard_(builder_, left_marker_, "join_expression")) return false;
    PsiBuilder.Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", "<join>");
    result_ = join_op(builder_, level_ + 1);
    // Pinned on the join operator, so e.g. LEFT JOIN with no table still yields a join node and an
    // error.
    pinned_ = result_; // pin = 1
    result_ = result_ && report_error_(builder_, from_table(builder_, level_ + 1));
    // The ON clause is optional, so a join without a condition is accepted here.
    result_ = pinned_ && join_expression_2(builder_, level_ + 1) && result_;
    if (!result_ && !pinned_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
      // precede on the left node puts the join start at the left operand, so the JOIN_EXPRESSION
      // spans from it through the ON clause.
      left_marker_.precede().done(ASE_JOIN_EXPRESSION);
    }
    result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // join_condition_clause?
  private static boolean join_expression_2(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "join_expression_2")) return false;
    join_condition_clause(builder_, level_ + 1);
    return true;
  }

  /* ********************************************************** */
  // join_op_0 'join'
  static boolean join_op(PsiBuilder builder_, int level_) {
    // A required prefix, INNER, LEFT with optional OUTER, or RIGHT with optional OUTER, followed
    // by JOIN; a bare JOIN does not match because the prefix is mandatory.
    if (!recursion_guard_(builder_, level_, "join_op")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = join_op_0(builder_, level_ + 1);
    // JOIN is required after the prefix; e.g. LEFT OUTER JOIN passes, while LEFT OUTER alone is
    // rolled back.
    result_ = result_ && consumeToken(builder_, ASE_JOIN);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // 'inner' | join_op_0_1 | join_op_0_2
  private static boolean join_op_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "join_op_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // INNER is tried first, then the LEFT form, then the RIGHT form.
    result_ = consumeToken(builder_, ASE_INNER);
    if (!result_) result_ = join_op_0_1(builder_, level_ + 1);
    if (!result_) result_ = join_op_0_2(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // LEFT OUTER?
  private static boolean join_op_0_1(PsiBuilder builder_, int level_) {
    // LEFT with an optional OUTER; whether OUTER was present is ignored.
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "join_op_0_1")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = AseGeneratedParserUtil.consumeToken(builder_, AseTypes.ASE_LEFT);
    result_ = result_ && join_op_0_1_1(builder_, level_ + 1);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // OUTER?
  private static boolean join_op_0_1_1(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "join_op_0_1_1")) return false;
    AseGeneratedParserUtil.consumeToken(builder_, AseTypes.ASE_OUTER);
    return true;
  }

  // RIGHT OUTER?
  private static boolean join_op_0_2(PsiBuilder builder_, int level_) {
    // RIGHT with an optional OUTER, read the same way as the LEFT form.
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "join_op_0_2")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = AseGeneratedParserUtil.consumeToken(builder_, AseTypes.ASE_RIGHT);
    result_ = result_ && join_op_0_2_1(builder_, level_ + 1);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // OUTER?
  private static boolean join_op_0_2_1(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "join_op_0_2_1")) return false;
    AseGeneratedParserUtil.consumeToken(builder_, AseTypes.ASE_OUTER);
    return true;
  }

  /* ********************************************************** */
  // MERGE merge_dml_instruction
  public static boolean merge_statement(PsiBuilder builder_, int level_) {
    // Parses MERGE and its body, closed as MERGE_STATEMENT; the pin comes after the body, so a
    // failed body gives MERGE back.
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "merge_statement")) return false;
    if (!AseGeneratedParserUtil.nextTokenIs(builder_, AseTypes.ASE_MERGE)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    AseGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = AseGeneratedParserUtil.consumeToken(builder_, AseTypes.ASE_MERGE);
    result_ = result_ && merge_dml_instruction(builder_, level_ + 1);
    pinned_ = result_;
    if (!result_ && !pinned_) marker_.rollbackTo();
    else marker_.done(AseTypes.ASE_MERGE_STATEMENT);
    result_ = AseGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  /* ********************************************************** */
  // INTO table_opt_column_list merge_alias_definition? USING (parenthesized_query_expression merge_query_alias_definition | table_reference merge_alias_definition?) ON expression (merge_when_matched_clause | merge_when_not_matched_clause)*
  public static boolean merge_dml_instruction(PsiBuilder builder_, int level_) {
    // Parses INTO target [alias] USING source ON condition and the WHEN clauses, closed as
    // DML_INSTRUCTION and pinned on INTO; e.g. INTO t AS x USING s AS y ON x.id = y.id WHEN
    // MATCHED THEN DELETE.
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "merge_dml_instruction")) return false;
    if (!AseGeneratedParserUtil.nextTokenIs(builder_, AseTypes.ASE_INTO)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    AseGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = AseGeneratedParserUtil.consumeToken(builder_, AseTypes.ASE_INTO);
    pinned_ = result_; // pin = 1
    // table_opt_column_list from AseGeneratedParser reads the target and its optional column list.
    result_ = result_ && AseGeneratedParserUtil.report_error_(builder_, AseGeneratedParser.table_opt_column_list(builder_, level_ + 1));
    result_ = pinned_ && AseGeneratedParserUtil.report_error_(builder_, merge_dml_instruction_2(builder_, level_ + 1)) && result_;
    // USING and ON are single required tokens; a missing one goes through report_error_ and
    // parsing moves on to the next part.
    result_ = pinned_ && AseGeneratedParserUtil.report_error_(builder_, AseGeneratedParserUtil.consumeToken(builder_, AseTypes.ASE_USING)) && result_;
    result_ = pinned_ && AseGeneratedParserUtil.report_error_(builder_, merge_dml_instruction_4(builder_, level_ + 1)) && result_;
    result_ = pinned_ && AseGeneratedParserUtil.report_error_(builder_, AseGeneratedParserUtil.consumeToken(builder_, AseTypes.ASE_ON)) && result_;
    result_ = pinned_ && AseGeneratedParserUtil.report_error_(builder_, AseGeneratedParserUtil.parseSimpleExpression(builder_, level_ + 1, 0)) && result_;
    // The WHEN clauses are the last step and are not routed through report_error_; zero of them is
    // accepted.
    result_ = pinned_ && merge_dml_instruction_7(builder_, level_ + 1) && result_;
    if (!result_ && !pinned_) marker_.rollbackTo();
    else marker_.done(AseTypes.ASE_DML_INSTRUCTION);
    result_ = AseGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // merge_alias_definition?
  private static boolean merge_dml_instruction_2(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "merge_dml_instruction_2")) return false;
    // The target alias is a left rule that wraps the target node just completed.
    merge_alias_definition(builder_, level_ + 1);
    return true;
  }

  // parenthesized_query_expression merge_query_alias_definition
  // | table_reference merge_alias_definition?
  private static boolean merge_dml_instruction_4(PsiBuilder builder_, int level_) {
    // A parenthesised query source must carry an AS alias; otherwise a table reference with an
    // optional alias is tried.
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "merge_dml_instruction_4")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = merge_dml_instruction_4_0(builder_, level_ + 1);
    if (!result_) result_ = merge_dml_instruction_4_1(builder_, level_ + 1);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // parenthesized_query_expression merge_query_alias_definition
  private static boolean merge_dml_instruction_4_0(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "merge_dml_instruction_4_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // If the parenthesised query has no AS alias, the whole alternative is rolled back and the
    // table form starts again from the '('.
    result_ = parenthesized_query_expression(builder_, level_ + 1);
    result_ = result_ && merge_query_alias_definition(builder_, level_ + 1);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // table_reference merge_alias_definition?
  private static boolean merge_dml_instruction_4_1(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "merge_dml_instruction_4_1")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // The source alias, if any, wraps this table reference as its left node.
    result_ = AseGeneratedParserUtil.parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_TABLE_REFERENCE);
    result_ = result_ && merge_dml_instruction_4_1_1(builder_, level_ + 1);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // merge_alias_definition?
  private static boolean merge_dml_instruction_4_1_1(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "merge_dml_instruction_4_1_1")) return false;
    merge_alias_definition(builder_, level_ + 1);
    return true;
  }

  // (merge_when_matched_clause | merge_when_not_matched_clause)*
  private static boolean merge_dml_instruction_7(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "merge_dml_instruction_7")) return false;
    int offset_ = builder_.getCurrentOffset();
    // Matched and not-matched clauses may appear in any order and number.
    while (merge_dml_instruction_7_0(builder_, level_ + 1)) {
      int next_offset_ = builder_.getCurrentOffset();
      if (offset_ == next_offset_) {
        AseGeneratedParserUtil.empty_element_parsed_guard_(builder_, offset_, "merge_dml_instruction_7");
        break;
      }
      offset_ = next_offset_;
    }
    return true;
  }

  // merge_when_matched_clause | merge_when_not_matched_clause
  private static boolean merge_dml_instruction_7_0(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "merge_dml_instruction_7_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // WHEN MATCHED is tried first; for WHEN NOT MATCHED its WHEN MATCHED pair fails and is rolled
    // back, so the not-matched rule receives the WHEN.
    result_ = merge_when_matched_clause(builder_, level_ + 1);
    if (!result_) result_ = merge_when_not_matched_clause(builder_, level_ + 1);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  /* ********************************************************** */
  // AS identifier column_alias_list?
  public static boolean merge_query_alias_definition(PsiBuilder builder_, int level_) {
    // Requires AS as the next token, unlike from_alias_definition, and wraps the parenthesised
    // query node before it in MERGE_QUERY_ALIAS_DEFINITION.
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "merge_query_alias_definition")) return false;
    if (!AseGeneratedParserUtil.nextTokenIs(builder_, AseTypes.ASE_AS)) return false;
    boolean result_ = false;
    // left rule: wraps the previously completed element
    PsiBuilder.Marker left_marker_ = (PsiBuilder.Marker) builder_.getLatestDoneMarker();
    // Stops when there is no usable completed node to wrap.
    if (!AseGeneratedParserUtil.invalid_left_marker_guard_(builder_, left_marker_, "merge_query_alias_definition")) return false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = AseGeneratedParserUtil.consumeToken(builder_, AseTypes.ASE_AS);
    result_ = result_ && AseGeneratedParserUtil.parseIdentifier(builder_, level_ + 1);
    // The column alias list is optional; its result is ignored.
    result_ = result_ && merge_query_alias_definition_2(builder_, level_ + 1);
    if (result_) {
      marker_.drop();
      // No error section is opened here, so a failure simply rolls back and returns false.
      left_marker_.precede().done(AseTypes.ASE_MERGE_QUERY_ALIAS_DEFINITION);
    }
    else {
      marker_.rollbackTo();
    }
    return result_;
  }

  // column_alias_list?
  private static boolean merge_query_alias_definition_2(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "merge_query_alias_definition_2")) return false;
    AseDdlParsing.column_alias_list(builder_, level_ + 1);
    return true;
  }

  /* ********************************************************** */
  // AS identifier
  public static boolean merge_alias_definition(PsiBuilder builder_, int level_) {
    // Like merge_query_alias_definition but with no column aliases; it wraps the table node before
    // it in MERGE_ALIAS_DEFINITION.
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "merge_alias_definition")) return false;
    if (!AseGeneratedParserUtil.nextTokenIs(builder_, AseTypes.ASE_AS)) return false;
    boolean result_ = false;
    // left rule: wraps the previously completed element
    PsiBuilder.Marker left_marker_ = (PsiBuilder.Marker) builder_.getLatestDoneMarker();
    if (!AseGeneratedParserUtil.invalid_left_marker_guard_(builder_, left_marker_, "merge_alias_definition")) return false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = AseGeneratedParserUtil.consumeToken(builder_, AseTypes.ASE_AS);
    // AS without an identifier after it is rolled back, leaving AS unconsumed.
    result_ = result_ && AseGeneratedParserUtil.parseIdentifier(builder_, level_ + 1);
    if (result_) {
      marker_.drop();
      left_marker_.precede().done(AseTypes.ASE_MERGE_ALIAS_DEFINITION);
    }
    else {
      marker_.rollbackTo();
    }
    return result_;
  }

  /* ********************************************************** */
  // WHEN NOT MATCHED (AND expression)? THEN INSERT column_list_as_ref_list? values_expression
  static boolean merge_when_not_matched_clause(PsiBuilder builder_, int level_) {
    // Parses WHEN NOT MATCHED [AND condition] THEN INSERT [column list] and a VALUES list; it
    // builds no node and is pinned after WHEN NOT.
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "merge_when_not_matched_clause")) return false;
    if (!AseGeneratedParserUtil.nextTokenIs(builder_, AseTypes.ASE_WHEN)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    AseGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    // Pinning after WHEN NOT means input such as WHEN NOT MATCHED THEN UPDATE is kept, with
    // result_ cleared, rather than rolled back.
    result_ = merge_when_not_matched_clause_0(builder_, level_ + 1);
    pinned_ = result_; // pin = 1
    result_ = result_ && AseGeneratedParserUtil.report_error_(builder_, AseGeneratedParserUtil.consumeToken(builder_, AseTypes.ASE_MATCHED));
    result_ = pinned_ && AseGeneratedParserUtil.report_error_(builder_, merge_when_not_matched_clause_2(builder_, level_ + 1)) && result_;
    // THEN and INSERT are consumed together through consumeTokens.
    result_ = pinned_ && AseGeneratedParserUtil.report_error_(builder_, AseGeneratedParserUtil.consumeTokens(builder_, -1, AseTypes.ASE_THEN, AseTypes.ASE_INSERT)) && result_;
    result_ = pinned_ && AseGeneratedParserUtil.report_error_(builder_, merge_when_not_matched_clause_5(builder_, level_ + 1)) && result_;
    // The VALUES list is the last step and is not routed through report_error_; a missing one
    // clears result_.
    result_ = pinned_ && values_expression(builder_, level_ + 1) && result_;
    // The marker is dropped whenever the clause is kept, so its tokens join the enclosing
    // DML_INSTRUCTION node.
    if (!result_ && !pinned_) marker_.rollbackTo();
    else marker_.drop();
    result_ = AseGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // WHEN NOT
  private static boolean merge_when_not_matched_clause_0(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "merge_when_not_matched_clause_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // consumeTokens with pin 0 is used for WHEN followed by NOT.
    result_ = AseGeneratedParserUtil.consumeTokens(builder_, 0, AseTypes.ASE_WHEN, AseTypes.ASE_NOT);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // AND expression
  private static boolean merge_when_not_matched_clause_2_0(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "merge_when_not_matched_clause_2_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // AND must be followed by a condition, else AND is rolled back.
    result_ = AseGeneratedParserUtil.consumeToken(builder_, AseTypes.ASE_AND);
    result_ = result_ && AseGeneratedParserUtil.parseSimpleExpression(builder_, level_ + 1, 0);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // (AND expression)?
  private static boolean merge_when_not_matched_clause_2(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "merge_when_not_matched_clause_2")) return false;
    // The extra condition is optional; its result is ignored.
    merge_when_not_matched_clause_2_0(builder_, level_ + 1);
    return true;
  }

  // column_list_as_ref_list?
  private static boolean merge_when_not_matched_clause_5(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "merge_when_not_matched_clause_5")) return false;
    // The column list before VALUES is optional.
    AseGeneratedParser.column_list_as_ref_list(builder_, level_ + 1);
    return true;
  }

  /* ********************************************************** */
  // WHEN MATCHED (AND expression)? THEN (UPDATE SET set_assignment | DELETE)
  static boolean merge_when_matched_clause(PsiBuilder builder_, int level_) {
    // Parses WHEN MATCHED [AND condition] THEN followed by UPDATE SET with one assignment, or
    // DELETE; no node of its own, pinned after WHEN MATCHED.
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "merge_when_matched_clause")) return false;
    if (!AseGeneratedParserUtil.nextTokenIs(builder_, AseTypes.ASE_WHEN)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    AseGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = merge_when_matched_clause_0(builder_, level_ + 1);
    pinned_ = result_; // pin = 1
    result_ = result_ && AseGeneratedParserUtil.report_error_(builder_, merge_when_matched_clause_1(builder_, level_ + 1));
    result_ = pinned_ && AseGeneratedParserUtil.report_error_(builder_, AseGeneratedParserUtil.consumeToken(builder_, AseTypes.ASE_THEN)) && result_;
    // The action is the last step and is not routed through report_error_.
    result_ = pinned_ && merge_when_matched_clause_3(builder_, level_ + 1) && result_;
    if (!result_ && !pinned_) marker_.rollbackTo();
    else marker_.drop();
    result_ = AseGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // WHEN MATCHED
  private static boolean merge_when_matched_clause_0(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "merge_when_matched_clause_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // consumeTokens with pin 0 is used for WHEN followed by MATCHED.
    result_ = AseGeneratedParserUtil.consumeTokens(builder_, 0, AseTypes.ASE_WHEN, AseTypes.ASE_MATCHED);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // AND expression
  private static boolean merge_when_matched_clause_1_0(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "merge_when_matched_clause_1_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // AND must be followed by a condition, else AND is rolled back.
    result_ = AseGeneratedParserUtil.consumeToken(builder_, AseTypes.ASE_AND);
    result_ = result_ && AseGeneratedParserUtil.parseSimpleExpression(builder_, level_ + 1, 0);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // (AND expression)?
  private static boolean merge_when_matched_clause_1(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "merge_when_matched_clause_1")) return false;
    // The extra condition is optional; its result is ignored.
    merge_when_matched_clause_1_0(builder_, level_ + 1);
    return true;
  }

  // UPDATE SET set_assignment | DELETE
  private static boolean merge_when_matched_clause_3(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "merge_when_matched_clause_3")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // UPDATE SET is tried before DELETE.
    result_ = merge_when_matched_clause_3_0(builder_, level_ + 1);
    if (!result_) result_ = AseGeneratedParserUtil.consumeToken(builder_, AseTypes.ASE_DELETE);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // UPDATE SET set_assignment
  private static boolean merge_when_matched_clause_3_0(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "merge_when_matched_clause_3_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = AseGeneratedParserUtil.consumeTokens(builder_, 0, AseTypes.ASE_UPDATE, AseTypes.ASE_SET);
    // A single set_assignment is read here, not a comma list.
    result_ = result_ && set_assignment(builder_, level_ + 1);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  /* ********************************************************** */
  // ORDER BY order_expression followed by further order items
  public static boolean order_by_clause(PsiBuilder builder_, int level_) {
    // Parses ORDER BY, a first order item and any comma-separated further items, closed as
    // ORDER_BY_CLAUSE; pinned_ follows the keyword pair's result.
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "order_by_clause")) return false;
    if (!AseGeneratedParserUtil.nextTokenIs(builder_, AseTypes.ASE_ORDER)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    AseGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = AseGeneratedParserUtil.consumeTokens(builder_, 1, AseTypes.ASE_ORDER, AseTypes.ASE_BY);
    pinned_ = result_; // pin = 1
    // The first item goes through report_error_, yet the further items are still tried.
    result_ = result_ && AseGeneratedParserUtil.report_error_(builder_, order_expression(builder_, level_ + 1));
    result_ = pinned_ && order_by_clause_3(builder_, level_ + 1) && result_;
    if (!result_ && !pinned_) marker_.rollbackTo();
    else marker_.done(AseTypes.ASE_ORDER_BY_CLAUSE);
    result_ = AseGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // further order items, zero or more
  private static boolean order_by_clause_3(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "order_by_clause_3")) return false;
    int offset_ = builder_.getCurrentOffset();
    // Each iteration needs a comma and an item; a dangling comma is rolled back and stays
    // unconsumed.
    while (order_by_clause_3_0(builder_, level_ + 1)) {
      int next_offset_ = builder_.getCurrentOffset();
      if (offset_ == next_offset_) {
        AseGeneratedParserUtil.empty_element_parsed_guard_(builder_, offset_, "order_by_clause_3");
        break;
      }
      offset_ = next_offset_;
    }
    return true;
  }

  // COMMA order_expression
  private static boolean order_by_clause_3_0(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "order_by_clause_3_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, ASE_COMMA);
    result_ = result_ && order_expression(builder_, level_ + 1);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // simple_expression (ASC | DESC)?
  static boolean order_expression(PsiBuilder builder_, int level_) {
    // An expression with an optional ASC or DESC, e.g. price DESC; the direction's result is
    // ignored.
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "order_expression")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = AseGeneratedParserUtil.parseSimpleExpression(builder_, level_ + 1, 0);
    result_ = result_ && order_expression_1(builder_, level_ + 1);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // (ASC | DESC)?
  private static boolean order_expression_1(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "order_expression_1")) return false;
    order_expression_1_0(builder_, level_ + 1);
    return true;
  }

  // ASC | DESC
  private static boolean order_expression_1_0(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "order_expression_1_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // ASC is checked before DESC.
    result_ = consumeToken(builder_, ASE_ASC);
    if (!result_) result_ = consumeToken(builder_, ASE_DESC);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // LEFT_PAREN query_expression RIGHT_PAREN
  public static boolean parenthesized_query_expression(PsiBuilder builder_, int level_) {
    // Parses '(' query ')' as PARENTHESIZED_QUERY_EXPRESSION, pinned on '('; query_primary reaches
    // it after simple_query_expression fails.
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "parenthesized_query_expression")) return false;
    if (!nextTokenIs(builder_, ASE_LEFT_PAREN)) return false;
    boolean result_ = false, pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    AseGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = consumeToken(builder_, ASE_LEFT_PAREN);
    pinned_ = result_;
    // The closing parenthesis is tried even when the inner query failed.
    result_ = result_ && report_error_(builder_, query_expression(builder_, level_ + 1));
    result_ = pinned_ && consumeToken(builder_, ASE_RIGHT_PAREN) && result_;
    if (!result_ && !pinned_) marker_.rollbackTo();
    else marker_.done(ASE_PARENTHESIZED_QUERY_EXPRESSION);
    result_ = AseGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // LEFT_PAREN (query_expression | from_table) RIGHT_PAREN
  public static boolean parenthesized_table_expression(PsiBuilder builder_, int level_) {
    // Parses '(' followed by a query or a FROM-list item and ')' as
    // PARENTHESIZED_TABLE_EXPRESSION; e.g. (SELECT ...) in a FROM list, or (a JOIN b ON c).
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "parenthesized_table_expression")) return false;
    if (!nextTokenIs(builder_, ASE_LEFT_PAREN)) return false;
    boolean result_ = false, pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    AseGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = consumeToken(builder_, ASE_LEFT_PAREN);
    pinned_ = result_;
    // The inner part goes through report_error_ and the ')' is still tried after it.
    result_ = result_ && report_error_(builder_, parenthesized_table_expression_1(builder_, level_ + 1));
    result_ = pinned_ && consumeToken(builder_, ASE_RIGHT_PAREN) && result_;
    if (!result_ && !pinned_) marker_.rollbackTo();
    else marker_.done(ASE_PARENTHESIZED_TABLE_EXPRESSION);
    result_ = AseGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // query_expression | from_table
  private static boolean parenthesized_table_expression_1(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "parenthesized_table_expression_1")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // A query is tried first; if it fails its marker rolls back and from_table starts from the
    // same token.
    result_ = query_expression(builder_, level_ + 1);
    if (!result_) result_ = from_table(builder_, level_ + 1);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // PLAN string_constant
  public static boolean plan_clause(PsiBuilder builder_, int level_) {
    // Parses PLAN followed by a string as PLAN_CLAUSE, pinned on PLAN; the SELECT, INSERT, UPDATE
    // and DELETE rules share it.
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "plan_clause")) return false;
    if (!nextTokenIs(builder_, ASE_PLAN)) return false;
    boolean result_ = false, pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    AseGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = consumeToken(builder_, ASE_PLAN);
    pinned_ = result_;
    result_ = result_ && parseString(builder_, level_ + 1);
    if (!result_ && !pinned_) marker_.rollbackTo();
    else marker_.done(ASE_PLAN_CLAUSE);
    result_ = AseGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // query_factor union_expression* inner_table_op_tail
  public static boolean query_expression(PsiBuilder builder_, int level_) {
    // Parses one query factor, any UNION parts and the ORDER BY and COMPUTE tail, and wraps them
    // in QUERY_EXPRESSION unless the last completed node already is one starting here.
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "query_expression")) return false;
    // The early exit happens only when the next token is neither '(' nor SELECT and
    // replaceVariants returns true.
    if (!nextTokenIs(builder_, ASE_LEFT_PAREN)
            && !nextTokenIs(builder_, ASE_SELECT)
            && replaceVariants(builder_, 2, "<query expression>")) return false;
    boolean result_ = false;
    int start_ = builder_.getCurrentOffset();
    PsiBuilder.Marker marker_ = builder_.mark();
    AseGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", "<query expression>");
    result_ = query_factor(builder_, level_ + 1);
    result_ = result_ && query_expression_1(builder_, level_ + 1);
    // The tail is a left rule that rebuilds the last completed node, so that node's type decides
    // the check below; e.g. SELECT a UNION SELECT b ends with a UNION_EXPRESSION node starting at
    // start_.
    result_ = result_ && inner_table_op_tail(builder_, level_ + 1);
    LighterASTNode last_ = result_? builder_.getLatestDoneMarker() : null;
    // If that node starts here and its type extends QUERY_EXPRESSION it already covers the query,
    // so the wrapper is dropped.
    if (last_ != null && last_.getStartOffset() == start_ &&
            AseGeneratedParser.type_extends_(last_.getTokenType(), ASE_QUERY_EXPRESSION)) {
      marker_.drop();
    }
    else if (result_) {
      // Otherwise the whole query is wrapped in a new QUERY_EXPRESSION node.
      marker_.done(ASE_QUERY_EXPRESSION);
    }
    else {
      marker_.rollbackTo();
    }
    // No pin: a failed query returns false so callers can try other alternatives.
    result_ = AseGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, false, "_SECTION_GENERAL_", null);
    return result_;
  }

  // union_expression*
  private static boolean query_expression_1(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "query_expression_1")) return false;
    // Unions chain to the left: each union_expression wraps the node completed before it, so
    // SELECT 1 UNION SELECT 2 UNION ALL SELECT 3 gives a union node whose first child is the union
    // of the first two.
    int offset_ = builder_.getCurrentOffset();
    while (true) {
      if (!union_expression(builder_, level_ + 1)) break;
      int next_offset_ = builder_.getCurrentOffset();
      if (offset_ == next_offset_) {
        empty_element_parsed_guard_(builder_, offset_, "query_expression_1");
        break;
      }
      offset_ = next_offset_;
    }
    return true;
  }

  // query_primary
  static boolean query_factor(PsiBuilder builder_, int level_) {
    // Has no recursion guard or marker of its own and hands over to query_primary one level
    // deeper.
    return query_primary(builder_, level_ + 1);
  }

  // simple_query_expression | parenthesized_query_expression
  static boolean query_primary(PsiBuilder builder_, int level_) {
    // Accepts only input starting with '(' or SELECT; SELECT goes to simple_query_expression, and
    // '(' falls through to parenthesized_query_expression.
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "query_primary")) return false;
    if (!(nextTokenIs(builder_, ASE_LEFT_PAREN)
            || nextTokenIs(builder_, ASE_SELECT))) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = simple_query_expression(builder_, level_ + 1);
    if (!result_) result_ = parenthesized_query_expression(builder_, level_ + 1);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // &(
  // 	SUM		|
  // 	AVG		|
  // 	MIN		|
  // 	MAX		|
  // 	COUNT
  // )
  static boolean row_aggregate(PsiBuilder builder_, int level_) {
    // Positive lookahead, marked by the AND section: succeeds when the next token is SUM, AVG,
    // MIN, MAX or COUNT, and always rolls back so the keyword stays for parseDatabaseFunction.
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "row_aggregate")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    AseGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_AND_", null);
    result_ = row_aggregate_0(builder_, level_ + 1);
    // Rolled back on both outcomes; only the boolean reaches compute_clause.
    marker_.rollbackTo();
    result_ = AseGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, false, "_SECTION_AND_", null);
    return result_;
  }

  // 	SUM		|
  // 	AVG		|
  // 	MIN		|
  // 	MAX		|
  // 	COUNT
  private static boolean row_aggregate_0(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "row_aggregate_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // The aggregate keywords are tried in the order listed; any one is enough.
    result_ = consumeToken(builder_, ASE_SUM);
    if (!result_) result_ = consumeToken(builder_, ASE_AVG);
    if (!result_) result_ = consumeToken(builder_, ASE_MIN);
    if (!result_) result_ = consumeToken(builder_, ASE_MAX);
    if (!result_) result_ = consumeToken(builder_, ASE_COUNT);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // expression at priority 3, else a simple expression
  static boolean row_constructor(PsiBuilder builder_, int level_) {
    // The VALUES payload: an expression at priority 3 is tried first and, if that fails, one at
    // priority 0; no node of its own.
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "row_constructor")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = AseGeneratedParserUtil.parseSimpleExpression(builder_, level_ + 1, 3);
    if (!result_) result_ = AseGeneratedParserUtil.parseSimpleExpression(builder_, level_ + 1, 0);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // !(reservedKeywordCondition | label_definition | GO | FROM) from_alias_condition
  static boolean select_alias_condition(PsiBuilder builder_, int level_) {
    // Guard for a select-list alias: the next token must not be a reserved keyword, a label
    // definition, GO or FROM, and must also pass from_alias_condition; e.g. in SELECT a FROM t the
    // FROM after a blocks an alias.
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "select_alias_condition")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = select_alias_condition_0(builder_, level_ + 1);
    result_ = result_ && from_alias_condition(builder_, level_ + 1);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // !(reservedKeywordCondition | label_definition | GO | FROM)
  private static boolean select_alias_condition_0(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "select_alias_condition_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // Negative lookahead: the NOT section inverts the match below and consumes nothing.
    AseGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_NOT_", null);
    result_ = !select_alias_condition_0_0(builder_, level_ + 1);
    // Rolled back on both outcomes, so only the boolean is kept.
    marker_.rollbackTo();
    result_ = AseGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, false, "_SECTION_NOT_", null);
    return result_;
  }

  // reservedKeywordCondition | label_definition | GO | FROM
  private static boolean select_alias_condition_0_0(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "select_alias_condition_0_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = AseGeneratedParserUtil.reservedKeywordCondition(builder_, level_ + 1);
    // A label definition from AsePlParsing ahead also blocks the alias, as do GO and FROM below.
    if (!result_) result_ = AsePlParsing.label_definition(builder_, level_ + 1);
    if (!result_) result_ = AseGeneratedParserUtil.consumeTokenFast(builder_, ASE_GO);
    if (!result_) result_ = AseGeneratedParserUtil.consumeTokenFast(builder_, ASE_FROM);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // AS? select_alias_condition identifier
  public static boolean select_alias_definition(PsiBuilder builder_, int level_) {
    // Left rule wrapping the select expression just parsed and its alias in
    // SELECT_ALIAS_DEFINITION; e.g. SELECT price * 2 AS doubled, or without AS, SELECT price p.
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "select_alias_definition")) return false;
    boolean result_ = false;
    PsiBuilder.Marker left_marker_ =  (PsiBuilder.Marker)builder_.getLatestDoneMarker();
    // Stops when there is no usable completed node to wrap.
    if (!AseGeneratedParserUtil.invalid_left_marker_guard_(builder_, left_marker_, "select_alias_definition")) return false;
    PsiBuilder.Marker marker_ = builder_.mark();
    AseGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", "<select alias definition>");
    result_ = select_alias_definition_0(builder_, level_ + 1);
    result_ = result_ && select_alias_condition(builder_, level_ + 1);
    result_ = result_ && parseIdentifier(builder_, level_ + 1);
    if (result_) {
      marker_.drop();
      // precede puts the alias node's start at the expression, so it spans the expression, the
      // optional AS and the identifier.
      left_marker_.precede().done(ASE_SELECT_ALIAS_DEFINITION);
    }
    else {
      // On failure an AS already read is given back too.
      marker_.rollbackTo();
    }
    // No pin, so a failed alias returns false and select_target_1 ignores it.
    result_ = AseGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, false, "_SECTION_GENERAL_", null);
    return result_;
  }

  // AS?
  private static boolean select_alias_definition_0(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "select_alias_definition_0")) return false;
    // AS is optional; the alias may follow the expression directly.
    consumeToken(builder_, ASE_AS);
    return true;
  }

  // SELECT (ALL | DISTINCT)? top_clause? select_target_list
  public static boolean select_clause(PsiBuilder builder_, int level_) {
    // Parses SELECT, an optional ALL or DISTINCT, an optional TOP clause and the target list as
    // SELECT_CLAUSE, pinned on SELECT.
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "select_clause")) return false;
    if (!nextTokenIs(builder_, ASE_SELECT)) return false;
    boolean result_ = false, pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    AseGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = consumeToken(builder_, ASE_SELECT);
    pinned_ = result_;
    // The optional parts return true past their guards, so report_error_ passes them through.
    result_ = result_ && report_error_(builder_, select_clause_1(builder_, level_ + 1));
    result_ = pinned_ && report_error_(builder_, select_clause_2(builder_, level_ + 1)) && result_;
    // The target list is itself pinned on its first target, so apart from guards only a missing
    // first expression fails it.
    result_ = pinned_ && select_target_list(builder_, level_ + 1) && result_;
    if (!result_ && !pinned_) marker_.rollbackTo();
    else marker_.done(ASE_SELECT_CLAUSE);
    result_ = AseGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // (ALL | DISTINCT)?
  private static boolean select_clause_1(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "select_clause_1")) return false;
    select_clause_1_0(builder_, level_ + 1);
    return true;
  }

  // ALL | DISTINCT
  private static boolean select_clause_1_0(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "select_clause_1_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // ALL is checked before DISTINCT.
    result_ = consumeToken(builder_, ASE_ALL);
    if (!result_) result_ = consumeToken(builder_, ASE_DISTINCT);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // top_clause?
  private static boolean select_clause_2(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "select_clause_2")) return false;
    // TOP is optional here; its result is ignored.
    top_clause(builder_, level_ + 1);
    return true;
  }

  // query_expression updatability_clause? isolation_clause? browse_clause? plan_clause? for_xml_clause?
  public static boolean select_statement(PsiBuilder builder_, int level_) {
    // Top-level SELECT: a query expression followed by optional updatability, isolation, FOR
    // BROWSE, PLAN and FOR XML clauses, closed as SELECT_STATEMENT.
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "select_statement")) return false;
    if (!nextTokenIs(builder_, ASE_LEFT_PAREN)
            && !nextTokenIs(builder_, ASE_SELECT)
            && replaceVariants(builder_, 2, "<select statement>")) return false;
    boolean result_ = false, pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    AseGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", "<select statement>");
    // The query and the optional updatability clause come before the pin, so a failing query rolls
    // everything back and dml_statement can try the other statements.
    result_ = query_expression(builder_, level_ + 1);
    result_ = result_ && select_statement_1(builder_, level_ + 1);
    pinned_ = result_;
    result_ = result_ && report_error_(builder_, select_statement_2(builder_, level_ + 1));
    // The FOR BROWSE attempt comes before the PLAN and FOR XML attempts; both FOR clauses start
    // with the same keyword.
    result_ = pinned_ && report_error_(builder_, select_statement_3(builder_, level_ + 1)) && result_;
    result_ = pinned_ && report_error_(builder_, select_statement_4(builder_, level_ + 1)) && result_;
    // The FOR XML part is the last step and is not routed through report_error_.
    result_ = pinned_ && select_statement_5(builder_, level_ + 1) && result_;
    if (!result_ && !pinned_) marker_.rollbackTo();
    else marker_.done(ASE_SELECT_STATEMENT);
    result_ = AseGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // updatability_clause?
  private static boolean select_statement_1(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "select_statement_1")) return false;
    // The updatability clause comes from the procedural rules in AsePlParsing.
    AsePlParsing.updatability_clause(builder_, level_ + 1);
    return true;
  }

  // isolation_clause?
  private static boolean select_statement_2(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "select_statement_2")) return false;
    // The isolation clause is optional; its result is ignored.
    isolation_clause(builder_, level_ + 1);
    return true;
  }

  // browse_clause?
  private static boolean select_statement_3(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "select_statement_3")) return false;
    // FOR BROWSE is optional; its result is ignored.
    browse_clause(builder_, level_ + 1);
    return true;
  }

  // plan_clause?
  private static boolean select_statement_4(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "select_statement_4")) return false;
    // PLAN is optional; its result is ignored.
    plan_clause(builder_, level_ + 1);
    return true;
  }

  // for_xml_clause?
  private static boolean select_statement_5(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "select_statement_5")) return false;
    // FOR XML is optional; its result is ignored.
    for_xml_clause(builder_, level_ + 1);
    return true;
  }

  /* ********************************************************** */
  // simple_expression select_alias_definition?
  static boolean select_target(PsiBuilder builder_, int level_) {
    // One select-list entry: an expression and, if the alias guard allows, an alias that wraps it.
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "select_target")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // Only the expression can fail this entry; the alias part returns true past its guard.
    result_ = AseGeneratedParserUtil.parseSimpleExpression(builder_, level_ + 1, 0);
    result_ = result_ && select_target_1(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    } else {
      marker_.drop();
    }
    return result_;
  }

  // select_alias_definition?
  private static boolean select_target_1(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "select_target_1")) return false;
    // The alias is optional; a failed attempt leaves the expression unwrapped.
    AseDmlParsing.select_alias_definition(builder_, level_ + 1);
    return true;
  }

  /* ********************************************************** */
  // select_target (ASE_COMMA select_target)*
  static boolean select_target_list(PsiBuilder builder_, int level_) {
    // Parses a comma-separated select list, pinned on the first target; it makes no node, so the
    // targets become children of SELECT_CLAUSE.
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "select_target_list")) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    AseGeneratedParserUtil.enterErrorRecordingSection(builder_, level_ , "_SECTION_GENERAL_", null);
    result_ = select_target(builder_, level_ + 1);
    pinned_ = result_; // pin = 1
    // The further items always return true past their guard.
    result_ = result_ && select_target_list_1(builder_, level_ + 1);
    if (!result_ && !pinned_) {
      marker_.rollbackTo();
    } else {
      marker_.drop();
    }
    result_ = AseGeneratedParserUtil.exitErrorRecordingSection(builder_, level_ , result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // (ASE_COMMA select_target)*
  private static boolean select_target_list_1(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "select_target_list_1")) return false;
    int offset_ = builder_.getCurrentOffset();
    // A trailing comma still counts as a matched item because select_target_list_1_0 is pinned on
    // its comma, so the loop goes on from after it.
    while (select_target_list_1_0(builder_, level_ + 1)) {
      int next_offset_ = builder_.getCurrentOffset();
      if (offset_ == next_offset_) {
        AseGeneratedParserUtil.empty_element_parsed_guard_(builder_, offset_, "select_target_list_1");
        break;
      }
      offset_ = next_offset_;
    }
    return true;
  }

  // ASE_COMMA select_target
  private static boolean select_target_list_1_0(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "select_target_list_1_0")) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    AseGeneratedParserUtil.enterErrorRecordingSection(builder_, level_ , "_SECTION_GENERAL_", null);
    // Once the comma is consumed the item is kept even if no target follows, with the failure
    // recorded in the section.
    result_ = AseGeneratedParserUtil.consumeToken(builder_, AseTypes.ASE_COMMA);
    pinned_ = result_; // pin = 1
    result_ = result_ && select_target(builder_, level_ + 1);
    if (!result_ && !pinned_) {
      marker_.rollbackTo();
    } else {
      marker_.drop();
    }
    result_ = AseGeneratedParserUtil.exitErrorRecordingSection(builder_, level_ , result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  /* ********************************************************** */
  // simple_expression ASE_OP_EQ simple_expression
  static boolean set_assignment(PsiBuilder builder_, int level_) {
    // One assignment: the left expression is parsed at priority 1 and the right one at priority 0,
    // with '=' between; any missing part rolls back the whole assignment.
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "set_assignment")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = AseGeneratedParserUtil.parseSimpleExpression(builder_, level_ + 1, 1);
    result_ = result_ && AseGeneratedParserUtil.consumeToken(builder_, AseTypes.ASE_OP_EQ);
    result_ = result_ && AseGeneratedParserUtil.parseSimpleExpression(builder_, level_ + 1, 0);
    if (!result_) {
      marker_.rollbackTo();
    } else {
      marker_.drop();
    }
    return result_;
  }

  /* ********************************************************** */
  // ASE_SET set_assignment_list
  public static boolean set_clause(PsiBuilder builder_, int level_) {
    // Parses SET and a list of assignments from AseOtherParsing as SET_CLAUSE, pinned on SET.
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "set_clause")) return false;
    if (!AseGeneratedParserUtil.nextTokenIs(builder_, AseTypes.ASE_SET)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    AseGeneratedParserUtil.enterErrorRecordingSection(builder_, level_ , "_SECTION_GENERAL_", null);
    result_ = AseGeneratedParserUtil.consumeToken(builder_, AseTypes.ASE_SET);
    pinned_ = result_; // pin = 1
    // A SET with a broken list is still closed as SET_CLAUSE because pinned_ is already true.
    result_ = result_ && AseOtherParsing.set_assignment_list(builder_, level_ + 1);
    if (!result_ && !pinned_) {
      marker_.rollbackTo();
    } else {
      marker_.done(AseTypes.ASE_SET_CLAUSE);
    }
    result_ = AseGeneratedParserUtil.exitErrorRecordingSection(builder_, level_ , result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  /* ********************************************************** */
  // select_clause into_clause? table_expression?
  public static boolean simple_query_expression(PsiBuilder builder_, int level_) {
    // Parses a SELECT clause, an optional INTO clause and an optional table expression as
    // SIMPLE_QUERY_EXPRESSION; it has no pin, but select_clause is pinned on SELECT, so past
    // SELECT this succeeds unless a guard stops it.
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "simple_query_expression")) return false;
    if (!AseGeneratedParserUtil.nextTokenIs(builder_, AseTypes.ASE_SELECT)) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = select_clause(builder_, level_ + 1);
    // The two optional parts return true past their guards, so only select_clause decides the
    // result.
    result_ = result_ && simple_query_expression_1(builder_, level_ + 1);
    result_ = result_ && simple_query_expression_2(builder_, level_ + 1);
    if (result_) {
      marker_.done(AseTypes.ASE_SIMPLE_QUERY_EXPRESSION);
    } else {
      marker_.rollbackTo();
    }
    return result_;
  }

  // into_clause?
  private static boolean simple_query_expression_1(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "simple_query_expression_1")) return false;
    // SELECT ... INTO is read right after the select list and before FROM.
    AseDmlParsing.into_clause(builder_, level_ + 1);
    return true;
  }

  // table_expression?
  private static boolean simple_query_expression_2(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "simple_query_expression_2")) return false;
    // The table expression is optional; when none of its keywords is next it fails without
    // consuming input.
    table_expression(builder_, level_ + 1);
    return true;
  }

  /* ********************************************************** */
  // (&(ASE_FROM | ASE_GROUP | ASE_HAVING | ASE_WHERE))
  //     from_clause?
  //     where_clause?
  //     group_by_clause?
  //     having_clause?
  public static boolean table_expression(PsiBuilder builder_, int level_) {
    // Parses the FROM, WHERE, GROUP BY and HAVING clauses in that fixed order, but only when one
    // of their keywords is next, and wraps them as TABLE_EXPRESSION unless an equivalent node
    // already starts here.
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "table_expression")) return false;
    boolean result_ = false;
    int start_ = builder_.getCurrentOffset();
    PsiBuilder.Marker marker_ = builder_.mark();
    AseGeneratedParserUtil.enterErrorRecordingSection(builder_, level_ , "_SECTION_GENERAL_", "<table expression>");
    // Without FROM, GROUP, HAVING or WHERE next the lookahead fails, nothing is consumed and
    // simple_query_expression_2 treats the table expression as absent.
    result_ = table_expression_0(builder_, level_ + 1);
    // Each clause is tried once in this order, so input such as WHERE x = 1 FROM t stops after the
    // WHERE clause and leaves FROM t unparsed here.
    result_ = result_ && table_expression_1(builder_, level_ + 1);
    result_ = result_ && table_expression_2(builder_, level_ + 1);
    result_ = result_ && table_expression_3(builder_, level_ + 1);
    result_ = result_ && table_expression_4(builder_, level_ + 1);
    LighterASTNode last_ = result_ ? builder_.getLatestDoneMarker() : null;
    // Same drop-or-wrap check as in query_expression, made against TABLE_EXPRESSION.
    if (last_ != null && last_.getStartOffset() == start_ &&
        AseGeneratedParser.type_extends_(last_.getTokenType(), AseTypes.ASE_TABLE_EXPRESSION)) {
      marker_.drop();
    } else if (result_) {
      marker_.done(AseTypes.ASE_TABLE_EXPRESSION);
    } else {
      marker_.rollbackTo();
    }
    result_ = AseGeneratedParserUtil.exitErrorRecordingSection(builder_, level_ , result_, false, "_SECTION_GENERAL_", null);
    return result_;
  }

  // &(ASE_FROM | ASE_GROUP | ASE_HAVING | ASE_WHERE)
  private static boolean table_expression_0(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "table_expression_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // Positive lookahead: the AND section keeps the boolean and the marker below is always rolled
    // back.
    AseGeneratedParserUtil.enterErrorRecordingSection(builder_, level_ , "_SECTION_AND_", null);
    result_ = table_expression_0_0(builder_, level_ + 1);
    marker_.rollbackTo();
    result_ = AseGeneratedParserUtil.exitErrorRecordingSection(builder_, level_ , result_, false, "_SECTION_AND_", null);
    return result_;
  }

  // ASE_FROM | ASE_GROUP | ASE_HAVING | ASE_WHERE
  private static boolean table_expression_0_0(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "table_expression_0_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // The four clause keywords are tried in order; any one of them lets the table expression
    // start.
    result_ = AseGeneratedParserUtil.consumeToken(builder_, AseTypes.ASE_FROM);
    if (!result_) result_ = AseGeneratedParserUtil.consumeToken(builder_, AseTypes.ASE_GROUP);
    if (!result_) result_ = AseGeneratedParserUtil.consumeToken(builder_, AseTypes.ASE_HAVING);
    if (!result_) result_ = AseGeneratedParserUtil.consumeToken(builder_, AseTypes.ASE_WHERE);
    if (!result_) {
      marker_.rollbackTo();
    } else {
      marker_.drop();
    }
    return result_;
  }

  // from_clause?
  private static boolean table_expression_1(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "table_expression_1")) return false;
    // FROM is optional in a table expression.
    AseDmlParsing.from_clause(builder_, level_ + 1);
    return true;
  }

  // where_clause?
  private static boolean table_expression_2(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "table_expression_2")) return false;
    // The SELECT form of WHERE accepts only an expression, not CURRENT OF.
    AseDmlParsing.where_clause(builder_, level_ + 1);
    return true;
  }

  // group_by_clause?
  private static boolean table_expression_3(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "table_expression_3")) return false;
    // GROUP BY is optional; its result is ignored.
    AseDmlParsing.group_by_clause(builder_, level_ + 1);
    return true;
  }

  // having_clause?
  private static boolean table_expression_4(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "table_expression_4")) return false;
    // HAVING is optional; its result is ignored.
    AseDmlParsing.having_clause(builder_, level_ + 1);
    return true;
  }

  /* ********************************************************** */
  // table_reference
  //     | parenthesized_table_expression
  static boolean table_primary(PsiBuilder builder_, int level_) {
    // A table reference is tried before a parenthesised expression; a failed reference is rolled
    // back so the '(' form can start from the same token.
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "table_primary")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = table_reference(builder_, level_ + 1);
    if (!result_) result_ = parenthesized_table_expression(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    } else {
      marker_.drop();
    }
    return result_;
  }

  /* ********************************************************** */
  // <<parseReference SqlCompositeElementTypes.SQL_TABLE_REFERENCE>>
  public static boolean table_reference(PsiBuilder builder_, int level_) {
    // Parses a table name through parseReference and gives it a TABLE_REFERENCE node unless the
    // node produced already starts here with a type extending it.
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "table_reference")) return false;
    boolean result_ = false;
    int start_ = builder_.getCurrentOffset();
    PsiBuilder.Marker marker_ = builder_.mark();
    AseGeneratedParserUtil.enterErrorRecordingSection(builder_, level_ , "_SECTION_GENERAL_", "<table reference>");
    result_ = AseGeneratedParserUtil.parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_TABLE_REFERENCE);
    LighterASTNode last_ = result_ ? builder_.getLatestDoneMarker() : null;
    // When parseReference's own node qualifies, the wrapper is dropped so the name is not nested
    // in two reference nodes.
    if (last_ != null && last_.getStartOffset() == start_ &&
        AseGeneratedParser.type_extends_(last_.getTokenType(), AseTypes.ASE_TABLE_REFERENCE)) {
      marker_.drop();
    } else if (result_) {
      marker_.done(AseTypes.ASE_TABLE_REFERENCE);
    } else {
      marker_.rollbackTo();
    }
    result_ = AseGeneratedParserUtil.exitErrorRecordingSection(builder_, level_ , result_, false, "_SECTION_GENERAL_", null);
    return result_;
  }

  /* ********************************************************** */
  // ASE_TOP <<parseTerm>>
  public static boolean top_clause(PsiBuilder builder_, int level_) {
    // Parses TOP followed by one term as TOP_CLAUSE, pinned on TOP; SELECT, UPDATE and DELETE use
    // it.
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "top_clause")) return false;
    if (!AseGeneratedParserUtil.nextTokenIs(builder_, AseTypes.ASE_TOP)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    AseGeneratedParserUtil.enterErrorRecordingSection(builder_, level_ , "_SECTION_GENERAL_", null);
    result_ = AseGeneratedParserUtil.consumeToken(builder_, AseTypes.ASE_TOP);
    pinned_ = result_; // pin = 1
    // A missing term clears result_, but the pinned TOP is still kept in the node.
    result_ = result_ && AseGeneratedParserUtil.parseTerm(builder_, level_ + 1);
    if (!result_ && !pinned_) {
      marker_.rollbackTo();
    } else {
      marker_.done(AseTypes.ASE_TOP_CLAUSE);
    }
    result_ = AseGeneratedParserUtil.exitErrorRecordingSection(builder_, level_ , result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  /* ********************************************************** */
  // ASE_COLUMN_SEPARATOR ASE_OP_EQ String
  //     | ASE_COLUMN_ORDER ASE_OP_EQ String
  //     | ASE_ENCRYPTION ASE_OP_EQ true_false
  //     | ASE_ROW_SEPARATOR ASE_OP_EQ String
  //     | ASE_RESEND ASE_OP_EQ number_string
  //     | ASE_PROGRESS ASE_OP_EQ number_string
  //     | ASE_TRACKING_ID ASE_OP_EQ number_string
  //     | ASE_SYNC ASE_OP_EQ true_false
  //     | ASE_FIXED_LENGTH ASE_OP_EQ true_false
  //     | transfer_option_9
  static boolean transfer_option(PsiBuilder builder_, int level_) {
    // One item of the TRANSFER TABLE WITH list; each alternative is a keyword, '=' and a string,
    // number or true/false value, tried in order until one matches.
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "transfer_option")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = transfer_option_0(builder_, level_ + 1);
    if (!result_) result_ = transfer_option_1(builder_, level_ + 1);
    if (!result_) result_ = transfer_option_2(builder_, level_ + 1);
    if (!result_) result_ = transfer_option_3(builder_, level_ + 1);
    if (!result_) result_ = transfer_option_4(builder_, level_ + 1);
    if (!result_) result_ = transfer_option_5(builder_, level_ + 1);
    if (!result_) result_ = transfer_option_6(builder_, level_ + 1);
    if (!result_) result_ = transfer_option_7(builder_, level_ + 1);
    if (!result_) result_ = transfer_option_8(builder_, level_ + 1);
    if (!result_) result_ = transfer_option_9(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    } else {
      marker_.drop();
    }
    return result_;
  }

  // ASE_COLUMN_SEPARATOR ASE_OP_EQ String
  private static boolean transfer_option_0(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "transfer_option_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // Keyword, '=' and string are all required; a partial match is rolled back so the next
    // alternative can try.
    result_ = AseGeneratedParserUtil.consumeToken(builder_, AseTypes.ASE_COLUMN_SEPARATOR);
    result_ = result_ && AseGeneratedParserUtil.consumeToken(builder_, AseTypes.ASE_OP_EQ);
    result_ = result_ && AseGeneratedParserUtil.parseString(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    } else {
      marker_.drop();
    }
    return result_;
  }

  // ASE_COLUMN_ORDER ASE_OP_EQ String
  private static boolean transfer_option_1(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "transfer_option_1")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // Same keyword, '=', string shape for the column order option.
    result_ = AseGeneratedParserUtil.consumeToken(builder_, AseTypes.ASE_COLUMN_ORDER);
    result_ = result_ && AseGeneratedParserUtil.consumeToken(builder_, AseTypes.ASE_OP_EQ);
    result_ = result_ && AseGeneratedParserUtil.parseString(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    } else {
      marker_.drop();
    }
    return result_;
  }

  // ASE_ENCRYPTION ASE_OP_EQ true_false
  private static boolean transfer_option_2(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "transfer_option_2")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // The encryption option takes a true/false value read by AseOtherParsing.true_false.
    result_ = AseGeneratedParserUtil.consumeToken(builder_, AseTypes.ASE_ENCRYPTION);
    result_ = result_ && AseGeneratedParserUtil.consumeToken(builder_, AseTypes.ASE_OP_EQ);
    result_ = result_ && AseOtherParsing.true_false(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    } else {
      marker_.drop();
    }
    return result_;
  }

  // ASE_ROW_SEPARATOR ASE_OP_EQ String
  private static boolean transfer_option_3(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "transfer_option_3")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // Same keyword, '=', string shape for the row separator option.
    result_ = AseGeneratedParserUtil.consumeToken(builder_, AseTypes.ASE_ROW_SEPARATOR);
    result_ = result_ && AseGeneratedParserUtil.consumeToken(builder_, AseTypes.ASE_OP_EQ);
    result_ = result_ && AseGeneratedParserUtil.parseString(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    } else {
      marker_.drop();
    }
    return result_;
  }

  // ASE_RESEND ASE_OP_EQ number_string
  private static boolean transfer_option_4(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "transfer_option_4")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // The resend option takes a number_string value from AseGeneratedParser.
    result_ = AseGeneratedParserUtil.consumeToken(builder_, AseTypes.ASE_RESEND);
    result_ = result_ && AseGeneratedParserUtil.consumeToken(builder_, AseTypes.ASE_OP_EQ);
    result_ = result_ && AseGeneratedParser.number_string(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    } else {
      marker_.drop();
    }
    return result_;
  }

  // ASE_PROGRESS ASE_OP_EQ number_string
  private static boolean transfer_option_5(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "transfer_option_5")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // Same keyword, '=', number shape for the progress option.
    result_ = AseGeneratedParserUtil.consumeToken(builder_, AseTypes.ASE_PROGRESS);
    result_ = result_ && AseGeneratedParserUtil.consumeToken(builder_, AseTypes.ASE_OP_EQ);
    result_ = result_ && AseGeneratedParser.number_string(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    } else {
      marker_.drop();
    }
    return result_;
  }

  // ASE_TRACKING_ID ASE_OP_EQ number_string
  private static boolean transfer_option_6(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "transfer_option_6")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // Same keyword, '=', number shape for the tracking id option.
    result_ = AseGeneratedParserUtil.consumeToken(builder_, AseTypes.ASE_TRACKING_ID);
    result_ = result_ && AseGeneratedParserUtil.consumeToken(builder_, AseTypes.ASE_OP_EQ);
    result_ = result_ && AseGeneratedParser.number_string(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    } else {
      marker_.drop();
    }
    return result_;
  }

  // ASE_SYNC ASE_OP_EQ true_false
  private static boolean transfer_option_7(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "transfer_option_7")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // The sync option takes a true/false value.
    result_ = AseGeneratedParserUtil.consumeToken(builder_, AseTypes.ASE_SYNC);
    result_ = result_ && AseGeneratedParserUtil.consumeToken(builder_, AseTypes.ASE_OP_EQ);
    result_ = result_ && AseOtherParsing.true_false(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    } else {
      marker_.drop();
    }
    return result_;
  }

  // ASE_FIXED_LENGTH ASE_OP_EQ true_false
  private static boolean transfer_option_8(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "transfer_option_8")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // The fixed length option takes a true/false value.
    result_ = AseGeneratedParserUtil.consumeToken(builder_, AseTypes.ASE_FIXED_LENGTH);
    result_ = result_ && AseGeneratedParserUtil.consumeToken(builder_, AseTypes.ASE_OP_EQ);
    result_ = result_ && AseOtherParsing.true_false(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    } else {
      marker_.drop();
    }
    return result_;
  }

  // Tenth alternative: the null byte keyword with a true/false value, in the same keyword, '=',
  // value shape.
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

  // Parses TRANSFER TABLE name, an optional TO or FROM, a string, an optional FOR format and a
  // WITH options list as TRANSFER_TABLE_STATEMENT.
  public static boolean transfer_table_statement(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "transfer_table_statement")) return false;
    if (!nextTokenIs(builder_, ASE_TRANSFER)) return false;
    boolean result_ = false, pinned_ = false;
    Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = consumeTokens(builder_, 2, ASE_TRANSFER, ASE_TABLE);
    // pinned_ follows consumeTokens with pin count 2, so the statement is kept only once TRANSFER
    // and TABLE are both accepted.
    pinned_ = result_; // pin = 2
    // After the pin each part runs even if an earlier one failed, with its failure passed through
    // report_error_.
    result_ = result_ && report_error_(builder_, parseReference(builder_, level_ + 1, SQL_TABLE_REFERENCE));
    result_ = pinned_ && report_error_(builder_, transfer_table_statement_3(builder_, level_ + 1)) && result_;
    // The string after the optional direction is required.
    result_ = pinned_ && report_error_(builder_, parseString(builder_, level_ + 1)) && result_;
    result_ = pinned_ && report_error_(builder_, transfer_table_statement_5(builder_, level_ + 1)) && result_;
    // Unlike in into_clause, the WITH options result feeds into result_ directly;
    // transfer_option_parser_ reads each item.
    result_ = pinned_ && AseGeneratedParser.with_options_clause(builder_, level_ + 1, transfer_option_parser_) && result_;
    if (!result_ && !pinned_) {
      marker_.rollbackTo();
    }
    else {
      marker_.done(ASE_TRANSFER_TABLE_STATEMENT);
    }
    result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // (TO|FROM)?
  private static boolean transfer_table_statement_3(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "transfer_table_statement_3")) return false;
    // The direction is optional; its result is ignored.
    transfer_table_statement_3_0(builder_, level_ + 1);
    return true;
  }

  // TO|FROM
  private static boolean transfer_table_statement_3_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "transfer_table_statement_3_0")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    // TO is tried before FROM.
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
    // The format part is optional; its result is ignored.
    transfer_table_statement_5_0(builder_, level_ + 1);
    return true;
  }

  // FOR (ASE|BCP|IQ|CSV)
  private static boolean transfer_table_statement_5_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "transfer_table_statement_5_0")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    // FOR must be followed by one of the four format keywords, else FOR is rolled back.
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
    // The format keywords are tried in the order listed.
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
    // Parses TRUNCATE LOB, a number and an optional parenthesised number as
    // TRUNCATE_LOB_STATEMENT.
    if (!recursion_guard_(builder_, level_, "truncate_lob_statement")) return false;
    if (!nextTokenIs(builder_, ASE_TRUNCATE)) return false;
    boolean result_ = false, pinned_ = false;
    Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = consumeTokens(builder_, 2, ASE_TRUNCATE, ASE_LOB);
    // pinned_ follows consumeTokens with pin count 2 for the keyword pair, after which
    // truncate_table_statement no longer gets this input.
    pinned_ = result_; // pin = 2
    result_ = result_ && report_error_(builder_, parseNumber(builder_, level_ + 1));
    // The parenthesised number is optional; an incomplete one is rolled back.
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
    // '(' number ')' must be complete or nothing is consumed.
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
    // Parses TRUNCATE TABLE, a table reference and an optional partition clause as
    // TRUNCATE_TABLE_STATEMENT, pinned through consumeTokens with pin count 2.
    if (!recursion_guard_(builder_, level_, "truncate_table_statement")) return false;
    if (!nextTokenIs(builder_, ASE_TRUNCATE)) return false;
    boolean result_ = false, pinned_ = false;
    Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = consumeTokens(builder_, 2, ASE_TRUNCATE, ASE_TABLE);
    pinned_ = result_; // pin = 2
    // A missing table reference goes through report_error_ and the partition step still runs.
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
    // The partition clause comes from AseOtherParsing and is optional.
    AseOtherParsing.partition_clause(builder_, level_ + 1);
    return true;
  }

  /* ********************************************************** */
  // union_op query_factor
  public static boolean union_expression(PsiBuilder builder_, int level_) {
    // Left rule: parses UNION [ALL] and the next query factor, then wraps the node completed
    // before it together with them in UNION_EXPRESSION; pinned on the union operator.
    if (!recursion_guard_(builder_, level_, "union_expression")) return false;
    if (!nextTokenIs(builder_, ASE_UNION)) return false;
    boolean result_ = false, pinned_ = false;
    // The left operand is captured before union_op, since query_factor completes newer nodes.
    Marker left_marker_ = (Marker)builder_.getLatestDoneMarker();
    if (!invalid_left_marker_guard_(builder_, left_marker_, "union_expression")) return false;
    Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = union_op(builder_, level_ + 1);
    pinned_ = result_; // pin = 1
    // A UNION with no valid query after it is still kept, because pinned_ is already true.
    result_ = result_ && query_factor(builder_, level_ + 1);
    if (!result_ && !pinned_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
      // precede on the left node makes the union start where the left operand starts.
      left_marker_.precede().done(ASE_UNION_EXPRESSION);
    }
    result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  /* ********************************************************** */
  // UNION ALL?
  static boolean union_op(PsiBuilder builder_, int level_) {
    // UNION with an optional ALL; it builds no node, so the tokens land in the union expression.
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
    // ALL is optional; its result is ignored.
    consumeToken(builder_, ASE_ALL);
    return true;
  }

  /* ********************************************************** */
  // !(ALL | TABLE | INDEX | STATISTICS) top_clause? reference set_clause from_clause? dml_where_clause? plan_clause?
  public static boolean update_dml_instruction(PsiBuilder builder_, int level_) {
    // Parses the body after UPDATE: a guard, optional TOP, the target table, SET assignments and
    // optional FROM, WHERE and PLAN, closed as DML_INSTRUCTION; e.g. t SET a = 1 FROM t, u WHERE
    // t.id = u.id.
    if (!recursion_guard_(builder_, level_, "update_dml_instruction")) return false;
    boolean result_ = false, pinned_ = false;
    Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", "<update dml instruction>");
    // The guard rejects ALL, TABLE, INDEX and STATISTICS, so input such as UPDATE STATISTICS t
    // fails here before the pin and is rolled back.
    result_ = update_dml_instruction_0(builder_, level_ + 1);
    result_ = result_ && update_dml_instruction_1(builder_, level_ + 1);
    // top_clause is optional, so the pin is reached whenever the guard passes.
    pinned_ = result_; // pin = 2
    result_ = result_ && report_error_(builder_, parseReference(builder_, level_ + 1, SQL_TABLE_REFERENCE));
    // set_clause is required; a missing one goes through report_error_ and the optional clauses
    // are still tried.
    result_ = pinned_ && report_error_(builder_, set_clause(builder_, level_ + 1)) && result_;
    result_ = pinned_ && report_error_(builder_, update_dml_instruction_4(builder_, level_ + 1)) && result_;
    result_ = pinned_ && report_error_(builder_, update_dml_instruction_5(builder_, level_ + 1)) && result_;
    // The PLAN part is the last step and is not routed through report_error_.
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
    if (!recursion_guard_(builder_, level_, "update_dml_instruction_0")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    // Negative lookahead: the NOT section inverts the match below and the marker is always rolled
    // back.
    enterErrorRecordingSection(builder_, level_, "_SECTION_NOT_", null);
    result_ = !update_dml_instruction_0_0(builder_, level_ + 1);
    marker_.rollbackTo();
    result_ = exitErrorRecordingSection(builder_, level_, result_, false, "_SECTION_NOT_", null);
    return result_;
  }

  // ALL | TABLE | INDEX | STATISTICS
  private static boolean update_dml_instruction_0_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "update_dml_instruction_0_0")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    // Any one of the four keywords makes the guard fail.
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
    // TOP is optional after UPDATE; its result is ignored.
    top_clause(builder_, level_ + 1);
    return true;
  }

  // from_clause?
  private static boolean update_dml_instruction_4(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "update_dml_instruction_4")) return false;
    // A FROM after SET allows joined updates; its result is ignored.
    from_clause(builder_, level_ + 1);
    return true;
  }

  // dml_where_clause?
  private static boolean update_dml_instruction_5(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "update_dml_instruction_5")) return false;
    // The DML variant of WHERE, which also accepts CURRENT OF.
    dml_where_clause(builder_, level_ + 1);
    return true;
  }

  // plan_clause?
  private static boolean update_dml_instruction_6(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "update_dml_instruction_6")) return false;
    // PLAN is optional; its result is ignored.
    plan_clause(builder_, level_ + 1);
    return true;
  }

  /* ********************************************************** */
  // UPDATE update_dml_instruction
  public static boolean update_statement(PsiBuilder builder_, int level_) {
    // Parses UPDATE and its body as UPDATE_STATEMENT; the pin comes from the body's result, so
    // when the body's guard rejects the next word UPDATE is given back and the statement fails.
    if (!recursion_guard_(builder_, level_, "update_statement")) return false;
    if (!nextTokenIs(builder_, ASE_UPDATE)) return false;
    boolean result_ = false, pinned_ = false;
    Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = consumeToken(builder_, ASE_UPDATE);
    result_ = result_ && update_dml_instruction(builder_, level_ + 1);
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
    // Parses VALUES and one row_constructor as VALUES_EXPRESSION; there is no pin, so VALUES
    // without a valid row is rolled back entirely.
    if (!recursion_guard_(builder_, level_, "values_expression")) return false;
    if (!nextTokenIs(builder_, ASE_VALUES)) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, ASE_VALUES);
    result_ = result_ && row_constructor(builder_, level_ + 1);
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
    // Parses WHERE and one expression as WHERE_CLAUSE, pinned on WHERE; it shares its element type
    // with dml_where_clause but lacks the CURRENT OF form.
    if (!recursion_guard_(builder_, level_, "where_clause")) return false;
    if (!nextTokenIs(builder_, ASE_WHERE)) return false;
    boolean result_ = false, pinned_ = false;
    Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = consumeToken(builder_, ASE_WHERE);
    pinned_ = result_; // pin = 1
    // A missing condition clears result_, but the pinned node is kept.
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

  // Adapter that lets with_options_clause call into_option; static final fields are set during
  // class initialisation, which runs before any static method of this class is first called from
  // another class, so into_clause_5 does not see null.
  final static GeneratedParserUtilBase.Parser into_option_parser_ = new GeneratedParserUtilBase.Parser() {
    public boolean parse(PsiBuilder builder_, int level_) {
      // The option parser is entered one level deeper than the level handed in.
      return into_option(builder_, level_ + 1);
    }
  };
  // The same adapter for transfer_option, passed by transfer_table_statement to
  // with_options_clause.
  final static GeneratedParserUtilBase.Parser transfer_option_parser_ = new GeneratedParserUtilBase.Parser() {
    public boolean parse(PsiBuilder builder_, int level_) {
      return transfer_option(builder_, level_ + 1);
    }
  };
}
