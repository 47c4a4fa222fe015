/*
 * Checks that a collection of errors survives conversion to a JSON string and back through the two
 * conversion jobs, keeping each code, each message and their order, and that an empty collection
 * becomes "[]".
 */
package com.priritix.priritix_webgamsl;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.genexus.GXExternalCollection;
import com.genexus.ModelContext;

import genexus.security.api.genexussecurity.SdtGAMError;

import org.junit.jupiter.api.Test;

class GAMErrorCollectionJsonTest
{
   private final ModelContext context = new ModelContext(GAMErrorCollectionJsonTest.class);

   /**
    * Serialises the collection with one job and parses the text back with the other. A null
    * expectedJson skips the check of the exact text, and the parsed collection comes back through
    * the one-element array.
    */
   @SuppressWarnings("unchecked")
   private GXExternalCollection<SdtGAMError> roundTrip( GXExternalCollection<SdtGAMError> errors ,
                                                        String expectedJson )
   {
      String json = new wwp_gamerrorcollection_tojsonstring(0, context).executeUdp(errors);
      if ( expectedJson != null )
      {
         assertEquals(expectedJson, json);
      }
      GXExternalCollection<SdtGAMError>[] back = new GXExternalCollection[1] ;
      new wwp_gamerrorcollection_fromjsonstring(0, context).execute(json, back);
      return back[0] ;
   }

   @Test
   void twoDifferentErrorsComeBackDifferentAndInOrder( )
   {
      GXExternalCollection<SdtGAMError> errors = new GXExternalCollection<>(SdtGAMError.class, "GAMError", "http://tempuri.org/", 0);
      for ( String json : new String[] {"{\"Code\":12,\"Message\":\"The password is not correct\"}", "{\"Code\":13,\"Message\":\"The user is not active\"}"} )
      {
         SdtGAMError error = new SdtGAMError(0, context);
         error.fromjsonstring(json);
         // The assertions below expect the errors back in the order they were added, code 12
         // first.
         errors.add(error, 0);
      }
      GXExternalCollection<SdtGAMError> back = roundTrip(errors, null);
      assertEquals(2, back.size());
      assertEquals(12, back.elementAt(0).getgxTv_SdtGAMError_Code());
      assertEquals("The password is not correct", back.elementAt(0).getgxTv_SdtGAMError_Message());
      assertEquals(13, back.elementAt(1).getgxTv_SdtGAMError_Code());
      assertEquals("The user is not active", back.elementAt(1).getgxTv_SdtGAMError_Message());
   }

   @Test
   void noErrorsGiveAnEmptyArrayAndBack( )
   {
      // An empty collection must give exactly "[]" and must parse back to size 0 rather than fail.
      assertEquals(0, roundTrip(new GXExternalCollection<>(SdtGAMError.class, "GAMError", "http://tempuri.org/", 0), "[]").size());
   }
}
