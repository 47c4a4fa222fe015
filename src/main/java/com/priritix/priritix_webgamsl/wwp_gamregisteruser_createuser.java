/*
 * Creates a user account from the given name, email, first and last name, birthday, gender and
 * password, and reports the outcome as a two-element JSON array of strings. The first element is
 * the error collection as serialized by wwp_gamerrorcollection_tojsonstring; the second is the
 * success flag as text. wwp_gamregisteruser_createuser_rpc runs this procedure on its local path
 * and parses that array back. Data stores are committed only after a successful save. execute_int
 * stores the parameters before initialize and privateExecute run, and cleanup hands the JSON to
 * the caller's one-element array.
 */
package com.priritix.priritix_webgamsl;

import com.genexus.Application;
import com.genexus.GXExternalCollection;
import com.genexus.GXProcedure;
import com.genexus.GXSimpleCollection;
import com.genexus.GXutil;
import com.genexus.ModelContext;
import com.genexus.db.DataStoreProvider;
import com.genexus.db.IDataStoreProvider;
import com.genexus.db.ILocalDataStoreHelper;

import genexus.security.api.genexussecurity.SdtGAMError;
import genexus.security.api.genexussecurity.SdtGAMUser;

import java.util.Date;

public final  class wwp_gamregisteruser_createuser extends GXProcedure
{
   public wwp_gamregisteruser_createuser( int remoteHandle )
   {
      super( remoteHandle , new ModelContext( wwp_gamregisteruser_createuser.class ), "" );
   }

   public wwp_gamregisteruser_createuser( int remoteHandle ,
                                          ModelContext context )
   {
      super( remoteHandle , context, "");
   }

   /**
    * The parameters are, in order, name, email, first name, last name, birthday, gender and
    * password; the JSON result is returned directly instead of through an array.
    */
   public String executeUdp( String aP0 ,
                             String aP1 ,
                             String aP2 ,
                             String aP3 ,
                             Date aP4 ,
                             String aP5 ,
                             String aP6 )
   {
      resultOut = new String[] {""};
      execute_int(aP0, aP1, aP2, aP3, aP4, aP5, aP6, resultOut);
      return resultOut[0] ;
   }

   public void execute( String aP0 ,
                        String aP1 ,
                        String aP2 ,
                        String aP3 ,
                        Date aP4 ,
                        String aP5 ,
                        String aP6 ,
                        String[] aP7 )
   {
      execute_int(aP0, aP1, aP2, aP3, aP4, aP5, aP6, aP7);
   }

   private void execute_int( String aP0 ,
                             String aP1 ,
                             String aP2 ,
                             String aP3 ,
                             Date aP4 ,
                             String aP5 ,
                             String aP6 ,
                             String[] aP7 )
   {
      wwp_gamregisteruser_createuser.this.name = aP0;
      wwp_gamregisteruser_createuser.this.email = aP1;
      wwp_gamregisteruser_createuser.this.firstName = aP2;
      wwp_gamregisteruser_createuser.this.lastName = aP3;
      wwp_gamregisteruser_createuser.this.birthday = aP4;
      wwp_gamregisteruser_createuser.this.gender = aP5;
      wwp_gamregisteruser_createuser.this.password = aP6;
      wwp_gamregisteruser_createuser.this.resultOut = aP7;
      initialize();
      privateExecute();
   }

   private void privateExecute( )
   {
      // The user object is created in initialize, so each run fills a fresh SdtGAMUser.
      user.setgxTv_SdtGAMUser_Name(name);
      user.setgxTv_SdtGAMUser_Email(email);
      user.setgxTv_SdtGAMUser_Firstname(firstName);
      user.setgxTv_SdtGAMUser_Lastname(lastName);
      user.setgxTv_SdtGAMUser_Birthday(birthday);
      user.setgxTv_SdtGAMUser_Gender(gender);
      user.setgxTv_SdtGAMUser_Password(password);
      user.save();
      // success() is read after save and decides between committing and collecting the errors that
      // save reported.
      isOk = user.success();
      if ( isOk )
      {
         // On failure this commit is skipped and the errors are read instead.
         Application.commitDataStores(context, remoteHandle, pr_default, "priritix_webgamsl.wwp_gamregisteruser_createuser");
      }
      else
      {
         errors = user.geterrors();
      }
      // Serialization runs on both paths; on success errors is still the empty collection from
      // initialize, so element 0 holds an empty JSON array.
      tempStringArray[0] = errorsJson;
      new com.priritix.priritix_webgamsl.wwp_gamerrorcollection_tojsonstring(remoteHandle, context).execute( errors, tempStringArray) ;
      errorsJson = tempStringArray[0];
      // The errors JSON goes first and the flag second, because the rpc procedure reads the errors
      // from element 0 and parses element 1 with GXutil.boolval; a failed save gives the error
      // list followed by the false flag text.
      results.add(errorsJson, 0);
      results.add(GXutil.booltostr( isOk), 0);
      resultsJson = results.toJSonString(false);
      cleanup();
   }

   protected void cleanup( )
   {
      resultOut[0] = resultsJson;
      CloseOpenCursors();
      exitApp();
   }

   protected void CloseOpenCursors( )
   {
   }

   public void initialize( )
   {
      resultsJson = "";
      user = new SdtGAMUser(remoteHandle, context);
      errors = new GXExternalCollection(SdtGAMError.class, "GAMError", "http://tempuri.org/", remoteHandle);
      errorsJson = "";
      tempStringArray = new String[1];
      results = new GXSimpleCollection(String.class, "internal", "");
      // The helper given here has no cursors; in this class pr_default is used only by the
      // commitDataStores call.
      pr_default = new DataStoreProvider(context, remoteHandle, new com.priritix.priritix_webgamsl.wwp_gamregisteruser_createuser__default(),
         new Object[] {
         }
      );
      errorCode = (short)(0);
   }

   private short errorCode ;
   private String firstName ;
   private String lastName ;
   private String gender ;
   private String password ;
   /**
    * One-element holder that receives the out parameter of wwp_gamerrorcollection_tojsonstring.
    */
   private String[] tempStringArray ;
   private Date birthday ;
   private boolean isOk ;
   private String name ;
   private String email ;
   private String resultsJson ;
   private String errorsJson ;
   private SdtGAMUser user ;
   private String[] resultOut ;
   private IDataStoreProvider pr_default ;
   private GXSimpleCollection<String> results ;
   private GXExternalCollection<SdtGAMError> errors ;
}

/**
 * The data-store helper of wwp_gamregisteruser_createuser: the procedure runs no SQL, so it has no
 * cursors.
 */
final  class wwp_gamregisteruser_createuser__default implements ILocalDataStoreHelper
{
   public Object[] getCursors( )
   {
      return new Object[] {} ;
   }
}
