package com.intellij.sql.dialects.db2;
import com.intellij.lang.PsiBuilder;
import com.intellij.lang.PsiBuilder.Marker;

import static com.intellij.sql.dialects.SqlGeneratedParserUtil.*;
import static com.intellij.sql.dialects.db2.Db2DdlParsing.for_bit_data;
import static com.intellij.sql.dialects.db2.Db2DdlParsing.type_element;
import static com.intellij.sql.dialects.db2.Db2DdlParsing.type_element_built_in;
import static com.intellij.sql.dialects.db2.Db2Types.*;
import static com.intellij.sql.psi.SqlCompositeElementTypes.SQL_TYPE_REFERENCE;

/**
 * Recursive-descent rules for the Db2 procedural grammar. Every rule checks recursion depth first
 * and returns false past the limit. Sequences take a marker and roll back on failure, so a failed
 * attempt consumes no tokens and the caller can try the next alternative.
 */
public class Db2PlParsing {
  /**
   * Matches AS ROW followed by either a parenthesized field list or an anchored row type. A
   * partial match such as AS ROW with nothing valid after it rolls back to before AS.
   */
  private static boolean type_definition_tail_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "type_definition_tail_1")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = consumeTokens(builder_, 0, DB2_AS, DB2_ROW);
    result_ = result_ && type_definition_tail_1_2(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  /**
   * The parenthesized field list is tried before the anchored row type. When both fail, the marker
   * restores the position so the caller sees no consumption.
   */
  private static boolean type_definition_tail_1_2(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "type_definition_tail_1_2")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = type_definition_tail_1_2_0(builder_, level_ + 1);
    if (!result_) result_ = anchored_row_data_type(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  /**
   * Needs at least one field_definition between the parentheses. Empty "()" fails and is rolled
   * back.
   */
  private static boolean type_definition_tail_1_2_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "type_definition_tail_1_2_0")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, DB2_LEFT_PAREN);
    result_ = result_ && field_definition(builder_, level_ + 1);
    result_ = result_ && type_definition_tail_1_2_0_2(builder_, level_ + 1);
    result_ = result_ && consumeToken(builder_, DB2_RIGHT_PAREN);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  /**
   * Zero or more ", field_definition" items, so this always returns true. If an item reports
   * success without advancing the offset, the guard reports it and the loop stops. Without that
   * check the loop would never end.
   */
  private static boolean type_definition_tail_1_2_0_2(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "type_definition_tail_1_2_0_2")) return false;
    int offset_ = builder_.getCurrentOffset();
    while (true) {
      if (!type_definition_tail_1_2_0_2_0(builder_, level_ + 1)) break;
      int next_offset_ = builder_.getCurrentOffset();
      if (offset_ == next_offset_) {
        empty_element_parsed_guard_(builder_, offset_, "type_definition_tail_1_2_0_2");
        break;
      }
      offset_ = next_offset_;
    }
    return true;
  }

  /**
   * The comma and the field must both match. A trailing comma before ")" rolls back here, and the
   * enclosing rule then fails on the missing RIGHT_PAREN.
   */
  private static boolean type_definition_tail_1_2_0_2_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "type_definition_tail_1_2_0_2_0")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, DB2_COMMA);
    result_ = result_ && field_definition(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  /**
   * Matches AS [type] CURSOR. The type in the middle is optional, so a bare "AS CURSOR" also
   * succeeds.
   */
  private static boolean type_definition_tail_2(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "type_definition_tail_2")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, DB2_AS);
    result_ = result_ && type_definition_tail_2_1(builder_, level_ + 1);
    result_ = result_ && consumeToken(builder_, DB2_CURSOR);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  /**
   * Optional wrapper: always returns true whether or not a type was consumed.
   */
  private static boolean type_definition_tail_2_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "type_definition_tail_2_1")) return false;
    type_definition_tail_2_1_0(builder_, level_ + 1);
    return true;
  }

  /**
   * The anchored row type is tried before a plain type reference, so input that fits both is
   * parsed as the anchored form.
   */
  private static boolean type_definition_tail_2_1_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "type_definition_tail_2_1_0")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = anchored_row_data_type(builder_, level_ + 1);
    if (!result_) result_ = parseReference(builder_, level_ + 1, SQL_TYPE_REFERENCE);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  /**
   * Matches AS type_element, optionally followed by WITH COMPARISONS.
   */
  private static boolean type_definition_tail_3(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "type_definition_tail_3")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, DB2_AS);
    result_ = result_ && type_element(builder_, level_ + 1);
    result_ = result_ && type_definition_tail_3_2(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  /**
   * Optional wrapper: always returns true.
   */
  private static boolean type_definition_tail_3_2(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "type_definition_tail_3_2")) return false;
    type_definition_tail_3_2_0(builder_, level_ + 1);
    return true;
  }

  private static boolean type_definition_tail_3_2_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "type_definition_tail_3_2_0")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = consumeTokens(builder_, 0, DB2_WITH, DB2_COMPARISONS);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  /**
   * Each of the four parts is optional or a zero-or-more loop. So this rule succeeds even when it
   * consumes no token, and it fails only when the recursion guard trips. A caller that tries it
   * before other alternatives will never reach them.
   */
  private static boolean type_definition_tail_4(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "type_definition_tail_4")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = type_definition_tail_4_0(builder_, level_ + 1);
    result_ = result_ && type_definition_tail_4_1(builder_, level_ + 1);
    result_ = result_ && type_definition_tail_4_2(builder_, level_ + 1);
    result_ = result_ && type_definition_tail_4_3(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  /**
   * Optional "UNDER type reference"; always returns true.
   */
  private static boolean type_definition_tail_4_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "type_definition_tail_4_0")) return false;
    type_definition_tail_4_0_0(builder_, level_ + 1);
    return true;
  }

  private static boolean type_definition_tail_4_0_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "type_definition_tail_4_0_0")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, DB2_UNDER);
    result_ = result_ && parseReference(builder_, level_ + 1, SQL_TYPE_REFERENCE);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  private static boolean type_definition_tail_4_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "type_definition_tail_4_1")) return false;
    type_definition_tail_4_1_0(builder_, level_ + 1);
    return true;
  }

  /**
   * AS followed by one or more attribute definitions in parentheses. A missing ")" rolls back the
   * whole clause, AS included.
   */
  private static boolean type_definition_tail_4_1_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "type_definition_tail_4_1_0")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, DB2_AS);
    result_ = result_ && consumeToken(builder_, DB2_LEFT_PAREN);
    result_ = result_ && attribute_definition(builder_, level_ + 1);
    result_ = result_ && type_definition_tail_4_1_0_3(builder_, level_ + 1);
    result_ = result_ && consumeToken(builder_, DB2_RIGHT_PAREN);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  /**
   * Zero or more ", attribute_definition" items, with the same no-progress guard as the field list
   * loop.
   */
  private static boolean type_definition_tail_4_1_0_3(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "type_definition_tail_4_1_0_3")) return false;
    int offset_ = builder_.getCurrentOffset();
    while (true) {
      if (!type_definition_tail_4_1_0_3_0(builder_, level_ + 1)) break;
      int next_offset_ = builder_.getCurrentOffset();
      if (offset_ == next_offset_) {
        empty_element_parsed_guard_(builder_, offset_, "type_definition_tail_4_1_0_3");
        break;
      }
      offset_ = next_offset_;
    }
    return true;
  }

  private static boolean type_definition_tail_4_1_0_3_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "type_definition_tail_4_1_0_3_0")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, DB2_COMMA);
    result_ = result_ && attribute_definition(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  /**
   * Zero or more type_structured_option entries. The loop stops on the first failure or when an
   * option consumes nothing.
   */
  private static boolean type_definition_tail_4_2(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "type_definition_tail_4_2")) return false;
    int offset_ = builder_.getCurrentOffset();
    while (true) {
      if (!type_structured_option(builder_, level_ + 1)) break;
      int next_offset_ = builder_.getCurrentOffset();
      if (offset_ == next_offset_) {
        empty_element_parsed_guard_(builder_, offset_, "type_definition_tail_4_2");
        break;
      }
      offset_ = next_offset_;
    }
    return true;
  }

  /**
   * Optional method list; always returns true.
   */
  private static boolean type_definition_tail_4_3(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "type_definition_tail_4_3")) return false;
    type_definition_tail_4_3_0(builder_, level_ + 1);
    return true;
  }

  /**
   * One method_definition, then any number of comma-separated further definitions.
   */
  private static boolean type_definition_tail_4_3_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "type_definition_tail_4_3_0")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = method_definition(builder_, level_ + 1);
    result_ = result_ && type_definition_tail_4_3_0_1(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  private static boolean type_definition_tail_4_3_0_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "type_definition_tail_4_3_0_1")) return false;
    int offset_ = builder_.getCurrentOffset();
    while (true) {
      if (!type_definition_tail_4_3_0_1_0(builder_, level_ + 1)) break;
      int next_offset_ = builder_.getCurrentOffset();
      if (offset_ == next_offset_) {
        empty_element_parsed_guard_(builder_, offset_, "type_definition_tail_4_3_0_1");
        break;
      }
      offset_ = next_offset_;
    }
    return true;
  }

  private static boolean type_definition_tail_4_3_0_1_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "type_definition_tail_4_3_0_1_0")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, DB2_COMMA);
    result_ = result_ && method_definition(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  /**
   * The cheap lookahead for FROM or TO runs before a marker is created, so non-matching input
   * exits without any marker work. The full sequence is:
   */
  static boolean type_mapping_definition_tail(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "type_mapping_definition_tail")) return false;
    if (!nextTokenIs(builder_, DB2_FROM) && !nextTokenIs(builder_, DB2_TO)) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = from_to(builder_, level_ + 1);
    result_ = result_ && type_mapping_definition_tail_1(builder_, level_ + 1);
    result_ = result_ && type_element(builder_, level_ + 1);
    result_ = result_ && from_to(builder_, level_ + 1);
    result_ = result_ && remote_server(builder_, level_ + 1);
    result_ = result_ && type_mapping_definition_tail_5(builder_, level_ + 1);
    result_ = result_ && consumeToken(builder_, DB2_TYPE);
    result_ = result_ && type_element_built_in(builder_, level_ + 1);
    result_ = result_ && type_mapping_definition_tail_8(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  /**
   * Optional LOCAL TYPE pair. Both tokens must be present, otherwise neither is consumed.
   */
  private static boolean type_mapping_definition_tail_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "type_mapping_definition_tail_1")) return false;
    type_mapping_definition_tail_1_0(builder_, level_ + 1);
    return true;
  }

  private static boolean type_mapping_definition_tail_1_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "type_mapping_definition_tail_1_0")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = consumeTokens(builder_, 0, DB2_LOCAL, DB2_TYPE);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  /**
   * REMOTE is optional. The result of consumeToken is ignored on purpose, so this rule always
   * returns true.
   */
  private static boolean type_mapping_definition_tail_5(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "type_mapping_definition_tail_5")) return false;
    consumeToken(builder_, DB2_REMOTE);
    return true;
  }

  /**
   * Optional suffix after the built-in type: FOR BIT DATA, or a parenthesized item list.
   */
  private static boolean type_mapping_definition_tail_8(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "type_mapping_definition_tail_8")) return false;
    type_mapping_definition_tail_8_0(builder_, level_ + 1);
    return true;
  }

  /**
   * for_bit_data is tried first. The parenthesized form is attempted only when it fails.
   */
  private static boolean type_mapping_definition_tail_8_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "type_mapping_definition_tail_8_0")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = for_bit_data(builder_, level_ + 1);
    if (!result_) result_ = type_mapping_definition_tail_8_0_1(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  /**
   * "(" item ["," item] ")" followed by an optional P-op-S comparison.
   */
  private static boolean type_mapping_definition_tail_8_0_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "type_mapping_definition_tail_8_0_1")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, DB2_LEFT_PAREN);
    result_ = result_ && type_mapping_item(builder_, level_ + 1);
    result_ = result_ && type_mapping_definition_tail_8_0_1_2(builder_, level_ + 1);
    result_ = result_ && consumeToken(builder_, DB2_RIGHT_PAREN);
    result_ = result_ && type_mapping_definition_tail_8_0_1_4(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  /**
   * Not a loop: the list accepts at most two type_mapping_item entries, and a third comma makes
   * the closing RIGHT_PAREN check fail.
   */
  private static boolean type_mapping_definition_tail_8_0_1_2(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "type_mapping_definition_tail_8_0_1_2")) return false;
    type_mapping_definition_tail_8_0_1_2_0(builder_, level_ + 1);
    return true;
  }

  private static boolean type_mapping_definition_tail_8_0_1_2_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "type_mapping_definition_tail_8_0_1_2_0")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, DB2_COMMA);
    result_ = result_ && type_mapping_item(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  private static boolean type_mapping_definition_tail_8_0_1_4(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "type_mapping_definition_tail_8_0_1_4")) return false;
    type_mapping_definition_tail_8_0_1_4_0(builder_, level_ + 1);
    return true;
  }

  /**
   * "P", then a comparison operator, then "S". P and S are matched by token text, not by element
   * type. Without all three, nothing is consumed.
   */
  private static boolean type_mapping_definition_tail_8_0_1_4_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "type_mapping_definition_tail_8_0_1_4_0")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, "P");
    result_ = result_ && type_mapping_definition_tail_8_0_1_4_0_1(builder_, level_ + 1);
    result_ = result_ && consumeToken(builder_, "S");
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  /**
   * "=" is matched by element type and the other operators by token text. The first one that
   * matches wins.
   */
  private static boolean type_mapping_definition_tail_8_0_1_4_0_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "type_mapping_definition_tail_8_0_1_4_0_1")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, DB2_OP_EQ);
    if (!result_) result_ = consumeToken(builder_, "<=");
    if (!result_) result_ = consumeToken(builder_, ">=");
    if (!result_) result_ = consumeToken(builder_, "<");
    if (!result_) result_ = consumeToken(builder_, ">");
    if (!result_) result_ = consumeToken(builder_, "<>");
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }
}
