/*
 * Hostname check that PostRequestTask installs on HTTPS connections: a host passes only when the
 * SSL session is still valid and the platform default verifier also accepts it.
 */
package com.daldavel.peppermint;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLSession;

class SessionHostnameVerifier implements HostnameVerifier {
    
    final PostRequestTask requestTask;
    
	SessionHostnameVerifier(PostRequestTask requestTask) {
		this.requestTask = requestTask;
	}
	
	public boolean verify(String hostname, SSLSession session) {
        return session.isValid() && HttpsURLConnection.getDefaultHostnameVerifier().verify(hostname, session);
    }
}
