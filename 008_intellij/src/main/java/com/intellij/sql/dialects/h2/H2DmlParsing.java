/*
 * Recursive-descent rules that turn a token stream of SQL data-manipulation statements (SELECT
 * queries with set operators, INSERT, UPDATE, DELETE, MERGE) into a PsiBuilder marker tree. Every
 * rule takes the shared builder and a nesting level, opens a marker, and tries its parts in order.
 * It then completes the marker with an element type, drops it, or rolls back so the caller can try
 * another alternative. dml_statement is the entry, descending through statement, clause and table
 * rules to the statically imported expression, reference and identifier helpers. Left-extending
 * rules wrap the most recently completed node with precede(), so joins, set operators and aliases
 * nest left to right.
 */
package com.intellij.sql.dialects.h2;

import static com.intellij.sql.dialects.SqlGeneratedParserUtil.*;
import static com.intellij.sql.dialects.h2.H2GeneratedParser.column_list_as_ref_list;
import static com.intellij.sql.dialects.h2.H2GeneratedParser.type_extends_;
import static com.intellij.sql.dialects.h2.H2Types.*;
import static com.intellij.sql.psi.SqlCompositeElementTypes.SQL_TABLE_REFERENCE;

import com.intellij.lang.LighterASTNode;
import com.intellij.lang.PsiBuilder;
import com.intellij.openapi.diagnostic.Logger;
import com.intellij.sql.dialects.GeneratedParserUtilBase;

/**
 * Holds only static rules and one logger. The builder passed into each call is the only state the
 * rules share, and each rule leaves the marker it opened completed, dropped or rolled back before
 * it returns.
 */
public class H2DmlParsing
{
	/**
	 * Logger registered under the class's full package and name as its category string.
	 */
	public static Logger LOG_ = Logger.getInstance("com.intellij.sql.dialects.h2.H2DmlParsing");

	/**
	 * Left-extending rule for a comma-separated table in FROM: the table parsed just before
	 * becomes the left child of a new H2_JOIN_EXPRESSION. It is not pinned, so a comma not
	 * followed by a parsable table is rolled back and left for the caller. Example: for FROM a, b,
	 * c the first call yields JOIN(a, b), and the second, seeing that join as the latest done
	 * node, yields JOIN(JOIN(a, b), c).
	 */
	public static boolean comma_join_expression(PsiBuilder builder_, int level_)
	{
		if(!recursion_guard_(builder_, level_, "comma_join_expression"))
			return false;
		// Token check before any marker is opened, so the common case of no comma does no marker
		// work.
		if(!nextTokenIs(builder_, H2_COMMA))
			return false;
		boolean result_ = false;
		// The latest completed marker is the left operand. The guard makes the rule fail when
		// there is no marker it can use, before the comma is touched.
		PsiBuilder.Marker left_marker_ = (PsiBuilder.Marker) builder_.getLatestDoneMarker();
		if(!invalid_left_marker_guard_(builder_, left_marker_, "comma_join_expression"))
			return false;
		// Scratch marker covering only the comma and the right table; it lets a failed attempt be
		// rolled back to before the comma.
		PsiBuilder.Marker marker_ = builder_.mark();
		result_ = consumeToken(builder_, H2_COMMA);
		result_ = result_ && from_table(builder_, level_ + 1);
		if(result_)
		{
			marker_.drop();
			// precede() opens a marker just before the left node and done() closes it at the
			// current position, so the join node spans from the start of the left table to the end
			// of the right one. The scratch marker is dropped first because the new node takes its
			// place.
			left_marker_.precede().done(H2_JOIN_EXPRESSION);
		}
		else
		{
			marker_.rollbackTo();
		}
		return result_;
	}

	/**
	 * Parses one ', row' item of a VALUES list and creates no node of its own. It is pinned on the
	 * comma: once the comma is consumed it returns true even if the row fails, and the failure
	 * stays at that spot instead of undoing the comma. It is reached through
	 * comma_row_constructor_parser_.
	 */
	static boolean comma_row_constructor(PsiBuilder builder_, int level_)
	{
		if(!recursion_guard_(builder_, level_, "comma_row_constructor"))
			return false;
		if(!nextTokenIs(builder_, H2_COMMA))
			return false;
		boolean result_ = false;
		boolean pinned_ = false;
		PsiBuilder.Marker marker_ = builder_.mark();
		enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
		result_ = consumeToken(builder_, H2_COMMA);
		// Pinning right after the comma means a comma followed by no row is handled where it
		// stands instead of being backtracked.
		pinned_ = result_;
		result_ = result_ && row_constructor(builder_, level_ + 1);
		// Rollback happens only when nothing was pinned, that is when the comma itself was absent.
		// Otherwise the consumed tokens stay and the marker is simply dropped.
		if(!result_ && !pinned_)
			marker_.rollbackTo();
		else
			marker_.drop();
		// exitErrorRecordingSection receives both flags and its result replaces result_. The
		// pinned flag is still OR-ed into the return, so callers see success once the comma was
		// taken.
		result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
		return result_ || pinned_;
	}

	/**
	 * Parses FROM table [WHERE ...] [LIMIT ...] as the body of DELETE and marks it
	 * H2_DML_INSTRUCTION. It is pinned on FROM, so once FROM is consumed the node is always
	 * completed and the rule returns true, even when the table or a later part is broken.
	 */
	public static boolean delete_dml_instruction(PsiBuilder builder_, int level_)
	{
		if(!recursion_guard_(builder_, level_, "delete_dml_instruction"))
			return false;
		if(!nextTokenIs(builder_, H2_FROM))
			return false;
		boolean result_ = false;
		boolean pinned_ = false;
		PsiBuilder.Marker marker_ = builder_.mark();
		enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
		result_ = consumeToken(builder_, H2_FROM);
		pinned_ = result_;
		// report_error_ wraps the table reference so an absent or broken table is reported while
		// the later optional parts still run.
		result_ = result_ && report_error_(builder_, parseReference(builder_, level_ + 1, SQL_TABLE_REFERENCE));
		// Operand order matters: pinned_ is tested first and result_ last, so once FROM was taken
		// the WHERE and LIMIT parts are still attempted after an earlier failure. This lets the
		// parser recover past a bad table name instead of skipping the rest.
		result_ = pinned_ && report_error_(builder_, delete_dml_instruction_2(builder_, level_ + 1)) && result_;
		result_ = pinned_ && delete_dml_instruction_3(builder_, level_ + 1) && result_;
		if(!result_ && !pinned_)
			marker_.rollbackTo();
		else
			marker_.done(H2_DML_INSTRUCTION);
		result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
		return result_ || pinned_;
	}

	/**
	 * Optional WHERE: the wrapper returns true whether or not a WHERE clause is present, so its
	 * absence never fails the instruction.
	 */
	private static boolean delete_dml_instruction_2(PsiBuilder builder_, int level_)
	{
		if(!recursion_guard_(builder_, level_, "delete_dml_instruction_2"))
			return false;
		where_clause(builder_, level_ + 1);
		return true;
	}

	/**
	 * Optional LIMIT in the same always-true form. It is tried only after WHERE, so in DELETE FROM
	 * t LIMIT 1 WHERE x = 1 the WHERE part is left unparsed by this rule.
	 */
	private static boolean delete_dml_instruction_3(PsiBuilder builder_, int level_)
	{
		if(!recursion_guard_(builder_, level_, "delete_dml_instruction_3"))
			return false;
		limit_clause(builder_, level_ + 1);
		return true;
	}

	/**
	 * DELETE [TOP n] followed by the FROM instruction, completed as H2_DELETE_STATEMENT with the
	 * instruction node inside it.
	 */
	public static boolean delete_statement(PsiBuilder builder_, int level_)
	{
		if(!recursion_guard_(builder_, level_, "delete_statement"))
			return false;
		if(!nextTokenIs(builder_, H2_DELETE))
			return false;
		boolean result_ = false;
		boolean pinned_ = false;
		PsiBuilder.Marker marker_ = builder_.mark();
		enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
		result_ = consumeToken(builder_, H2_DELETE);
		result_ = result_ && delete_statement_1(builder_, level_ + 1);
		// The pin is set after the optional TOP part, which always succeeds, so in effect the
		// statement pins on DELETE. DELETE with nothing usable after it still yields a statement
		// node and returns true, and the absent FROM is left to the error-recording section.
		pinned_ = result_;
		result_ = result_ && delete_dml_instruction(builder_, level_ + 1);
		if(!result_ && !pinned_)
			marker_.rollbackTo();
		else
			marker_.done(H2_DELETE_STATEMENT);
		result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
		return result_ || pinned_;
	}

	private static boolean delete_statement_1(PsiBuilder builder_, int level_)
	{
		if(!recursion_guard_(builder_, level_, "delete_statement_1"))
			return false;
		top_clause(builder_, level_ + 1);
		return true;
	}

	/**
	 * Optional set quantifier after SELECT [TOP n]: DISTINCT is tried first, then ALL. No node is
	 * created; the marker is dropped, so the keyword becomes a direct child of the select clause
	 * node.
	 */
	static boolean distinct_all(PsiBuilder builder_, int level_)
	{
		if(!recursion_guard_(builder_, level_, "distinct_all"))
			return false;
		// Both keywords are checked up front, so the rule fails without opening a marker when
		// neither is next.
		if(!nextTokenIs(builder_, H2_ALL) && !nextTokenIs(builder_, H2_DISTINCT))
			return false;
		boolean result_ = false;
		PsiBuilder.Marker marker_ = builder_.mark();
		result_ = consumeToken(builder_, H2_DISTINCT);
		if(!result_)
			result_ = consumeToken(builder_, H2_ALL);
		if(!result_)
			marker_.rollbackTo();
		else
			marker_.drop();
		return result_;
	}

	/**
	 * Entry rule for a data-manipulation statement. It tries the SELECT, INSERT, UPDATE, DELETE
	 * and MERGE forms in that order and keeps the first that succeeds. Each alternative begins
	 * with its own keyword check, so a failed alternative costs little. select_statement goes
	 * first and also accepts a leading '('.
	 */
	public static boolean dml_statement(PsiBuilder builder_, int level_)
	{
		if(!recursion_guard_(builder_, level_, "dml_statement"))
			return false;
		boolean result_ = false;
		// The start offset is remembered so the check below can tell whether the node just
		// produced begins exactly where this statement begins.
		int start_ = builder_.getCurrentOffset();
		PsiBuilder.Marker marker_ = builder_.mark();
		enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", "<dml statement>");
		result_ = select_statement(builder_, level_ + 1);
		if(!result_)
			result_ = insert_statement(builder_, level_ + 1);
		if(!result_)
			result_ = update_statement(builder_, level_ + 1);
		if(!result_)
			result_ = delete_statement(builder_, level_ + 1);
		if(!result_)
			result_ = merge_statement(builder_, level_ + 1);
		// Collapsing step: if the alternative already completed a node at the same start whose
		// type type_extends_ relates to H2_DML_STATEMENT, the wrapper is dropped to avoid a second
		// parent over the same range. Otherwise the range is completed as a plain
		// H2_DML_STATEMENT, and on failure everything is rolled back.
		LighterASTNode last_ = result_ ? builder_.getLatestDoneMarker() : null;
		if(last_ != null && last_.getStartOffset() == start_ && type_extends_(last_.getTokenType(), H2_DML_STATEMENT))
			marker_.drop();
		else if(result_)
			marker_.done(H2_DML_STATEMENT);
		else
			marker_.rollbackTo();
		// Not pinned: the false passed here and the plain return mean a failure leaves the builder
		// back at the start.
		result_ = exitErrorRecordingSection(builder_, level_, result_, false, "_SECTION_GENERAL_", null);
		return result_;
	}

	/**
	 * Negative lookahead used before an alias name in FROM. It succeeds only when the next token
	 * is neither a reserved keyword, as judged by reservedKeywordCondition, nor one of the clause
	 * and join words listed in from_alias_condition_0. It never consumes input, because the marker
	 * is always rolled back. Example: in FROM t WHERE x = 1 the lookahead sees WHERE and fails, so
	 * t gets no alias.
	 */
	static boolean from_alias_condition(PsiBuilder builder_, int level_)
	{
		if(!recursion_guard_(builder_, level_, "from_alias_condition"))
			return false;
		boolean result_ = false;
		PsiBuilder.Marker marker_ = builder_.mark();
		enterErrorRecordingSection(builder_, level_, "_SECTION_NOT_", null);
		// The result is the negation of the inner match. The rollback that follows undoes whatever
		// the inner match consumed in both cases.
		result_ = !from_alias_condition_0(builder_, level_ + 1);
		marker_.rollbackTo();
		result_ = exitErrorRecordingSection(builder_, level_, result_, false, "_SECTION_NOT_", null);
		return result_;
	}

	/**
	 * Word list checked by the lookahead; the first match decides, and its tokens are discarded by
	 * the caller's rollback. Adding a keyword here stops it from ever being taken as a FROM alias.
	 */
	private static boolean from_alias_condition_0(PsiBuilder builder_, int level_)
	{
		if(!recursion_guard_(builder_, level_, "from_alias_condition_0"))
			return false;
		boolean result_ = false;
		PsiBuilder.Marker marker_ = builder_.mark();
		result_ = reservedKeywordCondition(builder_, level_ + 1);
		if(!result_)
			result_ = consumeTokenFast(builder_, H2_CROSS);
		if(!result_)
			result_ = consumeTokenFast(builder_, H2_EXCEPT);
		if(!result_)
			result_ = consumeTokenFast(builder_, H2_FOR);
		if(!result_)
			result_ = consumeTokenFast(builder_, H2_GROUP);
		if(!result_)
			result_ = consumeTokenFast(builder_, H2_HAVING);
		if(!result_)
			result_ = consumeTokenFast(builder_, H2_INNER);
		if(!result_)
			result_ = consumeTokenFast(builder_, H2_INTERSECT);
		if(!result_)
			result_ = consumeTokenFast(builder_, H2_JOIN);
		if(!result_)
			result_ = consumeTokenFast(builder_, H2_LEFT);
		if(!result_)
			result_ = consumeTokenFast(builder_, H2_LIMIT);
		if(!result_)
			result_ = consumeTokenFast(builder_, H2_MINUS);
		if(!result_)
			result_ = consumeTokenFast(builder_, H2_NATURAL);
		if(!result_)
			result_ = consumeTokenFast(builder_, H2_ON);
		if(!result_)
			result_ = consumeTokenFast(builder_, H2_ORDER);
		if(!result_)
			result_ = consumeTokenFast(builder_, H2_OUTER);
		if(!result_)
			result_ = consumeTokenFast(builder_, H2_RIGHT);
		if(!result_)
			result_ = consumeTokenFast(builder_, H2_UNION);
		if(!result_)
			result_ = consumeTokenFast(builder_, H2_WHERE);
		if(!result_)
			marker_.rollbackTo();
		else
			marker_.drop();
		return result_;
	}

	/**
	 * Left-extending alias after a FROM item: [AS] name [(columns)], wrapped together with the
	 * preceding table node into H2_FROM_ALIAS_DEFINITION. Example: FROM orders AS o (id, total)
	 * puts the table reference, AS, o and the column list under one alias node. It is not pinned,
	 * so if the lookahead or identifier fails, AS is rolled back too.
	 */
	public static boolean from_alias_definition(PsiBuilder builder_, int level_)
	{
		if(!recursion_guard_(builder_, level_, "from_alias_definition"))
			return false;
		boolean result_ = false;
		PsiBuilder.Marker left_marker_ = (PsiBuilder.Marker) builder_.getLatestDoneMarker();
		if(!invalid_left_marker_guard_(builder_, left_marker_, "from_alias_definition"))
			return false;
		PsiBuilder.Marker marker_ = builder_.mark();
		enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", "<from alias definition>");
		// AS is optional and consumed before the lookahead, so the lookahead checks the word after
		// AS. FROM t AS WHERE fails here, and the whole attempt, AS included, is undone.
		result_ = from_alias_definition_0(builder_, level_ + 1);
		result_ = result_ && from_alias_condition(builder_, level_ + 1);
		result_ = result_ && parseIdentifier(builder_, level_ + 1);
		// The column alias list comes from H2DdlParsing and is optional.
		result_ = result_ && from_alias_definition_3(builder_, level_ + 1);
		if(result_)
		{
			marker_.drop();
			left_marker_.precede().done(H2_FROM_ALIAS_DEFINITION);
		}
		else
		{
			marker_.rollbackTo();
		}
		result_ = exitErrorRecordingSection(builder_, level_, result_, false, "_SECTION_GENERAL_", null);
		return result_;
	}

	private static boolean from_alias_definition_0(PsiBuilder builder_, int level_)
	{
		if(!recursion_guard_(builder_, level_, "from_alias_definition_0"))
			return false;
		consumeToken(builder_, H2_AS);
		return true;
	}

	private static boolean from_alias_definition_3(PsiBuilder builder_, int level_)
	{
		if(!recursion_guard_(builder_, level_, "from_alias_definition_3"))
			return false;
		H2DdlParsing.column_alias_list(builder_, level_ + 1);
		return true;
	}

	/**
	 * FROM first_table followed by any number of ', table' items, completed as H2_FROM_CLAUSE. It
	 * is pinned on FROM, so FROM followed by nothing usable still yields a clause node and returns
	 * true.
	 */
	public static boolean from_clause(PsiBuilder builder_, int level_)
	{
		if(!recursion_guard_(builder_, level_, "from_clause"))
			return false;
		if(!nextTokenIs(builder_, H2_FROM))
			return false;
		boolean result_ = false;
		boolean pinned_ = false;
		PsiBuilder.Marker marker_ = builder_.mark();
		enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
		result_ = consumeToken(builder_, H2_FROM);
		pinned_ = result_;
		result_ = result_ && report_error_(builder_, from_table(builder_, level_ + 1));
		// The comma items are attempted even when the first table failed, because pinned_ is
		// evaluated before result_.
		result_ = pinned_ && from_clause_2(builder_, level_ + 1) && result_;
		if(!result_ && !pinned_)
			marker_.rollbackTo();
		else
			marker_.done(H2_FROM_CLAUSE);
		result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
		return result_ || pinned_;
	}

	/**
	 * Zero-or-more loop over comma_join_expression that always returns true. After each successful
	 * item the builder offset is compared with the previous one. If an item succeeded without
	 * consuming anything, empty_element_parsed_guard_ is called and the loop stops, so a
	 * zero-width match cannot loop forever. Every list loop in this class has this shape.
	 */
	private static boolean from_clause_2(PsiBuilder builder_, int level_)
	{
		if(!recursion_guard_(builder_, level_, "from_clause_2"))
			return false;
		int offset_ = builder_.getCurrentOffset();
		while(true)
		{
			if(!comma_join_expression(builder_, level_ + 1))
				break;
			int next_offset_ = builder_.getCurrentOffset();
			if(offset_ == next_offset_)
			{
				empty_element_parsed_guard_(builder_, offset_, "from_clause_2");
				break;
			}
			offset_ = next_offset_;
		}
		return true;
	}

	/**
	 * One FROM item: a table primary, an optional alias, then any chain of joins. The alias is
	 * parsed before the joins, so in FROM a x JOIN b y the join's left operand is the alias node
	 * for a x. No node of its own; the marker only allows rollback.
	 */
	static boolean from_table(PsiBuilder builder_, int level_)
	{
		if(!recursion_guard_(builder_, level_, "from_table"))
			return false;
		boolean result_ = false;
		PsiBuilder.Marker marker_ = builder_.mark();
		result_ = table_primary(builder_, level_ + 1);
		result_ = result_ && from_table_1(builder_, level_ + 1);
		result_ = result_ && from_table_2(builder_, level_ + 1);
		if(!result_)
			marker_.rollbackTo();
		else
			marker_.drop();
		return result_;
	}

	/**
	 * Optional alias; always true, so an unaliased table is accepted.
	 */
	private static boolean from_table_1(PsiBuilder builder_, int level_)
	{
		if(!recursion_guard_(builder_, level_, "from_table_1"))
			return false;
		from_alias_definition(builder_, level_ + 1);
		return true;
	}

	/**
	 * Join chain loop in the same guarded form as from_clause_2. Each join wraps the latest node,
	 * so FROM a JOIN b JOIN c nests as JOIN(JOIN(a, b), c).
	 */
	private static boolean from_table_2(PsiBuilder builder_, int level_)
	{
		if(!recursion_guard_(builder_, level_, "from_table_2"))
			return false;
		int offset_ = builder_.getCurrentOffset();
		while(true)
		{
			if(!join_expression(builder_, level_ + 1))
				break;
			int next_offset_ = builder_.getCurrentOffset();
			if(offset_ == next_offset_)
			{
				empty_element_parsed_guard_(builder_, offset_, "from_table_2");
				break;
			}
			offset_ = next_offset_;
		}
		return true;
	}

	/**
	 * GROUP BY expr {, expr}, completed as H2_GROUP_BY_CLAUSE. The up-front check looks only at
	 * GROUP; consumeTokens then matches GROUP BY, and the pin takes its result. A failing first
	 * expression is reported while the remaining ', expr' items are still tried.
	 */
	public static boolean group_by_clause(PsiBuilder builder_, int level_)
	{
		if(!recursion_guard_(builder_, level_, "group_by_clause"))
			return false;
		if(!nextTokenIs(builder_, H2_GROUP))
			return false;
		boolean result_ = false;
		boolean pinned_ = false;
		PsiBuilder.Marker marker_ = builder_.mark();
		enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
		result_ = consumeTokens(builder_, 1, H2_GROUP, H2_BY);
		pinned_ = result_;
		result_ = result_ && report_error_(builder_, parseSimpleExpression(builder_, level_ + 1, 0));
		result_ = pinned_ && group_by_clause_3(builder_, level_ + 1) && result_;
		if(!result_ && !pinned_)
			marker_.rollbackTo();
		else
			marker_.done(H2_GROUP_BY_CLAUSE);
		result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
		return result_ || pinned_;
	}

	/**
	 * Loop over ', expr' items, guarded against zero-width matches like from_clause_2.
	 */
	private static boolean group_by_clause_3(PsiBuilder builder_, int level_)
	{
		if(!recursion_guard_(builder_, level_, "group_by_clause_3"))
			return false;
		int offset_ = builder_.getCurrentOffset();
		while(true)
		{
			if(!group_by_clause_3_0(builder_, level_ + 1))
				break;
			int next_offset_ = builder_.getCurrentOffset();
			if(offset_ == next_offset_)
			{
				empty_element_parsed_guard_(builder_, offset_, "group_by_clause_3");
				break;
			}
			offset_ = next_offset_;
		}
		return true;
	}

	/**
	 * A single ', expr' item. It is not pinned, so a comma without an expression after it is
	 * rolled back and left for the caller.
	 */
	private static boolean group_by_clause_3_0(PsiBuilder builder_, int level_)
	{
		if(!recursion_guard_(builder_, level_, "group_by_clause_3_0"))
			return false;
		boolean result_ = false;
		PsiBuilder.Marker marker_ = builder_.mark();
		result_ = consumeToken(builder_, H2_COMMA);
		result_ = result_ && parseSimpleExpression(builder_, level_ + 1, 0);
		if(!result_)
			marker_.rollbackTo();
		else
			marker_.drop();
		return result_;
	}

	/**
	 * HAVING expr, pinned on HAVING and completed as H2_HAVING_CLAUSE even when the expression
	 * fails.
	 */
	public static boolean having_clause(PsiBuilder builder_, int level_)
	{
		if(!recursion_guard_(builder_, level_, "having_clause"))
			return false;
		if(!nextTokenIs(builder_, H2_HAVING))
			return false;
		boolean result_ = false;
		boolean pinned_ = false;
		PsiBuilder.Marker marker_ = builder_.mark();
		enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
		result_ = consumeToken(builder_, H2_HAVING);
		pinned_ = result_;
		result_ = result_ && parseSimpleExpression(builder_, level_ + 1, 0);
		if(!result_ && !pinned_)
			marker_.rollbackTo();
		else
			marker_.done(H2_HAVING_CLAUSE);
		result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
		return result_ || pinned_;
	}

	/**
	 * Left-extending tail after a query. An optional ORDER BY / LIMIT group is parsed, then the
	 * preceding node is replaced by a new node of the same element type that starts where it
	 * started and ends after the tail, so the tail clauses become its children. It always returns
	 * true once the guards pass; with no tail the new node spans exactly the old range. Example:
	 * in SELECT a FROM t ORDER BY a LIMIT 5 the preceding query node, type kept, grows to hold
	 * both clauses.
	 */
	static boolean inner_table_op_tail(PsiBuilder builder_, int level_)
	{
		if(!recursion_guard_(builder_, level_, "inner_table_op_tail"))
			return false;
		PsiBuilder.Marker left_marker_ = (PsiBuilder.Marker) builder_.getLatestDoneMarker();
		if(!invalid_left_marker_guard_(builder_, left_marker_, "inner_table_op_tail"))
			return false;
		inner_table_op_tail_0(builder_, level_ + 1);
		// precede() on the left node opens the replacement before it, and done() reuses that
		// node's own type, read through LighterASTNode. The original marker is dropped next, so
		// the replacement takes its place instead of nesting a duplicate around it.
		left_marker_.precede().done(((LighterASTNode) left_marker_).getTokenType());
		left_marker_.drop();
		return true;
	}

	/**
	 * Either ORDER BY followed by optional LIMIT clauses, or LIMIT clauses followed by optional
	 * ORDER BY; the ORDER BY-first form is tried first. Both orders are accepted, so SELECT ...
	 * LIMIT 5 ORDER BY a parses too.
	 */
	private static boolean inner_table_op_tail_0(PsiBuilder builder_, int level_)
	{
		if(!recursion_guard_(builder_, level_, "inner_table_op_tail_0"))
			return false;
		boolean result_ = false;
		PsiBuilder.Marker marker_ = builder_.mark();
		result_ = inner_table_op_tail_0_0(builder_, level_ + 1);
		if(!result_)
			result_ = inner_table_op_tail_0_1(builder_, level_ + 1);
		if(!result_)
			marker_.rollbackTo();
		else
			marker_.drop();
		return result_;
	}

	/**
	 * ORDER BY must succeed here; the LIMIT group after it is optional.
	 */
	private static boolean inner_table_op_tail_0_0(PsiBuilder builder_, int level_)
	{
		if(!recursion_guard_(builder_, level_, "inner_table_op_tail_0_0"))
			return false;
		boolean result_ = false;
		PsiBuilder.Marker marker_ = builder_.mark();
		result_ = order_by_clause(builder_, level_ + 1);
		result_ = result_ && inner_table_op_tail_0_0_1(builder_, level_ + 1);
		if(!result_)
			marker_.rollbackTo();
		else
			marker_.drop();
		return result_;
	}

	/**
	 * Optional LIMIT group after ORDER BY; always true.
	 */
	private static boolean inner_table_op_tail_0_0_1(PsiBuilder builder_, int level_)
	{
		if(!recursion_guard_(builder_, level_, "inner_table_op_tail_0_0_1"))
			return false;
		limit_clauses(builder_, level_ + 1);
		return true;
	}

	/**
	 * Second alternative, reached when no ORDER BY starts the tail: the LIMIT group is required
	 * and an ORDER BY may follow.
	 */
	private static boolean inner_table_op_tail_0_1(PsiBuilder builder_, int level_)
	{
		if(!recursion_guard_(builder_, level_, "inner_table_op_tail_0_1"))
			return false;
		boolean result_ = false;
		PsiBuilder.Marker marker_ = builder_.mark();
		result_ = limit_clauses(builder_, level_ + 1);
		result_ = result_ && inner_table_op_tail_0_1_1(builder_, level_ + 1);
		if(!result_)
			marker_.rollbackTo();
		else
			marker_.drop();
		return result_;
	}

	/**
	 * Optional ORDER BY after LIMIT; always true.
	 */
	private static boolean inner_table_op_tail_0_1_1(PsiBuilder builder_, int level_)
	{
		if(!recursion_guard_(builder_, level_, "inner_table_op_tail_0_1_1"))
			return false;
		order_by_clause(builder_, level_ + 1);
		return true;
	}

	/**
	 * Body of INSERT: INTO target, then one of VALUES rows, [DIRECT] [SORTED] query, or SET
	 * assignments, completed as H2_DML_INSTRUCTION. It is pinned once the INTO clause succeeds,
	 * which it does whenever INTO is consumed. So INSERT INTO t with no source still yields a node
	 * and returns true.
	 */
	public static boolean insert_dml_instruction(PsiBuilder builder_, int level_)
	{
		if(!recursion_guard_(builder_, level_, "insert_dml_instruction"))
			return false;
		if(!nextTokenIs(builder_, H2_INTO))
			return false;
		boolean result_ = false;
		boolean pinned_ = false;
		PsiBuilder.Marker marker_ = builder_.mark();
		enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
		result_ = insert_into_clause(builder_, level_ + 1);
		pinned_ = result_;
		result_ = result_ && insert_dml_instruction_1(builder_, level_ + 1);
		if(!result_ && !pinned_)
			marker_.rollbackTo();
		else
			marker_.done(H2_DML_INSTRUCTION);
		result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
		return result_ || pinned_;
	}

	/**
	 * Source alternatives in fixed order: VALUES, then a query, then SET. Example: INSERT INTO t
	 * (a, b) VALUES (1, 2) takes the first branch, INSERT INTO t SELECT * FROM s the second, and
	 * INSERT INTO t SET a = 1 the third.
	 */
	private static boolean insert_dml_instruction_1(PsiBuilder builder_, int level_)
	{
		if(!recursion_guard_(builder_, level_, "insert_dml_instruction_1"))
			return false;
		boolean result_ = false;
		PsiBuilder.Marker marker_ = builder_.mark();
		result_ = values_expression(builder_, level_ + 1);
		if(!result_)
			result_ = insert_dml_instruction_1_1(builder_, level_ + 1);
		if(!result_)
			result_ = set_clause(builder_, level_ + 1);
		if(!result_)
			marker_.rollbackTo();
		else
			marker_.drop();
		return result_;
	}

	/**
	 * DIRECT and SORTED are each optional and must appear in that order before the query. If the
	 * query then fails, the rollback also returns both keywords to the stream.
	 */
	private static boolean insert_dml_instruction_1_1(PsiBuilder builder_, int level_)
	{
		if(!recursion_guard_(builder_, level_, "insert_dml_instruction_1_1"))
			return false;
		boolean result_ = false;
		PsiBuilder.Marker marker_ = builder_.mark();
		result_ = insert_dml_instruction_1_1_0(builder_, level_ + 1);
		result_ = result_ && insert_dml_instruction_1_1_1(builder_, level_ + 1);
		result_ = result_ && query_expression(builder_, level_ + 1);
		if(!result_)
			marker_.rollbackTo();
		else
			marker_.drop();
		return result_;
	}

	private static boolean insert_dml_instruction_1_1_0(PsiBuilder builder_, int level_)
	{
		if(!recursion_guard_(builder_, level_, "insert_dml_instruction_1_1_0"))
			return false;
		consumeToken(builder_, H2_DIRECT);
		return true;
	}

	private static boolean insert_dml_instruction_1_1_1(PsiBuilder builder_, int level_)
	{
		if(!recursion_guard_(builder_, level_, "insert_dml_instruction_1_1_1"))
			return false;
		consumeToken(builder_, H2_SORTED);
		return true;
	}

	/**
	 * INTO target, with no node of its own. It is pinned on INTO, so a bad target still leaves
	 * INTO consumed and the rule returns true.
	 */
	static boolean insert_into_clause(PsiBuilder builder_, int level_)
	{
		if(!recursion_guard_(builder_, level_, "insert_into_clause"))
			return false;
		if(!nextTokenIs(builder_, H2_INTO))
			return false;
		boolean result_ = false;
		boolean pinned_ = false;
		PsiBuilder.Marker marker_ = builder_.mark();
		enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
		result_ = consumeToken(builder_, H2_INTO);
		pinned_ = result_;
		result_ = result_ && insert_into_target(builder_, level_ + 1);
		if(!result_ && !pinned_)
			marker_.rollbackTo();
		else
			marker_.drop();
		result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
		return result_ || pinned_;
	}

	/**
	 * Lookahead deciding whether a '(' after the target is a column list. It succeeds only when
	 * the next token is '(' and the next two tokens are not '(' SELECT. So INSERT INTO t (a, b)
	 * ... parses a column list, while INSERT INTO t (SELECT ...) leaves the parenthesis for the
	 * query. It never consumes input.
	 */
	static boolean insert_into_column_list_condition(PsiBuilder builder_, int level_)
	{
		if(!recursion_guard_(builder_, level_, "insert_into_column_list_condition"))
			return false;
		// Without a '(' the lookahead fails at once, so insert_into_target_1_0 skips the column
		// list.
		if(!nextTokenIsFast(builder_, H2_LEFT_PAREN))
			return false;
		boolean result_ = false;
		PsiBuilder.Marker marker_ = builder_.mark();
		enterErrorRecordingSection(builder_, level_, "_SECTION_NOT_", null);
		result_ = !insert_into_column_list_condition_0(builder_, level_ + 1);
		marker_.rollbackTo();
		result_ = exitErrorRecordingSection(builder_, level_, result_, false, "_SECTION_NOT_", null);
		return result_;
	}

	/**
	 * Matches '(' SELECT; the caller inverts the result and rolls back.
	 */
	private static boolean insert_into_column_list_condition_0(PsiBuilder builder_, int level_)
	{
		if(!recursion_guard_(builder_, level_, "insert_into_column_list_condition_0"))
			return false;
		boolean result_ = false;
		PsiBuilder.Marker marker_ = builder_.mark();
		result_ = consumeTokenFast(builder_, H2_LEFT_PAREN);
		result_ = result_ && consumeToken(builder_, H2_SELECT);
		if(!result_)
			marker_.rollbackTo();
		else
			marker_.drop();
		return result_;
	}

	/**
	 * Target of INSERT INTO and MERGE INTO: a table reference plus an optional column list. The
	 * marker is completed as H2_TABLE_COLUMN_LIST even when no column list follows, so the node
	 * may contain only the reference. It is not pinned; if the reference fails, nothing is kept.
	 */
	public static boolean insert_into_target(PsiBuilder builder_, int level_)
	{
		if(!recursion_guard_(builder_, level_, "insert_into_target"))
			return false;
		boolean result_ = false;
		PsiBuilder.Marker marker_ = builder_.mark();
		enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", "<insert into target>");
		result_ = parseReference(builder_, level_ + 1, SQL_TABLE_REFERENCE);
		result_ = result_ && insert_into_target_1(builder_, level_ + 1);
		if(result_)
			marker_.done(H2_TABLE_COLUMN_LIST);
		else
			marker_.rollbackTo();
		result_ = exitErrorRecordingSection(builder_, level_, result_, false, "_SECTION_GENERAL_", null);
		return result_;
	}

	/**
	 * Optional column list wrapper; always true.
	 */
	private static boolean insert_into_target_1(PsiBuilder builder_, int level_)
	{
		if(!recursion_guard_(builder_, level_, "insert_into_target_1"))
			return false;
		insert_into_target_1_0(builder_, level_ + 1);
		return true;
	}

	/**
	 * The column list is parsed by column_list_as_ref_list only after the lookahead approves the
	 * '('.
	 */
	private static boolean insert_into_target_1_0(PsiBuilder builder_, int level_)
	{
		if(!recursion_guard_(builder_, level_, "insert_into_target_1_0"))
			return false;
		boolean result_ = false;
		PsiBuilder.Marker marker_ = builder_.mark();
		result_ = insert_into_column_list_condition(builder_, level_ + 1);
		result_ = result_ && column_list_as_ref_list(builder_, level_ + 1);
		if(!result_)
			marker_.rollbackTo();
		else
			marker_.drop();
		return result_;
	}

	/**
	 * INSERT followed by its instruction, completed as H2_INSERT_STATEMENT. pinned_ is copied from
	 * result_ after the instruction, so the statement pins only when the instruction succeeds.
	 * INSERT not followed by INTO fails and rolls back, returning the INSERT token to the stream.
	 */
	public static boolean insert_statement(PsiBuilder builder_, int level_)
	{
		if(!recursion_guard_(builder_, level_, "insert_statement"))
			return false;
		if(!nextTokenIs(builder_, H2_INSERT))
			return false;
		boolean result_ = false;
		boolean pinned_ = false;
		PsiBuilder.Marker marker_ = builder_.mark();
		enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
		result_ = consumeToken(builder_, H2_INSERT);
		result_ = result_ && insert_dml_instruction(builder_, level_ + 1);
		pinned_ = result_;
		if(!result_ && !pinned_)
			marker_.rollbackTo();
		else
			marker_.done(H2_INSERT_STATEMENT);
		result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
		return result_ || pinned_;
	}

	/**
	 * Left-extending INTERSECT: the query node parsed just before becomes the left child of
	 * H2_INTERSECT_EXPRESSION, and the following query primary becomes the right. It is pinned on
	 * INTERSECT, so a right operand that fails still yields the node. query_factor_1 calls it in a
	 * loop, giving left-nested chains: A INTERSECT B INTERSECT C becomes INTERSECT(INTERSECT(A,
	 * B), C).
	 */
	public static boolean intersect_expression(PsiBuilder builder_, int level_)
	{
		if(!recursion_guard_(builder_, level_, "intersect_expression"))
			return false;
		if(!nextTokenIs(builder_, H2_INTERSECT))
			return false;
		boolean result_ = false;
		boolean pinned_ = false;
		PsiBuilder.Marker left_marker_ = (PsiBuilder.Marker) builder_.getLatestDoneMarker();
		if(!invalid_left_marker_guard_(builder_, left_marker_, "intersect_expression"))
			return false;
		PsiBuilder.Marker marker_ = builder_.mark();
		enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
		result_ = intersect_op(builder_, level_ + 1);
		pinned_ = result_;
		result_ = result_ && query_primary(builder_, level_ + 1);
		if(!result_ && !pinned_)
			marker_.rollbackTo();
		else
		{
			marker_.drop();
			left_marker_.precede().done(H2_INTERSECT_EXPRESSION);
		}
		result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
		return result_ || pinned_;
	}

	/**
	 * Consumes INTERSECT only, with no recursion guard or marker, as it is a single token.
	 */
	static boolean intersect_op(PsiBuilder builder_, int level_)
	{
		return consumeToken(builder_, H2_INTERSECT);
	}

	/**
	 * ON condition after a join, pinned on ON and completed as H2_JOIN_CONDITION_CLAUSE.
	 */
	public static boolean join_condition_clause(PsiBuilder builder_, int level_)
	{
		if(!recursion_guard_(builder_, level_, "join_condition_clause"))
			return false;
		if(!nextTokenIs(builder_, H2_ON))
			return false;
		boolean result_ = false;
		boolean pinned_ = false;
		PsiBuilder.Marker marker_ = builder_.mark();
		enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
		result_ = consumeToken(builder_, H2_ON);
		pinned_ = result_;
		result_ = result_ && parseSimpleExpression(builder_, level_ + 1, 0);
		if(!result_ && !pinned_)
			marker_.rollbackTo();
		else
			marker_.done(H2_JOIN_CONDITION_CLAUSE);
		result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
		return result_ || pinned_;
	}

	/**
	 * Left-extending join: a join operator, a table and an optional ON clause, wrapping the left
	 * node into H2_JOIN_EXPRESSION. Unlike comma_join_expression it has no token check before the
	 * guard and marker. It is pinned once the operator has matched, so LEFT JOIN with no table
	 * after it still produces a join node and returns true.
	 */
	public static boolean join_expression(PsiBuilder builder_, int level_)
	{
		if(!recursion_guard_(builder_, level_, "join_expression"))
			return false;
		boolean result_ = false;
		boolean pinned_ = false;
		PsiBuilder.Marker left_marker_ = (PsiBuilder.Marker) builder_.getLatestDoneMarker();
		if(!invalid_left_marker_guard_(builder_, left_marker_, "join_expression"))
			return false;
		PsiBuilder.Marker marker_ = builder_.mark();
		enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", "<join>");
		result_ = join_op(builder_, level_ + 1);
		pinned_ = result_;
		result_ = result_ && report_error_(builder_, from_table(builder_, level_ + 1));
		// ON is optional, so a join without a condition, such as CROSS JOIN b, is accepted. It is
		// tried even when the table failed.
		result_ = pinned_ && join_expression_2(builder_, level_ + 1) && result_;
		if(!result_ && !pinned_)
			marker_.rollbackTo();
		else
		{
			marker_.drop();
			left_marker_.precede().done(H2_JOIN_EXPRESSION);
		}
		result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
		return result_ || pinned_;
	}

	private static boolean join_expression_2(PsiBuilder builder_, int level_)
	{
		if(!recursion_guard_(builder_, level_, "join_expression_2"))
			return false;
		join_condition_clause(builder_, level_ + 1);
		return true;
	}

	/**
	 * Join operator: an optional prefix followed by JOIN, with no node of its own. If a prefix was
	 * consumed but JOIN does not follow, the rollback returns the prefix to the stream.
	 */
	static boolean join_op(PsiBuilder builder_, int level_)
	{
		if(!recursion_guard_(builder_, level_, "join_op"))
			return false;
		boolean result_ = false;
		PsiBuilder.Marker marker_ = builder_.mark();
		result_ = join_op_0(builder_, level_ + 1);
		result_ = result_ && consumeToken(builder_, H2_JOIN);
		if(!result_)
			marker_.rollbackTo();
		else
			marker_.drop();
		return result_;
	}

	private static boolean join_op_0(PsiBuilder builder_, int level_)
	{
		if(!recursion_guard_(builder_, level_, "join_op_0"))
			return false;
		// Wrapper for the optional prefix; it returns true whether or not a prefix matched.
		join_op_0_0(builder_, level_ + 1);
		return true;
	}

	/**
	 * Prefix alternatives: CROSS, INNER, NATURAL, or [LEFT | RIGHT] [OUTER]. The last branch
	 * succeeds even when neither word is present, so when the first three miss, this rule still
	 * succeeds with nothing consumed. Examples: LEFT OUTER JOIN, RIGHT JOIN, OUTER JOIN and plain
	 * JOIN are all accepted.
	 */
	private static boolean join_op_0_0(PsiBuilder builder_, int level_)
	{
		if(!recursion_guard_(builder_, level_, "join_op_0_0"))
			return false;
		boolean result_ = false;
		PsiBuilder.Marker marker_ = builder_.mark();
		result_ = consumeToken(builder_, H2_CROSS);
		if(!result_)
			result_ = consumeToken(builder_, H2_INNER);
		if(!result_)
			result_ = consumeToken(builder_, H2_NATURAL);
		if(!result_)
			result_ = join_op_0_0_3(builder_, level_ + 1);
		if(!result_)
			marker_.rollbackTo();
		else
			marker_.drop();
		return result_;
	}

	/**
	 * Optional side followed by optional OUTER. Both parts always succeed, so this never fails.
	 */
	private static boolean join_op_0_0_3(PsiBuilder builder_, int level_)
	{
		if(!recursion_guard_(builder_, level_, "join_op_0_0_3"))
			return false;
		boolean result_ = false;
		PsiBuilder.Marker marker_ = builder_.mark();
		result_ = join_op_0_0_3_0(builder_, level_ + 1);
		result_ = result_ && join_op_0_0_3_1(builder_, level_ + 1);
		if(!result_)
			marker_.rollbackTo();
		else
			marker_.drop();
		return result_;
	}

	private static boolean join_op_0_0_3_0(PsiBuilder builder_, int level_)
	{
		if(!recursion_guard_(builder_, level_, "join_op_0_0_3_0"))
			return false;
		join_op_0_0_3_0_0(builder_, level_ + 1);
		return true;
	}

	/**
	 * LEFT is tried before RIGHT; at most one is taken.
	 */
	private static boolean join_op_0_0_3_0_0(PsiBuilder builder_, int level_)
	{
		if(!recursion_guard_(builder_, level_, "join_op_0_0_3_0_0"))
			return false;
		boolean result_ = false;
		PsiBuilder.Marker marker_ = builder_.mark();
		result_ = consumeToken(builder_, H2_LEFT);
		if(!result_)
			result_ = consumeToken(builder_, H2_RIGHT);
		if(!result_)
			marker_.rollbackTo();
		else
			marker_.drop();
		return result_;
	}

	/**
	 * Optional OUTER; always true.
	 */
	private static boolean join_op_0_0_3_1(PsiBuilder builder_, int level_)
	{
		if(!recursion_guard_(builder_, level_, "join_op_0_0_3_1"))
			return false;
		consumeToken(builder_, H2_OUTER);
		return true;
	}

	/**
	 * LIMIT expr, pinned on LIMIT and completed as H2_LIMIT_CLAUSE.
	 */
	public static boolean limit_clause(PsiBuilder builder_, int level_)
	{
		if(!recursion_guard_(builder_, level_, "limit_clause"))
			return false;
		if(!nextTokenIs(builder_, H2_LIMIT))
			return false;
		boolean result_ = false;
		boolean pinned_ = false;
		PsiBuilder.Marker marker_ = builder_.mark();
		enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
		result_ = consumeToken(builder_, H2_LIMIT);
		pinned_ = result_;
		result_ = result_ && parseSimpleExpression(builder_, level_ + 1, 0);
		if(!result_ && !pinned_)
			marker_.rollbackTo();
		else
			marker_.done(H2_LIMIT_CLAUSE);
		result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
		return result_ || pinned_;
	}

	/**
	 * LIMIT group: a required LIMIT clause, then an optional OFFSET and an optional SAMPLE_SIZE,
	 * in that order. No node is made here. OFFSET and SAMPLE_SIZE also drop their markers, so
	 * their tokens sit beside the H2_LIMIT_CLAUSE node in the enclosing node. Example: LIMIT 10
	 * OFFSET 20 SAMPLE_SIZE 1000.
	 */
	static boolean limit_clauses(PsiBuilder builder_, int level_)
	{
		if(!recursion_guard_(builder_, level_, "limit_clauses"))
			return false;
		// The LIMIT check up front lets inner_table_op_tail_0_1 fail without a marker when the
		// tail does not start with LIMIT.
		if(!nextTokenIs(builder_, H2_LIMIT))
			return false;
		boolean result_ = false;
		PsiBuilder.Marker marker_ = builder_.mark();
		result_ = limit_clause(builder_, level_ + 1);
		result_ = result_ && limit_clauses_1(builder_, level_ + 1);
		result_ = result_ && limit_clauses_2(builder_, level_ + 1);
		if(!result_)
			marker_.rollbackTo();
		else
			marker_.drop();
		return result_;
	}

	private static boolean limit_clauses_1(PsiBuilder builder_, int level_)
	{
		if(!recursion_guard_(builder_, level_, "limit_clauses_1"))
			return false;
		offset_clause(builder_, level_ + 1);
		return true;
	}

	private static boolean limit_clauses_2(PsiBuilder builder_, int level_)
	{
		if(!recursion_guard_(builder_, level_, "limit_clauses_2"))
			return false;
		sample_clause(builder_, level_ + 1);
		return true;
	}

	/**
	 * Body of MERGE: INTO target, optional KEY (columns), then VALUES rows or a query, completed
	 * as H2_DML_INSTRUCTION. It is pinned once the INTO clause succeeds. The KEY part is wrapped
	 * in report_error_, and the source is still tried afterward.
	 */
	public static boolean merge_dml_instruction(PsiBuilder builder_, int level_)
	{
		if(!recursion_guard_(builder_, level_, "merge_dml_instruction"))
			return false;
		if(!nextTokenIs(builder_, H2_INTO))
			return false;
		boolean result_ = false;
		boolean pinned_ = false;
		PsiBuilder.Marker marker_ = builder_.mark();
		enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
		result_ = insert_into_clause(builder_, level_ + 1);
		pinned_ = result_;
		result_ = result_ && report_error_(builder_, merge_dml_instruction_1(builder_, level_ + 1));
		result_ = pinned_ && merge_dml_instruction_2(builder_, level_ + 1) && result_;
		if(!result_ && !pinned_)
			marker_.rollbackTo();
		else
			marker_.done(H2_DML_INSTRUCTION);
		result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
		return result_ || pinned_;
	}

	/**
	 * Optional KEY list; always true.
	 */
	private static boolean merge_dml_instruction_1(PsiBuilder builder_, int level_)
	{
		if(!recursion_guard_(builder_, level_, "merge_dml_instruction_1"))
			return false;
		merge_dml_instruction_1_0(builder_, level_ + 1);
		return true;
	}

	/**
	 * KEY must be followed by a column list; otherwise KEY is rolled back.
	 */
	private static boolean merge_dml_instruction_1_0(PsiBuilder builder_, int level_)
	{
		if(!recursion_guard_(builder_, level_, "merge_dml_instruction_1_0"))
			return false;
		boolean result_ = false;
		PsiBuilder.Marker marker_ = builder_.mark();
		result_ = consumeToken(builder_, H2_KEY);
		result_ = result_ && column_list_as_ref_list(builder_, level_ + 1);
		if(!result_)
			marker_.rollbackTo();
		else
			marker_.drop();
		return result_;
	}

	/**
	 * Source of MERGE: VALUES is tried first, then a query. Unlike INSERT, there is no SET form.
	 */
	private static boolean merge_dml_instruction_2(PsiBuilder builder_, int level_)
	{
		if(!recursion_guard_(builder_, level_, "merge_dml_instruction_2"))
			return false;
		boolean result_ = false;
		PsiBuilder.Marker marker_ = builder_.mark();
		result_ = values_expression(builder_, level_ + 1);
		if(!result_)
			result_ = query_expression(builder_, level_ + 1);
		if(!result_)
			marker_.rollbackTo();
		else
			marker_.drop();
		return result_;
	}

	/**
	 * MERGE followed by its instruction, completed as H2_MERGE_STATEMENT. As with
	 * insert_statement, the pin follows the instruction's result, so MERGE without INTO rolls
	 * back.
	 */
	public static boolean merge_statement(PsiBuilder builder_, int level_)
	{
		if(!recursion_guard_(builder_, level_, "merge_statement"))
			return false;
		if(!nextTokenIs(builder_, H2_MERGE))
			return false;
		boolean result_ = false;
		boolean pinned_ = false;
		PsiBuilder.Marker marker_ = builder_.mark();
		enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
		result_ = consumeToken(builder_, H2_MERGE);
		result_ = result_ && merge_dml_instruction(builder_, level_ + 1);
		pinned_ = result_;
		if(!result_ && !pinned_)
			marker_.rollbackTo();
		else
			marker_.done(H2_MERGE_STATEMENT);
		result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
		return result_ || pinned_;
	}

	/**
	 * OFFSET expr, pinned on OFFSET. The marker is dropped rather than completed, so no separate
	 * node is made.
	 */
	static boolean offset_clause(PsiBuilder builder_, int level_)
	{
		if(!recursion_guard_(builder_, level_, "offset_clause"))
			return false;
		if(!nextTokenIs(builder_, H2_OFFSET))
			return false;
		boolean result_ = false;
		boolean pinned_ = false;
		PsiBuilder.Marker marker_ = builder_.mark();
		enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
		result_ = consumeToken(builder_, H2_OFFSET);
		pinned_ = result_;
		result_ = result_ && parseSimpleExpression(builder_, level_ + 1, 0);
		if(!result_ && !pinned_)
			marker_.rollbackTo();
		else
			marker_.drop();
		result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
		return result_ || pinned_;
	}

	/**
	 * ORDER BY item {, item}, completed as H2_ORDER_BY_CLAUSE. It is pinned once ORDER BY is
	 * matched; a failing first item is reported, and the remaining items are still tried.
	 */
	public static boolean order_by_clause(PsiBuilder builder_, int level_)
	{
		if(!recursion_guard_(builder_, level_, "order_by_clause"))
			return false;
		if(!nextTokenIs(builder_, H2_ORDER))
			return false;
		boolean result_ = false;
		boolean pinned_ = false;
		PsiBuilder.Marker marker_ = builder_.mark();
		enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
		result_ = consumeTokens(builder_, 1, H2_ORDER, H2_BY);
		pinned_ = result_;
		result_ = result_ && report_error_(builder_, order_expression(builder_, level_ + 1));
		result_ = pinned_ && order_by_clause_3(builder_, level_ + 1) && result_;
		if(!result_ && !pinned_)
			marker_.rollbackTo();
		else
			marker_.done(H2_ORDER_BY_CLAUSE);
		result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
		return result_ || pinned_;
	}

	/**
	 * Loop over ', item' entries, guarded against zero-width matches.
	 */
	private static boolean order_by_clause_3(PsiBuilder builder_, int level_)
	{
		if(!recursion_guard_(builder_, level_, "order_by_clause_3"))
			return false;
		int offset_ = builder_.getCurrentOffset();
		while(true)
		{
			if(!order_by_clause_3_0(builder_, level_ + 1))
				break;
			int next_offset_ = builder_.getCurrentOffset();
			if(offset_ == next_offset_)
			{
				empty_element_parsed_guard_(builder_, offset_, "order_by_clause_3");
				break;
			}
			offset_ = next_offset_;
		}
		return true;
	}

	/**
	 * A single ', item'. It is not pinned, so a dangling comma is rolled back.
	 */
	private static boolean order_by_clause_3_0(PsiBuilder builder_, int level_)
	{
		if(!recursion_guard_(builder_, level_, "order_by_clause_3_0"))
			return false;
		boolean result_ = false;
		PsiBuilder.Marker marker_ = builder_.mark();
		result_ = consumeToken(builder_, H2_COMMA);
		result_ = result_ && order_expression(builder_, level_ + 1);
		if(!result_)
			marker_.rollbackTo();
		else
			marker_.drop();
		return result_;
	}

	/**
	 * Sort item: an expression, optional ASC or DESC, then optional NULLS FIRST or NULLS LAST, in
	 * that order. Example: total DESC NULLS LAST consumes all four tokens. With total NULLS DESC,
	 * NULLS is rolled back and the item ends after total, leaving NULLS DESC for the caller.
	 */
	static boolean order_expression(PsiBuilder builder_, int level_)
	{
		if(!recursion_guard_(builder_, level_, "order_expression"))
			return false;
		boolean result_ = false;
		PsiBuilder.Marker marker_ = builder_.mark();
		result_ = parseSimpleExpression(builder_, level_ + 1, 0);
		result_ = result_ && order_expression_1(builder_, level_ + 1);
		result_ = result_ && order_expression_2(builder_, level_ + 1);
		if(!result_)
			marker_.rollbackTo();
		else
			marker_.drop();
		return result_;
	}

	private static boolean order_expression_1(PsiBuilder builder_, int level_)
	{
		if(!recursion_guard_(builder_, level_, "order_expression_1"))
			return false;
		order_expression_1_0(builder_, level_ + 1);
		return true;
	}

	/**
	 * ASC is tried before DESC; neither is required.
	 */
	private static boolean order_expression_1_0(PsiBuilder builder_, int level_)
	{
		if(!recursion_guard_(builder_, level_, "order_expression_1_0"))
			return false;
		boolean result_ = false;
		PsiBuilder.Marker marker_ = builder_.mark();
		result_ = consumeToken(builder_, H2_ASC);
		if(!result_)
			result_ = consumeToken(builder_, H2_DESC);
		if(!result_)
			marker_.rollbackTo();
		else
			marker_.drop();
		return result_;
	}

	private static boolean order_expression_2(PsiBuilder builder_, int level_)
	{
		if(!recursion_guard_(builder_, level_, "order_expression_2"))
			return false;
		order_expression_2_0(builder_, level_ + 1);
		return true;
	}

	/**
	 * NULLS needs FIRST or LAST right after it; otherwise NULLS is rolled back.
	 */
	private static boolean order_expression_2_0(PsiBuilder builder_, int level_)
	{
		if(!recursion_guard_(builder_, level_, "order_expression_2_0"))
			return false;
		boolean result_ = false;
		PsiBuilder.Marker marker_ = builder_.mark();
		result_ = consumeToken(builder_, H2_NULLS);
		result_ = result_ && order_expression_2_0_1(builder_, level_ + 1);
		if(!result_)
			marker_.rollbackTo();
		else
			marker_.drop();
		return result_;
	}

	private static boolean order_expression_2_0_1(PsiBuilder builder_, int level_)
	{
		if(!recursion_guard_(builder_, level_, "order_expression_2_0_1"))
			return false;
		boolean result_ = false;
		PsiBuilder.Marker marker_ = builder_.mark();
		result_ = consumeToken(builder_, H2_FIRST);
		if(!result_)
			result_ = consumeToken(builder_, H2_LAST);
		if(!result_)
			marker_.rollbackTo();
		else
			marker_.drop();
		return result_;
	}

	/**
	 * '(' query ')' completed as H2_PARENTHESIZED_QUERY_EXPRESSION. It is pinned on '(', so an
	 * unclosed or empty parenthesis still yields the node, and the closing parenthesis is tried
	 * even if the inner query failed.
	 */
	public static boolean parenthesized_query_expression(PsiBuilder builder_, int level_)
	{
		if(!recursion_guard_(builder_, level_, "parenthesized_query_expression"))
			return false;
		if(!nextTokenIs(builder_, H2_LEFT_PAREN))
			return false;
		boolean result_ = false;
		boolean pinned_ = false;
		PsiBuilder.Marker marker_ = builder_.mark();
		enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
		result_ = consumeToken(builder_, H2_LEFT_PAREN);
		pinned_ = result_;
		result_ = result_ && report_error_(builder_, query_expression(builder_, level_ + 1));
		result_ = pinned_ && consumeToken(builder_, H2_RIGHT_PAREN) && result_;
		if(!result_ && !pinned_)
			marker_.rollbackTo();
		else
			marker_.done(H2_PARENTHESIZED_QUERY_EXPRESSION);
		result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
		return result_ || pinned_;
	}

	/**
	 * '(' followed by a query or a FROM item, then ')', completed as
	 * H2_PARENTHESIZED_TABLE_EXPRESSION and pinned on '('. table_primary uses it for forms such as
	 * FROM (SELECT * FROM s) x or FROM (a JOIN b).
	 */
	public static boolean parenthesized_table_expression(PsiBuilder builder_, int level_)
	{
		if(!recursion_guard_(builder_, level_, "parenthesized_table_expression"))
			return false;
		if(!nextTokenIs(builder_, H2_LEFT_PAREN))
			return false;
		boolean result_ = false;
		boolean pinned_ = false;
		PsiBuilder.Marker marker_ = builder_.mark();
		enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
		result_ = consumeToken(builder_, H2_LEFT_PAREN);
		pinned_ = result_;
		result_ = result_ && report_error_(builder_, parenthesized_table_expression_1(builder_, level_ + 1));
		result_ = pinned_ && consumeToken(builder_, H2_RIGHT_PAREN) && result_;
		if(!result_ && !pinned_)
			marker_.rollbackTo();
		else
			marker_.done(H2_PARENTHESIZED_TABLE_EXPRESSION);
		result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
		return result_ || pinned_;
	}

	/**
	 * A query is tried before a FROM item, so a parenthesis starting with SELECT is read as a
	 * subquery; any other content falls to from_table.
	 */
	private static boolean parenthesized_table_expression_1(PsiBuilder builder_, int level_)
	{
		if(!recursion_guard_(builder_, level_, "parenthesized_table_expression_1"))
			return false;
		boolean result_ = false;
		PsiBuilder.Marker marker_ = builder_.mark();
		result_ = query_expression(builder_, level_ + 1);
		if(!result_)
			result_ = from_table(builder_, level_ + 1);
		if(!result_)
			marker_.rollbackTo();
		else
			marker_.drop();
		return result_;
	}

	/**
	 * Full query: a query factor (SELECT blocks joined by INTERSECT), then any number of
	 * UNION/MINUS/EXCEPT expressions, then the ORDER BY/LIMIT tail. It uses the same
	 * collapse-to-existing-node logic as dml_statement. INTERSECT binds tighter than the other set
	 * operators: A UNION B INTERSECT C becomes UNION(A, INTERSECT(B, C)), because union_expression
	 * takes a whole query factor as its right operand.
	 */
	public static boolean query_expression(PsiBuilder builder_, int level_)
	{
		if(!recursion_guard_(builder_, level_, "query_expression"))
			return false;
		// When the next token is neither '(' nor SELECT, replaceVariants is called with the rule's
		// label, and the rule fails without opening a marker whenever that call returns true.
		if(!nextTokenIs(builder_, H2_LEFT_PAREN) && !nextTokenIs(builder_, H2_SELECT) && replaceVariants(builder_, 2, "<query expression>"))
			return false;
		boolean result_ = false;
		int start_ = builder_.getCurrentOffset();
		PsiBuilder.Marker marker_ = builder_.mark();
		enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", "<query expression>");
		result_ = query_factor(builder_, level_ + 1);
		result_ = result_ && query_expression_1(builder_, level_ + 1);
		// The tail step runs even with no ORDER BY or LIMIT present. It always succeeds once its
		// guards pass and re-creates the latest node over its own range.
		result_ = result_ && inner_table_op_tail(builder_, level_ + 1);
		LighterASTNode last_ = result_ ? builder_.getLatestDoneMarker() : null;
		if(last_ != null && last_.getStartOffset() == start_ && type_extends_(last_.getTokenType(), H2_QUERY_EXPRESSION))
			marker_.drop();
		else if(result_)
			marker_.done(H2_QUERY_EXPRESSION);
		else
			marker_.rollbackTo();
		result_ = exitErrorRecordingSection(builder_, level_, result_, false, "_SECTION_GENERAL_", null);
		return result_;
	}

	/**
	 * UNION-level loop, guarded against zero-width matches; each pass wraps everything parsed so
	 * far as the left operand.
	 */
	private static boolean query_expression_1(PsiBuilder builder_, int level_)
	{
		if(!recursion_guard_(builder_, level_, "query_expression_1"))
			return false;
		int offset_ = builder_.getCurrentOffset();
		while(true)
		{
			if(!union_expression(builder_, level_ + 1))
				break;
			int next_offset_ = builder_.getCurrentOffset();
			if(offset_ == next_offset_)
			{
				empty_element_parsed_guard_(builder_, offset_, "query_expression_1");
				break;
			}
			offset_ = next_offset_;
		}
		return true;
	}

	/**
	 * One SELECT block or parenthesized query followed by any INTERSECT chain, with no node of its
	 * own.
	 */
	static boolean query_factor(PsiBuilder builder_, int level_)
	{
		if(!recursion_guard_(builder_, level_, "query_factor"))
			return false;
		if(!nextTokenIs(builder_, H2_LEFT_PAREN) && !nextTokenIs(builder_, H2_SELECT))
			return false;
		boolean result_ = false;
		PsiBuilder.Marker marker_ = builder_.mark();
		result_ = query_primary(builder_, level_ + 1);
		result_ = result_ && query_factor_1(builder_, level_ + 1);
		if(!result_)
			marker_.rollbackTo();
		else
			marker_.drop();
		return result_;
	}

	/**
	 * INTERSECT loop, guarded against zero-width matches.
	 */
	private static boolean query_factor_1(PsiBuilder builder_, int level_)
	{
		if(!recursion_guard_(builder_, level_, "query_factor_1"))
			return false;
		int offset_ = builder_.getCurrentOffset();
		while(true)
		{
			if(!intersect_expression(builder_, level_ + 1))
				break;
			int next_offset_ = builder_.getCurrentOffset();
			if(offset_ == next_offset_)
			{
				empty_element_parsed_guard_(builder_, offset_, "query_factor_1");
				break;
			}
			offset_ = next_offset_;
		}
		return true;
	}

	/**
	 * A plain SELECT block is tried first, then a parenthesized query. The shared up-front check
	 * rejects anything else without a marker.
	 */
	static boolean query_primary(PsiBuilder builder_, int level_)
	{
		if(!recursion_guard_(builder_, level_, "query_primary"))
			return false;
		if(!nextTokenIs(builder_, H2_LEFT_PAREN) && !nextTokenIs(builder_, H2_SELECT))
			return false;
		boolean result_ = false;
		PsiBuilder.Marker marker_ = builder_.mark();
		result_ = simple_query_expression(builder_, level_ + 1);
		if(!result_)
			result_ = parenthesized_query_expression(builder_, level_ + 1);
		if(!result_)
			marker_.rollbackTo();
		else
			marker_.drop();
		return result_;
	}

	/**
	 * One VALUES row: parseSimpleExpression is tried with argument 3 and, if that fails, again
	 * with argument 0. No node of its own.
	 */
	static boolean row_constructor(PsiBuilder builder_, int level_)
	{
		if(!recursion_guard_(builder_, level_, "row_constructor"))
			return false;
		boolean result_ = false;
		PsiBuilder.Marker marker_ = builder_.mark();
		result_ = parseSimpleExpression(builder_, level_ + 1, 3);
		if(!result_)
			result_ = parseSimpleExpression(builder_, level_ + 1, 0);
		if(!result_)
			marker_.rollbackTo();
		else
			marker_.drop();
		return result_;
	}

	/**
	 * Left-extending tail of a VALUES list. After the first row, the remaining ', row' items are
	 * parsed through parseAsTree with comma_row_constructor_parser_. On success, the first row and
	 * the rest are wrapped into one H2_COMMA_EXPRESSION; for VALUES (1, 2), (3, 4) that node spans
	 * both rows. It is not pinned; on failure the marker is rolled back.
	 */
	public static boolean row_constructor_comma_expression(PsiBuilder builder_, int level_)
	{
		if(!recursion_guard_(builder_, level_, "row_constructor_comma_expression"))
			return false;
		boolean result_ = false;
		PsiBuilder.Marker left_marker_ = (PsiBuilder.Marker) builder_.getLatestDoneMarker();
		if(!invalid_left_marker_guard_(builder_, left_marker_, "row_constructor_comma_expression"))
			return false;
		PsiBuilder.Marker marker_ = builder_.mark();
		enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", "<row constructor comma expression>");
		result_ = parseAsTree(builder_, level_ + 1, comma_row_constructor_parser_);
		if(result_)
		{
			marker_.drop();
			left_marker_.precede().done(H2_COMMA_EXPRESSION);
		}
		else
		{
			marker_.rollbackTo();
		}
		result_ = exitErrorRecordingSection(builder_, level_, result_, false, "_SECTION_GENERAL_", null);
		return result_;
	}

	/**
	 * SAMPLE_SIZE followed by a number, pinned on SAMPLE_SIZE. The marker is dropped, so no
	 * separate node is made.
	 */
	static boolean sample_clause(PsiBuilder builder_, int level_)
	{
		if(!recursion_guard_(builder_, level_, "sample_clause"))
			return false;
		if(!nextTokenIs(builder_, H2_SAMPLE_SIZE))
			return false;
		boolean result_ = false;
		boolean pinned_ = false;
		PsiBuilder.Marker marker_ = builder_.mark();
		enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
		result_ = consumeToken(builder_, H2_SAMPLE_SIZE);
		pinned_ = result_;
		result_ = result_ && parseNumber(builder_, level_ + 1);
		if(!result_ && !pinned_)
			marker_.rollbackTo();
		else
			marker_.drop();
		result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
		return result_ || pinned_;
	}

	/**
	 * Negative lookahead before a select-list alias, built like from_alias_condition but with its
	 * own word list. Besides reserved keywords, it refuses EXCEPT, FOR, FROM, INTERSECT, LIMIT,
	 * MINUS, ORDER and UNION. Example: in SELECT a FROM t the word FROM is not taken as the alias
	 * of a.
	 */
	static boolean select_alias_condition(PsiBuilder builder_, int level_)
	{
		if(!recursion_guard_(builder_, level_, "select_alias_condition"))
			return false;
		boolean result_ = false;
		PsiBuilder.Marker marker_ = builder_.mark();
		enterErrorRecordingSection(builder_, level_, "_SECTION_NOT_", null);
		result_ = !select_alias_condition_0(builder_, level_ + 1);
		marker_.rollbackTo();
		result_ = exitErrorRecordingSection(builder_, level_, result_, false, "_SECTION_NOT_", null);
		return result_;
	}

	/**
	 * Word list for select aliases. Unlike the FROM list, it includes FROM and leaves out the join
	 * words, WHERE, GROUP and HAVING.
	 */
	private static boolean select_alias_condition_0(PsiBuilder builder_, int level_)
	{
		if(!recursion_guard_(builder_, level_, "select_alias_condition_0"))
			return false;
		boolean result_ = false;
		PsiBuilder.Marker marker_ = builder_.mark();
		result_ = reservedKeywordCondition(builder_, level_ + 1);
		if(!result_)
			result_ = consumeTokenFast(builder_, H2_EXCEPT);
		if(!result_)
			result_ = consumeTokenFast(builder_, H2_FOR);
		if(!result_)
			result_ = consumeTokenFast(builder_, H2_FROM);
		if(!result_)
			result_ = consumeTokenFast(builder_, H2_INTERSECT);
		if(!result_)
			result_ = consumeTokenFast(builder_, H2_LIMIT);
		if(!result_)
			result_ = consumeTokenFast(builder_, H2_MINUS);
		if(!result_)
			result_ = consumeTokenFast(builder_, H2_ORDER);
		if(!result_)
			result_ = consumeTokenFast(builder_, H2_UNION);
		if(!result_)
			marker_.rollbackTo();
		else
			marker_.drop();
		return result_;
	}

	/**
	 * Left-extending alias for a select target: [AS] name, wrapping the preceding expression node
	 * into H2_SELECT_ALIAS_DEFINITION. Example: in SELECT price * 2 AS doubled, the expression, AS
	 * and doubled end up under one alias node. Unlike from_alias_definition, no column list may
	 * follow.
	 */
	public static boolean select_alias_definition(PsiBuilder builder_, int level_)
	{
		if(!recursion_guard_(builder_, level_, "select_alias_definition"))
			return false;
		boolean result_ = false;
		PsiBuilder.Marker left_marker_ = (PsiBuilder.Marker) builder_.getLatestDoneMarker();
		if(!invalid_left_marker_guard_(builder_, left_marker_, "select_alias_definition"))
			return false;
		PsiBuilder.Marker marker_ = builder_.mark();
		enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", "<select alias definition>");
		result_ = select_alias_definition_0(builder_, level_ + 1);
		result_ = result_ && select_alias_condition(builder_, level_ + 1);
		result_ = result_ && parseIdentifier(builder_, level_ + 1);
		if(result_)
		{
			marker_.drop();
			left_marker_.precede().done(H2_SELECT_ALIAS_DEFINITION);
		}
		else
		{
			marker_.rollbackTo();
		}
		result_ = exitErrorRecordingSection(builder_, level_, result_, false, "_SECTION_GENERAL_", null);
		return result_;
	}

	private static boolean select_alias_definition_0(PsiBuilder builder_, int level_)
	{
		if(!recursion_guard_(builder_, level_, "select_alias_definition_0"))
			return false;
		consumeToken(builder_, H2_AS);
		return true;
	}

	/**
	 * SELECT [TOP n] [DISTINCT | ALL] target list, completed as H2_SELECT_CLAUSE. It is pinned on
	 * SELECT, and each later part is still tried when an earlier one failed, so SELECT with a
	 * broken TOP value can still parse its targets.
	 */
	public static boolean select_clause(PsiBuilder builder_, int level_)
	{
		if(!recursion_guard_(builder_, level_, "select_clause"))
			return false;
		if(!nextTokenIs(builder_, H2_SELECT))
			return false;
		boolean result_ = false;
		boolean pinned_ = false;
		PsiBuilder.Marker marker_ = builder_.mark();
		enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
		result_ = consumeToken(builder_, H2_SELECT);
		pinned_ = result_;
		result_ = result_ && report_error_(builder_, select_clause_1(builder_, level_ + 1));
		result_ = pinned_ && report_error_(builder_, select_clause_2(builder_, level_ + 1)) && result_;
		result_ = pinned_ && select_target_list(builder_, level_ + 1) && result_;
		if(!result_ && !pinned_)
			marker_.rollbackTo();
		else
			marker_.done(H2_SELECT_CLAUSE);
		result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
		return result_ || pinned_;
	}

	private static boolean select_clause_1(PsiBuilder builder_, int level_)
	{
		if(!recursion_guard_(builder_, level_, "select_clause_1"))
			return false;
		top_clause(builder_, level_ + 1);
		return true;
	}

	private static boolean select_clause_2(PsiBuilder builder_, int level_)
	{
		if(!recursion_guard_(builder_, level_, "select_clause_2"))
			return false;
		distinct_all(builder_, level_ + 1);
		return true;
	}

	/**
	 * Query expression followed by an optional FOR UPDATE, completed as H2_SELECT_STATEMENT.
	 * pinned_ copies result_ after both parts, so a failing query rolls everything back. A leading
	 * '(' is accepted as well as SELECT.
	 */
	public static boolean select_statement(PsiBuilder builder_, int level_)
	{
		if(!recursion_guard_(builder_, level_, "select_statement"))
			return false;
		if(!nextTokenIs(builder_, H2_LEFT_PAREN) && !nextTokenIs(builder_, H2_SELECT) && replaceVariants(builder_, 2, "<select statement>"))
			return false;
		boolean result_ = false;
		boolean pinned_ = false;
		PsiBuilder.Marker marker_ = builder_.mark();
		enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", "<select statement>");
		result_ = query_expression(builder_, level_ + 1);
		result_ = result_ && select_statement_1(builder_, level_ + 1);
		pinned_ = result_;
		if(!result_ && !pinned_)
			marker_.rollbackTo();
		else
			marker_.done(H2_SELECT_STATEMENT);
		result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
		return result_ || pinned_;
	}

	private static boolean select_statement_1(PsiBuilder builder_, int level_)
	{
		if(!recursion_guard_(builder_, level_, "select_statement_1"))
			return false;
		updatability_clause(builder_, level_ + 1);
		return true;
	}

	/**
	 * One select-list item: an expression, then an optional alias. When present, the alias wraps
	 * the expression node.
	 */
	static boolean select_target(PsiBuilder builder_, int level_)
	{
		if(!recursion_guard_(builder_, level_, "select_target"))
			return false;
		boolean result_ = false;
		PsiBuilder.Marker marker_ = builder_.mark();
		result_ = parseSimpleExpression(builder_, level_ + 1, 0);
		result_ = result_ && select_target_1(builder_, level_ + 1);
		if(!result_)
			marker_.rollbackTo();
		else
			marker_.drop();
		return result_;
	}

	private static boolean select_target_1(PsiBuilder builder_, int level_)
	{
		if(!recursion_guard_(builder_, level_, "select_target_1"))
			return false;
		select_alias_definition(builder_, level_ + 1);
		return true;
	}

	/**
	 * Select list: the first target, then ', target' items. It is pinned on the first target. The
	 * marker is dropped, so the items become direct children of the select clause.
	 */
	static boolean select_target_list(PsiBuilder builder_, int level_)
	{
		if(!recursion_guard_(builder_, level_, "select_target_list"))
			return false;
		boolean result_ = false;
		boolean pinned_ = false;
		PsiBuilder.Marker marker_ = builder_.mark();
		enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
		result_ = select_target(builder_, level_ + 1);
		pinned_ = result_;
		result_ = result_ && select_target_list_1(builder_, level_ + 1);
		if(!result_ && !pinned_)
			marker_.rollbackTo();
		else
			marker_.drop();
		result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
		return result_ || pinned_;
	}

	private static boolean select_target_list_1(PsiBuilder builder_, int level_)
	{
		if(!recursion_guard_(builder_, level_, "select_target_list_1"))
			return false;
		int offset_ = builder_.getCurrentOffset();
		while(true)
		{
			if(!select_target_list_1_0(builder_, level_ + 1))
				break;
			int next_offset_ = builder_.getCurrentOffset();
			if(offset_ == next_offset_)
			{
				empty_element_parsed_guard_(builder_, offset_, "select_target_list_1");
				break;
			}
			offset_ = next_offset_;
		}
		return true;
	}

	/**
	 * One ', target' item, pinned on the comma. With SELECT a, FROM t the comma is kept, the
	 * failed target is reported, and the item returns true. The loop then sees progress, tries
	 * again, finds no comma and stops.
	 */
	private static boolean select_target_list_1_0(PsiBuilder builder_, int level_)
	{
		if(!recursion_guard_(builder_, level_, "select_target_list_1_0"))
			return false;
		boolean result_ = false;
		boolean pinned_ = false;
		PsiBuilder.Marker marker_ = builder_.mark();
		enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
		result_ = consumeToken(builder_, H2_COMMA);
		pinned_ = result_;
		result_ = result_ && select_target(builder_, level_ + 1);
		if(!result_ && !pinned_)
			marker_.rollbackTo();
		else
			marker_.drop();
		result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
		return result_ || pinned_;
	}

	/**
	 * Assignment target = value: the left side is parsed by parseSimpleExpression with argument 1,
	 * the right side with argument 0. It is pinned after the left side, so when '=' is absent that
	 * is reported and the value is still attempted. No node is made.
	 */
	static boolean set_assignment(PsiBuilder builder_, int level_)
	{
		if(!recursion_guard_(builder_, level_, "set_assignment"))
			return false;
		boolean result_ = false;
		boolean pinned_ = false;
		PsiBuilder.Marker marker_ = builder_.mark();
		enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
		result_ = parseSimpleExpression(builder_, level_ + 1, 1);
		pinned_ = result_;
		result_ = result_ && report_error_(builder_, consumeToken(builder_, H2_OP_EQ));
		result_ = pinned_ && parseSimpleExpression(builder_, level_ + 1, 0) && result_;
		if(!result_ && !pinned_)
			marker_.rollbackTo();
		else
			marker_.drop();
		result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
		return result_ || pinned_;
	}

	/**
	 * SET assignment {, assignment}, completed as H2_SET_CLAUSE and pinned on SET. Both UPDATE and
	 * the INSERT ... SET form use it.
	 */
	public static boolean set_clause(PsiBuilder builder_, int level_)
	{
		if(!recursion_guard_(builder_, level_, "set_clause"))
			return false;
		if(!nextTokenIs(builder_, H2_SET))
			return false;
		boolean result_ = false;
		boolean pinned_ = false;
		PsiBuilder.Marker marker_ = builder_.mark();
		enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
		result_ = consumeToken(builder_, H2_SET);
		pinned_ = result_;
		result_ = result_ && report_error_(builder_, set_assignment(builder_, level_ + 1));
		result_ = pinned_ && set_clause_2(builder_, level_ + 1) && result_;
		if(!result_ && !pinned_)
			marker_.rollbackTo();
		else
			marker_.done(H2_SET_CLAUSE);
		result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
		return result_ || pinned_;
	}

	/**
	 * Loop over ', assignment' items, guarded against zero-width matches.
	 */
	private static boolean set_clause_2(PsiBuilder builder_, int level_)
	{
		if(!recursion_guard_(builder_, level_, "set_clause_2"))
			return false;
		int offset_ = builder_.getCurrentOffset();
		while(true)
		{
			if(!set_clause_2_0(builder_, level_ + 1))
				break;
			int next_offset_ = builder_.getCurrentOffset();
			if(offset_ == next_offset_)
			{
				empty_element_parsed_guard_(builder_, offset_, "set_clause_2");
				break;
			}
			offset_ = next_offset_;
		}
		return true;
	}

	/**
	 * Not pinned on the comma, unlike the select-list items: a comma whose assignment fails to
	 * start is rolled back.
	 */
	private static boolean set_clause_2_0(PsiBuilder builder_, int level_)
	{
		if(!recursion_guard_(builder_, level_, "set_clause_2_0"))
			return false;
		boolean result_ = false;
		PsiBuilder.Marker marker_ = builder_.mark();
		result_ = consumeToken(builder_, H2_COMMA);
		result_ = result_ && set_assignment(builder_, level_ + 1);
		if(!result_)
			marker_.rollbackTo();
		else
			marker_.drop();
		return result_;
	}

	/**
	 * A SELECT clause plus, when FROM, WHERE, GROUP or HAVING comes next, a table expression;
	 * completed as H2_SIMPLE_QUERY_EXPRESSION and pinned on the select clause. The lookahead
	 * matters because table_expression consists only of optional parts and would otherwise succeed
	 * on nothing. That would leave an empty table expression node after every SELECT without FROM,
	 * such as SELECT 1.
	 */
	public static boolean simple_query_expression(PsiBuilder builder_, int level_)
	{
		if(!recursion_guard_(builder_, level_, "simple_query_expression"))
			return false;
		if(!nextTokenIs(builder_, H2_SELECT))
			return false;
		boolean result_ = false;
		boolean pinned_ = false;
		PsiBuilder.Marker marker_ = builder_.mark();
		enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
		result_ = select_clause(builder_, level_ + 1);
		pinned_ = result_;
		result_ = result_ && simple_query_expression_1(builder_, level_ + 1);
		if(!result_ && !pinned_)
			marker_.rollbackTo();
		else
			marker_.done(H2_SIMPLE_QUERY_EXPRESSION);
		result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
		return result_ || pinned_;
	}

	private static boolean simple_query_expression_1(PsiBuilder builder_, int level_)
	{
		if(!recursion_guard_(builder_, level_, "simple_query_expression_1"))
			return false;
		simple_query_expression_1_0(builder_, level_ + 1);
		return true;
	}

	/**
	 * Lookahead, then the table expression. If either fails, the rollback leaves the select clause
	 * as the whole query.
	 */
	private static boolean simple_query_expression_1_0(PsiBuilder builder_, int level_)
	{
		if(!recursion_guard_(builder_, level_, "simple_query_expression_1_0"))
			return false;
		boolean result_ = false;
		PsiBuilder.Marker marker_ = builder_.mark();
		result_ = table_expression_condition(builder_, level_ + 1);
		result_ = result_ && table_expression(builder_, level_ + 1);
		if(!result_)
			marker_.rollbackTo();
		else
			marker_.drop();
		return result_;
	}

	/**
	 * Table name in FROM, passed straight to table_reference with the level raised. It has no
	 * guard or marker of its own.
	 */
	static boolean simple_table_expression(PsiBuilder builder_, int level_)
	{
		return table_reference(builder_, level_ + 1);
	}

	/**
	 * Negative lookahead before a table alias in UPDATE. It refuses reserved keywords and SET, so
	 * in UPDATE t SET a = 1 the SET keyword is not taken as the alias of t.
	 */
	static boolean table_alias_condition(PsiBuilder builder_, int level_)
	{
		if(!recursion_guard_(builder_, level_, "table_alias_condition"))
			return false;
		boolean result_ = false;
		PsiBuilder.Marker marker_ = builder_.mark();
		enterErrorRecordingSection(builder_, level_, "_SECTION_NOT_", null);
		result_ = !table_alias_condition_0(builder_, level_ + 1);
		marker_.rollbackTo();
		result_ = exitErrorRecordingSection(builder_, level_, result_, false, "_SECTION_NOT_", null);
		return result_;
	}

	private static boolean table_alias_condition_0(PsiBuilder builder_, int level_)
	{
		if(!recursion_guard_(builder_, level_, "table_alias_condition_0"))
			return false;
		boolean result_ = false;
		PsiBuilder.Marker marker_ = builder_.mark();
		result_ = reservedKeywordCondition(builder_, level_ + 1);
		if(!result_)
			result_ = consumeTokenFast(builder_, H2_SET);
		if(!result_)
			marker_.rollbackTo();
		else
			marker_.drop();
		return result_;
	}

	/**
	 * Left-extending alias for the UPDATE target: [AS] name, wrapping the table reference into
	 * H2_TABLE_ALIAS_DEFINITION. Two lookaheads run before the identifier: the keyword one and a
	 * separate not-SET check. If the identifier does not follow, all of it is rolled back, AS
	 * included.
	 */
	public static boolean table_alias_definition(PsiBuilder builder_, int level_)
	{
		if(!recursion_guard_(builder_, level_, "table_alias_definition"))
			return false;
		boolean result_ = false;
		PsiBuilder.Marker left_marker_ = (PsiBuilder.Marker) builder_.getLatestDoneMarker();
		if(!invalid_left_marker_guard_(builder_, left_marker_, "table_alias_definition"))
			return false;
		PsiBuilder.Marker marker_ = builder_.mark();
		enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", "<table alias definition>");
		result_ = table_alias_definition_0(builder_, level_ + 1);
		result_ = result_ && table_alias_condition(builder_, level_ + 1);
		result_ = result_ && table_alias_definition_2(builder_, level_ + 1);
		result_ = result_ && parseIdentifier(builder_, level_ + 1);
		if(result_)
		{
			marker_.drop();
			left_marker_.precede().done(H2_TABLE_ALIAS_DEFINITION);
		}
		else
		{
			marker_.rollbackTo();
		}
		result_ = exitErrorRecordingSection(builder_, level_, result_, false, "_SECTION_GENERAL_", null);
		return result_;
	}

	private static boolean table_alias_definition_0(PsiBuilder builder_, int level_)
	{
		if(!recursion_guard_(builder_, level_, "table_alias_definition_0"))
			return false;
		consumeToken(builder_, H2_AS);
		return true;
	}

	/**
	 * Succeeds only when SET is not next. It consumes nothing, because the marker is always rolled
	 * back.
	 */
	private static boolean table_alias_definition_2(PsiBuilder builder_, int level_)
	{
		if(!recursion_guard_(builder_, level_, "table_alias_definition_2"))
			return false;
		boolean result_ = false;
		PsiBuilder.Marker marker_ = builder_.mark();
		enterErrorRecordingSection(builder_, level_, "_SECTION_NOT_", null);
		result_ = !consumeToken(builder_, H2_SET);
		marker_.rollbackTo();
		result_ = exitErrorRecordingSection(builder_, level_, result_, false, "_SECTION_NOT_", null);
		return result_;
	}

	/**
	 * Fixed-order table expression: [FROM] [WHERE] [GROUP BY] [HAVING], each part optional, with
	 * the same collapse logic as dml_statement. Clauses out of this order are not consumed: for
	 * WHERE x GROUP BY y FROM t, parsing stops before FROM.
	 */
	public static boolean table_expression(PsiBuilder builder_, int level_)
	{
		if(!recursion_guard_(builder_, level_, "table_expression"))
			return false;
		boolean result_ = false;
		int start_ = builder_.getCurrentOffset();
		PsiBuilder.Marker marker_ = builder_.mark();
		enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", "<table expression>");
		result_ = table_expression_0(builder_, level_ + 1);
		result_ = result_ && table_expression_1(builder_, level_ + 1);
		result_ = result_ && table_expression_2(builder_, level_ + 1);
		result_ = result_ && table_expression_3(builder_, level_ + 1);
		LighterASTNode last_ = result_ ? builder_.getLatestDoneMarker() : null;
		if(last_ != null && last_.getStartOffset() == start_ && type_extends_(last_.getTokenType(), H2_TABLE_EXPRESSION))
			marker_.drop();
		else if(result_)
			marker_.done(H2_TABLE_EXPRESSION);
		else
			marker_.rollbackTo();
		result_ = exitErrorRecordingSection(builder_, level_, result_, false, "_SECTION_GENERAL_", null);
		return result_;
	}

	private static boolean table_expression_0(PsiBuilder builder_, int level_)
	{
		if(!recursion_guard_(builder_, level_, "table_expression_0"))
			return false;
		from_clause(builder_, level_ + 1);
		return true;
	}

	private static boolean table_expression_1(PsiBuilder builder_, int level_)
	{
		if(!recursion_guard_(builder_, level_, "table_expression_1"))
			return false;
		where_clause(builder_, level_ + 1);
		return true;
	}

	private static boolean table_expression_2(PsiBuilder builder_, int level_)
	{
		if(!recursion_guard_(builder_, level_, "table_expression_2"))
			return false;
		group_by_clause(builder_, level_ + 1);
		return true;
	}

	private static boolean table_expression_3(PsiBuilder builder_, int level_)
	{
		if(!recursion_guard_(builder_, level_, "table_expression_3"))
			return false;
		having_clause(builder_, level_ + 1);
		return true;
	}

	/**
	 * Positive lookahead: true when the next token is FROM, GROUP, HAVING or WHERE. It always
	 * rolls back, so nothing is consumed.
	 */
	static boolean table_expression_condition(PsiBuilder builder_, int level_)
	{
		if(!recursion_guard_(builder_, level_, "table_expression_condition"))
			return false;
		boolean result_ = false;
		PsiBuilder.Marker marker_ = builder_.mark();
		enterErrorRecordingSection(builder_, level_, "_SECTION_AND_", null);
		result_ = table_expression_condition_0(builder_, level_ + 1);
		marker_.rollbackTo();
		result_ = exitErrorRecordingSection(builder_, level_, result_, false, "_SECTION_AND_", null);
		return result_;
	}

	private static boolean table_expression_condition_0(PsiBuilder builder_, int level_)
	{
		if(!recursion_guard_(builder_, level_, "table_expression_condition_0"))
			return false;
		boolean result_ = false;
		PsiBuilder.Marker marker_ = builder_.mark();
		result_ = consumeTokenFast(builder_, H2_FROM);
		if(!result_)
			result_ = consumeTokenFast(builder_, H2_GROUP);
		if(!result_)
			result_ = consumeTokenFast(builder_, H2_HAVING);
		if(!result_)
			result_ = consumeTokenFast(builder_, H2_WHERE);
		if(!result_)
			marker_.rollbackTo();
		else
			marker_.drop();
		return result_;
	}

	/**
	 * Core of a FROM item: a VALUES list, a table name, or a parenthesized query or table, tried
	 * in that order. No node of its own.
	 */
	static boolean table_primary(PsiBuilder builder_, int level_)
	{
		if(!recursion_guard_(builder_, level_, "table_primary"))
			return false;
		boolean result_ = false;
		PsiBuilder.Marker marker_ = builder_.mark();
		result_ = values_expression(builder_, level_ + 1);
		if(!result_)
			result_ = simple_table_expression(builder_, level_ + 1);
		if(!result_)
			result_ = parenthesized_table_expression(builder_, level_ + 1);
		if(!result_)
			marker_.rollbackTo();
		else
			marker_.drop();
		return result_;
	}

	/**
	 * Table name parsed by parseReference as SQL_TABLE_REFERENCE and completed as
	 * H2_TABLE_REFERENCE. The wrapper is dropped instead when the node parseReference completed
	 * starts here and type_extends_ relates its type to H2_TABLE_REFERENCE.
	 */
	public static boolean table_reference(PsiBuilder builder_, int level_)
	{
		if(!recursion_guard_(builder_, level_, "table_reference"))
			return false;
		boolean result_ = false;
		int start_ = builder_.getCurrentOffset();
		PsiBuilder.Marker marker_ = builder_.mark();
		enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", "<table reference>");
		result_ = parseReference(builder_, level_ + 1, SQL_TABLE_REFERENCE);
		LighterASTNode last_ = result_ ? builder_.getLatestDoneMarker() : null;
		if(last_ != null && last_.getStartOffset() == start_ && type_extends_(last_.getTokenType(), H2_TABLE_REFERENCE))
			marker_.drop();
		else if(result_)
			marker_.done(H2_TABLE_REFERENCE);
		else
			marker_.rollbackTo();
		result_ = exitErrorRecordingSection(builder_, level_, result_, false, "_SECTION_GENERAL_", null);
		return result_;
	}

	/**
	 * TOP followed by a count, pinned on TOP and completed as H2_TOP_CLAUSE; both SELECT and
	 * DELETE use it. The count is parsed by parseTerm, not parseSimpleExpression.
	 */
	public static boolean top_clause(PsiBuilder builder_, int level_)
	{
		if(!recursion_guard_(builder_, level_, "top_clause"))
			return false;
		if(!nextTokenIs(builder_, H2_TOP))
			return false;
		boolean result_ = false;
		boolean pinned_ = false;
		PsiBuilder.Marker marker_ = builder_.mark();
		enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
		result_ = consumeToken(builder_, H2_TOP);
		pinned_ = result_;
		result_ = result_ && parseTerm(builder_, level_ + 1);
		if(!result_ && !pinned_)
			marker_.rollbackTo();
		else
			marker_.done(H2_TOP_CLAUSE);
		result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
		return result_ || pinned_;
	}

	/**
	 * Left-extending set operation: UNION [ALL], MINUS or EXCEPT followed by a query factor,
	 * wrapping the query parsed so far into H2_UNION_EXPRESSION. The left marker is captured
	 * before the operator, so INTERSECT nodes built inside the right factor stay inside the right
	 * operand. It is pinned on the operator, so SELECT 1 UNION with nothing after it still
	 * produces the node.
	 */
	public static boolean union_expression(PsiBuilder builder_, int level_)
	{
		if(!recursion_guard_(builder_, level_, "union_expression"))
			return false;
		boolean result_ = false;
		boolean pinned_ = false;
		PsiBuilder.Marker left_marker_ = (PsiBuilder.Marker) builder_.getLatestDoneMarker();
		if(!invalid_left_marker_guard_(builder_, left_marker_, "union_expression"))
			return false;
		PsiBuilder.Marker marker_ = builder_.mark();
		enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", "<union expression>");
		result_ = union_op(builder_, level_ + 1);
		pinned_ = result_;
		result_ = result_ && query_factor(builder_, level_ + 1);
		if(!result_ && !pinned_)
			marker_.rollbackTo();
		else
		{
			marker_.drop();
			left_marker_.precede().done(H2_UNION_EXPRESSION);
		}
		result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
		return result_ || pinned_;
	}

	/**
	 * Operator choice: UNION with optional ALL first, then MINUS, then EXCEPT. All three produce
	 * the same node type.
	 */
	static boolean union_op(PsiBuilder builder_, int level_)
	{
		if(!recursion_guard_(builder_, level_, "union_op"))
			return false;
		boolean result_ = false;
		PsiBuilder.Marker marker_ = builder_.mark();
		result_ = union_op_0(builder_, level_ + 1);
		if(!result_)
			result_ = consumeToken(builder_, H2_MINUS);
		if(!result_)
			result_ = consumeToken(builder_, H2_EXCEPT);
		if(!result_)
			marker_.rollbackTo();
		else
			marker_.drop();
		return result_;
	}

	/**
	 * UNION followed by optional ALL. The ALL word stays as a plain token inside the union node.
	 */
	private static boolean union_op_0(PsiBuilder builder_, int level_)
	{
		if(!recursion_guard_(builder_, level_, "union_op_0"))
			return false;
		boolean result_ = false;
		PsiBuilder.Marker marker_ = builder_.mark();
		result_ = consumeToken(builder_, H2_UNION);
		result_ = result_ && union_op_0_1(builder_, level_ + 1);
		if(!result_)
			marker_.rollbackTo();
		else
			marker_.drop();
		return result_;
	}

	private static boolean union_op_0_1(PsiBuilder builder_, int level_)
	{
		if(!recursion_guard_(builder_, level_, "union_op_0_1"))
			return false;
		consumeToken(builder_, H2_ALL);
		return true;
	}

	/**
	 * FOR UPDATE after a query, completed as H2_UPDATABILITY_CLAUSE. The check looks only at FOR,
	 * and the pin copies the consumeTokens result.
	 */
	public static boolean updatability_clause(PsiBuilder builder_, int level_)
	{
		if(!recursion_guard_(builder_, level_, "updatability_clause"))
			return false;
		if(!nextTokenIs(builder_, H2_FOR))
			return false;
		boolean result_ = false;
		boolean pinned_ = false;
		PsiBuilder.Marker marker_ = builder_.mark();
		enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
		result_ = consumeTokens(builder_, 1, H2_FOR, H2_UPDATE);
		pinned_ = result_;
		if(!result_ && !pinned_)
			marker_.rollbackTo();
		else
			marker_.done(H2_UPDATABILITY_CLAUSE);
		result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
		return result_ || pinned_;
	}

	/**
	 * Body of UPDATE: table [alias] SET assignments [WHERE], completed as H2_DML_INSTRUCTION.
	 * There is no token check up front, so the reference attempt always runs. The rule is pinned
	 * once the table reference parses, and the SET and WHERE parts are each tried even when an
	 * earlier part failed.
	 */
	public static boolean update_dml_instruction(PsiBuilder builder_, int level_)
	{
		if(!recursion_guard_(builder_, level_, "update_dml_instruction"))
			return false;
		boolean result_ = false;
		boolean pinned_ = false;
		PsiBuilder.Marker marker_ = builder_.mark();
		enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", "<update dml instruction>");
		result_ = parseReference(builder_, level_ + 1, SQL_TABLE_REFERENCE);
		pinned_ = result_;
		result_ = result_ && report_error_(builder_, update_dml_instruction_1(builder_, level_ + 1));
		result_ = pinned_ && report_error_(builder_, set_clause(builder_, level_ + 1)) && result_;
		result_ = pinned_ && update_dml_instruction_3(builder_, level_ + 1) && result_;
		if(!result_ && !pinned_)
			marker_.rollbackTo();
		else
			marker_.done(H2_DML_INSTRUCTION);
		result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
		return result_ || pinned_;
	}

	private static boolean update_dml_instruction_1(PsiBuilder builder_, int level_)
	{
		if(!recursion_guard_(builder_, level_, "update_dml_instruction_1"))
			return false;
		table_alias_definition(builder_, level_ + 1);
		return true;
	}

	private static boolean update_dml_instruction_3(PsiBuilder builder_, int level_)
	{
		if(!recursion_guard_(builder_, level_, "update_dml_instruction_3"))
			return false;
		where_clause(builder_, level_ + 1);
		return true;
	}

	/**
	 * UPDATE followed by its instruction, completed as H2_UPDATE_STATEMENT. The pin follows the
	 * instruction, so UPDATE without a parsable table rolls back.
	 */
	public static boolean update_statement(PsiBuilder builder_, int level_)
	{
		if(!recursion_guard_(builder_, level_, "update_statement"))
			return false;
		if(!nextTokenIs(builder_, H2_UPDATE))
			return false;
		boolean result_ = false;
		boolean pinned_ = false;
		PsiBuilder.Marker marker_ = builder_.mark();
		enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
		result_ = consumeToken(builder_, H2_UPDATE);
		result_ = result_ && update_dml_instruction(builder_, level_ + 1);
		pinned_ = result_;
		if(!result_ && !pinned_)
			marker_.rollbackTo();
		else
			marker_.done(H2_UPDATE_STATEMENT);
		result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
		return result_ || pinned_;
	}

	/**
	 * VALUES row {, row}, completed as H2_VALUES_EXPRESSION unless a node starting at the same
	 * offset already has a type that type_extends_ relates to it. It is not pinned and has no
	 * error-recording section, so VALUES with no row rolls back and fails. It serves as a FROM
	 * item and as the INSERT and MERGE source.
	 */
	public static boolean values_expression(PsiBuilder builder_, int level_)
	{
		if(!recursion_guard_(builder_, level_, "values_expression"))
			return false;
		if(!nextTokenIs(builder_, H2_VALUES))
			return false;
		boolean result_ = false;
		int start_ = builder_.getCurrentOffset();
		PsiBuilder.Marker marker_ = builder_.mark();
		result_ = consumeToken(builder_, H2_VALUES);
		result_ = result_ && row_constructor(builder_, level_ + 1);
		result_ = result_ && values_expression_2(builder_, level_ + 1);
		LighterASTNode last_ = result_ ? builder_.getLatestDoneMarker() : null;
		if(last_ != null && last_.getStartOffset() == start_ && type_extends_(last_.getTokenType(), H2_VALUES_EXPRESSION))
			marker_.drop();
		else if(result_)
			marker_.done(H2_VALUES_EXPRESSION);
		else
			marker_.rollbackTo();
		return result_;
	}

	/**
	 * Optional tail of further rows; always true. With a single row, no comma expression node is
	 * made.
	 */
	private static boolean values_expression_2(PsiBuilder builder_, int level_)
	{
		if(!recursion_guard_(builder_, level_, "values_expression_2"))
			return false;
		row_constructor_comma_expression(builder_, level_ + 1);
		return true;
	}

	/**
	 * WHERE condition, pinned on WHERE and completed as H2_WHERE_CLAUSE. SELECT, UPDATE and DELETE
	 * all use it.
	 */
	public static boolean where_clause(PsiBuilder builder_, int level_)
	{
		if(!recursion_guard_(builder_, level_, "where_clause"))
			return false;
		if(!nextTokenIs(builder_, H2_WHERE))
			return false;
		boolean result_ = false;
		boolean pinned_ = false;
		PsiBuilder.Marker marker_ = builder_.mark();
		enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
		result_ = consumeToken(builder_, H2_WHERE);
		pinned_ = result_;
		result_ = result_ && parseSimpleExpression(builder_, level_ + 1, 0);
		if(!result_ && !pinned_)
			marker_.rollbackTo();
		else
			marker_.done(H2_WHERE_CLAUSE);
		result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
		return result_ || pinned_;
	}

	/**
	 * Parser object handed to parseAsTree by row_constructor_comma_expression. It forwards to
	 * comma_row_constructor with the level raised by one.
	 */
	static final GeneratedParserUtilBase.Parser comma_row_constructor_parser_ = new GeneratedParserUtilBase.Parser()
	{
		public boolean parse(PsiBuilder builder_, int level_)
		{
			return comma_row_constructor(builder_, level_ + 1);
		}
	};
}
