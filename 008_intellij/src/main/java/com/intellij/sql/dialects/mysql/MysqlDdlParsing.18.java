package com.intellij.sql.dialects.mysql;

import com.intellij.lang.PsiBuilder;
import com.intellij.sql.psi.SqlCompositeElementTypes;

import static com.intellij.sql.dialects.SqlGeneratedParserUtil.*;
import static com.intellij.sql.dialects.mysql.MysqlTypes.*;

public class MysqlDdlParsing {
  private static boolean table_partitions_clause_4_0(PsiBuilder builder_, int level_) {
    // Returns false without consuming input once the nesting level passes the guard's limit.
    if (!recursion_guard_(builder_, level_, "table_partitions_clause_4_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // Pin 0 means no pin: SUBPARTITION BY, the option and the optional count either all match or
    // the input is rolled back to before SUBPARTITION.
    result_ = consumeTokens(builder_, 0, MYSQL_SUBPARTITION, MYSQL_BY);
    result_ = result_ && subpartition_by_option(builder_, level_ + 1);
    result_ = result_ && table_partitions_clause_4_0_3(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // (SUBPARTITIONS NUMBER)?
  private static boolean table_partitions_clause_4_0_3(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "table_partitions_clause_4_0_3")) return false;
    // Optional part: the result is ignored and true is always returned, so a missing SUBPARTITIONS
    // count is not an error.
    table_partitions_clause_4_0_3_0(builder_, level_ + 1);
    return true;
  }

  // SUBPARTITIONS NUMBER
  private static boolean table_partitions_clause_4_0_3_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "table_partitions_clause_4_0_3_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, MYSQL_SUBPARTITIONS);
    // SUBPARTITIONS without a following number fails the whole pair and rolls back to before
    // SUBPARTITIONS.
    result_ = result_ && parseNumber(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // (LEFT_PAREN partition_definition (COMMA partition_definition)* RIGHT_PAREN)?
  private static boolean table_partitions_clause_5(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "table_partitions_clause_5")) return false;
    table_partitions_clause_5_0(builder_, level_ + 1);
    return true;
  }

  // LEFT_PAREN partition_definition (COMMA partition_definition)* RIGHT_PAREN
  private static boolean table_partitions_clause_5_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "table_partitions_clause_5_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // A partition list needs at least one definition between the parentheses. "()" fails and is
    // rolled back.
    result_ = consumeToken(builder_, MYSQL_LEFT_PAREN);
    result_ = result_ && partition_definition(builder_, level_ + 1);
    result_ = result_ && table_partitions_clause_5_0_2(builder_, level_ + 1);
    result_ = result_ && consumeToken(builder_, MYSQL_RIGHT_PAREN);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // (COMMA partition_definition)*
  private static boolean table_partitions_clause_5_0_2(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "table_partitions_clause_5_0_2")) return false;
    // Offset before the first repetition, used to detect an iteration that made no progress.
    int offset_ = builder_.getCurrentOffset();
    while (true) {
      // Each iteration either consumes COMMA plus a partition_definition or rolls back to before
      // the comma, so a trailing comma is left for the caller to deal with.
      if (!table_partitions_clause_5_0_2_0(builder_, level_ + 1)) break;
      int next_offset_ = builder_.getCurrentOffset();
      // Stop when an iteration consumed no text. Otherwise a match of zero length would repeat
      // forever; the guard records the stalled offset.
      if (offset_ == next_offset_) {
        empty_element_parsed_guard_(builder_, offset_, "table_partitions_clause_5_0_2");
        break;
      }
      offset_ = next_offset_;
    }
    return true;
  }

  // COMMA partition_definition
  private static boolean table_partitions_clause_5_0_2_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "table_partitions_clause_5_0_2_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, MYSQL_COMMA);
    result_ = result_ && partition_definition(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // pl_statement
  static boolean trigger_body(PsiBuilder builder_, int level_) {
    // The level is incremented here, but this method does no recursion check of its own.
    return MysqlPlParsing.pl_statement(builder_, level_+1);
  }

  // INSERT | UPDATE | DELETE
  static boolean trigger_event(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "trigger_event")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, MYSQL_INSERT);
    if (!result_) result_ = consumeToken(builder_, MYSQL_UPDATE);
    if (!result_) result_ = consumeToken(builder_, MYSQL_DELETE);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // ON table_reference
  static boolean trigger_on_clause(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "trigger_on_clause")) return false;
    // Cheap look-ahead. It returns false before any marker or error section is created when the
    // next token is not ON.
    if (!nextTokenIs(builder_, MYSQL_ON)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // Errors raised inside this section are attributed to this rule. Every path must reach the
    // matching exit call below.
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = consumeToken(builder_, MYSQL_ON);
    pinned_ = result_;
    result_ = result_ && parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_TABLE_REFERENCE);
    // Once ON is consumed the marker is dropped even on failure, so the ON token and any partial
    // table reference stay in the tree for error recovery.
    if (!result_ && !pinned_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    // A pinned clause reports success to its caller even when the table reference is missing, so
    // the enclosing trigger rule keeps parsing after the error.
    return result_ || pinned_;
  }

  // BEFORE | AFTER
  static boolean trigger_time(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "trigger_time")) return false;
    // Same look-ahead as in trigger_on_clause. Either order of BEFORE and AFTER works, since each
    // is a single distinct token.
    if (!(nextTokenIs(builder_, MYSQL_AFTER) || nextTokenIs(builder_, MYSQL_BEFORE))) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, MYSQL_BEFORE);
    if (!result_) result_ = consumeToken(builder_, MYSQL_AFTER);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  /**
   * type:
   * SERIAL | BIT ... | integer types | BOOLEAN | BOOL | decimal and float types | DOUBLE / REAL
   * | DATETIME | DATE | TIMESTAMP | TIME
   * | ...
   * | TINYBLOB | MEDIUMBLOB | LONGBLOB | ...
   * | geometry types
   */
  public static boolean type_element(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "type_element")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // "<type>" is the name used for this rule in error messages when no alternative matches.
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", "<type>");
    // Alternatives are tried in order and the first match wins. A pinned alternative such as BIT
    // or an integer type returns true once its keyword is consumed, so no later alternative is
    // tried after it.
    result_ = consumeToken(builder_, MYSQL_SERIAL);
    if (!result_) result_ = type_element_1(builder_, level_ + 1);
    if (!result_) result_ = type_element_2(builder_, level_ + 1);
    if (!result_) result_ = consumeToken(builder_, MYSQL_BOOLEAN);
    if (!result_) result_ = consumeToken(builder_, MYSQL_BOOL);
    if (!result_) result_ = type_element_5(builder_, level_ + 1);
    if (!result_) result_ = type_element_6(builder_, level_ + 1);
    if (!result_) result_ = consumeToken(builder_, MYSQL_DATETIME);
    if (!result_) result_ = consumeToken(builder_, MYSQL_DATE);
    if (!result_) result_ = consumeToken(builder_, MYSQL_TIMESTAMP);
    if (!result_) result_ = consumeToken(builder_, MYSQL_TIME);
    if (!result_) result_ = type_element_11(builder_, level_ + 1);
    if (!result_) result_ = type_element_12(builder_, level_ + 1);
    if (!result_) result_ = type_element_13(builder_, level_ + 1);
    if (!result_) result_ = type_element_14(builder_, level_ + 1);
    if (!result_) result_ = consumeToken(builder_, MYSQL_TINYBLOB);
    if (!result_) result_ = consumeToken(builder_, MYSQL_MEDIUMBLOB);
    if (!result_) result_ = consumeToken(builder_, MYSQL_LONGBLOB);
    if (!result_) result_ = type_element_18(builder_, level_ + 1);
    if (!result_) result_ = consumeToken(builder_, MYSQL_GEOMETRYCOLLECTION);
    if (!result_) result_ = consumeToken(builder_, MYSQL_POINT);
    if (!result_) result_ = consumeToken(builder_, MYSQL_LINESTRING);
    if (!result_) result_ = consumeToken(builder_, MYSQL_POLYGON);
    if (!result_) result_ = consumeToken(builder_, MYSQL_MULTIPOINT);
    if (!result_) result_ = consumeToken(builder_, MYSQL_MULTILINESTRING);
    if (!result_) result_ = consumeToken(builder_, MYSQL_MULTIPOLYGON);
    if (!result_) result_ = consumeToken(builder_, MYSQL_GEOMETRY);
    // The tree node MYSQL_TYPE_ELEMENT is created only on success. On failure all input is rolled
    // back, so the caller sees no consumed tokens.
    if (result_) {
      marker_.done(MYSQL_TYPE_ELEMENT);
    }
    else {
      marker_.rollbackTo();
    }
    // pinned is false here because this rule itself has no pin. Only its alternatives commit.
    result_ = exitErrorRecordingSection(builder_, level_, result_, false, "_SECTION_GENERAL_", null);
    return result_;
  }

  /**
   * BIT <pin>
   * length_definition?
   */
  private static boolean type_element_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "type_element_1")) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = consumeToken(builder_, MYSQL_BIT);
    // BIT alone is a complete type. The length that follows is optional, so after BIT this rule
    // always returns true.
    pinned_ = result_;
    result_ = result_ && type_element_1_1(builder_, level_ + 1);
    if (!result_ && !pinned_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // length_definition?
  private static boolean type_element_1_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "type_element_1_1")) return false;
    length_definition(builder_, level_ + 1);
    return true;
  }

  /**
   * (TINYINT | SMALLINT | MEDIUMINT | INTEGER | INT | BIGINT) <pin>
   * length_definition?
   * signed_zerofill
   * (SERIAL DEFAULT VALUE)?
   */
  private static boolean type_element_2(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "type_element_2")) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    // The integer keyword is the pin point. Without it the marker is rolled back and the next
    // alternative of type_element is tried.
    result_ = type_element_2_0(builder_, level_ + 1);
    pinned_ = result_;
    result_ = result_ && report_error_(builder_, type_element_2_1(builder_, level_ + 1));
    // Placing the call before "&& result_" makes signed_zerofill run even when an earlier step
    // failed, so once the integer keyword is pinned, parsing goes on and errors are recorded
    // instead of the whole type being abandoned.
    result_ = pinned_ && report_error_(builder_, signed_zerofill(builder_, level_ + 1)) && result_;
    // type_element_2_3 always returns true, so this step only fails when pinned_ is false, and
    // pinned_ is always true once this line is reached.
    result_ = pinned_ && type_element_2_3(builder_, level_ + 1) && result_;
    if (!result_ && !pinned_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  /**
   * TINYINT | SMALLINT | MEDIUMINT | INTEGER | INT | BIGINT
   */
  private static boolean type_element_2_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "type_element_2_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, MYSQL_TINYINT);
    if (!result_) result_ = consumeToken(builder_, MYSQL_SMALLINT);
    if (!result_) result_ = consumeToken(builder_, MYSQL_MEDIUMINT);
    if (!result_) result_ = consumeToken(builder_, MYSQL_INTEGER);
    if (!result_) result_ = consumeToken(builder_, MYSQL_INT);
    if (!result_) result_ = consumeToken(builder_, MYSQL_BIGINT);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // length_definition?
  private static boolean type_element_2_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "type_element_2_1")) return false;
    length_definition(builder_, level_ + 1);
    return true;
  }

  // (SERIAL DEFAULT VALUE)?
  private static boolean type_element_2_3(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "type_element_2_3")) return false;
    type_element_2_3_0(builder_, level_ + 1);
    return true;
  }

  // SERIAL DEFAULT VALUE
  private static boolean type_element_2_3_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "type_element_2_3_0")) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    // Pin index 1 commits to this clause once SERIAL is consumed, so a missing DEFAULT or VALUE is
    // reported as an error rather than rolled back. Pin 0, as in the SUBPARTITION BY clause,
    // commits to nothing.
    result_ = consumeTokens(builder_, 1, MYSQL_SERIAL, MYSQL_DEFAULT, MYSQL_VALUE);
    pinned_ = result_;
    if (!result_ && !pinned_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  /**
   * (FLOAT | DECIMAL | DEC | NUMERIC | FIXED) <pin>
   * scale_and_opt_precision?
   * signed_zerofill
   */
  private static boolean type_element_5(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "type_element_5")) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = type_element_5_0(builder_, level_ + 1);
    pinned_ = result_;
    result_ = result_ && report_error_(builder_, type_element_5_1(builder_, level_ + 1));
    // Unlike the integer rule, this result is not wrapped in report_error_, so a failing
    // signed_zerofill only affects result_. The pin still makes the rule return true.
    result_ = pinned_ && signed_zerofill(builder_, level_ + 1) && result_;
    if (!result_ && !pinned_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // FLOAT | DECIMAL | DEC | NUMERIC | FIXED
  private static boolean type_element_5_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "type_element_5_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, MYSQL_FLOAT);
    if (!result_) result_ = consumeToken(builder_, MYSQL_DECIMAL);
    if (!result_) result_ = consumeToken(builder_, MYSQL_DEC);
    if (!result_) result_ = consumeToken(builder_, MYSQL_NUMERIC);
    if (!result_) result_ = consumeToken(builder_, MYSQL_FIXED);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // scale_and_opt_precision?
  private static boolean type_element_5_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "type_element_5_1")) return false;
    scale_and_opt_precision(builder_, level_ + 1);
    return true;
  }

  /**
   * ((DOUBLE PRECISION?) | REAL) <pin>
   * type_element_6_1
   * signed_zerofill
   */
  private static boolean type_element_6(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "type_element_6")) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = type_element_6_0(builder_, level_ + 1);
    pinned_ = result_;
    // type_element_6_1 is called here but not defined in this class.
    result_ = result_ && report_error_(builder_, type_element_6_1(builder_, level_ + 1));
    result_ = pinned_ && signed_zerofill(builder_, level_ + 1) && result_;
    if (!result_ && !pinned_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // (DOUBLE PRECISION?) | REAL
  private static boolean type_element_6_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "type_element_6_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // DOUBLE, with its optional PRECISION, is tried before REAL. The two share no leading token,
    // so the order does not change what is accepted.
    result_ = type_element_6_0_0(builder_, level_ + 1);
    if (!result_) result_ = consumeToken(builder_, MYSQL_REAL);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // DOUBLE PRECISION?
  private static boolean type_element_6_0_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "type_element_6_0_0")) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = consumeToken(builder_, MYSQL_DOUBLE);
    // After DOUBLE the rule is pinned, and PRECISION is optional. Example: "DOUBLE" and "DOUBLE
    // PRECISION" both succeed.
    pinned_ = result_;
    result_ = result_ && type_element_6_0_0_1(builder_, level_ + 1);
    if (!result_ && !pinned_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // PRECISION?
  private static boolean type_element_6_0_0_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "type_element_6_0_0_1")) return false;
    consumeToken(builder_, MYSQL_PRECISION);
    return true;
  }

}
