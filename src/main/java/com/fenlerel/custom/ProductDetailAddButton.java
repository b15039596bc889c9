/*
 * Implements an add-to-cart control that shows an add label while the count is zero. When the
 * count rises above zero, it animates to an alternate constraint layout with a plus icon, a minus
 * button and an item count. setCount drives the switch in both directions. Collapsing back posts a
 * delayed runnable that restores the label 500 ms later unless the count has risen again. Views
 * and constraint sets are set up in onFinishInflate, which runs when the button is inflated from
 * XML, so setCount needs that to have happened first.
 */
package com.fenlerel.custom;

import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.ConstraintSet;
import androidx.transition.TransitionManager;

import app.masterpass.cards.DecrementClickListener;
import app.masterpass.cards.IncrementClickListener;

import com.fenlerel.R;

public class ProductDetailAddButton extends ConstraintLayout {
    public Handler handler = new Handler();
    public TextView addProductText;
    public TextView inCartCountText;
    public View addProductView;
    public View minusButton;
    public ImageView plusIcon;
    public NotEnabledClickListener notEnabledClickListener;
    public boolean addingEnabled;
    /**
     * Last accepted value. resetTextRunnable reads it when it runs, not when it was posted.
     */
    public int count = 0;
    /**
     * Upper limit applied by setCount. Integer.MAX_VALUE leaves counts effectively uncapped.
     */
    public int maxCount = Integer.MAX_VALUE;

    public ConstraintSet defaultConstraints;
    public ConstraintSet altConstraints;

    public final void collapseLayout() {
        TransitionManager.beginDelayedTransition(this);
        defaultConstraints.applyTo(this);
        plusIcon.setVisibility(GONE);
        // Removing first keeps only one reset pending, so repeated collapses restart the 500 ms
        // wait.
        handler.removeCallbacks(resetTextRunnable);
        handler.postDelayed(resetTextRunnable, 500);
    }

    public ProductCountListener productCountListener;

    @Override
    public void onFinishInflate() {
        super.onFinishInflate();
        // The child layout is attached before cloning so that defaultConstraints captures it.
        // altConstraints comes from a separate layout file.
        LayoutInflater.from(getContext()).inflate(R.layout.layout_product_detail_add_button, this, true);

        /* ---------- Add default constraints --------------- */

        defaultConstraints = new ConstraintSet();
        defaultConstraints.clone(this);
        altConstraints = new ConstraintSet();
        altConstraints.clone(getContext(), R.layout.layout_product_detail_add_button_alt);

        /* ---------- Bind views --------------- */

        addProductView = findViewById(R.id.cl_add_product);
        minusButton = findViewById(R.id.minus_button);
        plusIcon = findViewById(R.id.iv_plus_icon);
        addProductText = findViewById(R.id.tv_add_product);
        inCartCountText = (TextView) findViewById(R.id.tv_in_cart_count);

        /* ---------- Set click listeners --------------- */

        addProductView.setOnClickListener(new IncrementClickListener(this));
        minusButton.setOnClickListener(new DecrementClickListener(this));
    }

    /**
     * null counts as 0 and values above maxCount are capped. Expansion happens only when count
     * goes from 0 or less to above 0. The collapse branch runs when count drops to 0 or less.
     */
    public void setCount(Integer count) {

        if (count == null)
            count = 0;

        // Example: with maxCount 5, a request of 8 stores 5. Negative values are not raised to 0,
        // but they count as empty in the checks below.
        if (count > maxCount)
            count = maxCount;

        if (this.count <= 0 && count > 0) {
            TransitionManager.beginDelayedTransition(this);
            // Going from 0 to 1 expands the layout. Going from 1 to 2 runs neither branch and only
            // the count text changes.
            altConstraints.applyTo(this);
            plusIcon.setVisibility(VISIBLE);
            addProductText.setText(R.string.add_button_text);
        } else if (this.count > 0 && count <= 0) {
            // Runs before this.count is updated. The delayed reset reads count 500 ms later, after
            // the new value is stored.
            collapseLayout();
        }
        this.count = count;
        // Example: a count of 3 shows "3 Adet".
        this.inCartCountText.setText(this.count + " Adet");
    }

    public Runnable resetTextRunnable = new Runnable() {
        @Override
        public void run() {
            // If a count above 0 arrived during the delay, the add text set by the expand branch
            // stays.
            if (count <= 0)
                addProductText.setText(R.string.add_now_button_text);
        }
    };

    public ProductDetailAddButton(Context context) {
        super(context);
    }

    public ProductDetailAddButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ProductDetailAddButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setAddingEnabled(boolean addingEnabled) {
        this.addingEnabled = addingEnabled;
    }

    public void setMaxCount(int maxCount) {
        this.maxCount = maxCount;
    }

    public void setNotEnabledClickListener(NotEnabledClickListener listener) {
        this.notEnabledClickListener = listener;
    }

    public void setProductCountListener(ProductCountListener listener) {
        this.productCountListener = listener;
    }

    public interface ProductCountListener {
    }

    public interface NotEnabledClickListener {
    }
}
