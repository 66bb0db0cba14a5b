package com.intellij.sql.dialects.postgresql;

import com.intellij.lang.PsiBuilder;
import com.intellij.sql.dialects.SqlGeneratedParserUtil;

/**
 * Parse rules for SHOW, START TRANSACTION, UNLISTEN and VACUUM, with their helpers. Each rule gets
 * the builder and a nesting level that grows by one per call. On success it returns true with its
 * tokens consumed. On failure it leaves the builder where it started, unless it was pinned.
 */
@SuppressWarnings({"UnusedAssignment", "SpellCheckingInspection"})
public class PgOtherParsing
{
	public static boolean show_statement(PsiBuilder builder_, int level_)
	{
		// A false guard fails the rule before any marker or token is touched.
		if(!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "show_statement")) return false;
		if(!SqlGeneratedParserUtil.nextTokenIs(builder_, PgTypes.PG_SHOW)) return false;
		boolean result_ = false;
		boolean pinned_ = false;
		PsiBuilder.Marker marker_ = builder_.mark();
		SqlGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
		result_ = SqlGeneratedParserUtil.consumeToken(builder_, PgTypes.PG_SHOW);
		result_ = result_ && show_statement_1(builder_, level_ + 1);
		// The pin is taken only after both parts matched, so here it never differs from result_. A
		// bare SHOW with no ALL or parameter rolls back completely.
		pinned_ = result_;
		// On failure the builder is rewound to the mark, so the caller sees no consumed tokens.
		if(!result_ && !pinned_) marker_.rollbackTo();
		else
		{
			marker_.done(PgTypes.PG_SHOW_STATEMENT);
		}
		result_ = SqlGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
		// A pinned rule reports success even when a later part failed, so the caller treats the
		// statement as found rather than backtracking.
		return result_ || pinned_;
	}

	private static boolean show_statement_1(PsiBuilder builder_, int level_)
	{
		if(!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "show_statement_1")) return false;
		boolean result_ = false;
		PsiBuilder.Marker marker_ = builder_.mark();
		// ALL is checked first, so a leading ALL is taken as the keyword and never passed to
		// show_parameter.
		result_ = SqlGeneratedParserUtil.consumeToken(builder_, PgTypes.PG_ALL);
		if(!result_) result_ = show_parameter(builder_, level_ + 1);
		// Helper rules drop their marker on success, so only the statement rules create tree
		// nodes.
		if(!result_) marker_.rollbackTo();
		else marker_.drop();
		return result_;
	}

	public static boolean start_transaction_statement(PsiBuilder builder_, int level_)
	{
		if(!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "start_transaction_statement")) return false;
		if(!SqlGeneratedParserUtil.nextTokenIs(builder_, PgTypes.PG_START)) return false;
		boolean result_ = false;
		boolean pinned_ = false;
		PsiBuilder.Marker marker_ = builder_.mark();
		SqlGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
		// The 2 passed here is the pin argument for the two-token START TRANSACTION prefix.
		result_ = SqlGeneratedParserUtil.consumeTokens(builder_, 2, PgTypes.PG_START, PgTypes.PG_TRANSACTION);
		// The pin is set right after START TRANSACTION. The tail rule below always returns true,
		// so a statement that gets this far always yields a PG_START_TRANSACTION_STATEMENT node.
		pinned_ = result_;
		result_ = result_ && start_transaction_statement_2(builder_, level_ + 1);
		if(!result_ && !pinned_) marker_.rollbackTo();
		else
		{
			marker_.done(PgTypes.PG_START_TRANSACTION_STATEMENT);
		}
		result_ = SqlGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
		return result_ || pinned_;
	}

	private static boolean start_transaction_statement_2(PsiBuilder builder_, int level_)
	{
		if(!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "start_transaction_statement_2")) return false;
		// The mode list is optional, so a bare START TRANSACTION is accepted.
		tx_mode_list(builder_, level_ + 1);
		return true;
	}

	static boolean transaction_mode(PsiBuilder builder_, int level_)
	{
		if(!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "transaction_mode")) return false;
		// Every alternative begins with ISOLATION or READ, so any other token fails here without
		// creating a marker.
		if(!SqlGeneratedParserUtil.nextTokenIs(builder_, PgTypes.PG_ISOLATION) && !SqlGeneratedParserUtil.nextTokenIs(builder_, PgTypes.PG_READ)) return false;
		boolean result_ = false;
		PsiBuilder.Marker marker_ = builder_.mark();
		result_ = transaction_mode_0(builder_, level_ + 1);
		if(!result_) result_ = transaction_mode_1(builder_, level_ + 1);
		if(!result_) result_ = transaction_mode_2(builder_, level_ + 1);
		if(!result_) marker_.rollbackTo();
		else marker_.drop();
		return result_;
	}

	private static boolean transaction_mode_0(PsiBuilder builder_, int level_)
	{
		if(!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "transaction_mode_0")) return false;
		boolean result_ = false;
		PsiBuilder.Marker marker_ = builder_.mark();
		// The 0 passed to consumeTokens sets no pin, so a partial ISOLATION LEVEL rolls back with
		// the marker.
		result_ = SqlGeneratedParserUtil.consumeTokens(builder_, 0, PgTypes.PG_ISOLATION, PgTypes.PG_LEVEL);
		result_ = result_ && transaction_mode_0_2(builder_, level_ + 1);
		if(!result_) marker_.rollbackTo();
		else marker_.drop();
		return result_;
	}

	private static boolean transaction_mode_0_2(PsiBuilder builder_, int level_)
	{
		if(!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "transaction_mode_0_2")) return false;
		boolean result_ = false;
		PsiBuilder.Marker marker_ = builder_.mark();
		result_ = SqlGeneratedParserUtil.consumeToken(builder_, PgTypes.PG_SERIALIZABLE);
		// Each two-word level has its own marker. For example, READ followed by something other
		// than COMMITTED rewinds before READ UNCOMMITTED is tried.
		if(!result_) result_ = transaction_mode_0_2_1(builder_, level_ + 1);
		if(!result_) result_ = transaction_mode_0_2_2(builder_, level_ + 1);
		if(!result_) result_ = transaction_mode_0_2_3(builder_, level_ + 1);
		if(!result_) marker_.rollbackTo();
		else marker_.drop();
		return result_;
	}

	private static boolean transaction_mode_0_2_1(PsiBuilder builder_, int level_)
	{
		if(!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "transaction_mode_0_2_1")) return false;
		boolean result_ = false;
		PsiBuilder.Marker marker_ = builder_.mark();
		result_ = SqlGeneratedParserUtil.consumeTokens(builder_, 0, PgTypes.PG_REPEATABLE, PgTypes.PG_READ);
		if(!result_) marker_.rollbackTo();
		else marker_.drop();
		return result_;
	}

	private static boolean transaction_mode_0_2_2(PsiBuilder builder_, int level_)
	{
		if(!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "transaction_mode_0_2_2")) return false;
		boolean result_ = false;
		PsiBuilder.Marker marker_ = builder_.mark();
		result_ = SqlGeneratedParserUtil.consumeTokens(builder_, 0, PgTypes.PG_READ, PgTypes.PG_COMMITTED);
		if(!result_) marker_.rollbackTo();
		else marker_.drop();
		return result_;
	}

	private static boolean transaction_mode_0_2_3(PsiBuilder builder_, int level_)
	{
		if(!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "transaction_mode_0_2_3")) return false;
		boolean result_ = false;
		PsiBuilder.Marker marker_ = builder_.mark();
		result_ = SqlGeneratedParserUtil.consumeTokens(builder_, 0, PgTypes.PG_READ, PgTypes.PG_UNCOMMITTED);
		if(!result_) marker_.rollbackTo();
		else marker_.drop();
		return result_;
	}

	private static boolean transaction_mode_1(PsiBuilder builder_, int level_)
	{
		if(!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "transaction_mode_1")) return false;
		boolean result_ = false;
		PsiBuilder.Marker marker_ = builder_.mark();
		result_ = SqlGeneratedParserUtil.consumeTokens(builder_, 0, PgTypes.PG_READ, PgTypes.PG_WRITE);
		if(!result_) marker_.rollbackTo();
		else marker_.drop();
		return result_;
	}

	private static boolean transaction_mode_2(PsiBuilder builder_, int level_)
	{
		if(!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "transaction_mode_2")) return false;
		boolean result_ = false;
		PsiBuilder.Marker marker_ = builder_.mark();
		result_ = SqlGeneratedParserUtil.consumeTokens(builder_, 0, PgTypes.PG_READ, PgTypes.PG_ONLY);
		if(!result_) marker_.rollbackTo();
		else marker_.drop();
		return result_;
	}

	static boolean tx_mode_list(PsiBuilder builder_, int level_)
	{
		if(!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "tx_mode_list")) return false;
		// This quick check must list every token any transaction_mode alternative can start with.
		// Otherwise valid input is rejected before the alternatives run.
		if(!SqlGeneratedParserUtil.nextTokenIs(builder_, PgTypes.PG_ISOLATION) && !SqlGeneratedParserUtil.nextTokenIs(builder_, PgTypes.PG_READ)) return false;
		boolean result_ = false;
		boolean pinned_ = false;
		PsiBuilder.Marker marker_ = builder_.mark();
		SqlGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
		result_ = transaction_mode(builder_, level_ + 1);
		pinned_ = result_;
		// The first mode pins the list. Later modes may be separated by a comma or by nothing, and
		// the tail always succeeds.
		result_ = result_ && tx_mode_list_1(builder_, level_ + 1);
		if(!result_ && !pinned_) marker_.rollbackTo();
		else marker_.drop();
		result_ = SqlGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
		return result_ || pinned_;
	}

	private static boolean tx_mode_list_1(PsiBuilder builder_, int level_)
	{
		if(!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "tx_mode_list_1")) return false;
		// Zero repetitions is allowed, so this always returns true.
		for(int offset_ = builder_.getCurrentOffset();;)
		{
			if(!tx_mode_list_1_0(builder_, level_ + 1)) break;
			int next_offset_ = builder_.getCurrentOffset();
			// If an element matched but the offset did not move, the loop would never end. The
			// guard reports it and the loop stops.
			if(offset_ == next_offset_)
			{
				SqlGeneratedParserUtil.empty_element_parsed_guard_(builder_, offset_, "tx_mode_list_1");
				break;
			}
			offset_ = next_offset_;
		}
		return true;
	}

	private static boolean tx_mode_list_1_0(PsiBuilder builder_, int level_)
	{
		if(!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "tx_mode_list_1_0")) return false;
		boolean result_ = false;
		PsiBuilder.Marker marker_ = builder_.mark();
		result_ = tx_mode_list_1_0_0(builder_, level_ + 1);
		if(!result_) result_ = transaction_mode(builder_, level_ + 1);
		if(!result_) marker_.rollbackTo();
		else marker_.drop();
		return result_;
	}

	private static boolean tx_mode_list_1_0_0(PsiBuilder builder_, int level_)
	{
		if(!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "tx_mode_list_1_0_0")) return false;
		boolean result_ = false;
		boolean pinned_ = false;
		PsiBuilder.Marker marker_ = builder_.mark();
		SqlGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
		result_ = SqlGeneratedParserUtil.consumeToken(builder_, PgTypes.PG_COMMA);
		// Pinned on the comma: a trailing comma with no mode after it still counts as a match,
		// keeps the comma consumed and leaves the error to exitErrorRecordingSection.
		pinned_ = result_;
		result_ = result_ && transaction_mode(builder_, level_ + 1);
		if(!result_ && !pinned_) marker_.rollbackTo();
		else
		{
			// Dropped, not done: the separator and mode add no tree node of their own.
			marker_.drop();
		}
		result_ = SqlGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
		return result_ || pinned_;
	}

	public static boolean unlisten_statement(PsiBuilder builder_, int level_)
	{
		if(!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "unlisten_statement")) return false;
		if(!SqlGeneratedParserUtil.nextTokenIs(builder_, PgTypes.PG_UNLISTEN)) return false;
		boolean result_ = false;
		boolean pinned_ = false;
		PsiBuilder.Marker marker_ = builder_.mark();
		SqlGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
		result_ = SqlGeneratedParserUtil.consumeToken(builder_, PgTypes.PG_UNLISTEN);
		result_ = result_ && unlisten_statement_1(builder_, level_ + 1);
		pinned_ = result_;
		if(!result_ && !pinned_) marker_.rollbackTo();
		else
		{
			marker_.done(PgTypes.PG_UNLISTEN_STATEMENT);
		}
		result_ = SqlGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
		return result_ || pinned_;
	}

	private static boolean unlisten_statement_1(PsiBuilder builder_, int level_)
	{
		if(!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "unlisten_statement_1")) return false;
		boolean result_ = false;
		PsiBuilder.Marker marker_ = builder_.mark();
		// An identifier is tried before the * token, which arrives as PG_OP_MUL.
		result_ = SqlGeneratedParserUtil.parseIdentifier(builder_, level_ + 1);
		if(!result_) result_ = SqlGeneratedParserUtil.consumeToken(builder_, PgTypes.PG_OP_MUL);
		if(!result_) marker_.rollbackTo();
		else marker_.drop();
		return result_;
	}

	static boolean vacuum_option(PsiBuilder builder_, int level_)
	{
		if(!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "vacuum_option")) return false;
		boolean result_ = false;
		PsiBuilder.Marker marker_ = builder_.mark();
		result_ = SqlGeneratedParserUtil.consumeToken(builder_, PgTypes.PG_FULL);
		if(!result_) result_ = SqlGeneratedParserUtil.consumeToken(builder_, PgTypes.PG_FREEZE);
		if(!result_) result_ = SqlGeneratedParserUtil.consumeToken(builder_, PgTypes.PG_VERBOSE);
		if(!result_) result_ = SqlGeneratedParserUtil.consumeToken(builder_, PgTypes.PG_ANALYZE);
		if(!result_) marker_.rollbackTo();
		else marker_.drop();
		return result_;
	}

	public static boolean vacuum_statement(PsiBuilder builder_, int level_)
	{
		if(!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "vacuum_statement")) return false;
		if(!SqlGeneratedParserUtil.nextTokenIs(builder_, PgTypes.PG_VACUUM)) return false;
		boolean result_ = false;
		boolean pinned_ = false;
		PsiBuilder.Marker marker_ = builder_.mark();
		SqlGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
		result_ = SqlGeneratedParserUtil.consumeToken(builder_, PgTypes.PG_VACUUM);
		result_ = result_ && vacuum_statement_1(builder_, level_ + 1);
		pinned_ = result_;
		// VACUUM and the optional options are pinned together, so once VACUUM is consumed a
		// missing or bad table part still closes a PG_VACUUM_STATEMENT node and returns true. Any
		// error is left to exitErrorRecordingSection, and callers stop trying other statement
		// rules.
		result_ = result_ && PgGeneratedParser.table_opt_column_list(builder_, level_ + 1);
		if(!result_ && !pinned_) marker_.rollbackTo();
		else
		{
			marker_.done(PgTypes.PG_VACUUM_STATEMENT);
		}
		result_ = SqlGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
		return result_ || pinned_;
	}

	private static boolean vacuum_statement_1(PsiBuilder builder_, int level_)
	{
		if(!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "vacuum_statement_1")) return false;
		// Options are optional, so the result is ignored and an empty option list still succeeds.
		vacuum_statement_1_0(builder_, level_ + 1);
		return true;
	}

	private static boolean vacuum_statement_1_0(PsiBuilder builder_, int level_)
	{
		if(!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "vacuum_statement_1_0")) return false;
		boolean result_ = false;
		PsiBuilder.Marker marker_ = builder_.mark();
		// The parenthesised form is tried first. If its closing paren is missing, the whole group
		// rewinds, the bare form fails on the paren, and the options count as absent.
		result_ = vacuum_statement_1_0_0(builder_, level_ + 1);
		if(!result_) result_ = vacuum_statement_1_0_1(builder_, level_ + 1);
		if(!result_) marker_.rollbackTo();
		else marker_.drop();
		return result_;
	}

	private static boolean vacuum_statement_1_0_0(PsiBuilder builder_, int level_)
	{
		if(!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "vacuum_statement_1_0_0")) return false;
		boolean result_ = false;
		PsiBuilder.Marker marker_ = builder_.mark();
		result_ = SqlGeneratedParserUtil.consumeToken(builder_, PgTypes.PG_LEFT_PAREN);
		// Inside parentheses the options must be comma-separated, for example (FULL, VERBOSE).
		result_ = result_ && vacuum_option(builder_, level_ + 1);
		result_ = result_ && vacuum_statement_1_0_0_2(builder_, level_ + 1);
		result_ = result_ && SqlGeneratedParserUtil.consumeToken(builder_, PgTypes.PG_RIGHT_PAREN);
		if(!result_) marker_.rollbackTo();
		else marker_.drop();
		return result_;
	}

	private static boolean vacuum_statement_1_0_0_2(PsiBuilder builder_, int level_)
	{
		if(!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "vacuum_statement_1_0_0_2")) return false;
		for(int offset_ = builder_.getCurrentOffset();;)
		{
			if(!vacuum_statement_1_0_0_2_0(builder_, level_ + 1)) break;
			int next_offset_ = builder_.getCurrentOffset();
			if(offset_ == next_offset_)
			{
				SqlGeneratedParserUtil.empty_element_parsed_guard_(builder_, offset_, "vacuum_statement_1_0_0_2");
				break;
			}
			offset_ = next_offset_;
		}
		return true;
	}

	private static boolean vacuum_statement_1_0_0_2_0(PsiBuilder builder_, int level_)
	{
		if(!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "vacuum_statement_1_0_0_2_0")) return false;
		boolean result_ = false;
		PsiBuilder.Marker marker_ = builder_.mark();
		result_ = SqlGeneratedParserUtil.consumeToken(builder_, PgTypes.PG_COMMA);
		result_ = result_ && vacuum_option(builder_, level_ + 1);
		if(!result_) marker_.rollbackTo();
		else marker_.drop();
		return result_;
	}

	private static boolean vacuum_statement_1_0_1(PsiBuilder builder_, int level_)
	{
		if(!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "vacuum_statement_1_0_1")) return false;
		boolean result_ = false;
		PsiBuilder.Marker marker_ = builder_.mark();
		// In the bare form the options follow each other without commas, for example VACUUM FULL
		// VERBOSE. At least one is required.
		result_ = vacuum_option(builder_, level_ + 1);
		for(int offset_ = builder_.getCurrentOffset();;)
		{
			// result_ short-circuits here, so no further options are read when the first one
			// failed.
			if(!result_ || !vacuum_option(builder_, level_ + 1)) break;
			int next_offset_ = builder_.getCurrentOffset();
			if(offset_ == next_offset_)
			{
				SqlGeneratedParserUtil.empty_element_parsed_guard_(builder_, offset_, "vacuum_statement_1_0_1");
				break;
			}
			offset_ = next_offset_;
		}
		if(!result_) marker_.rollbackTo();
		else marker_.drop();
		return result_;
	}

	static boolean with_without(PsiBuilder builder_, int level_)
	{
		if(!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "with_without")) return false;
		if(!SqlGeneratedParserUtil.nextTokenIs(builder_, PgTypes.PG_WITH) && !SqlGeneratedParserUtil.nextTokenIs(builder_, PgTypes.PG_WITHOUT)) return false;
		boolean result_ = false;
		PsiBuilder.Marker marker_ = builder_.mark();
		result_ = SqlGeneratedParserUtil.consumeToken(builder_, PgTypes.PG_WITHOUT);
		if(!result_) result_ = SqlGeneratedParserUtil.consumeToken(builder_, PgTypes.PG_WITH);
		if(!result_) marker_.rollbackTo();
		else marker_.drop();
		return result_;
	}

	static boolean work_or_tx(PsiBuilder builder_, int level_)
	{
		if(!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "work_or_tx")) return false;
		if(!SqlGeneratedParserUtil.nextTokenIs(builder_, PgTypes.PG_TRANSACTION) && !SqlGeneratedParserUtil.nextTokenIs(builder_, PgTypes.PG_WORK)) return false;
		boolean result_ = false;
		PsiBuilder.Marker marker_ = builder_.mark();
		result_ = SqlGeneratedParserUtil.consumeToken(builder_, PgTypes.PG_WORK);
		if(!result_) result_ = SqlGeneratedParserUtil.consumeToken(builder_, PgTypes.PG_TRANSACTION);
		if(!result_) marker_.rollbackTo();
		else marker_.drop();
		return result_;
	}

	static boolean work_or_tx_opt(PsiBuilder builder_, int level_) {
		if(!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "work_or_tx_opt")) return false;
		// WORK or TRANSACTION may be omitted, so this always returns true.
		work_or_tx(builder_, level_ + 1);
		return true;
	}
}
