/*
 * Builds a horizontal counter widget in code: a minus image, a centred text showing the count with
 * an optional unit, and a plus image, each wrapped in its own inner layout. Every constructor sets
 * num and calls control(), whose steps depend on their order: size fields are reset to -1 before
 * sizing reads them, views exist before they get layout params and are inserted, and listeners are
 * attached last. Button clicks change num within its limits, rewrite the text and notify the
 * optional OnNumChangeListener. The text watcher also notifies it, reporting num rather than
 * parsing the text.
 */
package com.android.francis.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixvaria.ebangunion.R;

/**
 * 标题：购物车数量加减控件
 */
public class AddAndSubView extends LinearLayout {
	/**
	 * mainLinearLayout holds left, center and right in that order; these in turn hold minus,
	 * editText and plus.
	 */
	LinearLayout mainLinearLayout;
	LinearLayout leftLinearLayout;
	LinearLayout centerLinearLayout;
	LinearLayout rightLinearLayout;
	/**增加减少*/
	ImageView plus, minus;
	TextView editText;
	Context context;
	/**
	 * num is the count that the buttons change. The text only displays it, together with unit.
	 */
	int num;//定义编辑框中的初始数
	
	/**单位*/
	String unit = ""; 
	/**
	 * These six size fields use -1 to mean not set; setTextWidthHeight applies heights and layout
	 * sizes only when positive and fills in a default minimum width.
	 */
	int editTextMinimumWidth; // 最小宽度
	int editTextMinimumHeight; // 最小高度
	int editTextMinHeight; // 最小高度
	int editTextHeight;// 总高度
	int editTextLayoutWidth; // 布局宽度
	int editTextLayoutHeight; // 布局高度
	
	OnNumChangeListener onNumChangeListener;

	/**
	 * Receives this widget and the current num, so callers never need to read the text.
	 */
	public interface OnNumChangeListener {
		void onNumChange(View view, int num);
	}

	public AddAndSubView(Context context) {
		super(context);
		this.context = context;
		num = 1;
		control();
	}
	public AddAndSubView(Context context,String unit) {
		super(context);
		this.context = context;
		this.unit = unit;
		num = 1;
		control();
	}

	public AddAndSubView(Context context,int num) {
		super(context);
		this.context = context;
		this.num = num;
		control();
	}

	public AddAndSubView(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
		num = 1;
		control();
	}

	private void control() {
		initTextWidthHeight();
		initialise();
		setViewsLayoutParm();
		insertView();
		setViewListener();
	}

	private void initTextWidthHeight() {
		editTextLayoutWidth = -1;
		editTextLayoutHeight = -1;
		editTextMinimumWidth = -1;
		editTextMinimumHeight = -1;
		editTextMinHeight = -1;
		editTextHeight = -1;
	}
	
	private void initialise() {
		mainLinearLayout = new LinearLayout(context);
		leftLinearLayout = new LinearLayout(context);
		centerLinearLayout = new LinearLayout(context);
		rightLinearLayout = new LinearLayout(context);
		plus = new ImageView(context);
		minus = new ImageView(context);
		editText = new TextView(context);
		setButtonBgResource(R.drawable.plus,R.drawable.minus);
		
		// These tags are how OnButtonClickListener tells the two buttons apart.
		plus.setTag("+");
		minus.setTag("-");
		
		editText.setInputType(InputType.TYPE_CLASS_NUMBER);
		editText.setTextColor(Color.parseColor("#62C9BB"));
		// For example, num 3 with unit "kg" shows "3kg".
		editText.setText(num+unit);
	}
	
	private void setViewsLayoutParm() {
		LinearLayout.LayoutParams eachWrapLayoutParams = new LinearLayout.LayoutParams(
				LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		plus.setLayoutParams(eachWrapLayoutParams);
		minus.setLayoutParams(new LinearLayout.LayoutParams(eachWrapLayoutParams));
		editText.setLayoutParams(new LinearLayout.LayoutParams(eachWrapLayoutParams));
		editText.setGravity(Gravity.CENTER);
		// Runs while editText still holds the LinearLayout.LayoutParams set just above, which the
		// casts in setTextWidthHeight rely on.
		setTextWidthHeight();

		// Each view gets its own copy, so a later change to gravity, weight or width applies only
		// to the views set after it.
		eachWrapLayoutParams = new LinearLayout.LayoutParams(eachWrapLayoutParams);
		eachWrapLayoutParams.gravity = Gravity.CENTER;
		centerLinearLayout.setLayoutParams(eachWrapLayoutParams);
		centerLinearLayout.setFocusable(true);
		centerLinearLayout.setFocusableInTouchMode(true);

		eachWrapLayoutParams = new LinearLayout.LayoutParams(eachWrapLayoutParams);
		eachWrapLayoutParams.width = LayoutParams.WRAP_CONTENT;
		// Left and right both get weight 1 with wrap width, so spare width in the full-width main
		// layout is split equally between them, keeping the center text in the middle; right
		// copies these params.
		eachWrapLayoutParams.weight = 1.0f;
		leftLinearLayout.setLayoutParams(eachWrapLayoutParams);

		rightLinearLayout.setLayoutParams(new LinearLayout.LayoutParams(eachWrapLayoutParams));

		eachWrapLayoutParams = new LinearLayout.LayoutParams(eachWrapLayoutParams);
		eachWrapLayoutParams.width = LayoutParams.MATCH_PARENT;
		mainLinearLayout.setLayoutParams(eachWrapLayoutParams);
		mainLinearLayout.setOrientation(HORIZONTAL);
	}
	
	private void setTextWidthHeight() {
		if (editTextMinimumWidth < 0) {
			// With no minimum width set yet, this defaults to 80 dp in pixels, for example 160 px
			// at density 2.
			float fPx = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
					80, this.context.getResources().getDisplayMetrics());
			editTextMinimumWidth = Math.round(fPx);
		}
		editText.setMinimumWidth(editTextMinimumWidth);

		if (editTextHeight > 0) {
			// A minimum height from setEditTextMinHeight raises the height: height 50 with minimum
			// 70 becomes 70.
			if (editTextMinHeight >= 0) {
				if (editTextMinHeight > editTextHeight) {
					editTextHeight = editTextMinHeight;
				}
			}

			editText.setHeight(editTextHeight);
		}

		if (editTextLayoutHeight > 0) {
			if (editTextMinimumHeight > 0) {
				if (editTextMinimumHeight > editTextLayoutHeight) {
					editTextLayoutHeight = editTextMinimumHeight;
				}
			}

			LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) editText
					.getLayoutParams();
			layoutParams.height = editTextLayoutHeight;
			editText.setLayoutParams(layoutParams);
		}

		if (editTextLayoutWidth > 0) {
			// editTextMinimumWidth is positive by now, so the layout width never ends up below it:
			// layout width 100 with minimum 160 becomes 160.
			if (editTextMinimumWidth > 0) {
				if (editTextMinimumWidth > editTextLayoutWidth) {
					editTextLayoutWidth = editTextMinimumWidth;
				}
			}

			LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) editText
					.getLayoutParams();
			layoutParams.width = editTextLayoutWidth;
			editText.setLayoutParams(layoutParams);
		}
	}

	private void insertView() {
		mainLinearLayout.addView(leftLinearLayout, 0);
		mainLinearLayout.addView(centerLinearLayout, 1);
		mainLinearLayout.addView(rightLinearLayout, 2);
		leftLinearLayout.addView(minus);
		centerLinearLayout.addView(editText);
		rightLinearLayout.addView(plus);
		addView(mainLinearLayout);
	}

	public void setNum(int num) {
		this.num = num;
		// The bare number is shown without unit. setText fires the TextWatcher, so a listener is
		// told the new num.
		editText.setText(String.valueOf(num));
	}

	public int getNum() {
		return num;
	}
	
	/**
	 * Stores and applies only positive widths; a layout width set earlier is not re-clamped until
	 * setTextWidthHeight runs again.
	 */
	public void setEditTextMinimumWidth(int width) {
		if (width > 0) {
			editTextMinimumWidth = width;
			editText.setMinimumWidth(width);
		}
	}

	public void setEditTextMinimumHeight(int height) {
		if (height > 0) {
			editTextMinimumHeight = height;
			editText.setMinimumHeight(height);
		}
	}

	public void setEditTextMinHeight(int height) {
		if (height > 0) {
			editTextMinHeight = height;
			editText.setMinHeight(height);
		}
	}
	
	/**
	 * A height of zero or less is stored but not applied, since setTextWidthHeight skips
	 * non-positive values.
	 */
	public void setEditTextHeight(int height) {
		editTextHeight = height;
		setTextWidthHeight();
	}
	
	public void setEditTextLayoutWidth(int width) {
		editTextLayoutWidth = width;
		setTextWidthHeight();
	}

	public void setEditTextLayoutHeight(int height) {
		editTextLayoutHeight = height;
		setTextWidthHeight();
	}

	public void setButtonBgDrawable(Drawable addBtnDrawable, Drawable subBtnDrawable) {
		plus.setBackgroundDrawable(addBtnDrawable);
		minus.setBackgroundDrawable(subBtnDrawable);
	}
	
	/**
	 * 设置按钮图片
	 * @param addBtnBgResourceId
	 * @param subBtnBgResourceId
	 * @return void
	 * */
	public void setButtonBgResource(int addBtnBgResourceId,
			int subBtnBgResourceId) {
		// Sets the image content, not the background, so setButtonBgDrawable and setButtonBgColor
		// draw behind these images.
		plus.setImageResource(addBtnBgResourceId);
		minus.setImageResource(subBtnBgResourceId);
	}
	/**
	 * 设置按钮背景颜色
	 * @param addBtnBgColor
	 * @param subBtnBgColor
	 * @return void
	 * */
	public void setButtonBgColor(int addBtnBgColor, int subBtnBgColor) {
		plus.setBackgroundColor(addBtnBgColor);
		minus.setBackgroundColor(subBtnBgColor);
	}

	/**
	 * [执行完加减号后的操作]
	 */
	public void setOnNumChangeListener(OnNumChangeListener onNumChangeListener) {
		this.onNumChangeListener = onNumChangeListener;
	}

	/**
	 * Attached after initialise has set the first text, so that initial text never reaches the
	 * watcher.
	 */
	private void setViewListener() {
		plus.setOnClickListener(new OnButtonClickListener());
		minus.setOnClickListener(new OnButtonClickListener());
		editText.addTextChangedListener(new OnTextChangeListener());
	}

	class OnButtonClickListener implements OnClickListener {
		public void onClick(View v) {
			if (v.getTag().equals("+")) {
				// If num was Integer.MAX_VALUE the increment wraps to a negative value, and the
				// decrement restores it, leaving the text and listener untouched.
				num++;
				if (num < 0) {
					num--;
				} else {
					editText.setText(String.valueOf(num)+unit);
					if (onNumChangeListener != null) {
						onNumChangeListener.onNumChange(AddAndSubView.this, num);
					}
				}
			} else if (v.getTag().equals("-")) {
				// num never stays below 1: at 1 a press rewrites the text as 1, and only the
				// watcher fired by that setText notifies the listener, reporting 1.
				num--;
				if (num < 1) {
					editText.setText(1+unit);
					num = 1;
				} else {
					// This setText already notifies the listener through the watcher, and the
					// explicit call below notifies it again with the same num.
					editText.setText(String.valueOf(num)+unit);
					if (onNumChangeListener != null) {
						onNumChangeListener.onNumChange(AddAndSubView.this, num);
					}
				}
			}
		}
	}

	class OnTextChangeListener implements TextWatcher {
		public void afterTextChanged(Editable editable) {
			if (onNumChangeListener != null) {
				// The watcher reports the stored num, raised to 1 if lower, whatever the text now
				// says.
				if (num < 1) {
					num = 1;
				}
				onNumChangeListener.onNumChange(AddAndSubView.this, num);
			}
		}

		public void beforeTextChanged(CharSequence s,
				int start, int count, int after) {
		}

		public void onTextChanged(CharSequence s,
				int start, int before, int count) {
		}
	}

}
