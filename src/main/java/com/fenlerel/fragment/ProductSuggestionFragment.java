/*
 * Shows a product-suggestion form. Name and email fields are pre-filled from the signed-in user
 * and hidden when already known. Cancel and a tap on the container close the fragment through
 * HomeActivity. Validation and sending happen in the send click handler, which reads these fields
 * and the presenter.
 */
package com.fenlerel.fragment;

import android.os.Bundle;
import android.text.TextUtils;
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
import com.fenlerel.data.model.response.user.User;

import app.callbacks2.ProfileFragmentHolder;
import app.util.AppUtils;
import app.view.ProfileView;

public class ProductSuggestionFragment extends BaseFragment implements ProfileView {

    public Unbinder unbinder;
    /**
     * Passed by the send handler to the request's response and error callbacks.
     */
    public ProfileFragmentHolder presenter;

    @BindView(R.id.et_name)
    public EditText etName;
    @BindView(R.id.et_last_name)
    public EditText etLastName;
    @BindView(R.id.et_email)
    public EditText etEmail;
    @BindView(R.id.et_suggestions)
    public EditText etSuggestions;

    public static ProductSuggestionFragment newInstance() {
        Bundle args = new Bundle();
        ProductSuggestionFragment fragment = new ProductSuggestionFragment();
        fragment.setArguments(args);
        fragment.loaded = true;
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_product_suggestion, container, false);
        unbinder = ButterKnife.bind(this, rootView);
        presenter = new ProfileFragmentHolder(this);
        return rootView;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Requires the host to be HomeActivity; with no user every field stays visible and empty.
        User user = ((HomeActivity) homeActivity).user;
        if (user != null) {
            // Both name fields are hidden only when both names are present. Hidden fields still
            // receive their text, so the send handler reads the pre-filled values.
            if (!TextUtils.isEmpty(user.getFirstName()) && !TextUtils.isEmpty(user.getLastName())) {
                etName.setVisibility(View.GONE);
                etLastName.setVisibility(View.GONE);
            }
            // The email field is hidden only when the stored email passes validation.
            if (AppUtils.isValidEmail(user.getEmail())) {
                etEmail.setVisibility(View.GONE);
            }
            etName.setText(user.getFirstName());
            etLastName.setText(user.getLastName());
            etEmail.setText(user.getEmail());

        }
    }

    /**
     * A tap on the outer container closes the form as well as the cancel button.
     */
    @OnClick({R.id.tv_cancel, R.id.cl_container})
    @Override
    public void onBackPressed() {
        ((HomeActivity) homeActivity).closeFragment(this);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }
}
