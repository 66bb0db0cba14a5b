package com.intellij.sql.dialects.sybase;

import com.intellij.lang.PsiBuilder;
import com.intellij.sql.psi.SqlCompositeElementTypes;

/**
 * Recursive descent rules for ASE DDL. Each method returns whether its rule matched; on failure
 * without a pin the builder goes back to where the rule began, so callers can try the next
 * alternative from the same position. level_ grows by one per nested call and feeds the recursion
 * guard.
 */
public class AseDdlParsing
{

	/**
	 * 'with' 'grant' 'option'
	 */
	private static boolean grant_statement_1_2_3_0(PsiBuilder builder_, int level_)
	{
		if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "grant_statement_1_2_3_0"))
		{
			return false;
		}
		boolean result_ = false;
		boolean pinned_ = false;
		PsiBuilder.Marker marker_ = builder_.mark();
		AseGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
		result_ = AseGeneratedParserUtil.consumeTokens(builder_, 1, AseTypes.ASE_WITH, AseTypes.ASE_GRANT,
				AseTypes.ASE_OPTION);
		// The rule pins once consumeTokens reports success. From then on a failure no longer rolls
		// back: the marker is dropped and the method still returns true, so the caller will not
		// try another alternative over this text.
		pinned_ = result_;
		if (!result_ && !pinned_)
		{
			marker_.rollbackTo();
		}
		else
		{
			marker_.drop();
		}
		result_ = AseGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, pinned_,
				"_SECTION_GENERAL_", null);
		// A pinned rule counts as matched for the caller even when result_ is false, because its
		// tokens are already consumed and its errors already recorded.
		return result_ || pinned_;
	}

	/**
	 * 'role' role_ref_list 'to' role_ref_list
	 */
	private static boolean grant_statement_1_3(PsiBuilder builder_, int level_)
	{
		if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "grant_statement_1_3"))
		{
			return false;
		}
		boolean result_ = false;
		boolean pinned_ = false;
		PsiBuilder.Marker marker_ = builder_.mark();
		AseGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
		result_ = AseGeneratedParserUtil.consumeToken(builder_, AseTypes.ASE_ROLE);
		pinned_ = result_;
		// report_error_ records a failure but lets parsing go on. A bad first role list therefore
		// does not stop 'to' and the second list from being read, so one mistake yields one error
		// instead of losing the rest of the statement.
		result_ = result_ && AseGeneratedParserUtil.report_error_(builder_, role_ref_list(builder_, level_ + 1));
		// pinned_ comes first in the conjunction, so every later part is still parsed whenever the
		// rule is pinned. result_ comes last, so an earlier failure still leaves the rule marked
		// as failed inside the error section.
		result_ = pinned_ && AseGeneratedParserUtil.report_error_(builder_,
				AseGeneratedParserUtil.consumeToken(builder_, AseTypes.ASE_TO)) && result_;
		// The last part is not wrapped in report_error_; its failure reaches
		// exitErrorRecordingSection only through result_.
		result_ = pinned_ && role_ref_list(builder_, level_ + 1) && result_;
		if (!result_ && !pinned_)
		{
			marker_.rollbackTo();
		}
		else
		{
			marker_.drop();
		}
		result_ = AseGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, pinned_,
				"_SECTION_GENERAL_", null);
		return result_ || pinned_;
	}

	/**
	 * 'to' ('public' | user_ref_list)
	 */
	static boolean grant_to_clause(PsiBuilder builder_, int level_)
	{
		if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "grant_to_clause"))
		{
			return false;
		}
		// The first token is checked before any marker or error section is created, so input that
		// does not match leaves the builder untouched.
		if (!AseGeneratedParserUtil.nextTokenIs(builder_, AseTypes.ASE_TO))
		{
			return false;
		}
		boolean result_ = false;
		boolean pinned_ = false;
		PsiBuilder.Marker marker_ = builder_.mark();
		AseGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
		result_ = AseGeneratedParserUtil.consumeToken(builder_, AseTypes.ASE_TO);
		pinned_ = result_;
		result_ = result_ && grant_to_clause_1(builder_, level_ + 1);
		if (!result_ && !pinned_)
		{
			marker_.rollbackTo();
		}
		else
		{
			marker_.drop();
		}
		result_ = AseGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, pinned_,
				"_SECTION_GENERAL_", null);
		return result_ || pinned_;
	}

	/**
	 * 'public'
	 * | user_ref_list
	 */
	private static boolean grant_to_clause_1(PsiBuilder builder_, int level_)
	{
		if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "grant_to_clause_1"))
		{
			return false;
		}
		boolean result_ = false;
		PsiBuilder.Marker marker_ = builder_.mark();
		// Alternatives are tried in order and the first match wins, so 'public' is checked before
		// user_ref_list.
		result_ = AseGeneratedParserUtil.consumeToken(builder_, AseTypes.ASE_PUBLIC);
		if (!result_)
		{
			result_ = user_ref_list(builder_, level_ + 1);
		}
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
	 * identifier [with_compression_clause] [on_segment_clause]
	 */
	public static boolean hash_partition_definition(PsiBuilder builder_, int level_)
	{
		if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "hash_partition_definition"))
		{
			return false;
		}
		boolean result_ = false;
		PsiBuilder.Marker marker_ = builder_.mark();
		AseGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_",
				"<hash partition definition>");
		result_ = AseGeneratedParserUtil.parseIdentifier(builder_, level_ + 1);
		result_ = result_ && hash_partition_definition_1(builder_, level_ + 1);
		result_ = result_ && hash_partition_definition_2(builder_, level_ + 1);
		// This rule has no pin. The ASE_PARTITION_DEFINITION node is built only when the whole
		// sequence succeeds; otherwise all of it is rolled back. The two optional parts return
		// true unless the recursion guard fails, so a failure here normally comes from the
		// identifier.
		if (result_)
		{
			marker_.done(AseTypes.ASE_PARTITION_DEFINITION);
		}
		else
		{
			marker_.rollbackTo();
		}
		result_ = AseGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, false,
				"_SECTION_GENERAL_", null);
		return result_;
	}

	/**
	 * [with_compression_clause]
	 */
	private static boolean hash_partition_definition_1(PsiBuilder builder_, int level_)
	{
		if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "hash_partition_definition_1"))
		{
			return false;
		}
		// The clause is optional: its result is ignored and true is returned, so its absence is
		// never a failure.
		with_compression_clause(builder_, level_ + 1);
		return true;
	}

	/**
	 * [on_segment_clause]
	 */
	private static boolean hash_partition_definition_2(PsiBuilder builder_, int level_)
	{
		if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "hash_partition_definition_2"))
		{
			return false;
		}
		on_segment_clause(builder_, level_ + 1);
		return true;
	}

	/**
	 * '(' hash_partition_definition (',' hash_partition_definition)* ')'
	 */
	static boolean hash_partition_list(PsiBuilder builder_, int level_)
	{
		if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "hash_partition_list"))
		{
			return false;
		}
		if (!AseGeneratedParserUtil.nextTokenIs(builder_, AseTypes.ASE_LEFT_PAREN))
		{
			return false;
		}
		boolean result_ = false;
		boolean pinned_ = false;
		PsiBuilder.Marker marker_ = builder_.mark();
		AseGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
		result_ = AseGeneratedParserUtil.consumeToken(builder_, AseTypes.ASE_LEFT_PAREN);
		pinned_ = result_;
		result_ = result_
				&& AseGeneratedParserUtil.report_error_(builder_, hash_partition_definition(builder_, level_ + 1));
		// After '(' is consumed, the remaining definitions and ')' are still attempted after a
		// failure, so parsing can resume within the list.
		result_ = pinned_ && AseGeneratedParserUtil.report_error_(builder_, hash_partition_list_2(builder_, level_ + 1))
				&& result_;
		// ')' is required. Without it result_ is false, but the pinned rule still returns true.
		result_ = pinned_ && AseGeneratedParserUtil.consumeToken(builder_, AseTypes.ASE_RIGHT_PAREN) && result_;
		if (!result_ && !pinned_)
		{
			marker_.rollbackTo();
		}
		else
		{
			marker_.drop();
		}
		result_ = AseGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, pinned_,
				"_SECTION_GENERAL_", null);
		return result_ || pinned_;
	}

	/**
	 * (',' hash_partition_definition)*
	 */
	private static boolean hash_partition_list_2(PsiBuilder builder_, int level_)
	{
		if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "hash_partition_list_2"))
		{
			return false;
		}
		int offset_ = builder_.getCurrentOffset();
		while (true)
		{
			if (!hash_partition_list_2_0(builder_, level_ + 1))
			{
				break;
			}
			int next_offset_ = builder_.getCurrentOffset();
			// If an iteration succeeds without moving the offset, repeating it would never end.
			// The guard call reports the empty match and the loop stops. Zero iterations also
			// return true, because the repetition is optional.
			if (offset_ == next_offset_)
			{
				AseGeneratedParserUtil.empty_element_parsed_guard_(builder_, offset_, "hash_partition_list_2");
				break;
			}
			offset_ = next_offset_;
		}
		return true;
	}

	/**
	 * ',' hash_partition_definition
	 */
	private static boolean hash_partition_list_2_0(PsiBuilder builder_, int level_)
	{
		if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "hash_partition_list_2_0"))
		{
			return false;
		}
		boolean result_ = false;
		boolean pinned_ = false;
		PsiBuilder.Marker marker_ = builder_.mark();
		AseGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
		// The comma pins. A ',' followed by a bad definition still counts as an iteration: the
		// offset has advanced, so the loop continues and the error is reported instead of the
		// comma being handed back.
		result_ = AseGeneratedParserUtil.consumeToken(builder_, AseTypes.ASE_COMMA);
		pinned_ = result_;
		result_ = result_ && hash_partition_definition(builder_, level_ + 1);
		if (!result_ && !pinned_)
		{
			marker_.rollbackTo();
		}
		else
		{
			marker_.drop();
		}
		result_ = AseGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, pinned_,
				"_SECTION_GENERAL_", null);
		return result_ || pinned_;
	}

	/**
	 * 'hash' column_list_as_ref_list (number on_segment_list_clause? | hash_partition_list)
	 */
	static boolean hash_partitions_clause(PsiBuilder builder_, int level_)
	{
		if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "hash_partitions_clause"))
		{
			return false;
		}
		if (!AseGeneratedParserUtil.nextTokenIs(builder_, AseTypes.ASE_HASH))
		{
			return false;
		}
		boolean result_ = false;
		boolean pinned_ = false;
		PsiBuilder.Marker marker_ = builder_.mark();
		AseGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
		result_ = AseGeneratedParserUtil.consumeToken(builder_, AseTypes.ASE_HASH);
		pinned_ = result_;
		result_ = result_ && AseGeneratedParserUtil.report_error_(builder_,
				AseGeneratedParser.column_list_as_ref_list(builder_, level_ + 1));
		result_ = pinned_ && hash_partitions_clause_2(builder_, level_ + 1) && result_;
		if (!result_ && !pinned_)
		{
			marker_.rollbackTo();
		}
		else
		{
			marker_.drop();
		}
		result_ = AseGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, pinned_,
				"_SECTION_GENERAL_", null);
		return result_ || pinned_;
	}

	/**
	 * number on_segment_list_clause? | hash_partition_list
	 */
	private static boolean hash_partitions_clause_2(PsiBuilder builder_, int level_)
	{
		if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "hash_partitions_clause_2"))
		{
			return false;
		}
		boolean result_ = false;
		PsiBuilder.Marker marker_ = builder_.mark();
		// A number is tried before the parenthesised list. hash_partitions_clause_2_0 rolls back
		// its own marker on failure, so hash_partition_list starts from the same token.
		result_ = hash_partitions_clause_2_0(builder_, level_ + 1);
		if (!result_)
		{
			result_ = hash_partition_list(builder_, level_ + 1);
		}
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
	 * number on_segment_list_clause?
	 */
	private static boolean hash_partitions_clause_2_0(PsiBuilder builder_, int level_)
	{
		if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "hash_partitions_clause_2_0"))
		{
			return false;
		}
		boolean result_ = false;
		PsiBuilder.Marker marker_ = builder_.mark();
		result_ = AseGeneratedParserUtil.parseNumber(builder_, level_ + 1);
		result_ = result_ && hash_partitions_clause_2_0_1(builder_, level_ + 1);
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
	 * on_segment_list_clause?
	 */
	private static boolean hash_partitions_clause_2_0_1(PsiBuilder builder_, int level_)
	{
		if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "hash_partitions_clause_2_0_1"))
		{
			return false;
		}
		on_segment_list_clause(builder_, level_ + 1);
		return true;
	}

	/**
	 * 'identity'
	 */
	static boolean identity_constraint_definition(PsiBuilder builder_, int level_)
	{
		// This rule is a single token, so no recursion guard and no marker are used.
		return AseGeneratedParserUtil.consumeToken(builder_, AseTypes.ASE_IDENTITY);
	}

	/**
	 * 'fillfactor' '=' number_string
	 * | 'max_rows_per_page' '=' number_string
	 * | 'reservepagegap' '=' number_string
	 * | 'consumers' '=' number_string
	 * | 'ignore_dup_key'
	 * | 'sorted_data'
	 * | 'ignore_dup_row'
	 * | 'allow_dup_row'
	 * | 'statistics' 'using' number 'values'
	 */
	static boolean index_option(PsiBuilder builder_, int level_)
	{
		if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "index_option"))
		{
			return false;
		}
		boolean result_ = false;
		PsiBuilder.Marker marker_ = builder_.mark();
		// The first alternative that matches wins. Each key '=' value form rolls back entirely
		// when '=' or the number is missing, so the next alternative sees the original keyword
		// again.
		result_ = index_option_0(builder_, level_ + 1);
		if (!result_)
		{
			result_ = index_option_1(builder_, level_ + 1);
		}
		if (!result_)
		{
			result_ = index_option_2(builder_, level_ + 1);
		}
		if (!result_)
		{
			result_ = index_option_3(builder_, level_ + 1);
		}
		if (!result_)
		{
			result_ = AseGeneratedParserUtil.consumeToken(builder_, AseTypes.ASE_IGNORE_DUP_KEY);
		}
		if (!result_)
		{
			result_ = AseGeneratedParserUtil.consumeToken(builder_, AseTypes.ASE_SORTED_DATA);
		}
		if (!result_)
		{
			result_ = AseGeneratedParserUtil.consumeToken(builder_, AseTypes.ASE_IGNORE_DUP_ROW);
		}
		if (!result_)
		{
			result_ = AseGeneratedParserUtil.consumeToken(builder_, AseTypes.ASE_ALLOW_DUP_ROW);
		}
		if (!result_)
		{
			result_ = index_option_8(builder_, level_ + 1);
		}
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
	 * 'fillfactor' '=' number_string
	 */
	private static boolean index_option_0(PsiBuilder builder_, int level_)
	{
		if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "index_option_0"))
		{
			return false;
		}
		boolean result_ = false;
		PsiBuilder.Marker marker_ = builder_.mark();
		result_ = AseGeneratedParserUtil.consumeToken(builder_, AseTypes.ASE_FILLFACTOR);
		result_ = result_ && AseGeneratedParserUtil.consumeToken(builder_, AseTypes.ASE_OP_EQ);
		result_ = result_ && AseGeneratedParser.number_string(builder_, level_ + 1);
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
	 * 'max_rows_per_page' '=' number_string
	 */
	private static boolean index_option_1(PsiBuilder builder_, int level_)
	{
		if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "index_option_1"))
		{
			return false;
		}
		boolean result_ = false;
		PsiBuilder.Marker marker_ = builder_.mark();
		result_ = AseGeneratedParserUtil.consumeToken(builder_, AseTypes.ASE_MAX_ROWS_PER_PAGE);
		result_ = result_ && AseGeneratedParserUtil.consumeToken(builder_, AseTypes.ASE_OP_EQ);
		result_ = result_ && AseGeneratedParser.number_string(builder_, level_ + 1);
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
	 * 'reservepagegap' '=' number_string
	 */
	private static boolean index_option_2(PsiBuilder builder_, int level_)
	{
		if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "index_option_2"))
		{
			return false;
		}
		boolean result_ = false;
		PsiBuilder.Marker marker_ = builder_.mark();
		result_ = AseGeneratedParserUtil.consumeToken(builder_, AseTypes.ASE_RESERVEPAGEGAP);
		result_ = result_ && AseGeneratedParserUtil.consumeToken(builder_, AseTypes.ASE_OP_EQ);
		result_ = result_ && AseGeneratedParser.number_string(builder_, level_ + 1);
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
	 * 'consumers' '=' number_string
	 */
	private static boolean index_option_3(PsiBuilder builder_, int level_)
	{
		if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "index_option_3"))
		{
			return false;
		}
		boolean result_ = false;
		PsiBuilder.Marker marker_ = builder_.mark();
		result_ = AseGeneratedParserUtil.consumeToken(builder_, AseTypes.ASE_CONSUMERS);
		result_ = result_ && AseGeneratedParserUtil.consumeToken(builder_, AseTypes.ASE_OP_EQ);
		result_ = result_ && AseGeneratedParser.number_string(builder_, level_ + 1);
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
	 * 'statistics' 'using' number 'values'
	 */
	private static boolean index_option_8(PsiBuilder builder_, int level_)
	{
		if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "index_option_8"))
		{
			return false;
		}
		boolean result_ = false;
		PsiBuilder.Marker marker_ = builder_.mark();
		// Pin 0 means no pin. A partial 'statistics using' without a number and 'values' is undone
		// by the marker below.
		result_ = AseGeneratedParserUtil.consumeTokens(builder_, 0, AseTypes.ASE_STATISTICS, AseTypes.ASE_USING);
		result_ = result_ && AseGeneratedParserUtil.parseNumber(builder_, level_ + 1);
		result_ = result_ && AseGeneratedParserUtil.consumeToken(builder_, AseTypes.ASE_VALUES);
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
	 * 'local' 'index' [index_partition_tail (',' index_partition_tail)*]
	 */
	static boolean index_partition_clause(PsiBuilder builder_, int level_)
	{
		if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "index_partition_clause"))
		{
			return false;
		}
		if (!AseGeneratedParserUtil.nextTokenIs(builder_, AseTypes.ASE_LOCAL))
		{
			return false;
		}
		boolean result_ = false;
		boolean pinned_ = false;
		PsiBuilder.Marker marker_ = builder_.mark();
		AseGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
		// The rule pins once consumeTokens succeeds. The partition tails after the keywords are
		// optional and index_partition_clause_2 always returns true, so the outcome depends on the
		// keywords alone.
		result_ = AseGeneratedParserUtil.consumeTokens(builder_, 1, AseTypes.ASE_LOCAL, AseTypes.ASE_INDEX);
		pinned_ = result_;
		result_ = result_ && index_partition_clause_2(builder_, level_ + 1);
		if (!result_ && !pinned_)
		{
			marker_.rollbackTo();
		}
		else
		{
			marker_.drop();
		}
		result_ = AseGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, pinned_,
				"_SECTION_GENERAL_", null);
		return result_ || pinned_;
	}

	/**
	 * [index_partition_tail (',' index_partition_tail)*]
	 */
	private static boolean index_partition_clause_2(PsiBuilder builder_, int level_)
	{
		if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "index_partition_clause_2"))
		{
			return false;
		}
		// The result is ignored: a missing or malformed first tail is rolled back by
		// index_partition_clause_2_0 and leaves the clause as just 'local' 'index'.
		index_partition_clause_2_0(builder_, level_ + 1);
		return true;
	}

	/**
	 * index_partition_tail (',' index_partition_tail)*
	 */
	private static boolean index_partition_clause_2_0(PsiBuilder builder_, int level_)
	{
		if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "index_partition_clause_2_0"))
		{
			return false;
		}
		boolean result_ = false;
		PsiBuilder.Marker marker_ = builder_.mark();
		result_ = index_partition_tail(builder_, level_ + 1);
		result_ = result_ && index_partition_clause_2_0_1(builder_, level_ + 1);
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
	 * (',' index_partition_tail)*
	 */
	private static boolean index_partition_clause_2_0_1(PsiBuilder builder_, int level_)
	{
		if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "index_partition_clause_2_0_1"))
		{
			return false;
		}
		int offset_ = builder_.getCurrentOffset();
		while (true)
		{
			if (!index_partition_clause_2_0_1_0(builder_, level_ + 1))
			{
				break;
			}
			int next_offset_ = builder_.getCurrentOffset();
			if (offset_ == next_offset_)
			{
				AseGeneratedParserUtil.empty_element_parsed_guard_(builder_, offset_, "index_partition_clause_2_0_1");
				break;
			}
			offset_ = next_offset_;
		}
		return true;
	}

	/**
	 * ',' index_partition_tail
	 */
	private static boolean index_partition_clause_2_0_1_0(PsiBuilder builder_, int level_)
	{
		if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "index_partition_clause_2_0_1_0"))
		{
			return false;
		}
		boolean result_ = false;
		PsiBuilder.Marker marker_ = builder_.mark();
		// Unlike the comma in hash_partition_list_2_0, this one is not pinned. A ',' without a
		// valid tail is rolled back and ends the repetition, leaving the comma for the caller.
		result_ = AseGeneratedParserUtil.consumeToken(builder_, AseTypes.ASE_COMMA);
		result_ = result_ && index_partition_tail(builder_, level_ + 1);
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
	 * index_partition_tail_0 index_partition_tail_1
	 */
	static boolean index_partition_tail(PsiBuilder builder_, int level_)
	{
		if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "index_partition_tail"))
		{
			return false;
		}
		boolean result_ = false;
		PsiBuilder.Marker marker_ = builder_.mark();
		result_ = index_partition_tail_0(builder_, level_ + 1);
		result_ = result_ && index_partition_tail_1(builder_, level_ + 1);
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
	 * index_partition_tail_0_0
	 * | index_partition_tail_0_1
	 */
	private static boolean index_partition_tail_0(PsiBuilder builder_, int level_)
	{
		if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "index_partition_tail_0"))
		{
			return false;
		}
		boolean result_ = false;
		PsiBuilder.Marker marker_ = builder_.mark();
		result_ = index_partition_tail_0_0(builder_, level_ + 1);
		if (!result_)
		{
			result_ = index_partition_tail_0_1(builder_, level_ + 1);
		}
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
	 * partition reference &'on'
	 */
	private static boolean index_partition_tail_0_0(PsiBuilder builder_, int level_)
	{
		if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "index_partition_tail_0_0"))
		{
			return false;
		}
		boolean result_ = false;
		PsiBuilder.Marker marker_ = builder_.mark();
		// A partition reference is accepted only when 'on' follows it. Otherwise the reference is
		// rolled back and index_partition_tail_0_1 starts from the same position.
		result_ = AseGeneratedParserUtil.parseReference(builder_, level_ + 1,
				SqlCompositeElementTypes.SQL_PARTITION_REFERENCE);
		result_ = result_ && index_partition_tail_0_0_1(builder_, level_ + 1);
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
	 * &'on' (lookahead, nothing is consumed)
	 */
	private static boolean index_partition_tail_0_0_1(PsiBuilder builder_, int level_)
	{
		if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "index_partition_tail_0_0_1"))
		{
			return false;
		}
		boolean result_ = false;
		PsiBuilder.Marker marker_ = builder_.mark();
		AseGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_AND_", null);
		result_ = AseGeneratedParserUtil.consumeToken(builder_, AseTypes.ASE_ON);
		// The marker is always rolled back, whether or not 'on' matched, so the 'on' stays in
		// place for the following rule. result_ only reports whether it was present.
		marker_.rollbackTo();
		result_ = AseGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, false, "_SECTION_AND_",
				null);
		return result_;
	}

}
