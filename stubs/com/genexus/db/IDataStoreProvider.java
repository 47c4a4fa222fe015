/*
 * Stand-in for the runtime's data-store provider type, as the procedures hold it.
 */
package com.genexus.db;

public interface IDataStoreProvider
{
}
