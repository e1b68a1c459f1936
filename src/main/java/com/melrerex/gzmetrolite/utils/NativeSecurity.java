package com.melrerex.gzmetrolite.utils;

import standin.GzKeyStore;

public class NativeSecurity {

   private static boolean loaded;

   static {
      // Loaded once when the class is initialised, before c1 or d2 can be called. Where the
      // library cannot load, the keys come from the stand-in key store.
      try {
         System.loadLibrary("security");
         loaded = true;
      } catch (UnsatisfiedLinkError e) {
         loaded = false;
      }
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
      return loaded ? getSecretB() : GzKeyStore.serverPublicKey();
   }

   /** Key that signs requests (the native store's first secret). */
   public static String getPrivateKey() {
      return loaded ? getSecretA() : GzKeyStore.clientPrivateKey();
   }
}
