package com.intellij.sql.dialects.derby;

import com.intellij.lang.LighterASTNode;
import com.intellij.lang.PsiBuilder;
import com.intellij.lang.PsiBuilder.Marker;
import com.intellij.sql.dialects.SqlGeneratedParserUtil;

import static com.intellij.sql.dialects.SqlGeneratedParserUtil.*;
import static com.intellij.sql.dialects.derby.DerbyTypes.*;

/**
 * The initial result_ = false values are always overwritten, and several if chains could be
 * merged. The suppressions keep these uniform patterns from being flagged.
 */
@SuppressWarnings({"SimplifiableIfStatement", "UnusedAssignment"})
public class DerbyDdlParsing {

  // DERBY_REFERENCES column_list_as_ref_list?
  private static boolean table_privilege_2(PsiBuilder builder_, int level_) {
    // This returns false once nesting is too deep, which fails the rule the same way as a
    // mismatch.
    if (!recursion_guard_(builder_, level_, "table_privilege_2")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    // REFERENCES alone is enough, because the column list after it is optional.
    result_ = consumeToken(builder_, DERBY_REFERENCES);
    result_ = result_ && table_privilege_2_1(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // column_list_as_ref_list?
  private static boolean table_privilege_2_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "table_privilege_2_1")) return false;
    // The result is ignored, so a missing column list still counts as a match.
    DerbyGeneratedParser.column_list_as_ref_list(builder_, level_ + 1);
    return true;
  }

  // DERBY_SELECT column_list_as_ref_list?
  private static boolean table_privilege_3(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "table_privilege_3")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    // SELECT alone is enough, and the column list after it is optional.
    result_ = consumeToken(builder_, DERBY_SELECT);
    result_ = result_ && table_privilege_3_1(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // column_list_as_ref_list?
  private static boolean table_privilege_3_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "table_privilege_3_1")) return false;
    DerbyGeneratedParser.column_list_as_ref_list(builder_, level_ + 1);
    return true;
  }

  // DERBY_UPDATE column_list_as_ref_list?
  private static boolean table_privilege_5(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "table_privilege_5")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    // UPDATE alone is enough, and the column list after it is optional.
    result_ = consumeToken(builder_, DERBY_UPDATE);
    result_ = result_ && table_privilege_5_1(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // column_list_as_ref_list?
  private static boolean table_privilege_5_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "table_privilege_5_1")) return false;
    DerbyGeneratedParser.column_list_as_ref_list(builder_, level_ + 1);
    return true;
  }

  /* ********************************************************** */
  // DERBY_ALL DERBY_PRIVILEGES|table_privilege (DERBY_COMMA table_privilege)*
  static boolean table_privileges(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "table_privileges")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    // ALL PRIVILEGES is tried first. table_privileges_0 rolls back on a partial match such as ALL
    // without PRIVILEGES, so the privilege list is then parsed from the same position.
    result_ = table_privileges_0(builder_, level_ + 1);
    if (!result_) {
      result_ = table_privileges_1(builder_, level_ + 1);
    }
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // DERBY_ALL DERBY_PRIVILEGES
  private static boolean table_privileges_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "table_privileges_0")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = consumeTokens(builder_, 0, DERBY_ALL, DERBY_PRIVILEGES);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // table_privilege (DERBY_COMMA table_privilege)*
  private static boolean table_privileges_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "table_privileges_1")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = table_privilege(builder_, level_ + 1);
    // This is one privilege followed by zero or more comma-separated privileges, such as SELECT,
    // UPDATE.
    result_ = result_ && table_privileges_1_1(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // (DERBY_COMMA table_privilege)*
  private static boolean table_privileges_1_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "table_privileges_1_1")) return false;
    // The offset is taken before each iteration and compared afterwards to catch a step that
    // consumed nothing.
    int offset_ = builder_.getCurrentOffset();
    while (true) {
      if (!table_privileges_1_1_0(builder_, level_ + 1)) break;
      int next_offset_ = builder_.getCurrentOffset();
      if (offset_ == next_offset_) {
        // An iteration that succeeded without moving the offset would repeat forever. The guard is
        // told about the empty match and the loop stops.
        empty_element_parsed_guard_(builder_, offset_, "table_privileges_1_1");
        break;
      }
      offset_ = next_offset_;
    }
    // Zero repetitions is a valid match, so this never fails once past the recursion guard.
    return true;
  }

  // DERBY_COMMA table_privilege
  private static boolean table_privileges_1_1_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "table_privileges_1_1_0")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    // The comma and the following privilege succeed or roll back together, so a trailing comma is
    // left unconsumed and ends the loop.
    result_ = consumeToken(builder_, DERBY_COMMA);
    result_ = result_ && table_privilege(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  /* ********************************************************** */
  // ((DERBY_OLD | DERBY_NEW) (DERBY_TABLE | DERBY_ROW)? | DERBY_OLD_TABLE | DERBY_NEW_TABLE) DERBY_AS? identifier
  public static boolean trigger_variable_definition(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "trigger_variable_definition")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    // This frames the definition for error reporting under the <trigger variable definition>
    // label.
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", "<trigger variable definition>");
    result_ = trigger_variable_definition_0(builder_, level_ + 1);
    result_ = result_ && trigger_variable_definition_1(builder_, level_ + 1);
    result_ = result_ && parseIdentifier(builder_, level_ + 1);
    if (result_) {
      // The DERBY_VARIABLE_DEFINITION node is built only when the keyword, the optional AS and the
      // identifier all matched, for example OLD ROW AS o or NEW_TABLE n. Any failure rolls back
      // the whole definition.
      marker_.done(DERBY_VARIABLE_DEFINITION);
    }
    else {
      marker_.rollbackTo();
    }
    // This rule is not pinned, so a failure reports false and leaves the input where it was.
    result_ = exitErrorRecordingSection(builder_, level_, result_, false, "_SECTION_GENERAL_", null);
    return result_;
  }

  // (DERBY_OLD | DERBY_NEW) (DERBY_TABLE | DERBY_ROW)? | DERBY_OLD_TABLE | DERBY_NEW_TABLE
  private static boolean trigger_variable_definition_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "trigger_variable_definition_0")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = trigger_variable_definition_0_0(builder_, level_ + 1);
    if (!result_) {
      result_ = trigger_variable_definition_0_1(builder_, level_ + 1);
    }
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // This is (DERBY_OLD | DERBY_NEW) (DERBY_TABLE | DERBY_ROW)?, and both parts succeed or roll
  // back together.
  private static boolean trigger_variable_definition_0_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "trigger_variable_definition_0_0")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = trigger_variable_definition_0_0_0(builder_, level_ + 1);
    result_ = result_ && trigger_variable_definition_0_0_1(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // DERBY_OLD | DERBY_NEW
  private static boolean trigger_variable_definition_0_0_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "trigger_variable_definition_0_0_0")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, DERBY_OLD);
    if (!result_) {
      result_ = consumeToken(builder_, DERBY_NEW);
    }
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // (DERBY_TABLE | DERBY_ROW)?
  private static boolean trigger_variable_definition_0_0_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "trigger_variable_definition_0_0_1")) return false;
    // TABLE or ROW may be omitted, so OLD or NEW alone is accepted.
    trigger_variable_definition_0_0_1_0(builder_, level_ + 1);
    return true;
  }

  // DERBY_TABLE | DERBY_ROW
  private static boolean trigger_variable_definition_0_0_1_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "trigger_variable_definition_0_0_1_0")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, DERBY_TABLE);
    if (!result_) {
      result_ = consumeToken(builder_, DERBY_ROW);
    }
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // DERBY_OLD_TABLE | DERBY_NEW_TABLE
  private static boolean trigger_variable_definition_0_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "trigger_variable_definition_0_1")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, DERBY_OLD_TABLE);
    if (!result_) {
      result_ = consumeToken(builder_, DERBY_NEW_TABLE);
    }
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // DERBY_AS?
  private static boolean trigger_variable_definition_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "trigger_variable_definition_1")) return false;
    // AS is optional, and its absence never fails the definition.
    consumeToken(builder_, DERBY_AS);
    return true;
  }

  /* ********************************************************** */
  // type_element_general array_type_element?
  static boolean type_element(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "type_element")) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", "<type>");
    result_ = type_element_general(builder_, level_ + 1);
    pinned_ = result_;
    result_ = result_ && type_element_1(builder_, level_ + 1);
    // The rule is pinned once type_element_general matched, and the consumed tokens are kept even
    // if the rest fails. Since type_element_1 always returns true, the result follows
    // type_element_general alone.
    if (!result_ && !pinned_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    // A pinned rule reports success to its caller even when a later part failed, so the caller
    // does not try other alternatives over the same tokens.
    return result_ || pinned_;
  }

  // array_type_element?
  private static boolean type_element_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "type_element_1")) return false;
    // The result is ignored, so a type with no array suffix still matches.
    array_type_element(builder_, level_ + 1);
    return true;
  }

  /* ********************************************************** */
  // (DERBY_CHARACTER | DERBY_CHAR) (DERBY_VARYING length_definition | length_definition?) | DERBY_VARCHAR length_definition
  static boolean type_element_char(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "type_element_char")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", "<type>");
    // The CHARACTER and CHAR forms are tried before VARCHAR. Each alternative starts with its own
    // token type, so at most one can match.
    result_ = type_element_char_0(builder_, level_ + 1);
    if (!result_) {
      result_ = type_element_char_1(builder_, level_ + 1);
    }
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    result_ = exitErrorRecordingSection(builder_, level_, result_, false, "_SECTION_GENERAL_", null);
    return result_;
  }

  // (DERBY_CHARACTER | DERBY_CHAR) (DERBY_VARYING length_definition | length_definition?)
  private static boolean type_element_char_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "type_element_char_0")) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = type_element_char_0_0(builder_, level_ + 1);
    pinned_ = result_;
    result_ = result_ && type_element_char_0_1(builder_, level_ + 1);
    if (!result_ && !pinned_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // DERBY_CHARACTER | DERBY_CHAR
  private static boolean type_element_char_0_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "type_element_char_0_0")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, DERBY_CHARACTER);
    if (!result_) {
      result_ = consumeToken(builder_, DERBY_CHAR);
    }
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // DERBY_VARYING length_definition | length_definition?
  private static boolean type_element_char_0_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "type_element_char_0_1")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = type_element_char_0_1_0(builder_, level_ + 1);
    if (!result_) {
      // This always succeeds because length_definition is optional. With the pinned first branch,
      // this rule never fails, so type_element_char_0 fails only when neither CHARACTER nor CHAR
      // is present.
      result_ = type_element_char_0_1_1(builder_, level_ + 1);
    }
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // DERBY_VARYING length_definition
  private static boolean type_element_char_0_1_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "type_element_char_0_1_0")) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = consumeToken(builder_, DERBY_VARYING);
    // After VARYING the rule is pinned, so CHAR VARYING with no length still returns true. The
    // plain length_definition? alternative is then never tried, and the missing length is left to
    // the error section.
    pinned_ = result_;
    result_ = result_ && length_definition(builder_, level_ + 1);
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
  private static boolean type_element_char_0_1_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "type_element_char_0_1_1")) return false;
    // The result is ignored, so CHAR or CHARACTER without a length is accepted.
    length_definition(builder_, level_ + 1);
    return true;
  }

  // DERBY_VARCHAR length_definition
  private static boolean type_element_char_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "type_element_char_1")) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = consumeToken(builder_, DERBY_VARCHAR);
    // This is pinned on VARCHAR, so a length is expected. VARCHAR alone still returns true and
    // keeps its tokens instead of rolling back.
    pinned_ = result_;
    result_ = result_ && length_definition(builder_, level_ + 1);
    if (!result_ && !pinned_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  /* ********************************************************** */
  // Tries the built-in type keywords and sections in order, falling back to safe_type_ref;
  // a type element already completed at the same offset is kept instead of being wrapped again.
  public static boolean type_element_general(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "type_element_general")) return false;
    boolean result_ = false;
    // This start offset is compared with the latest done node to decide whether to wrap the
    // result.
    int start_ = builder_.getCurrentOffset();
    Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", "<type>");
    result_ = consumeToken(builder_, DERBY_BIGINT);
    if (!result_) {
      result_ = type_element_general_1(builder_, level_ + 1);
    }
    if (!result_) {
      result_ = consumeToken(builder_, DERBY_BOOLEAN);
    }
    if (!result_) {
      result_ = type_element_general_3(builder_, level_ + 1);
    }
    if (!result_) {
      result_ = type_element_general_4(builder_, level_ + 1);
    }
    if (!result_) {
      result_ = consumeToken(builder_, DERBY_DATE);
    }
    if (!result_) {
      result_ = type_element_general_6(builder_, level_ + 1);
    }
    if (!result_) {
      result_ = type_element_general_7(builder_, level_ + 1);
    }
    if (!result_) {
      result_ = type_element_general_8(builder_, level_ + 1);
    }
    if (!result_) {
      result_ = type_element_general_9(builder_, level_ + 1);
    }
    if (!result_) {
      result_ = type_element_general_10(builder_, level_ + 1);
    }
    if (!result_) {
      result_ = type_element_general_11(builder_, level_ + 1);
    }
    if (!result_) {
      result_ = consumeToken(builder_, DERBY_REAL);
    }
    if (!result_) {
      result_ = consumeToken(builder_, DERBY_SMALLINT);
    }
    if (!result_) {
      result_ = consumeToken(builder_, DERBY_TIMESTAMP);
    }
    if (!result_) {
      result_ = consumeToken(builder_, DERBY_TIME);
    }
    if (!result_) {
      result_ = consumeToken(builder_, DERBY_XML);
    }
    if (!result_) {
      // This is tried last, so a name is read as a type reference only when none of the built-in
      // type keywords or sections matched.
      result_ = safe_type_ref(builder_, level_ + 1);
    }
    // The latest done marker is only read on success. On failure last_ stays null and the marker
    // is rolled back below.
    LighterASTNode last_ = result_ ? builder_.getLatestDoneMarker() : null;
    // If the alternative that matched already closed a node starting at this same offset, and its
    // type extends DERBY_TYPE_ELEMENT, that node is kept and this marker is dropped. A type is
    // therefore never wrapped in a second type element node.
    if (last_ != null && last_.getStartOffset() == start_ && DerbyGeneratedParser.type_extends_(last_.getTokenType(), DERBY_TYPE_ELEMENT)) {
      marker_.drop();
    }
    else if (result_) {
      marker_.done(DERBY_TYPE_ELEMENT);
    }
    else {
      marker_.rollbackTo();
    }
    result_ = exitErrorRecordingSection(builder_, level_, result_, false, "_SECTION_GENERAL_", null);
    return result_;
  }

  // BlobSection
  private static boolean type_element_general_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "type_element_general_1")) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = type_element_general_1_0(builder_, level_ + 1);
    // The section is pinned once BLOB or the other opening form matched. The following part then
    // only decides whether an error is recorded, not whether tokens are kept.
    pinned_ = result_;
    result_ = result_ && type_element_general_1_1(builder_, level_ + 1);
    if (!result_ && !pinned_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // DERBY_BLOB | type_element_general_1_0_1
  private static boolean type_element_general_1_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "type_element_general_1_0")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    // Plain BLOB is tried before the other opening form.
    result_ = consumeToken(builder_, DERBY_BLOB);
    if (!result_) {
      result_ = type_element_general_1_0_1(builder_, level_ + 1);
    }
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

}
