/*
 * Parses an SQL-92 module procedure from the PsiBuilder's token stream. general_pl_statement wraps
 * procedure_definition, which reads PROCEDURE, a name, a parameter_list, a semicolon and one
 * statement. parameter_list accepts either a parenthesised comma list or declarations written side
 * by side. Each declaration is either a named, typed parameter or one of the status words SQLCODE
 * and SQLSTATE. Every rule sets a marker first and then either completes it with its node type or
 * rolls the builder back, so a failed attempt leaves the token position unchanged.
 */
package com.intellij.sql.dialects.sql92;

import com.intellij.lang.LighterASTNode;
import com.intellij.lang.PsiBuilder;
import com.intellij.lang.PsiBuilder.Marker;
import com.intellij.openapi.diagnostic.Logger;
import com.intellij.sql.psi.SqlTokens;

import static com.intellij.sql.dialects.SqlGeneratedParserUtil.*;
import static com.intellij.sql.dialects.sql92.Sql92GeneratedParser.type_extends_;
import static com.intellij.sql.dialects.sql92.Sql92Types.*;

/**
 * The procedures of the SQL-92 module language: a PROCEDURE with its parameter declarations and the
 * one SQL statement it runs. Standing alone in a script, such a procedure is the dialect's general
 * PL statement.
 */
public class Sql92PlParsing {
  public static Logger LOG_ = Logger.getInstance("com.intellij.sql.dialects.sql92.Sql92PlParsing");

  /* ********************************************************** */
  // procedure_definition
  public static boolean general_pl_statement(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "general_pl_statement")) return false;
    // This cheap check on the first token returns false before any marker or error section is
    // opened, so a statement that does not start with PROCEDURE costs almost nothing here.
    if (!nextTokenIs(builder_, SQL92_PROCEDURE)) return false;
    boolean result_ = false;
    // start_ records where this rule began, so the check below can tell whether
    // procedure_definition's own node begins at the same offset.
    int start_ = builder_.getCurrentOffset();
    Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", "<general pl statement>");
    result_ = procedure_definition(builder_, level_ + 1);
    LighterASTNode last_ = result_ ? builder_.getLatestDoneMarker() : null;
    // Suppose procedure_definition's node starts at start_ and its type extends
    // SQL92_GENERAL_PL_STATEMENT. Then the outer marker is dropped, so no redundant wrapper sits
    // around that node. Any other successful match is wrapped in a SQL92_GENERAL_PL_STATEMENT
    // node.
    if (last_ != null && last_.getStartOffset() == start_ && type_extends_(last_.getTokenType(), SQL92_GENERAL_PL_STATEMENT)) {
      marker_.drop();
    }
    else if (result_) {
      marker_.done(SQL92_GENERAL_PL_STATEMENT);
    }
    else {
      marker_.rollbackTo();
    }
    // The section is closed with pin false, so when no procedure is found the rule reports a plain
    // no-match and the caller tries other statements.
    result_ = exitErrorRecordingSection(builder_, level_, result_, false, "_SECTION_GENERAL_", null);
    return result_;
  }

  /* ********************************************************** */
  // PROCEDURE <<parseIdentifier>> parameter_list SEMICOLON statement
  public static boolean procedure_definition(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "procedure_definition")) return false;
    if (!nextTokenIs(builder_, SQL92_PROCEDURE)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = consumeToken(builder_, SQL92_PROCEDURE);
    // Once PROCEDURE is consumed the rule is committed. A later failure is reported as an error,
    // but the node is still completed and true is returned.
    pinned_ = result_; // pin = 1
    result_ = result_ && report_error_(builder_, parseIdentifier(builder_, level_ + 1));
    // result_ is the last operand, so parameter_list still runs after a missing name as long as
    // the rule is pinned. For 'PROCEDURE (x INT); SELECT 1', the missing identifier is recorded
    // and the parameter list, semicolon and statement are all still read.
    result_ = pinned_ && report_error_(builder_, parameter_list(builder_, level_ + 1)) && result_;
    result_ = pinned_ && report_error_(builder_, consumeToken(builder_, SQL92_SEMICOLON)) && result_;
    // The body is exactly one statement, taken from Sql92GeneratedParser.statement.
    result_ = pinned_ && Sql92GeneratedParser.statement(builder_, level_ + 1) && result_;
    if (result_ || pinned_) {
      marker_.done(SQL92_PROCEDURE_DEFINITION);
    }
    else {
      marker_.rollbackTo();
    }
    result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    // Returns true whenever PROCEDURE was read, even if a later part failed.
    return result_ || pinned_;
  }

  /* ********************************************************** */
  // LEFT_PAREN parameter_definition (COMMA parameter_definition)* RIGHT_PAREN | parameter_definition+
  static boolean parameter_list(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "parameter_list")) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", "<parameter list>");
    // A leading '(' selects the parenthesised form and pins it, so a missing ')' is reported
    // instead of falling back to the side-by-side form.
    if (nextTokenIs(builder_, SQL92_LEFT_PAREN)) {
      result_ = consumeToken(builder_, SQL92_LEFT_PAREN);
      pinned_ = result_; // pin = 1
      result_ = result_ && report_error_(builder_, parameter_definition(builder_, level_ + 1));
      // Commas continue the list only while the previous definition parsed. The first failed
      // definition ends the loop and leaves result_ false.
      while (result_ && consumeToken(builder_, SQL92_COMMA)) {
        result_ = report_error_(builder_, parameter_definition(builder_, level_ + 1));
      }
      result_ = pinned_ && consumeToken(builder_, SQL92_RIGHT_PAREN) && result_;
    }
    else {
      // the older form: declarations side by side, up to the semicolon
      result_ = parameter_definition(builder_, level_ + 1);
      // offset_ guards the repetition: if a definition succeeds without consuming any token, the
      // loop breaks instead of running forever.
      int offset_ = builder_.getCurrentOffset();
      while (result_ && parameter_definition(builder_, level_ + 1)) {
        if (offset_ == builder_.getCurrentOffset()) {
          empty_element_parsed_guard_(builder_, offset_, "parameter_list");
          break;
        }
        offset_ = builder_.getCurrentOffset();
      }
    }
    // The side-by-side form is never pinned. With zero definitions the list rolls back and returns
    // false, and the pinned procedure_definition then reports the missing list.
    if (result_ || pinned_) {
      marker_.done(SQL92_PARAMETER_LIST);
    }
    else {
      marker_.rollbackTo();
    }
    result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  /* ********************************************************** */
  // [COLON] <<parseIdentifier>> type_element | SQLCODE | SQLSTATE
  static boolean parameter_definition(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "parameter_definition")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", "<parameter definition>");
    // The status parameters SQLCODE and SQLSTATE stand alone, with no name or type, and are tried
    // before the named form.
    result_ = consumeToken(builder_, SQL92_SQLCODE);
    if (!result_) result_ = consumeToken(builder_, SQL92_SQLSTATE);
    if (!result_) {
      // The colon before a parameter name is optional and its result is ignored, so ':x INT' and
      // 'x INT' take the same path.
      consumeToken(builder_, SqlTokens.SQL_COLON);
      result_ = parseIdentifier(builder_, level_ + 1);
      // The named form needs both an identifier and a type from Sql92DdlParsing.type_element. If
      // either fails, the marker rolls back and takes any colon with it.
      result_ = result_ && Sql92DdlParsing.type_element(builder_, level_ + 1);
    }
    if (result_) {
      marker_.done(SQL92_PARAMETER_DEFINITION);
    }
    else {
      marker_.rollbackTo();
    }
    result_ = exitErrorRecordingSection(builder_, level_, result_, false, "_SECTION_GENERAL_", null);
    return result_;
  }
}
