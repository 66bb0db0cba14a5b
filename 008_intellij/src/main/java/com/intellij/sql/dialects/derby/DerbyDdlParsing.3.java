package com.intellij.sql.dialects.derby;

import com.intellij.lang.PsiBuilder;
import com.intellij.sql.dialects.SqlGeneratedParserUtil;
import com.intellij.sql.psi.SqlCompositeElementTypes;

// Parser rules for column definitions, column options, constraint names and the
// column-level constraint definitions.
public class DerbyDdlParsing {

  // identifier (column_option+ | [type_element] column_option*)
  public static boolean column_definition(PsiBuilder builder_, int level_) {
    // recursion_guard_ stops parsing when nesting gets too deep; every rule in this class starts
    // with it.
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "column_definition")) return false;
    boolean result_ = false;
    final PsiBuilder.Marker marker_ = builder_.mark();
    // Opens an error-recording frame named "<column definition>" for messages. It must be closed
    // by the exitErrorRecordingSection call below on every path after it.
    SqlGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", "<column definition>");
    result_ = SqlGeneratedParserUtil.parseIdentifier(builder_, level_ + 1);
    result_ = result_ && column_definition_1(builder_, level_ + 1);
    if (result_) {
      marker_.done(DerbyTypes.DERBY_COLUMN_DEFINITION);
    }
    else {
      marker_.rollbackTo();
    }
    // Called on both success and failure so the frame is always closed; its return value becomes
    // the rule result.
    result_ = SqlGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, false, "_SECTION_GENERAL_", null);
    return result_;
  }

  // column_option+ | [type_element] column_option*
  private static boolean column_definition_1(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "column_definition_1")) return false;
    boolean result_ = false;
    final PsiBuilder.Marker marker_ = builder_.mark();
    // Options are tried first, so input that parses as one or more options is never read as a type
    // name.
    result_ = column_definition_1_0(builder_, level_ + 1);
    // The second alternative has only optional parts and always returns true once past its
    // recursion guard. So this rule never fails on input, and a bare identifier is a complete
    // column definition.
    if (!result_) result_ = column_definition_1_1(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // column_option+
  private static boolean column_definition_1_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "column_definition_1_0")) return false;
    boolean result_ = false;
    final PsiBuilder.Marker marker_ = builder_.mark();
    result_ = column_option(builder_, level_ + 1);
    // The offset is taken after the mandatory first option, so only the repeated options are
    // checked for empty matches.
    int offset_ = builder_.getCurrentOffset();
    while (result_) {
      if (!column_option(builder_, level_ + 1)) break;
      final int next_offset_ = builder_.getCurrentOffset();
      // An option that succeeds without moving the offset would loop forever; the guard reports it
      // and the loop stops.
      if (offset_ == next_offset_) {
        SqlGeneratedParserUtil.empty_element_parsed_guard_(builder_, offset_, "column_definition_1_0");
        break;
      }
      offset_ = next_offset_;
    }
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // [type_element] column_option*
  private static boolean column_definition_1_1(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "column_definition_1_1")) return false;
    boolean result_ = false;
    final PsiBuilder.Marker marker_ = builder_.mark();
    result_ = column_definition_1_1_0(builder_, level_ + 1);
    result_ = result_ && column_definition_1_1_1(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // [type_element]
  private static boolean column_definition_1_1_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "column_definition_1_1_0")) return false;
    // Result ignored because the type is optional.
    type_element(builder_, level_ + 1);
    return true;
  }

  // column_option*
  private static boolean column_definition_1_1_1(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "column_definition_1_1_1")) return false;
    int offset_ = builder_.getCurrentOffset();
    while (true) {
      if (!column_option(builder_, level_ + 1)) break;
      final int next_offset_ = builder_.getCurrentOffset();
      // Same empty-match guard as the one-or-more loop; zero options is fine and still returns
      // true.
      if (offset_ == next_offset_) {
        SqlGeneratedParserUtil.empty_element_parsed_guard_(builder_, offset_, "column_definition_1_1_1");
        break;
      }
      offset_ = next_offset_;
    }
    return true;
  }

  // constraint_name foreign_key_references_clause
  public static boolean column_foreign_key_definition(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "column_foreign_key_definition")) return false;
    // Fast rejection; only CONSTRAINT or REFERENCES can start this rule.
    if (!SqlGeneratedParserUtil.nextTokenIs(builder_, DerbyTypes.DERBY_CONSTRAINT) &&
        !SqlGeneratedParserUtil.nextTokenIs(builder_, DerbyTypes.DERBY_REFERENCES) &&
        SqlGeneratedParserUtil.replaceVariants(builder_, 2, "<constraint>")) {
      return false;
    }
    boolean result_ = false;
    final PsiBuilder.Marker marker_ = builder_.mark();
    SqlGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", "<constraint>");
    result_ = constraint_name(builder_, level_ + 1);
    result_ = result_ && foreign_key_references_clause(builder_, level_ + 1);
    // No pin here, so a consumed CONSTRAINT name with a failed references clause is rolled back
    // entirely.
    if (result_) {
      marker_.done(DerbyTypes.DERBY_COLUMN_FOREIGN_KEY_DEFINITION);
    }
    else {
      marker_.rollbackTo();
    }
    result_ = SqlGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, false, "_SECTION_GENERAL_", null);
    return result_;
  }

  // identifier (column_option_limited+ | [type_element] column_option_limited*)
  public static boolean column_limited_definition(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "column_limited_definition")) return false;
    boolean result_ = false;
    final PsiBuilder.Marker marker_ = builder_.mark();
    // Opens the "<column limited definition>" frame; it is closed on every path below.
    SqlGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", "<column limited definition>");
    result_ = SqlGeneratedParserUtil.parseIdentifier(builder_, level_ + 1);
    result_ = result_ && column_limited_definition_1(builder_, level_ + 1);
    if (result_) {
      // Builds the same element type as column_definition, so the tree does not show whether the
      // limited option set was used.
      marker_.done(DerbyTypes.DERBY_COLUMN_DEFINITION);
    }
    else {
      marker_.rollbackTo();
    }
    result_ = SqlGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, false, "_SECTION_GENERAL_", null);
    return result_;
  }

  // column_option_limited+ | [type_element] column_option_limited*
  private static boolean column_limited_definition_1(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "column_limited_definition_1")) return false;
    boolean result_ = false;
    final PsiBuilder.Marker marker_ = builder_.mark();
    result_ = column_limited_definition_1_0(builder_, level_ + 1);
    // Like column_definition_1, this cannot fail on input because the second alternative is all
    // optional.
    if (!result_) result_ = column_limited_definition_1_1(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // column_option_limited+
  private static boolean column_limited_definition_1_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "column_limited_definition_1_0")) return false;
    boolean result_ = false;
    final PsiBuilder.Marker marker_ = builder_.mark();
    result_ = column_option_limited(builder_, level_ + 1);
    int offset_ = builder_.getCurrentOffset();
    while (result_) {
      if (!column_option_limited(builder_, level_ + 1)) break;
      final int next_offset_ = builder_.getCurrentOffset();
      // Guards against an option that matches without consuming text.
      if (offset_ == next_offset_) {
        SqlGeneratedParserUtil.empty_element_parsed_guard_(builder_, offset_, "column_limited_definition_1_0");
        break;
      }
      offset_ = next_offset_;
    }
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // [type_element] column_option_limited*
  private static boolean column_limited_definition_1_1(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "column_limited_definition_1_1")) return false;
    boolean result_ = false;
    final PsiBuilder.Marker marker_ = builder_.mark();
    result_ = column_limited_definition_1_1_0(builder_, level_ + 1);
    result_ = result_ && column_limited_definition_1_1_1(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // [type_element]
  private static boolean column_limited_definition_1_1_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "column_limited_definition_1_1_0")) return false;
    type_element(builder_, level_ + 1);
    return true;
  }

  // column_option_limited*
  private static boolean column_limited_definition_1_1_1(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "column_limited_definition_1_1_1")) return false;
    int offset_ = builder_.getCurrentOffset();
    while (true) {
      if (!column_option_limited(builder_, level_ + 1)) break;
      final int next_offset_ = builder_.getCurrentOffset();
      // Guards against an option that matches without consuming text; zero options still succeed.
      if (offset_ == next_offset_) {
        SqlGeneratedParserUtil.empty_element_parsed_guard_(builder_, offset_, "column_limited_definition_1_1_1");
        break;
      }
      offset_ = next_offset_;
    }
    return true;
  }

  // constraint_name NOT NULL
  public static boolean column_not_null_constraint_definition(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "column_not_null_constraint_definition")) return false;
    // Fast rejection: the rule can only start with CONSTRAINT or NOT, so anything else fails
    // without a marker. replaceVariants runs only when both checks fail and puts "<constraint>" in
    // the expected list.
    if (!SqlGeneratedParserUtil.nextTokenIs(builder_, DerbyTypes.DERBY_CONSTRAINT) &&
        !SqlGeneratedParserUtil.nextTokenIs(builder_, DerbyTypes.DERBY_NOT) &&
        SqlGeneratedParserUtil.replaceVariants(builder_, 2, "<constraint>")) {
      return false;
    }
    boolean result_ = false;
    boolean pinned_ = false;
    final PsiBuilder.Marker marker_ = builder_.mark();
    SqlGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", "<constraint>");
    result_ = constraint_name(builder_, level_ + 1);
    // The 1 is passed to consumeTokens with the NOT NULL pair; both tokens must match for result_
    // to stay true.
    result_ = result_ && SqlGeneratedParserUtil.consumeTokens(builder_, 1, DerbyTypes.DERBY_NOT, DerbyTypes.DERBY_NULL);
    // pinned_ is set only after the whole sequence matched, so any failure, including CONSTRAINT x
    // without NOT NULL, still rolls back here.
    pinned_ = result_;
    if (!result_ && !pinned_) {
      marker_.rollbackTo();
    }
    else {
      marker_.done(DerbyTypes.DERBY_COLUMN_NOT_NULL_CONSTRAINT_DEFINITION);
    }
    result_ = SqlGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // constraint_name NULL
  public static boolean column_nullable_constraint_definition(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "column_nullable_constraint_definition")) return false;
    // Same fast rejection as the other constraint rules, with NULL as the second possible first
    // token.
    if (!SqlGeneratedParserUtil.nextTokenIs(builder_, DerbyTypes.DERBY_CONSTRAINT) &&
        !SqlGeneratedParserUtil.nextTokenIs(builder_, DerbyTypes.DERBY_NULL) &&
        SqlGeneratedParserUtil.replaceVariants(builder_, 2, "<constraint>")) {
      return false;
    }
    boolean result_ = false;
    boolean pinned_ = false;
    final PsiBuilder.Marker marker_ = builder_.mark();
    SqlGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", "<constraint>");
    result_ = constraint_name(builder_, level_ + 1);
    result_ = result_ && SqlGeneratedParserUtil.consumeToken(builder_, DerbyTypes.DERBY_NULL);
    pinned_ = result_;
    if (!result_ && !pinned_) {
      marker_.rollbackTo();
    }
    else {
      marker_.done(DerbyTypes.DERBY_COLUMN_NULLABLE_CONSTRAINT_DEFINITION);
    }
    result_ = SqlGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // generated_column_spec | column_option_limited
  static boolean column_option(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "column_option")) return false;
    boolean result_ = false;
    final PsiBuilder.Marker marker_ = builder_.mark();
    // generated_column_spec is tried before the limited options, and the first match wins. That
    // matters because generation_clause is also reachable through column_option_limited.
    result_ = generated_column_spec(builder_, level_ + 1);
    if (!result_) result_ = column_option_limited(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // column_constraint | [WITH] default_clause | generation_clause
  static boolean column_option_limited(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "column_option_limited")) return false;
    boolean result_ = false;
    final PsiBuilder.Marker marker_ = builder_.mark();
    // Alternatives are tried in this order and the first success is kept.
    result_ = column_constraint(builder_, level_ + 1);
    if (!result_) result_ = column_option_limited_1(builder_, level_ + 1);
    if (!result_) result_ = generation_clause(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // [WITH] default_clause
  private static boolean column_option_limited_1(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "column_option_limited_1")) return false;
    boolean result_ = false;
    final PsiBuilder.Marker marker_ = builder_.mark();
    result_ = column_option_limited_1_0(builder_, level_ + 1);
    // If WITH was consumed but no default clause follows, the rollback below also gives back the
    // WITH.
    result_ = result_ && default_clause(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // [WITH]
  private static boolean column_option_limited_1_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "column_option_limited_1_0")) return false;
    // Optional token, so the result is ignored.
    SqlGeneratedParserUtil.consumeToken(builder_, DerbyTypes.DERBY_WITH);
    return true;
  }

  // constraint_name PRIMARY KEY
  public static boolean column_primary_key_definition(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "column_primary_key_definition")) return false;
    // Fast rejection; only CONSTRAINT or PRIMARY can start this rule.
    if (!SqlGeneratedParserUtil.nextTokenIs(builder_, DerbyTypes.DERBY_CONSTRAINT) &&
        !SqlGeneratedParserUtil.nextTokenIs(builder_, DerbyTypes.DERBY_PRIMARY) &&
        SqlGeneratedParserUtil.replaceVariants(builder_, 2, "<constraint>")) {
      return false;
    }
    boolean result_ = false;
    boolean pinned_ = false;
    final PsiBuilder.Marker marker_ = builder_.mark();
    SqlGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", "<constraint>");
    result_ = constraint_name(builder_, level_ + 1);
    result_ = result_ && SqlGeneratedParserUtil.consumeTokens(builder_, 1, DerbyTypes.DERBY_PRIMARY, DerbyTypes.DERBY_KEY);
    pinned_ = result_;
    if (!result_ && !pinned_) {
      marker_.rollbackTo();
    }
    else {
      marker_.done(DerbyTypes.DERBY_COLUMN_PRIMARY_KEY_DEFINITION);
    }
    result_ = SqlGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // constraint_name UNIQUE
  public static boolean column_unique_constraint_definition(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "column_unique_constraint_definition")) return false;
    // Fast rejection; only CONSTRAINT or UNIQUE can start this rule.
    if (!SqlGeneratedParserUtil.nextTokenIs(builder_, DerbyTypes.DERBY_CONSTRAINT) &&
        !SqlGeneratedParserUtil.nextTokenIs(builder_, DerbyTypes.DERBY_UNIQUE) &&
        SqlGeneratedParserUtil.replaceVariants(builder_, 2, "<constraint>")) {
      return false;
    }
    boolean result_ = false;
    boolean pinned_ = false;
    final PsiBuilder.Marker marker_ = builder_.mark();
    SqlGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", "<constraint>");
    result_ = constraint_name(builder_, level_ + 1);
    result_ = result_ && SqlGeneratedParserUtil.consumeToken(builder_, DerbyTypes.DERBY_UNIQUE);
    pinned_ = result_;
    if (!result_ && !pinned_) {
      marker_.rollbackTo();
    }
    else {
      marker_.done(DerbyTypes.DERBY_COLUMN_UNIQUE_CONSTRAINT_DEFINITION);
    }
    result_ = SqlGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // [constraint_name_0]
  static boolean constraint_name(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "constraint_name")) return false;
    // Always succeeds because the CONSTRAINT clause is optional; callers then see only their
    // keyword as the required part.
    constraint_name_0(builder_, level_ + 1);
    return true;
  }

  // CONSTRAINT constraint_name_condition constraint_reference
  private static boolean constraint_name_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "constraint_name_0")) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    final PsiBuilder.Marker marker_ = builder_.mark();
    SqlGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, DerbyTypes.DERBY_CONSTRAINT);
    // Pinned once CONSTRAINT is consumed, so a missing or keyword name after it still returns true
    // and keeps the tokens with an error instead of backtracking.
    pinned_ = result_;
    result_ = result_ && constraint_name_condition(builder_, level_ + 1);
    result_ = result_ && SqlGeneratedParserUtil.parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_CONSTRAINT_REFERENCE);
    if (!result_ && !pinned_) {
      marker_.rollbackTo();
    }
    else {
      // Dropped rather than done, so no element of its own is built; the name reference lands
      // inside the caller's constraint element.
      marker_.drop();
    }
    result_ = SqlGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // !constraint_name_condition_0
  static boolean constraint_name_condition(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "constraint_name_condition")) return false;
    boolean result_ = false;
    final PsiBuilder.Marker marker_ = builder_.mark();
    // Uses the _SECTION_NOT_ frame, matching the inverted result below.
    SqlGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_NOT_", null);
    result_ = !constraint_name_condition_0(builder_, level_ + 1);
    // This is a negative lookahead: the marker is always rolled back, so nothing is consumed and
    // only the boolean result counts. After CONSTRAINT, a following CHECK, FOREIGN, NOT, NULL,
    // PRIMARY, REFERENCES or UNIQUE makes it fail, so "CONSTRAINT NOT NULL" is never read as a
    // constraint named NOT.
    marker_.rollbackTo();
    result_ = SqlGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, false, "_SECTION_NOT_", null);
    return result_;
  }

  // "CHECK" | "FOREIGN" | "NOT" | "NULL" | "PRIMARY" | "REFERENCES" | "UNIQUE"
  private static boolean constraint_name_condition_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "constraint_name_condition_0")) return false;
    boolean result_ = false;
    final PsiBuilder.Marker marker_ = builder_.mark();
    // The list must cover every keyword that can follow an optional constraint name in the column
    // constraint rules. A keyword left out could be taken as a constraint name.
    result_ = SqlGeneratedParserUtil.consumeTokenFast(builder_, DerbyTypes.DERBY_CHECK);
    if (!result_) result_ = SqlGeneratedParserUtil.consumeTokenFast(builder_, DerbyTypes.DERBY_FOREIGN);
    if (!result_) result_ = SqlGeneratedParserUtil.consumeTokenFast(builder_, DerbyTypes.DERBY_NOT);
    if (!result_) result_ = SqlGeneratedParserUtil.consumeTokenFast(builder_, DerbyTypes.DERBY_NULL);
    if (!result_) result_ = SqlGeneratedParserUtil.consumeTokenFast(builder_, DerbyTypes.DERBY_PRIMARY);
    if (!result_) result_ = SqlGeneratedParserUtil.consumeTokenFast(builder_, DerbyTypes.DERBY_REFERENCES);
    if (!result_) result_ = SqlGeneratedParserUtil.consumeTokenFast(builder_, DerbyTypes.DERBY_UNIQUE);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

}
