/*
 * Traces a shape's outline into a caller's Path, corner by corner, clockwise from the top right.
 * appendShapeTo has each corner treatment write its corner into a ShapePath. It places that corner
 * with a translate-and-rotate transform at its bounds corner and derives an edge transform at the
 * corner's end point. A second pass joins the start points, corner paths and straight edges, and
 * any edge that overlaps a corner goes to connectingPath, which is unioned in after closing. When
 * a PathListener is given, copies of each corner's and edge's shadow operations and transforms are
 * stored in the listener's ShadowedShapeDrawable owner.
 */
package app.chat.text;

import android.graphics.Matrix;
import android.graphics.Path;
import android.graphics.PointF;
import android.graphics.RectF;

import java.util.ArrayList;
import java.util.BitSet;

import drawable.PathListener;
import treatment.CornerTreatment;

/**
 * Builds the outline path of a shape from its corner treatments, corner sizes and edges.
 */
public final class ShapePathBuilder {

  // Corner paths, one per corner, starting at the top right and going clockwise
  public final ShapePath[] cornerPaths = new ShapePath[4];

  // Transforms that place each corner path at its corner of the bounds
  public final Matrix[] cornerTransforms = new Matrix[4];

  // Transforms that place each edge at the end of the preceding corner
  public final Matrix[] edgeTransforms = new Matrix[4];

  // Reused point for the corner position
  public final PointF pointF = new PointF();

  // Collects edges that overlap a corner; merged into the result at the end
  public final Path connectingPath = new Path();

  // Rectangle of the bounds
  public final Path boundsPath = new Path();

  // Reused shape path for the edges
  public final ShapePath edgeShapePath = new ShapePath();

  // Reused point buffers
  public final float[] scratch = new float[2];
  public final float[] scratch2 = new float[2];

  // Reused path for the current edge
  public final Path edgePath = new Path();

  // Reused path for the corner in the intersection check
  public final Path intersectPath = new Path();

  /**
   * Set to true by the constructor, so edges are always tested against both neighbouring corners.
   */
  public final boolean edgeIntersectionCheckEnabled;

  public ShapePathBuilder() {
    edgeIntersectionCheckEnabled = true;
    int xi = 0;
    while (xi < 4) {
      this.cornerPaths[xi] = new ShapePath();
      this.cornerTransforms[xi] = new Matrix();
      this.edgeTransforms[xi] = new Matrix();
      xi++;
    }
  }

  /**
   * Every call overwrites the shared fields, so concurrent calls on one builder would corrupt each
   * other's paths.
   */
  public final void appendShapeTo(
          ShapeAppearanceModel shapeAppearanceModel,
          float interpolation,
          RectF bounds,
          PathListener callback,
          Path path) {
    // Rewinding the caller's path means it afterwards holds only this shape.
    path.rewind();
    final Path connectingPath = this.connectingPath;
    connectingPath.rewind();
    final Path boundsPath = this.boundsPath;
    boundsPath.rewind();
    // boundsPath is later subtracted from edges that overlap a corner.
    boundsPath.addRect(bounds, Path.Direction.CW);
    int i2 = 0;
    while (i2 < 4) {
      CornerSize cornerSize;
      CornerTreatment cornerTreatment;
      switch (i2) {
        case 1:
          cornerSize = shapeAppearanceModel.bottomRightCornerSize;
          cornerTreatment = shapeAppearanceModel.bottomRightCorner;
          break;
        case 2:
          cornerSize = shapeAppearanceModel.bottomLeftCornerSize;
          cornerTreatment = shapeAppearanceModel.bottomLeftCorner;
          break;
        case 3:
          cornerSize = shapeAppearanceModel.topLeftCornerSize;
          cornerTreatment = shapeAppearanceModel.topLeftCorner;
          break;
        default:
          cornerSize = shapeAppearanceModel.topRightCornerSize;
          cornerTreatment = shapeAppearanceModel.topRightCorner;
          break;
      }

      ShapePath shapePath = this.cornerPaths[i2];
      // The treatment fills shapePath in the corner's local frame, with the corner size resolved
      // against the bounds.
      cornerTreatment.getCornerPath(interpolation, cornerSize.getCornerSize(bounds), shapePath);
      // Rotation per corner: index 0 at the top right gets 90 degrees, 1 gets 180, 2 gets 270, and
      // 3 gets 0, since (3+1)%4 is 0.
      float angle = (((float) ((i2 + 1) % 4)) * 90.0f);
      this.cornerTransforms[i2].reset();
      switch (i2) {
        case 1:
          pointF.set(bounds.right, bounds.bottom);
          break;
        case 2:
          pointF.set(bounds.left, bounds.bottom);
          break;
        case 3:
          pointF.set(bounds.left, bounds.top);
          break;
        default:
          pointF.set(bounds.right, bounds.top);
          break;
      }

      Matrix cornerTransformsIndexMatrix = this.cornerTransforms[i2];
      cornerTransformsIndexMatrix.setTranslate(pointF.x, pointF.y);
      // preRotate runs before the translation, so local points turn about the origin and then move
      // to the corner.
      this.cornerTransforms[i2].preRotate(angle);
      float[] scratch = this.scratch;
      scratch[0] = this.cornerPaths[i2].endX;
      scratch[1] = this.cornerPaths[i2].endY;
      // Maps the corner's local end point into shape coordinates. The edge transform starts there
      // with the same rotation.
      this.cornerTransforms[i2].mapPoints(scratch);
      this.edgeTransforms[i2].reset();
      this.edgeTransforms[i2].setTranslate(scratch[0], scratch[1]);
      this.edgeTransforms[i2].preRotate(angle);
      i2++;
    }

    int cornerIndex = 0;
    while (cornerIndex < 4) {
      ShapePath cornerPath = this.cornerPaths[cornerIndex];
      float[] scratch = this.scratch;
      scratch[0] = cornerPath.startX;
      scratch[1] = cornerPath.startY;
      this.cornerTransforms[cornerIndex].mapPoints(scratch);
      // The first corner starts the contour; each later corner is joined to the previous edge's
      // end by a straight line.
      if (cornerIndex == 0) {
        path.moveTo(scratch[0], scratch[1]);
      } else {
        path.lineTo(scratch[0], scratch[1]);
      }

      this.cornerPaths[cornerIndex].applyToPath(this.cornerTransforms[cornerIndex], path);
      if (callback != null) {
        ShapePath cornerShape = this.cornerPaths[cornerIndex];
        Matrix cornerTransform = this.cornerTransforms[cornerIndex];
        // The owner's incompatibleShadowOps bits 0 to 3 are cleared for corners here, and bits 4
        // to 7 for edges below.
        BitSet bitSet = ((ShadowedShapeDrawable) callback.owner).incompatibleShadowOps;
        bitSet.set(cornerIndex, false);
        ShadowCompatOperation[] shadowOperationsList =
                ((ShadowedShapeDrawable) callback.owner).cornerShadowOperations;
        // Before copying, adds an arc up to endAngle, but only when that turn is 180 degrees or
        // less.
        cornerShape.addArc(cornerShape.endAngle);
        Matrix matrix = new Matrix(cornerTransform);
        ArrayList operationsList = new ArrayList<>(cornerShape.operations);
        // The list and matrix are copies, so later reuse of cornerPaths and cornerTransforms
        // leaves the stored ShadowOperation unchanged.
        shadowOperationsList[cornerIndex] = new ShadowOperation(operationsList, matrix);
      }
      // Next corner clockwise; after corner 3 the index wraps to 0.
      int secondIndex = (cornerIndex + 1) % 4;
      scratch[0] = this.cornerPaths[cornerIndex].endX;
      scratch[1] = this.cornerPaths[cornerIndex].endY;
      this.cornerTransforms[cornerIndex].mapPoints(scratch);
      float[] secondCornerPoint = this.scratch2;
      secondCornerPoint[0] = this.cornerPaths[secondIndex].startX;
      secondCornerPoint[1] = this.cornerPaths[secondIndex].startY;
      this.cornerTransforms[secondIndex].mapPoints(secondCornerPoint);
      // The edge spans this corner's end to the next corner's start, minus 0.001 and never below
      // zero. A distance of 80 gives 79.999, and coincident points give 0 instead of -0.001.
      float edgeLength = Math.max(
              (float) Math.hypot(scratch[0] - secondCornerPoint[0], scratch[1] - secondCornerPoint[1]) - 0.001f,
              0f);
      scratch[0] = this.cornerPaths[cornerIndex].endX;
      scratch[1] = this.cornerPaths[cornerIndex].endY;
      this.cornerTransforms[cornerIndex].mapPoints(scratch);
      float center;
      float coordinate;
      // Corners 0 and 2 lead into vertical edges, so they are measured against centerY; corners 1
      // and 3 lead into horizontal edges, measured against centerX.
      if (cornerIndex != 1 && cornerIndex != 3) {
        center = bounds.centerY();
        coordinate = scratch[1];
      } else {
        center = bounds.centerX();
        coordinate = scratch[0];
      }

      Math.abs(center - coordinate);
      ShapePath edgeShapePath = this.edgeShapePath;
      // Restarts the shared edge path at the origin with a shadow angle of 270 and no sweep, so
      // endAngle is also 270.
      edgeShapePath.reset(0f, 270.0f, 0f);
      // The edge treatment must be present; the edge itself is drawn as a straight line
      (cornerIndex != 1
              ? cornerIndex != 2
                      ? cornerIndex != 3 ? shapeAppearanceModel.rightEdge : shapeAppearanceModel.topEdge
                      : shapeAppearanceModel.leftEdge
              : shapeAppearanceModel.bottomEdge).getClass();
      // The edge runs along the local x axis, and edgeTransforms turns it into place. lineTo also
      // records an EdgeShadowPath for it.
      edgeShapePath.lineTo(edgeLength, 0.0f);
      Path edgePath = this.edgePath;
      edgePath.reset();
      edgeShapePath.applyToPath(this.edgeTransforms[cornerIndex], edgePath);
      // An edge that overlaps either neighbouring corner is routed into connectingPath instead of
      // the main path.
      if (this.edgeIntersectionCheckEnabled
              && (intersectsCornerEdge(edgePath, cornerIndex) || intersectsCornerEdge(edgePath, secondIndex))) {
        edgePath.op(edgePath, boundsPath, Path.Op.DIFFERENCE);
        scratch[0] = edgeShapePath.startX;
        scratch[1] = edgeShapePath.startY;
        this.edgeTransforms[cornerIndex].mapPoints(scratch);
        // Opens a new contour in connectingPath at the edge's mapped start point, then appends the
        // edge.
        connectingPath.moveTo(scratch[0], scratch[1]);
        edgeShapePath.applyToPath(this.edgeTransforms[cornerIndex], connectingPath);
      } else {
        // Edges that do not overlap continue the main contour directly.
        edgeShapePath.applyToPath(this.edgeTransforms[cornerIndex], path);
      }

      if (callback != null) {
        Matrix edgeTransform = this.edgeTransforms[cornerIndex];
        ((ShadowedShapeDrawable) callback.owner).incompatibleShadowOps.set(cornerIndex + 4, false);
        ShadowCompatOperation[] shadowOperations =
                ((ShadowedShapeDrawable) callback.owner).edgeShadowOperations;
        // Same as for corners: a final arc to endAngle, then copies stored in
        // edgeShadowOperations.
        edgeShapePath.addArc(edgeShapePath.endAngle);
        Matrix matrix2 = new Matrix(edgeTransform);
        ArrayList arrayList = new ArrayList<>(edgeShapePath.operations);
        shadowOperations[cornerIndex] = new ShadowOperation(arrayList, matrix2);
      }

      cornerIndex++;
    }

    // Closing joins the last edge back to the first corner's start point.
    path.close();
    connectingPath.close();
    // The union runs only when some edge was diverted; an empty connectingPath leaves the result
    // as it is.
    if (!connectingPath.isEmpty()) {
      path.op(connectingPath, Path.Op.UNION);
    }
  }

  /**
   * Tests whether the given path meets the corner path at cornerIndex. Path.op stores the
   * intersection back into arcIntersectionPath, so the argument is changed in place.
   */
  public final boolean intersectsCornerEdge(Path arcIntersectionPath, int cornerIndex) {
    Path intersectionScratchPath = this.intersectPath;
    intersectionScratchPath.reset();
    ShapePath cornerShape = this.cornerPaths[cornerIndex];
    Matrix cornerTransform = this.cornerTransforms[cornerIndex];
    // The corner is rebuilt in shape coordinates from its path and transform.
    cornerShape.applyToPath(cornerTransform, intersectionScratchPath);
    RectF intersectionBounds = new RectF();
    arcIntersectionPath.computeBounds(intersectionBounds, true);
    intersectionScratchPath.computeBounds(intersectionBounds, true);
    arcIntersectionPath.op(intersectionScratchPath, Path.Op.INTERSECT);
    arcIntersectionPath.computeBounds(intersectionBounds, true);
    // An intersection with a non-empty bounding box counts as an overlap.
    return !intersectionBounds.isEmpty() || intersectionBounds.width() > 1.0f
            && intersectionBounds.height() > 1.0f;
  }
}
