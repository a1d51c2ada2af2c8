/*
 * Emulates a view's Y translation before Honeycomb by attaching a zero-length, fill-after
 * Animation whose matrix carries the offset. getOrCreate hands out one cached instance per view.
 * setTranslationY records the old bounds, stores the value and invalidates the old plus new area
 * in the parent. The framework then draws through applyTransformation, which builds its matrix
 * with the same applyMatrix used by computeBounds, so the drawn and invalidated areas agree.
 */
package com.talletia.traffic.tablv.lib;

import android.graphics.Camera;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.os.Build;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.Transformation;

import java.lang.ref.WeakReference;
import java.util.WeakHashMap;

public final class ProxyAnimation extends Animation {
	  /**
	   * Parses the SDK string into an API level. Below Honeycomb (level 11), View has no
	   * translation properties, so callers must go through this class instead.
	   */
	  public static final boolean PRE_HONEYCOMB = Integer.valueOf(Build.VERSION.SDK) < Build.VERSION_CODES.HONEYCOMB;
	  /**
	   * Weak keys let a view be collected. The value reaches the view only through targetRef, so
	   * an entry does not keep its own key alive.
	   */
	  private static final WeakHashMap<View, ProxyAnimation> cache = new WeakHashMap<View, ProxyAnimation>();

	  private final Camera camera = new Camera();
	  private final WeakReference<View> targetRef;

	  private float pivotX;
	  private float pivotY;
	  private boolean pivotSet;
	  private float rotationX, rotationY, rotationZ;
	  private float alpha = 1f;
	  private float scaleX = 1f, scaleY = 1f;
	  private float translationX, translationY;

	  private final RectF previousBounds = new RectF();
	  private final RectF scratchRect = new RectF();

	  private final Matrix matrix = new Matrix();

	  private ProxyAnimation(View view) {
	    setDuration(0);
	    // Zero duration with fill-after makes the transformation take effect at once and stay
	    // applied after the animation ends.
	    setFillAfter(true);
	    view.setAnimation(this);
	    targetRef = new WeakReference<View>(view);
	  }

	  public static ProxyAnimation getOrCreate(View view) {
	    ProxyAnimation anim = cache.get(view);
	    // If the view's animation has since been replaced or cleared, this proxy is no longer
	    // drawn. A new one with default values replaces it, and the old translation is lost.
	    if (anim == null || anim != view.getAnimation()) {
	      anim = new ProxyAnimation(view);
	      cache.put(view, anim);
	    }
	    return anim;
	  }

	  private void applyMatrix(Matrix m, View view) {
	    final float px = pivotSet ? pivotX : (view.getWidth() / 2f);
	    final float py = pivotSet ? pivotY : (view.getHeight() / 2f);
	    final float rx = rotationX;
	    final float ry = rotationY;
	    final float rz = rotationZ;

	    if (rx != 0 || ry != 0 || rz != 0) {
	      Camera c = camera;
	      c.save();
	      c.rotateX(rx);
	      c.rotateY(ry);
	      c.rotateZ(-rz);
	      c.getMatrix(m);
	      c.restore();

	      // Moves the pivot to the origin before the camera rotation and back after it, so the
	      // rotation turns about the pivot.
	      m.preTranslate(-px, -py);
	      m.postTranslate(px, py);
	    }

	    final float sx = scaleX;
	    final float sy = scaleY;
	    if (sx != 1.0f || sy != 1.0f) {
	      m.postScale(sx, sy);
	      // Scaling is about the origin, so dx shifts the result back to keep the pivot fixed.
	      // Width 100, px 50, sx 2 gives dx = -0.5 * 100 = -50, and x = 50 maps to 100 - 50 = 50.
	      final float dx = -(px / view.getWidth()) * ((sx * view.getWidth()) - view.getWidth());
	      final float dy = -(py / view.getHeight()) * ((sy * view.getHeight()) - view.getHeight());
	      m.postTranslate(dx, dy);
	    }

	    m.postTranslate(translationX, translationY);
	  }

	  private void computeBounds(RectF r, View view) {
	    r.set(0, 0, view.getWidth(), view.getHeight());

	    Matrix m = matrix;
	    m.reset();
	    applyMatrix(m, view);
	    m.mapRect(r);

	    r.offset(view.getLeft(), view.getTop());

	    // Straighten coords if rotations flipped them
	    if (r.right < r.left) {
	      final float f = r.right;
	      r.right = r.left;
	      r.left = f;
	    }
	    if (r.bottom < r.top) {
	      final float f = r.top;
	      r.top = r.bottom;
	      r.bottom = f;
	    }
	  }

	  private void captureBounds() {
	    View view = targetRef.get();
	    if (view != null) {
	      computeBounds(previousBounds, view);
	    }
	  }

	  private void invalidateBounds() {
	    View view = targetRef.get();
	    if (view != null && view.getParent() != null) {
	      final RectF bounds = scratchRect;
	      computeBounds(bounds, view);
	      // The union covers both the area the view left and the area it now covers. Floor and
	      // ceil round outward, so left 10.4 becomes 10 and right 20.2 becomes 21.
	      bounds.union(previousBounds);

	      ((View) view.getParent()).invalidate(
	          (int) Math.floor(bounds.left),
	          (int) Math.floor(bounds.top),
	          (int) Math.ceil(bounds.right),
	          (int) Math.ceil(bounds.bottom));
	    }
	  }

	  public float getTranslationY() {
	    return translationY;
	  }

	  public void setTranslationY(float v) {
	    if (translationY != v) {
	      // Bounds must be captured before the field changes so that previousBounds holds the old
	      // position.
	      captureBounds();
	      translationY = v;
	      invalidateBounds();
	    }
	  }

	  @Override
	  protected void applyTransformation(float interpolatedTime, Transformation t) {
	    View view = targetRef.get();
	    if (view != null) {
	      t.setAlpha(alpha);
	      applyMatrix(t.getMatrix(), view);
	    }
	  }
	}
