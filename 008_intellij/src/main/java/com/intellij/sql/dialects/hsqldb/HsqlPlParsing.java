/*
 * Parses HSQLDB routine definitions and their procedural bodies with the marker-and-pin pattern of
 * the generated rules: each rule marks its start, consumes tokens, then finishes the marker with
 * an element type, drops it or rolls back. create_routine_statement serves functions and
 * procedures alike and ends in routine_body. A body that is not an external name goes through
 * pl_statement, which tries the compound forms before any ordinary HSQLDB statement. Blocks, loops
 * and IF branches recurse through pl_statement_list back into pl_statement, passing level_ + 1 so
 * recursion_guard_ sees the depth. A pinned rule keeps its node and returns true, so callers stop
 * trying alternatives.
 */
package com.intellij.sql.dialects.hsqldb;

import com.intellij.lang.LighterASTNode;
import com.intellij.lang.PsiBuilder;
import com.intellij.lang.PsiBuilder.Marker;
import com.intellij.openapi.diagnostic.Logger;
import com.intellij.psi.tree.IElementType;

import static com.intellij.sql.dialects.SqlGeneratedParserUtil.*;
import static com.intellij.sql.dialects.hsqldb.HsqlGeneratedParser.type_extends_;
import static com.intellij.sql.dialects.hsqldb.HsqlTypes.*;
import static com.intellij.sql.psi.SqlCompositeElementTypes.*;

/**
 * HSQLDB routines (SQL/PSM): CREATE FUNCTION / CREATE PROCEDURE with parameters, characteristics
 * and a body that is either an SQL statement or an external Java method, and the compound
 * statements of a body (BEGIN [ATOMIC] ... END, IF, the loops and RETURN).
 */
@SuppressWarnings({"SimplifiableIfStatement", "UnusedAssignment"})
public class HsqlPlParsing {
  public static Logger LOG_ = Logger.getInstance("com.intellij.sql.dialects.hsqldb.HsqlPlParsing");

  /* ********************************************************** */
  // CREATE FUNCTION <<parseReference SQL_FUNCTION_REFERENCE>> parameter_list returns_clause routine_characteristic* routine_body
  public static boolean create_function_statement(PsiBuilder builder_, int level_) {
    // Functions take the shared path with HSQL_FUNCTION as the kind, which turns on the RETURNS
    // clause and turns off parameter modes.
    return create_routine_statement(builder_, level_, HSQL_FUNCTION);
  }

  /* ********************************************************** */
  // CREATE PROCEDURE <<parseReference SQL_PROCEDURE_REFERENCE>> parameter_list routine_characteristic* routine_body
  public static boolean create_procedure_statement(PsiBuilder builder_, int level_) {
    // Procedures pass HSQL_PROCEDURE, so parameters may carry IN, OUT or INOUT and no RETURNS
    // clause is read.
    return create_routine_statement(builder_, level_, HSQL_PROCEDURE);
  }

  // Parses CREATE and the kind keyword, then the name, parameters, RETURNS clause for functions,
  // characteristics and body. Example: for CREATE TABLE t, consumeTokens fails on TABLE, nothing
  // is pinned, the marker rolls back and false lets other CREATE rules try.
  private static boolean create_routine_statement(PsiBuilder builder_, int level_, IElementType kind_) {
    if (!recursion_guard_(builder_, level_, "create_routine_statement")) return false;
    if (!nextTokenIs(builder_, HSQL_CREATE)) return false;
    boolean function_ = kind_ == HSQL_FUNCTION;
    boolean result_ = false, pinned_ = false;
    Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    // Both keywords must match before anything is pinned; the pin count refers to these two
    // tokens.
    result_ = consumeTokens(builder_, 0, HSQL_CREATE, kind_);
    pinned_ = result_; // pin = 2
    result_ = result_ && report_error_(builder_, parseReference(builder_, level_ + 1, function_ ? SQL_FUNCTION_REFERENCE : SQL_PROCEDURE_REFERENCE));
    // From here each step is written pinned_ && step && result_, so the step still runs after an
    // earlier part failed. Example: CREATE FUNCTION f RETURNS INT with no parentheses reports the
    // missing list, yet RETURNS and the body are still parsed into the same node.
    result_ = pinned_ && report_error_(builder_, parameter_list(builder_, level_ + 1, !function_)) && result_;
    // RETURNS is required for functions and never read for procedures.
    if (function_) result_ = pinned_ && report_error_(builder_, returns_clause(builder_, level_ + 1)) && result_;
    // routine_characteristics returns true unless the recursion guard trips, so having no
    // characteristics is valid.
    result_ = pinned_ && routine_characteristics(builder_, level_ + 1) && result_;
    result_ = pinned_ && routine_body(builder_, level_ + 1) && result_;
    // A pinned statement keeps its node even when incomplete, so a half-typed CREATE PROCEDURE
    // still appears as a procedure with its errors inside.
    if (result_ || pinned_) {
      marker_.done(function_ ? HSQL_CREATE_FUNCTION_STATEMENT : HSQL_CREATE_PROCEDURE_STATEMENT);
    }
    else {
      marker_.rollbackTo();
    }
    // Pairs with enterErrorRecordingSection, which is why it runs on every path after the marker
    // is finished or rolled back instead of through early returns.
    result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // LEFT_PAREN [parameter_definition (COMMA parameter_definition)*] RIGHT_PAREN
  private static boolean parameter_list(PsiBuilder builder_, int level_, boolean withMode) {
    if (!recursion_guard_(builder_, level_, "parameter_list")) return false;
    if (!nextTokenIs(builder_, HSQL_LEFT_PAREN)) return false;
    boolean result_ = false, pinned_ = false;
    Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", "<parameter list>");
    result_ = consumeToken(builder_, HSQL_LEFT_PAREN);
    pinned_ = result_; // pin = 1
    // Checking for the closing parenthesis first lets () pass without reporting a missing
    // parameter.
    if (result_ && !nextTokenIs(builder_, HSQL_RIGHT_PAREN)) {
      result_ = report_error_(builder_, parameter_definition(builder_, level_ + 1, withMode));
      // The loop stops at the first failed definition; the closing parenthesis is still tried
      // below because pinned_ leads that check.
      while (result_ && consumeToken(builder_, HSQL_COMMA)) {
        result_ = report_error_(builder_, parameter_definition(builder_, level_ + 1, withMode));
      }
    }
    result_ = pinned_ && consumeToken(builder_, HSQL_RIGHT_PAREN) && result_;
    if (result_ || pinned_) {
      marker_.done(HSQL_PARAMETER_LIST);
    }
    else {
      marker_.rollbackTo();
    }
    result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // [IN | OUT | INOUT] <<parseIdentifier>> type_element   (the mode for procedures only)
  private static boolean parameter_definition(PsiBuilder builder_, int level_, boolean withMode) {
    if (!recursion_guard_(builder_, level_, "parameter_definition")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    // Tries IN, then OUT, then INOUT; matching none is allowed, so the mode stays optional.
    // Functions skip this entirely.
    if (withMode && !consumeToken(builder_, HSQL_IN) && !consumeToken(builder_, HSQL_OUT)) consumeToken(builder_, HSQL_INOUT);
    result_ = parseIdentifier(builder_, level_ + 1);
    result_ = result_ && HsqlDdlParsing.type_element(builder_, level_ + 1);
    if (result_) {
      marker_.done(HSQL_PARAMETER_DEFINITION);
    }
    else {
      marker_.rollbackTo();
    }
    return result_;
  }

  // RETURNS (TABLE LEFT_PAREN <<parseIdentifier>> type_element (COMMA <<parseIdentifier>> type_element)* RIGHT_PAREN | type_element)
  private static boolean returns_clause(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "returns_clause")) return false;
    if (!nextTokenIs(builder_, HSQL_RETURNS)) return false;
    boolean result_ = false, pinned_ = false;
    Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = consumeToken(builder_, HSQL_RETURNS);
    pinned_ = result_; // pin = 1
    // TABLE is consumed only here; without it the else branch reads what follows as a single type.
    if (result_ && consumeToken(builder_, HSQL_TABLE)) {
      result_ = report_error_(builder_, consumeToken(builder_, HSQL_LEFT_PAREN));
      result_ = result_ && parseIdentifier(builder_, level_ + 1) && HsqlDdlParsing.type_element(builder_, level_ + 1);
      while (result_ && consumeToken(builder_, HSQL_COMMA)) {
        // Each further column needs both a name and a type; a failure ends the loop, and the
        // closing parenthesis is then not consumed.
        result_ = parseIdentifier(builder_, level_ + 1) && HsqlDdlParsing.type_element(builder_, level_ + 1);
      }
      result_ = result_ && consumeToken(builder_, HSQL_RIGHT_PAREN);
    }
    else {
      result_ = result_ && HsqlDdlParsing.type_element(builder_, level_ + 1);
    }
    if (result_ || pinned_) {
      marker_.done(HSQL_RETURNS_CLAUSE);
    }
    else {
      marker_.rollbackTo();
    }
    result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // routine_characteristic*
  private static boolean routine_characteristics(PsiBuilder builder_, int level_) {
    // Repeats routine_characteristic until it fails and returns true unless the recursion guard
    // trips. The offset comparison breaks out when a try succeeds without consuming input, which
    // would otherwise loop forever.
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

  // LANGUAGE (JAVA | SQL) | PARAMETER STYLE (JAVA | SQL) | SPECIFIC <<parseIdentifier>> | [NOT] DETERMINISTIC
  // | NO SQL | CONTAINS SQL | READS SQL DATA | MODIFIES SQL DATA | RETURNS NULL ON NULL INPUT
  // | CALLED ON NULL INPUT | DYNAMIC RESULT SETS <<parseNumber>>
  private static boolean routine_characteristic(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "routine_characteristic")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    IElementType type_ = null;
    // LANGUAGE is a token, while JAVA and SQL after it are matched as keywords.
    result_ = consumeToken(builder_, HSQL_LANGUAGE) && (consumeKeywords(builder_, level_ + 1, "JAVA") || consumeKeywords(builder_, level_ + 1, "SQL"));
    if (!result_ && consumeTokens(builder_, 0, HSQL_PARAMETER) && consumeKeywords(builder_, level_ + 1, "STYLE")) {
      result_ = consumeKeywords(builder_, level_ + 1, "JAVA") || consumeKeywords(builder_, level_ + 1, "SQL");
      type_ = HSQL_PARAMETER_STYLE_CLAUSE;
    }
    if (!result_) result_ = consumeToken(builder_, HSQL_SPECIFIC) && parseIdentifier(builder_, level_ + 1);
    if (!result_) result_ = consumeKeywords(builder_, level_ + 1, "DETERMINISTIC");
    if (!result_) result_ = consumeKeywords(builder_, level_ + 1, "NOT", "DETERMINISTIC");
    if (!result_) result_ = consumeKeywords(builder_, level_ + 1, "NO", "SQL");
    if (!result_) result_ = consumeKeywords(builder_, level_ + 1, "CONTAINS", "SQL");
    if (!result_) result_ = consumeKeywords(builder_, level_ + 1, "READS", "SQL", "DATA");
    if (!result_) result_ = consumeKeywords(builder_, level_ + 1, "MODIFIES", "SQL", "DATA");
    if (!result_) result_ = consumeKeywords(builder_, level_ + 1, "RETURNS", "NULL", "ON", "NULL", "INPUT");
    if (!result_) result_ = consumeKeywords(builder_, level_ + 1, "CALLED", "ON", "NULL", "INPUT");
    // The count after DYNAMIC RESULT SETS must be a number, as in DYNAMIC RESULT SETS 1.
    if (!result_ && consumeKeywords(builder_, level_ + 1, "DYNAMIC", "RESULT", "SETS")) {
      result_ = parseNumber(builder_, level_ + 1);
      type_ = HSQL_RETURNED_RESULT_SETS_CHARACTERISTIC_CLAUSE;
    }
    if (!result_) {
      marker_.rollbackTo();
    }
    else if (type_ != null) {
      marker_.done(type_);
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  /* ********************************************************** */
  // external_body_reference_clause | pl_statement
  public static boolean routine_body(PsiBuilder builder_, int level_) {
    // The external form returns false at once unless EXTERNAL is next, so every other body falls
    // through to pl_statement, which may be a BEGIN ... END block or one plain statement.
    if (!recursion_guard_(builder_, level_, "routine_body")) return false;
    if (external_body_reference_clause(builder_, level_ + 1)) return true;
    return pl_statement(builder_, level_ + 1);
  }

  /* ********************************************************** */
  // EXTERNAL NAME <<parseString>>
  public static boolean external_body_reference_clause(PsiBuilder builder_, int level_) {
    // Pinned after EXTERNAL NAME, so a missing string still yields the clause node with an error.
    if (!recursion_guard_(builder_, level_, "external_body_reference_clause")) return false;
    if (!nextTokenIs(builder_, HSQL_EXTERNAL)) return false;
    boolean result_ = false, pinned_ = false;
    Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = consumeTokens(builder_, 0, HSQL_EXTERNAL, HSQL_NAME);
    pinned_ = result_; // pin = 2
    result_ = result_ && parseString(builder_, level_ + 1);
    if (result_ || pinned_) {
      marker_.done(HSQL_EXTERNAL_BODY_REFERENCE_CLAUSE);
    }
    else {
      marker_.rollbackTo();
    }
    result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  /* ********************************************************** */
  // <<parseIdentifier>> COLON
  public static boolean label_definition(PsiBuilder builder_, int level_) {
    // An identifier followed by a colon, such as outer: before a loop. Without the colon
    // everything rolls back and false is returned, so a statement that starts with an identifier
    // is untouched.
    if (!recursion_guard_(builder_, level_, "label_definition")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = parseIdentifier(builder_, level_ + 1);
    result_ = result_ && consumeToken(builder_, ":");
    if (result_) {
      marker_.done(HSQL_LABEL_DEFINITION);
    }
    else {
      marker_.rollbackTo();
    }
    return result_;
  }

  /* ********************************************************** */
  // general_pl_statement | statement
  public static boolean pl_statement(PsiBuilder builder_, int level_) {
    // Compound forms are tried first; if none matches, the same tokens are parsed as an ordinary
    // HSQLDB statement. This is the point of recursion that lets blocks, loops and branches hold
    // any statement.
    if (!recursion_guard_(builder_, level_, "pl_statement")) return false;
    if (general_pl_statement(builder_, level_ + 1)) return true;
    return HsqlGeneratedParser.statement(builder_, level_ + 1);
  }

  // (pl_statement SEMICOLON)*   up to one of the closing words
  private static boolean pl_statement_list(PsiBuilder builder_, int level_, IElementType... closers) {
    // Parses statements, each followed by a semicolon, until end of input or a closer is next; the
    // closer itself is left for the caller. Returns false only when a statement fails or consumes
    // nothing, which stops the loop from spinning. Example: BEGIN a; b END reports the missing
    // semicolon after b, then stops at END.
    if (!recursion_guard_(builder_, level_, "pl_statement_list")) return false;
    while (!builder_.eof() && !nextTokenIs(builder_, closers)) {
      int offset_ = builder_.getCurrentOffset();
      if (!pl_statement(builder_, level_ + 1) || offset_ == builder_.getCurrentOffset()) {
        report_error_(builder_, false);
        return false;
      }
      // A missing semicolon is reported but does not end the list, so the next statement is still
      // parsed.
      report_error_(builder_, consumeToken(builder_, HSQL_SEMICOLON));
    }
    return true;
  }

  /* ********************************************************** */
  // [label_definition] (block_statement | loop_statement | while_loop_statement | repeat_loop_statement)
  // | if_statement | return_statement
  public static boolean general_pl_statement(PsiBuilder builder_, int level_) {
    // Tries labelled compound statements, then IF, then RETURN. When the node just finished starts
    // at this rule's offset and its type already extends HSQL_GENERAL_PL_STATEMENT, the wrapper is
    // dropped to avoid a redundant parent; otherwise the match gets an HSQL_GENERAL_PL_STATEMENT
    // parent. Example: IF x THEN RETURN 1; END IF ends in HSQL_IF_STATEMENT, which stands alone or
    // is wrapped as type_extends_ decides.
    if (!recursion_guard_(builder_, level_, "general_pl_statement")) return false;
    boolean result_ = false;
    int start_ = builder_.getCurrentOffset();
    Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", "<general pl statement>");
    result_ = labelled_statement(builder_, level_ + 1);
    if (!result_) result_ = if_statement(builder_, level_ + 1);
    if (!result_) result_ = return_statement(builder_, level_ + 1);
    LighterASTNode last_ = result_ ? builder_.getLatestDoneMarker() : null;
    if (last_ != null && last_.getStartOffset() == start_ && type_extends_(last_.getTokenType(), HSQL_GENERAL_PL_STATEMENT)) {
      marker_.drop();
    }
    else if (result_) {
      marker_.done(HSQL_GENERAL_PL_STATEMENT);
    }
    else {
      marker_.rollbackTo();
    }
    // Pinned is passed as false because this rule is only a choice: a failure stays a plain false,
    // so pl_statement can fall back to an ordinary statement.
    result_ = exitErrorRecordingSection(builder_, level_, result_, false, "_SECTION_GENERAL_", null);
    return result_;
  }

  // [label_definition] (BEGIN [ATOMIC] pl_statement_list END | LOOP pl_statement_list END LOOP
  //   | WHILE expression DO pl_statement_list END WHILE | REPEAT pl_statement_list UNTIL expression END REPEAT) [<<parseIdentifier>>]
  private static boolean labelled_statement(PsiBuilder builder_, int level_) {
    // One entry for the four forms that take a label: an optional label, then BEGIN, LOOP, WHILE
    // or REPEAT chooses the element type and pins. Without any of these words the marker rolls
    // back, the label included, and false is returned, so type_ is never null when done(type_)
    // runs.
    if (!recursion_guard_(builder_, level_, "labelled_statement")) return false;
    boolean result_ = false, pinned_ = false;
    IElementType type_ = null;
    Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    // The label is read before it is known whether a compound form follows; the rollback below
    // covers the case where none does.
    boolean labelled_ = label_definition(builder_, level_ + 1);
    if (consumeToken(builder_, HSQL_BEGIN)) {
      pinned_ = true;
      type_ = HSQL_BLOCK_STATEMENT;
      // ATOMIC is optional and adds no node.
      consumeToken(builder_, HSQL_ATOMIC);
      result_ = pl_statement_list(builder_, level_ + 1, HSQL_END);
      // END is tried even when the body failed, because result_ is evaluated last.
      result_ = consumeToken(builder_, HSQL_END) && result_;
    }
    else if (consumeToken(builder_, HSQL_LOOP)) {
      pinned_ = true;
      type_ = HSQL_LOOP_STATEMENT;
      result_ = pl_statement_list(builder_, level_ + 1, HSQL_END);
      result_ = consumeTokens(builder_, 0, HSQL_END, HSQL_LOOP) && result_;
    }
    else if (consumeToken(builder_, HSQL_WHILE)) {
      pinned_ = true;
      type_ = HSQL_WHILE_LOOP_STATEMENT;
      result_ = report_error_(builder_, parseSimpleExpression(builder_, level_ + 1, 0));
      result_ = result_ && report_error_(builder_, consumeToken(builder_, HSQL_DO));
      result_ = result_ && pl_statement_list(builder_, level_ + 1, HSQL_END);
      result_ = consumeTokens(builder_, 0, HSQL_END, HSQL_WHILE) && result_;
    }
    else if (consumeToken(builder_, HSQL_REPEAT)) {
      pinned_ = true;
      type_ = HSQL_REPEAT_LOOP_STATEMENT;
      // The REPEAT body closes at UNTIL rather than END, since the condition comes before END
      // REPEAT, as in REPEAT SET i = i + 1; UNTIL i > 3 END REPEAT.
      result_ = pl_statement_list(builder_, level_ + 1, HSQL_UNTIL);
      result_ = result_ && report_error_(builder_, consumeToken(builder_, HSQL_UNTIL));
      result_ = result_ && report_error_(builder_, parseSimpleExpression(builder_, level_ + 1, 0));
      result_ = consumeTokens(builder_, 0, HSQL_END, HSQL_REPEAT) && result_;
    }
    // A closing label may follow, as in outer: LOOP ... END LOOP outer. It is read only after a
    // labelled statement when no semicolon is next, and its result does not affect result_.
    if (result_ && labelled_ && !nextTokenIs(builder_, HSQL_SEMICOLON)) parseIdentifier(builder_, level_ + 1);
    // Pinned by its first keyword, the node is kept even when the body or closing words are
    // missing.
    if (pinned_) {
      marker_.done(type_);
    }
    else {
      marker_.rollbackTo();
    }
    result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // IF expression THEN pl_statement_list (ELSEIF expression THEN pl_statement_list)* [ELSE pl_statement_list] END IF
  static boolean if_statement(PsiBuilder builder_, int level_) {
    // IF with a condition and a branch, any number of ELSEIF branches, an optional ELSE and a
    // closing END IF. Branch lists stop at ELSEIF, ELSE or END so this rule can claim each
    // keyword; the ELSE branch stops only at END. Example: IF a THEN x; ELSEIF b THEN y; ELSE z;
    // END IF runs the loop once and the ELSE branch once.
    if (!recursion_guard_(builder_, level_, "if_statement")) return false;
    if (!nextTokenIs(builder_, HSQL_IF)) return false;
    boolean result_ = false, pinned_ = false;
    Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = consumeToken(builder_, HSQL_IF);
    pinned_ = result_; // pin = 1
    result_ = result_ && report_error_(builder_, parseSimpleExpression(builder_, level_ + 1, 0));
    result_ = result_ && report_error_(builder_, consumeToken(builder_, HSQL_THEN));
    result_ = result_ && pl_statement_list(builder_, level_ + 1, HSQL_ELSEIF, HSQL_ELSE, HSQL_END);
    // After a failed branch no further ELSEIF is read, but END IF is still tried below because
    // pinned_ leads that check.
    while (result_ && consumeToken(builder_, HSQL_ELSEIF)) {
      result_ = report_error_(builder_, parseSimpleExpression(builder_, level_ + 1, 0));
      result_ = result_ && report_error_(builder_, consumeToken(builder_, HSQL_THEN));
      result_ = result_ && pl_statement_list(builder_, level_ + 1, HSQL_ELSEIF, HSQL_ELSE, HSQL_END);
    }
    if (result_ && consumeToken(builder_, HSQL_ELSE)) {
      result_ = pl_statement_list(builder_, level_ + 1, HSQL_END);
    }
    result_ = pinned_ && consumeTokens(builder_, 0, HSQL_END, HSQL_IF) && result_;
    if (result_ || pinned_) {
      marker_.done(HSQL_IF_STATEMENT);
    }
    else {
      marker_.rollbackTo();
    }
    result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // RETURN expression
  static boolean return_statement(PsiBuilder builder_, int level_) {
    // Once RETURN is next this always succeeds and finishes an HSQL_RETURN_STATEMENT node; a
    // missing expression is only reported. Example: RETURN; gives the node with an error before
    // the semicolon.
    if (!recursion_guard_(builder_, level_, "return_statement")) return false;
    if (!nextTokenIs(builder_, HSQL_RETURN)) return false;
    Marker marker_ = builder_.mark();
    consumeToken(builder_, HSQL_RETURN);
    report_error_(builder_, parseSimpleExpression(builder_, level_ + 1, 0));
    marker_.done(HSQL_RETURN_STATEMENT);
    return true;
  }
}
