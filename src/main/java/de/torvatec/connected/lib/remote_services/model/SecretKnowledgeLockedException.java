package de.torvatec.connected.lib.remote_services.model;

/**
 * The secret knowledge is locked after repeated wrong answers.
 */
public class SecretKnowledgeLockedException extends Exception {
}
