/*
 * Runs each security job through its _rpc class and checks its result and error codes. Under
 * JUnit's default per-method lifecycle each test gets a fresh context and error slot. The jobs
 * within one test share that context, which is how a login made by one job is seen by the next.
 * Each job that takes errors replaces errors[0], so firstErrorCode reads the first error of the
 * most recent such job.
 */
package com.priritix.priritix_webgamsl;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.genexus.GXExternalCollection;
import com.genexus.ModelContext;

import genexus.security.api.genexussecurity.SdtGAMAuthenticationTypeSimple;
import genexus.security.api.genexussecurity.SdtGAMError;
import genexus.security.api.genexussecurity.SdtGAMLoginAdditionalParameters;
import genexus.security.api.genexussecurity.SdtGAMProperty;
import genexus.security.api.genexussecurity.SdtGAMRepository;
import genexus.security.api.genexussecurity.SdtGAMSession;
import genexus.security.api.genexussecurity.SdtGAMUser;

import org.json.JSONObject;
import org.junit.jupiter.api.Test;

import java.util.Calendar;
import java.util.GregorianCalendar;

/* Every job from its _rpc entry point with the service-layer setting unset; one context is one web session. */
@SuppressWarnings("unchecked")
class LocalJobsTest
{
   private final ModelContext webSession = new ModelContext(LocalJobsTest.class);
   /**
    * One-element array that each job fills with its own error collection, replacing the one left
    * by the previous job.
    */
   private final GXExternalCollection<SdtGAMError>[] errors = new GXExternalCollection[1] ;

   private boolean login( String userName ,
                          String password ,
                          boolean rememberMe )
   {
      SdtGAMLoginAdditionalParameters parameters = new SdtGAMLoginAdditionalParameters(0, webSession);
      parameters.setgxTv_SdtGAMLoginAdditionalParameters_Rememberme(rememberMe);
      return new wwp_gamrepository_login_rpc(0, webSession).executeUdp(userName, password, parameters, errors) ;
   }

   /**
    * Meant for use right after a job that is expected to fail, since it reads element 0 of the
    * latest collection.
    */
   private int firstErrorCode( )
   {
      return errors[0].elementAt(0).getgxTv_SdtGAMError_Code() ;
   }

   @Test
   void logInKeepsTheSessionTokenAndAWrongPasswordFails( )
   {
      // A wrong password fails with code 12 and leaves USERSession2 empty; that is the web-session
      // key wwp_execute_rpc reads for its Authorization header.
      assertFalse(login("admin", "wrong", false));
      assertEquals(12, firstErrorCode());
      assertEquals("", webSession.getWebSession().getValue("USERSession2"));
      SdtGAMLoginAdditionalParameters disabledType = new SdtGAMLoginAdditionalParameters(0, webSession);
      // Naming an authentication type outside the enabled list gives code 10, even with the right
      // password.
      disabledType.setgxTv_SdtGAMLoginAdditionalParameters_Authenticationtypename("Facebook");
      assertFalse(new wwp_gamrepository_login_rpc(0, webSession).executeUdp("admin", "Admin#2026", disabledType, errors));
      assertEquals(10, firstErrorCode());

      assertTrue(login("admin", "Admin#2026", false));
      assertEquals(0, errors[0].size());
      SdtGAMSession[] session = new SdtGAMSession[1] ;
      // The session handed back carries the same non-empty token that the login kept in the web
      // session.
      assertTrue(new wwp_gamsession_isvalid_rpc(0, webSession).executeUdp(session, errors));
      assertEquals(webSession.getWebSession().getValue("USERSession2"), session[0].getgxTv_SdtGAMSession_Token());
      assertFalse(session[0].getgxTv_SdtGAMSession_Token().isEmpty());
   }

   @Test
   void logOutEndsTheSessionAndFailsWithNoSession( )
   {
      assertTrue(login("admin", "Admin#2026", false));
      assertTrue(new wwp_gamrepository_logout_rpc(0, webSession).executeUdp(errors));
      assertFalse(new wwp_gamsession_isvalid_rpc(0, webSession).executeUdp(new SdtGAMSession[1], errors));

      // A second logout has no session left to end and fails with code 41.
      assertFalse(new wwp_gamrepository_logout_rpc(0, webSession).executeUdp(errors));
      assertEquals(41, firstErrorCode());
   }

   @Test
   void registerAUserWhoCanLogInAndNotTheSameNameTwice( )
   {
      assertTrue(new wwp_gamregisteruser_createuser_rpc(0, webSession).executeUdp("local.reg", "local.reg@example.com", "Rita", "Local",
         new GregorianCalendar(1991, Calendar.JANUARY, 2).getTime(), "F", "Reg#2026", errors));
      assertEquals(0, errors[0].size());
      assertTrue(login("local.reg", "Reg#2026", false));
      // The full name is the first name and the last name joined by one space.
      assertEquals("Rita Local", new wwp_gamuser_getfullname_rpc(0, webSession).executeUdp());

      // A second registration under the same name fails with code 24, whatever the other fields
      // hold.
      assertFalse(new wwp_gamregisteruser_createuser_rpc(0, webSession).executeUdp("local.reg", "other@example.com", "", "", null, "", "Other#1", errors));
      assertEquals(24, firstErrorCode());
   }

   @Test
   void registrationRequiresNameEmailAndPassword( )
   {
      assertFalse(new wwp_gamregisteruser_createuser_rpc(0, webSession).executeUdp("", "", "", "", null, "", "", errors));
      // An empty name, email and password each add an error, three in all, instead of stopping at
      // the first.
      assertEquals(3, errors[0].size());
   }

   @Test
   void activateAUserByKeyAndNotByAnUnknownKey( )
   {
      // A user who is not yet activated cannot log in and gets code 13; an unknown activation key
      // gives code 16.
      assertFalse(login("newcomer", "Newcomer#1", false));
      assertEquals(13, firstErrorCode());
      assertFalse(new wwp_gamrepository_activateuser_rpc(0, webSession).executeUdp("ACT-UNKNOWN", errors));
      assertEquals(16, firstErrorCode());

      assertTrue(new wwp_gamrepository_activateuser_rpc(0, webSession).executeUdp("ACT-7Q2W-K9", errors));
      assertTrue(login("newcomer", "Newcomer#1", false));
      // An activation key works only once: reusing it after a success fails.
      assertFalse(new wwp_gamrepository_activateuser_rpc(0, webSession).executeUdp("ACT-7Q2W-K9", errors));
   }

   @Test
   void setANewPasswordWithTheChangePasswordKeyOnce( )
   {
      // A wrong change-password key gives code 31. The right key sets the new password, after
      // which the old password no longer logs in and the key cannot be used again.
      assertFalse(new wwp_gam_recoverpasswordstep2_rpc(0, webSession).executeUdp("local", "forgetful", "CHG-WRONG", "New#Pass1", errors));
      assertEquals(31, firstErrorCode());

      assertTrue(new wwp_gam_recoverpasswordstep2_rpc(0, webSession).executeUdp("local", "forgetful", "CHG-5K8P-R2", "New#Pass1", errors));
      assertFalse(login("forgetful", "Forgot#0ld", false));
      assertTrue(login("forgetful", "New#Pass1", false));
      assertFalse(new wwp_gam_recoverpasswordstep2_rpc(0, webSession).executeUdp("local", "forgetful", "CHG-5K8P-R2", "Again#1", errors));

      // A valid key for a user name that does not exist gives code 11, the same code a login as an
      // unknown user gets below.
      assertFalse(new wwp_gam_recoverpasswordstep2_rpc(0, webSession).executeUdp("local", "nobody", "CHG-5K8P-R2", "Again#1", errors));
      assertEquals(11, firstErrorCode());
   }

   @Test
   void readTheRememberedLogin( )
   {
      assertTrue(login("admin", "Admin#2026", true));
      String[] userName = new String[1] ;
      byte[] rememberMe = new byte[1] ;
      // Reads back what the earlier remember-me login stored for the "local" type: the user name
      // and a flag of 1.
      assertTrue(new wwp_gamrepository_getrememberlogin_rpc(0, webSession).executeUdp("local", userName, rememberMe, errors));
      assertEquals("admin", userName[0]);
      assertEquals(1, rememberMe[0]);
   }

   @Test
   void listTheEnabledAuthenticationTypes( )
   {
      GXExternalCollection<SdtGAMAuthenticationTypeSimple> types = new wwp_gamrepository_getenabledauthenticationtypes_rpc(0, webSession).executeUdp("en", errors);
      // Exactly two types come back, in a fixed order, and each Name is read from the type's JSON
      // form.
      assertEquals(2, types.size());
      assertEquals("local", new JSONObject(types.elementAt(0).tojsonstring()).getString("Name"));
      assertEquals("Google", new JSONObject(types.elementAt(1).tojsonstring()).getString("Name"));
   }

   @Test
   void anotherAuthenticationIsAvailable( )
   {
      assertTrue(new wwp_gam_hasotherauthentication_rpc(0, webSession).executeUdp());
   }

   @Test
   void onlyAKnownIdPStateIsARemoteAuthentication( )
   {
      assertTrue(new wwp_gamrepository_isremoteauthentication_rpc(0, webSession).executeUdp("idp-state-4711"));
      assertFalse(new wwp_gamrepository_isremoteauthentication_rpc(0, webSession).executeUdp("idp-state-0000"));
   }

   @Test
   void readTheRemoteInitialPropertiesOfAnIdPState( )
   {
      // The known state yields two properties in a fixed order, checked through their JSON forms;
      // an unknown state yields an empty collection rather than an error.
      GXExternalCollection<SdtGAMProperty> properties = new wwp_gamrepository_getgamremoteinitialproperties_rpc(0, webSession).executeUdp("idp-state-4711");
      assertEquals(2, properties.size());
      assertEquals("partner-portal", new JSONObject(properties.elementAt(0).tojsonstring()).getString("Value"));
      assertEquals("scope", new JSONObject(properties.elementAt(1).tojsonstring()).getString("Id"));
      assertEquals(0, new wwp_gamrepository_getgamremoteinitialproperties_rpc(0, webSession).executeUdp("idp-state-0000").size());
   }

   @Test
   void prepareTheRemoteLoginScreen( )
   {
      assertEquals("static/images/priritix-web.png", new wwp_gamremotelogin_initialization_rpc(0, webSession).executeUdp());
   }

   @Test
   void makeSureOfAConnectionAndReadTheRepository( )
   {
      // Checking the connection returns the repository name, which the repository read that
      // follows also reports, with a master repository id of 0.
      assertEquals("PririTix", new wwp_login_validcurrentconnection_rpc(0, webSession).executeUdp());
      SdtGAMRepository repository = new wwp_gamrepository_get_rpc(0, webSession).executeUdp();
      assertEquals("PririTix", repository.getgxTv_SdtGAMRepository_Name());
      assertEquals(0, repository.getgxTv_SdtGAMRepository_Authenticationmasterrepositoryid());
   }

   @Test
   void ssoLoginSetsTheFirstConnection( )
   {
      // Setting the SSO connection succeeds with no errors and leaves a repository that can be
      // read.
      assertTrue(new wwp_gamssologin_setconnection_rpc(0, webSession).executeUdp(errors));
      assertEquals(0, errors[0].size());
      assertEquals("PririTix", new wwp_gamrepository_get_rpc(0, webSession).executeUdp().getgxTv_SdtGAMRepository_Name());
   }

   @Test
   void readTheLastErrorsAndTheirUrl( )
   {
      assertFalse(login("nobody", "x", false));
      // The failed login's errors can still be read afterwards as the last errors, and their URL
      // lists the codes in its query, here codes=11.
      GXExternalCollection<SdtGAMError> lastErrors = new wwp_gamrepository_getlasterrors_rpc(0, webSession).executeUdp();
      assertEquals(1, lastErrors.size());
      assertEquals(11, lastErrors.elementAt(0).getgxTv_SdtGAMError_Code());
      assertEquals("wwp_gamerrors.aspx?codes=11", new wwp_gamrepository_getlasterrorsurl_rpc(0, webSession).executeUdp());

      assertTrue(new wwp_gamssologin_setconnection_rpc(0, webSession).executeUdp(errors));
      // Once a later job has succeeded, the earlier failure's codes no longer appear in the
      // last-errors URL.
      assertEquals("", new wwp_gamrepository_getlasterrorsurl_rpc(0, webSession).executeUdp());
   }

   @Test
   void completeAUsersDataThenTheUserCanLogIn( )
   {
      // The login is refused with code 14. The key job below takes only the errors, yet it returns
      // the user refused here in this web session.
      assertFalse(login("incomplete", "Incomplete#1", false));
      assertEquals(14, firstErrorCode());
      SdtGAMUser user = new wwp_gamrepository_getuserbykeytocompleteuserdata_rpc(0, webSession).executeUdp(errors);
      assertEquals("incomplete", user.getgxTv_SdtGAMUser_Name());

      // Saving the user unchanged gives code 18. With a last name added the save succeeds and the
      // login then works, while a further save gives code 17.
      assertFalse(new wwp_gamrepository_updateuserbykeytocompleteuserdata_rpc(0, webSession).executeUdp(user, errors));
      assertEquals(18, firstErrorCode());
      user.setgxTv_SdtGAMUser_Lastname("Quast");
      assertTrue(new wwp_gamrepository_updateuserbykeytocompleteuserdata_rpc(0, webSession).executeUdp(user, errors));
      assertTrue(login("incomplete", "Incomplete#1", false));
      assertEquals("Ines Quast", new wwp_gamuser_getfullname_rpc(0, webSession).executeUdp());
      assertFalse(new wwp_gamrepository_updateuserbykeytocompleteuserdata_rpc(0, webSession).executeUdp(user, errors));
      assertEquals(17, firstErrorCode());
   }

   @Test
   void readTheUserPendingOtpAuthentication( )
   {
      // A user who needs a one-time password is refused with code 15, and can then be read through
      // the OTP job with an empty first argument and no errors.
      assertFalse(login("otp.user", "Otp#User1", false));
      assertEquals(15, firstErrorCode());
      assertEquals("otp.user", new wwp_gamrepository_getusertootpauthentication_rpc(0, webSession).executeUdp("", false, errors).getgxTv_SdtGAMUser_Name());
      assertEquals(0, errors[0].size());
   }

   @Test
   void theSessionsRoleNamesDescriptionOrName( )
   {
      assertTrue(login("admin", "Admin#2026", false));
      // The role names come back as one string, joined by a comma and a space.
      assertEquals("Administrators, Member", new wwp_gamsession_getrolenames_rpc(0, webSession).executeUdp());
   }

   @Test
   void theFullNameOfTheCurrentUser( )
   {
      assertTrue(login("admin", "Admin#2026", false));
      assertEquals("Ada Lindqvist", new wwp_gamuser_getfullname_rpc(0, webSession).executeUdp());
   }

   @Test
   void onlyAnAdministratorIsAnAdministrator( )
   {
      assertTrue(login("admin", "Admin#2026", false));
      assertTrue(new wwp_gamuser_isgamadministrator_rpc(0, webSession).executeUdp());
      // The plain execute form is used because its boolean result is not checked here; the new
      // member's login must still succeed before the flag is read.
      new wwp_gamregisteruser_createuser_rpc(0, webSession).execute("local.member", "local.member@example.com", "", "", null, "", "Member#1", errors, new boolean[1]);
      assertTrue(login("local.member", "Member#1", false));
      // The administrator flag follows the user of the latest login in this web session.
      assertFalse(new wwp_gamuser_isgamadministrator_rpc(0, webSession).executeUdp());
   }
}
