package unnamed;

import java.util.LinkedHashMap;

/**
 * OkHttp's registry of TLS cipher suites by Java name (a TLS_/SSL_ alias shares one suite).
 * Copied from okhttp internals; needs CipherSuite with a public constructor and instances map,
 * which the real okhttp keeps private. Moved out of FunctionHandler with its lines; stays out of the build.
 */
public class CipherSuiteRegistry {
   /**
    * Always creates a new suite, replacing any one already registered under this exact name.
    */
   public static CipherSuite registerCipherSuite(String javaName) {
      CipherSuite suite = new CipherSuite(javaName);
      CipherSuite.instances.put(javaName, suite);
      return suite;
   }

   // A suite registered under the other TLS_/SSL_ prefix is shared under this name too.
   public synchronized CipherSuite getCipherSuite(String javaName) {
      // A null name throws here, before the map is read.
      javaName.getClass();
      LinkedHashMap instances = CipherSuite.instances;
      CipherSuite suite = (CipherSuite)instances.get(javaName);
      if (suite == null) {
         String alternateName;
         if (javaName.startsWith("TLS_")) {
            alternateName = "SSL_" + javaName.substring(4);
         } else if (javaName.startsWith("SSL_")) {
            alternateName = "TLS_" + javaName.substring(4);
         } else {
            // A name without either prefix has no alternate form, so the second lookup repeats the
            // first.
            alternateName = javaName;
         }

         suite = (CipherSuite)instances.get(alternateName);
         if (suite == null) {
            suite = new CipherSuite(javaName);
         }

         // The suite is stored under the requested name, so it is found directly next time. A
         // suite from the alternate name is shared under both names.
         instances.put(javaName, suite);
      }

      return suite;
   }
}
