package com.android.francis.view;

import java.util.ArrayList;
import java.util.List;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;

import com.ixvaria.ebangunion.widget.OnWheelChangedListener;
import com.ixvaria.ebangunion.widget.adapters.WheelViewAdapter;

/**
 * 标题：滚轮选择控件
 * 竖直拖动切换选中项，每拖过一个条目的高度移动一项，选中项画在中间并加底色。
 */
public class WheelView extends View {
	private WheelViewAdapter adapter;
	private int visibleItems = 5;
	private int currentItem;
	private List<OnWheelChangedListener> changingListeners = new ArrayList<OnWheelChangedListener>();

	private Paint textPaint;
	private Paint markPaint;
	/** 每个条目的高度(px) */
	private int itemHeight;

	/** 按下时的位置和选中项 */
	private float downY;
	private int downItem;

	public WheelView(Context context, AttributeSet attrs) {
		super(context, attrs);
		itemHeight = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 40,
				getResources().getDisplayMetrics());
		textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
		textPaint.setTextAlign(Paint.Align.CENTER);
		textPaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 18,
				getResources().getDisplayMetrics()));
		markPaint = new Paint();
		markPaint.setColor(0xFFDDEEFF);
	}

	/** 设置数据，选中项回到第一项 */
	public void setViewAdapter(WheelViewAdapter adapter) {
		this.adapter = adapter;
		currentItem = 0;
		requestLayout();
		invalidate();
	}

	/** 一屏显示的条目数 */
	public void setVisibleItems(int count) {
		visibleItems = count;
		requestLayout();
		invalidate();
	}

	public void addChangingListener(OnWheelChangedListener listener) {
		changingListeners.add(listener);
	}

	/** 无障碍读出当前选中项 */
	@Override
	public CharSequence getContentDescription() {
		return adapter == null || adapter.getItemsCount() == 0 ? null : adapter.getItemText(currentItem);
	}

	public void setCurrentItem(int index) {
		if (index == currentItem) {
			return;
		}
		int old = currentItem;
		currentItem = index;
		for (OnWheelChangedListener listener : changingListeners) {
			listener.onChanged(this, old, currentItem);
		}
		invalidate();
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		int height = visibleItems * itemHeight + getPaddingTop() + getPaddingBottom();
		setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
				resolveSize(height, heightMeasureSpec));
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		if (adapter == null) {
			return;
		}
		float centerY = getHeight() / 2f;
		float centerX = getWidth() / 2f;
		canvas.drawRect(0, centerY - itemHeight / 2f, getWidth(), centerY + itemHeight / 2f, markPaint);
		// 文字基线相对条目中线的偏移
		float baseline = -(textPaint.ascent() + textPaint.descent()) / 2f;
		int half = getHeight() / itemHeight / 2 + 1;
		for (int i = currentItem - half; i <= currentItem + half; i++) {
			if (i < 0 || i >= adapter.getItemsCount()) {
				continue;
			}
			textPaint.setColor(i == currentItem ? Color.BLACK : Color.GRAY);
			float y = centerY + (i - currentItem) * itemHeight + baseline;
			canvas.drawText(adapter.getItemText(i).toString(), centerX, y, textPaint);
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			downY = event.getY();
			downItem = currentItem;
			break;
		case MotionEvent.ACTION_MOVE:
		case MotionEvent.ACTION_UP:
			if (adapter == null) {
				break;
			}
			// 向上拖动选中后面的条目
			int target = downItem - (int) ((event.getY() - downY) / itemHeight);
			target = Math.min(target, adapter.getItemsCount() - 1);
			target = Math.max(target, 0);
			setCurrentItem(target);
			break;
		}
		return true;
	}
}
