package com.intellij.sql.dialects.postgresql;

import com.intellij.lang.PsiBuilder;
import com.intellij.sql.dialects.SqlGeneratedParserUtil;
import com.intellij.sql.psi.SqlCompositeElementTypes;

/**
 * Each rule method returns true when its rule matched. Optional parts always return true, so a
 * caller cannot tell from the result alone whether anything was consumed.
 */
public class PgOtherParsing {

  // PG_LANGUAGE language_spec
  private static boolean do_statement_1_0(PsiBuilder builder_, int level_) {
    // The guard stops deep nesting by returning false. Every method below opens with the same
    // check, so a failed guard reads as "did not match".
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "do_statement_1_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, PgTypes.PG_LANGUAGE);
    result_ = result_ && language_spec(builder_, level_ + 1);
    // Rolling back undoes the LANGUAGE token when language_spec fails, so the caller sees no input
    // consumed.
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  /* ********************************************************** */
  // PG_END work_or_tx_opt
  public static boolean end_statement(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "end_statement")) return false;
    // This quick check on the next token returns before any marker or error section is opened.
    if (!SqlGeneratedParserUtil.nextTokenIs(builder_, PgTypes.PG_END)) return false;
    boolean result_ = false, pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // Entering here must be paired with the exit call below on every path. No early return sits
    // between the two.
    SqlGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, PgTypes.PG_END);
    result_ = result_ && work_or_tx_opt(builder_, level_ + 1);
    // The pin is set only after the whole rule has matched, so for END a failure always rolls back
    // and leaves no node.
    pinned_ = result_;
    // A node is built when the rule fully matched or when it was pinned. A pinned partial match
    // still produces PG_END_STATEMENT and lets the error section report what was missing.
    if (!result_ && !pinned_) {
      marker_.rollbackTo();
    }
    else {
      marker_.done(PgTypes.PG_END_STATEMENT);
    }
    result_ = SqlGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    // Returning true when pinned keeps callers from trying other alternatives after END has been
    // committed to.
    return result_ || pinned_;
  }

  /* ********************************************************** */
  // EXECUTE statement_reference ('(' expression ( ',' expression ) * ')' )?
  public static boolean execute_statement(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "execute_statement")) return false;
    if (!SqlGeneratedParserUtil.nextTokenIs(builder_, PgTypes.PG_EXECUTE)) return false;
    boolean result_ = false, pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    SqlGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, PgTypes.PG_EXECUTE);
    result_ = result_ && SqlGeneratedParserUtil.parseReference(builder_, level_ + 1, PostgresqlElementTypes.Extra.PG_STATEMENT_REFERENCE);
    // The pin falls after the statement reference. From there on, a malformed argument list still
    // produces an EXECUTE node rather than a rollback.
    pinned_ = result_;
    result_ = result_ && execute_statement_2(builder_, level_ + 1);
    if (!result_ && !pinned_) {
      marker_.rollbackTo();
    }
    else {
      marker_.done(PgTypes.PG_EXECUTE_STATEMENT);
    }
    result_ = SqlGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // ('(' expression ( ',' expression ) * ')' )?
  private static boolean execute_statement_2(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "execute_statement_2")) return false;
    // The result is ignored, so "EXECUTE name" with no argument list is accepted. A broken list
    // such as "(a," is rolled back, and the "(" is left for the error section.
    execute_statement_2_0(builder_, level_ + 1);
    return true;
  }

  // '(' expression ( ',' expression ) * ')'
  private static boolean execute_statement_2_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "execute_statement_2_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, PgTypes.PG_LEFT_PAREN);
    result_ = result_ && PgExpressionParsing.value_expression(builder_, level_ + 1);
    result_ = result_ && execute_statement_2_0_2(builder_, level_ + 1);
    result_ = result_ && SqlGeneratedParserUtil.consumeToken(builder_, PgTypes.PG_RIGHT_PAREN);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // ( ',' expression ) *
  private static boolean execute_statement_2_0_2(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "execute_statement_2_0_2")) return false;
    // The offset is remembered so that an iteration which succeeds without consuming input is
    // caught.
    int offset_ = builder_.getCurrentOffset();
    while (true) {
      if (!execute_statement_2_0_2_0(builder_, level_ + 1)) break;
      int next_offset_ = builder_.getCurrentOffset();
      // An iteration that matched but did not advance would loop forever. The guard reports it and
      // stops the loop. Each iteration starts with a comma, so normally the offset moves.
      if (offset_ == next_offset_) {
        SqlGeneratedParserUtil.empty_element_parsed_guard_(builder_, offset_, "execute_statement_2_0_2");
        break;
      }
      // This moves the baseline forward so the next iteration is compared against the new
      // position.
      offset_ = next_offset_;
    }
    return true;
  }

  // ',' expression
  private static boolean execute_statement_2_0_2_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "execute_statement_2_0_2_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // The comma and the expression are rolled back together. A trailing "," with no expression is
    // left unconsumed for the closing ")" check to fail on.
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, PgTypes.PG_COMMA);
    result_ = result_ && PgExpressionParsing.value_expression(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  /* ********************************************************** */
  // PG_ANALYZE boolean_literal?
  //                     | PG_VERBOSE boolean_literal?
  //                     | PG_COSTS boolean_literal?
  //                     | PG_BUFFERS boolean_literal?
  //                     | PG_FORMAT ( PG_TEXT | PG_XML | PG_JSON | PG_YAML )
  static boolean explain_option(PsiBuilder builder_, int level_) {
    // The alternatives are tried in order and each starts with its own keyword, so at most one can
    // match a given token.
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "explain_option")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = explain_option_0(builder_, level_ + 1);
    if (!result_) result_ = explain_option_1(builder_, level_ + 1);
    if (!result_) result_ = explain_option_2(builder_, level_ + 1);
    if (!result_) result_ = explain_option_3(builder_, level_ + 1);
    if (!result_) result_ = explain_option_4(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // PG_ANALYZE boolean_literal?
  private static boolean explain_option_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "explain_option_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, PgTypes.PG_ANALYZE);
    result_ = result_ && explain_option_0_1(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // boolean_literal?
  private static boolean explain_option_0_1(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "explain_option_0_1")) return false;
    // The literal is optional. "ANALYZE" alone matches, and so does "ANALYZE true".
    PgGeneratedParser.boolean_literal(builder_, level_ + 1);
    return true;
  }

  // PG_VERBOSE boolean_literal?
  private static boolean explain_option_1(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "explain_option_1")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, PgTypes.PG_VERBOSE);
    result_ = result_ && explain_option_1_1(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // boolean_literal?
  private static boolean explain_option_1_1(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "explain_option_1_1")) return false;
    PgGeneratedParser.boolean_literal(builder_, level_ + 1);
    return true;
  }

  // PG_COSTS boolean_literal?
  private static boolean explain_option_2(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "explain_option_2")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, PgTypes.PG_COSTS);
    result_ = result_ && explain_option_2_1(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // boolean_literal?
  private static boolean explain_option_2_1(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "explain_option_2_1")) return false;
    PgGeneratedParser.boolean_literal(builder_, level_ + 1);
    return true;
  }

  // PG_BUFFERS boolean_literal?
  private static boolean explain_option_3(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "explain_option_3")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, PgTypes.PG_BUFFERS);
    result_ = result_ && explain_option_3_1(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // boolean_literal?
  private static boolean explain_option_3_1(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "explain_option_3_1")) return false;
    PgGeneratedParser.boolean_literal(builder_, level_ + 1);
    return true;
  }

  // PG_FORMAT ( PG_TEXT | PG_XML | PG_JSON | PG_YAML )
  private static boolean explain_option_4(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "explain_option_4")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, PgTypes.PG_FORMAT);
    // Unlike the other options, FORMAT needs one of the four listed words. "FORMAT" alone rolls
    // back the whole option.
    result_ = result_ && explain_option_4_1(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // PG_TEXT | PG_XML | PG_JSON | PG_YAML
  private static boolean explain_option_4_1(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "explain_option_4_1")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, PgTypes.PG_TEXT);
    if (!result_) result_ = SqlGeneratedParserUtil.consumeToken(builder_, PgTypes.PG_XML);
    if (!result_) result_ = SqlGeneratedParserUtil.consumeToken(builder_, PgTypes.PG_JSON);
    if (!result_) result_ = SqlGeneratedParserUtil.consumeToken(builder_, PgTypes.PG_YAML);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  /* ********************************************************** */
  // PG_ANALYZE | PG_VERBOSE
  static boolean explain_simple_option(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "explain_simple_option")) return false;
    // Only ANALYZE or VERBOSE can begin this rule. Any other token returns false before a marker
    // is made.
    if (!SqlGeneratedParserUtil.nextTokenIs(builder_, PgTypes.PG_ANALYZE)
        && !SqlGeneratedParserUtil.nextTokenIs(builder_, PgTypes.PG_VERBOSE)
    ) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, PgTypes.PG_ANALYZE);
    if (!result_) result_ = SqlGeneratedParserUtil.consumeToken(builder_, PgTypes.PG_VERBOSE);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  /* ********************************************************** */
  // PG_EXPLAIN
  //                      ( '(' explain_option ( ',' explain_option ) * ')' | explain_simple_option + )?
  //                      explain_target
  public static boolean explain_statement(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "explain_statement")) return false;
    if (!SqlGeneratedParserUtil.nextTokenIs(builder_, PgTypes.PG_EXPLAIN)) return false;
    boolean result_ = false, pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    SqlGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, PgTypes.PG_EXPLAIN);
    result_ = result_ && explain_statement_1(builder_, level_ + 1);
    // This is always true once EXPLAIN is consumed, because explain_statement_1 returns true
    // except under the recursion guard. Any EXPLAIN therefore yields a PG_EXPLAIN_STATEMENT node
    // even when no target follows.
    pinned_ = result_;
    result_ = result_ && explain_target(builder_, level_ + 1);
    if (!result_ && !pinned_) {
      marker_.rollbackTo();
    }
    else {
      marker_.done(PgTypes.PG_EXPLAIN_STATEMENT);
    }
    result_ = SqlGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // ( '(' explain_option ( ',' explain_option ) * ')' | explain_simple_option + )?
  private static boolean explain_statement_1(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "explain_statement_1")) return false;
    // The options are optional, so "EXPLAIN SELECT ..." goes straight to the target.
    explain_statement_1_0(builder_, level_ + 1);
    return true;
  }

  // '(' explain_option ( ',' explain_option ) * ')' | explain_simple_option +
  private static boolean explain_statement_1_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "explain_statement_1_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // The parenthesized list is tried first. If it fails, for example on "(SELECT ...)", it rolls
    // back fully, and the "(" remains for explain_target.
    result_ = explain_statement_1_0_0(builder_, level_ + 1);
    if (!result_) result_ = explain_statement_1_0_1(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // '(' explain_option ( ',' explain_option ) * ')'
  private static boolean explain_statement_1_0_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "explain_statement_1_0_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // The "(" is consumed here only when a valid option list and ")" follow. Otherwise everything
    // is undone.
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, PgTypes.PG_LEFT_PAREN);
    result_ = result_ && explain_option(builder_, level_ + 1);
    result_ = result_ && explain_statement_1_0_0_2(builder_, level_ + 1);
    result_ = result_ && SqlGeneratedParserUtil.consumeToken(builder_, PgTypes.PG_RIGHT_PAREN);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // ( ',' explain_option ) *
  private static boolean explain_statement_1_0_0_2(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "explain_statement_1_0_0_2")) return false;
    int offset_ = builder_.getCurrentOffset();
    while (true) {
      if (!explain_statement_1_0_0_2_0(builder_, level_ + 1)) break;
      int next_offset_ = builder_.getCurrentOffset();
      if (offset_ == next_offset_) {
        SqlGeneratedParserUtil.empty_element_parsed_guard_(builder_, offset_, "explain_statement_1_0_0_2");
        break;
      }
      offset_ = next_offset_;
    }
    return true;
  }

  // ',' explain_option
  private static boolean explain_statement_1_0_0_2_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "explain_statement_1_0_0_2_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, PgTypes.PG_COMMA);
    result_ = result_ && explain_option(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // explain_simple_option +
  private static boolean explain_statement_1_0_1(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "explain_statement_1_0_1")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // The first simple option is required. The loop then takes as many more as follow, for example
    // "ANALYZE VERBOSE".
    result_ = explain_simple_option(builder_, level_ + 1);
    // The baseline offset is taken after the first option, so the loop guard compares against the
    // position that option reached.
    int offset_ = builder_.getCurrentOffset();
    // The loop runs only if the first option matched. When it did not, the marker below rolls back
    // and the alternative fails.
    while (result_) {
      if (!explain_simple_option(builder_, level_ + 1)) break;
      int next_offset_ = builder_.getCurrentOffset();
      if (offset_ == next_offset_) {
        SqlGeneratedParserUtil.empty_element_parsed_guard_(builder_, offset_, "explain_statement_1_0_1");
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

  // select_statement
  //                      | insert_statement
  //                      | delete_statement
  //                      | values_expression
  //                      | execute_statement
  //                      | declare_cursor_statement
  static boolean explain_target(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "explain_target")) return false;
    boolean result_ = false;
    // The targets are tried in order and the first match wins. A select, including a parenthesized
    // one, is tried before the other statement kinds.
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = PgDmlParsing.select_statement(builder_, level_ + 1);
    if (!result_) result_ = PgDmlParsing.insert_statement(builder_, level_ + 1);
    if (!result_) result_ = PgDmlParsing.delete_statement(builder_, level_ + 1);
    if (!result_) result_ = PgDmlParsing.values_expression(builder_, level_ + 1);
    if (!result_) result_ = execute_statement(builder_, level_ + 1);
    if (!result_) result_ = declare_cursor_statement(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  /* ********************************************************** */
  // PG_FETCH ( cursor_direction ?  ( PG_FROM | PG_IN ) ?  ) ? reference
  public static boolean fetch_statement(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "fetch_statement")) return false;
    if (!SqlGeneratedParserUtil.nextTokenIs(builder_, PgTypes.PG_FETCH)) return false;
    boolean result_ = false, pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    SqlGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, PgTypes.PG_FETCH);
    result_ = result_ && fetch_statement_1(builder_, level_ + 1);
    // The pin is effectively fixed as soon as FETCH is consumed, because fetch_statement_1 returns
    // true except under the recursion guard. A FETCH with no cursor reference still becomes a
    // PG_FETCH_STATEMENT node.
    pinned_ = result_;
    // The reference is parsed as a cursor reference after any direction and FROM/IN words, as in
    // "FETCH NEXT FROM c".
    result_ = result_ && SqlGeneratedParserUtil.parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_CURSOR_REFERENCE);
    if (!result_ && !pinned_) {
      marker_.rollbackTo();
    }
    else {
      marker_.done(PgTypes.PG_FETCH_STATEMENT);
    }
    result_ = SqlGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // ( cursor_direction ?  ( PG_FROM | PG_IN ) ?  ) ?
  private static boolean fetch_statement_1(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "fetch_statement_1")) return false;
    // The result is ignored because the whole direction/FROM group is optional.
    fetch_statement_1_0(builder_, level_ + 1);
    return true;
  }

  // cursor_direction ?  ( PG_FROM | PG_IN ) ?
  private static boolean fetch_statement_1_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "fetch_statement_1_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // Both parts are optional, so this sequence succeeds whenever the recursion guard passes, even
    // with no tokens consumed.
    result_ = fetch_statement_1_0_0(builder_, level_ + 1);
    result_ = result_ && fetch_statement_1_0_1(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // cursor_direction ?
  private static boolean fetch_statement_1_0_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "fetch_statement_1_0_0")) return false;
    // When no direction matches, nothing is consumed and the rule still counts as present.
    cursor_direction(builder_, level_ + 1);
    return true;
  }

  // ( PG_FROM | PG_IN ) ?
  private static boolean fetch_statement_1_0_1(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "fetch_statement_1_0_1")) return false;
    fetch_statement_1_0_1_0(builder_, level_ + 1);
    return true;
  }

  // PG_FROM | PG_IN
  private static boolean fetch_statement_1_0_1_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "fetch_statement_1_0_1_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // FROM and IN are interchangeable here. Only one of them is taken.
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, PgTypes.PG_FROM);
    if (!result_) result_ = SqlGeneratedParserUtil.consumeToken(builder_, PgTypes.PG_IN);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

}
