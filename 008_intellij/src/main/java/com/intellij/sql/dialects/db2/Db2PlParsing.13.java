package com.intellij.sql.dialects.db2;

import com.intellij.lang.PsiBuilder;
import com.intellij.lang.PsiBuilder.Marker;

import static com.intellij.sql.dialects.SqlGeneratedParserUtil.*;
import static com.intellij.sql.dialects.db2.Db2ElementTypes.Extra.DB2_CONDITION_REFERENCE;
import static com.intellij.sql.dialects.db2.Db2ElementTypes.Extra.DB2_STATEMENT_REFERENCE;
import static com.intellij.sql.dialects.db2.Db2Types.*;
import static com.intellij.sql.psi.SqlCompositeElementTypes.SQL_SYNONYM_REFERENCE;
import static com.intellij.sql.psi.SqlCompositeElementTypes.SQL_VARIABLE_REFERENCE;

/**
 * Grammar rules for DB2 procedural constructs. Every rule marks the builder first and rolls back
 * on failure, so a failed alternative leaves no consumed tokens. Each call passes `level_ + 1` so
 * the recursion guard can stop runaway nesting.
 */
public class Db2PlParsing {
  // (COMMA sqlstate_or_condition)*
  private static boolean specific_condition_compiled_value_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "specific_condition_compiled_value_1")) return false;
    int offset_ = builder_.getCurrentOffset();
    while (true) {
      if (!specific_condition_compiled_value_1_0(builder_, level_ + 1)) break;
      int next_offset_ = builder_.getCurrentOffset();
      // An iteration that succeeds without moving the offset would repeat forever, so the loop
      // reports it through the guard and stops. The list is optional, so zero matches still
      // returns true.
      if (offset_ == next_offset_) {
        empty_element_parsed_guard_(builder_, offset_, "specific_condition_compiled_value_1");
        break;
      }
      offset_ = next_offset_;
    }
    return true;
  }

  // COMMA sqlstate_or_condition
  private static boolean specific_condition_compiled_value_1_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "specific_condition_compiled_value_1_0")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, DB2_COMMA);
    result_ = result_ && sqlstate_or_condition(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  public static boolean specific_synonym_definition(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "specific_synonym_definition")) return false;
    if (!nextTokenIs(builder_, DB2_SPECIFIC)) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, DB2_SPECIFIC);
    // The node is completed only when both SPECIFIC and the synonym reference match. Otherwise
    // everything rolls back, including SPECIFIC.
    result_ = result_ && parseReference(builder_, level_ + 1, SQL_SYNONYM_REFERENCE);
    if (result_) {
      marker_.done(DB2_SYNONYM_DEFINITION);
    }
    else {
      marker_.rollbackTo();
    }
    return result_;
  }

  public static boolean sql_embedded_statement(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "sql_embedded_statement")) return false;
    if (!nextTokenIs(builder_, DB2_BEGIN)) return false;
    boolean result_ = false, pinned_ = false;
    Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = consumeTokens(builder_, 2, DB2_BEGIN, DB2_COMPOUND);
    pinned_ = result_;
    // Uses `result_ &&` rather than `pinned_ &&`, so the atomic clause is skipped outright when
    // BEGIN COMPOUND did not match.
    result_ = result_ && report_error_(builder_, sql_embedded_statement_2(builder_, level_ + 1));
    // Each later part is parsed before `&& result_` is checked, so every part after BEGIN COMPOUND
    // is still attempted and its errors reported even when an earlier one failed. `result_` stays
    // false once any part fails.
    result_ = pinned_ && report_error_(builder_, consumeToken(builder_, DB2_STATIC)) && result_;
    result_ = pinned_ && report_error_(builder_, sql_embedded_statement_4(builder_, level_ + 1)) && result_;
    result_ = pinned_ && report_error_(builder_, embedded_statement_list(builder_, level_ + 1)) && result_;
    result_ = pinned_ && report_error_(builder_, consumeTokens(builder_, -1, DB2_END, DB2_COMPOUND)) && result_;
    // Once BEGIN COMPOUND is consumed, `pinned_` is true. The node is then always completed and
    // the method returns true, even if the body or END COMPOUND is missing, so an unfinished block
    // still forms one node.
    if (!result_ && !pinned_) {
      marker_.rollbackTo();
    }
    else {
      marker_.done(DB2_SQL_EMBEDDED_STATEMENT);
    }
    result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // ATOMIC | NOT ATOMIC
  private static boolean sql_embedded_statement_2(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "sql_embedded_statement_2")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, DB2_ATOMIC);
    // ATOMIC is tried first. NOT ATOMIC starts with a different token, so the order does not
    // change which input matches. One of the two is required.
    if (!result_) result_ = sql_embedded_statement_2_1(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // NOT ATOMIC
  private static boolean sql_embedded_statement_2_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "sql_embedded_statement_2_1")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = consumeTokens(builder_, 0, DB2_NOT, DB2_ATOMIC);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // sql_embedded_statement_4_0?
  private static boolean sql_embedded_statement_4(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "sql_embedded_statement_4")) return false;
    // Optional clause: the result is ignored and true is returned, so STOP AFTER FIRST ...
    // STATEMENTS may be absent.
    sql_embedded_statement_4_0(builder_, level_ + 1);
    return true;
  }

  // STOP AFTER FIRST variable_reference STATEMENTS
  private static boolean sql_embedded_statement_4_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "sql_embedded_statement_4_0")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = consumeTokens(builder_, 0, DB2_STOP, DB2_AFTER, DB2_FIRST);
    // The count after FIRST is a variable reference, for example `STOP AFTER FIRST n STATEMENTS`.
    result_ = result_ && parseReference(builder_, level_ + 1, SQL_VARIABLE_REFERENCE);
    result_ = result_ && consumeToken(builder_, DB2_STATEMENTS);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  static boolean sql_statement_embedded(PsiBuilder builder_, int level_) {
    // No recursion guard here; the check falls to the called statement rule, which receives
    // `level_ + 1`.
    return Db2GeneratedParser.statement(builder_, level_ + 1);
  }

  static boolean sqlexception_or_warning(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "sqlexception_or_warning")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, DB2_SQLEXCEPTION);
    if (!result_) result_ = consumeToken(builder_, DB2_SQLWARNING);
    // Third alternative is the two-token NOT FOUND. Both tokens must match or nothing is consumed.
    if (!result_) result_ = sqlexception_or_warning_2(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  private static boolean sqlexception_or_warning_2(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "sqlexception_or_warning_2")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = consumeTokens(builder_, 0, DB2_NOT, DB2_FOUND);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  static boolean sqlstate_or_condition(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "sqlstate_or_condition")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    // The SQLSTATE form is tried first. If SQLSTATE is not followed by a string, it rolls back and
    // the same tokens are retried as a condition reference.
    result_ = sqlstate_or_condition_0(builder_, level_ + 1);
    if (!result_) result_ = parseReference(builder_, level_ + 1, DB2_CONDITION_REFERENCE);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // SQLSTATE VALUE? <string>
  private static boolean sqlstate_or_condition_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "sqlstate_or_condition_0")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = consumeTokenFast(builder_, DB2_SQLSTATE);
    result_ = result_ && sqlstate_or_condition_0_1(builder_, level_ + 1);
    // The string is required: `SQLSTATE '01000'` and `SQLSTATE VALUE '01000'` both match, but a
    // bare SQLSTATE does not.
    result_ = result_ && parseString(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // VALUE?
  private static boolean sqlstate_or_condition_0_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "sqlstate_or_condition_0_1")) return false;
    // VALUE is optional, so its result is ignored.
    consumeTokenFast(builder_, DB2_VALUE);
    return true;
  }

  static boolean statement_declarations(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "statement_declarations")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    // At least one name is required before the optional comma list, and the STATEMENT keyword ends
    // it, for example `S1, S2 STATEMENT`.
    result_ = statement_name_definition(builder_, level_ + 1);
    result_ = result_ && statement_declarations_1(builder_, level_ + 1);
    result_ = result_ && consumeToken(builder_, DB2_STATEMENT_TOKEN);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // (COMMA statement_name_definition)*
  private static boolean statement_declarations_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "statement_declarations_1")) return false;
    int offset_ = builder_.getCurrentOffset();
    while (true) {
      if (!statement_declarations_1_0(builder_, level_ + 1)) break;
      int next_offset_ = builder_.getCurrentOffset();
      // Same zero-progress stop as the other repetition loops, since a match that consumes nothing
      // would never end the loop.
      if (offset_ == next_offset_) {
        empty_element_parsed_guard_(builder_, offset_, "statement_declarations_1");
        break;
      }
      offset_ = next_offset_;
    }
    return true;
  }

  // COMMA statement_name_definition
  private static boolean statement_declarations_1_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "statement_declarations_1_0")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, DB2_COMMA);
    result_ = result_ && statement_name_definition(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  public static boolean statement_name_definition(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "statement_name_definition")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    // The label names this rule in error messages when the reference fails. The rule is not
    // pinned, so failure rolls back completely.
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", "<statement name definition>");
    result_ = parseReference(builder_, level_ + 1, DB2_STATEMENT_REFERENCE);
    if (result_) {
      marker_.done(DB2_STATEMENT_NAME_DEFINITION);
    }
    else {
      marker_.rollbackTo();
    }
    result_ = exitErrorRecordingSection(builder_, level_, result_, false, "_SECTION_GENERAL_", null);
    return result_;
  }

  // table_type_element_0 LEFT_PAREN column_intype_definition table_type_element_3 table_type_element_4 RIGHT_PAREN
  public static boolean table_type_element(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "table_type_element")) return false;
    // Fast exit when the lookahead is neither ROW nor TABLE. The expected-token variants are
    // replaced with the label, so a mismatch reports "<table type element>" rather than the single
    // tokens.
    if (!nextTokenIs(builder_, DB2_ROW) && !nextTokenIs(builder_, DB2_TABLE) &&
        replaceVariants(builder_, 2, "<table type element>")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", "<table type element>");
    result_ = table_type_element_0(builder_, level_ + 1);
    result_ = result_ && consumeToken(builder_, DB2_LEFT_PAREN);
    // The first column has no leading comma. Its AS LOCATOR is handled by the next optional step,
    // and later columns are handled by the comma loop.
    result_ = result_ && column_intype_definition(builder_, level_ + 1);
    result_ = result_ && table_type_element_3(builder_, level_ + 1);
    result_ = result_ && table_type_element_4(builder_, level_ + 1);
    result_ = result_ && consumeToken(builder_, DB2_RIGHT_PAREN);
    if (result_) {
      marker_.done(DB2_TYPE_ELEMENT);
    }
    else {
      marker_.rollbackTo();
    }
    result_ = exitErrorRecordingSection(builder_, level_, result_, false, "_SECTION_GENERAL_", null);
    return result_;
  }

  // ROW | TABLE
  private static boolean table_type_element_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "table_type_element_0")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, DB2_ROW);
    if (!result_) result_ = consumeToken(builder_, DB2_TABLE);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // table_type_element_3_0?
  private static boolean table_type_element_3(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "table_type_element_3")) return false;
    table_type_element_3_0(builder_, level_ + 1);
    return true;
  }

  // AS LOCATOR
  private static boolean table_type_element_3_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "table_type_element_3_0")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = consumeTokens(builder_, 0, DB2_AS, DB2_LOCATOR);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // table_type_element_4_0*
  private static boolean table_type_element_4(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "table_type_element_4")) return false;
    int offset_ = builder_.getCurrentOffset();
    while (true) {
      if (!table_type_element_4_0(builder_, level_ + 1)) break;
      int next_offset_ = builder_.getCurrentOffset();
      // Same zero-progress stop. Each extra column may carry its own AS LOCATOR, for example `, b
      // CLOB AS LOCATOR`.
      if (offset_ == next_offset_) {
        empty_element_parsed_guard_(builder_, offset_, "table_type_element_4");
        break;
      }
      offset_ = next_offset_;
    }
    return true;
  }

  // COMMA column_intype_definition table_type_element_4_0_2?
  private static boolean table_type_element_4_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "table_type_element_4_0")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, DB2_COMMA);
    result_ = result_ && column_intype_definition(builder_, level_ + 1);
    result_ = result_ && table_type_element_4_0_2(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // table_type_element_4_0_2_0?
  private static boolean table_type_element_4_0_2(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "table_type_element_4_0_2")) return false;
    table_type_element_4_0_2_0(builder_, level_ + 1);
    return true;
  }

  // AS LOCATOR
  private static boolean table_type_element_4_0_2_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "table_type_element_4_0_2_0")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = consumeTokens(builder_, 0, DB2_AS, DB2_LOCATOR);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  public static boolean then_clause(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "then_clause")) return false;
    if (!nextTokenIs(builder_, DB2_THEN)) return false;
    boolean result_ = false, pinned_ = false;
    Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = consumeToken(builder_, DB2_THEN);
    // THEN alone pins the clause. With THEN consumed, a missing or broken statement list still
    // yields a THEN clause node and a true result.
    pinned_ = result_;
    result_ = result_ && block_statement_list(builder_, level_ + 1);
    if (!result_ && !pinned_) {
      marker_.rollbackTo();
    }
    else {
      marker_.done(DB2_THEN_CLAUSE);
    }
    result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // type_definition_tail_0 | type_definition_tail_1 | type_definition_tail_2 | type_definition_tail_3 |type_definition_tail_4
  static boolean type_definition_tail(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "type_definition_tail")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    // Alternatives are tried in order and the first match wins. Each one rolls back on failure, so
    // the next one starts from the same token.
    result_ = type_definition_tail_0(builder_, level_ + 1);
    if (!result_) result_ = type_definition_tail_1(builder_, level_ + 1);
    if (!result_) result_ = type_definition_tail_2(builder_, level_ + 1);
    if (!result_) result_ = type_definition_tail_3(builder_, level_ + 1);
    if (!result_) result_ = type_definition_tail_4(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // AS type_element ARRAY type_definition_tail_0_3?
  private static boolean type_definition_tail_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "type_definition_tail_0")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, DB2_AS);
    result_ = result_ && Db2DdlParsing.type_element(builder_, level_ + 1);
    result_ = result_ && consumeToken(builder_, DB2_ARRAY);
    // The trailing part is optional and always succeeds, so `AS INTEGER ARRAY` alone matches.
    result_ = result_ && type_definition_tail_0_3(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // type_definition_tail_0_3_0?
  private static boolean type_definition_tail_0_3(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "type_definition_tail_0_3")) return false;
    type_definition_tail_0_3_0(builder_, level_ + 1);
    return true;
  }

  // type_element | <number>
  private static boolean type_definition_tail_0_3_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "type_definition_tail_0_3_0")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    // type_element is tried before a number. A token that both accept is therefore parsed as a
    // type.
    result_ = Db2DdlParsing.type_element(builder_, level_ + 1);
    if (!result_) result_ = parseNumber(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

}
