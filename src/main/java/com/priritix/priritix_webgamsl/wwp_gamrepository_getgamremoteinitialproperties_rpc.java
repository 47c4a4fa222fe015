/*
 * Returns the GAM remote initial properties for an IDP state as a collection of SdtGAMProperty.
 * When wwp_isgaminservicelayer reports true, the JSON comes from an RPC GET with the state in the
 * query string; otherwise it comes from a direct call to
 * wwp_gamrepository_getgamremoteinitialproperties. Both paths leave a JSON array of strings in
 * AV11Result. Each string is then parsed into a new property and added to a fresh collection,
 * which cleanup publishes through the caller's array.
 */
package com.priritix.priritix_webgamsl;

import com.genexus.GXExternalCollection;
import com.genexus.GXProcedure;
import com.genexus.GXSimpleCollection;
import com.genexus.GXutil;
import com.genexus.ModelContext;
import com.priritix.priritix_commonobjects.SdtGxJsonError;
import com.priritix.priritix_websl.wwp_isgaminservicelayer;

import genexus.security.api.genexussecurity.SdtGAMProperty;

public final  class wwp_gamrepository_getgamremoteinitialproperties_rpc extends GXProcedure
{
   public wwp_gamrepository_getgamremoteinitialproperties_rpc( int remoteHandle )
   {
      super( remoteHandle, new ModelContext( wwp_gamrepository_getgamremoteinitialproperties_rpc.class ), "" );
   }

   public wwp_gamrepository_getgamremoteinitialproperties_rpc( int remoteHandle ,
                                                               ModelContext context )
   {
      super( remoteHandle , context, "");
   }

   /**
    * Wraps execute with a one-element array and returns whatever cleanup stored in it.
    */
   public GXExternalCollection<SdtGAMProperty> executeUdp( String aP0 )
   {
      propertiesOut = new GXExternalCollection[] {new GXExternalCollection()};
      execute(aP0, propertiesOut);
      return propertiesOut[0] ;
   }

   public void execute( String aP0 ,
                        GXExternalCollection<SdtGAMProperty>[] aP1 )
   {
      wwp_gamrepository_getgamremoteinitialproperties_rpc.this.AV9IDP_State = aP0;
      wwp_gamrepository_getgamremoteinitialproperties_rpc.this.propertiesOut = aP1;
      initialize();
      privateExecute();
   }

   private void privateExecute( )
   {
      // This check chooses the remote call or the local procedure; the holder arrays carry values
      // in and out through index 0.
      if ( new wwp_isgaminservicelayer(remoteHandle, context).executeUdp( ) )
      {
         errorMessagesHolder[0] = AV10ErrorMessages;
         resultHolder[0] = AV11Result;
         // %1 is replaced by the IDP state, URL-encoded, as the Idp_state query value.
         new com.priritix.priritix_webgamsl.wwp_execute_rpccaller(remoteHandle, context).execute(GXutil.format("WWPBaseObjects/WWP_GAM_API/WWP_GAMRepository_GetGAMRemoteInitialProperties?Idp_state=%1",GXutil.URLEncode(AV9IDP_State),"","","","","","","",""),"GET","","",true,errorMessagesHolder,resultHolder);
         AV10ErrorMessages = errorMessagesHolder[0];
         AV11Result = resultHolder[0];
      }
      else
      {
         resultHolder[0] = AV11Result;
         new com.priritix.priritix_webgamsl.wwp_gamrepository_getgamremoteinitialproperties(remoteHandle, context).execute( AV9IDP_State, resultHolder ) ;
         AV11Result = resultHolder[0];
      }
      // Expects an array of JSON strings, one per property, which is the shape the local procedure
      // builds.
      AV12GAMPropertiesJsonCollection.fromJSonString(AV11Result, null);
      // A fresh collection, so only the properties parsed below reach the caller.
      AV8GAMProperties = new GXExternalCollection<SdtGAMProperty>(SdtGAMProperty.class, "GAMProperty", "http://tempuri.org/", remoteHandle);
      AV17GXV1 = 1;
      // AV17GXV1 counts from 1 while elementAt is zero-based, hence the -1. For two strings, it
      // reads indexes 0 and 1.
      while ( AV17GXV1 <= AV12GAMPropertiesJsonCollection.size() )
      {
         AV14GAMPropertiesJson = AV12GAMPropertiesJsonCollection.elementAt(-1+AV17GXV1);
         // A new instance for every element, as add stores the object it is given.
         AV13GAMProperty = new SdtGAMProperty(remoteHandle, context);
         AV13GAMProperty.fromjsonstring(AV14GAMPropertiesJson);
         AV8GAMProperties.add(AV13GAMProperty, 0);
         AV17GXV1 = AV17GXV1+1;
      }
      cleanup();
   }

   protected void cleanup( )
   {
      // Publishes the collection to the caller's array at index 0.
      this.propertiesOut[0] = AV8GAMProperties;
      CloseOpenCursors();
      this.exitApp();
   }

   protected void CloseOpenCursors( )
   {
   }

   /**
    * Resets all working fields, including the holders that privateExecute writes into.
    */
   public void initialize( )
   {
      AV8GAMProperties = new GXExternalCollection<SdtGAMProperty>(SdtGAMProperty.class, "GAMProperty", "http://tempuri.org/", remoteHandle);
      AV11Result = "";
      AV10ErrorMessages = new SdtGxJsonError(remoteHandle, context);
      errorMessagesHolder = new SdtGxJsonError[1];
      resultHolder = new String[1] ;
      AV12GAMPropertiesJsonCollection = new GXSimpleCollection<String>(String.class, "internal", "");
      AV14GAMPropertiesJson = "";
      AV13GAMProperty = new SdtGAMProperty(remoteHandle, context);
      Gx_err = (short)(0);
   }

   private short Gx_err ;
   private int AV17GXV1 ;
   private String AV9IDP_State ;
   private String[] resultHolder ;
   private String AV11Result ;
   private String AV14GAMPropertiesJson ;
   private GXExternalCollection<SdtGAMProperty>[] propertiesOut ;
   private GXSimpleCollection<String> AV12GAMPropertiesJsonCollection ;
   private GXExternalCollection<SdtGAMProperty> AV8GAMProperties ;
   private SdtGAMProperty AV13GAMProperty ;
   private SdtGxJsonError AV10ErrorMessages ;
   private SdtGxJsonError[] errorMessagesHolder ;
}
