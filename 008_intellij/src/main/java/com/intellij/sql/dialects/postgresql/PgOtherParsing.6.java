package com.intellij.sql.dialects.postgresql;

import com.intellij.lang.PsiBuilder;
import com.intellij.sql.psi.SqlCompositeElementTypes;

import static com.intellij.sql.dialects.SqlGeneratedParserUtil.*;

/**
 * Parsing rules for several standalone PostgreSQL statements. Each method takes the builder and
 * the current nesting depth and returns whether its rule matched. Every nested call passes level_
 * + 1 so that recursion_guard_ can stop runaway depth.
 */
public class PgOtherParsing {

  // PREPARE_K STATEMENT_REFERENCE (LEFT_PAREN_ TYPE_ELEMENT_LIST RIGHT_PAREN_)? AS_K
  // PREPARE_END_STATEMENT
  public static boolean create_prepared_statement(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "create_prepared_statement")) return false;
    // This cheap look-ahead avoids creating a marker and an error section when the statement
    // keyword is absent.
    if (!nextTokenIs(builder_, PgTypes.PG_PREPARE)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = consumeToken(builder_, PgTypes.PG_PREPARE);
    result_ = result_ && parseReference(builder_, level_ + 1, PostgresqlElementTypes.Extra.PG_STATEMENT_REFERENCE);
    // Pin point: once PREPARE and the statement name match, the statement is committed. A broken
    // tail still produces a PG_CREATE_PREPARED_STATEMENT node and this method returns true.
    pinned_ = result_; // pin = 2
    result_ = result_ && report_error_(builder_, create_prepared_statement_2(builder_, level_ + 1));
    // Once pinned_ is set, each later element is still tried even if an earlier one failed.
    // Putting result_ last keeps the call from being short-circuited, so every missing part is
    // reported and the node still covers the rest of the statement.
    result_ = pinned_ && report_error_(builder_, consumeToken(builder_, PgTypes.PG_AS)) && result_;
    // The final element is not wrapped in report_error_, so its failure only clears result_
    // without recording an error at this level.
    result_ = pinned_ && prepare_end_statement(builder_, level_ + 1) && result_;
    // Rollback happens only when nothing was pinned, for example PREPARE followed by something
    // that is not a reference. The tokens are then given back to the caller.
    if (!result_ && !pinned_) {
      marker_.rollbackTo();
    }
    else {
      marker_.done(PgTypes.PG_CREATE_PREPARED_STATEMENT);
    }
    result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    // A pinned but incomplete statement is reported as success, so callers do not try other
    // statement rules on the same tokens.
    return result_ || pinned_;
  }

  // (LEFT_PAREN_ TYPE_ELEMENT_LIST RIGHT_PAREN_)?
  private static boolean create_prepared_statement_2(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "create_prepared_statement_2")) return false;
    // This element is optional. An unmatched parenthesized type list rolls itself back and is
    // ignored.
    create_prepared_statement_2_0(builder_, level_ + 1);
    return true;
  }

  // LEFT_PAREN_ TYPE_ELEMENT_LIST RIGHT_PAREN_
  private static boolean create_prepared_statement_2_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "create_prepared_statement_2_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, PgTypes.PG_LEFT_PAREN);
    result_ = result_ && PgDdlParsing.type_element_list(builder_, level_ + 1);
    result_ = result_ && consumeToken(builder_, PgTypes.PG_RIGHT_PAREN);
    // A partial match, such as "(" with no closing ")", is undone completely, so the optional
    // group leaves no tokens consumed.
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // SAVEPOINT_K SAVEPOINT_REFERENCE
  public static boolean create_savepoint_statement(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "create_savepoint_statement")) return false;
    if (!nextTokenIs(builder_, PgTypes.PG_SAVEPOINT)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = consumeToken(builder_, PgTypes.PG_SAVEPOINT);
    result_ = result_ && parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_SAVEPOINT_REFERENCE);
    // The pin is on the last element, so pinned_ always equals result_. SAVEPOINT with no name is
    // rolled back and not claimed.
    pinned_ = result_; // pin = 2
    if (!result_ && !pinned_) {
      marker_.rollbackTo();
    }
    else {
      marker_.done(PgTypes.PG_CREATE_SAVEPOINT_STATEMENT);
    }
    result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // NEXT_K | PRIOR_K | FIRST_K | LAST_K | ABSOLUTE_K NUMBER | RELATIVE_K NUMBER | ALL_K | FORWARD_K |
  // FORWARD_K NUMBER | FORWARD_K ALL_K | BACKWARD_K | BACKWARD_K NUMBER | BACKWARD_K ALL_K | NUMBER
  static boolean cursor_direction(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "cursor_direction")) return false;
    boolean result_ = false;
    // Alternatives are tried in the listed order and the first success ends the choice. Reordering
    // them changes which input each one claims.
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, PgTypes.PG_NEXT);
    if (!result_) result_ = consumeToken(builder_, PgTypes.PG_PRIOR);
    if (!result_) result_ = consumeToken(builder_, PgTypes.PG_FIRST);
    if (!result_) result_ = consumeToken(builder_, PgTypes.PG_LAST);
    if (!result_) result_ = cursor_direction_4(builder_, level_ + 1);
    if (!result_) result_ = cursor_direction_5(builder_, level_ + 1);
    if (!result_) result_ = consumeToken(builder_, PgTypes.PG_ALL);
    if (!result_) result_ = consumeToken(builder_, PgTypes.PG_FORWARD);
    if (!result_) result_ = cursor_direction_8(builder_, level_ + 1);
    if (!result_) result_ = cursor_direction_9(builder_, level_ + 1);
    if (!result_) result_ = consumeToken(builder_, PgTypes.PG_BACKWARD);
    if (!result_) result_ = cursor_direction_11(builder_, level_ + 1);
    if (!result_) result_ = cursor_direction_12(builder_, level_ + 1);
    // A bare number is the last alternative, tried only after every keyword form has failed.
    if (!result_) result_ = parseNumber(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // ABSOLUTE_K NUMBER
  private static boolean cursor_direction_4(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "cursor_direction_4")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, PgTypes.PG_ABSOLUTE);
    result_ = result_ && parseNumber(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // RELATIVE_K NUMBER
  private static boolean cursor_direction_5(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "cursor_direction_5")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, PgTypes.PG_RELATIVE);
    result_ = result_ && parseNumber(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // FORWARD_K NUMBER
  private static boolean cursor_direction_8(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "cursor_direction_8")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, PgTypes.PG_FORWARD);
    result_ = result_ && parseNumber(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // FORWARD_K ALL_K
  private static boolean cursor_direction_9(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "cursor_direction_9")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // Both tokens must be present. Otherwise the marker restores the position before FORWARD.
    result_ = consumeTokens(builder_, 0, PgTypes.PG_FORWARD, PgTypes.PG_ALL);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // BACKWARD_K NUMBER
  private static boolean cursor_direction_11(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "cursor_direction_11")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, PgTypes.PG_BACKWARD);
    result_ = result_ && parseNumber(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // BACKWARD_K ALL_K
  private static boolean cursor_direction_12(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "cursor_direction_12")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // Both tokens must be present. Otherwise the marker restores the position before BACKWARD.
    result_ = consumeTokens(builder_, 0, PgTypes.PG_BACKWARD, PgTypes.PG_ALL);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // DEALLOCATE_K PREPARE_K? (ALL_K | STATEMENT_REFERENCE)
  public static boolean deallocate_statement(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "deallocate_statement")) return false;
    if (!nextTokenIs(builder_, PgTypes.PG_DEALLOCATE)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = consumeToken(builder_, PgTypes.PG_DEALLOCATE);
    result_ = result_ && deallocate_statement_1(builder_, level_ + 1);
    // deallocate_statement_1 always returns true, so in practice the statement is pinned as soon
    // as DEALLOCATE itself is consumed.
    pinned_ = result_; // pin = 2
    result_ = result_ && deallocate_statement_2(builder_, level_ + 1);
    if (!result_ && !pinned_) {
      marker_.rollbackTo();
    }
    else {
      marker_.done(PgTypes.PG_DEALLOCATE_STATEMENT);
    }
    result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // PREPARE_K?
  private static boolean deallocate_statement_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "deallocate_statement_1")) return false;
    // The result is ignored because PREPARE is optional. A miss consumes nothing.
    consumeToken(builder_, PgTypes.PG_PREPARE);
    return true;
  }

  // ALL_K | STATEMENT_REFERENCE
  private static boolean deallocate_statement_2(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "deallocate_statement_2")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // ALL is tried before a statement reference, so the keyword ALL is never read as a statement
    // name.
    result_ = consumeToken(builder_, PgTypes.PG_ALL);
    if (!result_) result_ = parseReference(builder_, level_ + 1, PostgresqlElementTypes.Extra.PG_STATEMENT_REFERENCE);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // DECLARE_K CURSOR_REFERENCE BINARY_K? INSENSITIVE_K? (NO_K? SCROLL_K)? CURSOR_K (with_without HOLD_K)? FOR_K (query_expression
  // | values_expression)
  public static boolean declare_cursor_statement(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "declare_cursor_statement")) return false;
    if (!nextTokenIs(builder_, PgTypes.PG_DECLARE)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = consumeToken(builder_, PgTypes.PG_DECLARE);
    result_ = result_ && parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_CURSOR_REFERENCE);
    // Pinned after DECLARE and the cursor name. Each remaining clause is then checked in order,
    // and a missing one is reported while parsing continues.
    pinned_ = result_; // pin = 2
    result_ = result_ && report_error_(builder_, declare_cursor_statement_2(builder_, level_ + 1));
    result_ = pinned_ && report_error_(builder_, declare_cursor_statement_3(builder_, level_ + 1)) && result_;
    result_ = pinned_ && report_error_(builder_, declare_cursor_statement_4(builder_, level_ + 1)) && result_;
    result_ = pinned_ && report_error_(builder_, consumeToken(builder_, PgTypes.PG_CURSOR)) && result_;
    result_ = pinned_ && report_error_(builder_, declare_cursor_statement_6(builder_, level_ + 1)) && result_;
    result_ = pinned_ && report_error_(builder_, consumeToken(builder_, PgTypes.PG_FOR)) && result_;
    result_ = pinned_ && declare_cursor_statement_8(builder_, level_ + 1) && result_;
    if (!result_ && !pinned_) {
      marker_.rollbackTo();
    }
    else {
      marker_.done(PgTypes.PG_DECLARE_CURSOR_STATEMENT);
    }
    result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // BINARY_K?
  private static boolean declare_cursor_statement_2(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "declare_cursor_statement_2")) return false;
    consumeToken(builder_, PgTypes.PG_BINARY);
    return true;
  }

  // INSENSITIVE_K?
  private static boolean declare_cursor_statement_3(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "declare_cursor_statement_3")) return false;
    consumeToken(builder_, PgTypes.PG_INSENSITIVE);
    return true;
  }

  // (NO_K? SCROLL_K)?
  private static boolean declare_cursor_statement_4(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "declare_cursor_statement_4")) return false;
    declare_cursor_statement_4_0(builder_, level_ + 1);
    return true;
  }

  // NO_K? SCROLL_K
  private static boolean declare_cursor_statement_4_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "declare_cursor_statement_4_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // declare_cursor_statement_4_0_0 always returns true, so this group fails only when SCROLL is
    // missing. In that case a consumed NO is also rolled back.
    result_ = declare_cursor_statement_4_0_0(builder_, level_ + 1);
    result_ = result_ && consumeToken(builder_, PgTypes.PG_SCROLL);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // NO_K?
  private static boolean declare_cursor_statement_4_0_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "declare_cursor_statement_4_0_0")) return false;
    consumeToken(builder_, PgTypes.PG_NO);
    return true;
  }

  // (with_without HOLD_K)?
  private static boolean declare_cursor_statement_6(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "declare_cursor_statement_6")) return false;
    declare_cursor_statement_6_0(builder_, level_ + 1);
    return true;
  }

  // with_without HOLD_K
  private static boolean declare_cursor_statement_6_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "declare_cursor_statement_6_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // with_without must be followed by HOLD. Otherwise both are undone and the optional clause is
    // treated as absent.
    result_ = with_without(builder_, level_ + 1);
    result_ = result_ && consumeToken(builder_, PgTypes.PG_HOLD);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // query_expression | values_expression
  private static boolean declare_cursor_statement_8(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "declare_cursor_statement_8")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // A query expression is tried before a VALUES expression. Only if it fails does VALUES get a
    // chance, starting from the same position.
    result_ = PgDmlParsing.query_expression(builder_, level_ + 1);
    if (!result_) result_ = PgDmlParsing.values_expression(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // DISCARD_K (ALL_K | PLANS_K | TEMPORARY_K | TEMP_K)
  public static boolean discard_statement(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "discard_statement")) return false;
    if (!nextTokenIs(builder_, PgTypes.PG_DISCARD)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = consumeToken(builder_, PgTypes.PG_DISCARD);
    result_ = result_ && discard_statement_1(builder_, level_ + 1);
    // The pin is on the last element. A DISCARD without one of its four keywords is rolled back
    // rather than kept as a partial statement.
    pinned_ = result_; // pin = 2
    if (!result_ && !pinned_) {
      marker_.rollbackTo();
    }
    else {
      marker_.done(PgTypes.PG_DISCARD_STATEMENT);
    }
    result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // ALL_K | PLANS_K | TEMPORARY_K | TEMP_K
  private static boolean discard_statement_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "discard_statement_1")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, PgTypes.PG_ALL);
    if (!result_) result_ = consumeToken(builder_, PgTypes.PG_PLANS);
    if (!result_) result_ = consumeToken(builder_, PgTypes.PG_TEMPORARY);
    if (!result_) result_ = consumeToken(builder_, PgTypes.PG_TEMP);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // DO_K do_statement_1_0? STRING
  public static boolean do_statement(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "do_statement")) return false;
    if (!nextTokenIs(builder_, PgTypes.PG_DO)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = consumeToken(builder_, PgTypes.PG_DO);
    result_ = result_ && do_statement_1(builder_, level_ + 1);
    // do_statement_1 always returns true, so the statement is pinned right after DO. A missing
    // string body then yields an incomplete PG_DO_STATEMENT node instead of a rollback.
    pinned_ = result_; // pin = 2
    result_ = result_ && parseString(builder_, level_ + 1);
    if (!result_ && !pinned_) {
      marker_.rollbackTo();
    }
    else {
      marker_.done(PgTypes.PG_DO_STATEMENT);
    }
    result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // do_statement_1_0?
  private static boolean do_statement_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "do_statement_1")) return false;
    // The result is deliberately ignored because the element is optional. This method always
    // returns true unless the recursion guard trips.
    do_statement_1_0(builder_, level_ + 1);
    return true;
  }
}
