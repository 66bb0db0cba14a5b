package com.intellij.sql.dialects.db2;

import com.intellij.lang.PsiBuilder;
import com.intellij.sql.dialects.SqlGeneratedParserUtil;
import com.intellij.sql.psi.SqlCompositeElementTypes;

import static com.intellij.sql.dialects.db2.Db2Types.*;

/**
 * Parsing rules for DB2 SET, SET PATH items, SIGNAL and special registers. Each rule returns true
 * on a match. When a rule fails without pinning, its marker is rolled back so the caller can try
 * the next alternative from the same position.
 */
public class Db2OtherParsing {
  /**
   * One item of a package path list. Alternatives are tried in order and the first match wins, so
   * the keyword forms come before the schema reference and the string literal. CURRENT PATH is
   * accepted both as the single DB2_CURRENT_PATH token and as CURRENT followed by PATH.
   */
  static boolean set_package_path_item(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "set_package_path_item")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // Covers CURRENT written as its own token, followed by [PACKAGE] PATH or USER.
    result_ = set_package_path_item_0(builder_, level_ + 1);
    if (!result_) result_ = SqlGeneratedParserUtil.consumeToken(builder_, DB2_CURRENT_PATH);
    if (!result_) result_ = SqlGeneratedParserUtil.consumeToken(builder_, DB2_CURRENT_USER);
    if (!result_) result_ = SqlGeneratedParserUtil.consumeToken(builder_, DB2_SESSION_USER);
    if (!result_) result_ = SqlGeneratedParserUtil.consumeToken(builder_, DB2_SYSTEM_USER);
    if (!result_) result_ = SqlGeneratedParserUtil.consumeToken(builder_, DB2_USER);
    if (!result_) result_ = SqlGeneratedParserUtil.parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_SCHEMA_REFERENCE);
    if (!result_) result_ = SqlGeneratedParserUtil.parseString(builder_, level_ + 1);
    // Rolling back on failure puts back any tokens a partly matched alternative consumed.
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // CURRENT ([PACKAGE] PATH | USER)
  private static boolean set_package_path_item_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "set_package_path_item_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, DB2_CURRENT);
    // CURRENT alone is not enough. Without a following PATH or USER, the whole branch rolls back
    // and CURRENT is left for the next alternative.
    result_ = result_ && set_package_path_item_0_1(builder_, level_ + 1);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  private static boolean set_package_path_item_0_1(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "set_package_path_item_0_1")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // [PACKAGE] PATH is tried before USER. Each branch rolls back on failure, so USER is still
    // seen at the original position.
    result_ = set_package_path_item_0_1_0(builder_, level_ + 1);
    if (!result_) result_ = SqlGeneratedParserUtil.consumeToken(builder_, DB2_USER);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // [PACKAGE] PATH
  private static boolean set_package_path_item_0_1_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "set_package_path_item_0_1_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = set_package_path_item_0_1_0_0(builder_, level_ + 1);
    // PATH is required even after PACKAGE, so "CURRENT PACKAGE USER" fails this branch and the
    // rule as a whole.
    result_ = result_ && SqlGeneratedParserUtil.consumeToken(builder_, DB2_PATH);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  private static boolean set_package_path_item_0_1_0_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "set_package_path_item_0_1_0_0")) return false;
    // PACKAGE is optional. The consume result is ignored and the rule succeeds whether or not it
    // matched.
    SqlGeneratedParserUtil.consumeToken(builder_, DB2_PACKAGE);
    return true;
  }

  /**
   * Path item for SET PATH. Unlike the package path item, CURRENT USER, SESSION_USER and
   * SYSTEM_USER are not accepted here, only plain USER. SYSTEM PATH is tried first.
   */
  static boolean set_path_item(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "set_path_item")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = set_path_item_0(builder_, level_ + 1);
    if (!result_) result_ = SqlGeneratedParserUtil.consumeToken(builder_, DB2_USER);
    if (!result_) result_ = set_path_item_2(builder_, level_ + 1);
    if (!result_) result_ = SqlGeneratedParserUtil.consumeToken(builder_, DB2_CURRENT_PATH);
    if (!result_) result_ = SqlGeneratedParserUtil.parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_SCHEMA_REFERENCE);
    if (!result_) result_ = SqlGeneratedParserUtil.parseString(builder_, level_ + 1);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // SYSTEM PATH
  private static boolean set_path_item_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "set_path_item_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // SYSTEM must be directly followed by PATH. Otherwise the marker rolls back, so the later
    // alternatives start again at SYSTEM.
    result_ = SqlGeneratedParserUtil.consumeTokens(builder_, 0, DB2_SYSTEM, DB2_PATH);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // CURRENT [PACKAGE] PATH
  private static boolean set_path_item_2(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "set_path_item_2")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, DB2_CURRENT);
    result_ = result_ && set_path_item_2_1(builder_, level_ + 1);
    // PATH is required after the optional PACKAGE, as in set_package_path_item_0_1_0.
    result_ = result_ && SqlGeneratedParserUtil.consumeToken(builder_, DB2_PATH);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  private static boolean set_path_item_2_1(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "set_path_item_2_1")) return false;
    SqlGeneratedParserUtil.consumeToken(builder_, DB2_PACKAGE);
    return true;
  }

  /* ********************************************************** */
  // SET set_statement_1
  public static boolean set_statement(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "set_statement")) return false;
    // A cheap check on the next token avoids creating a marker and an error section when the input
    // does not start with SET.
    if (!SqlGeneratedParserUtil.nextTokenIs(builder_, DB2_SET)) return false;
    boolean result_ = false, pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    SqlGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, DB2_SET);
    // Once SET is consumed the statement is committed. A failing tail still closes a
    // DB2_SET_STATEMENT node and returns true, so no other statement rule retries this input. The
    // error is recorded by the error section instead.
    pinned_ = result_; // pin = 1
    result_ = result_ && set_statement_1(builder_, level_ + 1);
    // The marker is rolled back only when nothing was pinned, which here means SET itself was
    // missing.
    if (!result_ && !pinned_) marker_.rollbackTo();
    else marker_.done(DB2_SET_STATEMENT);
    result_ =
      SqlGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // standard_set | (set_variable (COMMA set_variable)*)
  private static boolean set_statement_1(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "set_statement_1")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // standard_set is tried first. The assignment list is used only if it fails, and that attempt
    // starts from the same position.
    result_ = standard_set(builder_, level_ + 1);
    if (!result_) result_ = set_statement_1_1(builder_, level_ + 1);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // set_variable (COMMA set_variable)*
  private static boolean set_statement_1_1(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "set_statement_1_1")) return false;
    boolean result_ = false, pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    SqlGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = set_variable(builder_, level_ + 1);
    // After the first assignment the list is pinned, so a bad continuation still counts as a
    // match.
    pinned_ = result_; // pin = 1
    result_ = result_ && set_statement_1_1_1(builder_, level_ + 1);
    if (!result_ && !pinned_) marker_.rollbackTo();
    else marker_.drop();
    result_ =
      SqlGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // (COMMA set_variable)*
  private static boolean set_statement_1_1_1(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "set_statement_1_1_1")) return false;
    // The offset check stops the loop when an iteration succeeds without consuming input. Without
    // it, the loop would spin forever. Zero repetitions are valid, so this rule returns true
    // unless the recursion guard trips.
    int offset_ = builder_.getCurrentOffset();
    while (true) {
      if (!set_statement_1_1_1_0(builder_, level_ + 1)) break;
      int next_offset_ = builder_.getCurrentOffset();
      if (offset_ == next_offset_) {
        SqlGeneratedParserUtil.empty_element_parsed_guard_(builder_, offset_, "set_statement_1_1_1");
        break;
      }
      offset_ = next_offset_;
    }
    return true;
  }

  // COMMA set_variable
  private static boolean set_statement_1_1_1_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "set_statement_1_1_1_0")) return false;
    boolean result_ = false, pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    SqlGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, DB2_COMMA);
    // Pinned on the comma. For "a = 1," with nothing usable after the comma, this still returns
    // true having consumed the comma. The next iteration finds no comma and the loop ends.
    pinned_ = result_; // pin = 1
    result_ = result_ && set_variable(builder_, level_ + 1);
    if (!result_ && !pinned_) marker_.rollbackTo();
    else marker_.drop();
    result_ =
      SqlGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  /* ********************************************************** */
  // set_assignment
  static boolean set_variable(PsiBuilder builder_, int level_) {
    // Delegates straight to set_assignment without a recursion check of its own, but still deepens
    // the level.
    return Db2DmlParsing.set_assignment(builder_, level_ + 1);
  }

  /* ********************************************************** */
  // signal_information_0 | signal_information_1
  static boolean signal_information(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "signal_information")) return false;
    // Only LEFT_PAREN or SET can start either alternative, so anything else fails without creating
    // a marker.
    if (
      !SqlGeneratedParserUtil.nextTokenIs(builder_, DB2_LEFT_PAREN) && !SqlGeneratedParserUtil.nextTokenIs(builder_, DB2_SET)
    ) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = signal_information_0(builder_, level_ + 1);
    if (!result_) result_ = signal_information_1(builder_, level_ + 1);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // SET MESSAGE_TEXT eq_op simple_expression
  private static boolean signal_information_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "signal_information_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = SqlGeneratedParserUtil.consumeTokens(builder_, 0, DB2_SET, DB2_MESSAGE_TEXT);
    result_ = result_ && Db2DmlParsing.eq_op(builder_, level_ + 1);
    result_ = result_ && SqlGeneratedParserUtil.parseSimpleExpression(builder_, level_ + 1, 0);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // LEFT_PAREN simple_expression RIGHT_PAREN
  private static boolean signal_information_1(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "signal_information_1")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, DB2_LEFT_PAREN);
    result_ = result_ && SqlGeneratedParserUtil.parseSimpleExpression(builder_, level_ + 1, 0);
    result_ = result_ && SqlGeneratedParserUtil.consumeToken(builder_, DB2_RIGHT_PAREN);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  /* ********************************************************** */
  // SIGNAL sqlstate_or_condition [signal_information]
  public static boolean signal_statement(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "signal_statement")) return false;
    if (!SqlGeneratedParserUtil.nextTokenIs(builder_, DB2_SIGNAL)) return false;
    boolean result_ = false, pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    SqlGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, DB2_SIGNAL);
    result_ = result_ && Db2PlParsing.sqlstate_or_condition(builder_, level_ + 1);
    // The pin is at item 2. Both SIGNAL and the SQLSTATE or condition must match before the
    // statement is committed. A bare SIGNAL rolls back and returns false.
    pinned_ = result_; // pin = 2
    result_ = result_ && signal_statement_2(builder_, level_ + 1);
    if (!result_ && !pinned_) marker_.rollbackTo();
    else marker_.done(DB2_SIGNAL_STATEMENT);
    result_ =
      SqlGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // [signal_information]
  private static boolean signal_statement_2(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "signal_statement_2")) return false;
    // The signal information is optional. Its result is ignored and this rule always succeeds.
    signal_information(builder_, level_ + 1);
    return true;
  }

  /* ********************************************************** */
  // special_register_inner !DOT
  static boolean special_register(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "special_register")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = special_register_inner(builder_, level_ + 1);
    result_ = result_ && special_register_1(builder_, level_ + 1);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // !DOT
  private static boolean special_register_1(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "special_register_1")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    SqlGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_NOT_", null);
    // Negative lookahead: success means the next token is not DOT.
    result_ = !SqlGeneratedParserUtil.consumeToken(builder_, DB2_DOT);
    // The rollback is unconditional, so the check never consumes input.
    marker_.rollbackTo();
    result_ = SqlGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, false, "_SECTION_NOT_", null);
    return result_;
  }

  /* ********************************************************** */
  // NAN
  //| INFINITY
  //| SNAN
  //| CLIENT (ACCTNG|APPLNAME|USERID|WRKSTNNAME)
  //| CURRENT_DATE
  //| CURRENT_PATH
  //| CURRENT_SCHEMA
  //| CURRENT_SERVER
  //| CURRENT_TIME
  //| CURRENT_TIMESTAMP
  //| CURRENT_TIMEZONE
  //| CURRENT_USER
  //| SESSION_USER
  //| USER
  //| SYSTEM_USER
  //| CURRENT special_register_inner_15_1
  static boolean special_register_inner(PsiBuilder builder_, int level_) {
    // The first matching alternative wins. The CURRENT_* single tokens are listed before the rule
    // that takes CURRENT as a separate token.
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "special_register_inner")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, DB2_NAN);
    if (!result_) result_ = SqlGeneratedParserUtil.consumeToken(builder_, DB2_INFINITY);
    if (!result_) result_ = SqlGeneratedParserUtil.consumeToken(builder_, DB2_SNAN);
    if (!result_) result_ = special_register_inner_3(builder_, level_ + 1);
    if (!result_) result_ = SqlGeneratedParserUtil.consumeToken(builder_, DB2_CURRENT_DATE);
    if (!result_) result_ = SqlGeneratedParserUtil.consumeToken(builder_, DB2_CURRENT_PATH);
    if (!result_) result_ = SqlGeneratedParserUtil.consumeToken(builder_, DB2_CURRENT_SCHEMA);
    if (!result_) result_ = SqlGeneratedParserUtil.consumeToken(builder_, DB2_CURRENT_SERVER);
    if (!result_) result_ = SqlGeneratedParserUtil.consumeToken(builder_, DB2_CURRENT_TIME);
    if (!result_) result_ = SqlGeneratedParserUtil.consumeToken(builder_, DB2_CURRENT_TIMESTAMP);
    if (!result_) result_ = SqlGeneratedParserUtil.consumeToken(builder_, DB2_CURRENT_TIMEZONE);
    if (!result_) result_ = SqlGeneratedParserUtil.consumeToken(builder_, DB2_CURRENT_USER);
    if (!result_) result_ = SqlGeneratedParserUtil.consumeToken(builder_, DB2_SESSION_USER);
    if (!result_) result_ = SqlGeneratedParserUtil.consumeToken(builder_, DB2_USER);
    if (!result_) result_ = SqlGeneratedParserUtil.consumeToken(builder_, DB2_SYSTEM_USER);
    if (!result_) result_ = special_register_inner_15(builder_, level_ + 1);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // CLIENT (ACCTNG|APPLNAME|USERID|WRKSTNNAME)
  private static boolean special_register_inner_3(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "special_register_inner_3")) return false;
    boolean result_ = false, pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    SqlGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, DB2_CLIENT);
    // Pinned on CLIENT. A CLIENT without one of the four names still returns true, so
    // special_register_inner stops here and tries none of the later alternatives.
    pinned_ = result_; // pin = 1
    result_ = result_ && special_register_inner_3_1(builder_, level_ + 1);
    if (!result_ && !pinned_) marker_.rollbackTo();
    else marker_.drop();
    result_ =
      SqlGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // ACCTNG|APPLNAME|USERID|WRKSTNNAME
  private static boolean special_register_inner_3_1(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "special_register_inner_3_1")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, DB2_ACCTNG);
    if (!result_) result_ = SqlGeneratedParserUtil.consumeToken(builder_, DB2_APPLNAME);
    if (!result_) result_ = SqlGeneratedParserUtil.consumeToken(builder_, DB2_USERID);
    if (!result_) result_ = SqlGeneratedParserUtil.consumeToken(builder_, DB2_WRKSTNNAME);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // CURRENT special_register_inner_15_1
  private static boolean special_register_inner_15(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "special_register_inner_15")) return false;
    boolean result_ = false, pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    SqlGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, DB2_CURRENT);
    // Pinned on CURRENT. Once CURRENT is consumed, this returns true even when the following part
    // fails, and the failure is left to the error section.
    pinned_ = result_; // pin = 1
    result_ = result_ && special_register_inner_15_1(builder_, level_ + 1);
    if (!result_ && !pinned_) marker_.rollbackTo();
    else marker_.drop();
    result_ =
      SqlGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

}
