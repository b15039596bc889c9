/*
 * A horizontal row of OTP cells. It reads the cell count from the OtpView styled attributes, with
 * 6 as the default, then creates that many OtpItemView children. Each child is added to the layout
 * and to the items list at the same index and is wired to a BackspaceTarget that holds this view
 * and the cell. OtpItemView.applyState searches that shared list to find the next cell to focus.
 */
package com.fenlerel.custom.otpview;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.fenlerel.R;
import app.otp.BackspaceTarget;

import java.util.ArrayList;
import java.util.List;

public class OtpView extends LinearLayout {
    public List<OtpItemView> items;
    public Context context;
    public int itemCount;

    public OtpView(@NonNull Context context) {
        super(context);
        // The context field must be set before initItems, because the loop builds every cell from
        // it.
        this.context = context;
        initItems(null);
    }

    public OtpView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initItems(attrs);
    }

    public OtpView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.context = context;
        initItems(attrs);
    }

    public final void initItems(@Nullable AttributeSet attrs) {
        TypedArray a = getContext().obtainStyledAttributes(attrs, R.styleable.OtpView);

        // Styleable index 0 is read with a default of 6, so a view with no attribute set still
        // gets six cells.
        itemCount = a.getInt(0, 6);
        // The TypedArray is recycled as soon as the count is read, since nothing else is taken
        // from it.
        a.recycle();
        items = new ArrayList<>();

        setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));

        for (int i = 0; i < itemCount; i++) {
            OtpItemView view = new OtpItemView(context);
            view.setViewStateListener(new BackspaceTarget(this, view));
            addView(view, i);
            items.add(view);

            // Only the first cell asks for focus as the row is built, so input starts at position
            // 0.
            if (i == 0) view.editText.requestFocus();
        }
    }
}
