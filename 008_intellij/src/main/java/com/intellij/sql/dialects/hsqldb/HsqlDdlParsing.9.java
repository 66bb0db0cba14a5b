package com.intellij.sql.dialects.hsqldb;

import com.intellij.lang.LighterASTNode;
import com.intellij.lang.PsiBuilder;
import com.intellij.sql.dialects.GeneratedParserUtilBase;
import com.intellij.sql.dialects.SqlGeneratedParserUtil;
import com.intellij.sql.psi.SqlCompositeElementTypes;

/**
 * Recursive-descent rules for HSQLDB DDL. Every rule first checks recursion_guard_ and fails when
 * nesting is too deep. Every path ends its marker with rollbackTo, drop or done, so no rule leaves
 * an open marker behind.
 */
public class HsqlDdlParsing {

  // REFERENCES table_opt_column_list
  static boolean foreign_key_references_clause(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "foreign_key_references_clause")) return false;
    // Cheap lookahead: without REFERENCES the rule fails before creating a marker or entering an
    // error section.
    if (!SqlGeneratedParserUtil.nextTokenIs(builder_, HsqlTypes.HSQL_REFERENCES)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    // The marker is only dropped, never done, so this rule makes no node of its own. REFERENCES
    // and the column list belong to the caller's node.
    PsiBuilder.Marker marker_ = builder_.mark();
    SqlGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, HsqlTypes.HSQL_REFERENCES);
    pinned_ = result_;
    result_ = result_ && HsqlGeneratedParser.table_opt_column_list(builder_, level_ + 1);
    if (!result_ && !pinned_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    result_ = SqlGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    // Pinned on REFERENCES, so this returns true once that keyword is consumed, even when the
    // column list is broken.
    return result_ || pinned_;
  }

  /**
   * GENERATED (ALWAYS | BY DEFAULT)
   * AS
   * (IDENTITY ('(' common_sequence_generator_option* ')')?
   * | SEQUENCE sequence_reference | '(' expression ')')
   */
  static boolean generated_clause(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "generated_clause")) return false;
    if (!SqlGeneratedParserUtil.nextTokenIs(builder_, HsqlTypes.HSQL_GENERATED)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    SqlGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, HsqlTypes.HSQL_GENERATED);
    pinned_ = result_;
    // report_error_ records a missing ALWAYS or BY DEFAULT and lets parsing go on. A bad mode
    // alone therefore does not make result_ false; only a failed tail on line 50 can.
    result_ = result_ && SqlGeneratedParserUtil.report_error_(builder_, generated_clause_1(builder_, level_ + 1));
    // pinned_ comes first in this conjunction so that AS is still consumed after GENERATED even
    // when the ALWAYS or BY DEFAULT part failed. With result_ first, the && would short-circuit
    // and skip AS. The next line uses the same order so the tail is still parsed.
    result_ = pinned_ && SqlGeneratedParserUtil.report_error_(builder_, SqlGeneratedParserUtil.consumeToken(builder_, HsqlTypes.HSQL_AS)) && result_;
    result_ = pinned_ && generated_clause_3(builder_, level_ + 1) && result_;
    if (!result_ && !pinned_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    result_ = SqlGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    // Once GENERATED is consumed, the clause reports success even if the rest failed. The errors
    // are already recorded, and the caller must not try another alternative over these tokens.
    return result_ || pinned_;
  }

  // ALWAYS | BY DEFAULT
  private static boolean generated_clause_1(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "generated_clause_1")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, HsqlTypes.HSQL_ALWAYS);
    if (!result_) result_ = generated_clause_1_1(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // BY DEFAULT
  private static boolean generated_clause_1_1(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "generated_clause_1_1")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = SqlGeneratedParserUtil.consumeTokens(builder_, 0, HsqlTypes.HSQL_BY, HsqlTypes.HSQL_DEFAULT);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // IDENTITY ('(' common_sequence_generator_option* ')')?
  //   | SEQUENCE sequence_reference | '(' expression ')'
  private static boolean generated_clause_3(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "generated_clause_3")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // The three forms start with different tokens (IDENTITY, SEQUENCE, '('), and each rolls back
    // completely on failure before the next is tried.
    result_ = generated_clause_3_0(builder_, level_ + 1);
    if (!result_) result_ = generated_clause_3_1(builder_, level_ + 1);
    if (!result_) result_ = generated_clause_3_2(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // IDENTITY ('(' common_sequence_generator_option* ')')?
  private static boolean generated_clause_3_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "generated_clause_3_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, HsqlTypes.HSQL_IDENTITY);
    result_ = result_ && generated_clause_3_0_1(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // ('(' common_sequence_generator_option* ')')?
  private static boolean generated_clause_3_0_1(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "generated_clause_3_0_1")) return false;
    // The parenthesised option list is optional and its result is ignored. A '(' with no closing
    // ')' is rolled back, so IDENTITY alone still matches and leaves the '(' unconsumed.
    generated_clause_3_0_1_0(builder_, level_ + 1);
    return true;
  }

  // '(' common_sequence_generator_option* ')'
  private static boolean generated_clause_3_0_1_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "generated_clause_3_0_1_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, HsqlTypes.HSQL_LEFT_PAREN);
    result_ = result_ && generated_clause_3_0_1_0_1(builder_, level_ + 1);
    result_ = result_ && SqlGeneratedParserUtil.consumeToken(builder_, HsqlTypes.HSQL_RIGHT_PAREN);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // common_sequence_generator_option*
  private static boolean generated_clause_3_0_1_0_1(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "generated_clause_3_0_1_0_1")) return false;
    int offset_ = builder_.getCurrentOffset();
    while (true) {
      if (!common_sequence_generator_option(builder_, level_ + 1)) break;
      int next_offset_ = builder_.getCurrentOffset();
      // Stops an endless loop: an element that succeeds without moving the offset would match
      // forever. The first such empty match is reported and ends the repetition.
      if (offset_ == next_offset_) {
        SqlGeneratedParserUtil.empty_element_parsed_guard_(builder_, offset_, "generated_clause_3_0_1_0_1");
        break;
      }
      offset_ = next_offset_;
    }
    return true;
  }

  // SEQUENCE sequence_reference
  private static boolean generated_clause_3_1(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "generated_clause_3_1")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, HsqlTypes.HSQL_SEQUENCE);
    result_ = result_ && SqlGeneratedParserUtil.parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_SEQUENCE_REFERENCE);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // '(' expression ')'
  private static boolean generated_clause_3_2(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "generated_clause_3_2")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, HsqlTypes.HSQL_LEFT_PAREN);
    result_ = result_ && SqlGeneratedParserUtil.parseSimpleExpression(builder_, level_ + 1, 0);
    result_ = result_ && SqlGeneratedParserUtil.consumeToken(builder_, HsqlTypes.HSQL_RIGHT_PAREN);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // role_reference (',' role_reference)*
  static boolean grant_role_list(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "grant_role_list")) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    SqlGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = SqlGeneratedParserUtil.parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_ROLE_REFERENCE);
    // Pinned on the first role reference. The list then counts as matched whatever follows, and
    // the repetition after it always succeeds.
    pinned_ = result_;
    result_ = result_ && grant_role_list_1(builder_, level_ + 1);
    if (!result_ && !pinned_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    result_ = SqlGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // (',' role_reference)*
  private static boolean grant_role_list_1(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "grant_role_list_1")) return false;
    int offset_ = builder_.getCurrentOffset();
    while (true) {
      if (!grant_role_list_1_0(builder_, level_ + 1)) break;
      int next_offset_ = builder_.getCurrentOffset();
      // Same empty-match guard as in the option list: a comma element that consumed nothing ends
      // the loop after being reported.
      if (offset_ == next_offset_) {
        SqlGeneratedParserUtil.empty_element_parsed_guard_(builder_, offset_, "grant_role_list_1");
        break;
      }
      offset_ = next_offset_;
    }
    return true;
  }

  // ',' role_reference
  private static boolean grant_role_list_1_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "grant_role_list_1_0")) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    SqlGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, HsqlTypes.HSQL_COMMA);
    // Pinned on the comma, so a comma with no role after it is reported and kept, not handed back
    // to the caller.
    pinned_ = result_;
    result_ = result_ && SqlGeneratedParserUtil.parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_ROLE_REFERENCE);
    if (!result_ && !pinned_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    result_ = SqlGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  /**
   * GRANT privilege_list grant_target_clause TO role_reference
   * | GRANT grant_role_list TO role_reference
   */
  public static boolean grant_statement(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "grant_statement")) return false;
    if (!SqlGeneratedParserUtil.nextTokenIs(builder_, HsqlTypes.HSQL_GRANT)) return false;
    boolean result_ = false;
    int start_ = builder_.getCurrentOffset();
    PsiBuilder.Marker marker_ = builder_.mark();
    // Both alternatives begin with GRANT. The privilege form is tried first and rolls back fully
    // on failure, so the role-list form reads GRANT again from the start. Because
    // grant_target_clause pins on ON, a present ON with a bad target keeps the privilege form and
    // prevents the fallback.
    result_ = grant_statement_0(builder_, level_ + 1);
    if (!result_) result_ = grant_statement_1(builder_, level_ + 1);
    // If the chosen alternative already closed a node whose type extends HSQL_GRANT_STATEMENT at
    // the same start offset, the outer marker is dropped so the statement is not wrapped twice.
    // Otherwise this marker becomes the GRANT_STATEMENT node.
    LighterASTNode last_ = result_ ? builder_.getLatestDoneMarker() : null;
    if (last_ != null && last_.getStartOffset() == start_ && HsqlGeneratedParser.type_extends_(last_.getTokenType(), HsqlTypes.HSQL_GRANT_STATEMENT)) {
      marker_.drop();
    }
    else if (result_) {
      marker_.done(HsqlTypes.HSQL_GRANT_STATEMENT);
    }
    else {
      marker_.rollbackTo();
    }
    return result_;
  }

  // GRANT privilege_list grant_target_clause TO role_reference
  private static boolean grant_statement_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "grant_statement_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, HsqlTypes.HSQL_GRANT);
    result_ = result_ && privilege_list(builder_, level_ + 1);
    result_ = result_ && grant_target_clause(builder_, level_ + 1);
    result_ = result_ && SqlGeneratedParserUtil.consumeToken(builder_, HsqlTypes.HSQL_TO);
    result_ = result_ && SqlGeneratedParserUtil.parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_ROLE_REFERENCE);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // GRANT grant_role_list TO role_reference
  private static boolean grant_statement_1(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "grant_statement_1")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, HsqlTypes.HSQL_GRANT);
    result_ = result_ && grant_role_list(builder_, level_ + 1);
    result_ = result_ && SqlGeneratedParserUtil.consumeToken(builder_, HsqlTypes.HSQL_TO);
    result_ = result_ && SqlGeneratedParserUtil.parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_ROLE_REFERENCE);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  /**
   * ON (table_reference | CLASS string)
   */
  public static boolean grant_target_clause(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "grant_target_clause")) return false;
    if (!SqlGeneratedParserUtil.nextTokenIs(builder_, HsqlTypes.HSQL_ON)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    SqlGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, HsqlTypes.HSQL_ON);
    pinned_ = result_;
    result_ = result_ && grant_target_clause_1(builder_, level_ + 1);
    if (!result_ && !pinned_) {
      marker_.rollbackTo();
    }
    else {
      // The node is closed even when only ON was consumed, so an incomplete target still yields a
      // GRANT_TARGET_CLAUSE element in the tree.
      marker_.done(HsqlTypes.HSQL_GRANT_TARGET_CLAUSE);
    }
    result_ = SqlGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // reference_table | CLASS STRING
  private static boolean grant_target_clause_1(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "grant_target_clause_1")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = SqlGeneratedParserUtil.parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_TABLE_REFERENCE);
    // CLASS with a string is only tried when no table reference parses at this point.
    if (!result_) result_ = grant_target_clause_1_1(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // CLASS STRING
  private static boolean grant_target_clause_1_1(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "grant_target_clause_1_1")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, HsqlTypes.HSQL_CLASS);
    result_ = result_ && SqlGeneratedParserUtil.parseString(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // IF EXISTS
  static boolean if_exists_clause(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "if_exists_clause")) return false;
    if (!SqlGeneratedParserUtil.nextTokenIs(builder_, HsqlTypes.HSQL_IF)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    SqlGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    // Pin index 1: once IF is consumed, a missing EXISTS is reported and the clause still counts
    // as matched. BY DEFAULT uses pin 0, so there BY alone matches nothing and is rolled back.
    result_ = SqlGeneratedParserUtil.consumeTokens(builder_, 1, HsqlTypes.HSQL_IF, HsqlTypes.HSQL_EXISTS);
    pinned_ = result_;
    if (!result_ && !pinned_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    result_ = SqlGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // if_exists_clause <ref> | <ref> if_exists_clause?
  static boolean if_exists_with_ref(PsiBuilder builder_, int level_, GeneratedParserUtilBase.Parser ref) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "if_exists_with_ref")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // IF EXISTS may come before or after the reference, and the leading form is tried first.
    // Because if_exists_clause pins on IF, a lone IF still commits to the leading form.
    result_ = if_exists_with_ref_0(builder_, level_ + 1, ref);
    if (!result_) result_ = if_exists_with_ref_1(builder_, level_ + 1, ref);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // if_exists_clause <ref>
  private static boolean if_exists_with_ref_0(PsiBuilder builder_, int level_, GeneratedParserUtilBase.Parser ref) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "if_exists_with_ref_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = if_exists_clause(builder_, level_ + 1);
    // The supplied parser runs at this rule's level_, not one level deeper like the other
    // sub-rules.
    result_ = result_ && ref.parse(builder_, level_);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // <ref> if_exists_clause?
  private static boolean if_exists_with_ref_1(PsiBuilder builder_, int level_, GeneratedParserUtilBase.Parser ref) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "if_exists_with_ref_1")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = ref.parse(builder_, level_);
    result_ = result_ && if_exists_with_ref_1_1(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // if_exists_clause?
  private static boolean if_exists_with_ref_1_1(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "if_exists_with_ref_1_1")) return false;
    if_exists_clause(builder_, level_ + 1);
    return true;
  }

  // SECOND '(' int (',' int)? ')' | interval_qualifier_1
  static boolean interval_qualifier(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "interval_qualifier")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // The SECOND form is tried first and is rolled back completely on failure, for example SECOND
    // with no '(', so the other alternative sees SECOND again.
    result_ = interval_qualifier_0(builder_, level_ + 1);
    if (!result_) result_ = interval_qualifier_1(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // SECOND '(' int (',' int)? ')'
  private static boolean interval_qualifier_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "interval_qualifier_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, HsqlTypes.HSQL_SECOND);
    result_ = result_ && SqlGeneratedParserUtil.consumeToken(builder_, HsqlTypes.HSQL_LEFT_PAREN);
    // Accepts for example SECOND(6) or SECOND(2, 6). The second number is optional, and a comma
    // not followed by a number is rolled back, which then fails on the missing ')'.
    result_ = result_ && SqlGeneratedParserUtil.parseNumber(builder_, level_ + 1);
    result_ = result_ && interval_qualifier_0_3(builder_, level_ + 1);
    result_ = result_ && SqlGeneratedParserUtil.consumeToken(builder_, HsqlTypes.HSQL_RIGHT_PAREN);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // ( ',' int)?
  private static boolean interval_qualifier_0_3(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "interval_qualifier_0_3")) return false;
    interval_qualifier_0_3_0(builder_, level_ + 1);
    return true;
  }

  // ',' int
  private static boolean interval_qualifier_0_3_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "interval_qualifier_0_3_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, HsqlTypes.HSQL_COMMA);
    result_ = result_ && SqlGeneratedParserUtil.parseNumber(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

}
