package com.intellij.sql.dialects.hsqldb;

import com.intellij.lang.LighterASTNode;
import com.intellij.lang.PsiBuilder;
import com.intellij.sql.dialects.GeneratedParserUtilBase;
import com.intellij.sql.dialects.SqlGeneratedParserUtil;
import com.intellij.sql.psi.SqlCompositeElementTypes;

import static com.intellij.sql.dialects.hsqldb.HsqlTypes.*;

public class HsqlDdlParsing {

  /**
   * The reference parsers pass level + 1 so that nesting depth keeps counting through
   * if_exists_with_ref, which takes them as arguments.
   */
  static final GeneratedParserUtilBase.Parser index_ref_parser_ = (b, l) -> SqlGeneratedParserUtil.parseReference(b, l + 1, SqlCompositeElementTypes.SQL_INDEX_REFERENCE);

  static final GeneratedParserUtilBase.Parser table_ref_parser_ = (b, l) -> SqlGeneratedParserUtil.parseReference(b, l + 1, SqlCompositeElementTypes.SQL_TABLE_REFERENCE);

  // views are resolved as table references
  static final GeneratedParserUtilBase.Parser view_ref_parser_ = table_ref_parser_;

  /* ********************************************************** */
  // SPECIFIC?
  private static boolean drop_routine_statement_1_0(PsiBuilder builder_, int level_) {
    // recursion_guard_ makes every rule fail when the nesting level runs too deep, instead of
    // recursing further.
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "drop_routine_statement_1_0")) return false;
    // The result is ignored because SPECIFIC is optional; this rule always succeeds.
    SqlGeneratedParserUtil.consumeToken(builder_, HSQL_SPECIFIC);
    return true;
  }

  // SPECIFIC? ROUTINE
  private static boolean drop_routine_statement_1(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "drop_routine_statement_1")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = drop_routine_statement_1_0(builder_, level_ + 1);
    result_ = result_ && SqlGeneratedParserUtil.consumeToken(builder_, HSQL_ROUTINE);
    // Rolls back so that a SPECIFIC consumed without a following ROUTINE is given back to the
    // input.
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // action_rule_option?
  private static boolean foreign_key_definition_8_0_1(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "foreign_key_definition_8_0_1")) return false;
    // Optional second action rule. Its result is ignored, so this step always succeeds.
    action_rule_option(builder_, level_ + 1);
    return true;
  }

  // action_rule_option action_rule_option?
  private static boolean foreign_key_definition_8_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "foreign_key_definition_8_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // The optional group succeeds only when at least one action rule matches. On failure the
    // marker rewinds, and foreign_key_definition_8 still reports success because it ignores this
    // result.
    result_ = action_rule_option(builder_, level_ + 1);
    result_ = result_ && foreign_key_definition_8_0_1(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // match_type_clause?
  private static boolean foreign_key_definition_7(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "foreign_key_definition_7")) return false;
    // Optional clause; the step succeeds whether or not a match type is present.
    match_type_clause(builder_, level_ + 1);
    return true;
  }

  // (action_rule_option action_rule_option?)?
  private static boolean foreign_key_definition_8(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "foreign_key_definition_8")) return false;
    // The result is ignored because the whole group is optional.
    foreign_key_definition_8_0(builder_, level_ + 1);
    return true;
  }

  // constraint_characteristic_clause?
  private static boolean foreign_key_definition_9(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "foreign_key_definition_9")) return false;
    // Optional clause; the step succeeds whether or not characteristics are present.
    constraint_characteristic_clause(builder_, level_ + 1);
    return true;
  }

  /* ********************************************************** */
  // HSQL_DROP HSQL_DOMAIN SQL_DOMAIN_REFERENCE drop_behavior
  public static boolean drop_domain_statement(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "drop_domain_statement")) return false;
    // Checking the first token before creating a marker avoids marker and error-section work for
    // input that cannot start this statement.
    if (!SqlGeneratedParserUtil.nextTokenIs(builder_, HSQL_DROP)) return false;
    boolean result_ = false, pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // The error-recording section is entered before any token is consumed and is exited on every
    // path that reaches the end, so it is always balanced with exitErrorRecordingSection.
    SqlGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = SqlGeneratedParserUtil.consumeTokens(builder_, 2, HSQL_DROP, HSQL_DOMAIN);
    pinned_ = result_;
    // report_error_ records a failure here without stopping the rest of the rule.
    result_ = result_ && SqlGeneratedParserUtil.report_error_(builder_, SqlGeneratedParserUtil.parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_DOMAIN_REFERENCE));
    // Putting drop_behavior before result_ means it is still parsed after a bad reference. The
    // input after the error is then consumed instead of being left for the caller.
    result_ = pinned_ && drop_behavior(builder_, level_ + 1) && result_;
    // Once pinned, the marker is completed even on failure, so an incomplete statement still gets
    // its node and its errors stay inside it. Only an unpinned failure rewinds the input.
    if (!result_ && !pinned_) {
      marker_.rollbackTo();
    }
    else {
      marker_.done(HSQL_DROP_DOMAIN_STATEMENT);
    }
    result_ = SqlGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    // Returns true whenever the keyword pair was pinned, even if the tail failed. The caller
    // therefore treats a half-written statement as this statement and does not try other
    // alternatives.
    return result_ || pinned_;
  }

  /* ********************************************************** */
  // HSQL_DROP HSQL_INDEX if_exists_with_ref(index_ref)
  public static boolean drop_index_statement(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "drop_index_statement")) return false;
    if (!SqlGeneratedParserUtil.nextTokenIs(builder_, HSQL_DROP)) return false;
    boolean result_ = false, pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    SqlGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = SqlGeneratedParserUtil.consumeTokens(builder_, 2, HSQL_DROP, HSQL_INDEX);
    pinned_ = result_;
    // The index form ends after the reference, with no drop_behavior. The same pinning rule
    // applies: once DROP INDEX matches, the node is always completed.
    result_ = result_ && if_exists_with_ref(builder_, level_ + 1, index_ref_parser_);
    if (!result_ && !pinned_) {
      marker_.rollbackTo();
    }
    else {
      marker_.done(HSQL_DROP_INDEX_STATEMENT);
    }
    result_ = SqlGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  /* ********************************************************** */
  // HSQL_DROP HSQL_ROLE SQL_ROLE_REFERENCE
  public static boolean drop_role_statement(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "drop_role_statement")) return false;
    if (!SqlGeneratedParserUtil.nextTokenIs(builder_, HSQL_DROP)) return false;
    boolean result_ = false, pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    SqlGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = SqlGeneratedParserUtil.consumeTokens(builder_, 2, HSQL_DROP, HSQL_ROLE);
    pinned_ = result_;
    // This statement has no drop_behavior. A missing role reference still leaves a completed node
    // because the keyword pair was pinned.
    result_ = result_ && SqlGeneratedParserUtil.parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_ROLE_REFERENCE);
    if (!result_ && !pinned_) {
      marker_.rollbackTo();
    }
    else {
      marker_.done(HSQL_DROP_ROLE_STATEMENT);
    }
    result_ = SqlGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  /* ********************************************************** */
  // HSQL_DROP drop_routine_statement_1 SQL_ANY_CALLABLE_REFERENCE drop_behavior
  public static boolean drop_routine_statement(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "drop_routine_statement")) return false;
    if (!SqlGeneratedParserUtil.nextTokenIs(builder_, HSQL_DROP)) return false;
    boolean result_ = false, pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    SqlGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, HSQL_DROP);
    result_ = result_ && drop_routine_statement_1(builder_, level_ + 1);
    // The pin is placed after the optional SPECIFIC and the ROUTINE keyword, not after DROP alone.
    // A DROP followed by another keyword therefore fails without consuming input, and the next
    // alternative can be tried.
    pinned_ = result_;
    result_ = result_ && SqlGeneratedParserUtil.report_error_(builder_, SqlGeneratedParserUtil.parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_ANY_CALLABLE_REFERENCE));
    result_ = pinned_ && drop_behavior(builder_, level_ + 1) && result_;
    if (!result_ && !pinned_) {
      marker_.rollbackTo();
    }
    else {
      marker_.done(HSQL_DROP_ROUTINE_STATEMENT);
    }
    result_ = SqlGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  /* ********************************************************** */
  // HSQL_DROP HSQL_SCHEMA if_exists_with_ref(schema_ref) drop_behavior
  public static boolean drop_schema_statement(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "drop_schema_statement")) return false;
    if (!SqlGeneratedParserUtil.nextTokenIs(builder_, HSQL_DROP)) return false;
    boolean result_ = false, pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    SqlGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = SqlGeneratedParserUtil.consumeTokens(builder_, 2, HSQL_DROP, HSQL_SCHEMA);
    pinned_ = result_;
    // The schema, sequence, table and view forms share one shape: a keyword pair, an optional IF
    // EXISTS with a reference through the given parser, then drop_behavior.
    result_ = result_ && SqlGeneratedParserUtil.report_error_(builder_, if_exists_with_ref(builder_, level_ + 1, schema_ref_parser_));
    result_ = pinned_ && drop_behavior(builder_, level_ + 1) && result_;
    if (!result_ && !pinned_) {
      marker_.rollbackTo();
    }
    else {
      marker_.done(HSQL_DROP_SCHEMA_STATEMENT);
    }
    result_ = SqlGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  /* ********************************************************** */
  // HSQL_DROP HSQL_SEQUENCE if_exists_with_ref(sequence_ref) drop_behavior
  public static boolean drop_sequence_statement(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "drop_sequence_statement")) return false;
    if (!SqlGeneratedParserUtil.nextTokenIs(builder_, HSQL_DROP)) return false;
    boolean result_ = false, pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    SqlGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = SqlGeneratedParserUtil.consumeTokens(builder_, 2, HSQL_DROP, HSQL_SEQUENCE);
    pinned_ = result_;
    result_ = result_ && SqlGeneratedParserUtil.report_error_(builder_, if_exists_with_ref(builder_, level_ + 1, sequence_ref_parser_));
    result_ = pinned_ && drop_behavior(builder_, level_ + 1) && result_;
    if (!result_ && !pinned_) {
      marker_.rollbackTo();
    }
    else {
      marker_.done(HSQL_DROP_SEQUENCE_STATEMENT);
    }
    result_ = SqlGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  /* ********************************************************** */
  // drop_index_statement | drop_role_statement | 
  //               drop_sequence_statement | drop_schema_statement | 
  //               drop_domain_statement | drop_cast_statement | 
  //               drop_character_set_statement | drop_collation_statement |
  //               drop_routine_statement | drop_translation_statement | 
  //               drop_assertion_statement | drop_table_statement | 
  //               drop_trigger_statement | drop_view_statement
  public static boolean drop_statement(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "drop_statement")) return false;
    if (!SqlGeneratedParserUtil.nextTokenIs(builder_, HSQL_DROP)) return false;
    boolean result_ = false;
    // The start offset is recorded so the latest done marker can be checked for whether it begins
    // exactly where this rule began.
    int start_ = builder_.getCurrentOffset();
    PsiBuilder.Marker marker_ = builder_.mark();
    // Every alternative starts with HSQL_DROP, so the order matters. An alternative that matches
    // its keyword pair is pinned and returns true even if the rest is broken, which ends this
    // chain. For example, "DROP TABLE" with a missing name still stops at drop_table_statement,
    // and later alternatives never run.
    result_ = drop_index_statement(builder_, level_ + 1);
    if (!result_) result_ = drop_role_statement(builder_, level_ + 1);
    if (!result_) result_ = drop_sequence_statement(builder_, level_ + 1);
    if (!result_) result_ = drop_schema_statement(builder_, level_ + 1);
    if (!result_) result_ = drop_domain_statement(builder_, level_ + 1);
    if (!result_) result_ = drop_cast_statement(builder_, level_ + 1);
    if (!result_) result_ = drop_character_set_statement(builder_, level_ + 1);
    if (!result_) result_ = drop_collation_statement(builder_, level_ + 1);
    if (!result_) result_ = drop_routine_statement(builder_, level_ + 1);
    if (!result_) result_ = drop_translation_statement(builder_, level_ + 1);
    if (!result_) result_ = drop_assertion_statement(builder_, level_ + 1);
    if (!result_) result_ = drop_table_statement(builder_, level_ + 1);
    if (!result_) result_ = drop_trigger_statement(builder_, level_ + 1);
    if (!result_) result_ = drop_view_statement(builder_, level_ + 1);
    // If the chosen alternative already closed a node at the same start offset whose type extends
    // HSQL_DROP_STATEMENT, the wrapper marker is discarded so that node is not nested inside a
    // second drop-statement node. Otherwise a successful match is wrapped in HSQL_DROP_STATEMENT,
    // and a failed one rewinds the builder.
    LighterASTNode last_ = result_? builder_.getLatestDoneMarker() : null;
    if (last_ != null &&
           last_.getStartOffset() == start_ &&
           HsqlGeneratedParser.type_extends_(last_.getTokenType(), HSQL_DROP_STATEMENT)) {
      marker_.drop();
    }
    else if (result_) {
      marker_.done(HSQL_DROP_STATEMENT);
    }
    else {
      marker_.rollbackTo();
    }
    return result_;
  }

  /* ********************************************************** */
  // HSQL_DROP HSQL_TABLE if_exists_with_ref(table_ref) drop_behavior
  public static boolean drop_table_statement(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "drop_table_statement")) return false;
    if (!SqlGeneratedParserUtil.nextTokenIs(builder_, HSQL_DROP)) return false;
    boolean result_ = false, pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    SqlGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = SqlGeneratedParserUtil.consumeTokens(builder_, 2, HSQL_DROP, HSQL_TABLE);
    pinned_ = result_;
    result_ = result_ && SqlGeneratedParserUtil.report_error_(builder_, if_exists_with_ref(builder_, level_ + 1, table_ref_parser_));
    result_ = pinned_ && drop_behavior(builder_, level_ + 1) && result_;
    if (!result_ && !pinned_) {
      marker_.rollbackTo();
    }
    else {
      marker_.done(HSQL_DROP_TABLE_STATEMENT);
    }
    result_ = SqlGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  /* ********************************************************** */
  // HSQL_DROP HSQL_COLLATION SQL_TRANSLATION_REFERENCE
  public static boolean drop_translation_statement(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "drop_translation_statement")) return false;
    if (!SqlGeneratedParserUtil.nextTokenIs(builder_, HSQL_DROP)) return false;
    boolean result_ = false, pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    SqlGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = SqlGeneratedParserUtil.consumeTokens(builder_, 2, HSQL_DROP, HSQL_COLLATION);
    pinned_ = result_;
    result_ = result_ && SqlGeneratedParserUtil.parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_TRANSLATION_REFERENCE);
    if (!result_ && !pinned_) {
      marker_.rollbackTo();
    }
    else {
      marker_.done(HSQL_DROP_TRANSLATION_STATEMENT);
    }
    result_ = SqlGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  /* ********************************************************** */
  // HSQL_DROP HSQL_TRIGGER SQL_TRIGGER_REFERENCE
  public static boolean drop_trigger_statement(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "drop_trigger_statement")) return false;
    if (!SqlGeneratedParserUtil.nextTokenIs(builder_, HSQL_DROP)) return false;
    boolean result_ = false, pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    SqlGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = SqlGeneratedParserUtil.consumeTokens(builder_, 2, HSQL_DROP, HSQL_TRIGGER);
    pinned_ = result_;
    result_ = result_ && SqlGeneratedParserUtil.parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_TRIGGER_REFERENCE);
    if (!result_ && !pinned_) {
      marker_.rollbackTo();
    }
    else {
      marker_.done(HSQL_DROP_TRIGGER_STATEMENT);
    }
    result_ = SqlGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  /* ********************************************************** */
  // HSQL_DROP HSQL_VIEW if_exists_with_ref(view_ref) drop_behavior
  public static boolean drop_view_statement(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "drop_view_statement")) return false;
    if (!SqlGeneratedParserUtil.nextTokenIs(builder_, HSQL_DROP)) return false;
    boolean result_ = false, pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    SqlGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = SqlGeneratedParserUtil.consumeTokens(builder_, 2, HSQL_DROP, HSQL_VIEW);
    pinned_ = result_;
    result_ = result_ && SqlGeneratedParserUtil.report_error_(builder_, if_exists_with_ref(builder_, level_ + 1, view_ref_parser_));
    result_ = pinned_ && drop_behavior(builder_, level_ + 1) && result_;
    if (!result_ && !pinned_) {
      marker_.rollbackTo();
    }
    else {
      marker_.done(HSQL_DROP_VIEW_STATEMENT);
    }
    result_ = SqlGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  /* ********************************************************** */
  // constraint_name HSQL_FOREIGN HSQL_KEY
  //                                       HSQL_LEFT_PAREN column_list HSQL_RIGHT_PAREN
  //                                       foreign_key_references_clause
  //                                       match_type_clause?
  //                                     (action_rule_option action_rule_option?)?
  //                                     constraint_characteristic_clause?
  public static boolean foreign_key_definition(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "foreign_key_definition")) return false;
    // Fast rejection: the definition must begin with HSQL_CONSTRAINT or HSQL_FOREIGN.
    // replaceVariants registers "<constraint>" as the expected item when neither is present.
    if (!SqlGeneratedParserUtil.nextTokenIs(builder_, HSQL_CONSTRAINT) &&
        !SqlGeneratedParserUtil.nextTokenIs(builder_, HSQL_FOREIGN) &&
        SqlGeneratedParserUtil.replaceVariants(builder_, 2, "<constraint>")) return false;
    boolean result_ = false, pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    SqlGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", "<constraint>");
    result_ = constraint_name(builder_, level_ + 1);
    // The rule pins only after FOREIGN KEY. Before that point a mismatch rewinds everything,
    // including any constraint name already parsed.
    result_ = result_ && SqlGeneratedParserUtil.consumeTokens(builder_, 1, HSQL_FOREIGN, HSQL_KEY);
    pinned_ = result_;
    result_ = result_ && SqlGeneratedParserUtil.report_error_(builder_, SqlGeneratedParserUtil.consumeToken(builder_, HSQL_LEFT_PAREN));
    // Each later part is attempted as long as the rule is pinned, even after an earlier part
    // failed. This lets a missing parenthesis or column list be reported while the references and
    // option clauses are still parsed.
    result_ = pinned_ && SqlGeneratedParserUtil.report_error_(builder_, HsqlGeneratedParser.column_list(builder_, level_ + 1)) && result_;
    result_ = pinned_ && SqlGeneratedParserUtil.report_error_(builder_, SqlGeneratedParserUtil.consumeToken(builder_, HSQL_RIGHT_PAREN)) && result_;
    result_ = pinned_ && SqlGeneratedParserUtil.report_error_(builder_, foreign_key_references_clause(builder_, level_ + 1)) && result_;
    result_ = pinned_ && SqlGeneratedParserUtil.report_error_(builder_, foreign_key_definition_7(builder_, level_ + 1)) && result_;
    result_ = pinned_ && SqlGeneratedParserUtil.report_error_(builder_, foreign_key_definition_8(builder_, level_ + 1)) && result_;
    // The trailing optional clause is not wrapped in report_error_ because it cannot fail.
    result_ = pinned_ && foreign_key_definition_9(builder_, level_ + 1) && result_;
    if (!result_ && !pinned_) {
      marker_.rollbackTo();
    }
    else {
      marker_.done(HSQL_FOREIGN_KEY_DEFINITION);
    }
    result_ = SqlGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

}
