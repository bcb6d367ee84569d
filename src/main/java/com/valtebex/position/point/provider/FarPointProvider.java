package com.valtebex.position.point.provider;

import android.graphics.Point;

/**
 * Returns a new point at (1000000, 1000000) on every call.
 */
final class FarPointProvider implements PointProvider {
  @Override public Point locate() {
    return new Point(1000000, 1000000);
  }
}
