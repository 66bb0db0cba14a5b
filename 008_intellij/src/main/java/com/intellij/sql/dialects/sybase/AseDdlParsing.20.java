package com.intellij.sql.dialects.sybase;

import com.intellij.lang.PsiBuilder;
import com.intellij.sql.psi.SqlCompositeElementTypes;

import static com.intellij.sql.dialects.sybase.AseGeneratedParserUtil.*;
import static com.intellij.sql.dialects.sybase.AseTypes.*;

public class AseDdlParsing {

  // ',' list_partition_definition
  private static boolean list_partition_list_2_0(PsiBuilder builder_, int level_) {
    // recursion_guard_ fails the rule without consuming input once the nesting depth is too great.
    // Every nested call passes level_ + 1, so the depth grows by one per rule.
    if (!recursion_guard_(builder_, level_, "list_partition_list_2_0")) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // The error-recording section wraps the pinned sequence. A failure after the pin is then
    // reported at this point instead of being silently backtracked.
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = consumeToken(builder_, ASE_COMMA);
    // The comma is the pin, so once it is consumed the rule commits. For a comma followed by
    // something that is not a partition definition, result_ is false but pinned_ is true. The
    // marker is then dropped, the comma stays consumed and the method returns true, so an
    // incomplete item after a comma becomes an error rather than being undone.
    pinned_ = result_;
    result_ = result_ && list_partition_definition(builder_, level_ + 1);
    // Roll back only when nothing was committed. A failure before the comma leaves the input
    // exactly as it was.
    if (!result_ && !pinned_) marker_.rollbackTo();
    else marker_.drop();
    // Once pinned, the section exit reports the failure. The return below still counts a pinned
    // failure as a match.
    result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  /*
    list_partitions_clause ::= 'list'
     column_list_as_ref_list
     list_partition_list
   */
  static boolean list_partitions_clause(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "list_partitions_clause")) return false;
    // Look-ahead check that fails before any marker is created when the clause cannot start with
    // 'list' here.
    if (!nextTokenIs(builder_, ASE_LIST)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = consumeToken(builder_, ASE_LIST);
    // The clause is pinned on 'list', so everything after it is parsed with error reporting
    // instead of backtracking.
    pinned_ = result_;
    // report_error_ records a missing or broken column list as an error, but parsing continues to
    // the partition list.
    result_ = result_ && report_error_(builder_, AseGeneratedParser.column_list_as_ref_list(builder_, level_ + 1));
    // pinned_ is tested first so the partition list is attempted even when the column list failed.
    // result_ comes last so that earlier failure still shows in the outcome.
    result_ = pinned_ && list_partition_list(builder_, level_ + 1) && result_;
    if (!result_ && !pinned_) marker_.rollbackTo();
    else marker_.drop();
    result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // 'lock' | 'unlock'
  static boolean lock_unlock(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "lock_unlock")) return false;
    // Look-ahead for either keyword, so a non-matching token costs no marker.
    if (!nextTokenIs(builder_, ASE_LOCK) && !nextTokenIs(builder_, ASE_UNLOCK)) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, ASE_LOCK);
    if (!result_) result_ = consumeToken(builder_, ASE_UNLOCK);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  /*
        login_option ::=
            'login' ('profile' ('ignore' | <login profile reference>) | 'script' string)
          | 'suid' uint
          | 'fullname' string
          | 'password' 'expiration' uint
          | 'min' 'password' 'length' uint
          | 'max' 'failed' 'attempts' uint
          | 'default' ('database' <catalog reference> | 'language' <identifier>)
          | 'authenticate' 'with' ('ase' | 'ldap' | 'pam' | 'kerberos' | 'any')
          | 'exempt' 'inactive' 'lock' true_false
   */
  static boolean login_option(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "login_option")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // Alternatives are tried in order and the first success wins. Each failed alternative rolls
    // back its own marker, so the next one starts at the same token. They differ by leading
    // keyword: 'login', 'suid', 'fullname', 'password', 'min', 'max', 'default', 'authenticate',
    // 'exempt'.
    result_ = login_option_0(builder_, level_ + 1);
    if (!result_) result_ = login_option_1(builder_, level_ + 1);
    if (!result_) result_ = login_option_2(builder_, level_ + 1);
    if (!result_) result_ = login_option_3(builder_, level_ + 1);
    if (!result_) result_ = login_option_4(builder_, level_ + 1);
    if (!result_) result_ = login_option_5(builder_, level_ + 1);
    if (!result_) result_ = login_option_6(builder_, level_ + 1);
    if (!result_) result_ = login_option_7(builder_, level_ + 1);
    if (!result_) result_ = login_option_8(builder_, level_ + 1);
    // When no alternative matched, the input is left unconsumed and false is returned. No error is
    // reported at this level.
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // 'login' ('profile' ('ignore' | <login profile reference>) | 'script' string)
  private static boolean login_option_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "login_option_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, ASE_LOGIN);
    // A sub-option is required after 'login'. A bare 'login' rolls back to before the keyword.
    result_ = result_ && login_option_0_1(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // 'profile' ('ignore' | <login profile reference>) | 'script' string
  private static boolean login_option_0_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "login_option_0_1")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // 'profile' is tried before 'script'. Both have distinct leading keywords, so the order does
    // not change which one matches.
    result_ = login_option_0_1_0(builder_, level_ + 1);
    if (!result_) result_ = login_option_0_1_1(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // 'profile' ('ignore' | <login profile reference>)
  private static boolean login_option_0_1_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "login_option_0_1_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, ASE_PROFILE);
    result_ = result_ && login_option_0_1_0_1(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // 'ignore' | <login profile reference>
  private static boolean login_option_0_1_0_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "login_option_0_1_0_1")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // 'ignore' is tried before the reference, so the keyword is not taken as a profile name.
    result_ = consumeToken(builder_, ASE_IGNORE);
    // The profile name becomes a login-profile reference element, not a plain identifier.
    if (!result_) result_ = parseReference(builder_, level_ + 1, AseElementTypes.Extra.ASE_LOGIN_PROFILE_REFERENCE);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // 'script' string
  private static boolean login_option_0_1_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "login_option_0_1_1")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, ASE_SCRIPT);
    result_ = result_ && parseString(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // 'suid' uint
  private static boolean login_option_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "login_option_1")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, ASE_SUID);
    // The grammar says uint, but only parseNumber is applied here.
    result_ = result_ && parseNumber(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // 'fullname' string
  private static boolean login_option_2(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "login_option_2")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, ASE_FULLNAME);
    result_ = result_ && parseString(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // password expiration uint
  private static boolean login_option_3(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "login_option_3")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // With 0 as the pin argument, the whole keyword sequence must match. If 'password' is present
    // but 'expiration' is not, the rollback below undoes the consumed 'password'.
    result_ = consumeTokens(builder_, 0, ASE_PASSWORD, ASE_EXPIRATION);
    result_ = result_ && parseNumber(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // 'min' 'password' 'length' uint
  private static boolean login_option_4(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "login_option_4")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // This starts with 'min', so it never competes with the 'password' 'expiration' alternative
    // even though both contain 'password'.
    result_ = consumeTokens(builder_, 0, ASE_MIN, ASE_PASSWORD, ASE_LENGTH);
    result_ = result_ && parseNumber(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // 'max' 'failed' 'attempts' uint
  private static boolean login_option_5(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "login_option_5")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = consumeTokens(builder_, 0, ASE_MAX, ASE_FAILED, ASE_ATTEMPTS);
    result_ = result_ && parseNumber(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // 'default' ('database' <catalog reference> | 'language' <identifier>)
  private static boolean login_option_6(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "login_option_6")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, ASE_DEFAULT);
    result_ = result_ && login_option_6_1(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // 'database' catalog_reference | 'language' identifier
  private static boolean login_option_6_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "login_option_6_1")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = login_option_6_1_0(builder_, level_ + 1);
    if (!result_) result_ = login_option_6_1_1(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // 'database' <catalog reference>
  private static boolean login_option_6_1_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "login_option_6_1_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, ASE_DATABASE);
    // The database name becomes an SQL catalog reference. The 'language' branch takes a bare
    // identifier instead.
    result_ = result_ && parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_CATALOG_REFERENCE);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // 'language' identifier
  private static boolean login_option_6_1_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "login_option_6_1_1")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, ASE_LANGUAGE);
    // consumeIdentifier gives a plain identifier with no reference element, so no resolution is
    // attached to the language name.
    result_ = result_ && consumeIdentifier(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // 'authenticate' 'with' ('ase' | 'ldap' | 'pam' | 'kerberos' | 'any')
  private static boolean login_option_7(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "login_option_7")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = consumeTokens(builder_, 0, ASE_AUTHENTICATE, ASE_WITH);
    result_ = result_ && login_option_7_2(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // 'ase' | 'ldap' | 'pam' | 'kerberos' | 'any'
  private static boolean login_option_7_2(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "login_option_7_2")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // Each method name is a single token, so at most one of these calls succeeds.
    result_ = consumeToken(builder_, ASE_ASE);
    if (!result_) result_ = consumeToken(builder_, ASE_LDAP);
    if (!result_) result_ = consumeToken(builder_, ASE_PAM);
    if (!result_) result_ = consumeToken(builder_, ASE_KERBEROS);
    if (!result_) result_ = consumeToken(builder_, ASE_ANY);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // 'exempt' 'inactive' 'lock' true_false
  private static boolean login_option_8(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "login_option_8")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // The trailing 'lock' is consumed as part of this fixed sequence and is not parsed through
    // lock_unlock.
    result_ = consumeTokens(builder_, 0, ASE_EXEMPT, ASE_INACTIVE, ASE_LOCK);
    // true_false is parsed by AseOtherParsing, shared with the 'track' 'lastlogin' profile option.
    result_ = result_ && AseOtherParsing.true_false(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // 'default' ('database' <catalog reference> | 'language' <identifier>)
  //          | 'login' 'script' string
  //          | 'authenticate' 'with' ('ase' | 'ldap' | 'pam' | 'kerberos' | 'any')
  //          | 'track' 'lastlogin' true_false
  //          | ...
  static boolean login_profile_option(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "login_profile_option")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // This is the same ordered choice as login_option, but over the profile option set. Here
    // 'login' must be followed by 'script', whereas login_option also accepts 'login' 'profile'.
    result_ = login_profile_option_0(builder_, level_ + 1);
    if (!result_) result_ = login_profile_option_1(builder_, level_ + 1);
    if (!result_) result_ = login_profile_option_2(builder_, level_ + 1);
    if (!result_) result_ = login_profile_option_3(builder_, level_ + 1);
    if (!result_) result_ = login_profile_option_4(builder_, level_ + 1);
    if (!result_) result_ = login_profile_option_5(builder_, level_ + 1);
    // No profile option matched, so nothing is consumed and the caller decides how to proceed.
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // 'default' ('database' <catalog reference> | 'language' <identifier>)
  private static boolean login_profile_option_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "login_profile_option_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, ASE_DEFAULT);
    result_ = result_ && login_profile_option_0_1(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // 'database' <catalog reference> | 'language' <identifier>
  private static boolean login_profile_option_0_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "login_profile_option_0_1")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = login_profile_option_0_1_0(builder_, level_ + 1);
    if (!result_) result_ = login_profile_option_0_1_1(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // 'database' <catalog reference>
  private static boolean login_profile_option_0_1_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "login_profile_option_0_1_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, ASE_DATABASE);
    result_ = result_ && parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_CATALOG_REFERENCE);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // 'language' <identifier>
  private static boolean login_profile_option_0_1_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "login_profile_option_0_1_1")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, ASE_LANGUAGE);
    result_ = result_ && consumeIdentifier(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // 'login' 'script' string
  private static boolean login_profile_option_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "login_profile_option_1")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // Both keywords are required. A lone 'login' is undone by the rollback, leaving the token for
    // the next alternative.
    result_ = consumeTokens(builder_, 0, ASE_LOGIN, ASE_SCRIPT);
    result_ = result_ && parseString(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // 'authenticate' 'with' ('ase' | 'ldap' | 'pam' | 'kerberos' | 'any')
  private static boolean login_profile_option_2(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "login_profile_option_2")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = consumeTokens(builder_, 0, ASE_AUTHENTICATE, ASE_WITH);
    result_ = result_ && login_profile_option_2_2(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // 'ase' | 'ldap' | 'pam' | 'kerberos' | 'any'
  private static boolean login_profile_option_2_2(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "login_profile_option_2_2")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, ASE_ASE);
    if (!result_) result_ = consumeToken(builder_, ASE_LDAP);
    if (!result_) result_ = consumeToken(builder_, ASE_PAM);
    if (!result_) result_ = consumeToken(builder_, ASE_KERBEROS);
    if (!result_) result_ = consumeToken(builder_, ASE_ANY);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // 'track' 'lastlogin' true_false
  private static boolean login_profile_option_3(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "login_profile_option_3")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // 'track' and 'lastlogin' must both be present before the true/false value is read.
    result_ = consumeTokens(builder_, 0, ASE_TRACK, ASE_LASTLOGIN);
    result_ = result_ && AseOtherParsing.true_false(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

}
