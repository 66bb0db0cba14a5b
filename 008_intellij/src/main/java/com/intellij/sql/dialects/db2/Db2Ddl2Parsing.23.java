package com.intellij.sql.dialects.db2;
import com.intellij.lang.PsiBuilder;
import com.intellij.sql.dialects.SqlGeneratedParserUtil;
import com.intellij.sql.psi.SqlCompositeElementTypes;

/**
 * Parsing functions for DB2 DDL grammar rules. Each function opens a marker, tries its sequence,
 * and then either drops the marker to keep the consumed tokens or rolls back so the caller sees
 * the input untouched. Every call passes level_ + 1, so recursion_guard_ can stop runaway nesting
 * by returning false.
 */
public class Db2Ddl2Parsing {

	/* ********************************************************** */
	// COMMA grantee_b
	private static boolean grantee_b_list_1_0(PsiBuilder builder_, int level_) {
		if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "grantee_b_list_1_0")) return false;
		boolean result_ = false, pinned_ = false;
		PsiBuilder.Marker marker_ = builder_.mark();
		SqlGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
		result_ = SqlGeneratedParserUtil.consumeToken(builder_, Db2Types.DB2_COMMA);
		// Pin on the comma. Once it is consumed, the marker is kept and true is returned even when
		// grantee_b fails, so the partial list stays in the tree with an error instead of being
		// rolled back.
		pinned_ = result_;
		result_ = result_ && grantee_b(builder_, level_ + 1);
		if (!result_ && !pinned_) {
			marker_.rollbackTo();
		}
		else {
			marker_.drop();
		}
		// The error section is closed on every path, including the pinned-failure path.
		// exitErrorRecordingSection may change the result, so its return value replaces result_.
		result_ = SqlGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, pinned_,
				"_SECTION_GENERAL_", null);
		// Returning true on a pinned failure tells any enclosing loop that this item consumed
		// input. Only an absent comma yields false and leaves the input untouched.
		return result_ || pinned_;
	}

	/* ********************************************************** */
	// (USER | GROUP) user_reference grantee_c_list_2
	static boolean grantee_c_list(PsiBuilder builder_, int level_) {
		if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "grantee_c_list")) return false;
		// Cheap lookahead. When the next token is neither USER nor GROUP, the function returns
		// false before a marker or error section is created.
		if (!SqlGeneratedParserUtil.nextTokenIs(builder_, Db2Types.DB2_GROUP)
				&& !SqlGeneratedParserUtil.nextTokenIs(builder_, Db2Types.DB2_USER)) return false;
		boolean result_ = false, pinned_ = false;
		PsiBuilder.Marker marker_ = builder_.mark();
		SqlGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
		result_ = grantee_c_list_0(builder_, level_ + 1);
		pinned_ = result_;
		// The reference outcome goes through report_error_, and parsing continues past it because
		// the rule is already pinned on USER or GROUP.
		result_ = result_ && SqlGeneratedParserUtil.report_error_(builder_,
				SqlGeneratedParserUtil.parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_USER_REFERENCE));
		// The list tail is parsed before result_ is tested, so a broken user reference does not
		// stop the following ", USER x" items from being parsed. pinned_ alone decides whether the
		// tail is tried.
		result_ = pinned_ && grantee_c_list_2(builder_, level_ + 1) && result_;
		if (!result_ && !pinned_) {
			marker_.rollbackTo();
		}
		else {
			marker_.drop();
		}
		result_ = SqlGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, pinned_,
				"_SECTION_GENERAL_", null);
		return result_ || pinned_;
	}

	// USER | GROUP
	private static boolean grantee_c_list_0(PsiBuilder builder_, int level_) {
		if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "grantee_c_list_0")) return false;
		boolean result_ = false;
		PsiBuilder.Marker marker_ = builder_.mark();
		result_ = SqlGeneratedParserUtil.consumeToken(builder_, Db2Types.DB2_USER);
		if (!result_) {
			result_ = SqlGeneratedParserUtil.consumeToken(builder_, Db2Types.DB2_GROUP);
		}
		if (!result_) {
			marker_.rollbackTo();
		}
		else {
			marker_.drop();
		}
		return result_;
	}

	// grantee_c_list_2_0*
	private static boolean grantee_c_list_2(PsiBuilder builder_, int level_) {
		if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "grantee_c_list_2")) return false;
		int offset_ = builder_.getCurrentOffset();
		// Zero or more ", (USER|GROUP) ref" items. An empty tail is valid, so this function always
		// returns true unless the recursion guard trips.
		while (true) {
			if (!grantee_c_list_2_0(builder_, level_ + 1)) break;
			int next_offset_ = builder_.getCurrentOffset();
			// If an item reports success without consuming input, the loop would never end. The
			// guard records this and the loop stops.
			if (offset_ == next_offset_) {
				SqlGeneratedParserUtil.empty_element_parsed_guard_(builder_, offset_, "grantee_c_list_2");
				break;
			}
			offset_ = next_offset_;
		}
		return true;
	}

	// COMMA (USER | GROUP) user_reference
	private static boolean grantee_c_list_2_0(PsiBuilder builder_, int level_) {
		if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "grantee_c_list_2_0")) return false;
		boolean result_ = false, pinned_ = false;
		PsiBuilder.Marker marker_ = builder_.mark();
		SqlGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
		result_ = SqlGeneratedParserUtil.consumeToken(builder_, Db2Types.DB2_COMMA);
		pinned_ = result_;
		result_ = result_ && SqlGeneratedParserUtil.report_error_(builder_, grantee_c_list_2_0_1(builder_, level_ + 1));
		// The reference is parsed even after a failed USER/GROUP keyword, because the comma
		// already pinned the item. For example, ", bob" still yields a user reference plus an
		// error.
		result_ = pinned_ && SqlGeneratedParserUtil.parseReference(builder_, level_ + 1,
				SqlCompositeElementTypes.SQL_USER_REFERENCE) && result_;
		if (!result_ && !pinned_) {
			marker_.rollbackTo();
		}
		else {
			marker_.drop();
		}
		result_ = SqlGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, pinned_,
				"_SECTION_GENERAL_", null);
		return result_ || pinned_;
	}

	// USER | GROUP
	private static boolean grantee_c_list_2_0_1(PsiBuilder builder_, int level_) {
		if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "grantee_c_list_2_0_1")) return false;
		boolean result_ = false;
		PsiBuilder.Marker marker_ = builder_.mark();
		result_ = SqlGeneratedParserUtil.consumeToken(builder_, Db2Types.DB2_USER);
		if (!result_) {
			result_ = SqlGeneratedParserUtil.consumeToken(builder_, Db2Types.DB2_GROUP);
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
	// grantee grantee_list_1
	static boolean grantee_list(PsiBuilder builder_, int level_) {
		if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "grantee_list")) return false;
		boolean result_ = false, pinned_ = false;
		PsiBuilder.Marker marker_ = builder_.mark();
		SqlGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
		result_ = grantee(builder_, level_ + 1);
		pinned_ = result_;
		// After the first grantee pins the rule, the comma-separated tail is tried. A failing tail
		// still leaves the consumed grantee in place.
		result_ = result_ && grantee_list_1(builder_, level_ + 1);
		if (!result_ && !pinned_) {
			marker_.rollbackTo();
		}
		else {
			marker_.drop();
		}
		result_ = SqlGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, pinned_,
				"_SECTION_GENERAL_", null);
		return result_ || pinned_;
	}

	// grantee_list_1_0*
	private static boolean grantee_list_1(PsiBuilder builder_, int level_) {
		if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "grantee_list_1")) return false;
		int offset_ = builder_.getCurrentOffset();
		while (true) {
			if (!grantee_list_1_0(builder_, level_ + 1)) break;
			int next_offset_ = builder_.getCurrentOffset();
			// This stops the loop when an iteration makes no progress, for example a pinned item
			// that reported success without moving the offset.
			if (offset_ == next_offset_) {
				SqlGeneratedParserUtil.empty_element_parsed_guard_(builder_, offset_, "grantee_list_1");
				break;
			}
			offset_ = next_offset_;
		}
		return true;
	}

	// COMMA grantee
	private static boolean grantee_list_1_0(PsiBuilder builder_, int level_) {
		if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "grantee_list_1_0")) return false;
		boolean result_ = false, pinned_ = false;
		PsiBuilder.Marker marker_ = builder_.mark();
		SqlGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
		result_ = SqlGeneratedParserUtil.consumeToken(builder_, Db2Types.DB2_COMMA);
		pinned_ = result_;
		result_ = result_ && grantee(builder_, level_ + 1);
		if (!result_ && !pinned_) {
			marker_.rollbackTo();
		}
		else {
			marker_.drop();
		}
		result_ = SqlGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, pinned_,
				"_SECTION_GENERAL_", null);
		return result_ || pinned_;
	}

	/* ********************************************************** */
	// [MATERIALIZED] QUERY
	static boolean materialized_query(PsiBuilder builder_, int level_) {
		if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "materialized_query")) return false;
		// Both MATERIALIZED and QUERY may start the rule. "MATERIALIZED" not followed by QUERY
		// makes the rule fail, and the marker undoes the consumed MATERIALIZED.
		if (!SqlGeneratedParserUtil.nextTokenIs(builder_, Db2Types.DB2_MATERIALIZED)
				&& !SqlGeneratedParserUtil.nextTokenIs(builder_, Db2Types.DB2_QUERY)) return false;
		boolean result_ = false;
		PsiBuilder.Marker marker_ = builder_.mark();
		result_ = materialized_query_0(builder_, level_ + 1);
		result_ = result_ && SqlGeneratedParserUtil.consumeToken(builder_, Db2Types.DB2_QUERY);
		if (!result_) {
			marker_.rollbackTo();
		}
		else {
			marker_.drop();
		}
		return result_;
	}

	// [MATERIALIZED]
	private static boolean materialized_query_0(PsiBuilder builder_, int level_) {
		if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "materialized_query_0")) return false;
		// The result of this optional token is ignored, so the function always succeeds.
		SqlGeneratedParserUtil.consumeToken(builder_, Db2Types.DB2_MATERIALIZED);
		return true;
	}

	/* ********************************************************** */
	// (METHOD method_reference [argument_type_list] FOR type_reference)
	//   | (SPECIFIC METHOD method_reference)
	static boolean method_designator(PsiBuilder builder_, int level_) {
		if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "method_designator")) return false;
		if (!SqlGeneratedParserUtil.nextTokenIs(builder_, Db2Types.DB2_METHOD)
				&& !SqlGeneratedParserUtil.nextTokenIs(builder_, Db2Types.DB2_SPECIFIC)) return false;
		boolean result_ = false;
		PsiBuilder.Marker marker_ = builder_.mark();
		// The METHOD form is tried first. If it fails anywhere, for example because FOR is
		// missing, its own marker rewinds before the SPECIFIC form is tried. A METHOD input then
		// fails both forms.
		result_ = method_designator_0(builder_, level_ + 1);
		if (!result_) {
			result_ = method_designator_1(builder_, level_ + 1);
		}
		if (!result_) {
			marker_.rollbackTo();
		}
		else {
			marker_.drop();
		}
		return result_;
	}

	// METHOD method_reference [argument_type_list] FOR type_reference
	private static boolean method_designator_0(PsiBuilder builder_, int level_) {
		if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "method_designator_0")) return false;
		boolean result_ = false;
		PsiBuilder.Marker marker_ = builder_.mark();
		result_ = SqlGeneratedParserUtil.consumeToken(builder_, Db2Types.DB2_METHOD);
		result_ = result_ && SqlGeneratedParserUtil.parseReference(builder_, level_ + 1,
				Db2ElementTypes.Extra.DB2_METHOD_REFERENCE);
		// The argument type list is optional here, so "METHOD m FOR t" is accepted. In
		// method_identifier it is mandatory.
		result_ = result_ && method_designator_0_2(builder_, level_ + 1);
		result_ = result_ && SqlGeneratedParserUtil.consumeToken(builder_, Db2Types.DB2_FOR);
		result_ = result_ && SqlGeneratedParserUtil.parseReference(builder_, level_ + 1,
				SqlCompositeElementTypes.SQL_TYPE_REFERENCE);
		if (!result_) {
			marker_.rollbackTo();
		}
		else {
			marker_.drop();
		}
		return result_;
	}

	// [argument_type_list]
	private static boolean method_designator_0_2(PsiBuilder builder_, int level_) {
		if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "method_designator_0_2")) return false;
		// The return value is discarded, so an absent or failed argument list still lets the
		// sequence continue to FOR.
		argument_type_list(builder_, level_ + 1);
		return true;
	}

	// SPECIFIC METHOD method_reference
	private static boolean method_designator_1(PsiBuilder builder_, int level_) {
		if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "method_designator_1")) return false;
		boolean result_ = false;
		PsiBuilder.Marker marker_ = builder_.mark();
		// SPECIFIC and METHOD must appear back to back. Any mismatch fails the form and rewinds
		// through the marker.
		result_ = SqlGeneratedParserUtil.consumeTokens(builder_, 0, Db2Types.DB2_SPECIFIC, Db2Types.DB2_METHOD);
		result_ = result_ && SqlGeneratedParserUtil.parseReference(builder_, level_ + 1,
				Db2ElementTypes.Extra.DB2_METHOD_REFERENCE);
		if (!result_) {
			marker_.rollbackTo();
		}
		else {
			marker_.drop();
		}
		return result_;
	}

	/* ********************************************************** */
	// (METHOD method_reference argument_type_list)
	//   | (SPECIFIC METHOD method_reference)
	static boolean method_identifier(PsiBuilder builder_, int level_) {
		if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "method_identifier")) return false;
		if (!SqlGeneratedParserUtil.nextTokenIs(builder_, Db2Types.DB2_METHOD)
				&& !SqlGeneratedParserUtil.nextTokenIs(builder_, Db2Types.DB2_SPECIFIC)) return false;
		boolean result_ = false;
		PsiBuilder.Marker marker_ = builder_.mark();
		result_ = method_identifier_0(builder_, level_ + 1);
		if (!result_) {
			result_ = method_identifier_1(builder_, level_ + 1);
		}
		if (!result_) {
			marker_.rollbackTo();
		}
		else {
			marker_.drop();
		}
		return result_;
	}

	// METHOD method_reference argument_type_list
	private static boolean method_identifier_0(PsiBuilder builder_, int level_) {
		if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "method_identifier_0")) return false;
		boolean result_ = false;
		PsiBuilder.Marker marker_ = builder_.mark();
		result_ = SqlGeneratedParserUtil.consumeToken(builder_, Db2Types.DB2_METHOD);
		result_ = result_ && SqlGeneratedParserUtil.parseReference(builder_, level_ + 1,
				Db2ElementTypes.Extra.DB2_METHOD_REFERENCE);
		// Unlike method_designator_0, there is no FOR clause, and the argument type list must
		// succeed.
		result_ = result_ && argument_type_list(builder_, level_ + 1);
		if (!result_) {
			marker_.rollbackTo();
		}
		else {
			marker_.drop();
		}
		return result_;
	}

	// SPECIFIC METHOD method_reference
	private static boolean method_identifier_1(PsiBuilder builder_, int level_) {
		if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "method_identifier_1")) return false;
		boolean result_ = false;
		PsiBuilder.Marker marker_ = builder_.mark();
		result_ = SqlGeneratedParserUtil.consumeTokens(builder_, 0, Db2Types.DB2_SPECIFIC, Db2Types.DB2_METHOD);
		result_ = result_ && SqlGeneratedParserUtil.parseReference(builder_, level_ + 1,
				Db2ElementTypes.Extra.DB2_METHOD_REFERENCE);
		if (!result_) {
			marker_.rollbackTo();
		}
		else {
			marker_.drop();
		}
		return result_;
	}

	/* ********************************************************** */
	// [ NOT ] ( FENCED | THREADSAFE )
	static boolean method_options(PsiBuilder builder_, int level_) {
		if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "method_options")) return false;
		boolean result_ = false;
		PsiBuilder.Marker marker_ = builder_.mark();
		result_ = method_options_0(builder_, level_ + 1);
		// A lone NOT without FENCED or THREADSAFE fails the rule, and the rollback restores the
		// NOT token.
		result_ = result_ && method_options_1(builder_, level_ + 1);
		if (!result_) {
			marker_.rollbackTo();
		}
		else {
			marker_.drop();
		}
		return result_;
	}

	// [ NOT ]
	private static boolean method_options_0(PsiBuilder builder_, int level_) {
		if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "method_options_0")) return false;
		// The result of this optional token is ignored, so this step always succeeds.
		SqlGeneratedParserUtil.consumeToken(builder_, Db2Types.DB2_NOT);
		return true;
	}

	// FENCED | THREADSAFE
	private static boolean method_options_1(PsiBuilder builder_, int level_) {
		if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "method_options_1")) return false;
		boolean result_ = false;
		PsiBuilder.Marker marker_ = builder_.mark();
		result_ = SqlGeneratedParserUtil.consumeToken(builder_, Db2Types.DB2_FENCED);
		if (!result_) {
			result_ = SqlGeneratedParserUtil.consumeToken(builder_, Db2Types.DB2_THREADSAFE);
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
	// CONDITION condition_reference [FOR [SQLSTATE [VALUE]] string]
	public static boolean module_condition_definition(PsiBuilder builder_, int level_) {
		if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "module_condition_definition")) return false;
		// Cheap lookahead before opening a marker. This keeps module_element's first alternative
		// inexpensive when the element is not a condition.
		if (!SqlGeneratedParserUtil.nextTokenIs(builder_, Db2Types.DB2_CONDITION)) return false;
		boolean result_ = false;
		PsiBuilder.Marker marker_ = builder_.mark();
		result_ = SqlGeneratedParserUtil.consumeToken(builder_, Db2Types.DB2_CONDITION);
		result_ = result_ && SqlGeneratedParserUtil.parseReference(builder_, level_ + 1,
				Db2ElementTypes.Extra.DB2_CONDITION_REFERENCE);
		result_ = result_ && module_condition_definition_2(builder_, level_ + 1);
		if (result_) {
			// A DB2_MODULE_CONDITION_DEFINITION node is built only on full success. On failure
			// nothing is left behind.
			marker_.done(Db2Types.DB2_MODULE_CONDITION_DEFINITION);
		}
		else {
			marker_.rollbackTo();
		}
		return result_;
	}

	// [FOR [SQLSTATE [VALUE]] string]
	private static boolean module_condition_definition_2(PsiBuilder builder_, int level_) {
		if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "module_condition_definition_2")) return false;
		// The outcome is ignored. If "FOR ..." is incomplete, for example a missing string, that
		// clause is rolled back and the definition still succeeds without it, leaving FOR
		// unconsumed for the caller.
		module_condition_definition_2_0(builder_, level_ + 1);
		return true;
	}

	// FOR [SQLSTATE [VALUE]] string
	private static boolean module_condition_definition_2_0(PsiBuilder builder_, int level_) {
		if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "module_condition_definition_2_0")) return false;
		boolean result_ = false;
		PsiBuilder.Marker marker_ = builder_.mark();
		result_ = SqlGeneratedParserUtil.consumeToken(builder_, Db2Types.DB2_FOR);
		result_ = result_ && module_condition_definition_2_0_1(builder_, level_ + 1);
		// The string is required once FOR is present. Without it, the whole FOR clause rewinds.
		result_ = result_ && SqlGeneratedParserUtil.parseString(builder_, level_ + 1);
		if (!result_) {
			marker_.rollbackTo();
		}
		else {
			marker_.drop();
		}
		return result_;
	}

	// [SQLSTATE [VALUE]]
	private static boolean module_condition_definition_2_0_1(PsiBuilder builder_, int level_) {
		if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "module_condition_definition_2_0_1")) return false;
		// SQLSTATE and VALUE are optional, so "FOR 'x'" and "FOR SQLSTATE VALUE 'x'" both reach
		// the string.
		module_condition_definition_2_0_1_0(builder_, level_ + 1);
		return true;
	}

	// SQLSTATE [VALUE]
	private static boolean module_condition_definition_2_0_1_0(PsiBuilder builder_, int level_) {
		if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "module_condition_definition_2_0_1_0")) return false;
		boolean result_ = false;
		PsiBuilder.Marker marker_ = builder_.mark();
		result_ = SqlGeneratedParserUtil.consumeToken(builder_, Db2Types.DB2_SQLSTATE);
		result_ = result_ && module_condition_definition_2_0_1_0_1(builder_, level_ + 1);
		if (!result_) {
			marker_.rollbackTo();
		}
		else {
			marker_.drop();
		}
		return result_;
	}

	// [VALUE]
	private static boolean module_condition_definition_2_0_1_0_1(PsiBuilder builder_, int level_) {
		if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "module_condition_definition_2_0_1_0_1")) return false;
		SqlGeneratedParserUtil.consumeToken(builder_, Db2Types.DB2_VALUE);
		return true;
	}

	/* ********************************************************** */
	// module_condition_definition
	//   | function_definition
	//   | procedure_definition
	//   | type_definition
	//   | variable_definition
	static boolean module_element(PsiBuilder builder_, int level_) {
		if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "module_element")) return false;
		boolean result_ = false;
		PsiBuilder.Marker marker_ = builder_.mark();
		// Alternatives are tried in order, and the first that succeeds wins. Each alternative
		// rolls back its own input on failure, so later ones start from the same token.
		result_ = module_condition_definition(builder_, level_ + 1);
		if (!result_) {
			result_ = function_definition(builder_, level_ + 1);
		}
		if (!result_) {
			result_ = procedure_definition(builder_, level_ + 1);
		}
		if (!result_) {
			result_ = type_definition(builder_, level_ + 1);
		}
		if (!result_) {
			result_ = variable_definition(builder_, level_ + 1);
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
	// function_designator
	//   | procedure_designator
	//   | module_object_identification_2
	//   | module_object_identification_3
	//   | module_object_identification_4
	static boolean module_object_identification(PsiBuilder builder_, int level_) {
		if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "module_object_identification")) return false;
		boolean result_ = false;
		PsiBuilder.Marker marker_ = builder_.mark();
		// Alternatives are tried in order and the first match wins. Keep this in mind when two
		// forms share a leading keyword.
		result_ = function_designator(builder_, level_ + 1);
		if (!result_) {
			result_ = procedure_designator(builder_, level_ + 1);
		}
		if (!result_) {
			result_ = module_object_identification_2(builder_, level_ + 1);
		}
		if (!result_) {
			result_ = module_object_identification_3(builder_, level_ + 1);
		}
		if (!result_) {
			result_ = module_object_identification_4(builder_, level_ + 1);
		}
		if (!result_) {
			marker_.rollbackTo();
		}
		else {
			marker_.drop();
		}
		return result_;
	}

	// CONDITION condition_reference
	private static boolean module_object_identification_2(PsiBuilder builder_, int level_) {
		if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "module_object_identification_2")) return false;
		boolean result_ = false;
		PsiBuilder.Marker marker_ = builder_.mark();
		// This form matches CONDITION plus a reference only. It builds no node and takes no FOR
		// clause, unlike module_condition_definition.
		result_ = SqlGeneratedParserUtil.consumeToken(builder_, Db2Types.DB2_CONDITION);
		result_ = result_ && SqlGeneratedParserUtil.parseReference(builder_, level_ + 1,
				Db2ElementTypes.Extra.DB2_CONDITION_REFERENCE);
		if (!result_) {
			marker_.rollbackTo();
		}
		else {
			marker_.drop();
		}
		return result_;
	}

}
