package com.intellij.sql.dialects.derby;

import com.intellij.lang.LighterASTNode;
import com.intellij.lang.PsiBuilder;
import com.intellij.openapi.diagnostic.Logger;
import com.intellij.sql.dialects.SqlGeneratedParserUtil;
import com.intellij.sql.psi.SqlCompositeElementTypes;
import com.intellij.lang.PsiBuilder.Marker;
import com.intellij.sql.dialects.GeneratedParserUtilBase;

import static com.intellij.sql.dialects.SqlGeneratedParserUtil.*;
import static com.intellij.sql.dialects.derby.DerbyTypes.*;
import static com.intellij.sql.psi.SqlCompositeElementTypes.*;

/**
 * The two inspections are silenced because every rule first sets result_ = false and then
 * overwrites it at once, and because alternatives are written as chains of separate if (!result_)
 * tests rather than one combined condition.
 */
@SuppressWarnings({"SimplifiableIfStatement", "UnusedAssignment"})
public class DerbyDdlParsing {

// Parser rules for column definitions, column options, constraint names and the
// column-level constraint definitions.




  public static Logger LOG_ = Logger.getInstance("com.intellij.sql.dialects.derby.DerbyDdlParsing");

  // ON (DELETE (CASCADE | SET NULL | RESTRICT | NO ACTION) | UPDATE (RESTRICT | NO ACTION))
  public static boolean action_rule_option(PsiBuilder builder_, int level_) {
    // recursion_guard_ is handed the current nesting level and the rule name; when it rejects the
    // call the rule fails at once, so a runaway chain of nested rule calls ends as a failed match
    // instead of recursing without limit.
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "action_rule_option")) return false;
    // A cheap look at the next token before any marker is made: when ON is not next, the rule
    // fails without touching the builder, which is what lets foreign_key_references_clause_2_0
    // probe for an action rule at almost no cost.
    if (!SqlGeneratedParserUtil.nextTokenIs(builder_, DerbyTypes.DERBY_ON)) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, DerbyTypes.DERBY_ON);
    result_ = result_ && action_rule_option_1(builder_, level_ + 1);
    // Only a full match such as ON DELETE SET NULL becomes a DERBY_ACTION_RULE_OPTION node; any
    // failure, for example ON DELETE SET DEFAULT, rewinds to before ON so the caller sees that no
    // action rule is present.
    if (result_) {
      marker_.done(DerbyTypes.DERBY_ACTION_RULE_OPTION);
    }
    else {
      marker_.rollbackTo();
    }
    return result_;
  }

  // DELETE (CASCADE | SET NULL | RESTRICT | NO ACTION) | UPDATE (RESTRICT | NO ACTION)
  private static boolean action_rule_option_1(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "action_rule_option_1")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // DELETE is tried before UPDATE; each branch rolls back on failure, so for ON UPDATE RESTRICT
    // the DELETE branch fails at its first token and the UPDATE branch starts from that same
    // token.
    result_ = action_rule_option_1_0(builder_, level_ + 1);
    if (!result_) result_ = action_rule_option_1_1(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      // drop() keeps the consumed tokens but adds no node, so they end up as direct children of
      // the DERBY_ACTION_RULE_OPTION marker opened in action_rule_option.
      marker_.drop();
    }
    return result_;
  }

  // DELETE (CASCADE | SET NULL | RESTRICT | NO ACTION)
  private static boolean action_rule_option_1_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "action_rule_option_1_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, DerbyTypes.DERBY_DELETE);
    // The list of actions is only tried after DELETE was consumed; when it fails, the rollback
    // below returns DELETE to the stream so the UPDATE branch can look at the same token.
    result_ = result_ && action_rule_option_1_0_1(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // CASCADE | SET NULL | RESTRICT | NO ACTION
  private static boolean action_rule_option_1_0_1(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "action_rule_option_1_0_1")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // Four alternatives in order: CASCADE, SET NULL, RESTRICT, NO ACTION. The two-word forms roll
    // themselves back, so a SET not followed by NULL leaves the stream at SET for RESTRICT and NO
    // ACTION to test.
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, DerbyTypes.DERBY_CASCADE);
    if (!result_) result_ = action_rule_option_1_0_1_1(builder_, level_ + 1);
    if (!result_) result_ = SqlGeneratedParserUtil.consumeToken(builder_, DerbyTypes.DERBY_RESTRICT);
    if (!result_) result_ = action_rule_option_1_0_1_3(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // SET NULL
  private static boolean action_rule_option_1_0_1_1(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "action_rule_option_1_0_1_1")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // The numeric argument to consumeTokens is its pin position; it is 0 in the plain sequences of
    // this file. SET without NULL fails, and the rollback below gives SET back.
    result_ = SqlGeneratedParserUtil.consumeTokens(builder_, 0, DerbyTypes.DERBY_SET, DerbyTypes.DERBY_NULL);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // NO ACTION
  private static boolean action_rule_option_1_0_1_3(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "action_rule_option_1_0_1_3")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // NO must be followed by ACTION; NO alone fails and is returned to the stream, so the
    // enclosing choice fails without having eaten a token.
    result_ = SqlGeneratedParserUtil.consumeTokens(builder_, 0, DerbyTypes.DERBY_NO, DerbyTypes.DERBY_ACTION);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // UPDATE (RESTRICT | NO ACTION)
  private static boolean action_rule_option_1_1(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "action_rule_option_1_1")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // Under UPDATE only RESTRICT and NO ACTION are offered, so ON UPDATE CASCADE fails here and,
    // with the DELETE branch already failed, action_rule_option rewinds to before ON.
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, DerbyTypes.DERBY_UPDATE);
    result_ = result_ && action_rule_option_1_1_1(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // RESTRICT | NO ACTION
  private static boolean action_rule_option_1_1_1(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "action_rule_option_1_1_1")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // RESTRICT first, then the two-word NO ACTION; anything else rolls back UPDATE in
    // action_rule_option_1_1.
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, DerbyTypes.DERBY_RESTRICT);
    if (!result_) result_ = action_rule_option_1_1_1_1(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // NO ACTION
  private static boolean action_rule_option_1_1_1_1(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "action_rule_option_1_1_1_1")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // Both words are needed; when only NO matched, the rollback below restores it so
    // action_rule_option_1_1 fails cleanly.
    result_ = SqlGeneratedParserUtil.consumeTokens(builder_, 0, DerbyTypes.DERBY_NO, DerbyTypes.DERBY_ACTION);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  /* ********************************************************** */
  // SET (DATA TYPE type_element | INCREMENT BY number | default_clause) | RESTART WITH number | column_nullable_constraint_definition | column_not_null_constraint_definition | WITH default_clause | DROP DEFAULT | default_clause
  static boolean alter_column_instruction(PsiBuilder builder_, int level_) {
    // Everything that may follow ALTER [COLUMN] name. The first two branches and both null
    // constraints pin on their leading words and then return true, so once SET, RESTART WITH, NULL
    // or NOT NULL is seen the choice ends there even on malformed input. The bare default_clause
    // comes last, after WITH default_clause, so DEFAULT 0 and WITH DEFAULT 0 both yield the same
    // DERBY_DEFAULT_CONSTRAINT_DEFINITION node.
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_column_instruction")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // alter_column_instruction_0 reports success as soon as SET is consumed, so no later
    // alternative is ever tried on input starting with SET.
    result_ = alter_column_instruction_0(builder_, level_ + 1);
    if (!result_) result_ = alter_column_instruction_1(builder_, level_ + 1);
    if (!result_) result_ = column_nullable_constraint_definition(builder_, level_ + 1);
    if (!result_) result_ = column_not_null_constraint_definition(builder_, level_ + 1);
    if (!result_) result_ = alter_column_instruction_4(builder_, level_ + 1);
    if (!result_) result_ = alter_column_instruction_5(builder_, level_ + 1);
    if (!result_) result_ = default_clause(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // SET (DATA TYPE type_element | INCREMENT BY number | default_clause)
  private static boolean alter_column_instruction_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_column_instruction_0")) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // Opens an error-recording section that exitErrorRecordingSection closes at the end of the
    // method; the pair must run on every path, which is why no early return sits between the two
    // calls.
    SqlGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, DerbyTypes.DERBY_SET);
    // The pin falls right after SET: from here on a failure keeps the consumed tokens rather than
    // rewinding.
    pinned_ = result_;
    result_ = result_ && alter_column_instruction_0_1(builder_, level_ + 1);
    // Rollback happens only when SET itself was missing; with SET present the marker is dropped
    // even when the rest failed, leaving SET and whatever matched in the parent node.
    if (!result_ && !pinned_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    // result_ is replaced by what exitErrorRecordingSection returns, and the pin flag is passed so
    // the section helper knows whether the rule had already committed.
    result_ = SqlGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    // Returning result_ || pinned_ makes SET followed by unparseable input count as a match for
    // the caller, which is the pinning pattern used throughout this class.
    return result_ || pinned_;
  }

  // DATA TYPE type_element | INCREMENT BY number | default_clause
  private static boolean alter_column_instruction_0_1(PsiBuilder builder_, int level_) {
    // The three forms after SET, in order: DATA TYPE, INCREMENT BY and a DEFAULT clause. For SET
    // DEFAULT 5 both pinned branches fail at their first word without pinning, roll back, and
    // default_clause reads DEFAULT 5.
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_column_instruction_0_1")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = alter_column_instruction_0_1_0(builder_, level_ + 1);
    if (!result_) result_ = alter_column_instruction_0_1_1(builder_, level_ + 1);
    if (!result_) result_ = default_clause(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // DATA TYPE &VARCHAR type_element
  private static boolean alter_column_instruction_0_1_0(PsiBuilder builder_, int level_) {
    // SET DATA TYPE VARCHAR(40): DATA TYPE pins, the lookahead sees VARCHAR, and type_element then
    // reads VARCHAR(40).
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_column_instruction_0_1_0")) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    SqlGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    // pinned_ is set from the result of consumeTokens, so the rule commits once the helper accepts
    // the DATA TYPE pair; the helper is passed pin position 1.
    result_ = SqlGeneratedParserUtil.consumeTokens(builder_, 1, DerbyTypes.DERBY_DATA, DerbyTypes.DERBY_TYPE);
    pinned_ = result_;
    // The lookahead demands VARCHAR as the next token; for SET DATA TYPE INT it fails,
    // type_element is not called, and the pinned rule still returns true with DATA TYPE kept.
    result_ = result_ && alter_column_instruction_0_1_0_2(builder_, level_ + 1);
    result_ = result_ && type_element(builder_, level_ + 1);
    if (!result_ && !pinned_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    result_ = SqlGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // &VARCHAR (lookahead only, nothing is consumed)
  private static boolean alter_column_instruction_0_1_0_2(PsiBuilder builder_, int level_) {
    // A positive lookahead: VARCHAR is consumed only to test for it, and rollbackTo always runs,
    // so the token is left in place for type_element to parse.
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_column_instruction_0_1_0_2")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // The section is opened under the _SECTION_AND_ name and closed with pin false, since this
    // predicate never commits to anything.
    SqlGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_AND_", null);
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, DerbyTypes.DERBY_VARCHAR);
    marker_.rollbackTo();
    result_ = SqlGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, false, "_SECTION_AND_", null);
    return result_;
  }

  // INCREMENT BY number
  private static boolean alter_column_instruction_0_1_1(PsiBuilder builder_, int level_) {
    // INCREMENT BY 5 for an identity column; pinned after INCREMENT BY, so INCREMENT BY followed
    // by a non-number still returns true and keeps both words.
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_column_instruction_0_1_1")) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    SqlGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = SqlGeneratedParserUtil.consumeTokens(builder_, 1, DerbyTypes.DERBY_INCREMENT, DerbyTypes.DERBY_BY);
    pinned_ = result_;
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

  // RESTART WITH number
  private static boolean alter_column_instruction_1(PsiBuilder builder_, int level_) {
    // RESTART WITH 100; pinned once RESTART WITH matched, so the number is the only part that can
    // fail after that, and its failure no longer undoes the two keywords.
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_column_instruction_1")) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    SqlGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = SqlGeneratedParserUtil.consumeTokens(builder_, 1, DerbyTypes.DERBY_RESTART, DerbyTypes.DERBY_WITH);
    pinned_ = result_;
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

  // WITH default_clause
  private static boolean alter_column_instruction_4(PsiBuilder builder_, int level_) {
    // Pinned on WITH alone, so WITH followed by anything other than DEFAULT still ends the choice
    // here with WITH kept; the bare default_clause alternative later in alter_column_instruction
    // never sees input that starts with WITH.
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_column_instruction_4")) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    SqlGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, DerbyTypes.DERBY_WITH);
    pinned_ = result_;
    result_ = result_ && default_clause(builder_, level_ + 1);
    if (!result_ && !pinned_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    result_ = SqlGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // DROP DEFAULT
  private static boolean alter_column_instruction_5(PsiBuilder builder_, int level_) {
    // DROP DEFAULT has nothing after its keywords, so pinned_ always equals result_ and the
    // rollback branch runs exactly when the keyword pair was not accepted.
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_column_instruction_5")) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    SqlGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = SqlGeneratedParserUtil.consumeTokens(builder_, 1, DerbyTypes.DERBY_DROP, DerbyTypes.DERBY_DEFAULT);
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

  /* ********************************************************** */
  // alter_table_statement
  public static boolean alter_statement(PsiBuilder builder_, int level_) {
    // The ALTER check lets the rule fail before any marker or error section is made when another
    // statement keyword is next.
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_statement")) return false;
    if (!SqlGeneratedParserUtil.nextTokenIs(builder_, DerbyTypes.DERBY_ALTER)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    // start_ records the offset of ALTER so the test below can tell whether the node just
    // completed begins exactly where this rule began.
    int start_ = builder_.getCurrentOffset();
    PsiBuilder.Marker marker_ = builder_.mark();
    SqlGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = alter_table_statement(builder_, level_ + 1);
    // getLatestDoneMarker is the most recently completed marker, here the
    // DERBY_ALTER_TABLE_STATEMENT from alter_table_statement when it succeeded or pinned.
    LighterASTNode last_ = result_ ? builder_.getLatestDoneMarker() : null;
    // If that node starts at ALTER and type_extends_ reports its type as extending
    // DERBY_ALTER_STATEMENT, it already serves as the alter statement, so this marker is dropped
    // instead of wrapping the node a second time.
    if (last_ != null && last_.getStartOffset() == start_ && DerbyGeneratedParser.type_extends_(last_.getTokenType(), DerbyTypes.DERBY_ALTER_STATEMENT)) {
      marker_.drop();
    }
    else if (!result_ && !pinned_) {
      // pinned_ is never set in this rule, so this branch runs on every failure and leaves the
      // stream at ALTER.
      marker_.rollbackTo();
    }
    else {
      // Otherwise the matched tokens are wrapped in a new DERBY_ALTER_STATEMENT node around the
      // child.
      marker_.done(DerbyTypes.DERBY_ALTER_STATEMENT);
    }
    result_ = SqlGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  /* ********************************************************** */
  // DROP alter_table_drop_item
  static boolean alter_table_drop_clause(PsiBuilder builder_, int level_) {
    // The DROP check means the rule costs no marker when the instruction starts with another
    // keyword, letting alter_table_instruction fall through cheaply.
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_table_drop_clause")) return false;
    if (!SqlGeneratedParserUtil.nextTokenIs(builder_, DerbyTypes.DERBY_DROP)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    SqlGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    // DROP is the pin: ALTER TABLE t DROP followed by nothing valid keeps DROP and returns true,
    // so alter_table_instruction does not go on to its ALTER or LOCKSIZE branches.
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, DerbyTypes.DERBY_DROP);
    pinned_ = result_;
    result_ = result_ && alter_table_drop_item(builder_, level_ + 1);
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
  // PRIMARY KEY | FOREIGN KEY constraint_reference | UNIQUE constraint_reference | CHECK constraint_reference | CONSTRAINT constraint_reference | alter_table_drop_item_5
  static boolean alter_table_drop_item(PsiBuilder builder_, int level_) {
    // The keyword forms come before the column form, so DROP PRIMARY KEY, DROP CHECK c and DROP
    // CONSTRAINT c are each matched by their own branch before alter_table_drop_item_5 reads an
    // optional COLUMN and a column reference.
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_table_drop_item")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = alter_table_drop_item_0(builder_, level_ + 1);
    if (!result_) result_ = alter_table_drop_item_1(builder_, level_ + 1);
    if (!result_) result_ = alter_table_drop_item_2(builder_, level_ + 1);
    if (!result_) result_ = alter_table_drop_item_3(builder_, level_ + 1);
    if (!result_) result_ = alter_table_drop_item_4(builder_, level_ + 1);
    if (!result_) result_ = alter_table_drop_item_5(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // PRIMARY KEY
  private static boolean alter_table_drop_item_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_table_drop_item_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // PRIMARY KEY takes no name here, unlike the other constraint kinds below, which each need an
    // SQL_CONSTRAINT_REFERENCE after their keyword.
    result_ = SqlGeneratedParserUtil.consumeTokens(builder_, 0, DerbyTypes.DERBY_PRIMARY, DerbyTypes.DERBY_KEY);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // FOREIGN KEY constraint_reference
  private static boolean alter_table_drop_item_1(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_table_drop_item_1")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // DROP FOREIGN KEY fk_orders: the name is parsed as an SQL_CONSTRAINT_REFERENCE; a missing
    // name rolls back FOREIGN KEY so the remaining branches start from FOREIGN again.
    result_ = SqlGeneratedParserUtil.consumeTokens(builder_, 0, DerbyTypes.DERBY_FOREIGN, DerbyTypes.DERBY_KEY);
    result_ = result_ && SqlGeneratedParserUtil.parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_CONSTRAINT_REFERENCE);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // UNIQUE constraint_reference
  private static boolean alter_table_drop_item_2(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_table_drop_item_2")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // UNIQUE with a missing name rolls back UNIQUE; no pin is set, so the failure falls through to
    // the next branch.
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, DerbyTypes.DERBY_UNIQUE);
    result_ = result_ && SqlGeneratedParserUtil.parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_CONSTRAINT_REFERENCE);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // CHECK constraint_reference
  private static boolean alter_table_drop_item_3(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_table_drop_item_3")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // CHECK followed by the name of the check constraint; both must match or the rule leaves the
    // stream untouched.
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, DerbyTypes.DERBY_CHECK);
    result_ = result_ && SqlGeneratedParserUtil.parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_CONSTRAINT_REFERENCE);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // CONSTRAINT constraint_reference
  private static boolean alter_table_drop_item_4(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_table_drop_item_4")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // The generic CONSTRAINT form drops any constraint by name, whatever its kind; like the
    // branches above it is unpinned.
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, DerbyTypes.DERBY_CONSTRAINT);
    result_ = result_ && SqlGeneratedParserUtil.parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_CONSTRAINT_REFERENCE);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // Column form of DROP: an optional COLUMN keyword, a column reference and an optional CASCADE or
  // RESTRICT, so DROP COLUMN price RESTRICT and DROP price both match. Only the column reference
  // can fail, because the two optional parts always return true once past the recursion guard.
  private static boolean alter_table_drop_item_5(final PsiBuilder builder_, final int level_) {
        if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_table_drop_item_5")) {
            return false;
        }
        boolean result_ = false;
        PsiBuilder.Marker marker_ = builder_.mark();
        result_ = alter_table_drop_item_5_0(builder_, level_ + 1);
        // The column is parsed as SQL_COLUMN_SHORT_REFERENCE, the same reference type used by
        // ALTER [COLUMN] name.
        result_ = result_ && SqlGeneratedParserUtil.parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_COLUMN_SHORT_REFERENCE);
        result_ = result_ && alter_table_drop_item_5_2(builder_, level_ + 1);
        if (!result_) {
            marker_.rollbackTo();
        }
        else {
            marker_.drop();
        }
        return result_;
    }
  // Optional COLUMN keyword: the result of consumeToken is ignored and true returned, so its
  // absence never fails the sequence.
  private static boolean alter_table_drop_item_5_0(final PsiBuilder builder_, final int level_) {
        if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_table_drop_item_5_0")) {
            return false;
        }
        SqlGeneratedParserUtil.consumeToken(builder_, DerbyTypes.DERBY_COLUMN);
        return true;
    }
  // Optional tail: returns true whether or not CASCADE or RESTRICT followed the column.
  private static boolean alter_table_drop_item_5_2(final PsiBuilder builder_, final int level_) {
        if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_table_drop_item_5_2")) {
            return false;
        }
        alter_table_drop_item_5_2_0(builder_, level_ + 1);
        return true;
    }
  // CASCADE first, then RESTRICT; when neither is next the rollback leaves the stream untouched
  // and the optional wrapper still succeeds.
  private static boolean alter_table_drop_item_5_2_0(final PsiBuilder builder_, final int level_) {
        if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_table_drop_item_5_2_0")) {
            return false;
        }
        boolean result_ = false;
        PsiBuilder.Marker marker_ = builder_.mark();
        result_ = SqlGeneratedParserUtil.consumeToken(builder_, DerbyTypes.DERBY_CASCADE);
        if (!result_) result_ = SqlGeneratedParserUtil.consumeToken(builder_, DerbyTypes.DERBY_RESTRICT);
        if (!result_) {
            marker_.rollbackTo();
        }
        else {
            marker_.drop();
        }
        return result_;
    }
  // One instruction of ALTER TABLE, chosen among ADD, DROP, ALTER [COLUMN] and LOCKSIZE and
  // completed as a DERBY_ALTER_TABLE_INSTRUCTION node. Each branch pins on its leading keyword, so
  // the first branch whose keyword is present decides the outcome even on bad input.
  public static boolean alter_table_instruction(final PsiBuilder builder_, final int level_) {
        if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_table_instruction")) {
            return false;
        }
        boolean result_ = false;
        PsiBuilder.Marker marker_ = builder_.mark();
        // The section is opened with the label <alter table instruction>; it is closed below with
        // pin false because this level never commits on its own.
        SqlGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", "<alter table instruction>");
        result_ = alter_table_instruction_0(builder_, level_ + 1);
        if (!result_) result_ = alter_table_drop_clause(builder_, level_ + 1);
        if (!result_) result_ = alter_table_instruction_2(builder_, level_ + 1);
        if (!result_) result_ = alter_table_instruction_3(builder_, level_ + 1);
        // No pin at this level: when all four branches fail nothing was consumed, the marker rolls
        // back, and alter_table_statement receives false for the instruction.
        if (result_) {
            marker_.done(DerbyTypes.DERBY_ALTER_TABLE_INSTRUCTION);
        }
        else {
            marker_.rollbackTo();
        }
        result_ = SqlGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, false, "_SECTION_GENERAL_", null);
        return result_;
    }
  // ADD branch, pinned on ADD. ADD CONSTRAINT ... or ADD CHECK (...) goes to table_constraint, ADD
  // COLUMN goes to the column form, and ADD followed by a bare column name matches neither and is
  // kept only as a pinned ADD.
  private static boolean alter_table_instruction_0(final PsiBuilder builder_, final int level_) {
        if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_table_instruction_0")) {
            return false;
        }
        boolean result_ = false;
        boolean pinned_ = false;
        PsiBuilder.Marker marker_ = builder_.mark();
        SqlGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
        result_ = SqlGeneratedParserUtil.consumeToken(builder_, DerbyTypes.DERBY_ADD);
        pinned_ = result_;
        result_ = result_ && alter_table_instruction_0_1(builder_, level_ + 1);
        if (!result_ && !pinned_) {
            marker_.rollbackTo();
        }
        else {
            marker_.drop();
        }
        result_ = SqlGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
        return result_ || pinned_;
    }
  // table_constraint comes first; the column form needs the COLUMN keyword, so the two branches
  // never start with the same token.
  private static boolean alter_table_instruction_0_1(final PsiBuilder builder_, final int level_) {
        if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_table_instruction_0_1")) {
            return false;
        }
        boolean result_ = false;
        PsiBuilder.Marker marker_ = builder_.mark();
        result_ = table_constraint(builder_, level_ + 1);
        if (!result_) result_ = alter_table_instruction_0_1_1(builder_, level_ + 1);
        if (!result_) {
            marker_.rollbackTo();
        }
        else {
            marker_.drop();
        }
        return result_;
    }
  // COLUMN is required and pinned; the definition goes through column_limited_definition, whose
  // options leave out generated_column_spec, so GENERATED ... AS IDENTITY is not among the options
  // accepted after ADD COLUMN.
  private static boolean alter_table_instruction_0_1_1(final PsiBuilder builder_, final int level_) {
        if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_table_instruction_0_1_1")) {
            return false;
        }
        boolean result_ = false;
        boolean pinned_ = false;
        PsiBuilder.Marker marker_ = builder_.mark();
        SqlGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
        result_ = SqlGeneratedParserUtil.consumeToken(builder_, DerbyTypes.DERBY_COLUMN);
        pinned_ = result_;
        result_ = result_ && column_limited_definition(builder_, level_ + 1);
        if (!result_ && !pinned_) {
            marker_.rollbackTo();
        }
        else {
            marker_.drop();
        }
        result_ = SqlGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
        return result_ || pinned_;
    }
  // ALTER [COLUMN] name instruction. ALTER COLUMN price SET DEFAULT 0: ALTER pins, COLUMN is
  // taken, price becomes the short column reference, and SET DEFAULT 0 goes to
  // alter_column_instruction.
  private static boolean alter_table_instruction_2(final PsiBuilder builder_, final int level_) {
        if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_table_instruction_2")) {
            return false;
        }
        boolean result_ = false;
        boolean pinned_ = false;
        PsiBuilder.Marker marker_ = builder_.mark();
        SqlGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
        result_ = SqlGeneratedParserUtil.consumeToken(builder_, DerbyTypes.DERBY_ALTER);
        pinned_ = result_;
        // The optional COLUMN step always succeeds, so result_ is still true when the column
        // reference is parsed.
        result_ = result_ && SqlGeneratedParserUtil.report_error_(builder_, alter_table_instruction_2_1(builder_, level_ + 1));
        // Because pinned_ leads the chain and result_ comes last, the column reference is parsed
        // whenever ALTER was seen, even when an earlier step failed; the same holds for
        // alter_column_instruction on the next line.
        result_ = pinned_ && SqlGeneratedParserUtil.report_error_(builder_, SqlGeneratedParserUtil.parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_COLUMN_SHORT_REFERENCE)) && result_;
        result_ = pinned_ && alter_column_instruction(builder_, level_ + 1) && result_;
        if (!result_ && !pinned_) {
            marker_.rollbackTo();
        }
        else {
            marker_.drop();
        }
        result_ = SqlGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
        return result_ || pinned_;
    }
  // COLUMN is optional after ALTER; the consume result is ignored so both ALTER COLUMN price and
  // ALTER price reach the reference.
  private static boolean alter_table_instruction_2_1(final PsiBuilder builder_, final int level_) {
        if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_table_instruction_2_1")) {
            return false;
        }
        SqlGeneratedParserUtil.consumeToken(builder_, DerbyTypes.DERBY_COLUMN);
        return true;
    }
  // LOCKSIZE ROW or LOCKSIZE TABLE; pinned on LOCKSIZE, so LOCKSIZE followed by any other word
  // keeps the keyword and still returns true.
  private static boolean alter_table_instruction_3(final PsiBuilder builder_, final int level_) {
        if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_table_instruction_3")) {
            return false;
        }
        boolean result_ = false;
        boolean pinned_ = false;
        PsiBuilder.Marker marker_ = builder_.mark();
        SqlGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
        result_ = SqlGeneratedParserUtil.consumeToken(builder_, DerbyTypes.DERBY_LOCKSIZE);
        pinned_ = result_;
        result_ = result_ && alter_table_instruction_3_1(builder_, level_ + 1);
        if (!result_ && !pinned_) {
            marker_.rollbackTo();
        }
        else {
            marker_.drop();
        }
        result_ = SqlGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
        return result_ || pinned_;
    }
  // ROW first, then TABLE; anything else fails and is reported by the pinned caller.
  private static boolean alter_table_instruction_3_1(final PsiBuilder builder_, final int level_) {
        if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_table_instruction_3_1")) {
            return false;
        }
        boolean result_ = false;
        PsiBuilder.Marker marker_ = builder_.mark();
        result_ = SqlGeneratedParserUtil.consumeToken(builder_, DerbyTypes.DERBY_ROW);
        if (!result_) result_ = SqlGeneratedParserUtil.consumeToken(builder_, DerbyTypes.DERBY_TABLE);
        if (!result_) {
            marker_.rollbackTo();
        }
        else {
            marker_.drop();
        }
        return result_;
    }
  // ALTER TABLE name instruction, completed as DERBY_ALTER_TABLE_STATEMENT; reached from
  // alter_statement, which may wrap it.
  public static boolean alter_table_statement(final PsiBuilder builder_, final int level_) {
        if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_table_statement")) {
            return false;
        }
        if (!SqlGeneratedParserUtil.nextTokenIs(builder_, DerbyTypes.DERBY_ALTER)) {
            return false;
        }
        boolean result_ = false;
        boolean pinned_ = false;
        PsiBuilder.Marker marker_ = builder_.mark();
        SqlGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
        // pinned_ is set from the result of consumeTokens for the ALTER TABLE pair, which is given
        // pin position 2; ALTER followed by another word fails here and rolls back, leaving ALTER
        // for other rules.
        result_ = SqlGeneratedParserUtil.consumeTokens(builder_, 2, DerbyTypes.DERBY_ALTER, DerbyTypes.DERBY_TABLE);
        pinned_ = result_;
        // The table reference is passed through report_error_; a failure there sets result_ to
        // false but, through the chain on the next line, does not stop the instruction from being
        // parsed.
        result_ = result_ && SqlGeneratedParserUtil.report_error_(builder_, SqlGeneratedParserUtil.parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_TABLE_REFERENCE));
        // The instruction is parsed whenever ALTER TABLE matched, even after a failed table
        // reference, so a bad name does not hide the instruction that follows it.
        result_ = pinned_ && alter_table_instruction(builder_, level_ + 1) && result_;
        if (!result_ && !pinned_) {
            marker_.rollbackTo();
        }
        else {
            // A pinned failure still completes DERBY_ALTER_TABLE_STATEMENT, so partial statements
            // appear in the tree around the point where parsing went wrong.
            marker_.done(DerbyTypes.DERBY_ALTER_TABLE_STATEMENT);
        }
        result_ = SqlGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
        return result_ || pinned_;
    }
  // Bracketed size such as [5]. The brackets are matched by their text through the String overload
  // of consumeToken rather than by Derby token types, and a missing number or closing bracket
  // rolls back all three parts.
  static boolean array_cardinality(final PsiBuilder builder_, final int level_) {
        if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "array_cardinality")) {
            return false;
        }
        boolean result_ = false;
        PsiBuilder.Marker marker_ = builder_.mark();
        result_ = SqlGeneratedParserUtil.consumeToken(builder_, "[");
        result_ = result_ && SqlGeneratedParserUtil.parseNumber(builder_, level_ + 1);
        result_ = result_ && SqlGeneratedParserUtil.consumeToken(builder_, "]");
        if (!result_) {
            marker_.rollbackTo();
        }
        else {
            marker_.drop();
        }
        return result_;
    }
  // The ARRAY check avoids touching the builder in the common case where the type has no array
  // suffix.
  public static boolean array_type_element(final PsiBuilder builder_, final int level_) {
        if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "array_type_element")) {
            return false;
        }
        if (!SqlGeneratedParserUtil.nextTokenIs(builder_, DerbyTypes.DERBY_ARRAY)) return false;
        boolean result_ = false;
        // Left-extending rule: instead of marking its own start, it grows the type that was just
        // completed, taken from getLatestDoneMarker and cast to Marker.
        PsiBuilder.Marker left_marker_ = (PsiBuilder.Marker)builder_.getLatestDoneMarker();
        // invalid_left_marker_guard_ decides whether that earlier marker can be extended; when it
        // rejects it the rule fails before ARRAY is consumed.
        if (!SqlGeneratedParserUtil.invalid_left_marker_guard_(builder_, left_marker_, "array_type_element")) return false;
        PsiBuilder.Marker marker_ = builder_.mark();
        result_ = SqlGeneratedParserUtil.consumeToken(builder_, DerbyTypes.DERBY_ARRAY);
        result_ = result_ && array_type_element_1(builder_, level_ + 1);
        if (result_) {
            marker_.drop();
            // precede() opens a new marker just before the earlier type and done closes it here,
            // so INT ARRAY[3] becomes a DERBY_TYPE_ELEMENT containing the INT type element, ARRAY
            // and [3]; the marker opened at ARRAY is dropped because the wrapper already covers
            // those tokens.
            left_marker_.precede().done(DerbyTypes.DERBY_TYPE_ELEMENT);
        }
        else {
            marker_.rollbackTo();
        }
        return result_;
    }
  // ARRAY without brackets is accepted; array_cardinality rolls itself back when [ n ] is absent
  // or incomplete, and its result is ignored.
  private static boolean array_type_element_1(final PsiBuilder builder_, final int level_) {
        if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "array_type_element_1")) {
            return false;
        }
        array_cardinality(builder_, level_ + 1);
        return true;
    }
  // AUTHORIZATION user, with the name parsed as SQL_USER_REFERENCE. Pinned on AUTHORIZATION, so
  // DERBY_AUTHORIZATION_CLAUSE is completed even when the name is missing; schema_name tries it
  // both alone and after a schema name.
  public static boolean authorization_clause(final PsiBuilder builder_, final int level_) {
        if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "authorization_clause")) {
            return false;
        }
        if (!SqlGeneratedParserUtil.nextTokenIs(builder_, DerbyTypes.DERBY_AUTHORIZATION)) {
            return false;
        }
        boolean result_ = false;
        boolean pinned_ = false;
        PsiBuilder.Marker marker_ = builder_.mark();
        SqlGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
        result_ = SqlGeneratedParserUtil.consumeToken(builder_, DerbyTypes.DERBY_AUTHORIZATION);
        pinned_ = result_;
        result_ = result_ && SqlGeneratedParserUtil.parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_USER_REFERENCE);
        if (!result_ && !pinned_) {
            marker_.rollbackTo();
        }
        else {
            marker_.done(DerbyTypes.DERBY_AUTHORIZATION_CLAUSE);
        }
        result_ = SqlGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
        return result_ || pinned_;
    }
  public static boolean check_constraint_definition(final PsiBuilder builder_, final int level_) {
        if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "check_constraint_definition")) {
            return false;
        }
        // The rule can only start with CHECK or CONSTRAINT, since the constraint name is optional;
        // replaceVariants runs only when neither is next, and the rule returns false when it
        // yields true.
        if (!SqlGeneratedParserUtil.nextTokenIs(builder_, DerbyTypes.DERBY_CHECK) &&
          !SqlGeneratedParserUtil.nextTokenIs(builder_, DerbyTypes.DERBY_CONSTRAINT) &&
          SqlGeneratedParserUtil.replaceVariants(builder_, 2, "<constraint>")) {
            return false;
        }
        boolean result_ = false;
        boolean pinned_ = false;
        PsiBuilder.Marker marker_ = builder_.mark();
        SqlGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", "<constraint>");
        // constraint_name always returns true, consuming CONSTRAINT name when present and nothing
        // otherwise.
        result_ = constraint_name(builder_, level_ + 1);
        result_ = result_ && SqlGeneratedParserUtil.consumeToken(builder_, DerbyTypes.DERBY_CHECK);
        // The pin falls after CHECK, so CONSTRAINT c UNIQUE (a) fails here before pinning and
        // rolls back, including CONSTRAINT c, letting the next constraint kind read the same
        // tokens.
        pinned_ = result_;
        // After CHECK, each remaining step runs whatever failed before because pinned_ leads the
        // chain; for CHECK price > 0) the expression and the closing parenthesis are still parsed
        // after the missing opening one.
        result_ = result_ && SqlGeneratedParserUtil.report_error_(builder_, SqlGeneratedParserUtil.consumeToken(builder_, DerbyTypes.DERBY_LEFT_PAREN));
        // The condition is a simple expression parsed with priority 0 by the shared expression
        // helper.
        result_ = pinned_ && SqlGeneratedParserUtil.report_error_(builder_, SqlGeneratedParserUtil.parseSimpleExpression(builder_, level_ + 1, 0)) && result_;
        result_ = pinned_ && SqlGeneratedParserUtil.consumeToken(builder_, DerbyTypes.DERBY_RIGHT_PAREN) && result_;
        if (!result_ && !pinned_) {
            marker_.rollbackTo();
        }
        else {
            // Completed as DERBY_CHECK_CONSTRAINT_DEFINITION on success or pinned failure; the
            // node also spans the optional CONSTRAINT name in front of CHECK.
            marker_.done(DerbyTypes.DERBY_CHECK_CONSTRAINT_DEFINITION);
        }
        result_ = SqlGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
        return result_ || pinned_;
    }
  // A single identifier used as a view column alias in column_alias_list.
  public static boolean column_alias_definition(final PsiBuilder builder_, final int level_) {
        if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "column_alias_definition")) {
            return false;
        }
        boolean result_ = false;
        // start_ lets the check below recognise a node that parseIdentifier itself completed at
        // this same offset.
        final int start_ = builder_.getCurrentOffset();
        PsiBuilder.Marker marker_ = builder_.mark();
        SqlGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", "<column alias definition>");
        result_ = SqlGeneratedParserUtil.parseIdentifier(builder_, level_ + 1);
        LighterASTNode last_ = result_ ? builder_.getLatestDoneMarker(): null;
        // When parseIdentifier already produced a node starting here whose type extends
        // DERBY_COLUMN_ALIAS_DEFINITION, that node is kept and this marker dropped; otherwise the
        // identifier is wrapped in a new DERBY_COLUMN_ALIAS_DEFINITION.
        if (last_ != null && last_.getStartOffset() == start_ && DerbyGeneratedParser.type_extends_(last_.getTokenType(), DerbyTypes.DERBY_COLUMN_ALIAS_DEFINITION)) {
            marker_.drop();
        }
        else if (result_) {
            marker_.done(DerbyTypes.DERBY_COLUMN_ALIAS_DEFINITION);
        }
        else {
            marker_.rollbackTo();
        }
        result_ = SqlGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, false, "_SECTION_GENERAL_", null);
        return result_;
    }
  // Parenthesised list of view column names such as (a, b, c), used after CREATE VIEW name. The
  // marker is dropped, so each alias node becomes a direct child of the view statement.
  static boolean column_alias_list(final PsiBuilder builder_, final int level_) {
        if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "column_alias_list")) {
            return false;
        }
        if (!SqlGeneratedParserUtil.nextTokenIs(builder_, DerbyTypes.DERBY_LEFT_PAREN)) {
            return false;
        }
        boolean result_ = false;
        boolean pinned_ = false;
        PsiBuilder.Marker marker_ = builder_.mark();
        SqlGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
        // Pinned on the opening parenthesis: once ( is seen the list counts as present, and the
        // first alias, the comma loop and ) each still run even after an earlier one failed.
        result_ = SqlGeneratedParserUtil.consumeToken(builder_, DerbyTypes.DERBY_LEFT_PAREN);
        pinned_ = result_;
        result_ = result_ && SqlGeneratedParserUtil.report_error_(builder_, column_alias_definition(builder_, level_ + 1));
        result_ = pinned_ && SqlGeneratedParserUtil.report_error_(builder_, column_alias_list_2(builder_, level_ + 1)) && result_;
        result_ = pinned_ && SqlGeneratedParserUtil.consumeToken(builder_, DerbyTypes.DERBY_RIGHT_PAREN) && result_;
        if (!result_ && !pinned_) {
            marker_.rollbackTo();
        }
        else {
            marker_.drop();
        }
        result_ = SqlGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
        return result_ || pinned_;
    }
  // Repeats the comma-alias step until it fails. The offset comparison guards against a step that
  // reports success without consuming, which would otherwise loop forever;
  // empty_element_parsed_guard_ is given the offset where that happened.
  private static boolean column_alias_list_2(final PsiBuilder builder_, final int level_) {
        if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "column_alias_list_2")) {
            return false;
        }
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
        return true;
    }
  // Pinned on the comma: a comma followed by no identifier keeps the comma and returns true, so
  // the loop tries another comma next and ends when ) or any other token follows.
  private static boolean column_alias_list_2_0(final PsiBuilder builder_, final int level_) {
        if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "column_alias_list_2_0")) {
            return false;
        }
        boolean result_ = false;
        boolean pinned_ = false;
        PsiBuilder.Marker marker_ = builder_.mark();
        SqlGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
        result_ = SqlGeneratedParserUtil.consumeToken(builder_, DerbyTypes.DERBY_COMMA);
        pinned_ = result_;
        result_ = result_ && column_alias_definition(builder_, level_ + 1);
        if (!result_ && !pinned_) {
            marker_.rollbackTo();
        }
        else {
            marker_.drop();
        }
        result_ = SqlGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
        return result_ || pinned_;
    }
  // Column-level constraints in order NOT NULL, CHECK, UNIQUE, PRIMARY KEY and REFERENCES. Each
  // may start with CONSTRAINT name and each rolls back when its own keyword does not follow, so
  // CONSTRAINT pk PRIMARY KEY is re-read by each branch until column_primary_key_definition
  // accepts it.
  static boolean column_constraint(final PsiBuilder builder_, final int level_) {
        if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "column_constraint")) {
            return false;
        }
        boolean result_ = false;
        PsiBuilder.Marker marker_ = builder_.mark();
        result_ = column_not_null_constraint_definition(builder_, level_ + 1);
        if (!result_) result_ = check_constraint_definition(builder_, level_ + 1);
        if (!result_) result_ = column_unique_constraint_definition(builder_, level_ + 1);
        if (!result_) result_ = column_primary_key_definition(builder_, level_ + 1);
        if (!result_) result_ = column_foreign_key_definition(builder_, level_ + 1);
        if (!result_) {
            marker_.rollbackTo();
        }
        else {
            marker_.drop();
        }
        return result_;
    }

  // identifier (column_option+ | [type_element] column_option*)
  public static boolean column_definition(PsiBuilder builder_, int level_) {
    // A column inside CREATE TABLE; table_element calls it only after table_constraint has failed.
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "column_definition")) return false;
    boolean result_ = false;
    final PsiBuilder.Marker marker_ = builder_.mark();
    SqlGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", "<column definition>");
    // The column name is required; it is the only step whose failure can make the whole rule fail,
    // because column_definition_1 can also match nothing.
    result_ = SqlGeneratedParserUtil.parseIdentifier(builder_, level_ + 1);
    result_ = result_ && column_definition_1(builder_, level_ + 1);
    // Success completes a DERBY_COLUMN_DEFINITION; failure rolls back so table_element's recovery
    // sees the original tokens.
    if (result_) {
      marker_.done(DerbyTypes.DERBY_COLUMN_DEFINITION);
    }
    else {
      marker_.rollbackTo();
    }
    result_ = SqlGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, false, "_SECTION_GENERAL_", null);
    return result_;
  }

  // column_option+ | [type_element] column_option*
  private static boolean column_definition_1(PsiBuilder builder_, int level_) {
    // column_option+ is tried first, so a column written without a type, such as id GENERATED
    // ALWAYS AS IDENTITY, is read as options alone; for id INT the first branch fails at INT,
    // rolls back, and the second branch reads INT as the type. The second branch is all optional
    // and therefore succeeds whenever the recursion guard allows, so a bare name such as id is a
    // complete column definition.
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "column_definition_1")) return false;
    boolean result_ = false;
    final PsiBuilder.Marker marker_ = builder_.mark();
    result_ = column_definition_1_0(builder_, level_ + 1);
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
    // One or more options: the first call must succeed, and offset_ is read only after it, so the
    // loop compares each later option's end with the end of the previous one.
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "column_definition_1_0")) return false;
    boolean result_ = false;
    final PsiBuilder.Marker marker_ = builder_.mark();
    result_ = column_option(builder_, level_ + 1);
    int offset_ = builder_.getCurrentOffset();
    while (result_) {
      if (!column_option(builder_, level_ + 1)) break;
      final int next_offset_ = builder_.getCurrentOffset();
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
    // The type is optional and its result is ignored; type_element returns true once a base type
    // pinned, so a type with errors still lets options follow.
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "column_definition_1_1_0")) return false;
    type_element(builder_, level_ + 1);
    return true;
  }

  // column_option*
  private static boolean column_definition_1_1_1(PsiBuilder builder_, int level_) {
    // Zero or more options; the loop ends at the first token no option accepts, for example the
    // comma before the next table element.
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "column_definition_1_1_1")) return false;
    int offset_ = builder_.getCurrentOffset();
    while (true) {
      if (!column_option(builder_, level_ + 1)) break;
      final int next_offset_ = builder_.getCurrentOffset();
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
    // Column-level foreign key: an optional CONSTRAINT name then the REFERENCES clause; the early
    // test lets the rule fail cheaply when neither CONSTRAINT nor REFERENCES is next.
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "column_foreign_key_definition")) return false;
    if (!SqlGeneratedParserUtil.nextTokenIs(builder_, DerbyTypes.DERBY_CONSTRAINT) &&
        !SqlGeneratedParserUtil.nextTokenIs(builder_, DerbyTypes.DERBY_REFERENCES) &&
        SqlGeneratedParserUtil.replaceVariants(builder_, 2, "<constraint>")) {
      return false;
    }
    boolean result_ = false;
    final PsiBuilder.Marker marker_ = builder_.mark();
    SqlGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", "<constraint>");
    // Without a pin, CONSTRAINT fk followed by no REFERENCES rolls everything back, including the
    // name, and column_constraint then has no match.
    result_ = constraint_name(builder_, level_ + 1);
    result_ = result_ && foreign_key_references_clause(builder_, level_ + 1);
    // foreign_key_references_clause pins on REFERENCES and returns true afterwards, so any input
    // that reaches REFERENCES is completed here as DERBY_COLUMN_FOREIGN_KEY_DEFINITION.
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
    // Same shape as column_definition but built from column_option_limited, which leaves out
    // generated_column_spec; it is reached from ADD COLUMN.
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "column_limited_definition")) return false;
    boolean result_ = false;
    final PsiBuilder.Marker marker_ = builder_.mark();
    SqlGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", "<column limited definition>");
    result_ = SqlGeneratedParserUtil.parseIdentifier(builder_, level_ + 1);
    result_ = result_ && column_limited_definition_1(builder_, level_ + 1);
    if (result_) {
      // The node type is DERBY_COLUMN_DEFINITION, the same as for CREATE TABLE columns, so both
      // paths produce one kind of column element.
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
    // The options-only branch first, then the optional type with options; as in
    // column_definition_1, the second branch always succeeds once past the recursion guard.
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "column_limited_definition_1")) return false;
    boolean result_ = false;
    final PsiBuilder.Marker marker_ = builder_.mark();
    result_ = column_limited_definition_1_0(builder_, level_ + 1);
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
    // One or more limited options; offset_ is taken after the first one so each later option is
    // checked for progress.
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "column_limited_definition_1_0")) return false;
    boolean result_ = false;
    final PsiBuilder.Marker marker_ = builder_.mark();
    result_ = column_option_limited(builder_, level_ + 1);
    int offset_ = builder_.getCurrentOffset();
    while (result_) {
      if (!column_option_limited(builder_, level_ + 1)) break;
      final int next_offset_ = builder_.getCurrentOffset();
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
    // Optional type; its result is ignored because type_element already commits once a base type
    // matched.
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "column_limited_definition_1_1_0")) return false;
    type_element(builder_, level_ + 1);
    return true;
  }

  // column_option_limited*
  private static boolean column_limited_definition_1_1_1(PsiBuilder builder_, int level_) {
    // Zero or more limited options; the offset check stops the loop if an option succeeds without
    // consuming a token.
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "column_limited_definition_1_1_1")) return false;
    int offset_ = builder_.getCurrentOffset();
    while (true) {
      if (!column_option_limited(builder_, level_ + 1)) break;
      final int next_offset_ = builder_.getCurrentOffset();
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
    // The early test accepts CONSTRAINT or NOT as the first token, since the name before NOT NULL
    // is optional.
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "column_not_null_constraint_definition")) return false;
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
    // NOT NULL is passed to consumeTokens with pin position 1; CONSTRAINT nn NOT NULL then yields
    // one DERBY_COLUMN_NOT_NULL_CONSTRAINT_DEFINITION covering all four tokens.
    result_ = result_ && SqlGeneratedParserUtil.consumeTokens(builder_, 1, DerbyTypes.DERBY_NOT, DerbyTypes.DERBY_NULL);
    pinned_ = result_;
    // Nothing follows the pin, so pinned_ always equals result_ and the rollback runs exactly when
    // the keywords were not accepted.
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
    // Plain NULL as an explicit nullable setting; among the rules here only
    // alter_column_instruction calls it, so NULL is not among the options column_constraint
    // accepts in a column definition.
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "column_nullable_constraint_definition")) return false;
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
    // With CONSTRAINT c already read, a token other than NULL fails and the rollback below returns
    // the name as well.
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
    // generated_column_spec comes before column_option_limited because both may start with
    // GENERATED. When the identity form does not match, as in GENERATED ALWAYS AS (a + b), it
    // rolls back and generation_clause inside column_option_limited reads the same tokens.
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "column_option")) return false;
    boolean result_ = false;
    final PsiBuilder.Marker marker_ = builder_.mark();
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
    // Constraint first, then [WITH] DEFAULT, then GENERATED ALWAYS AS (expr); every branch rolls
    // itself back on failure, so each starts from the same token.
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "column_option_limited")) return false;
    boolean result_ = false;
    final PsiBuilder.Marker marker_ = builder_.mark();
    result_ = column_constraint(builder_, level_ + 1);
    // WITH is optional, but column_option_limited_1 rolls WITH back when no DEFAULT follows, so a
    // stray WITH is left in the stream rather than swallowed.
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
    // The consume result is ignored, so WITH DEFAULT 0 and DEFAULT 0 both reach default_clause.
    SqlGeneratedParserUtil.consumeToken(builder_, DerbyTypes.DERBY_WITH);
    return true;
  }

  // constraint_name PRIMARY KEY
  public static boolean column_primary_key_definition(PsiBuilder builder_, int level_) {
    // Column-level PRIMARY KEY takes no column list, unlike primary_key_definition, which requires
    // column_list_as_ref_list after the same keywords.
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "column_primary_key_definition")) return false;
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
    // Pinned once PRIMARY KEY is accepted; CONSTRAINT pk UNIQUE fails here at PRIMARY and rolls
    // back, name included, for the UNIQUE branch.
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
    // Column-level UNIQUE with no column list; the table-level unique_constraint_definition adds
    // the list after the same keyword.
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "column_unique_constraint_definition")) return false;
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
    // When UNIQUE is missing after a name, the rollback returns CONSTRAINT name so the next
    // alternative in column_constraint can read it.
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
    // The name is optional: the rule returns true whatever constraint_name_0 does, so every
    // constraint rule can call it first and let the following keyword decide the match.
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "constraint_name")) return false;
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
    // Pinned on CONSTRAINT: once the keyword is consumed this part returns true even when no name
    // follows, leaving the caller's next keyword to decide.
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, DerbyTypes.DERBY_CONSTRAINT);
    pinned_ = result_;
    // The negative lookahead refuses a name that is one of the constraint keywords. For CONSTRAINT
    // UNIQUE, CONSTRAINT stays consumed, no reference is parsed, and
    // column_unique_constraint_definition then reads UNIQUE itself.
    result_ = result_ && constraint_name_condition(builder_, level_ + 1);
    result_ = result_ && SqlGeneratedParserUtil.parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_CONSTRAINT_REFERENCE);
    if (!result_ && !pinned_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    result_ = SqlGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // !constraint_name_condition_0
  static boolean constraint_name_condition(PsiBuilder builder_, int level_) {
    // A predicate that never consumes: it runs the keyword test, always rolls back, and returns
    // the negation, so it succeeds exactly when the next token is not one of the listed keywords.
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "constraint_name_condition")) return false;
    boolean result_ = false;
    final PsiBuilder.Marker marker_ = builder_.mark();
    // The section is opened under _SECTION_NOT_ and closed with pin false, marking this call as a
    // not-predicate for the section helper.
    SqlGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_NOT_", null);
    result_ = !constraint_name_condition_0(builder_, level_ + 1);
    marker_.rollbackTo();
    result_ = SqlGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, false, "_SECTION_NOT_", null);
    return result_;
  }

  // "CHECK" | "FOREIGN" | "NOT" | "NULL" | "PRIMARY" | "REFERENCES" | "UNIQUE"
  private static boolean constraint_name_condition_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "constraint_name_condition_0")) return false;
    boolean result_ = false;
    final PsiBuilder.Marker marker_ = builder_.mark();
    // Covers each keyword that follows a constraint name in this class: CHECK, FOREIGN, NOT, NULL,
    // PRIMARY, REFERENCES and UNIQUE. Whatever these calls consume is undone by the rollbackTo in
    // constraint_name_condition.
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

  // CREATE [UNIQUE] INDEX name ON table (columns), completed as DERBY_CREATE_INDEX_STATEMENT.
  public static boolean create_index_statement(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "create_index_statement")) return false;
    if (!nextTokenIs(b, DERBY_CREATE)) return false;
    boolean r = false;
    boolean p = false;
    Marker m = b.mark();

    enterErrorRecordingSection(b, l, "_SECTION_GENERAL_", null);
    // For CREATE TABLE ... this sequence fails at INDEX before the pin, rolls back to CREATE, and
    // create_statement moves on to its next branch.
    r = consumeToken(b, DERBY_CREATE);
    r = r && create_index_statement_1(b, l + 1);
    r = r && consumeToken(b, DERBY_INDEX);
    r = r && parseReference(b, l + 1, SQL_INDEX_REFERENCE);
    // The pin comes only after the index reference, so CREATE INDEX with no valid name still rolls
    // back instead of committing.
    p = r;
    r = r && report_error_(b, consumeToken(b, DERBY_ON));
    // The column list from DerbyGeneratedParser runs whenever the pin holds, even when ON was
    // missing, so the columns still get parsed.
    r = p && DerbyGeneratedParser.table_index_column_list(b, l + 1) && r;
    if (!r && !p) m.rollbackTo();
    else m.done(DERBY_CREATE_INDEX_STATEMENT);
    r = exitErrorRecordingSection(b, l, r, p, "_SECTION_GENERAL_", null);
    return r || p;
  }

  private static boolean create_index_statement_1(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "create_index_statement_1")) return false;
    // Optional UNIQUE; the consume result is ignored.
    consumeToken(b, DERBY_UNIQUE);
    return true;
  }

  // CREATE ROLE name, completed as DERBY_CREATE_ROLE_STATEMENT.
  public static boolean create_role_statement(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "create_role_statement")) return false;
    if (!nextTokenIs(b, DERBY_CREATE)) return false;
    boolean r = false;
    boolean p = false;
    Marker m = b.mark();

    enterErrorRecordingSection(b, l, "_SECTION_GENERAL_", null);
    // CREATE followed by any other word fails here with nothing consumed, since the marker rolls
    // back below.
    r = consumeTokens(b, 0, DERBY_CREATE, DERBY_ROLE);
    r = r && parseReference(b, l + 1, SQL_ROLE_REFERENCE);
    // The pin is set after the last step, so p always equals r and the rule behaves as a plain
    // sequence that either completes the node or rolls back.
    p = r;
    if (!r && !p) m.rollbackTo();
    else m.done(DERBY_CREATE_ROLE_STATEMENT);
    r = exitErrorRecordingSection(b, l, r, p, "_SECTION_GENERAL_", null);
    return r || p;
  }

  // CREATE SCHEMA followed by a name, AUTHORIZATION user, or both.
  public static boolean create_schema_statement(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "create_schema_statement")) return false;
    if (!nextTokenIs(b, DERBY_CREATE)) return false;
    boolean r = false;
    boolean p = false;
    Marker m = b.mark();

    enterErrorRecordingSection(b, l, "_SECTION_GENERAL_", null);
    r = consumeTokens(b, 0, DERBY_CREATE, DERBY_SCHEMA);
    // create_schema_statement_2 always returns true, so once CREATE SCHEMA matched the rule
    // succeeds; p stays false, and the only failure is a missing keyword pair, which rolls back.
    r = r && create_schema_statement_2(b, l + 1);
    if (!r && !p) m.rollbackTo();
    else m.done(DERBY_CREATE_SCHEMA_STATEMENT);
    r = exitErrorRecordingSection(b, l, r, p, "_SECTION_GENERAL_", null);
    return r || p;
  }

  private static boolean create_schema_statement_2(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "create_schema_statement_2")) return false;
    // schema_name is optional here and its result is ignored, so CREATE SCHEMA alone completes
    // DERBY_CREATE_SCHEMA_STATEMENT.
    schema_name(b, l + 1);
    return true;
  }

  // CREATE SEQUENCE name followed by options in any order; CREATE SEQUENCE s START WITH 1
  // INCREMENT BY 2 NO CYCLE gives three DERBY_SEQUENCE_OPTION children.
  public static boolean create_sequence_statement(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "create_sequence_statement")) return false;
    if (!nextTokenIs(b, DERBY_CREATE)) return false;
    boolean r = false;
    boolean p = false;
    Marker m = b.mark();

    enterErrorRecordingSection(b, l, "_SECTION_GENERAL_", null);
    r = consumeTokens(b, 0, DERBY_CREATE, DERBY_SEQUENCE);
    r = r && parseReference(b, l + 1, SQL_SEQUENCE_REFERENCE);
    // Pinned after the sequence name, so the options loop runs only once a name was read; since
    // the loop always returns true, any input past the name completes the statement.
    p = r;
    r = r && create_sequence_statement_3(b, l + 1);
    if (!r && !p) m.rollbackTo();
    else m.done(DERBY_CREATE_SEQUENCE_STATEMENT);
    r = exitErrorRecordingSection(b, l, r, p, "_SECTION_GENERAL_", null);
    return r || p;
  }

  private static boolean create_sequence_statement_3(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "create_sequence_statement_3")) return false;
    // c holds the offset after the last accepted option; the loop ends at the first token that
    // sequence_option rejects.
    int c = b.getCurrentOffset();
    while (true) {
      if (!create_sequence_statement_3_0(b, l + 1)) break;
      int next = b.getCurrentOffset();
      // stop when an option consumed nothing, to avoid looping forever
      if (c == next) {
        empty_element_parsed_guard_(b, c, "create_sequence_statement_3");
        break;
      }
      c = next;
    }
    return true;
  }

  private static boolean create_sequence_statement_3_0(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "create_sequence_statement_3_0")) return false;
    boolean r;
    // The marker is dropped on success, so the DERBY_SEQUENCE_OPTION node completed inside
    // sequence_option stays a direct child of the statement.
    Marker m = b.mark();
    r = sequence_option(b, l + 1);
    if (!r) m.rollbackTo(); else m.drop();
    return r;
  }

  public static boolean create_statement(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "create_statement")) return false;
    // Every branch needs CREATE first, so this check lets the whole dispatch fail at no cost when
    // another keyword is next.
    if (!nextTokenIs(b, DERBY_CREATE)) return false;
    boolean r = false;
    // c is the offset of CREATE, used below to tell whether the completed child already starts
    // here.
    final int c = b.getCurrentOffset();
    Marker m = b.mark();
    // Eleven branches tried in turn on the same CREATE; the function and procedure forms come from
    // DerbyPlParsing, and each branch defined in this class fails with nothing consumed when the
    // word after CREATE is not its own.
    r = DerbyPlParsing.create_function_statement(b, l + 1);
    if (!r) r = create_index_statement(b, l + 1);
    if (!r) r = DerbyPlParsing.create_procedure_statement(b, l + 1);
    if (!r) r = create_role_statement(b, l + 1);
    if (!r) r = create_schema_statement(b, l + 1);
    if (!r) r = create_sequence_statement(b, l + 1);
    if (!r) r = create_synonym_statement(b, l + 1);
    if (!r) r = create_table_statement(b, l + 1);
    if (!r) r = create_trigger_statement(b, l + 1);
    if (!r) r = create_type_statement(b, l + 1);
    if (!r) r = create_view_statement(b, l + 1);
    final LighterASTNode last = r? b.getLatestDoneMarker() : null;
    // When the child node begins at CREATE and its type extends DERBY_CREATE_STATEMENT per
    // type_extends_, it is used as is; otherwise a DERBY_CREATE_STATEMENT wrapper is completed
    // around it.
    if(last != null && last.getStartOffset() == c && DerbyGeneratedParser.type_extends_(last.getTokenType(), DERBY_CREATE_STATEMENT)) {
      m.drop();
    } else {
      if (r) m.done(DERBY_CREATE_STATEMENT);
      else m.rollbackTo();
    }
    // There is no error section or pin at this level: false means no branch accepted the input and
    // the marker has been rolled back.
    return r;
  }

  // CREATE SYNONYM name FOR table, completed as DERBY_CREATE_SYNONYM_STATEMENT.
  public static boolean create_synonym_statement(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "create_synonym_statement")) return false;
    if (!nextTokenIs(b, DERBY_CREATE)) return false;
    boolean r = false;
    boolean p = false;
    Marker m = b.mark();

    enterErrorRecordingSection(b, l, "_SECTION_GENERAL_", null);
    r = consumeTokens(b, 0, DERBY_CREATE, DERBY_SYNONYM);
    r = r && parseReference(b, l + 1, SQL_SYNONYM_REFERENCE);
    // Pinned after the synonym name; FOR is passed through report_error_, and the target table
    // reference is still parsed when FOR is missing because pinned_ leads that chain.
    p = r;
    r = r && report_error_(b, consumeToken(b, DERBY_FOR));
    r = p && parseReference(b, l + 1, SQL_TABLE_REFERENCE) && r;
    if (!r && !p) m.rollbackTo();
    else m.done(DERBY_CREATE_SYNONYM_STATEMENT);
    r = exitErrorRecordingSection(b, l, r, p, "_SECTION_GENERAL_", null);
    return r || p;
  }

  // AS query WITH NO DATA, the copy-structure form of CREATE TABLE; the AS check keeps the
  // optional use in create_table_statement_3_1_1 cheap.
  static boolean create_table_as_select_clause(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "create_table_as_select_clause")) return false;
    if (!nextTokenIs(b, DERBY_AS)) return false;
    boolean r = false;
    boolean p = false;
    Marker m = b.mark();

    enterErrorRecordingSection(b, l, "_SECTION_GENERAL_", null);
    r = consumeToken(b, DERBY_AS);
    // Pinned on AS: once AS is seen the query and the trailing keywords are both attempted, and
    // the rule returns true even if they fail.
    p = r;
    r = r && report_error_(b, DerbyDmlParsing.query_expression(b, l + 1));
    // The three words WITH NO DATA must follow the query; they are given pin position -1 and
    // checked through report_error_ after the query whether or not the query parsed.
    r = p && report_error_(b, consumeTokens(b, -1, DERBY_WITH, DERBY_NO, DERBY_DATA)) && r;
    if (!r && !p) m.rollbackTo();
    else m.drop();
    r = exitErrorRecordingSection(b, l, r, p, "_SECTION_GENERAL_", null);
    return r || p;
  }

  // CREATE TABLE name followed by either AS query or an element list with an optional AS query,
  // completed as DERBY_CREATE_TABLE_STATEMENT.
  public static boolean create_table_statement(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "create_table_statement")) return false;
    if (!nextTokenIs(b, DERBY_CREATE)) return false;
    boolean r = false;
    boolean p = false;
    Marker m = b.mark();

    enterErrorRecordingSection(b, l, "_SECTION_GENERAL_", null);
    r = consumeTokens(b, 0, DERBY_CREATE, DERBY_TABLE);
    r = r && parseReference(b, l + 1, SQL_TABLE_REFERENCE);
    // Pinned after the table reference, so CREATE TABLE t with nothing usable after it still
    // completes the statement node.
    p = r;
    r = r && create_table_statement_3(b, l + 1);
    if (!r && !p) m.rollbackTo();
    else m.done(DERBY_CREATE_TABLE_STATEMENT);
    r = exitErrorRecordingSection(b, l, r, p, "_SECTION_GENERAL_", null);
    return r || p;
  }

  private static boolean create_table_statement_3(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "create_table_statement_3")) return false;
    boolean r = false;
    Marker m = b.mark();
    // AS is tried first and pins, so once AS follows the table name the element-list branch is
    // never tried.
    r = create_table_as_select_clause(b, l + 1);
    if (!r) r = create_table_statement_3_1(b, l + 1);
    if (!r) m.rollbackTo(); else m.drop();
    return r;
  }

  private static boolean create_table_statement_3_1(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "create_table_statement_3_1")) return false;
    boolean r;
    Marker m = b.mark();
    // The element list pins on its opening parenthesis, so after ( this branch commits and the
    // optional AS clause is attempted after the closing parenthesis.
    r = table_element_list(b, l + 1);
    r = r && create_table_statement_3_1_1(b, l + 1);
    if (!r) m.rollbackTo(); else m.drop();
    return r;
  }

  private static boolean create_table_statement_3_1_1(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "create_table_statement_3_1_1")) return false;
    // Optional AS query after the column list; its result is ignored.
    create_table_as_select_clause(b, l + 1);
    return true;
  }

  // CREATE TRIGGER name timing event ON table [REFERENCING ...] [FOR EACH ROW|STATEMENT] [MODE
  // DB2SQL] action statement, completed as DERBY_CREATE_TRIGGER_STATEMENT.
  public static boolean create_trigger_statement(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "create_trigger_statement")) return false;
    if (!nextTokenIs(b, DERBY_CREATE)) return false;
    boolean r = false;
    boolean p = false;
    Marker m = b.mark();

    enterErrorRecordingSection(b, l, "_SECTION_GENERAL_", null);
    r = consumeTokens(b, 0, DERBY_CREATE, DERBY_TRIGGER);
    r = r && parseReference(b, l + 1, SQL_TRIGGER_REFERENCE);
    // Pinned after the trigger name; from here every part runs in order whatever failed before, so
    // one missing piece does not stop the rest from being parsed.
    p = r;
    r = r && report_error_(b, create_trigger_statement_3(b, l + 1));
    r = p && report_error_(b, create_trigger_statement_4(b, l + 1)) && r;
    r = p && report_error_(b, consumeToken(b, DERBY_ON)) && r;
    r = p && report_error_(b, parseReference(b, l + 1, SQL_TABLE_REFERENCE)) && r;
    r = p && report_error_(b, create_trigger_statement_7(b, l + 1)) && r;
    r = p && report_error_(b, create_trigger_statement_8(b, l + 1)) && r;
    r = p && report_error_(b, create_trigger_statement_9(b, l + 1)) && r;
    // The triggered action is parsed by DerbyGeneratedParser.statement and is the last step; it is
    // the only step after the pin not routed through report_error_.
    r = p && DerbyGeneratedParser.statement(b, l + 1) && r;
    if (!r && !p) m.rollbackTo();
    else m.done(DERBY_CREATE_TRIGGER_STATEMENT);
    r = exitErrorRecordingSection(b, l, r, p, "_SECTION_GENERAL_", null);
    return r || p;
  }

  private static boolean create_trigger_statement_3(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "create_trigger_statement_3")) return false;
    boolean r;
    Marker m = b.mark();
    // Timing: AFTER, or the three-word NO CASCADE BEFORE; a plain BEFORE matches neither branch.
    r = consumeToken(b, DERBY_AFTER);
    if (!r) r = create_trigger_statement_3_1(b, l + 1);
    if (!r) m.rollbackTo(); else m.drop();
    return r;
  }

  private static boolean create_trigger_statement_3_1(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "create_trigger_statement_3_1")) return false;
    boolean r;
    Marker m = b.mark();
    // NO CASCADE BEFORE must appear in full; any partial match rolls back to NO.
    r = consumeTokens(b, 0, DERBY_NO, DERBY_CASCADE, DERBY_BEFORE);
    if (!r) m.rollbackTo(); else m.drop();
    return r;
  }

  private static boolean create_trigger_statement_4(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "create_trigger_statement_4")) return false;
    boolean r;
    Marker m = b.mark();
    // Event: INSERT, DELETE or UPDATE; UPDATE comes last because it is the only one with an
    // optional tail.
    r = consumeToken(b, DERBY_INSERT);
    if (!r) r = consumeToken(b, DERBY_DELETE);
    if (!r) r = create_trigger_statement_4_2(b, l + 1);
    if (!r) m.rollbackTo(); else m.drop();
    return r;
  }

  private static boolean create_trigger_statement_4_2(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "create_trigger_statement_4_2")) return false;
    boolean r;
    Marker m = b.mark();
    // UPDATE alone is accepted, since the OF column list after it is optional.
    r = consumeToken(b, DERBY_UPDATE);
    r = r && create_trigger_statement_4_2_1(b, l + 1);
    if (!r) m.rollbackTo(); else m.drop();
    return r;
  }

  private static boolean create_trigger_statement_4_2_1(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "create_trigger_statement_4_2_1")) return false;
    // The OF list's result is ignored, so UPDATE OF with no column list leaves OF unconsumed after
    // the rollback inside create_trigger_statement_4_2_1_0.
    create_trigger_statement_4_2_1_0(b, l + 1);
    return true;
  }

  private static boolean create_trigger_statement_4_2_1_0(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "create_trigger_statement_4_2_1_0")) return false;
    boolean r;
    Marker m = b.mark();
    // UPDATE OF a, b: OF then a column list from DerbyGeneratedParser; either failing rolls back
    // OF.
    r = consumeToken(b, DERBY_OF);
    r = r && DerbyGeneratedParser.column_list(b, l + 1);
    if (!r) m.rollbackTo(); else m.drop();
    return r;
  }

  private static boolean create_trigger_statement_7(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "create_trigger_statement_7")) return false;
    // REFERENCING is optional; referencing_clause fails at once when REFERENCING is not next, and
    // that result is ignored.
    referencing_clause(b, l + 1);
    return true;
  }

  private static boolean create_trigger_statement_8(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "create_trigger_statement_8")) return false;
    // The FOR EACH part is optional; its result is ignored.
    create_trigger_statement_8_0(builder_, level_ + 1);
    return true;
  }

  // For Each Row |For Each Statement
  private static boolean create_trigger_statement_8_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "create_trigger_statement_8_0")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    // FOR EACH must be followed by ROW or STATEMENT, otherwise all of it, FOR and EACH included,
    // is rolled back.
    result_ = consumeTokens(builder_, 0, DERBY_FOR, DERBY_EACH);
    result_ = result_ && create_trigger_statement_8_0_2(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // Row |Statement
  private static boolean create_trigger_statement_8_0_2(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "create_trigger_statement_8_0_2")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    // ROW first, then the STATEMENT keyword token; anything else makes the FOR EACH group roll
    // back.
    result_ = consumeToken(builder_, DERBY_ROW);
    if (!result_) result_ = consumeToken(builder_, DERBY_STATEMENT_TOKEN);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  private static boolean create_trigger_statement_9(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "create_trigger_statement_9")) return false;
    // MODE DB2SQL is optional; its result is ignored.
    create_trigger_statement_9_0(builder_, level_ + 1);
    return true;
  }

  // Mode Db2Sql
  private static boolean create_trigger_statement_9_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "create_trigger_statement_9_0")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    // Both words are needed; MODE alone is returned to the stream by the rollback below.
    result_ = consumeTokens(builder_, 0, DERBY_MODE, DERBY_DB2SQL);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  /*
  create_type_statement: create type type_reference external name string language java
  */
  public static boolean create_type_statement(PsiBuilder builder_, int level_) {
    // The CREATE check lets the rule fail without a marker when another statement keyword is next.
    if (!recursion_guard_(builder_, level_, "create_type_statement")) return false;
    if (!nextTokenIs(builder_, DERBY_CREATE)) return false;
    boolean result_ = false, pinned_ = false;
    Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = consumeTokens(builder_, 0, DERBY_CREATE, DERBY_TYPE);
    result_ = result_ && parseReference(builder_, level_ + 1, SQL_TYPE_REFERENCE);
    // Pinned after the type name; EXTERNAL NAME, the quoted class string and LANGUAGE JAVA are
    // each attempted in turn even when an earlier one failed.
    pinned_ = result_;
    result_ = result_ && report_error_(builder_, consumeTokens(builder_, -1, DERBY_EXTERNAL, DERBY_NAME));
    // The external name is a string literal read by parseString rather than a reference.
    result_ = pinned_ && report_error_(builder_, parseString(builder_, level_ + 1)) && result_;
    result_ = pinned_ && report_error_(builder_, consumeTokens(builder_, -1, DERBY_LANGUAGE, DERBY_JAVA)) && result_;
    if (!result_ && !pinned_) {
      marker_.rollbackTo();
    }
    else {
      marker_.done(DERBY_CREATE_TYPE_STATEMENT);
    }
    result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  /*
  create_view_statement: create view table_reference [ column_alias_list ] as query_expression
  */
  public static boolean create_view_statement(PsiBuilder builder_, int level_) {
    // The view name is parsed as an SQL_TABLE_REFERENCE, the same reference type
    // drop_view_statement uses for DROP VIEW.
    if (!recursion_guard_(builder_, level_, "create_view_statement")) return false;
    if (!nextTokenIs(builder_, DERBY_CREATE)) return false;
    boolean result_ = false, pinned_ = false;
    Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = consumeTokens(builder_, 0, DERBY_CREATE, DERBY_VIEW);
    result_ = result_ && parseReference(builder_, level_ + 1, SQL_TABLE_REFERENCE);
    // Pinned after the view name; the optional alias list, AS and the query are each attempted
    // whatever failed before, and the body comes from DerbyDmlParsing.query_expression.
    pinned_ = result_;
    result_ = result_ && report_error_(builder_, create_view_statement_3(builder_, level_ + 1));
    result_ = pinned_ && report_error_(builder_, consumeToken(builder_, DERBY_AS)) && result_;
    result_ = pinned_ && DerbyDmlParsing.query_expression(builder_, level_ + 1) && result_;
    if (!result_ && !pinned_) {
      marker_.rollbackTo();
    }
    else {
      marker_.done(DERBY_CREATE_VIEW_STATEMENT);
    }
    result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // [ column_alias_list ]
  private static boolean create_view_statement_3(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "create_view_statement_3")) return false;
    // column_alias_list fails without consuming when no ( is next, and that result is ignored.
    column_alias_list(builder_, level_ + 1);
    return true;
  }

  /*
  ddl_statement: create_statement
               | drop_statement
               | alter_statement
               | grant_statement
               | revoke_statement
  */
  public static boolean ddl_statement(PsiBuilder builder_, int level_) {
    // Each alternative first checks its own leading keyword with nextTokenIs, so at most one of
    // the five does real work on any input.
    if (!recursion_guard_(builder_, level_, "ddl_statement")) return false;
    boolean result_ = false;
    // start_ marks the statement's first token for the node-reuse check below.
    final int start_ = builder_.getCurrentOffset();
    Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", "<ddl statement>");
    result_ = create_statement(builder_, level_ + 1);
    if (!result_) result_ = drop_statement(builder_, level_ + 1);
    if (!result_) result_ = alter_statement(builder_, level_ + 1);
    if (!result_) result_ = grant_statement(builder_, level_ + 1);
    if (!result_) result_ = revoke_statement(builder_, level_ + 1);
    final LighterASTNode last_ = result_? builder_.getLatestDoneMarker() : null;
    // A child already completed at the same start whose type extends DERBY_DDL_STATEMENT is kept,
    // and this marker is dropped so the statement is not wrapped twice.
    if (last_ != null && last_.getStartOffset() == start_ && DerbyGeneratedParser.type_extends_(last_.getTokenType(), DERBY_DDL_STATEMENT)) {
      marker_.drop();
    }
    else if (result_){
      // Otherwise the child statement is wrapped in a new DERBY_DDL_STATEMENT node.
      marker_.done(DERBY_DDL_STATEMENT);
    }
    else {
      marker_.rollbackTo();
    }
    result_ = exitErrorRecordingSection(builder_, level_, result_, false, "_SECTION_GENERAL_", null);
    return result_;
  }

  /*
  default_clause: default simple_expression
  */
  public static boolean default_clause(PsiBuilder builder_, int level_) {
    // Used by column options, ALTER COLUMN SET DEFAULT, WITH DEFAULT and a bare DEFAULT; the
    // DEFAULT check makes those callers' probes cheap.
    if (!recursion_guard_(builder_, level_, "default_clause")) return false;
    if (!nextTokenIs(builder_, DERBY_DEFAULT)) return false;
    boolean result_ = false, pinned_ = false;
    Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = consumeToken(builder_, DERBY_DEFAULT);
    // Pinned on DEFAULT, so DEFAULT with no valid expression still completes a
    // DERBY_DEFAULT_CONSTRAINT_DEFINITION node and returns true.
    pinned_ = result_;
    result_ = result_ && parseSimpleExpression(builder_, level_ + 1, 0);
    if (!result_ && !pinned_) {
      marker_.rollbackTo();
    }
    else {
      marker_.done(DERBY_DEFAULT_CONSTRAINT_DEFINITION);
    }
    result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  /*
  drop_function_statement : drop function function_reference
  */
  public static boolean drop_function_statement(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "drop_function_statement")) return false;
    if (!nextTokenIs(builder_, DERBY_DROP)) return false;
    boolean result_ = false, pinned_ = false;
    Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    // pinned_ comes from the helper's result for DROP FUNCTION; DROP followed by any other word is
    // rejected with nothing consumed and drop_statement tries its next branch.
    result_ = consumeTokens(builder_, 2, DERBY_DROP, DERBY_FUNCTION);
    pinned_ = result_;
    result_ = result_ && parseReference(builder_, level_ + 1, SQL_FUNCTION_REFERENCE);
    if (!result_ && !pinned_) {
      marker_.rollbackTo();
    }
    else {
      marker_.done(DERBY_DROP_FUNCTION_STATEMENT);
    }
    result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  /*
  drop_index_statement : drop index index_reference
  */
  public static boolean drop_index_statement(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "drop_index_statement")) return false;
    if (!nextTokenIs(builder_, DERBY_DROP)) return false;
    boolean result_ = false, pinned_ = false;
    Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    // DROP INDEX name; once both keywords match the index reference is the only part left to fail,
    // and its failure still completes the node.
    result_ = consumeTokens(builder_, 2, DERBY_DROP, DERBY_INDEX);
    pinned_ = result_;
    result_ = result_ && parseReference(builder_, level_ + 1, SQL_INDEX_REFERENCE);
    if (!result_ && !pinned_) {
      marker_.rollbackTo();
    }
    else {
      marker_.done(DERBY_DROP_INDEX_STATEMENT);
    }
    result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  /*
  drop_procedure_statement : drop procedure procedure_reference
  */
  public static boolean drop_procedure_statement(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "drop_procedure_statement")) return false;
    if (!nextTokenIs(builder_, DERBY_DROP)) return false;
    boolean result_ = false, pinned_ = false;
    Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    // DROP PROCEDURE name, parsed as SQL_PROCEDURE_REFERENCE; same committed shape as the other
    // DROP rules.
    result_ = consumeTokens(builder_, 2, DERBY_DROP, DERBY_PROCEDURE);
    pinned_ = result_;
    result_ = result_ && parseReference(builder_, level_ + 1, SQL_PROCEDURE_REFERENCE);
    if (!result_ && !pinned_) {
      marker_.rollbackTo();
    }
    else {
      marker_.done(DERBY_DROP_PROCEDURE_STATEMENT);
    }
    result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  /*
  drop_role_statement : drop role role_reference
  */
  public static boolean drop_role_statement(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "drop_role_statement")) return false;
    if (!nextTokenIs(builder_, DERBY_DROP)) return false;
    boolean result_ = false, pinned_ = false;
    Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    // DROP ROLE name; the role reference type is the same one grantee and role_list use.
    result_ = consumeTokens(builder_, 2, DERBY_DROP, DERBY_ROLE);
    pinned_ = result_;
    result_ = result_ && parseReference(builder_, level_ + 1, SQL_ROLE_REFERENCE);
    if (!result_ && !pinned_) {
      marker_.rollbackTo();
    }
    else {
      marker_.done(DERBY_DROP_ROLE_STATEMENT);
    }
    result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  /*
  drop_schema_statement : drop schema schema_reference restrict
  */
  public static boolean drop_schema_statement(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "drop_schema_statement")) return false;
    if (!nextTokenIs(builder_, DERBY_DROP)) return false;
    boolean result_ = false, pinned_ = false;
    Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    // DROP SCHEMA name RESTRICT: RESTRICT is mandatory, and it is still looked for when the schema
    // name failed because pinned_ leads that chain.
    result_ = consumeTokens(builder_, 2, DERBY_DROP, DERBY_SCHEMA);
    pinned_ = result_;
    result_ = result_ && report_error_(builder_, parseReference(builder_, level_ + 1, SQL_SCHEMA_REFERENCE));
    result_ = pinned_ && consumeToken(builder_, DERBY_RESTRICT) && result_;
    if (!result_ && !pinned_) {
      marker_.rollbackTo();
    }
    else {
      marker_.done(DERBY_DROP_SCHEMA_STATEMENT);
    }
    result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  /*
  drop_sequence_statement : drop sequence sequence_reference restrict
  */
  public static boolean drop_sequence_statement(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "drop_sequence_statement")) return false;
    if (!nextTokenIs(builder_, DERBY_DROP)) return false;
    boolean result_ = false, pinned_ = false;
    Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    // DROP SEQUENCE s RESTRICT; with the name missing, RESTRICT is still checked, and the node is
    // completed either way once the keywords matched.
    result_ = consumeTokens(builder_, 2, DERBY_DROP, DERBY_SEQUENCE);
    pinned_ = result_;
    result_ = result_ && report_error_(builder_, parseReference(builder_, level_ + 1, SQL_SEQUENCE_REFERENCE));
    result_ = pinned_ && consumeToken(builder_, DERBY_RESTRICT) && result_;
    if (!result_ && !pinned_) {
      marker_.rollbackTo();
    }
    else {
      marker_.done(DERBY_DROP_SEQUENCE_STATEMENT);
    }
    result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  /*
  drop_statement: drop_function_statement
                | drop_index_statement
                | drop_procedure_statement
                | drop_role_statement
                | drop_schema_statement
                | drop_sequence_statement
                | drop_synonym_statement
                | drop_table_statement
                | drop_trigger_statement
                | drop_type_statement
                | drop_view_statement
  */
  public static boolean drop_statement(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "drop_statement")) return false;
    // Every branch needs DROP first, so this check lets the dispatch fail without a marker on
    // other input.
    if (!nextTokenIs(builder_, DERBY_DROP)) return false;
    boolean result_ = false;
    final int start_ = builder_.getCurrentOffset();
    Marker marker_ = builder_.mark();
    // Eleven alternatives, each checking DROP plus its own keyword; the first whose keyword pair
    // matches takes over and, through its pin, returns true even when the name or RESTRICT is
    // missing.
    result_ = drop_function_statement(builder_, level_ + 1);
    if (!result_) result_ = drop_index_statement(builder_, level_ + 1);
    if (!result_) result_ = drop_procedure_statement(builder_, level_ + 1);
    if (!result_) result_ = drop_role_statement(builder_, level_ + 1);
    if (!result_) result_ = drop_schema_statement(builder_, level_ + 1);
    if (!result_) result_ = drop_sequence_statement(builder_, level_ + 1);
    if (!result_) result_ = drop_synonym_statement(builder_, level_ + 1);
    if (!result_) result_ = drop_table_statement(builder_, level_ + 1);
    if (!result_) result_ = drop_trigger_statement(builder_, level_ + 1);
    if (!result_) result_ = drop_type_statement(builder_, level_ + 1);
    if (!result_) result_ = drop_view_statement(builder_, level_ + 1);
    final LighterASTNode last_ = result_? builder_.getLatestDoneMarker() : null;
    // A completed child starting at DROP whose type extends DERBY_DROP_STATEMENT is used as is;
    // otherwise the child is wrapped in a DERBY_DROP_STATEMENT node.
    if (last_ != null && last_.getStartOffset() == start_ && DerbyGeneratedParser.type_extends_(last_.getTokenType(), DERBY_DROP_STATEMENT)) {
      marker_.drop();
    }
    else if (result_){
      marker_.done(DERBY_DROP_STATEMENT);
    }
    else {
      marker_.rollbackTo();
    }
    return result_;
  }

  /*
  drop_synonym_statement : drop synonym synonym_reference
  */
  public static boolean drop_synonym_statement(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "drop_synonym_statement")) return false;
    if (!nextTokenIs(builder_, DERBY_DROP)) return false;
    boolean result_ = false, pinned_ = false;
    Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    // DROP SYNONYM name; rejected with nothing consumed when the word after DROP is not SYNONYM.
    result_ = consumeTokens(builder_, 2, DERBY_DROP, DERBY_SYNONYM);
    pinned_ = result_;
    result_ = result_ && parseReference(builder_, level_ + 1, SQL_SYNONYM_REFERENCE);
    if (!result_ && !pinned_) {
      marker_.rollbackTo();
    }
    else {
      marker_.done(DERBY_DROP_SYNONYM_STATEMENT);
    }
    result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  public static boolean drop_table_statement(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "drop_table_statement")) return false;
    if (!SqlGeneratedParserUtil.nextTokenIs(builder_, DerbyTypes.DERBY_DROP)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    SqlGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    // DROP TABLE name; pinned_ is true only when the helper accepted both keywords.
    result_ = SqlGeneratedParserUtil.consumeTokens(builder_, 2, DerbyTypes.DERBY_DROP, DerbyTypes.DERBY_TABLE);
    pinned_ = result_;
    result_ = result_ && SqlGeneratedParserUtil.parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_TABLE_REFERENCE);
    if (!result_ && !pinned_) marker_.rollbackTo();
    else marker_.done(DerbyTypes.DERBY_DROP_TABLE_STATEMENT);
    result_ = SqlGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  public static boolean drop_trigger_statement(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "drop_trigger_statement")) return false;
    if (!SqlGeneratedParserUtil.nextTokenIs(builder_, DerbyTypes.DERBY_DROP)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    SqlGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    // DROP TRIGGER name, parsed as SQL_TRIGGER_REFERENCE.
    result_ = SqlGeneratedParserUtil.consumeTokens(builder_, 2, DerbyTypes.DERBY_DROP, DerbyTypes.DERBY_TRIGGER);
    pinned_ = result_;
    result_ = result_ && SqlGeneratedParserUtil.parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_TRIGGER_REFERENCE);
    if (!result_ && !pinned_) marker_.rollbackTo();
    else marker_.done(DerbyTypes.DERBY_DROP_TRIGGER_STATEMENT);
    result_ = SqlGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  public static boolean drop_type_statement(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "drop_type_statement")) return false;
    if (!SqlGeneratedParserUtil.nextTokenIs(builder_, DerbyTypes.DERBY_DROP)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    SqlGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    // DROP TYPE name RESTRICT; like DROP SCHEMA and DROP SEQUENCE it requires RESTRICT and checks
    // for it even after a failed name.
    result_ = SqlGeneratedParserUtil.consumeTokens(builder_, 2, DerbyTypes.DERBY_DROP, DerbyTypes.DERBY_TYPE);
    pinned_ = result_;
    result_ = result_ && SqlGeneratedParserUtil.report_error_(builder_,
      SqlGeneratedParserUtil.parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_TYPE_REFERENCE));
    result_ = pinned_ && SqlGeneratedParserUtil.consumeToken(builder_, DerbyTypes.DERBY_RESTRICT) && result_;
    if (!result_ && !pinned_) marker_.rollbackTo();
    else marker_.done(DerbyTypes.DERBY_DROP_TYPE_STATEMENT);
    result_ = SqlGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  public static boolean drop_view_statement(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "drop_view_statement")) return false;
    if (!SqlGeneratedParserUtil.nextTokenIs(builder_, DerbyTypes.DERBY_DROP)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    SqlGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    // DROP VIEW name; the view is parsed as SQL_TABLE_REFERENCE, matching create_view_statement.
    result_ = SqlGeneratedParserUtil.consumeTokens(builder_, 2, DerbyTypes.DERBY_DROP, DerbyTypes.DERBY_VIEW);
    pinned_ = result_;
    result_ = result_ && SqlGeneratedParserUtil.parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_TABLE_REFERENCE);
    if (!result_ && !pinned_) marker_.rollbackTo();
    else marker_.done(DerbyTypes.DERBY_DROP_VIEW_STATEMENT);
    result_ = SqlGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // FETCH FIRST|NEXT [count] ROW|ROWS ONLY; for FETCH NEXT 10 ROWS ONLY, rows_only fails at 10,
  // then the count branch reads 10 and ROWS ONLY.
  static boolean fetch_first_clause(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "fetch_first_clause")) return false;
    if (!SqlGeneratedParserUtil.nextTokenIs(builder_, DerbyTypes.DERBY_FETCH)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    SqlGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, DerbyTypes.DERBY_FETCH);
    // Pinned on FETCH; the FIRST/NEXT word and the tail are both attempted whatever failed before,
    // and the marker is dropped so the clause adds no node.
    pinned_ = result_;
    result_ = result_ && SqlGeneratedParserUtil.report_error_(builder_, fetch_first_clause_1(builder_, level_ + 1));
    result_ = pinned_ && fetch_first_clause_2(builder_, level_ + 1) && result_;
    if (!result_ && !pinned_) marker_.rollbackTo();
    else marker_.drop();
    result_ = SqlGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  private static boolean fetch_first_clause_1(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "fetch_first_clause_1")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, DerbyTypes.DERBY_FIRST);
    if (!result_) result_ = SqlGeneratedParserUtil.consumeToken(builder_, DerbyTypes.DERBY_NEXT);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  private static boolean fetch_first_clause_2(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "fetch_first_clause_2")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // rows_only is tried first and fails at once unless ROW or ROWS is next, so FETCH FIRST ROW
    // ONLY is read without a count.
    result_ = rows_only(builder_, level_ + 1);
    if (!result_) result_ = fetch_first_clause_2_1(builder_, level_ + 1);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  private static boolean fetch_first_clause_2_1(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "fetch_first_clause_2_1")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = fetch_first_clause_2_1_0(builder_, level_ + 1);
    result_ = result_ && rows_only(builder_, level_ + 1);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  private static boolean fetch_first_clause_2_1_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "fetch_first_clause_2_1_0")) return false;
    // The count is optional: the expression's result is ignored and only the ROW/ROWS ONLY that
    // follows decides this branch.
    SqlGeneratedParserUtil.parseSimpleExpression(builder_, level_ + 1, 0);
    return true;
  }

  public static boolean foreign_key_definition(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "foreign_key_definition")) return false;
    // The early test accepts CONSTRAINT or FOREIGN as the first token, since the constraint name
    // is optional.
    if (!SqlGeneratedParserUtil.nextTokenIs(builder_, DerbyTypes.DERBY_CONSTRAINT)
        && !SqlGeneratedParserUtil.nextTokenIs(builder_, DerbyTypes.DERBY_FOREIGN)
        && SqlGeneratedParserUtil.replaceVariants(builder_, 2, "<constraint>")) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    SqlGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", "<constraint>");
    result_ = constraint_name(builder_, level_ + 1);
    // Pinned after FOREIGN KEY, so CONSTRAINT fk UNIQUE (a) fails here before the pin and rolls
    // back for the other table constraints.
    result_ = result_ && SqlGeneratedParserUtil.consumeTokens(builder_, 1, DerbyTypes.DERBY_FOREIGN, DerbyTypes.DERBY_KEY);
    pinned_ = result_;
    // The local column list is passed through report_error_, and the REFERENCES clause on the next
    // line still runs when it failed.
    result_ = result_ && SqlGeneratedParserUtil.report_error_(builder_,
      DerbyGeneratedParser.column_list_as_ref_list(builder_, level_ + 1));
    result_ = pinned_ && foreign_key_references_clause(builder_, level_ + 1) && result_;
    if (!result_ && !pinned_) marker_.rollbackTo();
    else marker_.done(DerbyTypes.DERBY_FOREIGN_KEY_DEFINITION);
    result_ = SqlGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  static boolean foreign_key_references_clause(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "foreign_key_references_clause")) return false;
    // The REFERENCES check lets column_foreign_key_definition and foreign_key_definition probe
    // cheaply.
    if (!SqlGeneratedParserUtil.nextTokenIs(builder_, DerbyTypes.DERBY_REFERENCES)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    SqlGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, DerbyTypes.DERBY_REFERENCES);
    // Pinned on REFERENCES; the target table with its optional column list and the action rules
    // are both attempted whatever failed before.
    pinned_ = result_;
    result_ = result_ && SqlGeneratedParserUtil.report_error_(builder_,
      DerbyGeneratedParser.table_opt_column_list(builder_, level_ + 1));
    result_ = pinned_ && foreign_key_references_clause_2(builder_, level_ + 1) && result_;
    // The marker is dropped, so REFERENCES and its pieces become children of the enclosing
    // constraint node.
    if (!result_ && !pinned_) marker_.rollbackTo();
    else marker_.drop();
    result_ = SqlGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  private static boolean foreign_key_references_clause_2(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "foreign_key_references_clause_2")) return false;
    // The action rules are optional; their result is ignored.
    foreign_key_references_clause_2_0(builder_, level_ + 1);
    return true;
  }

  private static boolean foreign_key_references_clause_2_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "foreign_key_references_clause_2_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // Up to two action rules, such as ON DELETE CASCADE ON UPDATE RESTRICT: the first must match
    // for this group to count, the second is optional, and a failed first rule leaves the clause
    // with no actions.
    result_ = action_rule_option(builder_, level_ + 1);
    result_ = result_ && foreign_key_references_clause_2_0_1(builder_, level_ + 1);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  private static boolean foreign_key_references_clause_2_0_1(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "foreign_key_references_clause_2_0_1")) return false;
    // The second rule's result is ignored; when it fails, action_rule_option has already rolled
    // back to before its ON.
    action_rule_option(builder_, level_ + 1);
    return true;
  }

  // GENERATED ALWAYS|BY DEFAULT AS IDENTITY with an optional (START WITH n [, INCREMENT BY m]),
  // e.g. GENERATED BY DEFAULT AS IDENTITY (START WITH 100, INCREMENT BY 10).
  static boolean generated_column_spec(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "generated_column_spec")) return false;
    if (!SqlGeneratedParserUtil.nextTokenIs(builder_, DerbyTypes.DERBY_GENERATED)) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // No pin: any mismatch, for example GENERATED ALWAYS AS ( at IDENTITY, rolls all of it back so
    // generation_clause can read the same GENERATED.
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, DerbyTypes.DERBY_GENERATED);
    result_ = result_ && generated_column_spec_1(builder_, level_ + 1);
    result_ = result_ && SqlGeneratedParserUtil.consumeTokens(builder_, 0, DerbyTypes.DERBY_AS, DerbyTypes.DERBY_IDENTITY);
    result_ = result_ && generated_column_spec_4(builder_, level_ + 1);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  private static boolean generated_column_spec_1(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "generated_column_spec_1")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // ALWAYS first, then the two-word BY DEFAULT.
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, DerbyTypes.DERBY_ALWAYS);
    if (!result_) result_ = generated_column_spec_1_1(builder_, level_ + 1);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  private static boolean generated_column_spec_1_1(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "generated_column_spec_1_1")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // BY must be followed by DEFAULT; BY alone is returned to the stream.
    result_ = SqlGeneratedParserUtil.consumeTokens(builder_, 0, DerbyTypes.DERBY_BY, DerbyTypes.DERBY_DEFAULT);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  private static boolean generated_column_spec_4(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "generated_column_spec_4")) return false;
    // The parenthesised part is optional; its result is ignored.
    generated_column_spec_4_0(builder_, level_ + 1);
    return true;
  }

  private static boolean generated_column_spec_4_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "generated_column_spec_4_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // The group must start with START WITH after the parenthesis; ( INCREMENT BY 5 ) fails, rolls
    // back to before (, and the identity spec then ends with ( left unconsumed.
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, DerbyTypes.DERBY_LEFT_PAREN);
    result_ = result_ && SqlGeneratedParserUtil.consumeTokens(builder_, 0, DerbyTypes.DERBY_START, DerbyTypes.DERBY_WITH);
    result_ = result_ && SqlGeneratedParserUtil.parseNumber(builder_, level_ + 1);
    result_ = result_ && generated_column_spec_4_0_4(builder_, level_ + 1);
    result_ = result_ && SqlGeneratedParserUtil.consumeToken(builder_, DerbyTypes.DERBY_RIGHT_PAREN);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  private static boolean generated_column_spec_4_0_4(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "generated_column_spec_4_0_4")) return false;
    // The INCREMENT BY part is optional; its result is ignored.
    generated_column_spec_4_0_4_0(builder_, level_ + 1);
    return true;
  }

  private static boolean generated_column_spec_4_0_4_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "generated_column_spec_4_0_4_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // A comma, INCREMENT BY and a number; any missing piece rolls back to the comma, after which
    // the closing parenthesis is expected.
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, DerbyTypes.DERBY_COMMA);
    result_ = result_ && SqlGeneratedParserUtil.consumeTokens(builder_, 0, DerbyTypes.DERBY_INCREMENT, DerbyTypes.DERBY_BY);
    result_ = result_ && SqlGeneratedParserUtil.parseNumber(builder_, level_ + 1);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // GENERATED ALWAYS AS ( expr ) for a computed column; via column_option it is reached only after
  // generated_column_spec rolled back.
  static boolean generation_clause(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "generation_clause")) return false;
    if (!SqlGeneratedParserUtil.nextTokenIs(builder_, DerbyTypes.DERBY_GENERATED)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    SqlGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    // The three keywords are given pin position 1 and the result becomes pinned_; the parenthesis,
    // expression and closing parenthesis then run in the pinned chain.
    result_ = SqlGeneratedParserUtil.consumeTokens(builder_, 1, DerbyTypes.DERBY_GENERATED, DerbyTypes.DERBY_ALWAYS, DerbyTypes.DERBY_AS);
    pinned_ = result_;
    result_ = result_ && SqlGeneratedParserUtil.report_error_(builder_,
      SqlGeneratedParserUtil.consumeToken(builder_, DerbyTypes.DERBY_LEFT_PAREN));
    result_ = pinned_ && SqlGeneratedParserUtil.report_error_(builder_,
      SqlGeneratedParserUtil.parseSimpleExpression(builder_, level_ + 1, 0)) && result_;
    result_ = pinned_ && SqlGeneratedParserUtil.consumeToken(builder_, DerbyTypes.DERBY_RIGHT_PAREN) && result_;
    // The marker is dropped, so the clause has no node of its own and its tokens join the column
    // definition.
    if (!result_ && !pinned_) marker_.rollbackTo();
    else marker_.drop();
    result_ = SqlGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  static boolean grant_execute(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "grant_execute")) return false;
    // The EXECUTE check keeps privilege_spec's probe cheap when the grant is for a table, usage or
    // roles.
    if (!SqlGeneratedParserUtil.nextTokenIs(builder_, DerbyTypes.DERBY_EXECUTE)) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // EXECUTE ON FUNCTION|PROCEDURE name [(params)]: the name is an SQL_ANY_CALLABLE_REFERENCE and
    // the parameters come from DerbyPlParsing.parameter_list.
    result_ = SqlGeneratedParserUtil.consumeTokens(builder_, 0, DerbyTypes.DERBY_EXECUTE, DerbyTypes.DERBY_ON);
    result_ = result_ && grant_execute_2(builder_, level_ + 1);
    result_ = result_ && SqlGeneratedParserUtil.parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_ANY_CALLABLE_REFERENCE);
    result_ = result_ && grant_execute_4(builder_, level_ + 1);
    // No pin: any failure rolls back to EXECUTE so privilege_spec can try USAGE and the role list.
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  private static boolean grant_execute_2(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "grant_execute_2")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // FUNCTION or PROCEDURE is required after EXECUTE ON.
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, DerbyTypes.DERBY_FUNCTION);
    if (!result_) result_ = SqlGeneratedParserUtil.consumeToken(builder_, DerbyTypes.DERBY_PROCEDURE);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  private static boolean grant_execute_4(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "grant_execute_4")) return false;
    // The parameter list is optional; its result is ignored.
    DerbyPlParsing.parameter_list(builder_, level_ + 1);
    return true;
  }

  public static boolean grant_statement(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "grant_statement")) return false;
    // The GRANT check lets ddl_statement's probe fail without a marker.
    if (!nextTokenIs(builder_, DERBY_GRANT)) return false;
    boolean result_ = false, pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = consumeToken(builder_, DERBY_GRANT);
    // The pin follows privilege_spec, so GRANT followed by nothing that any privilege form accepts
    // rolls back to before GRANT.
    result_ = result_ && privilege_spec(builder_, level_ + 1);
    pinned_ = result_; // pin = 2
    result_ = result_ && report_error_(builder_, consumeToken(builder_, DERBY_TO));
    // grantees runs whenever the privileges matched, even when TO was missing, and the node
    // DERBY_GRANT_STATEMENT is completed in both cases.
    result_ = pinned_ && grantees(builder_, level_ + 1) && result_;
    if (!result_ && !pinned_) marker_.rollbackTo();
    else {
      marker_.done(DERBY_GRANT_STATEMENT);
    }
    result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // privileges ON [TABLE] name; GRANT SELECT ON TABLE t TO PUBLIC reads SELECT through
  // table_privileges, then ON, TABLE and t.
  static boolean grant_table(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "grant_table")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = table_privileges(builder_, level_ + 1);
    // ON is required; without it the privileges are rolled back and privilege_spec tries the
    // EXECUTE, USAGE and role forms.
    result_ = result_ && consumeToken(builder_, DERBY_ON);
    result_ = result_ && grant_table_2(builder_, level_ + 1);
    result_ = result_ && parseReference(builder_, level_ + 1, SQL_TABLE_REFERENCE);
    if (!result_) marker_.rollbackTo();
    else {
      marker_.drop();
    }
    return result_;
  }

  // TABLE?
  private static boolean grant_table_2(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "grant_table_2")) return false;
    // Optional TABLE; the consume result is ignored.
    consumeToken(builder_, DERBY_TABLE);
    return true;
  }

  static boolean grant_usage(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "grant_usage")) return false;
    // The USAGE check keeps the probe cheap when another privilege form applies.
    if (!nextTokenIs(builder_, DERBY_USAGE)) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // USAGE ON SEQUENCE s or USAGE ON TYPE t; no pin, so a failure rolls back to USAGE.
    result_ = consumeTokens(builder_, 0, DERBY_USAGE, DERBY_ON);
    result_ = result_ && grant_usage_2(builder_, level_ + 1);
    if (!result_) marker_.rollbackTo();
    else {
      marker_.drop();
    }
    return result_;
  }

  private static boolean grant_usage_2(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "grant_usage_2")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // SEQUENCE first, then TYPE; each rolls back its keyword when the name after it is missing.
    result_ = grant_usage_2_0(builder_, level_ + 1);
    if (!result_) result_ = grant_usage_2_1(builder_, level_ + 1);
    if (!result_) marker_.rollbackTo();
    else {
      marker_.drop();
    }
    return result_;
  }

  // SEQUENCE sequence_name
  private static boolean grant_usage_2_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "grant_usage_2_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // SEQUENCE name, parsed as SQL_SEQUENCE_REFERENCE.
    result_ = consumeToken(builder_, DERBY_SEQUENCE);
    result_ = result_ && parseReference(builder_, level_ + 1, SQL_SEQUENCE_REFERENCE);
    if (!result_) marker_.rollbackTo();
    else {
      marker_.drop();
    }
    return result_;
  }

  // TYPE type_name
  private static boolean grant_usage_2_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "grant_usage_2_1")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // TYPE name, parsed as SQL_TYPE_REFERENCE.
    result_ = consumeToken(builder_, DERBY_TYPE);
    result_ = result_ && parseReference(builder_, level_ + 1, SQL_TYPE_REFERENCE);
    if (!result_) marker_.rollbackTo();
    else {
      marker_.drop();
    }
    return result_;
  }

  // PUBLIC, or any name parsed as SQL_ROLE_REFERENCE; every named grantee in GRANT and REVOKE is
  // given this reference type.
  static boolean grantee(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "grantee")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, DERBY_PUBLIC);
    if (!result_) result_ = parseReference(builder_, level_ + 1, SQL_ROLE_REFERENCE);
    if (!result_) marker_.rollbackTo();
    else {
      marker_.drop();
    }
    return result_;
  }

  // Comma list of at least one grantee; unpinned, so a trailing comma with no grantee is rolled
  // back and left in the stream.
  static boolean grantees(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "grantees")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = grantee(builder_, level_ + 1);
    result_ = result_ && grantees_1(builder_, level_ + 1);
    if (!result_) marker_.rollbackTo();
    else {
      marker_.drop();
    }
    return result_;
  }

  private static boolean grantees_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "grantees_1")) return false;
    // Repeats comma-grantee until a step fails; the offset check ends the loop if a step succeeds
    // without consuming.
    int offset_ = builder_.getCurrentOffset();
    while (true) {
      if (!grantees_1_0(builder_, level_ + 1)) break;
      int next_offset_ = builder_.getCurrentOffset();
      if (offset_ == next_offset_) {
        empty_element_parsed_guard_(builder_, offset_, "grantees_1");
        break;
      }
      offset_ = next_offset_;
    }
    return true;
  }

  // (COMMA grantee)
  private static boolean grantees_1_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "grantees_1_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // A comma without a following grantee fails and the rollback below returns the comma.
    result_ = consumeToken(builder_, DERBY_COMMA);
    result_ = result_ && grantee(builder_, level_ + 1);
    if (!result_) marker_.rollbackTo();
    else {
      marker_.drop();
    }
    return result_;
  }

  // ( n ) after a type such as VARCHAR(255); the ( check makes the optional uses after CHAR and
  // FLOAT cheap.
  static boolean length_definition(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "length_definition")) return false;
    if (!nextTokenIs(builder_, DERBY_LEFT_PAREN)) return false;
    boolean result_ = false, pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = consumeToken(builder_, DERBY_LEFT_PAREN);
    // Pinned on the opening parenthesis, so CHAR( with no number still counts as a length; the
    // closing parenthesis is still looked for after a failed number.
    pinned_ = result_; // pin = 1
    result_ = result_ && report_error_(builder_, parseNumber(builder_, level_ + 1));
    result_ = pinned_ && consumeToken(builder_, DERBY_RIGHT_PAREN) && result_;
    if (!result_ && !pinned_) marker_.rollbackTo();
    else {
      marker_.drop();
    }
    result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  static boolean offset_clause(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "offset_clause")) return false;
    // The OFFSET check lets callers probe for the clause without a marker.
    if (!nextTokenIs(builder_, DERBY_OFFSET)) return false;
    boolean result_ = false, pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = consumeToken(builder_, DERBY_OFFSET);
    // OFFSET expr ROW|ROWS; the ROW/ROWS check runs whether or not the expression parsed, and the
    // marker is dropped so the clause has no node of its own.
    pinned_ = result_; // pin = 1
    result_ = result_ && report_error_(builder_, parseSimpleExpression(builder_, level_ + 1, 0));
    result_ = pinned_ && row_rows(builder_, level_ + 1) && result_;
    if (!result_ && !pinned_) marker_.rollbackTo();
    else {
      marker_.drop();
    }
    result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // ORDER BY order_expression (COMMA order_expression)*
  public static boolean order_by_clause(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "order_by_clause")) return false;
    // The ORDER check lets the rule fail without a marker when no ordering follows.
    if (!nextTokenIs(builder_, DERBY_ORDER)) return false;
    boolean result_ = false, pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = consumeTokens(builder_, 1, DERBY_ORDER, DERBY_BY);
    pinned_ = result_; // pin = 1
    // The first item is passed through report_error_, and the comma loop still runs when it
    // failed; the whole clause is completed as DERBY_ORDER_BY_CLAUSE.
    result_ = result_ && report_error_(builder_, order_expression(builder_, level_ + 1));
    result_ = pinned_ && order_by_clause_3(builder_, level_ + 1) && result_;
    if (!result_ && !pinned_) marker_.rollbackTo();
    else {
      marker_.done(DERBY_ORDER_BY_CLAUSE);
    }
    result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // (COMMA order_expression)*
  private static boolean order_by_clause_3(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "order_by_clause_3")) return false;
    // The comma steps are unpinned, so a trailing comma with no item is rolled back and left in
    // the stream.
    int offset_ = builder_.getCurrentOffset();
    while (true) {
      if (!order_by_clause_3_0(builder_, level_ + 1)) break;
      int next_offset_ = builder_.getCurrentOffset();
      if (offset_ == next_offset_) {
        empty_element_parsed_guard_(builder_, offset_, "order_by_clause_3");
        break;
      }
      offset_ = next_offset_;
    }
    return true;
  }

  // COMMA order_expression
  private static boolean order_by_clause_3_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "order_by_clause_3_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // A comma followed by no valid item fails and the rollback returns the comma.
    result_ = consumeToken(builder_, DERBY_COMMA);
    result_ = result_ && order_expression(builder_, level_ + 1);
    if (!result_) marker_.rollbackTo();
    else {
      marker_.drop();
    }
    return result_;
  }

  // expression (ASC|DESC)? (NULLS (FIRST|LAST))?
  static boolean order_expression(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "order_expression")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // Each item is one simple expression, then the optional direction, then the optional null
    // ordering; the direction is looked for only before NULLS, so price NULLS LAST DESC stops
    // after LAST.
    result_ = parseSimpleExpression(builder_, level_ + 1, 0);
    result_ = result_ && order_expression_1(builder_, level_ + 1);
    result_ = result_ && order_expression_2(builder_, level_ + 1);
    if (!result_) marker_.rollbackTo();
    else {
      marker_.drop();
    }
    return result_;
  }

  // (ASC|DESC)?
  private static boolean order_expression_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "order_expression_1")) return false;
    // The direction is optional; its result is ignored.
    order_expression_1_0(builder_, level_ + 1);
    return true;
  }

  // ASC|DESC
  private static boolean order_expression_1_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "order_expression_1_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, DERBY_ASC);
    if (!result_) result_ = consumeToken(builder_, DERBY_DESC);
    if (!result_) marker_.rollbackTo();
    else {
      marker_.drop();
    }
    return result_;
  }

  // (NULLS (FIRST|LAST))?
  private static boolean order_expression_2(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "order_expression_2")) return false;
    // The null ordering is optional; its result is ignored.
    order_expression_2_0(builder_, level_ + 1);
    return true;
  }

  // NULLS (FIRST|LAST)
  private static boolean order_expression_2_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "order_expression_2_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // NULLS must be followed by FIRST or LAST, otherwise NULLS is returned to the stream.
    result_ = consumeToken(builder_, DERBY_NULLS);
    result_ = result_ && order_expression_2_0_1(builder_, level_ + 1);
    if (!result_) marker_.rollbackTo();
    else {
      marker_.drop();
    }
    return result_;
  }

  private static boolean order_expression_2_0_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "order_expression_2_0_1")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, DERBY_FIRST);
    if (!result_) result_ = consumeToken(builder_, DERBY_LAST);
    if (!result_) marker_.rollbackTo();
    else {
      marker_.drop();
    }
    return result_;
  }

  public static boolean primary_key_definition(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "primary_key_definition")) return false;
    // The early test accepts CONSTRAINT or PRIMARY as the first token, since the name is optional.
    if (!nextTokenIs(builder_, DERBY_CONSTRAINT) && !nextTokenIs(builder_, DERBY_PRIMARY) &&
        replaceVariants(builder_, 2, "<constraint>")) return false;
    boolean result_ = false, pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", "<constraint>");
    result_ = constraint_name(builder_, level_ + 1);
    result_ = result_ && consumeTokens(builder_, 1, DERBY_PRIMARY, DERBY_KEY);
    pinned_ = result_; // pin = 2
    // The column list is required but comes after the pin, so PRIMARY KEY without ( still
    // completes DERBY_PRIMARY_KEY_DEFINITION.
    result_ = result_ && DerbyGeneratedParser.column_list_as_ref_list(builder_, level_ + 1);
    if (!result_ && !pinned_) marker_.rollbackTo();
    else {
      marker_.done(DERBY_PRIMARY_KEY_DEFINITION);
    }
    result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // Order matters: grant_table first, since it takes the table privilege keywords plus ON;
  // grant_execute and grant_usage are keyed on EXECUTE and USAGE; role_list is last because it
  // pins on any role reference.
  static boolean privilege_spec(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "privilege_spec")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = grant_table(builder_, level_ + 1);
    if (!result_) result_ = grant_execute(builder_, level_ + 1);
    if (!result_) result_ = grant_usage(builder_, level_ + 1);
    // role_list returns true once a first role reference is read, so GRANT r1, r2 TO u is read as
    // a role grant when the other forms failed.
    if (!result_) result_ = role_list(builder_, level_ + 1);
    if (!result_) marker_.rollbackTo();
    else {
      marker_.drop();
    }
    return result_;
  }

  static boolean referencing_clause(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "referencing_clause")) return false;
    // The REFERENCING check keeps the optional use in create_trigger_statement cheap.
    if (!nextTokenIs(builder_, DERBY_REFERENCING)) return false;
    boolean result_ = false, pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = consumeToken(builder_, DERBY_REFERENCING);
    // Pinned on REFERENCING, so REFERENCING followed by no valid variable definition keeps the
    // keyword and still returns true.
    pinned_ = result_; // pin = 1
    result_ = result_ && referencing_clause_1(builder_, level_ + 1);
    if (!result_ && !pinned_) marker_.rollbackTo();
    else {
      marker_.drop();
    }
    result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // trigger_variable_definition+
  private static boolean referencing_clause_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "referencing_clause_1")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // At least one definition: REFERENCING OLD AS o NEW AS n yields two DERBY_VARIABLE_DEFINITION
    // nodes; offset_ is taken after the first so each later one is checked for progress.
    result_ = trigger_variable_definition(builder_, level_ + 1);
    int offset_ = builder_.getCurrentOffset();
    while (result_) {
      if (!trigger_variable_definition(builder_, level_ + 1)) break;
      int next_offset_ = builder_.getCurrentOffset();
      if (offset_ == next_offset_) {
        empty_element_parsed_guard_(builder_, offset_, "referencing_clause_1");
        break;
      }
      offset_ = next_offset_;
    }
    if (!result_) marker_.rollbackTo();
    else {
      marker_.drop();
    }
    return result_;
  }

  public static boolean revoke_statement(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "revoke_statement")) return false;
    // The REVOKE check lets ddl_statement's probe fail without a marker.
    if (!nextTokenIs(builder_, DERBY_REVOKE)) return false;
    boolean result_ = false, pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = consumeToken(builder_, DERBY_REVOKE);
    // Same shape as grant_statement with FROM in place of TO and an optional RESTRICT at the end;
    // the pin follows privilege_spec.
    result_ = result_ && privilege_spec(builder_, level_ + 1);
    pinned_ = result_; // pin = 2
    result_ = result_ && report_error_(builder_, consumeToken(builder_, DERBY_FROM));
    // grantees and the optional RESTRICT each run whatever failed before, and
    // DERBY_REVOKE_STATEMENT is completed in both the success and pinned-failure cases.
    result_ = pinned_ && report_error_(builder_, grantees(builder_, level_ + 1)) && result_;
    result_ = pinned_ && revoke_statement_4(builder_, level_ + 1) && result_;
    if (!result_ && !pinned_) marker_.rollbackTo();
    else {
      marker_.done(DERBY_REVOKE_STATEMENT);
    }
    result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // RESTRICT?
  private static boolean revoke_statement_4(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "revoke_statement_4")) return false;
    // The consume result is ignored, so RESTRICT may be left out.
    consumeToken(builder_, DERBY_RESTRICT);
    return true;
  }

  /* ********************************************************** */
  // role_reference ( "," role_reference )*
  static boolean role_list(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "role_list")) return false;
    boolean result_ = false, pinned_ = false;
    Marker marker_ = builder_.mark();

    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    // Any role reference pins the list, so an identifier after GRANT or REVOKE that no earlier
    // privilege form took is read as a role, and the rule then returns true even if the rest
    // fails.
    result_ = parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_ROLE_REFERENCE);
    pinned_ = result_; // pin = 1
    result_ = result_ && role_list_1(builder_, level_ + 1);
    if (!result_ && !pinned_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // ( "," role_reference )*
  private static boolean role_list_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "role_list_1")) return false;
    // Repeats comma-role until a step fails; the offset check stops the loop on a step that
    // consumes nothing.
    int offset_ = builder_.getCurrentOffset();
    while (true) {
      if (!role_list_1_0(builder_, level_ + 1)) break;
      int next_offset_ = builder_.getCurrentOffset();
      if (offset_ == next_offset_) {
        empty_element_parsed_guard_(builder_, offset_, "role_list_1");
        break;
      }
      offset_ = next_offset_;
    }
    return true;
  }

  // "," role_reference
  private static boolean role_list_1_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "role_list_1_0")) return false;
    boolean result_ = false, pinned_ = false;
    Marker marker_ = builder_.mark();

    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = consumeToken(builder_, DERBY_COMMA);
    pinned_ = result_; // pin = DERBY_COMMA
    // With the comma pinned, r1, TO keeps the comma, fails the reference at TO and still returns
    // true, so the loop tries another comma and ends at TO.
    result_ = result_ && parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_ROLE_REFERENCE);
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
  // DERBY_ROWS | DERBY_ROW
  static boolean row_rows(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "row_rows")) return false;
    // The guard covers both keywords, so any other token fails without a marker.
    if (!(nextTokenIs(builder_, DERBY_ROW) || nextTokenIs(builder_, DERBY_ROWS))) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();

    // ROWS first, then ROW; the guard above already made sure one of them is next.
    result_ = consumeToken(builder_, DERBY_ROWS);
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

  /* ********************************************************** */
  // row_rows DERBY_ONLY
  static boolean rows_only(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "rows_only")) return false;
    // The same guard as row_rows, repeated so a mismatch costs no marker here either.
    if (!(nextTokenIs(builder_, DERBY_ROW) || nextTokenIs(builder_, DERBY_ROWS))) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();

    result_ = row_rows(builder_, level_ + 1);
    // ONLY is required; when it is missing the rollback below also returns the ROW or ROWS token.
    result_ = result_ && consumeToken(builder_, DERBY_ONLY);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  /* ********************************************************** */
  // not_reserved_keyword type_reference
  static boolean safe_type_ref(PsiBuilder builder_, int level_) {
    // Last-resort type name in type_element_general: DerbyGeneratedParser.not_reserved_keyword
    // must succeed before the name is parsed as SQL_TYPE_REFERENCE, and both roll back together on
    // failure.
    if (!recursion_guard_(builder_, level_, "safe_type_ref")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();

    result_ = DerbyGeneratedParser.not_reserved_keyword(builder_, level_ + 1);
    result_ = result_ && parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_TYPE_REFERENCE);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  /* ********************************************************** */
  // scale_and_precision_inner?
  static boolean scale_and_precision(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "scale_and_precision")) return false;
    // Precision and scale are optional; the result is ignored, so DECIMAL and NUMERIC are accepted
    // with no parentheses at all.
    scale_and_precision_inner(builder_, level_ + 1);
    return true;
  }

  /* ********************************************************** */
  // "(" number ("," number)? ")"
  static boolean scale_and_precision_inner(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "scale_and_precision_inner")) return false;
    // The ( check lets the optional call in scale_and_precision fail without a marker.
    if (!nextTokenIs(builder_, DERBY_LEFT_PAREN)) return false;
    boolean result_ = false, pinned_ = false;
    Marker marker_ = builder_.mark();

    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = consumeToken(builder_, DERBY_LEFT_PAREN);
    // DECIMAL(10, 2): pinned on (, then the precision, the optional scale and ) are each attempted
    // whatever failed before.
    pinned_ = result_; // pin = DERBY_LEFT_PAREN
    result_ = result_ && report_error_(builder_, parseNumber(builder_, level_ + 1));
    result_ = pinned_ && report_error_(builder_, scale_and_precision_inner_2(builder_, level_ + 1)) && result_;
    result_ = pinned_ && consumeToken(builder_, DERBY_RIGHT_PAREN) && result_;
    if (!result_ && !pinned_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // ("," number)?
  private static boolean scale_and_precision_inner_2(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "scale_and_precision_inner_2")) return false;
    // The scale part is optional; its result is ignored, so DECIMAL(10) is accepted.
    scale_and_precision_inner_2_0(builder_, level_ + 1);
    return true;
  }

  // "," number
  private static boolean scale_and_precision_inner_2_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "scale_and_precision_inner_2_0")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();

    // A comma with no number after it fails, and the rollback returns the comma so ) is then
    // expected at the comma.
    result_ = consumeToken(builder_, DERBY_COMMA);
    result_ = result_ && parseNumber(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  /* ********************************************************** */
  // authorization_clause | schema_reference ( authorization_clause )?
  static boolean schema_name(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "schema_name")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();

    // AUTHORIZATION user alone is tried before a schema name with an optional AUTHORIZATION tail,
    // e.g. CREATE SCHEMA sales AUTHORIZATION owner1.
    result_ = authorization_clause(builder_, level_ + 1);
    if (!result_) {
      result_ = schema_name_1(builder_, level_ + 1);
    }
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // schema_reference ( authorization_clause )?
  private static boolean schema_name_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "schema_name_1")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();

    // A schema name is required on this branch; the AUTHORIZATION tail after it may be absent.
    result_ = parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_SCHEMA_REFERENCE);
    result_ = result_ && schema_name_1_1(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // ( authorization_clause )?
  private static boolean schema_name_1_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "schema_name_1_1")) return false;
    // authorization_clause fails at once when AUTHORIZATION is not next, and that result is
    // ignored.
    authorization_clause(builder_, level_ + 1);
    return true;
  }

  /* ********************************************************** */
  // "AS" type_element
  //                      | DERBY_START DERBY_WITH number
  //                      | DERBY_INCREMENT DERBY_BY number
  //                      | DERBY_MAXVALUE number
  //                      | DERBY_NO DERBY_MAXVALUE
  //                      | DERBY_MINVALUE number
  //                      | DERBY_NO DERBY_MINVALUE
  //                      | DERBY_CYCLE
  //                      | DERBY_NO DERBY_CYCLE
  public static boolean sequence_option(PsiBuilder builder_, int level_) {
    // One option per call, completed as DERBY_SEQUENCE_OPTION; there is no pin, so each
    // alternative rolls back on failure and the next starts at the same token.
    if (!recursion_guard_(builder_, level_, "sequence_option")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", "<sequence option>");
    // NO MAXVALUE, NO MINVALUE and NO CYCLE each roll back NO when the second word differs, so the
    // three NO forms are tried in turn, with NO CYCLE last after the bare CYCLE.
    result_ = sequence_option_0(builder_, level_ + 1);
    if (!result_) {
      result_ = sequence_option_1(builder_, level_ + 1);
    }
    if (!result_) {
      result_ = sequence_option_2(builder_, level_ + 1);
    }
    if (!result_) {
      result_ = sequence_option_3(builder_, level_ + 1);
    }
    if (!result_) {
      result_ = sequence_option_4(builder_, level_ + 1);
    }
    if (!result_) {
      result_ = sequence_option_5(builder_, level_ + 1);
    }
    if (!result_) {
      result_ = sequence_option_6(builder_, level_ + 1);
    }
    if (!result_) {
      result_ = consumeToken(builder_, DERBY_CYCLE);
    }
    if (!result_) {
      result_ = sequence_option_8(builder_, level_ + 1);
    }
    if (result_) {
      marker_.done(DERBY_SEQUENCE_OPTION);
    }
    else {
      marker_.rollbackTo();
    }
    // Closed with pin false, so an unmatched token makes this call fail and ends the options loop
    // in create_sequence_statement_3.
    result_ = exitErrorRecordingSection(builder_, level_, result_, false, "_SECTION_GENERAL_", null);
    return result_;
  }

  // "AS" type_element
  private static boolean sequence_option_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "sequence_option_0")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();

    // AS BIGINT: the data type comes from type_element, which returns true once a base type
    // keyword matched.
    result_ = consumeToken(builder_, DERBY_AS);
    result_ = result_ && type_element(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // DERBY_START DERBY_WITH number
  private static boolean sequence_option_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "sequence_option_1")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();

    // START WITH must be followed by a number, otherwise both keywords are returned to the stream.
    result_ = consumeTokens(builder_, 0, DERBY_START, DERBY_WITH);
    result_ = result_ && parseNumber(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // DERBY_INCREMENT DERBY_BY number
  private static boolean sequence_option_2(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "sequence_option_2")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();

    // INCREMENT BY needs a number; the same keyword pair is also accepted by ALTER COLUMN through
    // alter_column_instruction_0_1_1, where it is pinned.
    result_ = consumeTokens(builder_, 0, DERBY_INCREMENT, DERBY_BY);
    result_ = result_ && parseNumber(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // DERBY_MAXVALUE number
  private static boolean sequence_option_3(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "sequence_option_3")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();

    // MAXVALUE followed by a number; MAXVALUE alone fails and is returned to the stream.
    result_ = consumeToken(builder_, DERBY_MAXVALUE);
    result_ = result_ && parseNumber(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // DERBY_NO DERBY_MAXVALUE
  private static boolean sequence_option_4(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "sequence_option_4")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();

    // NO MAXVALUE: when the second word is not MAXVALUE, NO is returned and sequence_option goes
    // on to the next alternative.
    result_ = consumeTokens(builder_, 0, DERBY_NO, DERBY_MAXVALUE);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // DERBY_MINVALUE number
  private static boolean sequence_option_5(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "sequence_option_5")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();

    // MINVALUE followed by a number; a missing number rolls back MINVALUE.
    result_ = consumeToken(builder_, DERBY_MINVALUE);
    result_ = result_ && parseNumber(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // DERBY_NO DERBY_MINVALUE
  private static boolean sequence_option_6(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "sequence_option_6")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();

    // NO MINVALUE; like NO MAXVALUE it rolls back NO on a mismatch.
    result_ = consumeTokens(builder_, 0, DERBY_NO, DERBY_MINVALUE);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // DERBY_NO DERBY_CYCLE
  private static boolean sequence_option_8(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "sequence_option_8")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();

    // NO CYCLE is the last alternative, tried after NO MAXVALUE and NO MINVALUE have each given NO
    // back.
    result_ = consumeTokens(builder_, 0, DERBY_NO, DERBY_CYCLE);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  /* ********************************************************** */
  // check_constraint_definition
  //                       | unique_constraint_definition
  //                       | primary_key_definition
  //                       | foreign_key_definition
  static boolean table_constraint(PsiBuilder builder_, int level_) {
    // Table-level constraints in order CHECK, UNIQUE, PRIMARY KEY and FOREIGN KEY; each pins only
    // after its own keyword, so a leading CONSTRAINT name is re-read by each until one matches.
    // Used by table_element and by ALTER TABLE ADD.
    if (!recursion_guard_(builder_, level_, "table_constraint")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();

    result_ = check_constraint_definition(builder_, level_ + 1);
    if (!result_) {
      result_ = unique_constraint_definition(builder_, level_ + 1);
    }
    if (!result_) {
      result_ = primary_key_definition(builder_, level_ + 1);
    }
    if (!result_) {
      result_ = foreign_key_definition(builder_, level_ + 1);
    }
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  /* ********************************************************** */
  // <<enterRecover "_SECTION_RECOVER_" comma_paren_semicolon_recover_parser_>>
  //                         table_constraint
  //                      | column_definition
  static boolean table_element(PsiBuilder builder_, int level_) {
    // One element of a CREATE TABLE list: a table constraint or a column definition.
    if (!recursion_guard_(builder_, level_, "table_element")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();

    // The section is opened under _SECTION_RECOVER_; recovery for a failing element is handled
    // when the section is closed below.
    enterErrorRecordingSection(builder_, level_, "_SECTION_RECOVER_", null);
    // table_constraint is tried first; column_definition accepts a bare identifier with nothing
    // after it, so it serves as the catch-all.
    result_ = table_constraint(builder_, level_ + 1);
    if (!result_) {
      result_ = column_definition(builder_, level_ + 1);
    }
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    // exitErrorRecordingSection receives comma_paren_semicolon_recover_parser_ as the recovery
    // parser for this section, which delegates to
    // DerbyGeneratedParser.comma_paren_semicolon_recover.
    result_ = exitErrorRecordingSection(builder_, level_, result_, false, "_SECTION_RECOVER_", comma_paren_semicolon_recover_parser_);
    return result_;
  }

  /* ********************************************************** */
  // "(" table_element ("," table_element)* ")"
  static boolean table_element_list(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "table_element_list")) return false;
    // The ( check lets create_table_statement_3_1 fail without a marker when no element list
    // follows.
    if (!nextTokenIs(builder_, DERBY_LEFT_PAREN)) return false;
    boolean result_ = false, pinned_ = false;
    Marker marker_ = builder_.mark();

    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = consumeToken(builder_, DERBY_LEFT_PAREN);
    // Pinned on the opening parenthesis; the first element, the comma loop and ) are each
    // attempted whatever failed before.
    pinned_ = result_; // pin = DERBY_LEFT_PAREN
    result_ = result_ && report_error_(builder_, table_element(builder_, level_ + 1));
    result_ = pinned_ && report_error_(builder_, table_element_list_2(builder_, level_ + 1)) && result_;
    result_ = pinned_ && consumeToken(builder_, DERBY_RIGHT_PAREN) && result_;
    if (!result_ && !pinned_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // ("," table_element)*
  private static boolean table_element_list_2(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "table_element_list_2")) return false;
    // Repeats comma-element until a step fails; the offset check stops the loop on a step that
    // consumes nothing.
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

  // "," table_element
  private static boolean table_element_list_2_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "table_element_list_2_0")) return false;
    boolean result_ = false, pinned_ = false;
    Marker marker_ = builder_.mark();

    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    // Pinned on the comma, so a comma followed by a broken element keeps the comma and returns
    // true, letting the loop reach the next comma.
    result_ = consumeToken(builder_, DERBY_COMMA);
    pinned_ = result_; // pin = DERBY_COMMA
    result_ = result_ && table_element(builder_, level_ + 1);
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
  // DERBY_DELETE
  //                  | DERBY_INSERT
  //                  | table_privilege_2
  //                  | table_privilege_3
  //                  | DERBY_TRIGGER
  //                  | table_privilege_5
  static boolean table_privilege(PsiBuilder builder_, int level_) {
    // Single table privileges: DELETE, INSERT, REFERENCES, SELECT, TRIGGER and UPDATE; the last
    // three that take columns roll themselves back only if their keyword is missing, since the
    // column list after them is optional.
    if (!recursion_guard_(builder_, level_, "table_privilege")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();

    result_ = consumeToken(builder_, DERBY_DELETE);
    if (!result_) {
      result_ = consumeToken(builder_, DERBY_INSERT);
    }
    if (!result_) {
      result_ = table_privilege_2(builder_, level_ + 1);
    }
    if (!result_) {
      result_ = table_privilege_3(builder_, level_ + 1);
    }
    if (!result_) {
      result_ = consumeToken(builder_, DERBY_TRIGGER);
    }
    if (!result_) {
      result_ = table_privilege_5(builder_, level_ + 1);
    }
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // DERBY_REFERENCES column_list_as_ref_list?
  private static boolean table_privilege_2(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "table_privilege_2")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    // REFERENCES with an optional column list, e.g. REFERENCES (a, b).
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
    // The column list from DerbyGeneratedParser is optional; its result is ignored.
    DerbyGeneratedParser.column_list_as_ref_list(builder_, level_ + 1);
    return true;
  }

  // DERBY_SELECT column_list_as_ref_list?
  private static boolean table_privilege_3(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "table_privilege_3")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    // SELECT with an optional column list, e.g. SELECT (id, name).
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
    // Optional column list; the result is ignored.
    DerbyGeneratedParser.column_list_as_ref_list(builder_, level_ + 1);
    return true;
  }

  // DERBY_UPDATE column_list_as_ref_list?
  private static boolean table_privilege_5(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "table_privilege_5")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    // UPDATE with an optional column list, e.g. UPDATE (price).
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
    // Optional column list; the result is ignored.
    DerbyGeneratedParser.column_list_as_ref_list(builder_, level_ + 1);
    return true;
  }

  /* ********************************************************** */
  // DERBY_ALL DERBY_PRIVILEGES|table_privilege (DERBY_COMMA table_privilege)*
  static boolean table_privileges(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "table_privileges")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    // ALL PRIVILEGES first; ALL without PRIVILEGES rolls back and the comma list of single
    // privileges is tried.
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
    // Both words are required; ALL alone is returned to the stream.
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
    // At least one privilege, then any number of comma-privilege steps, e.g. SELECT, INSERT,
    // UPDATE (price).
    result_ = table_privilege(builder_, level_ + 1);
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
    // Repeats comma-privilege until a step fails; the offset check stops the loop on a step that
    // consumes nothing.
    int offset_ = builder_.getCurrentOffset();
    while (true) {
      if (!table_privileges_1_1_0(builder_, level_ + 1)) break;
      int next_offset_ = builder_.getCurrentOffset();
      if (offset_ == next_offset_) {
        empty_element_parsed_guard_(builder_, offset_, "table_privileges_1_1");
        break;
      }
      offset_ = next_offset_;
    }
    return true;
  }

  // DERBY_COMMA table_privilege
  private static boolean table_privileges_1_1_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "table_privileges_1_1_0")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    // A comma not followed by a privilege fails, and the rollback returns the comma so ON is then
    // expected at it.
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
    // A single REFERENCING entry such as OLD ROW AS o or NEW_TABLE AS n, completed as
    // DERBY_VARIABLE_DEFINITION.
    if (!recursion_guard_(builder_, level_, "trigger_variable_definition")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", "<trigger variable definition>");
    result_ = trigger_variable_definition_0(builder_, level_ + 1);
    result_ = result_ && trigger_variable_definition_1(builder_, level_ + 1);
    // No pin: OLD with no name after it rolls the whole entry back, which ends the loop in
    // referencing_clause_1.
    result_ = result_ && parseIdentifier(builder_, level_ + 1);
    if (result_) {
      marker_.done(DERBY_VARIABLE_DEFINITION);
    }
    else {
      marker_.rollbackTo();
    }
    result_ = exitErrorRecordingSection(builder_, level_, result_, false, "_SECTION_GENERAL_", null);
    return result_;
  }

  // (DERBY_OLD | DERBY_NEW) (DERBY_TABLE | DERBY_ROW)? | DERBY_OLD_TABLE | DERBY_NEW_TABLE
  private static boolean trigger_variable_definition_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "trigger_variable_definition_0")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    // The OLD/NEW forms come first, then the single tokens OLD_TABLE and NEW_TABLE.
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

  private static boolean trigger_variable_definition_0_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "trigger_variable_definition_0_0")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    // OLD or NEW, then an optional TABLE or ROW; only the first word can fail.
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
    // OLD first, then NEW; anything else fails with nothing consumed.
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
    // The TABLE/ROW word is optional; its result is ignored.
    trigger_variable_definition_0_0_1_0(builder_, level_ + 1);
    return true;
  }

  // DERBY_TABLE | DERBY_ROW
  private static boolean trigger_variable_definition_0_0_1_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "trigger_variable_definition_0_0_1_0")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    // TABLE first, then ROW.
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
    // OLD_TABLE and NEW_TABLE are separate tokens from OLD and NEW.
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
    // The consume result is ignored, so both OLD AS o and OLD o are accepted.
    consumeToken(builder_, DERBY_AS);
    return true;
  }

  /* ********************************************************** */
  // type_element_general array_type_element?
  static boolean type_element(PsiBuilder builder_, int level_) {
    // A base type followed by an optional ARRAY suffix; array_type_element wraps the base type
    // node through precede(), so the base type must already be completed when it runs.
    if (!recursion_guard_(builder_, level_, "type_element")) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", "<type>");
    result_ = type_element_general(builder_, level_ + 1);
    // Pinned once a base type matched, so the optional suffix never causes a rollback of the base
    // type.
    pinned_ = result_;
    result_ = result_ && type_element_1(builder_, level_ + 1);
    if (!result_ && !pinned_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // array_type_element?
  private static boolean type_element_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "type_element_1")) return false;
    // array_type_element fails at once when ARRAY is not next, and that result is ignored.
    array_type_element(builder_, level_ + 1);
    return true;
  }

  /* ********************************************************** */
  // (DERBY_CHARACTER | DERBY_CHAR) (DERBY_VARYING length_definition | length_definition?) | DERBY_VARCHAR length_definition
  static boolean type_element_char(PsiBuilder builder_, int level_) {
    // CHARACTER or CHAR with an optional VARYING (n) or (n), or VARCHAR (n); the length is
    // required after VARYING and VARCHAR but optional after a plain CHAR.
    if (!recursion_guard_(builder_, level_, "type_element_char")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", "<type>");
    // The CHAR/CHARACTER branch is tried first; VARCHAR is a different token, so the two branches
    // never start with the same token.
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
    // Pinned after CHAR or CHARACTER; since the tail can match nothing, this branch succeeds once
    // either keyword is read.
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
    // VARYING first; when VARYING is not next, the optional plain length is tried, and that branch
    // always succeeds.
    result_ = type_element_char_0_1_0(builder_, level_ + 1);
    if (!result_) {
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
    // VARYING pins, so CHAR VARYING without ( keeps VARYING and returns true.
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
    // The plain length is optional; its result is ignored, so CHAR alone is accepted.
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
    // VARCHAR pins and length_definition is required after it, so VARCHAR without ( keeps VARCHAR
    // and returns true.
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
    int start_ = builder_.getCurrentOffset();
    Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", "<type>");
    // BIGINT, BOOLEAN, DATE, REAL, SMALLINT, TIMESTAMP, TIME and XML are single tokens consumed
    // directly; the numbered helpers cover the forms with more words or optional parts.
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
      // safe_type_ref comes last, after every keyword form, so a user-defined type name is tried
      // only when no built-in type matched.
      result_ = safe_type_ref(builder_, level_ + 1);
    }
    LighterASTNode last_ = result_ ? builder_.getLatestDoneMarker() : null;
    if (last_ != null && last_.getStartOffset() == start_ && DerbyGeneratedParser.type_extends_(last_.getTokenType(), DERBY_TYPE_ELEMENT)) {
      marker_.drop();
    }
    else if (result_) {
      // The whole matched text becomes one DERBY_TYPE_ELEMENT, e.g. DECIMAL(10, 2) from DECIMAL up
      // to the closing parenthesis.
      marker_.done(DERBY_TYPE_ELEMENT);
    }
    else {
      marker_.rollbackTo();
    }
    // Closed with pin false, so a token that no type form accepts makes the rule return false and
    // leaves the stream as it was.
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
    // BLOB or BINARY LARGE OBJECT, then an optional size such as (2 M); pinned once the type words
    // matched.
    result_ = type_element_general_1_0(builder_, level_ + 1);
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
    // The single BLOB token first, then the three-word spelling.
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

  /* ********************************************************** */
  // BINARY LARGE OBJECT
  private static boolean type_element_general_1_0_1(PsiBuilder b, int l) {
    if (!SqlGeneratedParserUtil.recursion_guard_(b, l, "type_element_general_1_0_1")) return false;
    boolean r = false;
    boolean p = false;
    Marker m = b.mark();
    SqlGeneratedParserUtil.enterErrorRecordingSection(b, l, "_SECTION_GENERAL_", null);
    // The three words are given pin position 1 and the result becomes p, so r and p are always
    // equal here and the rollback runs exactly when the helper reports false.
    r = SqlGeneratedParserUtil.consumeTokens(b, 1, DERBY_BINARY, DERBY_LARGE, DERBY_OBJECT);
    p = r;
    if (!r && !p) m.rollbackTo();
    else m.drop();
    r = SqlGeneratedParserUtil.exitErrorRecordingSection(b, l, r, p, "_SECTION_GENERAL_", null);
    return r || p;
  }

  /* ********************************************************** */
  // ['(' NUMBER [K | M | G] ')']
  private static boolean type_element_general_1_1(PsiBuilder b, int l) {
    if (!SqlGeneratedParserUtil.recursion_guard_(b, l, "type_element_general_1_1")) return false;
    // The size is optional; its result is ignored.
    type_element_general_1_1_0(b, l + 1);
    return true;
  }

  // '(' NUMBER [K | M | G] ')'
  private static boolean type_element_general_1_1_0(PsiBuilder b, int l) {
    if (!SqlGeneratedParserUtil.recursion_guard_(b, l, "type_element_general_1_1_0")) return false;
    boolean r = false;
    boolean p = false;
    Marker m = b.mark();
    SqlGeneratedParserUtil.enterErrorRecordingSection(b, l, "_SECTION_GENERAL_", null);
    // Pinned on (; the number, the optional unit and ) are each attempted whatever failed before,
    // and (16) with no unit also matches because the unit step always succeeds.
    r = SqlGeneratedParserUtil.consumeToken(b, DERBY_LEFT_PAREN);
    p = r;
    r = r && SqlGeneratedParserUtil.report_error_(b, SqlGeneratedParserUtil.parseNumber(b, l + 1));
    r = p && SqlGeneratedParserUtil.report_error_(b, type_element_general_1_1_0_2(b, l + 1)) && r;
    r = p && SqlGeneratedParserUtil.consumeToken(b, DERBY_RIGHT_PAREN) && r;
    if (!r && !p) m.rollbackTo();
    else m.drop();
    r = SqlGeneratedParserUtil.exitErrorRecordingSection(b, l, r, p, "_SECTION_GENERAL_", null);
    return r || p;
  }

  // [K | M | G]
  private static boolean type_element_general_1_1_0_2(PsiBuilder b, int l) {
    if (!SqlGeneratedParserUtil.recursion_guard_(b, l, "type_element_general_1_1_0_2")) return false;
    // The unit is optional; its result is ignored.
    type_element_general_1_1_0_2_0(b, l + 1);
    return true;
  }

  // K | M | G
  private static boolean type_element_general_1_1_0_2_0(PsiBuilder b, int l) {
    if (!SqlGeneratedParserUtil.recursion_guard_(b, l, "type_element_general_1_1_0_2_0")) return false;
    boolean r = false;
    Marker m = b.mark();
    // Units are matched by their text K, M or G through the String overload of consumeToken, not
    // by Derby token types.
    r = SqlGeneratedParserUtil.consumeToken(b, "K");
    if (!r) r = SqlGeneratedParserUtil.consumeToken(b, "M");
    if (!r) r = SqlGeneratedParserUtil.consumeToken(b, "G");
    if (!r) m.rollbackTo();
    else m.drop();
    return r;
  }

  /* ********************************************************** */
  // (CLOB | CHARACTER LARGE OBJECT) ['(' NUMBER [K | M | G] ')']
  private static boolean type_element_general_3(PsiBuilder b, int l) {
    if (!SqlGeneratedParserUtil.recursion_guard_(b, l, "type_element_general_3")) return false;
    boolean r = false;
    boolean p = false;
    Marker m = b.mark();
    SqlGeneratedParserUtil.enterErrorRecordingSection(b, l, "_SECTION_GENERAL_", null);
    // CLOB or CHARACTER LARGE OBJECT, then an optional size; pinned once the type words matched.
    r = type_element_general_3_0(b, l + 1);
    p = r;
    r = r && type_element_general_3_1(b, l + 1);
    if (!r && !p) m.rollbackTo();
    else m.drop();
    r = SqlGeneratedParserUtil.exitErrorRecordingSection(b, l, r, p, "_SECTION_GENERAL_", null);
    return r || p;
  }

  // CLOB | CHARACTER LARGE OBJECT
  private static boolean type_element_general_3_0(PsiBuilder b, int l) {
    if (!SqlGeneratedParserUtil.recursion_guard_(b, l, "type_element_general_3_0")) return false;
    boolean r = false;
    Marker m = b.mark();
    // The single CLOB token first; CHARACTER LARGE OBJECT is tried only after it, and
    // type_element_general tries this whole section before the CHAR family.
    r = SqlGeneratedParserUtil.consumeToken(b, DERBY_CLOB);
    if (!r) r = type_element_general_3_0_1(b, l + 1);
    if (!r) m.rollbackTo();
    else m.drop();
    return r;
  }

  // CHARACTER LARGE OBJECT
  private static boolean type_element_general_3_0_1(PsiBuilder b, int l) {
    if (!SqlGeneratedParserUtil.recursion_guard_(b, l, "type_element_general_3_0_1")) return false;
    boolean r = false;
    boolean p = false;
    Marker m = b.mark();
    SqlGeneratedParserUtil.enterErrorRecordingSection(b, l, "_SECTION_GENERAL_", null);
    // As with BINARY LARGE OBJECT, the result of the helper given pin position 1 is both r and p.
    r = SqlGeneratedParserUtil.consumeTokens(b, 1, DERBY_CHARACTER, DERBY_LARGE, DERBY_OBJECT);
    p = r;
    if (!r && !p) m.rollbackTo();
    else m.drop();
    r = SqlGeneratedParserUtil.exitErrorRecordingSection(b, l, r, p, "_SECTION_GENERAL_", null);
    return r || p;
  }

  // ['(' NUMBER [K | M | G] ')']
  private static boolean type_element_general_3_1(PsiBuilder b, int l) {
    if (!SqlGeneratedParserUtil.recursion_guard_(b, l, "type_element_general_3_1")) return false;
    // The size is optional; its result is ignored.
    type_element_general_3_1_0(b, l + 1);
    return true;
  }

  // '(' NUMBER [K | M | G] ')'
  private static boolean type_element_general_3_1_0(PsiBuilder b, int l) {
    if (!SqlGeneratedParserUtil.recursion_guard_(b, l, "type_element_general_3_1_0")) return false;
    boolean r = false;
    boolean p = false;
    Marker m = b.mark();
    SqlGeneratedParserUtil.enterErrorRecordingSection(b, l, "_SECTION_GENERAL_", null);
    // Same size syntax as BLOB, e.g. CLOB(64 K).
    r = SqlGeneratedParserUtil.consumeToken(b, DERBY_LEFT_PAREN);
    p = r;
    r = r && SqlGeneratedParserUtil.report_error_(b, SqlGeneratedParserUtil.parseNumber(b, l + 1));
    r = p && SqlGeneratedParserUtil.report_error_(b, type_element_general_3_1_0_2(b, l + 1)) && r;
    r = p && SqlGeneratedParserUtil.consumeToken(b, DERBY_RIGHT_PAREN) && r;
    if (!r && !p) m.rollbackTo();
    else m.drop();
    r = SqlGeneratedParserUtil.exitErrorRecordingSection(b, l, r, p, "_SECTION_GENERAL_", null);
    return r || p;
  }

  // [K | M | G]
  private static boolean type_element_general_3_1_0_2(PsiBuilder b, int l) {
    if (!SqlGeneratedParserUtil.recursion_guard_(b, l, "type_element_general_3_1_0_2")) return false;
    // The unit is optional; its result is ignored.
    type_element_general_3_1_0_2_0(b, l + 1);
    return true;
  }

  // K | M | G
  private static boolean type_element_general_3_1_0_2_0(PsiBuilder b, int l) {
    if (!SqlGeneratedParserUtil.recursion_guard_(b, l, "type_element_general_3_1_0_2_0")) return false;
    boolean r = false;
    Marker m = b.mark();
    // K, M or G matched by text.
    r = SqlGeneratedParserUtil.consumeToken(b, "K");
    if (!r) r = SqlGeneratedParserUtil.consumeToken(b, "M");
    if (!r) r = SqlGeneratedParserUtil.consumeToken(b, "G");
    if (!r) m.rollbackTo();
    else m.drop();
    return r;
  }

  /* ********************************************************** */
  // type_element_char [FOR BIT DATA]
  private static boolean type_element_general_4(PsiBuilder b, int l) {
    // A CHAR-family type then an optional FOR BIT DATA, e.g. CHAR(16) FOR BIT DATA or VARCHAR(32)
    // FOR BIT DATA.
    if (!SqlGeneratedParserUtil.recursion_guard_(b, l, "type_element_general_4")) return false;
    boolean r = false;
    boolean p = false;
    Marker m = b.mark();
    SqlGeneratedParserUtil.enterErrorRecordingSection(b, l, "_SECTION_GENERAL_", null);
    r = type_element_char(b, l + 1);
    // Pinned once type_element_char matched, so the optional suffix never undoes the type.
    p = r;
    r = r && type_element_general_4_1(b, l + 1);
    if (!r && !p) m.rollbackTo();
    else m.drop();
    r = SqlGeneratedParserUtil.exitErrorRecordingSection(b, l, r, p, "_SECTION_GENERAL_", null);
    return r || p;
  }

  // [FOR BIT DATA]
  private static boolean type_element_general_4_1(PsiBuilder b, int l) {
    if (!SqlGeneratedParserUtil.recursion_guard_(b, l, "type_element_general_4_1")) return false;
    // FOR BIT DATA is optional; its result is ignored.
    type_element_general_4_1_0(b, l + 1);
    return true;
  }

  // FOR BIT DATA
  private static boolean type_element_general_4_1_0(PsiBuilder b, int l) {
    if (!SqlGeneratedParserUtil.recursion_guard_(b, l, "type_element_general_4_1_0")) return false;
    boolean r = false;
    boolean p = false;
    Marker m = b.mark();
    SqlGeneratedParserUtil.enterErrorRecordingSection(b, l, "_SECTION_GENERAL_", null);
    // The three words are given pin position 1; the result becomes p, so nothing here is rolled
    // back once the helper accepts them.
    r = SqlGeneratedParserUtil.consumeTokens(b, 1, DERBY_FOR, DERBY_BIT, DERBY_DATA);
    p = r;
    if (!r && !p) m.rollbackTo();
    else m.drop();
    r = SqlGeneratedParserUtil.exitErrorRecordingSection(b, l, r, p, "_SECTION_GENERAL_", null);
    return r || p;
  }

  /* ********************************************************** */
  // (DECIMAL | DEC) scale_and_precision
  private static boolean type_element_general_6(PsiBuilder b, int l) {
    if (!SqlGeneratedParserUtil.recursion_guard_(b, l, "type_element_general_6")) return false;
    boolean r = false;
    boolean p = false;
    Marker m = b.mark();
    SqlGeneratedParserUtil.enterErrorRecordingSection(b, l, "_SECTION_GENERAL_", null);
    // DECIMAL or DEC, then an optional precision and scale; pinned after the keyword.
    r = type_element_general_6_0(b, l + 1);
    p = r;
    r = r && scale_and_precision(b, l + 1);
    if (!r && !p) m.rollbackTo();
    else m.drop();
    r = SqlGeneratedParserUtil.exitErrorRecordingSection(b, l, r, p, "_SECTION_GENERAL_", null);
    return r || p;
  }

  // DECIMAL | DEC
  private static boolean type_element_general_6_0(PsiBuilder b, int l) {
    if (!SqlGeneratedParserUtil.recursion_guard_(b, l, "type_element_general_6_0")) return false;
    boolean r = false;
    Marker m = b.mark();
    // DECIMAL first, then the short DEC token.
    r = SqlGeneratedParserUtil.consumeToken(b, DERBY_DECIMAL);
    if (!r) r = SqlGeneratedParserUtil.consumeToken(b, DERBY_DEC);
    if (!r) m.rollbackTo();
    else m.drop();
    return r;
  }

  /* ********************************************************** */
  // DOUBLE [PRECISION]
  private static boolean type_element_general_7(PsiBuilder b, int l) {
    if (!SqlGeneratedParserUtil.recursion_guard_(b, l, "type_element_general_7")) return false;
    boolean r = false;
    boolean p = false;
    Marker m = b.mark();
    SqlGeneratedParserUtil.enterErrorRecordingSection(b, l, "_SECTION_GENERAL_", null);
    // DOUBLE with an optional PRECISION; pinned on DOUBLE.
    r = SqlGeneratedParserUtil.consumeToken(b, DERBY_DOUBLE);
    p = r;
    r = r && type_element_general_7_1(b, l + 1);
    if (!r && !p) m.rollbackTo();
    else m.drop();
    r = SqlGeneratedParserUtil.exitErrorRecordingSection(b, l, r, p, "_SECTION_GENERAL_", null);
    return r || p;
  }

  // [PRECISION]
  private static boolean type_element_general_7_1(PsiBuilder b, int l) {
    if (!SqlGeneratedParserUtil.recursion_guard_(b, l, "type_element_general_7_1")) return false;
    // The consume result is ignored, so both DOUBLE and DOUBLE PRECISION are accepted.
    SqlGeneratedParserUtil.consumeToken(b, DERBY_PRECISION);
    return true;
  }

  /* ********************************************************** */
  // FLOAT [length_definition]
  private static boolean type_element_general_8(PsiBuilder b, int l) {
    if (!SqlGeneratedParserUtil.recursion_guard_(b, l, "type_element_general_8")) return false;
    boolean r = false;
    boolean p = false;
    Marker m = b.mark();
    SqlGeneratedParserUtil.enterErrorRecordingSection(b, l, "_SECTION_GENERAL_", null);
    // FLOAT with an optional ( n ); pinned on FLOAT.
    r = SqlGeneratedParserUtil.consumeToken(b, DERBY_FLOAT);
    p = r;
    r = r && type_element_general_8_1(b, l + 1);
    if (!r && !p) m.rollbackTo();
    else m.drop();
    r = SqlGeneratedParserUtil.exitErrorRecordingSection(b, l, r, p, "_SECTION_GENERAL_", null);
    return r || p;
  }

  // [length_definition]
  private static boolean type_element_general_8_1(PsiBuilder b, int l) {
    if (!SqlGeneratedParserUtil.recursion_guard_(b, l, "type_element_general_8_1")) return false;
    // The length is optional; its result is ignored.
    length_definition(b, l + 1);
    return true;
  }

  /* ********************************************************** */
  // INTEGER | INT
  private static boolean type_element_general_9(PsiBuilder b, int l) {
    if (!SqlGeneratedParserUtil.recursion_guard_(b, l, "type_element_general_9")) return false;
    boolean r = false;
    Marker m = b.mark();
    // INTEGER first, then the short INT token.
    r = SqlGeneratedParserUtil.consumeToken(b, DERBY_INTEGER);
    if (!r) r = SqlGeneratedParserUtil.consumeToken(b, DERBY_INT);
    if (!r) m.rollbackTo();
    else m.drop();
    return r;
  }

  /* ********************************************************** */
  // LONG VARCHAR [FOR BIT DATA]
  private static boolean type_element_general_10(PsiBuilder b, int l) {
    if (!SqlGeneratedParserUtil.recursion_guard_(b, l, "type_element_general_10")) return false;
    boolean r = false;
    boolean p = false;
    Marker m = b.mark();
    SqlGeneratedParserUtil.enterErrorRecordingSection(b, l, "_SECTION_GENERAL_", null);
    // LONG VARCHAR with an optional FOR BIT DATA; pinned once the helper, given pin position 1,
    // accepts the keyword pair.
    r = SqlGeneratedParserUtil.consumeTokens(b, 1, DERBY_LONG, DERBY_VARCHAR);
    p = r;
    r = r && type_element_general_10_2(b, l + 1);
    if (!r && !p) m.rollbackTo();
    else m.drop();
    r = SqlGeneratedParserUtil.exitErrorRecordingSection(b, l, r, p, "_SECTION_GENERAL_", null);
    return r || p;
  }

  // [FOR BIT DATA]
  private static boolean type_element_general_10_2(PsiBuilder b, int l) {
    if (!SqlGeneratedParserUtil.recursion_guard_(b, l, "type_element_general_10_2")) return false;
    // FOR BIT DATA is optional; its result is ignored.
    type_element_general_10_2_0(b, l + 1);
    return true;
  }

  // FOR BIT DATA
  private static boolean type_element_general_10_2_0(PsiBuilder b, int l) {
    if (!SqlGeneratedParserUtil.recursion_guard_(b, l, "type_element_general_10_2_0")) return false;
    boolean r = false;
    boolean p = false;
    Marker m = b.mark();
    SqlGeneratedParserUtil.enterErrorRecordingSection(b, l, "_SECTION_GENERAL_", null);
    // The same three-word suffix as after the CHAR family.
    r = SqlGeneratedParserUtil.consumeTokens(b, 1, DERBY_FOR, DERBY_BIT, DERBY_DATA);
    p = r;
    if (!r && !p) m.rollbackTo();
    else m.drop();
    r = SqlGeneratedParserUtil.exitErrorRecordingSection(b, l, r, p, "_SECTION_GENERAL_", null);
    return r || p;
  }

  /* ********************************************************** */
  // NUMERIC scale_and_precision
  private static boolean type_element_general_11(PsiBuilder b, int l) {
    if (!SqlGeneratedParserUtil.recursion_guard_(b, l, "type_element_general_11")) return false;
    boolean r = false;
    boolean p = false;
    Marker m = b.mark();
    SqlGeneratedParserUtil.enterErrorRecordingSection(b, l, "_SECTION_GENERAL_", null);
    // NUMERIC with optional precision and scale; pinned on NUMERIC, like the DECIMAL form.
    r = SqlGeneratedParserUtil.consumeToken(b, DERBY_NUMERIC);
    p = r;
    r = r && scale_and_precision(b, l + 1);
    if (!r && !p) m.rollbackTo();
    else m.drop();
    r = SqlGeneratedParserUtil.exitErrorRecordingSection(b, l, r, p, "_SECTION_GENERAL_", null);
    return r || p;
  }

  /* ********************************************************** */
  // constraint_name UNIQUE column_list_as_ref_list
  public static boolean unique_constraint_definition(PsiBuilder b, int l) {
    if (!SqlGeneratedParserUtil.recursion_guard_(b, l, "unique_constraint_definition")) return false;
    // The early test accepts CONSTRAINT or UNIQUE as the first token, since the name is optional.
    if (!SqlGeneratedParserUtil.nextTokenIs(b, DERBY_CONSTRAINT) && !SqlGeneratedParserUtil.nextTokenIs(b, DERBY_UNIQUE)
        && SqlGeneratedParserUtil.replaceVariants(b, 2, "<constraint>")) return false;
    boolean r = false;
    boolean p = false;
    Marker m = b.mark();
    SqlGeneratedParserUtil.enterErrorRecordingSection(b, l, "_SECTION_GENERAL_", "<constraint>");
    r = constraint_name(b, l + 1);
    r = r && SqlGeneratedParserUtil.consumeToken(b, DERBY_UNIQUE);
    // Pinned after UNIQUE, so a failed column list still completes
    // DERBY_UNIQUE_CONSTRAINT_DEFINITION; it differs from column_unique_constraint_definition only
    // in requiring the list.
    p = r;
    r = r && DerbyGeneratedParser.column_list_as_ref_list(b, l + 1);
    if (!r && !p) m.rollbackTo();
    else m.done(DERBY_UNIQUE_CONSTRAINT_DEFINITION);
    r = SqlGeneratedParserUtil.exitErrorRecordingSection(b, l, r, p, "_SECTION_GENERAL_", null);
    return r || p;
  }

  // Parser object handed to exitErrorRecordingSection by table_element; its parse method forwards
  // to DerbyGeneratedParser.comma_paren_semicolon_recover with the level raised by one.
  final static GeneratedParserUtilBase.Parser comma_paren_semicolon_recover_parser_ = new GeneratedParserUtilBase.Parser() {
    @Override
    public boolean parse(PsiBuilder b, int l) {
      return DerbyGeneratedParser.comma_paren_semicolon_recover(b, l + 1);
    }
  };
}
