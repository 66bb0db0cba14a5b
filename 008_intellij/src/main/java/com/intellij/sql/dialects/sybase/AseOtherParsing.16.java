package com.intellij.sql.dialects.sybase;

import com.intellij.lang.PsiBuilder;
import com.intellij.lang.PsiBuilder.Marker;
import com.intellij.sql.dialects.GeneratedParserUtilBase;
import com.intellij.sql.psi.SqlCompositeElementTypes;

import static com.intellij.sql.dialects.sybase.AseDmlParsing.isolation_value;
import static com.intellij.sql.dialects.sybase.AseGeneratedParser.string_id;
import static com.intellij.sql.dialects.sybase.AseGeneratedParser.with_options_clause;
import static com.intellij.sql.dialects.sybase.AseGeneratedParserUtil.*;
import static com.intellij.sql.dialects.sybase.AseTypes.*;

/*
 * Grammar rules for Sybase ASE SET options and statistics-related clauses.
 */
public class AseOtherParsing {
  /**
   * This rule is passed as a parser object into with_options_clause, which decides where each
   * option item sits. It adds one to the level, like a direct call would, so the recursion guard
   * still counts depth.
   */
  static final GeneratedParserUtilBase.Parser standard_set_31_5_0_0_parser_ = new GeneratedParserUtilBase.Parser() {
    @Override
    public boolean parse(final PsiBuilder builder_, final int level_) {
      return standard_set_31_5_0_0(builder_, level_ + 1);
    }
  };

  private static boolean standard_set_20_1_1_1(PsiBuilder builder_, int level_) {
    // Every rule starts with the recursion guard and returns false when it refuses, so deep
    // nesting ends as a failed match rather than a stack overflow.
    if (!recursion_guard_(builder_, level_, "standard_set_20_1_1_1")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, ASE_ALLROWS_MIX);
    if (!result_) result_ = consumeToken(builder_, ASE_ALLROWS_DSS);
    // On failure the rollback restores the builder to the marker, so the caller can try another
    // alternative from the same token.
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  private static boolean standard_set_20_1_2(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "standard_set_20_1_2")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, ASE_OPTTIMEOUTLIMIT);
    // Both parts are required. If no number follows, the rollback also undoes the keyword consumed
    // above.
    result_ = result_ && parseNumber(builder_, level_ + 1);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  private static boolean standard_set_21(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "standard_set_21")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, ASE_PREFETCH);
    result_ = result_ && standard_set_21_1(builder_, level_ + 1);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  private static boolean standard_set_21_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "standard_set_21_1")) return false;
    // ON/OFF is optional, so PREFETCH on its own is accepted. The result of the inner rule is
    // ignored on purpose.
    standard_set_21_1_0(builder_, level_ + 1);
    return true;
  }

  private static boolean standard_set_21_1_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "standard_set_21_1_0")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, ASE_ON);
    if (!result_) result_ = consumeToken(builder_, ASE_OFF);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  private static boolean standard_set_22(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "standard_set_22")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, ASE_PROCESS_LIMIT_ACTION);
    result_ = result_ && standard_set_22_1(builder_, level_ + 1);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  private static boolean standard_set_22_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "standard_set_22_1")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    // The alternatives are tried in order and the first match wins. With no match, nothing is
    // consumed.
    result_ = consumeToken(builder_, ASE_ABORT);
    if (!result_) result_ = consumeToken(builder_, ASE_QUIET);
    if (!result_) result_ = consumeToken(builder_, ASE_WARNING);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  private static boolean standard_set_23(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "standard_set_23")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, ASE_PROXY);
    result_ = result_ && string_id(builder_, level_ + 1);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  private static boolean standard_set_24(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "standard_set_24")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, ASE_REPARTITION_DEGREE);
    result_ = result_ && parseNumber(builder_, level_ + 1);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  private static boolean standard_set_25(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "standard_set_25")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, ASE_REPTHRESHOLD);
    result_ = result_ && parseNumber(builder_, level_ + 1);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  private static boolean standard_set_26(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "standard_set_26")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, ASE_RESOURCE_GRANULARITY);
    result_ = result_ && parseNumber(builder_, level_ + 1);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  private static boolean standard_set_27(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "standard_set_27")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, ASE_ROWCOUNT);
    result_ = result_ && parseNumber(builder_, level_ + 1);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  private static boolean standard_set_28(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "standard_set_28")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, ASE_TEXTSIZE);
    result_ = result_ && parseNumber(builder_, level_ + 1);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  private static boolean standard_set_29(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "standard_set_29")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, ASE_SCAN_PARALLEL_DEGREE);
    result_ = result_ && parseNumber(builder_, level_ + 1);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  private static boolean standard_set_30(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "standard_set_30")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    // SESSION and AUTHORIZATION must both appear in this order, followed by a string, or the whole
    // alternative is rolled back.
    result_ = consumeTokens(builder_, 0, ASE_SESSION, ASE_AUTHORIZATION);
    result_ = result_ && parseString(builder_, level_ + 1);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  /**
   * The form is SWITCH [SERVERWIDE] on_off trace_flag {, trace_flag} [with options]. At least one
   * trace flag is required. The other three trailing parts always return true, so only the
   * keyword, on_off and the first flag can make this fail.
   */
  private static boolean standard_set_31(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "standard_set_31")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, ASE_SWITCH);
    result_ = result_ && standard_set_31_1(builder_, level_ + 1);
    result_ = result_ && on_off(builder_, level_ + 1);
    result_ = result_ && trace_flag(builder_, level_ + 1);
    result_ = result_ && standard_set_31_4(builder_, level_ + 1);
    result_ = result_ && standard_set_31_5(builder_, level_ + 1);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  private static boolean standard_set_31_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "standard_set_31_1")) return false;
    // SERVERWIDE is optional, and this helper succeeds whether or not it is present.
    consumeToken(builder_, ASE_SERVERWIDE);
    return true;
  }

  private static boolean standard_set_31_4(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "standard_set_31_4")) return false;
    // This loop matches zero or more ", trace_flag" pairs and always returns true. If a pass
    // succeeds without moving the offset, the guard reports it and the loop stops, so it can never
    // spin forever on an empty match.
    int offset_ = builder_.getCurrentOffset();
    while (true) {
      if (!standard_set_31_4_0(builder_, level_ + 1)) break;
      int next_offset_ = builder_.getCurrentOffset();
      if (offset_ == next_offset_) {
        empty_element_parsed_guard_(builder_, offset_, "standard_set_31_4");
        break;
      }
      offset_ = next_offset_;
    }
    return true;
  }

  private static boolean standard_set_31_4_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "standard_set_31_4_0")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    // A comma with no trace flag after it is rolled back, so a trailing comma is left for the
    // caller instead of being swallowed here.
    result_ = consumeToken(builder_, ASE_COMMA);
    result_ = result_ && trace_flag(builder_, level_ + 1);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  private static boolean standard_set_31_5(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "standard_set_31_5")) return false;
    // The WITH options clause is optional. Its result is dropped, and this always returns true.
    with_options_clause(builder_, level_ + 1, standard_set_31_5_0_0_parser_);
    return true;
  }

  private static boolean standard_set_31_5_0_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "standard_set_31_5_0_0")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, ASE_OVERRIDE);
    if (!result_) result_ = consumeToken(builder_, ASE_NO_INFO);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  private static boolean standard_set_32(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "standard_set_32")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, ASE_SYSTEM_VIEW);
    result_ = result_ && standard_set_32_1(builder_, level_ + 1);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  private static boolean standard_set_32_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "standard_set_32_1")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, ASE_INSTANCE);
    if (!result_) result_ = consumeToken(builder_, ASE_CLUSTER);
    if (!result_) result_ = consumeToken(builder_, ASE_CLEAR);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  private static boolean standard_set_33(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "standard_set_33")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    // This accepts the same tokens as the TEXTSIZE rule above. The only difference is that the
    // number is parsed through its own marked helper.
    result_ = consumeToken(builder_, ASE_TEXTSIZE);
    result_ = result_ && standard_set_33_1(builder_, level_ + 1);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  private static boolean standard_set_33_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "standard_set_33_1")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    // The marker here only guards the single number parse. A failed parse leaves nothing consumed.
    result_ = parseNumber(builder_, level_ + 1);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  private static boolean standard_set_34(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "standard_set_34")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    // Only TRACEFILE is required. The string, OFF and "FOR number" parts are each optional but
    // must come in this order, so "TRACEFILE OFF" and "TRACEFILE FOR 5" both parse.
    result_ = consumeToken(builder_, ASE_TRACEFILE);
    result_ = result_ && standard_set_34_1(builder_, level_ + 1);
    result_ = result_ && standard_set_34_2(builder_, level_ + 1);
    result_ = result_ && standard_set_34_3(builder_, level_ + 1);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  private static boolean standard_set_34_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "standard_set_34_1")) return false;
    parseString(builder_, level_ + 1);
    return true;
  }

  private static boolean standard_set_34_2(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "standard_set_34_2")) return false;
    consumeToken(builder_, ASE_OFF);
    return true;
  }

  private static boolean standard_set_34_3(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "standard_set_34_3")) return false;
    standard_set_34_3_0(builder_, level_ + 1);
    return true;
  }

  private static boolean standard_set_34_3_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "standard_set_34_3_0")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, ASE_FOR);
    // FOR without a number is rolled back, so the FOR token is left unconsumed and
    // standard_set_34_3 still succeeds.
    result_ = result_ && parseNumber(builder_, level_ + 1);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  private static boolean standard_set_35(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "standard_set_35")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    // All three keywords must match in order before the isolation value is tried.
    result_ = consumeTokens(builder_, 0, ASE_TRANSACTION, ASE_ISOLATION, ASE_LEVEL);
    result_ = result_ && isolation_value(builder_, level_ + 1);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  private static boolean standard_set_36(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "standard_set_36")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, ASE_TRANSACTIONAL_RPC);
    result_ = result_ && on_off(builder_, level_ + 1);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  static boolean statistics_index_ref_suffix(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "statistics_index_ref_suffix")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_AND_", null);
    result_ = statistics_index_ref_suffix_0(builder_, level_ + 1);
    // The marker is rolled back even on success, so this rule only looks ahead and never consumes
    // input. A true result means the next token is USING, WITH or PARTITION, and the builder stays
    // where it was.
    marker_.rollbackTo();
    result_ = exitErrorRecordingSection(builder_, level_, result_, false, "_SECTION_AND_", null);
    return result_;
  }

  private static boolean statistics_index_ref_suffix_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "statistics_index_ref_suffix_0")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, ASE_USING);
    if (!result_) result_ = consumeToken(builder_, ASE_WITH);
    if (!result_) result_ = consumeToken(builder_, ASE_PARTITION);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  public static boolean statistics_target(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "statistics_target")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    // The "<statistics target>" label gives the name used for this rule while errors are recorded
    // in this section.
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", "<statistics target>");
    result_ = parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_TABLE_REFERENCE);
    result_ = result_ && statistics_target_1(builder_, level_ + 1);
    // The table reference and its suffix are wrapped as one ASE_TABLE_COLUMN_LIST node only on
    // success. On failure the rollback leaves no partial node.
    if (result_) marker_.done(ASE_TABLE_COLUMN_LIST);
    else marker_.rollbackTo();
    result_ = exitErrorRecordingSection(builder_, level_, result_, false, "_SECTION_GENERAL_", null);
    return result_;
  }

  private static boolean statistics_target_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "statistics_target_1")) return false;
    // The part after the table reference is optional, so this always succeeds, even when nothing
    // follows the reference.
    statistics_target_1_0(builder_, level_ + 1);
    return true;
  }
}
