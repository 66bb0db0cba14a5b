package com.intellij.sql.dialects.hsqldb;

import com.intellij.lang.PsiBuilder;
import com.intellij.sql.psi.SqlCompositeElementTypes;

import static com.intellij.sql.dialects.SqlGeneratedParserUtil.*;
import static com.intellij.sql.dialects.hsqldb.HsqlTypes.*;

/**
 * Parsing rules for HSQLDB DDL: column-level constraints, sequence generator options and
 * constraint names.
 */
public class HsqlDdlParsing {

  /**
   * {@code <column foreign key definition> ::= [<constraint name>] FOREIGN KEY
   * <references clause>}
   */
  public static boolean column_foreign_key_definition(PsiBuilder builder_, int level_) {
    // A false from recursion_guard_ makes this rule a plain non-match at this depth, before any
    // marker is opened.
    if (!recursion_guard_(builder_, level_, "column_foreign_key_definition")) return false;
    // Lookahead: if the next token is neither CONSTRAINT nor FOREIGN, this rule cannot start.
    // replaceVariants records "<constraint>" as the expected text, and the rule fails without
    // opening a marker.
    if (!nextTokenIs(builder_, HSQL_CONSTRAINT) && !nextTokenIs(builder_, HSQL_FOREIGN) &&
      replaceVariants(builder_, 2, "<constraint>")) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", "<constraint>");
    result_ = constraint_name(builder_, level_ + 1);
    result_ = result_ && consumeTokens(builder_, 1, HSQL_FOREIGN, HSQL_KEY);
    // Once FOREIGN KEY is consumed the rule is committed. A missing or broken references clause is
    // still closed as this node and reported inside it, not rolled back for another alternative to
    // try.
    pinned_ = result_;
    result_ = result_ && foreign_key_references_clause(builder_, level_ + 1);
    if (!result_ && !pinned_) {
      marker_.rollbackTo();
    }
    else {
      marker_.done(HSQL_COLUMN_FOREIGN_KEY_DEFINITION);
    }
    result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    // Returns true when pinned even if the references clause failed, so callers stop trying other
    // column constraint forms.
    return result_ || pinned_;
  }

  /**
   * {@code <column not null constraint definition> ::= [<constraint name>] NOT
   * NULL}
   */
  public static boolean column_not_null_constraint_definition(PsiBuilder builder_,
                                                              int level_) {
    if (!recursion_guard_(builder_, level_, "column_not_null_constraint_definition")) return false;
    if (!nextTokenIs(builder_, HSQL_CONSTRAINT) && !nextTokenIs(builder_, HSQL_NOT) &&
      replaceVariants(builder_, 2, "<constraint>")) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", "<constraint>");
    result_ = constraint_name(builder_, level_ + 1);
    result_ = result_ && consumeTokens(builder_, 1, HSQL_NOT, HSQL_NULL);
    // Nothing follows the pin point, so pinned_ always equals result_. The rollback happens
    // exactly when NOT NULL is absent, for example a bare "CONSTRAINT c" followed by something
    // else.
    pinned_ = result_;
    if (!result_ && !pinned_) {
      marker_.rollbackTo();
    }
    else {
      marker_.done(HSQL_COLUMN_NOT_NULL_CONSTRAINT_DEFINITION);
    }
    result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  /**
   * {@code <column nullable constraint definition> ::= [<constraint name>] NULL}
   */
  public static boolean column_nullable_constraint_definition(PsiBuilder builder_,
                                                              int level_) {
    if (!recursion_guard_(builder_, level_, "column_nullable_constraint_definition")) return false;
    if (!nextTokenIs(builder_, HSQL_CONSTRAINT) && !nextTokenIs(builder_, HSQL_NULL) &&
      replaceVariants(builder_, 2, "<constraint>")) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", "<constraint>");
    result_ = constraint_name(builder_, level_ + 1);
    // A named constraint must be followed directly by NULL. "CONSTRAINT c NOT NULL" fails here, is
    // rolled back, and is left to the NOT NULL rule.
    result_ = result_ && consumeToken(builder_, HSQL_NULL);
    pinned_ = result_;
    if (!result_ && !pinned_) {
      marker_.rollbackTo();
    }
    else {
      marker_.done(HSQL_COLUMN_NULLABLE_CONSTRAINT_DEFINITION);
    }
    result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  /**
   * {@code <column primary key definition> ::= [<constraint name>] PRIMARY KEY}
   */
  public static boolean column_primary_key_definition(PsiBuilder builder_,
                                                      int level_) {
    if (!recursion_guard_(builder_, level_, "column_primary_key_definition")) return false;
    if (!nextTokenIs(builder_, HSQL_CONSTRAINT) && !nextTokenIs(builder_, HSQL_PRIMARY) &&
      replaceVariants(builder_, 2, "<constraint>")) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", "<constraint>");
    result_ = constraint_name(builder_, level_ + 1);
    result_ = result_ && consumeTokens(builder_, 1, HSQL_PRIMARY, HSQL_KEY);
    pinned_ = result_;
    if (!result_ && !pinned_) {
      marker_.rollbackTo();
    }
    else {
      marker_.done(HSQL_COLUMN_PRIMARY_KEY_DEFINITION);
    }
    result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  /**
   * {@code <common sequence generator option> ::=
   * START WITH <sequence generator start with> |
   * INCREMENT BY <sequence generator increment by> |
   * <sequence generator maxvalue option> |
   * <sequence generator minvalue option> |
   * <sequence generator cycle option>}
   */
  public static boolean common_sequence_generator_option(PsiBuilder builder_,
                                                         int level_) {
    if (!recursion_guard_(builder_, level_, "common_sequence_generator_option")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", "<common sequence generator option>");
    // Alternatives are tried in order, and each one rolls back its own partial match. For "NO
    // CYCLE", the NO MAXVALUE branch consumes NO, fails on CYCLE and restores NO, so the NO
    // MINVALUE and NO CYCLE branches still see it.
    result_ = common_sequence_generator_option_0(builder_, level_ + 1);
    if (!result_) result_ = common_sequence_generator_option_1(builder_, level_ + 1);
    if (!result_) result_ = common_sequence_generator_option_2(builder_, level_ + 1);
    if (!result_) result_ = common_sequence_generator_option_3(builder_, level_ + 1);
    if (!result_) result_ = common_sequence_generator_option_4(builder_, level_ + 1);
    if (result_) {
      marker_.done(HSQL_COMMON_SEQUENCE_GENERATOR_OPTION);
    }
    else {
      marker_.rollbackTo();
    }
    // Passing false for the pin means a failed option never claims input, so a caller looping over
    // options stops cleanly at the first non-option token.
    result_ = exitErrorRecordingSection(builder_, level_, result_, false, "_SECTION_GENERAL_", null);
    return result_;
  }

  // START WITH <sequence generator start with>
  private static boolean common_sequence_generator_option_0(PsiBuilder builder_,
                                                            int level_) {
    if (!recursion_guard_(builder_, level_, "common_sequence_generator_option_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // If START is present without WITH, or WITH is not followed by a number, the rollback below
    // also restores START.
    result_ = consumeTokens(builder_, 0, HSQL_START, HSQL_WITH);
    result_ = result_ && parseNumber(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // INCREMENT BY <sequence generator increment by>
  private static boolean common_sequence_generator_option_1(PsiBuilder builder_,
                                                            int level_) {
    if (!recursion_guard_(builder_, level_, "common_sequence_generator_option_1")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = consumeTokens(builder_, 0, HSQL_INCREMENT, HSQL_BY);
    result_ = result_ && parseNumber(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // MAXVALUE |
  // NO MAXVALUE
  private static boolean common_sequence_generator_option_2(PsiBuilder builder_,
                                                            int level_) {
    if (!recursion_guard_(builder_, level_, "common_sequence_generator_option_2")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // The MAXVALUE branch needs a number after the keyword, so a bare MAXVALUE matches neither
    // sub-branch and the whole option fails.
    result_ = common_sequence_generator_option_2_0(builder_, level_ + 1);
    if (!result_) result_ = common_sequence_generator_option_2_1(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // MAXVALUE <number>
  private static boolean common_sequence_generator_option_2_0(PsiBuilder builder_,
                                                              int level_) {
    if (!recursion_guard_(builder_, level_, "common_sequence_generator_option_2_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, HSQL_MAXVALUE);
    result_ = result_ && parseNumber(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // NO MAXVALUE
  private static boolean common_sequence_generator_option_2_1(PsiBuilder builder_,
                                                              int level_) {
    if (!recursion_guard_(builder_, level_, "common_sequence_generator_option_2_1")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = consumeTokens(builder_, 0, HSQL_NO, HSQL_MAXVALUE);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // MINVALUE |
  // NO MINVALUE
  private static boolean common_sequence_generator_option_3(PsiBuilder builder_,
                                                            int level_) {
    if (!recursion_guard_(builder_, level_, "common_sequence_generator_option_3")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = common_sequence_generator_option_3_0(builder_, level_ + 1);
    if (!result_) result_ = common_sequence_generator_option_3_1(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // MINVALUE <number>
  private static boolean common_sequence_generator_option_3_0(PsiBuilder builder_,
                                                              int level_) {
    if (!recursion_guard_(builder_, level_, "common_sequence_generator_option_3_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, HSQL_MINVALUE);
    result_ = result_ && parseNumber(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // NO MINVALUE
  private static boolean common_sequence_generator_option_3_1(PsiBuilder builder_,
                                                              int level_) {
    if (!recursion_guard_(builder_, level_, "common_sequence_generator_option_3_1")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = consumeTokens(builder_, 0, HSQL_NO, HSQL_MINVALUE);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // CYCLE |
  // NO CYCLE
  private static boolean common_sequence_generator_option_4(PsiBuilder builder_,
                                                            int level_) {
    if (!recursion_guard_(builder_, level_, "common_sequence_generator_option_4")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // Plain CYCLE is tried first. A leading NO falls through to the NO CYCLE branch.
    result_ = consumeToken(builder_, HSQL_CYCLE);
    if (!result_) result_ = common_sequence_generator_option_4_1(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // NO CYCLE
  private static boolean common_sequence_generator_option_4_1(PsiBuilder builder_,
                                                              int level_) {
    if (!recursion_guard_(builder_, level_, "common_sequence_generator_option_4_1")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = consumeTokens(builder_, 0, HSQL_NO, HSQL_CYCLE);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  /**
   * {@code <constraint characteristic clause> ::=
   * [ <constraint check time> [ NOT ] DEFERRABLE [ <constraint check time> ] ]}
   */
  public static boolean constraint_characteristic_clause(PsiBuilder builder_,
                                                         int level_) {
    if (!recursion_guard_(builder_, level_, "constraint_characteristic_clause")) return false;
    PsiBuilder.Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_",
                               "<constraint characteristic clause>");
    // The result is ignored because the whole clause is optional. The node is always completed and
    // the method always returns true, even when nothing was consumed and the node is empty.
    constraint_characteristic_clause_0(builder_, level_ + 1);
    marker_.done(HSQL_CONSTRAINT_CHARACTERISTIC_CLAUSE);
    exitErrorRecordingSection(builder_, level_, true, false, "_SECTION_GENERAL_", null);
    return true;
  }

  // <constraint check time> [ NOT ] DEFERRABLE [ <constraint check time> ]
  private static boolean constraint_characteristic_clause_0(PsiBuilder builder_,
                                                            int level_) {
    if (!recursion_guard_(builder_, level_, "constraint_characteristic_clause_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // A check time must come first. "DEFERRABLE INITIALLY DEFERRED" with no leading INITIALLY
    // leaves this clause empty.
    result_ = constraint_check_time(builder_, level_ + 1);
    result_ = result_ && constraint_characteristic_clause_0_1(builder_, level_ + 1);
    if (!result_) {
      // For "INITIALLY DEFERRED" with no DEFERRABLE after it, this rollback also gives back the
      // two consumed tokens, so the clause consumes nothing.
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // [ NOT ] DEFERRABLE [ <constraint check time> ]
  private static boolean constraint_characteristic_clause_0_1(PsiBuilder builder_,
                                                              int level_) {
    if (!recursion_guard_(builder_, level_, "constraint_characteristic_clause_0_1")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = constraint_characteristic_clause_0_1_0(builder_, level_ + 1);
    result_ = result_ && consumeToken(builder_, HSQL_DEFERRABLE);
    // Example of a full match: "INITIALLY DEFERRED NOT DEFERRABLE INITIALLY IMMEDIATE". The second
    // check time may be absent.
    result_ = result_ && constraint_characteristic_clause_0_1_2(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // [ NOT ]
  private static boolean constraint_characteristic_clause_0_1_0(PsiBuilder builder_,
                                                                int level_) {
    if (!recursion_guard_(builder_, level_, "constraint_characteristic_clause_0_1_0")) return false;
    // NOT is optional, so a miss here is still a success.
    consumeToken(builder_, HSQL_NOT);
    return true;
  }

  // [ <constraint check time> ]
  private static boolean constraint_characteristic_clause_0_1_2(PsiBuilder builder_,
                                                                int level_) {
    if (!recursion_guard_(builder_, level_, "constraint_characteristic_clause_0_1_2")) return false;
    constraint_check_time(builder_, level_ + 1);
    return true;
  }

  /**
   * {@code <constraint check time> ::= INITIALLY ( DEFERRED | IMMEDIATE )}
   */
  static boolean constraint_check_time(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "constraint_check_time")) return false;
    // Fast fail on lookahead, so the common no-clause case opens no marker.
    if (!nextTokenIs(builder_, HSQL_INITIALLY)) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, HSQL_INITIALLY);
    result_ = result_ && constraint_check_time_1(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // DEFERRED | IMMEDIATE
  private static boolean constraint_check_time_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "constraint_check_time_1")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, HSQL_DEFERRED);
    if (!result_) result_ = consumeToken(builder_, HSQL_IMMEDIATE);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  /**
   * {@code <constraint name> ::= [ CONSTRAINT <symbol> ]}
   */
  static boolean constraint_name(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "constraint_name")) return false;
    // The name is optional. This rule always succeeds, and when CONSTRAINT is absent it consumes
    // nothing, leaving the caller's own keywords to decide the match.
    constraint_name_0(builder_, level_ + 1);
    return true;
  }

  // CONSTRAINT <symbol>
  private static boolean constraint_name_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "constraint_name_0")) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = consumeToken(builder_, HSQL_CONSTRAINT);
    pinned_ = result_; // pin = 1
    // Negative lookahead: when CONSTRAINT is followed directly by CHECK, FOREIGN, NOT, NULL,
    // PRIMARY or UNIQUE, no name is parsed. That keyword is left for the caller to consume. The
    // pin still makes this rule return true, so for "CONSTRAINT NOT NULL" the caller goes on to
    // match NOT NULL and an error is recorded for the missing name.
    result_ = result_ && constraint_name_condition(builder_, level_ + 1);
    result_ = result_ && parseReference(builder_, level_ + 1,
                                        SqlCompositeElementTypes.SQL_CONSTRAINT_REFERENCE);
    if (!result_ && !pinned_) {
      marker_.rollbackTo();
    }
    else {
      // The marker is dropped, never completed. The constraint name gets no node of its own; its
      // tokens and the reference node belong to the enclosing definition node.
      marker_.drop();
    }
    result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // !(CHECK | FOREIGN | NOT | NULL | PRIMARY | UNIQUE)
  static boolean constraint_name_condition(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "constraint_name_condition")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_NOT_", null);
    // True only when the next token is none of the listed keywords. End of input also counts as
    // none of them.
    result_ = !constraint_name_condition_0(builder_, level_ + 1);
    // Always rolled back: the probe only looks ahead and never consumes tokens, whatever its
    // result.
    marker_.rollbackTo();
    result_ = exitErrorRecordingSection(builder_, level_, result_, false, "_SECTION_NOT_", null);
    return result_;
  }

  // CHECK | FOREIGN | NOT | NULL | PRIMARY | UNIQUE
  private static boolean constraint_name_condition_0(PsiBuilder builder_,
                                                     int level_) {
    if (!recursion_guard_(builder_, level_, "constraint_name_condition_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // The order of these checks does not matter, because each compares the same single next token.
    result_ = consumeTokenFast(builder_, HSQL_CHECK);
    if (!result_) result_ = consumeTokenFast(builder_, HSQL_FOREIGN);
    if (!result_) result_ = consumeTokenFast(builder_, HSQL_NOT);
    if (!result_) result_ = consumeTokenFast(builder_, HSQL_NULL);
    if (!result_) result_ = consumeTokenFast(builder_, HSQL_PRIMARY);
    if (!result_) result_ = consumeTokenFast(builder_, HSQL_UNIQUE);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }
}
