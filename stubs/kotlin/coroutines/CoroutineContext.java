package kotlin.coroutines;

/**
 * Stand-in for kotlin-stdlib's type, which stays off the class path (see README).
 */
public interface CoroutineContext {
}
