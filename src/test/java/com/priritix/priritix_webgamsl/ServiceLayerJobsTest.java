/*
 * Runs the same jobs with the service-layer property pointing at ServiceLayerServer on a loopback
 * port, so each job is served over HTTP. The server starts once before all the tests, and its URL
 * goes into the JVM-wide system property. Tests that need another target swap the property and
 * restore it in finally, because a leftover value would send later tests elsewhere. callRpc calls
 * a path directly so the raw error code and message can be seen.
 */
package com.priritix.priritix_webgamsl;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.genexus.GXExternalCollection;
import com.genexus.ModelContext;
import com.priritix.priritix_commonobjects.SdtGxJsonError;
import com.sun.net.httpserver.HttpServer;

import genexus.security.api.genexussecurity.SdtGAMError;
import genexus.security.api.genexussecurity.SdtGAMLoginAdditionalParameters;
import genexus.security.api.genexussecurity.SdtGAMSession;
import genexus.security.api.genexussecurity.SdtGAMUser;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.List;

import servicelayer.ServiceLayerServer;

/* The jobs over HTTP: the service-layer setting points at the stand-in server on a free loopback port. */
@SuppressWarnings("unchecked")
class ServiceLayerJobsTest
{
   private static final String SETTING = "priritix.servicelayer.url" ;
   private static HttpServer server ;
   private final ModelContext webSession = new ModelContext(ServiceLayerJobsTest.class);
   private final GXExternalCollection<SdtGAMError>[] errors = new GXExternalCollection[1] ;

   @BeforeAll
   static void startTheServiceLayer( ) throws IOException
   {
      // Port 0 lets the system pick a free port, which getAddress then reports so the URL can be
      // built.
      server = ServiceLayerServer.start(0);
      System.setProperty(SETTING, "http://127.0.0.1:" + server.getAddress().getPort());
   }

   @AfterAll
   static void stopTheServiceLayer( )
   {
      // Clearing the property keeps later test classes in this JVM from sending their calls to a
      // stopped server.
      System.clearProperty(SETTING);
      server.stop(0);
   }

   private boolean login( String userName ,
                          String password )
   {
      return new wwp_gamrepository_login_rpc(0, webSession).executeUdp(userName, password, new SdtGAMLoginAdditionalParameters(0, webSession), errors) ;
   }

   private String[] callRpc( String request ,
                             SdtGxJsonError[] errorMessages )
   {
      String[] result = new String[1] ;
      // Calls the path with GET, an empty body and single-value extraction; the errors and the
      // result come back through the two one-element arrays.
      new wwp_execute_rpccaller(0, webSession).execute(request, "GET", "", "", true, errorMessages, result);
      return result ;
   }

   @Test
   void aSessionOverHttpAndTheLoggedApiWithoutIt( )
   {
      assertTrue(login("admin", "Admin#2026"));
      // A login over HTTP still keeps its token in the local web session, which is the value later
      // requests send as their authorization.
      assertFalse(webSession.getWebSession().getValue("USERSession2").isEmpty());
      assertTrue(new wwp_gamsession_isvalid_rpc(0, webSession).executeUdp(new SdtGAMSession[1], errors));
      assertEquals("Administrators, Member", new wwp_gamsession_getrolenames_rpc(0, webSession).executeUdp());
      assertEquals("Ada Lindqvist", new wwp_gamuser_getfullname_rpc(0, webSession).executeUdp());
      assertTrue(new wwp_gamuser_isgamadministrator_rpc(0, webSession).executeUdp());
      assertTrue(new wwp_gamrepository_logout_rpc(0, webSession).executeUdp(errors));

      // After logout the session check fails with code 41, and the administrator flag reads false
      // rather than raising an error.
      assertFalse(new wwp_gamsession_isvalid_rpc(0, webSession).executeUdp(new SdtGAMSession[1], errors));
      assertEquals(41, errors[0].elementAt(0).getgxTv_SdtGAMError_Code());
      assertFalse(new wwp_gamuser_isgamadministrator_rpc(0, webSession).executeUdp());
      SdtGxJsonError[] errorMessages = new SdtGxJsonError[1] ;
      // Called directly with no valid session, the logged API answers 401. The result is "", and
      // the message is the response body, which mentions that there is no valid session.
      assertEquals("", callRpc("WWP_GAM_Logged_API/WWP_GAMUser_IsGAMAdministrator", errorMessages)[0]);
      assertEquals("401", errorMessages[0].getgxTv_SdtGxJsonError_Code());
      assertTrue(errorMessages[0].getgxTv_SdtGxJsonError_Message().contains("no valid session"));
   }

   @Test
   void registerThenActivateOverHttp( )
   {
      // The last name and password hold &, =, ? and a space, which must reach the server intact.
      // The later login with the same password and the full name containing & show they were not
      // split or cut.
      assertTrue(new wwp_gamregisteruser_createuser_rpc(0, webSession).executeUdp("http.reg", "http.reg@example.com", "Hugo", "Web & Co",
         new GregorianCalendar(1988, Calendar.JULY, 9).getTime(), "M", "P&ss=1 ?", errors));
      assertTrue(login("http.reg", "P&ss=1 ?"));
      assertEquals("Hugo Web & Co", new wwp_gamuser_getfullname_rpc(0, webSession).executeUdp());
      assertFalse(new wwp_gamregisteruser_createuser_rpc(0, webSession).executeUdp("http.reg", "x@example.com", "", "", null, "", "Other#1", errors));
      assertEquals(24, errors[0].elementAt(0).getgxTv_SdtGAMError_Code());

      // Activation over HTTP gives the same results as locally: code 16 for an unknown key and
      // success for a known one.
      assertFalse(new wwp_gamrepository_activateuser_rpc(0, webSession).executeUdp("ACT-UNKNOWN", errors));
      assertEquals(16, errors[0].elementAt(0).getgxTv_SdtGAMError_Code());
      assertTrue(new wwp_gamrepository_activateuser_rpc(0, webSession).executeUdp("ACT-3M6V-T4", errors));
      assertTrue(login("latecomer", "Latecomer#1"));
   }

   @Test
   void completeUserDataOverHttp( )
   {
      assertFalse(login("unfinished", "Unfinished#1"));
      SdtGAMUser user = new wwp_gamrepository_getuserbykeytocompleteuserdata_rpc(0, webSession).executeUdp(errors);
      assertEquals("unfinished", user.getgxTv_SdtGAMUser_Name());
      user.setgxTv_SdtGAMUser_Lastname("Vance");
      // Completing the user data over HTTP succeeds with an empty error collection, and the user
      // refused earlier can then log in.
      assertTrue(new wwp_gamrepository_updateuserbykeytocompleteuserdata_rpc(0, webSession).executeUdp(user, errors));
      assertEquals(0, errors[0].size());
      assertTrue(login("unfinished", "Unfinished#1"));
   }

   @Test
   void anIdPStateReachesTheServiceLayerAsGiven( )
   {
      assertTrue(new wwp_gamrepository_isremoteauthentication_rpc(0, webSession).executeUdp("idp-state-4711"));
      // The & must arrive as part of the state rather than start a new parameter. The longer
      // string is unknown to the server, so it is not remote and has no properties.
      assertFalse(new wwp_gamrepository_isremoteauthentication_rpc(0, webSession).executeUdp("idp-state-4711&x=1"));
      assertEquals(0, new wwp_gamrepository_getgamremoteinitialproperties_rpc(0, webSession).executeUdp("idp-state-4711&x=1").size());
   }

   @Test
   void passwordsAndUserDataGoInAPostBodyNotInTheUrl( ) throws IOException
   {
      List<String> requests = new ArrayList<>();
      // A recorder on a free loopback port logs each request's method and URI, reads the body and
      // answers 204 with no body, so each job gets a reply and moves on.
      HttpServer recorder = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
      recorder.createContext("/", exchange -> {
         requests.add(exchange.getRequestMethod() + " " + exchange.getRequestURI());
         exchange.getRequestBody().readAllBytes();
         exchange.sendResponseHeaders(204, -1);
         exchange.close();
      });
      recorder.start();
      // The running server's URL is saved and put back in finally, so the other tests keep
      // reaching it.
      String setting = System.getProperty(SETTING);
      System.setProperty(SETTING, "http://127.0.0.1:" + recorder.getAddress().getPort());
      try
      {
         new wwp_gamregisteruser_createuser_rpc(0, webSession).executeUdp("rec", "rec@example.com", "", "", null, "", "Secret#1", errors);
         login("rec", "Secret#1");
         new wwp_gam_recoverpasswordstep2_rpc(0, webSession).executeUdp("local", "rec", "CHG-1", "Secret#2", errors);
         new wwp_gamrepository_updateuserbykeytocompleteuserdata_rpc(0, webSession).executeUdp(new SdtGAMUser(0, webSession), errors);
      }
      finally
      {
         System.setProperty(SETTING, setting);
         recorder.stop(0);
      }
      // All four calls must be POSTs whose URIs have no query string, which shows the password and
      // user data travelled only in the body.
      assertEquals(List.of("POST /WWPBaseObjects/WWP_GAM_API/WWP_GAMRegisterUser_CreateUser", "POST /WWPBaseObjects/WWP_GAM_API/WWP_GAMRepository_Login",
         "POST /WWPBaseObjects/WWP_GAM_API/WWP_GAM_RecoverPasswordStep2", "POST /WWPBaseObjects/WWP_GAM_API/WWP_GAMRepository_UpdateUserByKeyToCompleteUserData"), requests);
   }

   @Test
   void withNoServiceLayerAnsweringTheResultIsEmptyAndTheErrorSaid( ) throws IOException
   {
      int closedPort ;
      // Binding port 0 and closing the socket straight away yields a loopback port with no
      // listener, so a connection to it is expected to fail.
      try ( ServerSocket socket = new ServerSocket(0, 1, InetAddress.getLoopbackAddress()) )
      {
         closedPort = socket.getLocalPort();
      }
      String setting = System.getProperty(SETTING);
      System.setProperty(SETTING, "http://127.0.0.1:" + closedPort);
      try
      {
         SdtGxJsonError[] errorMessages = new SdtGxJsonError[1] ;
         // With no answer, the result is "", the code is "0" and the message is not empty, and the
         // login returns false instead of throwing.
         assertEquals("", callRpc("WWPBaseObjects/WWP_GAM_API/WWP_GAMUser_GetFullName", errorMessages)[0]);
         assertEquals("0", errorMessages[0].getgxTv_SdtGxJsonError_Code());
         assertFalse(errorMessages[0].getgxTv_SdtGxJsonError_Message().isEmpty());
         assertFalse(login("admin", "Admin#2026"));
      }
      finally
      {
         System.setProperty(SETTING, setting);
      }
   }
}
