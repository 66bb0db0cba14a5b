package com.intellij.sql.dialects.mysql;
import com.intellij.lang.PsiBuilder;
import com.intellij.sql.dialects.SqlGeneratedParserUtil;

import static com.intellij.sql.dialects.mysql.MysqlTypes.*;

/**
 * Recursive-descent rules for MySQL DDL type elements and the UNIQUE constraint. Each method
 * guards its depth with recursion_guard_ and passes level_ + 1 down, so a rule that nests too
 * deeply returns false instead of overflowing the stack.
 */
public class MysqlDdlParsing {

  /**
   * The scale and precision part is optional. Its result is ignored, so this returns false only
   * when the recursion guard trips.
   */
  private static boolean type_element_6_1(final PsiBuilder builder_, final int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "type_element_6_1")) return false;
    scale_and_precision(builder_, level_ + 1);
    return true;
  }

  private static boolean type_element_11(final PsiBuilder builder_, final int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "type_element_11")) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    final PsiBuilder.Marker marker_ = builder_.mark();
    SqlGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, MYSQL_YEAR);
    // Pin at the first item. Once YEAR is consumed, the rule counts as matched even if the rest
    // fails, and the marker is dropped rather than rolled back.
    pinned_ = result_; // pin = 1
    result_ = result_ && type_element_11_1(builder_, level_ + 1);
    if (!result_ && !pinned_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    result_ = SqlGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    // A pinned partial match still returns true. Callers then do not try other alternatives over
    // the same tokens, and the error stays attached here.
    return result_ || pinned_;
  }

  private static boolean type_element_11_1(final PsiBuilder builder_, final int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "type_element_11_1")) return false;
    type_element_11_1_0(builder_, level_ + 1);
    return true;
  }

  private static boolean type_element_11_1_0(final PsiBuilder builder_, final int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "type_element_11_1_0")) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    final PsiBuilder.Marker marker_ = builder_.mark();
    SqlGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, MYSQL_LEFT_PAREN);
    // Pinned on the left paren. From here on, a bad width or a missing right paren is reported as
    // an error rather than rolled back.
    pinned_ = result_; // pin = 1
    result_ = result_ && (SqlGeneratedParserUtil.report_error_(builder_, type_element_11_1_0_1(builder_, level_ + 1)));
    // pinned_ is tested first and result_ last. This means the right paren is still consumed after
    // a bad width, which resynchronises on it. With result_ first, short-circuiting would skip the
    // paren.
    result_ = pinned_ && SqlGeneratedParserUtil.consumeToken(builder_, MYSQL_RIGHT_PAREN) && result_;
    if (!result_ && !pinned_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    result_ = SqlGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  private static boolean type_element_11_1_0_1(final PsiBuilder builder_, final int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "type_element_11_1_0_1")) return false;
    boolean result_ = false;
    final PsiBuilder.Marker marker_ = builder_.mark();
    // Only the literal token texts 2 or 4 are accepted as the width. Any other text rolls back and
    // fails.
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, "2");
    if (!result_) {
      result_ = SqlGeneratedParserUtil.consumeToken(builder_, "4");
    }
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  private static boolean type_element_12(final PsiBuilder builder_, final int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "type_element_12")) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    final PsiBuilder.Marker marker_ = builder_.mark();
    SqlGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = type_element_char(builder_, level_ + 1);
    pinned_ = result_; // pin = 1
    // After the pin, each trailing part is wrapped in report_error_, so a failure there is
    // reported.
    result_ = result_ && SqlGeneratedParserUtil.report_error_(builder_, type_element_12_1(builder_, level_ + 1));
    // pinned_ comes first and result_ last, so every later optional clause is still parsed after
    // an earlier one failed. Putting result_ first would stop at the first failure.
    result_ = pinned_ && SqlGeneratedParserUtil.report_error_(builder_, type_element_12_2(builder_, level_ + 1)) && result_;
    result_ = pinned_ && SqlGeneratedParserUtil.report_error_(builder_, type_element_12_3(builder_, level_ + 1)) && result_;
    // Collate is the last part and is not wrapped in report_error_.
    result_ = pinned_ && type_element_12_4(builder_, level_ + 1) && result_;
    if (!result_ && !pinned_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    result_ = SqlGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  private static boolean type_element_12_1(final PsiBuilder builder_, final int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "type_element_12_1")) return false;
    type_element_12_1_0(builder_, level_ + 1);
    return true;
  }

  /**
   * The trailing modifier is either BINARY or BYTE, never both. The first token that matches wins.
   */
  private static boolean type_element_12_1_0(final PsiBuilder builder_, final int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "type_element_12_1_0")) return false;
    boolean result_ = false;
    final PsiBuilder.Marker marker_ = builder_.mark();
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, MYSQL_BINARY);
    if (!result_) {
      result_ = SqlGeneratedParserUtil.consumeToken(builder_, MYSQL_BYTE);
    }
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  private static boolean type_element_12_2(final PsiBuilder builder_, final int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "type_element_12_2")) return false;
    unicode_clause(builder_, level_ + 1);
    return true;
  }

  private static boolean type_element_12_3(final PsiBuilder builder_, final int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "type_element_12_3")) return false;
    charset_clause(builder_, level_ + 1);
    return true;
  }

  private static boolean type_element_12_4(final PsiBuilder builder_, final int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "type_element_12_4")) return false;
    collate_clause(builder_, level_ + 1);
    return true;
  }

  private static boolean type_element_13(final PsiBuilder builder_, final int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "type_element_13")) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    final PsiBuilder.Marker marker_ = builder_.mark();
    SqlGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    // The length after BINARY is optional. Compare VARBINARY below, which requires it.
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, MYSQL_BINARY);
    pinned_ = result_; // pin = 1
    result_ = result_ && type_element_13_1(builder_, level_ + 1);
    if (!result_ && !pinned_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    result_ = SqlGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  private static boolean type_element_13_1(final PsiBuilder builder_, final int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "type_element_13_1")) return false;
    length_definition(builder_, level_ + 1);
    return true;
  }

  private static boolean type_element_14(final PsiBuilder builder_, final int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "type_element_14")) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    final PsiBuilder.Marker marker_ = builder_.mark();
    SqlGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, MYSQL_VARBINARY);
    pinned_ = result_; // pin = 1
    // VARBINARY needs a length definition. Without one the rule still returns true because it is
    // pinned, but result_ is false and an error is recorded.
    result_ = result_ && length_definition(builder_, level_ + 1);
    if (!result_ && !pinned_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    result_ = SqlGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  private static boolean type_element_18(final PsiBuilder builder_, final int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "type_element_18")) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    final PsiBuilder.Marker marker_ = builder_.mark();
    SqlGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    // The length after BLOB is optional.
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, MYSQL_BLOB);
    pinned_ = result_; // pin = 1
    result_ = result_ && type_element_18_1(builder_, level_ + 1);
    if (!result_ && !pinned_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    result_ = SqlGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  private static boolean type_element_18_1(final PsiBuilder builder_, final int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "type_element_18_1")) return false;
    length_definition(builder_, level_ + 1);
    return true;
  }

  /**
   * These are ordered alternatives and the first one that succeeds wins, so their order decides
   * which rule claims shared leading tokens. The "<type>" label names what was expected when none
   * match.
   */
  static boolean type_element_char(final PsiBuilder builder_, final int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "type_element_char")) return false;
    boolean result_ = false;
    final PsiBuilder.Marker marker_ = builder_.mark();
    SqlGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", "<type>");
    result_ = general_type_element_char(builder_, level_ + 1);
    if (!result_) {
      result_ = type_element_char_1(builder_, level_ + 1);
    }
    if (!result_) {
      result_ = type_element_char_2(builder_, level_ + 1);
    }
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    // No pin is passed here. A total failure rolls back and returns false, so the caller can try
    // other type rules.
    result_ = SqlGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, false, "_SECTION_GENERAL_", null);
    return result_;
  }

  private static boolean type_element_char_1(final PsiBuilder builder_, final int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "type_element_char_1")) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    final PsiBuilder.Marker marker_ = builder_.mark();
    SqlGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, MYSQL_NCHAR);
    pinned_ = result_; // pin = 1
    result_ = result_ && SqlGeneratedParserUtil.report_error_(builder_, type_element_char_1_1(builder_, level_ + 1));
    // The length call comes before result_, so it is still attempted when the VARYING step
    // reported a failure.
    result_ = pinned_ && type_element_char_1_2(builder_, level_ + 1) && result_;
    if (!result_ && !pinned_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    result_ = SqlGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  private static boolean type_element_char_1_1(final PsiBuilder builder_, final int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "type_element_char_1_1")) return false;
    // VARYING is optional and its absence is not an error.
    SqlGeneratedParserUtil.consumeToken(builder_, MYSQL_VARYING);
    return true;
  }

  private static boolean type_element_char_1_2(final PsiBuilder builder_, final int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "type_element_char_1_2")) return false;
    length_definition(builder_, level_ + 1);
    return true;
  }

  private static boolean type_element_char_2(final PsiBuilder builder_, final int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "type_element_char_2")) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    final PsiBuilder.Marker marker_ = builder_.mark();
    SqlGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    // The rule is pinned on ENUM or SET. The parenthesised value list that follows is mandatory,
    // and its absence is reported rather than rolled back.
    result_ = type_element_char_2_0(builder_, level_ + 1);
    pinned_ = result_; // pin = 1
    result_ = result_ && MysqlExpressionParsing.value_paren_expression(builder_, level_ + 1);
    if (!result_ && !pinned_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    result_ = SqlGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  private static boolean type_element_char_2_0(final PsiBuilder builder_, final int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "type_element_char_2_0")) return false;
    boolean result_ = false;
    final PsiBuilder.Marker marker_ = builder_.mark();
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, MYSQL_ENUM);
    if (!result_) {
      result_ = SqlGeneratedParserUtil.consumeToken(builder_, MYSQL_SET);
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
   * The alternatives are tried in order. Composite forms come first; bare TINYTEXT, MEDIUMTEXT,
   * LONGTEXT and LONG come before TEXT with its optional length.
   */
  static boolean type_element_national(final PsiBuilder builder_, final int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "type_element_national")) return false;
    boolean result_ = false;
    final PsiBuilder.Marker marker_ = builder_.mark();
    SqlGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", "<type>");
    result_ = type_element_national_0(builder_, level_ + 1);
    if (!result_) {
      result_ = type_element_national_1(builder_, level_ + 1);
    }
    if (!result_) {
      result_ = SqlGeneratedParserUtil.consumeToken(builder_, MYSQL_TINYTEXT);
    }
    if (!result_) {
      result_ = SqlGeneratedParserUtil.consumeToken(builder_, MYSQL_MEDIUMTEXT);
    }
    if (!result_) {
      result_ = SqlGeneratedParserUtil.consumeToken(builder_, MYSQL_LONGTEXT);
    }
    if (!result_) {
      // LONG is accepted on its own as a complete type here.
      result_ = SqlGeneratedParserUtil.consumeToken(builder_, MYSQL_LONG);
    }
    if (!result_) {
      result_ = type_element_national_6(builder_, level_ + 1);
    }
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    result_ = SqlGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, false, "_SECTION_GENERAL_", null);
    return result_;
  }

  private static boolean type_element_national_0(final PsiBuilder builder_, final int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "type_element_national_0")) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    final PsiBuilder.Marker marker_ = builder_.mark();
    SqlGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = type_element_national_0_0(builder_, level_ + 1);
    pinned_ = result_; // pin = 1
    result_ = result_ && SqlGeneratedParserUtil.report_error_(builder_, type_element_national_0_1(builder_, level_ + 1));
    // The length call comes before result_ so it still runs after a failed optional VARYING. Both
    // parts are optional.
    result_ = pinned_ && type_element_national_0_2(builder_, level_ + 1) && result_;
    if (!result_ && !pinned_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    result_ = SqlGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  private static boolean type_element_national_0_0(final PsiBuilder builder_, final int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "type_element_national_0_0")) return false;
    boolean result_ = false;
    final PsiBuilder.Marker marker_ = builder_.mark();
    // CHARACTER and CHAR are interchangeable lead keywords. Either one pins the rule.
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, MYSQL_CHARACTER);
    if (!result_) {
      result_ = SqlGeneratedParserUtil.consumeToken(builder_, MYSQL_CHAR);
    }
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  private static boolean type_element_national_0_1(final PsiBuilder builder_, final int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "type_element_national_0_1")) return false;
    SqlGeneratedParserUtil.consumeToken(builder_, MYSQL_VARYING);
    return true;
  }

  private static boolean type_element_national_0_2(final PsiBuilder builder_, final int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "type_element_national_0_2")) return false;
    length_definition(builder_, level_ + 1);
    return true;
  }

  private static boolean type_element_national_1(final PsiBuilder builder_, final int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "type_element_national_1")) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    final PsiBuilder.Marker marker_ = builder_.mark();
    SqlGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, MYSQL_VARCHAR);
    pinned_ = result_; // pin = 1
    // VARCHAR requires a length definition, unlike CHAR. A missing length is reported as an error,
    // not rolled back.
    result_ = result_ && length_definition(builder_, level_ + 1);
    if (!result_ && !pinned_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    result_ = SqlGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  private static boolean type_element_national_6(final PsiBuilder builder_, final int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "type_element_national_6")) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    final PsiBuilder.Marker marker_ = builder_.mark();
    SqlGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    // The length after TEXT is optional.
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, MYSQL_TEXT);
    pinned_ = result_; // pin = 1
    result_ = result_ && type_element_national_6_1(builder_, level_ + 1);
    if (!result_ && !pinned_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    result_ = SqlGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  private static boolean type_element_national_6_1(final PsiBuilder builder_, final int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "type_element_national_6_1")) return false;
    length_definition(builder_, level_ + 1);
    return true;
  }

  /**
   * A single optional keyword with no recursion guard or marker. It fails without consuming
   * anything when the next token is not UNICODE.
   */
  static boolean unicode_clause(final PsiBuilder builder_, final int level_) {
    return SqlGeneratedParserUtil.consumeToken(builder_, MYSQL_UNICODE);
  }

  public static boolean unique_constraint_definition(final PsiBuilder builder_, final int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "unique_constraint_definition")) return false;
    // Fast exit without creating a marker when the next token is neither CONSTRAINT nor UNIQUE. It
    // is taken only when replaceVariants, given the label "<constraint>", also returns true.
    if (!SqlGeneratedParserUtil.nextTokenIs(builder_, MYSQL_CONSTRAINT) && !SqlGeneratedParserUtil.nextTokenIs(builder_, MYSQL_UNIQUE) && SqlGeneratedParserUtil.replaceVariants(builder_, 2, "<constraint>")) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    final PsiBuilder.Marker marker_ = builder_.mark();
    SqlGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", "<constraint>");
    // constraint_name must return true before UNIQUE is tried. A false result here rolls the whole
    // rule back with nothing consumed.
    result_ = constraint_name(builder_, level_ + 1);
    result_ = result_ && SqlGeneratedParserUtil.consumeToken(builder_, MYSQL_UNIQUE);
    // Pin at the second item. Only after UNIQUE has been consumed does a failure in the rest
    // become a reported error instead of a rollback.
    pinned_ = result_; // pin = 2
    // The two tail parts share one && chain. If the first fails, index_definition is not
    // attempted.
    result_ = result_ && (
      unique_constraint_definition_2(builder_, level_ + 1)
      && index_definition(builder_, level_ + 1)
    );
    if (!result_ && !pinned_) {
      marker_.rollbackTo();
    }
    else {
      // The UNIQUE_CONSTRAINT_DEFINITION node is created for pinned partial matches as well, so an
      // incomplete constraint still appears as a node and carries the error.
      marker_.done(MYSQL_UNIQUE_CONSTRAINT_DEFINITION);
    }
    result_ = SqlGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }
}
