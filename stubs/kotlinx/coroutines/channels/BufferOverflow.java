package kotlinx.coroutines.channels;

/**
 * Stand-in for kotlinx-coroutines' type, which stays off the class path (see README).
 */
public enum BufferOverflow {
    SUSPEND, DROP_OLDEST, DROP_LATEST
}
