package drawable;

/**
 * Passed to the path builder so it records each corner's and edge's shadow operations on owner.
 */
public final class PathListener {
  public final Object owner;

  public PathListener(Object owner) {
    this.owner = owner;
  }
}
