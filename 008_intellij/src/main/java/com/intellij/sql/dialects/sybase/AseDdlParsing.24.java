package com.intellij.sql.dialects.sybase;

import com.intellij.lang.PsiBuilder;
import com.intellij.sql.psi.SqlCompositeElementTypes;

public class AseDdlParsing
{

  // ON securable_clause_1, pinned after ON
  static boolean securable_clause(PsiBuilder builder_, int level_)
  {
    if(!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "securable_clause"))
      return false;
    // This cheap check on the next token skips the marker and the error section when the clause
    // cannot start here.
    if (!AseGeneratedParserUtil.nextTokenIs(builder_, AseTypes.ASE_ON)) return false;
    boolean result_ = false, pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    AseGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = AseGeneratedParserUtil.consumeToken(builder_, AseTypes.ASE_ON);
    pinned_ = result_;
    result_ = result_ && securable_clause_1(builder_, level_ + 1);
    // Once ON is consumed the clause is committed. Tokens already read stay consumed and the
    // marker is dropped, so the error is reported here and the caller does not backtrack to try
    // another branch.
    if(!result_ && !pinned_)
    {
      marker_.rollbackTo();
    }
    else
    {
      marker_.drop();
    }
    result_ = AseGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    // A pinned failure still returns true, so the caller moves on after ON even when nothing valid
    // follows it.
    return result_ || pinned_;
  }

	// BUILTIN function reference
	//   | reference !LeftParenthesis
	//   | table_column_list
	private static boolean securable_clause_1(PsiBuilder builder_, int level_)
	{
		if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "securable_clause_1")) return false;
		boolean result_ = false;
		PsiBuilder.Marker marker_ = builder_.mark();
		result_ = securable_clause_1_0(builder_, level_ + 1);
		// Order matters. BUILTIN is tried first so "BUILTIN f" becomes a function reference rather
		// than a plain reference.
		if (!result_) result_ = securable_clause_1_1(builder_, level_ + 1);
		// A name followed by "(" is refused by the previous branch and only reaches this
		// alternative.
		if (!result_) result_ = AseGeneratedParser.table_column_list(builder_, level_ + 1);
		if (!result_) marker_.rollbackTo(); else marker_.drop();
		return result_;
	}

	// BUILTIN function reference
	private static boolean securable_clause_1_0(PsiBuilder builder_, int level_)
	{
		if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "securable_clause_1_0")) return false;
		boolean result_ = false;
		PsiBuilder.Marker marker_ = builder_.mark();
		result_ = AseGeneratedParserUtil.consumeToken(builder_, AseTypes.ASE_BUILTIN);
		result_ = result_ && AseGeneratedParserUtil.parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_FUNCTION_REFERENCE);
		if (!result_) marker_.rollbackTo(); else marker_.drop();
		return result_;
	}

	// reference !LeftParenthesis
	private static boolean securable_clause_1_1(PsiBuilder builder_, int level_)
	{
		if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "securable_clause_1_1")) return false;
		boolean result_ = false;
		PsiBuilder.Marker marker_ = builder_.mark();
		result_ = AseGeneratedParserUtil.parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_REFERENCE);
		// This succeeds only when the reference is not followed by "(". The check consumes
		// nothing.
		result_ = result_ && securable_clause_1_1_1(builder_, level_ + 1);
		if (!result_) marker_.rollbackTo(); else marker_.drop();
		return result_;
	}

	// !LeftParenthesis
	private static boolean securable_clause_1_1_1(PsiBuilder builder_, int level_)
	{
		if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "securable_clause_1_1_1")) return false;
		boolean result_ = false;
		PsiBuilder.Marker marker_ = builder_.mark();
		AseGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_NOT_", null);
		result_ = !AseGeneratedParserUtil.consumeToken(builder_, AseTypes.ASE_LEFT_PAREN);
		// The marker is always rolled back, so the negative lookahead never consumes input,
		// whether or not "(" was there.
		marker_.rollbackTo();
		result_ = AseGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, false, "_SECTION_NOT_", null);
		return result_;
	}

  public static boolean service_alias_definition(PsiBuilder builder_, int level_)
  {
    if(!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "service_alias_definition"))
      return false;
    if (!AseGeneratedParserUtil.nextTokenIs(builder_, AseTypes.ASE_ALIAS)) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // Both ALIAS and an identifier are required. If either is missing, the rollback removes the
    // node.
    result_ = AseGeneratedParserUtil.consumeToken(builder_, AseTypes.ASE_ALIAS)
      && AseGeneratedParserUtil.parseIdentifier(builder_, level_ + 1);
    if(result_)
    {
      marker_.done(AseTypes.ASE_RENAME_TO_CLAUSE);
    }
    else
    {
      marker_.rollbackTo();
    }
    return result_;
  }

	// SECURE LeftParenthesis service_security_option service_security_option? RightParenthesis
	//   | USERPATH String
	//   | service_alias_definition
	static boolean service_option(PsiBuilder builder_, int level_)
	{
		if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "service_option")) return false;
		boolean result_ = false;
		PsiBuilder.Marker marker_ = builder_.mark();
		result_ = service_option_0(builder_, level_ + 1);
		if (!result_) result_ = service_option_1(builder_, level_ + 1);
		// The alias form is tried last. It consumes nothing unless the next token is ALIAS.
		if (!result_) result_ = service_alias_definition(builder_, level_ + 1);
		if (!result_) marker_.rollbackTo(); else marker_.drop();
		return result_;
	}

	// SECURE LeftParenthesis service_security_option service_security_option? RightParenthesis
	private static boolean service_option_0(PsiBuilder builder_, int level_)
	{
		if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "service_option_0")) return false;
		boolean result_ = false;
		PsiBuilder.Marker marker_ = builder_.mark();
		result_ = AseGeneratedParserUtil.consumeToken(builder_, AseTypes.ASE_SECURE);
		result_ = result_ && AseGeneratedParserUtil.consumeToken(builder_, AseTypes.ASE_LEFT_PAREN);
		result_ = result_ && service_security_option(builder_, level_ + 1);
		result_ = result_ && service_option_0_3(builder_, level_ + 1);
		// The closing parenthesis is required. Without it the whole SECURE option rolls back and
		// the next alternative is tried.
		result_ = result_ && AseGeneratedParserUtil.consumeToken(builder_, AseTypes.ASE_RIGHT_PAREN);
		if (!result_) marker_.rollbackTo(); else marker_.drop();
		return result_;
	}

	// service_security_option?
	private static boolean service_option_0_3(PsiBuilder builder_, int level_)
	{
		if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "service_option_0_3")) return false;
		// The second security option is optional, so this always returns true, e.g. both "SECURE
		// (SSL)" and "SECURE (CLEAR SSL)" are accepted.
		service_security_option(builder_, level_ + 1);
		return true;
	}

	// USERPATH String
	private static boolean service_option_1(PsiBuilder builder_, int level_)
	{
		if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "service_option_1")) return false;
		boolean result_ = false;
		PsiBuilder.Marker marker_ = builder_.mark();
		result_ = AseGeneratedParserUtil.consumeToken(builder_, AseTypes.ASE_USERPATH);
		result_ = result_ && AseGeneratedParserUtil.parseString(builder_, level_ + 1);
		if (!result_) marker_.rollbackTo(); else marker_.drop();
		return result_;
	}

	// service_parameter_definition (Comma service_parameter_definition)*
	static boolean service_param_definition_list(PsiBuilder builder_, int level_)
	{
		if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "service_param_definition_list")) return false;
		boolean result_ = false, pinned_ = false;
		PsiBuilder.Marker marker_ = builder_.mark();
		AseGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
		result_ = service_parameter_definition(builder_, level_ + 1);
		pinned_ = result_;
		result_ = result_ && service_param_definition_list_1(builder_, level_ + 1);
		if(!result_ && !pinned_)
		{
			marker_.rollbackTo();
		}
		else
		{
			marker_.drop();
		}
		result_ = AseGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
		return result_ || pinned_;
	}

	// (Comma service_parameter_definition)*
	private static boolean service_param_definition_list_1(PsiBuilder builder_, int level_)
	{
		if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "service_param_definition_list_1")) return false;
		int offset_ = builder_.getCurrentOffset();
		// A pinned element returns true after a comma even if the definition after it failed. The
		// comma has moved the offset, so the loop keeps going.
		while (service_param_definition_list_1_0(builder_, level_ + 1))
		{
			int next_offset_ = builder_.getCurrentOffset();
			// stop when an element matched without consuming input
			if (offset_ == next_offset_)
			{
				AseGeneratedParserUtil.empty_element_parsed_guard_(builder_, offset_, "service_param_definition_list_1");
				break;
			}
			offset_ = next_offset_;
		}
		return true;
	}

	// Comma service_parameter_definition
	private static boolean service_param_definition_list_1_0(PsiBuilder builder_, int level_)
	{
		if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "service_param_definition_list_1_0")) return false;
		boolean result_ = false, pinned_ = false;
		PsiBuilder.Marker marker_ = builder_.mark();
		AseGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
		result_ = AseGeneratedParserUtil.consumeToken(builder_, AseTypes.ASE_COMMA);
		pinned_ = result_;
		result_ = result_ && service_parameter_definition(builder_, level_ + 1);
		if(!result_ && !pinned_)
		{
			marker_.rollbackTo();
		}
		else
		{
			marker_.drop();
		}
		result_ = AseGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
		return result_ || pinned_;
	}

	public static boolean service_parameter_definition(PsiBuilder builder_, int level_)
	{
		if(!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "service_parameter_definition"))
			return false;
		boolean result_ = false;
		PsiBuilder.Marker marker_ = builder_.mark();
		AseGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", "<service parameter definition>");
		// The order is fixed: name, type, optional "= expr", optional OUTPUT, e.g. "p int = 5
		// OUTPUT". The last two always succeed, so only a missing name or type fails.
		result_ = AseGeneratedParserUtil.parseIdentifier(builder_, level_ + 1)
      && type_element(builder_, level_ + 1)
      && service_parameter_definition_2(builder_, level_ + 1)
      && service_parameter_definition_3(builder_, level_ + 1);
		if(result_)
		{
			marker_.done(AseTypes.ASE_PARAMETER_DEFINITION);
		}
		else
		{
			// On failure everything is rolled back, so no partial ASE_PARAMETER_DEFINITION node is
			// left behind.
			marker_.rollbackTo();
		}
		// Nothing is pinned here, so a failure goes back to the caller unchanged.
		result_ = AseGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, false, "_SECTION_GENERAL_", null);
		return result_;
	}

	// (= simple expression)?
	private static boolean service_parameter_definition_2(PsiBuilder builder_, int level_)
	{
		if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "service_parameter_definition_2")) return false;
		// The result is ignored on purpose. An absent or broken "= expr" is rolled back inside and
		// the optional part still succeeds.
		service_parameter_definition_2_0(builder_, level_ + 1);
		return true;
	}

	// = simple expression
	private static boolean service_parameter_definition_2_0(PsiBuilder builder_, int level_)
	{
		if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "service_parameter_definition_2_0")) return false;
		boolean result_ = false;
		PsiBuilder.Marker marker_ = builder_.mark();
		result_ = AseGeneratedParserUtil.consumeToken(builder_, AseTypes.ASE_OP_EQ);
		result_ = result_ && AseGeneratedParserUtil.parseSimpleExpression(builder_, level_ + 1, 0);
		if (!result_) marker_.rollbackTo(); else marker_.drop();
		return result_;
	}

	// OUTPUT?
	private static boolean service_parameter_definition_3(PsiBuilder builder_, int level_)
	{
		if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "service_parameter_definition_3")) return false;
		// OUTPUT is optional. A missing token is not an error, so the result is not checked.
		AseGeneratedParserUtil.consumeToken(builder_, AseTypes.ASE_OUTPUT);
		return true;
	}

	// LeftParenthesis service_param_definition_list RightParenthesis
	//    | !AS service_param_definition_list
	static boolean service_parameter_list(PsiBuilder builder_, int level_)
	{
		if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "service_parameter_list")) return false;
		boolean result_ = false;
		PsiBuilder.Marker marker_ = builder_.mark();
		result_ = service_parameter_list_0(builder_, level_ + 1);
		if (!result_) result_ = service_parameter_list_1(builder_, level_ + 1);
		if (!result_) marker_.rollbackTo(); else marker_.drop();
		return result_;
	}

	// LeftParenthesis service_param_definition_list RightParenthesis
	private static boolean service_parameter_list_0(PsiBuilder builder_, int level_)
	{
		if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "service_parameter_list_0")) return false;
		boolean result_ = false, pinned_ = false;
		PsiBuilder.Marker marker_ = builder_.mark();
		AseGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
		result_ = AseGeneratedParserUtil.consumeToken(builder_, AseTypes.ASE_LEFT_PAREN);
		pinned_ = result_;
		result_ = result_
      && AseGeneratedParserUtil.report_error_(builder_, service_param_definition_list(builder_, level_ + 1));
		// The pinned_ test comes first so the closing parenthesis is still consumed when the list
		// inside failed. The && result_ at the end keeps that failure in the result.
		result_ = pinned_ && AseGeneratedParserUtil.consumeToken(builder_, AseTypes.ASE_RIGHT_PAREN) && result_;
		if(!result_ && !pinned_)
		{
			marker_.rollbackTo();
		}
		else
		{
			marker_.drop();
		}
		result_ = AseGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
		// After "(" this branch always returns true, so service_parameter_list does not fall
		// through to the unparenthesized form.
		return result_ || pinned_;
	}

	// !AS service_param_definition_list
	private static boolean service_parameter_list_1(PsiBuilder builder_, int level_)
	{
		if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "service_parameter_list_1")) return false;
		boolean result_ = false, pinned_ = false;
		PsiBuilder.Marker marker_ = builder_.mark();
		AseGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
		// The !AS check consumes nothing but still pins. Any next token other than AS commits to
		// this branch, and it returns true even if the list fails.
		result_ = service_parameter_list_1_0(builder_, level_ + 1);
		pinned_ = result_;
		result_ = result_ && service_param_definition_list(builder_, level_ + 1);
		if(!result_ && !pinned_)
		{
			marker_.rollbackTo();
		}
		else
		{
			marker_.drop();
		}
		result_ = AseGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
		return result_ || pinned_;
	}

	// !AS
	private static boolean service_parameter_list_1_0(PsiBuilder builder_, int level_)
	{
		if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "service_parameter_list_1_0")) return false;
		boolean result_ = false;
		PsiBuilder.Marker marker_ = builder_.mark();
		AseGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_NOT_", null);
		// The lookahead is rolled back below. The only effect is that this branch refuses input
		// that starts with AS.
		result_ = !AseGeneratedParserUtil.consumeToken(builder_, AseTypes.ASE_AS);
		marker_.rollbackTo();
		result_ = AseGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, false, "_SECTION_NOT_", null);
		return result_;
	}

	// CLEAR
	//   | SSL
	static boolean service_security_option(PsiBuilder builder_, int level_)
	{
		if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "service_security_option")) return false;
		// Only CLEAR or SSL can start this rule. Any other token fails before a marker is created.
		if (!AseGeneratedParserUtil.nextTokenIs(builder_, AseTypes.ASE_CLEAR) && !AseGeneratedParserUtil.nextTokenIs(builder_, AseTypes.ASE_SSL)) return false;
		boolean result_ = false;
		PsiBuilder.Marker marker_ = builder_.mark();
		result_ = AseGeneratedParserUtil.consumeToken(builder_, AseTypes.ASE_CLEAR);
		if (!result_) result_ = AseGeneratedParserUtil.consumeToken(builder_, AseTypes.ASE_SSL);
		if (!result_) marker_.rollbackTo(); else marker_.drop();
		return result_;
	}

  // = number_string, pinned after =
  static boolean size_clause(PsiBuilder builder_, int level_)
  {
    if(!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "size_clause"))
      return false;
    // Returns false without consuming anything when the next token is not "=".
    if (!AseGeneratedParserUtil.nextTokenIs(builder_, AseTypes.ASE_OP_EQ)) return false;
    boolean result_ = false, pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    AseGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = AseGeneratedParserUtil.consumeToken(builder_, AseTypes.ASE_OP_EQ);
    // The clause is committed after "=". A missing number_string is reported but the method still
    // returns true.
    pinned_ = result_;
    result_ = result_ && AseGeneratedParser.number_string(builder_, level_ + 1);
    if(!result_ && !pinned_)
    {
      marker_.rollbackTo();
    }
    else
    {
      marker_.drop();
    }
    result_ = AseGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

	// = (Number | String)
	//    | FROM Number (TO Number)?
	//    | (TO Number)?
	static boolean size_or_from_to_opt_clause(PsiBuilder builder_, int level_)
	{
		if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "size_or_from_to_opt_clause")) return false;
		boolean result_ = false;
		PsiBuilder.Marker marker_ = builder_.mark();
		result_ = size_or_from_to_opt_clause_0(builder_, level_ + 1);
		if (!result_) result_ = size_or_from_to_opt_clause_1(builder_, level_ + 1);
		// The last alternative always succeeds, so this rule never fails except through the
		// recursion guard. It may match no tokens at all.
		if (!result_) result_ = size_or_from_to_opt_clause_2(builder_, level_ + 1);
		if (!result_) marker_.rollbackTo(); else marker_.drop();
		return result_;
	}

	// = (Number | String)
	private static boolean size_or_from_to_opt_clause_0(PsiBuilder builder_, int level_)
	{
		if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "size_or_from_to_opt_clause_0")) return false;
		boolean result_ = false;
		PsiBuilder.Marker marker_ = builder_.mark();
		result_ = AseGeneratedParserUtil.consumeToken(builder_, AseTypes.ASE_OP_EQ);
		result_ = result_ && size_or_from_to_opt_clause_0_1(builder_, level_ + 1);
		if (!result_) marker_.rollbackTo(); else marker_.drop();
		return result_;
	}

	// Number | String
	private static boolean size_or_from_to_opt_clause_0_1(PsiBuilder builder_, int level_)
	{
		if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "size_or_from_to_opt_clause_0_1")) return false;
		boolean result_ = false;
		PsiBuilder.Marker marker_ = builder_.mark();
		// Number is tried before String. Each attempt that fails is rolled back by the callee or
		// by this marker.
		result_ = AseGeneratedParserUtil.parseNumber(builder_, level_ + 1);
		if (!result_) result_ = AseGeneratedParserUtil.parseString(builder_, level_ + 1);
		if (!result_) marker_.rollbackTo(); else marker_.drop();
		return result_;
	}

	// FROM Number (TO Number)?
	private static boolean size_or_from_to_opt_clause_1(PsiBuilder builder_, int level_)
	{
		if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "size_or_from_to_opt_clause_1")) return false;
		boolean result_ = false;
		PsiBuilder.Marker marker_ = builder_.mark();
		result_ = AseGeneratedParserUtil.consumeToken(builder_, AseTypes.ASE_FROM);
		result_ = result_ && AseGeneratedParserUtil.parseNumber(builder_, level_ + 1);
		// The "TO n" part is optional, so "FROM 1" alone is enough. "FROM 1 TO" with no number
		// keeps only "FROM 1".
		result_ = result_ && size_or_from_to_opt_clause_1_2(builder_, level_ + 1);
		if (!result_) marker_.rollbackTo(); else marker_.drop();
		return result_;
	}

	// (TO Number)?
	private static boolean size_or_from_to_opt_clause_1_2(PsiBuilder builder_, int level_)
	{
		if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "size_or_from_to_opt_clause_1_2")) return false;
		// The result is ignored. A lone TO with no number is rolled back and nothing is consumed.
		size_or_from_to_opt_clause_1_2_0(builder_, level_ + 1);
		return true;
	}

	// TO Number
	private static boolean size_or_from_to_opt_clause_1_2_0(PsiBuilder builder_, int level_)
	{
		if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "size_or_from_to_opt_clause_1_2_0")) return false;
		boolean result_ = false;
		PsiBuilder.Marker marker_ = builder_.mark();
		result_ = AseGeneratedParserUtil.consumeToken(builder_, AseTypes.ASE_TO);
		result_ = result_ && AseGeneratedParserUtil.parseNumber(builder_, level_ + 1);
		if (!result_) marker_.rollbackTo(); else marker_.drop();
		return result_;
	}

	// (TO Number)?
	private static boolean size_or_from_to_opt_clause_2(PsiBuilder builder_, int level_)
	{
		if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "size_or_from_to_opt_clause_2")) return false;
		// When no TO follows, this succeeds without consuming anything. That is why the whole
		// clause is optional.
		size_or_from_to_opt_clause_2_0(builder_, level_ + 1);
		return true;
	}

	// TO Number
	private static boolean size_or_from_to_opt_clause_2_0(PsiBuilder builder_, int level_)
	{
		if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "size_or_from_to_opt_clause_2_0")) return false;
		boolean result_ = false;
		PsiBuilder.Marker marker_ = builder_.mark();
		result_ = AseGeneratedParserUtil.consumeToken(builder_, AseTypes.ASE_TO);
		result_ = result_ && AseGeneratedParserUtil.parseNumber(builder_, level_ + 1);
		if (!result_) marker_.rollbackTo(); else marker_.drop();
		return result_;
	}

}
