/*
 * Lets the user write an order note. The field opens prefilled from the host HomeActivity's
 * cartAmountText, with focus and the keyboard shown, and cancel or back hides the keyboard and
 * closes the fragment. Saving is wired by the view binding, which posts the note and then closes
 * through onBackPressed.
 */
package com.fenlerel.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.fenlerel.R;
import com.fenlerel.activity.HomeActivity;
import com.fenlerel.common.BaseFragment;

import app.util.AppUtils;

/**
 * Sipariş notu eklemek veya düzenlemek için kullanılan fragment
 */
public class AddOrderNoteFragment extends BaseFragment  {


    @BindView(R.id.et_note)
    public EditText etNote;
    public Unbinder unbinder;


    @Override
    public void onViewCreated(@NonNull View view, @Nullable final Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // homeActivity is cast to HomeActivity here and on close, so the fragment must be hosted
        // by one.
        etNote.setText(((HomeActivity)homeActivity).cartAmountText);
        etNote.requestFocus();
        AppUtils.showKeyboard((HomeActivity)homeActivity);
    }

    @Override
    @OnClick(R.id.tv_cancel)
    public void onBackPressed() {
        AppUtils.hideKeyboard(getActivity());
        ((HomeActivity) homeActivity).closeFragment(this);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getArguments();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_add_order_note, container, false);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }
}
