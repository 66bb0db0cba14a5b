package com.intellij.sql.dialects.derby;

import com.intellij.lang.LighterASTNode;
import com.intellij.lang.PsiBuilder;
import com.intellij.sql.dialects.SqlGeneratedParserUtil;
import com.intellij.sql.psi.SqlCompositeElementTypes;

/**
 * Recursive-descent rules for Derby DDL built on PsiBuilder markers. A rule that rolls back leaves
 * the builder where it started; a rule that is pinned keeps what it consumed. Each rule fails at
 * once when its recursion guard rejects the nesting level.
 */
public class DerbyDdlParsing {
  /**
   * Parses "[COLUMN] column-reference [CASCADE | RESTRICT]"; nothing is pinned, so a missing
   * reference rolls back the optional COLUMN keyword as well.
   */
  private static boolean alter_table_drop_item_5(final PsiBuilder builder_, final int level_) {
        if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_table_drop_item_5")) {
            return false;
        }
        boolean result_ = false;
        PsiBuilder.Marker marker_ = builder_.mark();
        result_ = alter_table_drop_item_5_0(builder_, level_ + 1);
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
  private static boolean alter_table_drop_item_5_0(final PsiBuilder builder_, final int level_) {
        if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_table_drop_item_5_0")) {
            return false;
        }
        // COLUMN is optional; the rule succeeds whether or not the token is present.
        SqlGeneratedParserUtil.consumeToken(builder_, DerbyTypes.DERBY_COLUMN);
        return true;
    }
  private static boolean alter_table_drop_item_5_2(final PsiBuilder builder_, final int level_) {
        if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_table_drop_item_5_2")) {
            return false;
        }
        // The trailing CASCADE or RESTRICT is optional, so its result is ignored.
        alter_table_drop_item_5_2_0(builder_, level_ + 1);
        return true;
    }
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
  public static boolean alter_table_instruction(final PsiBuilder builder_, final int level_) {
        if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_table_instruction")) {
            return false;
        }
        boolean result_ = false;
        PsiBuilder.Marker marker_ = builder_.mark();
        SqlGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", "<alter table instruction>");
        // Alternatives are tried in order: ADD, the drop clause, ALTER, LOCKSIZE. The section
        // label names what was expected when none of them matches.
        result_ = alter_table_instruction_0(builder_, level_ + 1);
        if (!result_) result_ = alter_table_drop_clause(builder_, level_ + 1);
        if (!result_) result_ = alter_table_instruction_2(builder_, level_ + 1);
        if (!result_) result_ = alter_table_instruction_3(builder_, level_ + 1);
        if (result_) {
            marker_.done(DerbyTypes.DERBY_ALTER_TABLE_INSTRUCTION);
        }
        else {
            marker_.rollbackTo();
        }
        // Not pinned, so the section's result is passed through unchanged.
        result_ = SqlGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, false, "_SECTION_GENERAL_", null);
        return result_;
    }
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
        // After ADD has been consumed the marker is kept and the rule reports success even if the
        // rest fails, so alter_table_instruction does not go on to try DROP, ALTER or LOCKSIZE on
        // the same text.
        if (!result_ && !pinned_) {
            marker_.rollbackTo();
        }
        else {
            marker_.drop();
        }
        result_ = SqlGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
        return result_ || pinned_;
    }
  private static boolean alter_table_instruction_0_1(final PsiBuilder builder_, final int level_) {
        if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_table_instruction_0_1")) {
            return false;
        }
        boolean result_ = false;
        PsiBuilder.Marker marker_ = builder_.mark();
        // A table constraint is tried before "COLUMN definition".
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
  private static boolean alter_table_instruction_0_1_1(final PsiBuilder builder_, final int level_) {
        if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_table_instruction_0_1_1")) {
            return false;
        }
        boolean result_ = false;
        boolean pinned_ = false;
        PsiBuilder.Marker marker_ = builder_.mark();
        SqlGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
        result_ = SqlGeneratedParserUtil.consumeToken(builder_, DerbyTypes.DERBY_COLUMN);
        // Pinned on COLUMN: a bad column definition is reported as an error here rather than
        // handed back to table_constraint.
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
        // The optional COLUMN keyword always succeeds, so result_ here only reflects the ALTER
        // token.
        result_ = result_ && SqlGeneratedParserUtil.report_error_(builder_, alter_table_instruction_2_1(builder_, level_ + 1));
        // Once pinned, each later part is tried even if an earlier one failed, because result_
        // comes last in the && chain; this lets parsing go on past a missing piece instead of
        // abandoning the statement.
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
  private static boolean alter_table_instruction_2_1(final PsiBuilder builder_, final int level_) {
        if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_table_instruction_2_1")) {
            return false;
        }
        SqlGeneratedParserUtil.consumeToken(builder_, DerbyTypes.DERBY_COLUMN);
        return true;
    }
  private static boolean alter_table_instruction_3(final PsiBuilder builder_, final int level_) {
        if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_table_instruction_3")) {
            return false;
        }
        boolean result_ = false;
        boolean pinned_ = false;
        PsiBuilder.Marker marker_ = builder_.mark();
        SqlGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
        // LOCKSIZE must be followed by ROW or TABLE; once it is consumed, a missing choice is kept
        // as an error.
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
  public static boolean alter_table_statement(final PsiBuilder builder_, final int level_) {
        if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_table_statement")) {
            return false;
        }
        // Cheap lookahead so no marker or error section is set up unless ALTER is next.
        if (!SqlGeneratedParserUtil.nextTokenIs(builder_, DerbyTypes.DERBY_ALTER)) {
            return false;
        }
        boolean result_ = false;
        boolean pinned_ = false;
        PsiBuilder.Marker marker_ = builder_.mark();
        SqlGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
        // Both ALTER and TABLE must match before the rule pins; ALTER followed by anything else
        // rolls back.
        result_ = SqlGeneratedParserUtil.consumeTokens(builder_, 2, DerbyTypes.DERBY_ALTER, DerbyTypes.DERBY_TABLE);
        pinned_ = result_;
        // A missing table reference is reported, but the statement still stays pinned.
        result_ = result_ && SqlGeneratedParserUtil.report_error_(builder_, SqlGeneratedParserUtil.parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_TABLE_REFERENCE));
        // Runs even when the table reference is missing, so the instruction after it still gets
        // parsed.
        result_ = pinned_ && alter_table_instruction(builder_, level_ + 1) && result_;
        if (!result_ && !pinned_) {
            marker_.rollbackTo();
        }
        else {
            // The statement node is completed whenever ALTER TABLE was consumed, even if the
            // reference or instruction failed, so a partly typed statement still forms one node.
            marker_.done(DerbyTypes.DERBY_ALTER_TABLE_STATEMENT);
        }
        result_ = SqlGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
        return result_ || pinned_;
    }
  static boolean array_cardinality(final PsiBuilder builder_, final int level_) {
        if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "array_cardinality")) {
            return false;
        }
        boolean result_ = false;
        PsiBuilder.Marker marker_ = builder_.mark();
        // All-or-nothing: "[" without a number and "]" is rolled back, leaving the brackets
        // unconsumed.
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
  public static boolean array_type_element(final PsiBuilder builder_, final int level_) {
        if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "array_type_element")) {
            return false;
        }
        if (!SqlGeneratedParserUtil.nextTokenIs(builder_, DerbyTypes.DERBY_ARRAY)) return false;
        boolean result_ = false;
        // Postfix rule: the most recently finished node (the element type already parsed to the
        // left) becomes the operand; when the guard rejects it, the rule fails before consuming
        // anything.
        PsiBuilder.Marker left_marker_ = (PsiBuilder.Marker)builder_.getLatestDoneMarker();
        if (!SqlGeneratedParserUtil.invalid_left_marker_guard_(builder_, left_marker_, "array_type_element")) return false;
        PsiBuilder.Marker marker_ = builder_.mark();
        result_ = SqlGeneratedParserUtil.consumeToken(builder_, DerbyTypes.DERBY_ARRAY);
        result_ = result_ && array_type_element_1(builder_, level_ + 1);
        if (result_) {
            marker_.drop();
            // precede() opens a new node before the earlier type, so "INTEGER ARRAY[5]" becomes
            // one type element that contains the inner type, the ARRAY keyword and the
            // cardinality.
            left_marker_.precede().done(DerbyTypes.DERBY_TYPE_ELEMENT);
        }
        else {
            marker_.rollbackTo();
        }
        return result_;
    }
  private static boolean array_type_element_1(final PsiBuilder builder_, final int level_) {
        if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "array_type_element_1")) {
            return false;
        }
        // The cardinality is optional, so both "INTEGER ARRAY" and "INTEGER ARRAY[5]" succeed.
        array_cardinality(builder_, level_ + 1);
        return true;
    }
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
        // Pinned on AUTHORIZATION, so a missing user reference still yields a clause node.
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
        // Quick exit when the next token can start neither a bare nor a named check constraint;
        // replaceVariants runs only when both tests fail.
        if (!SqlGeneratedParserUtil.nextTokenIs(builder_, DerbyTypes.DERBY_CHECK) &&
          !SqlGeneratedParserUtil.nextTokenIs(builder_, DerbyTypes.DERBY_CONSTRAINT) &&
          SqlGeneratedParserUtil.replaceVariants(builder_, 2, "<constraint>")) {
            return false;
        }
        boolean result_ = false;
        boolean pinned_ = false;
        PsiBuilder.Marker marker_ = builder_.mark();
        SqlGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", "<constraint>");
        result_ = constraint_name(builder_, level_ + 1);
        result_ = result_ && SqlGeneratedParserUtil.consumeToken(builder_, DerbyTypes.DERBY_CHECK);
        // The pin comes only after CHECK, so a named constraint that is not a CHECK rolls back
        // here and column_constraint can try the UNIQUE, PRIMARY KEY and FOREIGN KEY forms.
        pinned_ = result_;
        // Once CHECK is consumed, a missing parenthesis or expression is reported, and the
        // remaining parts are still parsed.
        result_ = result_ && SqlGeneratedParserUtil.report_error_(builder_, SqlGeneratedParserUtil.consumeToken(builder_, DerbyTypes.DERBY_LEFT_PAREN));
        result_ = pinned_ && SqlGeneratedParserUtil.report_error_(builder_, SqlGeneratedParserUtil.parseSimpleExpression(builder_, level_ + 1, 0)) && result_;
        result_ = pinned_ && SqlGeneratedParserUtil.consumeToken(builder_, DerbyTypes.DERBY_RIGHT_PAREN) && result_;
        if (!result_ && !pinned_) {
            marker_.rollbackTo();
        }
        else {
            marker_.done(DerbyTypes.DERBY_CHECK_CONSTRAINT_DEFINITION);
        }
        result_ = SqlGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
        return result_ || pinned_;
    }
  public static boolean column_alias_definition(final PsiBuilder builder_, final int level_) {
        if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "column_alias_definition")) {
            return false;
        }
        boolean result_ = false;
        // Taken before any child is parsed; the check below compares against it.
        final int start_ = builder_.getCurrentOffset();
        PsiBuilder.Marker marker_ = builder_.mark();
        SqlGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", "<column alias definition>");
        result_ = SqlGeneratedParserUtil.parseIdentifier(builder_, level_ + 1);
        LighterASTNode last_ = result_ ? builder_.getLatestDoneMarker(): null;
        // If the identifier parse already finished a node that starts at this same offset and
        // whose type extends the alias definition type, this marker is dropped so the node is not
        // wrapped in a second alias definition node.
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
        // Pinned on "(", so an unclosed or empty list is kept with errors instead of being rolled
        // back.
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
  private static boolean column_alias_list_2(final PsiBuilder builder_, final int level_) {
        if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "column_alias_list_2")) {
            return false;
        }
        int offset_ = builder_.getCurrentOffset();
        // Zero or more ", alias" items, e.g. "(a, b, c)" runs two iterations after the first
        // alias; the loop also stops if an iteration consumed nothing, so it cannot spin forever
        // at one offset.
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
  private static boolean column_alias_list_2_0(final PsiBuilder builder_, final int level_) {
        if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "column_alias_list_2_0")) {
            return false;
        }
        boolean result_ = false;
        boolean pinned_ = false;
        PsiBuilder.Marker marker_ = builder_.mark();
        SqlGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
        result_ = SqlGeneratedParserUtil.consumeToken(builder_, DerbyTypes.DERBY_COMMA);
        // Pinned on the comma: "(a,)" still counts as one iteration, and the next pass stops
        // because ")" is not a comma.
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
  static boolean column_constraint(final PsiBuilder builder_, final int level_) {
        if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "column_constraint")) {
            return false;
        }
        boolean result_ = false;
        PsiBuilder.Marker marker_ = builder_.mark();
        // The first alternative that matches wins. A pinned alternative returns true once its
        // leading keyword is consumed, so the order decides which one takes ambiguous input.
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
}
