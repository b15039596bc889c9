/*
 * Displays an agreement screen. newInstance packs the title, optional subtitle and HTML content
 * into the arguments, onCreate reads them back into fields, and onViewCreated renders them into
 * the bound text views. Both the return button and the screen background close the fragment
 * through HomeActivity.
 */
package com.fenlerel.fragment;

import android.os.Build;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.fenlerel.R;
import com.fenlerel.activity.HomeActivity;
import com.fenlerel.common.BaseFragment;

/**
 * Shows an agreement text with a title and an optional subtitle.
 */
public class AgreementFragment extends BaseFragment {

    @BindView(R.id.tv_content)
    public TextView tvContent;

    @BindView(R.id.tv_title)
    public TextView tvTitle;

    @BindView(R.id.tv_subtitle)
    public TextView tvSubTitle;

    /**
     * Rendered as HTML, and it must be non-null by the time the view is created because it is
     * trimmed there.
     */
    public String content;
    public String title;
    public String subtitle;

    public Unbinder unbinder;

    public static AgreementFragment newInstance(String title, String subtitle, String content) {
        Bundle args = new Bundle();
        args.putString("ARG_TEXT", content);
        args.putString("ARG_TITLE_TEXT", title);
        args.putString("ARG_SUBTITLE_TEXT", subtitle);

        AgreementFragment fragment = new  AgreementFragment();
        fragment.setArguments(args);
        fragment.loaded = true;
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // A missing key reads as null.
        if (getArguments() != null) {
            this.content = getArguments().getString("ARG_TEXT");
            this.title = getArguments().getString("ARG_TITLE_TEXT");
            this.subtitle = getArguments().getString("ARG_SUBTITLE_TEXT");
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater,
                             @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_agreement, container, false);
        // Binding must happen before onViewCreated fills the text views.
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        tvTitle.setText(title);
        tvSubTitle.setText(subtitle);
        // A null or empty subtitle hides its view, so no blank line is left under the title.
        tvSubTitle.setVisibility(TextUtils.isEmpty(subtitle) ? View.GONE : View.VISIBLE);

        // The flag-taking Html.fromHtml exists from API 24 on, so older devices use the
        // single-argument form. Trimming first drops leading and trailing whitespace from the
        // markup.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            tvContent.setText(Html.fromHtml(content.trim(), Html.FROM_HTML_MODE_LEGACY));
        } else {
            tvContent.setText(Html.fromHtml(content.trim()));
        }
    }

    /**
     * Bound to both the return button and the screen background.
     */
    @Override
    @OnClick({R.id.btn_return, R.id.screen_agreement})
    public void onBackPressed() {
        ((HomeActivity) homeActivity).closeFragment(this);
    }
}
