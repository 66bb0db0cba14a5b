package com.intellij.sql.dialects.oracle;

import static com.intellij.sql.dialects.SqlGeneratedParserUtil.*;
import static com.intellij.sql.dialects.oracle.OraTypes.*;

import com.intellij.lang.LighterASTNode;
import com.intellij.lang.PsiBuilder;
import com.intellij.sql.psi.SqlCompositeElementTypes;

/**
 * Static parse rules for Oracle SELECT, SELECT INTO, SET assignments and single-column FOR loops.
 * Every rule takes the builder and a nesting level; each nested call passes level_ + 1 so
 * recursion_guard_ can track depth. A rule that neither matches nor pins rolls its marker back and
 * leaves the builder where it found it.
 */
public class OraDmlParsing {

	// DISTINCT | UNIQUE | ALL
	private static boolean select_clause_1_0(PsiBuilder builder_, int level_) {
		if (!recursion_guard_(builder_, level_, "select_clause_1_0"))
			return false;
		boolean result_ = false;
		PsiBuilder.Marker marker_ = builder_.mark();
		result_ = consumeToken(builder_, ORA_DISTINCT);
		if (!result_)
			result_ = consumeToken(builder_, ORA_UNIQUE);
		if (!result_)
			result_ = consumeToken(builder_, ORA_ALL);
		if (!result_)
			marker_.rollbackTo();
		else
			marker_.drop();
		return result_;
	}

	public static boolean select_into_clause(PsiBuilder builder_, int level_) {
		if (!recursion_guard_(builder_, level_, "select_into_clause"))
			return false;
		// Fails at once when the next token is neither BULK nor INTO and replaceVariants returns
		// true, so no marker or error section is opened for other tokens.
		if (!nextTokenIs(builder_, ORA_BULK)
				&& !nextTokenIs(builder_, ORA_INTO)
				&& replaceVariants(builder_, 2, "<select into clause>"))
			return false;
		boolean result_ = false;
		boolean pinned_ = false;
		PsiBuilder.Marker marker_ = builder_.mark();
		enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_",
				"<select into clause>");
		result_ = select_into_clause_0(builder_, level_ + 1);
		pinned_ = result_;
		result_ = result_
				&& report_error_(builder_, parseReference(builder_, level_ + 1,
						SqlCompositeElementTypes.SQL_VARIABLE_REFERENCE));
		// After INTO has pinned the clause, the tail of extra variables is still parsed even when
		// the first variable reference failed. That is why result_ comes last in this conjunction.
		result_ = pinned_ && select_into_clause_2(builder_, level_ + 1)
				&& result_;
		if (!result_ && !pinned_)
			marker_.rollbackTo();
		else
			marker_.done(ORA_SELECT_INTO_CLAUSE);
		result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_,
				"_SECTION_GENERAL_", null);
		// A pinned clause reports success even when malformed, so simple_query_expression keeps
		// the partial INTO node instead of rolling back past BULK/INTO.
		return result_ || pinned_;
	}

	// (BULK COLLECT)? INTO
	private static boolean select_into_clause_0(PsiBuilder builder_, int level_) {
		if (!recursion_guard_(builder_, level_, "select_into_clause_0"))
			return false;
		boolean result_ = false;
		PsiBuilder.Marker marker_ = builder_.mark();
		result_ = select_into_clause_0_0(builder_, level_ + 1);
		result_ = result_ && consumeToken(builder_, ORA_INTO);
		if (!result_)
			marker_.rollbackTo();
		else
			marker_.drop();
		return result_;
	}

	// (BULK COLLECT)?
	private static boolean select_into_clause_0_0(PsiBuilder builder_, int level_) {
		if (!recursion_guard_(builder_, level_, "select_into_clause_0_0"))
			return false;
		// The result is ignored because BULK COLLECT is optional.
		select_into_clause_0_0_0(builder_, level_ + 1);
		return true;
	}

	// BULK COLLECT
	private static boolean select_into_clause_0_0_0(PsiBuilder builder_, int level_) {
		if (!recursion_guard_(builder_, level_, "select_into_clause_0_0_0"))
			return false;
		boolean result_ = false;
		PsiBuilder.Marker marker_ = builder_.mark();
		result_ = consumeTokens(builder_, 0, ORA_BULK, ORA_COLLECT);
		// BULK without COLLECT is rolled back, so BULK stays unconsumed and the INTO check in
		// select_into_clause_0 then fails.
		if (!result_)
			marker_.rollbackTo();
		else
			marker_.drop();
		return result_;
	}

	// (COMMA variable_reference)*
	private static boolean select_into_clause_2(PsiBuilder builder_, int level_) {
		if (!recursion_guard_(builder_, level_, "select_into_clause_2"))
			return false;
		int offset_ = builder_.getCurrentOffset();
		while (true) {
			if (!select_into_clause_2_0(builder_, level_ + 1))
				break;
			int next_offset_ = builder_.getCurrentOffset();
			// Stops when an iteration consumed nothing. Without this offset check a zero-length
			// match would repeat forever.
			if (offset_ == next_offset_) {
				empty_element_parsed_guard_(builder_, offset_, "select_into_clause_2");
				break;
			}
			offset_ = next_offset_;
		}
		// Zero repetitions is valid, so this returns true whenever the recursion guard passes.
		return true;
	}

	// COMMA variable_reference
	private static boolean select_into_clause_2_0(PsiBuilder builder_, int level_) {
		if (!recursion_guard_(builder_, level_, "select_into_clause_2_0"))
			return false;
		boolean result_ = false;
		PsiBuilder.Marker marker_ = builder_.mark();
		result_ = consumeToken(builder_, ORA_COMMA);
		result_ = result_
				&& parseReference(builder_, level_ + 1,
						SqlCompositeElementTypes.SQL_VARIABLE_REFERENCE);
		if (!result_)
			marker_.rollbackTo();
		else
			marker_.drop();
		return result_;
	}

	// query_expression
	public static boolean select_statement(PsiBuilder builder_, int level_) {
		if (!recursion_guard_(builder_, level_, "select_statement"))
			return false;
		boolean result_ = false;
		boolean pinned_ = false;
		PsiBuilder.Marker marker_ = builder_.mark();
		enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_",
				"<select statement>");
		result_ = query_expression(builder_, level_ + 1);
		// pinned_ is never set in this rule, so the ORA_SELECT_STATEMENT node is created only when
		// query_expression succeeds.
		if (!result_ && !pinned_)
			marker_.rollbackTo();
		else
			marker_.done(ORA_SELECT_STATEMENT);
		result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_,
				"_SECTION_GENERAL_", null);
		return result_ || pinned_;
	}

	// value_expression select_alias_definition?
	static boolean select_target(PsiBuilder builder_, int level_) {
		if (!recursion_guard_(builder_, level_, "select_target"))
			return false;
		boolean result_ = false;
		PsiBuilder.Marker marker_ = builder_.mark();
		result_ = OraExpressionParsing.value_expression(builder_, level_ + 1);
		result_ = result_ && select_target_1(builder_, level_ + 1);
		if (!result_)
			marker_.rollbackTo();
		else
			marker_.drop();
		return result_;
	}

	// select_alias_definition?
	private static boolean select_target_1(PsiBuilder builder_, int level_) {
		if (!recursion_guard_(builder_, level_, "select_target_1"))
			return false;
		select_alias_definition(builder_, level_ + 1);
		return true;
	}

	// select_target (COMMA select_target)*
	static boolean select_target_list(PsiBuilder builder_, int level_) {
		if (!recursion_guard_(builder_, level_, "select_target_list"))
			return false;
		boolean result_ = false;
		boolean pinned_ = false;
		PsiBuilder.Marker marker_ = builder_.mark();
		enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
		result_ = select_target(builder_, level_ + 1);
		pinned_ = result_;
		// The list is pinned by its first target, so once one target parses the list reports
		// success even if a later item is broken.
		result_ = result_ && select_target_list_1(builder_, level_ + 1);
		if (!result_ && !pinned_)
			marker_.rollbackTo();
		else
			marker_.drop();
		result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_,
				"_SECTION_GENERAL_", null);
		return result_ || pinned_;
	}

	// (COMMA select_target)*
	private static boolean select_target_list_1(PsiBuilder builder_, int level_) {
		if (!recursion_guard_(builder_, level_, "select_target_list_1"))
			return false;
		int offset_ = builder_.getCurrentOffset();
		while (true) {
			if (!select_target_list_1_0(builder_, level_ + 1))
				break;
			int next_offset_ = builder_.getCurrentOffset();
			if (offset_ == next_offset_) {
				empty_element_parsed_guard_(builder_, offset_, "select_target_list_1");
				break;
			}
			offset_ = next_offset_;
		}
		return true;
	}

	// COMMA select_target
	private static boolean select_target_list_1_0(PsiBuilder builder_, int level_) {
		if (!recursion_guard_(builder_, level_, "select_target_list_1_0"))
			return false;
		boolean result_ = false;
		boolean pinned_ = false;
		PsiBuilder.Marker marker_ = builder_.mark();
		enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
		result_ = consumeToken(builder_, ORA_COMMA);
		// Pinned on the comma. A trailing comma with no target still returns true, and the loop in
		// select_target_list_1 does not spin because the comma advanced the offset.
		pinned_ = result_;
		result_ = result_
				&& report_error_(builder_, clearVariants(builder_, level_ + 1));
		// select_target is attempted even if the preceding report_error_ step failed, as long as
		// the comma was consumed.
		result_ = pinned_ && select_target(builder_, level_ + 1) && result_;
		if (!result_ && !pinned_)
			marker_.rollbackTo();
		else
			marker_.drop();
		result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_,
				"_SECTION_GENERAL_", null);
		return result_ || pinned_;
	}

	// column_list_as_ref_list EQ LEFT_PAREN query_expression RIGHT_PAREN | simple_expr EQ value_expression
	static boolean set_assignment(PsiBuilder builder_, int level_) {
		if (!recursion_guard_(builder_, level_, "set_assignment"))
			return false;
		boolean result_ = false;
		PsiBuilder.Marker marker_ = builder_.mark();
		// set_assignment_0 returns true as soon as column_list_as_ref_list matches, even when EQ
		// or the parenthesised query is malformed. So the simple_expr form is tried only when that
		// column list itself did not parse.
		result_ = set_assignment_0(builder_, level_ + 1);
		if (!result_)
			result_ = set_assignment_1(builder_, level_ + 1);
		if (!result_)
			marker_.rollbackTo();
		else
			marker_.drop();
		return result_;
	}

	// column_list_as_ref_list EQ LEFT_PAREN query_expression RIGHT_PAREN
	private static boolean set_assignment_0(PsiBuilder builder_, int level_) {
		if (!recursion_guard_(builder_, level_, "set_assignment_0"))
			return false;
		boolean result_ = false;
		boolean pinned_ = false;
		PsiBuilder.Marker marker_ = builder_.mark();
		enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
		result_ = OraGeneratedParser.column_list_as_ref_list(builder_, level_ + 1);
		// Everything after the column list is parsed under the pin; only the closing parenthesis
		// is not wrapped in report_error_.
		pinned_ = result_;
		result_ = result_ && report_error_(builder_, consumeToken(builder_, ORA_OP_EQ));
		result_ = pinned_
				&& report_error_(builder_, consumeToken(builder_, ORA_LEFT_PAREN))
				&& result_;
		result_ = pinned_
				&& report_error_(builder_, query_expression(builder_, level_ + 1))
				&& result_;
		result_ = pinned_ && consumeToken(builder_, ORA_RIGHT_PAREN) && result_;
		if (!result_ && !pinned_)
			marker_.rollbackTo();
		else
			marker_.drop();
		result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_,
				"_SECTION_GENERAL_", null);
		return result_ || pinned_;
	}

	// simple_expr EQ value_expression
	private static boolean set_assignment_1(PsiBuilder builder_, int level_) {
		if (!recursion_guard_(builder_, level_, "set_assignment_1"))
			return false;
		boolean result_ = false;
		boolean pinned_ = false;
		PsiBuilder.Marker marker_ = builder_.mark();
		enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
		result_ = parseSimpleExpression(builder_, level_ + 1, 1);
		pinned_ = result_;
		result_ = result_ && report_error_(builder_, consumeToken(builder_, ORA_OP_EQ));
		result_ = pinned_
				&& OraExpressionParsing.value_expression(builder_, level_ + 1)
				&& result_;
		if (!result_ && !pinned_)
			marker_.rollbackTo();
		else
			marker_.drop();
		result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_,
				"_SECTION_GENERAL_", null);
		return result_ || pinned_;
	}

	/**
	* simple_column_alias_definition ::= identifier
	*/
	public static boolean simple_column_alias_definition(PsiBuilder builder_, int level_) {
		if (!recursion_guard_(builder_, level_, "simple_column_alias_definition"))
			return false;
		boolean result_ = false;
		int offset_ = builder_.getCurrentOffset();
		PsiBuilder.Marker simple_column_alias_definition_$_marker_ = builder_.mark();
		enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_",
				"<simple column alias definition>");
		result_ = parseIdentifier(builder_, level_ + 1);
		// If parseIdentifier already completed a node at this same start offset whose type passes
		// type_extends_ for ORA_SIMPLE_COLUMN_ALIAS_DEFINITION, the outer marker is dropped so the
		// same span is not wrapped twice.
		LighterASTNode last_ = result_ ? builder_.getLatestDoneMarker() : null;
		if (last_ != null
				&& last_.getStartOffset() == offset_
				&& OraGeneratedParser.type_extends_(last_.getTokenType(), ORA_SIMPLE_COLUMN_ALIAS_DEFINITION))
			simple_column_alias_definition_$_marker_.drop();
		else if (result_)
			simple_column_alias_definition_$_marker_.done(ORA_SIMPLE_COLUMN_ALIAS_DEFINITION);
		else
			simple_column_alias_definition_$_marker_.rollbackTo();
		// This rule never pins, so a missing identifier makes it return false.
		result_ = exitErrorRecordingSection(builder_, level_, result_, false,
				"_SECTION_GENERAL_", null);
		return result_;
	}

	// select_clause select_into_clause? table_expression?
	public static boolean simple_query_expression(PsiBuilder builder_, int level_) {
		if (!recursion_guard_(builder_, level_, "simple_query_expression"))
			return false;
		// Only SELECT can start this rule; checking first avoids opening a marker on every other
		// token.
		if (!nextTokenIs(builder_, ORA_SELECT))
			return false;
		boolean result_ = false;
		PsiBuilder.Marker marker_ = builder_.mark();
		result_ = select_clause(builder_, level_ + 1);
		result_ = result_ && simple_query_expression_1(builder_, level_ + 1);
		result_ = result_ && simple_query_expression_2(builder_, level_ + 1);
		// Both optional parts always return true once their recursion guard passes, so a rollback
		// here comes from select_clause or a guard failing.
		if (result_)
			marker_.done(ORA_SIMPLE_QUERY_EXPRESSION);
		else
			marker_.rollbackTo();
		return result_;
	}

	// select_into_clause?
	private static boolean simple_query_expression_1(PsiBuilder builder_, int level_) {
		if (!recursion_guard_(builder_, level_, "simple_query_expression_1"))
			return false;
		select_into_clause(builder_, level_ + 1);
		return true;
	}

	// table_expression?
	private static boolean simple_query_expression_2(PsiBuilder builder_, int level_) {
		if (!recursion_guard_(builder_, level_, "simple_query_expression_2"))
			return false;
		table_expression(builder_, level_ + 1);
		return true;
	}

	// FOR <<column_reference>> single_column_for_loop_tail
	static boolean single_column_for_loop(PsiBuilder builder_, int level_) {
		if (!recursion_guard_(builder_, level_, "single_column_for_loop"))
			return false;
		// The FOR check comes first so no marker is opened unless FOR is next.
		if (!nextTokenIs(builder_, ORA_FOR))
			return false;
		boolean result_ = false;
		boolean pinned_ = false;
		PsiBuilder.Marker marker_ = builder_.mark();
		enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
		result_ = consumeToken(builder_, ORA_FOR);
		result_ = result_
				&& parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_COLUMN_SHORT_REFERENCE);
		// Pinning waits for both FOR and the column reference. A FOR with no column reference
		// rolls back and returns false, leaving FOR unconsumed.
		pinned_ = result_;
		result_ = result_ && single_column_for_loop_tail(builder_, level_ + 1);
		if (!result_ && !pinned_)
			marker_.rollbackTo();
		else
			marker_.drop();
		result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_,
				"_SECTION_GENERAL_", null);
		return result_ || pinned_;
	}

	/**
	* single_column_for_loop_tail ::= IN (subquery_expr | value_paren_expression) |
	* 
	* (LIKE String)? FROM value_expression TO value_expression (INCREMENT | DECREMENT) value_expression
	*/
	static boolean single_column_for_loop_tail(PsiBuilder builder_, int level_) {
		if (!recursion_guard_(builder_, level_, "single_column_for_loop_tail"))
			return false;
		boolean result_ = false;
		PsiBuilder.Marker marker_ = builder_.mark();
		// Ordered choice: the IN form is tried first. On failure it has rolled back, so the FROM
		// ... TO form starts from the same position.
		result_ = single_column_for_loop_tail_0(builder_, level_ + 1);
		if (!result_)
			result_ = single_column_for_loop_tail_1(builder_, level_ + 1);
		if (!result_)
			marker_.rollbackTo();
		else
			marker_.drop();
		return result_;
	}

	// IN (subquery_expr | value_paren_expression)
	private static boolean single_column_for_loop_tail_0(PsiBuilder builder_, int level_) {
		if (!recursion_guard_(builder_, level_, "single_column_for_loop_tail_0"))
			return false;
		boolean result_ = false;
		PsiBuilder.Marker marker_ = builder_.mark();
		result_ = consumeToken(builder_, ORA_IN);
		result_ = result_ && single_column_for_loop_tail_0_1(builder_, level_ + 1);
		if (!result_)
			marker_.rollbackTo();
		else
			marker_.drop();
		return result_;
	}

	// subquery_expr | value_paren_expression
	private static boolean single_column_for_loop_tail_0_1(PsiBuilder builder_, int level_) {
		if (!recursion_guard_(builder_, level_, "single_column_for_loop_tail_0_1"))
			return false;
		boolean result_ = false;
		PsiBuilder.Marker marker_ = builder_.mark();
		// The first alternative that succeeds wins, so subquery_expr takes precedence over
		// value_paren_expression for any input both accept.
		result_ = OraExpressionParsing.subquery_expr(builder_, level_ + 1);
		if (!result_)
			result_ = OraExpressionParsing.value_paren_expression(builder_, level_ + 1);
		if (!result_)
			marker_.rollbackTo();
		else
			marker_.drop();
		return result_;
	}

	// (LIKE String)? FROM value_expression TO value_expression (INCREMENT | DECREMENT) value_expression
	private static boolean single_column_for_loop_tail_1(PsiBuilder builder_, int level_) {
		if (!recursion_guard_(builder_, level_, "single_column_for_loop_tail_1"))
			return false;
		boolean result_ = false;
		PsiBuilder.Marker marker_ = builder_.mark();
		// LIKE with its string is optional, but the FROM, TO, step keyword and step value that
		// follow are all required; any missing piece rolls back the whole form.
		result_ = single_column_for_loop_tail_1_0(builder_, level_ + 1);
		result_ = result_ && consumeToken(builder_, ORA_FROM);
		result_ = result_ && OraExpressionParsing.value_expression(builder_, level_ + 1);
		result_ = result_ && consumeToken(builder_, ORA_TO);
		result_ = result_ && OraExpressionParsing.value_expression(builder_, level_ + 1);
		result_ = result_ && single_column_for_loop_tail_1_5(builder_, level_ + 1);
		result_ = result_ && OraExpressionParsing.value_expression(builder_, level_ + 1);
		if (!result_)
			marker_.rollbackTo();
		else
			marker_.drop();
		return result_;
	}

	// (LIKE String)?
	private static boolean single_column_for_loop_tail_1_0(PsiBuilder builder_, int level_) {
		if (!recursion_guard_(builder_, level_, "single_column_for_loop_tail_1_0"))
			return false;
		single_column_for_loop_tail_1_0_0(builder_, level_ + 1);
		return true;
	}

	// LIKE String
	private static boolean single_column_for_loop_tail_1_0_0(PsiBuilder builder_, int level_) {
		if (!recursion_guard_(builder_, level_, "single_column_for_loop_tail_1_0_0"))
			return false;
		boolean result_ = false;
		PsiBuilder.Marker marker_ = builder_.mark();
		result_ = consumeToken(builder_, ORA_LIKE);
		// LIKE must be followed by a string, otherwise LIKE is rolled back and the optional part
		// is treated as absent.
		result_ = result_ && parseString(builder_, level_ + 1);
		if (!result_)
			marker_.rollbackTo();
		else
			marker_.drop();
		return result_;
	}

	// INCREMENT | DECREMENT
	private static boolean single_column_for_loop_tail_1_5(PsiBuilder builder_, int level_) {
		if (!recursion_guard_(builder_, level_, "single_column_for_loop_tail_1_5"))
			return false;
		boolean result_ = false;
		PsiBuilder.Marker marker_ = builder_.mark();
		// INCREMENT is tried before DECREMENT; exactly one of them is required.
		result_ = consumeToken(builder_, ORA_INCREMENT);
		if (!result_)
			result_ = consumeToken(builder_, ORA_DECREMENT);
		if (!result_)
			marker_.rollbackTo();
		else
			marker_.drop();
		return result_;
	}

}
