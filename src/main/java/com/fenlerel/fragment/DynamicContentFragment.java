/*
 * Shows one DynamicContent item passed in the arguments: an optional header image, a title shown
 * twice, and an HTML body whose inline images go through Picasso and whose links can be tapped.
 * onCreate reads the item, onCreateView binds the views and onViewCreated renders it, so the item
 * must be set by then. The close button removes the screen from the home activity.
 */
package com.fenlerel.fragment;

import android.os.Build;
import android.os.Bundle;
import android.text.Html;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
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
import com.fenlerel.data.model.response.DynamicContent;

import app.masterpass.cards.HtmlImageGetter;
import com.squareup.picasso.Picasso;

public class DynamicContentFragment extends BaseFragment {

    /**
     * Zero, the flags value passed to Html.fromHtml on API 24 and above; it equals
     * Html.FROM_HTML_MODE_LEGACY.
     */
    public static final int DEFAULT_FLAGS;

    static {
        DEFAULT_FLAGS = 0;
    }

    private static final String ARG_CONTENT = "ARG_CONTENT";

    @BindView(R.id.iv_content_image)
    public ImageView contentImageView;

    @BindView(R.id.tv_content_text)
    public TextView contentTextView;

    @BindView(R.id.tv_content_title)
    public TextView titleTextView;

    @BindView(R.id.tv_top_title)
    public TextView tvTopTitle;

    /**
     * Must be set from ARG_CONTENT before onViewCreated, which reads it directly.
     */
    public DynamicContent content = null;

    /**
     * ViewBinding
     */
    public Unbinder unbinder;

    @Override
    @OnClick(R.id.iv_close)
    public void onBackPressed() {
        ((HomeActivity) homeActivity).closeFragment(this);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // With no header URL the image view is left as inflated.
        if (!TextUtils.isEmpty(content.getHeaderImageUrl())) {
            Picasso.with(getContext()).load(content.getHeaderImageUrl()).into(contentImageView, null);
        }

        // The getter receives Picasso and the text view that shows the body, for the images
        // referenced in the HTML.
        HtmlImageGetter imageGetter = new HtmlImageGetter(Picasso.with(getContext()), contentTextView);
        Spanned forgroundText;
        // API 24 added the overload that takes flags; older versions use the deprecated form
        // without them.
        if (Build.VERSION.SDK_INT >= 24) {
            forgroundText = Html.fromHtml(content.getContent(), DEFAULT_FLAGS, imageGetter, null);
        } else {
            @SuppressWarnings("deprecation")
            Spanned result = Html.fromHtml(content.getContent(), imageGetter, null);
            forgroundText = result;
        }
        contentTextView.setText(forgroundText);
        // Needed for links in the HTML to respond to taps.
        contentTextView.setMovementMethod(LinkMovementMethod.getInstance());
        // The item name fills both the top bar and the content title.
        titleTextView.setText(content.getName());
        tvTopTitle.setText(content.getName());
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Bundle bundle = getArguments();
        if (bundle != null) {
            if (bundle.getSerializable(ARG_CONTENT) != null) {
                content = (DynamicContent) bundle.getSerializable(ARG_CONTENT);
            }
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_dynamic_content, container, false);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }
}
