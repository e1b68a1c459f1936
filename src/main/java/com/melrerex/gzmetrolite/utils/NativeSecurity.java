package com.melrerex.gzmetrolite.utils;

public class NativeSecurity {

   static {
      // Loaded once when the class is initialised, before c1 or d2 can be called.
      System.loadLibrary("security");
   }

   public static native String c1(String defaultString);

   public static native String d2(String defaultString);

   public static String getSecretA() {
      return c1("NJJFwhJCB").replaceAll("\\[", "Z").replaceAll("\\{", "z");
   }

   public static String getSecretB() {
      return d2("NJJCJkBOC").replaceAll("\\[", "Z").replaceAll("\\{", "z");
   }

   /** Key of the server's signatures (the native store's second secret). */
   public static String getPublicKey() {
      return getSecretB();
   }

   /** Key that signs requests (the native store's first secret). */
   public static String getPrivateKey() {
      return getSecretA();
   }
}
