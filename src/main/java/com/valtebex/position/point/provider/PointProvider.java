package com.valtebex.position.point.provider;

import android.graphics.Point;

import com.github.amlcurran.showcaseview.targets.Target;

/**
 * Something that can tell where a point is, in window coordinates. Every provider is a showcase
 * target pointing at that point.
 */
public interface PointProvider extends Target {
  Point locate();

  @Override default Point getPoint() {
    return locate();
  }
}
