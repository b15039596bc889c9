/*
 * Lets the user view, pick and add Masterpass cards, either from the home screen or as a card
 * picker during checkout. onCreate reads the checkout flag and preselected card, onCreateView
 * binds the views and creates the state holder and loading dialog, and onViewCreated sets up the
 * list, the add-card bottom sheet and the expiry spinners, then requests a Masterpass token and
 * shows the dialog. The account status later arrives on the bus and decides which layout is
 * visible and whether cards are fetched. Back collapses an open sheet first, and in checkout mode
 * it needs a selected card, which is posted on the bus before the fragment closes.
 */
package com.fenlerel.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ScrollView;
import android.widget.Spinner;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import cardtek.masterpass.attributes.MasterPassEditText;
import cardtek.masterpass.data.MasterPassCard;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.hwangjr.rxbus.annotation.Subscribe;
import com.hwangjr.rxbus.annotation.Tag;
import com.hwangjr.rxbus.thread.EventThread;
import com.fenlerel.R;
import com.fenlerel.activity.HomeActivity;
import com.fenlerel.common.BaseFragment;
import com.fenlerel.custom.UserLockBottomSheetBehavior;

import app.listing.MasterPassCardAdapter;
import app.dialog.LoadingDialog;
import app.request.AccountLinkRequest;
import app.request.CardRequest;
import app.request.WalletRequest;
import app.listeners.PaymentMethodsListenerA;
import app.listeners.ExpandSheetRunnable;
import app.listeners.PaymentCardsUpdateRunnable;
import app.listeners.PaymentMethodsSheetCallback;
import app.listeners.PaymentRefreshRunnable;
import app.listeners.PaymentUpdateUserRunnable;
import app.masterpass.cards.GetCardsCallback;
import app.masterpass.cards.ItemSpacingDecoration;
import app.masterpass.cards.MasterPassManager;
import app.common.AccountLinkStatus;
import app.common.WalletAction;
import app.network2.LoadingManager;
import app.network.services.CheckoutServiceProvider;
import app.callbacks2.PaymentMethodsMasterpassTokenCallback;
import app.callbacks2.PaymentMethodsErrorCallback;
import app.callbacks2.ViewStateHolder;
import app.core.view.StateView;
import app.util.AppUtils;

import java.util.ArrayList;

public class PaymentMethodsFragment extends BaseFragment implements StateView{

    public static final int DEFAULT_VALUE = 0;

    public ViewStateHolder presenter;

    public Unbinder unbinder;

    /**
     * False unless the arguments set it; switches onBackPressed from simply closing to requiring a
     * card choice.
     */
    public boolean checkout;
    public MasterPassManager masterpassManager;

    @BindView(R.id.linkCardLayout)
    public View linkCardLayout;

    @BindView(R.id.scrollView)
    public ScrollView scrollView;

    @BindView(R.id.noCardsLayout)
    public View noCardsLayout;

    @BindView(R.id.rv_payment_methods)
    public RecyclerView rvCards;

    @BindView(R.id.btn_add_new_card)
    public Button btnAddNewCard;

    @BindView(R.id.addCardSheet)
    public View addCardSheet;

    @BindView(R.id.addCardCoordinator)
    public View addCardCoordinator;

    @BindView(R.id.edtCardNumber)
    public MasterPassEditText edtCardNumber;

    @BindView(R.id.edtCvv)
    public MasterPassEditText edtCvv;

    @BindView(R.id.edtCardOwner)
    public EditText edtCardOwner;

    @BindView(R.id.edtCardName)
    public EditText edtCardName;

    @BindView(R.id.cb_masterpass_agreement)
    public CheckBox cbMasterpassAgreement;

    @BindView(R.id.sp_expirationMonth)
    public Spinner spExpirationMonth;

    @BindView(R.id.sp_expirationYear)
    public Spinner spExpirationYear;

    public MasterPassCardAdapter cardAdapter;

    /**
     * Treated as no account until a status event arrives.
     */
    public AccountLinkStatus accountStatus = AccountLinkStatus.NOT_EXISTING;
    /**
     * Cast from the add-card sheet's behavior in onViewCreated, so the layout must attach that
     * class to the sheet or the cast fails.
     */
    public UserLockBottomSheetBehavior bottomSheetBehavior;

    /**
     * Comes from the arguments, is cleared whenever the account is not linked, and is what
     * returnSelectedCard posts.
     */
    public MasterPassCard selectedCard;

    public LoadingDialog loadingDialog;

    /**
     * putBoolean unboxes checkout, so it must not be null; a null card is left out of the
     * arguments, which leaves selectedCard null after onCreate.
     */
    public static PaymentMethodsFragment newInstance(Boolean checkout, MasterPassCard selectedCard) {
        Bundle args = new Bundle();
        PaymentMethodsFragment frag = new PaymentMethodsFragment();
        args.putBoolean("ARG_IS_CHECKOUT", checkout);
        if (selectedCard != null) {
            args.putSerializable("ARG_SELECTED_CARD", selectedCard);
        }
        frag.setArguments(args);
        frag.loaded = true;
        return frag;
    }


    @Subscribe(
            tags = {
                    @Tag("TAG_MASTERPASS_ACCOUNT_STATUS_RECEIVED")
            },
            thread = EventThread.MAIN_THREAD
    )
    public void masterpassAccountStatusReceived(AccountLinkRequest accountLinkRequest)
    {
        // Visibility by status: EXISTING_NOT_LINKED shows only the link layout and hides the list
        // and add button; EXISTING_LINKED shows the scroll view, list and add button; NOT_EXISTING
        // shows the no-cards layout plus the list and add button.
        accountStatus = accountLinkRequest.status;

        linkCardLayout.setVisibility(accountStatus == AccountLinkStatus.EXISTING_NOT_LINKED ? View.VISIBLE : View.GONE);
        scrollView.setVisibility(accountStatus == AccountLinkStatus.EXISTING_LINKED ? View.VISIBLE : View.GONE);
        noCardsLayout.setVisibility(accountStatus == AccountLinkStatus.NOT_EXISTING ? View.VISIBLE : View.GONE);

        rvCards.setVisibility(accountStatus == AccountLinkStatus.EXISTING_NOT_LINKED ? View.GONE : View.VISIBLE);

        btnAddNewCard.setVisibility(accountStatus == AccountLinkStatus.EXISTING_NOT_LINKED ? View.GONE : View.VISIBLE);

        if(accountStatus == AccountLinkStatus.NOT_EXISTING)
        {
            // With no account there are no cards, so the list gets an empty adapter that still
            // carries the current selection and the checkout flag.
            cardAdapter = new MasterPassCardAdapter(new ArrayList<>(), selectedCard, new PaymentMethodsListenerA(this), checkout);
            rvCards.setAdapter(cardAdapter);

            loadingDialog.dismiss();
        }
        else if(accountStatus == AccountLinkStatus.EXISTING_LINKED) {

            // Cards are fetched with the manager's stored token; on this path the method itself
            // does not dismiss the loading dialog.
            masterpassManager.services.getCards(masterpassManager.token, "21313",
                    new GetCardsCallback(masterpassManager,
                                         new PaymentCardsUpdateRunnable(this),
                                         new PaymentCardsUpdateRunnable(this),
                                         new PaymentUpdateUserRunnable(this)));
        }

        // Every status other than linked drops the selection, so in checkout mode back cannot
        // return a card when the account is not linked.
        if(accountStatus != AccountLinkStatus.EXISTING_LINKED)
        {
            selectedCard = null;
            loadingDialog.dismiss();
        }

    }

    @Subscribe(
            tags = {
                    @Tag("TAG_MASTERPASS_OTP_SUCCESSFUL")
            },
            thread = EventThread.MAIN_THREAD
    )
    public void masterpassOtpValidated(WalletRequest walletRequest)
    {
        // Any other wallet action is ignored.
        if(walletRequest.action == WalletAction.LINK_ACCOUNT
                || walletRequest.action == WalletAction.ADD_CARD
                || walletRequest.action == WalletAction.UPDATE_USER)
        {
            bottomSheetBehavior.setState(BottomSheetBehavior.STATE_COLLAPSED);

            // Reuses the status handler as if a linked status had arrived, which switches to the
            // card list layout and fetches the cards again without waiting for a new status event.
            masterpassAccountStatusReceived(new AccountLinkRequest(AccountLinkStatus.EXISTING_LINKED));
        }
    }

    @Override
    public void hideLoading() {
        // Dismisses the dialog created in onCreateView.
        loadingDialog.dismiss();
    }

    @OnClick(R.id.iv_back)
    @Override
    public void onBackPressed() {
        // Checked in order: an open add-card sheet is collapsed first, and only otherwise does
        // checkout mode or closing apply.
        if (addCardCoordinator.getVisibility() == View.VISIBLE) {
            bottomSheetBehavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
        }
        else if(checkout)
        {
            // Example in checkout: with two cards and none selected, a warning dialog offers to
            // add a card; with one selected, it is returned; with a null or empty adapter, a
            // two-button dialog gets addCardClicked and a PaymentRefreshRunnable as its two
            // actions.
            if(cardAdapter != null && cardAdapter.getItemCount() != 0) {
                if(selectedCard == null) {
                    AppUtils.showConfirmationDialog(getContext(), "Uyar\u0131", "Masterpass kullanmak i\u00e7in kart se\u00e7meniz gerekmektedir.", this::addCardClicked, null);
                }
                else
                {
                    returnSelectedCard();
                }
            }
            else
            {
                AppUtils.showConfirmationDialogWithButtons(getContext(), "Uyar\u0131", "Masterpass kullanmak i\u00e7in kart eklemeniz gerekmektedir.", "Kart Ekle", "Vazge\u00e7", this::addCardClicked, new PaymentRefreshRunnable(this));
            }
        }
        else {
            ((HomeActivity) homeActivity).closeFragment(this);
        }
    }

    @Override

    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        rvCards.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
        // Spacing comes from the spacing_normal dimension and is applied along the vertical axis.
        rvCards.addItemDecoration(new ItemSpacingDecoration(getResources().getDimensionPixelSize(R.dimen.spacing_normal), LinearLayoutManager.VERTICAL));
        bottomSheetBehavior = (UserLockBottomSheetBehavior) BottomSheetBehavior.from(addCardSheet);
        bottomSheetBehavior.setBottomSheetCallback(new PaymentMethodsSheetCallback(this));

        ArrayAdapter<CharSequence> monthAdapter = ArrayAdapter.createFromResource(getActivity(), R.array.expiration_months_array, R.layout.spinner_item_textview);
        spExpirationMonth.setAdapter(monthAdapter);

        ArrayAdapter<CharSequence> yearAdapter = ArrayAdapter.createFromResource(getActivity(), R.array.expiration_years_array, R.layout.spinner_item_textview);
        spExpirationYear.setAdapter(yearAdapter);

        // The status handler later uses this manager's services and token.
        masterpassManager = MasterPassManager.getInstance(getContext());

        // The token callbacks get presenter, which onCreateView created before this runs.
        LoadingManager.getInstance().subscribeWithDialog(CheckoutServiceProvider.getInstance().checkoutService.retrieveMasterpassToken(),
                new PaymentMethodsMasterpassTokenCallback(presenter), new PaymentMethodsErrorCallback(presenter));
        // The status handler or hideLoading dismisses the dialog.
        loadingDialog.show();
    }

    @OnClick({R.id.btn_add_new_card, R.id.btn_add_new_card_no_cards})
    public void addCardClicked() {
        // The coordinator is made visible first; the runnable is posted so it runs on the UI
        // thread after this click has been handled and the visibility change is queued for layout.
        addCardCoordinator.setVisibility(View.VISIBLE);
        addCardCoordinator.post(new ExpandSheetRunnable(this));
    }

    public final void returnSelectedCard()
    {
        // Subscribers to the card-selected tag receive the card before this fragment closes.
        AppUtils.getBus().post("TAG_MASTERPASS_CARD_SELECTED", new CardRequest(selectedCard));
        ((HomeActivity) homeActivity).closeFragment(this);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle args;
        args = getArguments();
        // Missing arguments leave checkout false and selectedCard null.
        if (args != null) {
            checkout = args.getBoolean("ARG_IS_CHECKOUT", false);
            if(args.getSerializable("ARG_SELECTED_CARD") != null) {
                selectedCard = (MasterPassCard) args.getSerializable("ARG_SELECTED_CARD");
            }
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_payment_methods, container, false);
        unbinder = ButterKnife.bind(this, v);

        presenter = new ViewStateHolder(this);

        // Created with the view because hideLoading and the status handler dismiss it whenever the
        // view exists.
        loadingDialog = new LoadingDialog(requireContext());

        return v;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    @Override
    public void onStart() {
        super.onStart();
        // Bus events arrive only while the fragment is started, and both handlers touch bound
        // views, which exist during that window.
        AppUtils.getBus().register(this);
    }

    @Override
    public void onStop() {
        super.onStop();
        AppUtils.getBus().unregister(this);
    }

}
