/*
 * Parses the PL/SQL part of Oracle SQL from a PsiBuilder token stream by recursive descent. Each
 * rule reads tokens at the current position, wraps what it recognized in a marker, and then either
 * completes it as a tree node, drops it, or rolls it back so that the caller can try another
 * alternative. Statement lists, declare sections and exception handlers call each other, and the
 * sibling OraDmlParsing, OraExpressionParsing, OraOtherParsing and OraDdlParsing parsers supply
 * queries, expressions and DDL pieces. Most rules pin: once their leading keyword is consumed they
 * commit, report any later missing part as an error, still complete the node and return true, so
 * no other alternative is tried over those tokens. Every rule that calls
 * enterErrorRecordingSection closes it with exitErrorRecordingSection on each path, and level_
 * rises by one per nested call for recursion_guard_.
 */
package com.intellij.sql.dialects.oracle;

import com.intellij.lang.PsiBuilder;
import com.intellij.lang.PsiBuilder.Marker;
import com.intellij.psi.tree.IElementType;
import com.intellij.sql.dialects.GeneratedParserUtilBase;
import com.intellij.sql.psi.SqlTokens;

import static com.intellij.sql.dialects.SqlGeneratedParserUtil.*;
import static com.intellij.sql.dialects.oracle.OraTypes.*;
import static com.intellij.sql.psi.SqlCompositeElementTypes.*;

/**
 * The PL/SQL part of the Oracle grammar: anonymous blocks, the statements of a block body,
 * declarations (variables, constants, exceptions, cursors, types, subtypes, pragmas, local
 * functions and procedures), exception handlers, parameter lists, PL/SQL data types, call specs and
 * the CREATE FUNCTION / PROCEDURE / PACKAGE [BODY] statements.
 * <p>
 * Words that the Oracle lexer does not know as keywords (LOOP, WHILE, EXIT, OPEN, FETCH, CLOSE,
 * FORALL, CONSTANT, ...) reach the parser as identifiers and are matched by their text. A statement
 * list stops at END, EXCEPTION, ELSE, ELSIF and WHEN: these are not reserved words, so they would
 * otherwise read as the name of a procedure call.
 */
@SuppressWarnings({"SimplifiableIfStatement", "UnusedAssignment"})
public class OraPlParsing {

  /* ********************************************************** */
  // general_pl_statement ::= block_statement
  // An anonymous block where a statement of the script stands.
  public static boolean general_pl_statement(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "general_pl_statement")) return false;
    // Adds no node or error handling of its own: the block node, its labels and any errors all
    // come from block_statement.
    return block_statement(builder_, level_ + 1);
  }

  /* ********************************************************** */
  // block_statement ::= label_definition* (DECLARE declare_section?)? BEGIN pl_statement_and_pragma_list? exception_clause? END end_name?
  // {pin = DECLARE | BEGIN}
  public static boolean block_statement(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "block_statement")) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    // Labels in front of the block are read first. If neither DECLARE nor BEGIN follows, the
    // rollback further down gives those labels back to the caller.
    block_statement_0(builder_, level_ + 1);
    // DECLARE pins at once. A missing BEGIN after the declarations is reported, but the block node
    // is still built.
    if (consumeToken(builder_, ORA_DECLARE)) {
      pinned_ = true;
      declare_section(builder_, level_ + 1);
      result_ = report_error_(builder_, consumeToken(builder_, ORA_BEGIN));
    }
    else {
      // Without DECLARE, only BEGIN commits the rule, so text that does not start with BEGIN is
      // rolled back untouched.
      result_ = consumeToken(builder_, ORA_BEGIN);
      pinned_ = result_;
    }
    // The order of this chain matters: pinned_ comes first and result_ comes last. A failed BEGIN
    // therefore does not short-circuit the tail. For 'DECLARE x NUMBER; END;' the tail still
    // consumes END and the node still closes, while result_ carries the earlier failure out.
    result_ = pinned_ && report_error_(builder_, block_body_tail(builder_, level_ + 1)) && result_;
    // Only an unpinned failure rolls back. In that case nothing has been consumed from the
    // caller's point of view, and pl_statement moves on to its next alternative.
    if (!result_ && !pinned_) {
      marker_.rollbackTo();
    }
    else {
      marker_.done(ORA_BLOCK_STATEMENT);
    }
    result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    // Returning true when pinned stops callers from trying other alternatives over tokens that
    // already belong to this block. The errors inside it have already been reported.
    return result_ || pinned_;
  }

  // label_definition*
  private static boolean block_statement_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "block_statement_0")) return false;
    // The offset is compared after every label. An iteration that consumed nothing would otherwise
    // loop forever, so empty_element_parsed_guard_ reports it and the loop stops.
    int offset_ = builder_.getCurrentOffset();
    while (label_definition(builder_, level_ + 1)) {
      int next_offset_ = builder_.getCurrentOffset();
      if (offset_ == next_offset_) {
        empty_element_parsed_guard_(builder_, offset_, "block_statement_0");
        break;
      }
      offset_ = next_offset_;
    }
    // Always true, because zero labels is valid. Callers use this only for its side effect.
    return true;
  }

  // pl_statement_and_pragma_list? exception_clause? END end_name?
  // The part of a block, a function body or a package body after its BEGIN.
  static boolean block_body_tail(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "block_body_tail")) return false;
    boolean result_;
    // The statement list and the exception clause are both optional and their results are ignored,
    // so 'BEGIN END;' passes. Only END decides success.
    pl_statement_and_pragma_list(builder_, level_ + 1);
    exception_clause(builder_, level_ + 1);
    result_ = consumeToken(builder_, ORA_END);
    // The name is read only after END. 'END my_proc;' consumes my_proc, while 'END;' leaves the
    // ';' for the caller.
    if (result_) end_name(builder_, level_ + 1);
    return result_;
  }

  // identifier: the optional name after END (a label, a function, a package)
  static boolean end_name(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "end_name")) return false;
    // Stopping at ';' keeps 'END;' without a name. Stopping at the stop words keeps, for example,
    // an outer END after an inner END with no ';' from being taken as the inner block's name.
    if (builder_.getTokenType() == ORA_SEMICOLON || nextTokenIsFast(builder_, ORA_END, ORA_EXCEPTION, ORA_ELSE, ORA_ELSIF, ORA_WHEN)) return false;
    return parseIdentifier(builder_, level_ + 1);
  }

  /* ********************************************************** */
  // label_definition ::= '<<' identifier '>>'
  static boolean label_definition(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "label_definition")) return false;
    // A cheap token check runs before any marker or error section is opened, so text without '<<'
    // costs nothing.
    if (!nextTokenIsFast(builder_, SqlTokens.SQL_OP_LEFT_SHIFT)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = consumeToken(builder_, SqlTokens.SQL_OP_LEFT_SHIFT);
    pinned_ = result_; // pin = 1
    // A missing name after '<<' is reported. A missing '>>' only leaves result_ false; because
    // '<<' pinned, the node is still completed as SQL_LABEL_DEFINITION and the method returns
    // true.
    result_ = result_ && report_error_(builder_, parseIdentifier(builder_, level_ + 1));
    result_ = pinned_ && consumeToken(builder_, SqlTokens.SQL_OP_RIGHT_SHIFT) && result_;
    if (!result_ && !pinned_) {
      marker_.rollbackTo();
    }
    else {
      marker_.done(SQL_LABEL_DEFINITION);
    }
    result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  /* ********************************************************** */
  // pl_statement_and_pragma_list ::= (!pl_list_stop label_definition* (pragma_declaration | pl_statement) ';')+
  // A statement that does not parse is skipped up to its ';' under an error, and the list goes on.
  public static boolean pl_statement_and_pragma_list(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "pl_statement_and_pragma_list")) return false;
    boolean result_ = false;
    int offset_ = builder_.getCurrentOffset();
    // Stops at end of file or at a stop word, which is left for the enclosing IF, CASE, handler or
    // block. Example: for 'a; b; END', the items 'a;' and 'b;' are parsed and END ends the loop.
    while (!builder_.eof() && !pl_list_stop(builder_, level_ + 1)) {
      // A failed item has already rolled itself back, so the skip starts at that item's first
      // token. It consumes through the ';' and marks the run as '<statement> expected'. Example:
      // ') x;' becomes one error element, and the list goes on after it.
      if (!pl_list_item(builder_, level_ + 1)) {
        skip_to_semicolon(builder_, level_ + 1, "<statement>");
      }
      // Set even after a skip, because the list counts as present once any tokens were taken. It
      // stays false only when the first token is already a stop word or the end of file.
      result_ = true;
      int next_offset_ = builder_.getCurrentOffset();
      // An iteration that moved nothing would repeat forever, so the guard reports it and leaves
      // the loop.
      if (offset_ == next_offset_) {
        empty_element_parsed_guard_(builder_, offset_, "pl_statement_and_pragma_list");
        break;
      }
      offset_ = next_offset_;
    }
    return result_;
  }

  // label_definition* (pragma_declaration | pl_statement) ';'
  private static boolean pl_list_item(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "pl_list_item")) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    // Labels are consumed here, before block_statement is tried. In '<<l>> BEGIN ... END;' the
    // block therefore starts at BEGIN, with the label placed in front of it.
    block_statement_0(builder_, level_ + 1);
    result_ = pragma_declaration(builder_, level_ + 1);
    if (!result_) result_ = pl_statement(builder_, level_ + 1);
    pinned_ = result_; // pin = 2
    result_ = result_ && consumeToken(builder_, ORA_SEMICOLON);
    if (!result_ && !pinned_) {
      marker_.rollbackTo();
    }
    else {
      // The item itself makes no node; its statement and ';' sit directly in the list.
      marker_.drop();
    }
    result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // END | EXCEPTION | ELSE | ELSIF | WHEN
  static boolean pl_list_stop(PsiBuilder builder_, int level_) {
    // A plain token-type test with no marker. pl_statement_and_pragma_list, pl_statement, lvalue
    // and procedure_call_statement all use it, so these words never start a statement or an
    // assignment target.
    return nextTokenIsFast(builder_, ORA_END, ORA_EXCEPTION, ORA_ELSE, ORA_ELSIF, ORA_WHEN);
  }

  // Skips the tokens of a broken statement or declaration up to and with its ';' (parentheses
  // balanced), or up to BEGIN / END, under one error.
  private static void skip_to_semicolon(PsiBuilder builder_, int level_, String expected) {
    Marker error_ = builder_.mark();
    // Counts open parentheses so that a ';' or BEGIN/END inside them does not end the skip.
    int depth_ = 0;
    boolean any_ = false;
    while (!builder_.eof()) {
      IElementType type_ = builder_.getTokenType();
      // BEGIN or END at depth 0 ends the skip, but only after at least one token was taken (any_).
      // The skip therefore always makes progress, and a following block or END stays for the
      // caller. Example: 'x y END' skips x and y and stops before END.
      if (depth_ == 0 && (type_ == ORA_BEGIN || type_ == ORA_END) && any_) break;
      // A ')' with no open '(' is consumed without the depth going below 0.
      if (type_ == ORA_LEFT_PAREN) depth_++;
      else if (type_ == ORA_RIGHT_PAREN && depth_ > 0) depth_--;
      builder_.advanceLexer();
      any_ = true;
      // The ';' is tested after advancing, so it is consumed as part of the broken text. Example:
      // 'f(a; b);' stops only at the last ';', since the first one lies inside the parentheses.
      if (depth_ == 0 && type_ == ORA_SEMICOLON) break;
    }
    // One error element covers every skipped token, with the caller's label such as '<statement>'
    // or '<declaration>'.
    error_.error(expected + " expected");
  }

  /* ********************************************************** */
  // pl_statement ::= block_statement | if_statement | case_statement | loop_statement | forall_statement
  //   | exit_statement | continue_statement | goto_statement | null_statement | raise_statement | return_statement
  //   | open_statement | fetch_statement | close_statement | execute_immediate_statement | pipe_row_statement
  //   | sql_statement | assignment_statement | procedure_call_statement
  public static boolean pl_statement(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "pl_statement")) return false;
    // Stop words fail at once, before any marker, so the list that called here sees them and ends.
    if (pl_list_stop(builder_, level_ + 1)) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", "<statement>");
    // The alternatives are tried in order and the first success wins. Each keyword rule tests its
    // word before marking. sql_statement comes before assignment and call, and
    // procedure_call_statement is last because it accepts any identifier.
    result_ = block_statement(builder_, level_ + 1);
    if (!result_) result_ = if_statement(builder_, level_ + 1);
    if (!result_) result_ = case_statement(builder_, level_ + 1);
    if (!result_) result_ = loop_statement(builder_, level_ + 1);
    if (!result_) result_ = forall_statement(builder_, level_ + 1);
    if (!result_) result_ = exit_statement(builder_, level_ + 1);
    if (!result_) result_ = goto_statement(builder_, level_ + 1);
    if (!result_) result_ = null_statement(builder_, level_ + 1);
    if (!result_) result_ = raise_statement(builder_, level_ + 1);
    if (!result_) result_ = return_statement(builder_, level_ + 1);
    if (!result_) result_ = open_statement(builder_, level_ + 1);
    if (!result_) result_ = fetch_statement(builder_, level_ + 1);
    if (!result_) result_ = close_statement(builder_, level_ + 1);
    if (!result_) result_ = execute_immediate_statement(builder_, level_ + 1);
    if (!result_) result_ = pipe_row_statement(builder_, level_ + 1);
    if (!result_) result_ = sql_statement(builder_, level_ + 1);
    if (!result_) result_ = assignment_statement(builder_, level_ + 1);
    if (!result_) result_ = procedure_call_statement(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    // The frame is closed as unpinned. A failure here is the plain 'no statement' case, which the
    // caller handles by skipping.
    result_ = exitErrorRecordingSection(builder_, level_, result_, false, "_SECTION_GENERAL_", null);
    return result_;
  }

  // dml_statement | other_statement: the SQL statements a block may hold (SELECT ... INTO, INSERT,
  // UPDATE, DELETE, MERGE, COMMIT, ROLLBACK, SAVEPOINT, SET TRANSACTION, LOCK TABLE)
  static boolean sql_statement(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "sql_statement")) return false;
    // DML statements (queries, INSERT, UPDATE, DELETE, MERGE) are tried first. The remaining SQL
    // statements come from OraOtherParsing.
    boolean result_ = OraDmlParsing.dml_statement(builder_, level_ + 1);
    if (!result_) result_ = OraOtherParsing.other_statement(builder_, level_ + 1);
    return result_;
  }

  /* ********************************************************** */
  // if_statement ::= IF value_expression THEN pl_statement_and_pragma_list (ELSIF value_expression THEN pl_statement_and_pragma_list)* else_clause? END IF
  public static boolean if_statement(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "if_statement")) return false;
    if (!nextTokenIs(builder_, ORA_IF)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = consumeToken(builder_, ORA_IF);
    pinned_ = result_; // pin = 1
    // After IF pins, a bad condition or a missing THEN is reported, but the ELSIF, ELSE and END IF
    // parts are still read.
    result_ = result_ && report_error_(builder_, condition_then_list(builder_, level_ + 1));
    // Trace of 'IF a THEN x; ELSIF b THEN y; ELSE z; END IF'. The first list takes 'x;' and stops
    // at ELSIF. This loop reads 'b THEN y;', which stops at ELSE. else_clause_opt reads 'z;',
    // which stops at END. Then END and IF close the node.
    while (pinned_ && consumeToken(builder_, ORA_ELSIF)) {
      result_ = report_error_(builder_, condition_then_list(builder_, level_ + 1)) && result_;
    }
    result_ = pinned_ && report_error_(builder_, else_clause_opt(builder_, level_ + 1)) && result_;
    result_ = pinned_ && report_error_(builder_, consumeToken(builder_, ORA_END)) && result_;
    // The second word of END IF. If it is missing, result_ is false, but the node is still
    // completed because IF pinned.
    result_ = pinned_ && consumeToken(builder_, ORA_IF) && result_;
    if (!result_ && !pinned_) {
      marker_.rollbackTo();
    }
    else {
      marker_.done(ORA_IF_STATEMENT);
    }
    result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // value_expression THEN pl_statement_and_pragma_list
  private static boolean condition_then_list(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "condition_then_list")) return false;
    boolean result_ = OraExpressionParsing.value_expression(builder_, level_ + 1);
    result_ = result_ && consumeToken(builder_, ORA_THEN);
    // The statement list is read only when THEN was found. An empty list is allowed, and its false
    // result is ignored.
    if (result_) pl_statement_and_pragma_list(builder_, level_ + 1);
    return result_;
  }

  // (ELSE pl_statement_and_pragma_list)?
  private static boolean else_clause_opt(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "else_clause_opt")) return false;
    // Returns true with or without ELSE, so the report_error_ around its call never reports
    // anything. When ELSE is present, its statements go into an ORA_ELSE_CLAUSE node.
    if (!nextTokenIsFast(builder_, ORA_ELSE)) return true;
    Marker marker_ = builder_.mark();
    consumeToken(builder_, ORA_ELSE);
    pl_statement_and_pragma_list(builder_, level_ + 1);
    marker_.done(ORA_ELSE_CLAUSE);
    return true;
  }

  /* ********************************************************** */
  // case_statement ::= CASE value_expression? (WHEN value_expression THEN pl_statement_and_pragma_list)+ else_clause? END CASE end_name?
  public static boolean case_statement(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "case_statement")) return false;
    if (!nextTokenIs(builder_, ORA_CASE)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = consumeToken(builder_, ORA_CASE);
    pinned_ = result_; // pin = 1
    // A selector is read only when WHEN does not follow CASE at once. 'CASE x WHEN 1 THEN' is the
    // simple form, and 'CASE WHEN x > 1 THEN' is the searched form with no selector.
    if (result_ && !nextTokenIsFast(builder_, ORA_WHEN)) {
      result_ = report_error_(builder_, OraExpressionParsing.value_expression(builder_, level_ + 1));
    }
    boolean any_ = false;
    // Each WHEN gets its own ORA_WHEN_CLAUSE, built with the same condition, THEN and list parsing
    // as IF. Every list stops at the next WHEN, ELSE or END.
    while (pinned_ && nextTokenIsFast(builder_, ORA_WHEN)) {
      Marker when_ = builder_.mark();
      consumeToken(builder_, ORA_WHEN);
      result_ = report_error_(builder_, condition_then_list(builder_, level_ + 1)) && result_;
      when_.done(ORA_WHEN_CLAUSE);
      any_ = true;
    }
    // With no WHEN at all, this consumeToken fails, and it is called only so that WHEN is reported
    // as expected.
    if (pinned_ && !any_) result_ = report_error_(builder_, consumeToken(builder_, ORA_WHEN)) && result_;
    result_ = pinned_ && report_error_(builder_, else_clause_opt(builder_, level_ + 1)) && result_;
    result_ = pinned_ && report_error_(builder_, consumeToken(builder_, ORA_END)) && result_;
    result_ = pinned_ && consumeToken(builder_, ORA_CASE) && result_;
    // An optional label after END CASE is read only when everything before it parsed.
    if (result_) end_name(builder_, level_ + 1);
    if (!result_ && !pinned_) {
      marker_.rollbackTo();
    }
    else {
      marker_.done(ORA_CASE_STATEMENT);
    }
    result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  /* ********************************************************** */
  // loop_statement ::= (WHILE value_expression | FOR for_loop_header)? LOOP pl_statement_and_pragma_list END LOOP end_name?
  public static boolean loop_statement(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "loop_statement")) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    // WHILE and LOOP are matched by their text, because the lexer does not make them keywords. FOR
    // is a real token.
    if (consumeToken(builder_, "WHILE")) {
      pinned_ = true;
      result_ = report_error_(builder_, OraExpressionParsing.value_expression(builder_, level_ + 1));
    }
    else if (consumeToken(builder_, ORA_FOR)) {
      pinned_ = true;
      result_ = report_error_(builder_, for_loop_header(builder_, level_ + 1));
    }
    else {
      // For a bare loop nothing has been consumed yet, so LOOP alone decides below whether this is
      // a loop at all.
      result_ = true;
    }
    if (pinned_) {
      // With WHILE or FOR consumed, a missing LOOP is only reported and parsing goes on.
      result_ = report_error_(builder_, consumeToken(builder_, "LOOP")) && result_;
    }
    else {
      // Without a prefix, a missing LOOP means this is not a loop. The rule is then rolled back,
      // and pl_statement tries the next alternative on the same tokens.
      result_ = consumeToken(builder_, "LOOP");
      pinned_ = result_;
    }
    // The body is read only once the rule has committed. Its result is ignored, so an empty loop
    // body passes. Example: 'FOR i IN 1..3 LOOP x; END LOOP;' gives the header, the list 'x;', END
    // and the text LOOP.
    if (pinned_) pl_statement_and_pragma_list(builder_, level_ + 1);
    result_ = pinned_ && report_error_(builder_, consumeToken(builder_, ORA_END)) && result_;
    // The second word of END LOOP, matched by text like the first.
    result_ = pinned_ && consumeToken(builder_, "LOOP") && result_;
    if (result_) end_name(builder_, level_ + 1);
    if (!result_ && !pinned_) {
      marker_.rollbackTo();
    }
    else {
      marker_.done(ORA_LOOP_STATEMENT);
    }
    result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // loop_variable IN REVERSE? value_expression ('..' value_expression)?
  // A numeric range, or a cursor, a cursor call or a parenthesized query for a cursor FOR loop.
  private static boolean for_loop_header(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "for_loop_header")) return false;
    boolean result_ = loop_variable(builder_, level_ + 1);
    result_ = result_ && consumeToken(builder_, ORA_IN);
    // REVERSE is optional and is looked for only right after IN.
    if (result_) consumeToken(builder_, ORA_REVERSE);
    // Trace of 'i IN REVERSE 1..n': i becomes a variable definition, IN and REVERSE are consumed,
    // and the range gives the expressions 1 and n.
    result_ = result_ && range_or_expression(builder_, level_ + 1);
    return result_;
  }

  // value_expression ('..' value_expression)?
  private static boolean range_or_expression(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "range_or_expression")) return false;
    boolean result_ = OraExpressionParsing.value_expression(builder_, level_ + 1);
    // Without '..', the single expression stands, which covers the cursor forms. After '..', a
    // missing upper bound is reported. Example: '1 .. n' gives two expressions, and 'c_emp' gives
    // one.
    if (result_ && consumeToken(builder_, SqlTokens.SQL_OP_RANGE)) {
      result_ = report_error_(builder_, OraExpressionParsing.value_expression(builder_, level_ + 1));
    }
    return result_;
  }

  // identifier: the index or record of a FOR loop, declared by the loop
  private static boolean loop_variable(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "loop_variable")) return false;
    // The identifier is checked before the marker is made, so no rollback is needed and the node
    // is never empty.
    if (!isIdentifierToken(builder_)) return false;
    Marker marker_ = builder_.mark();
    parseIdentifier(builder_, level_ + 1);
    // Marked as a definition so the loop index or record is declared here and is not a reference.
    marker_.done(ORA_VARIABLE_DEFINITION);
    return true;
  }

  /* ********************************************************** */
  // forall_statement ::= FORALL loop_variable IN (INDICES OF value_expression (BETWEEN value_expression AND value_expression)?
  //   | VALUES OF value_expression | value_expression '..' value_expression) (SAVE EXCEPTIONS)? (sql_statement | execute_immediate_statement)
  public static boolean forall_statement(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "forall_statement")) return false;
    // FORALL is matched by text. Anything else fails before a marker is made.
    if (!nextTokenIs(builder_, "FORALL")) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = consumeToken(builder_, "FORALL");
    pinned_ = result_; // pin = 1
    // Each part after FORALL is reported when missing. Because the chain puts pinned_ first, a bad
    // part does not stop the later parts from being read.
    result_ = result_ && report_error_(builder_, loop_variable(builder_, level_ + 1));
    result_ = pinned_ && report_error_(builder_, consumeToken(builder_, ORA_IN)) && result_;
    result_ = pinned_ && report_error_(builder_, forall_bounds(builder_, level_ + 1)) && result_;
    // SAVE is a token and EXCEPTIONS is matched by text. If EXCEPTIONS is missing after SAVE, it
    // is reported.
    if (pinned_ && consumeToken(builder_, ORA_SAVE)) {
      result_ = report_error_(builder_, consumeToken(builder_, "EXCEPTIONS")) && result_;
    }
    if (pinned_) {
      // The bulk statement is tried as SQL DML or other SQL first, then as EXECUTE IMMEDIATE. If
      // neither parses, result_ becomes false, but the pinned node still closes.
      boolean statement_ = sql_statement(builder_, level_ + 1);
      if (!statement_) statement_ = execute_immediate_statement(builder_, level_ + 1);
      result_ = statement_ && result_;
    }
    if (!result_ && !pinned_) {
      marker_.rollbackTo();
    }
    else {
      marker_.done(ORA_FORALL_STATEMENT);
    }
    result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // Reads the bounds after FORALL ... IN. It picks the form by its first word and returns false
  // when the chosen form is incomplete.
  private static boolean forall_bounds(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "forall_bounds")) return false;
    // INDICES is matched by text and is consumed before OF is checked. The collection expression
    // follows OF.
    if (consumeToken(builder_, "INDICES")) {
      boolean result_ = consumeToken(builder_, ORA_OF);
      result_ = result_ && OraExpressionParsing.value_expression(builder_, level_ + 1);
      return result_;
    }
    // VALUES is confirmed with a marker. VALUES not followed by OF is put back and parsed by the
    // range form below.
    if (nextTokenIsFast(builder_, ORA_VALUES)) {
      Marker marker_ = builder_.mark();
      consumeToken(builder_, ORA_VALUES);
      if (consumeToken(builder_, ORA_OF)) {
        marker_.drop();
        return OraExpressionParsing.value_expression(builder_, level_ + 1);
      }
      marker_.rollbackTo();
    }
    // The plain range needs both bounds and '..'. Example: '1 .. n' gives two expressions, and a
    // lone '1' fails.
    boolean result_ = OraExpressionParsing.value_expression(builder_, level_ + 1);
    result_ = result_ && consumeToken(builder_, SqlTokens.SQL_OP_RANGE);
    result_ = result_ && OraExpressionParsing.value_expression(builder_, level_ + 1);
    return result_;
  }

  /* ********************************************************** */
  // exit_statement ::= (EXIT | CONTINUE) label_reference? (WHEN value_expression)?
  public static boolean exit_statement(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "exit_statement")) return false;
    IElementType type_;
    // The first word picks the node type: EXIT gives ORA_EXIT_STATEMENT and CONTINUE gives
    // ORA_CONTINUE_STATEMENT. Any other word fails without consuming.
    if (nextTokenIs(builder_, "EXIT")) type_ = ORA_EXIT_STATEMENT;
    else if (nextTokenIs(builder_, "CONTINUE")) type_ = ORA_CONTINUE_STATEMENT;
    else return false;
    boolean result_ = true;
    Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    // Consumes the EXIT or CONTINUE word checked above.
    builder_.advanceLexer();
    // The label is optional. Example: 'EXIT outer WHEN done' gives the label outer and the
    // condition done, while 'EXIT;' gives neither.
    label_reference(builder_, level_ + 1);
    if (consumeToken(builder_, ORA_WHEN)) {
      result_ = report_error_(builder_, OraExpressionParsing.value_expression(builder_, level_ + 1));
    }
    marker_.done(type_);
    result_ = exitErrorRecordingSection(builder_, level_, result_, true, "_SECTION_GENERAL_", null);
    // Always true once the word is seen, so no other alternative is tried. A missing condition
    // after WHEN has been reported inside.
    return true;
  }

  // identifier, not WHEN: the label an EXIT, CONTINUE or GOTO names
  private static boolean label_reference(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "label_reference")) return false;
    // WHEN is excluded because it is not reserved. Without this test, in 'EXIT WHEN x > 0' the
    // word WHEN would be read as a label.
    if (nextTokenIsFast(builder_, ORA_WHEN) || !isIdentifierToken(builder_)) return false;
    return parseReference(builder_, level_ + 1, SQL_LABEL_REFERENCE);
  }

  /* ********************************************************** */
  // goto_statement ::= GOTO label_reference
  public static boolean goto_statement(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "goto_statement")) return false;
    if (!nextTokenIs(builder_, "GOTO")) return false;
    boolean result_;
    Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    consumeToken(builder_, "GOTO");
    // A missing label is reported. The node is still completed and the method returns true.
    result_ = report_error_(builder_, label_reference(builder_, level_ + 1));
    marker_.done(ORA_GOTO_STATEMENT);
    result_ = exitErrorRecordingSection(builder_, level_, result_, true, "_SECTION_GENERAL_", null);
    return true;
  }

  /* ********************************************************** */
  // null_statement ::= NULL
  public static boolean null_statement(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "null_statement")) return false;
    if (!nextTokenIs(builder_, ORA_NULL)) return false;
    Marker marker_ = builder_.mark();
    consumeToken(builder_, ORA_NULL);
    // NULL is a single-token statement with no pin or error section. It cannot fail once NULL is
    // seen.
    marker_.done(ORA_NULL_STATEMENT);
    return true;
  }

  /* ********************************************************** */
  // raise_statement ::= RAISE exception_reference?
  public static boolean raise_statement(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "raise_statement")) return false;
    if (!nextTokenIs(builder_, ORA_RAISE)) return false;
    Marker marker_ = builder_.mark();
    consumeToken(builder_, ORA_RAISE);
    // 'RAISE;' with no name is allowed. A name is parsed as a reference with no specific element
    // type.
    if (isIdentifierToken(builder_)) parseReference(builder_, level_ + 1, null);
    marker_.done(ORA_RAISE_STATEMENT);
    return true;
  }

  /* ********************************************************** */
  // return_statement ::= RETURN value_expression?
  public static boolean return_statement(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "return_statement")) return false;
    if (!nextTokenIs(builder_, ORA_RETURN)) return false;
    Marker marker_ = builder_.mark();
    consumeToken(builder_, ORA_RETURN);
    // 'RETURN;' has no value. Otherwise one expression is read, and its result is ignored, so the
    // node always closes.
    if (!nextTokenIsFast(builder_, ORA_SEMICOLON)) OraExpressionParsing.value_expression(builder_, level_ + 1);
    marker_.done(ORA_RETURN_STATEMENT);
    return true;
  }

  /* ********************************************************** */
  // open_statement ::= OPEN cursor_reference call_arguments? (FOR (select_statement | value_expression) using_clause?)?
  public static boolean open_statement(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "open_statement")) return false;
    if (!nextTokenIs(builder_, "OPEN")) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    // OPEN is matched by text and commits only together with a cursor target. 'OPEN' followed by
    // something else is rolled back whole.
    consumeToken(builder_, "OPEN");
    result_ = cursor_target(builder_, level_ + 1);
    pinned_ = result_; // pin = 2
    // Optional arguments of a parameterized cursor, such as 'OPEN c(10)'.
    if (result_) call_arguments(builder_, level_ + 1);
    if (result_ && consumeToken(builder_, ORA_FOR)) {
      // A SELECT is tried first. Otherwise any expression, such as a variable holding dynamic SQL,
      // is read, followed by optional binds. Example: 'OPEN rc FOR v_sql USING id'.
      boolean query_ = OraDmlParsing.select_statement(builder_, level_ + 1);
      if (!query_) query_ = OraExpressionParsing.value_expression(builder_, level_ + 1);
      result_ = report_error_(builder_, query_);
      using_binds(builder_, level_ + 1);
    }
    if (!result_ && !pinned_) {
      marker_.rollbackTo();
    }
    else {
      marker_.done(ORA_OPEN_STATEMENT);
    }
    result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // ':'? cursor_reference: a cursor or a cursor variable (a host one too)
  private static boolean cursor_target(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "cursor_target")) return false;
    // A leading ':' means a host cursor variable, such as ':rc', which is parsed as a bind
    // variable.
    if (nextTokenIsFast(builder_, ORA_COLON)) return bind_variable(builder_, level_ + 1);
    if (!isIdentifierToken(builder_)) return false;
    // Otherwise a plain identifier becomes a SQL_CURSOR_REFERENCE.
    return parseReference(builder_, level_ + 1, SQL_CURSOR_REFERENCE);
  }

  /* ********************************************************** */
  // fetch_statement ::= FETCH cursor_target bulk_collect_into (LIMIT value_expression)?
  public static boolean fetch_statement(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "fetch_statement")) return false;
    if (!nextTokenIs(builder_, "FETCH")) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    consumeToken(builder_, "FETCH");
    result_ = cursor_target(builder_, level_ + 1);
    pinned_ = result_; // pin = 2
    // The INTO part is required, and a missing one is reported. Example: 'FETCH c BULK COLLECT
    // INTO t LIMIT 100'.
    result_ = result_ && report_error_(builder_, into_clause(builder_, level_ + 1));
    // LIMIT is read only when FETCH and its cursor target pinned the rule.
    if (pinned_ && consumeToken(builder_, ORA_LIMIT)) {
      result_ = report_error_(builder_, OraExpressionParsing.value_expression(builder_, level_ + 1)) && result_;
    }
    if (!result_ && !pinned_) {
      marker_.rollbackTo();
    }
    else {
      marker_.done(ORA_FETCH_STATEMENT);
    }
    result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // (BULK COLLECT)? INTO lvalue (',' lvalue)*
  private static boolean into_clause(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "into_clause")) return false;
    // The marker makes the clause all-or-nothing: any failure rolls back to before BULK or INTO.
    Marker marker_ = builder_.mark();
    boolean result_ = true;
    // BULK commits to COLLECT. 'BULK' without COLLECT fails the whole clause.
    if (consumeToken(builder_, ORA_BULK)) result_ = consumeToken(builder_, ORA_COLLECT);
    result_ = result_ && consumeToken(builder_, ORA_INTO);
    result_ = result_ && lvalue(builder_, level_ + 1);
    // The list of targets ends at the first target that fails. result_ is then false, and the
    // whole clause is rolled back, INTO and the earlier targets included. Example: 'INTO a, b'
    // gives two targets.
    while (result_ && consumeToken(builder_, ORA_COMMA)) {
      result_ = report_error_(builder_, lvalue(builder_, level_ + 1));
    }
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  /* ********************************************************** */
  // close_statement ::= CLOSE cursor_target
  public static boolean close_statement(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "close_statement")) return false;
    if (!nextTokenIs(builder_, "CLOSE")) return false;
    boolean result_;
    Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    consumeToken(builder_, "CLOSE");
    // A missing cursor is reported, and the node is still completed, so the method always returns
    // true.
    result_ = report_error_(builder_, cursor_target(builder_, level_ + 1));
    marker_.done(ORA_CLOSE_STATEMENT);
    result_ = exitErrorRecordingSection(builder_, level_, result_, true, "_SECTION_GENERAL_", null);
    return true;
  }

  /* ********************************************************** */
  // execute_immediate_statement ::= EXECUTE IMMEDIATE value_expression into_clause? using_binds? ((RETURNING | RETURN) into_clause)?
  public static boolean execute_immediate_statement(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "execute_immediate_statement")) return false;
    if (!nextTokenIs(builder_, "EXECUTE")) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = consumeToken(builder_, "EXECUTE");
    // EXECUTE (by text) and IMMEDIATE (as a token) must both match before the rule commits.
    // EXECUTE alone is rolled back whole, so later alternatives see it again.
    result_ = result_ && consumeToken(builder_, ORA_IMMEDIATE);
    pinned_ = result_; // pin = 2
    result_ = result_ && report_error_(builder_, OraExpressionParsing.value_expression(builder_, level_ + 1));
    if (pinned_) {
      // This INTO is optional, and its result is ignored. Only after RETURNING or RETURN is an
      // INTO required and reported. Example: 'EXECUTE IMMEDIATE s INTO a USING b'.
      into_clause(builder_, level_ + 1);
      using_binds(builder_, level_ + 1);
      if (consumeToken(builder_, ORA_RETURNING) || consumeToken(builder_, ORA_RETURN)) {
        result_ = report_error_(builder_, into_clause(builder_, level_ + 1)) && result_;
      }
    }
    if (!result_ && !pinned_) {
      marker_.rollbackTo();
    }
    else {
      marker_.done(ORA_EXECUTE_IMMEDIATE_STATEMENT);
    }
    result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // (USING (IN | OUT | IN OUT)? value_expression (',' (IN | OUT | IN OUT)? value_expression)*)?
  private static boolean using_binds(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "using_binds")) return false;
    // Returns false only when USING is absent. After USING it returns true, and a bad bind is
    // reported inside.
    if (!consumeToken(builder_, ORA_USING)) return false;
    boolean result_;
    do {
      // IN and OUT are each optional and are tried in that order, so IN, OUT and IN OUT are all
      // accepted. Example: 'USING IN OUT v, 5' gives two binds.
      consumeToken(builder_, ORA_IN);
      consumeToken(builder_, ORA_OUT);
      result_ = report_error_(builder_, OraExpressionParsing.value_expression(builder_, level_ + 1));
    }
    while (result_ && consumeToken(builder_, ORA_COMMA));
    return true;
  }

  /* ********************************************************** */
  // pipe_row_statement ::= PIPE ROW '(' value_expression ')'
  public static boolean pipe_row_statement(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "pipe_row_statement")) return false;
    if (!nextTokenIs(builder_, "PIPE")) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = consumeToken(builder_, "PIPE");
    result_ = result_ && consumeToken(builder_, ORA_ROW);
    // PIPE (by text) and ROW must both be present before the rule commits. Example: 'PIPE ROW
    // (r)'. A missing parenthesis or expression is then reported.
    pinned_ = result_; // pin = 2
    result_ = result_ && report_error_(builder_, consumeToken(builder_, ORA_LEFT_PAREN));
    result_ = pinned_ && report_error_(builder_, OraExpressionParsing.value_expression(builder_, level_ + 1)) && result_;
    result_ = pinned_ && consumeToken(builder_, ORA_RIGHT_PAREN) && result_;
    if (!result_ && !pinned_) {
      marker_.rollbackTo();
    }
    else {
      marker_.done(ORA_GENERAL_PL_STATEMENT);
    }
    result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  /* ********************************************************** */
  // assignment_statement ::= lvalue ':=' value_expression
  public static boolean assignment_statement(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "assignment_statement")) return false;
    // The scan runs first and consumes nothing. Without a ':=' ahead, this rule is not tried at
    // all, and the statement is left for procedure_call_statement.
    if (!assignment_ahead(builder_)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = lvalue(builder_, level_ + 1);
    result_ = result_ && consumeToken(builder_, ORA_OP_ASSIGN);
    // The rule commits once the target and ':=' are read. A missing or bad right side then leaves
    // a pinned node and returns true.
    pinned_ = result_; // pin = 2
    result_ = result_ && OraExpressionParsing.value_expression(builder_, level_ + 1);
    if (!result_ && !pinned_) {
      marker_.rollbackTo();
    }
    else {
      marker_.done(ORA_ASSIGNMENT_STATEMENT);
    }
    result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // True when a ':=' comes before the end of the statement (outside parentheses). The target is
  // only parsed then, so that a procedure call is not first taken for a broken assignment.
  private static boolean assignment_ahead(PsiBuilder builder_) {
    // This is pure lookahead: the marker is always rolled back, so no token is consumed whatever
    // the answer.
    Marker marker_ = builder_.mark();
    int depth_ = 0;
    boolean result_ = false;
    while (!builder_.eof()) {
      IElementType type_ = builder_.getTokenType();
      // Examples: 'a(i) := 1;' reaches ':=' at depth 0 and gives true. 'p(x => 1);' reaches ';'
      // and gives false. In 'f(a := 1)' the ':=' lies at depth 1 and is ignored.
      if (type_ == ORA_LEFT_PAREN) depth_++;
      else if (type_ == ORA_RIGHT_PAREN) depth_--;
      else if (depth_ == 0 && type_ == ORA_OP_ASSIGN) result_ = true;
      // A ')' that takes the depth below 0 closes an enclosing parenthesis, so the statement being
      // tested has ended there.
      if (result_ || depth_ < 0 || type_ == ORA_SEMICOLON) break;
      builder_.advanceLexer();
    }
    marker_.rollbackTo();
    return result_;
  }

  // (bind_variable | variable_reference) call_arguments? ('.' identifier call_arguments?)*
  // The target of an assignment or of INTO: a variable, a record field, a collection element.
  static boolean lvalue(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "lvalue")) return false;
    boolean result_;
    Marker marker_ = builder_.mark();
    if (nextTokenIsFast(builder_, ORA_COLON)) {
      result_ = bind_variable(builder_, level_ + 1);
    }
    else {
      // The target must be an identifier that is not a stop word, parsed as a
      // SQL_VARIABLE_REFERENCE. Otherwise a bind such as ':x' is taken above.
      result_ = isIdentifierToken(builder_) && !pl_list_stop(builder_, level_ + 1) && parseReference(builder_, level_ + 1, SQL_VARIABLE_REFERENCE);
    }
    // Suffixes may come in any order: '(...)' subscripts or arguments through call_arguments, and
    // '.field'. Example: 't(i).name' gives t, then (i), then .name.
    while (result_) {
      if (nextTokenIsFast(builder_, ORA_LEFT_PAREN)) {
        call_arguments(builder_, level_ + 1);
      }
      else if (nextTokenIsFast(builder_, ORA_DOT)) {
        Marker dot_ = builder_.mark();
        consumeToken(builder_, ORA_DOT);
        if (!parseIdentifier(builder_, level_ + 1)) {
          // A '.' not followed by an identifier is put back, so the target ends before it and the
          // dot stays for the caller.
          dot_.rollbackTo();
          break;
        }
        dot_.drop();
      }
      else {
        break;
      }
    }
    // Only a failed first part rolls back. The suffixes never make the result false.
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // ':' identifier ('.' identifier)*: a host (bind) variable
  static boolean bind_variable(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "bind_variable")) return false;
    if (!nextTokenIsFast(builder_, ORA_COLON)) return false;
    Marker marker_ = builder_.mark();
    consumeToken(builder_, ORA_COLON);
    // The name after ':' may be an identifier or a number, as in ':x' or ':1'.
    boolean result_ = parseIdentifier(builder_, level_ + 1);
    if (!result_) result_ = consumeToken(builder_, SqlTokens.SQL_INTEGER_TOKEN);
    // On failure the ':' is put back, so the caller sees it unconsumed.
    if (!result_) marker_.rollbackTo();
    else marker_.done(SQL_PARAMETER_REFERENCE);
    return result_;
  }

  /* ********************************************************** */
  // procedure_call_statement ::= (bind_variable | procedure_reference) call_arguments? ('.' identifier call_arguments?)*
  public static boolean procedure_call_statement(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "procedure_call_statement")) return false;
    // This is the last alternative of pl_statement. It accepts any identifier that is not a stop
    // word, so whatever no other rule took becomes a call.
    if (!isIdentifierToken(builder_) || pl_list_stop(builder_, level_ + 1)) return false;
    Marker marker_ = builder_.mark();
    // The result of the reference is not checked. From here on the rule never fails, and the
    // method always returns true.
    parseReference(builder_, level_ + 1, SQL_PROCEDURE_REFERENCE);
    // The same suffix loop as in lvalue. Example: 'p(1)' gives the reference p and one
    // ORA_EXPRESSION_LIST, and 'r.m' adds the identifier m after the dot.
    while (true) {
      if (nextTokenIsFast(builder_, ORA_LEFT_PAREN)) {
        call_arguments(builder_, level_ + 1);
      }
      else if (nextTokenIsFast(builder_, ORA_DOT)) {
        Marker dot_ = builder_.mark();
        consumeToken(builder_, ORA_DOT);
        if (!parseIdentifier(builder_, level_ + 1)) {
          dot_.rollbackTo();
          break;
        }
        dot_.drop();
      }
      else {
        break;
      }
    }
    marker_.done(ORA_PROCEDURE_CALL_STATEMENT);
    return true;
  }

  /* ********************************************************** */
  // call_arguments ::= '(' (call_argument (',' call_argument)*)? ')'
  static boolean call_arguments(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "call_arguments")) return false;
    if (!nextTokenIsFast(builder_, ORA_LEFT_PAREN)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = consumeToken(builder_, ORA_LEFT_PAREN);
    pinned_ = result_; // pin = 1
    // '()' is allowed: no argument is parsed when ')' directly follows '('.
    if (result_ && !nextTokenIsFast(builder_, ORA_RIGHT_PAREN)) {
      result_ = report_error_(builder_, call_argument(builder_, level_ + 1));
      // The argument list ends at the first argument that fails. The ')' check below then reports
      // what is missing.
      while (result_ && consumeToken(builder_, ORA_COMMA)) {
        result_ = report_error_(builder_, call_argument(builder_, level_ + 1));
      }
    }
    // A missing ')' leaves result_ false, but the node is still completed as ORA_EXPRESSION_LIST
    // because '(' pinned it.
    result_ = pinned_ && consumeToken(builder_, ORA_RIGHT_PAREN) && result_;
    if (!result_ && !pinned_) {
      marker_.rollbackTo();
    }
    else {
      marker_.done(ORA_EXPRESSION_LIST);
    }
    result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // (identifier '=>')? value_expression
  private static boolean call_argument(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "call_argument")) return false;
    // Named notation is tested with a marker. Example 'f(a, b => 2)': for a no '=>' follows, so
    // the identifier is put back and read as an expression; for b the '=>' is found and 2 is read.
    if (isIdentifierToken(builder_)) {
      Marker marker_ = builder_.mark();
      parseIdentifier(builder_, level_ + 1);
      if (consumeToken(builder_, SqlTokens.ORA_OP_NAMED_PARAM_BINDING)) {
        marker_.drop();
        return report_error_(builder_, OraExpressionParsing.value_expression(builder_, level_ + 1));
      }
      marker_.rollbackTo();
    }
    return OraExpressionParsing.value_expression(builder_, level_ + 1);
  }

  /* ********************************************************** */
  // exception_clause ::= EXCEPTION exception_handler+
  public static boolean exception_clause(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "exception_clause")) return false;
    if (!nextTokenIs(builder_, ORA_EXCEPTION)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = consumeToken(builder_, ORA_EXCEPTION);
    pinned_ = result_; // pin = 1
    // At least one handler is required after EXCEPTION. If there is none, the problem is reported,
    // but the clause stays pinned.
    result_ = result_ && report_error_(builder_, exception_handler(builder_, level_ + 1));
    int offset_ = builder_.getCurrentOffset();
    // Further handlers are read while WHEN follows. Each handler's statement list stops at the
    // next WHEN, which is why WHEN ends every statement list.
    while (pinned_ && exception_handler(builder_, level_ + 1)) {
      int next_offset_ = builder_.getCurrentOffset();
      if (offset_ == next_offset_) {
        empty_element_parsed_guard_(builder_, offset_, "exception_clause");
        break;
      }
      offset_ = next_offset_;
    }
    if (!result_ && !pinned_) {
      marker_.rollbackTo();
    }
    else {
      // Dropped, so the clause makes no node of its own. Each handler is an ORA_WHEN_CLAUSE
      // directly in the block.
      marker_.drop();
    }
    result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // WHEN (OTHERS | exception_reference (OR exception_reference)*) THEN pl_statement_and_pragma_list
  private static boolean exception_handler(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "exception_handler")) return false;
    if (!nextTokenIsFast(builder_, ORA_WHEN)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = consumeToken(builder_, ORA_WHEN);
    pinned_ = result_; // pin = 1
    // OTHERS stands alone. Otherwise exception names joined by OR are read. Example: 'WHEN
    // no_data_found OR too_many_rows THEN NULL;' gives two references.
    if (result_ && !consumeToken(builder_, ORA_OTHERS)) {
      result_ = report_error_(builder_, exception_reference(builder_, level_ + 1));
      while (result_ && consumeToken(builder_, ORA_OR)) {
        result_ = report_error_(builder_, exception_reference(builder_, level_ + 1));
      }
    }
    result_ = pinned_ && report_error_(builder_, consumeToken(builder_, ORA_THEN)) && result_;
    // The handler's statements run up to the next WHEN, END or other stop word. An empty list is
    // allowed.
    if (pinned_) pl_statement_and_pragma_list(builder_, level_ + 1);
    if (!result_ && !pinned_) {
      marker_.rollbackTo();
    }
    else {
      marker_.done(ORA_WHEN_CLAUSE);
    }
    result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // Reads one exception name in a handler. It fails without consuming when the next token is THEN
  // or is not an identifier.
  private static boolean exception_reference(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "exception_reference")) return false;
    // THEN is excluded, so in 'WHEN THEN' a missing name is reported instead of THEN being taken
    // as the name.
    if (!isIdentifierToken(builder_) || nextTokenIsFast(builder_, ORA_THEN)) return false;
    return parseReference(builder_, level_ + 1, null);
  }

  /* ********************************************************** */
  // when_clause ::= WHEN value_expression
  // The condition of a conditional multi-table INSERT branch; THEN is left to the caller.
  public static boolean when_clause(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "when_clause")) return false;
    if (!nextTokenIs(builder_, ORA_WHEN)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = consumeToken(builder_, ORA_WHEN);
    pinned_ = result_; // pin = 1
    // The condition is not reported when missing. Because WHEN pinned, the node is still completed
    // and the method returns true.
    result_ = result_ && OraExpressionParsing.value_expression(builder_, level_ + 1);
    if (!result_ && !pinned_) {
      marker_.rollbackTo();
    }
    else {
      marker_.done(ORA_WHEN_CLAUSE);
    }
    result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  /* ********************************************************** */
  // declare_section ::= (!(BEGIN | END) declare_element ';')+
  // A declaration that does not parse is skipped up to its ';' under an error.
  public static boolean declare_section(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "declare_section")) return false;
    boolean result_ = false;
    int offset_ = builder_.getCurrentOffset();
    // Stops at BEGIN or END, which belong to the enclosing block, routine or package.
    while (!builder_.eof() && !nextTokenIsFast(builder_, ORA_BEGIN, ORA_END)) {
      if (!declare_section_item(builder_, level_ + 1)) {
        // A failure before any declaration has parsed stops the loop with false and skips nothing.
        // Text that does not begin with a declaration is therefore left for the caller.
        if (!result_) break;
        // After at least one good declaration, a broken one is skipped to its ';'. Example: 'x
        // NUMBER; 42; BEGIN' parses x, marks '42;' as '<declaration> expected', and stops at
        // BEGIN.
        skip_to_semicolon(builder_, level_ + 1, "<declaration>");
      }
      result_ = true;
      int next_offset_ = builder_.getCurrentOffset();
      if (offset_ == next_offset_) {
        empty_element_parsed_guard_(builder_, offset_, "declare_section");
        break;
      }
      offset_ = next_offset_;
    }
    return result_;
  }

  // declare_element ';'
  private static boolean declare_section_item(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "declare_section_item")) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = declare_element(builder_, level_ + 1);
    pinned_ = result_; // pin = 1
    // Once the declaration has parsed, a missing ';' keeps it and does not roll it back. The
    // method returns true, so no skip follows.
    result_ = result_ && consumeToken(builder_, ORA_SEMICOLON);
    if (!result_ && !pinned_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  /* ********************************************************** */
  // declare_element ::= pragma_declaration | cursor_declaration | type_declaration | subtype_declaration
  //   | function_definition | procedure_definition | exception_declaration | variable_declaration
  // One declaration of a declare section, a package or a trigger, without its ';'.
  public static boolean declare_element(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "declare_element")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", "<declaration>");
    // The keyword rules come first. Each of them tests its own first token, so their order does
    // not change the outcome.
    result_ = pragma_declaration(builder_, level_ + 1);
    if (!result_) result_ = cursor_declaration(builder_, level_ + 1);
    if (!result_) result_ = type_declaration(builder_, level_ + 1);
    if (!result_) result_ = subtype_declaration(builder_, level_ + 1);
    if (!result_) result_ = function_definition(builder_, level_ + 1);
    if (!result_) result_ = procedure_definition(builder_, level_ + 1);
    // The exception declaration is tried before the variable declaration, since both begin with an
    // identifier. It rolls back fully unless EXCEPTION is the second token.
    if (!result_) result_ = exception_declaration(builder_, level_ + 1);
    // Last, because it accepts any identifier followed by a type.
    if (!result_) result_ = variable_declaration(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    // The frame is closed as unpinned. When no alternative matches, declare_section decides
    // whether to skip or to stop.
    result_ = exitErrorRecordingSection(builder_, level_, result_, false, "_SECTION_GENERAL_", null);
    return result_;
  }

  // PRAGMA identifier call_arguments?
  // AUTONOMOUS_TRANSACTION, EXCEPTION_INIT (e, -20001), SERIALLY_REUSABLE, RESTRICT_REFERENCES (...), INLINE (...)
  static boolean pragma_declaration(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "pragma_declaration")) return false;
    if (!nextTokenIs(builder_, ORA_PRAGMA)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = consumeToken(builder_, ORA_PRAGMA);
    pinned_ = result_; // pin = 1
    result_ = result_ && consumeIdentifier(builder_, level_ + 1);
    if (result_) call_arguments(builder_, level_ + 1);
    if (!result_ && !pinned_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // CURSOR identifier parameter_list? (RETURN data_type)? (IS select_statement)?
  static boolean cursor_declaration(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "cursor_declaration")) return false;
    if (!nextTokenIs(builder_, ORA_CURSOR)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = consumeToken(builder_, ORA_CURSOR);
    result_ = result_ && parseIdentifier(builder_, level_ + 1);
    // The rule commits after CURSOR and the name. The parameter list, return type and query are
    // all optional after that.
    pinned_ = result_; // pin = 2
    if (result_) parameter_list(builder_, level_ + 1);
    // A bad return type is reported and sets result_, which the IS part below then carries
    // forward.
    if (result_ && consumeToken(builder_, ORA_RETURN)) {
      result_ = report_error_(builder_, data_type(builder_, level_ + 1));
    }
    // Without IS this is a cursor specification, such as 'CURSOR c RETURN emp%ROWTYPE' in a
    // package spec. With IS a query must follow, and a missing one is reported.
    if (pinned_ && consumeToken(builder_, ORA_IS)) {
      result_ = report_error_(builder_, OraDmlParsing.select_statement(builder_, level_ + 1)) && result_;
    }
    if (!result_ && !pinned_) {
      marker_.rollbackTo();
    }
    else {
      // Completed as a variable definition, so the cursor name is declared like a variable.
      marker_.done(ORA_VARIABLE_DEFINITION);
    }
    result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // TYPE identifier IS (record_type_def | ref_cursor_type | varray_type_def | nested_table_type_def)
  static boolean type_declaration(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "type_declaration")) return false;
    if (!nextTokenIs(builder_, ORA_TYPE)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = consumeToken(builder_, ORA_TYPE);
    result_ = result_ && parseIdentifier(builder_, level_ + 1);
    // The rule commits only after TYPE, the name, and IS or AS. Before that, failure rolls back to
    // TYPE.
    result_ = result_ && OraDdlParsing.is_as(builder_, level_ + 1);
    pinned_ = result_; // pin = 3
    if (result_) {
      // The four definition forms are tried in order. Each tests its own first word (RECORD, REF,
      // VARRAY/VARYING, TABLE), so at most one can match.
      boolean def_ = record_type_def(builder_, level_ + 1);
      if (!def_) def_ = ref_cursor_type(builder_, level_ + 1);
      if (!def_) def_ = varray_type_def(builder_, level_ + 1);
      if (!def_) def_ = nested_table_type_def(builder_, level_ + 1);
      result_ = def_;
    }
    if (!result_ && !pinned_) {
      marker_.rollbackTo();
    }
    else {
      // Dropped, so the declaration makes no node of its own. A REF CURSOR definition makes an
      // ORA_TYPE_ELEMENT, and a record field makes a variable definition.
      marker_.drop();
    }
    result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // RECORD '(' record_field (',' record_field)* ')'
  private static boolean record_type_def(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "record_type_def")) return false;
    if (!nextTokenIs(builder_, ORA_RECORD)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = consumeToken(builder_, ORA_RECORD);
    pinned_ = result_; // pin = 1
    result_ = result_ && report_error_(builder_, consumeToken(builder_, ORA_LEFT_PAREN));
    if (result_) {
      // At least one field is required. The field list ends at the first field that fails, and the
      // ')' check then reports it. Example: 'RECORD (id NUMBER NOT NULL := 0, name VARCHAR2(30))'
      // gives two fields.
      result_ = report_error_(builder_, record_field(builder_, level_ + 1));
      while (result_ && consumeToken(builder_, ORA_COMMA)) {
        result_ = report_error_(builder_, record_field(builder_, level_ + 1));
      }
    }
    // A missing ')' leaves result_ false, but the declaration still closes because RECORD pinned
    // it.
    result_ = pinned_ && consumeToken(builder_, ORA_RIGHT_PAREN) && result_;
    if (!result_ && !pinned_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // identifier data_type not_null? default_value?
  private static boolean record_field(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "record_field")) return false;
    Marker marker_ = builder_.mark();
    boolean result_ = parseIdentifier(builder_, level_ + 1);
    // A field needs a name and a type. Without both, the field rolls back and the record loop
    // stops.
    result_ = result_ && data_type(builder_, level_ + 1);
    if (result_) {
      not_null(builder_, level_ + 1);
      default_value(builder_, level_ + 1);
    }
    if (!result_) marker_.rollbackTo();
    else marker_.done(ORA_VARIABLE_DEFINITION);
    return result_;
  }

  // REF CURSOR (RETURN data_type)?
  private static boolean ref_cursor_type(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "ref_cursor_type")) return false;
    if (!nextTokenIsFast(builder_, ORA_REF)) return false;
    Marker marker_ = builder_.mark();
    boolean result_ = consumeToken(builder_, ORA_REF);
    // REF must be followed by CURSOR. Otherwise the rule rolls back to before REF.
    result_ = result_ && consumeToken(builder_, ORA_CURSOR);
    if (result_ && consumeToken(builder_, ORA_RETURN)) {
      // A bad return type is reported but does not fail the REF CURSOR. Example: 'REF CURSOR
      // RETURN emp%ROWTYPE'.
      report_error_(builder_, data_type(builder_, level_ + 1));
    }
    if (!result_) marker_.rollbackTo();
    else marker_.done(ORA_TYPE_ELEMENT);
    return result_;
  }

  /* ********************************************************** */
  // varray_type_def ::= (VARRAY | VARYING ARRAY) '(' value_expression ')' OF data_type not_null?
  public static boolean varray_type_def(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "varray_type_def")) return false;
    if (!nextTokenIs(builder_, ORA_VARRAY) && !nextTokenIs(builder_, ORA_VARYING)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = consumeToken(builder_, ORA_VARRAY);
    // VARYING must be followed by ARRAY. 'VARYING' alone fails unpinned, so the rollback puts it
    // back.
    if (!result_) result_ = consumeToken(builder_, ORA_VARYING) && consumeToken(builder_, ORA_ARRAY);
    pinned_ = result_; // pin = 1
    result_ = result_ && report_error_(builder_, consumeToken(builder_, ORA_LEFT_PAREN));
    // Each of the size, ')', OF and the element type is reported when missing. Example:
    // 'VARRAY(10) OF NUMBER NOT NULL'.
    result_ = pinned_ && report_error_(builder_, OraExpressionParsing.value_expression(builder_, level_ + 1)) && result_;
    result_ = pinned_ && report_error_(builder_, consumeToken(builder_, ORA_RIGHT_PAREN)) && result_;
    result_ = pinned_ && report_error_(builder_, consumeToken(builder_, ORA_OF)) && result_;
    result_ = pinned_ && data_type(builder_, level_ + 1) && result_;
    if (pinned_) not_null(builder_, level_ + 1);
    if (!result_ && !pinned_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  /* ********************************************************** */
  // nested_table_type_def ::= TABLE OF data_type not_null? (INDEX BY data_type)?
  public static boolean nested_table_type_def(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "nested_table_type_def")) return false;
    if (!nextTokenIs(builder_, ORA_TABLE)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = consumeToken(builder_, ORA_TABLE);
    result_ = result_ && consumeToken(builder_, ORA_OF);
    // TABLE and OF together commit the rule. TABLE alone rolls back.
    pinned_ = result_; // pin = 2
    result_ = result_ && data_type(builder_, level_ + 1);
    if (pinned_) {
      not_null(builder_, level_ + 1);
      // An INDEX BY part makes an index-by collection, and its key type is required after BY.
      // Example: 'TABLE OF emp%ROWTYPE INDEX BY PLS_INTEGER'.
      if (consumeToken(builder_, ORA_INDEX)) {
        result_ = report_error_(builder_, consumeToken(builder_, ORA_BY)) && result_;
        result_ = data_type(builder_, level_ + 1) && result_;
      }
    }
    if (!result_ && !pinned_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // SUBTYPE identifier IS data_type (RANGE value_expression '..' value_expression)? not_null?
  static boolean subtype_declaration(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "subtype_declaration")) return false;
    if (!nextTokenIs(builder_, "SUBTYPE")) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = consumeToken(builder_, "SUBTYPE");
    pinned_ = result_; // pin = 1
    // After SUBTYPE commits, a missing name or IS is reported, and the base type is still read.
    result_ = result_ && report_error_(builder_, parseIdentifier(builder_, level_ + 1));
    result_ = pinned_ && report_error_(builder_, consumeToken(builder_, ORA_IS)) && result_;
    result_ = pinned_ && data_type(builder_, level_ + 1) && result_;
    if (pinned_ && consumeToken(builder_, ORA_RANGE)) {
      // After RANGE, a single expression is also accepted, because range_or_expression makes the
      // '..' part optional. Example: 'SUBTYPE d IS NUMBER RANGE 0..9 NOT NULL' reads the type,
      // then 0 and 9, then NOT NULL.
      result_ = report_error_(builder_, range_or_expression(builder_, level_ + 1)) && result_;
    }
    if (pinned_) not_null(builder_, level_ + 1);
    if (!result_ && !pinned_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // identifier EXCEPTION
  static boolean exception_declaration(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "exception_declaration")) return false;
    if (!isIdentifierToken(builder_)) return false;
    Marker marker_ = builder_.mark();
    boolean result_ = parseIdentifier(builder_, level_ + 1);
    // Succeeds only for 'name EXCEPTION'. Any other second token rolls the name back, so
    // variable_declaration can read it.
    result_ = result_ && consumeToken(builder_, ORA_EXCEPTION);
    if (!result_) marker_.rollbackTo();
    else marker_.done(ORA_VARIABLE_DEFINITION);
    return result_;
  }

  // identifier CONSTANT? data_type not_null? default_value?
  static boolean variable_declaration(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "variable_declaration")) return false;
    // BEGIN and END are refused first. The class doc notes that such words can also count as
    // identifiers.
    if (!isIdentifierToken(builder_) || nextTokenIsFast(builder_, ORA_BEGIN, ORA_END)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = parseIdentifier(builder_, level_ + 1);
    // CONSTANT is matched by text and is optional. Example: 'c CONSTANT NUMBER := 3' reads c,
    // CONSTANT, NUMBER and the default 3.
    if (result_) consumeToken(builder_, "CONSTANT");
    result_ = result_ && data_type(builder_, level_ + 1);
    // The rule commits only after the type, so 'name <not a type>' rolls back whole and the
    // declaration loop may then skip it.
    pinned_ = result_; // pin = 3
    if (result_) {
      not_null(builder_, level_ + 1);
      default_value(builder_, level_ + 1);
    }
    if (!result_ && !pinned_) {
      marker_.rollbackTo();
    }
    else {
      marker_.done(ORA_VARIABLE_DEFINITION);
    }
    result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // NOT NULL
  private static boolean not_null(PsiBuilder builder_, int level_) {
    if (!nextTokenIsFast(builder_, ORA_NOT)) return false;
    Marker marker_ = builder_.mark();
    // NOT must be followed by NULL. Otherwise NOT is put back.
    boolean result_ = consumeToken(builder_, ORA_NOT) && consumeToken(builder_, ORA_NULL);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // (':=' | DEFAULT) value_expression
  private static boolean default_value(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "default_value")) return false;
    // Either ':=' or DEFAULT starts a default value. A missing expression after either one is
    // reported.
    if (!consumeToken(builder_, ORA_OP_ASSIGN) && !consumeToken(builder_, ORA_DEFAULT)) return false;
    return report_error_(builder_, OraExpressionParsing.value_expression(builder_, level_ + 1));
  }

  /* ********************************************************** */
  // parameter_list ::= '(' parameter_definition (',' parameter_definition)* ')'
  public static boolean parameter_list(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "parameter_list")) return false;
    if (!nextTokenIs(builder_, ORA_LEFT_PAREN)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = consumeToken(builder_, ORA_LEFT_PAREN);
    pinned_ = result_; // pin = 1
    // At least one parameter is required after '(', so '()' reports a missing parameter. The list
    // ends at the first parameter that fails.
    result_ = result_ && report_error_(builder_, parameter_definition(builder_, level_ + 1));
    while (result_ && consumeToken(builder_, ORA_COMMA)) {
      result_ = report_error_(builder_, parameter_definition(builder_, level_ + 1));
    }
    result_ = pinned_ && consumeToken(builder_, ORA_RIGHT_PAREN) && result_;
    if (!result_ && !pinned_) {
      marker_.rollbackTo();
    }
    else {
      marker_.done(SQL_PARAMETER_LIST);
    }
    result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // identifier (IN? OUT? NOCOPY?) data_type default_value?
  static boolean parameter_definition(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "parameter_definition")) return false;
    if (!isIdentifierToken(builder_)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = parseIdentifier(builder_, level_ + 1);
    // The rule commits after the name. A missing type is then left as a failed, but pinned,
    // SQL_PARAMETER_DEFINITION.
    pinned_ = result_; // pin = 1
    if (result_) {
      // The modes are tested in a fixed order: IN, then OUT, then NOCOPY (matched by text).
      // Example: 'p IN OUT NOCOPY t_tab' consumes all three before the type t_tab.
      consumeToken(builder_, ORA_IN);
      parameter_out(builder_, level_ + 1);
      consumeToken(builder_, "NOCOPY");
    }
    result_ = result_ && data_type(builder_, level_ + 1);
    if (result_) default_value(builder_, level_ + 1);
    if (!result_ && !pinned_) {
      marker_.rollbackTo();
    }
    else {
      marker_.done(SQL_PARAMETER_DEFINITION);
    }
    result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // OUT, unless it is the name of the parameter's type
  private static boolean parameter_out(PsiBuilder builder_, int level_) {
    if (!nextTokenIsFast(builder_, ORA_OUT)) return false;
    Marker marker_ = builder_.mark();
    consumeToken(builder_, ORA_OUT);
    // When ',' or ')' follows OUT, the OUT is put back so that data_type reads it as the
    // parameter's type.
    if (nextTokenIsFast(builder_, ORA_COMMA, ORA_RIGHT_PAREN)) {
      marker_.rollbackTo();
      return false;
    }
    marker_.drop();
    return true;
  }

  /* ********************************************************** */
  // data_type ::= ref_cursor_type | percent_type | type_element
  // A PL/SQL type: an SQL type, REF CURSOR, or the type of a variable, a column or a row
  // (v%TYPE, emp.sal%TYPE, emp%ROWTYPE).
  public static boolean data_type(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "data_type")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", "<type>");
    // A REF CURSOR comes first. percent_type rolls back fully unless '%' TYPE or ROWTYPE follows,
    // which leaves a plain name for type_element.
    result_ = ref_cursor_type(builder_, level_ + 1);
    if (!result_) result_ = percent_type(builder_, level_ + 1);
    // A bare character or raw type is tried before type_element. The length form, such as
    // 'VARCHAR2(30)', is refused by that rule and parsed by type_element.
    if (!result_) result_ = unconstrained_type(builder_, level_ + 1);
    if (!result_) result_ = OraDdlParsing.type_element(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    result_ = exitErrorRecordingSection(builder_, level_, result_, false, "_SECTION_GENERAL_", null);
    return result_;
  }

  // (VARCHAR2 | VARCHAR | NVARCHAR2 | CHAR | NCHAR | RAW) !'('
  // A character or raw type without its length, as a parameter or a return type has it.
  private static boolean unconstrained_type(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "unconstrained_type")) return false;
    if (!nextTokenIsFast(builder_, ORA_VARCHAR2, ORA_VARCHAR, ORA_NVARCHAR2, ORA_CHAR, ORA_NCHAR, ORA_RAW)) return false;
    // One token of lookahead: a '(' after the type name means a length follows, so this rule steps
    // aside.
    if (builder_.lookAhead(1) == ORA_LEFT_PAREN) return false;
    Marker marker_ = builder_.mark();
    // Consumes just the type name as a single ORA_TYPE_ELEMENT.
    builder_.advanceLexer();
    marker_.done(ORA_TYPE_ELEMENT);
    return true;
  }

  // reference '%' (TYPE | ROWTYPE)
  private static boolean percent_type(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "percent_type")) return false;
    if (!isIdentifierToken(builder_)) return false;
    Marker marker_ = builder_.mark();
    boolean result_ = parseReference(builder_, level_ + 1, null);
    // The '%' arrives as the modulo operator token. Example: 'emp.sal%TYPE' gives the reference
    // emp.sal, then '%', then TYPE.
    result_ = result_ && consumeToken(builder_, ORA_OP_MODULO);
    result_ = result_ && (consumeToken(builder_, ORA_TYPE) || consumeToken(builder_, ORA_ROWTYPE));
    // Without '%' TYPE or ROWTYPE, everything, the reference included, is put back.
    if (!result_) marker_.rollbackTo();
    else marker_.done(ORA_TYPE_ELEMENT);
    return result_;
  }

  /* ********************************************************** */
  // returns_clause ::= RETURN data_type
  public static boolean returns_clause(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "returns_clause")) return false;
    if (!nextTokenIs(builder_, ORA_RETURN)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = consumeToken(builder_, ORA_RETURN);
    pinned_ = result_; // pin = 1
    // A missing type after RETURN is not reported here. The node is still completed because RETURN
    // pinned it.
    result_ = result_ && data_type(builder_, level_ + 1);
    if (!result_ && !pinned_) {
      marker_.rollbackTo();
    }
    else {
      marker_.done(ORA_RETURNS_CLAUSE);
    }
    result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  /* ********************************************************** */
  // function_definition ::= FUNCTION function_reference parameter_list? returns_clause routine_option* (is_as (call_spec | function_body))?
  // A function of a declare section, a package or an object type: a declaration without its body,
  // or a definition with it.
  public static boolean function_definition(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "function_definition")) return false;
    if (!nextTokenIs(builder_, ORA_FUNCTION)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    boolean body_ = false;
    Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = consumeToken(builder_, ORA_FUNCTION);
    result_ = result_ && parseReference(builder_, level_ + 1, SQL_FUNCTION_REFERENCE);
    // The rule commits after FUNCTION and its name. A missing RETURN part is then reported, and
    // the options and body are still read.
    pinned_ = result_; // pin = 2
    if (result_) parameter_list(builder_, level_ + 1);
    result_ = result_ && report_error_(builder_, returns_clause(builder_, level_ + 1));
    if (pinned_) {
      routine_options(builder_, level_ + 1);
      if (OraDdlParsing.is_as(builder_, level_ + 1)) {
        body_ = true;
        // The Java or external call spec is tried first. It fails at once unless LANGUAGE or
        // EXTERNAL comes next, and then a PL/SQL body is tried.
        boolean implementation_ = call_spec(builder_, level_ + 1);
        if (!implementation_) implementation_ = function_body(builder_, level_ + 1);
        result_ = report_error_(builder_, implementation_) && result_;
      }
    }
    if (!result_ && !pinned_) {
      marker_.rollbackTo();
    }
    else {
      // The node type depends on IS or AS. 'FUNCTION f RETURN NUMBER;' becomes a declaration, and
      // 'FUNCTION f RETURN NUMBER IS BEGIN RETURN 1; END' becomes a definition.
      marker_.done(body_ ? ORA_FUNCTION_DEFINITION : OracleElementTypes.ORA_FUNCTION_DECLARATION);
    }
    result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // PROCEDURE procedure_reference parameter_list? routine_option* (is_as (call_spec | procedure_body))?
  static boolean procedure_definition(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "procedure_definition")) return false;
    if (!nextTokenIs(builder_, ORA_PROCEDURE)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    boolean body_ = false;
    Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = consumeToken(builder_, ORA_PROCEDURE);
    result_ = result_ && parseReference(builder_, level_ + 1, SQL_PROCEDURE_REFERENCE);
    pinned_ = result_; // pin = 2
    // Like function_definition but without a RETURN part. With no IS or AS, result_ stays true and
    // the node becomes a procedure declaration.
    if (pinned_) {
      parameter_list(builder_, level_ + 1);
      routine_options(builder_, level_ + 1);
      if (OraDdlParsing.is_as(builder_, level_ + 1)) {
        body_ = true;
        boolean implementation_ = call_spec(builder_, level_ + 1);
        if (!implementation_) implementation_ = procedure_body(builder_, level_ + 1);
        result_ = report_error_(builder_, implementation_) && result_;
      }
    }
    if (!result_ && !pinned_) {
      marker_.rollbackTo();
    }
    else {
      marker_.done(body_ ? ORA_PROCEDURE_DEFINITION : OracleElementTypes.ORA_PROCEDURE_DECLARATION);
    }
    result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // (DETERMINISTIC | PIPELINED | PARALLEL_ENABLE paren_skip? | RESULT_CACHE (RELIES_ON paren_skip)?
  //   | AUTHID (CURRENT_USER | DEFINER) | ACCESSIBLE BY paren_skip)*
  private static boolean routine_options(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "routine_options")) return false;
    while (true) {
      // Options are read in any order and any number of times until none matches. The method
      // always returns true.
      if (consumeToken(builder_, "DETERMINISTIC")) continue;
      // PIPELINED USING implementation_type belongs to CREATE FUNCTION, not to the options
      if (nextTokenIsFast(builder_, ORA_PIPELINED) && builder_.lookAhead(1) != ORA_USING) {
        builder_.advanceLexer();
        continue;
      }
      // A PARALLEL_ENABLE argument list is optional and is skipped whole.
      if (consumeToken(builder_, ORA_PARALLEL_ENABLE)) {
        paren_skip(builder_, level_ + 1);
        continue;
      }
      if (consumeToken(builder_, ORA_RESULT_CACHE)) {
        // A RELIES_ON list is required only after RELIES_ON. A missing '(' is reported.
        if (consumeToken(builder_, ORA_RELIES_ON)) report_error_(builder_, paren_skip(builder_, level_ + 1));
        continue;
      }
      if (consumeToken(builder_, "AUTHID")) {
        // AUTHID must be followed by CURRENT_USER or DEFINER. Otherwise the error is reported and
        // the loop goes on.
        report_error_(builder_, consumeToken(builder_, ORA_CURRENT_USER) || consumeToken(builder_, "DEFINER"));
        continue;
      }
      if (nextTokenIs(builder_, "ACCESSIBLE")) {
        // ACCESSIBLE is confirmed with a marker. Without BY it is put back, and the loop ends
        // before it.
        Marker marker_ = builder_.mark();
        consumeToken(builder_, "ACCESSIBLE");
        if (consumeToken(builder_, ORA_BY)) {
          marker_.drop();
          report_error_(builder_, paren_skip(builder_, level_ + 1));
          continue;
        }
        marker_.rollbackTo();
      }
      break;
    }
    return true;
  }

  // '(' ... ')': a parenthesized list taken as it is (nested parentheses balanced)
  private static boolean paren_skip(PsiBuilder builder_, int level_) {
    if (!nextTokenIsFast(builder_, ORA_LEFT_PAREN)) return false;
    // Consumes tokens while counting parentheses. It returns true right after the '(' that opened
    // the list is closed. Example: '(a, (b))' goes through depths 1, 2, 1 and 0, then returns.
    int depth_ = 0;
    while (!builder_.eof()) {
      IElementType type_ = builder_.getTokenType();
      // A ';' or end of file ends the skip with false. Tokens taken so far stay consumed, because
      // no marker protects them.
      if (type_ == ORA_SEMICOLON) break;
      builder_.advanceLexer();
      if (type_ == ORA_LEFT_PAREN) depth_++;
      else if (type_ == ORA_RIGHT_PAREN && --depth_ == 0) return true;
    }
    return false;
  }

  /* ********************************************************** */
  // function_body ::= declare_section? BEGIN block_body_tail
  // The implementation after IS / AS: local declarations, then the block.
  public static boolean function_body(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "function_body")) return false;
    // The frame name tells the recursion guard which rule is running. Function and procedure
    // bodies share routine_body.
    return routine_body(builder_, level_ + 1, "function_body");
  }

  // procedure_body ::= declare_section? BEGIN block_body_tail
  public static boolean procedure_body(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "procedure_body")) return false;
    return routine_body(builder_, level_ + 1, "procedure_body");
  }

  private static boolean routine_body(PsiBuilder builder_, int level_, String frame_) {
    if (!recursion_guard_(builder_, level_, frame_)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    // The local declarations are optional and their result is ignored. An empty or broken first
    // declaration leaves the tokens for the BEGIN check.
    declare_section(builder_, level_ + 1);
    // BEGIN commits the body. Without BEGIN everything, the declarations included, is rolled back,
    // and the caller reports the missing implementation.
    result_ = consumeToken(builder_, ORA_BEGIN);
    pinned_ = result_; // pin = 2
    result_ = result_ && block_body_tail(builder_, level_ + 1);
    if (!result_ && !pinned_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  /* ********************************************************** */
  // call_spec ::= LANGUAGE (JAVA NAME string | C c_spec_option*) | EXTERNAL c_spec_option*
  // An implementation in Java or in an external (C) library instead of a PL/SQL body.
  public static boolean call_spec(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "call_spec")) return false;
    if (!nextTokenIs(builder_, ORA_LANGUAGE) && !nextTokenIs(builder_, ORA_EXTERNAL)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    // EXTERNAL commits at once, and its options are all optional.
    if (consumeToken(builder_, ORA_EXTERNAL)) {
      pinned_ = result_ = true;
      c_spec_options(builder_, level_ + 1);
    }
    else {
      result_ = consumeToken(builder_, ORA_LANGUAGE);
      pinned_ = result_; // pin = 1
      // LANGUAGE JAVA requires NAME and then a string. Example: LANGUAGE JAVA NAME followed by a
      // quoted method signature.
      if (consumeToken(builder_, ORA_JAVA)) {
        result_ = report_error_(builder_, consumeToken(builder_, ORA_NAME));
        result_ = result_ && parseString(builder_, level_ + 1);
      }
      else if (consumeToken(builder_, "C")) {
        c_spec_options(builder_, level_ + 1);
      }
      else {
        // LANGUAGE followed by neither JAVA nor C fails, but the node stays pinned by LANGUAGE, so
        // the method still returns true.
        result_ = false;
      }
    }
    if (!result_ && !pinned_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // (NAME (identifier | string) | LIBRARY library_reference | AGENT IN paren_skip | WITH CONTEXT | PARAMETERS paren_skip)*
  private static boolean c_spec_options(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "c_spec_options")) return false;
    while (true) {
      // Options are read in any order and repeated until none matches. Each option reports its own
      // missing part. Example: 'LIBRARY lib WITH CONTEXT PARAMETERS (CONTEXT, x)'.
      if (consumeToken(builder_, ORA_NAME)) {
        report_error_(builder_, parseString(builder_, level_ + 1) || consumeIdentifier(builder_, level_ + 1));
      }
      else if (consumeToken(builder_, ORA_LIBRARY)) {
        report_error_(builder_, parseReference(builder_, level_ + 1, OracleElementTypes.Extra.ORA_LIBRARY_REFERENCE));
      }
      else if (consumeToken(builder_, ORA_AGENT)) {
        // AGENT must be followed by IN and a parenthesized list.
        report_error_(builder_, consumeToken(builder_, ORA_IN) && paren_skip(builder_, level_ + 1));
      }
      else if (consumeToken(builder_, ORA_WITH)) {
        report_error_(builder_, consumeToken(builder_, ORA_CONTEXT));
      }
      else if (consumeToken(builder_, ORA_PARAMETERS)) {
        report_error_(builder_, paren_skip(builder_, level_ + 1));
      }
      else {
        break;
      }
    }
    return true;
  }

  /* ********************************************************** */
  // create_function_statement ::= CREATE or_replace editionable? FUNCTION function_reference parameter_list? returns_clause routine_option*
  //   ((AGGREGATE | PIPELINED) USING type_reference | is_as (call_spec | function_body))
  public static boolean create_function_statement(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "create_function_statement")) return false;
    if (!nextTokenIs(builder_, ORA_CREATE)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    // The head rolls back fully when FUNCTION does not follow, so the CREATE statements can be
    // tried one after another on the same CREATE.
    result_ = create_routine_head(builder_, level_ + 1, ORA_FUNCTION);
    result_ = result_ && parseReference(builder_, level_ + 1, SQL_FUNCTION_REFERENCE);
    // The rule commits after the head and the name. A missing RETURN is reported, and the rest is
    // still read.
    pinned_ = result_; // pin = 4
    if (result_) parameter_list(builder_, level_ + 1);
    result_ = result_ && report_error_(builder_, returns_clause(builder_, level_ + 1));
    if (pinned_) {
      routine_options(builder_, level_ + 1);
      // Trace of 'RETURN t PIPELINED USING impl_t': routine_options stops at PIPELINED because
      // USING follows it. This branch then consumes PIPELINED and USING, and reads impl_t as a
      // SQL_TYPE_REFERENCE.
      if (nextTokenIs(builder_, "AGGREGATE") || nextTokenIsFast(builder_, ORA_PIPELINED)) {
        builder_.advanceLexer();
        result_ = report_error_(builder_, consumeToken(builder_, ORA_USING)) && result_;
        result_ = parseReference(builder_, level_ + 1, SQL_TYPE_REFERENCE) && result_;
      }
      else {
        // Otherwise IS or AS is required and is reported when missing. The implementation is still
        // tried after it, either as a call spec or as a PL/SQL body.
        result_ = report_error_(builder_, OraDdlParsing.is_as(builder_, level_ + 1)) && result_;
        boolean implementation_ = call_spec(builder_, level_ + 1);
        if (!implementation_) implementation_ = function_body(builder_, level_ + 1);
        result_ = implementation_ && result_;
      }
    }
    if (!result_ && !pinned_) {
      marker_.rollbackTo();
    }
    else {
      marker_.done(ORA_CREATE_FUNCTION_STATEMENT);
    }
    result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // CREATE or_replace (EDITIONABLE | NONEDITIONABLE)? <keyword>
  private static boolean create_routine_head(PsiBuilder builder_, int level_, IElementType keyword_) {
    if (!recursion_guard_(builder_, level_, "create_routine_head")) return false;
    Marker marker_ = builder_.mark();
    // Rolls back to before CREATE unless the given keyword (FUNCTION, PROCEDURE or PACKAGE) ends
    // the head.
    boolean result_ = consumeToken(builder_, ORA_CREATE);
    result_ = result_ && OraDdlParsing.or_replace(builder_, level_ + 1);
    // At most one of EDITIONABLE and NONEDITIONABLE is consumed, both matched by text.
    if (result_ && !consumeToken(builder_, "EDITIONABLE")) consumeToken(builder_, "NONEDITIONABLE");
    result_ = result_ && consumeToken(builder_, keyword_);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  /* ********************************************************** */
  // create_procedure_statement ::= CREATE or_replace editionable? PROCEDURE procedure_reference parameter_list? routine_option*
  //   is_as (call_spec | procedure_body)
  public static boolean create_procedure_statement(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "create_procedure_statement")) return false;
    if (!nextTokenIs(builder_, ORA_CREATE)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    // Commits after the head and the procedure name. IS or AS and an implementation are then
    // required, and their failures are reported or carried in result_.
    result_ = create_routine_head(builder_, level_ + 1, ORA_PROCEDURE);
    result_ = result_ && parseReference(builder_, level_ + 1, SQL_PROCEDURE_REFERENCE);
    pinned_ = result_; // pin = 4
    if (pinned_) {
      parameter_list(builder_, level_ + 1);
      routine_options(builder_, level_ + 1);
      result_ = report_error_(builder_, OraDdlParsing.is_as(builder_, level_ + 1));
      boolean implementation_ = call_spec(builder_, level_ + 1);
      if (!implementation_) implementation_ = procedure_body(builder_, level_ + 1);
      result_ = implementation_ && result_;
    }
    if (!result_ && !pinned_) {
      marker_.rollbackTo();
    }
    else {
      marker_.done(ORA_CREATE_PROCEDURE_STATEMENT);
    }
    result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  /* ********************************************************** */
  // create_package_statement ::= CREATE or_replace editionable? PACKAGE BODY? package_reference routine_option* is_as
  //   declare_section? (BEGIN pl_statement_and_pragma_list? exception_clause?)? END end_name?
  // The package specification, or with BODY the package body with its optional initialization part.
  public static boolean create_package_statement(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "create_package_statement")) return false;
    if (!nextTokenIs(builder_, ORA_CREATE)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    // PACKAGE may be followed by BODY, which marks a package body. Both forms are completed as the
    // same node type.
    result_ = create_routine_head(builder_, level_ + 1, ORA_PACKAGE);
    if (result_) consumeToken(builder_, ORA_BODY);
    result_ = result_ && parseReference(builder_, level_ + 1, OracleElementTypes.Extra.ORA_PACKAGE_REFERENCE);
    pinned_ = result_; // pin = 4
    if (pinned_) {
      routine_options(builder_, level_ + 1);
      result_ = report_error_(builder_, OraDdlParsing.is_as(builder_, level_ + 1));
      // The package's declarations come first. For a spec this is the whole content, such as 'x
      // NUMBER;'.
      declare_section(builder_, level_ + 1);
      // A package body may have an initialization part after BEGIN. That part ends through
      // block_body_tail, which also consumes END and the name.
      if (consumeToken(builder_, ORA_BEGIN)) {
        result_ = report_error_(builder_, block_body_tail(builder_, level_ + 1)) && result_;
      }
      else {
        // Without BEGIN, END is required, followed by an optional name. Example: 'CREATE PACKAGE p
        // AS x NUMBER; END p;' reads x, then END, then p.
        result_ = consumeToken(builder_, ORA_END) && result_;
        end_name(builder_, level_ + 1);
      }
    }
    if (!result_ && !pinned_) {
      marker_.rollbackTo();
    }
    else {
      marker_.done(ORA_CREATE_PACKAGE_STATEMENT);
    }
    result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  /* ********************************************************** */
  // object_name ::= string | java_reference
  // The name of a Java source, class or resource: "quoted/with/slashes" or schema.name.
  public static boolean object_name(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "object_name")) return false;
    // A quoted string is tried first. Otherwise the name is parsed as a reference of type
    // ORA_JAVA_REFERENCE.
    boolean result_ = parseString(builder_, level_ + 1);
    if (!result_) result_ = parseReference(builder_, level_ + 1, OracleElementTypes.Extra.ORA_JAVA_REFERENCE);
    return result_;
  }
}
