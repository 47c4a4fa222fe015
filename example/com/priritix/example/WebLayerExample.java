/*
 * Example: the web layer's part of one user's visit. One ModelContext stands for the user's web
 * session; the user registers, logs in with remember-me, reads the session's validity, its role
 * names, the full name and the administrator flag, and logs out.
 *
 * Local mode:          mvn -q compile exec:java -Dexec.mainClass=com.priritix.example.WebLayerExample
 * Service-layer mode:  the same with -Dpriritix.servicelayer.url=http://127.0.0.1:PORT
 * An argument, if given, is the name to register.
 */
package com.priritix.example;

import com.genexus.GXExternalCollection;
import com.genexus.ModelContext;
import com.priritix.priritix_webgamsl.wwp_gamregisteruser_createuser_rpc;
import com.priritix.priritix_webgamsl.wwp_gamrepository_login_rpc;
import com.priritix.priritix_webgamsl.wwp_gamrepository_logout_rpc;
import com.priritix.priritix_webgamsl.wwp_gamsession_getrolenames_rpc;
import com.priritix.priritix_webgamsl.wwp_gamsession_isvalid_rpc;
import com.priritix.priritix_webgamsl.wwp_gamuser_getfullname_rpc;
import com.priritix.priritix_webgamsl.wwp_gamuser_isgamadministrator_rpc;

import genexus.security.api.genexussecurity.SdtGAMError;
import genexus.security.api.genexussecurity.SdtGAMLoginAdditionalParameters;
import genexus.security.api.genexussecurity.SdtGAMSession;

import java.util.Calendar;
import java.util.GregorianCalendar;

/**
 * Runs every job on one ModelContext, so the login's session token is what the later calls read
 * and the logout ends.
 */
public final class WebLayerExample
{
   private WebLayerExample( )
   {
   }

   @SuppressWarnings("unchecked")
   public static void main( String[] args )
   {
      ModelContext webSession = new ModelContext(WebLayerExample.class);
      // One-element array each job fills with its own errors, replacing what the previous job left
      // in errors[0].
      GXExternalCollection<SdtGAMError>[] errors = new GXExternalCollection[1] ;
      String userName = args.length > 0 ? args[0] : "erin.example" ;
      String password = "Example#2026" ;

      // Java evaluates arguments left to right, so errors[0] is read after this job has run and
      // shows its errors, not the previous job's.
      print("register " + userName, new wwp_gamregisteruser_createuser_rpc(0, webSession).executeUdp(userName, userName + "@example.com", "Erin", "Example",
         new GregorianCalendar(1992, Calendar.MAY, 17).getTime(), "F", password, errors), errors[0]);
      SdtGAMLoginAdditionalParameters parameters = new SdtGAMLoginAdditionalParameters(0, webSession);
      parameters.setgxTv_SdtGAMLoginAdditionalParameters_Rememberme(true);
      print("log in", new wwp_gamrepository_login_rpc(0, webSession).executeUdp(userName, password, parameters, errors), errors[0]);
      print("session valid", new wwp_gamsession_isvalid_rpc(0, webSession).executeUdp(new SdtGAMSession[1], errors), errors[0]);
      // These three take the user from the login held by webSession, so they belong between the
      // login and the logout.
      System.out.println("role names: " + new wwp_gamsession_getrolenames_rpc(0, webSession).executeUdp());
      System.out.println("full name: " + new wwp_gamuser_getfullname_rpc(0, webSession).executeUdp());
      System.out.println("administrator: " + new wwp_gamuser_isgamadministrator_rpc(0, webSession).executeUdp());
      print("log out", new wwp_gamrepository_logout_rpc(0, webSession).executeUdp(errors), errors[0]);
   }

   /**
    * Prints one line: the step, its result, then each error's code and message. An empty
    * collection adds nothing; a null one throws.
    */
   private static void print( String step ,
                              boolean isOk ,
                              GXExternalCollection<SdtGAMError> errors )
   {
      StringBuilder line = new StringBuilder(step + ": " + isOk);
      for ( int i = 0; i < errors.size(); i++ )
      {
         line.append(" [error ").append(errors.elementAt(i).getgxTv_SdtGAMError_Code()).append(": ").append(errors.elementAt(i).getgxTv_SdtGAMError_Message()).append("]");
      }
      System.out.println(line);
   }
}
