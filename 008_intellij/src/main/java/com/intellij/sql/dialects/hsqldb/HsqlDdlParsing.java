/*
 * Parses HSQLDB DDL text (CREATE, DROP, ALTER, GRANT and REVOKE statements and their clauses) on
 * an IntelliJ PsiBuilder. There is one static method per grammar rule or sub-rule, and each
 * returns true when its rule matched at the current token. Control enters at ddl_statement and
 * fans out through ordered alternatives. The builder is the only shared state: every method closes
 * the marker it opens with done (builds a tree node), drop (keeps the tokens, no node) or
 * rollbackTo (gives the tokens back). Types, queries, routine bodies and column lists come from
 * Sql92DdlParsing, HsqlDmlParsing, HsqlPlParsing and HsqlGeneratedParser.
 */
package com.intellij.sql.dialects.hsqldb;

import com.intellij.lang.PsiBuilder;
import com.intellij.openapi.diagnostic.Logger;
import com.intellij.lang.LighterASTNode;
import com.intellij.sql.dialects.SqlGeneratedParserUtil;
import com.intellij.sql.psi.SqlCompositeElementTypes;
import com.intellij.lang.PsiBuilder.Marker;
import com.intellij.sql.dialects.GeneratedParserUtilBase;

import static com.intellij.sql.dialects.SqlGeneratedParserUtil.*;
import static com.intellij.sql.dialects.hsqldb.HsqlTypes.*;
import static com.intellij.sql.psi.SqlCompositeElementTypes.*;
import static com.intellij.sql.dialects.hsqldb.HsqlGeneratedParser.type_extends_;

/**
 * The class has no instance state. Every member is static, and all parsing state lives in the
 * PsiBuilder that each call receives and passes on with level_ raised by one.
 */
public class HsqlDdlParsing {


/**
 * Parsing rules for HSQLDB DDL: column-level constraints, sequence generator options and
 * constraint names.
 */

/**
 * Parsing routines for HSQLDB DDL statements.
 */





  public static Logger LOG_ = Logger.getInstance("com.intellij.sql.dialects.hsqldb.HsqlDdlParsing");

  // ON (UPDATE | DELETE) (CASCADE | SET NULL | SET DEFAULT | RESTRICT | NO ACTION)
  public static boolean action_rule_option(PsiBuilder builder_, int level_) {
    // Every rule starts with recursion_guard_, which returns false once level_ gets too deep.
    // Runaway nesting therefore fails the rule instead of overflowing the stack.
    if (!recursion_guard_(builder_, level_, "action_rule_option")) return false;
    // Cheap lookahead: without ON at the current token the rule fails before any marker is
    // created, so there is nothing to roll back.
    if (!nextTokenIs(builder_, HSQL_ON)) return false;
    boolean result_ = false;
    // The marker spans ON and both choices. It becomes an HSQL_ACTION_RULE_OPTION node only when
    // all three parts match.
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, HSQL_ON);
    // The && chain stops at the first failed part. For ON INSERT, the UPDATE|DELETE step fails and
    // action_rule_option_2 is never called.
    result_ = result_ && action_rule_option_1(builder_, level_ + 1);
    result_ = result_ && action_rule_option_2(builder_, level_ + 1);
    if (result_) {
      marker_.done(HSQL_ACTION_RULE_OPTION);
    }
    else {
      // rollbackTo rewinds the token stream to ON, so the caller can try other rules from the same
      // place.
      marker_.rollbackTo();
    }
    return result_;
  }

  // UPDATE | DELETE
  private static boolean action_rule_option_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "action_rule_option_1")) return false;
    boolean result_ = false;
    // Helpers like this one open a marker only to drop it or roll it back. They add no tree node,
    // so the matched keyword becomes a direct child of the enclosing HSQL_ACTION_RULE_OPTION.
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, HSQL_UPDATE);
    if (!result_) result_ = consumeToken(builder_, HSQL_DELETE);
    // A failed consumeToken advances nothing, so this rollback never moves the stream here. It
    // still ensures the marker is always closed.
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // CASCADE | SET NULL | SET DEFAULT | RESTRICT | NO ACTION
  private static boolean action_rule_option_2(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "action_rule_option_2")) return false;
    boolean result_ = false;
    // Alternatives are tried in order and the first match wins. SET NULL and SET DEFAULT each have
    // their own helper because both start with SET; a helper that fails after SET rewinds it, so
    // the next helper sees SET again.
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, HSQL_CASCADE);
    if (!result_) result_ = action_rule_option_2_1(builder_, level_ + 1);
    if (!result_) result_ = action_rule_option_2_2(builder_, level_ + 1);
    if (!result_) result_ = consumeToken(builder_, HSQL_RESTRICT);
    // NO ACTION is tried last. With NO RESTRICT as input, this helper consumes NO, fails on
    // RESTRICT and rewinds, so the whole choice fails with the stream back at NO.
    if (!result_) result_ = action_rule_option_2_4(builder_, level_ + 1);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // SET NULL
  private static boolean action_rule_option_2_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "action_rule_option_2_1")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // consumeTokens with pin 0 needs the whole sequence and commits to nothing. For input SET
    // DEFAULT it consumes SET, fails on NULL, and the rollback below gives SET back for
    // action_rule_option_2_2.
    result_ = consumeTokens(builder_, 0, HSQL_SET, HSQL_NULL);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // SET DEFAULT
  private static boolean action_rule_option_2_2(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "action_rule_option_2_2")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // Reached only after SET NULL failed and was rewound, so SET is the current token again.
    result_ = consumeTokens(builder_, 0, HSQL_SET, HSQL_DEFAULT);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // NO ACTION
  private static boolean action_rule_option_2_4(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "action_rule_option_2_4")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // NO and ACTION are two separate keywords, and both must appear in this order or neither is
    // kept.
    result_ = consumeTokens(builder_, 0, HSQL_NO, HSQL_ACTION);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  /**
   * ALTER CATALOG catalog_reference rename_to_clause
   */
  public static boolean alter_catalog_statement(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "alter_catalog_statement")) return false;
    if (!nextTokenIs(builder_, HSQL_ALTER)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    // The marker starts at ALTER so the node covers the whole statement. The error-recording
    // section opened next is closed by exitErrorRecordingSection on every path below.
    PsiBuilder.Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    // With pin 2 the statement commits only after both ALTER and CATALOG match. For ALTER TABLE,
    // ALTER is read, CATALOG fails, and the rollback below gives ALTER back so alter_statement can
    // try its next alternative.
    result_ = consumeTokens(builder_, 2, HSQL_ALTER, HSQL_CATALOG);
    // Once pinned, the rule stops backtracking: later gaps are reported as errors in place and the
    // node is still built. ALTER CATALOG with no name therefore still yields
    // HSQL_ALTER_CATALOG_STATEMENT.
    pinned_ = result_;
    // report_error_ records a missing catalog reference but passes the failure through, so result_
    // becomes false while pinned_ stays true.
    result_ = result_ && report_error_(builder_, parseReference(builder_, level_+1, SQL_CATALOG_REFERENCE));
    // pinned_ comes first so that RENAME TO is still attempted after a failed reference. result_
    // comes last so an earlier failure is not lost.
    result_ = pinned_ && rename_to_clause(builder_, level_ + 1) && result_;
    // Only an unpinned failure rolls back. A pinned failure closes the node around whatever was
    // read.
    if (!result_ && !pinned_) {
      marker_.rollbackTo();
    }
    else {
      marker_.done(HSQL_ALTER_CATALOG_STATEMENT);
    }
    // Closes the error-recording section opened above and yields the result this rule reports.
    result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    // Returning result_ || pinned_ tells callers the statement was recognised even when it is
    // incomplete, so alter_statement does not go on to later alternatives.
    return result_ || pinned_;
  }

  /**
   * ALTER COLUMN column_reference alter_column_instruction
   */
  public static boolean alter_column_clause(PsiBuilder builder_, int level_) {
    // Reached from alter_table_instruction after the ADD form failed. The column is read as
    // SQL_COLUMN_SHORT_REFERENCE, the same kind used by alter_drop_clause and
    // before_column_clause.
    if (!recursion_guard_(builder_, level_, "alter_column_clause")) return false;
    if (!nextTokenIs(builder_, HSQL_ALTER)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    // Pin position 1 here, unlike the pin 2 of the ALTER statements, commits as soon as ALTER
    // matches. An ALTER without COLUMN after it is then reported as a missing COLUMN inside this
    // clause.
    result_ = consumeTokens(builder_, 1, HSQL_ALTER, HSQL_COLUMN);
    pinned_ = result_;
    result_ = result_ && report_error_(builder_, parseReference(builder_, level_+1, SQL_COLUMN_SHORT_REFERENCE));
    // alter_column_instruction holds the actual change. A failure there leaves a pinned
    // HSQL_ALTER_COLUMN_CLAUSE with result_ false.
    result_ = pinned_ && alter_column_instruction(builder_, level_ + 1) && result_;
    if (!result_ && !pinned_) {
      marker_.rollbackTo();
    }
    else {
      marker_.done(HSQL_ALTER_COLUMN_CLAUSE);
    }
    result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // rename_to_clause | alter_column_instruction_1 | generated_clause | alter_column_instruction_3 |
  //                          alter_column_instruction_4 | column_definition
  static boolean alter_column_instruction(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "alter_column_instruction")) return false;
    boolean result_ = false;
    // Six alternatives are tried in a fixed order. The first to match wins, and each one that
    // fails rewinds to where this rule started.
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = rename_to_clause(builder_, level_ + 1);
    if (!result_) result_ = alter_column_instruction_1(builder_, level_ + 1);
    if (!result_) result_ = generated_clause(builder_, level_ + 1);
    if (!result_) result_ = alter_column_instruction_3(builder_, level_ + 1);
    if (!result_) result_ = alter_column_instruction_4(builder_, level_ + 1);
    // column_definition is the only alternative not introduced by a fixed keyword, so it is tried
    // after all keyword-led forms.
    if (!result_) result_ = column_definition(builder_, level_ + 1);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // alter_column_instruction_1_0+
  private static boolean alter_column_instruction_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "alter_column_instruction_1")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // One-or-more: the first RESTART WITH or SET INCREMENT BY must match or the rule fails. For
    // RESTART WITH 10 SET INCREMENT BY 2, the first call reads RESTART WITH 10, the loop reads the
    // rest, and the next call fails and ends the loop.
    result_ = alter_column_instruction_1_0(builder_, level_ + 1);
    // offset_ records the position after the first element, so the loop can tell when an iteration
    // consumed nothing.
    int offset_ = builder_.getCurrentOffset();
    while (result_) {
      if (!alter_column_instruction_1_0(builder_, level_ + 1)) break;
      int next_offset_ = builder_.getCurrentOffset();
      // An element that matched without advancing would loop forever. empty_element_parsed_guard_
      // reports it and the loop stops.
      if (offset_ == next_offset_) {
        empty_element_parsed_guard_(builder_, offset_, "alter_column_instruction_1");
        break;
      }
      offset_ = next_offset_;
    }
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // (alter_column_instruction_1_0_0 | alter_column_instruction_1_0_1)
  private static boolean alter_column_instruction_1_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "alter_column_instruction_1_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // Groups the two sequence-adjusting forms so the repetition in alter_column_instruction_1
    // accepts them mixed and in any order.
    result_ = alter_column_instruction_1_0_0(builder_, level_ + 1);
    if (!result_) result_ = alter_column_instruction_1_0_1(builder_, level_ + 1);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // RESTART WITH <NUMBER>
  private static boolean alter_column_instruction_1_0_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "alter_column_instruction_1_0_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // RESTART WITH is matched as an unpinned pair. A missing number after it rolls back both
    // keywords.
    result_ = consumeTokens(builder_, 0, HSQL_RESTART, HSQL_WITH);
    result_ = result_ && parseNumber(builder_, level_ + 1);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // SET INCREMENT BY <NUMBER>
  private static boolean alter_column_instruction_1_0_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "alter_column_instruction_1_0_1")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // All three keywords must match. Input SET DEFAULT 0 consumes SET, fails on INCREMENT, and the
    // rollback returns SET for alter_column_instruction_4.
    result_ = consumeTokens(builder_, 0, HSQL_SET, HSQL_INCREMENT, HSQL_BY);
    result_ = result_ && parseNumber(builder_, level_ + 1);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // DROP GENERATED
  private static boolean alter_column_instruction_3(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "alter_column_instruction_3")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // Only this form starts with DROP, so its position after generated_clause does not change
    // which alternative matches.
    result_ = consumeTokens(builder_, 0, HSQL_DROP, HSQL_GENERATED);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // SET alter_column_instruction_4_1
  private static boolean alter_column_instruction_4(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "alter_column_instruction_4")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // SET is consumed once here and shared by the three forms under alter_column_instruction_4_1;
    // none of them reads SET again.
    result_ = consumeToken(builder_, HSQL_SET);
    result_ = result_ && alter_column_instruction_4_1(builder_, level_ + 1);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // alter_column_instruction_4_1_0 | alter_column_instruction_4_1_1 | alter_column_instruction_4_1_2
  private static boolean alter_column_instruction_4_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "alter_column_instruction_4_1")) return false;
    boolean result_ = false;
    // DEFAULT, NOT or NULL, and DATA each lead a different form, so at most one of the three can
    // match.
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = alter_column_instruction_4_1_0(builder_, level_ + 1);
    if (!result_) result_ = alter_column_instruction_4_1_1(builder_, level_ + 1);
    if (!result_) result_ = alter_column_instruction_4_1_2(builder_, level_ + 1);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // DEFAULT expression
  private static boolean alter_column_instruction_4_1_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "alter_column_instruction_4_1_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, HSQL_DEFAULT);
    // parseSimpleExpression, called with a final 0 like everywhere else in this class, reads the
    // new default. Without an expression, DEFAULT is given back.
    result_ = result_ && parseSimpleExpression(builder_, level_ + 1, 0);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // (NOT)? NULL
  private static boolean alter_column_instruction_4_1_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "alter_column_instruction_4_1_1")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // The optional NOT helper always succeeds, so only a missing NULL can fail this form. NOT
    // DEFAULT consumes NOT, fails and rolls back.
    result_ = alter_column_instruction_4_1_1_0(builder_, level_ + 1);
    result_ = result_ && consumeToken(builder_, HSQL_NULL);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // (NOT)?
  private static boolean alter_column_instruction_4_1_1_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "alter_column_instruction_4_1_1_0")) return false;
    // The result of consumeToken is ignored, and true is returned whether or not NOT was there.
    consumeToken(builder_, HSQL_NOT);
    return true;
  }

  // DATA TYPE type_element
  private static boolean alter_column_instruction_4_1_2(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "alter_column_instruction_4_1_2")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // DATA TYPE must appear as two keywords before the new type. type_element delegates to the
    // SQL-92 type parser.
    result_ = consumeTokens(builder_, 0, HSQL_DATA, HSQL_TYPE);
    result_ = result_ && type_element(builder_, level_ + 1);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // ALTER CONSTRAINT constraint_reference rename_to_clause
  public static boolean alter_constraint_statement(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "alter_constraint_statement")) return false;
    if (!nextTokenIs(builder_, HSQL_ALTER)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    // The statement commits after ALTER CONSTRAINT. ALTER CONSTRAINT c with no RENAME TO still
    // yields HSQL_ALTER_CONSTRAINT_STATEMENT, with the error at the missing clause.
    result_ = consumeTokens(builder_, 2, HSQL_ALTER, HSQL_CONSTRAINT);
    pinned_ = result_;
    result_ = result_ && report_error_(builder_, parseReference(builder_, level_+1, SQL_CONSTRAINT_REFERENCE));
    result_ = pinned_ && rename_to_clause(builder_, level_ + 1) && result_;
    if (!result_ && !pinned_) {
      marker_.rollbackTo();
    }
    else {
      marker_.done(HSQL_ALTER_CONSTRAINT_STATEMENT);
    }
    result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // alter_domain_action_0 | alter_domain_action_1 | alter_domain_action_2 | alter_domain_action_3
  static boolean alter_domain_action(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "alter_domain_action")) return false;
    boolean result_ = false;
    // Both DROP forms are separate alternatives. DROP DEFAULT is tried first; for DROP CONSTRAINT
    // c it consumes DROP, fails on CONSTRAINT and rewinds, and then alter_domain_action_3 matches.
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = alter_domain_action_0(builder_, level_ + 1);
    if (!result_) result_ = alter_domain_action_1(builder_, level_ + 1);
    if (!result_) result_ = alter_domain_action_2(builder_, level_ + 1);
    if (!result_) result_ = alter_domain_action_3(builder_, level_ + 1);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // SET DEFAULT expression
  private static boolean alter_domain_action_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "alter_domain_action_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // SET DEFAULT with no expression after it fails and rewinds entirely; none of these action
    // helpers pins.
    result_ = consumeTokens(builder_, 0, HSQL_SET, HSQL_DEFAULT);
    result_ = result_ && parseSimpleExpression(builder_, level_ + 1, 0);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // DROP DEFAULT
  private static boolean alter_domain_action_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "alter_domain_action_1")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // Two keywords with no operand. DROP followed by anything else rewinds.
    result_ = consumeTokens(builder_, 0, HSQL_DROP, HSQL_DEFAULT);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // ADD domain_constraint_definition
  private static boolean alter_domain_action_2(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "alter_domain_action_2")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // ADD leads into domain_constraint_definition, which is a CHECK clause with an optional
    // CONSTRAINT name.
    result_ = consumeToken(builder_, HSQL_ADD);
    result_ = result_ && domain_constraint_definition(builder_, level_ + 1);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // DROP CONSTRAINT constraint_name
  private static boolean alter_domain_action_3(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "alter_domain_action_3")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = consumeTokens(builder_, 0, HSQL_DROP, HSQL_CONSTRAINT);
    // The dropped constraint's name uses SQL_CONSTRAINT_REFERENCE, the same kind ALTER CONSTRAINT
    // uses.
    result_ = result_ && parseReference(builder_, level_ + 1, SQL_CONSTRAINT_REFERENCE);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  /**
   * ALTER DOMAIN domain_reference (rename_to_clause | alter_domain_action)
   */
  public static boolean alter_domain_statement(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "alter_domain_statement")) return false;
    if (!nextTokenIs(builder_, HSQL_ALTER)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    // The statement pins after ALTER DOMAIN. The rename or action part is then required, and a
    // missing one is reported rather than backtracked.
    result_ = consumeTokens(builder_, 2, HSQL_ALTER, HSQL_DOMAIN);
    pinned_ = result_;
    result_ = result_ && report_error_(builder_, parseReference(builder_, level_+1, SQL_DOMAIN_REFERENCE));
    result_ = pinned_ && alter_domain_statement_3(builder_, level_ + 1) && result_;
    if (!result_ && !pinned_) {
      marker_.rollbackTo();
    }
    else {
      marker_.done(HSQL_ALTER_DOMAIN_STATEMENT);
    }
    result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // rename_to_clause | alter_domain_action
  private static boolean alter_domain_statement_3(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "alter_domain_statement_3")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // rename_to_clause exits at once unless RENAME is next. The domain actions start with SET,
    // DROP or ADD instead, so the two never compete.
    result_ = rename_to_clause(builder_, level_ + 1);
    if (!result_) result_ = alter_domain_action(builder_, level_ + 1);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  /*
        DROP
        (
          COLUMN? colRef
          | CONSTRAINT constraintRef
        )
   */
  public static boolean alter_drop_clause(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "alter_drop_clause")) return false;
    if (!nextTokenIs(builder_, HSQL_DROP)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    // Pins on DROP alone, so any DROP inside alter_table_instruction commits to this clause. An
    // unreadable target becomes an error inside HSQL_ALTER_DROP_CLAUSE.
    result_ = consumeToken(builder_, HSQL_DROP);
    pinned_ = result_; // pin = 1
    result_ = result_ && alter_drop_clause_1(builder_, level_ + 1);
    if (!result_ && !pinned_) {
      marker_.rollbackTo();
    }
    else {
      marker_.done(HSQL_ALTER_DROP_CLAUSE);
    }
    result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // COLUMN? colRef | CONSTRAINT constraintRef
  private static boolean alter_drop_clause_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "alter_drop_clause_1")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // The column form is tried first. Its COLUMN keyword is optional, so a bare name after DROP is
    // read as a column.
    result_ = alter_drop_clause_1_0(builder_, level_ + 1);
    if (!result_) {
      result_ = alter_drop_clause_1_1(builder_, level_ + 1);
    }
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // COLUMN? colRef
  private static boolean alter_drop_clause_1_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "alter_drop_clause_1_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // The optional COLUMN helper never fails. If the column reference then fails, COLUMN is rolled
    // back too.
    result_ = alter_drop_clause_1_0_0(builder_, level_ + 1);
    result_ = result_ && parseReference(builder_, level_ + 1, SQL_COLUMN_SHORT_REFERENCE);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // COLUMN?
  private static boolean alter_drop_clause_1_0_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "alter_drop_clause_1_0_0")) return false;
    // Result ignored because COLUMN may be absent.
    consumeToken(builder_, HSQL_COLUMN);
    return true;
  }

  // CONSTRAINT constraintRef
  private static boolean alter_drop_clause_1_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "alter_drop_clause_1_1")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // Reached only after the column form failed and was rewound.
    result_ = consumeToken(builder_, HSQL_CONSTRAINT);
    result_ = result_ && parseReference(builder_, level_ + 1, SQL_CONSTRAINT_REFERENCE);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  /*
        ALTER INDEX indexRef
        RENAME TO indexName
   */
  public static boolean alter_index_statement(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "alter_index_statement")) return false;
    if (!nextTokenIs(builder_, HSQL_ALTER)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    // The statement pins after ALTER INDEX. For ALTER INDEX i REBUILD, the node is still built and
    // the error sits where RENAME was expected.
    result_ = consumeTokens(builder_, 2, HSQL_ALTER, HSQL_INDEX);
    pinned_ = result_; // pin = 2
    result_ = result_ && report_error_(builder_, parseReference(builder_, level_ + 1, SQL_INDEX_REFERENCE));
    result_ = pinned_ && rename_to_clause(builder_, level_ + 1) && result_;
    if (!result_ && !pinned_) {
      marker_.rollbackTo();
    }
    else {
      marker_.done(HSQL_ALTER_INDEX_STATEMENT);
    }
    result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  /*
        ALTER (ROUTINE | SPECIFIC ROUTINE) callableRef
        RENAME TO callableName
   */
  public static boolean alter_routine_statement(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "alter_routine_statement")) return false;
    if (!nextTokenIs(builder_, HSQL_ALTER)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    // ALTER is consumed alone because SPECIFIC? ROUTINE follows, which a fixed token list cannot
    // express. Pinning waits until ROUTINE has matched.
    result_ = consumeToken(builder_, HSQL_ALTER);
    result_ = result_ && alter_routine_statement_1(builder_, level_ + 1);
    pinned_ = result_; // pin = 2
    // The routine is read as SQL_ANY_CALLABLE_REFERENCE, the same kind drop_routine_statement
    // uses.
    result_ = result_ && report_error_(builder_, parseReference(builder_, level_ + 1, SQL_ANY_CALLABLE_REFERENCE));
    result_ = pinned_ && rename_to_clause(builder_, level_ + 1) && result_;
    if (!result_ && !pinned_) {
      marker_.rollbackTo();
    }
    else {
      marker_.done(HSQL_ALTER_ROUTINE_STATEMENT);
    }
    result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // (ROUTINE | SPECIFIC ROUTINE)
  private static boolean alter_routine_statement_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "alter_routine_statement_1")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // SPECIFIC is optional and ROUTINE is required. For ALTER SPECIFIC FUNCTION, both SPECIFIC and
    // the failed ROUTINE are rewound and the statement stays unpinned.
    result_ = alter_routine_statement_1_0(builder_, level_ + 1);
    result_ = result_ && consumeToken(builder_, HSQL_ROUTINE);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // SPECIFIC?
  private static boolean alter_routine_statement_1_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "alter_routine_statement_1_0")) return false;
    // Always succeeds; the keyword is optional.
    consumeToken(builder_, HSQL_SPECIFIC);
    return true;
  }

  /*
        ALTER SCHEMA schemaRef
        RENAME TO schemaName
  */
  public static boolean alter_schema_statement(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "alter_schema_statement")) return false;
    if (!nextTokenIs(builder_, HSQL_ALTER)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    // Like the other rename-only ALTER forms, the statement pins after its two keywords. A missing
    // new name is reported by rename_to_clause itself.
    result_ = consumeTokens(builder_, 2, HSQL_ALTER, HSQL_SCHEMA);
    pinned_ = result_; // pin = 2
    result_ = result_ && report_error_(builder_, parseReference(builder_, level_ + 1, SQL_SCHEMA_REFERENCE));
    result_ = pinned_ && rename_to_clause(builder_, level_ + 1) && result_;
    if (!result_ && !pinned_) {
      marker_.rollbackTo();
    }
    else {
      marker_.done(HSQL_ALTER_SCHEMA_STATEMENT);
    }
    result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  /*
      ALTER( SEQUENCE sequenceRef
        (
          RESTART WITH NUMBER
        )
      );
*/
  public static boolean alter_sequence_statement(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "alter_sequence_statement")) return false;
    if (!nextTokenIs(builder_, HSQL_ALTER)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = consumeTokens(builder_, 2, HSQL_ALTER, HSQL_SEQUENCE);
    pinned_ = result_; // pin = 2
    // The statement pins after ALTER SEQUENCE. The reference, RESTART WITH and the number are each
    // attempted even when an earlier one failed.
    result_ = result_ && report_error_(builder_, parseReference(builder_, level_ + 1, SQL_SEQUENCE_REFERENCE));
    // Pin -1 makes consumeTokens report a missing RESTART or WITH itself. report_error_ then
    // passes the outcome on without stopping the chain.
    result_ = pinned_ && report_error_(builder_, consumeTokens(builder_, -1, HSQL_RESTART, HSQL_WITH)) && result_;
    // parseNumber reads the restart value, for example 100 in ALTER SEQUENCE s RESTART WITH 100.
    result_ = pinned_ && parseNumber(builder_, level_ + 1) && result_;
    if (!result_ && !pinned_) {
      marker_.rollbackTo();
    }
    else {
      marker_.done(HSQL_ALTER_SEQUENCE_STATEMENT);
    }
    result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  /*
    sequence | catalog | schema | domain | type | constraint | routine | table | user | index alter statement
  */
  public static boolean alter_statement(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "alter_statement")) return false;
    if (!nextTokenIs(builder_, HSQL_ALTER)) return false;
    boolean result_ = false;
    // start_ remembers where ALTER sits. The check after the alternatives uses it to see whether
    // the node just built by a sub-rule starts here.
    int start_ = builder_.getCurrentOffset();
    PsiBuilder.Marker marker_ = builder_.mark();
    // Every alternative begins with ALTER and rewinds unless its own second keyword matched. Those
    // second keywords all differ, so at most one alternative can pin, and the order only decides
    // how many are tried first.
    result_ = alter_sequence_statement(builder_, level_ + 1);
    if (!result_) {
      result_ = alter_catalog_statement(builder_, level_ + 1);
    }
    if (!result_) {
      result_ = alter_schema_statement(builder_, level_ + 1);
    }
    if (!result_) {
      result_ = alter_domain_statement(builder_, level_ + 1);
    }
    if (!result_) {
      result_ = alter_type_statement(builder_, level_ + 1);
    }
    if (!result_) {
      result_ = alter_constraint_statement(builder_, level_ + 1);
    }
    if (!result_) {
      result_ = alter_routine_statement(builder_, level_ + 1);
    }
    if (!result_) {
      result_ = alter_table_statement(builder_, level_ + 1);
    }
    if (!result_) {
      result_ = alter_user_statement(builder_, level_ + 1);
    }
    if (!result_) {
      result_ = alter_index_statement(builder_, level_ + 1);
    }
    // getLatestDoneMarker is the most recently closed node. After a successful alternative, that
    // is the statement node the sub-rule built.
    LighterASTNode last_ = result_? builder_.getLatestDoneMarker() : null;
    // When that node starts here and type_extends_ accepts its type for HSQL_ALTER_STATEMENT, the
    // wrapper marker is dropped. This keeps the statement from being nested inside a second alter
    // node.
    if (last_ != null && last_.getStartOffset() == start_ && type_extends_(last_.getTokenType(), HSQL_ALTER_STATEMENT)) {
      marker_.drop();
    }
    else if (result_) {
      // Otherwise a generic HSQL_ALTER_STATEMENT node wraps whatever matched.
      marker_.done(HSQL_ALTER_STATEMENT);
    }
    else {
      marker_.rollbackTo();
    }
    return result_;
  }

  /*
        addClause
        | alterColumnClause
        | dropClause
        | renameToClause
   * */
  public static boolean alter_table_instruction(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "alter_table_instruction")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // The section is named <alter table instruction>, so a failure is reported under that name
    // instead of as a list of expected keywords.
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", "<alter table instruction>");
    // ADD, ALTER COLUMN, DROP and RENAME TO are tried in that order; each is led by a different
    // keyword.
    result_ = alter_table_instruction_0(builder_, level_ + 1);
    if (!result_) {
      result_ = alter_column_clause(builder_, level_ + 1);
    }
    if (!result_) {
      result_ = alter_drop_clause(builder_, level_ + 1);
    }
    if (!result_) {
      result_ = rename_to_clause(builder_, level_ + 1);
    }
    // A node is built only on success. This rule never pins, so a failure always rewinds.
    if (result_) {
      marker_.done(HSQL_ALTER_TABLE_INSTRUCTION);
    }
    else {
      marker_.rollbackTo();
    }
    // pinned is passed as false, matching the fact that this rule never pins.
    result_ = exitErrorRecordingSection(builder_, level_, result_, false, "_SECTION_GENERAL_", null);
    return result_;
  }

  // ADD (constraint | addColumnClause)
  private static boolean alter_table_instruction_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "alter_table_instruction_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // ADD is shared by both forms below, so it is consumed once here and rewound if neither form
    // follows.
    result_ = consumeToken(builder_, HSQL_ADD);
    result_ = result_ && alter_table_instruction_0_1(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // constraint | addColumnClause
  private static boolean alter_table_instruction_0_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "alter_table_instruction_0_1")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // Constraints come first because they start with CONSTRAINT, CHECK, UNIQUE, PRIMARY or
    // FOREIGN. A column definition starts with any identifier and serves as the fallback.
    result_ = table_constraint(builder_, level_ + 1);
    if (!result_) {
      result_ = alter_table_instruction_0_1_1(builder_, level_ + 1);
    }
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // COLUMN? columnDefinition beforeColumnClause?
  private static boolean alter_table_instruction_0_1_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "alter_table_instruction_0_1_1")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // For ADD COLUMN c INT BEFORE d, COLUMN is optional, column_definition reads c INT and stops
    // at BEFORE, and the optional BEFORE clause reads d.
    result_ = alter_table_instruction_0_1_1_0(builder_, level_ + 1);
    result_ = result_ && column_definition(builder_, level_ + 1);
    result_ = result_ && alter_table_instruction_0_1_1_2(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // COLUMN?
  private static boolean alter_table_instruction_0_1_1_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "alter_table_instruction_0_1_1_0")) return false;
    // Result ignored because COLUMN may be omitted.
    consumeToken(builder_, HSQL_COLUMN);
    return true;
  }

  // beforeColumnClause?
  private static boolean alter_table_instruction_0_1_1_2(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "alter_table_instruction_0_1_1_2")) return false;
    // before_column_clause's own result is ignored. A pinned BEFORE with a bad column still
    // reports its error inside that clause.
    before_column_clause(builder_, level_ + 1);
    return true;
  }

  /*
      ALTER TABLE tableRef instruction
   */
  public static boolean alter_table_statement(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "alter_table_statement")) return false;
    if (!nextTokenIs(builder_, HSQL_ALTER)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    // The statement pins after ALTER TABLE. For ALTER TABLE t with nothing after it, the node is
    // still built and the missing instruction is reported.
    result_ = consumeTokens(builder_, 2, HSQL_ALTER, HSQL_TABLE);
    pinned_ = result_; // pin = 2
    result_ = result_ && report_error_(builder_, parseReference(builder_, level_ + 1, SQL_TABLE_REFERENCE));
    // Exactly one instruction is read per statement; no comma-separated list of instructions is
    // accepted.
    result_ = pinned_ && alter_table_instruction(builder_, level_ + 1) && result_;
    if (!result_ && !pinned_) {
      marker_.rollbackTo();
    }
    else {
      marker_.done(HSQL_ALTER_TABLE_STATEMENT);
    }
    result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  /*
        ALTER TYPE typeRef
        RENAME TO typeName
  */
  public static boolean alter_type_statement(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "alter_type_statement")) return false;
    if (!nextTokenIs(builder_, HSQL_ALTER)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    // The statement pins after ALTER TYPE, so the reference and RENAME TO are reported rather than
    // backtracked when missing.
    result_ = consumeTokens(builder_, 2, HSQL_ALTER, HSQL_TYPE);
    pinned_ = result_; // pin = 2
    result_ = result_ && report_error_(builder_, parseReference(builder_, level_ + 1, SQL_TYPE_REFERENCE));
    result_ = pinned_ && rename_to_clause(builder_, level_ + 1) && result_;
    if (!result_ && !pinned_) {
      marker_.rollbackTo();
    }
    else {
      marker_.done(HSQL_ALTER_TYPE_STATEMENT);
    }
    result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  /*
          ALTER USER userRef
          (setPasswordClause | setInitialSchemaClause)
   */
  public static boolean alter_user_statement(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "alter_user_statement")) return false;
    if (!nextTokenIs(builder_, HSQL_ALTER)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    // The statement pins after ALTER USER; the user reference comes before the SET clause.
    result_ = consumeTokens(builder_, 2, HSQL_ALTER, HSQL_USER);
    pinned_ = result_; // pin = 2
    result_ = result_ && report_error_(builder_, parseReference(builder_, level_ + 1, SQL_USER_REFERENCE));
    result_ = pinned_ && alter_user_statement_3(builder_, level_ + 1) && result_;
    if (!result_ && !pinned_) {
      marker_.rollbackTo();
    }
    else {
      marker_.done(HSQL_ALTER_USER_STATEMENT);
    }
    result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // setPasswordClause | setInitialSchemaClause
  private static boolean alter_user_statement_3(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "alter_user_statement_3")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // SET PASSWORD is tried first. set_password_clause pins only after both SET and PASSWORD, so
    // SET INITIAL SCHEMA rewinds out of it. set_initial_schema_clause pins after SET alone, so if
    // it were tried first it would claim SET PASSWORD as a broken clause.
    result_ = set_password_clause(builder_, level_ + 1);
    if (!result_) {
      result_ = set_initial_schema_clause(builder_, level_ + 1);
    }
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // '[' NUMBER ']'
  static boolean array_cardinality(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "array_cardinality")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // The brackets are matched by token text rather than element type. For [10], this reads [, the
    // number 10 and ]; a missing ] rewinds all three.
    result_ = consumeToken(builder_, "[");
    result_ = result_ && parseNumber(builder_, level_ + 1);
    result_ = result_ && consumeToken(builder_, "]");
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  /**
   * Postfix rule: the type before ARRAY has already been closed as a node, and that latest done
   * marker becomes the left operand the new node wraps.
   */
  public static boolean array_type_element(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "array_type_element")) return false;
    if (!SqlGeneratedParserUtil.nextTokenIs(builder_, HSQL_ARRAY)) return false;
    boolean result_ = false;
    PsiBuilder.Marker left_marker_ = (PsiBuilder.Marker)builder_.getLatestDoneMarker();
    // invalid_left_marker_guard_ stops the rule when there is no usable left marker, for example
    // when nothing has been closed yet.
    if (!SqlGeneratedParserUtil.invalid_left_marker_guard_(builder_, left_marker_, "array_type_element")) return false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, HSQL_ARRAY);
    // The cardinality is optional, so ARRAY alone succeeds.
    result_ = result_ && array_type_element_1(builder_, level_ + 1);
    if (result_) {
      // The local marker only served for rollback and is dropped. precede() opens a marker before
      // the earlier type, and done wraps that type plus ARRAY and any [n] in one
      // HSQL_TYPE_ELEMENT, as in INT ARRAY[5].
      marker_.drop();
      left_marker_.precede().done(HSQL_TYPE_ELEMENT);
    }
    else {
      marker_.rollbackTo();
    }
    return result_;
  }

  // array_cardinality?
  private static boolean array_type_element_1(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "array_type_element_1")) return false;
    // Result ignored because ARRAY without brackets is valid.
    array_cardinality(builder_, level_ + 1);
    return true;
  }

  /**
   * Pins on AUTHORIZATION. The role reference after it is then required, but a missing one is
   * reported rather than backtracked, and HSQL_AUTHORIZATION_CLAUSE is still built.
   */
  public static boolean authorization_clause(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "authorization_clause")) return false;
    if (!SqlGeneratedParserUtil.nextTokenIs(builder_, HSQL_AUTHORIZATION)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    SqlGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, HSQL_AUTHORIZATION);
    pinned_ = result_;
    result_ = result_ && SqlGeneratedParserUtil.parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_ROLE_REFERENCE);
    if (!result_ && !pinned_) marker_.rollbackTo();
    else {
      marker_.done(HSQL_AUTHORIZATION_CLAUSE);
    }
    result_ = SqlGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  /**
   * Pins on BEFORE, so BEFORE with no column still yields HSQL_BEFORE_COLUMN_CLAUSE, carrying an
   * error.
   */
  public static boolean before_column_clause(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "before_column_clause")) return false;
    if (!SqlGeneratedParserUtil.nextTokenIs(builder_, HSQL_BEFORE)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    SqlGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, HSQL_BEFORE);
    pinned_ = result_;
    result_ = result_ && SqlGeneratedParserUtil.parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_COLUMN_SHORT_REFERENCE);
    if (!result_ && !pinned_) marker_.rollbackTo();
    else {
      marker_.done(HSQL_BEFORE_COLUMN_CLAUSE);
    }
    result_ = SqlGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  /**
   * Reads a parenthesised length such as (20 CHARACTERS). It pins on '(' and then reports, rather
   * than rewinds, a bad number, unit or closing parenthesis.
   */
  static boolean char_length_definition(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "char_length_definition")) return false;
    if (!SqlGeneratedParserUtil.nextTokenIs(builder_, HSQL_LEFT_PAREN)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    SqlGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, HSQL_LEFT_PAREN);
    pinned_ = result_;
    result_ = result_ && SqlGeneratedParserUtil.report_error_(builder_, SqlGeneratedParserUtil.parseNumber(builder_, level_ + 1));
    result_ = pinned_ && SqlGeneratedParserUtil.report_error_(builder_, char_length_definition_2(builder_, level_ + 1)) && result_;
    result_ = pinned_ && SqlGeneratedParserUtil.consumeToken(builder_, HSQL_RIGHT_PAREN) && result_;
    if (!result_ && !pinned_) marker_.rollbackTo();
    else {
      // Dropped rather than done: the parenthesis, number and unit become children of the
      // enclosing type node.
      marker_.drop();
    }
    result_ = SqlGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // (CHARACTERS | OCTETS)?
  private static boolean char_length_definition_2(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "char_length_definition_2")) return false;
    // The unit is optional, so (20) alone is accepted.
    char_length_definition_2_0(builder_, level_ + 1);
    return true;
  }

  // CHARACTERS | OCTETS
  private static boolean char_length_definition_2_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "char_length_definition_2_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // Exactly one unit keyword is taken; with neither present, nothing is consumed.
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, HSQL_CHARACTERS);
    if (!result_) result_ = SqlGeneratedParserUtil.consumeToken(builder_, HSQL_OCTETS);
    if (!result_) marker_.rollbackTo();
    else {
      marker_.drop();
    }
    return result_;
  }

  static boolean character_set_specification(PsiBuilder builder_, int level_) {
    // Character set names are read as string literals here, not references. The GET part of
    // create_charset_statement and the FOR part of create_collation_statement therefore expect a
    // quoted name.
    return SqlGeneratedParserUtil.parseString(builder_, level_ + 1);
  }

  /**
   * Pins on CHECK. After that, each of '(', the condition and ')' is attempted even if an earlier
   * one failed.
   */
  static boolean check_clause(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "check_clause")) return false;
    // The fast exit lets constraint rules fail cheaply when the optional constraint name is
    // followed by something other than CHECK.
    if (!SqlGeneratedParserUtil.nextTokenIs(builder_, HSQL_CHECK)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    SqlGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, HSQL_CHECK);
    pinned_ = result_;
    // CHECK a > 0 without parentheses gets errors for both parentheses, but the condition between
    // them is still read.
    result_ = result_ && SqlGeneratedParserUtil.report_error_(builder_, SqlGeneratedParserUtil.consumeToken(builder_, HSQL_LEFT_PAREN));
    result_ = pinned_ && SqlGeneratedParserUtil.report_error_(builder_, SqlGeneratedParserUtil.parseSimpleExpression(builder_, level_ + 1, 0)) && result_;
    result_ = pinned_ && SqlGeneratedParserUtil.consumeToken(builder_, HSQL_RIGHT_PAREN) && result_;
    if (!result_ && !pinned_) marker_.rollbackTo();
    else {
      // No node is built here: the CHECK tokens become children of the caller's constraint node.
      marker_.drop();
    }
    result_ = SqlGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  public static boolean check_constraint_definition(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "check_constraint_definition")) return false;
    // Fails early when the next token is neither CHECK nor CONSTRAINT. In that case
    // replaceVariants is called with the frame name <constraint>, and its result decides the early
    // return.
    if (!SqlGeneratedParserUtil.nextTokenIs(builder_, HSQL_CHECK)
      && !SqlGeneratedParserUtil.nextTokenIs(builder_, HSQL_CONSTRAINT) && SqlGeneratedParserUtil.replaceVariants(builder_, 2, "<constraint>")) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // The section uses the <constraint> frame name, so errors inside are reported under that name.
    SqlGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", "<constraint>");
    // constraint_name always succeeds. For CONSTRAINT c CHECK (x > 0) it consumes CONSTRAINT c;
    // for CHECK (x > 0) it consumes nothing.
    result_ = constraint_name(builder_, level_ + 1);
    result_ = result_ && check_clause(builder_, level_ + 1);
    // Pinning waits for the whole CHECK clause. CONSTRAINT c UNIQUE (a) therefore fails here and
    // rewinds, so table_constraint can try unique_constraint_definition.
    pinned_ = result_;
    // The trailing characteristic clause is optional and always succeeds.
    result_ = result_ && check_constraint_definition_2(builder_, level_ + 1);
    if (!result_ && !pinned_) marker_.rollbackTo();
    else {
      marker_.done(HSQL_CHECK_CONSTRAINT_DEFINITION);
    }
    result_ = SqlGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // constraint_characteristic_clause?
  private static boolean check_constraint_definition_2(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "check_constraint_definition_2")) return false;
    // constraint_characteristic_clause always returns true and always closes a node, even an empty
    // one.
    constraint_characteristic_clause(builder_, level_ + 1);
    return true;
  }

  /**
   * Pins on COLLATE. The collation name follows as SQL_COLLATION_REFERENCE and is reported if
   * missing.
   */
  public static boolean collate_clause(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "collate_clause")) return false;
    if (!SqlGeneratedParserUtil.nextTokenIs(builder_, HSQL_COLLATE)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    SqlGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, HSQL_COLLATE);
    pinned_ = result_;
    result_ = result_ && SqlGeneratedParserUtil.parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_COLLATION_REFERENCE);
    if (!result_ && !pinned_) marker_.rollbackTo();
    else {
      marker_.done(HSQL_COLLATE_CLAUSE);
    }
    result_ = SqlGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  public static boolean column_alias_definition(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "column_alias_definition")) return false;
    boolean result_ = false;
    // start_ lets the check below see whether parseIdentifier already closed a node of a
    // compatible type at this position.
    int start_ = builder_.getCurrentOffset();
    PsiBuilder.Marker marker_ = builder_.mark();
    // Named section, so a missing alias is reported as <column alias definition>.
    SqlGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", "<column alias definition>");
    result_ = SqlGeneratedParserUtil.parseIdentifier(builder_, level_ + 1);
    LighterASTNode last_ = result_? builder_.getLatestDoneMarker() : null;
    // If the identifier parse left a node here whose type type_extends_ accepts for
    // HSQL_COLUMN_ALIAS_DEFINITION, the wrapper is dropped. Otherwise the identifier is wrapped in
    // a new alias node.
    if (last_ != null && last_.getStartOffset() == start_ &&
        HsqlGeneratedParser.type_extends_(last_.getTokenType(), HSQL_COLUMN_ALIAS_DEFINITION)) {
      marker_.drop();
    }
    else if (result_) {
      marker_.done(HSQL_COLUMN_ALIAS_DEFINITION);
    }
    else {
      marker_.rollbackTo();
    }
    // pinned is passed as false because this rule never pins.
    result_ = SqlGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, false, "_SECTION_GENERAL_", null);
    return result_;
  }

  static boolean column_alias_list(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "column_alias_list")) return false;
    // Pins on '(' so a list with a bad entry or a missing ')' is kept, with errors. Both CREATE
    // VIEW and create_table_as_subquery use it, and the latter's rollback can still undo it.
    if (!SqlGeneratedParserUtil.nextTokenIs(builder_, HSQL_LEFT_PAREN)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    SqlGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, HSQL_LEFT_PAREN);
    pinned_ = result_;
    // The first alias is required; any further ones come from column_alias_list_2.
    result_ = result_ && SqlGeneratedParserUtil.report_error_(builder_, column_alias_definition(builder_, level_ + 1));
    result_ = pinned_ && SqlGeneratedParserUtil.report_error_(builder_, column_alias_list_2(builder_, level_ + 1)) && result_;
    result_ = pinned_ && SqlGeneratedParserUtil.consumeToken(builder_, HSQL_RIGHT_PAREN) && result_;
    if (!result_ && !pinned_) marker_.rollbackTo();
    else {
      marker_.drop();
    }
    result_ = SqlGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // (COMMA column_alias_definition)*
  private static boolean column_alias_list_2(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "column_alias_list_2")) return false;
    // Zero-or-more loop: offset_ is the position before each attempt. An attempt that succeeds
    // without advancing is reported by empty_element_parsed_guard_ and ends the loop.
    int offset_ = builder_.getCurrentOffset();
    while (true) {
      if (!column_alias_list_2_0(builder_, level_ + 1)) break;
      int next_offset_ = builder_.getCurrentOffset();
      if (offset_ == next_offset_) {
        SqlGeneratedParserUtil.empty_element_parsed_guard_(builder_, offset_, "column_alias_list_2");
        break;
      }
      offset_ = next_offset_;
    }
    // Always true, because an empty tail is a valid list of one alias.
    return true;
  }

  // COMMA column_alias_definition
  private static boolean column_alias_list_2_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "column_alias_list_2_0")) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    SqlGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    // Pins on the comma. For (a, ) the comma is kept, with an error for the missing alias, instead
    // of being left for the ')' check.
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, HSQL_COMMA);
    pinned_ = result_;
    result_ = result_ && column_alias_definition(builder_, level_ + 1);
    if (!result_ && !pinned_) marker_.rollbackTo();
    else {
      marker_.drop();
    }
    result_ = SqlGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  public static boolean column_check_constraint_definition(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "column_check_constraint_definition")) return false;
    // Same early exit and <constraint> hint as check_constraint_definition, used when neither
    // CHECK nor CONSTRAINT is next.
    if (!SqlGeneratedParserUtil.nextTokenIs(builder_, HSQL_CHECK)
      && !SqlGeneratedParserUtil.nextTokenIs(builder_, HSQL_CONSTRAINT) && SqlGeneratedParserUtil.replaceVariants(builder_, 2, "<constraint>")) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    SqlGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", "<constraint>");
    // constraint_name consumes an optional CONSTRAINT name before the CHECK clause.
    result_ = constraint_name(builder_, level_ + 1);
    result_ = result_ && check_clause(builder_, level_ + 1);
    // Unlike the table-level form, no characteristic clause follows: the node closes as soon as
    // the CHECK clause has been read.
    pinned_ = result_;
    if (!result_ && !pinned_) marker_.rollbackTo();
    else {
      marker_.done(HSQL_COLUMN_CHECK_CONSTRAINT_DEFINITION);
    }
    result_ = SqlGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // column_nullable_constraint_definition | column_not_null_constraint_definition | column_check_constraint_definition | column_primary_key_definition | column_foreign_key_definition
  static boolean column_constraint(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "column_constraint")) return false;
    boolean result_ = false;
    // Several forms may begin with CONSTRAINT name, so order matters only through rollbacks. For
    // CONSTRAINT c NOT NULL, the NULL form reads up to NOT, rewinds, and then the NOT NULL form
    // matches.
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = column_nullable_constraint_definition(builder_, level_ + 1);
    if (!result_) result_ = column_not_null_constraint_definition(builder_, level_ + 1);
    if (!result_) result_ = column_check_constraint_definition(builder_, level_ + 1);
    if (!result_) result_ = column_primary_key_definition(builder_, level_ + 1);
    if (!result_) result_ = column_foreign_key_definition(builder_, level_ + 1);
    if (!result_) marker_.rollbackTo();
    else {
      marker_.drop();
    }
    return result_;
  }

  public static boolean column_definition(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "column_definition")) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // Named section, so an unreadable column definition is reported as <column definition>.
    SqlGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", "<column definition>");
    // Pins on the column name. Everything after it is optional or reported in place, so c alone is
    // a complete definition.
    result_ = SqlGeneratedParserUtil.parseIdentifier(builder_, level_ + 1);
    pinned_ = result_;
    // The parts run in a fixed order: type, then DEFAULT/IDENTITY/GENERATED, then constraints,
    // then COLLATE. In c INT NOT NULL DEFAULT 0, the constraint loop stops at DEFAULT, which is
    // left unconsumed.
    result_ = result_ && SqlGeneratedParserUtil.report_error_(builder_, column_definition_1(builder_, level_ + 1));
    result_ = pinned_ && SqlGeneratedParserUtil.report_error_(builder_, column_definition_2(builder_, level_ + 1)) && result_;
    result_ = pinned_ && SqlGeneratedParserUtil.report_error_(builder_, column_definition_3(builder_, level_ + 1)) && result_;
    result_ = pinned_ && column_definition_4(builder_, level_ + 1) && result_;
    if (!result_ && !pinned_) marker_.rollbackTo();
    else {
      marker_.done(HSQL_COLUMN_DEFINITION);
    }
    result_ = SqlGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // type_element?
  private static boolean column_definition_1(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "column_definition_1")) return false;
    // The type is optional; its failure is ignored.
    type_element(builder_, level_ + 1);
    return true;
  }

  // (default_clause | IDENTITY | generated_clause)?
  private static boolean column_definition_2(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "column_definition_2")) return false;
    // At most one of DEFAULT, IDENTITY or GENERATED is taken. The helper's result is ignored.
    column_definition_2_0(builder_, level_ + 1);
    return true;
  }

  // default_clause | IDENTITY | generated_clause
  private static boolean column_definition_2_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "column_definition_2_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // default_clause pins on DEFAULT, so DEFAULT with a bad expression is still taken here, with
    // an error.
    result_ = default_clause(builder_, level_ + 1);
    if (!result_) result_ = SqlGeneratedParserUtil.consumeToken(builder_, HSQL_IDENTITY);
    if (!result_) result_ = generated_clause(builder_, level_ + 1);
    if (!result_) marker_.rollbackTo();
    else {
      marker_.drop();
    }
    return result_;
  }

  // column_constraint*
  private static boolean column_definition_3(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "column_definition_3")) return false;
    // Zero-or-more constraints; NOT NULL PRIMARY KEY reads two. The offset check stops a
    // constraint that matched without consuming anything.
    int offset_ = builder_.getCurrentOffset();
    while (true) {
      if (!column_constraint(builder_, level_ + 1)) break;
      int next_offset_ = builder_.getCurrentOffset();
      if (offset_ == next_offset_) {
        SqlGeneratedParserUtil.empty_element_parsed_guard_(builder_, offset_, "column_definition_3");
        break;
      }
      offset_ = next_offset_;
    }
    return true;
  }

  // collate_clause?
  private static boolean column_definition_4(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "column_definition_4")) return false;
    // COLLATE is the last optional part and may appear only after all constraints.
    collate_clause(builder_, level_ + 1);
    return true;
  }

  /**
   * {@code <column foreign key definition> ::= [<constraint name>] FOREIGN KEY
   * <references clause>}
   */
  public static boolean column_foreign_key_definition(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "column_foreign_key_definition")) return false;
    // Fails early with the <constraint> hint when neither CONSTRAINT nor FOREIGN is next, as the
    // other constraint rules do.
    if (!nextTokenIs(builder_, HSQL_CONSTRAINT) && !nextTokenIs(builder_, HSQL_FOREIGN) &&
      replaceVariants(builder_, 2, "<constraint>")) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", "<constraint>");
    result_ = constraint_name(builder_, level_ + 1);
    // Pin 1 commits once FOREIGN matches, even if KEY is missing. REFERENCES then follows
    // directly: unlike foreign_key_definition, no column list is read here.
    result_ = result_ && consumeTokens(builder_, 1, HSQL_FOREIGN, HSQL_KEY);
    pinned_ = result_;
    // foreign_key_references_clause pins on REFERENCES and reads the target table.
    result_ = result_ && foreign_key_references_clause(builder_, level_ + 1);
    if (!result_ && !pinned_) {
      marker_.rollbackTo();
    }
    else {
      marker_.done(HSQL_COLUMN_FOREIGN_KEY_DEFINITION);
    }
    result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  /**
   * {@code <column not null constraint definition> ::= [<constraint name>] NOT
   * NULL}
   */
  public static boolean column_not_null_constraint_definition(PsiBuilder builder_,
                                                              int level_) {
    if (!recursion_guard_(builder_, level_, "column_not_null_constraint_definition")) return false;
    // Same early exit as the other column constraints, keyed here on CONSTRAINT or NOT.
    if (!nextTokenIs(builder_, HSQL_CONSTRAINT) && !nextTokenIs(builder_, HSQL_NOT) &&
      replaceVariants(builder_, 2, "<constraint>")) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", "<constraint>");
    result_ = constraint_name(builder_, level_ + 1);
    // Pin 1 commits on NOT. Once NOT is read, a missing NULL is reported inside this node instead
    // of letting another constraint form try.
    result_ = result_ && consumeTokens(builder_, 1, HSQL_NOT, HSQL_NULL);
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
    // Early exit unless CONSTRAINT or NULL is next.
    if (!nextTokenIs(builder_, HSQL_CONSTRAINT) && !nextTokenIs(builder_, HSQL_NULL) &&
      replaceVariants(builder_, 2, "<constraint>")) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", "<constraint>");
    result_ = constraint_name(builder_, level_ + 1);
    // NULL is the whole constraint. With CONSTRAINT c NULL, the node spans both the name and the
    // keyword.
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
    // Early exit unless CONSTRAINT or PRIMARY is next.
    if (!nextTokenIs(builder_, HSQL_CONSTRAINT) && !nextTokenIs(builder_, HSQL_PRIMARY) &&
      replaceVariants(builder_, 2, "<constraint>")) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", "<constraint>");
    result_ = constraint_name(builder_, level_ + 1);
    // Pin 1 commits on PRIMARY, and no column list follows at column level.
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
    // Named section, so a bad option is reported as <common sequence generator option>.
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", "<common sequence generator option>");
    // Five alternatives are keyed by START, INCREMENT, MAXVALUE or NO, MINVALUE or NO, and CYCLE
    // or NO. Each NO form rewinds when its second keyword differs, so NO CYCLE is reached only
    // after NO MAXVALUE and NO MINVALUE have failed.
    result_ = common_sequence_generator_option_0(builder_, level_ + 1);
    if (!result_) result_ = common_sequence_generator_option_1(builder_, level_ + 1);
    if (!result_) result_ = common_sequence_generator_option_2(builder_, level_ + 1);
    if (!result_) result_ = common_sequence_generator_option_3(builder_, level_ + 1);
    if (!result_) result_ = common_sequence_generator_option_4(builder_, level_ + 1);
    // Each matched option gets its own HSQL_COMMON_SEQUENCE_GENERATOR_OPTION node. A failure
    // rewinds without a node.
    if (result_) {
      marker_.done(HSQL_COMMON_SEQUENCE_GENERATOR_OPTION);
    }
    else {
      marker_.rollbackTo();
    }
    result_ = exitErrorRecordingSection(builder_, level_, result_, false, "_SECTION_GENERAL_", null);
    return result_;
  }

  // START WITH <sequence generator start with>
  private static boolean common_sequence_generator_option_0(PsiBuilder builder_,
                                                            int level_) {
    if (!recursion_guard_(builder_, level_, "common_sequence_generator_option_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // START WITH requires a number, as in START WITH 100. START WITH alone rolls both keywords
    // back.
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
    // INCREMENT BY 5 consumes three tokens. Without the number, nothing is kept.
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
    // MAXVALUE n is tried before NO MAXVALUE. They start with different tokens, so only one can
    // apply.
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
    // MAXVALUE requires a number; MAXVALUE followed by anything else rewinds.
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
    // Also reached for NO MINVALUE and NO CYCLE, where it consumes NO, fails and rewinds.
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
    // Same shape as the MAXVALUE pair: a number form, then a NO form.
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
    // MINVALUE requires a number, as in MINVALUE 1.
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
    // Two keywords with no number.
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
    // CYCLE alone is a complete option; otherwise only NO CYCLE remains.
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
    // This is the last NO form the option chain tries. If it fails too, NO is rewound and the
    // whole option fails.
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
    // This rule never fails: the marker is always closed as HSQL_CONSTRAINT_CHARACTERISTIC_CLAUSE,
    // even when it covers no tokens.
    PsiBuilder.Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_",
                               "<constraint characteristic clause>");
    // The inner sequence's result is ignored. Only a full INITIALLY ... DEFERRABLE form is
    // consumed; anything shorter rewinds and leaves the clause empty.
    constraint_characteristic_clause_0(builder_, level_ + 1);
    marker_.done(HSQL_CONSTRAINT_CHARACTERISTIC_CLAUSE);
    // true and false are passed as result and pinned because the rule always succeeds.
    exitErrorRecordingSection(builder_, level_, true, false, "_SECTION_GENERAL_", null);
    return true;
  }

  // <constraint check time> [ NOT ] DEFERRABLE [ <constraint check time> ]
  private static boolean constraint_characteristic_clause_0(PsiBuilder builder_,
                                                            int level_) {
    if (!recursion_guard_(builder_, level_, "constraint_characteristic_clause_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // The check time is required first in this sequence. DEFERRABLE with no INITIALLY before it
    // leaves the clause empty.
    result_ = constraint_check_time(builder_, level_ + 1);
    result_ = result_ && constraint_characteristic_clause_0_1(builder_, level_ + 1);
    if (!result_) {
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
    // After INITIALLY DEFERRED, NOT is optional and DEFERRABLE is required, and a second INITIALLY
    // ... may follow.
    result_ = constraint_characteristic_clause_0_1_0(builder_, level_ + 1);
    result_ = result_ && consumeToken(builder_, HSQL_DEFERRABLE);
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
    // Result ignored because NOT may be absent.
    consumeToken(builder_, HSQL_NOT);
    return true;
  }

  // [ <constraint check time> ]
  private static boolean constraint_characteristic_clause_0_1_2(PsiBuilder builder_,
                                                                int level_) {
    if (!recursion_guard_(builder_, level_, "constraint_characteristic_clause_0_1_2")) return false;
    // The second check time is optional; its result is ignored.
    constraint_check_time(builder_, level_ + 1);
    return true;
  }

  /**
   * {@code <constraint check time> ::= INITIALLY ( DEFERRED | IMMEDIATE )}
   */
  static boolean constraint_check_time(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "constraint_check_time")) return false;
    // Fast exit without INITIALLY.
    if (!nextTokenIs(builder_, HSQL_INITIALLY)) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // INITIALLY must be followed by DEFERRED or IMMEDIATE; otherwise INITIALLY is given back.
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
    // The two keywords differ, so the order of the tries has no effect.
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
    // The name is optional: constraint_name_0's result is ignored, so this rule always returns
    // true and every constraint rule can call it unconditionally.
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
    // Commits on CONSTRAINT. Once it is read, a bad or missing name is reported here instead of
    // rewinding, and the rule still returns true.
    result_ = consumeToken(builder_, HSQL_CONSTRAINT);
    pinned_ = result_; // pin = 1
    // The negative lookahead keeps a constraint keyword from being taken as the name. In
    // CONSTRAINT CHECK (x > 0) the lookahead fails, only CONSTRAINT is consumed, and check_clause
    // then reads CHECK.
    result_ = result_ && constraint_name_condition(builder_, level_ + 1);
    result_ = result_ && parseReference(builder_, level_ + 1,
                                        SqlCompositeElementTypes.SQL_CONSTRAINT_REFERENCE);
    if (!result_ && !pinned_) {
      marker_.rollbackTo();
    }
    else {
      // Dropped rather than done: CONSTRAINT and the reference become children of the enclosing
      // constraint node.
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
    // The section is opened as _SECTION_NOT_ to match the inverted result computed inside it.
    enterErrorRecordingSection(builder_, level_, "_SECTION_NOT_", null);
    // Inverts the keyword test, giving true when none of the listed keywords is next.
    result_ = !constraint_name_condition_0(builder_, level_ + 1);
    // Always rolls back, so nothing is consumed whatever the outcome; only the boolean is used.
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
    // consumeTokenFast matches without recording expected-token hints, so this lookahead adds
    // nothing to error messages.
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

  public static boolean create_alias_statement(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "create_alias_statement")) return false;
    if (!nextTokenIs(builder_, HSQL_CREATE)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    // Pin 0: both CREATE and ALIAS must match. Pinning comes only after the function reference, so
    // CREATE ALIAS with no name rewinds entirely for create_statement's next alternative.
    result_ = consumeTokens(builder_, 0, HSQL_CREATE, HSQL_ALIAS);
    result_ = result_ && parseReference(builder_, level_+1,SQL_FUNCTION_REFERENCE);
    pinned_ = result_;
    // After the name, a missing FOR is reported and the string after it is still attempted.
    result_ = result_ && report_error_(builder_, consumeToken(builder_, HSQL_FOR));
    // The alias target is read as a string literal.
    result_ = pinned_ && parseString(builder_, level_ + 1) && result_;
    if (!result_ && !pinned_) {
      marker_.rollbackTo();
    }
    else {
      marker_.done(HSQL_CREATE_ALIAS_STATEMENT);
    }
    result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  public static boolean create_assertion_statement(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "create_assertion_statement")) return false;
    if (!nextTokenIs(builder_, HSQL_CREATE)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    // Pinned only after the assertion name; CREATE ASSERTION with no name rewinds to CREATE.
    result_ = consumeTokens(builder_, 0, HSQL_CREATE, HSQL_ASSERTION);
    result_ = result_ && parseReference(builder_, level_+1,SQL_ASSERTION_REFERENCE);
    pinned_ = result_;
    // The CHECK clause is required. The characteristic clause after it always succeeds.
    result_ = result_ && report_error_(builder_, check_clause(builder_, level_ + 1));
    result_ = pinned_ && create_assertion_statement_4(builder_, level_ + 1) && result_;
    if (!result_ && !pinned_) {
      marker_.rollbackTo();
    }
    else {
      marker_.done(HSQL_CREATE_ASSERTION_STATEMENT);
    }
    result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  private static boolean create_assertion_statement_4(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "create_assertion_statement_4")) return false;
    // Always returns true, because constraint_characteristic_clause never fails.
    constraint_characteristic_clause(builder_, level_ + 1);
    return true;
  }

  public static boolean create_cast_statement(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "create_cast_statement")) return false;
    if (!nextTokenIs(builder_, HSQL_CREATE)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    // pinned_ is never set in this rule, so it is all-or-nothing. Any missing piece of CREATE CAST
    // (t1 AS t2) WITH SPECIFIC ... rewinds the whole statement, and create_statement tries its
    // remaining alternatives.
    result_ = consumeTokens(builder_, 0, HSQL_CREATE, HSQL_CAST);
    result_ = result_ && consumeToken(builder_, HSQL_LEFT_PAREN);
    result_ = result_ && type_element(builder_, level_+1);
    result_ = result_ && consumeToken(builder_, HSQL_AS);
    result_ = result_ && type_element(builder_, level_+1);
    result_ = result_ && consumeToken(builder_, HSQL_RIGHT_PAREN);
    result_ = result_ && consumeToken(builder_, HSQL_WITH);
    result_ = result_ && specific_ref_clause(builder_, level_+1);
    // The trailing AS ASSIGNMENT is optional; its helper always returns true.
    result_ = result_ && create_cast_statement_9(builder_, level_ + 1);
    // Since pinned_ stays false, this test reduces to !result_.
    if (!result_ && !pinned_) {
      marker_.rollbackTo();
    }
    else {
      marker_.done(HSQL_CREATE_CAST_STATEMENT);
    }
    result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  private static boolean create_cast_statement_9(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "create_cast_statement_9")) return false;
    // Result ignored.
    create_cast_statement_9_0(builder_, level_ + 1);
    return true;
  }

  private static boolean create_cast_statement_9_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "create_cast_statement_9_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // AS ASSIGNMENT is matched as a pair; AS alone rewinds.
    result_ = consumeTokens(builder_, 0, HSQL_AS, HSQL_ASSIGNMENT);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  public static boolean create_charset_statement(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "create_charset_statement")) return false;
    if (!nextTokenIs(builder_, HSQL_CREATE)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    // All of CREATE CHARACTER SET must match, followed by the charset reference, before the rule
    // pins.
    result_ = consumeTokens(builder_, 0, HSQL_CREATE, HSQL_CHARACTER, HSQL_SET);
    result_ = result_ && parseReference(builder_, level_+1,SQL_CHARSET_REFERENCE);
    pinned_ = result_;
    // AS is optional before GET. GET and the source string are required, but when missing they are
    // reported rather than rewound.
    result_ = result_ && report_error_(builder_, create_charset_statement_4(builder_, level_ + 1));
    result_ = pinned_ && report_error_(builder_, consumeToken(builder_, HSQL_GET)) && result_;
    result_ = pinned_ && report_error_(builder_, character_set_specification(builder_, level_ + 1)) && result_;
    // A COLLATE clause may end the statement.
    result_ = pinned_ && create_charset_statement_7(builder_, level_ + 1) && result_;
    if (!result_ && !pinned_) {
      marker_.rollbackTo();
    }
    else {
      marker_.done(HSQL_CREATE_CHARSET_STATEMENT);
    }
    result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  private static boolean create_charset_statement_4(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "create_charset_statement_4")) return false;
    // Result ignored because AS may be omitted.
    consumeToken(builder_, HSQL_AS);
    return true;
  }

  private static boolean create_charset_statement_7(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "create_charset_statement_7")) return false;
    // Result ignored because the collation is optional.
    collate_clause(builder_, level_ + 1);
    return true;
  }

  public static boolean create_collation_statement(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "create_collation_statement")) return false;
    if (!nextTokenIs(builder_, HSQL_CREATE)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    // Pinned after the collation name. FOR, the charset string, FROM and the source collation each
    // report their own absence, and parsing continues.
    result_ = consumeTokens(builder_, 0, HSQL_CREATE, HSQL_COLLATION);
    result_ = result_ && parseReference(builder_, level_+1,SQL_COLLATION_REFERENCE);
    pinned_ = result_;
    result_ = result_ && report_error_(builder_, consumeToken(builder_, HSQL_FOR));
    result_ = pinned_ && report_error_(builder_, character_set_specification(builder_, level_ + 1)) && result_;
    result_ = pinned_ && report_error_(builder_, consumeToken(builder_, HSQL_FROM)) && result_;
    result_ = pinned_ && report_error_(builder_, parseReference(builder_, level_+1,SQL_COLLATION_REFERENCE)) && result_;
    // An optional NO PAD or PAD SPACE comes last.
    result_ = pinned_ && create_collation_statement_7(builder_, level_ + 1) && result_;
    if (!result_ && !pinned_) {
      marker_.rollbackTo();
    }
    else {
      marker_.done(HSQL_CREATE_COLLATION_STATEMENT);
    }
    result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  private static boolean create_collation_statement_7(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "create_collation_statement_7")) return false;
    // Result ignored.
    create_collation_statement_7_0(builder_, level_ + 1);
    return true;
  }

  private static boolean create_collation_statement_7_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "create_collation_statement_7_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // NO PAD and PAD SPACE start with different tokens, so the order has no effect.
    result_ = create_collation_statement_7_0_0(builder_, level_ + 1);
    if (!result_) result_ = create_collation_statement_7_0_1(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  private static boolean create_collation_statement_7_0_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "create_collation_statement_7_0_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // NO must be followed by PAD here; otherwise NO is rewound.
    result_ = consumeTokens(builder_, 0, HSQL_NO, HSQL_PAD);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  private static boolean create_collation_statement_7_0_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "create_collation_statement_7_0_1")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // PAD must be followed by SPACE; otherwise PAD is rewound.
    result_ = consumeTokens(builder_, 0, HSQL_PAD, HSQL_SPACE);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  public static boolean create_domain_statement(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "create_domain_statement")) return false;
    if (!nextTokenIs(builder_, HSQL_CREATE)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    // Pinned after the domain name.
    result_ = consumeTokens(builder_, 0, HSQL_CREATE, HSQL_DOMAIN);
    result_ = result_ && parseReference(builder_, level_+1,SQL_DOMAIN_REFERENCE);
    pinned_ = result_;
    // AS is optional before the type, and the DEFAULT clause is optional. The check constraint
    // comes last.
    result_ = result_ && report_error_(builder_, create_domain_statement_3(builder_, level_ + 1));
    result_ = pinned_ && report_error_(builder_, type_element(builder_, level_ + 1)) && result_;
    result_ = pinned_ && report_error_(builder_, create_domain_statement_5(builder_, level_ + 1)) && result_;
    // domain_constraint_definition is not wrapped in an optional helper, so a CHECK or CONSTRAINT
    // must come next. Without one, result_ ends false while the pinned node is still built.
    result_ = pinned_ && domain_constraint_definition(builder_, level_ + 1) && result_;
    if (!result_ && !pinned_) {
      marker_.rollbackTo();
    }
    else {
      marker_.done(HSQL_CREATE_DOMAIN_STATEMENT);
    }
    result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  private static boolean create_domain_statement_3(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "create_domain_statement_3")) return false;
    // Result ignored because AS may be omitted.
    consumeToken(builder_, HSQL_AS);
    return true;
  }

  private static boolean create_domain_statement_5(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "create_domain_statement_5")) return false;
    // Result ignored; default_clause fails cheaply when DEFAULT is not next.
    default_clause(builder_, level_ + 1);
    return true;
  }

  public static boolean create_index_statement(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "create_index_statement")) return false;
    if (!nextTokenIs(builder_, HSQL_CREATE)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    // CREATE is consumed alone because UNIQUE may come between it and INDEX.
    result_ = consumeToken(builder_, HSQL_CREATE);
    result_ = result_ && create_index_statement_1(builder_, level_ + 1);
    result_ = result_ && consumeToken(builder_, HSQL_INDEX);
    result_ = result_ && parseReference(builder_, level_+1,SQL_INDEX_REFERENCE);
    // Pinned after the index name, as in CREATE UNIQUE INDEX i. ON and the table column list
    // follow.
    pinned_ = result_;
    result_ = result_ && report_error_(builder_, consumeToken(builder_, HSQL_ON));
    // table_index_column_list from HsqlGeneratedParser reads everything after ON.
    result_ = pinned_ && HsqlGeneratedParser.table_index_column_list(builder_, level_ + 1) && result_;
    if (!result_ && !pinned_) {
      marker_.rollbackTo();
    }
    else {
      marker_.done(HSQL_CREATE_INDEX_STATEMENT);
    }
    result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  private static boolean create_index_statement_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "create_index_statement_1")) return false;
    // Result ignored because UNIQUE is optional.
    consumeToken(builder_, HSQL_UNIQUE);
    return true;
  }

  public static boolean create_role_statement(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "create_role_statement")) return false;
    if (!nextTokenIs(builder_, HSQL_CREATE)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    // CREATE, ROLE and the name are all required before pinning, and nothing follows. pinned_
    // therefore always equals result_ here.
    result_ = consumeTokens(builder_, 0, HSQL_CREATE, HSQL_ROLE);
    result_ = result_ && parseReference(builder_, level_+1,SQL_ROLE_REFERENCE);
    pinned_ = result_;
    if (!result_ && !pinned_) {
      marker_.rollbackTo();
    }
    else {
      marker_.done(HSQL_CREATE_ROLE_STATEMENT);
    }
    result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  public static boolean create_schema_statement(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "create_schema_statement")) return false;
    if (!nextTokenIs(builder_, HSQL_CREATE)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    // Pinned after the schema name. AUTHORIZATION and the body of nested CREATE and GRANT
    // statements are optional.
    result_ = consumeTokens(builder_, 0, HSQL_CREATE, HSQL_SCHEMA);
    result_ = result_ && parseReference(builder_, level_+1,SQL_SCHEMA_REFERENCE);
    pinned_ = result_;
    // Both optional helpers return true, so once pinned the statement succeeds unless the
    // recursion guard stops it.
    result_ = result_ && report_error_(builder_, create_schema_statement_3(builder_, level_ + 1));
    result_ = pinned_ && create_schema_statement_4(builder_, level_ + 1) && result_;
    if (!result_ && !pinned_) {
      marker_.rollbackTo();
    }
    else {
      marker_.done(HSQL_CREATE_SCHEMA_STATEMENT);
    }
    result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  private static boolean create_schema_statement_3(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "create_schema_statement_3")) return false;
    // Result ignored.
    authorization_clause(builder_, level_ + 1);
    return true;
  }

  private static boolean create_schema_statement_4(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "create_schema_statement_4")) return false;
    // Result ignored; whatever parseAsTree returned through schema_body is dropped.
    schema_body(builder_, level_ + 1);
    return true;
  }

  public static boolean create_sequence_statement(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "create_sequence_statement")) return false;
    if (!nextTokenIs(builder_, HSQL_CREATE)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    // Pinned after the sequence name. Options may follow in any order and number.
    result_ = consumeTokens(builder_, 0, HSQL_CREATE, HSQL_SEQUENCE);
    result_ = result_ && parseReference(builder_, level_+1,SQL_SEQUENCE_REFERENCE);
    pinned_ = result_;
    // create_sequence_statement_3 always returns true, so a pinned statement such as CREATE
    // SEQUENCE s START WITH 1 INCREMENT BY 1 always succeeds.
    result_ = result_ && create_sequence_statement_3(builder_, level_ + 1);
    if (!result_ && !pinned_) {
      marker_.rollbackTo();
    }
    else {
      marker_.done(HSQL_CREATE_SEQUENCE_STATEMENT);
    }
    result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // sequence_generator_option*
  private static boolean create_sequence_statement_3(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "create_sequence_statement_3")) return false;
    // Zero-or-more options, each either AS type or a common option. The offset check stops an
    // option that consumed nothing.
    int offset_ = builder_.getCurrentOffset();
    while (true) {
      if (!sequence_generator_option(builder_, level_ + 1)) break;
      int next_offset_ = builder_.getCurrentOffset();
      if (offset_ == next_offset_) {
        empty_element_parsed_guard_(builder_, offset_, "create_sequence_statement_3");
        break;
      }
      offset_ = next_offset_;
    }
    return true;
  }

  public static boolean create_statement(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "create_statement")) return false;
    if (!nextTokenIs(builder_, HSQL_CREATE)) return false;
    boolean result_ = false;
    // start_ is compared with the latest done node below, so a statement node is not wrapped in a
    // second create node.
    int start_ = builder_.getCurrentOffset();
    Marker marker_ = builder_.mark();
    // Every alternative begins with CREATE and rewinds unless its own keywords and name matched.
    // CREATE TABLE t therefore falls through twelve earlier forms, from alias to sequence, before
    // create_table_statement takes it.
    result_ = create_alias_statement(builder_, level_ + 1);
    if (!result_) result_ = create_index_statement(builder_, level_ + 1);
    if (!result_) result_ = create_role_statement(builder_, level_ + 1);
    if (!result_) result_ = create_schema_statement(builder_, level_ + 1);
    if (!result_) result_ = create_domain_statement(builder_, level_ + 1);
    if (!result_) result_ = create_cast_statement(builder_, level_ + 1);
    if (!result_) result_ = create_type_statement(builder_, level_ + 1);
    if (!result_) result_ = create_charset_statement(builder_, level_ + 1);
    if (!result_) result_ = create_collation_statement(builder_, level_ + 1);
    if (!result_) result_ = create_translation_statement(builder_, level_ + 1);
    if (!result_) result_ = create_assertion_statement(builder_, level_ + 1);
    if (!result_) result_ = create_sequence_statement(builder_, level_ + 1);
    if (!result_) result_ = create_table_statement(builder_, level_ + 1);
    if (!result_) result_ = create_trigger_statement(builder_, level_ + 1);
    if (!result_) result_ = create_user_statement(builder_, level_ + 1);
    if (!result_) result_ = create_view_statement(builder_, level_ + 1);
    // Procedures and functions are handled by HsqlPlParsing and tried last.
    if (!result_) result_ = HsqlPlParsing.create_procedure_statement(builder_, level_ + 1);
    if (!result_) result_ = HsqlPlParsing.create_function_statement(builder_, level_ + 1);
    LighterASTNode last_ = result_? builder_.getLatestDoneMarker() : null;
    // If the sub-rule's node starts here and type_extends_ accepts its type for
    // HSQL_CREATE_STATEMENT, the wrapper is dropped. Otherwise the match is wrapped in
    // HSQL_CREATE_STATEMENT.
    if (last_ != null && last_.getStartOffset() == start_ && HsqlGeneratedParser.type_extends_(last_.getTokenType(), HSQL_CREATE_STATEMENT)) {
      marker_.drop();
    }
    else if (result_) {
      marker_.done(HSQL_CREATE_STATEMENT);
    }
    else {
      marker_.rollbackTo();
    }
    return result_;
  }

  /* ********************************************************** */
  // column_alias_list? AS query_expression (WITH NO? DATA)?
  static boolean create_table_as_subquery(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "create_table_as_subquery")) return false;
    // Fast exit unless '(' or AS is next: the optional alias list starts with '(' and the required
    // part with AS.
    if (!(nextTokenIs(builder_, HSQL_LEFT_PAREN) || nextTokenIs(builder_, HSQL_AS))) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    // Tried before table_element_list, although both may start with '('. For (a INT, b INT), the
    // alias list reads a, AS is then missing, and the rollback below gives back everything this
    // rule consumed.
    result_ = create_table_as_subquery_0(builder_, level_ + 1);
    result_ = result_ && consumeToken(builder_, HSQL_AS);
    // The query comes from HsqlDmlParsing.query_expression.
    result_ = result_ && HsqlDmlParsing.query_expression(builder_, level_ + 1);
    result_ = result_ && create_table_as_subquery_3(builder_, level_ + 1);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // column_alias_list?
  private static boolean create_table_as_subquery_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "create_table_as_subquery_0")) return false;
    // Result ignored because the alias list is optional.
    column_alias_list(builder_, level_ + 1);
    return true;
  }

  // (WITH NO? DATA)?
  private static boolean create_table_as_subquery_3(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "create_table_as_subquery_3")) return false;
    // Result ignored.
    create_table_as_subquery_3_0(builder_, level_ + 1);
    return true;
  }

  // WITH NO? DATA
  private static boolean create_table_as_subquery_3_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "create_table_as_subquery_3_0")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    // Accepts WITH DATA or WITH NO DATA; WITH followed by anything else is rewound.
    result_ = consumeToken(builder_, HSQL_WITH);
    result_ = result_ && create_table_as_subquery_3_0_1(builder_, level_ + 1);
    result_ = result_ && consumeToken(builder_, HSQL_DATA);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // NO?
  private static boolean create_table_as_subquery_3_0_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "create_table_as_subquery_3_0_1")) return false;
    // Result ignored.
    consumeToken(builder_, HSQL_NO);
    return true;
  }

  /* ********************************************************** */
  // LIKE table_reference ((INCLUDING | EXCLUDING) (IDENTITY | DEFAULTS | GENERATED))*
  public static boolean create_table_like_clause(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "create_table_like_clause")) return false;
    if (!nextTokenIs(builder_, HSQL_LIKE)) return false;
    boolean result_ = false, pinned_ = false;
    Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    // Pins on LIKE. A missing source table reference is reported, and the option list after it
    // always succeeds.
    result_ = consumeToken(builder_, HSQL_LIKE);
    pinned_ = result_;
    result_ = result_ && report_error_(builder_, SqlGeneratedParserUtil.parseReference(builder_, level_ + 1, SQL_TABLE_REFERENCE));
    result_ = pinned_ && create_table_like_clause_2(builder_, level_ + 1) && result_;
    if (!result_ && !pinned_) marker_.rollbackTo();
    else marker_.done(HSQL_CREATE_TABLE_LIKE_CLAUSE);
    result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // ((INCLUDING | EXCLUDING) (IDENTITY | DEFAULTS | GENERATED))*
  private static boolean create_table_like_clause_2(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "create_table_like_clause_2")) return false;
    // Zero-or-more pairs such as INCLUDING DEFAULTS EXCLUDING IDENTITY. The loop ends at the first
    // point where no INCLUDING/EXCLUDING-plus-option pair follows.
    int offset_ = builder_.getCurrentOffset();
    while (true) {
      if (!create_table_like_clause_2_0(builder_, level_ + 1)) break;
      int next_offset_ = builder_.getCurrentOffset();
      if (offset_ == next_offset_) {
        empty_element_parsed_guard_(builder_, offset_, "create_table_like_clause_2");
        break;
      }
      offset_ = next_offset_;
    }
    return true;
  }

  // (INCLUDING | EXCLUDING) (IDENTITY | DEFAULTS | GENERATED)
  private static boolean create_table_like_clause_2_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "create_table_like_clause_2_0")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    // Both halves are required; INCLUDING with no option after it is rewound.
    result_ = create_table_like_clause_2_0_0(builder_, level_ + 1);
    result_ = result_ && create_table_like_clause_2_0_1(builder_, level_ + 1);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // including | excluding
  private static boolean create_table_like_clause_2_0_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "create_table_like_clause_2_0_0")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    // INCLUDING and EXCLUDING are distinct tokens, so the order of the tries does not matter.
    result_ = consumeToken(builder_, HSQL_INCLUDING);
    if (!result_) result_ = consumeToken(builder_, HSQL_EXCLUDING);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // identity | defaults | generated
  private static boolean create_table_like_clause_2_0_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "create_table_like_clause_2_0_1")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    // IDENTITY, DEFAULTS and GENERATED are distinct tokens, so the order of the tries does not
    // matter.
    result_ = consumeToken(builder_, HSQL_IDENTITY);
    if (!result_) result_ = consumeToken(builder_, HSQL_DEFAULTS);
    if (!result_) result_ = consumeToken(builder_, HSQL_GENERATED);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  /* ********************************************************** */
  // CREATE (MEMORY | CACHED | (( GLOBAL | LOCAL ) TEMPORARY ))? TEXT? TABLE table_reference (create_table_as_subquery | table_element_list) table_option_clause?
  public static boolean create_table_statement(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "create_table_statement")) return false;
    if (!nextTokenIs(builder_, HSQL_CREATE)) return false;
    boolean result_ = false, pinned_ = false;
    Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    // CREATE is consumed alone because a table kind and TEXT may come before TABLE, as in CREATE
    // GLOBAL TEMPORARY TABLE t or CREATE CACHED TABLE t.
    result_ = consumeToken(builder_, HSQL_CREATE);
    result_ = result_ && create_table_statement_1(builder_, level_ + 1);
    result_ = result_ && create_table_statement_2(builder_, level_ + 1);
    result_ = result_ && consumeToken(builder_, HSQL_TABLE);
    result_ = result_ && SqlGeneratedParserUtil.parseReference(builder_, level_ + 1, SQL_TABLE_REFERENCE);
    // The rule pins only once the table name is read; CREATE TABLE with no name rewinds to CREATE.
    pinned_ = result_; // pin = table_reference
    // After the name, a missing element list or AS query is reported. The ON COMMIT clause is
    // optional.
    result_ = result_ && report_error_(builder_, create_table_statement_5(builder_, level_ + 1));
    result_ = pinned_ && create_table_statement_6(builder_, level_ + 1) && result_;
    if (!result_ && !pinned_) marker_.rollbackTo();
    else marker_.done(HSQL_CREATE_TABLE_STATEMENT);
    result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // (MEMORY | CACHED | (( GLOBAL | LOCAL ) TEMPORARY ))?
  private static boolean create_table_statement_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "create_table_statement_1")) return false;
    // Result ignored because the table kind is optional.
    create_table_statement_1_0(builder_, level_ + 1);
    return true;
  }

  // MEMORY | CACHED | (( GLOBAL | LOCAL ) TEMPORARY )
  private static boolean create_table_statement_1_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "create_table_statement_1_0")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    // MEMORY or CACHED is tried first, then GLOBAL/LOCAL TEMPORARY; all their first tokens differ.
    result_ = create_table_statement_1_0_0(builder_, level_ + 1);
    if (!result_) result_ = create_table_statement_1_0_1(builder_, level_ + 1);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // MEMORY | CACHED
  private static boolean create_table_statement_1_0_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "create_table_statement_1_0_0")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, HSQL_MEMORY);
    if (!result_) result_ = consumeToken(builder_, HSQL_CACHED);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // ( GLOBAL | LOCAL ) TEMPORARY
  private static boolean create_table_statement_1_0_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "create_table_statement_1_0_1")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    // TEMPORARY must follow GLOBAL or LOCAL. GLOBAL alone rewinds, which leaves TABLE to fail in
    // the caller.
    result_ = create_table_statement_1_0_1_0(builder_, level_ + 1);
    result_ = result_ && consumeToken(builder_, HSQL_TEMPORARY);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // GLOBAL | LOCAL
  private static boolean create_table_statement_1_0_1_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "create_table_statement_1_0_1_0")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, HSQL_GLOBAL);
    // GLOBAL and LOCAL are distinct tokens, so the order does not matter.
    if (!result_) result_ = consumeToken(builder_, HSQL_LOCAL);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // TEXT?
  private static boolean create_table_statement_2(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "create_table_statement_2")) return false;
    // Result ignored. TEXT is optional and, when present, comes after the table kind.
    consumeToken(builder_, HSQL_TEXT);
    return true;
  }

  // create_table_as_subquery | table_element_list
  private static boolean create_table_statement_5(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "create_table_statement_5")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    // The AS-query form is tried first. When it fails, its rollback restores '(' for
    // table_element_list.
    result_ = create_table_as_subquery(builder_, level_ + 1);
    if (!result_) result_ = table_element_list(builder_, level_ + 1);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // table_option_clause ?
  private static boolean create_table_statement_6(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "create_table_statement_6")) return false;
    // Result ignored.
    table_option_clause(builder_, level_ + 1);
    return true;
  }

  /* ********************************************************** */
  // CREATE TRANSLATION translation_reference FOR character_set_specification TO character_set_specification FROM (specific_ref_clause | translation_reference)
  public static boolean create_translation_statement(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "create_translation_statement")) return false;
    if (!nextTokenIs(builder_, HSQL_CREATE)) return false;
    boolean result_ = false, pinned_ = false;
    Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    // Pinned after the translation name. FOR, the source charset, TO, the target charset and FROM
    // are each reported when missing.
    result_ = consumeTokens(builder_, 0, HSQL_CREATE, HSQL_TRANSLATION);
    result_ = result_ && SqlGeneratedParserUtil.parseReference(builder_, level_ + 1, SQL_TRANSLATION_REFERENCE);
    pinned_ = result_; // pin = translation_reference_name
    result_ = result_ && report_error_(builder_, consumeToken(builder_, HSQL_FOR));
    result_ = pinned_ && report_error_(builder_, character_set_specification(builder_, level_ + 1)) && result_;
    result_ = pinned_ && report_error_(builder_, consumeToken(builder_, HSQL_TO)) && result_;
    result_ = pinned_ && report_error_(builder_, character_set_specification(builder_, level_ + 1)) && result_;
    result_ = pinned_ && report_error_(builder_, consumeToken(builder_, HSQL_FROM)) && result_;
    // The translation's source may be a SPECIFIC routine clause or another translation.
    result_ = pinned_ && create_translation_statement_8(builder_, level_ + 1) && result_;
    if (!result_ && !pinned_) marker_.rollbackTo();
    else marker_.done(HSQL_CREATE_TRANSLATION_STATEMENT);
    result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // specific_ref_clause | translation_reference_name
  private static boolean create_translation_statement_8(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "create_translation_statement_8")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    // specific_ref_clause exits without SPECIFIC, so a plain name falls through to the reference
    // parse.
    result_ = specific_ref_clause(builder_, level_ + 1);
    if (!result_) result_ = SqlGeneratedParserUtil.parseReference(builder_, level_ + 1, SQL_TRANSLATION_REFERENCE);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  /* ********************************************************** */
  // CREATE TRIGGER trigger_reference (BEFORE | AFTER | ...) ... trigger_on_clause ... trigger_body_statement
  public static boolean create_trigger_statement(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "create_trigger_statement")) return false;
    if (!nextTokenIs(builder_, HSQL_CREATE)) return false;
    boolean result_ = false, pinned_ = false;
    Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    // Pinned after the trigger name. Each later part is tried in order: missing required parts are
    // reported and optional ones skipped.
    result_ = consumeTokens(builder_, 0, HSQL_CREATE, HSQL_TRIGGER);
    result_ = result_ && SqlGeneratedParserUtil.parseReference(builder_, level_ + 1, SQL_TRIGGER_REFERENCE);
    pinned_ = result_; // pin = trigger_name
    // For CREATE TRIGGER t AFTER INSERT ON tab FOR EACH ROW CALL 'c', the parts match as timing
    // AFTER, event INSERT, ON tab, no BEFORE clause, no REFERENCING, FOR EACH ROW, no WHEN, and
    // the CALL body.
    result_ = result_ && report_error_(builder_, create_trigger_statement_3(builder_, level_ + 1));
    result_ = pinned_ && report_error_(builder_, create_trigger_statement_4(builder_, level_ + 1)) && result_;
    result_ = pinned_ && report_error_(builder_, trigger_on_clause(builder_, level_ + 1)) && result_;
    // The optional trigger_before_clause comes after ON table and is separate from the BEFORE
    // timing keyword.
    result_ = pinned_ && report_error_(builder_, create_trigger_statement_6(builder_, level_ + 1)) && result_;
    result_ = pinned_ && report_error_(builder_, create_trigger_statement_7(builder_, level_ + 1)) && result_;
    result_ = pinned_ && report_error_(builder_, create_trigger_statement_8(builder_, level_ + 1)) && result_;
    result_ = pinned_ && report_error_(builder_, create_trigger_statement_9(builder_, level_ + 1)) && result_;
    // The body is required and ends the statement.
    result_ = pinned_ && trigger_body_statement(builder_, level_ + 1) && result_;
    if (!result_ && !pinned_) marker_.rollbackTo();
    else marker_.done(HSQL_CREATE_TRIGGER_STATEMENT);
    result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // BEFORE | AFTER | create_trigger_statement_3_2
  private static boolean create_trigger_statement_3(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "create_trigger_statement_3")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    // Timing keyword. INSTEAD OF is two tokens and has its own helper.
    result_ = consumeToken(builder_, HSQL_BEFORE);
    if (!result_) result_ = consumeToken(builder_, HSQL_AFTER);
    if (!result_) result_ = create_trigger_statement_3_2(builder_, level_ + 1);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // (INSTEAD_TOKEN OF_TOKEN)
  private static boolean create_trigger_statement_3_2(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "create_trigger_statement_3_2")) {
      return false;
    }
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // Both INSTEAD and OF must match; INSTEAD alone is rewound.
    result_ = SqlGeneratedParserUtil.consumeTokens(builder_, 0, HsqlTypes.HSQL_INSTEAD, HsqlTypes.HSQL_OF);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // INSERT_TOKEN | DELETE_TOKEN | create_trigger_statement_4_2
  private static boolean create_trigger_statement_4(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "create_trigger_statement_4")) {
      return false;
    }
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // INSERT and DELETE stand alone. UPDATE may carry an OF column list and has its own helper.
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, HsqlTypes.HSQL_INSERT);
    if (!result_) {
      result_ = SqlGeneratedParserUtil.consumeToken(builder_, HsqlTypes.HSQL_DELETE);
    }
    if (!result_) {
      result_ = create_trigger_statement_4_2(builder_, level_ + 1);
    }
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // UPDATE_TOKEN create_trigger_statement_4_2_1
  private static boolean create_trigger_statement_4_2(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "create_trigger_statement_4_2")) {
      return false;
    }
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // UPDATE is required and OF column_list is optional, as in UPDATE OF a, b.
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, HsqlTypes.HSQL_UPDATE);
    result_ = result_ && create_trigger_statement_4_2_1(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // [create_trigger_statement_4_2_1_0]
  private static boolean create_trigger_statement_4_2_1(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "create_trigger_statement_4_2_1")) {
      return false;
    }
    // Result ignored.
    create_trigger_statement_4_2_1_0(builder_, level_ + 1);
    return true;
  }

  // OF_TOKEN column_list
  private static boolean create_trigger_statement_4_2_1_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "create_trigger_statement_4_2_1_0")) {
      return false;
    }
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // OF is rewound if the column list after it fails.
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, HsqlTypes.HSQL_OF);
    result_ = result_ && HsqlGeneratedParser.column_list(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // [trigger_before_clause]
  private static boolean create_trigger_statement_6(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "create_trigger_statement_6")) {
      return false;
    }
    // Result ignored; trigger_before_clause fails cheaply when BEFORE is not next.
    trigger_before_clause(builder_, level_ + 1);
    return true;
  }

  // [trigger_referencing_clause]
  private static boolean create_trigger_statement_7(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "create_trigger_statement_7")) {
      return false;
    }
    // Result ignored.
    trigger_referencing_clause(builder_, level_ + 1);
    return true;
  }

  // [create_trigger_statement_8_0]
  private static boolean create_trigger_statement_8(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "create_trigger_statement_8")) {
      return false;
    }
    // Result ignored. Without FOR EACH, the statement goes straight to WHEN and the body.
    create_trigger_statement_8_0(builder_, level_ + 1);
    return true;
  }

  // FOR_TOKEN EACH_TOKEN create_trigger_statement_8_0_2
  private static boolean create_trigger_statement_8_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "create_trigger_statement_8_0")) {
      return false;
    }
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // FOR EACH must be followed by ROW or STATEMENT; otherwise both keywords are rewound.
    result_ = SqlGeneratedParserUtil.consumeTokens(builder_, 0, HsqlTypes.HSQL_FOR, HsqlTypes.HSQL_EACH);
    result_ = result_ && create_trigger_statement_8_0_2(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // ROW_TOKEN | STATEMENT_TOKEN
  private static boolean create_trigger_statement_8_0_2(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "create_trigger_statement_8_0_2")) {
      return false;
    }
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // ROW, or STATEMENT, whose token type is HSQL_STATEMENT_TOKEN.
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, HsqlTypes.HSQL_ROW);
    if (!result_) {
      result_ = SqlGeneratedParserUtil.consumeToken(builder_, HsqlTypes.HSQL_STATEMENT_TOKEN);
    }
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // [triggered_when_clause]
  private static boolean create_trigger_statement_9(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "create_trigger_statement_9")) {
      return false;
    }
    // Result ignored.
    triggered_when_clause(builder_, level_ + 1);
    return true;
  }

  /**
   * CREATE_TOKEN TYPE_TOKEN sql_type_reference AS_TOKEN type_element
   */
  public static boolean create_type_statement(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "create_type_statement")) {
      return false;
    }
    if (!SqlGeneratedParserUtil.nextTokenIs(builder_, HsqlTypes.HSQL_CREATE)) {
      return false;
    }
    boolean result_ = false, pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    SqlGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    // Pinned after the type name. A missing AS is reported, and the underlying type is then
    // required.
    result_ = SqlGeneratedParserUtil.consumeTokens(builder_, 0, HsqlTypes.HSQL_CREATE, HsqlTypes.HSQL_TYPE);
    result_ = result_ && SqlGeneratedParserUtil.parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_TYPE_REFERENCE);
    pinned_ = result_;
    result_ = result_ && SqlGeneratedParserUtil.report_error_(builder_, SqlGeneratedParserUtil.consumeToken(builder_, HsqlTypes.HSQL_AS));
    result_ = pinned_ && type_element(builder_, level_ + 1) && result_;
    if (!result_ && !pinned_) {
      marker_.rollbackTo();
    }
    else {
      marker_.done(HsqlTypes.HSQL_CREATE_TYPE_STATEMENT);
    }
    result_ = SqlGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  /**
   * CREATE_TOKEN USER_TOKEN sql_user_reference PASSWORD_TOKEN STRING_LITERAL create_user_statement_5
   */
  public static boolean create_user_statement(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "create_user_statement")) {
      return false;
    }
    if (!SqlGeneratedParserUtil.nextTokenIs(builder_, HsqlTypes.HSQL_CREATE)) {
      return false;
    }
    boolean result_ = false, pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    SqlGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    // Pinned after the user name. PASSWORD and the password string are reported if missing, and
    // ADMIN is optional.
    result_ = SqlGeneratedParserUtil.consumeTokens(builder_, 0, HsqlTypes.HSQL_CREATE, HsqlTypes.HSQL_USER);
    result_ = result_ && SqlGeneratedParserUtil.parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_USER_REFERENCE);
    pinned_ = result_;
    result_ = result_ && SqlGeneratedParserUtil.report_error_(builder_, SqlGeneratedParserUtil.consumeToken(builder_, HsqlTypes.HSQL_PASSWORD));
    result_ = pinned_ && SqlGeneratedParserUtil.report_error_(builder_, SqlGeneratedParserUtil.parseString(builder_, level_ + 1)) && result_;
    result_ = pinned_ && create_user_statement_5(builder_, level_ + 1) && result_;
    if (!result_ && !pinned_) {
      marker_.rollbackTo();
    }
    else {
      marker_.done(HsqlTypes.HSQL_CREATE_USER_STATEMENT);
    }
    result_ = SqlGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // ADMIN_TOKEN?
  private static boolean create_user_statement_5(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "create_user_statement_5")) {
      return false;
    }
    // Result ignored.
    SqlGeneratedParserUtil.consumeToken(builder_, HsqlTypes.HSQL_ADMIN);
    return true;
  }

  /**
   * CREATE_TOKEN VIEW_TOKEN sql_table_reference create_view_statement_3 AS_TOKEN query_expression
   */
  public static boolean create_view_statement(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "create_view_statement")) {
      return false;
    }
    if (!SqlGeneratedParserUtil.nextTokenIs(builder_, HsqlTypes.HSQL_CREATE)) {
      return false;
    }
    boolean result_ = false, pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    SqlGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    // Pinned after the view name, which is read as a table reference. The optional alias list
    // comes before AS and the query.
    result_ = SqlGeneratedParserUtil.consumeTokens(builder_, 0, HsqlTypes.HSQL_CREATE, HsqlTypes.HSQL_VIEW);
    result_ = result_ && SqlGeneratedParserUtil.parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_TABLE_REFERENCE);
    pinned_ = result_;
    result_ = result_ && SqlGeneratedParserUtil.report_error_(builder_, create_view_statement_3(builder_, level_ + 1));
    result_ = pinned_ && SqlGeneratedParserUtil.report_error_(builder_, SqlGeneratedParserUtil.consumeToken(builder_, HsqlTypes.HSQL_AS)) && result_;
    result_ = pinned_ && HsqlDmlParsing.query_expression(builder_, level_ + 1) && result_;
    if (!result_ && !pinned_) {
      marker_.rollbackTo();
    }
    else {
      marker_.done(HsqlTypes.HSQL_CREATE_VIEW_STATEMENT);
    }
    result_ = SqlGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // [column_alias_list]
  private static boolean create_view_statement_3(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "create_view_statement_3")) {
      return false;
    }
    // Result ignored; column_alias_list pins on '(' and reports its own errors.
    column_alias_list(builder_, level_ + 1);
    return true;
  }

  // (create_statement | drop_statement | alter_statement | grant_statement | revoke_statement)
  public static boolean ddl_statement(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "ddl_statement")) {
      return false;
    }
    boolean result_ = false;
    // start_ feeds the same wrapper-collapse check that create_statement and drop_statement use.
    int start_ = builder_.getCurrentOffset();
    PsiBuilder.Marker marker_ = builder_.mark();
    // Named section, so an unrecognised statement is reported as <ddl statement>.
    SqlGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", "<ddl statement>");
    // Each alternative checks its leading keyword first (CREATE, DROP, ALTER, GRANT or REVOKE), so
    // at most one gets past its fast exit.
    result_ = create_statement(builder_, level_ + 1);
    if (!result_) {
      result_ = drop_statement(builder_, level_ + 1);
    }
    if (!result_) {
      result_ = alter_statement(builder_, level_ + 1);
    }
    if (!result_) {
      result_ = grant_statement(builder_, level_ + 1);
    }
    if (!result_) {
      result_ = revoke_statement(builder_, level_ + 1);
    }
    LighterASTNode last_ = result_ ? builder_.getLatestDoneMarker() : null;
    // A node from the alternative that starts here, and whose type type_extends_ accepts for
    // HSQL_DDL_STATEMENT, is kept as is. Otherwise a generic HSQL_DDL_STATEMENT wraps it.
    if (last_ != null &&
        last_.getStartOffset() == start_ && HsqlGeneratedParser.type_extends_(last_.getTokenType(), HsqlTypes.HSQL_DDL_STATEMENT)) {
      marker_.drop();
    }
    else if (result_) {
      marker_.done(HsqlTypes.HSQL_DDL_STATEMENT);
    }
    else {
      marker_.rollbackTo();
    }
    // This level never pins, so a failure returns false after rewinding.
    result_ = SqlGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, false, "_SECTION_GENERAL_", null);
    return result_;
  }

  // DEFAULT_TOKEN simple_expression
  public static boolean default_clause(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "default_clause")) {
      return false;
    }
    if (!SqlGeneratedParserUtil.nextTokenIs(builder_, HsqlTypes.HSQL_DEFAULT)) {
      return false;
    }
    boolean result_ = false, pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    SqlGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    // Pins on DEFAULT. A missing expression is reported, and the node, typed
    // HSQL_DEFAULT_CONSTRAINT_DEFINITION, is still built.
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, HsqlTypes.HSQL_DEFAULT);
    pinned_ = result_;
    result_ = result_ && SqlGeneratedParserUtil.parseSimpleExpression(builder_, level_ + 1, 0);
    if (!result_ && !pinned_) {
      marker_.rollbackTo();
    }
    else {
      marker_.done(HsqlTypes.HSQL_DEFAULT_CONSTRAINT_DEFINITION);
    }
    result_ = SqlGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  /**
   * domain_constraint_definition ::=
   * check_constraint_definition
   */
  static boolean domain_constraint_definition(PsiBuilder builder_, int level_) {
    // A domain constraint is parsed exactly as a check constraint with an optional CONSTRAINT
    // name.
    return check_constraint_definition(builder_, level_ + 1);
  }

  /***************************************************************************************
   * ASSERTION
   ***************************************************************************************/

  // DROP ASSERTION assertion_reference drop_behavior
  public static boolean drop_assertion_statement(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "drop_assertion_statement")) {
      return false;
    }
    if (!SqlGeneratedParserUtil.nextTokenIs(builder_, HsqlTypes.HSQL_DROP)) {
      return false;
    }
    boolean result_ = false, pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    SqlGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    // Pin 2: DROP and ASSERTION must both match before the rule commits. DROP TABLE fails here and
    // rewinds.
    result_ = SqlGeneratedParserUtil.consumeTokens(builder_, 2, HsqlTypes.HSQL_DROP, HsqlTypes.HSQL_ASSERTION);
    pinned_ = result_;
    result_ = result_ && SqlGeneratedParserUtil.report_error_(builder_, SqlGeneratedParserUtil.parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_ASSERTION_REFERENCE));
    // drop_behavior always succeeds, so once the reference has been read the statement is
    // complete.
    result_ = pinned_ && drop_behavior(builder_, level_ + 1) && result_;
    if (!result_ && !pinned_) {
      marker_.rollbackTo();
    }
    else {
      marker_.done(HsqlTypes.HSQL_DROP_ASSERTION_STATEMENT);
    }
    result_ = SqlGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  /**
   * drop_behavior ::= [RESTRICT_TOKEN | CASCADE_TOKEN]
   */
  static boolean drop_behavior(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "drop_behavior")) {
      return false;
    }
    // Optional RESTRICT or CASCADE. This always returns true, so callers never fail on it.
    drop_behavior_0(builder_, level_ + 1);
    return true;
  }

  // RESTRICT_TOKEN | CASCADE_TOKEN
  private static boolean drop_behavior_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "drop_behavior_0")) {
      return false;
    }
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // RESTRICT is tried first, then CASCADE; the tokens differ.
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, HsqlTypes.HSQL_RESTRICT);
    if (!result_) {
      result_ = SqlGeneratedParserUtil.consumeToken(builder_, HsqlTypes.HSQL_CASCADE);
    }
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  /***************************************************************************************
   * CAST
   ***************************************************************************************/

  // DROP CAST (type_element AS type_element) drop_behavior
  public static boolean drop_cast_statement(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "drop_cast_statement")) {
      return false;
    }
    if (!SqlGeneratedParserUtil.nextTokenIs(builder_, HsqlTypes.HSQL_DROP)) {
      return false;
    }
    boolean result_ = false, pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    SqlGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    // Pinned after DROP CAST. Each of '(', the source type, AS, the target type and ')' is
    // attempted in turn and reported when missing.
    result_ = SqlGeneratedParserUtil.consumeTokens(builder_, 2, HsqlTypes.HSQL_DROP, HsqlTypes.HSQL_CAST);
    pinned_ = result_;
    result_ = result_ && SqlGeneratedParserUtil.report_error_(builder_, SqlGeneratedParserUtil.consumeToken(builder_, HsqlTypes.HSQL_LEFT_PAREN));
    result_ = pinned_ && SqlGeneratedParserUtil.report_error_(builder_, type_element(builder_, level_ + 1)) && result_;
    result_ = pinned_ && SqlGeneratedParserUtil.report_error_(builder_, SqlGeneratedParserUtil.consumeToken(builder_, HsqlTypes.HSQL_AS)) && result_;
    result_ = pinned_ && SqlGeneratedParserUtil.report_error_(builder_, type_element(builder_, level_ + 1)) && result_;
    result_ = pinned_ && SqlGeneratedParserUtil.report_error_(builder_, SqlGeneratedParserUtil.consumeToken(builder_, HsqlTypes.HSQL_RIGHT_PAREN)) && result_;
    result_ = pinned_ && drop_behavior(builder_, level_ + 1) && result_;
    if (!result_ && !pinned_) {
      marker_.rollbackTo();
    }
    else {
      marker_.done(HsqlTypes.HSQL_DROP_CAST_STATEMENT);
    }
    result_ = SqlGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  /***************************************************************************************
   * CHARACTER SET
   ***************************************************************************************/

  // DROP CHARACTER SET CHARSET_NAME
  public static boolean drop_character_set_statement(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "drop_character_set_statement")) {
      return false;
    }
    if (!SqlGeneratedParserUtil.nextTokenIs(builder_, HsqlTypes.HSQL_DROP)) {
      return false;
    }
    boolean result_ = false, pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    SqlGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    // With pin 2 the rule commits after DROP CHARACTER; a missing SET is then reported in place.
    result_ = SqlGeneratedParserUtil.consumeTokens(builder_, 2, HsqlTypes.HSQL_DROP, HsqlTypes.HSQL_CHARACTER, HsqlTypes.HSQL_SET);
    pinned_ = result_;
    // The charset name is the last part; no drop behavior follows.
    result_ = result_ && SqlGeneratedParserUtil.parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_CHARSET_REFERENCE);
    if (!result_ && !pinned_) {
      marker_.rollbackTo();
    }
    else {
      marker_.done(HsqlTypes.HSQL_DROP_CHARACTER_SET_STATEMENT);
    }
    result_ = SqlGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // DROP COLLATION COLLATION_NAME drop_behavior
  public static boolean drop_collation_statement(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "drop_collation_statement")) {
      return false;
    }
    if (!SqlGeneratedParserUtil.nextTokenIs(builder_, HsqlTypes.HSQL_DROP)) {
      return false;
    }
    boolean result_ = false, pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    SqlGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    // The statement pins once both leading keywords match.
    result_ = SqlGeneratedParserUtil.consumeTokens(builder_, 2, HsqlTypes.HSQL_DROP, HsqlTypes.HSQL_COLLATION);
    pinned_ = result_;
    // A missing collation name is reported; drop_behavior is optional.
    result_ = result_ && SqlGeneratedParserUtil.report_error_(builder_, SqlGeneratedParserUtil.parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_COLLATION_REFERENCE));
    result_ = pinned_ && drop_behavior(builder_, level_ + 1) && result_;
    if (!result_ && !pinned_) {
      marker_.rollbackTo();
    }
    else {
      marker_.done(HsqlTypes.HSQL_DROP_COLLATION_STATEMENT);
    }
    result_ = SqlGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  /* ********************************************************** */
  // SPECIFIC?
  private static boolean drop_routine_statement_1_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "drop_routine_statement_1_0")) return false;
    // Result ignored.
    SqlGeneratedParserUtil.consumeToken(builder_, HSQL_SPECIFIC);
    return true;
  }

  // SPECIFIC? ROUTINE
  private static boolean drop_routine_statement_1(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "drop_routine_statement_1")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // SPECIFIC is optional and ROUTINE required, so DROP FUNCTION fails here and rewinds.
    result_ = drop_routine_statement_1_0(builder_, level_ + 1);
    result_ = result_ && SqlGeneratedParserUtil.consumeToken(builder_, HSQL_ROUTINE);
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
    // Result ignored: the second ON UPDATE or ON DELETE rule is optional.
    action_rule_option(builder_, level_ + 1);
    return true;
  }

  // action_rule_option action_rule_option?
  private static boolean foreign_key_definition_8_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "foreign_key_definition_8_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // Up to two referential actions, as in ON DELETE CASCADE ON UPDATE SET NULL. The first is
    // required within this group, but the group itself is optional.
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
    // Result ignored; match_type_clause fails cheaply without MATCH.
    match_type_clause(builder_, level_ + 1);
    return true;
  }

  // (action_rule_option action_rule_option?)?
  private static boolean foreign_key_definition_8(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "foreign_key_definition_8")) return false;
    // Result ignored.
    foreign_key_definition_8_0(builder_, level_ + 1);
    return true;
  }

  // constraint_characteristic_clause?
  private static boolean foreign_key_definition_9(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "foreign_key_definition_9")) return false;
    // Always true, because constraint_characteristic_clause never fails.
    constraint_characteristic_clause(builder_, level_ + 1);
    return true;
  }

  /* ********************************************************** */
  // HSQL_DROP HSQL_DOMAIN SQL_DOMAIN_REFERENCE drop_behavior
  public static boolean drop_domain_statement(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "drop_domain_statement")) return false;
    if (!SqlGeneratedParserUtil.nextTokenIs(builder_, HSQL_DROP)) return false;
    boolean result_ = false, pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    SqlGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    // Pinned after DROP DOMAIN. A missing name is reported, and drop_behavior is optional.
    result_ = SqlGeneratedParserUtil.consumeTokens(builder_, 2, HSQL_DROP, HSQL_DOMAIN);
    pinned_ = result_;
    result_ = result_ && SqlGeneratedParserUtil.report_error_(builder_, SqlGeneratedParserUtil.parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_DOMAIN_REFERENCE));
    result_ = pinned_ && drop_behavior(builder_, level_ + 1) && result_;
    if (!result_ && !pinned_) {
      marker_.rollbackTo();
    }
    else {
      marker_.done(HSQL_DROP_DOMAIN_STATEMENT);
    }
    result_ = SqlGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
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
    // Pinned after DROP INDEX.
    result_ = SqlGeneratedParserUtil.consumeTokens(builder_, 2, HSQL_DROP, HSQL_INDEX);
    pinned_ = result_;
    // IF EXISTS may be written before or after the name. if_exists_with_ref receives
    // index_ref_parser_ to read the name itself.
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
    // Pinned after DROP ROLE. Only the role name follows; no drop behavior is read.
    result_ = SqlGeneratedParserUtil.consumeTokens(builder_, 2, HSQL_DROP, HSQL_ROLE);
    pinned_ = result_;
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
    // DROP is consumed alone because SPECIFIC? ROUTINE follows. Pinning waits until ROUTINE has
    // matched.
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, HSQL_DROP);
    result_ = result_ && drop_routine_statement_1(builder_, level_ + 1);
    pinned_ = result_;
    // The routine is read as SQL_ANY_CALLABLE_REFERENCE and reported if missing.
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
    // IF EXISTS may precede or follow the schema name, and drop_behavior comes after it.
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
    // IF EXISTS may precede or follow the sequence name, and drop_behavior comes after it.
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
    int start_ = builder_.getCurrentOffset();
    PsiBuilder.Marker marker_ = builder_.mark();
    // Each alternative pins only after DROP and its own keyword, so a non-matching one rewinds to
    // DROP. DROP VIEW v passes through the thirteen earlier forms before drop_view_statement takes
    // it.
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
    LighterASTNode last_ = result_? builder_.getLatestDoneMarker() : null;
    // Same wrapper collapse as create_statement: a node that starts here, whose type type_extends_
    // accepts for HSQL_DROP_STATEMENT, is kept without an extra wrapper.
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
    // IF EXISTS may come before or after the name. DROP TABLE t IF EXISTS CASCADE reads t, then IF
    // EXISTS, then CASCADE.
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
  // HSQL_DROP HSQL_TRANSLATION SQL_TRANSLATION_REFERENCE
  public static boolean drop_translation_statement(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "drop_translation_statement")) return false;
    if (!SqlGeneratedParserUtil.nextTokenIs(builder_, HSQL_DROP)) return false;
    boolean result_ = false, pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    SqlGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = SqlGeneratedParserUtil.consumeTokens(builder_, 2, HSQL_DROP, HSQL_TRANSLATION);
    pinned_ = result_;
    // The name is the last part; no drop behavior follows.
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
    // The trigger name is the last part; pinned_ already records that DROP TRIGGER matched.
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
    // View names go through view_ref_parser_, which is the same object as the table reference
    // parser.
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
    // Early exit unless CONSTRAINT or FOREIGN is next, with the <constraint> hint for errors.
    if (!SqlGeneratedParserUtil.nextTokenIs(builder_, HSQL_CONSTRAINT) &&
        !SqlGeneratedParserUtil.nextTokenIs(builder_, HSQL_FOREIGN) &&
        SqlGeneratedParserUtil.replaceVariants(builder_, 2, "<constraint>")) return false;
    boolean result_ = false, pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    SqlGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", "<constraint>");
    result_ = constraint_name(builder_, level_ + 1);
    // Pin 1 commits once FOREIGN matches. From then on the column list, REFERENCES clause, MATCH,
    // actions and characteristics are each attempted in order.
    result_ = result_ && SqlGeneratedParserUtil.consumeTokens(builder_, 1, HSQL_FOREIGN, HSQL_KEY);
    pinned_ = result_;
    result_ = result_ && SqlGeneratedParserUtil.report_error_(builder_, SqlGeneratedParserUtil.consumeToken(builder_, HSQL_LEFT_PAREN));
    // The column list is read by HsqlGeneratedParser.column_list between parentheses, as in
    // FOREIGN KEY (a, b) REFERENCES t (x, y).
    result_ = pinned_ && SqlGeneratedParserUtil.report_error_(builder_, HsqlGeneratedParser.column_list(builder_, level_ + 1)) && result_;
    result_ = pinned_ && SqlGeneratedParserUtil.report_error_(builder_, SqlGeneratedParserUtil.consumeToken(builder_, HSQL_RIGHT_PAREN)) && result_;
    result_ = pinned_ && SqlGeneratedParserUtil.report_error_(builder_, foreign_key_references_clause(builder_, level_ + 1)) && result_;
    result_ = pinned_ && SqlGeneratedParserUtil.report_error_(builder_, foreign_key_definition_7(builder_, level_ + 1)) && result_;
    // Up to two ON UPDATE/ON DELETE actions. This part and the MATCH part are both optional and
    // always succeed.
    result_ = pinned_ && SqlGeneratedParserUtil.report_error_(builder_, foreign_key_definition_8(builder_, level_ + 1)) && result_;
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

  // REFERENCES table_opt_column_list
  static boolean foreign_key_references_clause(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "foreign_key_references_clause")) return false;
    if (!SqlGeneratedParserUtil.nextTokenIs(builder_, HsqlTypes.HSQL_REFERENCES)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    SqlGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    // Pins on REFERENCES. The target table and its optional column list come from
    // table_opt_column_list, and the marker is dropped so they belong to the enclosing key node.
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
    // Pins on GENERATED, as in GENERATED BY DEFAULT AS IDENTITY (START WITH 1). A missing
    // ALWAYS/BY DEFAULT or AS is reported while parsing continues.
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, HsqlTypes.HSQL_GENERATED);
    pinned_ = result_;
    result_ = result_ && SqlGeneratedParserUtil.report_error_(builder_, generated_clause_1(builder_, level_ + 1));
    result_ = pinned_ && SqlGeneratedParserUtil.report_error_(builder_, SqlGeneratedParserUtil.consumeToken(builder_, HsqlTypes.HSQL_AS)) && result_;
    result_ = pinned_ && generated_clause_3(builder_, level_ + 1) && result_;
    if (!result_ && !pinned_) {
      marker_.rollbackTo();
    }
    else {
      // No node of its own: the tokens attach to the enclosing column definition.
      marker_.drop();
    }
    result_ = SqlGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // ALWAYS | BY DEFAULT
  private static boolean generated_clause_1(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "generated_clause_1")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // ALWAYS, or the two-token BY DEFAULT.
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
    // BY must be followed by DEFAULT; otherwise BY is rewound.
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
    // Three forms keyed by IDENTITY, SEQUENCE and '('. Their first tokens differ, so at most one
    // matches.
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
    // IDENTITY alone is complete; the option list in parentheses is optional.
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
    generated_clause_3_0_1_0(builder_, level_ + 1);
    return true;
  }

  // '(' common_sequence_generator_option* ')'
  private static boolean generated_clause_3_0_1_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "generated_clause_3_0_1_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // Zero-or-more options in parentheses; IDENTITY () is accepted. A bad option or missing ')'
    // rewinds the parentheses, leaving IDENTITY matched on its own.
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
    // Zero-or-more common options, with the usual no-progress check.
    int offset_ = builder_.getCurrentOffset();
    while (true) {
      if (!common_sequence_generator_option(builder_, level_ + 1)) break;
      int next_offset_ = builder_.getCurrentOffset();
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
    // SEQUENCE plus the sequence's name. Without the name, SEQUENCE is rewound.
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
    // A parenthesised expression, as in GENERATED ALWAYS AS (a + b). A missing ')' rewinds all of
    // it.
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
    // Pins on the first role name; the remaining names follow commas.
    result_ = SqlGeneratedParserUtil.parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_ROLE_REFERENCE);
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
    // Zero-or-more comma-and-name pairs. The no-progress check ends the loop if a pair succeeds
    // without consuming.
    int offset_ = builder_.getCurrentOffset();
    while (true) {
      if (!grant_role_list_1_0(builder_, level_ + 1)) break;
      int next_offset_ = builder_.getCurrentOffset();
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
    // Pins on the comma, so in r1, TO the comma is kept with an error for the missing role.
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, HsqlTypes.HSQL_COMMA);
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
    // Both forms start with GRANT and neither pins. For GRANT r1, r2 TO u, privilege_list fails at
    // r1, the first form rewinds to GRANT, and grant_statement_1 reads the role list.
    result_ = grant_statement_0(builder_, level_ + 1);
    if (!result_) result_ = grant_statement_1(builder_, level_ + 1);
    LighterASTNode last_ = result_ ? builder_.getLatestDoneMarker() : null;
    // Same wrapper collapse as the other dispatchers, keyed on HSQL_GRANT_STATEMENT.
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
    // privilege_list pins on its first privilege, but this sequence is unpinned, so any later
    // failure still rewinds the whole GRANT.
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
    // The role list is granted to a single role reference after TO.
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
    // Pins on ON, then reads either a table name or CLASS followed by a string.
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, HsqlTypes.HSQL_ON);
    pinned_ = result_;
    result_ = result_ && grant_target_clause_1(builder_, level_ + 1);
    if (!result_ && !pinned_) {
      marker_.rollbackTo();
    }
    else {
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
    // The table reference is tried first; CLASS with a string is used when that fails.
    result_ = SqlGeneratedParserUtil.parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_TABLE_REFERENCE);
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
    // CLASS must be followed by a string literal; otherwise CLASS is rewound.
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
    // Pin 1 commits once IF matches, so IF followed by anything other than EXISTS is reported as a
    // missing EXISTS.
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
    // Tries the prefix form IF EXISTS t first, then the postfix forms t IF EXISTS or a bare t. The
    // name parser is passed in, so DROP INDEX, SCHEMA, SEQUENCE, TABLE and VIEW share this logic.
    PsiBuilder.Marker marker_ = builder_.mark();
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
    // ref is called with level_ unchanged; each Parser in this class adds 1 itself before
    // parseReference.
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
    // The name is required here; the trailing IF EXISTS is optional.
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
    // Result ignored.
    if_exists_clause(builder_, level_ + 1);
    return true;
  }

  // SECOND '(' int (',' int)? ')' | interval_qualifier_1
  static boolean interval_qualifier(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "interval_qualifier")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // SECOND(p) or SECOND(p, s) is tried first. time_field has no SECOND, so a SECOND without '('
    // matches neither form.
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
    // For SECOND(6, 2), the tokens read are SECOND, '(', 6, the optional ', 2' and ')'. Any
    // missing piece rewinds all of it.
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, HsqlTypes.HSQL_SECOND);
    result_ = result_ && SqlGeneratedParserUtil.consumeToken(builder_, HsqlTypes.HSQL_LEFT_PAREN);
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
    // Result ignored.
    interval_qualifier_0_3_0(builder_, level_ + 1);
    return true;
  }

  // ',' int
  private static boolean interval_qualifier_0_3_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "interval_qualifier_0_3_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // A comma with no number after it is rewound, which leaves ')' to fail in the caller.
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

  /* ********************************************************** */
  // time_field length_definition? (TO (time_field | SECOND) length_definition?)?
  private static boolean interval_qualifier_1(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "interval_qualifier_1")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // DAY(2) TO SECOND(3) reads DAY, the length (2), then TO SECOND with length (3). MONTH alone
    // also matches.
    result_ = time_field(builder_, level_ + 1);
    result_ = result_ && interval_qualifier_1_1(builder_, level_ + 1);
    result_ = result_ && interval_qualifier_1_2(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // length_definition?
  private static boolean interval_qualifier_1_1(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "interval_qualifier_1_1")) return false;
    // Result ignored.
    length_definition(builder_, level_ + 1);
    return true;
  }

  // (TO (time_field | SECOND) length_definition?)?
  private static boolean interval_qualifier_1_2(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "interval_qualifier_1_2")) return false;
    // Result ignored; the TO part is optional.
    interval_qualifier_1_2_0(builder_, level_ + 1);
    return true;
  }

  // TO (time_field | SECOND) length_definition?
  private static boolean interval_qualifier_1_2_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "interval_qualifier_1_2_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // TO requires a field after it; TO alone is rewound.
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, HsqlTypes.HSQL_TO);
    result_ = result_ && interval_qualifier_1_2_0_1(builder_, level_ + 1);
    result_ = result_ && interval_qualifier_1_2_0_2(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // time_field | SECOND
  private static boolean interval_qualifier_1_2_0_1(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "interval_qualifier_1_2_0_1")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // SECOND is accepted as the end field without the precision that is required when it leads.
    result_ = time_field(builder_, level_ + 1);
    if (!result_) result_ = SqlGeneratedParserUtil.consumeToken(builder_, HsqlTypes.HSQL_SECOND);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // length_definition?
  private static boolean interval_qualifier_1_2_0_2(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "interval_qualifier_1_2_0_2")) return false;
    // Result ignored.
    length_definition(builder_, level_ + 1);
    return true;
  }

  /* ********************************************************** */
  // LEFT_PAREN number RIGHT_PAREN
  static boolean length_definition(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "length_definition")) return false;
    if (!SqlGeneratedParserUtil.nextTokenIs(builder_, HsqlTypes.HSQL_LEFT_PAREN)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    SqlGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    // Pins on '(', so (abc) keeps the parentheses with an error for the number.
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, HsqlTypes.HSQL_LEFT_PAREN);
    pinned_ = result_; // pin = 1
    result_ = result_ && SqlGeneratedParserUtil.report_error_(builder_, SqlGeneratedParserUtil.parseNumber(builder_, level_ + 1));
    // pinned_ comes first so the closing parenthesis is still attempted after a bad number.
    result_ = pinned_ && SqlGeneratedParserUtil.consumeToken(builder_, HsqlTypes.HSQL_RIGHT_PAREN) && result_;
    if (!result_ && !pinned_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    result_ = SqlGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  /* ********************************************************** */
  // LEFT_PAREN number lob_length_definition_2? RIGHT_PAREN
  static boolean lob_length_definition(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "lob_length_definition")) return false;
    if (!SqlGeneratedParserUtil.nextTokenIs(builder_, HsqlTypes.HSQL_LEFT_PAREN)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    SqlGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, HsqlTypes.HSQL_LEFT_PAREN);
    pinned_ = result_; // pin = 1
    // For (16M), the tokens read are '(', the number 16, the unit M and ')'. The unit is optional.
    result_ = result_ && SqlGeneratedParserUtil.report_error_(builder_, SqlGeneratedParserUtil.parseNumber(builder_, level_ + 1));
    result_ = pinned_ && SqlGeneratedParserUtil.report_error_(builder_, lob_length_definition_2(builder_, level_ + 1)) && result_;
    result_ = pinned_ && SqlGeneratedParserUtil.consumeToken(builder_, HsqlTypes.HSQL_RIGHT_PAREN) && result_;
    if (!result_ && !pinned_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    result_ = SqlGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // ('K' | 'k' | 'M' | 'm' | 'G' | 'g')?
  private static boolean lob_length_definition_2(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "lob_length_definition_2")) return false;
    // Result ignored.
    lob_length_definition_2_0(builder_, level_ + 1);
    return true;
  }

  // 'K' | 'k' | 'M' | 'm' | 'G' | 'g'
  private static boolean lob_length_definition_2_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "lob_length_definition_2_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // Units are matched by token text, with upper and lower case listed separately; the first
    // spelling that matches wins.
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, "K");
    if (!result_) result_ = SqlGeneratedParserUtil.consumeToken(builder_, "k");
    if (!result_) result_ = SqlGeneratedParserUtil.consumeToken(builder_, "M");
    if (!result_) result_ = SqlGeneratedParserUtil.consumeToken(builder_, "m");
    if (!result_) result_ = SqlGeneratedParserUtil.consumeToken(builder_, "G");
    if (!result_) result_ = SqlGeneratedParserUtil.consumeToken(builder_, "g");
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  /* ********************************************************** */
  // MATCH match_type_clause_1
  public static boolean match_type_clause(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "match_type_clause")) return false;
    if (!SqlGeneratedParserUtil.nextTokenIs(builder_, HsqlTypes.HSQL_MATCH)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    SqlGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    // Pins on MATCH. A missing FULL, PARTIAL or SIMPLE is reported inside HSQL_MATCH_TYPE_CLAUSE.
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, HsqlTypes.HSQL_MATCH);
    pinned_ = result_; // pin = 1
    result_ = result_ && match_type_clause_1(builder_, level_ + 1);
    if (!result_ && !pinned_) {
      marker_.rollbackTo();
    }
    else {
      marker_.done(HsqlTypes.HSQL_MATCH_TYPE_CLAUSE);
    }
    result_ = SqlGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // hsql_full | hsql_partial | hsql_simple
  private static boolean match_type_clause_1(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "match_type_clause_1")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // FULL, PARTIAL and SIMPLE are distinct tokens, so the order does not matter.
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, HsqlTypes.HSQL_FULL);
    if (!result_) result_ = SqlGeneratedParserUtil.consumeToken(builder_, HsqlTypes.HSQL_PARTIAL);
    if (!result_) result_ = SqlGeneratedParserUtil.consumeToken(builder_, HsqlTypes.HSQL_SIMPLE);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  /* ********************************************************** */
  // constraint_name PRIMARY KEY LEFT_PAREN column_list RIGHT_PAREN constraint_characteristic_clause?
  public static boolean primary_key_definition(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "primary_key_definition")) return false;
    // Early exit unless CONSTRAINT or PRIMARY is next, with the <constraint> hint.
    if (!SqlGeneratedParserUtil.nextTokenIs(builder_, HsqlTypes.HSQL_CONSTRAINT)
        && !SqlGeneratedParserUtil.nextTokenIs(builder_, HsqlTypes.HSQL_PRIMARY)
        && SqlGeneratedParserUtil.replaceVariants(builder_, 2, "<constraint>")) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    SqlGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", "<constraint>");
    result_ = constraint_name(builder_, level_ + 1);
    // Pin 1 commits on PRIMARY. The parenthesised column list, as in PRIMARY KEY (a, b), is then
    // required and reported piece by piece.
    result_ = result_ && SqlGeneratedParserUtil.consumeTokens(builder_, 1, HsqlTypes.HSQL_PRIMARY, HsqlTypes.HSQL_KEY);
    pinned_ = result_; // pin = 2
    result_ = result_ && SqlGeneratedParserUtil.report_error_(builder_, SqlGeneratedParserUtil.consumeToken(builder_, HsqlTypes.HSQL_LEFT_PAREN));
    result_ = pinned_ && SqlGeneratedParserUtil.report_error_(builder_, HsqlGeneratedParser.column_list(builder_, level_ + 1)) && result_;
    result_ = pinned_ && SqlGeneratedParserUtil.report_error_(builder_, SqlGeneratedParserUtil.consumeToken(builder_, HsqlTypes.HSQL_RIGHT_PAREN))
        && result_;
    // An optional characteristic clause ends the definition.
    result_ = pinned_ && primary_key_definition_6(builder_, level_ + 1) && result_;
    if (!result_ && !pinned_) {
      marker_.rollbackTo();
    }
    else {
      marker_.done(HsqlTypes.HSQL_PRIMARY_KEY_DEFINITION);
    }
    result_ = SqlGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // constraint_characteristic_clause?
  private static boolean primary_key_definition_6(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "primary_key_definition_6")) return false;
    // Always true.
    constraint_characteristic_clause(builder_, level_ + 1);
    return true;
  }

  /* ********************************************************** */
  // SELECT | DELETE | INSERT | UPDATE | ALL
  static boolean privilege(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "privilege")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // One of five keywords; no column lists or other privilege forms are recognised here.
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, HsqlTypes.HSQL_SELECT);
    if (!result_) result_ = SqlGeneratedParserUtil.consumeToken(builder_, HsqlTypes.HSQL_DELETE);
    if (!result_) result_ = SqlGeneratedParserUtil.consumeToken(builder_, HsqlTypes.HSQL_INSERT);
    if (!result_) result_ = SqlGeneratedParserUtil.consumeToken(builder_, HsqlTypes.HSQL_UPDATE);
    if (!result_) result_ = SqlGeneratedParserUtil.consumeToken(builder_, HsqlTypes.HSQL_ALL);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  /* ********************************************************** */
  // privilege privilege_list_1
  static boolean privilege_list(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "privilege_list")) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    SqlGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    // Pins on the first privilege, so a dangling comma is reported inside the list.
    result_ = privilege(builder_, level_ + 1);
    pinned_ = result_; // pin = 1
    result_ = result_ && privilege_list_1(builder_, level_ + 1);
    if (!result_ && !pinned_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    result_ = SqlGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // privilege_list_1_0*
  private static boolean privilege_list_1(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "privilege_list_1")) return false;
    // Zero-or-more comma pairs, with the usual no-progress check.
    int offset_ = builder_.getCurrentOffset();
    while (true) {
      if (!privilege_list_1_0(builder_, level_ + 1)) break;
      int next_offset_ = builder_.getCurrentOffset();
      if (offset_ == next_offset_) {
        SqlGeneratedParserUtil.empty_element_parsed_guard_(builder_, offset_, "privilege_list_1");
        break;
      }
      offset_ = next_offset_;
    }
    return true;
  }

  // COMMA privilege
  private static boolean privilege_list_1_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "privilege_list_1_0")) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    SqlGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    // Pins on the comma, so in SELECT, ON t the comma is kept and the missing privilege is
    // reported.
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, HsqlTypes.HSQL_COMMA);
    pinned_ = result_; // pin = 1
    result_ = result_ && privilege(builder_, level_ + 1);
    if (!result_ && !pinned_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    result_ = SqlGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  /* ********************************************************** */
  // RENAME TO id
  public static boolean rename_to_clause(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "rename_to_clause")) return false;
    if (!SqlGeneratedParserUtil.nextTokenIs(builder_, HsqlTypes.HSQL_RENAME)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    SqlGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    // Pin 1 commits on RENAME, so RENAME with TO missing still yields HSQL_RENAME_TO_CLAUSE with
    // an error.
    result_ = SqlGeneratedParserUtil.consumeTokens(builder_, 1, HsqlTypes.HSQL_RENAME, HsqlTypes.HSQL_TO);
    pinned_ = result_; // pin = 1
    // The new name is read as a plain identifier, not a reference.
    result_ = result_ && SqlGeneratedParserUtil.parseIdentifier(builder_, level_ + 1);
    if (!result_ && !pinned_) {
      marker_.rollbackTo();
    }
    else {
      marker_.done(HsqlTypes.HSQL_RENAME_TO_CLAUSE);
    }
    result_ = SqlGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  /* ********************************************************** */
  // REVOKE privilege_list grant_target_clause FROM role_ref
  public static boolean revoke_statement(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "revoke_statement")) return false;
    if (!SqlGeneratedParserUtil.nextTokenIs(builder_, HsqlTypes.HSQL_REVOKE)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    SqlGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    // REVOKE and the privilege list must match before pinning. The ON target, FROM and the role
    // are then each reported if missing.
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, HsqlTypes.HSQL_REVOKE);
    result_ = result_ && privilege_list(builder_, level_ + 1);
    pinned_ = result_; // pin = 2
    result_ = result_ && SqlGeneratedParserUtil.report_error_(builder_, grant_target_clause(builder_, level_ + 1));
    result_ = pinned_ && SqlGeneratedParserUtil.report_error_(builder_, SqlGeneratedParserUtil.consumeToken(builder_, HsqlTypes.HSQL_FROM)) && result_;
    result_ = pinned_ && SqlGeneratedParserUtil.parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_ROLE_REFERENCE) && result_;
    if (!result_ && !pinned_) {
      marker_.rollbackTo();
    }
    else {
      marker_.done(HsqlTypes.HSQL_REVOKE_STATEMENT);
    }
    result_ = SqlGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  /* ********************************************************** */
  // (LEFT_PAREN number (COMMA number)? RIGHT_PAREN)?
  static boolean scale_and_precision(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "scale_and_precision")) return false;
    // Always succeeds, because the parenthesised part is optional.
    scale_and_precision_0(builder_, level_ + 1);
    return true;
  }

  // LEFT_PAREN number scale_and_precision_0_2? RIGHT_PAREN
  private static boolean scale_and_precision_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "scale_and_precision_0")) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    SqlGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    // Pins on '('. For (10, 2), this reads 10 and then the optional ', 2'.
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, HsqlTypes.HSQL_LEFT_PAREN);
    pinned_ = result_; // pin = 1
    result_ = result_ && SqlGeneratedParserUtil.report_error_(builder_, SqlGeneratedParserUtil.parseNumber(builder_, level_ + 1));
    result_ = pinned_ && SqlGeneratedParserUtil.report_error_(builder_, scale_and_precision_0_2(builder_, level_ + 1)) && result_;
    result_ = pinned_ && SqlGeneratedParserUtil.consumeToken(builder_, HsqlTypes.HSQL_RIGHT_PAREN) && result_;
    if (!result_ && !pinned_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    result_ = SqlGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // (COMMA number)?
  private static boolean scale_and_precision_0_2(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "scale_and_precision_0_2")) return false;
    // Result ignored.
    scale_and_precision_0_2_0(builder_, level_ + 1);
    return true;
  }

  // COMMA number
  private static boolean scale_and_precision_0_2_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "scale_and_precision_0_2_0")) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    SqlGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    // Pins on the comma, so (10, ) reports the missing second number.
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, HsqlTypes.HSQL_COMMA);
    pinned_ = result_; // pin = 1
    result_ = result_ && SqlGeneratedParserUtil.parseNumber(builder_, level_ + 1);
    if (!result_ && !pinned_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    result_ = SqlGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  /* ********************************************************** */
  // schema_element*
  static boolean schema_body(PsiBuilder builder_, int level_) {
    // Hands the repetition of schema elements to parseAsTree, which uses schema_element_parser_ to
    // read each element.
    return SqlGeneratedParserUtil.parseAsTree(builder_, level_ + 1, schema_element_parser_);
  }

  static final GeneratedParserUtilBase.Parser schema_element_parser_ = new GeneratedParserUtilBase.Parser() {
    // Adapter so parseAsTree can call schema_element; it adds 1 to the level it receives.
    @Override
    public boolean parse(PsiBuilder builder_, int level_) {
      return schema_element(builder_, level_ + 1);
    }
  };

  /* ********************************************************** */
  // create_statement | grant_statement
  static boolean schema_element(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "schema_element")) return false;
    // Fast exit unless CREATE or GRANT is next.
    if (!SqlGeneratedParserUtil.nextTokenIs(builder_, HsqlTypes.HSQL_CREATE)
        && !SqlGeneratedParserUtil.nextTokenIs(builder_, HsqlTypes.HSQL_GRANT)) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // A CREATE inside a schema body goes through the full create_statement dispatcher, which
    // includes CREATE SCHEMA itself.
    result_ = create_statement(builder_, level_ + 1);
    if (!result_) result_ = grant_statement(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  static final GeneratedParserUtilBase.Parser comma_paren_semicolon_recover_parser_ = new GeneratedParserUtilBase.Parser() {
    // Recovery parser handed to exitErrorRecordingSection by table_element. The runtime uses it to
    // decide how far to skip after a bad table element.
    public boolean parse(PsiBuilder builder_, int level_) {
      return HsqlGeneratedParser.comma_paren_semicolon_recover(builder_, level_+1);
    }
  };

  /* ********************************************************** */
  // <sequence generator option> ::=
  //     AS <type element>
  //   | <common sequence generator option>
  public static boolean sequence_generator_option(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "sequence_generator_option")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    // Named section, so a bad option is reported as <sequence generator option>.
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", "<sequence generator option>");
    // AS type is tried first, then the common options. AS BIGINT START WITH 1 is read as two
    // options by create_sequence_statement_3's loop.
    result_ = sequence_generator_option_0(builder_, level_ + 1);
    if (!result_) result_ = common_sequence_generator_option(builder_, level_ + 1);
    if (result_) {
      // Each accepted option is wrapped in HSQL_SEQUENCE_GENERATOR_OPTION, around the inner
      // common-option node when there is one.
      marker_.done(HSQL_SEQUENCE_GENERATOR_OPTION);
    }
    else {
      marker_.rollbackTo();
    }
    result_ = exitErrorRecordingSection(builder_, level_, result_, false, "_SECTION_GENERAL_", null);
    return result_;
  }

  // AS <type element>
  private static boolean sequence_generator_option_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "sequence_generator_option_0")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    // AS must be followed by a type; AS alone is rewound.
    result_ = consumeToken(builder_, HSQL_AS);
    result_ = result_ && type_element(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  /* ********************************************************** */
  // SET INITIAL SCHEMA schema_name_reference
  public static boolean set_initial_schema_clause(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "set_initial_schema_clause")) return false;
    if (!nextTokenIs(builder_, HSQL_SET)) return false;
    boolean result_ = false, pinned_ = false;
    Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    // Pin 1 commits on SET, after which any missing INITIAL, SCHEMA or name is reported here. This
    // is why alter_user_statement_3 tries SET PASSWORD first.
    result_ = consumeTokens(builder_, 1, HSQL_SET, HSQL_INITIAL, HSQL_SCHEMA);
    pinned_ = result_;
    result_ = result_ && parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_SCHEMA_REFERENCE);
    // The node is built when pinned, even if the schema name is missing.
    if (result_ || pinned_) {
      marker_.done(HSQL_SET_INITIAL_SCHEMA_CLAUSE);
    }
    else {
      marker_.rollbackTo();
    }
    result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  /* ********************************************************** */
  // SET PASSWORD string-value
  public static boolean set_password_clause(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "set_password_clause")) return false;
    if (!nextTokenIs(builder_, HSQL_SET)) return false;
    boolean result_ = false, pinned_ = false;
    Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    // Pin 2 needs both SET and PASSWORD before committing, so SET INITIAL SCHEMA rewinds out of
    // this rule.
    result_ = consumeTokens(builder_, 2, HSQL_SET, HSQL_PASSWORD);
    pinned_ = result_;
    // The password is read as a string literal and reported if missing.
    result_ = result_ && parseString(builder_, level_ + 1);
    if (result_ || pinned_) {
      marker_.done(HSQL_SET_PASSWORD_CLAUSE);
    }
    else {
      marker_.rollbackTo();
    }
    result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  /* ********************************************************** */
  // SPECIFIC (ROUTINE | FUNCTION | PROCEDURE) specific-name
  public static boolean specific_ref_clause(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "specific_ref_clause")) return false;
    if (!nextTokenIs(builder_, HSQL_SPECIFIC)) return false;
    boolean result_ = false, pinned_ = false;
    Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    // Pins on SPECIFIC. A missing ROUTINE, FUNCTION or PROCEDURE is reported, and the specific
    // name is read as an identifier, as in SPECIFIC FUNCTION f.
    result_ = consumeToken(builder_, HSQL_SPECIFIC);
    pinned_ = result_;
    result_ = result_ && report_error_(builder_, specific_ref_clause_1(builder_, level_ + 1));
    result_ = pinned_ && parseIdentifier(builder_, level_ + 1) && result_;
    if (result_ || pinned_) {
      marker_.done(HSQL_SPECIFIC_REF_CLAUSE);
    }
    else {
      marker_.rollbackTo();
    }
    result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // ROUTINE | FUNCTION | PROCEDURE
  private static boolean specific_ref_clause_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "specific_ref_clause_1")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    // Three alternatives with distinct first tokens.
    result_ = consumeToken(builder_, HSQL_ROUTINE);
    if (!result_) result_ = consumeToken(builder_, HSQL_FUNCTION);
    if (!result_) result_ = consumeToken(builder_, HSQL_PROCEDURE);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  /* ********************************************************** */
  // <check constraint definition>
  //          | <unique constraint definition>
  //          | <primary key definition>
  //          | <foreign key definition>
  static boolean table_constraint(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "table_constraint")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    // Every form may begin with CONSTRAINT name, and each unpinned attempt rewinds it. CONSTRAINT
    // pk PRIMARY KEY (a) is therefore read up to the keyword and rewound twice before
    // primary_key_definition commits.
    result_ = check_constraint_definition(builder_, level_ + 1);
    if (!result_) result_ = unique_constraint_definition(builder_, level_ + 1);
    if (!result_) result_ = primary_key_definition(builder_, level_ + 1);
    if (!result_) result_ = foreign_key_definition(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  /* ********************************************************** */
  // <table constraint> | <create table like clause> | <column definition>
  static boolean table_element(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "table_element")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    // _SECTION_RECOVER_ is paired with the recovery parser passed on exit below, which governs
    // skipping past a bad element.
    enterErrorRecordingSection(builder_, level_, "_SECTION_RECOVER_", null);
    // Constraints come first, then LIKE, then a column definition, which is the only form not led
    // by a fixed keyword.
    result_ = table_constraint(builder_, level_ + 1);
    if (!result_) result_ = create_table_like_clause(builder_, level_ + 1);
    if (!result_) result_ = column_definition(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    // The recovery parser is supplied only here, when the section closes.
    result_ = exitErrorRecordingSection(builder_, level_, result_, false, "_SECTION_RECOVER_", comma_paren_semicolon_recover_parser_);
    return result_;
  }

  /* ********************************************************** */
  // '(' <table element> (',' <table element>)* ')'
  static boolean table_element_list(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "table_element_list")) return false;
    if (!nextTokenIs(builder_, HSQL_LEFT_PAREN)) return false;
    boolean result_ = false, pinned_ = false;
    Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    // Pins on '('. The first element is required, the rest follow commas, and ')' closes the list.
    result_ = consumeToken(builder_, HSQL_LEFT_PAREN);
    pinned_ = result_;
    result_ = result_ && report_error_(builder_, table_element(builder_, level_ + 1));
    result_ = pinned_ && report_error_(builder_, table_element_list_2(builder_, level_ + 1)) && result_;
    result_ = pinned_ && consumeToken(builder_, HSQL_RIGHT_PAREN) && result_;
    // Dropped rather than done: the parentheses and elements become direct children of the create
    // table node.
    if (result_ || pinned_) {
      marker_.drop();
    }
    else {
      marker_.rollbackTo();
    }
    result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // (',' <table element>)*
  private static boolean table_element_list_2(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "table_element_list_2")) return false;
    // Zero-or-more comma elements, with the no-progress check.
    int offset_ = builder_.getCurrentOffset();
    while (true) {
      if (!table_element_list_2_0(builder_, level_ + 1)) break;
      int next_offset_ = builder_.getCurrentOffset();
      if (offset_ == next_offset_) {
        empty_element_parsed_guard_(builder_, offset_, "table_element_list_2");
        break;
      }
      offset_ = next_offset_;
    }
    return true;
  }

  // ',' <table element>
  private static boolean table_element_list_2_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "table_element_list_2_0")) return false;
    boolean result_ = false, pinned_ = false;
    Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    // Pins on the comma, so (a INT, ) keeps the comma and reports the missing element.
    result_ = consumeToken(builder_, HSQL_COMMA);
    pinned_ = result_;
    result_ = result_ && table_element(builder_, level_ + 1);
    if (result_ || pinned_) {
      marker_.drop();
    }
    else {
      marker_.rollbackTo();
    }
    result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  /* ********************************************************** */
  // ON COMMIT (DELETE | PRESERVE) ROWS
  static boolean table_option_clause(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "table_option_clause")) return false;
    if (!nextTokenIs(builder_, HSQL_ON)) return false;
    boolean result_ = false, pinned_ = false;
    Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    // Pin 1 commits on ON. ON COMMIT DELETE ROWS reads all four tokens, while ON alone after the
    // table is reported as a missing COMMIT.
    result_ = consumeTokens(builder_, 1, HSQL_ON, HSQL_COMMIT);
    pinned_ = result_;
    result_ = result_ && report_error_(builder_, table_option_clause_2(builder_, level_ + 1));
    // ROWS is still attempted after a bad DELETE/PRESERVE, since pinned_ comes first.
    result_ = pinned_ && consumeToken(builder_, HSQL_ROWS) && result_;
    if (result_ || pinned_) {
      marker_.drop();
    }
    else {
      marker_.rollbackTo();
    }
    result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // DELETE | PRESERVE
  private static boolean table_option_clause_2(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "table_option_clause_2")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    // DELETE and PRESERVE are distinct tokens, so the order does not matter.
    result_ = consumeToken(builder_, HSQL_DELETE);
    if (!result_) result_ = consumeToken(builder_, HSQL_PRESERVE);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  /* ********************************************************** */
  // YEAR | MONTH | DAY | HOUR | MINUTE
  static boolean time_field(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "time_field")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    // SECOND is not listed here; interval_qualifier handles it separately.
    result_ = consumeToken(builder_, HSQL_YEAR);
    if (!result_) result_ = consumeToken(builder_, HSQL_MONTH);
    if (!result_) result_ = consumeToken(builder_, HSQL_DAY);
    if (!result_) result_ = consumeToken(builder_, HSQL_HOUR);
    if (!result_) result_ = consumeToken(builder_, HSQL_MINUTE);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  /* ********************************************************** */
  // BEFORE trigger-reference
  public static boolean trigger_before_clause(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "trigger_before_clause")) return false;
    if (!nextTokenIs(builder_, HSQL_BEFORE)) return false;
    boolean result_ = false, pinned_ = false;
    Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    // Pins on BEFORE and reads a trigger reference, building HSQL_TRIGGER_BEFORE_CLAUSE even when
    // the name is missing.
    result_ = consumeToken(builder_, HSQL_BEFORE);
    pinned_ = result_;
    result_ = result_ && parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_TRIGGER_REFERENCE);
    if (result_ || pinned_) {
      marker_.done(HSQL_TRIGGER_BEFORE_CLAUSE);
    }
    else {
      marker_.rollbackTo();
    }
    result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  /* ********************************************************** */
  // <procedure_statement> | <pl_statement>
  static boolean trigger_body_statement(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "trigger_body_statement")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    // The CALL form is tried first. If it fails, its rollback hands the tokens to
    // HsqlPlParsing.pl_statement.
    result_ = trigger_body_statement_0(builder_, level_ + 1);
    if (!result_) result_ = HsqlPlParsing.pl_statement(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // (QUEUE num)? NOWAIT? CALL string
  private static boolean trigger_body_statement_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "trigger_body_statement_0")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    // QUEUE n and NOWAIT are optional and always succeed, so only CALL and its string decide, as
    // in QUEUE 0 NOWAIT CALL 'c'. Without CALL, any QUEUE or NOWAIT already read is rewound.
    result_ = trigger_body_statement_0_0(builder_, level_ + 1);
    result_ = result_ && trigger_body_statement_0_1(builder_, level_ + 1);
    result_ = result_ && consumeToken(builder_, HSQL_CALL);
    result_ = result_ && parseString(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // (QUEUE num)?
  private static boolean trigger_body_statement_0_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "trigger_body_statement_0_0")) return false;
    trigger_body_statement_0_0_0(builder_, level_ + 1);
    return true;
  }

  // QUEUE num
  private static boolean trigger_body_statement_0_0_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "trigger_body_statement_0_0_0")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    // QUEUE needs a number; QUEUE alone is rewound.
    result_ = consumeToken(builder_, HSQL_QUEUE);
    result_ = result_ && parseNumber(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // NOWAIT?
  private static boolean trigger_body_statement_0_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "trigger_body_statement_0_1")) return false;
    // Result ignored.
    consumeToken(builder_, HSQL_NOWAIT);
    return true;
  }

  /* ********************************************************** */
  // ON table-reference
  static boolean trigger_on_clause(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "trigger_on_clause")) return false;
    if (!nextTokenIs(builder_, HSQL_ON)) return false;
    boolean result_ = false, pinned_ = false;
    Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    // Pins on ON, and a missing table reference is reported. The marker is dropped, so ON and the
    // table become children of the trigger statement.
    result_ = consumeToken(builder_, HSQL_ON);
    pinned_ = result_;
    result_ = result_ && parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_TABLE_REFERENCE);
    if (result_ || pinned_) {
      marker_.drop();
    }
    else {
      marker_.rollbackTo();
    }
    result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  /* ********************************************************** */
  // REFERENCING <trigger variable definition>+
  public static boolean trigger_referencing_clause(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "trigger_referencing_clause")) return false;
    if (!nextTokenIs(builder_, HSQL_REFERENCING)) return false;
    boolean result_ = false, pinned_ = false;
    Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    // Pins on REFERENCING. At least one OLD/NEW variable must follow, as in REFERENCING NEW ROW AS
    // n OLD ROW AS o.
    result_ = consumeToken(builder_, HSQL_REFERENCING);
    pinned_ = result_;
    result_ = result_ && trigger_referencing_clause_1(builder_, level_ + 1);
    if (result_ || pinned_) {
      marker_.done(HSQL_TRIGGER_REFERENCING_CLAUSE);
    }
    else {
      marker_.rollbackTo();
    }
    result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // <trigger variable definition>+
  private static boolean trigger_referencing_clause_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "trigger_referencing_clause_1")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    // One-or-more: the first definition is required, then the loop reads more until one fails or
    // makes no progress.
    result_ = trigger_variable_definition(builder_, level_ + 1);
    int offset_ = builder_.getCurrentOffset();
    while (result_) {
      if (!trigger_variable_definition(builder_, level_ + 1)) break;
      int next_offset_ = builder_.getCurrentOffset();
      if (offset_ == next_offset_) {
        empty_element_parsed_guard_(builder_, offset_, "trigger_referencing_clause_1");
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

  private static boolean type_element_general_8(final PsiBuilder builder_, final int level_) {
    if (!recursion_guard_(builder_, level_, "type_element_general_8")) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    // Pins on CLOB; an optional length in parentheses, such as (16M), follows.
    result_ = consumeToken(builder_, HSQL_CLOB);
    pinned_ = result_; // pin = 1
    result_ = result_ && type_element_general_8_1(builder_, level_ + 1);
    if (!result_ && !pinned_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  private static boolean type_element_general_8_1(final PsiBuilder builder_, final int level_) {
    if (!recursion_guard_(builder_, level_, "type_element_general_8_1")) return false;
    // Result ignored.
    lob_length_definition(builder_, level_ + 1);
    return true;
  }

  private static boolean type_element_general_9(final PsiBuilder builder_, final int level_) {
    if (!recursion_guard_(builder_, level_, "type_element_general_9")) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    // Pins on BINARY or VARBINARY, then reads VARYING(n), LARGE OBJECT or an optional (n). The
    // last of these always succeeds, so the group cannot fail once pinned.
    result_ = type_element_general_9_0(builder_, level_ + 1);
    pinned_ = result_; // pin = 1
    result_ = result_ && type_element_general_9_1(builder_, level_ + 1);
    if (!result_ && !pinned_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  private static boolean type_element_general_9_0(final PsiBuilder builder_, final int level_) {
    if (!recursion_guard_(builder_, level_, "type_element_general_9_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, HSQL_BINARY);
    if (!result_) {
      result_ = consumeToken(builder_, HSQL_VARBINARY);
    }
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  private static boolean type_element_general_9_1(final PsiBuilder builder_, final int level_) {
    if (!recursion_guard_(builder_, level_, "type_element_general_9_1")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // The VARYING and LARGE OBJECT forms pin on their first keyword. The third form, a bare
    // optional length, returns true even when nothing follows.
    result_ = type_element_general_9_1_0(builder_, level_ + 1);
    if (!result_) {
      result_ = type_element_general_9_1_1(builder_, level_ + 1);
    }
    if (!result_) {
      result_ = type_element_general_9_1_2(builder_, level_ + 1);
    }
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  private static boolean type_element_general_9_1_0(final PsiBuilder builder_, final int level_) {
    if (!recursion_guard_(builder_, level_, "type_element_general_9_1_0")) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    // Pins on VARYING, so VARYING with no length after it is kept and the missing parenthesised
    // length is reported.
    result_ = consumeToken(builder_, HSQL_VARYING);
    pinned_ = result_; // pin = 1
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

  private static boolean type_element_general_9_1_1(final PsiBuilder builder_, final int level_) {
    if (!recursion_guard_(builder_, level_, "type_element_general_9_1_1")) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    // Pin 1 commits on LARGE; OBJECT and the optional LOB length follow.
    result_ = consumeTokens(builder_, 1, HSQL_LARGE, HSQL_OBJECT);
    pinned_ = result_; // pin = 1
    result_ = result_ && type_element_general_9_1_1_2(builder_, level_ + 1);
    if (!result_ && !pinned_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  private static boolean type_element_general_9_1_1_2(final PsiBuilder builder_, final int level_) {
    if (!recursion_guard_(builder_, level_, "type_element_general_9_1_1_2")) return false;
    // Result ignored.
    lob_length_definition(builder_, level_ + 1);
    return true;
  }

  private static boolean type_element_general_9_1_2(final PsiBuilder builder_, final int level_) {
    if (!recursion_guard_(builder_, level_, "type_element_general_9_1_2")) return false;
    // Result ignored.
    length_definition(builder_, level_ + 1);
    return true;
  }

  private static boolean type_element_general_10(final PsiBuilder builder_, final int level_) {
    if (!recursion_guard_(builder_, level_, "type_element_general_10")) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    // Pins on LONGVARBINARY, with an optional (n).
    result_ = consumeToken(builder_, HSQL_LONGVARBINARY);
    pinned_ = result_; // pin = 1
    result_ = result_ && type_element_general_10_1(builder_, level_ + 1);
    if (!result_ && !pinned_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  private static boolean type_element_general_10_1(final PsiBuilder builder_, final int level_) {
    if (!recursion_guard_(builder_, level_, "type_element_general_10_1")) return false;
    // Result ignored.
    length_definition(builder_, level_ + 1);
    return true;
  }

  private static boolean type_element_general_11(final PsiBuilder builder_, final int level_) {
    if (!recursion_guard_(builder_, level_, "type_element_general_11")) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    // Pins on BLOB. The length is read directly here, not through an optional wrapper as for CLOB.
    result_ = consumeToken(builder_, HSQL_BLOB);
    pinned_ = result_; // pin = 1
    result_ = result_ && lob_length_definition(builder_, level_ + 1);
    if (!result_ && !pinned_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  private static boolean type_element_general_12(final PsiBuilder builder_, final int level_) {
    if (!recursion_guard_(builder_, level_, "type_element_general_12")) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    // Pins on BIT, then reads VARYING(n) or an optional (n).
    result_ = consumeToken(builder_, HSQL_BIT);
    pinned_ = result_; // pin = 1
    result_ = result_ && type_element_general_12_1(builder_, level_ + 1);
    if (!result_ && !pinned_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  private static boolean type_element_general_12_1(final PsiBuilder builder_, final int level_) {
    if (!recursion_guard_(builder_, level_, "type_element_general_12_1")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // VARYING is tried first; the plain length helper always returns true.
    result_ = type_element_general_12_1_0(builder_, level_ + 1);
    if (!result_) {
      result_ = type_element_general_12_1_1(builder_, level_ + 1);
    }
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  private static boolean type_element_general_12_1_0(final PsiBuilder builder_, final int level_) {
    if (!recursion_guard_(builder_, level_, "type_element_general_12_1_0")) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    // Pins on VARYING, after which the length is required.
    result_ = consumeToken(builder_, HSQL_VARYING);
    pinned_ = result_; // pin = 1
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

  private static boolean type_element_general_12_1_1(final PsiBuilder builder_, final int level_) {
    if (!recursion_guard_(builder_, level_, "type_element_general_12_1_1")) return false;
    // Result ignored.
    length_definition(builder_, level_ + 1);
    return true;
  }

  private static boolean type_element_general_15(final PsiBuilder builder_, final int level_) {
    if (!recursion_guard_(builder_, level_, "type_element_general_15")) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    // Reads TIMESTAMP, DATETIME or TIME, an optional precision, then an optional WITH or WITHOUT
    // TIME ZONE, as in TIMESTAMP(6) WITH TIME ZONE.
    result_ = type_element_general_15_0(builder_, level_ + 1);
    pinned_ = result_; // pin = 1
    result_ = result_ && report_error_(builder_, type_element_general_15_1(builder_, level_ + 1));
    result_ = pinned_ && type_element_general_15_2(builder_, level_ + 1) && result_;
    if (!result_ && !pinned_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  private static boolean type_element_general_15_0(final PsiBuilder builder_, final int level_) {
    if (!recursion_guard_(builder_, level_, "type_element_general_15_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // TIMESTAMP, DATETIME and TIME are distinct tokens, so the order does not change the match.
    result_ = consumeToken(builder_, HSQL_TIMESTAMP);
    if (!result_) {
      result_ = consumeToken(builder_, HSQL_DATETIME);
    }
    if (!result_) {
      result_ = consumeToken(builder_, HSQL_TIME);
    }
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  private static boolean type_element_general_15_1(final PsiBuilder builder_, final int level_) {
    if (!recursion_guard_(builder_, level_, "type_element_general_15_1")) return false;
    // Result ignored.
    length_definition(builder_, level_ + 1);
    return true;
  }

  private static boolean type_element_general_15_2(final PsiBuilder builder_, final int level_) {
    if (!recursion_guard_(builder_, level_, "type_element_general_15_2")) return false;
    // Result ignored.
    type_element_general_15_2_0(builder_, level_ + 1);
    return true;
  }

  private static boolean type_element_general_15_2_0(final PsiBuilder builder_, final int level_) {
    if (!recursion_guard_(builder_, level_, "type_element_general_15_2_0")) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    // Pins on WITH or WITHOUT. Pin -1 makes consumeTokens report a missing TIME or ZONE itself.
    result_ = type_element_general_15_2_0_0(builder_, level_ + 1);
    pinned_ = result_; // pin = 1
    result_ = result_ && report_error_(builder_, consumeTokens(builder_, -1, HSQL_TIME, HSQL_ZONE));
    if (!result_ && !pinned_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  private static boolean type_element_general_15_2_0_0(final PsiBuilder builder_, final int level_) {
    if (!recursion_guard_(builder_, level_, "type_element_general_15_2_0_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // WITHOUT and WITH are distinct tokens, so the order does not matter.
    result_ = consumeToken(builder_, HSQL_WITHOUT);
    if (!result_) {
      result_ = consumeToken(builder_, HSQL_WITH);
    }
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  private static boolean type_element_general_16(final PsiBuilder builder_, final int level_) {
    if (!recursion_guard_(builder_, level_, "type_element_general_16")) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    // Pins on INTERVAL. The qualifier, such as DAY TO HOUR, is then required and reported if
    // absent.
    result_ = consumeToken(builder_, HSQL_INTERVAL);
    pinned_ = result_; // pin = 1
    result_ = result_ && interval_qualifier(builder_, level_ + 1);
    if (!result_ && !pinned_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  public static boolean unique_constraint_definition(final PsiBuilder builder_, final int level_) {
    if (!recursion_guard_(builder_, level_, "unique_constraint_definition")) return false;
    // Early exit unless CONSTRAINT or UNIQUE is next, with the <constraint> hint.
    if (!nextTokenIs(builder_, HSQL_CONSTRAINT) && !nextTokenIs(builder_, HSQL_UNIQUE) && replaceVariants(builder_, 2, "<constraint>")) {
      return false;
    }
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", "<constraint>");
    result_ = constraint_name(builder_, level_ + 1);
    // Commits after UNIQUE. CONSTRAINT u UNIQUE followed by junk is kept with errors, while
    // CONSTRAINT u PRIMARY KEY rewinds for primary_key_definition.
    result_ = result_ && consumeToken(builder_, HSQL_UNIQUE);
    pinned_ = result_; // pin = 2
    result_ = result_ && report_error_(builder_, consumeToken(builder_, HSQL_LEFT_PAREN));
    result_ = pinned_ && report_error_(builder_, HsqlGeneratedParser.column_list(builder_, level_ + 1)) && result_;
    result_ = pinned_ && report_error_(builder_, consumeToken(builder_, HSQL_RIGHT_PAREN)) && result_;
    // The optional characteristic clause always succeeds.
    result_ = pinned_ && unique_constraint_definition_5(builder_, level_ + 1) && result_;
    if (!result_ && !pinned_) {
      marker_.rollbackTo();
    }
    else {
      marker_.done(HSQL_UNIQUE_CONSTRAINT_DEFINITION);
    }
    result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  private static boolean unique_constraint_definition_5(final PsiBuilder builder_, final int level_) {
    if (!recursion_guard_(builder_, level_, "unique_constraint_definition_5")) return false;
    // Always true.
    constraint_characteristic_clause(builder_, level_ + 1);
    return true;
  }

  // Parser references

  final static GeneratedParserUtilBase.Parser index_ref_parser_ = new GeneratedParserUtilBase.Parser() {
    // Adapter for if_exists_with_ref: reads an index name as SQL_INDEX_REFERENCE, one level deeper
    // than the level it is called with.
    @Override
    public boolean parse(final PsiBuilder builder_, final int level_) {
      return parseReference(builder_, level_ + 1, SQL_INDEX_REFERENCE);
    }
  };

  final static GeneratedParserUtilBase.Parser schema_ref_parser_ = new GeneratedParserUtilBase.Parser() {
    // Adapter reading a schema name as SQL_SCHEMA_REFERENCE for DROP SCHEMA.
    @Override
    public boolean parse(final PsiBuilder builder_, final int level_) {
      return parseReference(builder_, level_ + 1, SQL_SCHEMA_REFERENCE);
    }
  };

  final static GeneratedParserUtilBase.Parser sequence_ref_parser_ = new GeneratedParserUtilBase.Parser() {
    // Adapter reading a sequence name as SQL_SCHEMA_REFERENCE's sibling kind
    // SQL_SEQUENCE_REFERENCE for DROP SEQUENCE.
    @Override
    public boolean parse(final PsiBuilder builder_, final int level_) {
      return parseReference(builder_, level_ + 1, SQL_SEQUENCE_REFERENCE);
    }
  };

  final static GeneratedParserUtilBase.Parser table_ref_parser_ = new GeneratedParserUtilBase.Parser() {
    // Adapter reading a table name as SQL_TABLE_REFERENCE for DROP TABLE, and through
    // view_ref_parser_ for DROP VIEW.
    @Override
    public boolean parse(final PsiBuilder builder_, final int level_) {
      return parseReference(builder_, level_ + 1, SQL_TABLE_REFERENCE);
    }
  };

  /**
   * Views are named like tables here, so the DROP VIEW path reuses the table reference adapter.
   */
  final static GeneratedParserUtilBase.Parser view_ref_parser_ = table_ref_parser_;

  /* ********************************************************** */
  // the SQL-92 <data type>: HSQLDB writes its types as the standard does
  static boolean type_element(PsiBuilder builder_, int level_) {
    // Delegates with level_ unchanged. Every type read by this class, from column definitions to
    // CAST, goes through this parser.
    return com.intellij.sql.dialects.sql92.Sql92DdlParsing.type_element(builder_, level_);
  }

  /* ********************************************************** */
  // WHEN LEFT_PAREN <<parseSimpleExpression 0>> RIGHT_PAREN
  static boolean triggered_when_clause(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "triggered_when_clause")) return false;
    if (!nextTokenIs(builder_, HSQL_WHEN)) return false;
    boolean result_ = false, pinned_ = false;
    Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    // Pins on WHEN. '(', the condition and ')' are each attempted and reported if missing, as in
    // WHEN (NEW.a > 0).
    result_ = consumeToken(builder_, HSQL_WHEN);
    pinned_ = result_; // pin = 1
    result_ = result_ && report_error_(builder_, consumeToken(builder_, HSQL_LEFT_PAREN));
    result_ = pinned_ && report_error_(builder_, parseSimpleExpression(builder_, level_ + 1, 0)) && result_;
    result_ = pinned_ && consumeToken(builder_, HSQL_RIGHT_PAREN) && result_;
    if (result_ || pinned_) {
      marker_.done(HSQL_TRIGGERED_WHEN_CLAUSE);
    }
    else {
      marker_.rollbackTo();
    }
    result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  /* ********************************************************** */
  // (OLD | NEW) [ROW | TABLE] [AS] <<parseIdentifier>>
  static boolean trigger_variable_definition(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "trigger_variable_definition")) return false;
    // Fast exit unless OLD or NEW is next, so the one-or-more loop in trigger_referencing_clause_1
    // stops cheaply.
    if (!nextTokenIs(builder_, HSQL_OLD) && !nextTokenIs(builder_, HSQL_NEW)) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, HSQL_OLD);
    if (!result_) result_ = consumeToken(builder_, HSQL_NEW);
    // Only runs after OLD or NEW matched: ROW is taken if present, otherwise TABLE if present, and
    // neither is required.
    if (result_ && !consumeToken(builder_, HSQL_ROW)) consumeToken(builder_, HSQL_TABLE);
    // AS is optional and its result is ignored.
    if (result_) consumeToken(builder_, HSQL_AS);
    // The variable name is the only required part after OLD/NEW. Without it, every keyword read so
    // far is rewound.
    result_ = result_ && parseIdentifier(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }
}
