/*
 * Shows a queue estimate in a bottom sheet and closes when its continue button is pressed.
 * onCreateView inflates the layout and binds the views. onViewCreated then attaches the
 * BottomSheetBehavior, schedules a delayed sheet task and installs a sheet callback, both built
 * around this fragment. onDestroyView releases the bindings.
 */
package com.fenlerel.fragment;

import android.os.Bundle;
import android.os.Handler;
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

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.fenlerel.R;
import com.fenlerel.activity.HomeActivity;
import com.fenlerel.common.BaseFragment;

import app.listeners.QueueSheetCallback;
import app.listeners.QueueSheetTask;

public class QueueFragment extends BaseFragment {
    /**
     * Set in onCreateView and nulled after unbinding.
     */
    public Unbinder unbinder;

    @BindView(R.id.cl_main_queue)
    public ConstraintLayout clMainQueue;
    @BindView(R.id.tv_queue_estimation)
    public TextView tvQueueEstimation;

    public BottomSheetBehavior bottomSheetBehavior;

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // BottomSheetBehavior.from throws IllegalArgumentException if clMainQueue is not a direct
        // child of a CoordinatorLayout or carries no BottomSheetBehavior in its layout params.
        bottomSheetBehavior = BottomSheetBehavior.from(clMainQueue);
        // The Handler uses the current thread's looper. The task runs 200 ms later, after
        // bottomSheetBehavior has been assigned on the line above.
        new Handler().postDelayed(new QueueSheetTask(this), 200);

        // The estimate is joined to the unit text by string concatenation, e.g. a pendingTag of 12
        // shows "12 dakika".
        tvQueueEstimation.setText(((HomeActivity) homeActivity).pendingTag + " dakika");
        bottomSheetBehavior.setBottomSheetCallback(new QueueSheetCallback(this));
    }

    /**
     * The annotation wires btn_queue_continue to this method, so the continue button and the back
     * action both close the fragment.
     */
    @Override
    @OnClick(R.id.btn_queue_continue)
    public void onBackPressed() {
        ((HomeActivity) homeActivity).closeFragment(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_queue, container, false);
        // ButterKnife.bind constructs QueueFragment_ViewBinding with this fragment and view. That
        // fills clMainQueue and tvQueueEstimation, which onViewCreated needs.
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Checking and nulling the unbinder keeps a repeated onDestroyView from calling unbind
        // twice, which would throw "Bindings already cleared."
        if (unbinder != null) {
            unbinder.unbind();
            unbinder = null;
        }
    }
}
