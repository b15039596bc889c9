package mivetra.android_wis;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.net.Uri;
import android.os.Build;
import android.text.Html;
import android.text.Spanned;
import android.util.DisplayMetrics;
import android.util.Pair;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.annotation.RequiresApi;

import java.util.ArrayList;
import org.json.JSONObject;
import mivetra.android_wis.request.RequestQueue;
import mivetra.android_wis.request.Response;
import mivetra.android_wis.request.VolleyError;
import mivetra.android_wis.request.toolbox.ImageRequest;

public class Mivetra {

    public static SharedPreferences.Editor editor;
    public static SharedPreferences wis_cookie;
    public static Integer second = 60;

    private static String cat = "";
    public static int closecounter = 0;
    public static RequestQueue queue = null;


    public static void createBanner(Activity activity,String baseURL,JSONObject object,Bitmap webviewBitmap) {
        int SDK_INT = android.os.Build.VERSION.SDK_INT;
        try {
            final Dialog dialog = new Dialog(activity);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);

            WisUtil.addLog(wis_cookie,"create banner called.");

            cat = tryCatch("", "bc", "", object);
            final String finalBc = cat;
            final String finalCcc = tryCatch("0", "ccc", "0", object);
            String url = tryCatch("", "c10", "", object);
            String bgc = tryCatch("#6666FF", "bgc", "#6666FF", object);
            String cap = tryCatch("Caption Text", "cap", "", object);
            String sub = tryCatch("Sub Text", "sub", "", object);
            String btx = tryCatch("Button Text", "btx", "", object);
            String xtx = tryCatch("Cancel Button Text", "xtx", "", object);

            String w,h;
            if(webviewBitmap != null) {
                w = tryCatch("600px", "w", String.valueOf(webviewBitmap.getWidth()), object);
                h = String.valueOf(webviewBitmap.getHeight());
            } else {
                w = tryCatch("600px", "w", "600px", object);
                h = "600px";
            }
            h = tryCatch("600px", "h", h, object);
            String cfc = tryCatch("#FFFFFF", "cfc", "#FFFFFF", object);
            String sfc = tryCatch("#FFFFFF", "sfc", "#FFFFFF", object);
            String bfc = tryCatch("#FFFFFF", "bfc", "#000000", object);
            String xfc = tryCatch("#b3a5a5", "xfc", "#b3a5a5", object);
            String sfs = tryCatch("50px", "sfs", "21px", object);
            String cfs = tryCatch("100px", "cfs", "35px", object);
            String bfs = tryCatch("40px", "bfs", "16px", object);
            String xfs = tryCatch("40px", "xfs", "16px", object);
            if(finalBc.equals("nt") || finalBc.equals("nts")) {
                sfs = tryCatch(sfs,"sfs","12px",object);
                cfs = tryCatch(cfs,"cfs","15px",object);
                bfs = tryCatch(bfs,"bfs","12px",object);
                xfs = tryCatch(xfs,"xfs","12px",object);
            }
            String cBtn = tryCatch("1", "cBtn", "1", object);
            String coc = tryCatch("1", "coc", "1", object);
            String xbgc = tryCatch("#FFFFFF", "xbgc", "#FFFFFF", object);
            String bbgc = tryCatch("#00C42E", "bbgc", "#FFFFFF", object);
            String rtn = tryCatch("1", "rtn", "1", object);
            String mrgLeft = tryCatch("10", "mrgLeft", "10px", object);
            String mrgRight = tryCatch(mrgLeft, "mrgRight", "10px", object);
            String mrgTop = tryCatch(mrgLeft, "mrgTop", "10px", object);
            String mrgBottom = tryCatch(mrgLeft, "mrgBottom", "10px", object);
            String cBtnImg = tryCatch("", "cBtnImg", "", object);
            String cBtnTop = tryCatch("", "cBtnTop", "0", object);
            String cBtnRight = tryCatch("", "cBtnRight", "0", object);
            String cBtnBottom = tryCatch("", "cBtnBottom", "0", object);
            String cBtnLeft = tryCatch("", "cBtnLeft", "0", object);
            String cBtnW = tryCatch("30px", "cBtnW", "0px", object);
            String cBtnH = tryCatch("30px", "cBtnH", "0px", object);
            String cBtnClr = tryCatch("#ffffff", "cBtnClr", "#ffffff", object);
            String tpl = tryCatch("", "tpl", tryCatch("", "c8", "std", object), object);
            String slc = tryCatch("", "slc", "", object);

            String bbr = tryCatch("1", "bbr", "0", object);
            String bbrclr = tryCatch("#ffffff", "bbrclr", "#ffffff", object);
            String bbrst = tryCatch("0px", "bbrst", "0px", object);
            String bbrrd = tryCatch("3px", "bbrrd", "3px", object);

            tryCatch("1", "okBtnbr", "1", object);
            String okBtnbrclr = tryCatch("#ffffff", "okBtnbrclr", "#fefefe", object);
            String okBtnbrst = tryCatch("0px", "okBtnbrst", "1px", object);
            String okBtnbrrd = tryCatch("3px", "okBtnbrrd", "8px", object);

            tryCatch("1", "xBtnbr", "1", object);
            String xBtnbrclr = tryCatch("#ffffff", "xBtnbrclr", "#fefefe", object);
            String xBtnbrst = tryCatch("0px", "xBtnbrst", "1px", object);
            String xBtnbrrd = tryCatch("3px", "xBtnbrrd", "8px", object);

            tryCatch("1", "cBtnbr", "0", object);
            String cBtnbrclr = tryCatch("0", "cBtnbrclr", "#ffffff", object);
            String cBtnbrst = tryCatch("0px", "cBtnbrst", "0px", object);
            String cBtnbrrd = tryCatch("3px", "cBtnbrrd", "0px", object);
            String cBtnTxt = tryCatch("×", "cBtnTxt", "×", object);
            String cBtnfs = tryCatch("25px", "cBtnfs", "25px", object);

            String opc = tryCatch("1", "opc", "1", object);

            String cff = tryCatch("", "cff", "", object);
            String sff = tryCatch("", "sff", "", object);
            String bff = tryCatch("", "bff", "", object);
            String btype = tryCatch("","btype","",object);
            String bstatus = tryCatch("","bstatus","0",object);
            String bcontent = tryCatch("","bcontent","0",object);

            int statusBarHeight = getStatusBarHeight(activity);

            Rect rectangle = new Rect();
            activity.getWindow().getDecorView().getWindowVisibleDisplayFrame(rectangle);

            int topMargin = activity.getWindow().getDecorView().findViewById(android.R.id.content).getTop();              //get location of content y coordinate
            int contentHeight = activity.getWindow().getDecorView().findViewById(android.R.id.content).getHeight();
            int appHeight = contentHeight - topMargin;

            Resources resources = activity.getResources();
            int resourceId = resources.getIdentifier(tpl, "layout", activity.getPackageName());

            DisplayMetrics displayMetrics = new DisplayMetrics();
            activity.getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);

            float ratio = findRatio(w,h,webviewBitmap);

            bbrst = substring(bbrst,"p");
            if(isNumeric(bbrst))
                bbrst = String.valueOf(density(Integer.parseInt(bbrst), activity));

            bbrrd = substring(bbrrd,"p");
            if(isNumeric(bbrrd))
                bbrrd = String.valueOf(density(Integer.parseInt(bbrrd), activity));

            okBtnbrst = substring(okBtnbrst,"p");
            if(isNumeric(okBtnbrst))
                okBtnbrst = String.valueOf(density(Integer.parseInt(okBtnbrst), activity));

            okBtnbrrd = substring(okBtnbrrd,"p");
            if(isNumeric(okBtnbrrd))
                okBtnbrrd = String.valueOf(density(Integer.parseInt(okBtnbrrd), activity));

            xBtnbrst = substring(xBtnbrst,"p");
            if(isNumeric(xBtnbrst))
                xBtnbrst = String.valueOf(density(Integer.parseInt(xBtnbrst), activity));

            xBtnbrrd = substring(xBtnbrrd,"p");
            if(isNumeric(xBtnbrrd))
                xBtnbrrd = String.valueOf(density(Integer.parseInt(xBtnbrrd), activity));

            cBtnbrst = substring(cBtnbrst,"p");
            if(isNumeric(cBtnbrst))
                cBtnbrst = String.valueOf(density(Integer.parseInt(cBtnbrst), activity));

            cBtnbrrd = substring(cBtnbrrd,"p");
            if(isNumeric(cBtnbrrd))
                cBtnbrrd = String.valueOf(density(Integer.parseInt(cBtnbrrd), activity));

            cBtnfs = substring(cBtnfs,"p");
            if(isNumeric(cBtnfs))
                cBtnfs = String.valueOf(density(Integer.parseInt(cBtnfs), activity));

            bfs = substring(bfs,"p");
            if(isNumeric(bfs))
                bfs = String.valueOf(density(Integer.parseInt(bfs), activity));

            cfs = substring(cfs,"p");
            if(isNumeric(cfs))
                cfs = String.valueOf(density(Integer.parseInt(cfs), activity));

            sfs = substring(sfs,"p");
            if(isNumeric(sfs))
                sfs = String.valueOf(density(Integer.parseInt(sfs), activity));

            xfs = substring(xfs,"p");
            if(isNumeric(xfs))
                xfs = String.valueOf(density(Integer.parseInt(xfs), activity));

            if(w.contains("p")) {
                w = substring(w,"p");

                if(isNumeric(w)) {
                    w = String.valueOf(density(Integer.parseInt(w), activity));
                    if(isNumeric(rtn))
                        w = String.valueOf(Integer.parseInt(w) / Integer.parseInt(rtn));
                }
            }
            else if(w.contains("%")) {
                w = substring(w,"%");
                if(isNumeric(w))
                    w = findPercentage(displayMetrics.widthPixels,w);
            } else
                w = String.valueOf((!isNumeric(w) ? density(600,activity) : density(Integer.parseInt(w),activity)));

            if(h.contains("p")) {
                h = substring(h,"p");
                if(isNumeric(h)) {
                    h = String.valueOf(density(Integer.parseInt(h), activity));
                    if(isNumeric(rtn))
                        h = String.valueOf(Integer.parseInt(h) / Integer.parseInt(rtn));
                }
            }
            else if(h.contains("%")) {
                h = substring(h,"%");
                if(isNumeric(h))
                    h = findPercentage(displayMetrics.heightPixels,h);
            } else
                h = String.valueOf((!isNumeric(h) ? density(600,activity) : density(Integer.parseInt(h),activity)));

            mrgLeft = substring(mrgLeft,"p");
            mrgRight = substring(mrgRight,"p");
            mrgBottom = substring(mrgBottom,"p");
            mrgTop = substring(mrgTop,"p");

            int mrgInLeft = isNumeric(mrgLeft) ? Integer.parseInt(mrgLeft) : 10;
            int mrgInBottom = isNumeric(mrgBottom) ? Integer.parseInt(mrgBottom) : 10;
            int mrgInRight = isNumeric(mrgRight) ? Integer.parseInt(mrgRight) : 10;
            int mrgInTop = isNumeric(mrgTop) ? Integer.parseInt(mrgTop) : 10;

            cBtnBottom = substring(cBtnBottom,"p");
            cBtnLeft = substring(cBtnLeft,"p");
            cBtnRight = substring(cBtnRight,"p");
            cBtnTop = substring(cBtnTop,"p");
            cBtnW = substring(cBtnW,"p");
            cBtnH = substring(cBtnH,"p");

            if(cBtnImg.startsWith("//")) {
                cBtnImg = "https:" + cBtnImg;
            }

            Bitmap centerImage;
            try {
                centerImage = getImageFromURL(cBtnImg);
            } catch (Exception e1) {
                e1.getMessage();
                centerImage = null;
            }

            int statusBarResourceId = activity.getResources().getIdentifier("status_bar_height", "dimen", "android");
            int dimensionPixelSize;
            if(statusBarResourceId > 0)
                dimensionPixelSize = activity.getResources().getDimensionPixelSize(statusBarResourceId);
            else
                dimensionPixelSize = 0;

            int calcMaxHeight = displayMetrics.heightPixels - dimensionPixelSize - density(mrgInTop,activity) - density(mrgInBottom,activity);
            int calcMaxWidth = displayMetrics.widthPixels - density(mrgInLeft,activity) - density(mrgInRight,activity);

            int givenWidth = isNumeric(w) ? Integer.parseInt(w) : 0;
            int givenHeight = isNumeric(h) ? Integer.parseInt(h) : 0;

            Pair finalResolution = finalMetrics(calcMaxWidth,calcMaxHeight,givenWidth,givenHeight,ratio);

            String layoutWidth = (String) finalResolution.first;
            String layoutHeight = (String) finalResolution.second;

            LayoutInflater layoutInflater = activity.getLayoutInflater();

            View rootView;
            View webLayerView = null;
            View hiddenImage_t = null;
            ImageView imageView = null;
            TextView capTxt1 = null;
            TextView subTxt1 = null;
            Button okbutton1 = null;
            Button cancelbutton1 = null;
            Button closebutton1 = null;
            WebView webView = null;
            Integer btnFSize = 0;
            int closeTextLength = 0;
            int closeHeight = 0;
            int closeTopOffset = 0;
            int closeBottomOffset = 0;
            int closeRightOffset = 0;

            //Set Custom Layer
            if(!tpl.equals("std") && resourceId != 0) {
                View layoutView1 = layoutInflater.inflate(resourceId, null);

                if (layoutView1 != null) {
                    ArrayList ids_list = listOfViewByTag(layoutView1,"",new ArrayList<String>());
                    for (int k = 0; k < ids_list.size(); k++) {
                        if (((String) ids_list.get(k)).contains("wis_okbutton")) {
                            okbutton1 = (Button) layoutView1.findViewById(Integer.parseInt(((String) ids_list.get(k)).split("!")[1]));
                        }

                        if (((String) ids_list.get(k)).contains("wis_cancelbutton")) {
                            cancelbutton1 = (Button) layoutView1.findViewById(Integer.parseInt(((String) ids_list.get(k)).split("!")[1]));
                        }

                        if (((String) ids_list.get(k)).contains("wis_closebutton")) {
                            closebutton1 = (Button) layoutView1.findViewById(Integer.parseInt(((String) ids_list.get(k)).split("!")[1]));
                        }

                        if (((String) ids_list.get(k)).contains("wis_image")) {
                            imageView = (ImageView) layoutView1.findViewById(Integer.parseInt(((String) ids_list.get(k)).split("!")[1]));
                        }

                        if (((String) ids_list.get(k)).contains("wis_caption")) {
                            capTxt1 = (TextView) layoutView1.findViewById(Integer.parseInt(((String) ids_list.get(k)).split("!")[1]));
                        }

                        if (((String) ids_list.get(k)).contains("wis_sub")) {
                            subTxt1 = (TextView) layoutView1.findViewById(Integer.parseInt(((String) ids_list.get(k)).split("!")[1]));
                        }
                    }
                }

                //Replace Image
                if (webviewBitmap != null && imageView != null) {
                    imageView.setImageBitmap(webviewBitmap);
                } else if (imageView != null) {
                    // Template image without a bitmap takes the banner background
                    try {
                        if (!finalBc.equals("nt") && !finalBc.equals("nth") && !finalBc.equals("nts") && !finalBc.equals("nti")) {
                            imageView.setBackgroundColor(Color.parseColor(bgc));
                        } else {
                            Drawable mDrawable;
                            if (SDK_INT >= 21)
                                mDrawable = activity.getResources().getDrawable(R.drawable.wis_banner_bg, null);
                            else
                                mDrawable = activity.getResources().getDrawable(R.drawable.wis_banner_bg);
                            imageView.setBackground(mDrawable);

                            GradientDrawable background;
                            try {
                                background = (GradientDrawable) imageView.getBackground();
                            } catch (Exception e) {
                                e.getMessage();
                                background = null;
                            }

                            if (background != null) {
                                background.setColor(Color.parseColor(bgc));
                            } else if (cancelbutton1 != null) {
                                Drawable wrappedDrawable = cancelbutton1.getBackground();
                                wrappedDrawable.setColorFilter(Color.parseColor(xbgc), PorterDuff.Mode.SRC_IN);
                                cancelbutton1.setBackground(wrappedDrawable);
                            }
                        }
                        imageView.setScaleType(ImageView.ScaleType.FIT_XY);
                    } catch (Exception e) {
                        e.getMessage();
                    }
                }
                rootView = layoutView1;
            } else {
                //Standard layer procedure starts
                View bannerView = layoutInflater.inflate(R.layout.wis_banner_layer, null);
                webLayerView = layoutInflater.inflate(R.layout.wis_webview_layer, null);
                hiddenImage_t = bannerView.findViewById(R.id.wisHiddenImg);
                imageView = (ImageView) bannerView.findViewById(R.id.wisimageView2);
                subTxt1 = (TextView) bannerView.findViewById(R.id.wissubTxt);
                capTxt1 = (TextView) bannerView.findViewById(R.id.wiscapTxt);
                okbutton1 = (Button) bannerView.findViewById(R.id.wisokBtn);
                cancelbutton1 = (Button) bannerView.findViewById(R.id.wisxBtn);
                Button xBtn_t = (Button) bannerView.findViewById(R.id.wiscloseBtn);

                float bbrrd_ = 0;
                if (isNumeric(bbrrd))
                    bbrrd_ = Float.parseFloat(bbrrd);

                int bbrst_ = 0;
                if (isNumeric(bbrst))
                    bbrst_ = Integer.parseInt(bbrst);

                float okBtnbrrd_ = 0;
                if (isNumeric(okBtnbrrd))
                    okBtnbrrd_ = Float.parseFloat(okBtnbrrd);

                int okBtnbrst_ = 0;
                if (isNumeric(okBtnbrst))
                    okBtnbrst_ = Integer.parseInt(okBtnbrst);

                float xBtnbrrd_ = isNumeric(xBtnbrrd) ? Float.parseFloat(xBtnbrrd) : 0;
                int xBtnbrst_ = isNumeric(xBtnbrst) ? Integer.parseInt(xBtnbrst) : 0;
                float cBtnbrrd_ = isNumeric(cBtnbrrd) ? Float.parseFloat(cBtnbrrd) : 0;

                int cBtnbrst_ = 0;
                if (isNumeric(cBtnbrst))
                    cBtnbrst_ = Integer.parseInt(cBtnbrst);

                if (baseURL.equals("svc") || baseURL.equals("lbcs") || finalBc.equals("nth") || baseURL.equals("fs"))
                    closebutton1 = (Button) webLayerView.findViewById(R.id.wisweb_close);
                else
                    closebutton1 = xBtn_t;

                if (baseURL.equals("svc") || baseURL.equals("lbcs") || baseURL.equals("aich") || finalBc.equals("nth") || baseURL.equals("fs")) {
                    webView = (WebView) webLayerView.findViewById(R.id.wiswebview);
                    final ProgressBar progressBar = (ProgressBar) webLayerView.findViewById(R.id.wisprogressbar);
                    int psize = density(40, activity);
                    RelativeLayout.LayoutParams layoutParams4 = new RelativeLayout.LayoutParams(psize + 5, psize + 5);
                    layoutParams4.addRule(RelativeLayout.CENTER_HORIZONTAL);
                    layoutParams4.addRule(RelativeLayout.CENTER_VERTICAL);
                    progressBar.setLayoutParams(layoutParams4);

                    webView.setWebViewClient(new WebViewClient() {
                        @Override
                        @RequiresApi(api = 21)
                        public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                            Intent i = new Intent();
                            if(!request.getUrl().toString().startsWith("http://") && !request.getUrl().toString().startsWith("https://")) {
                                if(request.getUrl().toString().startsWith("app-settings://")) {
                                    if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                                        i.setAction("android.settings.APP_NOTIFICATION_SETTINGS");
                                        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
                                            i.putExtra("app_package", activity.getPackageName());
                                            i.putExtra("app_uid", activity.getApplicationInfo().uid);
                                        } else {
                                            i.putExtra("android.provider.extra.APP_PACKAGE", activity.getPackageName());
                                        }
                                    } else if(Build.VERSION.SDK_INT == 19) {
                                        i = new Intent();
                                        i.setAction("android.settings.APPLICATION_DETAILS_SETTINGS");
                                        i.addCategory(Intent.CATEGORY_DEFAULT);
                                        i.setData(Uri.parse("package:" + activity.getPackageName()));
                                    }
                                } else {
                                    i = new Intent(Intent.ACTION_VIEW);
                                    i.setData(request.getUrl());
                                }
                            } else {
                                view.loadUrl(request.getUrl().toString());
                            }

                            if (!request.getUrl().toString().startsWith("http")) {
                                if(dialog != null && dialog.isShowing()) {
                                    dialog.dismiss();
                                }
                            }

                            try {
                                if (activity.findViewById(R.id.wispop) != null) {
                                    View popbannerview = activity.findViewById(R.id.wispop);
                                    ((ViewGroup) popbannerview.getParent()).removeView(popbannerview);
                                    WisUtil.addLog(wis_cookie,"popup banner removed from parent");
                                }
                            } catch (Exception e) {
                                WisUtil.addLog(wis_cookie,"popup banner not found");
                            }

                            if(!request.getUrl().toString().startsWith("http")) {
                                activity.startActivity(i);
                            }
                            return true;
                        }

                        @Override
                        public void onPageFinished(WebView view, String urll) {
                            super.onPageFinished(view, urll);
                            progressBar.setVisibility(View.GONE);
                        }

                        @Override
                        public void onPageStarted(WebView view, String url, Bitmap favicon) {
                            super.onPageStarted(view, url, favicon);
                            progressBar.setVisibility(View.VISIBLE);
                        }

                        @Override
                        public boolean shouldOverrideUrlLoading(WebView view, String url) {
                            Intent i = new Intent();
                            if (url != null && !url.equals("") && url.startsWith("http")) {
                                view.loadUrl(url);
                            } else if (url != null && !url.equals("") && url.startsWith("app-settings://")) {
                                i = new Intent("android.settings.APPLICATION_DETAILS_SETTINGS");
                                i.addCategory(Intent.CATEGORY_DEFAULT);
                                i.setData(Uri.parse("package:" + activity.getPackageName()));
                            }else if (url != null && !url.equals("") && !url.startsWith("http") && !url.startsWith("app-settings://")) {
                                try {
                                    i = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                                    activity.startActivity(i);
                                } catch (Exception e) {
                                    e.getMessage();
                                }
                            }

                            if (!url.startsWith("http")) {
                                if(dialog != null && dialog.isShowing()) {
                                    dialog.dismiss();
                                }
                            }

                            try {
                                if (activity.findViewById(R.id.wispop) != null) {
                                    View popbannerview = activity.findViewById(R.id.wispop);
                                    ((ViewGroup) popbannerview.getParent()).removeView(popbannerview);
                                    WisUtil.addLog(wis_cookie,"popup banner removed from parent");
                                }
                            } catch (Exception e) {
                                WisUtil.addLog(wis_cookie,"popup banner not found");
                            }

                            if(!url.startsWith("http")) {
                                activity.startActivity(i);
                            }
                            return true;
                        }
                    });

                    webView.getSettings().setDomStorageEnabled(true);
                    webView.getSettings().setJavaScriptEnabled(true);
                }

                GradientDrawable okBtn_t_, xBtn_t_, wxBtn_t_;

                try {
                    okBtn_t_ = (GradientDrawable) okbutton1.getBackground();
                } catch (Exception e) {
                    e.getMessage();
                    okBtn_t_ = null;
                }

                try {
                    xBtn_t_ = (GradientDrawable) cancelbutton1.getBackground();
                } catch (Exception e) {
                    e.getMessage();
                    xBtn_t_ = null;
                }

                try {
                    wxBtn_t_ = (GradientDrawable) closebutton1.getBackground();
                } catch (Exception e) {
                    e.getMessage();
                    wxBtn_t_ = null;
                }

                //Set Image Logo
                imageView.setLayoutParams(new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

                View styledView;
                if (baseURL.equals("svc") || baseURL.equals("lbcs") || baseURL.equals("aich") || finalBc.equals("nth") || finalBc.equals("fs")) {
                    styledView = webView;
                } else if (finalBc.equals("nts")) {
                    imageView.setBackgroundColor(Color.TRANSPARENT);
                    styledView = hiddenImage_t;
                } else {
                    imageView.setCropToPadding(true);
                    styledView = imageView;
                }

                if (styledView != null & opc != null)
                    styledView.setAlpha(Float.parseFloat(opc));

                if (!bbr.equals("1")) {
                    if (webviewBitmap != null) {
                        imageView.setImageBitmap(webviewBitmap);
                    }
                    imageView.setBackgroundColor(Color.parseColor(bgc));
                } else {
                    if (webviewBitmap != null) {
                        imageView.setImageBitmap(roundCornerImage(webviewBitmap, bbrrd_));
                    }

                    try {
                        Drawable mDrawable;
                        if (SDK_INT >= 21)
                            mDrawable = activity.getResources().getDrawable(R.drawable.wis_banner_bg, null);
                        else
                            mDrawable = activity.getResources().getDrawable(R.drawable.wis_banner_bg);
                        styledView.setBackground(mDrawable);
                        try {
                            GradientDrawable gradientDrawable = (GradientDrawable) styledView.getBackground();
                            gradientDrawable.setColor(Color.parseColor(bgc));
                            gradientDrawable.setCornerRadius(bbrrd_);
                            gradientDrawable.setStroke(Integer.parseInt(bbrst), Color.parseColor(bbrclr));

                            styledView.setPadding(bbrst_, bbrst_, bbrst_, bbrst_);
                            if (SDK_INT >= 21)
                                styledView.setClipToOutline(true);
                        } catch (Exception e) {
                            e.getMessage();
                        }
                    } catch (Exception e) {
                        e.getMessage();
                    }
                }

                imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);

                //Set ok button
                if (isNumeric(bfs)) {
                    btnFSize = Integer.parseInt(bfs);
                    okbutton1.setTextSize(TypedValue.COMPLEX_UNIT_PX, Integer.parseInt(bfs));
                }

                if (!bff.equals("")) {
                    int fontId = activity.getResources().getIdentifier(bff, "font", activity.getPackageName());
                    if (fontId != 0)
                        setFont(okbutton1, fontId, activity);
                }

                btnFSize = btnFSize + density(20, activity);
                RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, btnFSize);
                params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
                params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
                params.setMargins(0, 0, density(20, activity), density(20, activity));
                okbutton1.setPadding(density(15, activity), density(5, activity), density(15, activity), density(5, activity));
                okbutton1.setLayoutParams(params);

                try {
                    okbutton1.setTextColor(Color.parseColor(bfc));

                    if (okBtn_t_ != null) {
                        okBtn_t_.setColor(Color.parseColor(bbgc));
                        okBtn_t_.setCornerRadius(okBtnbrrd_);
                        okBtn_t_.setStroke(okBtnbrst_, Color.parseColor(okBtnbrclr));
                    } else {
                        Drawable wrappedDrawable = okbutton1.getBackground();
                        wrappedDrawable.setColorFilter(Color.parseColor(bbgc), PorterDuff.Mode.SRC_IN);
                        okbutton1.setBackground(wrappedDrawable);
                    }
                } catch (Exception e) {
                    e.getMessage();
                }

                //Set cancel button
                Integer xBtnFSize = 0;
                if (isNumeric(xfs)) {
                    xBtnFSize = Integer.parseInt(xfs);
                    cancelbutton1.setTextSize(TypedValue.COMPLEX_UNIT_PX, Integer.parseInt(xfs));
                }

                xBtnFSize = xBtnFSize + density(20, activity);
                RelativeLayout.LayoutParams xParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, xBtnFSize);
                xParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
                xParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
                xParams.setMargins(density(20, activity), 0, 0, density(20, activity));
                cancelbutton1.setPadding(density(15, activity), density(5, activity), density(15, activity), density(5, activity));
                cancelbutton1.setLayoutParams(xParams);
                cancelbutton1.setVisibility(View.VISIBLE);

                if (!bff.equals("")) {
                    int fontId = activity.getResources().getIdentifier(bff, "font", activity.getPackageName());
                    if (fontId != 0)
                        setFont(cancelbutton1, fontId, activity);
                }

                try {
                    cancelbutton1.setTextColor(Color.parseColor(xfc));

                    if (xBtn_t_ != null) {
                        xBtn_t_.setColor(Color.parseColor(xbgc));
                        xBtn_t_.setCornerRadius(xBtnbrrd_);
                        xBtn_t_.setStroke(xBtnbrst_, Color.parseColor(xBtnbrclr));
                    } else {
                        Drawable wrappedDrawable = cancelbutton1.getBackground();
                        wrappedDrawable.setColorFilter(Color.parseColor(xbgc), PorterDuff.Mode.SRC_IN);
                        cancelbutton1.setBackground(wrappedDrawable);
                    }
                } catch (Exception e) {
                    e.getMessage();
                }

                //Set sub text
                try {
                    subTxt1.setTextColor(Color.parseColor(sfc));
                } catch (Exception e) {
                    e.getMessage();
                }

                if (isNumeric(sfs)) {
                    subTxt1.setTextSize(TypedValue.COMPLEX_UNIT_PX, Integer.parseInt(sfs));
                }

                if (!sff.equals("")) {
                    int fontId = activity.getResources().getIdentifier(sff, "font", activity.getPackageName());
                    if (fontId != 0 && SDK_INT >= 26) {
                        setFont(subTxt1, fontId, activity);
                    }
                }

                //Set caption text
                try {
                    capTxt1.setTextColor(Color.parseColor(cfc));
                } catch (Exception e) {
                    e.getMessage();
                }

                if (isNumeric(cfs)) {
                    capTxt1.setTextSize(TypedValue.COMPLEX_UNIT_PX, Integer.parseInt(cfs));
                }

                if (!cff.equals("")) {
                    int fontId = activity.getResources().getIdentifier(cff, "font", activity.getPackageName());
                    if (fontId != 0)
                        setFont(capTxt1, fontId, activity);
                }

                //Set close button size
                Integer closeW1 = density(40, activity);
                RelativeLayout.LayoutParams params1;
                if (!cBtnW.equals("0") && !cBtnH.equals("0") && isNumeric(cBtnH) && isNumeric(cBtnW)) {
                    params1 = new RelativeLayout.LayoutParams(density(Integer.parseInt(cBtnW), activity), density(Integer.parseInt(cBtnH), activity));
                } else if (centerImage != null) {
                    int closeSize = density(40, activity);
                    params1 = new RelativeLayout.LayoutParams(closeSize, closeSize);
                } else {
                    params1 = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, closeW1);
                }

                closeTextLength = density(cBtnTxt.length() * 20, activity);
                closeHeight = params1.height;

                //Set position of close button
                int closeTopMargin;
                if (!cBtnTop.equals("0") && isNumeric(cBtnTop)) {
                    int topValue = density(Integer.parseInt(cBtnTop), activity);
                    if (topValue < 0) {
                        closeTopMargin = 0;
                        closeTopOffset = topValue;
                        closeBottomOffset = topValue;
                    } else {
                        closeTopMargin = topValue;
                        closeTopOffset = topValue;
                        closeBottomOffset = 0;
                    }
                } else if (!cBtnBottom.equals("0") && isNumeric(cBtnBottom)) {
                    int bottomValue = density(Integer.parseInt(cBtnBottom), activity);
                    closeBottomOffset = bottomValue;
                    closeTopMargin = Integer.parseInt(layoutHeight) - bottomValue - closeHeight;
                    closeTopOffset = 0;
                } else {
                    closeTopMargin = 0;
                    closeTopOffset = 0;
                    closeBottomOffset = 0;
                }

                int closeLeftMargin;
                if (!cBtnRight.equals("0") && isNumeric(cBtnRight)) {
                    int rightValue = density(Integer.parseInt(cBtnRight), activity);
                    closeRightOffset = rightValue;
                    closeLeftMargin = Integer.parseInt(layoutWidth) - rightValue - closeTextLength;
                } else {
                    if (!cBtnLeft.equals("0") && isNumeric(cBtnLeft)) {
                        int leftValue = density(Integer.parseInt(cBtnLeft), activity);
                        closeLeftMargin = leftValue < 0 ? 0 : leftValue;
                    } else {
                        closeLeftMargin = Integer.parseInt(layoutWidth) - closeTextLength;
                    }
                    closeRightOffset = 0;
                }

                if (cBtnTop.equals("0") && cBtnRight.equals("0") && cBtnLeft.equals("0") && cBtnBottom.equals("0")) {
                    params1.addRule(RelativeLayout.ALIGN_PARENT_TOP);
                    params1.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
                    params1.setMargins(0,15,15,0);
                } else {
                    params1.setMargins(closeLeftMargin, closeTopMargin, 0, 0);
                }

                try {
                    closebutton1.setText(cBtnTxt);

                    if (isNumeric(cBtnfs)) {
                        Integer.parseInt(cBtnfs);
                        closebutton1.setTextSize(TypedValue.COMPLEX_UNIT_PX, Integer.parseInt(cBtnfs));
                    }

                    closebutton1.setTextColor(Color.parseColor(cBtnClr));

                    if (wxBtn_t_ != null) {
                        wxBtn_t_.setCornerRadius(cBtnbrrd_);
                        if (!cBtnbrclr.equals("0")) {
                            wxBtn_t_.setStroke(cBtnbrst_, Color.parseColor(cBtnbrclr));
                        } else {
                            wxBtn_t_.setStroke(cBtnbrst_, 0);
                        }
                    } else {
                        Drawable wrappedDrawable = closebutton1.getBackground();
                        wrappedDrawable.setColorFilter(Color.parseColor(cBtnClr), PorterDuff.Mode.SRC_IN);
                        closebutton1.setBackground(wrappedDrawable);
                    }
                } catch (Exception e) {
                    e.getMessage();
                }

                //Close button image replaces its text once loaded
                final Button finalCloseBtn = closebutton1;
                ImageRequest request = new ImageRequest(cBtnImg, new Response.Listener<Bitmap>() {
                    @Override
                    public void onResponse(Bitmap response) {
                        if (response != null) {
                            BitmapDrawable drawable = new BitmapDrawable(activity.getResources(), response);
                            finalCloseBtn.setBackground(drawable);
                            finalCloseBtn.setText("");
                        }
                    }
                }, 0, 0, ImageView.ScaleType.FIT_XY, Bitmap.Config.RGB_565, new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {}
                });
                queue.add(request);

                closebutton1.setLayoutParams(params1);

                //Set Image
                RelativeLayout.LayoutParams imageParams = new RelativeLayout.LayoutParams(Integer.parseInt(layoutWidth), Integer.parseInt(layoutHeight));

                if ((isNumeric(cBtnTop) && Integer.parseInt(cBtnTop) < 0) || (isNumeric(cBtnRight) && Integer.parseInt(cBtnRight) < 0)
                        || (isNumeric(cBtnLeft) && Integer.parseInt(cBtnLeft) < 0) || (isNumeric(cBtnBottom) && Integer.parseInt(cBtnBottom) < 0)) {
                    if (closeRightOffset < 0) {
                        String widthValue = String.valueOf(Integer.parseInt(layoutWidth) + Math.abs(closeRightOffset));
                        imageParams.leftMargin = Math.abs(closeRightOffset) / 2;
                        layoutWidth = widthValue;
                    }

                    if (closeTopOffset < 0) {
                        String heightValue = String.valueOf(Integer.parseInt(layoutHeight) + Math.abs(closeTopOffset));
                        imageParams.topMargin = Math.abs(closeTopOffset);
                        layoutHeight = heightValue;
                    }

                    if (closeBottomOffset < 0) {
                        layoutHeight = String.valueOf(Integer.parseInt(layoutHeight) + Math.abs(closeBottomOffset));
                    }
                }

                if (!finalBc.equals("nt") && !finalBc.equals("nts") && !finalBc.equals("ntimg") && !finalBc.equals("nth"))
                    imageView.setLayoutParams(imageParams);

                if (baseURL.equals("lbcs"))
                    webView.setLayoutParams(imageParams);

                rootView = bannerView;
            }
            //End Standard Procedures

            if (okbutton1 != null) {
                Spanned spanned;
                if (SDK_INT >= 24)
                    spanned = Html.fromHtml(btx, 0);
                else
                    spanned = Html.fromHtml(btx);
                okbutton1.setText(spanned, TextView.BufferType.SPANNABLE);
            }

            if (cancelbutton1 != null) {
                Spanned spanned;
                if (SDK_INT >= 24)
                    spanned = Html.fromHtml(xtx, 0);
                else
                    spanned = Html.fromHtml(xtx);
                cancelbutton1.setText(spanned, TextView.BufferType.SPANNABLE);
            }

            if (capTxt1 != null) {
                Spanned spanned;
                if (SDK_INT >= 24)
                    spanned = Html.fromHtml(cap, 0);
                else
                    spanned = Html.fromHtml(cap);
                capTxt1.setText(spanned, TextView.BufferType.SPANNABLE);
            }

            if (subTxt1 != null) {
                Spanned spanned;
                if (SDK_INT >= 24)
                    spanned = Html.fromHtml(sub, 0);
                else
                    spanned = Html.fromHtml(sub);
                subTxt1.setText(spanned, TextView.BufferType.SPANNABLE);
            }

            if (rootView != null) {
                dialog.setContentView(rootView);
            }

            //Set dialog window params
            Window window = dialog.getWindow();
            window.setLayout(Integer.parseInt(layoutWidth), Integer.parseInt(layoutHeight));

            if (isNumeric(coc) && Integer.parseInt(coc) == 1)
                dialog.setCancelable(true);
            else if (isNumeric(coc) && Integer.parseInt(coc) == 0)
                dialog.setCancelable(false);

            dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
                @Override
                public void onCancel(DialogInterface dialogInterface) {
                    closecounter++;
                }
            });

            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            getNavigationBarHeight(activity);

            if(baseURL.equals("imgtxt")) {
                if((cap == null || cap.equals("")) && capTxt1 != null)
                    capTxt1.setVisibility(View.INVISIBLE);

                if((sub == null || sub.equals("")) && subTxt1 != null)
                    subTxt1.setVisibility(View.INVISIBLE);

                if((btx == null || btx.equals("")) && okbutton1 != null)
                    okbutton1.setVisibility(View.INVISIBLE);

                if((xtx == null || xtx.equals("")) && cancelbutton1 != null)
                    cancelbutton1.setVisibility(View.INVISIBLE);

                if(cBtn.equals("1") && closebutton1 != null)
                    closebutton1.setVisibility(View.VISIBLE);

                if(!cBtn.equals("1") && closebutton1 != null)
                    closebutton1.setVisibility(View.INVISIBLE);

                if (!activity.isFinishing() && rootView != null)
                    dialog.show();
            } else if(baseURL.equals("img")) {
                if(capTxt1 != null)
                    capTxt1.setVisibility(View.INVISIBLE);

                if(subTxt1 != null)
                    subTxt1.setVisibility(View.INVISIBLE);

                if(okbutton1 != null)
                    okbutton1.setVisibility(View.INVISIBLE);

                if(cancelbutton1 != null)
                    cancelbutton1.setVisibility(View.INVISIBLE);

                if (cBtn.equals("1") && closebutton1 != null)
                    closebutton1.setVisibility(View.VISIBLE);

                if (!cBtn.equals("1") && closebutton1 != null)
                    closebutton1.setVisibility(View.INVISIBLE);

                if (!activity.isFinishing() && rootView != null)
                    dialog.show();
            } else if(baseURL.equals("svc") || baseURL.equals("ajx")) {
                webView.setOnTouchListener(new View.OnTouchListener() {
                    public int value = 0;
                    public boolean clickflag = true;

                    @Override
                    public boolean onTouch(View view, MotionEvent motionEvent) {
                        value++;
                        WebView.HitTestResult result = ((WebView) view).getHitTestResult();

                        if(clickflag) {
                            if (result != null && result.getType() == 7) {
                                Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse(result.getExtra()));

                                if(result.getExtra().startsWith("app-settings://")) {
                                    if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                                        i = new Intent();
                                        i.setAction("android.settings.APP_NOTIFICATION_SETTINGS");
                                        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
                                            i.putExtra("app_package", activity.getPackageName());
                                            i.putExtra("app_uid", activity.getApplicationInfo().uid);
                                        } else {
                                            i.putExtra("android.provider.extra.APP_PACKAGE", activity.getPackageName());
                                        }
                                    } else if(Build.VERSION.SDK_INT == 19) {
                                        i = new Intent();
                                        i.setAction("android.settings.APPLICATION_DETAILS_SETTINGS");
                                        i.addCategory(Intent.CATEGORY_DEFAULT);
                                        i.setData(Uri.parse("package:" + activity.getPackageName()));
                                    }
                                }

                                if(dialog != null && dialog.isShowing())
                                    dialog.dismiss();

                                closecounter++;
                                activity.startActivity(i);
                            }

                            saveClickCookie(activity,object);
                            _clink(object);
                            clickflag = false;
                        }
                        return motionEvent.getAction() == 2;
                    }
                });

                webView.loadUrl(url);

                if (closebutton1 != null) {
                    if (cBtn.equals("1"))
                        closebutton1.setVisibility(View.VISIBLE);
                    else
                        closebutton1.setVisibility(View.INVISIBLE);
                }

                //Control Settings
                String marginTop = "0",fsmanual = "0",fsbottom = "0";
                JSONObject jo_run = null;
                if(!object.isNull("run"))
                    jo_run = object.getJSONObject("run");

                if(jo_run != null) {
                    if(!jo_run.isNull("fsmargin"))
                        marginTop = jo_run.getString("fsmargin");
                    if(!jo_run.isNull("fsmanual"))
                        fsmanual = jo_run.getString("fsmanual");
                    if(!jo_run.isNull("fsbottom"))
                        fsbottom = jo_run.getString("fsbottom");
                }

                WisUtil.addLog(activity,"fsmanual : "+fsmanual+"\nfsmargin : "+marginTop+"\nfsbottom : "+fsbottom);

                //Inline Full Size Calculation
                if(btype.equals("fs")) {
                    int contentTop = topMargin;
                    int finalMarginTop = statusBarHeight;

                    WisUtil.addLog(activity,"before defaults set content top : "+contentTop+"\nstatus bar : "+finalMarginTop+"\ncontent height: "+appHeight);

                    if(finalMarginTop == 0)
                        finalMarginTop = 73;

                    if(contentTop == 0)
                        contentTop = 154;

                    WisUtil.addLog(activity,"after control --> content top : "+contentTop+"\nstatus bar : "+finalMarginTop+"\ncontent height: "+appHeight);

                    //According to server flags check status bar and toolbar appearance conditions
                    if(!bstatus.equals("1"))
                        finalMarginTop = 0;

                    int finalAppHeight;
                    if(bcontent.equals("1")) {
                        finalMarginTop += contentTop;
                        finalAppHeight = contentHeight - contentTop;
                    } else
                        finalAppHeight = appHeight;

                    if(fsmanual.equals("1") && isNumeric(marginTop)) {
                        try {
                            finalMarginTop = Integer.parseInt(marginTop);
                            finalAppHeight = (contentHeight-finalMarginTop);

                            if(isNumeric(fsbottom)) {
                                finalAppHeight -= Integer.parseInt(fsbottom);
                            }
                        } catch (Exception e) {
                            WisUtil.addLog(activity, "fs manual margin not integer");
                        }
                    }

                    WisUtil.addLog(activity,"fullsize margin top : "+finalMarginTop+"\ncontent height : "+finalAppHeight);

                    //Set content height
                    FrameLayout.LayoutParams filParam = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT ,finalAppHeight);
                    filParam.setMargins(0,finalMarginTop,0,0);
                    activity.addContentView(webLayerView,filParam);
                } else if(btype.equals("fp")) {
                    FrameLayout.LayoutParams layoutParams3 = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT , ViewGroup.LayoutParams.MATCH_PARENT);
                    activity.addContentView(webLayerView,layoutParams3);
                } else {
                    dialog.setContentView(webLayerView);
                    if (!activity.isFinishing())
                        dialog.show();
                }
            } else if(baseURL.equals("cs") || baseURL.equals("csjq")) {
                if(capTxt1 != null)
                    capTxt1.setVisibility(View.INVISIBLE);

                if(subTxt1 != null)
                    subTxt1.setVisibility(View.INVISIBLE);

                if(okbutton1 != null)
                    okbutton1.setVisibility(View.INVISIBLE);

                if(cancelbutton1 != null)
                    cancelbutton1.setVisibility(View.INVISIBLE);

                if(closebutton1 != null)
                    closebutton1.setVisibility(View.INVISIBLE);
            } else if(baseURL.equals("lbcs")) {
                String html = createHTMLContent(object);
                if (webView != null) {
                    if (webView.getSettings() != null) {
                        webView.getSettings().setBuiltInZoomControls(true);
                        webView.getSettings().setUseWideViewPort(true);
                        webView.getSettings().setAllowUniversalAccessFromFileURLs(false);
                        webView.getSettings().setAllowFileAccessFromFileURLs(false);
                    }

                    webView.setOnTouchListener(new View.OnTouchListener() {
                        public int value = 0;
                        public boolean clickflag = true;

                        @Override
                        public boolean onTouch(View view, MotionEvent motionEvent) {
                            value++;
                            WebView.HitTestResult result = ((WebView) view).getHitTestResult();

                            if(clickflag) {
                                if (result != null && result.getType() == 7) {
                                    Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse(result.getExtra()));

                                    if(result.getExtra().startsWith("app-settings://")) {
                                        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                                            i = new Intent();
                                            i.setAction("android.settings.APP_NOTIFICATION_SETTINGS");
                                            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
                                                i.putExtra("app_package", activity.getPackageName());
                                                i.putExtra("app_uid", activity.getApplicationInfo().uid);
                                            } else {
                                                i.putExtra("android.provider.extra.APP_PACKAGE", activity.getPackageName());
                                            }
                                        } else if(Build.VERSION.SDK_INT == 19) {
                                            i = new Intent();
                                            i.setAction("android.settings.APPLICATION_DETAILS_SETTINGS");
                                            i.addCategory(Intent.CATEGORY_DEFAULT);
                                            i.setData(Uri.parse("package:" + activity.getPackageName()));
                                        }
                                    }

                                    if(dialog != null && dialog.isShowing())
                                        dialog.dismiss();

                                    closecounter++;
                                    activity.startActivity(i);
                                }

                                saveClickCookie(activity,object);
                                _clink(object);
                                clickflag = false;
                            }
                            return motionEvent.getAction() == 2;
                        }
                    });
                    webView.setBackgroundColor(Color.TRANSPARENT);
                    webView.loadDataWithBaseURL("", html, "text/html", "UTF-8","");
                }

                dialog.setContentView(webLayerView);

                if (closebutton1 != null) {
                    if (cBtn.equals("1"))
                        closebutton1.setVisibility(View.VISIBLE);
                    else
                        closebutton1.setVisibility(View.INVISIBLE);
                }

                if (!activity.isFinishing() && rootView != null)
                    dialog.show();
            } else if(baseURL.equals("bl") || baseURL.equals("br") || baseURL.equals("bc") || baseURL.equals("bs") || baseURL.equals("tl") || baseURL.equals("tr") || baseURL.equals("tc") || baseURL.equals("ts")) {
                //Inline text banner
                if (closebutton1 != null)
                    closebutton1.setTextSize(TypedValue.COMPLEX_UNIT_PX, density(20, activity));

                if (rootView != null && rootView.getParent() != null)
                    ((ViewGroup) rootView.getParent()).removeView(rootView);

                int atMostSpec = View.MeasureSpec.makeMeasureSpec(density(196,activity), View.MeasureSpec.AT_MOST);
                int widthSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);

                int width;
                if (!baseURL.equals("bs") && !baseURL.equals("ts"))
                    width = atMostSpec;
                else
                    width = View.MeasureSpec.makeMeasureSpec(displayMetrics.widthPixels, View.MeasureSpec.AT_MOST);

                int height = btnFSize - density(5,activity);
                RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height);
                layoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
                layoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
                layoutParams.setMargins(density(10, activity), density(10, activity), density(10, activity), density(10, activity));

                if (okbutton1 != null) {
                    okbutton1.setLayoutParams(layoutParams);
                    okbutton1.measure(width, widthSpec);
                }

                RelativeLayout.LayoutParams layoutParams2 = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,ViewGroup.LayoutParams.WRAP_CONTENT);
                layoutParams2.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
                layoutParams2.addRule(RelativeLayout.ALIGN_PARENT_TOP);
                layoutParams2.setMargins(density(10, activity), density(10, activity), density(10, activity), density(5, activity));
                if (capTxt1 != null) {
                    capTxt1.setLayoutParams(layoutParams2);
                    capTxt1.setGravity(Gravity.LEFT);
                    capTxt1.measure(width, widthSpec);
                }

                RelativeLayout.LayoutParams layoutParams3 = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,ViewGroup.LayoutParams.WRAP_CONTENT);
                layoutParams3.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
                layoutParams3.addRule(RelativeLayout.ALIGN_LEFT);
                if (capTxt1 != null)
                    layoutParams3.addRule(RelativeLayout.BELOW, capTxt1.getId());
                layoutParams3.setMargins(density(10, activity), 0, density(10, activity), density(10, activity));

                if (subTxt1 != null) {
                    subTxt1.setGravity(Gravity.LEFT);
                    subTxt1.setPadding(0, 0, 0, density(7, activity));
                    subTxt1.setLayoutParams(layoutParams3);
                    subTxt1.measure(width, widthSpec);
                }

                float densityCoefficent = calculateDensityCoefficent(activity);

                double capLines = 0, subLines = 0, okLines = 0;
                if (capTxt1 != null)
                    capLines = capTxt1.getLineCount();

                if (subTxt1 != null)
                    subLines = subTxt1.getLineCount();

                if (okbutton1 != null)
                    okLines = okbutton1.getLineCount();

                //Height of the text lines in dp
                double textHeight = 0;
                if (cap != null && !cap.equals("") && capTxt1 != null)
                    textHeight = capLines * Math.ceil(capTxt1.getLineHeight() / (double) densityCoefficent);

                if (sub != null && !sub.equals("") && subTxt1 != null)
                    textHeight += subLines * Math.ceil(subTxt1.getLineHeight() / (double) densityCoefficent);

                if (btx != null && !btx.equals("") && okbutton1 != null)
                    textHeight = okLines * Math.ceil(okbutton1.getLineHeight()) / (double) densityCoefficent + textHeight;

                double bannerHeight = textHeight == 0 ? 30 : textHeight + 50;

                String inlineWidth = String.valueOf(density(216,activity));
                String inlineHeight = String.valueOf(density((int) bannerHeight,activity));

                if ((cap == null || cap.equals("")) && capTxt1 != null) {
                    capTxt1.setVisibility(View.INVISIBLE);
                    if (capTxt1.getParent() != null && capTxt1.getParent() instanceof ViewGroup)
                        ((ViewGroup) capTxt1.getParent()).removeView(capTxt1);
                }

                if ((sub == null || sub.equals("")) && subTxt1 != null) {
                    subTxt1.setVisibility(View.INVISIBLE);
                    if (subTxt1.getParent() != null && subTxt1.getParent() instanceof ViewGroup)
                        ((ViewGroup) subTxt1.getParent()).removeView(subTxt1);
                }

                if ((btx == null || btx.equals("")) && okbutton1 != null) {
                    okbutton1.setVisibility(View.INVISIBLE);
                    if (okbutton1.getParent() != null && okbutton1.getParent() instanceof ViewGroup)
                        ((ViewGroup) okbutton1.getParent()).removeView(okbutton1);
                }

                if ((xtx == null || xtx.equals("")) && cancelbutton1 != null) {
                    cancelbutton1.setVisibility(View.INVISIBLE);
                    if (cancelbutton1.getParent() != null && cancelbutton1.getParent() instanceof ViewGroup)
                        ((ViewGroup) cancelbutton1.getParent()).removeView(cancelbutton1);
                }

                if (cBtn.equals("1") && closebutton1 != null)
                    closebutton1.setVisibility(View.VISIBLE);

                if (!cBtn.equals("1") && closebutton1 != null) {
                    closebutton1.setVisibility(View.INVISIBLE);
                    if (closebutton1.getParent() != null && closebutton1.getParent() instanceof ViewGroup)
                        ((ViewGroup) closebutton1.getParent()).removeView(closebutton1);
                }

                FrameLayout.LayoutParams frameParams = new FrameLayout.LayoutParams(Integer.parseInt(inlineWidth), Integer.parseInt(inlineHeight));
                Animation animZoomout = null;
                if (baseURL.equals("tl")) {
                    frameParams.gravity = Gravity.TOP | Gravity.LEFT;
                    animZoomout = AnimationUtils.loadAnimation(activity, R.anim.slide_down);
                } else if (baseURL.equals("tc")) {
                    frameParams.gravity = Gravity.TOP | Gravity.CENTER_HORIZONTAL;
                    animZoomout = AnimationUtils.loadAnimation(activity, R.anim.slide_down);
                } else if (baseURL.equals("tr")) {
                    frameParams.gravity = Gravity.TOP | Gravity.RIGHT;
                    animZoomout = AnimationUtils.loadAnimation(activity, R.anim.slide_down);
                } else if (baseURL.equals("ts")) {
                    frameParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, Integer.parseInt(inlineHeight));
                    frameParams.gravity = Gravity.TOP | Gravity.CENTER_HORIZONTAL;
                    animZoomout = AnimationUtils.loadAnimation(activity, R.anim.slide_down);
                } else if (baseURL.equals("bl")) {
                    frameParams.gravity = Gravity.BOTTOM | Gravity.LEFT;
                    animZoomout = AnimationUtils.loadAnimation(activity, R.anim.slide_up);
                } else if (baseURL.equals("bc")) {
                    frameParams.gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
                    animZoomout = AnimationUtils.loadAnimation(activity, R.anim.slide_up);
                } else if (baseURL.equals("br")) {
                    frameParams.gravity = Gravity.BOTTOM | Gravity.RIGHT;
                    animZoomout = AnimationUtils.loadAnimation(activity, R.anim.slide_up);
                } else if (baseURL.equals("bs")) {
                    frameParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, Integer.parseInt(inlineHeight));
                    frameParams.gravity = Gravity.BOTTOM;
                    animZoomout = AnimationUtils.loadAnimation(activity, R.anim.slide_up);
                }

                //Set Close Btn Dimensions and Margins
                setCloseDimensions(closebutton1, cBtnTop, cBtnBottom, cBtnRight, cBtnLeft, closeTextLength, closeHeight, inlineWidth, inlineHeight);

                if (animZoomout != null)
                    rootView.startAnimation(animZoomout);

                if (!baseURL.equals("bc") && !baseURL.equals("tc")) {
                    frameParams.setMargins(density(mrgInLeft, activity), density(mrgInTop, activity), density(mrgInRight, activity), density(mrgInBottom, activity));
                } else if (baseURL.equals("bc")) {
                    frameParams.setMargins(0, 0, 0, density(mrgInBottom, activity));
                } else if (baseURL.equals("tc")) {
                    frameParams.setMargins(0, density(mrgInTop, activity), 0, 0);
                }

                ViewGroup viewGroup = (ViewGroup) activity.getWindow().getDecorView();
                activity.addContentView(rootView,frameParams);
            } else if(baseURL.equals("aich")) {
                //Inline banner placed into a frame of the app
                String html = createHTMLContent(object);
                ViewGroup rootViewGroup = (ViewGroup) activity.getWindow().getDecorView();
                ArrayList arrayList = listOfSubview(rootViewGroup,"",new ArrayList<>());
                String frameName;
                boolean dynamicFrame;

                if(slc.startsWith("wisdyn@")) {
                    frameName = slc.substring(slc.indexOf("@")+1);
                    dynamicFrame = true;
                } else {
                    frameName = slc;
                    dynamicFrame = false;
                }

                ViewGroup frameLayout = null;
                for(int k = 0; k < arrayList.size(); k++) {
                    if(!frameName.equals("") && arrayList.get(k).toString().contains(frameName) && arrayList.get(k).toString().contains("FrameLayout")) {
                        frameLayout = returnLayout(rootViewGroup,"",new ArrayList<>(),frameName,"FrameLayout");
                        break;
                    }
                }

                if(frameLayout != null) {
                    if(dynamicFrame) {
                        WisUtil.addLog(wis_cookie,"inline banner dynamic");
                        new WisUtil(activity).run_functions("inline",object);
                    } else {
                        WisUtil.addLog(wis_cookie,"inline banner static");
                        frameLayout.setVisibility(View.VISIBLE);
                    }

                    if(webView != null && webView.getSettings() != null) {
                        webView.setVerticalScrollBarEnabled(false);
                        webView.setHorizontalScrollBarEnabled(false);
                        webView.getSettings().setAllowUniversalAccessFromFileURLs(false);
                        webView.getSettings().setAllowFileAccessFromFileURLs(false);
                    } else
                        WisUtil.addLog(wis_cookie,"web or websettings null");

                    int frameLeft = isNumeric(mrgLeft) ? density(Integer.parseInt(mrgLeft),activity) : 0;
                    int frameTop = isNumeric(mrgTop) ? density(Integer.parseInt(mrgTop),activity) : 0;
                    int frameRight = isNumeric(mrgRight) ? density(Integer.parseInt(mrgRight),activity) : 0;
                    int frameBottom = isNumeric(mrgBottom) ? density(Integer.parseInt(mrgBottom),activity) : 0;

                    if(webView != null)
                        webView.loadDataWithBaseURL("", html, "text/html", "UTF-8",""); //set content without refresh
                    else
                        WisUtil.addLog(wis_cookie,"web null");

                    if(frameLayout.getLayoutParams() instanceof ViewGroup.MarginLayoutParams) {
                        ((ViewGroup.MarginLayoutParams) frameLayout.getLayoutParams()).setMargins(frameLeft,frameTop,frameRight,frameBottom);
                        frameLayout.requestLayout();
                    }

                    frameLayout.setVerticalScrollBarEnabled(false);
                    frameLayout.setHorizontalScrollBarEnabled(false);

                    if(webView != null && webView.getParent() != null)
                        ((ViewGroup) webView.getParent()).removeView(webView);
                    else
                        WisUtil.addLog(wis_cookie,"web or web parent null");

                    if(webView != null) {
                        frameLayout.addView(webView);
                        WisUtil.addLog(wis_cookie,"frame added");

                        webView.setOnTouchListener(new View.OnTouchListener() {
                            public int value = 0;
                            public boolean clickflag = true;

                            @Override
                            public boolean onTouch(View view, MotionEvent motionEvent) {
                                value++;
                                WebView.HitTestResult result = ((WebView) view).getHitTestResult();

                                if(clickflag) {
                                    if (result != null && result.getType() == 7) {
                                        Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse(result.getExtra()));

                                        if(result.getExtra().startsWith("app-settings://")) {
                                            if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                                                i = new Intent();
                                                i.setAction("android.settings.APP_NOTIFICATION_SETTINGS");
                                                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
                                                    i.putExtra("app_package", activity.getPackageName());
                                                    i.putExtra("app_uid", activity.getApplicationInfo().uid);
                                                } else {
                                                    i.putExtra("android.provider.extra.APP_PACKAGE", activity.getPackageName());
                                                }
                                            } else if(Build.VERSION.SDK_INT == 19) {
                                                i = new Intent();
                                                i.setAction("android.settings.APPLICATION_DETAILS_SETTINGS");
                                                i.addCategory(Intent.CATEGORY_DEFAULT);
                                                i.setData(Uri.parse("package:" + activity.getPackageName()));
                                            }
                                        }

                                        if(dialog != null && dialog.isShowing())
                                            dialog.dismiss();

                                        closecounter++;
                                        activity.startActivity(i);
                                    }

                                    saveClickCookie(activity,object);
                                    _clink(object);
                                    clickflag = false;
                                }
                                return motionEvent.getAction() == 2;
                            }
                        });
                    } else {
                        WisUtil.addLog(wis_cookie,"web null.view did not append frame");
                    }
                } else {
                    WisUtil.addLog(wis_cookie,"create banner called. inline frame did not found");
                }
            } else if(baseURL.equals("nibl") || baseURL.equals("nibr") || baseURL.equals("nibc") || baseURL.equals("nibs") || baseURL.equals("nitl") || baseURL.equals("nitr") || baseURL.equals("nitc") || baseURL.equals("nits")) {
                //Notification style image banner
                if (closebutton1 != null)
                    closebutton1.setTextSize(TypedValue.COMPLEX_UNIT_PX, density(20, activity));

                if (rootView != null && rootView.getParent() != null)
                    ((ViewGroup) rootView.getParent()).removeView(rootView);

                int boundWidth = 216;
                int imgHeight;
                if(webviewBitmap != null)
                    imgHeight = webviewBitmap.getHeight();
                else
                    imgHeight = 0;

                View.MeasureSpec.makeMeasureSpec(216, View.MeasureSpec.AT_MOST);
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);

                int boundHeight;
                if(!baseURL.equals("nibs") && !baseURL.equals("nits")) {
                    boundHeight = imgHeight;
                } else {
                    View.MeasureSpec.makeMeasureSpec(displayMetrics.widthPixels, View.MeasureSpec.AT_MOST);
                    boundWidth = calcMaxWidth;
                    boundHeight = calcMaxHeight;
                }

                String niWidth, niHeight;
                if(webviewBitmap != null && imageView != null) {
                    float imageRatio = findRatio("","",webviewBitmap);
                    Pair dimensions = finalMetrics(boundWidth, boundHeight, webviewBitmap.getWidth(), webviewBitmap.getHeight(), imageRatio);
                    String scaledWidth = String.valueOf(density(Integer.parseInt((String) dimensions.first),activity));
                    String scaledHeight = String.valueOf(density(Integer.parseInt((String) dimensions.second),activity));

                    if(!baseURL.equals("nibs") && !baseURL.equals("nits")) {
                        niHeight = scaledHeight;
                        niWidth = scaledWidth;
                    } else {
                        Pair stretched = finalMetrics(boundWidth, boundHeight, boundWidth + 1, webviewBitmap.getHeight(), imageRatio);
                        niWidth = (String) stretched.first;
                        niHeight = (String) stretched.second;
                    }
                } else {
                    niHeight = layoutHeight;
                    niWidth = layoutWidth;
                }

                if (cBtn.equals("1") && closebutton1 != null)
                    closebutton1.setVisibility(View.VISIBLE);

                if (!cBtn.equals("1") && closebutton1 != null) {
                    closebutton1.setVisibility(View.INVISIBLE);
                    if (closebutton1.getParent() != null && closebutton1.getParent() instanceof ViewGroup)
                        ((ViewGroup) closebutton1.getParent()).removeView(closebutton1);
                }

                FrameLayout.LayoutParams layoutParams2 = new FrameLayout.LayoutParams(Integer.parseInt(niWidth), Integer.parseInt(niHeight));
                Animation animZoomout = null;
                if (baseURL.equals("nitl")) {
                    layoutParams2.gravity = Gravity.TOP | Gravity.LEFT;
                    animZoomout = AnimationUtils.loadAnimation(activity, R.anim.slide_down);
                } else if (baseURL.equals("nitc")) {
                    layoutParams2.gravity = Gravity.TOP | Gravity.CENTER_HORIZONTAL;
                    animZoomout = AnimationUtils.loadAnimation(activity, R.anim.slide_down);
                } else if (baseURL.equals("nitr")) {
                    layoutParams2.gravity = Gravity.TOP | Gravity.RIGHT;
                    animZoomout = AnimationUtils.loadAnimation(activity, R.anim.slide_down);
                } else if (baseURL.equals("nits")) {
                    layoutParams2 = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, Integer.parseInt(niHeight));
                    layoutParams2.gravity = Gravity.TOP | Gravity.CENTER_HORIZONTAL;
                    animZoomout = AnimationUtils.loadAnimation(activity, R.anim.slide_down);
                } else if (baseURL.equals("nibl")) {
                    layoutParams2.gravity = Gravity.BOTTOM | Gravity.LEFT;
                    animZoomout = AnimationUtils.loadAnimation(activity, R.anim.slide_up);
                } else if (baseURL.equals("nibc")) {
                    layoutParams2.gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
                    animZoomout = AnimationUtils.loadAnimation(activity, R.anim.slide_up);
                } else if (baseURL.equals("nibr")) {
                    layoutParams2.gravity = Gravity.BOTTOM | Gravity.RIGHT;
                    animZoomout = AnimationUtils.loadAnimation(activity, R.anim.slide_up);
                } else if (baseURL.equals("nibs")) {
                    layoutParams2 = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, Integer.parseInt(niHeight));
                    layoutParams2.gravity = Gravity.BOTTOM;
                    animZoomout = AnimationUtils.loadAnimation(activity, R.anim.slide_up);
                }

                //Set Close Btn Dimensions and Margins
                setCloseDimensions(closebutton1, cBtnTop, cBtnBottom, cBtnRight, cBtnLeft, closeTextLength, closeHeight, niWidth, niHeight);

                if (animZoomout != null)
                    rootView.startAnimation(animZoomout);

                if (!baseURL.equals("nibc") && !baseURL.equals("nitc")) {
                    layoutParams2.setMargins(density(mrgInLeft, activity), density(mrgInTop, activity), density(mrgInRight, activity), density(mrgInBottom, activity));
                } else if (baseURL.equals("nibc")) {
                    layoutParams2.setMargins(0, 0, 0, density(mrgInBottom, activity));
                } else if (baseURL.equals("nitc")) {
                    layoutParams2.setMargins(0, density(mrgInTop, activity), 0, 0);
                }

                if(capTxt1 != null)
                    capTxt1.setVisibility(View.INVISIBLE);

                if(subTxt1 != null)
                    subTxt1.setVisibility(View.INVISIBLE);

                if(okbutton1 != null)
                    okbutton1.setVisibility(View.INVISIBLE);

                if(cancelbutton1 != null)
                    cancelbutton1.setVisibility(View.INVISIBLE);

                activity.addContentView(rootView,layoutParams2);
            } else if(baseURL.equals("nsbl") || baseURL.equals("nsbr") || baseURL.equals("nsbc") || baseURL.equals("nsbs") || baseURL.equals("nstl") || baseURL.equals("nstr") || baseURL.equals("nstc") || baseURL.equals("nsts")) {
                //Notification style image and text banner
                if (closebutton1 != null)
                    closebutton1.setTextSize(TypedValue.COMPLEX_UNIT_PX, density(20, activity));

                if (rootView != null && rootView.getParent() != null)
                    ((ViewGroup) rootView.getParent()).removeView(rootView);

                int nsWidthLimit = Integer.parseInt(layoutWidth);
                if (object.isNull("w"))
                    nsWidthLimit = 280;

                String nsHeight = layoutHeight;

                if (bbr.equals("0"))
                    rootView.setBackgroundColor(Color.parseColor(bgc));

                String imageMargin = "20";
                String textMargin = "20";

                String imageWidthValue;
                if (!object.isNull("c1")) {
                    String value = object.getString("c1");
                    if (value.contains("p"))
                        value = substring(value, "p");
                    imageWidthValue = isNumeric(value) ? String.valueOf(density(Integer.parseInt(value), activity)) : "80";
                } else {
                    imageWidthValue = "80";
                }

                String imageHeightValue;
                if (!object.isNull("c2")) {
                    String value = object.getString("c2");
                    if (value.contains("p"))
                        value = substring(value, "p");
                    if (isNumeric(value))
                        imageHeightValue = String.valueOf(density(Integer.parseInt(value), activity));
                    else
                        imageHeightValue = "80";
                } else {
                    imageHeightValue = "80";
                }

                if (!object.isNull("c3")) {
                    String value = object.getString("c3");
                    if (value.contains("p"))
                        value = substring(value, "p");
                    if (isNumeric(value))
                        String.valueOf(density(Integer.parseInt(value), activity));
                }

                if (!object.isNull("c4"))
                    object.getString("c4");

                if (!object.isNull("c5")) {
                    String value = object.getString("c5");
                    if (value.contains("p"))
                        value = substring(value, "p");
                    if (isNumeric(value))
                        imageMargin = String.valueOf(density(Integer.parseInt(value), activity));
                    else
                        imageMargin = "20";
                }

                if (!object.isNull("c6")) {
                    String value = object.getString("c6");
                    if (value.contains("p"))
                        value = substring(value, "p");
                    textMargin = isNumeric(value) ? String.valueOf(density(Integer.parseInt(value), activity)) : "20";
                }

                int widthSpec = View.MeasureSpec.makeMeasureSpec(nsWidthLimit, View.MeasureSpec.AT_MOST);
                int heightSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);

                int imageWidth;
                if (webviewBitmap != null && imageView != null) {
                    float imageRatio = findRatio(imageWidthValue, imageHeightValue, webviewBitmap);
                    imageWidth = (int) (Integer.parseInt(imageHeightValue) * imageRatio);
                    RelativeLayout.LayoutParams imageParams = new RelativeLayout.LayoutParams(imageWidth, Integer.parseInt(imageHeightValue));
                    imageParams.setMargins(Integer.parseInt(imageMargin), Integer.parseInt(imageMargin), Integer.parseInt(imageMargin), Integer.parseInt(imageMargin));
                    imageView.setLayoutParams(imageParams);
                } else {
                    imageWidth = 0;
                }

                int textLeft = imageWidth + Integer.parseInt(imageMargin) + Integer.parseInt(textMargin);

                RelativeLayout.LayoutParams capParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                capParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
                capParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
                capParams.setMargins(textLeft, density(15, activity), density(10, activity), density(5, activity));
                if (capTxt1 != null) {
                    capTxt1.setLayoutParams(capParams);
                    capTxt1.setGravity(Gravity.LEFT);
                    capTxt1.measure(widthSpec, heightSpec);
                }

                RelativeLayout.LayoutParams subParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                subParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
                subParams.addRule(RelativeLayout.ALIGN_LEFT);
                if (capTxt1 != null)
                    subParams.addRule(RelativeLayout.BELOW, capTxt1.getId());
                subParams.setMargins(textLeft, Integer.parseInt(imageMargin) + density(3, activity), density(10, activity), density(10, activity));
                if (subTxt1 != null) {
                    subTxt1.setGravity(Gravity.LEFT);
                    subTxt1.setPadding(0, 0, 0, density(7, activity));
                    subTxt1.setLayoutParams(subParams);
                    subTxt1.measure(widthSpec, heightSpec);
                }

                String nsFinalHeight;
                if (object.isNull("h"))
                    nsFinalHeight = String.valueOf(density(120, activity));
                else
                    nsFinalHeight = nsHeight;

                if (object.isNull("w"))
                    layoutWidth = String.valueOf(density(280, activity));

                if ((cap == null || cap.equals("")) && capTxt1 != null) {
                    capTxt1.setVisibility(View.INVISIBLE);
                    if (capTxt1.getParent() != null && capTxt1.getParent() instanceof ViewGroup)
                        ((ViewGroup) capTxt1.getParent()).removeView(capTxt1);
                }

                if ((sub == null || sub.equals("")) && subTxt1 != null) {
                    subTxt1.setVisibility(View.INVISIBLE);
                    if (subTxt1.getParent() != null && subTxt1.getParent() instanceof ViewGroup)
                        ((ViewGroup) subTxt1.getParent()).removeView(subTxt1);
                }

                if (cBtn.equals("1") && closebutton1 != null)
                    closebutton1.setVisibility(View.VISIBLE);

                if (!cBtn.equals("1") && closebutton1 != null) {
                    closebutton1.setVisibility(View.INVISIBLE);
                    if (closebutton1.getParent() != null && closebutton1.getParent() instanceof ViewGroup)
                        ((ViewGroup) closebutton1.getParent()).removeView(closebutton1);
                }

                //Set Close Btn Dimensions and Margins
                setCloseDimensions(closebutton1, cBtnTop, cBtnBottom, cBtnRight, cBtnLeft, closeTextLength, closeHeight, layoutWidth, nsFinalHeight);

                RelativeLayout.LayoutParams contentParams = new RelativeLayout.LayoutParams(Integer.parseInt(layoutWidth), Integer.parseInt(nsFinalHeight));

                //Negative close button offsets enlarge the banner
                if ((isNumeric(cBtnTop) && Integer.parseInt(cBtnTop) < 0) || (isNumeric(cBtnRight) && Integer.parseInt(cBtnRight) < 0)
                        || (isNumeric(cBtnLeft) && Integer.parseInt(cBtnLeft) < 0) || (isNumeric(cBtnBottom) && Integer.parseInt(cBtnBottom) < 0)) {
                    RelativeLayout.LayoutParams imageLayoutParams = (RelativeLayout.LayoutParams) imageView.getLayoutParams();
                    RelativeLayout.LayoutParams capLayoutParams = (RelativeLayout.LayoutParams) capTxt1.getLayoutParams();
                    RelativeLayout.LayoutParams subLayoutParams = (RelativeLayout.LayoutParams) subTxt1.getLayoutParams();

                    if (closeRightOffset < 0) {
                        String widthValue = String.valueOf(Integer.parseInt(layoutWidth) + Math.abs(closeRightOffset));
                        contentParams.leftMargin = Math.abs(closeRightOffset) / 2;
                        imageLayoutParams.leftMargin += Math.abs(closeRightOffset) / 2;
                        capLayoutParams.leftMargin += Math.abs(closeRightOffset) / 2;
                        subLayoutParams.leftMargin += Math.abs(closeRightOffset) / 2;
                        layoutWidth = widthValue;
                    }

                    if (Integer.parseInt(cBtnTop) < 0) {
                        nsFinalHeight = String.valueOf(Integer.parseInt(nsFinalHeight) + Math.abs(closeTopOffset));
                        contentParams.topMargin = Math.abs(closeTopOffset);
                        imageLayoutParams.topMargin += Math.abs(closeTopOffset);
                        capLayoutParams.topMargin += Math.abs(closeTopOffset);
                        subLayoutParams.topMargin += Math.abs(closeTopOffset);
                    }

                    if (closeBottomOffset < 0) {
                        nsFinalHeight = String.valueOf(Integer.parseInt(nsFinalHeight) + closeBottomOffset);
                        contentParams.bottomMargin = Math.abs(closeBottomOffset);
                    }

                    capTxt1.setLayoutParams(capLayoutParams);
                    subTxt1.setLayoutParams(subLayoutParams);
                    if (webviewBitmap != null)
                        imageView.setLayoutParams(imageLayoutParams);
                }

                hiddenImage_t.setLayoutParams(contentParams);

                FrameLayout.LayoutParams layoutParams4 = new FrameLayout.LayoutParams(Integer.parseInt(layoutWidth), Integer.parseInt(nsFinalHeight));
                Animation animZoomout = null;
                if (baseURL.equals("nstl")) {
                    layoutParams4.gravity = Gravity.TOP | Gravity.LEFT;
                    animZoomout = AnimationUtils.loadAnimation(activity, R.anim.slide_down);
                } else if (baseURL.equals("nstc")) {
                    layoutParams4.gravity = Gravity.TOP | Gravity.CENTER_HORIZONTAL;
                    animZoomout = AnimationUtils.loadAnimation(activity, R.anim.slide_down);
                } else if (baseURL.equals("nstr")) {
                    layoutParams4.gravity = Gravity.TOP | Gravity.RIGHT;
                    animZoomout = AnimationUtils.loadAnimation(activity, R.anim.slide_down);
                } else if (baseURL.equals("nsts")) {
                    layoutParams4 = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, Integer.parseInt(nsFinalHeight));
                    layoutParams4.gravity = Gravity.TOP | Gravity.CENTER_HORIZONTAL;
                    animZoomout = AnimationUtils.loadAnimation(activity, R.anim.slide_down);
                } else if (baseURL.equals("nsbl")) {
                    layoutParams4.gravity = Gravity.BOTTOM | Gravity.LEFT;
                    animZoomout = AnimationUtils.loadAnimation(activity, R.anim.slide_up);
                } else if (baseURL.equals("nsbc")) {
                    layoutParams4.gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
                    animZoomout = AnimationUtils.loadAnimation(activity, R.anim.slide_up);
                } else if (baseURL.equals("nsbr")) {
                    layoutParams4.gravity = Gravity.BOTTOM | Gravity.RIGHT;
                    animZoomout = AnimationUtils.loadAnimation(activity, R.anim.slide_up);
                } else if (baseURL.equals("nsbs")) {
                    layoutParams4 = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, Integer.parseInt(nsFinalHeight));
                    layoutParams4.gravity = Gravity.BOTTOM;
                    animZoomout = AnimationUtils.loadAnimation(activity, R.anim.slide_up);
                }

                if (animZoomout != null)
                    rootView.startAnimation(animZoomout);

                if (!baseURL.equals("nsbc") && !baseURL.equals("nstc")) {
                    layoutParams4.setMargins(density(mrgInLeft, activity), density(mrgInTop, activity), density(mrgInRight, activity), density(mrgInBottom, activity));
                } else if (baseURL.equals("nsbc")) {
                    layoutParams4.setMargins(0, 0, 0, density(mrgInBottom, activity));
                } else if (baseURL.equals("nstc")) {
                    layoutParams4.setMargins(0, density(mrgInTop, activity), 0, 0);
                }

                if (okbutton1 != null)
                    okbutton1.setVisibility(View.INVISIBLE);

                if (cancelbutton1 != null)
                    cancelbutton1.setVisibility(View.INVISIBLE);

                activity.addContentView(rootView,layoutParams4);
            } else if(baseURL.equals("nhbl") || baseURL.equals("nhbr") || baseURL.equals("nhbc") || baseURL.equals("nhbs") || baseURL.equals("nhtl") || baseURL.equals("nhtr") || baseURL.equals("nhtc") || baseURL.equals("nhts")) {
                //Notification style html banner
                if (closebutton1 != null)
                    closebutton1.setTextSize(TypedValue.COMPLEX_UNIT_PX, density(15, activity));

                if (rootView != null && rootView.getParent() != null)
                    ((ViewGroup) rootView.getParent()).removeView(rootView);

                String html = createHTMLContent(object);
                String webViewWidth = String.valueOf(density(216,activity));
                String webViewHeight = String.valueOf(density(Integer.parseInt(layoutHeight),activity));

                if(webView != null && webView.getSettings() != null) {
                    webView.getSettings().setDomStorageEnabled(true);
                    webView.getSettings().setJavaScriptEnabled(true);
                    webView.getSettings().setBuiltInZoomControls(true);
                    webView.getSettings().setUseWideViewPort(true);
                    webView.getSettings().setAllowUniversalAccessFromFileURLs(false);
                    webView.getSettings().setAllowFileAccessFromFileURLs(false);
                }

                if(webView != null) {
                    webView.setOnTouchListener(new View.OnTouchListener() {
                        public int value = 0;
                        public boolean clickflag = true;

                        @Override
                        public boolean onTouch(View view, MotionEvent motionEvent) {
                            value++;
                            WebView.HitTestResult result = ((WebView) view).getHitTestResult();

                            if(clickflag) {
                                if (result != null && result.getType() == 7) {
                                    Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse(result.getExtra()));

                                    if(result.getExtra().startsWith("app-settings://")) {
                                        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                                            i = new Intent();
                                            i.setAction("android.settings.APP_NOTIFICATION_SETTINGS");
                                            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
                                                i.putExtra("app_package", activity.getPackageName());
                                                i.putExtra("app_uid", activity.getApplicationInfo().uid);
                                            } else {
                                                i.putExtra("android.provider.extra.APP_PACKAGE", activity.getPackageName());
                                            }
                                        } else if(Build.VERSION.SDK_INT == 19) {
                                            i = new Intent();
                                            i.setAction("android.settings.APPLICATION_DETAILS_SETTINGS");
                                            i.addCategory(Intent.CATEGORY_DEFAULT);
                                            i.setData(Uri.parse("package:" + activity.getPackageName()));
                                        }
                                    }

                                    if(dialog != null && dialog.isShowing())
                                        dialog.dismiss();

                                    closecounter++;
                                    activity.startActivity(i);
                                }

                                saveClickCookie(activity,object);
                                _clink(object);
                                clickflag = false;
                            }
                            return motionEvent.getAction() == 2;
                        }
                    });
                    webView.setBackgroundColor(Color.TRANSPARENT);
                    webView.loadDataWithBaseURL("", html, "text/html", "UTF-8","");
                }

                if (closebutton1 != null) {
                    if (cBtn.equals("1")) {
                        closebutton1.setVisibility(View.VISIBLE);
                    } else {
                        closebutton1.setVisibility(View.INVISIBLE);
                        if (closebutton1.getParent() != null && closebutton1.getParent() instanceof ViewGroup)
                            ((ViewGroup) closebutton1.getParent()).removeView(closebutton1);
                    }
                }

                FrameLayout.LayoutParams layoutParams3 = new FrameLayout.LayoutParams(Integer.parseInt(webViewWidth), Integer.parseInt(webViewHeight));
                Animation animZoomout = null;
                if (baseURL.equals("nhtl")) {
                    layoutParams3.gravity = Gravity.TOP | Gravity.LEFT;
                    animZoomout = AnimationUtils.loadAnimation(activity, R.anim.slide_down);
                } else if (baseURL.equals("nhtc")) {
                    layoutParams3.gravity = Gravity.TOP | Gravity.CENTER_HORIZONTAL;
                    animZoomout = AnimationUtils.loadAnimation(activity, R.anim.slide_down);
                } else if (baseURL.equals("nhtr")) {
                    layoutParams3.gravity = Gravity.TOP | Gravity.RIGHT;
                    animZoomout = AnimationUtils.loadAnimation(activity, R.anim.slide_down);
                } else if (baseURL.equals("nhts")) {
                    layoutParams3 = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, Integer.parseInt(webViewHeight));
                    layoutParams3.gravity = Gravity.TOP | Gravity.CENTER_HORIZONTAL;
                    animZoomout = AnimationUtils.loadAnimation(activity, R.anim.slide_down);
                } else if (baseURL.equals("nhbl")) {
                    layoutParams3.gravity = Gravity.BOTTOM | Gravity.LEFT;
                    animZoomout = AnimationUtils.loadAnimation(activity, R.anim.slide_up);
                } else if (baseURL.equals("nhbc")) {
                    layoutParams3.gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
                    animZoomout = AnimationUtils.loadAnimation(activity, R.anim.slide_up);
                } else if (baseURL.equals("nhbr")) {
                    layoutParams3.gravity = Gravity.BOTTOM | Gravity.RIGHT;
                    animZoomout = AnimationUtils.loadAnimation(activity, R.anim.slide_up);
                } else if (baseURL.equals("nhbs")) {
                    layoutParams3 = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, Integer.parseInt(webViewHeight));
                    layoutParams3.gravity = Gravity.BOTTOM;
                    animZoomout = AnimationUtils.loadAnimation(activity, R.anim.slide_up);
                }

                //Set Close Btn Dimensions and Margins
                setCloseDimensions(closebutton1, cBtnTop, cBtnBottom, cBtnRight, cBtnLeft, closeTextLength, closeHeight, webViewWidth, webViewHeight);

                if (animZoomout != null)
                    webLayerView.startAnimation(animZoomout);

                if (!baseURL.equals("nhbc") && !baseURL.equals("nhtc")) {
                    layoutParams3.setMargins(density(mrgInLeft, activity), density(mrgInTop, activity), density(mrgInRight, activity), density(mrgInBottom, activity));
                } else if (baseURL.equals("nhbc")) {
                    layoutParams3.setMargins(0, 0, 0, density(mrgInBottom, activity));
                } else if (baseURL.equals("nhtc")) {
                    layoutParams3.setMargins(0, density(mrgInTop, activity), 0, 0);
                }

                activity.addContentView(webLayerView,layoutParams3);
            }

            final View imageLayoutView = rootView;
            final View webview = webLayerView;

            if (baseURL.equals("img") || finalBc.equals("ntimg") || finalBc.equals("nts")) {
                imageLayoutView.setOnTouchListener(new View.OnTouchListener() {
                    @Override
                    public boolean onTouch(View v, MotionEvent event) {
                        if (imageLayoutView.isShown()) {
                            dialog.dismiss();

                            if (finalBc.equals("ntimg") || finalBc.equals("nts"))
                                ((ViewGroup) imageLayoutView.getParent()).removeView(imageLayoutView);
                            closecounter++;
                        }

                        int counter_ = closecounter;
                        if (counter_ < 2) {
                            closecounter = counter_ + 1;
                            setClickCookie(activity, object, editor, imageLayoutView);
                        }

                        return true;
                    }
                });
            } else if (imageLayoutView != null) {
                imageLayoutView.setOnTouchListener(new View.OnTouchListener() {
                    @Override
                    public boolean onTouch(View v, MotionEvent event) {
                        if (finalCcc.equals("1") && imageLayoutView.isShown()) {
                            dialog.dismiss();
                            closecounter++;
                        }
                        return false;
                    }
                });
            }

            if (okbutton1 != null)
                okbutton1.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (imageLayoutView.isShown()) {
                            dialog.dismiss();
                            closecounter++;
                        }

                        setClickCookie(activity, object, editor, imageLayoutView);
                    }
                });

            if (cancelbutton1 != null)
                cancelbutton1.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (imageLayoutView.isShown()) {
                            dialog.dismiss();
                            closecounter++;
                        }
                    }
                });

            if (closebutton1 != null)
                closebutton1.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (imageLayoutView.isShown()) {
                            dialog.dismiss();
                            if (finalBc.equals("nt") || finalBc.equals("ntimg") || finalBc.equals("nts") || finalBc.equals("nth"))
                                ((ViewGroup) imageLayoutView.getParent()).removeView(imageLayoutView);
                            closecounter++;
                        } else if (closecounter >= 1) {
                            if (imageLayoutView != null && imageLayoutView.getParent() != null) {
                                ((ViewGroup) imageLayoutView.getParent()).removeView(imageLayoutView);
                                dialog.dismiss();
                            }
                        }

                        if (webview != null && webview.isShown()) {
                            if (dialog != null && dialog.isShowing())
                                dialog.dismiss();

                            if (webview != null && webview.isShown())
                                ((ViewGroup) webview.getParent()).removeView(webview);
                            closecounter++;
                        }
                    }
                });

            //Remove banner when activity is closing
            if (activity.isFinishing()) {
                if (imageLayoutView.isShown()) {
                    dialog.dismiss();
                    if (finalBc.equals("nt") || finalBc.equals("ntimg") || finalBc.equals("nts") || finalBc.equals("nth"))
                        ((ViewGroup) imageLayoutView.getParent()).removeView(imageLayoutView);
                    closecounter++;
                }

                if (webview != null && webview.isShown()) {
                    ((ViewGroup) webview.getParent()).removeView(webview);
                }
            }
        } catch (Exception e) {
            WisUtil.addLog(wis_cookie,"create banner failed. error : "+e.getMessage());
            e.getMessage();
        }
    }
}
