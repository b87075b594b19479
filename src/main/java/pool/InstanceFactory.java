package pool;

/**
 * Makes a new instance on each call.
 */
public interface InstanceFactory {
    Object create();
}
