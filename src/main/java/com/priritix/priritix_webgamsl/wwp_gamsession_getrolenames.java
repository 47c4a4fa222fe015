/*
 * Builds one display string of the current session's roles. privateExecute asks a new
 * SdtGAMSession for its role collection and joins the roles with ", ". Each role contributes its
 * description, or its name when the description is empty. cleanup then copies the string into the
 * caller's one-element array. execute_int must run initialize before privateExecute so that the
 * string starts empty and the collections exist.
 */
package com.priritix.priritix_webgamsl;

import com.genexus.GXExternalCollection;
import com.genexus.GXProcedure;
import com.genexus.GXutil;
import com.genexus.ModelContext;

import genexus.security.api.genexussecurity.SdtGAMError;
import genexus.security.api.genexussecurity.SdtGAMRole;
import genexus.security.api.genexussecurity.SdtGAMSession;

public final  class wwp_gamsession_getrolenames extends GXProcedure
{
   public wwp_gamsession_getrolenames( int remoteHandle )
   {
      super( remoteHandle, new ModelContext( wwp_gamsession_getrolenames.class ) ,"");
   }

   public wwp_gamsession_getrolenames( int remoteHandle ,
                                       ModelContext context )
   {
      super( remoteHandle , context, "");
   }

   /**
    * Function form of the procedure: it supplies a fresh one-element array as the output slot and
    * returns whatever cleanup wrote into it.
    */
   public String executeUdp( )
   {
      aP0 = new String[] {""};
      execute(aP0);
      return aP0[0];
   }

   public void execute( String[] aP0 )
   {
      execute_int(aP0);
   }

   private void execute_int( String[] aP0 )
   {
      wwp_gamsession_getrolenames.this.aP0 = aP0;
      initialize();
      privateExecute();
   }

   private void privateExecute( )
   {
      // The error collection goes in and comes back through a one-element array, so the value read
      // back afterwards can be a different object from the one passed.
      errorsHolder[0] = GAMErrorCollection;
      GAMRoleCollection = new SdtGAMSession(remoteHandle, context).getroles(errorsHolder);
      GAMErrorCollection = errorsHolder[0];
      index = 1 ;
      /* Comma-separated list of role descriptions, falling back to the role name */
      while ( index <= GAMRoleCollection.size() )
      {
         GAMRole = GAMRoleCollection.elementAt(-1+index);
         // A separator is added only when the string is already non-empty, so no leading comma
         // appears. For roles with descriptions "Admin" and "" (the second named "Guest") the
         // result is "Admin, Guest"; with no roles it stays empty.
         if ( (GXutil.strcmp("", rolesDescriptions)!=0) )
         {
            rolesDescriptions = rolesDescriptions + ", " ;
         }
         rolesDescriptions = rolesDescriptions + ((GXutil.strcmp("", GAMRole.getgxTv_SdtGAMRole_Description())==0) ? GAMRole.getgxTv_SdtGAMRole_Name() : GAMRole.getgxTv_SdtGAMRole_Description()) ;
         index = index+1 ;
      }
      cleanup();
   }

   protected void cleanup( )
   {
      // The output is stored in the caller's array before exitApp runs.
      aP0[0] = rolesDescriptions ;
      CloseOpenCursors();
      exitApp();
   }

   protected void CloseOpenCursors( )
   {
   }

   public void initialize( )
   {
      rolesDescriptions = "" ;
      GAMRoleCollection = new GXExternalCollection(SdtGAMRole.class, "GAMRole", "http://tempuri.org/", remoteHandle);
      GAMErrorCollection = new GXExternalCollection(SdtGAMError.class, "GAMError", "http://tempuri.org/", remoteHandle);
      errorsHolder = new GXExternalCollection[1];
      GAMRole = new SdtGAMRole(remoteHandle, context);
      errorCode = (short)(0) ;
   }

   private short errorCode ;
   private int index ;
   private String rolesDescriptions ;
   private String[] aP0 ;
   private GXExternalCollection<SdtGAMRole> GAMRoleCollection ;
   private GXExternalCollection<SdtGAMError> GAMErrorCollection ;
   private GXExternalCollection<SdtGAMError>[] errorsHolder ;
   private SdtGAMRole GAMRole ;
}
