/*
 * Reads the GAM remote initial properties for an IDP state from SdtGAMRepository and returns them
 * as a single JSON string. Each property is serialized to its own JSON string, and those strings
 * are gathered into a string collection that is then serialized as a whole. The result is an array
 * of strings, not an array of objects. wwp_gamrepository_getgamremoteinitialproperties_rpc calls
 * this procedure on its local path and parses exactly that shape back into properties.
 */
package com.priritix.priritix_webgamsl;

import com.genexus.GXExternalCollection;
import com.genexus.GXProcedure;
import com.genexus.GXSimpleCollection;
import com.genexus.ModelContext;

import genexus.security.api.genexussecurity.SdtGAMProperty;
import genexus.security.api.genexussecurity.SdtGAMRepository;

public final  class wwp_gamrepository_getgamremoteinitialproperties extends GXProcedure
{
   public wwp_gamrepository_getgamremoteinitialproperties( int remoteHandle )
   {
      super( remoteHandle, new ModelContext( wwp_gamrepository_getgamremoteinitialproperties.class ), "" );
   }

   public wwp_gamrepository_getgamremoteinitialproperties( int remoteHandle ,
                                                           ModelContext context )
   {
      super( remoteHandle , context, "");
   }

   /**
    * Returns the JSON text that cleanup stores in propertiesJsonOut[0].
    */
   public String executeUdp( String aP0 )
   {
      propertiesJsonOut = new String[] {""};
      execute(aP0, propertiesJsonOut);
      return propertiesJsonOut[0] ;
   }

   public void execute( String aP0 ,
                        String[] aP1 )
   {
      wwp_gamrepository_getgamremoteinitialproperties.this.AV9IDP_State = aP0;
      wwp_gamrepository_getgamremoteinitialproperties.this.propertiesJsonOut = aP1;
      initialize();
      privateExecute();
   }

   private void privateExecute( )
   {
      // The IDP state passes through unchanged to the repository call.
      AV8GAMProperties = new SdtGAMRepository(remoteHandle, context).getgamremoteinitialproperties(AV9IDP_State);
      AV11GAMPropertiesJsonCollection = new GXSimpleCollection<String>(String.class, "internal", "");
      AV15GXV1 = 1;
      // AV15GXV1 counts from 1 while elementAt is zero-based, hence the -1. With no properties,
      // the loop is skipped and the collection stays empty.
      while ( AV15GXV1 <= AV8GAMProperties.size() )
      {
         AV12GAMProperty = AV8GAMProperties.elementAt(-1+AV15GXV1);
         // Each element is an already-serialized property, so two properties yield an array of two
         // strings, each holding one property's JSON.
         AV11GAMPropertiesJsonCollection.add(AV12GAMProperty.tojsonstring(), 0);
         AV15GXV1 = AV15GXV1+1;
      }
      AV10GAMPropertiesJson = AV11GAMPropertiesJsonCollection.toJSonString(false);
      cleanup();
   }

   protected void cleanup( )
   {
      // Writes the result to the caller's array at index 0, which must exist.
      this.propertiesJsonOut[0] = AV10GAMPropertiesJson;
      CloseOpenCursors();
      this.exitApp();
   }

   protected void CloseOpenCursors( )
   {
   }

   /**
    * Resets the working fields so each run starts from empty values.
    */
   public void initialize( )
   {
      AV10GAMPropertiesJson = "";
      AV8GAMProperties = new GXExternalCollection<SdtGAMProperty>(SdtGAMProperty.class, "GAMProperty", "http://tempuri.org/", remoteHandle);
      AV11GAMPropertiesJsonCollection = new GXSimpleCollection<String>(String.class, "internal", "");
      AV12GAMProperty = new SdtGAMProperty(remoteHandle, context);
      Gx_err = (short)(0);
   }

   private short Gx_err ;
   private int AV15GXV1 ;
   private String AV9IDP_State ;
   private String AV10GAMPropertiesJson ;
   private String[] propertiesJsonOut ;
   private GXSimpleCollection<String> AV11GAMPropertiesJsonCollection ;
   private GXExternalCollection<SdtGAMProperty> AV8GAMProperties ;
   private SdtGAMProperty AV12GAMProperty ;
}
