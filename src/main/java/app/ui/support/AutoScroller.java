/*
 * Auto-scrolls a ScrollableListView when a touch comes near its edges. While enabled, each down or
 * move turns the pointer's closeness to the near or far edge into a signed velocity per axis and
 * stores both in the shared ScrollState. If the list can still move that way, it starts the c0_2
 * runnable: delayed by the tap timeout on the first start of a gesture and run at once after that.
 * Up or cancel goes through updateScroll. In the tuning arrays, index 0 is horizontal and index 1
 * is vertical.
 */
package app.ui.support;

import android.content.res.Resources;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.AnimationUtils;

import androidx.biometric.c0_2;

import java.util.WeakHashMap;

import views.ViewHelper;

import widget.ScrollableListView;

public final class AutoScroller implements View.OnTouchListener {
    /**
     * Refers to the same list as listView; canScrollFurther reads item positions through it.
     */
    public final ScrollableListView listViewRef;
    public static final int tapTimeout = ViewConfiguration.getTapTimeout();
    public final ScrollableListView listView;
    public final AccelerateInterpolator interpolator;
    public final ScrollState state;
    /**
     * Set whenever a scroll starts. While it is true, updateScroll only clears scrolling and
     * records no stop point.
     */
    public boolean flinging;
    public boolean touchDown;
    public c0_2 scrollRunnable;
    /**
     * Reset on each ACTION_DOWN, so only the first scroll start of a gesture waits tapDelay; later
     * starts in that gesture run the runnable immediately.
     */
    public boolean tapPending;
    public boolean scrolling;
    /**
     * onTouch does nothing unless this is true.
     */
    public boolean enabled;
    /**
     * The fraction of the touched view's size that forms the edge zone on each axis, capped by
     * maxDistance.
     */
    public final float[] edgeStrength;
    public final float[] maxDistance;
    public final float[] acceleration;
    public final float[] minVelocity;
    public final float[] maxVelocity;
    public final int tapDelay;
    public final int edgeMode;

    public AutoScroller(ScrollableListView listView) {
        ScrollState scrollState = new ScrollState();
        scrollState.startTime = Long.MIN_VALUE;
        scrollState.stopTime = -1L;
        scrollState.deltaTime = 0L;
        this.state = scrollState;
        this.interpolator = new AccelerateInterpolator();
        this.edgeStrength = new float[]{0f, 0f};
        this.maxDistance = new float[]{Float.MAX_VALUE, Float.MAX_VALUE};
        this.acceleration = new float[]{0f, 0f};
        this.minVelocity = new float[]{0f, 0f};
        this.maxVelocity = new float[]{Float.MAX_VALUE, Float.MAX_VALUE};
        this.listView = listView;

        float max = 1575f;
        float min = 315f;
        float density = Resources.getSystem().getDisplayMetrics().density;

        // Each constant is scaled by screen density, rounded to whole pixels and divided by 1000.
        // At density 2, max gives 3150 / 1000 = 3.15 and min gives 630 / 1000 = 0.63.
        float maxV = (int) ((max * density) + 0.5f) / 1000f;
        maxVelocity[0] = maxV;
        maxVelocity[1] = maxV;

        float minV = (int) ((min * density) + 0.5f) / 1000f;
        minVelocity[0] = minV;
        minVelocity[1] = minV;

        // Fixed at 1, so computeEdgeDistance always takes its case 1 branch for this class.
        this.edgeMode = 1;
        maxDistance[0] = Float.MAX_VALUE;
        maxDistance[1] = Float.MAX_VALUE;
        edgeStrength[0] = 0.2f;
        edgeStrength[1] = 0.2f;

        acceleration[0] = 0.001f;
        acceleration[1] = 0.001f;

        this.tapDelay = tapTimeout;

        ScrollState currentState = this.state;
        currentState.rampUpDuration = 500;
        currentState.rampDownDuration = 500;
        this.listViewRef = listView;
    }

    public static float clamp(float value, float min, float max) {
        if (value > max) {
            return max;
        }
        return value < min ? min : value;
    }

    /**
     * Returns a signed speed for one axis: positive in the far-edge zone (right or bottom),
     * negative in the near one, zero outside both. Trace: height 1000 gives a zone of 0.2 * 1000 =
     * 200. At y = 950 the far closeness is 1 - 50 / 200 = 0.75 and the near closeness is 0. The
     * accelerate curve maps 0.75 to 0.5625. The base 0.001 * 1000 = 1.0 becomes 0.5625, which is
     * raised to minVelocity 0.63 at density 2.
     */
    public final float computeVelocity(int axis, float pointerPos, float edgeFrom, float edgeTo) {
        float boundedEdge = clamp(edgeStrength[axis] * edgeFrom, 0f, maxDistance[axis]);
        float edgeDist = computeEdgeDistance(edgeFrom - pointerPos, boundedEdge) - computeEdgeDistance(pointerPos, boundedEdge);

        // The interpolator is applied to the magnitude and the sign is put back, so both edges
        // ramp up alike as the pointer moves toward them.
        float interpVal = edgeDist < 0f ? -interpolator.getInterpolation(-edgeDist) : edgeDist > 0f ? interpolator.getInterpolation(edgeDist) : 0f;

        float clampedInterp = clamp(interpVal, -1f, 1f);
        if (clampedInterp == 0f) {
            return 0f;
        }

        float velocity = acceleration[axis] * edgeTo;
        float minV = minVelocity[axis];
        float maxV = maxVelocity[axis];

        // Any nonzero result is held between minVelocity and maxVelocity in magnitude, so even the
        // inner rim of the zone scrolls at least at the minimum speed.
        if (clampedInterp > 0f) {
            return clamp(velocity * clampedInterp, minV, maxV);
        }

        return -clamp(velocity * (-clampedInterp), minV, maxV);
    }

    /**
     * Maps a distance from one edge to a closeness from 0 to 1 within a zone of frameSize. A
     * zero-sized zone yields 0, so that axis never scrolls.
     */
    public final float computeEdgeDistance(float distanceFromEdge, float frameSize) {
        if (frameSize == 0f) {
            return 0f;
        }
        switch (edgeMode) {
            default:
                return 0f;
            case 1:
                if (distanceFromEdge < frameSize) {
                    if (distanceFromEdge >= 0f) {
                        return 1f - (distanceFromEdge / frameSize);
                    }
                    // A pointer past the edge (negative distance) counts as full closeness only
                    // while a scroll is already running; otherwise it starts nothing.
                    if (scrolling) {
                        return 1f;
                    }
                }
                return 0f;
            case 0:
                if (distanceFromEdge >= frameSize) {
                    return 0f;
                }
                if (distanceFromEdge >= 0f) {
                    return 1f - (distanceFromEdge / frameSize);
                }
                return 0f;
            case 2:
                return distanceFromEdge < 0f ? distanceFromEdge / -frameSize : 0f;
        }
    }

    /**
     * Unless flinging is set, the time elapsed since startTime is clamped to 0 to rampDownDuration
     * and becomes effectiveRampDown. The state's value at this moment and the current time become
     * the stop point.
     */
    public final void updateScroll() {
        long now;
        int duration;
        if (flinging) {
            scrolling = false;
            return;
        }
        now = AnimationUtils.currentAnimationTimeMillis();
        duration = (int) (now - state.startTime);
        if (duration > state.rampDownDuration) {
            duration = state.rampDownDuration;
        } else if (duration < 0) {
            duration = 0;
        }
        state.effectiveRampDown = duration;
        state.stopValue = state.computeValueAt(now);
        state.stopTime = now;
    }

    public final boolean canScrollFurther() {
        ScrollState scrollState = state;
        // The direction is the sign of the vertical target velocity. A zero velocity gives 0 / 0 =
        // NaN, which casts to 0 and returns false.
        int dir = (int) (scrollState.targetVelocityY / Math.abs(scrollState.targetVelocityY));
        float dx = Math.abs(scrollState.targetVelocityX);
        if (dir == 0) {
            return false;
        }

        ScrollableListView list = listViewRef;
        int itemCount = list.getCount();
        if (itemCount == 0) {
            return false;
        }

        int childCount = list.getChildCount();
        int firstPos = list.getFirstVisiblePosition();

        // Downward: stops once the last adapter item is on screen and its bottom fits within the
        // list height.
        if (dir > 0) {
            if (firstPos + childCount >= itemCount) {
                View lastChild = list.getChildAt(childCount - 1);
                if (lastChild.getBottom() <= list.getHeight()) {
                    return false;
                }
            }
        } else {
            if (dir >= 0) {
                return false;
            }
            // Upward: stops once item 0 is on screen with its top at or below the list's top edge.
            if (firstPos <= 0) {
                View firstVisible = list.getChildAt(0);
                if (firstVisible.getTop() >= 0) {
                    return false;
                }
            }
        }
        return true;
    }

    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
        if (enabled) {
            int action;
            // Action codes follow the MotionEvent constants: 0 down, 1 up, 2 move, 3 cancel.
            switch (action = motionEvent.getActionMasked()) {
                case 3:
                case 1:
                    updateScroll();
                    return false;
                // A down resets the tap state and then runs the same velocity update as a move.
                case 0:
                    touchDown = true;
                    tapPending = false;
                    // falls through to the move handling
                case 2:
                    float x = motionEvent.getX();
                    float vx = computeVelocity(0, x, view.getWidth(), listView.getWidth());
                    float y = motionEvent.getY();
                    float vy = computeVelocity(1, y, view.getHeight(), listView.getHeight());
                    state.targetVelocityX = vx;
                    state.targetVelocityY = vy;
                    // A scroll starts only when none is running and the list can move vertically
                    // in the target direction. The runnable is created once and then reused.
                    if (!scrolling && canScrollFurther()) {
                        if (scrollRunnable == null) {
                            scrollRunnable = new c0_2(this, 17);
                        }
                        scrolling = true;
                        flinging = true;
                        // The first start after a down is posted on the list's animation queue
                        // after tapDelay, or run at once when that delay is zero.
                        if (!tapPending) {
                            int tapDelay = this.tapDelay;
                            if (tapDelay > 0) {
                                c0_2 runnable = this.scrollRunnable;
                                WeakHashMap viewPropertiesMap = ViewHelper.viewMap;
                                listView.postOnAnimationDelayed(runnable, tapDelay);
                            } else {
                                scrollRunnable.run();
                            }
                            tapPending = true;
                            break;
                        }
                        scrollRunnable.run();
                        tapPending = true;
                        break;
                    }
                    break;
            }
        }
        // Always returns false, so the event still reaches the view's own touch handling.
        return false;
    }



}
