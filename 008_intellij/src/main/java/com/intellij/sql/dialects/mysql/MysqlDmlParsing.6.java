package com.intellij.sql.dialects.mysql;
import com.intellij.lang.PsiBuilder;

import static com.intellij.sql.dialects.SqlGeneratedParserUtil.*;
import static com.intellij.sql.dialects.mysql.MysqlTypes.*;

public class MysqlDmlParsing {
  /* ********************************************************** */
  // number [(',' | OFFSET) number]
  private static boolean limit_clause_1(PsiBuilder builder_, int level_) {
    // If the recursion guard refuses the depth, the rule fails before marking and consumes
    // nothing.
    if (!recursion_guard_(builder_, level_, "limit_clause_1")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = parseNumber(builder_, level_ + 1);
    result_ = result_ && limit_clause_1_1(builder_, level_ + 1);
    // Without a leading number nothing is consumed, so the enclosing optional clause can be
    // skipped cleanly.
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // [(',' | OFFSET) number]
  private static boolean limit_clause_1_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "limit_clause_1_1")) return false;
    // The result is ignored because the tail is optional. A failed attempt has already rolled back
    // inside limit_clause_1_1_0.
    limit_clause_1_1_0(builder_, level_ + 1);
    return true;
  }

  // ',' number | OFFSET number
  private static boolean limit_clause_1_1_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "limit_clause_1_1_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = limit_clause_1_1_0_0(builder_, level_ + 1);
    // The comma form is tried first. On failure its own marker has rolled back, so OFFSET is tried
    // from the same position.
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
    result_ = consumeToken(builder_, MYSQL_COMMA);
    // A comma with no number after it rolls back the comma too, leaving it for the caller.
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
    // A cheap lookahead that fails before any marker is created when the input cannot start this
    // statement.
    if (!nextTokenIs(builder_, MYSQL_LOAD)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = consumeTokens(builder_, 2, MYSQL_LOAD, MYSQL_DATA);
    // The statement commits once both LOAD and DATA are consumed. LOAD alone leaves pinned_ false,
    // so the marker rolls back and a caller can still try load_xml_statement, which shares the
    // LOAD prefix.
    pinned_ = result_;
    result_ = result_ && report_error_(builder_, load_data_statement_2(builder_, level_ + 1));
    // Placing result_ after the sub-parse makes each later part run even when an earlier one
    // failed. A partly written statement therefore still gets its remaining clauses parsed and
    // reported. Only pinned_ being false skips them.
    result_ = pinned_ && report_error_(builder_, load_data_statement_3(builder_, level_ + 1)) && result_;
    result_ = pinned_ && report_error_(builder_, consumeToken(builder_, MYSQL_INFILE)) && result_;
    result_ = pinned_ && report_error_(builder_, parseString(builder_, level_ + 1)) && result_;
    result_ = pinned_ && report_error_(builder_, load_data_statement_6(builder_, level_ + 1)) && result_;
    result_ = pinned_ && report_error_(builder_, consumeTokens(builder_, -1, MYSQL_INTO, MYSQL_TABLE)) && result_;
    result_ = pinned_ && report_error_(builder_, table_ref_with_partition(builder_, level_ + 1)) && result_;
    result_ = pinned_ && report_error_(builder_, load_data_statement_10(builder_, level_ + 1)) && result_;
    result_ = pinned_ && report_error_(builder_, import_export_options(builder_, level_ + 1)) && result_;
    result_ = pinned_ && report_error_(builder_, load_data_statement_12(builder_, level_ + 1)) && result_;
    result_ = pinned_ && report_error_(builder_, load_data_statement_13(builder_, level_ + 1)) && result_;
    result_ = pinned_ && load_data_statement_14(builder_, level_ + 1) && result_;
    // When pinned, the node is closed as MYSQL_LOAD_DATA_STATEMENT even if later parts failed, so
    // the tree keeps a statement node for incomplete input.
    if (!result_ && !pinned_) marker_.rollbackTo();
    else marker_.done(MYSQL_LOAD_DATA_STATEMENT);
    result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    // A pinned but failed parse still returns true, so callers treat the text as this statement
    // and do not try other alternatives.
    return result_ || pinned_;
  }

  // [LOW_PRIORITY | CONCURRENT]
  private static boolean load_data_statement_2(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "load_data_statement_2")) return false;
    // Optional wrapper: always succeeds, and the inner rule restores the position when neither
    // keyword is present.
    load_data_statement_2_0(builder_, level_ + 1);
    return true;
  }

  // LOW_PRIORITY | CONCURRENT
  private static boolean load_data_statement_2_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "load_data_statement_2_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, MYSQL_LOW_PRIORITY);
    if (!result_) result_ = consumeToken(builder_, MYSQL_CONCURRENT);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // [LOCAL]
  private static boolean load_data_statement_3(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "load_data_statement_3")) return false;
    // Consumes LOCAL if present. Absence is not an error, so this always returns true.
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
    if (!result_) result_ = consumeToken(builder_, MYSQL_IGNORE);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // [charset_clause]
  private static boolean load_data_statement_10(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "load_data_statement_10")) return false;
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
    // IGNORE also appears before INTO TABLE. The two uses stay apart because this one is tried
    // only after import_export_options.
    result_ = consumeToken(builder_, MYSQL_IGNORE);
    result_ = result_ && parseNumber(builder_, level_ + 1);
    // LINES is required here. For input like "IGNORE 3" without it, the whole clause rolls back
    // and the IGNORE token is left for later rules to reject.
    result_ = result_ && consumeToken(builder_, MYSQL_LINES);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // [column_list_as_ref_list]
  private static boolean load_data_statement_13(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "load_data_statement_13")) return false;
    MysqlGeneratedParser.column_list_as_ref_list(builder_, level_ + 1);
    return true;
  }

  // [set_clause]
  private static boolean load_data_statement_14(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "load_data_statement_14")) return false;
    // The set_clause result is ignored and not passed through report_error_, so a missing SET part
    // never fails the statement.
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
    if (!nextTokenIs(builder_, MYSQL_LOAD)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    // XML instead of DATA is the only prefix difference from load_data_statement. A mismatch here
    // rolls back with nothing consumed.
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
    // Tried before the IGNORE clause because ROWS also ends "IGNORE n ROWS". Keeping this order
    // lets ROWS IDENTIFIED BY claim its own leading ROWS.
    result_ = pinned_ && report_error_(builder_, load_xml_statement_11(builder_, level_ + 1)) && result_;
    result_ = pinned_ && report_error_(builder_, load_xml_statement_12(builder_, level_ + 1)) && result_;
    result_ = pinned_ && report_error_(builder_, load_xml_statement_13(builder_, level_ + 1)) && result_;
    result_ = pinned_ && load_xml_statement_14(builder_, level_ + 1) && result_;
    // As in load_data_statement, a pinned failure still yields a MYSQL_LOAD_XML_STATEMENT node
    // rather than rolling back.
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
    if (!result_) result_ = consumeToken(builder_, MYSQL_CONCURRENT);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // [LOCAL]
  private static boolean load_xml_statement_3(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "load_xml_statement_3")) return false;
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
    // All three keywords and the string must match. A partial match such as ROWS IDENTIFIED
    // without BY rolls back and leaves ROWS unconsumed.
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
    result_ = consumeToken(builder_, MYSQL_IGNORE);
    result_ = result_ && parseNumber(builder_, level_ + 1);
    // Unlike the LOAD DATA form, LINES or ROWS is optional here, so "IGNORE 3" alone is accepted.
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
    result_ = consumeToken(builder_, MYSQL_LINES);
    if (!result_) result_ = consumeToken(builder_, MYSQL_ROWS);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // [column_list_as_ref_list]
  private static boolean load_xml_statement_13(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "load_xml_statement_13")) return false;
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
    if (!nextTokenIs(builder_, MYSQL_LEFT_BRACE)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = consumeToken(builder_, MYSQL_LEFT_BRACE);
    // The expression commits only after both '{' and OJ are consumed. A lone '{' rolls back so
    // other brace syntax can still be tried.
    result_ = result_ && consumeToken(builder_, MYSQL_OJ);
    pinned_ = result_;
    result_ = result_ && report_error_(builder_, from_table(builder_, level_ + 1));
    // A missing '}' after the pin still closes the node as MYSQL_JOIN_EXPRESSION, but the result
    // is false. Because pinned_ is true, the method still returns true.
    result_ = pinned_ && consumeToken(builder_, MYSQL_RIGHT_BRACE) && result_;
    if (!result_ && !pinned_) marker_.rollbackTo();
    else marker_.done(MYSQL_JOIN_EXPRESSION);
    result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

}
