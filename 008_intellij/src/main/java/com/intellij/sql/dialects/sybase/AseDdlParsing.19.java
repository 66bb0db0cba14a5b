package com.intellij.sql.dialects.sybase;

import com.intellij.lang.PsiBuilder;
import com.intellij.lang.PsiBuilder.Marker;
import com.intellij.sql.dialects.GeneratedParserUtilBase;
import com.intellij.sql.psi.SqlCompositeElementTypes;

import static com.intellij.sql.dialects.sybase.AseGeneratedParserUtil.*;
import static com.intellij.sql.dialects.sybase.AseTypes.*;

/**
 * Recursive-descent rules for ASE DDL fragments. Every rule returns false without consuming input
 * when it does not match. Once a pinned element has been consumed, a rule keeps its input and
 * returns true even if later parts fail.
 */
public class AseDdlParsing {

  // cached method references
  static final GeneratedParserUtilBase.Parser key_option_parser_ = new GeneratedParserUtilBase.Parser() { public boolean parse(PsiBuilder builder_, int level_) { return AseDdlParsing.key_option(builder_, level_ + 1); }};

  /* ********************************************************** */
  // statement_recover sql_index_reference
  private static boolean index_partition_tail_0_1(PsiBuilder builder_, int level_) {
    // Both parts are required. If the index reference fails after statement_recover succeeded, the
    // rollback also undoes whatever statement_recover consumed.
    if (!recursion_guard_(builder_, level_, "index_partition_tail_0_1")) return false;
    boolean r_ = false;
    Marker m_ = builder_.mark();
    r_ = AseGeneratedParser.statement_recover(builder_, level_ + 1);
    r_ = r_ && parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_INDEX_REFERENCE);
    if (!r_) m_.rollbackTo();
    else m_.drop();
    return r_;
  }

  /* ********************************************************** */
  // on_segment_clause?
  private static boolean index_partition_tail_1(PsiBuilder builder_, int level_) {
    // Optional part: the result of on_segment_clause is ignored, so this always succeeds,
    // including on empty input.
    if (!recursion_guard_(builder_, level_, "index_partition_tail_1")) return false;
    on_segment_clause(builder_, level_ + 1);
    return true;
  }

  /* ********************************************************** */
  // (using clustered index_column_list_as_ref_list = simple_expression with max number key) | ((clustered | nonclustered)? index_column_list_as_ref_list with_options_clause(key_option)? on_segment_clause?)
  static boolean key_definition_tail(PsiBuilder builder_, int level_) {
    // The "using clustered ... with max N key" form is tried first. A partial match of it is
    // rolled back before the general form starts from the same token.
    if (!recursion_guard_(builder_, level_, "key_definition_tail")) return false;
    boolean r_ = false;
    Marker m_ = builder_.mark();
    r_ = key_definition_tail_0(builder_, level_ + 1);
    if (!r_) r_ = key_definition_tail_1(builder_, level_ + 1);
    if (!r_) m_.rollbackTo();
    else m_.drop();
    return r_;
  }

  // using clustered index_column_list_as_ref_list = simple_expression with max number key
  private static boolean key_definition_tail_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "key_definition_tail_0")) return false;
    boolean r_ = false;
    Marker m_ = builder_.mark();
    // Every step from here on must match. One failure rolls the whole alternative back, so nothing
    // from this form is kept.
    r_ = consumeTokens(builder_, 0, ASE_USING, ASE_CLUSTERED);
    r_ = r_ && AseGeneratedParser.index_column_list_as_ref_list(builder_, level_ + 1);
    r_ = r_ && consumeToken(builder_, ASE_OP_EQ);
    r_ = r_ && parseSimpleExpression(builder_, level_ + 1, 3);
    r_ = r_ && consumeTokens(builder_, 0, ASE_WITH, ASE_MAX);
    r_ = r_ && parseNumber(builder_, level_ + 1);
    r_ = r_ && consumeToken(builder_, ASE_KEY);
    if (!r_) m_.rollbackTo();
    else m_.drop();
    return r_;
  }

  // (clustered | nonclustered)? index_column_list_as_ref_list with_options_clause(key_option)? on_segment_clause?
  private static boolean key_definition_tail_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "key_definition_tail_1")) return false;
    boolean r_ = false;
    Marker m_ = builder_.mark();
    r_ = key_definition_tail_1_0(builder_, level_ + 1);
    r_ = r_ && AseGeneratedParser.index_column_list_as_ref_list(builder_, level_ + 1);
    r_ = r_ && key_definition_tail_1_2(builder_, level_ + 1);
    r_ = r_ && key_definition_tail_1_3(builder_, level_ + 1);
    if (!r_) m_.rollbackTo();
    else m_.drop();
    return r_;
  }

  // (clustered | nonclustered)?
  private static boolean key_definition_tail_1_0(PsiBuilder builder_, int level_) {
    // The clustered/nonclustered keyword is optional, so this always returns true. An absent
    // keyword leaves the position unchanged.
    if (!recursion_guard_(builder_, level_, "key_definition_tail_1_0")) return false;
    key_definition_tail_1_0_0(builder_, level_ + 1);
    return true;
  }

  // clustered | nonclustered
  private static boolean key_definition_tail_1_0_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "key_definition_tail_1_0_0")) return false;
    boolean r_ = false;
    Marker m_ = builder_.mark();
    r_ = consumeToken(builder_, ASE_CLUSTERED);
    if (!r_) r_ = consumeToken(builder_, ASE_NONCLUSTERED);
    if (!r_) m_.rollbackTo();
    else m_.drop();
    return r_;
  }

  // with_options_clause(key_option)?
  private static boolean key_definition_tail_1_2(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "key_definition_tail_1_2")) return false;
    // Each option in the clause is parsed by key_option. A missing clause is not an error.
    AseGeneratedParser.with_options_clause(builder_, level_ + 1, key_option_parser_);
    return true;
  }

  // on_segment_clause?
  private static boolean key_definition_tail_1_3(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "key_definition_tail_1_3")) return false;
    on_segment_clause(builder_, level_ + 1);
    return true;
  }

  /* ********************************************************** */
  // fillfactor_key_option | max_rows_per_page_key_option | reservepagegap_key_option | dml_logging_option
  static boolean key_option(PsiBuilder builder_, int level_) {
    // The first matching option wins. dml_logging_option is only tried after all three "name =
    // number" forms fail on the same input.
    if (!recursion_guard_(builder_, level_, "key_option")) return false;
    boolean r_ = false;
    Marker m_ = builder_.mark();
    r_ = key_option_0(builder_, level_ + 1);
    if (!r_) r_ = key_option_1(builder_, level_ + 1);
    if (!r_) r_ = key_option_2(builder_, level_ + 1);
    if (!r_) r_ = dml_logging_option(builder_, level_ + 1);
    if (!r_) m_.rollbackTo();
    else m_.drop();
    return r_;
  }

  // fillfactor = number_string
  private static boolean key_option_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "key_option_0")) return false;
    boolean r_ = false;
    Marker m_ = builder_.mark();
    r_ = consumeToken(builder_, ASE_FILLFACTOR);
    r_ = r_ && consumeToken(builder_, ASE_OP_EQ);
    r_ = r_ && AseGeneratedParser.number_string(builder_, level_ + 1);
    if (!r_) m_.rollbackTo();
    else m_.drop();
    return r_;
  }

  // max_rows_per_page = number_string
  private static boolean key_option_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "key_option_1")) return false;
    boolean r_ = false;
    Marker m_ = builder_.mark();
    r_ = consumeToken(builder_, ASE_MAX_ROWS_PER_PAGE);
    r_ = r_ && consumeToken(builder_, ASE_OP_EQ);
    r_ = r_ && AseGeneratedParser.number_string(builder_, level_ + 1);
    if (!r_) m_.rollbackTo();
    else m_.drop();
    return r_;
  }

  // reservepagegap = number_string
  private static boolean key_option_2(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "key_option_2")) return false;
    boolean r_ = false;
    Marker m_ = builder_.mark();
    r_ = consumeToken(builder_, ASE_RESERVEPAGEGAP);
    r_ = r_ && consumeToken(builder_, ASE_OP_EQ);
    r_ = r_ && AseGeneratedParser.number_string(builder_, level_ + 1);
    if (!r_) m_.rollbackTo();
    else m_.drop();
    return r_;
  }

  /* ********************************************************** */
  // left_paren number (comma number)? right_paren
  static boolean length_and_precision_definition(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "length_and_precision_definition")) return false;
    // Fails fast without creating a marker when no "(" is next.
    if (!nextTokenIs(builder_, ASE_LEFT_PAREN)) return false;
    boolean r_ = false;
    boolean p_ = false;
    Marker m_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    r_ = consumeToken(builder_, ASE_LEFT_PAREN);
    // The "(" is the pin. Once it is consumed, p_ stays true and the rule returns true even for
    // input like "(10" with no ")". The marker is then kept instead of being rolled back.
    p_ = r_;
    r_ = r_ && report_error_(builder_, parseNumber(builder_, level_ + 1));
    // The element call sits before "&& r_", so it still runs after an earlier failure as long as
    // the "(" was consumed. For "(10, 2)" this takes ", 2"; for "(10)" it matches nothing and
    // still succeeds.
    r_ = p_ && report_error_(builder_, length_and_precision_definition_2(builder_, level_ + 1)) && r_;
    r_ = p_ && consumeToken(builder_, ASE_RIGHT_PAREN) && r_;
    // Rolls back only when even the "(" was not matched. Any input after the pin is kept.
    if (!r_ && !p_) m_.rollbackTo();
    else m_.drop();
    r_ = exitErrorRecordingSection(builder_, level_, r_, p_, "_SECTION_GENERAL_", null);
    return r_ || p_;
  }

  // (comma number)?
  private static boolean length_and_precision_definition_2(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "length_and_precision_definition_2")) return false;
    length_and_precision_definition_2_0(builder_, level_ + 1);
    return true;
  }

  // comma number
  private static boolean length_and_precision_definition_2_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "length_and_precision_definition_2_0")) return false;
    boolean r_ = false;
    Marker m_ = builder_.mark();
    r_ = consumeToken(builder_, ASE_COMMA);
    r_ = r_ && parseNumber(builder_, level_ + 1);
    if (!r_) m_.rollbackTo();
    else m_.drop();
    return r_;
  }

  /* ********************************************************** */
  // left_paren number right_paren
  static boolean length_definition(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "length_definition")) return false;
    // Same pin scheme as length_and_precision_definition, but only a single number is allowed
    // inside the parentheses.
    if (!nextTokenIs(builder_, ASE_LEFT_PAREN)) return false;
    boolean r_ = false;
    boolean p_ = false;
    Marker m_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    r_ = consumeToken(builder_, ASE_LEFT_PAREN);
    p_ = r_;
    r_ = r_ && report_error_(builder_, parseNumber(builder_, level_ + 1));
    r_ = p_ && consumeToken(builder_, ASE_RIGHT_PAREN) && r_;
    if (!r_ && !p_) m_.rollbackTo();
    else m_.drop();
    r_ = exitErrorRecordingSection(builder_, level_, r_, p_, "_SECTION_GENERAL_", null);
    return r_ || p_;
  }

  /* ********************************************************** */
  // left_paren (list_partition_list | range_partition_definition) (comma (list_partition_list | range_partition_definition))* right_paren
  static boolean list_or_range_partition_list(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "list_or_range_partition_list")) return false;
    if (!nextTokenIs(builder_, ASE_LEFT_PAREN)) return false;
    boolean r_ = false;
    boolean p_ = false;
    Marker m_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    r_ = consumeToken(builder_, ASE_LEFT_PAREN);
    p_ = r_;
    // The first element may be a parenthesised list_partition_list or a
    // range_partition_definition. The list form is tried first.
    r_ = r_ && report_error_(builder_, list_or_range_partition_list_1(builder_, level_ + 1));
    r_ = p_ && report_error_(builder_, list_or_range_partition_list_2(builder_, level_ + 1)) && r_;
    r_ = p_ && consumeToken(builder_, ASE_RIGHT_PAREN) && r_;
    if (!r_ && !p_) m_.rollbackTo();
    else m_.drop();
    r_ = exitErrorRecordingSection(builder_, level_, r_, p_, "_SECTION_GENERAL_", null);
    return r_ || p_;
  }

  // list_partition_list | range_partition_definition
  private static boolean list_or_range_partition_list_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "list_or_range_partition_list_1")) return false;
    boolean r_ = false;
    Marker m_ = builder_.mark();
    r_ = list_partition_list(builder_, level_ + 1);
    if (!r_) r_ = range_partition_definition(builder_, level_ + 1);
    if (!r_) m_.rollbackTo();
    else m_.drop();
    return r_;
  }

  // (comma (list_partition_list | range_partition_definition))*
  private static boolean list_or_range_partition_list_2(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "list_or_range_partition_list_2")) return false;
    // Remembers the position so the loop can stop if an iteration reports success without
    // consuming any input. Without this, such an iteration would repeat forever.
    int offset_ = builder_.getCurrentOffset();
    while (list_or_range_partition_list_2_0(builder_, level_ + 1)) {
      int next_offset_ = builder_.getCurrentOffset();
      if (offset_ == next_offset_) {
        // Reached only when an element succeeded without moving the position. The loop ends
        // instead of spinning on the same offset.
        empty_element_parsed_guard_(builder_, offset_, "list_or_range_partition_list_2");
        break;
      }
      offset_ = next_offset_;
    }
    return true;
  }

  // comma (list_partition_list | range_partition_definition)
  private static boolean list_or_range_partition_list_2_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "list_or_range_partition_list_2_0")) return false;
    boolean r_ = false;
    boolean p_ = false;
    Marker m_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    // The comma is the pin. After a comma, a malformed element still returns true, so the comma is
    // kept and the surrounding loop goes on.
    r_ = consumeToken(builder_, ASE_COMMA);
    p_ = r_;
    r_ = r_ && list_or_range_partition_list_2_0_1(builder_, level_ + 1);
    if (!r_ && !p_) m_.rollbackTo();
    else m_.drop();
    r_ = exitErrorRecordingSection(builder_, level_, r_, p_, "_SECTION_GENERAL_", null);
    return r_ || p_;
  }

  // list_partition_list | range_partition_definition
  private static boolean list_or_range_partition_list_2_0_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "list_or_range_partition_list_2_0_1")) return false;
    boolean r_ = false;
    Marker m_ = builder_.mark();
    r_ = list_partition_list(builder_, level_ + 1);
    if (!r_) r_ = range_partition_definition(builder_, level_ + 1);
    if (!r_) m_.rollbackTo();
    else m_.drop();
    return r_;
  }

  /* ********************************************************** */
  // (!values identifier)? values simple_expression with_compression_clause? on_segment_clause?
  public static boolean list_partition_definition(PsiBuilder builder_, int level_) {
    // Builds an ASE_PARTITION_DEFINITION node only when every part matches. On any failure it
    // rolls back completely, because nothing here is pinned.
    if (!recursion_guard_(builder_, level_, "list_partition_definition")) return false;
    boolean r_ = false;
    Marker m_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", "<list partition definition>");
    // The leading name is optional. For "p1 values (1)" it consumes "p1"; for "values (1)" it
    // consumes nothing.
    r_ = list_partition_definition_0(builder_, level_ + 1);
    r_ = r_ && consumeToken(builder_, ASE_VALUES);
    r_ = r_ && parseSimpleExpression(builder_, level_ + 1, 3);
    r_ = r_ && list_partition_definition_3(builder_, level_ + 1);
    r_ = r_ && list_partition_definition_4(builder_, level_ + 1);
    if (r_) m_.done(ASE_PARTITION_DEFINITION);
    else m_.rollbackTo();
    r_ = exitErrorRecordingSection(builder_, level_, r_, false, "_SECTION_GENERAL_", null);
    return r_;
  }

  // (!values identifier)?
  private static boolean list_partition_definition_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "list_partition_definition_0")) return false;
    list_partition_definition_0_0(builder_, level_ + 1);
    return true;
  }

  // !values identifier
  private static boolean list_partition_definition_0_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "list_partition_definition_0_0")) return false;
    boolean r_ = false;
    Marker m_ = builder_.mark();
    // The lookahead keeps the VALUES keyword from being read as the partition name.
    r_ = list_partition_definition_0_0_0(builder_, level_ + 1);
    r_ = r_ && parseIdentifier(builder_, level_ + 1);
    if (!r_) m_.rollbackTo();
    else m_.drop();
    return r_;
  }

  // !values
  private static boolean list_partition_definition_0_0_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "list_partition_definition_0_0_0")) return false;
    boolean r_ = false;
    Marker m_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_NOT_", null);
    // Negative lookahead: succeeds only when VALUES is not next.
    r_ = !consumeToken(builder_, ASE_VALUES);
    // Always rolls back, so the lookahead never consumes input whatever its result.
    m_.rollbackTo();
    r_ = exitErrorRecordingSection(builder_, level_, r_, false, "_SECTION_NOT_", null);
    return r_;
  }

  // with_compression_clause?
  private static boolean list_partition_definition_3(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "list_partition_definition_3")) return false;
    with_compression_clause(builder_, level_ + 1);
    return true;
  }

  // on_segment_clause?
  private static boolean list_partition_definition_4(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "list_partition_definition_4")) return false;
    on_segment_clause(builder_, level_ + 1);
    return true;
  }

  /* ********************************************************** */
  // left_paren list_partition_definition (comma list_partition_definition)* right_paren
  static boolean list_partition_list(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "list_partition_list")) return false;
    // A list of list partitions must open with "(". Otherwise this returns false at once, and
    // list_or_range_partition_list falls back to range_partition_definition.
    if (!nextTokenIs(builder_, ASE_LEFT_PAREN)) return false;
    boolean r_ = false;
    boolean p_ = false;
    Marker m_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    r_ = consumeToken(builder_, ASE_LEFT_PAREN);
    p_ = r_;
    // Requires at least one definition. Once "(" is consumed, a bad or missing first definition
    // still lets the rest of the list and the ")" be attempted.
    r_ = r_ && report_error_(builder_, list_partition_definition(builder_, level_ + 1));
    r_ = p_ && report_error_(builder_, list_partition_list_2(builder_, level_ + 1)) && r_;
    r_ = p_ && consumeToken(builder_, ASE_RIGHT_PAREN) && r_;
    if (!r_ && !p_) m_.rollbackTo();
    else m_.drop();
    r_ = exitErrorRecordingSection(builder_, level_, r_, p_, "_SECTION_GENERAL_", null);
    return r_ || p_;
  }

  // (comma list_partition_definition)*
  private static boolean list_partition_list_2(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "list_partition_list_2")) return false;
    int offset_ = builder_.getCurrentOffset();
    while (list_partition_list_2_0(builder_, level_ + 1)) {
      int next_offset_ = builder_.getCurrentOffset();
      if (offset_ == next_offset_) {
        empty_element_parsed_guard_(builder_, offset_, "list_partition_list_2");
        break;
      }
      offset_ = next_offset_;
    }
    return true;
  }

}
