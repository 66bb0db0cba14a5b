package com.intellij.sql.dialects.hsqldb;

import com.intellij.lang.PsiBuilder;
import com.intellij.openapi.diagnostic.Logger;

import static com.intellij.sql.dialects.SqlGeneratedParserUtil.*;
import static com.intellij.sql.dialects.hsqldb.HsqlTypes.*;
import static com.intellij.sql.psi.SqlCompositeElementTypes.*;

public class HsqlDdlParsing {

  public static Logger LOG_ = Logger.getInstance("com.intellij.sql.dialects.hsqldb.HsqlDdlParsing");

  // ON (UPDATE | DELETE) (CASCADE | SET NULL | SET DEFAULT | RESTRICT | NO ACTION)
  public static boolean action_rule_option(PsiBuilder builder_, int level_) {
    // Each nested call passes level_ + 1 so the guard can stop runaway depth. A false result here
    // comes before any marker exists, so nothing is consumed.
    if (!recursion_guard_(builder_, level_, "action_rule_option")) return false;
    // Checking the first token before creating a marker makes a mismatch cheap: without ON,
    // nothing is marked or consumed.
    if (!nextTokenIs(builder_, HSQL_ON)) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, HSQL_ON);
    result_ = result_ && action_rule_option_1(builder_, level_ + 1);
    result_ = result_ && action_rule_option_2(builder_, level_ + 1);
    if (result_) {
      marker_.done(HSQL_ACTION_RULE_OPTION);
    }
    else {
      // This rule has no pin. "ON UPDATE" without a valid action rolls back completely and returns
      // false, leaving the tokens for the caller.
      marker_.rollbackTo();
    }
    return result_;
  }

  // UPDATE | DELETE
  private static boolean action_rule_option_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "action_rule_option_1")) return false;
    boolean result_ = false;
    // Every marker opened in these helpers is closed exactly once, by rollbackTo or drop. drop
    // keeps the consumed tokens but adds no node, so the helpers never create a tree element of
    // their own.
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, HSQL_UPDATE);
    if (!result_) result_ = consumeToken(builder_, HSQL_DELETE);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // CASCADE | SET NULL | SET DEFAULT | RESTRICT | NO ACTION
  private static boolean action_rule_option_2(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "action_rule_option_2")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, HSQL_CASCADE);
    // SET NULL and SET DEFAULT each roll back on their own. A failed SET NULL therefore leaves SET
    // unconsumed for the SET DEFAULT attempt.
    if (!result_) result_ = action_rule_option_2_1(builder_, level_ + 1);
    if (!result_) result_ = action_rule_option_2_2(builder_, level_ + 1);
    if (!result_) result_ = consumeToken(builder_, HSQL_RESTRICT);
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
    // Both tokens must match. On a partial match, such as SET followed by something else, the
    // rollback puts SET back.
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
    PsiBuilder.Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = consumeTokens(builder_, 2, HSQL_ALTER, HSQL_CATALOG);
    // Once ALTER CATALOG matches, the rule is committed. Any later failure is reported inside this
    // statement, and the caller does not try other alternatives.
    pinned_ = result_;
    result_ = result_ && report_error_(builder_, parseReference(builder_, level_+1, SQL_CATALOG_REFERENCE));
    // pinned_ is checked first and result_ last, so once the keywords have matched,
    // rename_to_clause is still attempted even if the catalog reference failed. Parsing then
    // carries on past a bad reference instead of stopping at it.
    result_ = pinned_ && rename_to_clause(builder_, level_ + 1) && result_;
    // Only a failure before the pin rolls back. A pinned failure keeps the partial node, so the
    // error stays attached to it.
    if (!result_ && !pinned_) {
      marker_.rollbackTo();
    }
    else {
      marker_.done(HSQL_ALTER_CATALOG_STATEMENT);
    }
    // This closes the section opened by enterErrorRecordingSection above. No return comes between
    // the two, so every path that enters also exits.
    result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    // Returning true when pinned stops callers from backtracking over tokens this statement has
    // already consumed.
    return result_ || pinned_;
  }

  /**
   * ALTER COLUMN column_reference alter_column_instruction
   */
  public static boolean alter_column_clause(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "alter_column_clause")) return false;
    if (!nextTokenIs(builder_, HSQL_ALTER)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    // This call passes 1 where the other ALTER statements pass 2. pinned_ follows whatever
    // consumeTokens reports as success for that argument, so the commit point can differ from the
    // sibling statements.
    result_ = consumeTokens(builder_, 1, HSQL_ALTER, HSQL_COLUMN);
    pinned_ = result_;
    result_ = result_ && report_error_(builder_, parseReference(builder_, level_+1, SQL_COLUMN_SHORT_REFERENCE));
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
    PsiBuilder.Marker marker_ = builder_.mark();
    // Alternatives are tried in order and the first success wins. Each failure rolls back, so the
    // next alternative starts at the same token. SET INCREMENT BY, inside alternative 1, is tried
    // before the generic SET forms of alternative 4. column_definition comes last.
    result_ = rename_to_clause(builder_, level_ + 1);
    if (!result_) result_ = alter_column_instruction_1(builder_, level_ + 1);
    if (!result_) result_ = generated_clause(builder_, level_ + 1);
    if (!result_) result_ = alter_column_instruction_3(builder_, level_ + 1);
    if (!result_) result_ = alter_column_instruction_4(builder_, level_ + 1);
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
    result_ = alter_column_instruction_1_0(builder_, level_ + 1);
    // The call above must succeed once before the loop runs. For example, "RESTART WITH 1 SET
    // INCREMENT BY 2" is one initial match plus one loop iteration.
    int offset_ = builder_.getCurrentOffset();
    while (result_) {
      if (!alter_column_instruction_1_0(builder_, level_ + 1)) break;
      int next_offset_ = builder_.getCurrentOffset();
      // An iteration that succeeds without advancing the offset would repeat forever. The guard
      // reports it and leaves the loop.
      if (offset_ == next_offset_) {
        empty_element_parsed_guard_(builder_, offset_, "alter_column_instruction_1");
        break;
      }
      offset_ = next_offset_;
    }
    // A failed later iteration does not reset result_, so the tokens from earlier matches are
    // kept.
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // (alter_column_instruction_1_0_0 | alter_column_instruction_1_0_1)
  private static boolean alter_column_instruction_1_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "alter_column_instruction_1_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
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
    result_ = consumeTokens(builder_, 0, HSQL_RESTART, HSQL_WITH);
    // The number is required too. "RESTART WITH" with no number rolls back both keywords.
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
    result_ = consumeToken(builder_, HSQL_SET);
    // A SET with none of the following forms rolls back SET as well. alter_column_instruction then
    // falls through to column_definition at the same token.
    result_ = result_ && alter_column_instruction_4_1(builder_, level_ + 1);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // alter_column_instruction_4_1_0 | alter_column_instruction_4_1_1 | alter_column_instruction_4_1_2
  private static boolean alter_column_instruction_4_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "alter_column_instruction_4_1")) return false;
    boolean result_ = false;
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
    // If no expression follows DEFAULT, DEFAULT is rolled back, and the NULL and DATA TYPE
    // alternatives are tried from the same position.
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
    result_ = alter_column_instruction_4_1_1_0(builder_, level_ + 1);
    result_ = result_ && consumeToken(builder_, HSQL_NULL);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // (NOT)?
  private static boolean alter_column_instruction_4_1_1_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "alter_column_instruction_4_1_1_0")) return false;
    // The result of consuming NOT is ignored and the method always succeeds, so both "NULL" and
    // "NOT NULL" match.
    consumeToken(builder_, HSQL_NOT);
    return true;
  }

  // DATA TYPE type_element
  private static boolean alter_column_instruction_4_1_2(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "alter_column_instruction_4_1_2")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = consumeTokens(builder_, 0, HSQL_DATA, HSQL_TYPE);
    // DATA TYPE without a type element rolls back both keywords, and the SET alternative fails as
    // a whole.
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
    PsiBuilder.Marker marker_ = builder_.mark();
    // DROP DEFAULT and DROP CONSTRAINT share the leading DROP but differ in the second token. Each
    // rolls back on failure, so at most one of them can match.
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
    result_ = consumeToken(builder_, HSQL_ADD);
    // ADD must be followed by a domain constraint definition; otherwise ADD is rolled back and
    // DROP CONSTRAINT is tried next.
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
    result_ = consumeTokens(builder_, 2, HSQL_ALTER, HSQL_DOMAIN);
    pinned_ = result_;
    result_ = result_ && report_error_(builder_, parseReference(builder_, level_+1, SQL_DOMAIN_REFERENCE));
    // The action is attempted even after a failed domain reference, because pinned_ alone gates
    // the call.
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
    // rename_to_clause is tried before the domain actions. If neither matches, the pin in
    // alter_domain_statement still keeps the ALTER DOMAIN node and returns true.
    result_ = rename_to_clause(builder_, level_ + 1);
    if (!result_) result_ = alter_domain_action(builder_, level_ + 1);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

}
