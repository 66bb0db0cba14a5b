/*
 * Parses MySQL stored routine definitions and the compound statements of their bodies, using the
 * marker-and-pin pattern of the generated rules. create_routine_statement serves both kinds and
 * ends in pl_statement. pl_statement tries the block, IF, loop, LEAVE, ITERATE and RETURN forms
 * before any ordinary MySQL statement, and blocks, loops and branches recurse back through
 * pl_statement_list. Many words here, including the closers of statement lists, are given as
 * strings rather than token types, which is why nextTokenIsOneOf exists. A pinned rule keeps its
 * node and returns true, so callers stop trying alternatives.
 */
package com.intellij.sql.dialects.mysql;

import com.intellij.lang.LighterASTNode;
import com.intellij.lang.PsiBuilder;
import com.intellij.lang.PsiBuilder.Marker;
import com.intellij.openapi.diagnostic.Logger;

import static com.intellij.sql.dialects.SqlGeneratedParserUtil.*;
import static com.intellij.sql.dialects.mysql.MysqlExpressionParsing.value_expression;
import static com.intellij.sql.dialects.mysql.MysqlGeneratedParser.type_extends_;
import static com.intellij.sql.dialects.mysql.MysqlTypes.*;
import static com.intellij.sql.psi.SqlCompositeElementTypes.*;

/**
 * MySQL stored programs: CREATE PROCEDURE / CREATE FUNCTION with their parameters and
 * characteristics, and the compound statements of a routine body (BEGIN ... END blocks, IF, the
 * loops, LEAVE, ITERATE and RETURN).
 */
@SuppressWarnings({"SimplifiableIfStatement", "UnusedAssignment"})
public class MysqlPlParsing {
  public static Logger LOG_ = Logger.getInstance("com.intellij.sql.dialects.mysql.MysqlPlParsing");

  /* ********************************************************** */
  // CREATE [definer_clause] PROCEDURE [IF NOT EXISTS] <<parseReference SQL_PROCEDURE_REFERENCE>> parameter_list routine_characteristic* pl_statement
  public static boolean create_procedure_statement(PsiBuilder builder_, int level_) {
    // Procedures allow a mode on each parameter and have no RETURNS part.
    return create_routine_statement(builder_, level_, MYSQL_PROCEDURE);
  }

  /* ********************************************************** */
  // CREATE [definer_clause] FUNCTION [IF NOT EXISTS] <<parseReference SQL_FUNCTION_REFERENCE>> parameter_list RETURNS type_element routine_characteristic* pl_statement
  public static boolean create_function_statement(PsiBuilder builder_, int level_) {
    // Functions require RETURNS and a type after the parameter list, and their parameters take no
    // mode.
    return create_routine_statement(builder_, level_, MYSQL_FUNCTION);
  }

  // Pins only after CREATE, an optional definer and the kind keyword all match, so CREATE VIEW or
  // CREATE TABLE rolls back and returns false for other CREATE rules. After the pin, each step is
  // written pinned_ && step && result_, so it still runs after an earlier failure. The body is a
  // single pl_statement, often a BEGIN ... END block.
  private static boolean create_routine_statement(PsiBuilder builder_, int level_, com.intellij.psi.tree.IElementType kind_) {
    if (!recursion_guard_(builder_, level_, "create_routine_statement")) return false;
    if (!nextTokenIs(builder_, MYSQL_CREATE)) return false;
    boolean function_ = kind_ == MYSQL_FUNCTION;
    boolean result_ = false;
    boolean pinned_ = false;
    Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = consumeToken(builder_, MYSQL_CREATE);
    // The definer clause is optional and its result is ignored, so the kind check runs whether or
    // not one is present.
    if (result_) MysqlDdlParsing.definer_clause(builder_, level_ + 1);
    result_ = result_ && consumeToken(builder_, kind_);
    pinned_ = result_; // pin = 3
    // IF NOT EXISTS is optional, and no error is reported when it is absent.
    if (result_) consumeKeywords(builder_, level_ + 1, "IF", "NOT", "EXISTS");
    result_ = result_ && report_error_(builder_, parseReference(builder_, level_ + 1, function_ ? SQL_FUNCTION_REFERENCE : SQL_PROCEDURE_REFERENCE));
    result_ = pinned_ && report_error_(builder_, parameter_list(builder_, level_ + 1, !function_)) && result_;
    if (function_) {
      // RETURNS is matched as a word and must be followed by a type. Example: CREATE FUNCTION f()
      // RETURNS INT DETERMINISTIC RETURN 1 reads the empty list, INT, one characteristic and a
      // RETURN body.
      result_ = pinned_ && report_error_(builder_, consumeKeywords(builder_, level_ + 1, "RETURNS")) && result_;
      result_ = pinned_ && report_error_(builder_, MysqlDdlParsing.type_element(builder_, level_ + 1)) && result_;
    }
    result_ = pinned_ && routine_characteristics(builder_, level_ + 1) && result_;
    result_ = pinned_ && pl_statement(builder_, level_ + 1) && result_;
    if (result_ || pinned_) {
      marker_.done(function_ ? MYSQL_CREATE_FUNCTION_STATEMENT : MYSQL_CREATE_PROCEDURE_STATEMENT);
    }
    else {
      marker_.rollbackTo();
    }
    result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // LEFT_PAREN [parameter_definition (COMMA parameter_definition)*] RIGHT_PAREN
  private static boolean parameter_list(PsiBuilder builder_, int level_, boolean withMode) {
    if (!recursion_guard_(builder_, level_, "parameter_list")) return false;
    if (!nextTokenIs(builder_, MYSQL_LEFT_PAREN)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", "<parameter list>");
    result_ = consumeToken(builder_, MYSQL_LEFT_PAREN);
    pinned_ = result_; // pin = 1
    if (result_ && !nextTokenIs(builder_, MYSQL_RIGHT_PAREN)) {
      result_ = report_error_(builder_, parameter_definition(builder_, level_ + 1, withMode));
      while (result_ && consumeToken(builder_, MYSQL_COMMA)) {
        result_ = report_error_(builder_, parameter_definition(builder_, level_ + 1, withMode));
      }
    }
    result_ = pinned_ && consumeToken(builder_, MYSQL_RIGHT_PAREN) && result_;
    if (!result_ && !pinned_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // [IN | OUT | INOUT] <<parseIdentifier>> type_element   (the mode for procedures only)
  private static boolean parameter_definition(PsiBuilder builder_, int level_, boolean withMode) {
    if (!recursion_guard_(builder_, level_, "parameter_definition")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    if (withMode && !consumeToken(builder_, MYSQL_IN) && !consumeKeywords(builder_, level_ + 1, "OUT")) {
      consumeKeywords(builder_, level_ + 1, "INOUT");
    }
    result_ = parseIdentifier(builder_, level_ + 1);
    result_ = result_ && MysqlDdlParsing.type_element(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // routine_characteristic*
  private static boolean routine_characteristics(PsiBuilder builder_, int level_) {
    // Zero or more characteristics; returns true unless the recursion guard trips. The offset
    // check breaks out if a try succeeds without consuming input.
    if (!recursion_guard_(builder_, level_, "routine_characteristics")) return false;
    int offset_ = builder_.getCurrentOffset();
    while (routine_characteristic(builder_, level_ + 1)) {
      int next_offset_ = builder_.getCurrentOffset();
      if (offset_ == next_offset_) {
        empty_element_parsed_guard_(builder_, offset_, "routine_characteristics");
        break;
      }
      offset_ = next_offset_;
    }
    return true;
  }

  /* ********************************************************** */
  // COMMENT <<parseString>> | LANGUAGE SQL | [NOT] DETERMINISTIC | CONTAINS SQL | NO SQL
  // | READS SQL DATA | MODIFIES SQL DATA | SQL SECURITY (DEFINER | INVOKER)
  public static boolean routine_characteristic(PsiBuilder builder_, int level_) {
    // Tries each form in turn until one matches. A match drops the marker, so characteristics
    // leave no node of their own, and a failed try rolls back whatever it consumed.
    if (!recursion_guard_(builder_, level_, "routine_characteristic")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, MYSQL_COMMENT) && parseString(builder_, level_ + 1);
    if (!result_) result_ = consumeKeywords(builder_, level_ + 1, "LANGUAGE", "SQL");
    if (!result_) result_ = consumeKeywords(builder_, level_ + 1, "DETERMINISTIC");
    if (!result_) result_ = consumeKeywords(builder_, level_ + 1, "NOT", "DETERMINISTIC");
    if (!result_) result_ = consumeKeywords(builder_, level_ + 1, "CONTAINS", "SQL");
    if (!result_) result_ = consumeKeywords(builder_, level_ + 1, "NO", "SQL");
    if (!result_) result_ = consumeKeywords(builder_, level_ + 1, "READS", "SQL", "DATA");
    if (!result_) result_ = consumeKeywords(builder_, level_ + 1, "MODIFIES", "SQL", "DATA");
    // The two SQL SECURITY forms are tried one after the other, so within this rule DEFINER and
    // INVOKER are the only values accepted.
    if (!result_) result_ = consumeKeywords(builder_, level_ + 1, "SQL", "SECURITY", "DEFINER");
    if (!result_) result_ = consumeKeywords(builder_, level_ + 1, "SQL", "SECURITY", "INVOKER");
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  /* ********************************************************** */
  // general_pl_statement | statement   (a routine, trigger or event body: one statement; BEGIN
  // opens a block here, not a transaction)
  public static boolean pl_statement(PsiBuilder builder_, int level_) {
    // When no compound form matches, the same tokens are parsed as an ordinary MySQL statement; a
    // transaction BEGIN that block_statement rejects ends up on that path.
    if (!recursion_guard_(builder_, level_, "pl_statement")) return false;
    if (general_pl_statement(builder_, level_ + 1)) return true;
    return MysqlGeneratedParser.statement(builder_, level_ + 1);
  }

  // (pl_statement SEMICOLON)*   up to one of the closing words
  private static boolean pl_statement_list(PsiBuilder builder_, int level_, String... closers) {
    // Repeats pl_statement and its semicolon until end of input or a closing word is next, leaving
    // the closer for the caller. A statement that fails or consumes nothing reports an error and
    // returns false, which stops the loop from spinning. Closers are words, such as END for a
    // block or UNTIL for REPEAT.
    if (!recursion_guard_(builder_, level_, "pl_statement_list")) return false;
    while (!builder_.eof() && !nextTokenIsOneOf(builder_, closers)) {
      int offset_ = builder_.getCurrentOffset();
      if (!pl_statement(builder_, level_ + 1) || offset_ == builder_.getCurrentOffset()) {
        report_error_(builder_, false);
        return false;
      }
      // A missing semicolon is reported without ending the list.
      report_error_(builder_, consumeToken(builder_, MYSQL_SEMICOLON));
    }
    return true;
  }

  // True if the next token matches any given word, checked in order; an empty list gives false.
  private static boolean nextTokenIsOneOf(PsiBuilder builder_, String... words) {
    for (String word : words) {
      if (nextTokenIs(builder_, word)) return true;
    }
    return false;
  }

  /* ********************************************************** */
  // block_statement | if_statement | loop_statement | leave_statement | iterate_statement | return_statement
  public static boolean general_pl_statement(PsiBuilder builder_, int level_) {
    // Tries the compound forms in order. block_statement comes before loop_statement, so a
    // labelled BEGIN goes to the block, while a labelled LOOP fails the block, which rolls back
    // its label, and is parsed again by loop_statement. The last finished node stands alone when
    // it starts here and already extends MYSQL_GENERAL_PL_STATEMENT; otherwise it gets a
    // MYSQL_GENERAL_PL_STATEMENT parent.
    if (!recursion_guard_(builder_, level_, "general_pl_statement")) return false;
    boolean result_ = false;
    int start_ = builder_.getCurrentOffset();
    Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", "<general pl statement>");
    result_ = block_statement(builder_, level_ + 1);
    if (!result_) result_ = if_statement(builder_, level_ + 1);
    if (!result_) result_ = loop_statement(builder_, level_ + 1);
    // LEAVE and ITERATE share one rule, differing only in the word and the node type.
    if (!result_) result_ = jump_statement(builder_, level_ + 1, "LEAVE", MYSQL_LEAVE_STATEMENT);
    if (!result_) result_ = jump_statement(builder_, level_ + 1, "ITERATE", MYSQL_ITERATE_STATEMENT);
    if (!result_) result_ = return_statement(builder_, level_ + 1);
    LighterASTNode last_ = result_ ? builder_.getLatestDoneMarker() : null;
    if (last_ != null && last_.getStartOffset() == start_ && type_extends_(last_.getTokenType(), MYSQL_GENERAL_PL_STATEMENT)) {
      marker_.drop();
    }
    else if (result_) {
      marker_.done(MYSQL_GENERAL_PL_STATEMENT);
    }
    else {
      marker_.rollbackTo();
    }
    // Pinned is passed as false, so a failure here is a plain false and pl_statement can try an
    // ordinary statement.
    result_ = exitErrorRecordingSection(builder_, level_, result_, false, "_SECTION_GENERAL_", null);
    return result_;
  }

  // <<parseIdentifier>> COLON   (the label of a block or loop)
  private static boolean label_prefix(PsiBuilder builder_, int level_) {
    // Reads an identifier and a colon and leaves no node; on failure it rolls back, so the
    // identifier stays free for the next choice.
    Marker marker_ = builder_.mark();
    boolean result_ = parseIdentifier(builder_, level_ + 1) && consumeToken(builder_, ":");
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // [label_prefix] BEGIN pl_statement_list END [<<parseIdentifier>>]
  static boolean block_statement(PsiBuilder builder_, int level_) {
    // An optional label, then BEGIN, statements up to END, END itself and an optional closing
    // label. It pins only once BEGIN is known to open a block. Example: BEGIN; or BEGIN WORK
    // leaves result_ false, rolls back and returns false, while BEGIN SELECT 1; END becomes a
    // MYSQL_BLOCK_STATEMENT.
    if (!recursion_guard_(builder_, level_, "block_statement")) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    boolean labelled_ = label_prefix(builder_, level_ + 1);
    result_ = consumeToken(builder_, MYSQL_BEGIN);
    // BEGIN WORK and a lone BEGIN start a transaction; a block has statements after it
    result_ = result_ && !nextTokenIs(builder_, MYSQL_SEMICOLON) && !builder_.eof() && !nextTokenIs(builder_, "WORK");
    pinned_ = result_; // pin = 2
    result_ = result_ && pl_statement_list(builder_, level_ + 1, "END");
    // END is tried even when the list failed, since result_ is evaluated last.
    result_ = pinned_ && consumeToken(builder_, MYSQL_END) && result_;
    // A closing label, as in lbl: BEGIN ... END lbl, is read only after a labelled block when no
    // semicolon follows, and its result is ignored.
    if (result_ && labelled_ && !nextTokenIs(builder_, MYSQL_SEMICOLON)) parseIdentifier(builder_, level_ + 1);
    if (result_ || pinned_) {
      marker_.done(MYSQL_BLOCK_STATEMENT);
    }
    else {
      marker_.rollbackTo();
    }
    result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // IF value_expression THEN pl_statement_list (ELSEIF value_expression THEN pl_statement_list)* [ELSE pl_statement_list] END IF
  static boolean if_statement(PsiBuilder builder_, int level_) {
    // The condition is read with value_expression. Branch lists stop at ELSEIF, ELSE or END, the
    // ELSE branch only at END, and the statement ends with END IF. Example: IF x > 0 THEN SET y =
    // 1; END IF runs no ELSEIF turn and no ELSE.
    if (!recursion_guard_(builder_, level_, "if_statement")) return false;
    if (!nextTokenIs(builder_, MYSQL_IF)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = consumeToken(builder_, MYSQL_IF);
    pinned_ = result_; // pin = 1
    result_ = result_ && report_error_(builder_, value_expression(builder_, level_ + 1));
    result_ = result_ && report_error_(builder_, consumeToken(builder_, MYSQL_THEN));
    result_ = result_ && pl_statement_list(builder_, level_ + 1, "ELSEIF", "ELSE", "END");
    // After a failed branch no further ELSEIF is read, yet END IF is still tried because pinned_
    // leads that check.
    while (result_ && consumeToken(builder_, MYSQL_ELSEIF)) {
      result_ = report_error_(builder_, value_expression(builder_, level_ + 1));
      result_ = result_ && report_error_(builder_, consumeToken(builder_, MYSQL_THEN));
      result_ = result_ && pl_statement_list(builder_, level_ + 1, "ELSEIF", "ELSE", "END");
    }
    if (result_ && consumeToken(builder_, MYSQL_ELSE)) {
      result_ = pl_statement_list(builder_, level_ + 1, "END");
    }
    result_ = pinned_ && consumeTokens(builder_, 0, MYSQL_END, MYSQL_IF) && result_;
    if (result_ || pinned_) {
      marker_.done(MYSQL_IF_STATEMENT);
    }
    else {
      marker_.rollbackTo();
    }
    result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // [label_prefix] ( LOOP pl_statement_list END LOOP
  //                | WHILE value_expression DO pl_statement_list END WHILE
  //                | REPEAT pl_statement_list UNTIL value_expression END REPEAT ) [<<parseIdentifier>>]
  static boolean loop_statement(PsiBuilder builder_, int level_) {
    // All three loop forms make the same MYSQL_LOOP_STATEMENT element. A label followed by no loop
    // word rolls back, the label included. Each form pins on its opening word, so a loop that
    // lacks its END keeps its node with errors.
    if (!recursion_guard_(builder_, level_, "loop_statement")) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    boolean labelled_ = label_prefix(builder_, level_ + 1);
    if (consumeToken(builder_, MYSQL_LOOP)) {
      pinned_ = true;
      result_ = pl_statement_list(builder_, level_ + 1, "END");
      result_ = consumeTokens(builder_, 0, MYSQL_END, MYSQL_LOOP) && result_;
    }
    else if (consumeKeywords(builder_, level_ + 1, "WHILE")) {
      pinned_ = true;
      result_ = report_error_(builder_, value_expression(builder_, level_ + 1));
      result_ = result_ && report_error_(builder_, consumeToken(builder_, MYSQL_DO));
      result_ = result_ && pl_statement_list(builder_, level_ + 1, "END");
      result_ = consumeKeywords(builder_, level_ + 1, "END", "WHILE") && result_;
    }
    else if (consumeToken(builder_, MYSQL_REPEAT)) {
      pinned_ = true;
      // The REPEAT body ends at UNTIL, since the condition comes before END REPEAT, as in REPEAT
      // SET i = i + 1; UNTIL i > 3 END REPEAT.
      result_ = pl_statement_list(builder_, level_ + 1, "UNTIL");
      result_ = result_ && report_error_(builder_, consumeToken(builder_, MYSQL_UNTIL));
      result_ = result_ && report_error_(builder_, value_expression(builder_, level_ + 1));
      result_ = consumeTokens(builder_, 0, MYSQL_END, MYSQL_REPEAT) && result_;
    }
    // A closing label after a labelled loop, as in lbl: LOOP ... END LOOP lbl, is skipped when a
    // semicolon follows, and its result does not count.
    if (result_ && labelled_ && !nextTokenIs(builder_, MYSQL_SEMICOLON)) parseIdentifier(builder_, level_ + 1);
    if (result_ || pinned_) {
      marker_.done(MYSQL_LOOP_STATEMENT);
    }
    else {
      marker_.rollbackTo();
    }
    result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // (LEAVE | ITERATE) <<parseIdentifier>>
  private static boolean jump_statement(PsiBuilder builder_, int level_, String word_, com.intellij.psi.tree.IElementType type_) {
    // Returns false unless word_ is next; after that it always succeeds and finishes a node of
    // type_ even when the label is missing, which is only reported. Example: LEAVE lbl gives a
    // MYSQL_LEAVE_STATEMENT.
    if (!recursion_guard_(builder_, level_, "jump_statement")) return false;
    if (!nextTokenIs(builder_, word_)) return false;
    Marker marker_ = builder_.mark();
    consumeKeywords(builder_, level_ + 1, word_);
    report_error_(builder_, parseIdentifier(builder_, level_ + 1));
    marker_.done(type_);
    return true;
  }

  // RETURN value_expression
  static boolean return_statement(PsiBuilder builder_, int level_) {
    // Once RETURN is next, matched by its text, this always finishes a MYSQL_RETURN_STATEMENT; a
    // missing expression is only reported.
    if (!recursion_guard_(builder_, level_, "return_statement")) return false;
    if (!nextTokenIs(builder_, "RETURN")) return false;
    Marker marker_ = builder_.mark();
    consumeKeywords(builder_, level_ + 1, "RETURN");
    report_error_(builder_, value_expression(builder_, level_ + 1));
    marker_.done(MYSQL_RETURN_STATEMENT);
    return true;
  }
}
