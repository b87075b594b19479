/*
 * Value object whose twelve fields are final and set only by the constructor, and which callers
 * read directly.
 */
package app.chat.text;

import treatment.CornerTreatment;

/**
 * Corner treatments and sizes, clockwise from the top right, and the four edges (right, bottom,
 * left, top). The edges are only required to be present.
 */
public final class ShapeAppearanceModel {
  public final CornerTreatment topRightCorner;
  public final CornerTreatment bottomRightCorner;
  public final CornerTreatment bottomLeftCorner;
  public final CornerTreatment topLeftCorner;
  /**
   * Each size is a CornerSize, so a corner's measure is worked out from the bounds passed in later
   * rather than fixed here. Each size shares its position name with a treatment field.
   */
  public final CornerSize topRightCornerSize;
  public final CornerSize bottomRightCornerSize;
  public final CornerSize bottomLeftCornerSize;
  public final CornerSize topLeftCornerSize;
  /**
   * Edges are typed Object, so nothing here limits what an edge may be.
   */
  public final Object rightEdge;
  public final Object bottomEdge;
  public final Object leftEdge;
  public final Object topEdge;

  /**
   * Arguments follow the field order: four treatments, four sizes, then four edges. Two arguments
   * of the same type can be swapped without any compile error, and nulls are stored as given.
   */
  public ShapeAppearanceModel(CornerTreatment topRightCorner, CornerTreatment bottomRightCorner,
          CornerTreatment bottomLeftCorner, CornerTreatment topLeftCorner, CornerSize topRightCornerSize,
          CornerSize bottomRightCornerSize, CornerSize bottomLeftCornerSize, CornerSize topLeftCornerSize,
          Object rightEdge, Object bottomEdge, Object leftEdge, Object topEdge) {
    this.topRightCorner = topRightCorner;
    this.bottomRightCorner = bottomRightCorner;
    this.bottomLeftCorner = bottomLeftCorner;
    this.topLeftCorner = topLeftCorner;
    this.topRightCornerSize = topRightCornerSize;
    this.bottomRightCornerSize = bottomRightCornerSize;
    this.bottomLeftCornerSize = bottomLeftCornerSize;
    this.topLeftCornerSize = topLeftCornerSize;
    this.rightEdge = rightEdge;
    this.bottomEdge = bottomEdge;
    this.leftEdge = leftEdge;
    this.topEdge = topEdge;
  }
}
