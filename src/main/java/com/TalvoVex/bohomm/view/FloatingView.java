/*
 * A draggable floating widget: it inflates a layout into itself and keeps the inner view's hit
 * rectangle in frame. It moves that content by scrolling the container, shifting frame by the same
 * amount so hit tests follow the content. After the first layout it is placed near the
 * bottom-right. On release it snaps sideways, stays inside vertical bounds, and reports a short,
 * still tap to the listener.
 */
package com.TalvoVex.bohomm.view;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;

import com.TalvoVex.bohomm.R;
import com.TalvoVex.bohomm.utils.DensityUtils;

public class FloatingView extends FrameLayout {
	private int lastX;
	private int lastY;
	/**
	 * Hit rectangle of mView, created on first layout and offset by every moveView so it matches
	 * where the content is drawn.
	 */
	private Rect frame;
	private int screenH;
	private int screenW;
	private View mRootView;
	private View mView;

	public FloatingView() {
		this(null);
	}

	public FloatingView(Context context) {
		this(context, null);
	}

	public FloatingView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public FloatingView(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		initView(context);
		initListener();
	}

	private void initListener() {

	}

	private void initView(Context context) {

		mRootView = LayoutInflater.from(context).inflate(
				R.layout.layout_float, this, true);
		mView = mRootView.findViewById(R.id.root);

		// The screen size is read once here, so later display changes are not seen.
		screenW = ((WindowManager) getContext().getSystemService(
				Context.WINDOW_SERVICE)).getDefaultDisplay().getWidth();
		screenH = ((WindowManager) getContext().getSystemService(
				Context.WINDOW_SERVICE)).getDefaultDisplay().getHeight();
	}

	/**
	 * Makes the first placement happen only once, because onLayout runs many times.
	 */
	private int count = 0;

	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		super.onLayout(changed, l, t, r, b);
		if (frame == null) {
			frame = new Rect();
			mView.getHitRect(frame);
		}
		// Place the view near the bottom-right corner on first layout
		if (count == 0) {
			moveView(screenW - DensityUtils.dip2px(getContext(), 60), screenH
					- DensityUtils.dip2px(getContext(), 49 + 20)
					- DensityUtils.dip2px(getContext(), 70));
			count++;
		}
	}

	float downX;
	float downY;
	private long downTime;
	private long upTime;

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		int curX = (int) event.getRawX();
		int curY = (int) event.getRawY();
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			downTime = System.currentTimeMillis();
			lastX = curX;
			lastY = curY;
			downX = event.getRawX();
			downY = event.getRawY();
			// The gesture is claimed only when the press lands inside frame.
			if (frame.contains(lastX, lastY)) {
				return true;
			}

			break;
		case MotionEvent.ACTION_MOVE:
			// Offsets are taken from the previous event, so each step is small: a finger going
			// from x=100 to x=130 moves the view 30 px.
			int dx = curX - lastX;
			int dy = curY - lastY;
			moveView(dx, dy);
			lastX = curX;
			lastY = curY;
			break;
		case MotionEvent.ACTION_CANCEL:
			break;
		case MotionEvent.ACTION_UP:
			upTime = System.currentTimeMillis();
			int dxd = 0;
			int dyd = 0;

			// Snap to the nearest horizontal edge and keep within vertical bounds
			if (event.getRawX() >= screenW / 2) {
				// Example: with screenW 1080 and frame.right 900, dxd is 180, which puts the right
				// edge on the screen edge.
				dxd = screenW - frame.right;
			} else {
				dxd = DensityUtils.dip2px(getContext(), 60) - frame.right;
			}
			if (frame.top < 0) {
				dyd = -frame.top;
			}
			// When both checks match, this one wins and keeps the bottom 49dp above the screen
			// bottom.
			if (frame.bottom > screenH - DensityUtils.dip2px(getContext(), 49)) {
				dyd = screenH - frame.bottom
						- DensityUtils.dip2px(getContext(), 49);
			}

			long timeDistance = upTime - downTime;
			float disX = event.getRawX() - downX;
			float disY = event.getRawY() - downY;
			// A short tap with little movement counts as a click
			if (Math.abs(disX) < 5 && Math.abs(disY) < 5
					&& Math.abs(timeDistance) < 200) {
				if (mOnFloatViewListener != null) {
					mOnFloatViewListener.onClick();
				}
			}
			if (canHangOnLine) {
				moveView(dxd, dyd);
			}

			break;

		default:
			break;
		}
		return super.onTouchEvent(event);
	}
	
	private boolean canHangOnLine=true;
	public void setCanHangOnLine(boolean isCanHangOnline){
		canHangOnLine=isCanHangOnline;
	}

	private void moveView(int dx, int dy) {
		// scrollBy shifts content opposite to its arguments, so negating makes a positive dx move
		// right.
		scrollBy(-dx, -dy);
		frame.offset(dx, dy);
	}

	public void setOnFloatViewListener(OnFloatViewListener onFloatViewListener) {
		this.mOnFloatViewListener = onFloatViewListener;
	}

	private OnFloatViewListener mOnFloatViewListener;

	public interface OnFloatViewListener {
		public void onClick();
	}
}
