/*
 * Shows the screen that follows a completed checkout, built from an OrderInfo and an optional
 * queue time passed as arguments. onCreate reads both back from the bundle and onCreateView binds
 * the views. onViewCreated then sends a receipt page view to the tracker, may show the rate-app
 * dialog, records the successful order in shared preferences and fills the queue panel. Leaving
 * through close, return or view orders runs onBackPressed, which reloads the cart, returns the
 * host to the home tab and posts an order-success event on the app bus.
 */
package com.fenlerel.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.fenlerel.R;
import com.fenlerel.activity.HomeActivity;
import com.fenlerel.common.BaseFragment;
import com.fenlerel.data.model.response.order.OrderInfo;
import com.fenlerel.dialogs.RateAppDialog;

import app.analytics.CartSyncManager;
import app.analytics.MivetraTracker;
import app.listeners.CheckoutRateAppListener;
import app.config.AppFlags;
import app.request.OrderSuccessEvent;
import app.util.AppUtils;
import app.util2.SharedPrefHandler;

import java.util.HashMap;

public class CheckoutSuccessFragment extends BaseFragment {

    @BindView(R.id.tv_explanation)
    public TextView tvExplanation;

    @BindView(R.id.tv_queue_estimation)
    public TextView tvQueueEstimation;

    @BindView(R.id.cl_queue_info)
    public ConstraintLayout clQueueInfo;

    private static final String ARG_ORDER_INFO = "ARG_ORDER_INFO";
    private static final String ARG_QUEUE_ETA = "ARG_QUEUE_ETA";

    public OrderInfo orderInfo;
    /**
     * Starts as an empty string, but onCreate replaces it with whatever the arguments hold, which
     * can be null; the queue check in onViewCreated tests for both.
     */
    public String queueEta = "";
    /**
     * ViewBinding
     */
    public Unbinder unbinder;

    /**
     * Build instances through this factory. It stores both values in the arguments bundle for
     * onCreate to read back, and it sets loaded. queueEta may be null or empty, and then the
     * queue panel is left as inflated.
     */
    public static CheckoutSuccessFragment newInstance(OrderInfo orderInfo , String queueEta) {
        Bundle args = new Bundle();
        args.putSerializable(ARG_ORDER_INFO, orderInfo);
        // The String goes in through putSerializable, so onCreate must read it back with
        // getSerializable and a cast, not getString.
        args.putSerializable(ARG_QUEUE_ETA, queueEta);
        CheckoutSuccessFragment fragment = new CheckoutSuccessFragment();
        fragment.setArguments(args);
        fragment.loaded = true;
        return fragment;
    }

    @Override
    @OnClick({R.id.iv_close, R.id.btn_return})
    public void onBackPressed() {
        // Shared exit path for the close and return buttons and for the view-orders handler: it
        // reloads the cart, switches the bottom navigation to home and posts OrderSuccessEvent
        // under TAG_ORDER_SUCCESSFUL for bus subscribers, and only then closes this screen.
        CartSyncManager.getInstance().loadCart();
        ((HomeActivity) homeActivity).bottomNavigation.setSelectedItemId(R.id.action_home);
        AppUtils.getBus().post("TAG_ORDER_SUCCESSFUL", new OrderSuccessEvent());

        ((HomeActivity) homeActivity).closeFragment(this);
    }

    @Override
    public boolean shouldTrackScreen() {
        return false;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ((HomeActivity) homeActivity).hideOtherFragments(this);
        ((HomeActivity) homeActivity).cartAmountText = "";

        try {
            HashMap<String, String> receiptQueryParams = new HashMap<>();
            // Commas in the formatted revenue become dots, so a value formatted as 12,50 is sent
            // as 12.50.
            receiptQueryParams.put("am", app.util2.AppUtils.formatCurrency(orderInfo.getRevenue()).replaceAll(",", "."));
            receiptQueryParams.put("trid", orderInfo.getLine().getCrmTransactionId());
            MivetraTracker.INSTANCE.trackPageView(this, receiptQueryParams);
        } catch (NullPointerException e) {
            // Incomplete order info: tracking is skipped.
        }

        /* show rate dialog */
        SharedPrefHandler sharedPrefHandler = SharedPrefHandler.getInstance(getContext());
        // The dialog needs all three conditions: the flag on, a successful order already recorded
        // and no earlier prompt. KEY_HAS_SUCCESSFUL_ORDER is written only after this check, so the
        // first successful order never prompts and the second one can.
        if (AppFlags.showRateApp) {
            if (sharedPrefHandler.preferences.getBoolean("KEY_HAS_SUCCESSFUL_ORDER", false)) {
                if (!sharedPrefHandler.preferences.getBoolean("APP_RATED", false)) {
                    RateAppDialog rateAppDialog = new RateAppDialog(getContext());
                    rateAppDialog.listener = new CheckoutRateAppListener(CheckoutSuccessFragment.this);
                    rateAppDialog.show();
                    SharedPrefHandler ratedPrefHandler = SharedPrefHandler.getInstance(getContext());
                    // APP_RATED is set as soon as the dialog is shown, whatever the user then
                    // picks, so the prompt appears at most once.
                    ratedPrefHandler.editor.putBoolean("APP_RATED", true);
                    ratedPrefHandler.editor.commit();
                }
            }
        }
        // Written on every success and after the rating check, so the check always sees the state
        // left by earlier orders.
        sharedPrefHandler.editor.putBoolean("KEY_HAS_SUCCESSFUL_ORDER", true);
        sharedPrefHandler.editor.commit();

        // With a queue time the explanation text is switched and the queue panel shown; an ETA of
        // 15, for example, fills remaining_time_text with 15.
        if (queueEta != null && !queueEta.isEmpty()) {
            tvExplanation.setText(R.string.queue_order_success_explanation);
            clQueueInfo.setVisibility(View.VISIBLE);
            tvQueueEstimation.setText(getString(R.string.remaining_time_text, queueEta));
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (getArguments() != null) {
            orderInfo = (OrderInfo) getArguments().getSerializable(ARG_ORDER_INFO);
            // Without arguments, orderInfo stays null and queueEta stays empty.
            queueEta = (String) getArguments().getSerializable(ARG_QUEUE_ETA);
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_checkout_success, container, false);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the bound views; the binder throws if unbind runs a second time.
        unbinder.unbind();
    }
}
