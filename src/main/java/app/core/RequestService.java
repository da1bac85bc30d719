package app.core;

/**
 * The request service the chat module reaches through ServiceLocator.
 */
public interface RequestService {
}
