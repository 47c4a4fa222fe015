/*
 * Stand-in for the runtime's data-store helper type: a procedure's helper lists its cursors.
 */
package com.genexus.db;

public interface ILocalDataStoreHelper
{
   Object[] getCursors( ) ;
}
