package pool;

/**
 * Marks a class that hands out instances.
 */
public interface InstanceSource {
}
