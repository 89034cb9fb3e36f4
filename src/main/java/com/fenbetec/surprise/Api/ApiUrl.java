/*
 * Holds the base address that every Api path is resolved against.
 */
package com.fenbetec.surprise.Api;

public class ApiUrl {

   public static final String BASE_URL = "https://server.example/mslapi16247-v2/";


}
