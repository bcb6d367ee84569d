package com.valtebex.position.point.provider;

import android.graphics.Point;
import android.view.View;

import com.github.amlcurran.showcaseview.targets.Target;

/**
 * Provides the center of a view, in window coordinates.
 */
public final class ViewCenterProvider implements Target {
  private final View view;

  /**
   * Creates a provider for the center of {@code view}.
   */
  public ViewCenterProvider(View view) {
    this.view = view;
  }

  @Override public Point getPoint() {
    int[] viewLocation = new int[2];
    view.getLocationInWindow(viewLocation);
    // Integer division truncates: a view at x 10 with width 25 gives center x 22.
    return new Point(viewLocation[0] + (view.getWidth() / 2),
        viewLocation[1] + (view.getHeight() / 2));
  }
}
