/*
 * Recursive-descent parsing of SQL-92 data definition statements into a PsiBuilder tree: CREATE,
 * DROP and ALTER of schemas, tables, views, domains, character sets, collations, translations and
 * assertions, plus GRANT, REVOKE, module declarations, column and table constraints and data
 * types. ddl_statement dispatches to create_statement, drop_statement, alter_statement,
 * grant_statement and revoke_statement. Those descend through clause rules down to type_element
 * and single tokens, and call Sql92DmlParsing, Sql92PlParsing and Sql92GeneratedParser for
 * queries, procedures and column lists. Every rule shares one builder and a nesting level, opens a
 * marker, tries its parts in order, then completes, drops or rolls back that marker. Pinned rules
 * commit after a distinguishing prefix, keep their marker, record errors for later gaps and still
 * report success.
 */
package com.intellij.sql.dialects.sql92;

import com.intellij.lang.LighterASTNode;
import com.intellij.lang.PsiBuilder;
import com.intellij.openapi.diagnostic.Logger;
import com.intellij.sql.dialects.SqlGeneratedParserUtil;
import com.intellij.sql.psi.SqlCompositeElementTypes;
import com.intellij.lang.PsiBuilder.Marker;
import com.intellij.sql.dialects.GeneratedParserUtilBase;

import static com.intellij.sql.dialects.SqlGeneratedParserUtil.*;
import static com.intellij.sql.dialects.sql92.Sql92Types.*;
import static com.intellij.sql.psi.SqlCompositeElementTypes.*;
import static com.intellij.sql.dialects.sql92.Sql92DmlParsing.inner_table_op_tail;
import static com.intellij.sql.dialects.sql92.Sql92DmlParsing.query_expression;
import static com.intellij.sql.dialects.sql92.Sql92GeneratedParser.column_list_as_ref_list;
import static com.intellij.sql.dialects.sql92.Sql92GeneratedParser.type_extends_;

/**
 * Holds only static rule methods and no per-parse state, so all context travels in the builder
 * argument. A false return normally means the builder was rolled back to where the rule began, and
 * the caller may try another alternative from the same token. Pinned rules can return true after
 * only a partial match.
 */
public class Sql92DdlParsing {
  /**
   * Public, static, non-final logger registered under this class's fully qualified name.
   */
  public static Logger LOG_ = Logger.getInstance("com.intellij.sql.dialects.sql92.Sql92DdlParsing");

  /**
   * Parses the action that follows ALTER [COLUMN] name: SET DEFAULT expression or DROP DEFAULT.
   * The nextTokenIs test turns away anything that does not start with DROP or SET before any
   * marker is created, so a mismatch costs no rollback. The two alternatives start with different
   * keywords, so their order only changes which one is tried first.
   */
  static boolean alter_column_action(PsiBuilder builder_, int level_) {
    // recursion_guard_ stops the rule, before any token is consumed, once the nesting level grows
    // past the library's limit; every child call passes level_ + 1 so the depth is tracked along
    // the whole descent.
    if (!recursion_guard_(builder_, level_, "alter_column_action")) return false;
    if (!nextTokenIs(builder_, SQL92_DROP) && !nextTokenIs(builder_, SQL92_SET)) return false;
    boolean result_ = false;
    // The marker lets a failed attempt rewind every token the alternatives consumed; on success it
    // is dropped, because this rule adds no node of its own and leaves its tokens under the
    // caller's node.
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = alter_column_action_0(builder_, level_ + 1);
    if (!result_) result_ = alter_column_action_1(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // SET default_clause
  private static boolean alter_column_action_0(PsiBuilder builder_, int level_) {
    // SET and then default_clause, which itself needs DEFAULT next; SET DEFAULT 0 yields a
    // default-definition node inside the enclosing instruction. If SET matched but no default
    // clause follows, the rollback returns SET to the token stream.
    if (!recursion_guard_(builder_, level_, "alter_column_action_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, SQL92_SET);
    result_ = result_ && default_clause(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // DROP SQL92_DEFAULT
  private static boolean alter_column_action_1(PsiBuilder builder_, int level_) {
    // With pin 0, consumeTokens needs DROP and DEFAULT back to back; DROP followed by any other
    // word fails, and the marker gives DROP back so another branch can use it.
    if (!recursion_guard_(builder_, level_, "alter_column_action_1")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = consumeTokens(builder_, 0, SQL92_DROP, SQL92_DEFAULT);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  /**
   * Tries the four ALTER DOMAIN actions in order and keeps the first that matches. Two actions
   * begin with DROP; DROP DEFAULT comes before DROP CONSTRAINT, and each rolls back cleanly on the
   * second keyword, so both orders parse the same input. The marker is dropped on success, leaving
   * the chosen action's tokens and child nodes directly under the ALTER DOMAIN statement node.
   */
  static boolean alter_domain_instruction(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "alter_domain_instruction")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = alter_domain_instruction_0(builder_, level_ + 1);
    if (!result_) result_ = alter_domain_instruction_1(builder_, level_ + 1);
    if (!result_) result_ = alter_domain_instruction_2(builder_, level_ + 1);
    if (!result_) result_ = alter_domain_instruction_3(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // SET default_clause
  private static boolean alter_domain_instruction_0(PsiBuilder builder_, int level_) {
    // Same shape as the SET branch of alter_column_action: SET then a default clause, and failure
    // after SET rewinds to just before SET.
    if (!recursion_guard_(builder_, level_, "alter_domain_instruction_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, SQL92_SET);
    result_ = result_ && default_clause(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // DROP SQL92_DEFAULT
  private static boolean alter_domain_instruction_1(PsiBuilder builder_, int level_) {
    // Both tokens are required with no pin, so DROP CONSTRAINT input fails here without consuming
    // anything and falls through to the last alternative.
    if (!recursion_guard_(builder_, level_, "alter_domain_instruction_1")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = consumeTokens(builder_, 0, SQL92_DROP, SQL92_DEFAULT);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // ADD check_constraint_definition
  private static boolean alter_domain_instruction_2(PsiBuilder builder_, int level_) {
    // ADD followed by a check constraint, which may carry its own CONSTRAINT name.
    // check_constraint_definition commits at CHECK, so once CHECK is seen this branch is kept even
    // when the condition inside is broken.
    if (!recursion_guard_(builder_, level_, "alter_domain_instruction_2")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, SQL92_ADD);
    result_ = result_ && check_constraint_definition(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // DROP SQL92_CONSTRAINT sql_constraint_reference
  private static boolean alter_domain_instruction_3(PsiBuilder builder_, int level_) {
    // DROP CONSTRAINT followed by a reference of type SQL_CONSTRAINT_REFERENCE; without the
    // reference the whole branch rewinds and alter_domain_instruction as a whole fails.
    if (!recursion_guard_(builder_, level_, "alter_domain_instruction_3")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = consumeTokens(builder_, 0, SQL92_DROP, SQL92_CONSTRAINT);
    result_ = result_ && parseReference(builder_, level_ + 1, SQL_CONSTRAINT_REFERENCE);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  /**
   * Builds an SQL92_ALTER_DOMAIN_STATEMENT node. The rule commits once ALTER DOMAIN is consumed:
   * from then on the marker is always completed, a missing domain name is recorded through
   * report_error_, and the instruction is still attempted. For ALTER DOMAIN d DROP DEFAULT it
   * consumes the two keywords, the reference d, and then alter_domain_instruction picks its DROP
   * DEFAULT branch.
   */
  public static boolean alter_domain_statement(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "alter_domain_statement")) return false;
    if (!nextTokenIs(builder_, SQL92_ALTER)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    // pinned_ copies the outcome of matching ALTER DOMAIN; for ALTER TABLE input result_ is false,
    // pinned_ stays false, and the marker rolls back so alter_statement can try the table form
    // from the same ALTER token.
    result_ = consumeTokens(builder_, 2, SQL92_ALTER, SQL92_DOMAIN);
    pinned_ = result_;
    // report_error_ only runs when the keywords matched, and it records a missing domain name as
    // an error instead of aborting the statement.
    result_ = result_ && report_error_(builder_, parseReference(builder_, level_ + 1, SQL_DOMAIN_REFERENCE));
    // pinned_ is tested first so the instruction is still parsed after a missing reference;
    // result_ is tested last so an earlier failure stays in the final value without skipping this
    // call.
    result_ = pinned_ && alter_domain_instruction(builder_, level_ + 1) && result_;
    if (!result_ && !pinned_) {
      marker_.rollbackTo();
    }
    else {
      // done completes the node even when only the pinned prefix parsed, so broken input such as
      // ALTER DOMAIN with nothing after it still appears as one statement node in the tree.
      marker_.done(SQL92_ALTER_DOMAIN_STATEMENT);
    }
    // exitErrorRecordingSection closes the section opened above, given the final result and pin
    // state, and its return value replaces result_.
    result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    // Returning result_ || pinned_ makes a partly broken ALTER DOMAIN count as matched, so callers
    // do not retry other alternatives over tokens it already claimed.
    return result_ || pinned_;
  }

  /**
   * Wraps ALTER DOMAIN or ALTER TABLE in an SQL92_ALTER_STATEMENT node unless the child's own node
   * type already extends it. Domain is tried first; it consumes nothing when the second keyword is
   * not DOMAIN, so ALTER TABLE t ... reaches alter_table_statement with the builder still at
   * ALTER.
   */
  public static boolean alter_statement(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "alter_statement")) return false;
    if (!nextTokenIs(builder_, SQL92_ALTER)) return false;
    boolean result_ = false;
    // start_ records where the statement began, so the latest completed node can be checked to be
    // the child that starts at exactly this token.
    final int start_ = builder_.getCurrentOffset();
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = alter_domain_statement(builder_, level_ + 1);
    if (!result_) result_ = alter_table_statement(builder_, level_ + 1);
    // getLatestDoneMarker returns the node most recently completed by the builder; it is consulted
    // only after a successful child parse.
    final LighterASTNode last_ = result_ ? builder_.getLatestDoneMarker() : null;
    // When that child node starts here and type_extends_ says its type extends
    // SQL92_ALTER_STATEMENT, the wrapper marker is dropped to avoid a redundant parent; otherwise
    // a successful parse is wrapped in the generic node and a failure rewinds.
    if (last_ != null && last_.getStartOffset() == start_ &&
        Sql92GeneratedParser.type_extends_(last_.getTokenType(), SQL92_ALTER_STATEMENT)) {
      marker_.drop();
    }
    else if (result_) {
      marker_.done(SQL92_ALTER_STATEMENT);
    }
    else {
      marker_.rollbackTo();
    }
    return result_;
  }

  /**
   * Parses one ALTER TABLE action and, on success, always wraps it in an
   * SQL92_ALTER_TABLE_INSTRUCTION node. The <alter table instruction> label is handed to the error
   * section for this frame. Where alternatives share a first token, order matters: the DROP
   * CONSTRAINT form is tried before DROP [COLUMN] name, so CONSTRAINT after DROP is first offered
   * to the constraint form.
   */
  public static boolean alter_table_instruction(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "alter_table_instruction")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", "<alter table instruction>");
    result_ = alter_table_instruction_0(builder_, level_ + 1);
    if (!result_) result_ = alter_table_instruction_1(builder_, level_ + 1);
    if (!result_) result_ = alter_table_instruction_2(builder_, level_ + 1);
    if (!result_) result_ = alter_table_instruction_3(builder_, level_ + 1);
    if (result_) {
      marker_.done(SQL92_ALTER_TABLE_INSTRUCTION);
    }
    else {
      marker_.rollbackTo();
    }
    // The pin flag passed here is false because nothing in this rule pins; a failed instruction
    // has already been rolled back by the time the section closes.
    result_ = exitErrorRecordingSection(builder_, level_, result_, false, "_SECTION_GENERAL_", null);
    return result_;
  }

  // SQL92_ADD alter_table_instruction_0_1
  private static boolean alter_table_instruction_0(PsiBuilder builder_, int level_) {
    // ADD, then either a table constraint or a column definition; with neither, ADD itself is
    // given back and the next alternative starts from it.
    if (!recursion_guard_(builder_, level_, "alter_table_instruction_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, SQL92_ADD);
    result_ = result_ && alter_table_instruction_0_1(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // table_constraint| [SQL92_COLUMN] column_definition
  private static boolean alter_table_instruction_0_1(PsiBuilder builder_, int level_) {
    // table_constraint is tried before the column form, so input led by CONSTRAINT, CHECK, UNIQUE,
    // PRIMARY or FOREIGN is offered to the constraint rules first; ADD UNIQUE (a) becomes a
    // constraint, while ADD c INT falls through to a column definition.
    if (!recursion_guard_(builder_, level_, "alter_table_instruction_0_1")) return false;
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

  // [SQL92_COLUMN] column_definition
  private static boolean alter_table_instruction_0_1_1(PsiBuilder builder_, int level_) {
    // Optional COLUMN keyword, then a full column definition with name, type and options, as in
    // ADD COLUMN c VARCHAR(10) NOT NULL.
    if (!recursion_guard_(builder_, level_, "alter_table_instruction_0_1_1")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = alter_table_instruction_0_1_1_0(builder_, level_ + 1);
    result_ = result_ && column_definition(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // [SQL92_COLUMN]
  private static boolean alter_table_instruction_0_1_1_0(PsiBuilder builder_, int level_) {
    // Optional keyword: the consume result is ignored and true is returned, so its absence never
    // fails the enclosing sequence.
    if (!recursion_guard_(builder_, level_, "alter_table_instruction_0_1_1_0")) return false;
    consumeToken(builder_, SQL92_COLUMN);
    return true;
  }

  // SQL92_ALTER [SQL92_COLUMN] sql_column_short_reference alter_column_action
  private static boolean alter_table_instruction_1(PsiBuilder builder_, int level_) {
    // ALTER [COLUMN] name followed by SET DEFAULT or DROP DEFAULT; every part is required, so
    // ALTER c with no action rewinds all of it, including the ALTER keyword.
    if (!recursion_guard_(builder_, level_, "alter_table_instruction_1")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, SQL92_ALTER);
    result_ = result_ && alter_table_instruction_1_1(builder_, level_ + 1);
    result_ = result_ && parseReference(builder_, level_ + 1, SQL_COLUMN_SHORT_REFERENCE);
    result_ = result_ && alter_column_action(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // [SQL92_COLUMN]
  private static boolean alter_table_instruction_1_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "alter_table_instruction_1_1")) return false;
    consumeToken(builder_, SQL92_COLUMN);
    return true;
  }

  // DROP SQL92_CONSTRAINT sql_constraint_reference cascade_restrict
  private static boolean alter_table_instruction_2(PsiBuilder builder_, int level_) {
    // DROP CONSTRAINT name followed by a mandatory CASCADE or RESTRICT. Without one of those words
    // this branch fails, and alter_table_instruction moves on to the DROP column form, which
    // requires CASCADE or RESTRICT as well.
    if (!recursion_guard_(builder_, level_, "alter_table_instruction_2")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = consumeTokens(builder_, 0, SQL92_DROP, SQL92_CONSTRAINT);
    result_ = result_ && parseReference(builder_, level_ + 1, SQL_CONSTRAINT_REFERENCE);
    result_ = result_ && cascade_restrict(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // SQL92_DROP alter_table_instruction_3_1 sql_column_short_reference cascade_restrict
  private static boolean alter_table_instruction_3(PsiBuilder builder_, int level_) {
    // DROP [COLUMN] name CASCADE|RESTRICT, for example DROP COLUMN c CASCADE; the column name is a
    // short column reference and the trailing word is required.
    if (!recursion_guard_(builder_, level_, "alter_table_instruction_3")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, SQL92_DROP);
    result_ = result_ && alter_table_instruction_3_1(builder_, level_ + 1);
    result_ = result_ && parseReference(builder_, level_ + 1, SQL_COLUMN_SHORT_REFERENCE);
    result_ = result_ && cascade_restrict(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // [SQL92_COLUMN]
  private static boolean alter_table_instruction_3_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "alter_table_instruction_3_1")) return false;
    consumeToken(builder_, SQL92_COLUMN);
    return true;
  }

  /**
   * Same pinned structure as alter_domain_statement, with TABLE and a table reference. Once ALTER
   * TABLE is consumed an SQL92_ALTER_TABLE_STATEMENT node is always completed; a missing
   * instruction leaves result_ false but the method still returns true through pinned_, so the
   * statement keeps its tokens.
   */
  public static boolean alter_table_statement(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "alter_table_statement")) return false;
    if (!nextTokenIs(builder_, SQL92_ALTER)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = consumeTokens(builder_, 2, SQL92_ALTER, SQL92_TABLE);
    pinned_ = result_;
    result_ = result_ && report_error_(builder_, parseReference(builder_, level_ + 1, SQL_TABLE_REFERENCE));
    result_ = pinned_ && alter_table_instruction(builder_, level_ + 1) && result_;
    if (!result_ && !pinned_) {
      marker_.rollbackTo();
    }
    else {
      marker_.done(SQL92_ALTER_TABLE_STATEMENT);
    }
    result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  /**
   * AUTHORIZATION followed by a user reference, adding no node of its own because the marker is
   * dropped. Pinned on the keyword, so AUTHORIZATION with no user still returns true to callers
   * such as schema_name_clause, after the error is recorded.
   */
  static boolean authorization_clause(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "authorization_clause")) return false;
    if (!nextTokenIs(builder_, SQL92_AUTHORIZATION)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = consumeToken(builder_, SQL92_AUTHORIZATION);
    pinned_ = result_;
    result_ = result_ && parseReference(builder_, level_ + 1, SQL_USER_REFERENCE);
    if (!result_ && !pinned_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  /**
   * Exactly one of CASCADE or RESTRICT. The precheck rejects other tokens without creating a
   * marker, and callers in the DROP and REVOKE rules use it as a required element, not an optional
   * one.
   */
  static boolean cascade_restrict(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "cascade_restrict")) return false;
    if (!nextTokenIs(builder_, SQL92_CASCADE) && !nextTokenIs(builder_, SQL92_RESTRICT)) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, SQL92_CASCADE);
    if (!result_) result_ = consumeToken(builder_, SQL92_RESTRICT);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  /**
   * CHARACTER SET followed by a character-set reference, adding no node of its own. It is reached
   * after a character string type and after DEFAULT in CREATE SCHEMA; the precheck on CHARACTER
   * returns at once for any other token.
   */
  static boolean character_set_clause(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "character_set_clause")) return false;
    if (!nextTokenIs(builder_, SQL92_CHARACTER)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = consumeTokens(builder_, 1, SQL92_CHARACTER, SQL92_SET);
    pinned_ = result_;
    result_ = result_ && parseReference(builder_, level_ + 1, SQL_CHARSET_REFERENCE);
    if (!result_ && !pinned_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // ( [ CONSTRAINT <constraint name> ] CHECK <left paren> <search condition> <right paren>
  //                          [ <constraint attributes> ] )
  public static boolean check_constraint_definition(PsiBuilder b_, int l_) {
    // Builds an SQL92_CHECK_CONSTRAINT_DEFINITION node for [CONSTRAINT name] CHECK (condition)
    // [attributes]. It commits only at CHECK: a named constraint of another kind, such as
    // CONSTRAINT c UNIQUE, reaches CHECK unmatched with nothing pinned and rolls back fully,
    // leaving every token, the name included, for the next constraint rule.
    if (!SqlGeneratedParserUtil.recursion_guard_(b_, l_, "check_constraint_definition")) return false;
    // The early exit can only fire when neither CHECK nor CONSTRAINT is next; replaceVariants is
    // called only in that case, with the <constraint> label, and its return value decides whether
    // the rule gives up.
    if (!SqlGeneratedParserUtil.nextTokenIs(b_, Sql92Types.SQL92_CHECK)
        && !SqlGeneratedParserUtil.nextTokenIs(b_, Sql92Types.SQL92_CONSTRAINT)
        && SqlGeneratedParserUtil.replaceVariants(b_, 2, "<constraint>")) return false;
    boolean r_ = false, p_ = false;
    PsiBuilder.Marker m_ = b_.mark();
    SqlGeneratedParserUtil.enterErrorRecordingSection(b_, l_, "_SECTION_GENERAL_", "<constraint>");
    // constraint_name is optional and returns true, so r_ here only reflects whether the recursion
    // guard let it run.
    r_ = constraint_name(b_, l_ + 1);
    r_ = r_ && SqlGeneratedParserUtil.consumeToken(b_, Sql92Types.SQL92_CHECK);
    p_ = r_;
    r_ = r_ && SqlGeneratedParserUtil.report_error_(b_,
        SqlGeneratedParserUtil.consumeToken(b_, Sql92Types.SQL92_LEFT_PAREN));
    // The condition is parsed by parseSimpleExpression at priority 0; like the parentheses around
    // it, it is still attempted after an earlier part failed, because p_ is tested before r_.
    r_ = p_ && SqlGeneratedParserUtil.report_error_(b_,
        SqlGeneratedParserUtil.parseSimpleExpression(b_, l_ + 1, 0)) && r_;
    r_ = p_ && SqlGeneratedParserUtil.report_error_(b_,
        SqlGeneratedParserUtil.consumeToken(b_, Sql92Types.SQL92_RIGHT_PAREN)) && r_;
    // Trailing attributes are optional and always succeed, so only CHECK, the parentheses and the
    // condition decide r_.
    r_ = p_ && check_constraint_definition_5(b_, l_ + 1) && r_;
    if (!r_ && !p_) m_.rollbackTo();
    else m_.done(Sql92Types.SQL92_CHECK_CONSTRAINT_DEFINITION);
    r_ = SqlGeneratedParserUtil.exitErrorRecordingSection(b_, l_, r_, p_, "_SECTION_GENERAL_", null);
    return r_ || p_;
  }

  // [ <constraint attributes> ]
  private static boolean check_constraint_definition_5(PsiBuilder b_, int l_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(b_, l_, "check_constraint_definition_5")) return false;
    constraint_attributes(b_, l_ + 1);
    return true;
  }

  // COLLATE <collation name>
  public static boolean collate_clause(PsiBuilder b_, int l_) {
    // Builds an SQL92_COLLATE_CLAUSE node. Pinned on COLLATE, so COLLATE with no collation name
    // still yields the node and returns true, with the gap recorded as an error.
    if (!SqlGeneratedParserUtil.recursion_guard_(b_, l_, "collate_clause")) return false;
    if (!SqlGeneratedParserUtil.nextTokenIs(b_, Sql92Types.SQL92_COLLATE)) return false;
    boolean r_ = false, p_ = false;
    PsiBuilder.Marker m_ = b_.mark();
    SqlGeneratedParserUtil.enterErrorRecordingSection(b_, l_, "_SECTION_GENERAL_", null);
    r_ = SqlGeneratedParserUtil.consumeToken(b_, Sql92Types.SQL92_COLLATE);
    p_ = r_;
    r_ = r_ && SqlGeneratedParserUtil.parseReference(b_, l_ + 1, SqlCompositeElementTypes.SQL_COLLATION_REFERENCE);
    if (!r_ && !p_) m_.rollbackTo();
    else m_.done(Sql92Types.SQL92_COLLATE_CLAUSE);
    r_ = SqlGeneratedParserUtil.exitErrorRecordingSection(b_, l_, r_, p_, "_SECTION_GENERAL_", null);
    return r_ || p_;
  }

  // EXTERNAL <left paren> <quoted string> <right paren> |
  // DESC <left paren> <collation name> <right paren> | DEFAULT |
  // <translation collation> | <collation name>
  static boolean collation_source(PsiBuilder b_, int l_) {
    // Alternatives are tried in the order EXTERNAL, DESC, DEFAULT, TRANSLATION, then a bare
    // collation reference. The bare reference comes last so the keyword forms are recognised
    // before a name is tried. Nothing here pins; if every form fails, the marker rewinds to the
    // start.
    if (!SqlGeneratedParserUtil.recursion_guard_(b_, l_, "collation_source")) return false;
    boolean r_ = false;
    PsiBuilder.Marker m_ = b_.mark();
    r_ = collation_source_0(b_, l_ + 1);
    if (!r_) r_ = collation_source_1(b_, l_ + 1);
    if (!r_) r_ = SqlGeneratedParserUtil.consumeToken(b_, Sql92Types.SQL92_DEFAULT);
    if (!r_) r_ = translation_collation(b_, l_ + 1);
    if (!r_) r_ = SqlGeneratedParserUtil.parseReference(b_, l_ + 1, SqlCompositeElementTypes.SQL_COLLATION_REFERENCE);
    if (!r_) m_.rollbackTo();
    else m_.drop();
    return r_;
  }

  // EXTERNAL <left paren> <quoted string> <right paren>
  private static boolean collation_source_0(PsiBuilder b_, int l_) {
    // EXTERNAL ( 'string' ): all four parts are required, the string read by parseString; a
    // partial match rewinds to before EXTERNAL.
    if (!SqlGeneratedParserUtil.recursion_guard_(b_, l_, "collation_source_0")) return false;
    boolean r_ = false;
    PsiBuilder.Marker m_ = b_.mark();
    r_ = SqlGeneratedParserUtil.consumeToken(b_, Sql92Types.SQL92_EXTERNAL);
    r_ = r_ && SqlGeneratedParserUtil.consumeToken(b_, Sql92Types.SQL92_LEFT_PAREN);
    r_ = r_ && SqlGeneratedParserUtil.parseString(b_, l_ + 1);
    r_ = r_ && SqlGeneratedParserUtil.consumeToken(b_, Sql92Types.SQL92_RIGHT_PAREN);
    if (!r_) m_.rollbackTo();
    else m_.drop();
    return r_;
  }

  // DESC <left paren> <collation name> <right paren>
  private static boolean collation_source_1(PsiBuilder b_, int l_) {
    // DESC ( collation ) with the name parsed as SQL_COLLATION_REFERENCE; all parts required, so
    // DESC alone is given back.
    if (!SqlGeneratedParserUtil.recursion_guard_(b_, l_, "collation_source_1")) return false;
    boolean r_ = false;
    PsiBuilder.Marker m_ = b_.mark();
    r_ = SqlGeneratedParserUtil.consumeToken(b_, Sql92Types.SQL92_DESC);
    r_ = r_ && SqlGeneratedParserUtil.consumeToken(b_, Sql92Types.SQL92_LEFT_PAREN);
    r_ = r_ && SqlGeneratedParserUtil.parseReference(b_, l_ + 1, SqlCompositeElementTypes.SQL_COLLATION_REFERENCE);
    r_ = r_ && SqlGeneratedParserUtil.consumeToken(b_, Sql92Types.SQL92_RIGHT_PAREN);
    if (!r_) m_.rollbackTo();
    else m_.drop();
    return r_;
  }

  // <identifier>
  public static boolean column_alias_definition(PsiBuilder b_, int l_) {
    // Parses one identifier as a column alias. If parseIdentifier itself completed a node at this
    // offset whose type extends SQL92_COLUMN_ALIAS_DEFINITION, that node is kept and the outer
    // marker dropped; otherwise a match is wrapped in a new SQL92_COLUMN_ALIAS_DEFINITION node and
    // a failure rewinds.
    if (!SqlGeneratedParserUtil.recursion_guard_(b_, l_, "column_alias_definition")) return false;
    boolean r_ = false;
    // c_ is the starting offset, used to tell whether the latest completed node begins exactly
    // where this alias does.
    int c_ = b_.getCurrentOffset();
    PsiBuilder.Marker m_ = b_.mark();
    SqlGeneratedParserUtil.enterErrorRecordingSection(b_, l_, "_SECTION_GENERAL_", "<column alias definition>");
    r_ = SqlGeneratedParserUtil.parseIdentifier(b_, l_ + 1);
    LighterASTNode m = r_ ? b_.getLatestDoneMarker() : null;
    if (m != null && m.getStartOffset() == c_
        && Sql92GeneratedParser.type_extends_(m.getTokenType(), Sql92Types.SQL92_COLUMN_ALIAS_DEFINITION)) {
      m_.drop();
    } else if (r_) m_.done(Sql92Types.SQL92_COLUMN_ALIAS_DEFINITION);
    else m_.rollbackTo();
    r_ = SqlGeneratedParserUtil.exitErrorRecordingSection(b_, l_, r_, false, "_SECTION_GENERAL_", null);
    return r_;
  }

  // <left paren> <column alias definition> { <comma> <column alias definition> }... <right paren>
  static boolean column_alias_list(PsiBuilder b_, int l_) {
    // Parenthesised, comma-separated alias list used by CREATE VIEW. Pinned on the opening
    // parenthesis: (a, b) parses a, then the loop takes the pair , b, then the closing
    // parenthesis. After the pin each part is still attempted, a missing alias or parenthesis is
    // recorded, and true is returned. The marker is dropped, so the alias nodes sit directly under
    // the view statement.
    if (!SqlGeneratedParserUtil.recursion_guard_(b_, l_, "column_alias_list")) return false;
    if (!SqlGeneratedParserUtil.nextTokenIs(b_, Sql92Types.SQL92_LEFT_PAREN)) return false;
    boolean r_ = false, p_ = false;
    PsiBuilder.Marker m_ = b_.mark();
    SqlGeneratedParserUtil.enterErrorRecordingSection(b_, l_, "_SECTION_GENERAL_", null);
    r_ = SqlGeneratedParserUtil.consumeToken(b_, Sql92Types.SQL92_LEFT_PAREN);
    p_ = r_;
    r_ = r_ && SqlGeneratedParserUtil.report_error_(b_, column_alias_definition(b_, l_ + 1));
    r_ = p_ && SqlGeneratedParserUtil.report_error_(b_, column_alias_list_2(b_, l_ + 1)) && r_;
    r_ = p_ && SqlGeneratedParserUtil.consumeToken(b_, Sql92Types.SQL92_RIGHT_PAREN) && r_;
    if (!r_ && !p_) m_.rollbackTo();
    else m_.drop();
    r_ = SqlGeneratedParserUtil.exitErrorRecordingSection(b_, l_, r_, p_, "_SECTION_GENERAL_", null);
    return r_ || p_;
  }

  // { <comma> <column alias definition> }...
  private static boolean column_alias_list_2(PsiBuilder b_, int l_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(b_, l_, "column_alias_list_2")) return false;
    // Loops over comma-alias pairs until one fails. If a call returns true without moving the
    // offset, empty_element_parsed_guard_ is invoked and the loop breaks, so it cannot spin
    // forever. It always returns true, which makes zero pairs valid.
    int c_ = b_.getCurrentOffset();
    while (column_alias_list_2_0(b_, l_ + 1)) {
      int next_ = b_.getCurrentOffset();
      if (c_ == next_) {
        SqlGeneratedParserUtil.empty_element_parsed_guard_(b_, c_, "column_alias_list_2");
        break;
      }
      c_ = next_;
    }
    return true;
  }

  // <comma> <column alias definition>
  private static boolean column_alias_list_2_0(PsiBuilder b_, int l_) {
    // Pinned on the comma: for (a, ) the comma is consumed, the missing alias is recorded, and
    // true is returned; because the offset moved, the loop tries again and stops at the closing
    // parenthesis.
    if (!SqlGeneratedParserUtil.recursion_guard_(b_, l_, "column_alias_list_2_0")) return false;
    boolean r_ = false, p_ = false;
    PsiBuilder.Marker m_ = b_.mark();
    SqlGeneratedParserUtil.enterErrorRecordingSection(b_, l_, "_SECTION_GENERAL_", null);
    r_ = SqlGeneratedParserUtil.consumeToken(b_, Sql92Types.SQL92_COMMA);
    p_ = r_;
    r_ = r_ && column_alias_definition(b_, l_ + 1);
    if (!r_ && !p_) m_.rollbackTo();
    else m_.drop();
    r_ = SqlGeneratedParserUtil.exitErrorRecordingSection(b_, l_, r_, p_, "_SECTION_GENERAL_", null);
    return r_ || p_;
  }

  // <identifier> <type element> { <column option> }...
  public static boolean column_definition(PsiBuilder b_, int l_) {
    // Builds an SQL92_COLUMN_DEFINITION node from a name, a type and any options. Nothing is
    // pinned, so a name without a valid type rolls back completely. type_element ends with the
    // user_type fallback, so a type name that is not a reserved keyword is taken as a domain
    // reference. For c INTEGER DEFAULT 0 NOT NULL the node holds the name, a type element, a
    // default node and a not-null node.
    if (!SqlGeneratedParserUtil.recursion_guard_(b_, l_, "column_definition")) return false;
    boolean r_ = false;
    PsiBuilder.Marker m_ = b_.mark();
    SqlGeneratedParserUtil.enterErrorRecordingSection(b_, l_, "_SECTION_GENERAL_", "<column definition>");
    r_ = SqlGeneratedParserUtil.parseIdentifier(b_, l_ + 1);
    r_ = r_ && type_element(b_, l_ + 1);
    r_ = r_ && column_definition_2(b_, l_ + 1);
    if (r_) m_.done(Sql92Types.SQL92_COLUMN_DEFINITION);
    else m_.rollbackTo();
    r_ = SqlGeneratedParserUtil.exitErrorRecordingSection(b_, l_, r_, false, "_SECTION_GENERAL_", null);
    return r_;
  }

  // { <column option> }...
  private static boolean column_definition_2(PsiBuilder b_, int l_) {
    // Collects column options until none matches; an iteration that consumes nothing ends the loop
    // through the empty-element guard. It always returns true, so a column with no options is
    // valid.
    if (!SqlGeneratedParserUtil.recursion_guard_(b_, l_, "column_definition_2")) return false;
    int c_ = b_.getCurrentOffset();
    while (column_option(b_, l_ + 1)) {
      int next_ = b_.getCurrentOffset();
      if (c_ == next_) {
        SqlGeneratedParserUtil.empty_element_parsed_guard_(b_, c_, "column_definition_2");
        break;
      }
      c_ = next_;
    }
    return true;
  }

  // [ CONSTRAINT <constraint name> ] <references specification> [ <constraint attributes> ]
  public static boolean column_foreign_key_definition(PsiBuilder b_, int l_) {
    // Builds an SQL92_COLUMN_FOREIGN_KEY_DEFINITION node for an inline REFERENCES clause. This
    // rule pins nothing itself, but foreign_key_references_clause pins at REFERENCES, so once that
    // keyword is reached the clause reports success and this node is completed even if the target
    // is broken.
    if (!SqlGeneratedParserUtil.recursion_guard_(b_, l_, "column_foreign_key_definition")) return false;
    if (!SqlGeneratedParserUtil.nextTokenIs(b_, Sql92Types.SQL92_CONSTRAINT)
        && !SqlGeneratedParserUtil.nextTokenIs(b_, Sql92Types.SQL92_REFERENCES)
        && SqlGeneratedParserUtil.replaceVariants(b_, 2, "<constraint>")) return false;
    boolean r_ = false;
    PsiBuilder.Marker m_ = b_.mark();
    SqlGeneratedParserUtil.enterErrorRecordingSection(b_, l_, "_SECTION_GENERAL_", "<constraint>");
    r_ = constraint_name(b_, l_ + 1);
    r_ = r_ && foreign_key_references_clause(b_, l_ + 1);
    r_ = r_ && column_foreign_key_definition_2(b_, l_ + 1);
    if (r_) m_.done(Sql92Types.SQL92_COLUMN_FOREIGN_KEY_DEFINITION);
    else m_.rollbackTo();
    r_ = SqlGeneratedParserUtil.exitErrorRecordingSection(b_, l_, r_, false, "_SECTION_GENERAL_", null);
    return r_;
  }

  // [ <constraint attributes> ]
  private static boolean column_foreign_key_definition_2(PsiBuilder b_, int l_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(b_, l_, "column_foreign_key_definition_2")) return false;
    constraint_attributes(b_, l_ + 1);
    return true;
  }

  // ( [ CONSTRAINT <constraint name> ] NOT NULL [ <constraint attributes> ] )
  public static boolean column_not_null_constraint_definition(PsiBuilder b_, int l_) {
    // Builds an SQL92_COLUMN_NOT_NULL_CONSTRAINT_DEFINITION node and commits once NOT NULL is
    // consumed, so the optional attributes that follow cannot undo it. If a CONSTRAINT name is
    // followed by something other than NOT, p_ stays false and everything, name included, rolls
    // back for the next option rule.
    if (!SqlGeneratedParserUtil.recursion_guard_(b_, l_, "column_not_null_constraint_definition")) return false;
    if (!SqlGeneratedParserUtil.nextTokenIs(b_, Sql92Types.SQL92_CONSTRAINT)
        && !SqlGeneratedParserUtil.nextTokenIs(b_, Sql92Types.SQL92_NOT)
        && SqlGeneratedParserUtil.replaceVariants(b_, 2, "<constraint>")) return false;
    boolean r_ = false, p_ = false;
    PsiBuilder.Marker m_ = b_.mark();
    SqlGeneratedParserUtil.enterErrorRecordingSection(b_, l_, "_SECTION_GENERAL_", "<constraint>");
    r_ = constraint_name(b_, l_ + 1);
    r_ = r_ && SqlGeneratedParserUtil.consumeTokens(b_, 1, Sql92Types.SQL92_NOT, Sql92Types.SQL92_NULL);
    p_ = r_;
    r_ = r_ && column_not_null_constraint_definition_3(b_, l_ + 1);
    if (!r_ && !p_) m_.rollbackTo();
    else m_.done(Sql92Types.SQL92_COLUMN_NOT_NULL_CONSTRAINT_DEFINITION);
    r_ = SqlGeneratedParserUtil.exitErrorRecordingSection(b_, l_, r_, p_, "_SECTION_GENERAL_", null);
    return r_ || p_;
  }

  // [ <constraint attributes> ]
  private static boolean column_not_null_constraint_definition_3(PsiBuilder b_, int l_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(b_, l_, "column_not_null_constraint_definition_3")) return false;
    constraint_attributes(b_, l_ + 1);
    return true;
  }

  // <default clause> | <collate clause> | <column not null constraint definition> |
  // <column unique constraint definition> | <column primary key definition> |
  // <check constraint definition> | <column foreign key definition>
  static boolean column_option(PsiBuilder b_, int l_) {
    // Tries each option kind in a fixed order and keeps the first match. The constraint kinds all
    // accept an optional CONSTRAINT name and commit only at their own keyword, so CONSTRAINT c
    // PRIMARY KEY is tried and rolled back by the not-null and unique rules before
    // column_primary_key_definition takes it. A pinned rule that returns true after a partial
    // match ends the search.
    if (!SqlGeneratedParserUtil.recursion_guard_(b_, l_, "column_option")) return false;
    boolean r_ = false;
    PsiBuilder.Marker m_ = b_.mark();
    r_ = default_clause(b_, l_ + 1);
    if (!r_) r_ = collate_clause(b_, l_ + 1);
    if (!r_) r_ = column_not_null_constraint_definition(b_, l_ + 1);
    if (!r_) r_ = column_unique_constraint_definition(b_, l_ + 1);
    if (!r_) r_ = column_primary_key_definition(b_, l_ + 1);
    if (!r_) r_ = check_constraint_definition(b_, l_ + 1);
    if (!r_) r_ = column_foreign_key_definition(b_, l_ + 1);
    if (!r_) m_.rollbackTo();
    else m_.drop();
    return r_;
  }

  // [ CONSTRAINT <constraint name> ] PRIMARY KEY [ <constraint attributes> ]
  public static boolean column_primary_key_definition(PsiBuilder b_, int l_) {
    // SQL92_COLUMN_PRIMARY_KEY_DEFINITION node, committed after PRIMARY KEY; a CONSTRAINT name
    // followed by any other keyword rolls back entirely.
    if (!SqlGeneratedParserUtil.recursion_guard_(b_, l_, "column_primary_key_definition")) return false;
    if (!SqlGeneratedParserUtil.nextTokenIs(b_, Sql92Types.SQL92_CONSTRAINT)
        && !SqlGeneratedParserUtil.nextTokenIs(b_, Sql92Types.SQL92_PRIMARY)
        && SqlGeneratedParserUtil.replaceVariants(b_, 2, "<constraint>")) return false;
    boolean r_ = false, p_ = false;
    PsiBuilder.Marker m_ = b_.mark();
    SqlGeneratedParserUtil.enterErrorRecordingSection(b_, l_, "_SECTION_GENERAL_", "<constraint>");
    r_ = constraint_name(b_, l_ + 1);
    r_ = r_ && SqlGeneratedParserUtil.consumeTokens(b_, 1, Sql92Types.SQL92_PRIMARY, Sql92Types.SQL92_KEY);
    p_ = r_;
    r_ = r_ && column_primary_key_definition_3(b_, l_ + 1);
    if (!r_ && !p_) m_.rollbackTo();
    else m_.done(Sql92Types.SQL92_COLUMN_PRIMARY_KEY_DEFINITION);
    r_ = SqlGeneratedParserUtil.exitErrorRecordingSection(b_, l_, r_, p_, "_SECTION_GENERAL_", null);
    return r_ || p_;
  }

  // [ <constraint attributes> ]
  private static boolean column_primary_key_definition_3(PsiBuilder b_, int l_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(b_, l_, "column_primary_key_definition_3")) return false;
    constraint_attributes(b_, l_ + 1);
    return true;
  }

  // ( [ CONSTRAINT <constraint name> ] UNIQUE [ <constraint attributes> ] )
  public static boolean column_unique_constraint_definition(PsiBuilder b_, int l_) {
    // SQL92_COLUMN_UNIQUE_CONSTRAINT_DEFINITION node, committed at UNIQUE; the optional attributes
    // after it always succeed, so only a missing UNIQUE makes the rule fail.
    if (!SqlGeneratedParserUtil.recursion_guard_(b_, l_, "column_unique_constraint_definition")) return false;
    if (!SqlGeneratedParserUtil.nextTokenIs(b_, Sql92Types.SQL92_CONSTRAINT)
        && !SqlGeneratedParserUtil.nextTokenIs(b_, Sql92Types.SQL92_UNIQUE)
        && SqlGeneratedParserUtil.replaceVariants(b_, 2, "<constraint>")) return false;
    boolean r_ = false, p_ = false;
    PsiBuilder.Marker m_ = b_.mark();
    SqlGeneratedParserUtil.enterErrorRecordingSection(b_, l_, "_SECTION_GENERAL_", "<constraint>");
    r_ = constraint_name(b_, l_ + 1);
    r_ = r_ && SqlGeneratedParserUtil.consumeToken(b_, Sql92Types.SQL92_UNIQUE);
    p_ = r_;
    r_ = r_ && column_unique_constraint_definition_2(b_, l_ + 1);
    if (!r_ && !p_) m_.rollbackTo();
    else m_.done(Sql92Types.SQL92_COLUMN_UNIQUE_CONSTRAINT_DEFINITION);
    r_ = SqlGeneratedParserUtil.exitErrorRecordingSection(b_, l_, r_, p_, "_SECTION_GENERAL_", null);
    return r_ || p_;
  }

  // [ <constraint attributes> ]
  private static boolean column_unique_constraint_definition_2(PsiBuilder b_, int l_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(b_, l_, "column_unique_constraint_definition_2")) return false;
    constraint_attributes(b_, l_ + 1);
    return true;
  }

  /* ********************************************************** */
  // initially (deferred | immediate)
  //   | not? deferrable
  static boolean constraint_attribute(PsiBuilder builder_, int level_) {
    // One deferral attribute: INITIALLY DEFERRED, INITIALLY IMMEDIATE, DEFERRABLE or NOT
    // DEFERRABLE. The INITIALLY form is tried first, and both branches roll back on a mismatch, so
    // a failed attempt leaves the position unchanged.
    if (!recursion_guard_(builder_, level_, "constraint_attribute")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = constraint_attribute_0(builder_, level_ + 1);
    if (!result_) result_ = constraint_attribute_1(builder_, level_ + 1);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // initially (deferred | immediate)
  private static boolean constraint_attribute_0(PsiBuilder builder_, int level_) {
    // INITIALLY must be followed by DEFERRED or IMMEDIATE; otherwise INITIALLY is given back.
    if (!recursion_guard_(builder_, level_, "constraint_attribute_0")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, SQL92_INITIALLY);
    result_ = result_ && constraint_attribute_0_1(builder_, level_ + 1);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // deferred | immediate
  private static boolean constraint_attribute_0_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "constraint_attribute_0_1")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, SQL92_DEFERRED);
    if (!result_) result_ = consumeToken(builder_, SQL92_IMMEDIATE);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // not? deferrable
  private static boolean constraint_attribute_1(PsiBuilder builder_, int level_) {
    // Optional NOT then a required DEFERRABLE. In c INT UNIQUE NOT NULL, the attribute attempt
    // after UNIQUE consumes NOT, fails on NULL and rolls back, so NOT NULL is left to be parsed as
    // the next column option.
    if (!recursion_guard_(builder_, level_, "constraint_attribute_1")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = constraint_attribute_1_0(builder_, level_ + 1);
    result_ = result_ && consumeToken(builder_, SQL92_DEFERRABLE);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // not?
  private static boolean constraint_attribute_1_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "constraint_attribute_1_0")) return false;
    consumeToken(builder_, SQL92_NOT);
    return true;
  }

  /* ********************************************************** */
  // constraint_attribute constraint_attribute?
  static boolean constraint_attributes(PsiBuilder builder_, int level_) {
    // Requires one attribute and accepts a second, as in NOT DEFERRABLE INITIALLY IMMEDIATE; a
    // third one is not consumed here. Callers treat the whole group as optional.
    if (!recursion_guard_(builder_, level_, "constraint_attributes")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = constraint_attribute(builder_, level_ + 1);
    result_ = result_ && constraint_attributes_1(builder_, level_ + 1);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // constraint_attribute?
  private static boolean constraint_attributes_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "constraint_attributes_1")) return false;
    constraint_attribute(builder_, level_ + 1);
    return true;
  }

  /* ********************************************************** */
  // ['constraint' constraint_name_condition <<reference SQL_CONSTRAINT_REFERENCE>>]
  static boolean constraint_name(PsiBuilder builder_, int level_) {
    // Optional CONSTRAINT name prefix that always returns true, matched or not. Callers rely on
    // their own keyword test and rollback to discard a name that turns out to belong to another
    // constraint kind.
    if (!recursion_guard_(builder_, level_, "constraint_name")) return false;
    constraint_name_0(builder_, level_ + 1);
    return true;
  }

  // 'constraint' constraint_name_condition <<reference SQL_CONSTRAINT_REFERENCE>>
  private static boolean constraint_name_0(PsiBuilder builder_, int level_) {
    // Pinned on CONSTRAINT. The constraint_name_condition lookahead fails when a constraint-kind
    // keyword follows, so for CONSTRAINT PRIMARY KEY (a) the word PRIMARY is not taken as the
    // name: the gap is recorded and true is returned, and the caller then goes on to match PRIMARY
    // KEY.
    if (!recursion_guard_(builder_, level_, "constraint_name_0")) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = consumeToken(builder_, SQL92_CONSTRAINT);
    pinned_ = result_; // pin = 1
    result_ = result_ && constraint_name_condition(builder_, level_ + 1);
    result_ = result_ && parseReference(builder_, level_ + 1, SQL_CONSTRAINT_REFERENCE);
    if (!result_ && !pinned_) marker_.rollbackTo();
    else marker_.drop();
    result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  /* ********************************************************** */
  // !('check' | 'foreign' | 'not' | 'primary' | 'references' | 'unique')
  static boolean constraint_name_condition(PsiBuilder builder_, int level_) {
    // Negative lookahead that checks the six constraint-kind keywords and then always rolls back,
    // so it never consumes a token. The _SECTION_NOT_ section marks the test as negated for error
    // reporting. It returns true only when none of those keywords is next.
    if (!recursion_guard_(builder_, level_, "constraint_name_condition")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_NOT_", null);
    result_ = !constraint_name_condition_0(builder_, level_ + 1);
    // The rollback is unconditional because a lookahead must leave the position unchanged whether
    // the probe matched or not.
    marker_.rollbackTo();
    result_ = exitErrorRecordingSection(builder_, level_, result_, false, "_SECTION_NOT_", null);
    return result_;
  }

  // 'check' | 'foreign' | 'not' | 'primary' | 'references' | 'unique'
  private static boolean constraint_name_condition_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "constraint_name_condition_0")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = consumeTokenFast(builder_, SQL92_CHECK);
    if (!result_) result_ = consumeTokenFast(builder_, SQL92_FOREIGN);
    if (!result_) result_ = consumeTokenFast(builder_, SQL92_NOT);
    if (!result_) result_ = consumeTokenFast(builder_, SQL92_PRIMARY);
    if (!result_) result_ = consumeTokenFast(builder_, SQL92_REFERENCES);
    if (!result_) result_ = consumeTokenFast(builder_, SQL92_UNIQUE);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  /* ********************************************************** */
  // 'create' 'assertion' <<reference SQL_ASSERTION_REFERENCE>>
  //   'check' '(' <<parseSimpleExpression 0>> ')' constraint_attributes?
  public static boolean create_assertion_statement(PsiBuilder builder_, int level_) {
    // Builds an SQL92_CREATE_ASSERTION_STATEMENT node. Before the pin, other CREATE forms fail on
    // ASSERTION and roll back. After it, CHECK, both parentheses and the condition are each
    // attempted and recorded if missing, and optional attributes close it, as in CREATE ASSERTION
    // a CHECK (x > 0) INITIALLY DEFERRED.
    if (!recursion_guard_(builder_, level_, "create_assertion_statement")) return false;
    if (!nextTokenIs(builder_, SQL92_CREATE)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = consumeTokens(builder_, 0, SQL92_CREATE, SQL92_ASSERTION);
    result_ = result_ && parseReference(builder_, level_ + 1, SQL_ASSERTION_REFERENCE);
    pinned_ = result_; // pin = 3
    result_ = result_ && report_error_(builder_, consumeToken(builder_, SQL92_CHECK));
    result_ = pinned_ && report_error_(builder_, consumeToken(builder_, SQL92_LEFT_PAREN)) && result_;
    result_ = pinned_ && report_error_(builder_, parseSimpleExpression(builder_, level_ + 1, 0)) && result_;
    result_ = pinned_ && report_error_(builder_, consumeToken(builder_, SQL92_RIGHT_PAREN)) && result_;
    result_ = pinned_ && create_assertion_statement_7(builder_, level_ + 1) && result_;
    if (!result_ && !pinned_) marker_.rollbackTo();
    else marker_.done(SQL92_CREATE_ASSERTION_STATEMENT);
    result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // constraint_attributes?
  private static boolean create_assertion_statement_7(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "create_assertion_statement_7")) return false;
    constraint_attributes(builder_, level_ + 1);
    return true;
  }

  /* ********************************************************** */
  // 'create' 'character' 'set' <<reference SQL_CHARSET_REFERENCE>>
  //   ['as'] 'get' <<reference SQL_CHARSET_REFERENCE>>
  //   (collate_clause | 'collation' 'from' collation_source)?
  public static boolean create_character_set_statement(PsiBuilder builder_, int level_) {
    // Builds an SQL92_CREATE_CHARACTER_SET_STATEMENT node for CREATE CHARACTER SET name [AS] GET
    // source, followed by an optional collate clause or COLLATION FROM source. It commits after
    // the name; the optional AS always succeeds, then GET and the source reference are each
    // recorded if missing while parsing continues.
    if (!recursion_guard_(builder_, level_, "create_character_set_statement")) return false;
    if (!nextTokenIs(builder_, SQL92_CREATE)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = consumeTokens(builder_, 0, SQL92_CREATE, SQL92_CHARACTER, SQL92_SET);
    result_ = result_ && parseReference(builder_, level_ + 1, SQL_CHARSET_REFERENCE);
    pinned_ = result_; // pin = 4
    result_ = result_ && report_error_(builder_, create_character_set_statement_4(builder_, level_ + 1));
    result_ = pinned_ && report_error_(builder_, consumeToken(builder_, SQL92_GET)) && result_;
    result_ = pinned_ && report_error_(builder_, parseReference(builder_, level_ + 1, SQL_CHARSET_REFERENCE)) && result_;
    result_ = pinned_ && create_character_set_statement_7(builder_, level_ + 1) && result_;
    if (!result_ && !pinned_) marker_.rollbackTo();
    else marker_.done(SQL92_CREATE_CHARACTER_SET_STATEMENT);
    result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // ['as']
  private static boolean create_character_set_statement_4(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "create_character_set_statement_4")) return false;
    consumeToken(builder_, SQL92_AS);
    return true;
  }

  // (collate_clause | 'collation' 'from' collation_source)?
  private static boolean create_character_set_statement_7(PsiBuilder builder_, int level_) {
    // The trailing choice is optional: when neither form matches nothing is consumed and true is
    // returned.
    if (!recursion_guard_(builder_, level_, "create_character_set_statement_7")) return false;
    create_character_set_statement_7_0(builder_, level_ + 1);
    return true;
  }

  // collate_clause | 'collation' 'from' collation_source
  private static boolean create_character_set_statement_7_0(PsiBuilder builder_, int level_) {
    // collate_clause is tried before COLLATION FROM; it needs COLLATE next, so the two forms never
    // compete for the same token.
    if (!recursion_guard_(builder_, level_, "create_character_set_statement_7_0")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = collate_clause(builder_, level_ + 1);
    if (!result_) result_ = create_character_set_statement_7_0_1(builder_, level_ + 1);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // 'collation' 'from' collation_source
  private static boolean create_character_set_statement_7_0_1(PsiBuilder builder_, int level_) {
    // COLLATION FROM, then a collation source. Not pinned, so COLLATION FROM with an unparsable
    // source gives both keywords back.
    if (!recursion_guard_(builder_, level_, "create_character_set_statement_7_0_1")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = consumeTokens(builder_, 0, SQL92_COLLATION, SQL92_FROM);
    result_ = result_ && collation_source(builder_, level_ + 1);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  /* ********************************************************** */
  // 'create' 'collation' <<reference SQL_COLLATION_REFERENCE>>
  //   'for' <<reference SQL_CHARSET_REFERENCE>>
  //   'from' collation_source
  //   ('no' 'pad' | 'pad' 'space')?
  public static boolean create_collation_statement(PsiBuilder builder_, int level_) {
    // Builds an SQL92_CREATE_COLLATION_STATEMENT node for CREATE COLLATION name FOR charset FROM
    // source [NO PAD | PAD SPACE]. It commits after the collation name; each later required part
    // is attempted in turn and recorded if missing, and the pad option is tried last.
    if (!recursion_guard_(builder_, level_, "create_collation_statement")) return false;
    if (!nextTokenIs(builder_, SQL92_CREATE)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = consumeTokens(builder_, 0, SQL92_CREATE, SQL92_COLLATION);
    result_ = result_ && parseReference(builder_, level_ + 1, SQL_COLLATION_REFERENCE);
    pinned_ = result_; // pin = 3
    result_ = result_ && report_error_(builder_, consumeToken(builder_, SQL92_FOR));
    result_ = pinned_ && report_error_(builder_, parseReference(builder_, level_ + 1, SQL_CHARSET_REFERENCE)) && result_;
    result_ = pinned_ && report_error_(builder_, consumeToken(builder_, SQL92_FROM)) && result_;
    result_ = pinned_ && report_error_(builder_, collation_source(builder_, level_ + 1)) && result_;
    result_ = pinned_ && create_collation_statement_7(builder_, level_ + 1) && result_;
    if (!result_ && !pinned_) marker_.rollbackTo();
    else marker_.done(SQL92_CREATE_COLLATION_STATEMENT);
    result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // ('no' 'pad' | 'pad' 'space')?
  private static boolean create_collation_statement_7(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "create_collation_statement_7")) return false;
    create_collation_statement_7_0(builder_, level_ + 1);
    return true;
  }

  // 'no' 'pad' | 'pad' 'space'
  private static boolean create_collation_statement_7_0(PsiBuilder builder_, int level_) {
    // NO PAD and PAD SPACE start with different tokens, so at most one can match; each needs both
    // words, and the enclosing wrapper accepts neither.
    if (!recursion_guard_(builder_, level_, "create_collation_statement_7_0")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = create_collation_statement_7_0_0(builder_, level_ + 1);
    if (!result_) result_ = create_collation_statement_7_0_1(builder_, level_ + 1);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // 'no' 'pad'
  private static boolean create_collation_statement_7_0_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "create_collation_statement_7_0_0")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = consumeTokens(builder_, 0, SQL92_NO, SQL92_PAD);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // 'pad' 'space'
  private static boolean create_collation_statement_7_0_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "create_collation_statement_7_0_1")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = consumeTokens(builder_, 0, SQL92_PAD, SQL92_SPACE);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  /* ********************************************************** */
  // 'create' 'domain' <<reference SQL_DOMAIN_REFERENCE>>
  //   'as'?
  //   type_element
  //   domain_option*
  public static boolean create_domain_statement(PsiBuilder builder_, int level_) {
    // Builds an SQL92_CREATE_DOMAIN_STATEMENT node: CREATE DOMAIN name [AS] type, then zero or
    // more domain options. It commits after the name, so a bad type is recorded while the options
    // are still parsed, as in CREATE DOMAIN d AS INTEGER DEFAULT 0 CHECK (...).
    if (!recursion_guard_(builder_, level_, "create_domain_statement")) return false;
    if (!nextTokenIs(builder_, SQL92_CREATE)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = consumeTokens(builder_, 0, SQL92_CREATE, SQL92_DOMAIN);
    result_ = result_ && parseReference(builder_, level_ + 1, SQL_DOMAIN_REFERENCE);
    pinned_ = result_; // pin = 3
    result_ = result_ && report_error_(builder_, create_domain_statement_3(builder_, level_ + 1));
    result_ = pinned_ && report_error_(builder_, type_element(builder_, level_ + 1)) && result_;
    result_ = pinned_ && create_domain_statement_5(builder_, level_ + 1) && result_;
    if (!result_ && !pinned_) marker_.rollbackTo();
    else marker_.done(SQL92_CREATE_DOMAIN_STATEMENT);
    result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // 'as'?
  private static boolean create_domain_statement_3(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "create_domain_statement_3")) return false;
    consumeToken(builder_, SQL92_AS);
    return true;
  }

  // domain_option*
  private static boolean create_domain_statement_5(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "create_domain_statement_5")) return false;
    // Option loop that stops when domain_option fails or when a successful call did not move the
    // offset, which would otherwise repeat forever.
    int offset_ = builder_.getCurrentOffset();
    while (true) {
      if (!domain_option(builder_, level_ + 1)) break;
      int next_offset_ = builder_.getCurrentOffset();
      if (offset_ == next_offset_) {
        empty_element_parsed_guard_(builder_, offset_, "create_domain_statement_5");
        break;
      }
      offset_ = next_offset_;
    }
    return true;
  }

  // <create module statement> ::=
  // <module name clause>
  // <language clause>
  // <module authorization clause>
  // [ <temporary table declaration> ... ]
  // [ <module contents> ... ]

  public static boolean create_module_statement(PsiBuilder builder_, int level_) {
    // Builds an SQL92_CREATE_MODULE_STATEMENT node from a module name clause, a language clause
    // and an authorization clause, then any temporary table declarations and module contents.
    // pinned_ is declared but never set, so the rule is all-or-nothing: a failure in any required
    // clause rolls back the whole module and returns false. The precheck expects MODULE, not
    // CREATE, as the first token.
    if (!recursion_guard_(builder_, level_, "create_module_statement")) return false;
    if (!nextTokenIs(builder_, Sql92Types.SQL92_MODULE)) return false;
    boolean result_ = false, pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = module_name_clause(builder_, level_ + 1);
    result_ = result_ && language_clause(builder_, level_ + 1);
    result_ = result_ && module_authorization_clause(builder_, level_ + 1);
    result_ = result_ && create_module_statement_3(builder_, level_ + 1);
    result_ = result_ && create_module_statement_4(builder_, level_ + 1);
    // With pinned_ always false this test reduces to result_: success completes the node, failure
    // rewinds.
    if (result_ || pinned_) {
      marker_.done(Sql92Types.SQL92_CREATE_MODULE_STATEMENT);
    }
    else {
      marker_.rollbackTo();
    }
    result_ = exitErrorRecordingSection(builder_,
                                        level_,
                                        result_,
                                        pinned_,
                                        "_SECTION_GENERAL_",
                                        null);
    return result_ || pinned_;
  }

  // [ <temporary table declaration> ... ]

  private static boolean create_module_statement_3(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "create_module_statement_3")) return false;
    // All temporary table declarations are read before any module contents are tried.
    // temporary_table_definition needs DECLARE LOCAL TEMPORARY TABLE MODULE in full, so a cursor
    // declaration such as DECLARE c CURSOR fails it, rolls back, and ends this loop.
    int offset_ = builder_.getCurrentOffset(); // begin for quantified
    while (true) {
      if (!temporary_table_definition(builder_, level_ + 1)) break;
      int next_offset_ = builder_.getCurrentOffset();
      if (offset_ == next_offset_) {
        empty_element_parsed_guard_(builder_, offset_, "create_module_statement_3");
        break;
      }
      offset_ = next_offset_;
    }
    return true;
  }

  // [ <module contents> ... ]

  private static boolean create_module_statement_4(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "create_module_statement_4")) return false;
    // Reads cursor definitions and procedures until neither matches, with the same no-progress
    // guard as the other loops.
    int offset_ = builder_.getCurrentOffset(); // begin for quantified
    while (true) {
      if (!module_contents(builder_, level_ + 1)) break;
      int next_offset_ = builder_.getCurrentOffset();
      if (offset_ == next_offset_) {
        empty_element_parsed_guard_(builder_, offset_, "create_module_statement_4");
        break;
      }
      offset_ = next_offset_;
    }
    return true;
  }

  // <create schema statement> ::=
  // CREATE SCHEMA <schema name clause>
  // [ DEFAULT <character set specification> ]
  // [ <schema element> ... ]

  public static boolean create_schema_statement(PsiBuilder builder_, int level_) {
    // Builds an SQL92_CREATE_SCHEMA_STATEMENT node for CREATE SCHEMA, a name or authorization
    // clause, an optional DEFAULT CHARACTER SET and any schema elements. Like the module rule it
    // never pins, so a missing name clause rolls it back, and create_statement goes on to the next
    // CREATE form.
    if (!recursion_guard_(builder_, level_, "create_schema_statement")) return false;
    if (!nextTokenIs(builder_, Sql92Types.SQL92_CREATE)) return false;
    boolean result_ = false, pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = consumeTokens(builder_, 0, Sql92Types.SQL92_CREATE, Sql92Types.SQL92_SCHEMA);
    result_ = result_ && schema_name_clause(builder_, level_ + 1);
    result_ = result_ && create_schema_statement_3(builder_, level_ + 1);
    result_ = result_ && create_schema_statement_4(builder_, level_ + 1);
    if (result_ || pinned_) {
      marker_.done(Sql92Types.SQL92_CREATE_SCHEMA_STATEMENT);
    }
    else {
      marker_.rollbackTo();
    }
    result_ = exitErrorRecordingSection(builder_,
                                        level_,
                                        result_,
                                        pinned_,
                                        "_SECTION_GENERAL_",
                                        null);
    return result_ || pinned_;
  }

  // [ DEFAULT <character set specification> ]

  private static boolean create_schema_statement_3(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "create_schema_statement_3")) return false;
    create_schema_statement_3_0(builder_, level_ + 1);
    return true;
  }

  // DEFAULT <character set specification>

  private static boolean create_schema_statement_3_0(PsiBuilder builder_, int level_) {
    // DEFAULT then a character set clause; DEFAULT without CHARACTER next is given back, and the
    // optional wrapper still succeeds.
    if (!recursion_guard_(builder_, level_, "create_schema_statement_3_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, Sql92Types.SQL92_DEFAULT);
    result_ = result_ && character_set_clause(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // [ <schema element> ... ]

  private static boolean create_schema_statement_4(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "create_schema_statement_4")) return false;
    // Schema elements are CREATE or GRANT statements nested inside CREATE SCHEMA, as in CREATE
    // SCHEMA s CREATE TABLE t (a INT) GRANT SELECT ON t TO PUBLIC; each keeps its own statement
    // node under the schema node.
    int offset_ = builder_.getCurrentOffset(); // begin for quantified
    while (true) {
      if (!schema_element(builder_, level_ + 1)) break;
      int next_offset_ = builder_.getCurrentOffset();
      if (offset_ == next_offset_) {
        empty_element_parsed_guard_(builder_, offset_, "create_schema_statement_4");
        break;
      }
      offset_ = next_offset_;
    }
    return true;
  }

  // <create statement> ::=
  // <create schema statement>
  // |
  // <create table statement>
  // |
  // <create view statement>
  // |
  // <create domain statement>
  // |
  // <create character set statement>
  // |
  // <create collation statement>
  // |
  // <create transaction translation statement>
  // |
  // <create assertion statement>
  // |
  // <create module statement>

  public static boolean create_statement(PsiBuilder builder_, int level_) {
    // Dispatches over every CREATE form and wraps the result in SQL92_CREATE_STATEMENT unless the
    // child node's type already extends it. Each alternative checks its own keywords before
    // committing, so trying them in sequence is safe: CREATE VIEW v ... fails in the schema and
    // table rules and succeeds in create_view_statement. The precheck accepts MODULE as well as
    // CREATE because create_module_statement begins with MODULE.
    if (!recursion_guard_(builder_, level_, "create_statement")) return false;
    if (!nextTokenIs(builder_, Sql92Types.SQL92_CREATE) && !nextTokenIs(builder_, Sql92Types.SQL92_MODULE) &&
        replaceVariants(builder_, 2, "<create statement>")) {
      return false;
    }
    boolean result_ = false;
    // start_ is the statement's starting offset, compared with the latest completed node to decide
    // whether a wrapper is needed.
    int start_ = builder_.getCurrentOffset();
    PsiBuilder.Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", "<create statement>");
    result_ = create_schema_statement(builder_, level_ + 1);
    if (!result_) result_ = create_table_statement(builder_, level_ + 1);
    if (!result_) result_ = create_view_statement(builder_, level_ + 1);
    if (!result_) result_ = create_domain_statement(builder_, level_ + 1);
    if (!result_) result_ = create_character_set_statement(builder_, level_ + 1);
    if (!result_) result_ = create_collation_statement(builder_, level_ + 1);
    if (!result_) result_ = create_transaction_statement(builder_, level_ + 1);
    if (!result_) result_ = create_assertion_statement(builder_, level_ + 1);
    if (!result_) result_ = create_module_statement(builder_, level_ + 1);
    LighterASTNode latestDoneMarker_ = result_ ? builder_.getLatestDoneMarker() : null;
    // If the chosen child node starts here and its type extends SQL92_CREATE_STATEMENT, the
    // wrapper marker is dropped; otherwise a success is wrapped in the generic node and a failure
    // rewinds.
    if (latestDoneMarker_ != null && latestDoneMarker_.getStartOffset() == start_ &&
        Sql92GeneratedParser.type_extends_(latestDoneMarker_.getTokenType(), Sql92Types.SQL92_CREATE_STATEMENT)) {
      marker_.drop();
    }
    else if (result_) {
      marker_.done(Sql92Types.SQL92_CREATE_STATEMENT);
    }
    else {
      marker_.rollbackTo();
    }
    result_ = exitErrorRecordingSection(builder_,
                                        level_,
                                        result_,
                                        false,
                                        "_SECTION_GENERAL_",
                                        null);
    return result_;
  }

  // <create table statement> ::=
  // CREATE [<global or local> TEMPORARY] TABLE <table reference> <table element list>
  // [ ON COMMIT { DELETE | PRESERVE } ROWS ]

  public static boolean create_table_statement(PsiBuilder builder_, int level_) {
    // Builds an SQL92_CREATE_TABLE_STATEMENT node. It commits only after CREATE, the optional
    // GLOBAL|LOCAL TEMPORARY, TABLE and the table name, so CREATE VIEW or CREATE DOMAIN fail at
    // TABLE and roll back. After the pin the element list is recorded if missing and the optional
    // ON COMMIT clause is still tried, as in CREATE GLOBAL TEMPORARY TABLE t (a INT) ON COMMIT
    // PRESERVE ROWS.
    if (!recursion_guard_(builder_, level_, "create_table_statement")) return false;
    if (!nextTokenIs(builder_, Sql92Types.SQL92_CREATE)) return false;
    boolean result_ = false, pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = consumeToken(builder_, Sql92Types.SQL92_CREATE);
    result_ = result_ && create_table_statement_1(builder_, level_ + 1);
    result_ = result_ && consumeToken(builder_, Sql92Types.SQL92_TABLE);
    result_ = result_ && parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_TABLE_REFERENCE);
    pinned_ = result_; // pin = table reference
    result_ = result_ && report_error_(builder_, table_element_list(builder_, level_ + 1));
    result_ = pinned_ && create_table_statement_5(builder_, level_ + 1) && result_;
    if (result_ || pinned_) {
      marker_.done(Sql92Types.SQL92_CREATE_TABLE_STATEMENT);
    }
    else {
      marker_.rollbackTo();
    }
    result_ = exitErrorRecordingSection(builder_,
                                        level_,
                                        result_,
                                        pinned_,
                                        "_SECTION_GENERAL_",
                                        null);
    return result_ || pinned_;
  }

  // [<global or local> TEMPORARY]

  private static boolean create_table_statement_1(PsiBuilder builder_, int level_) {
    // Optional prefix: true is returned whether or not it matched, so a plain CREATE TABLE goes
    // straight on to TABLE.
    if (!recursion_guard_(builder_, level_, "create_table_statement_1")) return false;
    create_table_statement_1_0(builder_, level_ + 1);
    return true;
  }

  // <global or local> TEMPORARY

  private static boolean create_table_statement_1_0(PsiBuilder builder_, int level_) {
    // GLOBAL or LOCAL must be followed by TEMPORARY; otherwise both are given back, and the
    // enclosing sequence then expects TABLE at that position.
    if (!recursion_guard_(builder_, level_, "create_table_statement_1_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = global_local(builder_, level_ + 1);
    result_ = result_ && consumeToken(builder_, Sql92Types.SQL92_TEMPORARY);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // [ ON COMMIT { DELETE | PRESERVE } ROWS ]

  private static boolean create_table_statement_5(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "create_table_statement_5")) return false;
    create_table_statement_5_0(builder_, level_ + 1);
    return true;
  }

  // ON COMMIT { DELETE | PRESERVE } ROWS

  private static boolean create_table_statement_5_0(PsiBuilder builder_, int level_) {
    // ON COMMIT, then DELETE or PRESERVE, then ROWS, all required; any gap rewinds to before ON,
    // and the optional wrapper still succeeds.
    if (!recursion_guard_(builder_, level_, "create_table_statement_5_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = consumeTokens(builder_, 0, Sql92Types.SQL92_ON, Sql92Types.SQL92_COMMIT);
    result_ = result_ && create_table_statement_5_0_2(builder_, level_ + 1);
    result_ = result_ && consumeToken(builder_, Sql92Types.SQL92_ROWS);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // DELETE | PRESERVE

  private static boolean create_table_statement_5_0_2(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "create_table_statement_5_0_2")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, Sql92Types.SQL92_DELETE);
    if (!result_) result_ = consumeToken(builder_, Sql92Types.SQL92_PRESERVE);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // <create transaction translation statement> ::=
  // CREATE TRANSLATION <transaction translation reference> FOR <source character set reference> TO <target character set reference> FROM <translation specification>

  public static boolean create_transaction_statement(PsiBuilder builder_, int level_) {
    // Builds an SQL92_CREATE_TRANSACTION_STATEMENT node for CREATE TRANSLATION name FOR source TO
    // target FROM specification. It commits after the translation name; both character set names
    // become SQL_CHARSET_REFERENCE nodes, and each later keyword or name is recorded if missing
    // while the rest is still parsed.
    if (!recursion_guard_(builder_, level_, "create_transaction_statement")) return false;
    if (!nextTokenIs(builder_, Sql92Types.SQL92_CREATE)) return false;
    boolean result_ = false, pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = consumeTokens(builder_, 0, Sql92Types.SQL92_CREATE, Sql92Types.SQL92_TRANSLATION);
    result_ = result_ && parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_TRANSLATION_REFERENCE);
    pinned_ = result_; // pin = transaction translation reference
    result_ = result_ && report_error_(builder_, consumeToken(builder_, Sql92Types.SQL92_FOR));
    result_ = pinned_ && report_error_(builder_, parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_CHARSET_REFERENCE)) && result_;
    result_ = pinned_ && report_error_(builder_, consumeToken(builder_, Sql92Types.SQL92_TO)) && result_;
    result_ = pinned_ && report_error_(builder_, parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_CHARSET_REFERENCE)) && result_;
    result_ = pinned_ && report_error_(builder_, consumeToken(builder_, Sql92Types.SQL92_FROM)) && result_;
    // translation_specification is not wrapped in report_error_; its failure only leaves result_
    // false, while the node is still completed because the rule is pinned.
    result_ = pinned_ && translation_specification(builder_, level_ + 1) && result_;
    if (result_ || pinned_) {
      marker_.done(Sql92Types.SQL92_CREATE_TRANSACTION_STATEMENT);
    }
    else {
      marker_.rollbackTo();
    }
    result_ = exitErrorRecordingSection(builder_,
                                        level_,
                                        result_,
                                        pinned_,
                                        "_SECTION_GENERAL_",
                                        null);
    return result_ || pinned_;
  }

  // <create view statement> ::=
  // CREATE VIEW <table reference>
  // [ <column alias list> ]
  // AS <query expression>
  // [ WITH [ <levels clause> ] CHECK OPTION ]

  public static boolean create_view_statement(PsiBuilder builder_, int level_) {
    // Builds an SQL92_CREATE_VIEW_STATEMENT node. The view name is parsed as a table reference and
    // the rule commits after it; then come an optional alias list, AS, a query expression from
    // Sql92DmlParsing and an optional WITH [CASCADED|LOCAL] CHECK OPTION, as in CREATE VIEW v (x)
    // AS SELECT a FROM t WITH CHECK OPTION.
    if (!recursion_guard_(builder_, level_, "create_view_statement")) return false;
    if (!nextTokenIs(builder_, Sql92Types.SQL92_CREATE)) return false;
    boolean result_ = false, pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = consumeTokens(builder_, 0, Sql92Types.SQL92_CREATE, Sql92Types.SQL92_VIEW);
    result_ = result_ && parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_TABLE_REFERENCE);
    pinned_ = result_; // pin = table reference
    // The alias list is optional and its wrapper returns true unless the recursion guard stops it,
    // so report_error_ here normally has nothing to record.
    result_ = result_ && report_error_(builder_, create_view_statement_3(builder_, level_ + 1));
    result_ = pinned_ && report_error_(builder_, consumeToken(builder_, Sql92Types.SQL92_AS)) && result_;
    result_ = pinned_ && report_error_(builder_, Sql92DmlParsing.query_expression(builder_, level_ + 1)) && result_;
    result_ = pinned_ && create_view_statement_6(builder_, level_ + 1) && result_;
    if (result_ || pinned_) {
      marker_.done(Sql92Types.SQL92_CREATE_VIEW_STATEMENT);
    }
    else {
      marker_.rollbackTo();
    }
    result_ = exitErrorRecordingSection(builder_,
                                        level_,
                                        result_,
                                        pinned_,
                                        "_SECTION_GENERAL_",
                                        null);
    return result_ || pinned_;
  }

  // [ <column alias list> ]

  private static boolean create_view_statement_3(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "create_view_statement_3")) return false;
    column_alias_list(builder_, level_ + 1);
    return true;
  }

  // [ WITH [ <levels clause> ] CHECK OPTION ]

  private static boolean create_view_statement_6(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "create_view_statement_6")) return false;
    create_view_statement_6_0(builder_, level_ + 1);
    return true;
  }

  // WITH [ <levels clause> ] CHECK OPTION

  private static boolean create_view_statement_6_0(PsiBuilder builder_, int level_) {
    // WITH, then an optional level, then CHECK OPTION; WITH followed by anything else rewinds,
    // leaving WITH unconsumed for whatever follows the statement.
    if (!recursion_guard_(builder_, level_, "create_view_statement_6_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, Sql92Types.SQL92_WITH);
    result_ = result_ && create_view_statement_6_0_1(builder_, level_ + 1);
    result_ = result_ && consumeTokens(builder_, 0, Sql92Types.SQL92_CHECK, Sql92Types.SQL92_OPTION);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // [ <levels clause> ]

  private static boolean create_view_statement_6_0_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "create_view_statement_6_0_1")) return false;
    create_view_statement_6_0_1_0(builder_, level_ + 1);
    return true;
  }

  // <levels clause>

  private static boolean create_view_statement_6_0_1_0(PsiBuilder builder_, int level_) {
    // CASCADED or LOCAL as a single token; the enclosing optional wrapper ignores a failure here.
    if (!recursion_guard_(builder_, level_, "create_view_statement_6_0_1_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, Sql92Types.SQL92_CASCADED);
    if (!result_) result_ = consumeToken(builder_, Sql92Types.SQL92_LOCAL);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // <cursor definition> ::=
  // DECLARE <cursor reference> [ INSENSITIVE ] [ SCROLL ] CURSOR FOR ...

  public static boolean cursor_definition(PsiBuilder builder_, int level_) {
    // Builds an SQL92_CURSOR_DEFINITION node for DECLARE name [INSENSITIVE] [SCROLL] CURSOR FOR
    // body. It opens no error section and never pins, so any missing part rolls back the whole
    // declaration; inside a module that ends the contents loop.
    if (!recursion_guard_(builder_, level_, "cursor_definition")) return false;
    if (!nextTokenIs(builder_, Sql92Types.SQL92_DECLARE)) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, Sql92Types.SQL92_DECLARE);
    result_ = result_ && parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_CURSOR_REFERENCE);
    result_ = result_ && cursor_definition_2(builder_, level_ + 1);
    result_ = result_ && cursor_definition_3(builder_, level_ + 1);
    // CURSOR FOR must appear together after the optional flags, as in DECLARE c SCROLL CURSOR FOR
    // SELECT a FROM t.
    result_ = result_ && consumeTokens(builder_, 0, Sql92Types.SQL92_CURSOR, Sql92Types.SQL92_FOR);
    result_ = result_ && cursor_definition_6(builder_, level_ + 1);
    if (result_) {
      marker_.done(Sql92Types.SQL92_CURSOR_DEFINITION);
    }
    else {
      marker_.rollbackTo();
    }
    return result_;
  }

  // [ INSENSITIVE ]

  private static boolean cursor_definition_2(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "cursor_definition_2")) return false;
    consumeToken(builder_, Sql92Types.SQL92_INSENSITIVE);
    return true;
  }

  // [ SCROLL ]

  private static boolean cursor_definition_3(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "cursor_definition_3")) return false;
    consumeToken(builder_, Sql92Types.SQL92_SCROLL);
    return true;
  }

  private static boolean cursor_definition_6(PsiBuilder builder_, int level_) {
    // The body is a cursor specification or, if that fails, a single reference parsed with the
    // SQL_TRANSLATION_REFERENCE element type; the specification is tried first.
    if (!recursion_guard_(builder_, level_, "cursor_definition_6")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = cursor_specification(builder_, level_ + 1);
    if (!result_) result_ = parseReference(builder_, level_ + 1, SQL_TRANSLATION_REFERENCE);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  static boolean cursor_specification(PsiBuilder builder_, int level_) {
    // A query expression, then inner_table_op_tail from Sql92DmlParsing, then an optional
    // updatability clause such as FOR READ ONLY or FOR UPDATE OF a, b. All three must succeed for
    // the marker to be dropped; no node is created here.
    if (!recursion_guard_(builder_, level_, "cursor_specification")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = query_expression(builder_, level_ + 1);
    result_ = result_ && inner_table_op_tail(builder_, level_ + 1);
    result_ = result_ && cursor_specification_2(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  private static boolean cursor_specification_2(PsiBuilder builder_, int level_) {
    // Optional: updatability_clause returns false at once unless FOR is next, and that result is
    // ignored here.
    if (!recursion_guard_(builder_, level_, "cursor_specification_2")) return false;
    updatability_clause(builder_, level_ + 1);
    return true;
  }

  /**
   * Entry point for DDL: tries CREATE, DROP, ALTER, GRANT and REVOKE statements in that order, and
   * adds an SQL92_DDL_STATEMENT wrapper only when the node produced does not already have a type
   * extending it. Each child first checks its leading keyword, so branches that cannot match
   * return before marking anything.
   */
  public static boolean ddl_statement(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "ddl_statement")) return false;
    boolean result_ = false;
    int start_ = builder_.getCurrentOffset();
    Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", "<ddl statement>");
    result_ = create_statement(builder_, level_ + 1);
    if (!result_) result_ = drop_statement(builder_, level_ + 1);
    if (!result_) result_ = alter_statement(builder_, level_ + 1);
    if (!result_) result_ = grant_statement(builder_, level_ + 1);
    if (!result_) result_ = revoke_statement(builder_, level_ + 1);
    LighterASTNode last_ = result_? builder_.getLatestDoneMarker() : null;
    // The wrapper is skipped when the completed child starts at this statement's first token and
    // type_extends_ reports its type as a kind of SQL92_DDL_STATEMENT.
    if (last_ != null && last_.getStartOffset() == start_ && type_extends_(last_.getTokenType(), SQL92_DDL_STATEMENT)) {
      marker_.drop();
    }
    else if (result_) {
      marker_.done(SQL92_DDL_STATEMENT);
    }
    else {
      marker_.rollbackTo();
    }
    result_ = exitErrorRecordingSection(builder_, level_, result_, false, "_SECTION_GENERAL_", null);
    return result_;
  }

  /**
   * DEFAULT followed by an expression, completed as an SQL92_DEFAULT_CONSTRAINT_DEFINITION node.
   * Pinned on DEFAULT, so DEFAULT with no parsable expression still yields the node and returns
   * true. It serves column options, domain options and SET DEFAULT in ALTER actions.
   */
  public static boolean default_clause(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "default_clause")) return false;
    if (!nextTokenIs(builder_, SQL92_DEFAULT)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = consumeToken(builder_, SQL92_DEFAULT);
    pinned_ = result_;
    result_ = result_ && parseSimpleExpression(builder_, level_ + 1, 0);
    if (!result_ && !pinned_) {
      marker_.rollbackTo();
    }
    else {
      marker_.done(SQL92_DEFAULT_CONSTRAINT_DEFINITION);
    }
    result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  /**
   * One domain option: a default, a check constraint or a collation. Each alternative tests its
   * leading keyword, and a pinned alternative that returns true after a partial match ends the
   * search.
   */
  static boolean domain_option(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "domain_option")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = default_clause(builder_, level_ + 1);
    if (!result_) result_ = check_constraint_definition(builder_, level_ + 1);
    if (!result_) result_ = collate_clause(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  /**
   * DROP ASSERTION name as an SQL92_DROP_ASSERTION_STATEMENT node, committed after the keyword
   * pair. Unlike the table, view, schema and domain forms it takes no CASCADE or RESTRICT.
   */
  public static boolean drop_assertion_statement(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "drop_assertion_statement")) return false;
    if (!nextTokenIs(builder_, SQL92_DROP)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = consumeTokens(builder_, 2, SQL92_DROP, SQL92_ASSERTION);
    pinned_ = result_;
    result_ = result_ && parseReference(builder_, level_ + 1, SQL_ASSERTION_REFERENCE);
    if (!result_ && !pinned_) {
      marker_.rollbackTo();
    }
    else {
      marker_.done(SQL92_DROP_ASSERTION_STATEMENT);
    }
    result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  /**
   * DROP CHARACTER SET name as an SQL92_DROP_CHARACTER_SET_STATEMENT node; input with another word
   * after DROP fails the keyword match, leaves pinned_ false and rolls back here.
   */
  public static boolean drop_character_set_statement(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "drop_character_set_statement")) return false;
    if (!nextTokenIs(builder_, SQL92_DROP)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = consumeTokens(builder_, 2, SQL92_DROP, SQL92_CHARACTER, SQL92_SET);
    pinned_ = result_;
    result_ = result_ && parseReference(builder_, level_ + 1, SQL_CHARSET_REFERENCE);
    if (!result_ && !pinned_) {
      marker_.rollbackTo();
    }
    else {
      marker_.done(SQL92_DROP_CHARACTER_SET_STATEMENT);
    }
    result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  /**
   * DROP COLLATION name, committed after the two keywords and with no trailing CASCADE or
   * RESTRICT.
   */
  public static boolean drop_collation_statement(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "drop_collation_statement")) return false;
    if (!nextTokenIs(builder_, SQL92_DROP)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = consumeTokens(builder_, 2, SQL92_DROP, SQL92_COLLATION);
    pinned_ = result_;
    result_ = result_ && parseReference(builder_, level_ + 1, SQL_COLLATION_REFERENCE);
    if (!result_ && !pinned_) {
      marker_.rollbackTo();
    }
    else {
      marker_.done(SQL92_DROP_COLLATION_STATEMENT);
    }
    result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  /**
   * DROP DOMAIN name CASCADE|RESTRICT. After the pin the reference is recorded if missing and the
   * required cascade_restrict is still tried, as in DROP DOMAIN d CASCADE; leaving the last word
   * out yields the node with result_ false but a true return.
   */
  public static boolean drop_domain_statement(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "drop_domain_statement")) return false;
    if (!nextTokenIs(builder_, SQL92_DROP)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = consumeTokens(builder_, 2, SQL92_DROP, SQL92_DOMAIN);
    pinned_ = result_;
    result_ = result_
              && report_error_(builder_, parseReference(builder_, level_ + 1, SQL_DOMAIN_REFERENCE));
    result_ = pinned_ && cascade_restrict(builder_, level_ + 1) && result_;
    if (!result_ && !pinned_) {
      marker_.rollbackTo();
    }
    else {
      marker_.done(SQL92_DROP_DOMAIN_STATEMENT);
    }
    result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  /**
   * Same shape as drop_domain_statement for a schema reference, as in DROP SCHEMA s RESTRICT;
   * CASCADE or RESTRICT is required.
   */
  public static boolean drop_schema_statement(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "drop_schema_statement")) return false;
    if (!nextTokenIs(builder_, SQL92_DROP)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = consumeTokens(builder_, 2, SQL92_DROP, SQL92_SCHEMA);
    pinned_ = result_;
    result_ = result_
              && report_error_(builder_, parseReference(builder_, level_ + 1, SQL_SCHEMA_REFERENCE));
    result_ = pinned_ && cascade_restrict(builder_, level_ + 1) && result_;
    if (!result_ && !pinned_) {
      marker_.rollbackTo();
    }
    else {
      marker_.done(SQL92_DROP_SCHEMA_STATEMENT);
    }
    result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  /**
   * Dispatches over the DROP forms and wraps the result in SQL92_DROP_STATEMENT unless the child's
   * node type already extends it. Each form needs its own word or words after DROP, and those
   * words differ between forms, so the order does not change which form is chosen. Unlike
   * create_statement and ddl_statement it opens no error recording section.
   */
  public static boolean drop_statement(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "drop_statement")) return false;
    if (!nextTokenIs(builder_, SQL92_DROP)) return false;
    boolean result_ = false;
    int start_ = builder_.getCurrentOffset();
    Marker marker_ = builder_.mark();
    result_ = drop_schema_statement(builder_, level_ + 1);
    if (!result_) result_ = drop_table_statement(builder_, level_ + 1);
    if (!result_) result_ = drop_view_statement(builder_, level_ + 1);
    if (!result_) result_ = drop_domain_statement(builder_, level_ + 1);
    if (!result_) result_ = drop_character_set_statement(builder_, level_ + 1);
    if (!result_) result_ = drop_collation_statement(builder_, level_ + 1);
    if (!result_) result_ = drop_translation_statement(builder_, level_ + 1);
    if (!result_) result_ = drop_assertion_statement(builder_, level_ + 1);
    LighterASTNode last_ = result_? builder_.getLatestDoneMarker() : null;
    if (last_ != null && last_.getStartOffset() == start_ && type_extends_(last_.getTokenType(), SQL92_DROP_STATEMENT)) {
      marker_.drop();
    }
    else if (result_) {
      marker_.done(SQL92_DROP_STATEMENT);
    }
    else {
      marker_.rollbackTo();
    }
    return result_;
  }

  /**
   * DROP TABLE name CASCADE|RESTRICT as an SQL92_DROP_TABLE_STATEMENT node, committed after DROP
   * TABLE, with a missing name recorded and the final word still tried.
   */
  public static boolean drop_table_statement(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "drop_table_statement")) return false;
    if (!nextTokenIs(builder_, SQL92_DROP)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = consumeTokens(builder_, 2, SQL92_DROP, SQL92_TABLE);
    pinned_ = result_;
    result_ = result_
              && report_error_(builder_, parseReference(builder_, level_ + 1, SQL_TABLE_REFERENCE));
    result_ = pinned_ && cascade_restrict(builder_, level_ + 1) && result_;
    if (!result_ && !pinned_) {
      marker_.rollbackTo();
    }
    else {
      marker_.done(SQL92_DROP_TABLE_STATEMENT);
    }
    result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  /**
   * DROP TRANSLATION name, committed after the keywords and taking no cascade option.
   */
  public static boolean drop_translation_statement(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "drop_translation_statement")) return false;
    if (!nextTokenIs(builder_, SQL92_DROP)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = consumeTokens(builder_, 2, SQL92_DROP, SQL92_TRANSLATION);
    pinned_ = result_;
    result_ = result_ && parseReference(builder_, level_ + 1, SQL_TRANSLATION_REFERENCE);
    if (!result_ && !pinned_) {
      marker_.rollbackTo();
    }
    else {
      marker_.done(SQL92_DROP_TRANSLATION_STATEMENT);
    }
    result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  /**
   * DROP VIEW name CASCADE|RESTRICT; the view name is parsed as a table reference, matching
   * create_view_statement.
   */
  public static boolean drop_view_statement(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "drop_view_statement")) return false;
    if (!nextTokenIs(builder_, SQL92_DROP)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = consumeTokens(builder_, 2, SQL92_DROP, SQL92_VIEW);
    pinned_ = result_;
    result_ = result_
              && report_error_(builder_, parseReference(builder_, level_ + 1, SQL_TABLE_REFERENCE));
    result_ = pinned_ && cascade_restrict(builder_, level_ + 1) && result_;
    if (!result_ && !pinned_) {
      marker_.rollbackTo();
    }
    else {
      marker_.done(SQL92_DROP_VIEW_STATEMENT);
    }
    result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  /**
   * End of an INTERVAL range after TO: a time unit from YEAR to MINUTE, or SECOND with an optional
   * single precision in parentheses. time_period does not include SECOND, so the two branches
   * never overlap.
   */
  static boolean end_field(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "end_field")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = time_period(builder_, level_ + 1);
    if (!result_) result_ = end_field_1(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  /**
   * SECOND followed by length_definition, which is optional, so a bare SECOND is accepted as an
   * end field.
   */
  private static boolean end_field_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "end_field_1")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, SQL92_SECOND);
    result_ = result_ && length_definition(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  /**
   * Table-level [CONSTRAINT name] FOREIGN KEY (columns) REFERENCES ... as an
   * SQL92_FOREIGN_KEY_DEFINITION node. It commits after FOREIGN KEY; the column list and the
   * references clause are each recorded if missing, then an optional INITIALLY DEFERRED|IMMEDIATE
   * attribute is tried, as in FOREIGN KEY (a) REFERENCES t (b) ON DELETE CASCADE.
   */
  public static boolean foreign_key_definition(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "foreign_key_definition")) return false;
    if (!nextTokenIs(builder_, SQL92_CONSTRAINT) && !nextTokenIs(builder_, SQL92_FOREIGN) && replaceVariants(builder_, 2, "<constraint>")) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", "<constraint>");
    result_ = constraint_name(builder_, level_ + 1);
    result_ = result_ && consumeTokens(builder_, 1, SQL92_FOREIGN, SQL92_KEY);
    pinned_ = result_;
    result_ = result_
              && report_error_(builder_, column_list_as_ref_list(builder_, level_ + 1));
    result_ = pinned_
              && report_error_(builder_, foreign_key_references_clause(builder_, level_ + 1))
              && result_;
    result_ = pinned_ && foreign_key_definition_5(builder_, level_ + 1) && result_;
    if (!result_ && !pinned_) {
      marker_.rollbackTo();
    }
    else {
      marker_.done(SQL92_FOREIGN_KEY_DEFINITION);
    }
    result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // table_constraint_attribute?
  private static boolean foreign_key_definition_5(PsiBuilder builder_, int level_) {
    // Only the INITIALLY forms are accepted here, through table_constraint_attribute, whereas the
    // column constraints use constraint_attributes, which also allow DEFERRABLE forms.
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "foreign_key_definition_5")) return false;
    table_constraint_attribute(builder_, level_ + 1);
    return true;
  }

  /* ********************************************************** */
  // REFERENCES table_opt_column_list (MATCH (FULL | PARTIAL))? (triggered_action triggered_action?)?
  static boolean foreign_key_references_clause(PsiBuilder builder_, int level_) {
    // REFERENCES target [MATCH FULL|PARTIAL] and up to two ON UPDATE/ON DELETE actions, with no
    // node of its own. Pinned on REFERENCES; the target is parsed by
    // Sql92GeneratedParser.table_opt_column_list and recorded if missing, as in REFERENCES t (id)
    // MATCH FULL ON DELETE CASCADE ON UPDATE NO ACTION.
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "foreign_key_references_clause")) return false;
    if (!SqlGeneratedParserUtil.nextTokenIs(builder_, Sql92Types.SQL92_REFERENCES)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    SqlGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, Sql92Types.SQL92_REFERENCES);
    pinned_ = result_;
    result_ = result_ && SqlGeneratedParserUtil.report_error_(builder_, Sql92GeneratedParser.table_opt_column_list(builder_, level_ + 1));
    result_ = pinned_ && SqlGeneratedParserUtil.report_error_(builder_, foreign_key_references_clause_2(builder_, level_ + 1)) && result_;
    result_ = pinned_ && foreign_key_references_clause_3(builder_, level_ + 1) && result_;
    if (!result_ && !pinned_) marker_.rollbackTo();
    else marker_.drop();
    result_ = SqlGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // (MATCH (FULL | PARTIAL))?
  private static boolean foreign_key_references_clause_2(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "foreign_key_references_clause_2")) return false;
    foreign_key_references_clause_2_0(builder_, level_ + 1);
    return true;
  }

  // MATCH (FULL | PARTIAL)
  private static boolean foreign_key_references_clause_2_0(PsiBuilder builder_, int level_) {
    // MATCH must be followed by FULL or PARTIAL; otherwise MATCH is given back and the optional
    // wrapper still succeeds.
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "foreign_key_references_clause_2_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, Sql92Types.SQL92_MATCH);
    result_ = result_ && foreign_key_references_clause_2_0_1(builder_, level_ + 1);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // FULL | PARTIAL
  private static boolean foreign_key_references_clause_2_0_1(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "foreign_key_references_clause_2_0_1")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, Sql92Types.SQL92_FULL);
    if (!result_) result_ = SqlGeneratedParserUtil.consumeToken(builder_, Sql92Types.SQL92_PARTIAL);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // (triggered_action triggered_action?)?
  private static boolean foreign_key_references_clause_3(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "foreign_key_references_clause_3")) return false;
    foreign_key_references_clause_3_0(builder_, level_ + 1);
    return true;
  }

  // triggered_action triggered_action?
  private static boolean foreign_key_references_clause_3_0(PsiBuilder builder_, int level_) {
    // One action is required inside this optional group and a second is accepted; nothing checks
    // that the two name different events, so ON DELETE given twice parses too.
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "foreign_key_references_clause_3_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = triggered_action(builder_, level_ + 1);
    result_ = result_ && foreign_key_references_clause_3_0_1(builder_, level_ + 1);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // triggered_action?
  private static boolean foreign_key_references_clause_3_0_1(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "foreign_key_references_clause_3_0_1")) return false;
    triggered_action(builder_, level_ + 1);
    return true;
  }

  /* ********************************************************** */
  // GLOBAL | LOCAL
  static boolean global_local(PsiBuilder builder_, int level_) {
    // Exactly one of GLOBAL or LOCAL; the precheck skips marking for any other token.
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "global_local")) return false;
    if (!SqlGeneratedParserUtil.nextTokenIs(builder_, Sql92Types.SQL92_GLOBAL) && !SqlGeneratedParserUtil.nextTokenIs(builder_, Sql92Types.SQL92_LOCAL)) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, Sql92Types.SQL92_GLOBAL);
    if (!result_) result_ = SqlGeneratedParserUtil.consumeToken(builder_, Sql92Types.SQL92_LOCAL);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  /* ********************************************************** */
  // GRANT privileges ON object_ref TO grantees (WITH GRANT OPTION)?
  public static boolean grant_statement(PsiBuilder builder_, int level_) {
    // Builds an SQL92_GRANT_STATEMENT node for GRANT privileges ON object TO grantees [WITH GRANT
    // OPTION]. It commits once GRANT and a privilege list are consumed; ON, the object, TO and the
    // grantees are then each attempted and recorded if missing, as in GRANT SELECT, UPDATE (a) ON
    // TABLE t TO u, PUBLIC WITH GRANT OPTION.
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "grant_statement")) return false;
    if (!SqlGeneratedParserUtil.nextTokenIs(builder_, Sql92Types.SQL92_GRANT)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    SqlGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, Sql92Types.SQL92_GRANT);
    result_ = result_ && privileges(builder_, level_ + 1);
    pinned_ = result_;
    result_ = result_ && SqlGeneratedParserUtil.report_error_(builder_, SqlGeneratedParserUtil.consumeToken(builder_, Sql92Types.SQL92_ON));
    result_ = pinned_ && SqlGeneratedParserUtil.report_error_(builder_, object_ref(builder_, level_ + 1)) && result_;
    result_ = pinned_ && SqlGeneratedParserUtil.report_error_(builder_, SqlGeneratedParserUtil.consumeToken(builder_, Sql92Types.SQL92_TO)) && result_;
    result_ = pinned_ && SqlGeneratedParserUtil.report_error_(builder_, grantees(builder_, level_ + 1)) && result_;
    result_ = pinned_ && grant_statement_6(builder_, level_ + 1) && result_;
    if (!result_ && !pinned_) marker_.rollbackTo();
    else marker_.done(Sql92Types.SQL92_GRANT_STATEMENT);
    result_ = SqlGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // (WITH GRANT OPTION)?
  private static boolean grant_statement_6(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "grant_statement_6")) return false;
    grant_statement_6_0(builder_, level_ + 1);
    return true;
  }

  // WITH GRANT OPTION
  private static boolean grant_statement_6_0(PsiBuilder builder_, int level_) {
    // All three words are required together; WITH alone is given back.
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "grant_statement_6_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = SqlGeneratedParserUtil.consumeTokens(builder_, 0, Sql92Types.SQL92_WITH, Sql92Types.SQL92_GRANT, Sql92Types.SQL92_OPTION);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  /* ********************************************************** */
  // PUBLIC | user reference
  static boolean grantee(PsiBuilder builder_, int level_) {
    // PUBLIC is checked as a keyword before a user reference is tried, so it is never parsed as a
    // user name.
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "grantee")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, Sql92Types.SQL92_PUBLIC);
    if (!result_) result_ = SqlGeneratedParserUtil.parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_USER_REFERENCE);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  /* ********************************************************** */
  // grantee (COMMA grantee)*
  static boolean grantees(PsiBuilder builder_, int level_) {
    // One grantee, then any number of comma-grantee pairs. The pairs are not pinned: for u
    // followed by a comma and something that is not a grantee, the comma is given back and the
    // list ends after u.
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "grantees")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = grantee(builder_, level_ + 1);
    result_ = result_ && grantees_1(builder_, level_ + 1);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // (COMMA grantee)*
  private static boolean grantees_1(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "grantees_1")) return false;
    int offset_ = builder_.getCurrentOffset();
    while (true) {
      if (!grantees_1_0(builder_, level_ + 1)) break;
      int next_offset_ = builder_.getCurrentOffset();
      if (offset_ == next_offset_) {
        SqlGeneratedParserUtil.empty_element_parsed_guard_(builder_, offset_, "grantees_1");
        break;
      }
      offset_ = next_offset_;
    }
    return true;
  }

  // COMMA grantee
  private static boolean grantees_1_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "grantees_1_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, Sql92Types.SQL92_COMMA);
    result_ = result_ && grantee(builder_, level_ + 1);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  /* ********************************************************** */
  // (time_period length_definition (TO end_field)?) | (SECOND (LEFT_PAREN <<parseNumber>> (COMMA <<parseNumber>>)? RIGHT_PAREN)?)
  static boolean interval_type_tail(PsiBuilder builder_, int level_) {
    // Qualifier after INTERVAL. The first branch takes a time unit, an optional precision and an
    // optional TO end field, as in DAY(2) TO SECOND(6); the second handles a leading SECOND with
    // up to two numbers, as in SECOND(6,2). time_period does not include SECOND, so input starting
    // with SECOND always reaches the second branch.
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "interval_type_tail")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = interval_type_tail_0(builder_, level_ + 1);
    if (!result_) result_ = interval_type_tail_1(builder_, level_ + 1);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // time_period length_definition (TO end_field)?
  private static boolean interval_type_tail_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "interval_type_tail_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // length_definition is optional, so DAY TO HOUR parses with no precision on either side.
    result_ = time_period(builder_, level_ + 1);
    result_ = result_ && length_definition(builder_, level_ + 1);
    result_ = result_ && interval_type_tail_0_2(builder_, level_ + 1);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // (TO end_field)?
  private static boolean interval_type_tail_0_2(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "interval_type_tail_0_2")) return false;
    interval_type_tail_0_2_0(builder_, level_ + 1);
    return true;
  }

  // TO end_field
  private static boolean interval_type_tail_0_2_0(PsiBuilder builder_, int level_) {
    // TO must be followed by an end field; otherwise TO is given back and the optional wrapper
    // still succeeds.
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "interval_type_tail_0_2_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, Sql92Types.SQL92_TO);
    result_ = result_ && end_field(builder_, level_ + 1);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // SECOND (LEFT_PAREN <<parseNumber>> (COMMA <<parseNumber>>)? RIGHT_PAREN)?
  private static boolean interval_type_tail_1(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "interval_type_tail_1")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, Sql92Types.SQL92_SECOND);
    result_ = result_ && interval_type_tail_1_1(builder_, level_ + 1);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // (LEFT_PAREN <<parseNumber>> (COMMA <<parseNumber>>)? RIGHT_PAREN)?
  private static boolean interval_type_tail_1_1(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "interval_type_tail_1_1")) return false;
    interval_type_tail_1_1_0(builder_, level_ + 1);
    return true;
  }

  // LEFT_PAREN <<parseNumber>> (COMMA <<parseNumber>>)? RIGHT_PAREN
  private static boolean interval_type_tail_1_1_0(PsiBuilder builder_, int level_) {
    // Parenthesised precision with an optional scale after a comma; none of it is pinned, so a
    // malformed list rewinds to just after SECOND, and the optional wrapper still succeeds.
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "interval_type_tail_1_1_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, Sql92Types.SQL92_LEFT_PAREN);
    result_ = result_ && SqlGeneratedParserUtil.parseNumber(builder_, level_ + 1);
    result_ = result_ && interval_type_tail_1_1_0_2(builder_, level_ + 1);
    result_ = result_ && SqlGeneratedParserUtil.consumeToken(builder_, Sql92Types.SQL92_RIGHT_PAREN);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // (COMMA <<parseNumber>>)?
  private static boolean interval_type_tail_1_1_0_2(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "interval_type_tail_1_1_0_2")) return false;
    interval_type_tail_1_1_0_2_0(builder_, level_ + 1);
    return true;
  }

  // COMMA <<parseNumber>>
  private static boolean interval_type_tail_1_1_0_2_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "interval_type_tail_1_1_0_2_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, Sql92Types.SQL92_COMMA);
    result_ = result_ && SqlGeneratedParserUtil.parseNumber(builder_, level_ + 1);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  /* ********************************************************** */
  // LANGUAGE language_name
  static boolean language_clause(PsiBuilder builder_, int level_) {
    // LANGUAGE followed by one language name, with no node of its own. Pinned on LANGUAGE, so an
    // unknown name is recorded as an error while the clause still returns true and the module goes
    // on.
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "language_clause")) return false;
    if (!SqlGeneratedParserUtil.nextTokenIs(builder_, Sql92Types.SQL92_LANGUAGE)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    SqlGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, Sql92Types.SQL92_LANGUAGE);
    pinned_ = result_;
    result_ = result_ && language_name(builder_, level_ + 1);
    if (!result_ && !pinned_) marker_.rollbackTo();
    else marker_.drop();
    result_ = SqlGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  /* ********************************************************** */
  // ADA | COBOL | C | FORTRAN | MUMPS | PASCAL | PLI
  static boolean language_name(PsiBuilder builder_, int level_) {
    // One of seven fixed language keywords tried in turn; each is a distinct token, so the order
    // does not change the outcome.
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "language_name")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, Sql92Types.SQL92_ADA);
    if (!result_) result_ = SqlGeneratedParserUtil.consumeToken(builder_, Sql92Types.SQL92_COBOL);
    if (!result_) result_ = SqlGeneratedParserUtil.consumeToken(builder_, Sql92Types.SQL92_C);
    if (!result_) result_ = SqlGeneratedParserUtil.consumeToken(builder_, Sql92Types.SQL92_FORTRAN);
    if (!result_) result_ = SqlGeneratedParserUtil.consumeToken(builder_, Sql92Types.SQL92_MUMPS);
    if (!result_) result_ = SqlGeneratedParserUtil.consumeToken(builder_, Sql92Types.SQL92_PASCAL);
    if (!result_) result_ = SqlGeneratedParserUtil.consumeToken(builder_, Sql92Types.SQL92_PLI);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  /* ********************************************************** */
  // (LEFT_PAREN <<parseNumber>> RIGHT_PAREN)?
  static boolean length_definition(PsiBuilder builder_, int level_) {
    // Optional precision such as (10); the result of the inner attempt is ignored, so a type with
    // no parentheses is complete.
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "length_definition")) return false;
    length_definition_0(builder_, level_ + 1);
    return true;
  }

  // LEFT_PAREN <<parseNumber>> RIGHT_PAREN
  private static boolean length_definition_0(PsiBuilder builder_, int level_) {
    // Pinned on the opening parenthesis: once it is consumed, a missing number or closing
    // parenthesis is recorded, but the clause still succeeds, so VARCHAR(10 still yields a type
    // element.
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "length_definition_0")) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    SqlGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, Sql92Types.SQL92_LEFT_PAREN);
    pinned_ = result_;
    result_ = result_ && SqlGeneratedParserUtil.report_error_(builder_, SqlGeneratedParserUtil.parseNumber(builder_, level_ + 1));
    result_ = pinned_ && SqlGeneratedParserUtil.consumeToken(builder_, Sql92Types.SQL92_RIGHT_PAREN) && result_;
    if (!result_ && !pinned_) marker_.rollbackTo();
    else marker_.drop();
    result_ = SqlGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // SCHEMA <schema_reference> <authorization_clause> | <authorization_clause> | SCHEMA <schema_reference>
  public static boolean module_authorization_clause(PsiBuilder builder_, int level_) {
    // Builds an SQL92_MODULE_AUTHORIZATION_CLAUSE node. The longest form, SCHEMA name
    // AUTHORIZATION user, is tried before AUTHORIZATION alone and before SCHEMA name alone; if the
    // short SCHEMA form ran first it would match and leave the AUTHORIZATION part unparsed.
    if (!recursion_guard_(builder_, level_, "module_authorization_clause")) return false;
    if (!nextTokenIs(builder_, SQL92_AUTHORIZATION) &&
        !nextTokenIs(builder_, SQL92_SCHEMA) &&
        replaceVariants(builder_, 2, "<module authorization clause>")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", "<module authorization clause>");
    result_ = module_authorization_clause_2(builder_, level_ + 1);
    if (!result_) result_ = authorization_clause(builder_, level_ + 1);
    if (!result_) result_ = module_authorization_clause_0(builder_, level_ + 1);
    if (result_) {
      marker_.done(SQL92_MODULE_AUTHORIZATION_CLAUSE);
    }
    else {
      marker_.rollbackTo();
    }
    result_ = exitErrorRecordingSection(builder_, level_, result_, false, "_SECTION_GENERAL_", null);
    return result_;
  }

  // SCHEMA <schema_reference>
  private static boolean module_authorization_clause_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "module_authorization_clause_0")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, SQL92_SCHEMA);
    result_ = result_ && parseReference(builder_, level_ + 1, SQL_SCHEMA_REFERENCE);
    if (!result_) {
      marker_.rollbackTo();
    } else {
      marker_.drop();
    }
    return result_;
  }

  // SCHEMA <schema_reference> <authorization_clause>
  private static boolean module_authorization_clause_2(PsiBuilder builder_, int level_) {
    // All three parts are required; SCHEMA s without AUTHORIZATION rewinds here and is then
    // matched by the short SCHEMA form.
    if (!recursion_guard_(builder_, level_, "module_authorization_clause_2")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, SQL92_SCHEMA);
    result_ = result_ && parseReference(builder_, level_ + 1, SQL_SCHEMA_REFERENCE);
    result_ = result_ && authorization_clause(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    } else {
      marker_.drop();
    }
    return result_;
  }

  // <cursor_definition> | <procedure_definition>
  static boolean module_contents(PsiBuilder builder_, int level_) {
    // One cursor declaration or procedure; the precheck admits only DECLARE or PROCEDURE, and
    // procedures are parsed by Sql92PlParsing.procedure_definition.
    if (!recursion_guard_(builder_, level_, "module_contents")) return false;
    if (!nextTokenIs(builder_, SQL92_DECLARE) &&
        !nextTokenIs(builder_, SQL92_PROCEDURE)) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = cursor_definition(builder_, level_ + 1);
    if (!result_) result_ = Sql92PlParsing.procedure_definition(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    } else {
      marker_.drop();
    }
    return result_;
  }

  // MODULE [<module_reference>] [NAMES ARE <character_set_reference>]
  static boolean module_name_clause(PsiBuilder builder_, int level_) {
    // MODULE [name] [NAMES ARE charset], with no node of its own. Pinned on MODULE; the name is
    // optional and its wrapper always succeeds unless the recursion guard stops it, so
    // report_error_ normally has nothing to record.
    if (!recursion_guard_(builder_, level_, "module_name_clause")) return false;
    if (!nextTokenIs(builder_, SQL92_MODULE)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = consumeToken(builder_, SQL92_MODULE);
    pinned_ = result_;
    result_ = result_ && report_error_(builder_, module_name_clause_1(builder_, level_ + 1));
    result_ = pinned_ && module_name_clause_2(builder_, level_ + 1) && result_;
    if (!result_ && !pinned_) {
      marker_.rollbackTo();
    } else {
      marker_.drop();
    }
    result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // [<module_reference>]
  private static boolean module_name_clause_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "module_name_clause_1")) return false;
    // The module name uses the element type Sql92ElementTypes.Extra.SQL_MODULE_REFERENCE; when no
    // name is there nothing is consumed.
    parseReference(builder_, level_ + 1, Sql92ElementTypes.Extra.SQL_MODULE_REFERENCE);
    return true;
  }

  // [ NAMES ARE <character_set_reference> ]
  private static boolean module_name_clause_2(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "module_name_clause_2")) return false;
    module_name_clause_2_0(builder_, level_ + 1);
    return true;
  }

  // NAMES ARE <character_set_reference>
  private static boolean module_name_clause_2_0(PsiBuilder builder_, int level_) {
    // NAMES ARE and a character-set reference, all required together; NAMES alone is given back.
    if (!recursion_guard_(builder_, level_, "module_name_clause_2_0")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = consumeTokens(builder_, 0, SQL92_NAMES, SQL92_ARE);
    result_ = result_ && parseReference(builder_, level_ + 1, SQL_CHARSET_REFERENCE);
    if (!result_) {
      marker_.rollbackTo();
    } else {
      marker_.drop();
    }
    return result_;
  }

  // DOMAIN ... | COLLATION ... | CHARACTER SET ... | TRANSLATION ... | TABLE? <table_reference>
  static boolean object_ref(PsiBuilder builder_, int level_) {
    // Target of GRANT or REVOKE. The keyword forms DOMAIN, COLLATION, CHARACTER SET and
    // TRANSLATION are tried before the table form, whose TABLE keyword is optional, so a plain
    // name such as t in ON t is taken as a table.
    if (!recursion_guard_(builder_, level_, "object_ref")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = object_ref_0(builder_, level_ + 1);
    if (!result_) result_ = object_ref_1(builder_, level_ + 1);
    if (!result_) result_ = object_ref_2(builder_, level_ + 1);
    if (!result_) result_ = object_ref_3(builder_, level_ + 1);
    if (!result_) result_ = object_ref_4(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    } else {
      marker_.drop();
    }
    return result_;
  }

  // DOMAIN <domain_reference>
  private static boolean object_ref_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "object_ref_0")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, SQL92_DOMAIN);
    result_ = result_ && parseReference(builder_, level_ + 1, SQL_DOMAIN_REFERENCE);
    if (!result_) {
      marker_.rollbackTo();
    } else {
      marker_.drop();
    }
    return result_;
  }

  // COLLATION <collation_reference>
  private static boolean object_ref_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "object_ref_1")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, SQL92_COLLATION);
    result_ = result_ && parseReference(builder_, level_ + 1, SQL_COLLATION_REFERENCE);
    if (!result_) {
      marker_.rollbackTo();
    } else {
      marker_.drop();
    }
    return result_;
  }

  // CHARACTER SET <character_set_reference>
  private static boolean object_ref_2(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "object_ref_2")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = consumeTokens(builder_, 0, SQL92_CHARACTER, SQL92_SET);
    result_ = result_ && parseReference(builder_, level_ + 1, SQL_CHARSET_REFERENCE);
    if (!result_) {
      marker_.rollbackTo();
    } else {
      marker_.drop();
    }
    return result_;
  }

  // TRANSLATION <translation_reference>
  private static boolean object_ref_3(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "object_ref_3")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, SQL92_TRANSLATION);
    result_ = result_ && parseReference(builder_, level_ + 1, SQL_TRANSLATION_REFERENCE);
    if (!result_) {
      marker_.rollbackTo();
    } else {
      marker_.drop();
    }
    return result_;
  }

  // TABLE? <table_reference>
  private static boolean object_ref_4(PsiBuilder builder_, int level_) {
    // Optional TABLE, then a required table reference; without the reference even a consumed TABLE
    // is given back.
    if (!recursion_guard_(builder_, level_, "object_ref_4")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = object_ref_4_0(builder_, level_ + 1);
    result_ = result_ && parseReference(builder_, level_ + 1, SQL_TABLE_REFERENCE);
    if (!result_) {
      marker_.rollbackTo();
    } else {
      marker_.drop();
    }
    return result_;
  }

  // TABLE?
  private static boolean object_ref_4_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "object_ref_4_0")) return false;
    consumeToken(builder_, SQL92_TABLE);
    return true;
  }

  // <order_by_clause> ::= ORDER BY <order_expression> {',' <order_expression>}
  public static boolean order_by_clause(PsiBuilder builder_, int level_) {
    // Builds an SQL92_ORDER_BY_CLAUSE node. Pinned after ORDER BY; the first expression is
    // recorded if missing and the comma-separated rest is still parsed, as in ORDER BY a COLLATE c
    // DESC, b.
    if (!recursion_guard_(builder_, level_, "order_by_clause")) return false;
    if (!nextTokenIs(builder_, SQL92_ORDER)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = consumeTokens(builder_, 1, SQL92_ORDER, SQL92_BY);
    pinned_ = result_;
    result_ = result_ && report_error_(builder_, order_expression(builder_, level_ + 1));
    result_ = pinned_ && order_by_clause_3(builder_, level_ + 1) && result_;
    if (!result_ && !pinned_) {
      marker_.rollbackTo();
    } else {
      marker_.done(SQL92_ORDER_BY_CLAUSE);
    }
    result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // {',' <order_expression>}
  private static boolean order_by_clause_3(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "order_by_clause_3")) return false;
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

  private static boolean order_by_clause_3_0(PsiBuilder builder_, int level_) {
    // Comma then an expression, not pinned, so a trailing comma is given back and ends the list.
    if (!recursion_guard_(builder_, level_, "order_by_clause_3_0")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, SQL92_COMMA);
    result_ = result_ && order_expression(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    } else {
      marker_.drop();
    }
    return result_;
  }

  // <order_expression> ::= <simple_expression>  [<collate_clause>] [ASC | DESC]
  static boolean order_expression(PsiBuilder builder_, int level_) {
    // An expression from parseSimpleExpression at priority 0, then an optional COLLATE clause and
    // an optional ASC or DESC, with no node of its own.
    if (!recursion_guard_(builder_, level_, "order_expression")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = parseSimpleExpression(builder_, level_ + 1, 0);
    result_ = result_ && order_expression_1(builder_, level_ + 1);
    result_ = result_ && order_expression_2(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    } else {
      marker_.drop();
    }
    return result_;
  }

  // [<collate_clause>]
  private static boolean order_expression_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "order_expression_1")) return false;
    collate_clause(builder_, level_ + 1);
    return true;
  }

  // [ASC | DESC]
  private static boolean order_expression_2(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "order_expression_2")) return false;
    order_expression_2_0(builder_, level_ + 1);
    return true;
  }

  // ASC | DESC
  private static boolean order_expression_2_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "order_expression_2_0")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, SQL92_ASC);
    if (!result_) result_ = consumeToken(builder_, SQL92_DESC);
    if (!result_) {
      marker_.rollbackTo();
    } else {
      marker_.drop();
    }
    return result_;
  }

  // <constraint_name> PRIMARY KEY <column_ref_list> [<table_constraint_attribute>]
  public static boolean primary_key_definition(PsiBuilder builder_, int level_) {
    // Table-level [CONSTRAINT name] PRIMARY KEY (columns) [INITIALLY ...] as an
    // SQL92_PRIMARY_KEY_DEFINITION node. It commits at PRIMARY KEY; the column list comes from
    // Sql92GeneratedParser.column_list_as_ref_list and is recorded if missing.
    if (!recursion_guard_(builder_, level_, "primary_key_definition")) return false;
    if (!nextTokenIs(builder_, SQL92_CONSTRAINT) &&
        !nextTokenIs(builder_, SQL92_PRIMARY) &&
        replaceVariants(builder_, 2, "<constraint>")) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", "<constraint>");
    result_ = constraint_name(builder_, level_ + 1);
    result_ = result_ && consumeTokens(builder_, 1, SQL92_PRIMARY, SQL92_KEY);
    pinned_ = result_;
    result_ = result_ && report_error_(builder_, Sql92GeneratedParser.column_list_as_ref_list(builder_, level_ + 1));
    result_ = pinned_ && primary_key_definition_4(builder_, level_ + 1) && result_;
    if (!result_ && !pinned_) {
      marker_.rollbackTo();
    } else {
      marker_.done(SQL92_PRIMARY_KEY_DEFINITION);
    }
    result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // [<table_constraint_attribute>]
  private static boolean primary_key_definition_4(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "primary_key_definition_4")) return false;
    table_constraint_attribute(builder_, level_ + 1);
    return true;
  }

  // SELECT | DELETE | USAGE | (INSERT | UPDATE | REFERENCES) [<column_ref_list>]
  static boolean privilege(PsiBuilder builder_, int level_) {
    // One privilege keyword; INSERT, UPDATE and REFERENCES may carry a column list such as UPDATE
    // (a, b), which is optional and parsed by column_list_as_ref_list.
    if (!recursion_guard_(builder_, level_, "privilege")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, SQL92_SELECT);
    if (!result_) result_ = consumeToken(builder_, SQL92_DELETE);
    if (!result_) result_ = consumeToken(builder_, SQL92_USAGE);
    if (!result_) result_ = privilege_3(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    } else {
      marker_.drop();
    }
    return result_;
  }

  // (INSERT | UPDATE | REFERENCES) [<column_ref_list>]
  private static boolean privilege_3(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "privilege_3")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = privilege_3_0(builder_, level_ + 1);
    result_ = result_ && privilege_3_1(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    } else {
      marker_.drop();
    }
    return result_;
  }

  // INSERT | UPDATE | REFERENCES
  private static boolean privilege_3_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "privilege_3_0")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, SQL92_INSERT);
    if (!result_) result_ = consumeToken(builder_, SQL92_UPDATE);
    if (!result_) result_ = consumeToken(builder_, SQL92_REFERENCES);
    if (!result_) {
      marker_.rollbackTo();
    } else {
      marker_.drop();
    }
    return result_;
  }

  // [<column_ref_list>]
  private static boolean privilege_3_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "privilege_3_1")) return false;
    Sql92GeneratedParser.column_list_as_ref_list(builder_, level_ + 1);
    return true;
  }

  // <privilege> followed by the rest of the list
  static boolean privilege_list(PsiBuilder builder_, int level_) {
    // Comma-separated privileges with no node of its own. Pinned after the first privilege, and
    // each comma-privilege pair is pinned on its comma, so in GRANT SELECT, ON t the comma is
    // kept, the missing privilege recorded, and ON is left for grant_statement.
    if (!recursion_guard_(builder_, level_, "privilege_list")) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = privilege(builder_, level_ + 1);
    pinned_ = result_;
    result_ = result_ && privilege_list_1(builder_, level_ + 1);
    if (!result_ && !pinned_) {
      marker_.rollbackTo();
    } else {
      marker_.drop();
    }
    result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

    /**
     * Recovery parser handed to table_element's error section when it closes; it delegates to
     * Sql92GeneratedParser.comma_paren_semicolon_recover one level deeper. The anonymous instance
     * holds no state, so one static copy serves every parse.
     */
    static final GeneratedParserUtilBase.Parser comma_paren_semicolon_recover_parser_ = new GeneratedParserUtilBase.Parser() {
        @Override
        public boolean parse(PsiBuilder builder_, int level_) {
            return Sql92GeneratedParser.comma_paren_semicolon_recover(builder_, level_ + 1);
        }
    };

    // (',' privilege)*
    private static boolean privilege_list_1(PsiBuilder builder_, int level_) {
        if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "privilege_list_1")) return false;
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

    // ',' privilege
    private static boolean privilege_list_1_0(PsiBuilder builder_, int level_) {
        if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "privilege_list_1_0")) return false;
        boolean result_ = false;
        boolean pinned_ = false;
        PsiBuilder.Marker marker_ = builder_.mark();
        SqlGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
        result_ = SqlGeneratedParserUtil.consumeToken(builder_, Sql92Types.SQL92_COMMA);
        pinned_ = result_; // pin = 1
        result_ = result_ && privilege(builder_, level_ + 1);
        if (!result_ && !pinned_) {
            marker_.rollbackTo();
        } else {
            marker_.drop();
        }
        result_ = SqlGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
        return result_ || pinned_;
    }

    // ALL PRIVILEGES | privilege_list
    static boolean privileges(PsiBuilder builder_, int level_) {
        // ALL PRIVILEGES is tried before the explicit list; ALL without PRIVILEGES rewinds and
        // then fails in privilege_list as well, since ALL is not one of the privilege keywords.
        if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "privileges")) return false;
        boolean result_ = false;
        PsiBuilder.Marker marker_ = builder_.mark();
        result_ = privileges_0(builder_, level_ + 1);
        if (!result_) result_ = privilege_list(builder_, level_ + 1);
        if (!result_) {
            marker_.rollbackTo();
        } else {
            marker_.drop();
        }
        return result_;
    }

    // ALL PRIVILEGES
    private static boolean privileges_0(PsiBuilder builder_, int level_) {
        if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "privileges_0")) return false;
        boolean result_ = false;
        PsiBuilder.Marker marker_ = builder_.mark();
        result_ = SqlGeneratedParserUtil.consumeTokens(builder_, 0, Sql92Types.SQL92_ALL, Sql92Types.SQL92_PRIVILEGES);
        if (!result_) {
            marker_.rollbackTo();
        } else {
            marker_.drop();
        }
        return result_;
    }

    // REVOKE [ GRANT OPTION FOR ] privileges ON object_ref FROM grantees cascade_restrict
    public static boolean revoke_statement(PsiBuilder builder_, int level_) {
        // Builds an SQL92_REVOKE_STATEMENT node for REVOKE [GRANT OPTION FOR] privileges ON object
        // FROM grantees CASCADE|RESTRICT. Because the optional prefix always succeeds, the rule
        // commits right after REVOKE; every later part, including the required cascade_restrict,
        // is then attempted in turn and recorded if missing.
        if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "revoke_statement")) return false;
        if (!SqlGeneratedParserUtil.nextTokenIs(builder_, Sql92Types.SQL92_REVOKE)) return false;
        boolean result_ = false;
        boolean pinned_ = false;
        PsiBuilder.Marker marker_ = builder_.mark();
        SqlGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
        result_ = SqlGeneratedParserUtil.consumeToken(builder_, Sql92Types.SQL92_REVOKE);
        result_ = result_ && revoke_statement_1(builder_, level_ + 1);
        pinned_ = result_; // pin = 2
        result_ = result_ && SqlGeneratedParserUtil.report_error_(builder_, privileges(builder_, level_ + 1));
        result_ = pinned_ && SqlGeneratedParserUtil.report_error_(builder_, SqlGeneratedParserUtil.consumeToken(builder_, Sql92Types.SQL92_ON)) && result_;
        result_ = pinned_ && SqlGeneratedParserUtil.report_error_(builder_, object_ref(builder_, level_ + 1)) && result_;
        result_ = pinned_ && SqlGeneratedParserUtil.report_error_(builder_, SqlGeneratedParserUtil.consumeToken(builder_, Sql92Types.SQL92_FROM)) && result_;
        result_ = pinned_ && SqlGeneratedParserUtil.report_error_(builder_, grantees(builder_, level_ + 1)) && result_;
        result_ = pinned_ && cascade_restrict(builder_, level_ + 1) && result_;
        if (!result_ && !pinned_) {
            marker_.rollbackTo();
        } else {
            marker_.done(Sql92Types.SQL92_REVOKE_STATEMENT);
        }
        result_ = SqlGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
        return result_ || pinned_;
    }

    // [ GRANT OPTION FOR ]
    private static boolean revoke_statement_1(PsiBuilder builder_, int level_) {
        if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "revoke_statement_1")) return false;
        revoke_statement_1_0(builder_, level_ + 1);
        return true;
    }

    // GRANT OPTION FOR
    private static boolean revoke_statement_1_0(PsiBuilder builder_, int level_) {
        // GRANT OPTION FOR as one required sequence; GRANT alone is given back, and the optional
        // wrapper still succeeds.
        if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "revoke_statement_1_0")) return false;
        boolean result_ = false;
        PsiBuilder.Marker marker_ = builder_.mark();
        result_ = SqlGeneratedParserUtil.consumeTokens(builder_, 0, Sql92Types.SQL92_GRANT, Sql92Types.SQL92_OPTION, Sql92Types.SQL92_FOR);
        if (!result_) {
            marker_.rollbackTo();
        } else {
            marker_.drop();
        }
        return result_;
    }

    // [ '(' NUMBER [',' NUMBER] ')' ]
    static boolean scale_and_precision(PsiBuilder builder_, int level_) {
        // Optional (precision[, scale]) after NUMERIC, DECIMAL or DEC, as in (10,2). Pinned on the
        // opening parenthesis, and the scale part is pinned on its comma.
        if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "scale_and_precision")) return false;
        scale_and_precision_0(builder_, level_ + 1);
        return true;
    }

    // '(' NUMBER [',' NUMBER] ')'
    private static boolean scale_and_precision_0(PsiBuilder builder_, int level_) {
        if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "scale_and_precision_0")) return false;
        boolean result_ = false;
        boolean pinned_ = false;
        PsiBuilder.Marker marker_ = builder_.mark();
        SqlGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
        result_ = SqlGeneratedParserUtil.consumeToken(builder_, Sql92Types.SQL92_LEFT_PAREN);
        pinned_ = result_; // pin = 1
        result_ = result_ && SqlGeneratedParserUtil.report_error_(builder_, SqlGeneratedParserUtil.parseNumber(builder_, level_ + 1));
        result_ = pinned_ && SqlGeneratedParserUtil.report_error_(builder_, scale_and_precision_0_2(builder_, level_ + 1)) && result_;
        result_ = pinned_ && SqlGeneratedParserUtil.consumeToken(builder_, Sql92Types.SQL92_RIGHT_PAREN) && result_;
        if (!result_ && !pinned_) {
            marker_.rollbackTo();
        } else {
            marker_.drop();
        }
        result_ = SqlGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
        return result_ || pinned_;
    }

    // [',' NUMBER]
    private static boolean scale_and_precision_0_2(PsiBuilder builder_, int level_) {
        if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "scale_and_precision_0_2")) return false;
        scale_and_precision_0_2_0(builder_, level_ + 1);
        return true;
    }

    // ',' NUMBER
    private static boolean scale_and_precision_0_2_0(PsiBuilder builder_, int level_) {
        // For (10,) the comma is consumed, the missing number recorded, and the scale part still
        // returns true, so the closing parenthesis is then matched.
        if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "scale_and_precision_0_2_0")) return false;
        boolean result_ = false;
        boolean pinned_ = false;
        PsiBuilder.Marker marker_ = builder_.mark();
        SqlGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
        result_ = SqlGeneratedParserUtil.consumeToken(builder_, Sql92Types.SQL92_COMMA);
        pinned_ = result_; // pin = 1
        result_ = result_ && SqlGeneratedParserUtil.parseNumber(builder_, level_ + 1);
        if (!result_ && !pinned_) {
            marker_.rollbackTo();
        } else {
            marker_.drop();
        }
        result_ = SqlGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
        return result_ || pinned_;
    }

    // create_domain_statement | create_table_statement | create_view_statement
    // | grant_statement | create_assertion_statement
    // | create_character_set_statement | create_collation_statement | create_transaction_statement
    static boolean schema_element(PsiBuilder builder_, int level_) {
        // Statements allowed inside CREATE SCHEMA, tried in a fixed order, with the precheck
        // admitting only CREATE or GRANT. Each CREATE form rolls back until its own keywords
        // match. Unlike create_statement, no wrapper node is added, and schema, module and DROP
        // statements are not accepted here.
        if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "schema_element")) return false;
        if (!SqlGeneratedParserUtil.nextTokenIs(builder_, Sql92Types.SQL92_CREATE)
                && !SqlGeneratedParserUtil.nextTokenIs(builder_, Sql92Types.SQL92_GRANT)) return false;
        boolean result_ = false;
        PsiBuilder.Marker marker_ = builder_.mark();
        result_ = create_domain_statement(builder_, level_ + 1);
        if (!result_) result_ = create_table_statement(builder_, level_ + 1);
        if (!result_) result_ = create_view_statement(builder_, level_ + 1);
        if (!result_) result_ = grant_statement(builder_, level_ + 1);
        if (!result_) result_ = create_assertion_statement(builder_, level_ + 1);
        if (!result_) result_ = create_character_set_statement(builder_, level_ + 1);
        if (!result_) result_ = create_collation_statement(builder_, level_ + 1);
        if (!result_) result_ = create_transaction_statement(builder_, level_ + 1);
        if (!result_) {
            marker_.rollbackTo();
        } else {
            marker_.drop();
        }
        return result_;
    }

    // authorization_clause | schema_ref authorization_clause?
    static boolean schema_name_clause(PsiBuilder builder_, int level_) {
        // AUTHORIZATION user is tried first; otherwise a schema reference with an optional
        // AUTHORIZATION user, as in s AUTHORIZATION u.
        if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "schema_name_clause")) return false;
        boolean result_ = false;
        PsiBuilder.Marker marker_ = builder_.mark();
        result_ = authorization_clause(builder_, level_ + 1);
        if (!result_) result_ = schema_name_clause_1(builder_, level_ + 1);
        if (!result_) {
            marker_.rollbackTo();
        } else {
            marker_.drop();
        }
        return result_;
    }

    // schema_ref authorization_clause?
    private static boolean schema_name_clause_1(PsiBuilder builder_, int level_) {
        if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "schema_name_clause_1")) return false;
        boolean result_ = false;
        PsiBuilder.Marker marker_ = builder_.mark();
        result_ = SqlGeneratedParserUtil.parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_SCHEMA_REFERENCE);
        result_ = result_ && schema_name_clause_1_1(builder_, level_ + 1);
        if (!result_) {
            marker_.rollbackTo();
        } else {
            marker_.drop();
        }
        return result_;
    }

    // authorization_clause?
    private static boolean schema_name_clause_1_1(PsiBuilder builder_, int level_) {
        if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "schema_name_clause_1_1")) return false;
        authorization_clause(builder_, level_ + 1);
        return true;
    }

    // check_constraint_definition
    // | unique_constraint_definition
    // | primary_key_definition
    // | foreign_key_definition
    static boolean table_constraint(PsiBuilder builder_, int level_) {
        // Table-level constraint: check, unique, primary key or foreign key. Each accepts an
        // optional CONSTRAINT name and commits only at its own keyword, so for CONSTRAINT fk
        // FOREIGN KEY (a) ... the first three roll back before foreign_key_definition succeeds.
        if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "table_constraint")) return false;
        boolean result_ = false;
        PsiBuilder.Marker marker_ = builder_.mark();
        result_ = check_constraint_definition(builder_, level_ + 1);
        if (!result_) result_ = unique_constraint_definition(builder_, level_ + 1);
        if (!result_) result_ = primary_key_definition(builder_, level_ + 1);
        if (!result_) result_ = foreign_key_definition(builder_, level_ + 1);
        if (!result_) {
            marker_.rollbackTo();
        } else {
            marker_.drop();
        }
        return result_;
    }

    // INITIALLY DEFERRED | INITIALLY IMMEDIATE
    static boolean table_constraint_attribute(PsiBuilder builder_, int level_) {
        // INITIALLY DEFERRED or INITIALLY IMMEDIATE only; DEFERRABLE forms are not accepted here,
        // and the precheck on INITIALLY skips the work for other tokens.
        if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "table_constraint_attribute")) return false;
        if (!SqlGeneratedParserUtil.nextTokenIs(builder_, Sql92Types.SQL92_INITIALLY)) return false;
        boolean result_ = false;
        PsiBuilder.Marker marker_ = builder_.mark();
        result_ = table_constraint_attribute_0(builder_, level_ + 1);
        if (!result_) result_ = table_constraint_attribute_1(builder_, level_ + 1);
        if (!result_) {
            marker_.rollbackTo();
        } else {
            marker_.drop();
        }
        return result_;
    }

    // INITIALLY DEFERRED
    private static boolean table_constraint_attribute_0(PsiBuilder builder_, int level_) {
        if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "table_constraint_attribute_0")) return false;
        boolean result_ = false;
        PsiBuilder.Marker marker_ = builder_.mark();
        result_ = SqlGeneratedParserUtil.consumeTokens(builder_, 0, Sql92Types.SQL92_INITIALLY, Sql92Types.SQL92_DEFERRED);
        if (!result_) {
            marker_.rollbackTo();
        } else {
            marker_.drop();
        }
        return result_;
    }

    // INITIALLY IMMEDIATE
    private static boolean table_constraint_attribute_1(PsiBuilder builder_, int level_) {
        if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "table_constraint_attribute_1")) return false;
        boolean result_ = false;
        PsiBuilder.Marker marker_ = builder_.mark();
        result_ = SqlGeneratedParserUtil.consumeTokens(builder_, 0, Sql92Types.SQL92_INITIALLY, Sql92Types.SQL92_IMMEDIATE);
        if (!result_) {
            marker_.rollbackTo();
        } else {
            marker_.drop();
        }
        return result_;
    }

    // table_constraint | column_definition
    static boolean table_element(PsiBuilder builder_, int level_) {
        // One entry of a table element list. A constraint is tried before a column definition, so
        // constraint keywords are offered to the constraint rules first. The rule opens a
        // _SECTION_RECOVER_ section and passes comma_paren_semicolon_recover_parser_ when it
        // closes.
        if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "table_element")) return false;
        boolean result_ = false;
        PsiBuilder.Marker marker_ = builder_.mark();
        SqlGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_RECOVER_", null);
        result_ = table_constraint(builder_, level_ + 1);
        if (!result_) result_ = column_definition(builder_, level_ + 1);
        if (!result_) {
            marker_.rollbackTo();
        } else {
            marker_.drop();
        }
        // The recovery parser is supplied only here, at the close of the recover section; the
        // final result comes from exitErrorRecordingSection.
        result_ = SqlGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, false, "_SECTION_RECOVER_", comma_paren_semicolon_recover_parser_);
        return result_;
    }

    // '(' table_element (',' table_element)* ')'
    static boolean table_element_list(PsiBuilder builder_, int level_) {
        // Parenthesised, comma-separated table elements, with no node of its own, as in (a INT, b
        // CHAR(5), PRIMARY KEY (a)). Pinned on the opening parenthesis; later elements and the
        // closing parenthesis are still attempted after an earlier failure.
        if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "table_element_list")) return false;
        if (!SqlGeneratedParserUtil.nextTokenIs(builder_, Sql92Types.SQL92_LEFT_PAREN)) return false;
        boolean result_ = false;
        boolean pinned_ = false;
        PsiBuilder.Marker marker_ = builder_.mark();
        SqlGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
        result_ = SqlGeneratedParserUtil.consumeToken(builder_, Sql92Types.SQL92_LEFT_PAREN);
        pinned_ = result_; // pin = 1
        result_ = result_ && SqlGeneratedParserUtil.report_error_(builder_, table_element(builder_, level_ + 1));
        result_ = pinned_ && SqlGeneratedParserUtil.report_error_(builder_, table_element_list_2(builder_, level_ + 1)) && result_;
        result_ = pinned_ && SqlGeneratedParserUtil.consumeToken(builder_, Sql92Types.SQL92_RIGHT_PAREN) && result_;
        if (!result_ && !pinned_) {
            marker_.rollbackTo();
        } else {
            marker_.drop();
        }
        result_ = SqlGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
        return result_ || pinned_;
    }

    // (',' table_element)*
    private static boolean table_element_list_2(PsiBuilder builder_, int level_) {
        if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "table_element_list_2")) return false;
        int offset_ = builder_.getCurrentOffset();
        while (true) {
            if (!table_element_list_2_0(builder_, level_ + 1)) break;
            int next_offset_ = builder_.getCurrentOffset();
            if (offset_ == next_offset_) {
                SqlGeneratedParserUtil.empty_element_parsed_guard_(builder_, offset_, "table_element_list_2");
                break;
            }
            offset_ = next_offset_;
        }
        return true;
    }

    // ',' table_element
    private static boolean table_element_list_2_0(PsiBuilder builder_, int level_) {
        // Pinned on the comma, so (a INT, ) consumes the comma, records the missing element, and
        // the loop then ends at the closing parenthesis.
        if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "table_element_list_2_0")) return false;
        boolean result_ = false;
        boolean pinned_ = false;
        PsiBuilder.Marker marker_ = builder_.mark();
        SqlGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
        result_ = SqlGeneratedParserUtil.consumeToken(builder_, Sql92Types.SQL92_COMMA);
        pinned_ = result_; // pin = 1
        result_ = result_ && table_element(builder_, level_ + 1);
        if (!result_ && !pinned_) {
            marker_.rollbackTo();
        } else {
            marker_.drop();
        }
        result_ = SqlGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
        return result_ || pinned_;
    }

    // DECLARE LOCAL TEMPORARY TABLE MODULE '.' table_ref
    // table_element_list
    // [ON COMMIT ... ROWS]
    public static boolean temporary_table_definition(PsiBuilder builder_, int level_) {
        // Builds an SQL92_TEMPORARY_TABLE_DEFINITION node for DECLARE LOCAL TEMPORARY TABLE MODULE
        // . name (elements) [ON COMMIT ... ROWS]. Nothing is pinned and no error section is
        // opened, so any missing part rolls back the whole declaration; in create_module_statement
        // that ends the temporary table loop.
        if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "temporary_table_definition")) return false;
        if (!SqlGeneratedParserUtil.nextTokenIs(builder_, Sql92Types.SQL92_DECLARE)) return false;
        boolean result_ = false;
        PsiBuilder.Marker marker_ = builder_.mark();
        result_ = SqlGeneratedParserUtil.consumeTokens(builder_, 0, Sql92Types.SQL92_DECLARE, Sql92Types.SQL92_LOCAL, Sql92Types.SQL92_TEMPORARY, Sql92Types.SQL92_TABLE, Sql92Types.SQL92_MODULE);
        result_ = result_ && SqlGeneratedParserUtil.consumeToken(builder_, Sql92Types.SQL92_DOT);
        result_ = result_ && SqlGeneratedParserUtil.parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_TABLE_REFERENCE);
        result_ = result_ && table_element_list(builder_, level_ + 1);
        result_ = result_ && temporary_table_definition_8(builder_, level_ + 1);
        if (result_) {
            marker_.done(Sql92Types.SQL92_TEMPORARY_TABLE_DEFINITION);
        } else {
            marker_.rollbackTo();
        }
        return result_;
    }

    // [ON COMMIT ... ROWS]
    private static boolean temporary_table_definition_8(PsiBuilder builder_, int level_) {
        if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "temporary_table_definition_8")) return false;
        temporary_table_definition_8_0(builder_, level_ + 1);
        return true;
    }

    // ON COMMIT ... ROWS
    private static boolean temporary_table_definition_8_0(PsiBuilder builder_, int level_) {
        if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "temporary_table_definition_8_0")) return false;
        boolean result_ = false;
        PsiBuilder.Marker marker_ = builder_.mark();
        // ON COMMIT, then PRESERVE or DELETE, then ROWS, all required together; a gap rewinds to
        // before ON.
        result_ = SqlGeneratedParserUtil.consumeTokens(builder_, 0, Sql92Types.SQL92_ON, Sql92Types.SQL92_COMMIT);
        result_ = result_ && temporary_table_definition_8_0_2(builder_, level_ + 1);
        result_ = result_ && SqlGeneratedParserUtil.consumeToken(builder_, Sql92Types.SQL92_ROWS);
        if (!result_) {
            marker_.rollbackTo();
        } else {
            marker_.drop();
        }
        return result_;
    }

  /**
   * [ 8.0#2 ] :
   *   PRESERVE
   *   | DELETE
   */
  private static boolean temporary_table_definition_8_0_2(PsiBuilder builder_, int level_) {
    // The order differs from the CREATE TABLE version, but both choices are single distinct
    // tokens, so the outcome is the same.
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "temporary_table_definition_8_0_2")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, Sql92Types.SQL92_PRESERVE);
    if (!result_) result_ = SqlGeneratedParserUtil.consumeToken(builder_, Sql92Types.SQL92_DELETE);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  /**
   * <time period> ::=
   *   YEAR | MONTH | DAY | HOUR | MINUTE
   */
  static boolean time_period(PsiBuilder builder_, int level_) {
    // Five time-unit keywords; SECOND is handled separately by its callers, which lets SECOND
    // carry a scale in interval_type_tail.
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
    // TRANSLATION name [THEN COLLATION collation]; the precheck returns at once unless TRANSLATION
    // is next, and nothing here pins.
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "translation_collation")) return false;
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
    translation_collation_2_0(builder_, level_+1);
    return true;
  }

  /// THEN COLLATION <collation name>
  private static boolean translation_collation_2_0(PsiBuilder builder_, int level_) {
    // THEN COLLATION and a collation reference are all required; THEN alone is given back.
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "translation_collation_2_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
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
    // EXTERNAL('string') first, then IDENTITY, then a translation name; the reference comes last
    // so the two keyword forms are recognised before a name is tried.
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "translation_specification")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = translation_specification_0(builder_, level_+1);
    if (!result_) result_ = SqlGeneratedParserUtil.consumeToken(builder_, Sql92Types.SQL92_IDENTITY);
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
    // ON, an event and an action, as in ON DELETE SET NULL. All parts are required, and the
    // precheck on ON avoids marking for other tokens.
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "triggered_action")) return false;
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
    // SET NULL and SET DEFAULT share SET; each is a two-token match that gives SET back on
    // failure, so the next form is tried from the same position.
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "triggered_action_2")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, Sql92Types.SQL92_CASCADE);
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
    // Tries the data type forms in a fixed order and completes an SQL92_TYPE_ELEMENT node around
    // the one that matches. Keyword-led types come first and user_type last, so a name is taken as
    // a domain reference only after every built-in type has failed. Pinned alternatives return
    // true once their leading keyword is consumed, so DECIMAL(10, still ends the search at DECIMAL
    // with an error recorded.
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "type_element")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    SqlGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", "<type>");
    result_ = type_element_0(builder_, level_+1);
    if (!result_) result_ = type_element_1(builder_, level_+1);
    if (!result_) result_ = type_element_2(builder_, level_+1);
    if (!result_) result_ = type_element_3(builder_, level_+1);
    if (!result_) result_ = type_element_4(builder_, level_+1);
    if (!result_) result_ = type_element_5(builder_, level_+1);
    if (!result_) result_ = type_element_6(builder_, level_+1);
    // Single-token types such as INTEGER, SMALLINT, REAL, DATE and INT are consumed directly,
    // interleaved with the composite forms.
    if (!result_) result_ = SqlGeneratedParserUtil.consumeToken(builder_, Sql92Types.SQL92_INTEGER);
    if (!result_) result_ = type_element_8(builder_, level_+1);
    if (!result_) result_ = SqlGeneratedParserUtil.consumeToken(builder_, Sql92Types.SQL92_SMALLINT);
    if (!result_) result_ = type_element_10(builder_, level_+1);
    if (!result_) result_ = SqlGeneratedParserUtil.consumeToken(builder_, Sql92Types.SQL92_REAL);
    if (!result_) result_ = type_element_12(builder_, level_+1);
    if (!result_) result_ = SqlGeneratedParserUtil.consumeToken(builder_, Sql92Types.SQL92_DATE);
    if (!result_) result_ = type_element_14(builder_, level_+1);
    if (!result_) result_ = SqlGeneratedParserUtil.consumeToken(builder_, Sql92Types.SQL92_INT);
    // The user_type fallback runs last, so built-in type keywords are matched before any name is
    // read as a domain reference.
    if (!result_) result_ = user_type(builder_, level_+1);
    if (result_) {
      marker_.done(Sql92Types.SQL92_TYPE_ELEMENT);
    }
    else marker_.rollbackTo();
    result_ = SqlGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, false, "_SECTION_GENERAL_", null);
    return result_;
  }

  /// { CHARACTER [ VARYING ] | CHAR [ VARYING ] | VARCHAR } <length definition> [ <character set clause> ]
  private static boolean type_element_0(PsiBuilder builder_, int level_) {
    // Character string type: a CHARACTER, CHAR or VARCHAR head with optional VARYING and length,
    // then an optional CHARACTER SET clause, as in CHAR VARYING(20) CHARACTER SET latin1. It
    // commits once the head matches.
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "type_element_0")) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    SqlGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = type_element_0_0(builder_, level_+1);
    pinned_ = result_;
    result_ = result_ && type_element_0_1(builder_, level_+1);
    if (!result_ && !pinned_) marker_.rollbackTo();
    else marker_.drop();
    result_ = SqlGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // CHARACTER [VARYING] <length definition> | CHAR [VARYING] <length definition> | VARCHAR <length definition>
  private static boolean type_element_0_0(PsiBuilder builder_, int level_) {
    // The three heads start with different keywords, so at most one can match; each is pinned on
    // its own keyword.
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
    // CHARACTER is the pin; VARYING and the length are both optional, so CHARACTER alone is a
    // complete type.
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "type_element_0_0_0")) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    SqlGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, Sql92Types.SQL92_CHARACTER);
    pinned_ = result_;
    result_ = result_ && SqlGeneratedParserUtil.report_error_(builder_, type_element_0_0_0_1(builder_, level_+1));
    result_ = pinned_ && length_definition(builder_, level_+1) && result_;
    if (!result_ && !pinned_) marker_.rollbackTo();
    else marker_.drop();
    result_ = SqlGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // [VARYING]
  private static boolean type_element_0_0_0_1(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "type_element_0_0_0_1")) return false;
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
    // NATIONAL followed by CHARACTER or CHAR; pinned on NATIONAL, so NATIONAL with neither word
    // records the gap and still tries VARYING and the length.
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "type_element_1")) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    SqlGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, Sql92Types.SQL92_NATIONAL);
    pinned_ = result_;
    result_ = result_ && SqlGeneratedParserUtil.report_error_(builder_, type_element_1_1(builder_, level_+1));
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
    // NCHAR with optional VARYING and length, pinned on NCHAR.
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

  // SQL92_VARYING?
  private static boolean type_element_2_1(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "type_element_2_1")) return false;
    SqlGeneratedParserUtil.consumeToken(builder_, SQL92_VARYING);
    return true;
  }
  
  // SQL92_BIT SQL92_VARYING? length_definition
  private static boolean type_element_3(PsiBuilder builder_, int level_) {
    // BIT [VARYING] [length], pinned on BIT, so BIT VARYING(8) and plain BIT both succeed.
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "type_element_3")) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    SqlGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, SQL92_BIT);
    pinned_ = result_; // pin = 1
    result_ = result_ && SqlGeneratedParserUtil.report_error_(builder_, type_element_3_1(builder_, level_ + 1));
    result_ = pinned_ && length_definition(builder_, level_ + 1) && result_;
    if (!result_ && !pinned_) marker_.rollbackTo();
    else marker_.drop();
    result_ = SqlGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }
  
  // SQL92_VARYING?
  private static boolean type_element_3_1(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "type_element_3_1")) return false;
    SqlGeneratedParserUtil.consumeToken(builder_, SQL92_VARYING);
    return true;
  }
  
  // SQL92_NUMERIC scale_and_precision
  private static boolean type_element_4(PsiBuilder builder_, int level_) {
    // NUMERIC with optional precision and scale; NUMERIC alone is complete because
    // scale_and_precision is optional.
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "type_element_4")) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    SqlGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, SQL92_NUMERIC);
    pinned_ = result_; // pin = 1
    result_ = result_ && scale_and_precision(builder_, level_ + 1);
    if (!result_ && !pinned_) marker_.rollbackTo();
    else marker_.drop();
    result_ = SqlGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }
  
  // SQL92_DECIMAL scale_and_precision
  private static boolean type_element_5(PsiBuilder builder_, int level_) {
    // DECIMAL with optional precision and scale, parsed like the NUMERIC form.
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "type_element_5")) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    SqlGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, SQL92_DECIMAL);
    pinned_ = result_; // pin = 1
    result_ = result_ && scale_and_precision(builder_, level_ + 1);
    if (!result_ && !pinned_) marker_.rollbackTo();
    else marker_.drop();
    result_ = SqlGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }
  
  // SQL92_DEC scale_and_precision
  private static boolean type_element_6(PsiBuilder builder_, int level_) {
    // DEC with optional precision and scale, parsed like the NUMERIC form.
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "type_element_6")) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    SqlGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, SQL92_DEC);
    pinned_ = result_; // pin = 1
    result_ = result_ && scale_and_precision(builder_, level_ + 1);
    if (!result_ && !pinned_) marker_.rollbackTo();
    else marker_.drop();
    result_ = SqlGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }
  
  // SQL92_INTERVAL interval_type_tail
  private static boolean type_element_8(PsiBuilder builder_, int level_) {
    // INTERVAL then a required qualifier; pinned on INTERVAL, so INTERVAL with no valid qualifier
    // still returns true after recording the error.
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "type_element_8")) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    SqlGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, SQL92_INTERVAL);
    pinned_ = result_; // pin = 1
    result_ = result_ && interval_type_tail(builder_, level_ + 1);
    if (!result_ && !pinned_) marker_.rollbackTo();
    else marker_.drop();
    result_ = SqlGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }
  
  // SQL92_FLOAT length_definition
  private static boolean type_element_10(PsiBuilder builder_, int level_) {
    // FLOAT with an optional single precision, as in FLOAT(24), pinned on FLOAT.
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "type_element_10")) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    SqlGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, SQL92_FLOAT);
    pinned_ = result_; // pin = 1
    result_ = result_ && length_definition(builder_, level_ + 1);
    if (!result_ && !pinned_) marker_.rollbackTo();
    else marker_.drop();
    result_ = SqlGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }
  
  // SQL92_DOUBLE SQL92_PRECISION
  private static boolean type_element_12(PsiBuilder builder_, int level_) {
    // DOUBLE PRECISION as one consumeTokens call with pin 1; the pin flag copies that call's
    // result, so nothing else decides this branch.
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "type_element_12")) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    SqlGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = SqlGeneratedParserUtil.consumeTokens(builder_, 1, SQL92_DOUBLE, SQL92_PRECISION);
    pinned_ = result_; // pin = 1
    if (!result_ && !pinned_) marker_.rollbackTo();
    else marker_.drop();
    result_ = SqlGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }
  
  // (SQL92_TIMESTAMP | SQL92_TIME) length_definition type_element_14_2_0?
  private static boolean type_element_14(PsiBuilder builder_, int level_) {
    // TIME or TIMESTAMP, an optional precision and an optional WITH TIME ZONE, as in TIMESTAMP(6)
    // WITH TIME ZONE, pinned on the first keyword.
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "type_element_14")) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    SqlGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = type_element_14_0(builder_, level_ + 1);
    pinned_ = result_; // pin = 1
    result_ = result_ && SqlGeneratedParserUtil.report_error_(builder_, length_definition(builder_, level_ + 1));
    result_ = pinned_ && type_element_14_2(builder_, level_ + 1) && result_;
    if (!result_ && !pinned_) marker_.rollbackTo();
    else marker_.drop();
    result_ = SqlGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }
  
  // SQL92_TIMESTAMP | SQL92_TIME
  private static boolean type_element_14_0(PsiBuilder builder_, int level_) {
    // TIMESTAMP is checked before TIME; they are distinct tokens, so the order does not change the
    // outcome.
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "type_element_14_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, SQL92_TIMESTAMP);
    if (!result_) result_ = SqlGeneratedParserUtil.consumeToken(builder_, SQL92_TIME);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }
  
  // type_element_14_2_0?
  private static boolean type_element_14_2(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "type_element_14_2")) return false;
    type_element_14_2_0(builder_, level_ + 1);
    return true;
  }
  
  // SQL92_WITH SQL92_TIME SQL92_ZONE
  private static boolean type_element_14_2_0(PsiBuilder builder_, int level_) {
    // WITH TIME ZONE as one three-token match; its optional wrapper accepts its absence.
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "type_element_14_2_0")) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    SqlGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = SqlGeneratedParserUtil.consumeTokens(builder_, 1, SQL92_WITH, SQL92_TIME, SQL92_ZONE);
    pinned_ = result_; // pin = 1
    if (!result_ && !pinned_) marker_.rollbackTo();
    else marker_.drop();
    result_ = SqlGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // constraint_name SQL92_UNIQUE column_list_as_ref_list table_constraint_attribute?
  public static boolean unique_constraint_definition(PsiBuilder builder_, int level_) {
    // Table-level [CONSTRAINT name] UNIQUE (columns) [INITIALLY ...] as an
    // SQL92_UNIQUE_CONSTRAINT_DEFINITION node. It commits at UNIQUE, and the column list is
    // recorded if missing.
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "unique_constraint_definition")) return false;
    if (!SqlGeneratedParserUtil.nextTokenIs(builder_, SQL92_CONSTRAINT) && !SqlGeneratedParserUtil.nextTokenIs(builder_, SQL92_UNIQUE) &&
      SqlGeneratedParserUtil.replaceVariants(builder_, 2, "<constraint>")) {
      return false;
    }
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    SqlGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", "<constraint>");
    result_ = constraint_name(builder_, level_ + 1);
    result_ = result_ && SqlGeneratedParserUtil.consumeToken(builder_, SQL92_UNIQUE);
    pinned_ = result_; // pin = 2
    result_ = result_ && SqlGeneratedParserUtil.report_error_(builder_, Sql92GeneratedParser.column_list_as_ref_list(builder_, level_ + 1));
    result_ = pinned_ && unique_constraint_definition_3(builder_, level_ + 1) && result_;
    if (!result_ && !pinned_) marker_.rollbackTo();
    else marker_.done(SQL92_UNIQUE_CONSTRAINT_DEFINITION);
    result_ = SqlGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }
  
  // table_constraint_attribute?
  private static boolean unique_constraint_definition_3(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "unique_constraint_definition_3")) return false;
    table_constraint_attribute(builder_, level_ + 1);
    return true;
  }
  
  // FOR (updatability_clause_1_0 | updatability_clause_1_1)
  public static boolean updatability_clause(PsiBuilder builder_, int level_) {
    // Builds an SQL92_UPDATABILITY_CLAUSE node for FOR READ ONLY or FOR UPDATE [OF columns].
    // Pinned on FOR, so FOR followed by neither form still yields the node with an error recorded.
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "updatability_clause")) return false;
    if (!SqlGeneratedParserUtil.nextTokenIs(builder_, SQL92_FOR)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    SqlGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, SQL92_FOR);
    pinned_ = result_; // pin = 1
    result_ = result_ && updatability_clause_1(builder_, level_ + 1);
    if (!result_ && !pinned_) marker_.rollbackTo();
    else marker_.done(SQL92_UPDATABILITY_CLAUSE);
    result_ = SqlGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }
  
  // updatability_clause_1_0 | updatability_clause_1_1
  private static boolean updatability_clause_1(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "updatability_clause_1")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = updatability_clause_1_0(builder_, level_ + 1);
    if (!result_) result_ = updatability_clause_1_1(builder_, level_ + 1);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }
  
  // SQL92_READ SQL92_ONLY
  private static boolean updatability_clause_1_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "updatability_clause_1_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = SqlGeneratedParserUtil.consumeTokens(builder_, 0, SQL92_READ, SQL92_ONLY);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }
  
  // SQL92_UPDATE updatability_clause_1_1_1?
  private static boolean updatability_clause_1_1(PsiBuilder builder_, int level_) {
    // UPDATE with an optional OF column list from Sql92GeneratedParser.column_list, as in FOR
    // UPDATE OF a, b.
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "updatability_clause_1_1")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, SQL92_UPDATE);
    result_ = result_ && updatability_clause_1_1_1(builder_, level_ + 1);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }
  
  // updatability_clause_1_1_1_0?
  private static boolean updatability_clause_1_1_1(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "updatability_clause_1_1_1")) return false;
    updatability_clause_1_1_1_0(builder_, level_ + 1);
    return true;
  }
  
  // SQL92_OF Sql92GeneratedParser.column_list
  private static boolean updatability_clause_1_1_1_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "updatability_clause_1_1_1_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, SQL92_OF);
    result_ = result_ && Sql92GeneratedParser.column_list(builder_, level_ + 1);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }
  
  // !<<reservedKeywordCondition>> followed by a domain reference
  static boolean user_type(PsiBuilder builder_, int level_) {
    // Fallback type: a domain reference, accepted only if the next token is not a reserved keyword
    // according to reservedKeywordCondition, which keeps reserved keywords from being read as type
    // names.
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "user_type")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = user_type_0(builder_, level_ + 1);
    result_ = result_ && SqlGeneratedParserUtil.parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_DOMAIN_REFERENCE);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }
  
  // !<<reservedKeywordCondition>>
  private static boolean user_type_0(PsiBuilder builder_, int level_) {
    // Negative lookahead: the condition is evaluated inside a _SECTION_NOT_ section and the marker
    // is always rolled back, so no token is consumed either way.
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "user_type_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    SqlGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_NOT_", null);
    result_ = !SqlGeneratedParserUtil.reservedKeywordCondition(builder_, level_ + 1);
    marker_.rollbackTo();
    result_ = SqlGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, false, "_SECTION_NOT_", null);
    return result_;
  }
}
