/*
 * Keeps a registry of HTTP clients keyed by the id each client reports, so callers hold only an
 * int handle. newClientInstance builds a client with the given timeouts, stores it, and returns
 * its id. Every later call looks that handle up first, and an unknown or already destroyed id
 * throws a RuntimeException. A client stays in the map until destroyClient shuts it down and
 * removes it.
 */
package com.daldario.mlb;

import android.app.Application;

import java.util.HashMap;
import java.util.Map;

public class AceHttpClientManager {
    protected Application application;
    protected Map<Integer, AceHttpClient> clients;

    public AceHttpClientManager(Application application) {
        this.application = application;
        clients = new HashMap<Integer, AceHttpClient>();
    }

    public int newClientInstance(int connTimeout, int timeout) {
        AceHttpClient client = new AceHttpClient(application, connTimeout, timeout);
        clients.put(client.getClientId(), client);
        return client.getClientId();
    }

    /**
     * Shutdown runs before removal. If the id is unknown, getClient throws, so nothing is shut
     * down or removed.
     */
    public void destoryClient(int clientId) {
        AceHttpClient client = getClient(clientId);
        client.shutdown();
        clients.remove(clientId);
    }

    /**
     * This is the single lookup point for every public method, so all of them fail the same way on
     * a missing handle.
     */
    private AceHttpClient getClient(int clientId) {
        AceHttpClient client = clients.get(clientId);
        if (client == null) throw new RuntimeException("Not exist AceHttpClient... id : " + clientId);
        return client;
    }

    public int requestGet(int clientId, String url, Map<String, String> headers)
    {
        return getClient(clientId).get(url, headers);
    }

    public int requestPost(int clientId, String url, Map<String, String> headers, Map<String, String> postData, boolean isSecure) {
        return getClient(clientId).post(url, headers, postData, isSecure);
    }

    public AceHttpClient.Response getResponse(int clientId) {
        return getClient(clientId).getResponse();
    }

    public boolean hasResponse(int clientId) {
        return getClient(clientId).hasResponse();
    }
}
