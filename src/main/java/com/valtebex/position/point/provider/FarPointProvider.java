/*
 * Target whose point is always (1000000, 1000000), far beyond ordinary screen coordinates.
 */
package com.valtebex.position.point.provider;

import android.graphics.Point;

import com.github.amlcurran.showcaseview.targets.Target;

final class FarPointProvider implements Target {
  @Override public Point getPoint() {
    return new Point(1000000, 1000000);
  }
}
