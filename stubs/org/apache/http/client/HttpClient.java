// Stand-in for the Apache HTTP client: the type named by Volley's pre-API-9 branch, which the JVM loads to verify Volley.
package org.apache.http.client;

/** Never used at run time: Volley takes its HttpURLConnection stack on every API level the app runs on. */
public interface HttpClient {
}
