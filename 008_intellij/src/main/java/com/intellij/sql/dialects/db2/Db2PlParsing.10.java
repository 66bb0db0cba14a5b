package com.intellij.sql.dialects.db2;

import com.intellij.lang.PsiBuilder;
import com.intellij.sql.dialects.SqlGeneratedParserUtil;

/**
 * Recursive-descent rules for the DB2 procedural dialect. Each rule returns true when it matches.
 * A failed rule rolls its marker back, so it leaves the builder where it started, unless a pin has
 * been passed.
 */
public class Db2PlParsing {

	// 'final' 'call'
	private static boolean method_option_15(PsiBuilder builder_, int level_) {
		// Every rule first asks recursion_guard_ with the current depth and fails straight away if
		// the guard rejects it. Callers pass level_ + 1 so depth grows with nesting.
		if(!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "method_option_15")) return false;
		boolean result_ = false;
		PsiBuilder.Marker marker_ = builder_.mark();
		// Pin index 0 means both keywords must match, and the rollback on failure undoes a lone
		// 'final'.
		result_ = SqlGeneratedParserUtil.consumeTokens(builder_, 0, Db2Types.DB2_FINAL, Db2Types.DB2_CALL);
		if(!result_) marker_.rollbackTo();
		else marker_.drop();
		return result_;
	}

	// 'allow' 'parallel'
	private static boolean method_option_16(PsiBuilder builder_, int level_) {
		if(!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "method_option_16")) return false;
		boolean result_ = false;
		PsiBuilder.Marker marker_ = builder_.mark();
		result_ = SqlGeneratedParserUtil.consumeTokens(builder_, 0, Db2Types.DB2_ALLOW, Db2Types.DB2_PARALLEL);
		if(!result_) marker_.rollbackTo();
		else marker_.drop();
		return result_;
	}

	// 'disallow' 'parallel'
	private static boolean method_option_17(PsiBuilder builder_, int level_) {
		if(!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "method_option_17")) return false;
		boolean result_ = false;
		PsiBuilder.Marker marker_ = builder_.mark();
		result_ = SqlGeneratedParserUtil.consumeTokens(builder_, 0, Db2Types.DB2_DISALLOW, Db2Types.DB2_PARALLEL);
		if(!result_) marker_.rollbackTo();
		else marker_.drop();
		return result_;
	}

	// 'create' 'type' 'mapping' type_mapping_definition_tail
	public static boolean nodef_create_type_mapping_statement(PsiBuilder builder_, int level_) {
		if(!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "nodef_create_type_mapping_statement")) return false;
		// Cheap lookahead check before any marker or error section is created, so non-CREATE input
		// is rejected at no cost.
		if(!SqlGeneratedParserUtil.nextTokenIs(builder_, Db2Types.DB2_CREATE)) return false;
		boolean result_ = false, pinned_ = false;
		PsiBuilder.Marker marker_ = builder_.mark();
		SqlGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
		// After 'create' 'type' 'mapping' all match, the statement is committed.
		result_ = SqlGeneratedParserUtil.consumeTokens(builder_, 3, Db2Types.DB2_CREATE, Db2Types.DB2_TYPE, Db2Types.DB2_MAPPING);
		pinned_ = result_;
		result_ = result_ && type_mapping_definition_tail(builder_, level_ + 1);
		// Once pinned, the node is completed even if type_mapping_definition_tail fails. The text
		// stays a type mapping statement with an error inside rather than being reparsed by
		// another alternative.
		if(!result_ && !pinned_) marker_.rollbackTo();
		else marker_.done(Db2Types.DB2_NODEF_CREATE_TYPE_MAPPING_STATEMENT);
		result_ = SqlGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
		// A pinned rule reports success to its caller even when its tail failed, so sibling
		// alternatives are not tried on the same tokens.
		return result_ || pinned_;
	}

	// block_statement_item ';'
	static boolean pl_statement_with_separator(PsiBuilder builder_, int level_) {
		if(!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "pl_statement_with_separator")) return false;
		boolean result_ = false, pinned_ = false;
		PsiBuilder.Marker marker_ = builder_.mark();
		SqlGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
		result_ = block_statement_item(builder_, level_ + 1);
		// The pin falls after the statement item, so a missing ';' keeps the parsed statement and
		// is only reported as an error.
		pinned_ = result_;
		result_ = result_ && SqlGeneratedParserUtil.consumeToken(builder_, Db2Types.DB2_SEMICOLON);
		if(!result_ && !pinned_) marker_.rollbackTo();
		else marker_.drop();
		result_ = SqlGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
		return result_ || pinned_;
	}

	// IDENTIFIER
	public static boolean predicate_rvalue_variable_definition(PsiBuilder builder_, int level_) {
		if(!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "predicate_rvalue_variable_definition")) return false;
		boolean result_ = false;
		PsiBuilder.Marker marker_ = builder_.mark();
		SqlGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", "<predicate rvalue variable definition>");
		result_ = SqlGeneratedParserUtil.parseIdentifier(builder_, level_ + 1);
		// The node is only marked as a variable definition when an identifier was parsed. The
		// label given to the error section above names what was expected.
		if(result_) marker_.done(Db2Types.DB2_VARIABLE_DEFINITION);
		else marker_.rollbackTo();
		result_ = SqlGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, false, "_SECTION_GENERAL_", null);
		return result_;
	}

	// 'when' predicate_specification_1 predicate_specification_2 predicate_specification_3
	static boolean predicate_specification(PsiBuilder builder_, int level_) {
		if(!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "predicate_specification")) return false;
		// Fails before creating a marker when the next token is not 'when'.
		if(!SqlGeneratedParserUtil.nextTokenIs(builder_, Db2Types.DB2_WHEN)) return false;
		boolean result_ = false;
		PsiBuilder.Marker marker_ = builder_.mark();
		result_ = SqlGeneratedParserUtil.consumeToken(builder_, Db2Types.DB2_WHEN);
		result_ = result_ && predicate_specification_1(builder_, level_ + 1);
		result_ = result_ && predicate_specification_2(builder_, level_ + 1);
		result_ = result_ && predicate_specification_3(builder_, level_ + 1);
		if(!result_) marker_.rollbackTo();
		else marker_.drop();
		return result_;
	}

	// eq_op
	//   | '<' '>'
	//   | '<'
	//   | '>'
	//   | '<' eq_op
	//   | '>' eq_op
	private static boolean predicate_specification_1(PsiBuilder builder_, int level_) {
		if(!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "predicate_specification_1")) return false;
		boolean result_ = false;
		PsiBuilder.Marker marker_ = builder_.mark();
		result_ = Db2DmlParsing.eq_op(builder_, level_ + 1);
		// Alternatives are tried in order and the first match wins. '<' '>' is tried before the
		// lone '<', so "<>" is consumed as one operator instead of leaving a stray '>'.
		if(!result_) result_ = predicate_specification_1_1(builder_, level_ + 1);
		if(!result_) result_ = SqlGeneratedParserUtil.consumeToken(builder_, "<");
		if(!result_) result_ = SqlGeneratedParserUtil.consumeToken(builder_, ">");
		if(!result_) result_ = predicate_specification_1_4(builder_, level_ + 1);
		if(!result_) result_ = predicate_specification_1_5(builder_, level_ + 1);
		if(!result_) marker_.rollbackTo();
		else marker_.drop();
		return result_;
	}

	// '<' '>'
	private static boolean predicate_specification_1_1(PsiBuilder builder_, int level_) {
		if(!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "predicate_specification_1_1")) return false;
		boolean result_ = false;
		PsiBuilder.Marker marker_ = builder_.mark();
		result_ = SqlGeneratedParserUtil.consumeToken(builder_, "<");
		result_ = result_ && SqlGeneratedParserUtil.consumeToken(builder_, ">");
		if(!result_) marker_.rollbackTo();
		else marker_.drop();
		return result_;
	}

	// '<' eq_op
	private static boolean predicate_specification_1_4(PsiBuilder builder_, int level_) {
		if(!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "predicate_specification_1_4")) return false;
		boolean result_ = false;
		PsiBuilder.Marker marker_ = builder_.mark();
		result_ = SqlGeneratedParserUtil.consumeToken(builder_, "<");
		result_ = result_ && Db2DmlParsing.eq_op(builder_, level_ + 1);
		if(!result_) marker_.rollbackTo();
		else marker_.drop();
		return result_;
	}

	// '>' eq_op
	private static boolean predicate_specification_1_5(PsiBuilder builder_, int level_) {
		if(!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "predicate_specification_1_5")) return false;
		boolean result_ = false;
		PsiBuilder.Marker marker_ = builder_.mark();
		result_ = SqlGeneratedParserUtil.consumeToken(builder_, ">");
		result_ = result_ && Db2DmlParsing.eq_op(builder_, level_ + 1);
		if(!result_) marker_.rollbackTo();
		else marker_.drop();
		return result_;
	}

	// predicate_specification_2_0 | simple_expression
	private static boolean predicate_specification_2(PsiBuilder builder_, int level_) {
		if(!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "predicate_specification_2")) return false;
		boolean result_ = false;
		PsiBuilder.Marker marker_ = builder_.mark();
		// The "EXPRESSION_TOKEN as name" form is tried first. If it fails, its marker rollback
		// restores the position before simple_expression is tried on the same tokens.
		result_ = predicate_specification_2_0(builder_, level_ + 1);
		if(!result_) result_ = SqlGeneratedParserUtil.parseSimpleExpression(builder_, level_ + 1, 0);
		if(!result_) marker_.rollbackTo();
		else marker_.drop();
		return result_;
	}

	// EXPRESSION_TOKEN 'as' predicate_rvalue_variable_definition
	private static boolean predicate_specification_2_0(PsiBuilder builder_, int level_) {
		if(!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "predicate_specification_2_0")) return false;
		boolean result_ = false;
		PsiBuilder.Marker marker_ = builder_.mark();
		result_ = SqlGeneratedParserUtil.consumeToken(builder_, Db2Types.DB2_EXPRESSION_TOKEN);
		result_ = result_ && SqlGeneratedParserUtil.consumeToken(builder_, Db2Types.DB2_AS);
		result_ = result_ && predicate_rvalue_variable_definition(builder_, level_ + 1);
		if(!result_) marker_.rollbackTo();
		else marker_.drop();
		return result_;
	}

	// data_filter index_exploitation?
	//   | index_exploitation data_filter?
	private static boolean predicate_specification_3(PsiBuilder builder_, int level_) {
		if(!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "predicate_specification_3")) return false;
		boolean result_ = false;
		PsiBuilder.Marker marker_ = builder_.mark();
		// At least one of data_filter or index_exploitation must appear, in either order. The
		// first alternative requires data_filter and the second requires index_exploitation.
		result_ = predicate_specification_3_0(builder_, level_ + 1);
		if(!result_) result_ = predicate_specification_3_1(builder_, level_ + 1);
		if(!result_) marker_.rollbackTo();
		else marker_.drop();
		return result_;
	}

	// data_filter predicate_specification_3_0_1
	private static boolean predicate_specification_3_0(PsiBuilder builder_, int level_) {
		if(!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "predicate_specification_3_0")) return false;
		boolean result_ = false;
		PsiBuilder.Marker marker_ = builder_.mark();
		result_ = data_filter(builder_, level_ + 1);
		result_ = result_ && predicate_specification_3_0_1(builder_, level_ + 1);
		if(!result_) marker_.rollbackTo();
		else marker_.drop();
		return result_;
	}

	// index_exploitation?
	private static boolean predicate_specification_3_0_1(PsiBuilder builder_, int level_) {
		if(!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "predicate_specification_3_0_1")) return false;
		// Optional element: its result is ignored and this rule always succeeds, consuming nothing
		// when index_exploitation is absent.
		index_exploitation(builder_, level_ + 1);
		return true;
	}

	// index_exploitation predicate_specification_3_1_1
	private static boolean predicate_specification_3_1(PsiBuilder builder_, int level_) {
		if(!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "predicate_specification_3_1")) return false;
		boolean result_ = false;
		PsiBuilder.Marker marker_ = builder_.mark();
		result_ = index_exploitation(builder_, level_ + 1);
		result_ = result_ && predicate_specification_3_1_1(builder_, level_ + 1);
		if(!result_) marker_.rollbackTo();
		else marker_.drop();
		return result_;
	}

	// data_filter?
	private static boolean predicate_specification_3_1_1(PsiBuilder builder_, int level_) {
		if(!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "predicate_specification_3_1_1")) return false;
		data_filter(builder_, level_ + 1);
		return true;
	}

	// source_procedure_clause sourced_procedure_option*
	//   | procedure_parameter_list? external_and_sql_procedure_option* sql_procedure_statement?
	static boolean procedure_definition_tail(PsiBuilder builder_, int level_) {
		if(!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "procedure_definition_tail")) return false;
		boolean result_ = false;
		PsiBuilder.Marker marker_ = builder_.mark();
		// The sourced form must come first. The second alternative is made only of optional and
		// repeated parts, so it always succeeds, even on empty input. Placed first, it would win
		// every time.
		result_ = procedure_definition_tail_0(builder_, level_ + 1);
		if(!result_) result_ = procedure_definition_tail_1(builder_, level_ + 1);
		if(!result_) marker_.rollbackTo();
		else marker_.drop();
		return result_;
	}

	// source_procedure_clause sourced_procedure_option*
	private static boolean procedure_definition_tail_0(PsiBuilder builder_, int level_) {
		if(!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "procedure_definition_tail_0")) return false;
		boolean result_ = false;
		PsiBuilder.Marker marker_ = builder_.mark();
		result_ = source_procedure_clause(builder_, level_ + 1);
		result_ = result_ && procedure_definition_tail_0_1(builder_, level_ + 1);
		if(!result_) marker_.rollbackTo();
		else marker_.drop();
		return result_;
	}

	// sourced_procedure_option*
	private static boolean procedure_definition_tail_0_1(PsiBuilder builder_, int level_) {
		if(!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "procedure_definition_tail_0_1")) return false;
		// The offset is recorded so the loop can tell whether an iteration consumed anything.
		int offset_ = builder_.getCurrentOffset();
		while(true) {
			if(!sourced_procedure_option(builder_, level_ + 1)) break;
			int next_offset_ = builder_.getCurrentOffset();
			// An element that succeeds without advancing would loop forever. It is reported
			// through empty_element_parsed_guard_ and the loop stops.
			if(offset_ == next_offset_) {
				SqlGeneratedParserUtil.empty_element_parsed_guard_(builder_, offset_, "procedure_definition_tail_0_1");
				break;
			}
			offset_ = next_offset_;
		}
		// Zero repetitions is valid, so the loop always returns true.
		return true;
	}

	// procedure_parameter_list? external_and_sql_procedure_option* sql_procedure_statement?
	private static boolean procedure_definition_tail_1(PsiBuilder builder_, int level_) {
		if(!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "procedure_definition_tail_1")) return false;
		boolean result_ = false;
		PsiBuilder.Marker marker_ = builder_.mark();
		// All three parts are optional, so this sequence succeeds even when none is present. In
		// that case the whole definition tail matches empty input.
		result_ = procedure_definition_tail_1_0(builder_, level_ + 1);
		result_ = result_ && procedure_definition_tail_1_1(builder_, level_ + 1);
		result_ = result_ && procedure_definition_tail_1_2(builder_, level_ + 1);
		if(!result_) marker_.rollbackTo();
		else marker_.drop();
		return result_;
	}

	// procedure_parameter_list?
	private static boolean procedure_definition_tail_1_0(PsiBuilder builder_, int level_) {
		if(!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "procedure_definition_tail_1_0")) return false;
		procedure_parameter_list(builder_, level_ + 1);
		return true;
	}

	// external_and_sql_procedure_option*
	private static boolean procedure_definition_tail_1_1(PsiBuilder builder_, int level_) {
		if(!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "procedure_definition_tail_1_1")) return false;
		int offset_ = builder_.getCurrentOffset();
		while(true) {
			if(!external_and_sql_procedure_option(builder_, level_ + 1)) break;
			int next_offset_ = builder_.getCurrentOffset();
			if(offset_ == next_offset_) {
				SqlGeneratedParserUtil.empty_element_parsed_guard_(builder_, offset_, "procedure_definition_tail_1_1");
				break;
			}
			offset_ = next_offset_;
		}
		return true;
	}

	// sql_procedure_statement?
	private static boolean procedure_definition_tail_1_2(PsiBuilder builder_, int level_) {
		if(!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "procedure_definition_tail_1_2")) return false;
		Db2DdlParsing.sql_procedure_statement(builder_, level_ + 1);
		return true;
	}

	// ('in' | 'out' | 'inout')? name_type_element_opt default_clause?
	public static boolean procedure_parameter_definition(PsiBuilder builder_, int level_) {
		if(!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "procedure_parameter_definition")) return false;
		boolean result_ = false;
		PsiBuilder.Marker marker_ = builder_.mark();
		SqlGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", "<procedure parameter definition>");
		// The mode prefix and the default clause are optional. This rule therefore fails only when
		// name_type_element_opt fails, and only then is the marker rolled back.
		result_ = procedure_parameter_definition_0(builder_, level_ + 1);
		result_ = result_ && Db2DdlParsing.name_type_element_opt(builder_, level_ + 1);
		result_ = result_ && procedure_parameter_definition_2(builder_, level_ + 1);
		// A parameter definition node is produced only on full success. Partial input is not kept
		// under this type.
		if(result_) marker_.done(Db2Types.DB2_PARAMETER_DEFINITION);
		else marker_.rollbackTo();
		result_ = SqlGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, false, "_SECTION_GENERAL_", null);
		return result_;
	}

	// ('in' | 'out' | 'inout')?
	private static boolean procedure_parameter_definition_0(PsiBuilder builder_, int level_) {
		if(!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "procedure_parameter_definition_0")) return false;
		procedure_parameter_definition_0_0(builder_, level_ + 1);
		return true;
	}

	// 'in' | 'out' | 'inout'
	private static boolean procedure_parameter_definition_0_0(PsiBuilder builder_, int level_) {
		if(!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "procedure_parameter_definition_0_0")) return false;
		boolean result_ = false;
		PsiBuilder.Marker marker_ = builder_.mark();
		result_ = SqlGeneratedParserUtil.consumeToken(builder_, Db2Types.DB2_IN);
		if(!result_) result_ = SqlGeneratedParserUtil.consumeToken(builder_, Db2Types.DB2_OUT);
		if(!result_) result_ = SqlGeneratedParserUtil.consumeToken(builder_, Db2Types.DB2_INOUT);
		if(!result_) marker_.rollbackTo();
		else marker_.drop();
		return result_;
	}

	// default_clause?
	private static boolean procedure_parameter_definition_2(PsiBuilder builder_, int level_) {
		if(!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "procedure_parameter_definition_2")) return false;
		Db2DdlParsing.default_clause(builder_, level_ + 1);
		return true;
	}

	// '(' procedure_parameter_list_1 ')'
	public static boolean procedure_parameter_list(PsiBuilder builder_, int level_) {
		if(!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "procedure_parameter_list")) return false;
		// Fails before creating a marker when the next token is not '('.
		if(!SqlGeneratedParserUtil.nextTokenIs(builder_, Db2Types.DB2_LEFT_PAREN)) return false;
		boolean result_ = false, pinned_ = false;
		PsiBuilder.Marker marker_ = builder_.mark();
		SqlGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
		result_ = SqlGeneratedParserUtil.consumeToken(builder_, Db2Types.DB2_LEFT_PAREN);
		// Pins on '(' so that everything after it belongs to this parameter list, even when it is
		// malformed.
		pinned_ = result_;
		// report_error_ lets the parameter contents record an error without abandoning the list.
		result_ = result_ && SqlGeneratedParserUtil.report_error_(builder_, procedure_parameter_list_1(builder_, level_ + 1));
		// pinned_ is checked before ')' and result_ after it, so the closing parenthesis is still
		// consumed when the contents failed. Parsing then resumes after the list.
		result_ = pinned_ && SqlGeneratedParserUtil.consumeToken(builder_, Db2Types.DB2_RIGHT_PAREN) && result_;
		if(!result_ && !pinned_) marker_.rollbackTo();
		else marker_.done(Db2Types.DB2_PARAMETER_LIST);
		result_ = SqlGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
		return result_ || pinned_;
	}

	// procedure_parameter_list_1_0?
	private static boolean procedure_parameter_list_1(PsiBuilder builder_, int level_) {
		if(!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "procedure_parameter_list_1")) return false;
		// Empty parentheses are allowed because the contents are optional.
		procedure_parameter_list_1_0(builder_, level_ + 1);
		return true;
	}

	// procedure_parameter_definition procedure_parameter_list_1_0_1
	private static boolean procedure_parameter_list_1_0(PsiBuilder builder_, int level_) {
		if(!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "procedure_parameter_list_1_0")) return false;
		boolean result_ = false, pinned_ = false;
		PsiBuilder.Marker marker_ = builder_.mark();
		SqlGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
		result_ = procedure_parameter_definition(builder_, level_ + 1);
		// Pins after the first parameter, so a malformed later entry does not roll back the
		// parameters already parsed.
		pinned_ = result_;
		result_ = result_ && procedure_parameter_list_1_0_1(builder_, level_ + 1);
		if(!result_ && !pinned_) marker_.rollbackTo();
		else marker_.drop();
		result_ = SqlGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
		return result_ || pinned_;
	}

	// procedure_parameter_list_1_0_1_0*
	private static boolean procedure_parameter_list_1_0_1(PsiBuilder builder_, int level_) {
		if(!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "procedure_parameter_list_1_0_1")) return false;
		int offset_ = builder_.getCurrentOffset();
		while(true) {
			// Repeats procedure_parameter_list_1_0_1_0 until it stops matching or stops advancing.
			if(!procedure_parameter_list_1_0_1_0(builder_, level_ + 1)) break;
			int next_offset_ = builder_.getCurrentOffset();
			if(offset_ == next_offset_) {
				SqlGeneratedParserUtil.empty_element_parsed_guard_(builder_, offset_, "procedure_parameter_list_1_0_1");
				break;
			}
			offset_ = next_offset_;
		}
		return true;
	}

}
