/*
 * Loads the OTP login FAQs and shows them in a vertical list. onCreateView binds the views and
 * makes the ProductViewBinding presenter, giving it this fragment as its FaqView. onViewCreated
 * then starts the request through LoadingManager with a loading dialog, handing results to
 * FaqCallback and errors to FaqErrorCallback, both built around that presenter.
 */
package com.fenlerel.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.fenlerel.R;
import com.fenlerel.activity.HomeActivity;
import com.fenlerel.common.BaseFragment;

import app.callbacks2.FaqCallback;
import app.callbacks2.FaqErrorCallback;
import app.callbacks2.ProductViewBinding;
import app.network.services.FaqServiceProvider;
import app.network2.LoadingManager;
import app.view.FaqView;

public class FaqFragment extends BaseFragment implements FaqView {

    @BindView(R.id.rv_faq)
    public RecyclerView rvFaq;

    /**
     * Created in onCreateView, so it exists before onViewCreated hands it to the callbacks.
     */
    public ProductViewBinding presenter;

    /**
     * ViewBinding
     */
    public Unbinder unbinder;

    @Override
    @OnClick(R.id.iv_back)
    public void onBackPressed() {
        ((HomeActivity) homeActivity).closeFragment(this);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        rvFaq.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false));
        ProductViewBinding presenter = this.presenter;
        LoadingManager loadingManager = LoadingManager.getInstance();
        // Lazily create the shared service provider.
        if (FaqServiceProvider.instance == null) {
            FaqServiceProvider.instance = new FaqServiceProvider();
        }
        // The request is made each time the view is created, so a recreated view fetches the FAQs
        // again.
        loadingManager.subscribeWithDialog(FaqServiceProvider.instance.faqService.getOtpLoginFaqs(), new FaqCallback(presenter),
                new FaqErrorCallback(presenter));
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_faq, container, false);
        unbinder = ButterKnife.bind(this, view);
        presenter = new ProductViewBinding(this);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }
}
