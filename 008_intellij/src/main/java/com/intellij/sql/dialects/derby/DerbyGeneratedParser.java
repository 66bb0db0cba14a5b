/*
 * Parses Derby SQL text into a PsiBuilder tree. parse picks one entry rule from the requested root
 * element type; for any other root it reads the input as a script of statements and puts
 * everything under one root node. Each rule method takes the builder and a nesting level, checks a
 * recursion guard, opens a marker, tries tokens or sub-rules, and then rolls the marker back,
 * drops it, or closes it as a named node. Statement alternatives come from DerbyDdlParsing,
 * DerbyDmlParsing, DerbyOtherParsing and DerbyPlParsing. The two Parser fields at the end let the
 * shared utility call back into statement and statement_recover.
 */
package com.intellij.sql.dialects.derby;

import com.intellij.lang.ASTNode;
import com.intellij.lang.LighterASTNode;
import com.intellij.lang.PsiBuilder;
import com.intellij.lang.PsiParser;
import com.intellij.openapi.diagnostic.Logger;
import com.intellij.psi.tree.IElementType;
import com.intellij.psi.tree.TokenSet;
import com.intellij.sql.dialects.GeneratedParserUtilBase;
import com.intellij.sql.dialects.SqlGeneratedParserUtil;

import org.jetbrains.annotations.NotNull;

import static com.intellij.sql.dialects.derby.DerbyTypes.*;
import static com.intellij.sql.psi.SqlCompositeElementTypes.SQL_COLUMN_REFERENCE;
import static com.intellij.sql.psi.SqlCompositeElementTypes.SQL_COLUMN_SHORT_REFERENCE;
import static com.intellij.sql.psi.SqlCompositeElementTypes.SQL_SEQUENCE_REFERENCE;
import static com.intellij.sql.psi.SqlCompositeElementTypes.SQL_TABLE_REFERENCE;

/**
 * Every rule here is static and keeps no state of its own. All parsing progress lives in the
 * PsiBuilder passed in, so the public rules can be called directly with any builder positioned at
 * their first token.
 */
public class DerbyGeneratedParser implements PsiParser
{
	public static Logger LOG_ = Logger.getInstance("com.intellij.sql.dialects.derby.DerbyGeneratedParser");

	@Override
	@NotNull
	public ASTNode parse(IElementType root_, PsiBuilder builder_)
	{
		// Entry rules are called with level_ + 1, and parse_root_ adds 1 itself, so on both paths
		// the first rule runs at level 1.
		int level_ = 0;
		// The rest of parse works on the builder returned here, not on the one passed in.
		builder_ = SqlGeneratedParserUtil.adapt_builder_(root_, builder_, this);
		// For each of the five listed root types, the matching rule's own marker forms the tree.
		// No wrapping node is added here, and leftover tokens are not drained.
		if (root_ == DERBY_ANALYTIC_CLAUSE)
		{
			analytic_clause(builder_, level_ + 1);
		}
		else if (root_ == DERBY_EXPRESSION)
		{
			expression(builder_, level_ + 1);
		}
		else if (root_ == DERBY_SEQUENCE_VALUE_EXPRESSION)
		{
			sequence_value_expression(builder_, level_ + 1);
		}
		else if (root_ == DERBY_STATEMENT)
		{
			statement(builder_, level_ + 1);
		}
		else if (root_ == DERBY_TABLE_COLUMN_LIST)
		{
			table_column_list(builder_, level_ + 1);
		}
		else
		{
			// For any other root, one marker of type root_ spans the whole parsed script.
			PsiBuilder.Marker marker_ = builder_.mark();
			parse_root_(root_, builder_, level_);
			// Any tokens the script rules did not consume are skipped, so the root node still ends
			// after the last token instead of leaving an unparsed tail outside it.
			while (builder_.getTokenType() != null)
			{
				builder_.advanceLexer();
			}
			marker_.done(root_);
		}
		@NotNull ASTNode return_ = builder_.getTreeBuilt();
		return return_;
	}

	/**
	 * parse ignores this boolean. The method is protected and non-static, so a subclass can change
	 * how an unknown root is parsed while parse keeps the marker and token-draining around it.
	 */
	protected boolean parse_root_(final IElementType root_, final PsiBuilder builder_, final int level_)
	{
		return SqlGeneratedParserUtil.parseScript(builder_, level_ + 1, statement_parser_);
	}

	/**
	 * Groups of element types that type_extends_ treats as related. For example,
	 * DERBY_CREATE_TABLE_STATEMENT and DERBY_STATEMENT are both in the fourth set, and
	 * DERBY_TYPE_ELEMENT is alone in the last set, so it only relates to itself.
	 */
	private static final TokenSet[] EXTENDS_SETS_ = new TokenSet[]{
			TokenSet.create(DERBY_CREATE_FUNCTION_STATEMENT, DERBY_CREATE_INDEX_STATEMENT, DERBY_CREATE_PROCEDURE_STATEMENT, DERBY_CREATE_ROLE_STATEMENT, DERBY_CREATE_SCHEMA_STATEMENT, DERBY_CREATE_SEQUENCE_STATEMENT, DERBY_CREATE_STATEMENT, DERBY_CREATE_SYNONYM_STATEMENT, DERBY_CREATE_TABLE_STATEMENT, DERBY_CREATE_TRIGGER_STATEMENT, DERBY_CREATE_TYPE_STATEMENT, DERBY_CREATE_VIEW_STATEMENT),
			TokenSet.create(DERBY_COLUMN_ALIAS_DEFINITION, DERBY_COMMA_EXPRESSION, DERBY_EXPLICIT_TABLE_EXPRESSION, DERBY_EXPRESSION, DERBY_FROM_ALIAS_DEFINITION, DERBY_INTERSECT_EXPRESSION, DERBY_JOIN_EXPRESSION, DERBY_PARENTHESIZED_QUERY_EXPRESSION, DERBY_PARENTHESIZED_TABLE_EXPRESSION, DERBY_QUERY_EXPRESSION, DERBY_SELECT_ALIAS_DEFINITION, DERBY_SEQUENCE_VALUE_EXPRESSION, DERBY_SIMPLE_QUERY_EXPRESSION, DERBY_TABLE_ALIAS_DEFINITION, DERBY_TABLE_EXPRESSION, DERBY_TABLE_REFERENCE, DERBY_UNION_EXPRESSION, DERBY_VALUES_EXPRESSION),
			TokenSet.create(DERBY_EXPLICIT_TABLE_EXPRESSION, DERBY_FROM_ALIAS_DEFINITION, DERBY_INTERSECT_EXPRESSION, DERBY_JOIN_EXPRESSION, DERBY_PARENTHESIZED_QUERY_EXPRESSION, DERBY_PARENTHESIZED_TABLE_EXPRESSION, DERBY_QUERY_EXPRESSION, DERBY_SIMPLE_QUERY_EXPRESSION, DERBY_TABLE_REFERENCE, DERBY_UNION_EXPRESSION, DERBY_VALUES_EXPRESSION),
			TokenSet.create(DERBY_ALTER_STATEMENT, DERBY_ALTER_TABLE_STATEMENT, DERBY_CALL_PROCEDURE_STATEMENT, DERBY_CREATE_FUNCTION_STATEMENT, DERBY_CREATE_INDEX_STATEMENT, DERBY_CREATE_PROCEDURE_STATEMENT, DERBY_CREATE_ROLE_STATEMENT, DERBY_CREATE_SCHEMA_STATEMENT, DERBY_CREATE_SEQUENCE_STATEMENT, DERBY_CREATE_STATEMENT, DERBY_CREATE_SYNONYM_STATEMENT, DERBY_CREATE_TABLE_STATEMENT, DERBY_CREATE_TRIGGER_STATEMENT, DERBY_CREATE_TYPE_STATEMENT, DERBY_CREATE_VIEW_STATEMENT, DERBY_DDL_STATEMENT, DERBY_DECLARE_STATEMENT, DERBY_DELETE_STATEMENT, DERBY_DML_STATEMENT, DERBY_DROP_FUNCTION_STATEMENT, DERBY_DROP_INDEX_STATEMENT, DERBY_DROP_PROCEDURE_STATEMENT, DERBY_DROP_ROLE_STATEMENT, DERBY_DROP_SCHEMA_STATEMENT, DERBY_DROP_SEQUENCE_STATEMENT, DERBY_DROP_STATEMENT, DERBY_DROP_SYNONYM_STATEMENT, DERBY_DROP_TABLE_STATEMENT, DERBY_DROP_TRIGGER_STATEMENT, DERBY_DROP_TYPE_STATEMENT, DERBY_DROP_VIEW_STATEMENT, DERBY_GENERAL_PL_STATEMENT, DERBY_GRANT_STATEMENT, DERBY_INSERT_STATEMENT, DERBY_LOCK_TABLE_STATEMENT, DERBY_OTHER_STATEMENT, DERBY_REVOKE_STATEMENT, DERBY_SELECT_STATEMENT, DERBY_SET_STATEMENT, DERBY_STATEMENT, DERBY_TRUNCATE_TABLE_STATEMENT, DERBY_UPDATE_STATEMENT),
			TokenSet.create(DERBY_TYPE_ELEMENT)
	};

	/**
	 * The check is symmetric: swapping the arguments gives the same answer. A type that appears in
	 * no set returns false even when compared with itself. DERBY_EXPRESSION against
	 * DERBY_STATEMENT gives false, because DERBY_EXPRESSION is only in the second set and
	 * DERBY_STATEMENT only in the fourth.
	 */
	public static boolean type_extends_(IElementType child_, IElementType parent_)
	{
		for (TokenSet set : EXTENDS_SETS_)
		{
			if (set.contains(child_) && set.contains(parent_))
			{
				return true;
			}
		}
		return false;
	}

	/**
	 * Consumes nothing: not_reserved_keyword always rolls back its marker, so this only tests
	 * whether the current token may start an alias.
	 */
	static boolean alias_condition(PsiBuilder builder_, int level_)
	{
		return not_reserved_keyword(builder_, level_ + 1);
	}

	// over left_paren right_paren
	public static boolean analytic_clause(PsiBuilder builder_, int level_)
	{
		// A failed guard returns before any marker or error section is opened, so there is nothing
		// to undo.
		if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "analytic_clause"))
		{
			return false;
		}
		// enforce parse for DERBY_OVER in NEXT_TOKEN
		if (!SqlGeneratedParserUtil.nextTokenIs(builder_, DERBY_OVER))
		{
			// A plain mismatch on the first token leaves the builder untouched and skips the
			// error-recording section entirely.
			return false;
		}
		boolean result_ = false;
		boolean pinned_ = false;
		PsiBuilder.Marker marker_ = builder_.mark();
		SqlGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
		// OVER is the pin. Once it matches, the clause node is kept even if the parentheses that
		// follow are wrong.
		result_ = SqlGeneratedParserUtil.consumeToken(builder_, DERBY_OVER);
		pinned_ = result_;
		result_ = result_ && SqlGeneratedParserUtil.report_error_(builder_, SqlGeneratedParserUtil.consumeToken(builder_, DERBY_LEFT_PAREN));
		result_ = pinned_ && SqlGeneratedParserUtil.consumeToken(builder_, DERBY_RIGHT_PAREN) && result_;
		// The marker is rolled back only when OVER itself did not match. A pinned partial match is
		// closed as DERBY_ANALYTIC_CLAUSE so its tokens stay grouped.
		if (!result_ && !pinned_)
		{
			marker_.rollbackTo();
		}
		else
		{
			marker_.done(DERBY_ANALYTIC_CLAUSE);
		}
		result_ = SqlGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
		// Returns true whenever OVER matched, even if later parts failed. The caller therefore
		// treats the clause as present and does not try other alternatives for those tokens.
		return result_ || pinned_;
	}

	// column_short_reference column_list_1
	static boolean column_list(PsiBuilder builder_, int level_)
	{
		if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "column_list"))
		{
			return false;
		}
		boolean result_ = false;
		boolean pinned_ = false;
		PsiBuilder.Marker marker_ = builder_.mark();
		SqlGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
		// The first column reference is the pin. Once it matches, the list is kept even if a later
		// comma entry is broken.
		result_ = SqlGeneratedParserUtil.parseReference(builder_, level_ + 1, SQL_COLUMN_SHORT_REFERENCE);
		pinned_ = result_;
		result_ = result_ && column_list_1(builder_, level_ + 1);
		if (!result_ && !pinned_)
		{
			marker_.rollbackTo();
		}
		else
		{
			// The marker is dropped rather than closed, so the references become direct children
			// of the caller's node, such as the DERBY_REFERENCE_LIST built by
			// column_list_as_ref_list.
			marker_.drop();
		}
		result_ = SqlGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
		return result_ || pinned_;
	}

	// column_list_1_0*
	private static boolean column_list_1(PsiBuilder builder_, int level_)
	{
		if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "column_list_1"))
		{
			return false;
		}
		// The loop always returns true, so zero extra entries is a valid list. For "a, b, c)" it
		// matches ", b" and ", c" and then stops at ")".
		int offset_ = builder_.getCurrentOffset();
		while (true)
		{
			if (!column_list_1_0(builder_, level_ + 1))
			{
				break;
			}
			int next_offset_ = builder_.getCurrentOffset();
			// If an iteration reports success without moving the offset, the loop stops after the
			// guard call instead of spinning forever on the same position.
			if (offset_ == next_offset_)
			{
				SqlGeneratedParserUtil.empty_element_parsed_guard_(builder_, offset_, "column_list_1");
				break;
			}
			offset_ = next_offset_;
		}
		return true;
	}

	// comma column_short_reference
	private static boolean column_list_1_0(PsiBuilder builder_, int level_)
	{
		if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "column_list_1_0"))
		{
			return false;
		}
		boolean result_ = false;
		boolean pinned_ = false;
		PsiBuilder.Marker marker_ = builder_.mark();
		SqlGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
		// The comma pins the entry. For "a, )" the comma is consumed and the entry returns true
		// though no reference follows. The next pass then fails on ")" and the loop ends.
		result_ = SqlGeneratedParserUtil.consumeToken(builder_, DERBY_COMMA);
		pinned_ = result_;
		result_ = result_ && SqlGeneratedParserUtil.parseReference(builder_, level_ + 1, SQL_COLUMN_SHORT_REFERENCE);
		if (!result_ && !pinned_)
		{
			marker_.rollbackTo();
		}
		else
		{
			marker_.drop();
		}
		result_ = SqlGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
		return result_ || pinned_;
	}

	// left_paren <column list> right_paren
	public static boolean column_list_as_ref_list(PsiBuilder builder_, int level_)
	{
		if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "column_list_as_ref_list"))
		{
			return false;
		}
		// enforce parse for DERBY_LEFT_PAREN in NEXT_TOKEN
		if (!SqlGeneratedParserUtil.nextTokenIs(builder_, DERBY_LEFT_PAREN))
		{
			return false;
		}
		boolean result_ = false;
		boolean pinned_ = false;
		PsiBuilder.Marker marker_ = builder_.mark();
		SqlGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
		// The left paren pins. For "( )" column_list fails, the right paren is still consumed, and
		// a DERBY_REFERENCE_LIST node is still closed.
		result_ = SqlGeneratedParserUtil.consumeToken(builder_, DERBY_LEFT_PAREN);
		pinned_ = result_;
		result_ = result_ && SqlGeneratedParserUtil.report_error_(builder_, column_list(builder_, level_ + 1));
		result_ = pinned_ && SqlGeneratedParserUtil.consumeToken(builder_, DERBY_RIGHT_PAREN) && result_;
		if (!result_ && !pinned_)
		{
			marker_.rollbackTo();
		}
		else
		{
			marker_.done(DERBY_REFERENCE_LIST);
		}
		result_ = SqlGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
		return result_ || pinned_;
	}

	// column_long_reference column_long_list_1
	static boolean column_long_list(PsiBuilder builder_, int level_)
	{
		if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "column_long_list"))
		{
			return false;
		}
		boolean result_ = false;
		boolean pinned_ = false;
		PsiBuilder.Marker marker_ = builder_.mark();
		SqlGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
		// Same shape as column_list, but each item is parsed as SQL_COLUMN_REFERENCE instead of
		// the short form.
		result_ = SqlGeneratedParserUtil.parseReference(builder_, level_ + 1, SQL_COLUMN_REFERENCE);
		pinned_ = result_;
		result_ = result_ && column_long_list_1(builder_, level_ + 1);
		if (!result_ && !pinned_)
		{
			marker_.rollbackTo();
		}
		else
		{
			marker_.drop();
		}
		result_ = SqlGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
		return result_ || pinned_;
	}

	// column_long_list_1_0*
	private static boolean column_long_list_1(PsiBuilder builder_, int level_)
	{
		if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "column_long_list_1"))
		{
			return false;
		}
		// Zero-or-more loop with the same no-progress guard as column_list_1. It always succeeds.
		int offset_ = builder_.getCurrentOffset();
		while (true)
		{
			if (!column_long_list_1_0(builder_, level_ + 1))
			{
				break;
			}
			int next_offset_ = builder_.getCurrentOffset();
			if (offset_ == next_offset_)
			{
				SqlGeneratedParserUtil.empty_element_parsed_guard_(builder_, offset_, "column_long_list_1");
				break;
			}
			offset_ = next_offset_;
		}
		return true;
	}

	// comma column_long_reference
	private static boolean column_long_list_1_0(PsiBuilder builder_, int level_)
	{
		if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "column_long_list_1_0"))
		{
			return false;
		}
		boolean result_ = false;
		boolean pinned_ = false;
		PsiBuilder.Marker marker_ = builder_.mark();
		SqlGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
		// The comma pins the entry, so a trailing comma stays consumed even when no column
		// reference follows it.
		result_ = SqlGeneratedParserUtil.consumeToken(builder_, DERBY_COMMA);
		pinned_ = result_;
		result_ = result_ && SqlGeneratedParserUtil.parseReference(builder_, level_ + 1, SQL_COLUMN_REFERENCE);
		if (!result_ && !pinned_)
		{
			marker_.rollbackTo();
		}
		else
		{
			marker_.drop();
		}
		result_ = SqlGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
		return result_ || pinned_;
	}

	// !comma_paren_semicolon_recover_0
	static boolean comma_paren_semicolon_recover(PsiBuilder builder_, int level_)
	{
		if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "comma_paren_semicolon_recover"))
		{
			return false;
		}
		boolean result_ = false;
		PsiBuilder.Marker marker_ = builder_.mark();
		SqlGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_NOT_", null);
		// Negated lookahead: true when the current token is not a right paren, comma or semicolon.
		// The marker is always rolled back, so no token is ever consumed.
		result_ = !comma_paren_semicolon_recover_0(builder_, level_ + 1);
		marker_.rollbackTo();
		result_ = SqlGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, false, "_SECTION_NOT_", null);
		return result_;
	}

	// right_paren | comma | semicolon
	private static boolean comma_paren_semicolon_recover_0(PsiBuilder builder_, int level_)
	{
		if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "comma_paren_semicolon_recover_0"))
		{
			return false;
		}
		boolean result_ = false;
		PsiBuilder.Marker marker_ = builder_.mark();
		// Tries the three tokens in turn and stops at the first one present. On no match its own
		// marker rolls back, though the caller discards the position anyway.
		result_ = SqlGeneratedParserUtil.consumeTokenFast(builder_, DERBY_RIGHT_PAREN);
		if (!result_) result_ = SqlGeneratedParserUtil.consumeTokenFast(builder_, DERBY_COMMA);
		if (!result_) result_ = SqlGeneratedParserUtil.consumeTokenFast(builder_, DERBY_SEMICOLON);
		if (!result_)
		{
			marker_.rollbackTo();
		}
		else
		{
			marker_.drop();
		}
		return result_;
	}

	// marks an empty expression node without consuming tokens
	public static boolean expression(PsiBuilder builder_, int level_)
	{
		// No recursion guard is checked and nothing is consumed. The node is zero-width at the
		// current position, and the method always reports success.
		builder_.mark().done(DERBY_EXPRESSION);
		return true;
	}

	// index_column_ref index_column_list_1
	static boolean index_column_list(PsiBuilder builder_, int level_)
	{
		if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "index_column_list"))
		{
			return false;
		}
		boolean result_ = false;
		boolean pinned_ = false;
		PsiBuilder.Marker marker_ = builder_.mark();
		SqlGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
		// The first index column pins the list. The marker is dropped, so the columns attach to
		// the enclosing DERBY_REFERENCE_LIST.
		result_ = index_column_ref(builder_, level_ + 1);
		pinned_ = result_;
		result_ = result_ && index_column_list_1(builder_, level_ + 1);
		if (!result_ && !pinned_)
		{
			marker_.rollbackTo();
		}
		else
		{
			marker_.drop();
		}
		result_ = SqlGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
		return result_ || pinned_;
	}

	// index_column_list_1_0*
	private static boolean index_column_list_1(PsiBuilder builder_, int level_)
	{
		if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "index_column_list_1"))
		{
			return false;
		}
		// Zero-or-more loop over comma-separated index columns, guarded against iterations that
		// make no progress. It always returns true.
		int offset_ = builder_.getCurrentOffset();
		while (true)
		{
			if (!index_column_list_1_0(builder_, level_ + 1))
			{
				break;
			}
			int next_offset_ = builder_.getCurrentOffset();
			if (offset_ == next_offset_)
			{
				SqlGeneratedParserUtil.empty_element_parsed_guard_(builder_, offset_, "index_column_list_1");
				break;
			}
			offset_ = next_offset_;
		}
		return true;
	}

	// comma index_column_ref
	private static boolean index_column_list_1_0(PsiBuilder builder_, int level_)
	{
		if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "index_column_list_1_0"))
		{
			return false;
		}
		boolean result_ = false;
		boolean pinned_ = false;
		PsiBuilder.Marker marker_ = builder_.mark();
		SqlGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
		// The comma pins, so "id, )" keeps the comma consumed while index_column_ref fails on ")".
		result_ = SqlGeneratedParserUtil.consumeToken(builder_, DERBY_COMMA);
		pinned_ = result_;
		result_ = result_ && index_column_ref(builder_, level_ + 1);
		if (!result_ && !pinned_)
		{
			marker_.rollbackTo();
		}
		else
		{
			marker_.drop();
		}
		result_ = SqlGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
		return result_ || pinned_;
	}

	// left_paren <index column list> right_paren
	public static boolean index_column_list_as_ref_list(PsiBuilder builder_, int level_)
	{
		if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "index_column_list_as_ref_list"))
		{
			return false;
		}
		// enforce parse for DERBY_LEFT_PAREN in NEXT_TOKEN
		if (!SqlGeneratedParserUtil.nextTokenIs(builder_, DERBY_LEFT_PAREN))
		{
			return false;
		}
		boolean result_ = false;
		boolean pinned_ = false;
		PsiBuilder.Marker marker_ = builder_.mark();
		SqlGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
		// Same structure as column_list_as_ref_list, but the items may carry ASC or DESC. The
		// result is also closed as DERBY_REFERENCE_LIST.
		result_ = SqlGeneratedParserUtil.consumeToken(builder_, DERBY_LEFT_PAREN);
		pinned_ = result_;
		result_ = result_ && SqlGeneratedParserUtil.report_error_(builder_, index_column_list(builder_, level_ + 1));
		result_ = pinned_ && SqlGeneratedParserUtil.consumeToken(builder_, DERBY_RIGHT_PAREN) && result_;
		if (!result_ && !pinned_)
		{
			marker_.rollbackTo();
		}
		else
		{
			marker_.done(DERBY_REFERENCE_LIST);
		}
		result_ = SqlGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
		return result_ || pinned_;
	}

	// column_short_reference index_column_ref_1
	static boolean index_column_ref(PsiBuilder builder_, int level_)
	{
		if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "index_column_ref"))
		{
			return false;
		}
		boolean result_ = false;
		// No pin here: if the column reference fails, everything rolls back and false is returned,
		// which ends the list loop cleanly.
		PsiBuilder.Marker marker_ = builder_.mark();
		result_ = SqlGeneratedParserUtil.parseReference(builder_, level_ + 1, SQL_COLUMN_SHORT_REFERENCE);
		// The ordering keyword is optional, because index_column_ref_1 always succeeds. For "id
		// DESC" the reference and DESC are both consumed, and for "id" only the reference is.
		result_ = result_ && index_column_ref_1(builder_, level_ + 1);
		if (!result_)
		{
			marker_.rollbackTo();
		}
		else
		{
			marker_.drop();
		}
		return result_;
	}

	// index_column_ref_1_0?
	private static boolean index_column_ref_1(PsiBuilder builder_, int level_)
	{
		if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "index_column_ref_1"))
		{
			return false;
		}
		// The result is ignored, so a missing ASC or DESC is not an error. Only a real match moves
		// the builder.
		index_column_ref_1_0(builder_, level_ + 1);
		return true;
	}

	// asc | desc
	private static boolean index_column_ref_1_0(PsiBuilder builder_, int level_)
	{
		if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "index_column_ref_1_0"))
		{
			return false;
		}
		boolean result_ = false;
		PsiBuilder.Marker marker_ = builder_.mark();
		// ASC is tried before DESC. At most one of them is consumed, and no node is created for
		// it.
		result_ = SqlGeneratedParserUtil.consumeToken(builder_, DERBY_ASC);
		if (!result_) result_ = SqlGeneratedParserUtil.consumeToken(builder_, DERBY_DESC);
		if (!result_)
		{
			marker_.rollbackTo();
		}
		else
		{
			marker_.drop();
		}
		return result_;
	}

	// !(reserved_keyword)
	static boolean not_reserved_keyword(PsiBuilder builder_, int level_)
	{
		if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "not_reserved_keyword"))
		{
			return false;
		}
		boolean result_ = false;
		PsiBuilder.Marker marker_ = builder_.mark();
		SqlGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_NOT_", null);
		// Inverts the reserved-keyword test and always rolls back. The answer depends only on the
		// current token and leaves the builder where it was.
		result_ = !SqlGeneratedParserUtil.reservedKeywordCondition(builder_, level_ + 1);
		marker_.rollbackTo();
		result_ = SqlGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, false, "_SECTION_NOT_", null);
		return result_;
	}

	// next value for <sequence reference>
	public static boolean sequence_value_expression(PsiBuilder builder_, int level_)
	{
		if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "sequence_value_expression"))
		{
			return false;
		}
		// enforce parse for DERBY_NEXT in ANY_FIRST_TOKEN
		if (!SqlGeneratedParserUtil.nextTokenIs(builder_, DERBY_NEXT))
		{
			return false;
		}
		boolean result_ = false;
		// No pin, so the rule is all-or-nothing. "NEXT VALUE FOR seq" becomes a
		// DERBY_SEQUENCE_VALUE_EXPRESSION node, while "NEXT VALUE seq" rolls back to NEXT and
		// returns false.
		PsiBuilder.Marker marker_ = builder_.mark();
		result_ = SqlGeneratedParserUtil.consumeTokens(builder_, 0, DERBY_NEXT, DERBY_VALUE, DERBY_FOR);
		result_ = result_ && SqlGeneratedParserUtil.parseReference(builder_, level_ + 1, SQL_SEQUENCE_REFERENCE);
		if (result_)
		{
			// The node is closed only on full success, and the marker is rolled back otherwise, so
			// a partial match never leaves tokens consumed.
			marker_.done(DERBY_SEQUENCE_VALUE_EXPRESSION);
		}
		else
		{
			marker_.rollbackTo();
		}
		return result_;
	}

	// current special_literals_1
	static boolean special_literals(PsiBuilder builder_, int level_)
	{
		if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "special_literals"))
		{
			return false;
		}
		// enforce parse for DERBY_CURRENT in ANY_FIRST_TOKEN
		if (!SqlGeneratedParserUtil.nextTokenIs(builder_, DERBY_CURRENT))
		{
			return false;
		}
		boolean result_ = false;
		// CURRENT must be followed by one of five keywords. The marker is dropped, so both tokens
		// become children of the caller's node. "CURRENT USER" rolls back and leaves CURRENT
		// unconsumed.
		PsiBuilder.Marker marker_ = builder_.mark();
		result_ = SqlGeneratedParserUtil.consumeToken(builder_, DERBY_CURRENT);
		result_ = result_ && special_literals_1(builder_, level_ + 1);
		if (!result_)
		{
			marker_.rollbackTo();
		}
		else
		{
			marker_.drop();
		}
		return result_;
	}

	// date | isolation | schema | timestamp | time
	private static boolean special_literals_1(PsiBuilder builder_, int level_)
	{
		if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "special_literals_1"))
		{
			return false;
		}
		boolean result_ = false;
		PsiBuilder.Marker marker_ = builder_.mark();
		// Exactly one keyword is consumed, the first that matches. The order has no effect because
		// each alternative is a distinct token type.
		result_ = SqlGeneratedParserUtil.consumeToken(builder_, DERBY_DATE);
		if (!result_) result_ = SqlGeneratedParserUtil.consumeToken(builder_, DERBY_ISOLATION);
		if (!result_) result_ = SqlGeneratedParserUtil.consumeToken(builder_, DERBY_SCHEMA);
		if (!result_) result_ = SqlGeneratedParserUtil.consumeToken(builder_, DERBY_TIMESTAMP);
		if (!result_) result_ = SqlGeneratedParserUtil.consumeToken(builder_, DERBY_TIME);
		if (!result_)
		{
			marker_.rollbackTo();
		}
		else
		{
			marker_.drop();
		}
		return result_;
	}

	// ddl_statement
	// | dml_statement
	// | other_statement
	// | general_pl_statement
	public static boolean statement(PsiBuilder builder_, int level_)
	{
		if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "statement"))
		{
			return false;
		}
		boolean result_ = false;
		// The start offset is recorded so the code below can tell whether a statement node
		// produced by a sub-parser begins exactly where this rule began.
		int start_ = builder_.getCurrentOffset();
		PsiBuilder.Marker marker_ = builder_.mark();
		// The recovery section is labelled "<statement>", and at exit it is given
		// statement_recover_parser_, which marks where one statement can end and the next begin.
		SqlGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_RECOVER_", "<statement>");
		// The four statement families are tried in order, and the first that succeeds wins. A DDL
		// match therefore shadows any DML reading of the same tokens.
		result_ = DerbyDdlParsing.ddl_statement(builder_, level_ + 1);
		if (!result_) result_ = DerbyDmlParsing.dml_statement(builder_, level_ + 1);
		if (!result_) result_ = DerbyOtherParsing.other_statement(builder_, level_ + 1);
		if (!result_) result_ = DerbyPlParsing.general_pl_statement(builder_, level_ + 1);
		LighterASTNode last_ = result_ ? builder_.getLatestDoneMarker() : null;
		// If the node just closed starts at start_ and shares a set with DERBY_STATEMENT, the
		// outer marker is dropped to avoid nesting. A DERBY_SELECT_STATEMENT from dml_statement is
		// kept as is. A latest node such as DERBY_EXPRESSION does not share a set with
		// DERBY_STATEMENT, so it would be wrapped in a DERBY_STATEMENT node.
		if (last_ != null && last_.getStartOffset() == start_ && type_extends_(last_.getTokenType(), DERBY_STATEMENT))
		{
			marker_.drop();
		}
		else if (result_)
		{
			marker_.done(DERBY_STATEMENT);
		}
		else
		{
			marker_.rollbackTo();
		}
		// The rule has no pin, so false is passed for pinned_. The returned value replaces result_
		// as this rule's answer.
		result_ = SqlGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, false, "_SECTION_RECOVER_", statement_recover_parser_);
		return result_;
	}

	// !statement_recover_0
	static boolean statement_recover(PsiBuilder builder_, int level_)
	{
		if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "statement_recover"))
		{
			return false;
		}
		boolean result_ = false;
		PsiBuilder.Marker marker_ = builder_.mark();
		SqlGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_NOT_", null);
		// Negated lookahead that never consumes: true while the current token is not one of the
		// nine statement-start or separator tokens.
		result_ = !statement_recover_0(builder_, level_ + 1);
		marker_.rollbackTo();
		result_ = SqlGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, false, "_SECTION_NOT_", null);
		return result_;
	}

	// semicolon | create | drop | alter | select | update | delete | declare | set
	private static boolean statement_recover_0(PsiBuilder builder_, int level_)
	{
		if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "statement_recover_0"))
		{
			return false;
		}
		boolean result_ = false;
		PsiBuilder.Marker marker_ = builder_.mark();
		// A semicolon or a leading keyword of CREATE, DROP, ALTER, SELECT, UPDATE, DELETE, DECLARE
		// or SET counts as a stopping point. Other statement starts, such as INSERT, are not in
		// this list.
		result_ = SqlGeneratedParserUtil.consumeTokenFast(builder_, DERBY_SEMICOLON);
		if (!result_) result_ = SqlGeneratedParserUtil.consumeTokenFast(builder_, DERBY_CREATE);
		if (!result_) result_ = SqlGeneratedParserUtil.consumeTokenFast(builder_, DERBY_DROP);
		if (!result_) result_ = SqlGeneratedParserUtil.consumeTokenFast(builder_, DERBY_ALTER);
		if (!result_) result_ = SqlGeneratedParserUtil.consumeTokenFast(builder_, DERBY_SELECT);
		if (!result_) result_ = SqlGeneratedParserUtil.consumeTokenFast(builder_, DERBY_UPDATE);
		if (!result_) result_ = SqlGeneratedParserUtil.consumeTokenFast(builder_, DERBY_DELETE);
		if (!result_) result_ = SqlGeneratedParserUtil.consumeTokenFast(builder_, DERBY_DECLARE);
		if (!result_) result_ = SqlGeneratedParserUtil.consumeTokenFast(builder_, DERBY_SET);
		if (!result_)
		{
			marker_.rollbackTo();
		}
		else
		{
			marker_.drop();
		}
		return result_;
	}

	/**
	 *<table reference> column_list_as_ref_list
	 */
	public static boolean table_column_list(PsiBuilder builder_, int level_)
	{
		if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "table_column_list"))
		{
			return false;
		}
		boolean result_ = false;
		boolean pinned_ = false;
		PsiBuilder.Marker marker_ = builder_.mark();
		SqlGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", "<table column list>");
		// The table reference pins. For "t (a, b)" the node covers the table and the reference
		// list. For "t" alone the list fails on its first-token check, but the
		// DERBY_TABLE_COLUMN_LIST node is still closed and true is returned.
		result_ = SqlGeneratedParserUtil.parseReference(builder_, level_ + 1, SQL_TABLE_REFERENCE);
		pinned_ = result_;
		result_ = result_ && column_list_as_ref_list(builder_, level_ + 1);
		if (!result_ && !pinned_)
		{
			marker_.rollbackTo();
		}
		else
		{
			marker_.done(DERBY_TABLE_COLUMN_LIST);
		}
		result_ = SqlGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
		return result_ || pinned_;
	}

	/**
	 *<table reference>index_column_list_as_ref_list
	 */
	public static boolean table_index_column_list(PsiBuilder builder_, int level_)
	{
		if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "table_index_column_list"))
		{
			return false;
		}
		boolean result_ = false;
		boolean pinned_ = false;
		PsiBuilder.Marker marker_ = builder_.mark();
		SqlGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", "<table index column list>");
		// Same as table_column_list, but the parenthesised columns may carry ASC or DESC. It
		// closes the same DERBY_TABLE_COLUMN_LIST type, so the two forms cannot be told apart by
		// node type alone.
		result_ = SqlGeneratedParserUtil.parseReference(builder_, level_ + 1, SQL_TABLE_REFERENCE);
		pinned_ = result_;
		result_ = result_ && index_column_list_as_ref_list(builder_, level_ + 1);
		if (!result_ && !pinned_)
		{
			marker_.rollbackTo();
		}
		else
		{
			marker_.done(DERBY_TABLE_COLUMN_LIST);
		}
		result_ = SqlGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
		return result_ || pinned_;
	}

	/**
	 *<table reference>column_list_as_ref_list?
	 */
	public static boolean table_opt_column_list(PsiBuilder builder_, int level_)
	{
		if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "table_opt_column_list"))
		{
			return false;
		}
		boolean result_ = false;
		boolean pinned_ = false;
		PsiBuilder.Marker marker_ = builder_.mark();
		SqlGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", "<table opt column list>");
		// The table reference pins, and the column list that follows is optional. "t" alone
		// succeeds fully, with result_ true rather than only pinned.
		result_ = SqlGeneratedParserUtil.parseReference(builder_, level_ + 1, SQL_TABLE_REFERENCE);
		pinned_ = result_;
		result_ = result_ && table_opt_column_list_1(builder_, level_ + 1);
		if (!result_ && !pinned_)
		{
			marker_.rollbackTo();
		}
		else
		{
			marker_.done(DERBY_TABLE_COLUMN_LIST);
		}
		result_ = SqlGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
		return result_ || pinned_;
	}

	// column_list_as_ref_list?
	private static boolean table_opt_column_list_1(PsiBuilder builder_, int level_)
	{
		if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "table_opt_column_list_1"))
		{
			return false;
		}
		// The result is ignored: an absent list is fine. A list that is present but broken is
		// still pinned inside column_list_as_ref_list and keeps its node.
		column_list_as_ref_list(builder_, level_ + 1);
		return true;
	}

	/**
	 * Passed to parseScript by parse_root_ so each statement in a script is parsed through
	 * statement. It adds 1 to the level it receives.
	 */
	final static GeneratedParserUtilBase.Parser statement_parser_ = new GeneratedParserUtilBase.Parser()
	{
		@Override
		public boolean parse(PsiBuilder builder_, int level_)
		{
			return statement(builder_, level_ + 1);
		}
	};
	/**
	 * Given to the statement rule's error-recording exit, where the shared utility can consult
	 * statement_recover to find where a broken statement stops.
	 */
	final static GeneratedParserUtilBase.Parser statement_recover_parser_ = new GeneratedParserUtilBase.Parser()
	{
		@Override
		public boolean parse(PsiBuilder builder_, int level_)
		{
			return statement_recover(builder_, level_ + 1);
		}
	};
}
