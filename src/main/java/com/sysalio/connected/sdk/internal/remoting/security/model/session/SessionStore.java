/*
 * Two operations on session ids, each able to fail with PersistSessionException.
 * PairingServiceClientImpl adds an id when a pairing starts and removes it when the pairing
 * completes.
 */
package com.sysalio.connected.sdk.internal.remoting.security.model.session;

import com.sysalio.connected.sdk.internal.remoting.security.exceptions.PersistSessionException;

/**
 * Keeps the ids of the pairing sessions the car has opened and not yet ended.
 */
public interface SessionStore {

    void addSession(String sessionId) throws PersistSessionException;

    void removeSession(String sessionId) throws PersistSessionException;
}
