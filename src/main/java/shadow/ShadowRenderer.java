package shadow;

import android.graphics.Paint;

import androidx.core.graphics.ColorUtils;

/**
 * Paints and colours for drawing shadows of one colour: the start colour (alpha 0x44) at the
 * shape, the middle (0x14) and the end (0) at the shadow's outer edge. edgeColors is shared
 * scratch filled by each edge draw.
 */
public final class ShadowRenderer {
  public static final int[] edgeColors = new int[3];
  public static final float[] edgePositions = {0.0F, 0.5F, 1.0F};
  public final Paint edgeShadowPaint = new Paint(Paint.DITHER_FLAG);
  public final Paint cornerShadowPaint = new Paint(Paint.DITHER_FLAG);
  public final int shadowStartColor;
  public final int shadowMiddleColor;
  public final int shadowEndColor;

  public ShadowRenderer(int color) {
    shadowStartColor = ColorUtils.setAlphaComponent(color, 0x44);
    shadowMiddleColor = ColorUtils.setAlphaComponent(color, 0x14);
    shadowEndColor = ColorUtils.setAlphaComponent(color, 0);
  }
}
