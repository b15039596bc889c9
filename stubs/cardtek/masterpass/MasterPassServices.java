// Stand-in for the Masterpass Turkey wallet SDK (cardtek.masterpass, not served by the registry):
// the wallet service. Accounts live in memory for the process, keyed by the phone number (msisdn)
// the services are made for, each with its saved cards and the client ids it is linked to, each
// link with the shop's user id it was made for: the one the shop's token names ("<user id>.<...>",
// read from the tokens checkMasterPass and getCards get; none for services given no token) or the
// one updateUser binds. getCards for a user other than the link's answers 1078 (bind again).
// Registering a card, linking, updating the user and purchasing each ask for a one-time code
// (onVerifyUser with response code 5001); validateTransaction takes the code and completes the
// pending action. A card whose number starts with 4000 is of a bank that checks its holder itself:
// saving it asks the bank's code after the wallet's (validateTransaction answers 5001 with a new
// code), and a purchase with it asks 3D Secure (5010) instead of the code. validateTransaction3D
// loads into the web view a page that sends the token and order number to the 3D result URL the app
// set, and completes the purchase once a page at that URL has loaded. No SMS is sent: the code is
// kept in lastOtp, where a test reads it. Nothing is charged. Every answer reaches its listener on
// the main thread.
package cardtek.masterpass;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.CheckBox;

import cardtek.masterpass.attributes.MasterPassEditText;
import cardtek.masterpass.attributes.MasterPassWebView;
import cardtek.masterpass.data.MasterPassCard;
import cardtek.masterpass.interfaces.CheckMasterPassListener;
import cardtek.masterpass.interfaces.DeleteCardListener;
import cardtek.masterpass.interfaces.GetCardsListener;
import cardtek.masterpass.interfaces.LinkCardToClientListener;
import cardtek.masterpass.interfaces.PurchaseListener;
import cardtek.masterpass.interfaces.RegisterCardListener;
import cardtek.masterpass.interfaces.ResendOtpListener;
import cardtek.masterpass.interfaces.UpdateUserListerner;
import cardtek.masterpass.interfaces.ValidateTransaction3DListener;
import cardtek.masterpass.interfaces.ValidateTransactionListener;
import cardtek.masterpass.response.ServiceError;
import cardtek.masterpass.response.ServiceResult;
import cardtek.masterpass.results.CheckMasterPassResult;
import cardtek.masterpass.results.DeleteCardResult;
import cardtek.masterpass.results.GetCardsResult;
import cardtek.masterpass.results.ResendOtpResult;
import cardtek.masterpass.results.ValidateTransaction3DResult;
import cardtek.masterpass.results.ValidateTransactionResult;
import cardtek.masterpass.util.MasterPassInfo;
import cardtek.masterpass.util.ValueType;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Random;

public class MasterPassServices {

    /**
     * The last one-time code made. No SMS is sent, so a test enters this one.
     */
    public static String lastOtp;

    private static final String OTP_REQUIRED = "5001";
    private static final String THREE_D_REQUIRED = "5010";
    // Account status flags, as the account check answers them
    private static final String STATUS_LINKED = "0111001";
    private static final String STATUS_NOT_LINKED = "0110001";
    private static final String STATUS_NO_ACCOUNT = "0000000";
    // Card status flags of a card in use
    private static final String CARD_ACTIVE = "0000100001";

    private static final int REGISTER = 1;
    private static final int LINK = 2;
    private static final int UPDATE_USER = 3;
    private static final int PURCHASE = 4;

    private static final Map<String, Account> accounts = new HashMap<>();
    private static final Map<String, Pending> pendings = new HashMap<>();
    private static final Random random = new Random();

    private final String msisdn;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    /** The shop's user id named by the last token given, or null. */
    private String user;

    public MasterPassServices(Context context, String msisdn) {
        this.msisdn = msisdn;
    }

    public void checkMasterPass(String token, String referenceNo, CheckMasterPassListener listener) {
        readUser(token);
        Account account = accounts.get(msisdn);
        String status = account == null ? STATUS_NO_ACCOUNT : account.isLinked() ? STATUS_LINKED : STATUS_NOT_LINKED;
        mainHandler.post(() -> listener.onSuccess(new CheckMasterPassResult(status)));
    }

    /**
     * Checks the card and asks for the one-time code; the card is saved under the name the user
     * gave it, the one before the reference number (the holder's name follows it), and the account
     * made and linked to this client, once validateTransaction gets the code.
     */
    public void registerCard(String clientId, MasterPassEditText cardNumber, int expMonth, int expYear, String cardName,
                             String referenceNo, String cardHolderName, MasterPassEditText cvv, CheckBox isRegister,
                             RegisterCardListener listener) {
        ServiceError error = null;
        if (!cardNumber.validate()) {
            error = new ServiceError("1001", "Kart numarası geçersiz");
        } else if (!cvv.validate()) {
            error = new ServiceError("1002", "Güvenlik kodu geçersiz");
        } else if (expMonth < 1 || expMonth > 12) {
            error = new ServiceError("1003", "Son kullanma tarihi geçersiz");
        } else if (cardName == null || cardName.trim().isEmpty()) {
            error = new ServiceError("1004", "Kart adı giriniz");
        } else if (findCard(cardName) != null) {
            error = new ServiceError("1005", "Bu adla kayıtlı bir kart var");
        } else if (!isRegister.isChecked()) {
            error = new ServiceError("1006", "Masterpass kullanım koşullarını onaylayınız");
        }
        if (error != null) {
            ServiceError serviceError = error;
            mainHandler.post(() -> listener.onServiceError(serviceError));
            return;
        }
        String digits = cardNumber.getText().toString().replace(" ", "");
        String maskedPan = digits.substring(0, 6) + "******" + digits.substring(digits.length() - 4);
        Pending pending = startPending(REGISTER, msisdn);
        pending.card = new MasterPassCard(cardName, maskedPan, CARD_ACTIVE, digits.substring(0, 6));
        pending.bankCode = bankChecks(pending.card);
        mainHandler.post(() -> listener.onVerifyUser(new ServiceResult(OTP_REQUIRED)));
    }

    /**
     * The account's cards; empty while the account is missing or not linked to this client.
     */
    public void getCards(String accountKey, String referenceNo, GetCardsListener listener) {
        readUser(accountKey);
        Account account = accounts.get(msisdn);
        String boundTo = account == null ? null : account.links.get(MasterPassInfo.getClientID());
        if (boundTo != null && user != null && !boundTo.equals(user)) {
            mainHandler.post(() -> listener.onServiceError(new ServiceError("1078", "Masterpass hesabını yeniden bağlayınız")));
            return;
        }
        List<MasterPassCard> cards = new ArrayList<>();
        if (account != null && account.isLinked()) {
            cards.addAll(account.cards);
        }
        mainHandler.post(() -> listener.onSuccess(new GetCardsResult(cards)));
    }

    public void updateUser(String clientId, String userId, ValueType valueType, String referenceNo,
                           UpdateUserListerner listener) {
        if (accounts.get(msisdn) == null) {
            mainHandler.post(() -> listener.onServiceError(noAccount()));
            return;
        }
        startPending(UPDATE_USER, msisdn).user = userId;
        mainHandler.post(() -> listener.onVerifyUser(new ServiceResult(OTP_REQUIRED)));
    }

    public void deleteCard(String accountKey, String cardName, String referenceNo, DeleteCardListener listener) {
        MasterPassCard card = findCard(cardName);
        if (card == null) {
            mainHandler.post(() -> listener.onServiceError(noCard()));
            return;
        }
        accounts.get(msisdn).cards.remove(card);
        mainHandler.post(() -> listener.onSuccess(new DeleteCardResult()));
    }

    public void linkCardToClient(String token, String referenceNo, LinkCardToClientListener listener) {
        if (accounts.get(msisdn) == null) {
            mainHandler.post(() -> listener.onServiceError(noAccount()));
            return;
        }
        startPending(LINK, msisdn);
        mainHandler.post(() -> listener.onVerifyUser(new ServiceResult(OTP_REQUIRED)));
    }

    /**
     * Asks for the one-time code, or 3D Secure for a card whose bank checks its holder; once
     * passed, the purchase completes with the token it was started with. Nothing is charged.
     */
    public void purchase(String token, String cardName, int amount, String orderNo, String referenceNo,
                         PurchaseListener listener) {
        MasterPassCard card = findCard(cardName);
        if (card == null || !accounts.get(msisdn).isLinked()) {
            mainHandler.post(() -> listener.onServiceError(noCard()));
            return;
        }
        startPending(PURCHASE, token).orderNo = orderNo;
        String code = bankChecks(card) ? THREE_D_REQUIRED : OTP_REQUIRED;
        mainHandler.post(() -> listener.onVerifyUser(new ServiceResult(code)));
    }

    public void validateTransaction(MasterPassEditText otp, String referenceNo, ValidateTransactionListener listener) {
        Pending pending = pendings.get(msisdn);
        if (pending == null) {
            mainHandler.post(() -> listener.onServiceError(noPending()));
        } else if (!pending.otp.equals(otp.getText().toString().trim())) {
            mainHandler.post(() -> listener.onServiceError(new ServiceError("1009", "Doğrulama kodu hatalı")));
        } else if (pending.bankCode) {
            // the wallet's code was right; now the card's bank asks its own
            pending.bankCode = false;
            pending.otp = newOtp();
            mainHandler.post(() -> listener.onVerifyUser(new ServiceResult(OTP_REQUIRED)));
        } else {
            complete(pending);
            mainHandler.post(() -> listener.onSuccess(new ValidateTransactionResult(pending.token)));
        }
    }

    /**
     * The 3D Secure step of a pending purchase: the page sends its token and order number to the
     * result URL; once a page there has loaded the purchase completes.
     */
    public void validateTransaction3D(MasterPassWebView webView, ValidateTransaction3DListener listener) {
        Pending pending = pendings.get(msisdn);
        if (pending == null || pending.kind != PURCHASE) {
            mainHandler.post(() -> listener.onServiceError(noPending()));
            return;
        }
        String resultUrl = MasterPassInfo.getResultUrl3D();
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                if (url.startsWith(resultUrl) && pendings.get(msisdn) == pending) {
                    complete(pending);
                    mainHandler.post(() -> listener.onSuccess(new ValidateTransaction3DResult()));
                }
            }
        });
        webView.loadDataWithBaseURL(MasterPassInfo.getUrl(), "<html><body onload=\"document.forms[0].submit()\">"
                + "<p>3D Secure doğrulaması...</p><form method=\"get\" action=\"" + resultUrl + "\">"
                + "<input type=\"hidden\" name=\"token\" value=\"" + pending.token + "\"/>"
                + "<input type=\"hidden\" name=\"orderNo\" value=\"" + pending.orderNo + "\"/>"
                + "<input type=\"submit\" value=\"Devam\"/></form></body></html>", "text/html", "UTF-8", null);
    }

    public void resendOtp(String referenceNo, ResendOtpListener listener) {
        Pending pending = pendings.get(msisdn);
        if (pending == null) {
            mainHandler.post(() -> listener.onServiceError(noPending()));
            return;
        }
        pending.otp = newOtp();
        mainHandler.post(() -> listener.onSuccess(new ResendOtpResult()));
    }

    private Pending startPending(int kind, String token) {
        Pending pending = new Pending();
        pending.kind = kind;
        pending.token = token;
        pending.otp = newOtp();
        pending.user = user;
        pendings.put(msisdn, pending);
        return pending;
    }

    private void complete(Pending pending) {
        pendings.remove(msisdn);
        Account account = accounts.get(msisdn);
        if (account == null) {
            account = new Account();
            accounts.put(msisdn, account);
        }
        if (pending.kind == REGISTER) {
            account.cards.add(pending.card);
        }
        if (pending.kind != PURCHASE) {
            account.links.put(MasterPassInfo.getClientID(), pending.user);
        }
    }

    private void readUser(String token) {
        if (token != null && token.indexOf('.') > 0) {
            user = token.substring(0, token.indexOf('.'));
        }
    }

    private static boolean bankChecks(MasterPassCard card) {
        return card.getMaskedPan().startsWith("4000");
    }

    private MasterPassCard findCard(String name) {
        Account account = accounts.get(msisdn);
        if (account != null) {
            for (MasterPassCard card : account.cards) {
                if (card.getName().equals(name)) {
                    return card;
                }
            }
        }
        return null;
    }

    private static String newOtp() {
        lastOtp = String.format(Locale.US, "%06d", random.nextInt(1000000));
        return lastOtp;
    }

    private static ServiceError noAccount() {
        return new ServiceError("1007", "Masterpass hesabı bulunamadı");
    }

    private static ServiceError noCard() {
        return new ServiceError("1008", "Kart bulunamadı");
    }

    private static ServiceError noPending() {
        return new ServiceError("1010", "Doğrulanacak işlem yok");
    }

    private static class Account {
        final List<MasterPassCard> cards = new ArrayList<>();
        /** Client id -> the shop's user id the link was made for (null: none known). */
        final Map<String, String> links = new HashMap<>();

        boolean isLinked() {
            return links.containsKey(MasterPassInfo.getClientID());
        }
    }

    private static class Pending {
        int kind;
        String token;
        String otp;
        MasterPassCard card;
        boolean bankCode;
        String user;
        String orderNo;
    }
}
