package com.intellij.sql.dialects.db2;
import com.intellij.lang.PsiBuilder;
import com.intellij.sql.dialects.SqlGeneratedParserUtil;
import com.intellij.sql.psi.SqlCompositeElementTypes;

/**
 * Grammar rules of the DB2 DDL parser for ALTER PACKAGE, ALTER PROCEDURE, ALTER SECURITY LABEL COMPONENT
 * and ALTER SECURITY POLICY statements and their helper rules.
 */
public class Db2Ddl2Parsing {
	
	/**
	 * OPTIMIZATION PROFILE must be followed by NONE or a profile name; if either part is missing,
	 * the input is restored to where this rule began.
	 */
	private static boolean alter_package_instruction_1(PsiBuilder builder_, int level_) {
		if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_package_instruction_1")) {
      return false;
    }
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = SqlGeneratedParserUtil.consumeTokens(builder_, 0, Db2Types.DB2_OPTIMIZATION, Db2Types.DB2_PROFILE);
    result_ = result_ && alter_package_instruction_1_2(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
	}
	
	private static boolean alter_package_instruction_1_2(PsiBuilder builder_, int level_) {
		if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_package_instruction_1_2")) {
      return false;
    }
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // NONE is tried before a profile name, so a NONE token is always taken as the keyword.
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, Db2Types.DB2_NONE);
    if (!result_) {
      result_ = optimization_profile_name(builder_, level_ + 1);
    }
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
	}
	
	public static boolean alter_package_statement(PsiBuilder builder_, int level_) {
		if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_package_statement")) {
      return false;
    }
    // Cheap check before any marker is created: a statement not starting with ALTER returns false
    // with nothing consumed.
    if (!SqlGeneratedParserUtil.nextTokenIs(builder_, Db2Types.DB2_ALTER)) {
      return false;
    }
    boolean result_ = false, pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    SqlGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = SqlGeneratedParserUtil.consumeTokens(builder_, 2, Db2Types.DB2_ALTER, Db2Types.DB2_PACKAGE);
    // Pinned once ALTER PACKAGE is consumed. From here the statement node is always completed and
    // the rule reports success even if later parts fail, so errors are reported inside this
    // statement instead of another ALTER rule being tried.
    pinned_ = result_; // pin = 2
    result_ = result_ && SqlGeneratedParserUtil.report_error_(builder_, SqlGeneratedParserUtil.parseReference(builder_, level_ + 1, Db2ElementTypes.Extra.DB2_PACKAGE_REFERENCE));
    // pinned_ is tested first so this clause is still parsed after the reference failed; the
    // trailing "&& result_" keeps that earlier failure in the result.
    result_ = pinned_ && SqlGeneratedParserUtil.report_error_(builder_, alter_package_statement_3(builder_, level_ + 1)) && result_;
    // The instruction list is still attempted after an earlier failure, so the parser can recover
    // past a bad reference or version.
    result_ = pinned_ && alter_package_statement_4(builder_, level_ + 1) && result_;
    // Rollback happens only when the rule neither matched nor got pinned; a pinned failure still
    // yields a DB2_ALTER_PACKAGE_STATEMENT node covering the consumed tokens.
    if (!result_ && !pinned_) {
      marker_.rollbackTo();
    }
    else {
      marker_.done(Db2Types.DB2_ALTER_PACKAGE_STATEMENT);
    }
    result_ = SqlGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    // A pinned statement counts as parsed even when incomplete, so the caller stops trying other
    // alternatives on this input.
    return result_ || pinned_;
	}
	
	private static boolean alter_package_statement_3(PsiBuilder builder_, int level_) {
		if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_package_statement_3")) {
      return false;
    }
    // The whole version part may be absent, so this always returns true.
    alter_package_statement_3_0(builder_, level_ + 1);
    return true;
	}
	
	private static boolean alter_package_statement_3_0(PsiBuilder builder_, int level_) {
		if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_package_statement_3_0")) {
      return false;
    }
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = alter_package_statement_3_0_0(builder_, level_ + 1);
    result_ = result_ && SqlGeneratedParserUtil.parseString(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
	}
	
	private static boolean alter_package_statement_3_0_0(PsiBuilder builder_, int level_) {
		if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_package_statement_3_0_0")) {
      return false;
    }
    // VERSION is optional, so both VERSION 'v1' and a bare 'v1' are accepted before the
    // instructions.
    SqlGeneratedParserUtil.consumeToken(builder_, Db2Types.DB2_VERSION);
    return true;
	}
	
	private static boolean alter_package_statement_4(PsiBuilder builder_, int level_) {
		if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_package_statement_4")) {
      return false;
    }
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // At least one instruction is required; if the first one fails, the whole list rolls back.
    result_ = alter_package_instruction(builder_, level_ + 1);
    int offset_ = builder_.getCurrentOffset();
    while (result_ && alter_package_instruction(builder_, level_ + 1)) {
			int next_offset_ = builder_.getCurrentOffset();
      // An instruction that succeeded without consuming input would loop forever here; the offset
      // check stops the loop and the guard reports the empty match.
      if (offset_ == next_offset_) {
				SqlGeneratedParserUtil.empty_element_parsed_guard_(builder_, offset_, "alter_package_statement_4");
				break;
			}
			offset_ = next_offset_;
    }
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
	}
	
	static boolean alter_partition_ref(PsiBuilder builder_, int level_) {
		if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_partition_ref")) {
      return false;
    }
    // Optional group: the inner result is ignored, so this rule always succeeds and consumes
    // nothing when the lookahead or the partition reference fails.
    alter_partition_ref_0(builder_, level_ + 1);
    return true;
	}
	
	private static boolean alter_partition_ref_0(PsiBuilder builder_, int level_) {
		if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_partition_ref_0")) {
      return false;
    }
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = alter_partition_ref_0_0(builder_, level_ + 1);
    result_ = result_ && SqlGeneratedParserUtil.parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_PARTITION_REFERENCE);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
	}
	
	private static boolean alter_partition_ref_0_0(PsiBuilder builder_, int level_) {
		if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_partition_ref_0_0")) {
      return false;
    }
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    SqlGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_NOT_", null);
    // Negative lookahead: this succeeds only when the next token is neither ENDING nor STARTING,
    // so those keywords are never read as the start of a partition name.
    result_ = !alter_partition_ref_0_0_0(builder_, level_ + 1);
    // The marker is always rolled back, so this lookahead never consumes tokens whatever the inner
    // rule matched.
    marker_.rollbackTo();
    result_ = SqlGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, false, "_SECTION_NOT_", null);
    return result_;
	}
	
	private static boolean alter_partition_ref_0_0_0(PsiBuilder builder_, int level_) {
		if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_partition_ref_0_0_0")) {
      return false;
    }
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, Db2Types.DB2_ENDING);
    if (!result_) {
      result_ = SqlGeneratedParserUtil.consumeToken(builder_, Db2Types.DB2_STARTING);
    }
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
	}
	
	static boolean alter_procedure_instruction(PsiBuilder builder_, int level_) {
		if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_procedure_instruction")) {
      return false;
    }
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // Alternatives are tried in order and the first match wins. Each failing branch rolls itself
    // back, so EXTERNAL NAME and EXTERNAL ACTION can share the leading EXTERNAL token.
    result_ = alter_procedure_instruction_0(builder_, level_ + 1);
    if (!result_) {
      result_ = SqlGeneratedParserUtil.consumeToken(builder_, Db2Types.DB2_FENCED);
    }
    if (!result_) {
      result_ = alter_procedure_instruction_2(builder_, level_ + 1);
    }
    if (!result_) {
      // NO EXTERNAL ACTION starts with NO, a different token from the NOT prefix of the next
      // alternatives but one.
      result_ = alter_procedure_instruction_3(builder_, level_ + 1);
    }
    if (!result_) {
      result_ = SqlGeneratedParserUtil.consumeToken(builder_, Db2Types.DB2_THREADSAFE);
    }
    if (!result_) {
      // NOT FENCED or NOT THREADSAFE; the NOT prefix keeps these apart from the plain FENCED and
      // THREADSAFE alternatives above.
      result_ = alter_procedure_instruction_5(builder_, level_ + 1);
    }
    if (!result_) {
      result_ = alter_procedure_instruction_6(builder_, level_ + 1);
    }
    if (!result_) {
      result_ = alter_procedure_instruction_7(builder_, level_ + 1);
    }
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
	}
	
	private static boolean alter_procedure_instruction_0(PsiBuilder builder_, int level_) {
		if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_procedure_instruction_0")) {
      return false;
    }
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = SqlGeneratedParserUtil.consumeTokens(builder_, 0, Db2Types.DB2_EXTERNAL, Db2Types.DB2_NAME);
    result_ = result_ && alter_procedure_instruction_0_2(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
	}
	
	private static boolean alter_procedure_instruction_0_2(PsiBuilder builder_, int level_) {
		if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_procedure_instruction_0_2")) {
      return false;
    }
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // A string literal is tried before an identifier for the external name.
    result_ = SqlGeneratedParserUtil.parseString(builder_, level_ + 1);
    if (!result_) {
      result_ = SqlGeneratedParserUtil.parseIdentifier(builder_, level_ + 1);
    }
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
	}
	
	private static boolean alter_procedure_instruction_2(PsiBuilder builder_, int level_) {
		if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_procedure_instruction_2")) {
      return false;
    }
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = SqlGeneratedParserUtil.consumeTokens(builder_, 0, Db2Types.DB2_EXTERNAL, Db2Types.DB2_ACTION);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
	}
	
	private static boolean alter_procedure_instruction_3(PsiBuilder builder_, int level_) {
		if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_procedure_instruction_3")) {
      return false;
    }
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = SqlGeneratedParserUtil.consumeTokens(builder_, 0, Db2Types.DB2_NO, Db2Types.DB2_EXTERNAL, Db2Types.DB2_ACTION);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
	}
	
	private static boolean alter_procedure_instruction_5(PsiBuilder builder_, int level_) {
		if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_procedure_instruction_5")) {
      return false;
    }
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, Db2Types.DB2_NOT);
    result_ = result_ && alter_procedure_instruction_5_1(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
	}
	
	private static boolean alter_procedure_instruction_5_1(PsiBuilder builder_, int level_) {
		if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_procedure_instruction_5_1")) {
      return false;
    }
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
	
	private static boolean alter_procedure_instruction_6(PsiBuilder builder_, int level_) {
		if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_procedure_instruction_6")) {
      return false;
    }
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = SqlGeneratedParserUtil.consumeTokens(builder_, 0, Db2Types.DB2_NEW, Db2Types.DB2_SAVEPOINT, Db2Types.DB2_LEVEL);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
	}
	
	private static boolean alter_procedure_instruction_7(PsiBuilder builder_, int level_) {
		if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_procedure_instruction_7")) {
      return false;
    }
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // ALTER PARAMETER name SET DATA TYPE type: every part is required, and any missing part
    // restores the input.
    result_ = SqlGeneratedParserUtil.consumeTokens(builder_, 0, Db2Types.DB2_ALTER, Db2Types.DB2_PARAMETER);
    result_ = result_ && SqlGeneratedParserUtil.parseIdentifier(builder_, level_ + 1);
    result_ = result_ && SqlGeneratedParserUtil.consumeTokens(builder_, 0, Db2Types.DB2_SET, Db2Types.DB2_DATA, Db2Types.DB2_TYPE);
    result_ = result_ && Db2DdlParsing.type_element(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
	}
	
	public static boolean alter_procedure_statement(PsiBuilder builder_, int level_) {
		if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_procedure_statement")) {
      return false;
    }
    if (!SqlGeneratedParserUtil.nextTokenIs(builder_, Db2Types.DB2_ALTER)) {
      return false;
    }
    boolean result_ = false, pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    SqlGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, Db2Types.DB2_ALTER);
    result_ = result_ && procedure_designator(builder_, level_ + 1);
    // Pinned only after both ALTER and the procedure designator match. If the designator fails,
    // the marker rolls back and false is returned, so another ALTER statement rule can try the
    // same input.
    pinned_ = result_; // pin = 2
    result_ = result_ && alter_procedure_statement_2(builder_, level_ + 1);
    if (!result_ && !pinned_) {
      marker_.rollbackTo();
    }
    else {
      marker_.done(Db2Types.DB2_ALTER_PROCEDURE_STATEMENT);
    }
    result_ = SqlGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
	}
	
	private static boolean alter_procedure_statement_2(PsiBuilder builder_, int level_) {
		if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_procedure_statement_2")) {
      return false;
    }
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = alter_procedure_instruction(builder_, level_ + 1);
    int offset_ = builder_.getCurrentOffset();
    // Same offset check as the package instruction loop: it stops when an instruction matched
    // without consuming input.
    while (result_ && alter_procedure_instruction(builder_, level_ + 1)) {
			int next_offset_ = builder_.getCurrentOffset();
      if (offset_ == next_offset_) {
				SqlGeneratedParserUtil.empty_element_parsed_guard_(builder_, offset_, "alter_procedure_statement_2");
				break;
			}
			offset_ = next_offset_;
    }
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
	}
	
	static boolean alter_security_label_component_instruction(PsiBuilder builder_, int level_) {
		if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_security_label_component_instruction")) {
      return false;
    }
    // ADD is the only way an instruction can start, checked before any marker is created.
    if (!SqlGeneratedParserUtil.nextTokenIs(builder_, Db2Types.DB2_ADD)) {
      return false;
    }
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = SqlGeneratedParserUtil.consumeTokens(builder_, 0, Db2Types.DB2_ADD, Db2Types.DB2_ELEMENT);
    result_ = result_ && SqlGeneratedParserUtil.parseString(builder_, level_ + 1);
    result_ = result_ && alter_security_label_component_instruction_3(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
	}
	
	private static boolean alter_security_label_component_instruction_3(PsiBuilder builder_, int level_) {
		if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_security_label_component_instruction_3")) {
      return false;
    }
    // The array or tree element clause is optional, so this always returns true.
    alter_security_label_component_instruction_3_0(builder_, level_ + 1);
    return true;
	}
	
	private static boolean alter_security_label_component_instruction_3_0(PsiBuilder builder_, int level_) {
		if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_security_label_component_instruction_3_0")) {
      return false;
    }
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // The array clause is tried first; the tree clause is attempted only if it fails.
    result_ = array_element_clause(builder_, level_ + 1);
    if (!result_) {
      result_ = tree_element_clause(builder_, level_ + 1);
    }
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
	}
	
	public static boolean alter_security_label_component_statement(PsiBuilder builder_, int level_) {
		if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_security_label_component_statement")) {
      return false;
    }
    if (!SqlGeneratedParserUtil.nextTokenIs(builder_, Db2Types.DB2_ALTER)) {
      return false;
    }
    boolean result_ = false, pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    SqlGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, Db2Types.DB2_ALTER);
    result_ = result_ && alter_security_label_component_statement_1(builder_, level_ + 1);
    // Pinned after ALTER SECURITY LABEL. A missing COMPONENT keyword or name is then reported as
    // an error inside this statement rather than causing a rollback.
    pinned_ = result_; // pin = 2
    result_ = result_ && SqlGeneratedParserUtil.report_error_(builder_, SqlGeneratedParserUtil.consumeToken(builder_, Db2Types.DB2_COMPONENT));
    result_ = pinned_ && SqlGeneratedParserUtil.report_error_(builder_, SqlGeneratedParserUtil.parseReference(builder_, level_ + 1, Db2ElementTypes.Extra.DB2_SECURITY_LABEL_COMPONENT_REFERENCE)) && result_;
    // Exactly one instruction is parsed here, unlike the package and procedure statements, which
    // loop over one or more.
    result_ = pinned_ && alter_security_label_component_instruction(builder_, level_ + 1) && result_;
    if (!result_ && !pinned_) {
      marker_.rollbackTo();
    }
    else {
      marker_.done(Db2Types.DB2_ALTER_SECURITY_LABEL_COMPONENT_STATEMENT);
    }
    result_ = SqlGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
	}
	
	private static boolean alter_security_label_component_statement_1(PsiBuilder builder_, int level_) {
		if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_security_label_component_statement_1")) {
      return false;
    }
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = SqlGeneratedParserUtil.consumeTokens(builder_, 0, Db2Types.DB2_SECURITY, Db2Types.DB2_LABEL);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
	}
	
	static boolean alter_security_policy_instruction(PsiBuilder builder_, int level_) {
		if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_security_policy_instruction")) {
      return false;
    }
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // The first matching alternative wins; if all three fail, the input is restored to where this
    // rule began.
    result_ = alter_security_policy_instruction_0(builder_, level_ + 1);
    if (!result_) {
      result_ = alter_security_policy_instruction_1(builder_, level_ + 1);
    }
    if (!result_) {
      result_ = alter_security_policy_instruction_2(builder_, level_ + 1);
    }
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
	}
	
}
