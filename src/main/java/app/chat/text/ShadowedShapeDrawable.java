package app.chat.text;

import java.util.BitSet;

/**
 * Holds the shadow operations recorded while its outline is built: one per corner and one per
 * edge. Bits 0-3 of incompatibleShadowOps mark corners and bits 4-7 edges.
 */
public final class ShadowedShapeDrawable {
  public final BitSet incompatibleShadowOps = new BitSet(8);
  public final ShadowCompatOperation[] cornerShadowOperations = new ShadowCompatOperation[4];
  public final ShadowCompatOperation[] edgeShadowOperations = new ShadowCompatOperation[4];
}
