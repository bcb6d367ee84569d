/*
 * Touch listener for a ListView that lets the user drag a row sideways and dismiss it. On DOWN it
 * finds the row under the finger and starts a velocity tracker. On MOVE it decides whether the
 * gesture is a horizontal swipe, then slides and fades the row. On UP it either animates the row
 * off screen or brings it back. A dismissed row then passes through DismissAnimationEndListener,
 * HeightUpdateListener and DismissBatchListener, which share this object's pendingDismissals,
 * pendingCount and callback.
 */
package com.mellalio.android.mobile.albaloo.helpers.listview;

import android.graphics.Rect;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.AdapterView;
import android.widget.ListView;

import java.util.ArrayList;
import java.util.List;

public final class SwipeDismissTouchListener implements View.OnTouchListener {

    // Cached ViewConfiguration and system-wide constant values
    private int touchSlop;
    private int minFlingVelocity;
    private int maxFlingVelocity;
    long animationDuration;

    // Fixed properties
    ListView listView;
    DismissCallback callback;
    private int viewWidth = 1; // 1 and not 0 to prevent dividing by zero

    // Transient properties
    List pendingDismissals = new ArrayList();
    /**
     * Counts dismiss animations that have started but not yet collapsed; DismissBatchListener
     * reports the batch when this count falls back to zero.
     */
    int pendingCount = 0;
    int downPosition;
    private View downView;
    private float downX;
    private float downY;
    private boolean swiping;
    private VelocityTracker velocityTracker;
    /**
     * The touch slop, signed with the swipe's direction, so the row starts moving from where the
     * swipe was recognised instead of jumping by the slop.
     */
    private int swipeOffset;
    boolean scrolling;

    public SwipeDismissTouchListener(ListView listView, DismissCallback callback) {
        ViewConfiguration vc = ViewConfiguration.get(listView.getContext());
        touchSlop = vc.getScaledTouchSlop();
        // Sixteen times the system minimum, so only a fast flick counts as a fling dismissal.
        minFlingVelocity = vc.getScaledMinimumFlingVelocity() * 16;
        maxFlingVelocity = vc.getScaledMaximumFlingVelocity();
        // The platform's short animation time in milliseconds, used for the slide, the return and
        // the collapse.
        animationDuration = listView.getContext().getResources().getInteger(android.R.integer.config_shortAnimTime);
        this.listView = listView;
        this.callback = callback;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        // The width is read on touch rather than in the constructor, because the list may not be
        // laid out yet at construction; it is read again as long as it is below 2.
        if (viewWidth < 2) {
            viewWidth = listView.getWidth();
        }

        switch (motionEvent.getActionMasked()) {
            case MotionEvent.ACTION_DOWN: {
                if (!scrolling) {
                    // Find the child view under the touch
                    Rect rect = new Rect();
                    int childCount = listView.getChildCount();
                    int[] listViewCoordinates = new int[2];
                    listView.getLocationOnScreen(listViewCoordinates);
                    // Raw screen coordinates minus the list's screen origin give list-local
                    // coordinates, which are in the same space as the children's hit rectangles.
                    int x = (int) motionEvent.getRawX() - listViewCoordinates[0];
                    int y = (int) motionEvent.getRawY() - listViewCoordinates[1];
                    View child;
                    for (int i = 0; i < childCount; i++) {
                        child = listView.getChildAt(i);
                        child.getHitRect(rect);
                        if (rect.contains(x, y)) {
                            downView = child;
                            break;
                        }
                    }

                    if (downView != null) {
                        downX = motionEvent.getRawX();
                        downY = motionEvent.getRawY();
                        downPosition = listView.getPositionForView(downView);

                        velocityTracker = VelocityTracker.obtain();
                        velocityTracker.addMovement(motionEvent);
                    }
                }
                break;
            }
            case MotionEvent.ACTION_UP: {
                if (velocityTracker != null) {
                    float deltaX = motionEvent.getRawX() - downX;
                    velocityTracker.addMovement(motionEvent);
                    velocityTracker.computeCurrentVelocity(1000 /* 1sec */);
                    float velocityX = velocityTracker.getXVelocity();
                    float absVelocityX = Math.abs(velocityX);
                    float absVelocityY = Math.abs(velocityTracker.getYVelocity());
                    boolean dismiss = false;
                    boolean dismissRight = false;
                    // Dragging past half the width dismisses in the drag direction; with a
                    // 1080-pixel list that means more than 540 pixels. Otherwise, a mostly
                    // horizontal fling within the velocity limits can dismiss. A gesture that was
                    // never marked as swiping never dismisses.
                    if (Math.abs(deltaX) > viewWidth / 2 && swiping) {
                        dismiss = true;
                        dismissRight = deltaX > 0;
                    } else if (minFlingVelocity <= absVelocityX && absVelocityX <= maxFlingVelocity
                            && absVelocityY < absVelocityX && swiping) {
                        // dismiss only if flinging in the same direction as dragging
                        dismiss = (velocityX < 0) == (deltaX < 0);
                        dismissRight = velocityTracker.getXVelocity() > 0;
                    }

                    // A row whose position the list could not resolve is sent back instead of
                    // being dismissed.
                    if (dismiss && downPosition != AdapterView.INVALID_POSITION) {
                        // dismiss
                        final View downView = this.downView; // downView gets null'd before animation ends
                        final int downPosition = this.downPosition;
                        // Counted now, before the slide ends, so swipes that overlap keep the
                        // batch open until every one of them has collapsed.
                        ++pendingCount;
                        this.downView.animate().translationX(dismissRight ? viewWidth : -viewWidth).alpha(0).setDuration(
                                animationDuration).setListener(new DismissAnimationEndListener(this, downView,
                                downPosition));
                    } else {
                        // cancel
                        this.downView.animate().translationX(0).alpha(1).setDuration(animationDuration).setListener(null);
                    }
                    // The tracker goes back to its pool and all gesture state is reset, so the
                    // next DOWN starts fresh.
                    velocityTracker.recycle();
                    velocityTracker = null;
                    downX = 0;
                    downY = 0;
                    downView = null;
                    downPosition = AdapterView.INVALID_POSITION;
                    swiping = false;
                }
                break;
            }
            case MotionEvent.ACTION_MOVE: {
                if (velocityTracker == null || scrolling) {
                    break;
                }

                velocityTracker.addMovement(motionEvent);
                float deltaX = motionEvent.getRawX() - downX;
                float deltaY = motionEvent.getRawY() - downY;
                // A swipe needs more than the slop horizontally and a vertical move under half the
                // horizontal one; for example, a 40-pixel move across allows less than 20 pixels
                // down.
                if (Math.abs(deltaX) > touchSlop && Math.abs(deltaY) < Math.abs(deltaX) / 2) {
                    swiping = true;
                    swipeOffset = (deltaX > 0 ? touchSlop : -touchSlop);
                    // Keeps the list from taking over the gesture for scrolling while the row is
                    // dragged.
                    listView.requestDisallowInterceptTouchEvent(true);
                    // Cancel ListView's touch (un-highlighting the item)
                    MotionEvent cancelEvent = MotionEvent.obtain(motionEvent);
                    cancelEvent.setAction(MotionEvent.ACTION_CANCEL
                            | (motionEvent.getActionIndex()
                            << MotionEvent.ACTION_POINTER_INDEX_SHIFT));
                    listView.onTouchEvent(cancelEvent);
                    cancelEvent.recycle();
                }

                if (swiping) {
                    downView.setTranslationX(deltaX - swipeOffset);
                    // Alpha falls linearly and reaches 0 at half the width: in a 1000-pixel list a
                    // 250-pixel drag gives 0.5, and the result is clamped to the range 0 to 1.
                    downView.setAlpha(Math.max(0f, Math.min(1f,
                            1f - 2f * Math.abs(deltaX) / viewWidth)));
                    // Consumes the move so the list does not also handle it.
                    return true;
                }
                break;
            }
            case MotionEvent.ACTION_CANCEL: {
                if (velocityTracker == null) {
                    break;
                }

                // A row that never started swiping was not moved, so only a swiping row is
                // animated back.
                if (downView != null && swiping) {
                    // cancel
                    downView.animate().translationX(0).alpha(1).setDuration(animationDuration).setListener(null);
                }
                velocityTracker.recycle();
                velocityTracker = null;
                downX = 0;
                downY = 0;
                downView = null;
                downPosition = AdapterView.INVALID_POSITION;
                swiping = false;
                break;
            }
        }

        // Every event not consumed above is left for the list, so the list keeps its normal taps
        // and scrolling.
        return false;
    }

}
