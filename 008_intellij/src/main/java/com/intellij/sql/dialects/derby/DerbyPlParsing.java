/*
 * Parses Derby CREATE FUNCTION, CREATE PROCEDURE and CALL statements into PSI nodes through the
 * PsiBuilder. Both CREATE rules share parameter_list and the routine_elements loop, and they hand
 * every type to DerbyDdlParsing.type_element. general_pl_statement wraps call_procedure_statement.
 * Each rule sets a marker on entry and then either completes it as its element type, drops it, or
 * rolls back to it, so a failed alternative leaves the token position unchanged. A pinned rule
 * keeps its node once its leading tokens have matched and reports errors for the later parts. It
 * works inside an error-recording section that is closed on every path after it is entered.
 */
package com.intellij.sql.dialects.derby;

import com.intellij.lang.LighterASTNode;
import com.intellij.lang.PsiBuilder;
import com.intellij.lang.PsiBuilder.Marker;
import com.intellij.openapi.diagnostic.Logger;

import static com.intellij.sql.dialects.SqlGeneratedParserUtil.*;
import static com.intellij.sql.dialects.derby.DerbyTypes.*;
import static com.intellij.sql.psi.SqlCompositeElementTypes.*;

/**
 * Derby routines: CREATE FUNCTION / CREATE PROCEDURE with their parameter lists and routine
 * elements (the body is an external Java method), and CALL as the general PL statement.
 */
@SuppressWarnings({"SimplifiableIfStatement", "UnusedAssignment"})
public class DerbyPlParsing {
  public static Logger LOG_ = Logger.getInstance("com.intellij.sql.dialects.derby.DerbyPlParsing");

  /* ********************************************************** */
  // CREATE FUNCTION <<parseReference SQL_FUNCTION_REFERENCE>> parameter_list RETURNS (TABLE table_elements | type_element) routine_element*
  public static boolean create_function_statement(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "create_function_statement")) return false;
    // This is a cheap lookahead that returns false before any marker or error section exists when
    // the statement cannot start here.
    if (!nextTokenIs(builder_, DERBY_CREATE)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = consumeTokens(builder_, 0, DERBY_CREATE, DERBY_FUNCTION);
    // Once both CREATE and FUNCTION have been consumed, the statement is pinned: later failures
    // are reported but the node is still completed and true is returned.
    pinned_ = result_; // pin = 2
    // Only the reference depends on result_ being true. Every later step runs whenever the
    // statement is pinned, and putting `&& result_` last lets that step still consume its tokens
    // while keeping any earlier failure. For example, with a missing name, result_ becomes false
    // but "(a INT)" is still parsed by parameter_list.
    result_ = result_ && report_error_(builder_, parseReference(builder_, level_ + 1, SQL_FUNCTION_REFERENCE));
    result_ = pinned_ && report_error_(builder_, parameter_list(builder_, level_ + 1)) && result_;
    // RETURNS is matched as a keyword by its text, not as a token type.
    result_ = pinned_ && report_error_(builder_, consumeKeywords(builder_, level_ + 1, "RETURNS")) && result_;
    result_ = pinned_ && report_error_(builder_, returns_type(builder_, level_ + 1)) && result_;
    // routine_elements always returns true, so this step only carries earlier failures forward and
    // needs no report_error_.
    result_ = pinned_ && routine_elements(builder_, level_ + 1) && result_;
    // result_ can only be true when pinned_ is, so the node is completed exactly when CREATE
    // FUNCTION matched.
    if (result_ || pinned_) {
      marker_.done(DERBY_CREATE_FUNCTION_STATEMENT);
    }
    else {
      marker_.rollbackTo();
    }
    result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // TABLE LEFT_PAREN <<parseIdentifier>> type_element (COMMA <<parseIdentifier>> type_element)* RIGHT_PAREN | type_element
  private static boolean returns_type(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "returns_type")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    // Once the TABLE token is consumed, the plain type_element alternative is not tried, so a
    // broken table form fails the whole rule.
    if (consumeToken(builder_, DERBY_TABLE)) {
      result_ = consumeToken(builder_, DERBY_LEFT_PAREN);
      result_ = result_ && parseIdentifier(builder_, level_ + 1) && DerbyDdlParsing.type_element(builder_, level_ + 1);
      // The loop ends at the first column with no comma after it. A bad column after a comma sets
      // result_ to false and ends the loop.
      while (result_ && consumeToken(builder_, DERBY_COMMA)) {
        result_ = parseIdentifier(builder_, level_ + 1) && DerbyDdlParsing.type_element(builder_, level_ + 1);
      }
      result_ = result_ && consumeToken(builder_, DERBY_RIGHT_PAREN);
    }
    else {
      result_ = DerbyDdlParsing.type_element(builder_, level_ + 1);
    }
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      // Dropping keeps the consumed tokens without adding a node of its own.
      marker_.drop();
    }
    return result_;
  }

  /* ********************************************************** */
  // CREATE PROCEDURE <<parseReference SQL_PROCEDURE_REFERENCE>> parameter_list routine_element*
  public static boolean create_procedure_statement(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "create_procedure_statement")) return false;
    if (!nextTokenIs(builder_, DERBY_CREATE)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    // The pinning is the same as in create_function_statement, but with no RETURNS clause: after
    // the parameters it goes straight to the routine elements.
    result_ = consumeTokens(builder_, 0, DERBY_CREATE, DERBY_PROCEDURE);
    pinned_ = result_; // pin = 2
    result_ = result_ && report_error_(builder_, parseReference(builder_, level_ + 1, SQL_PROCEDURE_REFERENCE));
    result_ = pinned_ && report_error_(builder_, parameter_list(builder_, level_ + 1)) && result_;
    result_ = pinned_ && routine_elements(builder_, level_ + 1) && result_;
    if (result_ || pinned_) {
      marker_.done(DERBY_CREATE_PROCEDURE_STATEMENT);
    }
    else {
      marker_.rollbackTo();
    }
    result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  /* ********************************************************** */
  // LEFT_PAREN [parameter_definition (COMMA parameter_definition)*] RIGHT_PAREN
  public static boolean parameter_list(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "parameter_list")) return false;
    if (!nextTokenIs(builder_, DERBY_LEFT_PAREN)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", "<parameter list>");
    result_ = consumeToken(builder_, DERBY_LEFT_PAREN);
    // The rule is pinned as soon as "(" is consumed, so an unbalanced or broken list yields errors
    // instead of a rollback.
    pinned_ = result_; // pin = 1
    // An empty list "()" skips parameter parsing, and result_ stays true from the "(".
    if (result_ && !nextTokenIs(builder_, DERBY_RIGHT_PAREN)) {
      result_ = report_error_(builder_, parameter_definition(builder_, level_ + 1));
      // A failing definition ends the loop, and the ")" is still tried afterwards because the rule
      // is pinned.
      while (result_ && consumeToken(builder_, DERBY_COMMA)) {
        result_ = report_error_(builder_, parameter_definition(builder_, level_ + 1));
      }
    }
    result_ = pinned_ && consumeToken(builder_, DERBY_RIGHT_PAREN) && result_;
    // A rollback happens only if "(" itself did not match. Otherwise the marker is dropped, so the
    // list's tokens become children of the enclosing statement rather than a node of their own.
    if (!result_ && !pinned_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // [IN | OUT | INOUT] [<<parseIdentifier>>] type_element
  private static boolean parameter_definition(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "parameter_definition")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    // The mode is optional. IN is matched as a token type, while OUT and INOUT are matched as
    // keywords by their text. If none of them matches, nothing is consumed and parsing goes on.
    if (!consumeToken(builder_, DERBY_IN) && !consumeKeywords(builder_, level_ + 1, "OUT")) {
      consumeKeywords(builder_, level_ + 1, "INOUT");
    }
    // a named parameter; a GRANT EXECUTE signature lists the types only
    Marker named_ = builder_.mark();
    // The name-then-type form is tried first, as in "x INT". When that pair fails, named_ rewinds
    // to just after the mode and the same input is read again as a type alone.
    result_ = parseIdentifier(builder_, level_ + 1) && DerbyDdlParsing.type_element(builder_, level_ + 1);
    if (result_) {
      named_.drop();
    }
    else {
      named_.rollbackTo();
      result_ = DerbyDdlParsing.type_element(builder_, level_ + 1);
    }
    if (!result_) {
      // The rollback goes back to before the mode, so a failed definition leaves IN, OUT or INOUT
      // unconsumed as well.
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // routine_element*
  private static boolean routine_elements(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "routine_elements")) return false;
    // The offset is tracked so the loop stops if an element succeeds without consuming input,
    // which would otherwise loop forever.
    int offset_ = builder_.getCurrentOffset();
    while (routine_element(builder_, level_ + 1)) {
      int next_offset_ = builder_.getCurrentOffset();
      if (offset_ == next_offset_) {
        empty_element_parsed_guard_(builder_, offset_, "routine_elements");
        break;
      }
      offset_ = next_offset_;
    }
    // Zero elements is valid, so the result is always true, and any token left after the last
    // element is for the caller to handle.
    return true;
  }

  // LANGUAGE JAVA | EXTERNAL NAME <<parseString>> | PARAMETER STYLE (JAVA | DERBY | DERBY_JDBC_RESULT_SET)
  // | [NOT] DETERMINISTIC | NO SQL | CONTAINS SQL | READS SQL DATA | MODIFIES SQL DATA
  // | RETURNS NULL ON NULL INPUT | CALLED ON NULL INPUT | DYNAMIC RESULT SETS <<parseNumber>>
  private static boolean routine_element(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "routine_element")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    // The alternatives are tried in order and the first one that matches wins. The rollback at the
    // end restores the marker's position when none of them matches.
    result_ = consumeToken(builder_, DERBY_LANGUAGE) && consumeToken(builder_, DERBY_JAVA);
    if (!result_) result_ = consumeTokens(builder_, 0, DERBY_EXTERNAL, DERBY_NAME) && parseString(builder_, level_ + 1);
    // Any identifier is accepted as the style name after PARAMETER STYLE.
    if (!result_) result_ = consumeKeywords(builder_, level_ + 1, "PARAMETER", "STYLE") && consumeIdentifier(builder_, level_ + 1);
    if (!result_) result_ = consumeKeywords(builder_, level_ + 1, "DETERMINISTIC");
    if (!result_) result_ = consumeKeywords(builder_, level_ + 1, "NOT", "DETERMINISTIC");
    if (!result_) result_ = consumeKeywords(builder_, level_ + 1, "NO", "SQL");
    if (!result_) result_ = consumeKeywords(builder_, level_ + 1, "CONTAINS", "SQL");
    if (!result_) result_ = consumeKeywords(builder_, level_ + 1, "READS", "SQL", "DATA");
    if (!result_) result_ = consumeKeywords(builder_, level_ + 1, "MODIFIES", "SQL", "DATA");
    // A function's own RETURNS clause is consumed before routine_elements runs, so a RETURNS seen
    // here can only begin this element.
    if (!result_) result_ = consumeKeywords(builder_, level_ + 1, "RETURNS", "NULL", "ON", "NULL", "INPUT");
    if (!result_) result_ = consumeKeywords(builder_, level_ + 1, "CALLED", "ON", "NULL", "INPUT");
    // A number is required after DYNAMIC RESULT SETS, so "DYNAMIC RESULT SETS" alone does not
    // match.
    if (!result_) result_ = consumeKeywords(builder_, level_ + 1, "DYNAMIC", "RESULT", "SETS") && parseNumber(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  /* ********************************************************** */
  // call_procedure_statement
  public static boolean general_pl_statement(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "general_pl_statement")) return false;
    boolean result_ = false;
    // The start offset lets the code check whether the child's node begins exactly where this rule
    // began.
    int start_ = builder_.getCurrentOffset();
    Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", "<general pl statement>");
    result_ = call_procedure_statement(builder_, level_ + 1);
    LighterASTNode last_ = result_ ? builder_.getLatestDoneMarker() : null;
    // If the child's node starts here and its type extends DERBY_GENERAL_PL_STATEMENT, the wrapper
    // is dropped to avoid a second node over the same text. Otherwise a successful parse is
    // wrapped in a DERBY_GENERAL_PL_STATEMENT node.
    if (last_ != null && last_.getStartOffset() == start_ && DerbyGeneratedParser.type_extends_(last_.getTokenType(), DERBY_GENERAL_PL_STATEMENT)) {
      marker_.drop();
    }
    else if (result_) {
      marker_.done(DERBY_GENERAL_PL_STATEMENT);
    }
    else {
      marker_.rollbackTo();
    }
    // This rule is never pinned, so false is passed and the child's result decides the outcome.
    result_ = exitErrorRecordingSection(builder_, level_, result_, false, "_SECTION_GENERAL_", null);
    return result_;
  }

  /* ********************************************************** */
  // CALL <<parseReference SQL_PROCEDURE_REFERENCE>> LEFT_PAREN [expression (COMMA expression)*] RIGHT_PAREN
  public static boolean call_procedure_statement(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "call_procedure_statement")) return false;
    // CALL is looked for by its text, not by a token type.
    if (!nextTokenIs(builder_, "CALL")) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = consumeKeywords(builder_, level_ + 1, "CALL");
    pinned_ = result_; // pin = 1
    result_ = result_ && report_error_(builder_, parseReference(builder_, level_ + 1, SQL_PROCEDURE_REFERENCE));
    result_ = pinned_ && report_error_(builder_, consumeToken(builder_, DERBY_LEFT_PAREN)) && result_;
    // An empty argument list "()" skips argument parsing. Each argument is parsed with
    // parseSimpleExpression at priority 0.
    if (result_ && !nextTokenIs(builder_, DERBY_RIGHT_PAREN)) {
      result_ = report_error_(builder_, parseSimpleExpression(builder_, level_ + 1, 0));
      while (result_ && consumeToken(builder_, DERBY_COMMA)) {
        result_ = report_error_(builder_, parseSimpleExpression(builder_, level_ + 1, 0));
      }
    }
    // The ")" is tried only when the rule is pinned; if it is missing, the node is still completed
    // and an error is recorded.
    result_ = pinned_ && consumeToken(builder_, DERBY_RIGHT_PAREN) && result_;
    if (result_ || pinned_) {
      marker_.done(DERBY_CALL_PROCEDURE_STATEMENT);
    }
    else {
      marker_.rollbackTo();
    }
    result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }
}
