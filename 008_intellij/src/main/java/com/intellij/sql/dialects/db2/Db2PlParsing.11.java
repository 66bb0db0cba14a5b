package com.intellij.sql.dialects.db2;
import com.intellij.lang.PsiBuilder;
import com.intellij.lang.PsiBuilder.Marker;
import com.intellij.sql.psi.SqlCompositeElementTypes;

import static com.intellij.sql.dialects.SqlGeneratedParserUtil.*;
import static com.intellij.sql.dialects.db2.Db2Types.*;

/**
 * Recursive-descent rules for DB2 procedural statements built on PsiBuilder. Each rule first
 * checks the recursion guard and returns false when it trips; a failed sequence rolls its marker
 * back so the input is left as it was, while a successful non-node part drops its marker so its
 * tokens join the enclosing node.
 */
public class Db2PlParsing {
  private static boolean procedure_parameter_list_1_0_1_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "procedure_parameter_list_1_0_1_0")) return false;
    boolean r_ = false;
    boolean p_ = false;
    Marker m_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    // The comma pins this repetition: after a comma, a missing parameter definition is reported as
    // an error but the item still counts as parsed. Without a comma it rolls back and ends the
    // list.
    r_ = consumeToken(builder_, DB2_COMMA);
    p_ = r_;
    r_ = r_ && procedure_parameter_definition(builder_, level_ + 1);
    if (!r_ && !p_) m_.rollbackTo();
    else m_.drop();
    r_ = exitErrorRecordingSection(builder_, level_, r_, p_, "_SECTION_GENERAL_", null);
    return r_ || p_;
  }

  static boolean remote_server(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "remote_server")) return false;
    // Fails fast without creating a marker when the next token cannot start this rule.
    if (!nextTokenIs(builder_, DB2_SERVER)) return false;
    boolean r_ = false;
    Marker m_ = builder_.mark();
    r_ = consumeToken(builder_, DB2_SERVER);
    r_ = r_ && remote_server_1(builder_, level_ + 1);
    if (!r_) m_.rollbackTo();
    else m_.drop();
    return r_;
  }

  private static boolean remote_server_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "remote_server_1")) return false;
    boolean r_ = false;
    Marker m_ = builder_.mark();
    // The TYPE form is tried before a plain server reference, so input starting with TYPE is not
    // taken as a server name.
    r_ = remote_server_1_0(builder_, level_ + 1);
    if (!r_) r_ = parseReference(builder_, level_ + 1, Db2ElementTypes.Extra.DB2_SERVER_REFERENCE);
    if (!r_) m_.rollbackTo();
    else m_.drop();
    return r_;
  }

  private static boolean remote_server_1_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "remote_server_1_0")) return false;
    boolean r_ = false;
    Marker m_ = builder_.mark();
    r_ = consumeToken(builder_, DB2_TYPE);
    r_ = r_ && server_type(builder_, level_ + 1);
    r_ = r_ && remote_server_1_0_2(builder_, level_ + 1);
    if (!r_) m_.rollbackTo();
    else m_.drop();
    return r_;
  }

  private static boolean remote_server_1_0_2(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "remote_server_1_0_2")) return false;
    // Optional part: the result of the inner rule is ignored and this always succeeds, whether or
    // not VERSION is present.
    remote_server_1_0_2_0(builder_, level_ + 1);
    return true;
  }

  private static boolean remote_server_1_0_2_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "remote_server_1_0_2_0")) return false;
    boolean r_ = false;
    Marker m_ = builder_.mark();
    r_ = consumeToken(builder_, DB2_VERSION);
    r_ = r_ && server_version(builder_, level_ + 1);
    r_ = r_ && remote_server_1_0_2_0_2(builder_, level_ + 1);
    if (!r_) m_.rollbackTo();
    else m_.drop();
    return r_;
  }

  private static boolean remote_server_1_0_2_0_2(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "remote_server_1_0_2_0_2")) return false;
    // Optional WRAPPER clause; always succeeds, with a failed inner match rolled back.
    remote_server_1_0_2_0_2_0(builder_, level_ + 1);
    return true;
  }

  private static boolean remote_server_1_0_2_0_2_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "remote_server_1_0_2_0_2_0")) return false;
    boolean r_ = false;
    Marker m_ = builder_.mark();
    r_ = consumeToken(builder_, DB2_WRAPPER);
    r_ = r_ && parseReference(builder_, level_ + 1, Db2ElementTypes.Extra.DB2_WRAPPER_REFERENCE);
    if (!r_) m_.rollbackTo();
    else m_.drop();
    return r_;
  }

  public static boolean repeat_loop_statement(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "repeat_loop_statement")) return false;
    if (!nextTokenIs(builder_, DB2_REPEAT)) return false;
    boolean r_ = false;
    boolean p_ = false;
    Marker m_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    r_ = consumeToken(builder_, DB2_REPEAT);
    p_ = r_;
    // Once REPEAT is consumed, p_ pins the rule: each later part is still attempted even if an
    // earlier one failed, with errors reported, and the marker is completed as a loop statement
    // rather than rolled back.
    r_ = r_ && report_error_(builder_, block_statement_list(builder_, level_ + 1));
    // The trailing "&& r_" keeps an earlier failure in r_ while still parsing this part, so one
    // bad body does not hide later UNTIL or END REPEAT errors.
    r_ = p_ && report_error_(builder_, until_clause(builder_, level_ + 1)) && r_;
    r_ = p_ && report_error_(builder_, consumeTokens(builder_, -1, DB2_END, DB2_REPEAT)) && r_;
    r_ = p_ && repeat_loop_statement_5(builder_, level_ + 1) && r_;
    if (!r_ && !p_) m_.rollbackTo();
    else m_.done(DB2_LOOP_STATEMENT);
    r_ = exitErrorRecordingSection(builder_, level_, r_, p_, "_SECTION_GENERAL_", null);
    // A pinned rule reports success to its caller even when parts were missing, so the statement
    // list keeps going after a broken loop.
    return r_ || p_;
  }

  private static boolean repeat_loop_statement_5(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "repeat_loop_statement_5")) return false;
    // Optional label after END REPEAT; always succeeds.
    parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_LABEL_REFERENCE);
    return true;
  }

  static boolean return_codes_declaration(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "return_codes_declaration")) return false;
    // Cheap peek at the first token before creating a marker; the two alternatives below start
    // with SQLSTATE and SQLCODE respectively.
    if (!nextTokenIs(builder_, DB2_SQLCODE) && !nextTokenIs(builder_, DB2_SQLSTATE)) return false;
    boolean r_ = false;
    Marker m_ = builder_.mark();
    r_ = return_codes_declaration_0(builder_, level_ + 1);
    if (!r_) r_ = return_codes_declaration_1(builder_, level_ + 1);
    if (!r_) m_.rollbackTo();
    else m_.drop();
    return r_;
  }

  private static boolean return_codes_declaration_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "return_codes_declaration_0")) return false;
    boolean r_ = false;
    Marker m_ = builder_.mark();
    r_ = consumeToken(builder_, DB2_SQLSTATE);
    r_ = r_ && return_codes_declaration_0_1(builder_, level_ + 1);
    r_ = r_ && consumeToken(builder_, DB2_LEFT_PAREN);
    // The length is matched as the literal token text "5", so SQLSTATE accepts only CHAR(5) or
    // CHARACTER(5) and no other length.
    r_ = r_ && consumeToken(builder_, "5");
    r_ = r_ && consumeToken(builder_, DB2_RIGHT_PAREN);
    r_ = r_ && return_codes_declaration_0_5(builder_, level_ + 1);
    if (!r_) m_.rollbackTo();
    else m_.drop();
    return r_;
  }

  private static boolean return_codes_declaration_0_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "return_codes_declaration_0_1")) return false;
    boolean r_ = false;
    Marker m_ = builder_.mark();
    r_ = consumeToken(builder_, DB2_CHARACTER);
    if (!r_) r_ = consumeToken(builder_, DB2_CHAR);
    if (!r_) m_.rollbackTo();
    else m_.drop();
    return r_;
  }

  private static boolean return_codes_declaration_0_5(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "return_codes_declaration_0_5")) return false;
    return_codes_declaration_0_5_0(builder_, level_ + 1);
    return true;
  }

  private static boolean return_codes_declaration_0_5_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "return_codes_declaration_0_5_0")) return false;
    boolean r_ = false;
    Marker m_ = builder_.mark();
    r_ = consumeToken(builder_, DB2_DEFAULT);
    r_ = r_ && parseString(builder_, level_ + 1);
    if (!r_) m_.rollbackTo();
    else m_.drop();
    return r_;
  }

  private static boolean return_codes_declaration_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "return_codes_declaration_1")) return false;
    boolean r_ = false;
    Marker m_ = builder_.mark();
    r_ = consumeToken(builder_, DB2_SQLCODE);
    r_ = r_ && return_codes_declaration_1_1(builder_, level_ + 1);
    r_ = r_ && return_codes_declaration_1_2(builder_, level_ + 1);
    if (!r_) m_.rollbackTo();
    else m_.drop();
    return r_;
  }

  private static boolean return_codes_declaration_1_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "return_codes_declaration_1_1")) return false;
    boolean r_ = false;
    Marker m_ = builder_.mark();
    r_ = consumeToken(builder_, DB2_INTEGER);
    if (!r_) r_ = consumeToken(builder_, DB2_INT);
    if (!r_) m_.rollbackTo();
    else m_.drop();
    return r_;
  }

  private static boolean return_codes_declaration_1_2(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "return_codes_declaration_1_2")) return false;
    return_codes_declaration_1_2_0(builder_, level_ + 1);
    return true;
  }

  private static boolean return_codes_declaration_1_2_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "return_codes_declaration_1_2_0")) return false;
    boolean r_ = false;
    Marker m_ = builder_.mark();
    r_ = consumeToken(builder_, DB2_DEFAULT);
    r_ = r_ && parseNumber(builder_, level_ + 1);
    if (!r_) m_.rollbackTo();
    else m_.drop();
    return r_;
  }

  public static boolean return_statement(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "return_statement")) return false;
    if (!nextTokenIs(builder_, DB2_RETURN)) return false;
    boolean r_ = false;
    boolean p_ = false;
    Marker m_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    r_ = consumeToken(builder_, DB2_RETURN);
    p_ = r_;
    r_ = r_ && return_statement_1(builder_, level_ + 1);
    if (!r_ && !p_) m_.rollbackTo();
    else m_.done(DB2_RETURN_STATEMENT);
    // RETURN alone is valid because the value after it is optional, so a bare RETURN also yields a
    // return statement node.
    r_ = exitErrorRecordingSection(builder_, level_, r_, p_, "_SECTION_GENERAL_", null);
    return r_ || p_;
  }

  private static boolean return_statement_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "return_statement_1")) return false;
    return_statement_1_0(builder_, level_ + 1);
    return true;
  }

  private static boolean return_statement_1_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "return_statement_1_0")) return false;
    boolean r_ = false;
    Marker m_ = builder_.mark();
    // The expression branch is tried first, but its lookahead rejects WITH, SELECT and VALUES, so
    // input starting with those falls through to the query branch instead of being misread as an
    // expression.
    r_ = return_statement_1_0_0(builder_, level_ + 1);
    if (!r_) r_ = return_statement_1_0_1(builder_, level_ + 1);
    if (!r_) m_.rollbackTo();
    else m_.drop();
    return r_;
  }

  private static boolean return_statement_1_0_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "return_statement_1_0_0")) return false;
    boolean r_ = false;
    Marker m_ = builder_.mark();
    r_ = return_statement_1_0_0_0(builder_, level_ + 1);
    r_ = r_ && parseSimpleExpression(builder_, level_ + 1, 0);
    if (!r_) m_.rollbackTo();
    else m_.drop();
    return r_;
  }

  // Lookahead: succeeds without consuming input when the next token is not WITH, SELECT or VALUES
  private static boolean return_statement_1_0_0_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "return_statement_1_0_0_0")) return false;
    boolean r_ = false;
    Marker m_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_NOT_", null);
    // The inner match is negated and line 267 always rolls it back, so this check never consumes
    // tokens; only the outcome of the peek is kept.
    r_ = !return_statement_1_0_0_0_0(builder_, level_ + 1);
    m_.rollbackTo();
    r_ = exitErrorRecordingSection(builder_, level_, r_, false, "_SECTION_NOT_", null);
    return r_;
  }

  private static boolean return_statement_1_0_0_0_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "return_statement_1_0_0_0_0")) return false;
    boolean r_ = false;
    Marker m_ = builder_.mark();
    r_ = consumeToken(builder_, DB2_WITH);
    if (!r_) r_ = consumeToken(builder_, DB2_SELECT);
    if (!r_) r_ = consumeToken(builder_, DB2_VALUES);
    if (!r_) m_.rollbackTo();
    else m_.drop();
    return r_;
  }

  private static boolean return_statement_1_0_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "return_statement_1_0_1")) return false;
    boolean r_ = false;
    Marker m_ = builder_.mark();
    r_ = return_statement_1_0_1_0(builder_, level_ + 1);
    // The WITH clause before the query is optional, so a bare SELECT or VALUES also matches here.
    r_ = r_ && Db2DmlParsing.query_expression(builder_, level_ + 1);
    if (!r_) m_.rollbackTo();
    else m_.drop();
    return r_;
  }

  private static boolean return_statement_1_0_1_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "return_statement_1_0_1_0")) return false;
    Db2DmlParsing.with_clause(builder_, level_ + 1);
    return true;
  }

  /**
   * The result is a returns clause node whose content is either a table type or a scalar type.
   */
  public static boolean returns_ex_clause(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "returns_ex_clause")) return false;
    if (!nextTokenIs(builder_, DB2_RETURNS)) return false;
    boolean r_ = false;
    boolean p_ = false;
    Marker m_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    r_ = consumeToken(builder_, DB2_RETURNS);
    p_ = r_;
    r_ = r_ && returns_ex_clause_1(builder_, level_ + 1);
    if (!r_ && !p_) m_.rollbackTo();
    else m_.done(DB2_RETURNS_CLAUSE);
    r_ = exitErrorRecordingSection(builder_, level_, r_, p_, "_SECTION_GENERAL_", null);
    return r_ || p_;
  }

  private static boolean returns_ex_clause_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "returns_ex_clause_1")) return false;
    boolean r_ = false;
    Marker m_ = builder_.mark();
    // The table form is tried before a plain type, and only when it fails is a scalar type with
    // optional CAST FROM parsed.
    r_ = table_type_element(builder_, level_ + 1);
    if (!r_) r_ = returns_ex_clause_1_1(builder_, level_ + 1);
    if (!r_) m_.rollbackTo();
    else m_.drop();
    return r_;
  }

  private static boolean returns_ex_clause_1_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "returns_ex_clause_1_1")) return false;
    boolean r_ = false;
    Marker m_ = builder_.mark();
    r_ = Db2DdlParsing.type_element(builder_, level_ + 1);
    r_ = r_ && returns_ex_clause_1_1_1(builder_, level_ + 1);
    r_ = r_ && returns_ex_clause_1_1_2(builder_, level_ + 1);
    if (!r_) m_.rollbackTo();
    else m_.drop();
    return r_;
  }

  private static boolean returns_ex_clause_1_1_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "returns_ex_clause_1_1_1")) return false;
    returns_ex_clause_1_1_1_0(builder_, level_ + 1);
    return true;
  }

  private static boolean returns_ex_clause_1_1_1_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "returns_ex_clause_1_1_1_0")) return false;
    boolean r_ = false;
    Marker m_ = builder_.mark();
    // CAST FROM is optional; if either keyword or the type after it is missing, the marker rolls
    // back and the clause is simply absent.
    r_ = consumeTokens(builder_, 0, DB2_CAST, DB2_FROM);
    r_ = r_ && Db2DdlParsing.type_element(builder_, level_ + 1);
    if (!r_) m_.rollbackTo();
    else m_.drop();
    return r_;
  }

  private static boolean returns_ex_clause_1_1_2(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "returns_ex_clause_1_1_2")) return false;
    returns_ex_clause_1_1_2_0(builder_, level_ + 1);
    return true;
  }

}
