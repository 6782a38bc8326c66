package de.torvatec.connected.lib.remote_services.model;

/**
 * The secret knowledge answer given for a door unlock was wrong.
 */
public class SecretKnowledgeInvalidException extends Exception {
}
