package com.intellij.sql.dialects.sql92;
import com.intellij.lang.PsiBuilder;
import com.intellij.sql.dialects.SqlGeneratedParserUtil;
import com.intellij.sql.psi.SqlCompositeElementTypes;

public class Sql92DdlParsing {
  /**
   * [ 8.0#2 ] :
   *   PRESERVE
   *   | DELETE
   */
  private static boolean temporary_table_definition_8_0_2(PsiBuilder builder_, int level_) {
    // Returns false before anything is consumed once nesting passes the guard's limit. Callers
    // pass level_+1, so depth grows by one per nested rule.
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "temporary_table_definition_8_0_2")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, Sql92Types.SQL92_PRESERVE);
    if (!result_) result_ = SqlGeneratedParserUtil.consumeToken(builder_, Sql92Types.SQL92_DELETE);
    // Rolling back on failure restores the position, so the caller's next alternative sees the
    // same tokens.
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  /**
   * <time period> ::=
   *   YEAR | MONTH | DAY | HOUR | MINUTE
   */
  static boolean time_period(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "time_period")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, Sql92Types.SQL92_YEAR);
    if (!result_) result_ = SqlGeneratedParserUtil.consumeToken(builder_, Sql92Types.SQL92_MONTH);
    if (!result_) result_ = SqlGeneratedParserUtil.consumeToken(builder_, Sql92Types.SQL92_DAY);
    if (!result_) result_ = SqlGeneratedParserUtil.consumeToken(builder_, Sql92Types.SQL92_HOUR);
    if (!result_) result_ = SqlGeneratedParserUtil.consumeToken(builder_, Sql92Types.SQL92_MINUTE);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  /**
   * <translation collation> ::=
   *   TRANSLATION <translation name> [ THEN COLLATION <collation name> ]
   */
  static boolean translation_collation(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "translation_collation")) return false;
    // This check runs before any marker is created, so the rule fails without touching the builder
    // when the next token is not TRANSLATION.
    if (!SqlGeneratedParserUtil.nextTokenIs(builder_, Sql92Types.SQL92_TRANSLATION)) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, Sql92Types.SQL92_TRANSLATION);
    result_ = result_ && SqlGeneratedParserUtil.parseReference(builder_, level_+1, SqlCompositeElementTypes.SQL_TRANSLATION_REFERENCE);
    result_ = result_ && translation_collation_2(builder_, level_+1);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  /// [ THEN COLLATION <collation name> ]
  private static boolean translation_collation_2(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "translation_collation_2")) return false;
    // The clause is optional. Its result is ignored and this returns true, having consumed nothing
    // when THEN COLLATION is absent.
    translation_collation_2_0(builder_, level_+1);
    return true;
  }

  /// THEN COLLATION <collation name>
  private static boolean translation_collation_2_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "translation_collation_2_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // Both tokens must appear in this order. A lone THEN fails, and the rollback below returns it
    // to the input.
    result_ = SqlGeneratedParserUtil.consumeTokens(builder_, 0, Sql92Types.SQL92_THEN, Sql92Types.SQL92_COLLATION);
    result_ = result_ && SqlGeneratedParserUtil.parseReference(builder_, level_+1, SqlCompositeElementTypes.SQL_COLLATION_REFERENCE);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  /**
   * <translation specification> ::=
   *   EXTERNAL ( <string> ) | IDENTITY | <translation name>
   */
  static boolean translation_specification(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "translation_specification")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = translation_specification_0(builder_, level_+1);
    if (!result_) result_ = SqlGeneratedParserUtil.consumeToken(builder_, Sql92Types.SQL92_IDENTITY);
    // IDENTITY is tried before the translation name, so that keyword is taken as IDENTITY rather
    // than as a reference.
    if (!result_) result_ = SqlGeneratedParserUtil.parseReference(builder_, level_+1, SqlCompositeElementTypes.SQL_TRANSLATION_REFERENCE);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  /// EXTERNAL ( <string> )
  private static boolean translation_specification_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "translation_specification_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, Sql92Types.SQL92_EXTERNAL);
    result_ = result_ && SqlGeneratedParserUtil.consumeToken(builder_, Sql92Types.SQL92_LEFT_PAREN);
    // Inside the parentheses only a string is accepted. If it fails, the whole EXTERNAL form rolls
    // back, and IDENTITY or a name is tried next.
    result_ = result_ && SqlGeneratedParserUtil.parseString(builder_, level_+1);
    result_ = result_ && SqlGeneratedParserUtil.consumeToken(builder_, Sql92Types.SQL92_RIGHT_PAREN);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  /**
   * <triggered action> ::=
   *   ON { UPDATE | DELETE } { CASCADE | SET NULL | SET DEFAULT | NO ACTION }
   */
  static boolean triggered_action(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "triggered_action")) return false;
    // This gives the same early exit when the next token is not ON, with no marker created.
    if (!SqlGeneratedParserUtil.nextTokenIs(builder_, Sql92Types.SQL92_ON)) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, Sql92Types.SQL92_ON);
    result_ = result_ && triggered_action_1(builder_, level_+1);
    result_ = result_ && triggered_action_2(builder_, level_+1);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  /// { UPDATE | DELETE }
  private static boolean triggered_action_1(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "triggered_action_1")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, Sql92Types.SQL92_UPDATE);
    if (!result_) result_ = SqlGeneratedParserUtil.consumeToken(builder_, Sql92Types.SQL92_DELETE);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  /// { CASCADE | SET NULL | SET DEFAULT | NO ACTION }
  private static boolean triggered_action_2(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "triggered_action_2")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, Sql92Types.SQL92_CASCADE);
    // Each SET alternative rolls back when it fails. For SET DEFAULT, the SET NULL branch consumes
    // SET, misses NULL and restores the position, so the SET DEFAULT branch sees SET again.
    if (!result_) result_ = triggered_action_2_1(builder_, level_+1);
    if (!result_) result_ = triggered_action_2_2(builder_, level_+1);
    if (!result_) result_ = triggered_action_2_3(builder_, level_+1);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  /// SET NULL
  private static boolean triggered_action_2_1(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "triggered_action_2_1")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = SqlGeneratedParserUtil.consumeTokens(builder_, 0, Sql92Types.SQL92_SET, Sql92Types.SQL92_NULL);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  /// SET DEFAULT
  private static boolean triggered_action_2_2(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "triggered_action_2_2")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = SqlGeneratedParserUtil.consumeTokens(builder_, 0, Sql92Types.SQL92_SET, Sql92Types.SQL92_DEFAULT);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  /// NO ACTION
  private static boolean triggered_action_2_3(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "triggered_action_2_3")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = SqlGeneratedParserUtil.consumeTokens(builder_, 0, Sql92Types.SQL92_NO, Sql92Types.SQL92_ACTION);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  /**
   * <type>: tries each type alternative in turn, ending with <user type>,
   * and marks the parsed range as a type element on success.
   */
  public static boolean type_element(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "type_element")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // Opens the error recording section for the whole type; the exit call at the end closes it on
    // every path that gets past the recursion guard.
    SqlGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", "<type>");
    result_ = type_element_0(builder_, level_+1);
    if (!result_) result_ = type_element_1(builder_, level_+1);
    if (!result_) result_ = type_element_2(builder_, level_+1);
    if (!result_) result_ = type_element_3(builder_, level_+1);
    if (!result_) result_ = type_element_4(builder_, level_+1);
    if (!result_) result_ = type_element_5(builder_, level_+1);
    if (!result_) result_ = type_element_6(builder_, level_+1);
    // INTEGER, SMALLINT, REAL, DATE and INT each match as a single token with no length or
    // precision after them.
    if (!result_) result_ = SqlGeneratedParserUtil.consumeToken(builder_, Sql92Types.SQL92_INTEGER);
    if (!result_) result_ = type_element_8(builder_, level_+1);
    if (!result_) result_ = SqlGeneratedParserUtil.consumeToken(builder_, Sql92Types.SQL92_SMALLINT);
    if (!result_) result_ = type_element_10(builder_, level_+1);
    if (!result_) result_ = SqlGeneratedParserUtil.consumeToken(builder_, Sql92Types.SQL92_REAL);
    if (!result_) result_ = type_element_12(builder_, level_+1);
    if (!result_) result_ = SqlGeneratedParserUtil.consumeToken(builder_, Sql92Types.SQL92_DATE);
    if (!result_) result_ = type_element_14(builder_, level_+1);
    if (!result_) result_ = SqlGeneratedParserUtil.consumeToken(builder_, Sql92Types.SQL92_INT);
    // Alternatives are tried in order and the first success wins, so every keyword type is checked
    // before <user type>.
    if (!result_) result_ = user_type(builder_, level_+1);
    if (result_) {
      // On success the marker becomes one TYPE_ELEMENT node covering everything the winning
      // alternative consumed, including a pinned partial parse.
      marker_.done(Sql92Types.SQL92_TYPE_ELEMENT);
    }
    else marker_.rollbackTo();
    // The returned value comes from exitErrorRecordingSection given result_, not from result_
    // directly. This call must pair with the enter call above at the same level_.
    result_ = SqlGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, false, "_SECTION_GENERAL_", null);
    return result_;
  }

  /// { CHARACTER [ VARYING ] | CHAR [ VARYING ] | VARCHAR } <length definition> [ <character set clause> ]
  private static boolean type_element_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "type_element_0")) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    SqlGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = type_element_0_0(builder_, level_+1);
    // The pin point is the end of the character type part. The character set clause after it is
    // never required, so type_element_0_1 cannot undo a pinned match.
    pinned_ = result_;
    result_ = result_ && type_element_0_1(builder_, level_+1);
    // Once pinned, the marker is dropped rather than rolled back. The consumed tokens stay
    // consumed, and the error belongs to this rule instead of the input passing to the next
    // alternative.
    if (!result_ && !pinned_) marker_.rollbackTo();
    else marker_.drop();
    result_ = SqlGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    // A pinned rule reports success to its caller even when later pieces failed. For CHAR with no
    // length after it, type_element_0_0_1 pins on CHAR and returns true, so type_element stops at
    // this alternative and never tries <user type>.
    return result_ || pinned_;
  }

  // CHARACTER [VARYING] <length definition> | CHAR [VARYING] <length definition> | VARCHAR <length definition>
  private static boolean type_element_0_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "type_element_0_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = type_element_0_0_0(builder_, level_+1);
    if (!result_) result_ = type_element_0_0_1(builder_, level_+1);
    if (!result_) result_ = type_element_0_0_2(builder_, level_+1);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // CHARACTER [VARYING] <length definition>
  private static boolean type_element_0_0_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "type_element_0_0_0")) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    SqlGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, Sql92Types.SQL92_CHARACTER);
    pinned_ = result_;
    result_ = result_ && SqlGeneratedParserUtil.report_error_(builder_, type_element_0_0_0_1(builder_, level_+1));
    // result_ is placed last so that length_definition still runs after an earlier failure, as
    // long as CHARACTER was consumed. Parsing continues past the error instead of stopping there.
    result_ = pinned_ && length_definition(builder_, level_+1) && result_;
    if (!result_ && !pinned_) marker_.rollbackTo();
    else marker_.drop();
    result_ = SqlGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // [VARYING]
  private static boolean type_element_0_0_0_1(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "type_element_0_0_0_1")) return false;
    // VARYING is optional, and this returns true whether or not it is present. The caller's
    // report_error_ only receives false from here when the recursion guard trips.
    SqlGeneratedParserUtil.consumeToken(builder_, Sql92Types.SQL92_VARYING);
    return true;
  }

  // CHAR [VARYING] <length definition>
  private static boolean type_element_0_0_1(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "type_element_0_0_1")) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    SqlGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, Sql92Types.SQL92_CHAR);
    pinned_ = result_;
    result_ = result_ && SqlGeneratedParserUtil.report_error_(builder_, type_element_0_0_1_1(builder_, level_+1));
    result_ = pinned_ && length_definition(builder_, level_+1) && result_;
    if (!result_ && !pinned_) marker_.rollbackTo();
    else marker_.drop();
    result_ = SqlGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // [VARYING]
  private static boolean type_element_0_0_1_1(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "type_element_0_0_1_1")) return false;
    SqlGeneratedParserUtil.consumeToken(builder_, Sql92Types.SQL92_VARYING);
    return true;
  }

  // VARCHAR <length definition>
  private static boolean type_element_0_0_2(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "type_element_0_0_2")) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    SqlGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, Sql92Types.SQL92_VARCHAR);
    pinned_ = result_;
    // Unlike CHARACTER and CHAR, there is no optional VARYING step here. If the length fails,
    // result_ is false, but the rule still returns true because VARCHAR pinned it.
    result_ = result_ && length_definition(builder_, level_+1);
    if (!result_ && !pinned_) marker_.rollbackTo();
    else marker_.drop();
    result_ = SqlGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // [ <character set clause> ]
  private static boolean type_element_0_1(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "type_element_0_1")) return false;
    character_set_clause(builder_, level_+1);
    return true;
  }

  /// NATIONAL { CHARACTER | CHAR } [ VARYING ] <length definition>
  private static boolean type_element_1(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "type_element_1")) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    SqlGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, Sql92Types.SQL92_NATIONAL);
    pinned_ = result_;
    result_ = result_ && SqlGeneratedParserUtil.report_error_(builder_, type_element_1_1(builder_, level_+1));
    // Each later piece runs whenever NATIONAL was consumed, even if an earlier piece failed. A
    // missing CHARACTER or CHAR therefore still lets VARYING and the length be parsed.
    result_ = pinned_ && SqlGeneratedParserUtil.report_error_(builder_, type_element_1_2(builder_, level_+1)) && result_;
    result_ = pinned_ && length_definition(builder_, level_+1) && result_;
    if (!result_ && !pinned_) marker_.rollbackTo();
    else marker_.drop();
    result_ = SqlGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  /// CHARACTER | CHAR
  private static boolean type_element_1_1(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "type_element_1_1")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, Sql92Types.SQL92_CHARACTER);
    if (!result_) result_ = SqlGeneratedParserUtil.consumeToken(builder_, Sql92Types.SQL92_CHAR);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  /// [ VARYING ]
  private static boolean type_element_1_2(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "type_element_1_2")) return false;
    SqlGeneratedParserUtil.consumeToken(builder_, Sql92Types.SQL92_VARYING);
    return true;
  }

  // NCHAR, then type_element_2_1, then <length definition>
  private static boolean type_element_2(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "type_element_2")) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    SqlGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, Sql92Types.SQL92_NCHAR);
    pinned_ = result_;
    result_ = result_ && SqlGeneratedParserUtil.report_error_(builder_, type_element_2_1(builder_, level_+1));
    result_ = pinned_ && length_definition(builder_, level_+1) && result_;
    if (!result_ && !pinned_) marker_.rollbackTo();
    else marker_.drop();
    result_ = SqlGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }
}
