package kotlinx.coroutines.flow;

/**
 * Stand-in for kotlinx-coroutines' type, which stays off the class path (see README).
 */
public interface Flow {
}
