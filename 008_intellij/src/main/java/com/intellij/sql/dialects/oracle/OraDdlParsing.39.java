package com.intellij.sql.dialects.oracle;

import com.intellij.lang.PsiBuilder;
import com.intellij.sql.dialects.SqlGeneratedParserUtil;

/**
 * The initial false values are always overwritten before use, and several if chains follow the
 * same fixed pattern; these warnings are suppressed for that reason.
 */
@SuppressWarnings({"SimplifiableIfStatement", "UnusedAssignment"})
public class OraDdlParsing {

  /* ********************************************************** */
  // (ore_before | ore_after) trigger_header_0_1, pinned on the first part
  private static boolean trigger_header_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "trigger_header_0")) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // Every path after this call must reach exitErrorRecordingSection, so no early return may be
    // added between the two calls.
    SqlGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = trigger_header_0_0(builder_, level_ + 1);
    pinned_ = result_;
    result_ = result_ && trigger_header_0_1(builder_, level_ + 1);
    // Rewind only if nothing was committed; after a pin the consumed tokens stay in the tree even
    // when the tail failed.
    if (!result_ && !pinned_) marker_.rollbackTo();
    else marker_.drop();
    result_ = SqlGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    // A pinned partial match is reported as success, so the caller tries no other alternative once
    // BEFORE or AFTER has been consumed.
    return result_ || pinned_;
  }

  // ore_before
  //     | ore_after
  private static boolean trigger_header_0_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "trigger_header_0_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, OraTypes.ORA_BEFORE);
    if (!result_) result_ = SqlGeneratedParserUtil.consumeToken(builder_, OraTypes.ORA_AFTER);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  /* ********************************************************** */
  // ( dml_trigger_tail for_each_row_opt )
  //     | non_dml_trigger_tail
  private static boolean trigger_header_0_1(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "trigger_header_0_1")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = trigger_header_0_1_0(builder_, level_ + 1);
    // non_dml_trigger_tail is reached only if the DML branch failed before its pin. Once
    // dml_trigger_tail matches, the DML branch returns true even when for_each_row_opt fails.
    if (!result_) result_ = non_dml_trigger_tail(builder_, level_ + 1);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // dml_trigger_tail for_each_row_opt
  private static boolean trigger_header_0_1_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "trigger_header_0_1_0")) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    SqlGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = dml_trigger_tail(builder_, level_ + 1);
    // Pinned on dml_trigger_tail, so a missing or malformed for_each_row_opt still leaves the DML
    // branch as the chosen one.
    pinned_ = result_;
    result_ = result_ && for_each_row_opt(builder_, level_ + 1);
    if (!result_ && !pinned_) marker_.rollbackTo();
    else marker_.drop();
    result_ = SqlGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  /* ********************************************************** */
  // ore_instead ore_of dml_trigger_tail for_each_row_opt
  private static boolean trigger_header_1(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "trigger_header_1")) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    SqlGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    // The rule is pinned only when this call reports the INSTEAD OF pair as consumed; pinned_
    // takes its value directly.
    result_ = SqlGeneratedParserUtil.consumeTokens(builder_, 1, OraTypes.ORA_INSTEAD, OraTypes.ORA_OF); // pin = 1
    pinned_ = result_;
    // report_error_ records a failed dml_trigger_tail but lets parsing continue; the next line
    // tests pinned_, not result_, so one broken part does not skip the remaining ones.
    result_ = result_ && SqlGeneratedParserUtil.report_error_(builder_, dml_trigger_tail(builder_, level_ + 1));
    // for_each_row_opt is evaluated before result_ so it still runs after dml_trigger_tail failed;
    // once pinned, the parser keeps matching the rest of the header instead of abandoning it.
    result_ = pinned_ && for_each_row_opt(builder_, level_ + 1) && result_;
    if (!result_ && !pinned_) marker_.rollbackTo();
    else marker_.drop();
    result_ = SqlGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  /* ********************************************************** */
  // ore_for dml_trigger_tail
  private static boolean trigger_header_2(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "trigger_header_2")) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    SqlGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, OraTypes.ORA_FOR);
    // FOR commits the rule; a bad dml_trigger_tail after it is an error, not a reason to rewind.
    pinned_ = result_;
    result_ = result_ && dml_trigger_tail(builder_, level_ + 1);
    if (!result_ && !pinned_) marker_.rollbackTo();
    else marker_.drop();
    result_ = SqlGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  /* ********************************************************** */
  // (ore_old | ore_new | ore_parent) (ore_as)? identifier
  public static boolean trigger_variable_definition(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "trigger_variable_definition")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // The label passed here names this rule for the error-recording section; the unnamed helper
    // sections pass null.
    SqlGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", "<trigger variable definition>");
    result_ = trigger_variable_definition_0(builder_, level_ + 1);
    result_ = result_ && trigger_variable_definition_1(builder_, level_ + 1);
    result_ = result_ && SqlGeneratedParserUtil.parseIdentifier(builder_, level_ + 1);
    // The node is closed as ORA_VARIABLE_DEFINITION only when OLD/NEW/PARENT, the optional AS and
    // the identifier all matched. Otherwise everything rewinds, since this rule has no pin.
    if (result_) {
      marker_.done(OraTypes.ORA_VARIABLE_DEFINITION);
    }
    else {
      marker_.rollbackTo();
    }
    // false is passed as the pin flag because this rule never commits to a partial match.
    result_ = SqlGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, false, "_SECTION_GENERAL_", null);
    return result_;
  }

  // ore_old
  //     | ore_new
  //     | ore_parent
  private static boolean trigger_variable_definition_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "trigger_variable_definition_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, OraTypes.ORA_OLD);
    if (!result_) result_ = SqlGeneratedParserUtil.consumeToken(builder_, OraTypes.ORA_NEW);
    if (!result_) result_ = SqlGeneratedParserUtil.consumeToken(builder_, OraTypes.ORA_PARENT);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  /* ********************************************************** */
  // (ore_as)?
  private static boolean trigger_variable_definition_1(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "trigger_variable_definition_1")) return false;
    SqlGeneratedParserUtil.consumeToken(builder_, OraTypes.ORA_AS);
    // The optional AS is consumed if present. The rule succeeds either way, so its absence never
    // fails the enclosing rule.
    return true;
  }

  /* ********************************************************** */
  // subprogram_declaration | map_order_func_declaration
  static boolean type_body_element(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "type_body_element")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = subprogram_declaration(builder_, level_ + 1);
    // map_order_func_declaration is tried only when subprogram_declaration fails and has been
    // rewound.
    if (!result_) result_ = map_order_func_declaration(builder_, level_ + 1);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  /* ********************************************************** */
  // type_body_element ((';' | ',') type_body_element)* (';')?
  static boolean type_body_element_list(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "type_body_element_list")) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    SqlGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = type_body_element(builder_, level_ + 1);
    pinned_ = result_;
    result_ = result_ && SqlGeneratedParserUtil.report_error_(builder_, type_body_element_list_1(builder_, level_ + 1));
    // Same order as in trigger_header_1: the optional trailing ';' is still consumed after a
    // failed separator loop, as long as the first element matched.
    result_ = pinned_ && type_body_element_list_2(builder_, level_ + 1) && result_;
    if (!result_ && !pinned_) marker_.rollbackTo();
    else marker_.drop();
    result_ = SqlGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // ((';' | ',') type_body_element)*
  private static boolean type_body_element_list_1(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "type_body_element_list_1")) return false;
    int offset_ = builder_.getCurrentOffset();
    while (true) {
      if (!type_body_element_list_1_0(builder_, level_ + 1)) break;
      int next_offset_ = builder_.getCurrentOffset();
      // An iteration that succeeded without moving the offset would repeat forever; the guard
      // reports the empty match and the loop stops.
      if (offset_ == next_offset_) {
        SqlGeneratedParserUtil.empty_element_parsed_guard_(builder_, offset_, "type_body_element_list_1");
        break;
      }
      offset_ = next_offset_;
    }
    // Zero repetitions is a valid match, so this always returns true.
    return true;
  }

  // (';' | ',') type_body_element
  private static boolean type_body_element_list_1_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "type_body_element_list_1_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = type_body_element_list_1_0_0(builder_, level_ + 1);
    result_ = result_ && type_body_element(builder_, level_ + 1);
    // The separator and the element form one unit; a separator not followed by an element is
    // rewound, so the trailing-';' rule can still consume it.
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // ';' | ','
  private static boolean type_body_element_list_1_0_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "type_body_element_list_1_0_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, OraTypes.ORA_SEMICOLON);
    if (!result_) result_ = SqlGeneratedParserUtil.consumeToken(builder_, OraTypes.ORA_COMMA);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  /* ********************************************************** */
  // (';')?
  private static boolean type_body_element_list_2(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "type_body_element_list_2")) return false;
    // The trailing ';' is optional; the rule succeeds with or without it.
    SqlGeneratedParserUtil.consumeToken(builder_, OraTypes.ORA_SEMICOLON);
    return true;
  }

  /* ********************************************************** */
  // type_element_inner_with_length | type_element_inner_other
  public static boolean type_element(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "type_element")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    SqlGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", "<type>");
    // The length-taking forms are tried first; type_element_inner_other is tried only if they
    // fail.
    result_ = type_element_inner_with_length(builder_, level_ + 1);
    if (!result_) result_ = type_element_inner_other(builder_, level_ + 1);
    // Only a successful match produces an ORA_TYPE_ELEMENT node; on failure the marker rewinds so
    // the caller sees no consumed input.
    if (result_) {
      marker_.done(OraTypes.ORA_TYPE_ELEMENT);
    }
    else {
      marker_.rollbackTo();
    }
    result_ = SqlGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, false, "_SECTION_GENERAL_", null);
    return result_;
  }

  /* ********************************************************** */
  // one of the built-in type forms, tried in order, then any_data_type, then user_type
  static boolean type_element_inner_other(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "type_element_inner_other")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    SqlGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", "<type>");
    result_ = type_element_inner_other_0(builder_, level_ + 1);
    if (!result_) result_ = type_element_inner_other_1(builder_, level_ + 1);
    if (!result_) result_ = SqlGeneratedParserUtil.consumeToken(builder_, OraTypes.ORA_BINARY_FLOAT);
    if (!result_) result_ = SqlGeneratedParserUtil.consumeToken(builder_, OraTypes.ORA_BINARY_DOUBLE);
    if (!result_) result_ = type_element_inner_other_4(builder_, level_ + 1);
    if (!result_) result_ = SqlGeneratedParserUtil.consumeToken(builder_, OraTypes.ORA_DATE);
    if (!result_) result_ = type_element_inner_other_6(builder_, level_ + 1);
    if (!result_) result_ = type_element_inner_other_7(builder_, level_ + 1);
    if (!result_) result_ = SqlGeneratedParserUtil.consumeToken(builder_, OraTypes.ORA_BLOB);
    if (!result_) result_ = type_element_inner_other_9(builder_, level_ + 1);
    if (!result_) result_ = SqlGeneratedParserUtil.consumeToken(builder_, OraTypes.ORA_NCLOB);
    if (!result_) result_ = SqlGeneratedParserUtil.consumeToken(builder_, OraTypes.ORA_BFILE);
    if (!result_) result_ = SqlGeneratedParserUtil.consumeToken(builder_, OraTypes.ORA_ROWID);
    if (!result_) result_ = type_element_inner_other_13(builder_, level_ + 1);
    if (!result_) result_ = type_element_inner_other_14(builder_, level_ + 1);
    if (!result_) result_ = SqlGeneratedParserUtil.consumeToken(builder_, OraTypes.ORA_INTEGER);
    if (!result_) result_ = SqlGeneratedParserUtil.consumeToken(builder_, OraTypes.ORA_INT);
    if (!result_) result_ = SqlGeneratedParserUtil.consumeToken(builder_, OraTypes.ORA_SMALLINT);
    if (!result_) result_ = type_element_inner_other_18(builder_, level_ + 1);
    if (!result_) result_ = SqlGeneratedParserUtil.consumeToken(builder_, OraTypes.ORA_REAL);
    if (!result_) result_ = type_element_inner_other_20(builder_, level_ + 1);
    if (!result_) result_ = SqlGeneratedParserUtil.consumeToken(builder_, OraTypes.ORA_XMLTYPE);
    if (!result_) result_ = SqlGeneratedParserUtil.consumeToken(builder_, OraTypes.ORA_URITYPE);
    if (!result_) result_ = SqlGeneratedParserUtil.consumeToken(builder_, OraTypes.ORA_HTTPURITYPE);
    if (!result_) result_ = SqlGeneratedParserUtil.consumeToken(builder_, OraTypes.ORA_XDBURITYPE);
    if (!result_) result_ = SqlGeneratedParserUtil.consumeToken(builder_, OraTypes.ORA_DBURITYPE);
    if (!result_) result_ = SqlGeneratedParserUtil.consumeToken(builder_, OraTypes.ORA_SDO_GEOMETRY);
    if (!result_) result_ = SqlGeneratedParserUtil.consumeToken(builder_, OraTypes.ORA_SDO_TOPO_GEOMETRY);
    if (!result_) result_ = SqlGeneratedParserUtil.consumeToken(builder_, OraTypes.ORA_SDO_GEORASTER);
    if (!result_) result_ = SqlGeneratedParserUtil.consumeToken(builder_, OraTypes.ORA_ORDAUDIO);
    if (!result_) result_ = SqlGeneratedParserUtil.consumeToken(builder_, OraTypes.ORA_ORDIMAGE);
    if (!result_) result_ = SqlGeneratedParserUtil.consumeToken(builder_, OraTypes.ORA_ORDVIDEO);
    if (!result_) result_ = SqlGeneratedParserUtil.consumeToken(builder_, OraTypes.ORA_ORDDOC);
    if (!result_) result_ = SqlGeneratedParserUtil.consumeToken(builder_, OraTypes.ORA_ORDDICOM);
    if (!result_) result_ = SqlGeneratedParserUtil.consumeToken(builder_, OraTypes.ORA_SI_STILLIMAGE);
    if (!result_) result_ = SqlGeneratedParserUtil.consumeToken(builder_, OraTypes.ORA_SI_AVERAGECOLOR);
    if (!result_) result_ = SqlGeneratedParserUtil.consumeToken(builder_, OraTypes.ORA_SI_POSITIONALCOLOR);
    if (!result_) result_ = SqlGeneratedParserUtil.consumeToken(builder_, OraTypes.ORA_SI_COLORHISTOGRAM);
    if (!result_) result_ = SqlGeneratedParserUtil.consumeToken(builder_, OraTypes.ORA_SI_TEXTURE);
    if (!result_) result_ = SqlGeneratedParserUtil.consumeToken(builder_, OraTypes.ORA_SI_FEATURELIST);
    if (!result_) result_ = SqlGeneratedParserUtil.consumeToken(builder_, OraTypes.ORA_SI_COLOR);
    if (!result_) result_ = SqlGeneratedParserUtil.consumeToken(builder_, OraTypes.ORA_EXPRESSION_TOKEN);
    // any_data_type and user_type come after every built-in type keyword, so a built-in keyword is
    // taken as its own token before these broader rules are tried.
    if (!result_) result_ = any_data_type(builder_, level_ + 1);
    if (!result_) result_ = user_type(builder_, level_ + 1);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    result_ = SqlGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, false, "_SECTION_GENERAL_", null);
    return result_;
  }

  // ore_number length_and_opt_precision?
  private static boolean type_element_inner_other_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "type_element_inner_other_0")) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    SqlGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, OraTypes.ORA_NUMBER);
    // NUMBER alone commits the rule. The optional precision part always returns true, so both
    // NUMBER and NUMBER followed by a length and precision succeed.
    pinned_ = result_;
    result_ = result_ && type_element_inner_other_0_1(builder_, level_ + 1);
    if (!result_ && !pinned_) marker_.rollbackTo();
    else marker_.drop();
    result_ = SqlGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // length_and_opt_precision?
  private static boolean type_element_inner_other_0_1(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "type_element_inner_other_0_1")) return false;
    // The result is ignored on purpose: the precision part is optional.
    length_and_opt_precision(builder_, level_ + 1);
    return true;
  }

  // ore_float length_definition?
  private static boolean type_element_inner_other_1(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "type_element_inner_other_1")) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    SqlGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, OraTypes.ORA_FLOAT);
    // FLOAT commits the rule in the same way; the length part is optional.
    pinned_ = result_;
    result_ = result_ && type_element_inner_other_1_1(builder_, level_ + 1);
    if (!result_ && !pinned_) marker_.rollbackTo();
    else marker_.drop();
    result_ = SqlGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // length_definition?
  private static boolean type_element_inner_other_1_1(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "type_element_inner_other_1_1")) return false;
    length_definition(builder_, level_ + 1);
    return true;
  }

  // ore_long type_element_inner_other_4_1
  private static boolean type_element_inner_other_4(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "type_element_inner_other_4")) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    SqlGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, OraTypes.ORA_LONG);
    // LONG commits the rule, so a failing type_element_inner_other_4_1 is reported as an error
    // here. The remaining built-in alternatives are not tried.
    pinned_ = result_;
    result_ = result_ && type_element_inner_other_4_1(builder_, level_ + 1);
    if (!result_ && !pinned_) marker_.rollbackTo();
    else marker_.drop();
    result_ = SqlGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

}
